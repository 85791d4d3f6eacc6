/*
 * Shows count rows in a RecyclerView in the same way as the differences adapter. Each holder
 * clears its five text views and its click listener, then fills them from cells 0, 2, 3, 4 and 5
 * of its row, skipping cell 1, and reports taps with the row and its position. Rows therefore need
 * at least six cells, and errors while binding appear as a short Toast.
 */
package com.example.surtimiento20.Inventarios.Inventarios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Inv_Detalle_RVA extends RecyclerView.Adapter<Inv_Detalle_RVA.RVA_VH> {
    /**
     * Held by reference; there is one item per row, and the array must not be null.
     */
    private Object[][] ListaConteos;
    private int Layout;
    private RVA_Inventarios_Detalle_OnItemClickListener onItemClickListener;

    public Inv_Detalle_RVA(Object[][] listaConteos, int layout, RVA_Inventarios_Detalle_OnItemClickListener onItemClickListener) {
        ListaConteos = listaConteos;
        Layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RVA_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        return new RVA_VH(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RVA_VH holder, int position) {
        // The holder's bind method is named bidn; it receives the whole table and picks its row by
        // position.
        holder.bidn(ListaConteos, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return ListaConteos.length;
    }

    //Interfaz para el Click a un Items del RecyclerView
    public interface RVA_Inventarios_Detalle_OnItemClickListener {
        void onItemClick(Object[] InventarioDetalle, int Posittion);
    }

    public static class RVA_VH extends RecyclerView.ViewHolder {
        private final Context context;
        TextView Identifica, No, Estatus, No_Art, Fecha;

        public RVA_VH(View v) {
            super(v);
            context = v.getContext();
            //Textviews del Item
            Identifica = v.findViewById(R.id.inv_tv_Identifica);
            No = v.findViewById(R.id.inv_tv_Numero);
            Estatus = v.findViewById(R.id.inv_tv_Estatus);
            No_Art = v.findViewById(R.id.inv_tv_NO_Art);
            Fecha = v.findViewById(R.id.inv_tv_Fecha);
        }

        public void bidn(final Object[][] ListaConteos, final RVA_Inventarios_Detalle_OnItemClickListener Listener, final int Position) {
            // Clearing first matters because holders are recycled: if a later cell throws, the
            // fields set before it keep their new text, the rest stay blank and the item has no
            // click handler, instead of showing what a previous row left.
            Identifica.setText("");
            No.setText("");
            Estatus.setText("");
            No_Art.setText("");
            Fecha.setText("");
            itemView.setOnClickListener(null);
            try {
                Identifica.setText(ListaConteos[Position][0].toString());
                No.setText(ListaConteos[Position][2].toString());
                Estatus.setText(ListaConteos[Position][3].toString());
                No_Art.setText(ListaConteos[Position][4].toString());
                Fecha.setText(ListaConteos[Position][5].toString());

                // Attached only after all five cells bind, so only rows that were shown completely
                // are clickable.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Listener.onItemClick(ListaConteos[Position], Position);
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
