package com.example.surtimiento20.OffLine.ui.OL_Factura;

import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

import java.util.Locale;

/**
 * Adapter over the rows built by OL_Facturas_Principal: 0 series and number, 1 due date and days, 2 balance, 3 date, 4 client name, 5 invoice ID, 6 client ID.
 */
public class RVA_Pedido_Facturas_Principal extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_P_OnItemClickListener listener;

    public interface RVA_P_OnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_Pedido_Facturas_Principal(Object[][] lista, int layout, RVA_P_OnItemClickListener listener) {
        super(lista, layout);
        this.listener = listener;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.FDR_tv_Factura, r[0]);
        texto(v, R.id.FDR_tv_Vence, r[1]);
        texto(v, R.id.FDR_tv_Resto, String.format(Locale.US, "$%,.2f", (Double) r[2]));
        texto(v, R.id.FDR_tv_Fecha, r[3]);
        texto(v, R.id.FDR_tv_Cliente, r[6] + ".- " + r[4]);
        v.setOnClickListener(view -> listener.onItemClick(r));
    }
}
