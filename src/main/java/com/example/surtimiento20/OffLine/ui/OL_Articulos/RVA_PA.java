/*
 * RecyclerView adapter that turns a fixed array of article rows into list items. Each item is
 * inflated from the caller's layout, six of the row's seven cells are written as text, and a tap
 * or a long press hands the whole row to one of the caller's two listeners. The array is kept as
 * given and its length is the item count, so the list shows a new set of rows only through a new
 * adapter or a notify call.
 */
package com.example.surtimiento20.OffLine.ui.OL_Articulos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Lists articles as rows of seven columns: 0 the ID (not shown), 1 the SKU, 2 the description, 3 the unit,
 * 4 and 5 two details the caller chooses (stock, packing, quantity), 6 the price or total.
 */
public class RVA_PA extends RecyclerView.Adapter<RVA_PA.RVA_VH_PA> {

    /**
     * Every row needs at least seven cells, because binding reads up to index 6.
     */
    private final Object[][] ListArticles;
    /**
     * This layout must contain all six PA_TV views, since the view holder looks them up by these
     * IDs and sets text on each without a null check.
     */
    private final int Layout;
    private final RVA_OnItemClickListener onItemClickListener;
    private final RVA_OnItemClickLoncgListener onItemClickLoncgListener;

    public interface RVA_OnItemClickListener {
        void onItemClick(Object[] ListArticle);
    }

    public interface RVA_OnItemClickLoncgListener {
        void OnItemClickLoncgListener(Object[] ListArticle);
    }

    public RVA_PA(Object[][] ListArticles, int layout, RVA_OnItemClickListener onItemClickListener, RVA_OnItemClickLoncgListener onItemClickLoncgListener) {
        this.ListArticles = ListArticles;
        Layout = layout;
        this.onItemClickListener = onItemClickListener;
        this.onItemClickLoncgListener = onItemClickLoncgListener;
    }

    @NonNull
    @Override
    public RVA_VH_PA onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVA_VH_PA(LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH_PA holder, int position) {
        final Object[] article = ListArticles[position];
        // String.valueOf turns a null cell into the text null instead of failing. Numbers show as
        // Java prints them, with no currency or thousands format.
        holder.tv_SKU.setText(String.valueOf(article[1]));
        holder.tv_Descripcion.setText(String.valueOf(article[2]));
        holder.tv_Unidad.setText(String.valueOf(article[3]));
        holder.tv_Dato4.setText(String.valueOf(article[4]));
        holder.tv_Dato5.setText(String.valueOf(article[5]));
        holder.tv_Precio.setText(String.valueOf(article[6]));
        // Neither listener is checked for null before being called, so the caller must pass both.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(article));
        // Returning true marks the long press as handled, so no plain click fires after it.
        holder.itemView.setOnLongClickListener(v -> {
            onItemClickLoncgListener.OnItemClickLoncgListener(article);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return ListArticles.length;
    }

    public static class RVA_VH_PA extends RecyclerView.ViewHolder {
        final TextView tv_SKU, tv_Descripcion, tv_Unidad, tv_Dato4, tv_Dato5, tv_Precio;

        /**
         * The six views are found once for each inflated item, so binding a recycled item only
         * sets text.
         */
        RVA_VH_PA(View v) {
            super(v);
            tv_SKU = v.findViewById(R.id.PA_TV_SKU);
            tv_Descripcion = v.findViewById(R.id.PA_TV_Descripcion);
            tv_Unidad = v.findViewById(R.id.PA_TV_Unidad);
            tv_Dato4 = v.findViewById(R.id.PA_TV_Dato4);
            tv_Dato5 = v.findViewById(R.id.PA_TV_Dato5);
            tv_Precio = v.findViewById(R.id.PA_TV_Precio);
        }
    }
}
