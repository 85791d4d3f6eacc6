/*
 * Drives the store screens: the sales menu, a sale's capture screen, the price checker and store
 * deliveries, each reached from the start screen as a logged-in user. Helpers open the menu, find
 * a sale's row by its number, open an existing or new sale and run an article search. Each helper
 * waits for the asynchronous lists and dialogs to fill. The tests cover permission refusals,
 * opening sales and quotes, capturing and confirming a sale, and the article dialog's quantity
 * checks. They also cover cancelling with a reason, a price check that stores nothing, and a
 * delivery finished partly and then fully, checking the server tables afterwards.
 */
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

/**
 * Uses sales 5001 to 5006 and clients 1001 and 1002 already on the server, and asserts their exact
 * names, statuses and prices.
 */
public class TiendaTest extends AppTest {

    /**
     * The decor view holds the whole window, so lookups through it reach any view of the activity.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Returns the RecyclerView only once its adapter reports exactly the given count. A count of
     * zero lets a caller wait for a list to empty.
     */
    private static RecyclerView filled(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The article dialog is recognized by its et_FD_Cantidad field and must be showing, so a
     * dismissed or unrelated dialog is not returned. The delivery line dialog uses
     * et_FD_Cantidades instead.
     */
    private static AlertDialog articleDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_FD_Cantidad) != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Opens the point-of-sale section as a user with store permissions and checks its title. It
     * then presses the start button and builds the sales menu from the started intent.
     */
    private Tienda_Menu_Principal menu() {
        Inicio inicio = drawer(R.id.tienda_inicio_ventas_, "jperez", "mf123");
        assertEquals("Punto de venta", inicio.getSupportActionBar().getTitle().toString());
        inicio.findViewById(R.id.PV_btn_Inicia).performClick();
        Intent next = started();
        assertEquals(Tienda_Menu_Principal.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Tienda_Menu_Principal.class, next).setup().get();
    }

    /**
     * A user without store permissions is refused at each start button with a message ending in
     * the missing permission ID, and no activity starts.
     */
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

