/*
 * Builds one list row for each entry of a two-dimensional array of resupply item data, filling
 * text views from fixed column positions. The RCase value given to the constructor applies to
 * every row: it chooses which columns are hidden and whether the row background is recolored from
 * the quantities. The compared columns are read with toString and parsed as doubles, so those
 * cells must be non-null and hold numeric text.
 */
package com.example.surtimiento20.Reabastecimiento;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.surtimiento20.R;

public class ResupplyListArti extends BaseAdapter {
    private Context context;
    /**
     * Each inner array is one item; getView reads columns 2 and 4 to 10 and ignores the others.
     */
    private Object[][] ResupplyList;
    /**
     * Modes 1 and 3 recolor rows, and modes 1 and 2 hide columns; any other value shows every view
     * with no recoloring.
     */
    private int RCase;
    public ResupplyListArti(Context context, int layout, Object[][] names,int RCase)
    {
        this.context=context;
        this.ResupplyList = names;
        this.RCase = RCase;
    }
    @Override
    public int getCount() {
        return ResupplyList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row array, so getItem gives an Integer
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v= LayoutInflater.from(context).inflate(R.layout.reabastecimientos_list_articulos,null);
        TextView
                TV_Sku = v.findViewById(R.id.LA_TV_Sku),
                TV_UP = v.findViewById(R.id.LA_UP),
                TV_UA = v.findViewById(R.id.LA_UA),
                TV_Solicitado = v.findViewById(R.id.LA_TV_Solicitado),
                TV_Reabastecido = v.findViewById(R.id.LA_TV_Reabastecido),
                TV_Restante = v.findViewById(R.id.LA_TV_Restante),
                TV_Descripcion = v.findViewById(R.id.LA_TV_Descripcion),
                TVT_R = v.findViewById(R.id.LA_TVR),
                TVT_RE = v.findViewById(R.id.LA_TVRE),
                TVT_V = v.findViewById(R.id.LA_TVV),
                TET_V = v.findViewById(R.id.LA_TV_Verificado);
        ConstraintLayout LP = v.findViewById(R.id.ConetendorPrincipal);
        // Column 2 fills the SKU view, 5 and 6 get a leading space, 7, 8 and 9 are the requested,
        // resupplied and remaining amounts, 10 is the verified amount and 4 is the description.
        TV_Sku.setText(ResupplyList[position][2].toString());
        TV_UP.setText(" "+ResupplyList[position][5].toString());
        TV_UA.setText(" "+ResupplyList[position][6].toString());
        TV_Solicitado.setText(ResupplyList[position][7].toString());
        TV_Reabastecido.setText(ResupplyList[position][8].toString());
        TV_Restante.setText(ResupplyList[position][9].toString());
        TET_V.setText(ResupplyList[position][10].toString());
        TV_Descripcion.setText(ResupplyList[position][4].toString());
        //Validaciones Caso
        switch (RCase){
            case 1://Validacion del Usuario
                /*
                * Nota: naranja si ya hay algo reabastecido,
                * verde si lo reabastecido cubre lo solicitado
                * */
                //Remover las columnas
                TVT_V.setVisibility(View.GONE);
                TET_V.setVisibility(View.GONE);
                // Both checks run in order, so the second color replaces the first whenever it
                // applies. Requested 10 and resupplied 4 keeps the first color, and resupplied 10
                // gets the second. Requested 0 and resupplied 0 also gets the second, because 0 <=
                // 0.
                if (Double.parseDouble(ResupplyList[position][8].toString()) > 0){
                    LP.setBackgroundColor(Color.parseColor("#FF8550"));
                }
                if(Double.parseDouble(ResupplyList[position][7].toString()) <= Double.parseDouble(ResupplyList[position][8].toString())){
                    LP.setBackgroundColor(Color.parseColor("#50FF9D"));
                }
                break;
            // Hides the remaining, resupplied and verified values and their titles, which leaves
            // SKU, units, requested and description; rows are not recolored.
            case 2:
                //Remover las columnas
                TVT_V.setVisibility(View.GONE);
                TV_Restante.setVisibility(View.GONE);
                TV_Reabastecido.setVisibility(View.GONE);
                TVT_R.setVisibility(View.GONE);
                TVT_RE.setVisibility(View.GONE);
                TET_V.setVisibility(View.GONE);
                break;
            case 3://Validacion de Caja
            // Rows with nothing resupplied keep the default background. Otherwise column 10 is
            // compared with column 8: resupplied 5 and verified 2 gives the first color, verified
            // 5 or more gives the second, and verified 0 leaves the background unchanged.
            if (Double.parseDouble(ResupplyList[position][8].toString()) > 0){
                if (Double.parseDouble(ResupplyList[position][10].toString()) > 0){
                    LP.setBackgroundColor(Color.parseColor("#FF8550"));
                }
                if(Double.parseDouble(ResupplyList[position][8].toString()) <= Double.parseDouble(ResupplyList[position][10].toString())){
                    LP.setBackgroundColor(Color.parseColor("#50FF9D"));
                }
            }

        }
        return v;
    }

}
