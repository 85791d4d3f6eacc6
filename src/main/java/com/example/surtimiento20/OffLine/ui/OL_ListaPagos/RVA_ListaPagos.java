package com.example.surtimiento20.OffLine.ui.OL_ListaPagos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_ListasPagos: 0 invoice ID, 1 client name, 2 date, 3 amount, 4 payment ID, 5 observations.
 */
public class RVA_ListaPagos extends RecyclerView.Adapter<RVA_ListaPagos.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Pagos_Facturas_Principal listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    public interface RVA_Pagos_Facturas_Principal {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_ListaPagos(Object[][] lista, int layout, RVA_Pagos_Facturas_Principal listener) {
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
        texto(v, R.id.PG_tv_Pago, "#" + r[4]);
        texto(v, R.id.PG_tv_Factura, "Factura " + r[0]);
        texto(v, R.id.PG_tv_Fecha, r[2]);
        texto(v, R.id.PG_tv_Cliente, r[1]);
        texto(v, R.id.PG_tv_Cantidad, String.format(Locale.US, "$%,.2f", (Double) r[3]));
        texto(v, R.id.PG_tv_Obs, r[5]);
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
