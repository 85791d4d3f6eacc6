/*
 * Tests the inventory flow: from the drawer to the list of inventories, then to one inventory's
 * detail with a participant chosen, then into a count. In the count, articles are captured by SKU,
 * barcode, supplier code, description or location filter. Each next screen is built by hand from
 * the intent the previous one started. The helpers chain: detalle reaches the first inventory's
 * detail with "Juan Pérez" selected, articleDialog waits for the quantity dialog, and capture
 * fills it. Results are checked on screen and by querying the server's inventory tables directly.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.Inventarios.Inv_Conteos.Inv_Conteo;
import com.example.surtimiento20.Inventarios.Inventarios.Inv_Inventarios;
import com.example.surtimiento20.Inventarios.Inventarios.inv_Detalle_Inv;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

public class InventariosTest extends AppTest {

    /**
     * Polls until the list has an adapter with exactly rows items. A list holding more rows than
     * expected never satisfies the wait, just as one holding fewer.
     */
    private static RecyclerView filled(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** From the drawer to the first inventory's detail, with the participant Juan Pérez chosen. */
    private inv_Detalle_Inv detalle() {
        // Logs in as jperez and opens the drawer's inventory entry.
        Inicio inicio = drawer(R.id.inv_Inicio_, "jperez", "mf123");
        inicio.findViewById(R.id.inv_ini_btn_Inventario).performClick();
        Intent list = started();
        assertEquals(Inv_Inventarios.class.getName(), list.getComponent().getClassName());
        Inv_Inventarios inventarios = Robolectric.buildActivity(Inv_Inventarios.class, list).setup().get();
        // Two inventories are expected. The first is "Herramienta manual", and "C: 2" shows its
        // two counts.
        RecyclerView rv = filled(inventarios.getWindow().getDecorView(), R.id.inv_rv_Inventarios, 2);
        View first = row(rv, 0);
        assertEquals("Herramienta manual", text(first, R.id.inv_tv_NombreINV));
        assertEquals("C: 2", text(first, R.id.inv_tv_Conteos));
        first.performClick();
        inv_Detalle_Inv d = Robolectric.buildActivity(inv_Detalle_Inv.class, started()).setup().get();
        // The detail loads asynchronously; the header reading "InvID:1" marks that inventory 1 is
        // on screen.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.inv_det_tv_INVID).equals("InvID:1"));
        assertEquals("🛠", text(d.getWindow().getDecorView(), R.id.tv_InvEstatus));
        Spinner participantes = d.findViewById(R.id.inv_det_sp_Participantes);
        // The spinner holds 3 entries with "Juan Pérez" at position 1. After selecting him, the
        // main looper is idled so the selection listener runs before the next check.
        waitFor(() -> participantes.getAdapter() != null && participantes.getAdapter().getCount() == 3);
        assertEquals("Juan Pérez", participantes.getAdapter().getItem(1));
        participantes.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the participant's counts are on screen before anything else is chosen
        filled(d.getWindow().getDecorView(), R.id.inv_rv_Inventarios, 2);
        return d;
    }

    /**
     * The latest dialog may also be a plain message. Requiring the quantity field and a showing
     * dialog picks out the article's capture dialog.
     */
    private static AlertDialog articleDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_FD_Cantidad) != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks the first location option, then types the quantity. For PINZ-8 that first location is
     * stored as "B-02-01" in the capture test below.
     */
    private static void capture(AlertDialog d, String quantity) {
        RadioGroup ubicaciones = d.findViewById(R.id.RG_Ubica);
        ubicaciones.getChildAt(0).performClick();
        enter(d.findViewById(R.id.et_FD_Cantidad), quantity);
    }

    @Test
    public void withoutThePermissionInventoriesStayClosed() {
        // a password with an apostrophe logs in and asks for the permission as typed
        Inicio inicio = drawer(R.id.inv_Inicio_, 3, "lruiz", "aru'456");
        inicio.findViewById(R.id.inv_ini_btn_Inventario).performClick();
        // The refusal names the missing permission, 28, and nothing is started.
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 28"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void showsCountsAndDifferencesPerParticipant() {
        inv_Detalle_Inv d = detalle();
        View root = d.getWindow().getDecorView();
        RecyclerView conteos = filled(root, R.id.inv_rv_Inventarios, 2);
        // The first count has status "A" and the second "P"; the second is the one that only warns
        // further down.
        assertEquals("A", text(row(conteos, 0), R.id.inv_tv_Estatus));
        assertEquals("P", text(row(conteos, 1), R.id.inv_tv_Estatus));

        TabLayout tabs = d.findViewById(R.id.PV_TL_Resumen);
        // Tab 1 shows the differences: a single line, difference 501.
        tabs.getTabAt(1).select();
        RecyclerView diferencias = filled(root, R.id.inv_rv_Inventarios_Dif, 1);
        assertEquals("501", text(row(diferencias, 0), R.id.tv_DiferenciaID));

        // a count that is not open only warns
        tabs.getTabAt(0).select();
        row(filled(root, R.id.inv_rv_Inventarios, 2), 1).performClick();
        waitFor(() -> message(dialog()).equals("Conteo 2 no Disponible para su acceso"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void countsAnArticleFoundBySkuAndChecksTheQuantity() throws Exception {
        inv_Detalle_Inv d = detalle();
        // Row 0 is count 1, which holds 4 article lines.
        row(filled(d.getWindow().getDecorView(), R.id.inv_rv_Inventarios, 2), 0).performClick();
        Inv_Conteo c = Robolectric.buildActivity(Inv_Conteo.class, started()).setup().get();
        View root = c.getWindow().getDecorView();
        assertEquals("CONTEO 1", text(root, R.id.inv_tv_Tit_Conteo));
        filled(root, R.id.PV_RV_A_Articulos, 4);

        // Entering a SKU opens the article's capture dialog directly, with no list row to tap.
        enter(c.findViewById(R.id.PV_ET_A_sku), "PINZ-8");
        AlertDialog article = articleDialog();
        assertEquals("PINZ-8", text(article.getWindow().getDecorView(), R.id.tv_pad_SKU));
        // A decimal quantity is refused with "No aplica decimales", and the accept button stays
        // hidden until a whole number is typed.
        capture(article, "2.5");
        waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("No aplica decimales"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(article.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility() != View.VISIBLE);

        // Replacing the text with the whole number 11 in the same field brings the accept button
        // back.
        enter(article.findViewById(R.id.et_FD_Cantidad), "11");
        assertEquals(View.VISIBLE, article.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility());
        article.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> "Articulo Almacenado".equals(ShadowToast.getTextOfLatestToast()));
        ResultSet rs = server("SELECT cantidad, ubicacion FROM inv_capturas WHERE conteo_id = 11 AND inventario_articulo_id = 103 AND participante_id = 101");
        assertTrue(rs.next());
        assertEquals(11.0, rs.getDouble(1), 0.001);
        assertEquals("B-02-01", rs.getString(2));

        // the earlier counts of a line and the participant's history
        enter(c.findViewById(R.id.PV_ET_A_sku), "DESA-PH2");
        RecyclerView earlier = articleDialog().findViewById(R.id.PV_RV_A_Articulos);
        waitFor(() -> earlier.getAdapter() != null && earlier.getAdapter().getItemCount() >= 1);
        assertEquals("María López", text(row(earlier, 0), R.id.tv_Quien));
        articleDialog().findViewById(R.id.PA_btn_CancelaCantidad).performClick();
        // The history of this participant shows the 11 just captured as "11.0" in its first row.
        c.findViewById(R.id.inv_det_BTN_Historico).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.PV_RV_A_Articulos) != null
                && ((RecyclerView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.PV_RV_A_Articulos)).getAdapter() != null);
        RecyclerView history = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.PV_RV_A_Articulos);
        assertTrue(history.getAdapter().getItemCount() >= 1);
        assertEquals("11.0", text(row(history, 0), R.id.tv_Cantidad));
    }

    @Test
    public void recountsADifferenceAndConfirmsTheLine() throws Exception {
        inv_Detalle_Inv d = detalle();
        ((TabLayout) d.findViewById(R.id.PV_TL_Resumen)).getTabAt(1).select();
        row(filled(d.getWindow().getDecorView(), R.id.inv_rv_Inventarios_Dif, 1), 0).performClick();
        // A difference row opens the same count screen in differences mode, titled "DIFERENCIAS "
        // with a trailing space, listing 2 lines.
        Inv_Conteo c = Robolectric.buildActivity(Inv_Conteo.class, started()).setup().get();
        View root = c.getWindow().getDecorView();
        assertEquals("DIFERENCIAS ", text(root, R.id.inv_tv_Tit_Conteo));
        RecyclerView lines = filled(root, R.id.PV_RV_A_Articulos, 2);
        row(lines, 0).performClick();
        AlertDialog article = articleDialog();
        // In this mode the capture dialog also shows the button that confirms the line.
        assertEquals(View.VISIBLE, article.findViewById(R.id.inv_BTN_ConfirmarPartida).getVisibility());
        // The SKU is read from the dialog, so the server check below follows whichever article is
        // listed first.
        String sku = text(article.getWindow().getDecorView(), R.id.tv_pad_SKU);
        capture(article, "7");
        article.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> "Articulo Almacenado".equals(ShadowToast.getTextOfLatestToast()));
        // Recounting keeps both lines listed, and the first one now shows the recount "7.0".
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && text(row(lines, 0), R.id.inv_TV_Cantidad).equals("7.0"));

        row(lines, 0).performClick();
        articleDialog().findViewById(R.id.inv_BTN_ConfirmarPartida).performClick();
        // Confirming removes the line from the list, so it drops from 2 lines to 1.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // The difference is found through its inventory line and the article's SKU. It must hold
        // the recount 7 and be marked confirmed.
        ResultSet rs = server("SELECT da.recuento, da.confirmado FROM inv_diferencia_articulos da JOIN inv_articulos ia"
                + " ON ia.inventario_articulo_id = da.inventario_articulo_id JOIN articulos a ON a.articuloid = ia.articuloid"
                + " WHERE a.clavearticulo = '" + sku + "'");
        assertTrue(rs.next());
        assertEquals(7.0, rs.getDouble(1), 0.001);
        assertTrue(rs.getBoolean(2));
    }

    @Test
    public void filtersTheCountLinesAndFindsByBarcodeOrSupplierCode() {
        inv_Detalle_Inv d = detalle();
        row(filled(d.getWindow().getDecorView(), R.id.inv_rv_Inventarios, 2), 0).performClick();
        Inv_Conteo c = Robolectric.buildActivity(Inv_Conteo.class, started()).setup().get();
        View root = c.getWindow().getDecorView();
        filled(root, R.id.PV_RV_A_Articulos, 4);

        ((android.widget.CheckBox) c.findViewById(R.id.cb_FiltroNoContado)).setChecked(true);
        RecyclerView lines = c.findViewById(R.id.PV_RV_A_Articulos);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        // The "not counted" filter leaves fewer than the 4 lines, and every line kept shows a
        // quantity of "0.0".
        assertTrue(lines.getAdapter().getItemCount() < 4);
        for (int i = 0; i < lines.getAdapter().getItemCount(); i++)
            assertEquals("0.0", text(row(lines, i), R.id.inv_TV_Cantidad));
        ((android.widget.CheckBox) c.findViewById(R.id.cb_FiltroNoContado)).setChecked(false);
        filled(root, R.id.PV_RV_A_Articulos, 4);

        enter(c.findViewById(R.id.PV_ET_A_Descrip), "martillo");
        // The description "martillo" matches 2 of the 4 lines; the clear button brings all 4 back.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        c.findViewById(R.id.pv_btn_borraDescrip).performClick();
        filled(root, R.id.PV_RV_A_Articulos, 4);

        android.widget.AutoCompleteTextView ubicacion = c.findViewById(R.id.ACP_Ubica);
        waitFor(() -> ubicacion.getAdapter() != null && ubicacion.getAdapter().getCount() > 0);
        // Robolectric shows no dropdown, so the text is set and the item listener is called for
        // position 0, as a tap on the suggestion would. Location A-01-02 holds only DESA-PH2.
        ubicacion.setText("A-01-02");
        ubicacion.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        // The SKU text carries a two-character prefix before the article code, which substring(2)
        // skips.
        assertEquals("DESA-PH2", text(row(lines, 0), R.id.inv_tv_SKU).substring(2));

        // A barcode opens the capture dialog of its article, MART-8.
        enter(c.findViewById(R.id.PV_ET_A_CodigoB), "7501000000054");
        assertEquals("MART-8", text(articleDialog().getWindow().getDecorView(), R.id.tv_pad_SKU));
        articleDialog().findViewById(R.id.PA_btn_CancelaCantidad).performClick();

        // the supplier code field keeps the keys typed before Enter
        EditText proveedor = c.findViewById(R.id.PV_ET_A_Cprovedor);
        proveedor.setText("TR-MART-16");
        // A Shift key press before Enter must not disturb the typed code. Enter then looks up
        // TR-MART-16 and opens MART-16.
        proveedor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        proveedor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("MART-16", text(articleDialog().getWindow().getDecorView(), R.id.tv_pad_SKU));
    }
}
