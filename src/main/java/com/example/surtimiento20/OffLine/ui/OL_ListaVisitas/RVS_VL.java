/*
 * Adapts the visit row table built by OL_ListaVisitas to a RecyclerView. Each item is inflated
 * from the layout passed to the constructor and filled by the view holder's bind. bind shows the
 * row's columns as text and forwards taps, with that row's array, to the listener.
 */
package com.example.surtimiento20.OffLine.ui.OL_ListaVisitas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class RVS_VL  extends RecyclerView.Adapter<RVS_VL.RVA_VH> {

    /**
     * Held by reference; the item count is its outer length, and each row needs at least six
     * columns for bind.
     */
    private Object[][] ListaVisitas;
    private  int layout;

    private RVA_OnItemClickListener onItemClickListener;

    public RVS_VL(Object[][] aLista, int alayout, RVA_OnItemClickListener Listener)
    {
        ListaVisitas = aLista;
        layout = alayout;
        onItemClickListener = Listener;
    }

    @Override
    public RVA_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        RVA_VH gvh = new RVA_VH(v);
        return gvh;
    }

    @Override
    public void onBindViewHolder(RVA_VH holder, int position)
    {
        // Binding gets the whole table plus the position, so the holder can pick its row and pass
        // it on when tapped.
        holder.bind(ListaVisitas, onItemClickListener, position);
    }

    @Override
    public int getItemCount()
    {
        return ListaVisitas.length;
    }

    public interface RVA_OnItemClickListener {
        void onItemClick(Object[] ListaVisitas);
    }
    public static class RVA_VH extends RecyclerView.ViewHolder
    {
        private final Context context;
        TextView tv_Cliente;
        TextView tv_Fecha_iniciio;
        TextView tv_Fecha_fin;
        TextView tv_Obs;
        TextView  tv_minutos;

        public RVA_VH(View v)
        {
            super(v);
            // Kept for the error toast shown in bind.
            context = v.getContext();

            tv_Cliente = (TextView) v.findViewById(R.id.PLP_tv_ClienteID);
            tv_Fecha_iniciio = (TextView) v.findViewById(R.id.tv_fecha_desde);
            tv_Fecha_fin = (TextView) v.findViewById(R.id.tv_fecha_hasta);
            tv_minutos = (TextView) v.findViewById(R.id.tv_minutos);
            tv_Obs = (TextView) v.findViewById(R.id.PLP_te_Obs);

        }

        /**
         * Shows columns 0 and 1 joined as "ID.- name", then columns 2 to 5 as text. Any failure,
         * such as a short row or a null column, shows a short toast and leaves that row's
         * remaining views as they were; the click listener is still set. Setting it on every bind
         * replaces the listener left from the row this recycled view showed before.
         */
        public void bind(final Object[][] ListaPedidos, final RVA_OnItemClickListener Listener, final int position)
        {

            try
            {
                tv_Cliente.setText(ListaPedidos[position][0] + ".- " + ListaPedidos[position][1]);
                tv_Fecha_iniciio.setText(String.valueOf(ListaPedidos[position][2]));
                tv_Fecha_fin.setText(String.valueOf(ListaPedidos[position][3]));
                tv_Obs.setText(ListaPedidos[position][4].toString());
                tv_minutos.setText(ListaPedidos[position][5].toString());
            }
            catch(Exception ex)
            {
                Toast.makeText(context, "Error" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Listener.onItemClick(ListaPedidos[position]);
                }
            });
        }



        /**
         * Maps the status codes 1, 2, 3, 4 and 10 to Spanish labels, and any other code to an
         * empty string.
         */
        private String Estatus(int estatusID)
        {
            switch (estatusID)
            {
                case 1:
                    return  "Guardado";

                case 2:
                    return "Confirmado";

                case 3:
                    return "Enviado";

                case 4:
                    return "Pedido";

                case 10:
                    return "Cancelado";

                default:
                    return "";
            }
        }
    }
}
