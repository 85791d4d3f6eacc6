package com.example.surtimiento20.OffLine.ui.Analytics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Analytics (pending back orders): 0 order ID, 1 client name, 2 seller, 3 lines (SKU, description, ordered, ordered, invoiced, pending, stock, suppliable), 4 lost-sale mark, 5 date.
 */
public class RVA_PBO extends RecyclerView.Adapter<RVA_PBO.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_staticOnItemClickListener listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;
    //CONTEXTO DE LA PANTALLA QUE LO MUESTRA
    private final Context context;

    public interface RVA_staticOnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void OnItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_PBO(Object[][] lista, int layout, RVA_staticOnItemClickListener listener, Context context) {
        this.lista = lista;
        this.layout = layout;
        this.listener = listener;
        this.context = context;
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
        texto(v, R.id.PBO_tv_Estado, r[4]);
        texto(v, R.id.PBO_tv_Pedido, "Pedido " + r[0]);
        texto(v, R.id.PBO_tv_Fecha, r[5]);
        texto(v, R.id.PBO_tv_Cliente, r[1]);
        texto(v, R.id.PBO_tv_Vendedor, r[2]);
        texto(v, R.id.PBO_tv_Partidas, partidas((Object[][]) r[3]));
        v.setOnClickListener(view -> listener.OnItemClick(r));
    }

    @Override
    public int getItemCount() {
        return lista.length;
    }

    private static void texto(View v, int id, Object valor) {
        ((TextView) v.findViewById(id)).setText(String.valueOf(valor));
    }

    //UNA LINEA POR PARTIDA: SKU, DESCRIPCION, PEDIDO, FACTURADO, PENDIENTE, EXISTENCIA Y SURTIBLE
    private String partidas(Object[][] lineas) {
        StringBuilder texto = new StringBuilder();
        for (Object[] l : lineas) {
            texto.append(l[0]).append(" ").append(l[1]).append(context.getString(R.string.offline_pbo_partida, l[2], l[4], l[5], l[6], l[7])).append('\n');
        }
        return texto.toString().trim();
    }

    static class RVA_VH extends RecyclerView.ViewHolder {
        RVA_VH(View v) {
            super(v);
        }
    }
}