    /**
     * Sale 5002 shows the paid mark and 5003 another mark. Opening a sale stores its ID under
     * VentaIDT in the store preferences, while a new order stores 0 there. The second read
     * defaults to -1, so a missing key would fail and the 0 must really have been written.
     */
    @Test
    public void theMenuListsTheSellersSalesAndOpensThem() {
        Tienda_Menu_Principal m = menu();
        View paid = sale(m, 5002);
        assertEquals("5002.- Juan Público", text(paid, R.id.TM_TV_Venta));
        assertEquals("💵", text(paid, R.id.TM_TV_Estatus));
        assertEquals("📈️", text(sale(m, 5003), R.id.TM_TV_Estatus));

        paid.performClick();
        confirm();
        assertEquals(Tienda_Ventas_Principal.class.getName(), started().getComponent().getClassName());
        assertEquals(5002, app.getSharedPreferences(app.getString(R.string.Sh_Pref_Tienda), 0).getInt(app.getString(R.string.VentaIDT), 0));

        m.findViewById(R.id.PV_btn_NuevoPedido).performClick();
        assertEquals(Tienda_Ventas_Principal.class.getName(), started().getComponent().getClassName());
        assertEquals(0, app.getSharedPreferences(app.getString(R.string.Sh_Pref_Tienda), 0).getInt(app.getString(R.string.VentaIDT), -1));

        m.findViewById(R.id.PV_BTN_Cotizador).performClick();
        assertEquals(Tienda_Ventas_Cotizador.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Quote 5006 has expired, so an expiry message appears and the start button stays hidden.
     * Quote 5003 is valid: it shows its client, can be started and becomes the current sale.
     */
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

    /** The menu's row of a sale. */
    private static View sale(Tienda_Menu_Principal m, int ventaID) {
        RecyclerView ventas = m.findViewById(R.id.PV_RV_ListaVentas);
        // Rows are matched by the number followed by ".-", so asking for 500 does not match the
        // row of sale 5002.
        waitFor(() -> ventas.getAdapter() != null && ventas.getAdapter().getItemCount() > 0);
        for (int i = 0; i < ventas.getAdapter().getItemCount(); i++)
            if (text(row(ventas, i), R.id.TM_TV_Venta).startsWith(ventaID + ".-")) return row(ventas, i);
        // A sale missing from the menu fails the test with its number.
        throw new AssertionError("sale " + ventaID + " not listed");
    }

    /**
     * ID 0 opens a new order directly. Any other ID clicks that sale's row, which asks for
     * confirmation first. In both cases the capture screen is built from the intent just started.
     */
    private Tienda_Ventas_Principal sale(int ventaID) {
        Tienda_Menu_Principal m = menu();
        if (ventaID == 0) {
            m.findViewById(R.id.PV_btn_NuevoPedido).performClick();
        } else {
            sale(m, ventaID).performClick();
            confirm();
        }
        return Robolectric.buildActivity(Tienda_Ventas_Principal.class, started()).setup().get();
    }

    /**
     * Waits until the results hold exactly the expected count and the first SKU matches, then
     * checks that the counter text agrees. The count alone could pass for a stale list of the same
     * size left by an earlier search.
     */
    private static RecyclerView search(Tienda_Ventas_Principal v, int field, String text, int results, String first) {
        enter(v.findViewById(field), text);
        RecyclerView found = v.findViewById(R.id.PV_RV_A_Articulos);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == results
                && first.equals(text(row(found, 0), R.id.PA_TV_SKU)));
        assertEquals("Resultados: " + results, text(root(v), R.id.PV_TV_A_Results));
        return found;
    }

    /**
     * The inactive client 1002 cannot save a sale. Client 1001 is then chosen by name and brings
     * the Mayoreo price. After saving, articles are searched and added, lines are changed and
     * deleted and analytics are viewed. Confirming leaves the sale with status P.
     */
    @Test
    public void aNewSaleIsCapturedAndConfirmed() throws Exception {
        Tienda_Ventas_Principal v = sale(0);
        // a client that is no longer active cannot start a sale
        enter(v.findViewById(R.id.PV_ACP_ClienteID), "1002");
        // The price type still resolves, but the save button stays hidden for this client.
        waitFor(() -> text(root(v), R.id.PV_TV_TipoPrecio).equals("Público"));
        assertTrue(v.findViewById(R.id.PV_BTN_GuardarVenta).getVisibility() != View.VISIBLE);
        v.findViewById(R.id.PV_BTN_CancelaCliente).performClick();
        AutoCompleteTextView cliente = v.findViewById(R.id.PV_ACP_Cliente);
        waitFor(() -> cliente.getAdapter() != null && cliente.getAdapter().getCount() == 3);
        cliente.setText("FERRETERIA EL CLAVO");
        // Calling the item listener with position 0 picks the first suggestion, and the client ID
        // field must then show 1001.
        cliente.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> text(root(v), R.id.PV_TV_TipoPrecio).equals("Mayoreo"));
        assertEquals("1001", text(root(v), R.id.PV_ACP_ClienteID));
        // names and notes with an apostrophe reach the server as typed
        ((EditText) v.findViewById(R.id.PV_TV_Cliente)).setText("Obra D'Luca");
        v.findViewById(R.id.PV_BTN_GuardarVenta).performClick();
        // The sale number follows the 9-character prefix "VentaID: " and must start with 6. The
        // substring keeps only the number, which is used later to query the server.
        waitFor(() -> text(root(v), R.id.PV_TV_VentaIDLocal).startsWith("VentaID: 6"));
        String ventaID = text(root(v), R.id.PV_TV_VentaIDLocal).substring(9);
        assertEquals(View.VISIBLE, v.findViewById(R.id.PV_CL_Articulos).getVisibility());

        // searches by description, SKU, supplier code and barcode, typed or scanned
        search(v, R.id.PV_ET_A_Descrip, "martillo", 2, "MART-16");
        search(v, R.id.PV_ET_A_sku, "PINZ", 1, "PINZ-8");
        search(v, R.id.PV_ET_A_Cprovedor, "TR-MART", 2, "MART-16");
        search(v, R.id.PV_ET_A_CodigoB, "7501000000047", 1, "CABL-12");
        // The scanner button starts a scan for result. Returning a barcode as SCAN_RESULT runs the
        // same search and lists MART-16 first.
        v.findViewById(R.id.pv_btn_escaner).performClick();
        Intent scan = shadowOf(v).getNextStartedActivityForResult().intent;
        shadowOf(v).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501000000016"));
        RecyclerView found = v.findViewById(R.id.PV_RV_A_Articulos);
        waitFor(() -> "MART-16".equals(text(row(found, 0), R.id.PA_TV_SKU)));

        // add with the quantity checks
        row(found, 0).performClick();
        AlertDialog article = articleDialog();
        // the 10% promotion of the client's price type on the hammer
        assertEquals("MARTILLO 16 OZ 10% DESCUENTO", text(article.getWindow().getDecorView(), R.id.tv_PAD_Promociones));
        // The assertions fix the exact text format: a percentage, three spaces, a dash, three
        // spaces and a dollar amount.
        assertEquals("10.0%   -   $17.09", text(article.getWindow().getDecorView(), R.id.tv_pad_TotalPedido));
        assertEquals("16.0%   -   $24.61", text(article.getWindow().getDecorView(), R.id.tv_FD_Total));
        // A fractional quantity is refused with a message. Three is accepted, shows the accept
        // button and saves the line, so the line count becomes 1.
        enter(article.findViewById(R.id.et_FD_Cantidad), "1.5");
        waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("No aplica decimales"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        enter(article.findViewById(R.id.et_FD_Cantidad), "3");
        assertEquals(View.VISIBLE, article.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility());
        article.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> "Articulo Guardado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(root(v), R.id.PV_tv_numPartidas));
        // A second article, ten of CABL-12, brings the line count to 2.
        row(search(v, R.id.PV_ET_A_sku, "CABL-12", 1, "CABL-12"), 0).performClick();
        enter(articleDialog().findViewById(R.id.et_FD_Cantidad), "10");
        articleDialog().findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> "2".equals(text(root(v), R.id.PV_tv_numPartidas)));

        // summary and lines: change one line and delete the other
        TabLayout menus = v.findViewById(R.id.PV_TL_Menus);
        // Tab 2 of the main tabs shows the summary with its line count, and tab 1 of the summary
        // tabs lists the lines.
        menus.getTabAt(2).select();
        waitFor(() -> "2".equals(text(root(v), R.id.PV_TV_Partidas)));
        ((TabLayout) v.findViewById(R.id.PV_TL_Resumen)).getTabAt(1).select();
        RecyclerView lines = filled(root(v), R.id.PV_RV_ListaVentas, 2);
        // The first line is changed to 4 while the list keeps two rows. Then the second line is
        // deleted, leaving only the line shown as "1.- MART-16".
        row(lines, 0).performClick();
        AlertDialog line = articleDialog();
        enter(line.findViewById(R.id.et_FD_Cantidad), "4");
        line.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && "4.0".equals(text(row(lines, 0), R.id.PA_TV_Dato4)));
        row(lines, 1).performClick();
        articleDialog().findViewById(R.id.PA_btn_EliminaArticulo).performClick();
        RecyclerView left = filled(root(v), R.id.PV_RV_ListaVentas, 1);
        assertEquals("1.- MART-16", text(row(left, 0), R.id.PA_TV_SKU));

