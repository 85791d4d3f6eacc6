package com.example.surtimiento20.OffLine.ui.OL_Detalle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Pedido_Detalle: 0 article ID, 1 SKU, 2 description, 3 total text, 4 quantity, 5 line ID.
 */
public class RVA_PDA extends RecyclerView.Adapter<RVA_PDA.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_OnItemClickListener listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    public interface RVA_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_PDA(Object[][] lista, int layout, RVA_OnItemClickListener listener) {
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
        texto(v, R.id.PDA_tv_SKU, r[1]);
        texto(v, R.id.PDA_tv_Descripcion, r[2]);
        texto(v, R.id.PDA_tv_Total, r[3]);
        texto(v, R.id.PDA_tv_Cantidad, r[4] + " pzas");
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
