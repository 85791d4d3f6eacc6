/*
 * Shows a table of difference rows in a RecyclerView, one item per row of the Object[][] given to
 * the constructor. Each holder inflates the layout id passed in, puts cells 0, 1 and 2 of its row
 * into three text views, and on a tap hands that row and its position to the caller's listener. A
 * bind that throws shows the exception message in a short Toast instead of letting it propagate.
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

public class Inv_Detalle_Diferencia_RVA extends RecyclerView.Adapter<Inv_Detalle_Diferencia_RVA.RVA_VH> {
    /**
     * Held by reference, so getItemCount and bind read whatever the array holds at that moment; it
     * must not be null, and each row needs non-null cells at indexes 0 to 2.
     */
    private Object[][] ListaDiferencias;
    /**
     * Layout resource inflated for every item; it must contain tv_DiferenciaID, tv_Participante
     * and tv_Partidas, since the holder looks them up by those ids.
     */
    private int Layout;
    private RVA_Inventarios_Detalle_Diferencias_OnItemClickListener onItemClickListener;

    public Inv_Detalle_Diferencia_RVA(Object[][] listaDiferencias, int layout, RVA_Inventarios_Detalle_Diferencias_OnItemClickListener onItemClickListener) {
        ListaDiferencias = listaDiferencias;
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
        holder.bind(ListaDiferencias, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return ListaDiferencias.length;
    }

    //Interfaz para el Click a un Items del RecyclerView
    public interface RVA_Inventarios_Detalle_Diferencias_OnItemClickListener {
        void onItemClick(Object[] InventarioDetalle, int Posittion);
    }

    public static class RVA_VH extends RecyclerView.ViewHolder {
        private final Context context;
        TextView tv_DiferenciaID, tv_Participante, tv_Partidas;

        public RVA_VH(View v) {
            super(v);
            context = v.getContext();
            //Textviews del Item
            tv_DiferenciaID = v.findViewById(R.id.tv_DiferenciaID);
            tv_Participante = v.findViewById(R.id.tv_Participante);
            tv_Partidas = v.findViewById(R.id.tv_Partidas);
        }

        /**
         * Each cell goes through toString, so a null cell or a row shorter than three cells throws
         * and the catch turns it into a Toast. The listener is replaced on every bind and captures
         * the final Position, so a reused holder reports the row it was last bound to.
         */
        public void bind(final Object[][] ListaDiferencias, final RVA_Inventarios_Detalle_Diferencias_OnItemClickListener Listener, final int Position) {
            try {
                tv_DiferenciaID.setText(ListaDiferencias[Position][0].toString());
                tv_Participante.setText(ListaDiferencias[Position][1].toString());
                tv_Partidas.setText(ListaDiferencias[Position][2].toString());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Listener.onItemClick(ListaDiferencias[Position], Position);
                    }
                });
            } catch (Exception ex) {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
