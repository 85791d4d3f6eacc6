/*
 * Adapter that shows one row for each entry of a two-dimensional customer array and reports taps
 * back to the activity that built it. Each row is inflated from the layout resource given to the
 * constructor. The view holder fills its text views from fixed columns of the entry, and a tap
 * passes the whole entry and its position to RVA_ECP_OnItemClickListener.
 */
package com.example.surtimiento20.Entregas.UI.ME02_Entregas_Clientes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Entregas_Clientes_Principal_RVA extends RecyclerView.Adapter<Entregas_Clientes_Principal_RVA.RVA_ECP_VH>{

    int SelectedPosition;
    private int Layout;
    private RVA_ECP_OnItemClickListener onItemClickListener;
    private Object [][] CustomerList;
    public Entregas_Clientes_Principal_RVA(Object[][] mCustomerList, int layout, RVA_ECP_OnItemClickListener itemClickListener) {
        CustomerList = mCustomerList;
        Layout = layout;
        onItemClickListener = itemClickListener;
    }
    @NonNull
    @Override
    public RVA_ECP_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        return new RVA_ECP_VH(v);
    }
    @Override
    public void onBindViewHolder(RVA_ECP_VH holder, int position) {
        holder.bind(CustomerList, onItemClickListener, position);
    }
    @Override
    public int getItemCount() {
        // One row per outer array entry, so the first entry, whose first cell the activity reads
        // as a flag, is shown as a row too.
        return CustomerList.length;
    }
    public static class RVA_ECP_VH extends RecyclerView.ViewHolder {

        TextView TV_NumEntrega, TV_Cliente, TV_fac, TV_DireccionEmbar, TV_Estatus, TV_TipoVenta;
        private final Context context;

        public RVA_ECP_VH(View v) {
            super(v);
            context = v.getContext();
            TV_fac = v.findViewById(R.id.EFP_TV_fac);
            TV_NumEntrega = v.findViewById(R.id.EFP_TV_NumEntrega);
            TV_Cliente =  v.findViewById(R.id.EFP_TV_Cliente);
            TV_DireccionEmbar = v.findViewById(R.id.EFP_TV_DireccionEmbar);
            TV_Estatus = v.findViewById(R.id.EFP_TV_Estatus);

        }

        /**
         * Columns 10 and 1 go into the "Num Fac" and "Cliente ID" labels, and 2, 8 and 14 into the
         * customer, address and status views. A null cell or a row shorter than 15 cells throws,
         * the exception message is shown as a toast, and that row gets no click listener.
         */
        public void bind(Object [][]  CustomerList, RVA_ECP_OnItemClickListener onItemClickListener, int Position) {
            try {

                TV_NumEntrega.setText(String.format("Num Fac: %s", CustomerList[Position][10].toString()));
                TV_Cliente.setText(CustomerList[Position][2].toString());
                TV_DireccionEmbar.setText(CustomerList[Position][8].toString());
                TV_fac.setText(String.format("Cliente ID: %s", CustomerList[Position][1].toString()));
                TV_Estatus.setText(CustomerList[Position][14].toString());

                // The listener is set again on every bind because recycled holders get new
                // positions; the captured row and Position identify the tapped entry.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(CustomerList[Position],  Position);
                    }
                });

            }catch (Exception Ex){
                Toast.makeText(context, Ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Implemented by the activity, which reads cell 1 of the entry to open that customer's
     * invoices.
     */
    public interface RVA_ECP_OnItemClickListener {
        void onItemClick(Object [] CustomerList, int Position);
    }
}
