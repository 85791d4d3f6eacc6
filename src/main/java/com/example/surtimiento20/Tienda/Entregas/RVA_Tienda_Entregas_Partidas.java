/*
 * Displays each row of a two-dimensional Object array as one RecyclerView item. onCreateViewHolder
 * inflates the layout id given to the constructor, and onBindViewHolder passes the whole array,
 * the listener and the position to RVA_VH.bind. bind fills three TextViews from fixed columns and
 * wires a click that returns that row. The item count is the array's outer length, so the array
 * must be non-null before the adapter is attached.
 */
package com.example.surtimiento20.Tienda.Entregas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class RVA_Tienda_Entregas_Partidas extends  RecyclerView.Adapter<RVA_Tienda_Entregas_Partidas.RVA_VH>{

    /**
     * Rows are read at indices 3 to 6, so each row needs at least seven cells.
     */
    private Object[][] ListaPartidas;
    private int layout;
    private RVA_Tienda_Entregas_OnItemClickListener onItemClickListener;

    public interface RVA_Tienda_Entregas_OnItemClickListener{void onItemClick(Object[] ListaPartida, int posiiton);}

    public RVA_Tienda_Entregas_Partidas(Object[][] listaPartidas, int layout,
                                        RVA_Tienda_Entregas_OnItemClickListener onItemClickListener){
        this.ListaPartidas = listaPartidas;
        this.layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RVA_VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RVA_VH(v);
    }

    @Override
    public void onBindViewHolder(RVA_VH holder, int position) {
        holder.bind(ListaPartidas,onItemClickListener,position);
    }

    @Override
    public int getItemCount() {
        return ListaPartidas.length;
    }

    public static class RVA_VH extends RecyclerView.ViewHolder{
        TextView TV_SKU,
                TV_Descrip,
                TV_Cuenta;
        private final Context context;

        public RVA_VH(View v) {
            super(v);
            context = v.getContext();
            TV_SKU = v.findViewById(R.id.PV_TV_Nombre);
            TV_Descrip = v.findViewById(R.id.PV_TV_Obs);
            TV_Cuenta = v.findViewById(R.id.PV_TV_Cuenta);
        }

        /**
         * Fills the labels from column 3, column 4, and "column 6 / column 5". For example, a row
         * with [6] = "2" and [5] = "10" shows "2 / 10".
         */
        public void bind(final Object[][] ListaPArtidas, final RVA_Tienda_Entregas_OnItemClickListener Listener,final int position){

            try{
                TV_SKU.setText(ListaPArtidas[position][3].toString());
                TV_Descrip.setText(ListaPArtidas[position][4].toString());
                TV_Cuenta.setText(ListaPArtidas[position][6].toString() + " / " + ListaPArtidas[position][5].toString());
            }catch (Exception ex){
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The listener is reassigned on every bind because holders are recycled. It captures
            // the bind-time position and hands back that row of the array.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Listener.onItemClick(ListaPArtidas[position], position);
                }
            });
        }
    }
}
