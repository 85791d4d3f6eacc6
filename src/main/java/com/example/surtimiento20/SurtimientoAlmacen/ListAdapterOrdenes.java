/*
 * Adapts a room's order rows to a ListView, with the row layout chosen by the caller so one
 * adapter serves more than one screen. getView reuses or inflates that layout and fills four text
 * fields from each row. Columns 0 to 2 always show; the mark field shows the row's last column
 * only when the row has at least seven columns. getItem returns the whole row for click handlers.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.surtimiento20.R;

/**
 * Lists a room's picking orders: rows start with OrdenID, PedidoID and client; the longer rows end with the
 * order's mark. A null list shows nothing. Clicks stay with the ListView.
 */
public class ListAdapterOrdenes extends BaseAdapter {
    private final Context context;
    private final int Layout;
    private final Object[][] Ordenes;

    public ListAdapterOrdenes(Context context, int Layout, Object[][] Ordenes) {
        this.context = context;
        this.Layout = Layout;
        this.Ordenes = Ordenes;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the ListView never calls getItem or getView on it.
        return Ordenes == null ? 0 : Ordenes.length;
    }

    @Override
    public Object getItem(int position) {
        return Ordenes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Whatever layout the caller passes must contain all four LO_TV text view ids that getView
        // looks up.
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(Layout, parent, false);
        Object[] orden = Ordenes[position];
        ((TextView) v.findViewById(R.id.LO_TV_Orden)).setText(String.valueOf(orden[0]));
        ((TextView) v.findViewById(R.id.LO_TV_Pedido)).setText(String.valueOf(orden[1]));
        ((TextView) v.findViewById(R.id.LO_TV_Cliente)).setText(String.valueOf(orden[2]));
        ((TextView) v.findViewById(R.id.LO_TV_Marca)).setText(orden.length >= 7 ? String.valueOf(orden[orden.length - 1]) : "");
        return v;
    }
}
