package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.example.surtimiento20.Entregas.UI.ME01_Entrega_Principal.Entregas_Principal;
import com.example.surtimiento20.Inicio.Inicio;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
