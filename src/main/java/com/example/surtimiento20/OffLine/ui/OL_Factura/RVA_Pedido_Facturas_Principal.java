package com.example.surtimiento20.OffLine.ui.OL_Factura;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Facturas_Principal: 0 series and number, 1 due date and days, 2 balance, 3 date, 4 client name, 5 invoice ID, 6 client ID.
 */
public class RVA_Pedido_Facturas_Principal extends RecyclerView.Adapter<RVA_Pedido_Facturas_Principal.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_P_OnItemClickListener listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    public interface RVA_P_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_Pedido_Facturas_Principal(Object[][] lista, int layout, RVA_P_OnItemClickListener listener) {
        this.lista = lista;
        this.layout = layout;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVA_VH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    //ASIGNA LOS VALORES DEL RENGLON Y EL CLICK
    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        final Object[] r = lista[position];
        View v = holder.itemView;
        texto(v, R.id.FDR_tv_Factura, r[0]);
        texto(v, R.id.FDR_tv_Vence, r[1]);
        texto(v, R.id.FDR_tv_Resto, String.format(Locale.US, "$%,.2f", (Double) r[2]));
        texto(v, R.id.FDR_tv_Fecha, r[3]);
        texto(v, R.id.FDR_tv_Cliente, r[6] + ".- " + r[4]);
        v.setOnClickListener(view -> listener.onItemClick(r));
    }

    @Override
    public int getItemCount() {
        return lista.length;
    }

    private static void texto(View v, int id, Object valor) {
        ((TextView) v.findViewById(id)).setText(String.valueOf(valor));
    }

    static class RVA_VH extends RecyclerView.ViewHolder {
        RVA_VH(View v) {
            super(v);
        }
    }
}
