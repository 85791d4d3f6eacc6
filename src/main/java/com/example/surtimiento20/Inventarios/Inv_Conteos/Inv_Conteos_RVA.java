/*
 * Shows each row of a two-dimensional Object array as one RecyclerView item and fills five text
 * views from fixed column indexes of that row. Tapping an item hands the whole row to a listener
 * supplied by the caller. The adapter keeps the array, the layout id and the listener it was
 * constructed with. onCreateViewHolder inflates that layout, onBindViewHolder passes the array,
 * listener and position to the holder's bind, and getItemCount reports the array length.
 */
package com.example.surtimiento20.Inventarios.Inv_Conteos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Inv_Conteos_RVA extends RecyclerView.Adapter<Inv_Conteos_RVA.RVA_VH> {

    /**
     * Each row must have at least 13 entries because bind reads up to index 12, and every entry it
     * reads must be non-null because toString is called on it.
     */
    private Object[][] ListaConteos;
    /**
     * Layout resource inflated for every item; it must contain the five view ids that RVA_VH looks
     * up.
     */
    private int Layout;
    private RVA_Inventarios_conteosOnItemClickListener onItemClickListener;

    public Inv_Conteos_RVA(Object[][] listaConteos, int layout, RVA_Inventarios_conteosOnItemClickListener onItemClickListener) {
        this.ListaConteos = listaConteos;
        this.Layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        return new RVA_VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        holder.bind(ListaConteos, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return ListaConteos.length;
    }

    public interface RVA_Inventarios_conteosOnItemClickListener{
        /**
         * Receives the tapped row itself, not a copy, together with its adapter position.
         */
        void onItemClick(Object[] item, int position);
    }


    public static class RVA_VH extends RecyclerView.ViewHolder{
        private final Context context;
        TextView SKU, Descrip, Ubica, Unidad, Cantidad;
        public RVA_VH(View v){
            super(v);
            context = v.getContext();
            SKU = v.findViewById(R.id.inv_tv_SKU);
            Descrip = v.findViewById(R.id.Inv_tv_Descrip);
            Ubica = v.findViewById(R.id.inv_TV_Ubica);
            Unidad = v.findViewById(R.id.inv_tv_Unidad);
            Cantidad = v.findViewById(R.id.inv_TV_Cantidad);
        }

        /**
         * Columns do not map in display order: for example, index 5 goes to SKU, 8 to the
         * description, 10 to the location, 9 to the unit and 12 to the quantity.
         */
        public void bind(final Object[][] ListaArticulos, final RVA_Inventarios_conteosOnItemClickListener Listener, final int Position){
            SKU.setText(ListaArticulos[Position][5].toString());
            Descrip.setText(ListaArticulos[Position][8].toString());
            Ubica.setText(ListaArticulos[Position][10].toString());
            Unidad.setText(ListaArticulos[Position][9].toString());
            Cantidad.setText(ListaArticulos[Position][12].toString());
            // A fresh listener is set on every bind, so a recycled view reports the row it
            // currently shows, using the Position captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener.onItemClick(ListaArticulos[Position], Position);
                }
            });
        }

    }
}
