package com.example.surtimiento20.OffLine.ui.OL_ListaPagos;

import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

import java.util.Locale;

/**
 * Adapter over the rows built by OL_ListasPagos: 0 invoice ID, 1 client name, 2 date, 3 amount, 4 payment ID, 5 observations.
 */
public class RVA_ListaPagos extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_Pagos_Facturas_Principal listener;

    public interface RVA_Pagos_Facturas_Principal {
        //RECIBE EL RENGLON COMPLETO
        void onItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_ListaPagos(Object[][] lista, int layout, RVA_Pagos_Facturas_Principal listener) {
        super(lista, layout);
        this.listener = listener;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.PG_tv_Pago, "#" + r[4]);
        texto(v, R.id.PG_tv_Factura, "Factura " + r[0]);
        texto(v, R.id.PG_tv_Fecha, r[2]);
        texto(v, R.id.PG_tv_Cliente, r[1]);
        texto(v, R.id.PG_tv_Cantidad, String.format(Locale.US, "$%,.2f", (Double) r[3]));
        texto(v, R.id.PG_tv_Obs, r[5]);
        v.setOnClickListener(view -> listener.onItemClick(r));
    }
}
