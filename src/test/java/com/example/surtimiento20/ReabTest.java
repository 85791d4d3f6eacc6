/*
 * Robolectric tests that walk the resupply screens: from the Inicio drawer to the ReabList
 * document list for one mode, then into a Resupply document or the RNuevoDocumento form, and
 * finally to the rows the server database holds. The helpers chain in that order: documents logs
 * in and opens the list, open clicks a row and builds the Resupply from the started intent, and
 * apply types a quantity and presses apply. The inicio field is the only shared state, and JUnit
 * gives each test a fresh instance, so every test logs in again.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.Reabastecimiento.RNuevoDocumento;
import com.example.surtimiento20.Reabastecimiento.ReabList;
import com.example.surtimiento20.Reabastecimiento.Resupply;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.ResultSet;

public class ReabTest extends AppTest {

    /**
     * Idling the main looper after setSelection runs the spinner's posted selection callback
     * before the test reads anything that depends on it.
     */
    private static void choose(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(ListView list, int position) {
        // A ListView creates no child rows until it is measured and laid out, so a fixed 1080 by
        // 4000 pixel pass forces them; getChildAt counts only rows that fit in that height, and
        // returns null beyond them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    private Inicio inicio;

    /**
     * From the drawer entry of a mode to its list of documents in the Matriz warehouse. The user logs
     * in once: a second log-in would open Inicio twice, once for the saved user and once late.
     */
    private ReabList documents(int entry, int mode) {
        if (inicio == null) inicio = drawer(R.id.nav_home, "jperez", "mf123");
        ((com.google.android.material.navigation.NavigationView) inicio.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
        Intent open = started();
        assertEquals(ReabList.class.getName(), open.getComponent().getClassName());
        // With a default of 0, a missing "Reab" extra fails every mode, since the tests use only
        // 1, 2 and 3.
        assertEquals(mode, open.getIntExtra("Reab", 0));
        ReabList list = Robolectric.buildActivity(ReabList.class, open).setup().get();
        // the warehouses in the order of their ids: Mayoreo, Matriz, Sucursal Norte, Tienda
        choose(list, R.id.SAlmacenes, 2);
        // Only the resupply mode, 1, has a second warehouse spinner to set.
        if (mode == 1) choose(list, R.id.SAlmacenes2, 3);
        return list;
    }

    private Resupply open(ReabList list, int reabID) {
        ListView documents = list.findViewById(R.id.listview);
        for (int i = 0; i < documents.getAdapter().getCount(); i++)
            if (text(item(documents, i), R.id.RL_ReabID).equals(String.valueOf(reabID))) item(documents, i).performClick();
        confirm();
        // The activity comes from whatever intent the confirmed click started, so the row must
        // exist or no Resupply is opened.
        Resupply r = Robolectric.buildActivity(Resupply.class, started()).setup().get();
        return r;
    }

    private static void apply(Resupply r, String quantity) {
        ((EditText) r.findViewById(R.id.Reab_ET_Cantidad)).setText(quantity);
        r.findViewById(R.id.Reab_Btn_Aplica).performClick();
    }

    private static java.util.Set<String> ids(ReabList list) {
        ListView documents = list.findViewById(R.id.listview);
        java.util.Set<String> ids = new java.util.HashSet<>();
        // A set drops duplicate ids and ignores row order, so the checks test only membership.
        for (int i = 0; i < documents.getAdapter().getCount(); i++) ids.add(text(item(documents, i), R.id.RL_ReabID));
        return ids;
    }

    @Test
    public void listsTheDocumentsOfEachMode() {
        ReabList supply = documents(R.id.reab_resupply, 1);
        assertTrue(ids(supply).contains("702"));
        // 703 and 705 belong to the scan and verification modes, so the resupply list must leave
        // them out.
        assertTrue(!ids(supply).contains("703") && !ids(supply).contains("705"));
        ListView rows = supply.findViewById(R.id.listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (text(item(rows, i), R.id.RL_ReabID).equals("702")) assertEquals("💪", text(item(rows, i), R.id.RL_Tipo));
        assertTrue(ids(documents(R.id.reab_scan, 2)).contains("703"));
        java.util.Set<String> verify = ids(documents(R.id.reab_verification, 3));
        assertTrue(verify.contains("705") && !verify.contains("702"));
    }

    @Test
    public void suppliesArticlesWithTheQuantityChecksAndFinishes() throws Exception {
        Resupply r = open(documents(R.id.reab_resupply, 1), 701);
        assertEquals("✅ 701", text(r.getWindow().getDecorView(), R.id.TV_ReabID));
        assertEquals(2, ((ListView) r.findViewById(R.id.Reab_LV_Articulos)).getAdapter().getCount());

        enter(r.findViewById(R.id.Reab_ET_SKU), "PINZ-8");
        assertEquals(View.VISIBLE, r.findViewById(R.id.Reab_LL_Articulo).getVisibility());
        assertEquals("3.0", text(r.getWindow().getDecorView(), R.id.Reab_TV_Restante));
        // The checks run in order: empty, then zero, then 5, which is more than the remaining 3.0
        // shown.
        apply(r, "");
        waitFor(() -> message(dialog()).equals("Es necesario ingresar una cantidad"));
        apply(r, "0");
        waitFor(() -> message(dialog()).equals("No puedes surtir esta cantidad"));
        apply(r, "5");
        waitFor(() -> message(dialog()).equals("No puedes surtir mas piezas de las que se te solicitaron"));
        // Applying exactly the remaining 3 closes the article panel, and the second row then shows
        // 4.00 supplied and 0.00 left.
        apply(r, "3");
        assertEquals(View.GONE, r.findViewById(R.id.Reab_LL_Articulo).getVisibility());
        ListView arts = r.findViewById(R.id.Reab_LV_Articulos);
        assertEquals("4.00", text(item(arts, 1), R.id.LA_TV_Reabastecido));
        assertEquals("0.00", text(item(arts, 1), R.id.LA_TV_Restante));

        // Finishing is refused while the other article is still unsupplied.
        r.findViewById(R.id.Reab_Btn_Termina).performClick();
        confirm();
        waitFor(() -> message(dialog()).equals("No se ha podido terminar el reabastecimiento. Surte todos los articulos"));

        // the hammer by its scanned barcode
        r.findViewById(R.id.Reab_Btn_cam).performClick();
        // The camera button starts an activity for a result; replaying its intent with RESULT_OK
        // and a SCAN_RESULT extra stands in for the scanner, and the barcode resolves to MART-16.
        Intent scan = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501000000016"));
        assertEquals("MART-16", text(r.getWindow().getDecorView(), R.id.Reab_TV_SKU));
        apply(r, "6");
        r.findViewById(R.id.Reab_Btn_Termina).performClick();
        confirm();
        // Once every article is supplied, confirming Termina closes the screen and moves the
        // document to stage "R".
        assertTrue(r.isFinishing());
        ResultSet rs = server("SELECT etapa FROM reabastecimientos WHERE reabid = 701");
        rs.next();
        assertEquals("R", rs.getString(1));
    }

    @Test
    public void verificationUsesItsOwnQueries() throws Exception {
        Resupply r = open(documents(R.id.reab_verification, 3), 704);
        enter(r.findViewById(R.id.Reab_ET_SKU), "MART-8");
        assertEquals("0.00", text(r.getWindow().getDecorView(), R.id.Reab_TV_Verificado));
        apply(r, "3");
        ResultSet rs = server("SELECT verificado, surtido FROM reab_articulos WHERE reabid = 704");
        rs.next();
        // Verification mode writes the applied 3 to both the verificado and surtido columns.
        assertEquals(3.0, rs.getDouble(1), 0.001);
        assertEquals(3.0, rs.getDouble(2), 0.001);
        r.findViewById(R.id.Reab_Btn_Termina).performClick();
        confirm();
        assertTrue(r.isFinishing());
    }

    @Test
    public void createsANewDocument() throws Exception {
        // A local login, so this test does not touch the cached inicio field.
        Inicio inicio = drawer(R.id.nav_home, "jperez", "mf123");
        ((com.google.android.material.navigation.NavigationView) inicio.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.reab_new, 0);
        RNuevoDocumento n = Robolectric.buildActivity(RNuevoDocumento.class, started()).setup().get();
        // Saving before a warehouse is chosen is rejected with a message.
        n.findViewById(R.id.btn_Guarda).performClick();
        waitFor(() -> message(dialog()).equals("Selecciona un almacén"));
        choose(n, R.id.SAlmacenes, 3);
        choose(n, R.id.SEscaneador, 2);
        ((EditText) n.findViewById(R.id.txt_Observaciones)).setText("Reposición de Juan's");
        n.findViewById(R.id.btn_Guarda).performClick();
        confirm();
        waitFor(() -> message(dialog()).equals("Se almaceno correctamente el reabastecimiento"));
        assertTrue(n.isFinishing());
        // The apostrophe in the observation is doubled, as SQL string literals require, to find
        // the saved row.
        ResultSet rs = server("SELECT almacenid, etapa, escaneador FROM reabastecimientos WHERE observaciones = 'Reposición de Juan''s'");
        assertTrue(rs.next());
        assertEquals("MF02", rs.getString(1));
        assertEquals("S", rs.getString(2));
        assertEquals("102", rs.getString(3));
    }

    @Test
    public void scanModeStoresScannedQuantitiesByTypedCode() throws Exception {
        ReabList list = documents(R.id.reab_scan, 2);
        // the one warehouse of the scan mode is the one the document's screen reads
        assertEquals("MF01", dataUser().getString(app.getString(R.string.AlmacenIDS), ""));
        Resupply r = open(list, 703);
        // Here the barcode is typed into the code field instead of scanned, and it resolves to
        // DESA-PH2.
        enter(r.findViewById(R.id.Reab_ET_Codigo), "7501000000023");
        assertEquals("DESA-PH2", text(r.getWindow().getDecorView(), R.id.Reab_TV_SKU));
        apply(r, "12");
        assertEquals(View.GONE, r.findViewById(R.id.Reab_LL_Articulo).getVisibility());
        // Scan mode records the 12 in the escaneado column of the document's article row.
        ResultSet rs = server("SELECT escaneado FROM reab_articulos WHERE reabid = 703");
        rs.next();
        assertEquals(12.0, rs.getDouble(1), 0.001);
    }
}
