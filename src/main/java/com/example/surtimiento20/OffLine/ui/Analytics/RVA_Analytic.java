package com.example.surtimiento20.OffLine.ui.Analytics;

import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Analytics (top lists): 0 SKU, 1 description, 2 quantity, 3 rank.
 */
public class RVA_Analytic extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Statics_OnItemClickListener listener;

    public interface RVA_Statics_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void OnItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_Analytic(Object[][] lista, int layout, RVA_Statics_OnItemClickListener listener) {
        super(lista, layout);
        this.listener = listener;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.AN_tv_Top, r[3] + ".");
        texto(v, R.id.AN_tv_SKU, r[0]);
        texto(v, R.id.AN_tv_Descripcion, r[1]);
        texto(v, R.id.AN_tv_Cantidad, r[2]);
        v.setOnClickListener(view -> listener.OnItemClick(r));
    }
}
