package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.Tienda.Entregas.Tienda_Entregas_Detalle;
import com.example.surtimiento20.Tienda.Entregas.Tienda_Entregas_Principal;
import com.example.surtimiento20.Tienda.VentaP.MenuP.Tienda_Menu_Principal;
import com.example.surtimiento20.Tienda.VentaP.Tienda_Ventas_Cotizador;
import com.example.surtimiento20.Tienda.VentaP.Tienda_Ventas_Principal;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

public class TiendaTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static RecyclerView filled(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog articleDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_FD_Cantidad) != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Tienda_Menu_Principal menu() {
        Inicio inicio = drawer(R.id.tienda_inicio_ventas_, "jperez", "mf123");
        assertEquals("Punto de venta", inicio.getSupportActionBar().getTitle().toString());
        inicio.findViewById(R.id.PV_btn_Inicia).performClick();
        Intent next = started();
        assertEquals(Tienda_Menu_Principal.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Tienda_Menu_Principal.class, next).setup().get();
    }

    @Test
    public void withoutThePermissionsTheStoreStaysClosed() {
        Inicio inicio = drawer(R.id.tienda_inicio_ventas_, "mlopez", "mf456");
        inicio.findViewById(R.id.PV_btn_Inicia).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 10201"));
        dialog().dismiss();
        inicio.findViewById(R.id.PV_btn_Inicia_Entregas).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 10202"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void theMenuListsTheSellersSalesAndOpensThem() {
        Tienda_Menu_Principal m = menu();
        RecyclerView ventas = filled(root(m), R.id.PV_RV_ListaVentas, 4);
        assertEquals("5001.- FERRETERIA EL CLAVO", text(row(ventas, 3), R.id.TM_TV_Venta));
        assertEquals("🛒", text(row(ventas, 3), R.id.TM_TV_Estatus));
        assertEquals("💵", text(row(ventas, 2), R.id.TM_TV_Estatus));

        row(ventas, 3).performClick();
        confirm();
        assertEquals(Tienda_Ventas_Principal.class.getName(), started().getComponent().getClassName());
        assertEquals(5001, app.getSharedPreferences(app.getString(R.string.Sh_Pref_Tienda), 0).getInt(app.getString(R.string.VentaIDT), 0));

        m.findViewById(R.id.PV_btn_NuevoPedido).performClick();
        assertEquals(Tienda_Ventas_Principal.class.getName(), started().getComponent().getClassName());
        assertEquals(0, app.getSharedPreferences(app.getString(R.string.Sh_Pref_Tienda), 0).getInt(app.getString(R.string.VentaIDT), -1));

        m.findViewById(R.id.PV_BTN_Cotizador).performClick();
        assertEquals(Tienda_Ventas_Cotizador.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aQuoteOpensByNumberWhileValid() {
        Tienda_Menu_Principal m = menu();
        m.findViewById(R.id.PV_BTN_Cotizacion).performClick();
        AlertDialog quote = dialog();
        enter(quote.findViewById(R.id.pv_et_Cotizacionid), "5006");
        assertTrue(text(quote.getWindow().getDecorView(), R.id.pv_tv_DiasVigencia).startsWith("Expiro el "));
        assertTrue(quote.findViewById(R.id.pv_btn_IniciaCotiza).getVisibility() != View.VISIBLE);
        enter(quote.findViewById(R.id.pv_et_Cotizacionid), "5003");
        assertEquals("FERRETERIA EL CLAVO", text(quote.getWindow().getDecorView(), R.id.pv_tv_ClienteC));
        assertEquals(View.VISIBLE, quote.findViewById(R.id.pv_btn_IniciaCotiza).getVisibility());
        quote.findViewById(R.id.pv_btn_IniciaCotiza).performClick();
        confirm();
        assertEquals(Tienda_Ventas_Principal.class.getName(), started().getComponent().getClassName());
        assertEquals(5003, app.getSharedPreferences(app.getString(R.string.Sh_Pref_Tienda), 0).getInt(app.getString(R.string.VentaIDT), 0));
    }
}
