/*
 * Shows a list of articles from a two-dimensional Object array, one row per inner array. Each row
 * puts columns 1, 2 and 3 into the SKU, description and brand text views of a caller-chosen
 * layout. A tap on a row hands that row's SKU and its current adapter position to the caller's
 * listener.
 */
package com.example.surtimiento20.IDP.Cambio_Ubica;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

public class RVA_Cambio_Ubica extends RecyclerView.Adapter<RVA_Cambio_Ubica.RVA_VH> {
    /**
     * Each inner array is one row, and only indexes 1 to 3 are read: SKU, description, brand. The
     * outer length is the item count, so the array must not be null.
     */
    private final Object[][] ListaArticulos;
    private final RVA_Cambio_OnItemClickListener onItemClickListener;
    /**
     * Layout resource inflated for every row; it must contain TV_Sku, TV_Descrip and TV_Marca or
     * the holder's views stay null.
     */
    private final int layout;
    public RVA_Cambio_Ubica(Object[][] ListaArticulos, int Layout, RVA_Cambio_OnItemClickListener onItemClickListener) {
        this.ListaArticulos = ListaArticulos;
        this.layout = Layout;
        this.onItemClickListener = onItemClickListener;
    }
    public static class RVA_VH extends RecyclerView.ViewHolder {
        private final Context context;
        TextView tv_SKU, tv_Descrip, tv_Marca;
        public RVA_VH(View v) {
            super(v);
            context             = v.getContext();
            tv_SKU       = v.findViewById(R.id.TV_Sku);
            tv_Descrip   = v.findViewById(R.id.TV_Descrip);
            tv_Marca     = v.findViewById(R.id.TV_Marca);
        }
        public void bind(final Object[][] ListaArticulos, final RVA_Cambio_OnItemClickListener Listener, final int position) {
            // Recycled holders keep the previous row's text and click listener, so everything is
            // blanked first and a row that fails partway shows empty fields.
            tv_SKU.setText("");
            tv_Descrip.setText("");
            tv_Marca.setText("");
            itemView.setOnClickListener(null);
            // Short rows or null cells end the block silently. Example: a row of length 3 sets
            // SKU, click and description, then index 3 throws and brand stays blank. A null at
            // index 1 throws before the listener is set, so that row is not clickable.
            try {
                tv_SKU.setText(ListaArticulos[position][1].toString());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SKU comes from the position captured at bind time, while the
                        // reported position is the holder's live adapter position.
                        Listener.onItemClick(ListaArticulos[position][1].toString(), getAdapterPosition());
                    }
                });
                tv_Descrip.setText(ListaArticulos[position][2].toString());
                tv_Marca.setText(ListaArticulos[position][3].toString());
            }catch (Exception ignored){ }
        }
    }
    public interface RVA_Cambio_OnItemClickListener{
        void onItemClick(String Sku, int position);
    }
    @NonNull
    @Override
    public RVA_VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RVA_VH(v);
    }
    @Override
    public int getItemCount() {
        return ListaArticulos.length;
    }
    @Override
    public void onBindViewHolder(@NonNull RVA_VH holder, int position) {
    holder.bind(ListaArticulos, onItemClickListener, position);
    }
}
