package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.example.surtimiento20.Entregas.UI.ME01_Entrega_Principal.Entregas_Principal;
import com.example.surtimiento20.Entregas.Models.Realm_Entrtegas_Rutas;
import com.example.surtimiento20.Inicio.Inicio;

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

        // downloading a route needs permission 5362 on the server, which this user lacks
        withRoute.findViewById(R.id.btn_OL_Actualiza).performClick();
        assertTrue(message(dialog()).contains("5362"));
    }
}
