package com.example.surtimiento20.OffLine.ui.Analytics;

import android.content.Context;
import android.view.View;

import com.example.surtimiento20.OffLine.Element.RVA_Renglones;
import com.example.surtimiento20.R;

/**
 * Adapter over the rows built by OL_Analytics (pending back orders): 0 order ID, 1 client name, 2 seller, 3 lines (SKU, description, ordered, ordered, invoiced, pending, stock, suppliable), 4 lost-sale mark, 5 date.
 */
public class RVA_PBO extends RVA_Renglones {
    //DEFINE LA CLASE PARA LA IMPLEMENTACIÓN DEL ONITEM CLICK
    private final RVA_staticOnItemClickListener listener;
    //CONTEXTO DE LA PANTALLA QUE LO MUESTRA
    private final Context context;

    public interface RVA_staticOnItemClickListener {
        //RECIBE EL RENGLON COMPLETO
        void OnItemClick(Object[] renglon);
    }

    //CONSTRUCTOR DE LA CLASE
    public RVA_PBO(Object[][] lista, int layout, RVA_staticOnItemClickListener listener, Context context) {
        super(lista, layout);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void muestra(View v, Object[] r) {
        texto(v, R.id.PBO_tv_Estado, r[4]);
        texto(v, R.id.PBO_tv_Pedido, "Pedido " + r[0]);
        texto(v, R.id.PBO_tv_Fecha, r[5]);
        texto(v, R.id.PBO_tv_Cliente, r[1]);
        texto(v, R.id.PBO_tv_Vendedor, r[2]);
        texto(v, R.id.PBO_tv_Partidas, partidas((Object[][]) r[3]));
        v.setOnClickListener(view -> listener.OnItemClick(r));
    }

    //UNA LINEA POR PARTIDA: SKU, DESCRIPCION, PEDIDO, FACTURADO, PENDIENTE, EXISTENCIA Y SURTIBLE
    private String partidas(Object[][] lineas) {
        StringBuilder texto = new StringBuilder();
        for (Object[] l : lineas) {
            texto.append(l[0]).append(" ").append(l[1]).append(context.getString(R.string.offline_pbo_partida, l[2], l[4], l[5], l[6], l[7])).append('\n');
        }
        return texto.toString().trim();
    }
}
