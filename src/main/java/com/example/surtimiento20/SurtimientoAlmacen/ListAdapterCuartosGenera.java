/*
 * Adapts a two-dimensional array of room rows to a ListView, one inner array per row. getItemId
 * uses the position as the ID, and getItem hands back the whole row so a click handler can read
 * the columns that are not drawn. getView reuses a recycled row view when one is offered,
 * otherwise it inflates the room layout, then writes columns 1, 3 and 4 into its three text
 * fields.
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
 * Lists the rooms: rows of AreaID, description, tender flag, observations, orders waiting and permission.
 * Clicks stay with the ListView.
 */
public class ListAdapterCuartosGenera extends BaseAdapter {
    private final Context context;
    private final Object[][] Cuartos;

    public ListAdapterCuartosGenera(Context context, Object[][] Cuartos) {
        this.context = context;
        this.Cuartos = Cuartos;
    }

    @Override
    public int getCount() {
        // The array is kept as passed and not copied, so its length is the row count; an empty
        // array gives an empty list.
        return Cuartos.length;
    }

    @Override
    public Object getItem(int position) {
        return Cuartos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.surtimiento_almacen_lista_cuartos, parent, false);
        Object[] cuarto = Cuartos[position];
        ((TextView) v.findViewById(R.id.LC_TV_Cuarto)).setText(String.valueOf(cuarto[1]));
        ((TextView) v.findViewById(R.id.LC_TV_Obs)).setText(cuarto[3] == null ? "" : cuarto[3].toString());
        ((TextView) v.findViewById(R.id.LC_TV_Ordenes)).setText(String.valueOf(cuarto[4]));
        return v;
    }
}
