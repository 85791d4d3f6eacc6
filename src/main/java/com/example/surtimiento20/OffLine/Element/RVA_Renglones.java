package com.example.surtimiento20.OffLine.Element;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What the offline lists' adapters share: the rows, the row layout and the view holder. Each adapter shows a
 * row in {@link #muestra} and hands it to its own click listener.
 */
public abstract class RVA_Renglones extends RecyclerView.Adapter<RVA_Renglones.RVA_VH> {
    //OBJETO DE ARREGLO DE LOS RENGLONES
    private final Object[][] lista;
    //VARIABLE DE PRESENTACION DE LAYOUT
    private final int layout;

    protected RVA_Renglones(Object[][] lista, int layout) {
        this.lista = lista;
        this.layout = layout;
    }

    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVA_VH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        muestra(holder.itemView, lista[position]);
    }

    @Override
    public int getItemCount() {
        return lista.length;
    }

    //ASIGNA LOS VALORES DEL RENGLON Y EL CLICK
    protected abstract void muestra(View v, Object[] r);

    protected static void texto(View v, int id, Object valor) {
        ((TextView) v.findViewById(id)).setText(String.valueOf(valor));
    }

    public static class RVA_VH extends RecyclerView.ViewHolder {
        RVA_VH(View v) {
            super(v);
        }
    }
}
