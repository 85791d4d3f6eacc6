/*
 * RecyclerView adapter that renders each row of an Object[][] invoice result in the given item
 * layout and reports row clicks to a listener supplied by the caller. onBindViewHolder passes the
 * whole array and the position to the holder, which reads fixed columns of that row and installs
 * the click handler.
 */
package com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class Entregas_Clientes_Facturas_RVA extends RecyclerView.Adapter<Entregas_Clientes_Facturas_RVA.RVA_ECF_VH>{

    /**
     * Every row, row 0 included, becomes a list item, and the item count is the array's length.
     */
    private Object[][] InvoiceList;
    /**
     * Layout resource id that is inflated for every row.
     */
    private int Layout;
    private Entregas_Clientes_Facturas_RVA.RVA_ECF_OnItemClickListener onItemClickListener;

    /**
     * Receives the clicked row's column array and its adapter position.
     */
    public interface RVA_ECF_OnItemClickListener {
        void onItemClick(Object[] InvoiceList, int Position);
    }

    public Entregas_Clientes_Facturas_RVA (Object[][] InvoiceList, int Layout, Entregas_Clientes_Facturas_RVA.RVA_ECF_OnItemClickListener listener){
        this.InvoiceList = InvoiceList;
        this.Layout = Layout;
        this.onItemClickListener = listener;
    }


    @NonNull
    @Override
    public Entregas_Clientes_Facturas_RVA.RVA_ECF_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false);
        return new Entregas_Clientes_Facturas_RVA.RVA_ECF_VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Entregas_Clientes_Facturas_RVA.RVA_ECF_VH holder, int position) {
        holder.bind(InvoiceList, onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return InvoiceList.length;
    }

    public static class RVA_ECF_VH extends RecyclerView.ViewHolder {

        TextView TV_fac, TV_NumEntrega, TV_Estatus, TV_Cliente, TV_TipoVenta, TV_DireccionEmbar, EFP_TV_Monto;
        private final Context context;

        public RVA_ECF_VH(@NonNull View v) {
            super(v);
            context = v.getContext();
            TV_fac = v.findViewById(R.id.EFP_TV_fac);
            TV_NumEntrega = v.findViewById(R.id.EFP_TV_NumEntrega);
            TV_Estatus = v.findViewById(R.id.EFP_TV_Estatus);
            TV_Cliente = v.findViewById(R.id.EFP_TV_Cliente);
            TV_TipoVenta = v.findViewById(R.id.EFP_TV_TipoVenta);
            TV_DireccionEmbar = v.findViewById(R.id.EFP_TV_DireccionEmbar);
            EFP_TV_Monto = v.findViewById(R.id.EFP_TV_Monto);
        }

        /**
         * Column 9 and column 1 are joined as "a: b"; for example "FAC" and 123 give "FAC: 123".
         * Column 2 gets a "#: " prefix, and columns 8, 5, 6, 7 and 10 are shown as they are.
         */
        public void bind(Object[][] InvoiceList, Entregas_Clientes_Facturas_RVA.RVA_ECF_OnItemClickListener Listener, int Position){
            try {
                TV_fac.setText(String.format("%s: %s"
                        ,InvoiceList[Position][9].toString()
                        ,InvoiceList[Position][1].toString()));
                TV_NumEntrega.setText(String.format("#: %s", InvoiceList[Position][2].toString()));
                TV_Estatus.setText(InvoiceList[Position][8].toString());
                TV_Cliente.setText(InvoiceList[Position][5].toString());
                TV_TipoVenta.setText(InvoiceList[Position][6].toString());
                TV_DireccionEmbar.setText(InvoiceList[Position][7].toString());
                EFP_TV_Monto.setText(InvoiceList[Position][10].toString());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is captured at bind time and passed back with that row's array.
                        Listener.onItemClick(InvoiceList[Position] , Position);
                    }
                });

            } catch (Exception Ex) {
                // A null column (toString throws) or a short row clears every field and drops the
                // click handler, so a broken row cannot reach the listener. The exception message
                // is shown as a toast.
                TV_fac.setText("");
                TV_NumEntrega.setText("");
                TV_Estatus.setText("");
                TV_Cliente.setText("");
                TV_TipoVenta.setText("");
                TV_DireccionEmbar.setText("");
                EFP_TV_Monto.setText("");
                itemView.setOnClickListener(null);
                Toast.makeText(context, Ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
