/*
 * Lists rows of a two-dimensional Object array in a RecyclerView and shows columns 0, 1 and 2 of
 * each row in three text views. Tapping an item passes that row and its position to a listener
 * supplied by the caller. The array, layout id and listener are fixed at construction. Items are
 * inflated in onCreateViewHolder and filled by the holder's bind, which onBindViewHolder calls for
 * each position up to the array length.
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

public class inv_Conteos_Articulos_RVA extends RecyclerView.Adapter<inv_Conteos_Articulos_RVA.RVA_VH>{
    /**
     * Each row needs at least three non-null entries, because bind calls toString on indexes 0 to
     * 2.
     */
    private Object[][] ListaConteos;
    /**
     * Layout id inflated per item; it must define tv_Cantidad, tv_Ubicacion and tv_Quien.
     */
    private int Layout;
    private RVA_INV_Conteos_Partidas_OnItemClickListener onItemClickListener;
    public inv_Conteos_Articulos_RVA(Object[][] listaConteos, int layout, RVA_INV_Conteos_Partidas_OnItemClickListener onItemClickListener) {
        this.ListaConteos = listaConteos;
        this.Layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View vista = LayoutInflater.from(parent.getContext()).inflate(Layout,parent,false);
        return new RVA_VH(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
        holder.bind(ListaConteos,onItemClickListener,position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored array, so the list matches whatever array the
        // constructor received.
        return ListaConteos.length;
    }

    public interface RVA_INV_Conteos_Partidas_OnItemClickListener{
        void onItemClick(Object[] item, int position);
    }
    public static class RVA_VH extends RecyclerView.ViewHolder{
        private final Context context;
        TextView Cantidad,Ubicacion,Quien;
        public RVA_VH(View v){
            super(v);
            context = v.getContext();
            Cantidad = v.findViewById(R.id.tv_Cantidad);
            Ubicacion = v.findViewById(R.id.tv_Ubicacion);
            Quien = v.findViewById(R.id.tv_Quien);
        }
        /**
         * Column 0 fills the quantity view, column 1 the location view and column 2 the view for
         * who recorded the count.
         */
        public void bind(final Object[][] ListaConteos, final RVA_INV_Conteos_Partidas_OnItemClickListener Listener, final int Position){
            Cantidad.setText(ListaConteos[Position][0].toString());
            Ubicacion.setText(ListaConteos[Position][1].toString());
            Quien.setText(ListaConteos[Position][2].toString());
            // The click listener is replaced on every bind, so a reused holder reports the row and
            // Position it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener.onItemClick(ListaConteos[Position],Position);
                }
            });

        }
    }
}
