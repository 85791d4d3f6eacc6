/*
 * Adapter that shows one invoice row for each entry of a two-dimensional Object array and reports
 * taps through its own listener interface. The view holder reads each row's cells by fixed index:
 * cell 4 goes into the "Num Fac" label, cell 2 into the customer field, cell 3 into the address
 * field and cell 1 into the "Cliente ID" label. Errors while binding are caught and shown as a
 * short toast.
 */
package com.example.surtimiento20.Entregas.UI.ME04_Facturas_Principal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Entregas_Facturas_Principal_RVA extends RecyclerView.Adapter<Entregas_Facturas_Principal_RVA.RVA_EFP_VH> {

    private Object[][] ListaFacturas;
    private RVA_EFP_OnItemClickListener onItemClickListener;
    private  int Layout;
    int selectedPosition;
    /**
     * Stores the array reference, the row layout id and the click listener as given.
     */
    public Entregas_Facturas_Principal_RVA(Object[][] listaFacturas,int Layout,  RVA_EFP_OnItemClickListener onItemClickListener) {
        this.ListaFacturas      = listaFacturas;
        this.Layout= Layout;
        this.onItemClickListener     = onItemClickListener;
    }

    @NonNull
    @Override
    public RVA_EFP_VH onCreateViewHolder(@NonNull ViewGroup parent, int Disponibles) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        return new RVA_EFP_VH(v);
    }

    @Override
    public void onBindViewHolder(RVA_EFP_VH holder, int position) {
        holder.bind(ListaFacturas, onItemClickListener,position);
    }

    @Override
    public int getItemCount() {
        // One row for each outer array entry, so an empty array shows an empty list.
        return ListaFacturas.length;
    }

    public static class RVA_EFP_VH extends RecyclerView.ViewHolder {

        TextView TV_NumEntrega, TV_fac, TV_Estatus, TV_Cliente,TV_TipoVenta, TV_DireccionEmbar;
        private final Context context;

        public RVA_EFP_VH(View v) {
            super(v);
            context=v.getContext();
            TV_fac                 = v.findViewById(R.id.EFP_TV_fac);
            TV_NumEntrega          = v.findViewById(R.id.EFP_TV_NumEntrega);
            TV_Estatus             = v.findViewById(R.id.EFP_TV_Estatus);
            TV_Cliente             = v.findViewById(R.id.EFP_TV_Cliente);
            TV_TipoVenta           = v.findViewById(R.id.EFP_TV_TipoVenta);
            TV_DireccionEmbar      = v.findViewById(R.id.EFP_TV_DireccionEmbar);
        }

        /**
         * Each row needs at least five cells, and cells 1 to 4 must be non-null. Otherwise the
         * exception is caught, a toast shows its message, and the holder keeps whatever text and
         * listener it had before.
         */
        public void bind(Object[][] ListaFactura, RVA_EFP_OnItemClickListener Listener,int Position ) {
            try {

                    TV_NumEntrega.setText(String.format("Num Fac: %s",ListaFactura[Position][4].toString()));
                    TV_Cliente.setText(ListaFactura[Position][2].toString());
                    TV_DireccionEmbar.setText(ListaFactura[Position][3].toString());
                    TV_fac.setText(String.format("Cliente ID: %s",ListaFactura[Position][1].toString()));

                // The listener is set again on every bind because holders are reused. It reports
                // the row and the position captured at bind time.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Listener.onItemClick(ListaFactura[Position],Position);
                    }
                });

            } catch (Exception Ex) {
                    Toast.makeText(context, Ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Receives the tapped row's cell array and its position in the list.
     */
    public interface RVA_EFP_OnItemClickListener{
        void onItemClick(Object[]Item,int position);
    }
}