        // analytics: the month's best sellers and what the client bought before
        menus.getTabAt(3).select();
        RecyclerView mes = v.findViewById(R.id.PV_RV_A_Mes_Articulos);
        waitFor(() -> mes.getAdapter() != null && mes.getAdapter().getItemCount() > 0);
        // The first of the month's best sellers must be CABL-12.
        assertEquals("CABL-12", text(row(mes, 0), R.id.PV_TV_Nombre));
        ((TabLayout) v.findViewById(R.id.PV_TL_Analytics)).getTabAt(1).select();
        RecyclerView sugeridos = v.findViewById(R.id.PV_RV_A_Recom_Articulos);
        // The client's earlier purchases must give at least one suggestion and make the
        // recommendation panel visible.
        assertTrue(sugeridos.getAdapter().getItemCount() >= 1);
        assertEquals(View.VISIBLE, v.findViewById(R.id.PV_CL_A_Recomienda).getVisibility());

        // Back on the summary's first tab the confirm button appears. Confirming ends the screen
        // with the "Venta Confirmada" message.
        menus.getTabAt(2).select();
        ((TabLayout) v.findViewById(R.id.PV_TL_Resumen)).getTabAt(0).select();
        waitFor(() -> v.findViewById(R.id.PV_BTN_ConfirmaVenta).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.PV_BTN_ConfirmaVenta).performClick();
        confirm();
        waitFor(() -> "Venta Confirmada".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(v.isFinishing());
        // The subquery sums the quantities of the sale's lines, which after the change and the
        // deletion come to 4. The client name must keep its apostrophe.
        ResultSet rs = server("SELECT estatus, (SELECT sum(cantidad) FROM venta_partidas p WHERE p.ventaid = v.ventaid), nombrecliente FROM ventas v WHERE ventaid = " + ventaID);
        rs.next();
        assertEquals("P", rs.getString(1));
        assertEquals(4.0, rs.getDouble(2), 0.001);
        assertEquals("Obra D'Luca", rs.getString(3));
    }

