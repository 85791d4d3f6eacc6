/*
 * Binds article rows (arrays of at least six columns) to a RecyclerView. onCreateViewHolder
 * inflates the caller's layout, and ViewHolder looks up its six text views once per inflated view.
 * onBindViewHolder writes columns 0 to 5 into them and installs a click listener that hands the
 * row and its current position to the caller's OnItemClickListener.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Lists an order's articles: rows of SKU, requested, picked and missing quantities, description and location.
 */
public class RecyclerViewAdaptador extends RecyclerView.Adapter<RecyclerViewAdaptador.ViewHolder> {

    private final Object[][] ListaArticulos;
    private final int Layout;
    private final OnItemClickListener onItemClickListener;

    /**
     * Receives the row array itself, the same object held in the adapter's array, so changes made
     * through it show in the adapter's data.
     */
    public interface OnItemClickListener {
        void onItemClick(Object[] Articulo, int position);
    }

    public RecyclerViewAdaptador(Object[][] ListaArticulos, int Layout, OnItemClickListener onItemClickListener) {
        this.ListaArticulos = ListaArticulos;
        this.Layout = Layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the view to its parent
        // itself, while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Object[] articulo = ListaArticulos[position];
        holder.SKU.setText(String.valueOf(articulo[0]));
        holder.Cantidad.setText(String.valueOf(articulo[1]));
        holder.Surtida.setText(String.valueOf(articulo[2]));
        holder.PorSurtir.setText(String.valueOf(articulo[3]));
        holder.Descripcion.setText(String.valueOf(articulo[4]));
        holder.Ubicacion.setText(String.valueOf(articulo[5]));
        // The listener is replaced on every bind, so a recycled holder reports the row it now
        // shows. getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1)
        // if the item was removed before the next layout.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(articulo, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The array is used as passed; its length fixes the item count until a new adapter is set.
        return ListaArticulos.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Resolved once in the constructor, so binding only sets text and makes no findViewById
         * calls.
         */
        final TextView SKU, Cantidad, Surtida, PorSurtir, Descripcion, Ubicacion;

        ViewHolder(View v) {
            super(v);
            SKU = v.findViewById(R.id.LAS_TV_SKU);
            Cantidad = v.findViewById(R.id.LAS_TV_Cantidad);
            Surtida = v.findViewById(R.id.LAS_TV_Surtida);
            PorSurtir = v.findViewById(R.id.LAS_TV_PorSurtir);
            Descripcion = v.findViewById(R.id.LAS_TV_Descripcion);
            Ubicacion = v.findViewById(R.id.LAS_TV_UbicacionArt);
        }
    }
}
