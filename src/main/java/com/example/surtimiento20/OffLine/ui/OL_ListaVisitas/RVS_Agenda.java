package com.example.surtimiento20.OffLine.ui.OL_ListaVisitas;

import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Agenda: 0 client ID, 1 visit number, 2 visited mark, 3 client name, 4 address.
 */
public class RVS_Agenda extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Agenda_OnItemClistener listener;

    public interface RVA_Agenda_OnItemClistener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVS_Agenda(Object[][] lista, int layout, RVA_Agenda_OnItemClistener listener) {
        super(lista, layout);
        this.listener = listener;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.AG_tv_Visita, "Visita " + r[1]);
        texto(v, R.id.AG_tv_Visitado, r[2]);
        texto(v, R.id.AG_tv_Cliente, r[0] + ".- " + r[3]);
        texto(v, R.id.AG_tv_Direccion, r[4]);
        v.setOnClickListener(view -> listener.onItemClick(r));
    }
}