    /**
     * MART-8 shows a pack of 12 and a multiple of 6, so 4 is refused with a message and no accept
     * button, while 12 is accepted. A save attempted with no active network then keeps its dialog
     * and shows no message. Finally, deleting the remaining line empties the list.
     */
    @Test
    public void theQuantityDialogRefusesAnOffMultipleOrUnsavedQuantityAndTheLastLineDeletes() {
        Tienda_Ventas_Principal v = sale(0);
        enter(v.findViewById(R.id.PV_ACP_ClienteID), "1001");
        waitFor(() -> text(root(v), R.id.PV_TV_TipoPrecio).equals("Mayoreo"));
        ((EditText) v.findViewById(R.id.PV_TV_Cliente)).setText("Mostrador");
        v.findViewById(R.id.PV_BTN_GuardarVenta).performClick();
        waitFor(() -> v.findViewById(R.id.PV_CL_Articulos).getVisibility() == View.VISIBLE);
        row(search(v, R.id.PV_ET_A_sku, "MART-8", 1, "MART-8"), 0).performClick();
        AlertDialog article = articleDialog();
        assertEquals("12.0", text(article.getWindow().getDecorView(), R.id.tv_pad_Empaque));
        assertEquals("6.0", text(article.getWindow().getDecorView(), R.id.tv_pad_Multiplo));
        enter(article.findViewById(R.id.et_FD_Cantidad), "4");
        assertEquals("Cantidad Erronea", ShadowToast.getTextOfLatestToast());
        assertTrue(article.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility() != View.VISIBLE);
        enter(article.findViewById(R.id.et_FD_Cantidad), "12");
        assertEquals(View.VISIBLE, article.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility());
        article.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        waitFor(() -> "Articulo Guardado".equals(ShadowToast.getTextOfLatestToast()));

        // after a saved line, a save that does not reach the server keeps its dialog and says nothing of saving
        row(search(v, R.id.PV_ET_A_sku, "MART-16", 1, "MART-16"), 0).performClick();
        AlertDialog second = articleDialog();
        enter(second.findViewById(R.id.et_FD_Cantidad), "3");
        // Toasts are reset so the null check below sees only toasts raised by the failed save.
        ShadowToast.reset();
        // The active network is cleared to make the save fail. It is restored afterwards because
        // the later steps still need the server.
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        second.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        // The loading panel going back to GONE marks the end of the failed attempt before the
        // dialog and the toast are checked.
        waitFor(() -> v.findViewById(R.id.PV_CL_CargaDatos).getVisibility() == View.GONE);
        assertTrue(second.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        // The unsaved second article is cancelled, so the sale still holds only the MART-8 line.
        second.findViewById(R.id.PA_btn_CancelaCantidad).performClick();

        // deleting the sale's only line empties its list
        ((TabLayout) v.findViewById(R.id.PV_TL_Menus)).getTabAt(2).select();
        ((TabLayout) v.findViewById(R.id.PV_TL_Resumen)).getTabAt(1).select();
        row(filled(root(v), R.id.PV_RV_ListaVentas, 1), 0).performClick();
        articleDialog().findViewById(R.id.PA_btn_EliminaArticulo).performClick();
        filled(root(v), R.id.PV_RV_ListaVentas, 0);
    }

    /**
     * Sale 5001 carries the cart status. The short reason "corto" is refused with a message. The
     * detailed reason, apostrophe included, cancels the sale with status C and is stored exactly
     * as typed.
     */
    @Test
    public void aSaleIsCancelledWithItsReason() throws Exception {
        Tienda_Ventas_Principal v = sale(5001);
        waitFor(() -> "🛒".equals(text(root(v), R.id.PV_TV_EstatusID)));
        ((EditText) v.findViewById(R.id.pv_et_ObsCancelacion)).setText("corto");
        v.findViewById(R.id.pv_btn_CancelaVenta).performClick();
        assertEquals("Redacta el motivo de la cancelación", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.pv_et_ObsCancelacion)).setText("El cliente ya no requiere el material de D'Luca");
        v.findViewById(R.id.pv_btn_CancelaVenta).performClick();
        confirm();
        waitFor(v::isFinishing);
        ResultSet rs = server("SELECT estatus, observaciones FROM ventas WHERE ventaid = 5001");
        rs.next();
        assertEquals("C", rs.getString(1));
        assertEquals("El cliente ya no requiere el material de D'Luca", rs.getString(2));
    }

