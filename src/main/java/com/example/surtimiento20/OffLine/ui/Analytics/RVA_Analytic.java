package com.example.surtimiento20.OffLine.ui.Analytics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Analytics (top lists): 0 SKU, 1 description, 2 quantity, 3 rank.
 */
public class RVA_Analytic extends RecyclerView.Adapter<RVA_Analytic.RVA_VH> {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Statics_OnItemClickListener listener;
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    public interface RVA_Statics_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void OnItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_Analytic(Object[][] lista, int layout, RVA_Statics_OnItemClickListener listener) {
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
        texto(v, R.id.AN_tv_Top, r[3] + ".");
        texto(v, R.id.AN_tv_SKU, r[0]);
        texto(v, R.id.AN_tv_Descripcion, r[1]);
        texto(v, R.id.AN_tv_Cantidad, r[2]);
        v.setOnClickListener(view -> listener.OnItemClick(r));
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
