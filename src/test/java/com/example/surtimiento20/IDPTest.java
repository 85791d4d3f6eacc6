/*
 * Robolectric tests for the product identification screens, which are reached from the
 * identification section of Inicio's drawer. Each screen test logs in through that section,
 * presses a button and checks which activity the resulting intent names. It then builds that
 * activity from the same intent, selects a warehouse, and drives its views. Results are checked
 * through view text, toasts, dialogs and, for the location change, a query against the server's
 * existencias table. That table row is shared state between runs, so the last test reads it before
 * changing it.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.IDP.Acomodo_Cambio_Ubicaciones;
import com.example.surtimiento20.IDP.Acomodo_Clasifica_Producto;
import com.example.surtimiento20.IDP.Acomodo_IdentificacionProduct;
import com.example.surtimiento20.Inicio.Inicio;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

public class IDPTest extends AppTest {

    /**
     * Uses the "Matriz" warehouse by default.
     */
    private <T extends Activity> T open(Class<T> screen, int button) {
        return open(screen, button, "Matriz");
    }

    /**
     * Logs in as a user who holds the permissions and asserts the section title. It then clicks
     * the button and checks that the started intent targets the requested screen. The activity is
     * built from that intent, so it receives whatever extras Inicio put in it.
     */
    private <T extends Activity> T open(Class<T> screen, int button, String warehouse) {
        Inicio inicio = drawer(R.id.inicio_IDP, "jperez", "mf123");
        assertEquals("Identificación de productos", inicio.getSupportActionBar().getTitle().toString());
        inicio.findViewById(button).performClick();
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        Spinner almacenes = a.findViewById(R.id.SAlmacenes);
        // Selects the adapter item equal to the warehouse name. If nothing matches, the spinner
        // keeps its initial selection; if several match, the last one wins.
        for (int i = 0; i < almacenes.getAdapter().getCount(); i++)
            if (warehouse.equals(almacenes.getAdapter().getItem(i))) almacenes.setSelection(i);
        // Runs work posted by the spinner's selection listener before the test touches the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void withoutThePermissionTheScreensStayClosed() {
        Inicio inicio = drawer(R.id.inicio_IDP, "mlopez", "mf456");
        inicio.findViewById(R.id.BTN_Inicia_Acomodo).performClick();
        assertEquals("No cuentas con el permiso \n\n Permiso ID: 522", message(dialog()));
        dialog().dismiss();
        inicio.findViewById(R.id.btn_Inicia_Sur).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 24"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void classificationOpensWithTheIdentificationPermission() {
        Inicio inicio = drawer(R.id.inicio_IDP, "jperez", "mf123");
        inicio.findViewById(R.id.BTN_Clasifica).performClick();
        assertEquals(Acomodo_Clasifica_Producto.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void identifiesAProductBySkuAndByScan() {
        Acomodo_IdentificacionProduct a = open(Acomodo_IdentificacionProduct.class, R.id.BTN_Inicia_Acomodo);
        enter(a.findViewById(R.id.ET_Acomodo_SKU), "pinz-8");
        waitFor(() -> text(a, R.id.TV_A_Titulo).equals("PINZ-8"));
        assertEquals("PINZA DE ELECTRICISTA 8\"", text(a, R.id.TV_Acomodo_Descrip));
        assertEquals("Existencias: 12.00", text(a, R.id.TV_Acomodo_Exist));
        assertEquals("B-02-01", text(a, R.id.LA_UP));
        assertTrue(((CheckBox) a.findViewById(R.id.CB_AcomodoActivo)).isChecked());

        a.findViewById(R.id.Acomodo_Camara).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501000000016"));
        waitFor(() -> text(a, R.id.TV_A_Titulo).equals("MART-16"));
        assertEquals("B-02-02", text(a, R.id.LA_UA));
        assertEquals(View.VISIBLE, a.findViewById(R.id.IV_AcomodoImagen).getVisibility());

        enter(a.findViewById(R.id.ET_Acomodo_SKU), "NOEXISTE");
        waitFor(() -> "No Encontrado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.TV_A_Titulo));
    }

    @Test
    public void theDescriptionSearchKeepsToTheWarehousesStock() {
        // Searching "martillo" in "Sucursal Norte" must list exactly one article.
        Acomodo_Cambio_Ubicaciones a = open(Acomodo_Cambio_Ubicaciones.class, R.id.btn_Inicia_Sur, "Sucursal Norte");
        a.findViewById(R.id.RB_Desc).performClick();
        enter(a.findViewById(R.id.ET_Acomodo_SKU), "martillo");
        RecyclerView list = a.findViewById(R.id.PA_rv_Articulos);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void changesTheMainLocationOfAProductFoundByDescription() throws Exception {
        Acomodo_Cambio_Ubicaciones a = open(Acomodo_Cambio_Ubicaciones.class, R.id.btn_Inicia_Sur);
        a.findViewById(R.id.RB_Desc).performClick();
        RecyclerView list = a.findViewById(R.id.PA_rv_Articulos);
        // a word with an apostrophe is searched as typed: nothing matches
        enter(a.findViewById(R.id.ET_Acomodo_SKU), "martillo d'una");
        assertEquals(0, list.getAdapter().getItemCount());
        enter(a.findViewById(R.id.ET_Acomodo_SKU), "martillo una");
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure and layout make the layout manager create row views; without them
        // findViewByPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        waitFor(() -> text(a, R.id.TV_A_Titulo3).equals("MART-16"));
        // Reads the stored main location so the test works whatever an earlier run left there.
        ResultSet rs = server("SELECT ubicacion_p FROM existencias WHERE almacenid = 'MF01' AND articuloid = 1");
        rs.next();
        assertEquals(rs.getString(1), text(a, R.id.LA_UP));
        // Picks the other of the two locations, for example stored "B-02-02" gives destino
        // "B-02-01".
        String destino = rs.getString(1).equals("B-02-02") ? "B-02-01" : "B-02-02";

        // the taps on the suggestions: an alternate location alone is not saved over the main one
        java.lang.reflect.Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        // The private popup is reached so a suggestion can be clicked as a user would; setText
        // alone only filters the list.
        popup.setAccessible(true);
        AutoCompleteTextView alterna = a.findViewById(R.id.SUbicaA);
        alterna.setText("B-02");
        // Filtering finishes asynchronously; "B-02" should yield the two suggestions B-02-01 and
        // B-02-02.
        waitFor(() -> alterna.getAdapter().getCount() == 2);
        alterna.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.ListPopupWindow) popup.get(alterna)).performItemClick(0);
        a.findViewById(R.id.acomodo_Camara3).performClick();
        assertEquals("Selecciona la ubicación principal", message(dialog()));
        dialog().dismiss();

        AutoCompleteTextView nueva = a.findViewById(R.id.SUbicaP);
        nueva.setText("B-02");
        waitFor(() -> nueva.getAdapter().getCount() == 2);
        nueva.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.ListPopupWindow) popup.get(nueva)).performItemClick(destino.equals("B-02-01") ? 0 : 1);
        assertEquals(destino, nueva.getText().toString());
        // The save button must be visible once a main location is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.acomodo_Camara3).getVisibility());
        a.findViewById(R.id.acomodo_Camara3).performClick();
        assertEquals("Modificación Correcta", ShadowToast.getTextOfLatestToast());
        assertEquals(destino, text(a, R.id.LA_UP));
        // Queries the server again to prove that the change was stored, not just shown.
        rs = server("SELECT ubicacion_p FROM existencias WHERE almacenid = 'MF01' AND articuloid = 1");
        rs.next();
        assertEquals(destino, rs.getString(1));
    }
}