    /**
     * Counts the sales rows before and after, so any sale written by the price checker would break
     * the final equality.
     */
    @Test
    public void thePriceCheckerShowsAnArticleAndStoresNothing() throws Exception {
        ResultSet before = server("SELECT count(*) FROM ventas");
        before.next();
        Tienda_Menu_Principal m = menu();
        m.findViewById(R.id.PV_BTN_Cotizador).performClick();
        Tienda_Ventas_Cotizador c = Robolectric.buildActivity(Tienda_Ventas_Cotizador.class, started()).setup().get();
        // Entering client 1001 reveals the search panel. Searching MART lists two articles, the
        // first priced $170.91.
        enter(c.findViewById(R.id.PV_ACP_ClienteID2), "1001");
        waitFor(() -> c.findViewById(R.id.CL_Busqueda).getVisibility() == View.VISIBLE);
        enter(c.findViewById(R.id.et_offline_SKU), "MART");
        RecyclerView found = filled(root(c), R.id.PA_rv_Articulos, 2);
        assertEquals("$170.91", text(row(found, 0), R.id.PA_TV_Precio));
        row(found, 0).performClick();
        AlertDialog article = articleDialog();
        assertEquals("MART-16", text(article.getWindow().getDecorView(), R.id.tv_pad_SKU));
        // The dialog is the article dialog also used in sales. A quantity of two shows $356.86 in
        // tv_FD_Resto.
        enter(article.findViewById(R.id.et_FD_Cantidad), "2");
        assertEquals("$356.86", text(article.getWindow().getDecorView(), R.id.tv_FD_Resto));
        ResultSet after = server("SELECT count(*) FROM ventas");
        after.next();
        assertEquals(before.getInt(1), after.getInt(1));
    }

