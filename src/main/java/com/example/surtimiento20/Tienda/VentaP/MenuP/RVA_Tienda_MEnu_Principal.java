/*
 * Binds sale rows to a RecyclerView through a caller-chosen layout. RVA_VH_Menu looks up the six
 * text views once per inflated view. onBindViewHolder writes columns 0 to 4 and column 6, with a
 * blank for null notes, and sets a click listener that passes the whole row, including the undrawn
 * column 5, to the caller's callback.
 */
package com.example.surtimiento20.Tienda.VentaP.MenuP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;

/**
 * Lists sales as rows of seven columns: 0 title, 1 seller, 2 total, 3 notes, 4 status, 5 VentaID (not shown),
 * 6 line count or date.
 */
public class RVA_Tienda_MEnu_Principal extends RecyclerView.Adapter<RVA_Tienda_MEnu_Principal.RVA_VH_Menu> {

    private final Object[][] ListaVentas;
    private final int Layout;
    private final RVA_Menu_Tienda_OnItemClickListener onItemClickListener;

    public interface RVA_Menu_Tienda_OnItemClickListener {
        /**
         * Gets the row array itself, so the caller can read column 5 even though no text field
         * shows it.
         */
        void onItemClick(Object[] ListaVentas, int position);
    }

    public RVA_Tienda_MEnu_Principal(Object[][] ListaVentas, int layout, RVA_Menu_Tienda_OnItemClickListener onItemClickListener) {
        this.ListaVentas = ListaVentas;
        Layout = layout;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RVA_VH_Menu onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView adds the view when it lays the row
        // out.
        return new RVA_VH_Menu(LayoutInflater.from(parent.getContext()).inflate(Layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVA_VH_Menu holder, int position) {
        final Object[] venta = ListaVentas[position];
        holder.tv_Venta.setText(String.valueOf(venta[0]));
        holder.tv_Vendedor.setText(String.valueOf(venta[1]));
        holder.tv_Total.setText(String.valueOf(venta[2]));
        // Only the notes column gets a null check: null shows blank, while the other columns would
        // print "null".
        holder.tv_Obs.setText(venta[3] == null ? "" : venta[3].toString());
        holder.tv_Estatus.setText(String.valueOf(venta[4]));
        // Column 5 is skipped on purpose and column 6 fills the last field. For a row {..., 4
        // status, 5 VentaID, 6 "3"}, the field shows "3".
        holder.tv_Dato.setText(String.valueOf(venta[6]));
        // Re-set on each bind so a recycled holder reports its current row; the position is read
        // when the click happens.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(venta, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The row count equals the array's length, and the array is never checked for null.
        return ListaVentas.length;
    }

    public static class RVA_VH_Menu extends RecyclerView.ViewHolder {
        final TextView tv_Venta, tv_Vendedor, tv_Total, tv_Obs, tv_Estatus, tv_Dato;

        RVA_VH_Menu(View v) {
            super(v);
            tv_Venta = v.findViewById(R.id.TM_TV_Venta);
            tv_Vendedor = v.findViewById(R.id.TM_TV_Vendedor);
            tv_Total = v.findViewById(R.id.TM_TV_Total);
            tv_Obs = v.findViewById(R.id.TM_TV_Obs);
            tv_Estatus = v.findViewById(R.id.TM_TV_Estatus);
            tv_Dato = v.findViewById(R.id.TM_TV_Dato);
        }
    }
}
