package com.example.surtimiento20.OffLine.ui.OL_Detalle;

import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Pedido_Detalle: 0 article ID, 1 SKU, 2 description, 3 total text, 4 quantity, 5 line ID.
 */
public class RVA_PDA extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_OnItemClickListener listener;

    public interface RVA_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_PDA(Object[][] lista, int layout, RVA_OnItemClickListener listener) {
        super(lista, layout);
        this.listener = listener;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.PDA_tv_SKU, r[1]);
        texto(v, R.id.PDA_tv_Descripcion, r[2]);
        texto(v, R.id.PDA_tv_Total, r[3]);
        texto(v, R.id.PDA_tv_Cantidad, r[4] + " pzas");
        v.setOnClickListener(view -> listener.onItemClick(r));
    }
}