    /**
     * Sale 5004 is pending delivery and 5005 is listed among the delivered. For 5004, delivery is
     * started and one line is partly delivered. The partial finish gives status W. Reopened, the
     * sale is completed line by line and finishes with status T.
     */
    @Test
    public void aStoreDeliveryGoesPartialThenComplete() throws Exception {
        Inicio inicio = drawer(R.id.tienda_inicio_ventas_, "jperez", "mf123");
        inicio.findViewById(R.id.PV_btn_Inicia_Entregas).performClick();
        Tienda_Entregas_Principal p = Robolectric.buildActivity(Tienda_Entregas_Principal.class, started()).setup().get();
        RecyclerView pendientes = filled(root(p), R.id.PV_RV_ListaVentas, 1);
        assertEquals("5004.- Pedro Mostrador", text(row(pendientes, 0), R.id.TM_TV_Venta));
        ((CheckBox) p.findViewById(R.id.VT_CB_Entregado)).setChecked(true);
        RecyclerView entregadas = p.findViewById(R.id.PV_RV_ListaVentas);
        waitFor(() -> entregadas.getAdapter() != null && text(row(entregadas, 0), R.id.TM_TV_Venta).startsWith("5005"));
        ((CheckBox) p.findViewById(R.id.VT_CB_Entregado)).setChecked(false);
        RecyclerView list = p.findViewById(R.id.PV_RV_ListaVentas);
        waitFor(() -> text(row(list, 0), R.id.TM_TV_Venta).startsWith("5004"));
        row(list, 0).performClick();
        Tienda_Entregas_Detalle d = Robolectric.buildActivity(Tienda_Entregas_Detalle.class, started()).setup().get();
        RecyclerView lines = filled(root(d), R.id.PV_RV_ListaVentas, 2);

        d.findViewById(R.id.PV_BTN_IniciaEntrega).performClick();
        confirm();
        waitFor(() -> "Entregada iniciada".equals(ShadowToast.getTextOfLatestToast()));

        // a line: more than pending or fractions are refused, five are delivered
        row(lines, 1).performClick();
        AlertDialog line = dialog();
        EditText qty = line.findViewById(R.id.et_FD_Cantidades);
        // Twenty-five exceeds the pending quantity and hides the accept button. A fraction is
        // refused with a message. Five is accepted and shows in the line's count.
        enter(qty, "25");
        assertTrue(line.findViewById(R.id.PV_BTN_AceptaCantidad).getVisibility() != View.VISIBLE);
        enter(qty, "1.5");
        assertEquals("Cantidad Erronea", ShadowToast.getTextOfLatestToast());
        enter(qty, "5");
        line.findViewById(R.id.PV_BTN_AceptaCantidad).performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && text(row(lines, 1), R.id.PV_TV_Cuenta).startsWith("5.0"));

        // finishing now is partial and needs a detailed observation
        d.findViewById(R.id.PV_BTN_ITerminaEntrega).performClick();
        confirm();
        // With no observation typed, the partial finish is refused after the confirmation. The
        // longer text then lets it go through and sets status W.
        assertEquals("Detalla mas tus observaciones", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.PV_TV_ObservacionesEntrega)).setText("El cliente se lleva el resto mañana por la tarde");
        d.findViewById(R.id.PV_BTN_ITerminaEntrega).performClick();
        confirm();
        waitFor(() -> "Entregada Parcielmente Terminada".equals(ShadowToast.getTextOfLatestToast()));
        ResultSet rs = server("SELECT estatus FROM ventas WHERE ventaid = 5004");
        rs.next();
        assertEquals("W", rs.getString(1));

        // reopened, it offers to finish: the rest is delivered and it finishes complete
        row(list, 0).performClick();
        Tienda_Entregas_Detalle again = Robolectric.buildActivity(Tienda_Entregas_Detalle.class, started()).setup().get();
        filled(root(again), R.id.PV_RV_ListaVentas, 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.PV_BTN_ITerminaEntrega).getVisibility());
        // Each pass opens the current first row and applies all of its pending quantity, which
        // removes that row, so two passes clear both lines. The row count is read before the click
        // so the wait can expect one row fewer.
        for (int i = 0; i < 2; i++) {
            RecyclerView current = again.findViewById(R.id.PV_RV_ListaVentas);
            int rows = current.getAdapter().getItemCount();
            row(current, 0).performClick();
            dialog().findViewById(R.id.PV_BTN_AplicaTodo).performClick();
            waitFor(() -> current.getAdapter().getItemCount() == rows - 1);
        }
        ((TabLayout) again.findViewById(R.id.PV_TL_Resumen)).getTabAt(1).select();
        waitFor(() -> "100.0%".equals(text(root(again), R.id.PV_TV_Porcentaje)));
        again.findViewById(R.id.PV_BTN_ITerminaEntrega).performClick();
        confirm();
        waitFor(() -> "Entregada Terminada".equals(ShadowToast.getTextOfLatestToast()));
        rs = server("SELECT estatus FROM ventas WHERE ventaid = 5004");
        rs.next();
        assertEquals("T", rs.getString(1));
    }
}
