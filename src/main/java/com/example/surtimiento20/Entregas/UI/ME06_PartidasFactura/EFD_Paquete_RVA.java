/*
 * Shows each row of a two-dimensional Object array as one list item in a RecyclerView, inflating
 * the layout id given to the constructor for every item. The adapter hands the whole array and the
 * click listener to the view holder. The holder reads columns 2, 3 and 4 as text and column 5 as
 * the row's background Drawable. A tap reports the tapped row and its index back to the listener.
 */
package com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class EFD_Paquete_RVA  extends RecyclerView.Adapter<EFD_Paquete_RVA.RVA_PDA_VH> {

    /**
     * Rows keep a fixed column layout: columns 2, 3 and 4 are shown through toString, so none may
     * be null, and column 5 must be a Drawable or null.
     */
    private Object [][] ListaArticulos;
    private int Layout;
    private RVA_PD_OnItemClickListener onItemClickListener;


    public EFD_Paquete_RVA (Object [][] ListaArticulos, int Layout,  RVA_PD_OnItemClickListener onItemClickListener) {
        this.ListaArticulos = ListaArticulos;
        this.Layout = Layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public EFD_Paquete_RVA.RVA_PDA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        RVA_PDA_VH ProductoDescriptionActivity = new RVA_PDA_VH(v);
        return ProductoDescriptionActivity;
    }

    @Override
    public void onBindViewHolder(@NonNull EFD_Paquete_RVA.RVA_PDA_VH holder, int position) {
            holder.bind(ListaArticulos,  onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // Counts every row of the array, so the array must be non-null; an empty array gives an
        // empty list.
        return ListaArticulos.length;
    }

    /** Interfaces **/
    public  interface  RVA_PD_OnItemClickListener {
        void onItemClick(Object [] ArticleList, int Position);
    }


    public static class RVA_PDA_VH extends RecyclerView.ViewHolder {

        private TextView SKU,Descrip, Cantidad;
        ConstraintLayout Contorno;

        private final Context context;

        /**
         * The four views are looked up once per holder, so the inflated layout must contain all
         * four ids or bind fails on a null view.
         */
        public RVA_PDA_VH(@NonNull View v) {
            super(v);
            context = v.getContext();
            SKU = v.findViewById(R.id.DF_TV_SKU);
            Descrip = v.findViewById(R.id.DF_TV_Descrip);
            Cantidad = v.findViewById(R.id.DF_TV_Cantidad);
            Contorno = v.findViewById(R.id.DF_CL_Contorno);
        }

        public void   bind (final Object[][] ListaArticulos, final  RVA_PD_OnItemClickListener Listener, final int Position) {

            SKU.setText(ListaArticulos[Position][2].toString());
            Descrip.setText(ListaArticulos[Position][3].toString());
            Cantidad.setText(ListaArticulos[Position][4].toString());
            Contorno.setBackground((Drawable) ListaArticulos[Position][5]);

            // The handler keeps the array and Position passed to this bind, so a later rebind of
            // the same holder replaces them with the new row's values.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener.onItemClick(ListaArticulos[Position], Position);
                }
            });
        }
    }

}
