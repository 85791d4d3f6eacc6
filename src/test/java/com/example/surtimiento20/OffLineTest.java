package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.OffLine.ui.OL_Carga.OL_Carga_Pedidos;
import com.example.surtimiento20.OffLine.ui.OL_Cotiza.OL_Cotizador;
import com.example.surtimiento20.OffLine.ui.OL_Cotiza.OL_Mini_Cotizador;
import com.example.surtimiento20.OffLine.ui.OL_Factura.OL_Facturas_Principal;
import com.example.surtimiento20.OffLine.ui.OL_ListaPagos.OL_ListasPagos;
import com.example.surtimiento20.OffLine.ui.OL_ListaPedidos.OL_ListaPedidos;
import com.example.surtimiento20.OffLine.ui.OL_ListaVisitas.OL_Agenda;
import com.example.surtimiento20.OffLine.ui.OL_ListaVisitas.OL_ListaVisitas;
import com.example.surtimiento20.OffLine.ui.OL_Pedido.OL_Pedido_PedidoEscaner;
import com.example.surtimiento20.OffLine.ui.Update.offline_Update;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Facturas;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PBO;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OffLineTest extends AppTest {

    @Test
    public void theOfflineMenuOpensEachScreen() {
        Inicio inicio = drawer(R.id.nav_Pedidos_Ofline, "jperez", "mf123");
        // the lists read the downloaded clients
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new Realm_PO_Clientes(7, 101, "FERRETERIA LUNA", 1, false, 0, 1, "", "", 5000.0, 0.0, 30, true));
        realm.commitTransaction();
        assertEquals(app.getString(R.string.menu_offline), inicio.getSupportActionBar().getTitle().toString());
        Object[][] screens = {{R.id.OM_btn_Actualiza, offline_Update.class}, {R.id.OM_btn_Pedidos, OL_ListaPedidos.class},
                {R.id.OM_btn_Visitas, OL_ListaVisitas.class}, {R.id.OM_btn_Agenda, OL_Agenda.class},
                {R.id.OM_btn_Facturas, OL_Facturas_Principal.class}, {R.id.OM_btn_Pagos, OL_ListasPagos.class},
                {R.id.OM_btn_Cotizador, OL_Cotizador.class}, {R.id.OM_btn_MiniCotizador, OL_Mini_Cotizador.class},
                {R.id.OM_btn_Escaner, OL_Pedido_PedidoEscaner.class}, {R.id.OM_btn_Carga, OL_Carga_Pedidos.class}};
        for (Object[] s : screens) {
            inicio.findViewById((int) s[0]).performClick();
            Intent i = started();
            assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[1], i).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            screen.finish();
        }
    }

    @Test
    public void theFirstDownloadTakesTheServerNumbersThenAFullDownloadFillsEverySection() throws Exception {
        loginOk(1, "jperez", "mf123");
        Intent i = new Intent(app, offline_Update.class);
        offline_Update update = Robolectric.buildActivity(offline_Update.class, i).setup().get();
        Realm realm = Realm.getDefaultInstance();
        // no local order, then no local visit yet: each takes the server's next number and asks to restart
        update.findViewById(R.id.ou_btn_update).performClick();
        assertEquals(app.getString(R.string.OffLine_MensajeSalidaActualiza), message(dialog()));
        assertEquals(1, realm.where(Realm_PO_PedidosLocal.class).equalTo("ID", 1).findAll().size());
        dialog().dismiss();
        update.findViewById(R.id.ou_btn_update).performClick();
        assertEquals(1, realm.where(Realm_PO_Visita.class).findAll().size());
        dialog().dismiss();

        update.findViewById(R.id.ou_btn_update).performClick();
        waitFor(() -> update.findViewById(R.id.ou_btn_Aceptar).getVisibility() == View.VISIBLE);
        assertEquals(5, realm.where(Realm_GEN_Articles.class).findAll().size());
        assertEquals(10, realm.where(Realm_GEN_Articles_Price.class).findAll().size());
        assertEquals(3, realm.where(Realm_PO_Clientes.class).findAll().size());
        assertEquals(2, realm.where(Realm_PO_Facturas.class).findAll().size());
        assertEquals(1, realm.where(Realm_PO_Promociones.class).findAll().size());
        assertEquals(2, realm.where(Realm_PO_Itinerario.class).findAll().size());
        // other tests deliver store sales, so the back orders are counted on the server
        java.sql.ResultSet pbo = server("SELECT count(*) FROM offline_bd_recuperapbo(1, 101)");
        pbo.next();
        assertEquals(pbo.getInt(1), realm.where(Realm_PO_PBO.class).findAll().size());
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault()).format(new java.util.Date());
        assertEquals(today, app.getSharedPreferences(app.getString(R.string.sp_Pedidos), 0)
                .getString(app.getString(R.string.sp_ConfirmaFechaActualizado), ""));

        // a second full download on the same day asks first
        offline_Update again = Robolectric.buildActivity(offline_Update.class, i).setup().get();
        again.findViewById(R.id.ou_btn_update).performClick();
        assertEquals(app.getString(R.string.OffLine_VolverActualizar), message(dialog()));
    }
}
