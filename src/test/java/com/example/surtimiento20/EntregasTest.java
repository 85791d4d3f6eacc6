package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Models.*;
import com.example.surtimiento20.Entregas.UI.ME01_Entrega_Principal.Entregas_Principal;
import com.example.surtimiento20.Entregas.UI.ME02_Entregas_Clientes.Entregas_Clientes_Principal;
import com.example.surtimiento20.Entregas.UI.Update.Entregas_Update;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Customers;
import com.example.surtimiento20.Inicio.Inicio;

import java.sql.ResultSet;
import java.util.Date;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EntregasTest extends AppTest {

    @Test
    public void deliveriesOpenWithTheirPermission() {
        Inicio inicio = drawer(R.id.entregas_Inicio, "jperez", "mf123");
        assertEquals("Entregas Movil", inicio.getSupportActionBar().getTitle().toString());
        inicio.findViewById(R.id.ENT_BTN_Inicia).performClick();
        Intent i = started();
        assertEquals(Entregas_Principal.class.getName(), i.getComponent().getClassName());
        Robolectric.buildActivity(Entregas_Principal.class, i).setup();
    }

    @Test
    public void withoutThePermissionTheButtonLocks() {
        Inicio inicio = drawer(R.id.entregas_Inicio, "mlopez", "mf456");
        inicio.findViewById(R.id.ENT_BTN_Inicia).performClick();
        assertFalse(inicio.findViewById(R.id.ENT_BTN_Inicia).isEnabled());
        // nor may this user download a route (permission 5362)
        Robolectric.buildActivity(Entregas_Principal.class).setup().get().findViewById(R.id.btn_OL_Actualiza).performClick();
        assertTrue(message(dialog()).contains("5362"));
    }

    @Test
    public void theRouteMenuShowsTheActiveRouteAndTheDownloadAsksForItsPermission() {
        loginOk(1, "jperez", "mf123");
        Entregas_Principal menu = Robolectric.buildActivity(Entregas_Principal.class).setup().get();
        assertEquals("0/0", ((TextView) menu.findViewById(R.id.TV_ItinerarioV)).getText().toString());
        assertEquals(app.getString(R.string.T_No_Info_DP),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.Toast_TV_Sub_Tittle)).getText().toString());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new Realm_Entrtegas_Rutas(1, 1, "MF01", 7, "RUTA NORTE", "", "", 1, "U-12", null, 1, new Date(), null, null,
                false, 900, null));
        realm.commitTransaction();
        Entregas_Principal withRoute = Robolectric.buildActivity(Entregas_Principal.class).setup().get();
        assertEquals("RUTA NORTE", ((TextView) withRoute.findViewById(R.id.ENT_TV_Ruta)).getText().toString());
        assertEquals("U-12", ((TextView) withRoute.findViewById(R.id.ENT_TV_NumeroE)).getText().toString());

        // downloading a route needs permission 5362 on the server
        withRoute.findViewById(R.id.btn_OL_Actualiza).performClick();
        assertEquals(Entregas_Update.class.getName(), started().getComponent().getClassName());
    }

    /** Frees every route on the server, takes RUTA NORTE and downloads it; returns the customer list's intent. */
    protected Intent download() throws Exception {
        server("UPDATE entregas SET estatus = 100 WHERE estatus <> 100 RETURNING 1");
        loginOk(1, "jperez", "mf123");
        Entregas_Update update = Robolectric.buildActivity(Entregas_Update.class).setup().get();
        update.findViewById(R.id.Delivery_btn_update_Rute).performClick();
        RecyclerView routes = update.findViewById(R.id.Delivery_rv_Routes);
        waitFor(() -> routes.getAdapter() != null);
        row(routes, 0).performClick();
        assertTrue(message(dialog()).contains("RUTA NORTE"));
        confirm();
        return started();
    }

    /** A count of the stand-in. */
    protected static int count(String sql) throws Exception {
        ResultSet rs = server(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void aRouteIsTakenDownloadedAndCancelled() throws Exception {
        assertEquals(Entregas_Clientes_Principal.class.getName(), download().getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Realm_Entregas_Facturas.class).findAll().size());
        assertEquals(3, realm.where(Realm_Entregas_OrdenesEmbarque.class).findAll().size());
        assertEquals(3, realm.where(Realm_Entregas_Paquetes.class).findAll().size());
        assertEquals(2, realm.where(Realm_GEN_Customers.class).findAll().size());
        assertEquals(4, realm.where(Realm_Entregas_Articulos.class).findAll().size());
        assertEquals(5, realm.where(Realm_Entregas_Incidencia.class).findAll().size());
        Realm_Entrtegas_Rutas route = realm.where(Realm_Entrtegas_Rutas.class).findFirst();
        assertEquals("RUTA NORTE", route.getNombreRuta());
        assertEquals(1, count("SELECT count(*) FROM entregas WHERE estatus = 1 AND entregasid = " + route.getEmbarqueID_SQL()));

        // the taken route is no longer offered; with a route in progress the screen offers its cancellation
        Entregas_Update update = Robolectric.buildActivity(Entregas_Update.class).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.delivery_CL_Routes).getVisibility());
        update.findViewById(R.id.EF_BTN_CancelarRuta).performClick();
        assertTrue(update.isFinishing());
        assertEquals(0, realm.where(Realm_Entrtegas_Rutas.class).findAll().size());
        assertEquals(1, count("SELECT count(*) FROM entregas WHERE estatus = 100 AND entregasid = " + route.getEmbarqueID_SQL()));
    }
}
