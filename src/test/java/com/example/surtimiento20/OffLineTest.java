/*
 * Tests the offline sales module, which works on Realm data downloaded from the server. It covers
 * opening every screen from the offline menu, the day's download, the upload of visits, orders and
 * payments, the list screens' filters, paying a credit invoice, the quick quote, building an order
 * and its analytics. Some tests seed Realm through the real download in download(); others write
 * rows directly with copyToRealm, starting from loggedInWithTwoClients. Expected server numbers
 * are often computed from the same server functions, called for company 1 and user 101, instead of
 * fixed counts. Realm objects kept before an action are read again afterwards to see the status it
 * set.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.OffLine.ui.OffLine_Pedido;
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
import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal;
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
        // a new device: every screen opens before the first download
        Inicio inicio = drawer(R.id.nav_Pedidos_Ofline, "jperez", "mf123");
        assertEquals(app.getString(R.string.menu_offline), inicio.getSupportActionBar().getTitle().toString());
        // Pairs each menu button with the screen it must start.
        Object[][] screens = {{R.id.OM_btn_Actualiza, offline_Update.class}, {R.id.OM_btn_NuevoPedido, OffLine_Pedido.class}, {R.id.OM_btn_Pedidos, OL_ListaPedidos.class},
                {R.id.OM_btn_Visitas, OL_ListaVisitas.class}, {R.id.OM_btn_Agenda, OL_Agenda.class},
                {R.id.OM_btn_Facturas, OL_Facturas_Principal.class}, {R.id.OM_btn_Pagos, OL_ListasPagos.class},
                {R.id.OM_btn_Cotizador, OL_Cotizador.class}, {R.id.OM_btn_MiniCotizador, OL_Mini_Cotizador.class},
                {R.id.OM_btn_Escaner, OL_Pedido_PedidoEscaner.class}, {R.id.OM_btn_Carga, OL_Carga_Pedidos.class}};
        // For each pair: click, check the started class, build that screen and idle the main
        // looper so its posted work runs. Then finish it before the next button.
        for (Object[] s : screens) {
            inicio.findViewById((int) s[0]).performClick();
            Intent i = started();
            assertEquals(((Class<?>) s[1]).getName(), i.getComponent().getClassName());
            // The table holds plain Objects, so the class needs an unchecked cast to an Activity
            // type.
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
        // The server's next order number for company 1 and user 101; the first local order must
        // take it as its id.
        int next = count("SELECT nuevoid FROM offline_bd_recuperapedidoid(1, 101)");
        // no local order, then no local visit yet: each takes the server's next number and asks to restart
        update.findViewById(R.id.ou_btn_update).performClick();
        // The first click stores a local order numbered from the server and shows the restart
        // message; the second does the same for a visit.
        assertEquals(app.getString(R.string.OffLine_MensajeSalidaActualiza), message(dialog()));
        assertEquals(1, realm.where(Realm_PO_PedidosLocal.class).equalTo("ID", next).findAll().size());
        dialog().dismiss();
        update.findViewById(R.id.ou_btn_update).performClick();
        assertEquals(1, realm.where(Realm_PO_Visita.class).findAll().size());
        dialog().dismiss();

        // The third click runs the full download; the accept button turning visible marks its end.
        update.findViewById(R.id.ou_btn_update).performClick();
        waitFor(() -> update.findViewById(R.id.ou_btn_Aceptar).getVisibility() == View.VISIBLE);
        assertEquals(5, realm.where(Realm_GEN_Articles.class).findAll().size());
        assertEquals(10, realm.where(Realm_GEN_Articles_Price.class).findAll().size());
        assertEquals(3, realm.where(Realm_PO_Clientes.class).findAll().size());
        assertEquals(2, realm.where(Realm_PO_Facturas.class).findAll().size());
        assertEquals(1, realm.where(Realm_PO_Promociones.class).findAll().size());
        assertEquals(2, realm.where(Realm_PO_Itinerario.class).findAll().size());
        // other tests deliver store sales, so the back orders are counted on the server
        assertEquals(count("SELECT count(*) FROM offline_bd_recuperapbo(1, 101)"), realm.where(Realm_PO_PBO.class).findAll().size());
        // The download confirms the day by storing today's date as dd-MM-yyyy in the default
        // locale.
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault()).format(new java.util.Date());
        assertEquals(today, app.getSharedPreferences(app.getString(R.string.sp_Pedidos), 0)
                .getString(app.getString(R.string.sp_ConfirmaFechaActualizado), ""));

        // a second full download on the same day asks first
        offline_Update again = Robolectric.buildActivity(offline_Update.class, i).setup().get();
        again.findViewById(R.id.ou_btn_update).performClick();
        // A second full download on the same day only asks first.
        assertEquals(app.getString(R.string.OffLine_VolverActualizar), message(dialog()));
        dialog().dismiss();

        // one section downloaded again replaces only its table
        realm.beginTransaction();
        realm.where(Realm_PO_Clientes.class).equalTo("ClienteID", 1001).findAll().deleteAllFromRealm();
        realm.where(Realm_GEN_Articles.class).equalTo("ArticuloID", 5).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        offline_Update section = Robolectric.buildActivity(offline_Update.class, i).setup().get();
        section.findViewById(R.id.OU_btn_Cliente).performClick();
        confirm();
        waitFor(section::isFinishing);
        assertEquals(3, realm.where(Realm_PO_Clientes.class).findAll().size());
        assertEquals(4, realm.where(Realm_GEN_Articles.class).findAll().size());

        // one that fails (no network) leaves the day unconfirmed
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        offline_Update failed = Robolectric.buildActivity(offline_Update.class, i).setup().get();
        failed.findViewById(R.id.OU_btn_Cliente).performClick();
        confirm();
        waitFor(failed::isFinishing);
        assertEquals("", app.getSharedPreferences(app.getString(R.string.sp_Pedidos), 0)
                .getString(app.getString(R.string.sp_ConfirmaFechaActualizado), ""));
    }

    @Test
    public void theUploadSendsVisitsOrdersWithTheirLinesAndPaymentsAndLogsAFailedOrder() throws Exception {
        loginOk(1, "jperez", "mf123");
        java.util.Date now = new java.util.Date();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // A visit to client 1001 with an order linked to it (100 + 16 tax = 116). The order
        // carries one MART-16 line and a 100 payment on invoice 9002, all tied to the same visit.
        Realm_PO_Visita visit = realm.copyToRealm(new Realm_PO_Visita(1, 1001, now, 2, "Visita", now, "19.43", "-99.13"));
        Realm_PO_PedidosLocal order = realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, now, 1001, 101, 2, 100.0, 16.0, 116.0, now,
                "Pedido", false, "19.43", "-99.13", true, visit.getID()));
        realm.copyToRealm(new Realm_PO_PedidosArticulosLocal(1, order.getID(), 1, now, "MART-16", "MARTILLO", "PZA", 1.0, 100.0, 100.0,
                16.0, 100.0, 0.0, 116.0, 1, 0.0, false, false, true));
        Realm_PO_Pagos_Local payment = realm.copyToRealm(new Realm_PO_Pagos_Local(9002, 1001, "FERRETERIA EL CLAVO", now, 100.0, 1,
                "Abono", visit.getID()));
        // an order never saved has no save date, which stops its sending
        Realm_PO_PedidosLocal broken = realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, now, 1001, 101, 2, 0.0, 0.0, 0.0, null,
                "Sin guardar", false, "", "", true, visit.getID()));
        realm.commitTransaction();

        // Verifying counts what is pending: 2 orders (the good and the unsaved one), 1 payment and
        // 1 visit, shown as sent/total. Only then does the send button appear.
        OL_Carga_Pedidos upload = Robolectric.buildActivity(OL_Carga_Pedidos.class).setup().get();
        upload.findViewById(R.id.PC_btn_Verifica).performClick();
        waitFor(() -> upload.findViewById(R.id.PC_btn_Enviar).getVisibility() == View.VISIBLE);
        assertEquals("0/2", ((TextView) upload.findViewById(R.id.PC_tv_Pedidos)).getText().toString());
        assertEquals("0/1", ((TextView) upload.findViewById(R.id.PC_tv_Pagos)).getText().toString());
        assertEquals("0/1", ((TextView) upload.findViewById(R.id.PC_tv_Visitas)).getText().toString());

        upload.findViewById(R.id.PC_btn_Enviar).performClick();
        // The verify button returning marks the end of the send.
        waitFor(() -> upload.findViewById(R.id.PC_btn_Verifica).getVisibility() == View.VISIBLE);
        assertEquals(3, (int) visit.getEstatusID());
        // Several server orders may share the local id, so the newest one for user 101 is taken.
        java.sql.ResultSet sent = server("SELECT p.pedidoid, p.confirmado, (SELECT count(*) FROM pedido_offline_partidas l WHERE l.pedidoid = p.pedidoid)"
                + " FROM pedidos_offline p WHERE p.pedidolocalid = " + order.getID() + " AND p.personalid = 101 ORDER BY p.pedidoid DESC LIMIT 1");
        sent.next();
        assertEquals(3, (int) order.getEstatusID());
        // The sent order is marked status 3 and keeps the server's order id; on the server it is
        // confirmed with its 1 line.
        assertEquals(sent.getInt(1), (int) order.getZafiroID());
        assertTrue(sent.getBoolean(2));
        assertEquals(1, sent.getInt(3));
        // The payment is marked status 2, and invoice 9002 on the server shows 100 paid.
        assertEquals(2, (int) payment.getEstatus());
        java.sql.ResultSet balance = server("SELECT pagado FROM facturas WHERE facturaid = 9002");
        balance.next();
        assertEquals(100.0, balance.getDouble(1), 0.001);
        // The order with no save date stays at status 2, and one error row is logged for it.
        assertEquals(2, (int) broken.getEstatusID());
        assertEquals(1, count("SELECT count(*) FROM errores_pedidos_offline WHERE pedidolocalid = " + broken.getID()));
    }

    /** Picks a client in a list's autocomplete, as a tap on the suggestion does. */
    private static void pickClient(Activity screen, int field, String name) {
        android.widget.AutoCompleteTextView client = screen.findViewById(field);
        client.setText(name);
        client.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /**
     * A list with no adapter yet counts as 0 rows.
     */
    private static int rows(Activity screen, int list) {
        androidx.recyclerview.widget.RecyclerView rv = screen.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Logs in with two downloaded clients; the Realm is left in a transaction for more rows. */
    private Realm loggedInWithTwoClients() {
        loginOk(1, "jperez", "mf123");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new Realm_PO_Clientes(1001, 101, "FERRETERIA EL CLAVO", 2, false, 0, 1, "", "", 20000.0, 0.0, 30, true));
        realm.copyToRealm(new Realm_PO_Clientes(1, 101, "PUBLICO EN GENERAL", 1, false, 0, 1, "", "", 0.0, 0.0, 0, false));
        return realm;
    }

    @Test
    public void theListsFilterByClientAndAnOrderOpensWithItsExtras() {
        java.util.Date now = new java.util.Date();
        Realm realm = loggedInWithTwoClients();
        // Four orders: one for client 1001 with no save date, one for client 1, one cancelled with
        // status 10, and one from a week ago.
        Realm_PO_PedidosLocal order = realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, now, 1001, 101, 1, 0.0, 0.0, 0.0, null,
                "Obra", false, "", "", true, 0));
        realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, now, 1, 101, 2, 0.0, 0.0, 0.0, now, "Mostrador", false, "", "", true, 0));
        realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, now, 1001, 101, 10, 0.0, 0.0, 0.0, now, "Cancelado", false, "", "", true, 0));
        java.util.Date lastWeek = new java.util.Date(now.getTime() - 7L * 24 * 3600 * 1000);
        realm.copyToRealm(new Realm_PO_PedidosLocal(1, 0, lastWeek, 1, 101, 2, 0.0, 0.0, 0.0, lastWeek, "Anterior", false, "", "", true, 0));
        realm.copyToRealm(new Realm_PO_Visita(1, 1001, now, 2, "Visita", now, "", ""));
        realm.copyToRealm(new Realm_PO_Visita(1, 1, now, 2, "Visita", now, "", ""));
        realm.copyToRealm(new Realm_PO_Pagos_Local(9002, 1001, "FERRETERIA EL CLAVO", now, 100.0, 1, "Abono", 0));
        realm.copyToRealm(new Realm_PO_Pagos_Local(9001, 1, "PUBLICO EN GENERAL", now, 50.0, 1, "Abono", 0));
        realm.copyToRealm(new Realm_PO_Itinerario(1001, "Lunes", "Viernes", 1, "FERRETERIA EL CLAVO", "Av. Juárez 120"));
        realm.commitTransaction();

        // orders: cancelled ones stay out; the client narrows the list; a row opens the order
        OL_ListaPedidos orders = Robolectric.buildActivity(OL_ListaPedidos.class).setup().get();
        orders.findViewById(R.id.FAC_btn_Busqueda2).performClick();
        // Cancelled orders stay out: 4 orders give 3 rows.
        assertEquals(3, rows(orders, R.id.PLP_rv_Pedido));
        // the dates keep to today's
        ((android.widget.CheckBox) orders.findViewById(R.id.FAC_cb_Fechas)).setChecked(true);
        orders.findViewById(R.id.FAC_btn_Busqueda2).performClick();
        // Keeping to today's dates drops last week's order, leaving 2. Picking client 1001 leaves
        // only "Obra".
        assertEquals(2, rows(orders, R.id.PLP_rv_Pedido));
        pickClient(orders, R.id.FAC_act_Cliente, "FERRETERIA EL CLAVO");
        orders.findViewById(R.id.FAC_btn_Busqueda2).performClick();
        assertEquals(1, rows(orders, R.id.PLP_rv_Pedido));
        row(orders.findViewById(R.id.PLP_rv_Pedido), 0).performClick();
        Intent open = started();
        assertEquals(OffLine_Pedido.class.getName(), open.getComponent().getClassName());
        // The opened order receives its id, client and observations as extras. Its status, 1, is
        // stored in the order preferences.
        assertEquals((int) order.getID(), open.getIntExtra(app.getString(R.string.offline_pe_KeyPedidoID), 0));
        assertEquals(1001, open.getIntExtra(app.getString(R.string.offline_pe_KeyClienteID), 0));
        assertEquals("Obra", open.getStringExtra(app.getString(R.string.offline_pe_KeyObservaciones)));
        assertEquals(1, app.getSharedPreferences(app.getString(R.string.SharedPreferenceInfoPedido), 0)
                .getInt(app.getString(R.string.SharedPreferenceEstatus), 0));

        // a date picker that outlives its screen, as on a rotation, closes to be opened again
        org.robolectric.android.controller.ActivityController<OL_ListaPedidos> dated = Robolectric.buildActivity(OL_ListaPedidos.class).setup();
        dated.get().findViewById(R.id.FAC_tv_Desde).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(dated.get().getSupportFragmentManager().findFragmentByTag("datePicker"));
        dated.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(dated.get().getSupportFragmentManager().findFragmentByTag("datePicker"));

        OL_ListaVisitas visits = Robolectric.buildActivity(OL_ListaVisitas.class).setup().get();
        // Each client has one visit, so filtering by client 1 leaves 1 row.
        pickClient(visits, R.id.FAC_act_Cliente, "PUBLICO EN GENERAL");
        visits.findViewById(R.id.FAC_btn_Busqueda2).performClick();
        assertEquals(1, rows(visits, R.id.PLP_rv_Pedido));

        OL_ListasPagos payments = Robolectric.buildActivity(OL_ListasPagos.class).setup().get();
        payments.findViewById(R.id.btn_Busqueda).performClick();
        // Both payments show until client 1001 is picked, which leaves its one payment.
        assertEquals(2, rows(payments, R.id.rv_Facturas));
        pickClient(payments, R.id.act_Cliente, "FERRETERIA EL CLAVO");
        payments.findViewById(R.id.btn_Busqueda).performClick();
        assertEquals(1, rows(payments, R.id.rv_Facturas));

        OL_Agenda agenda = Robolectric.buildActivity(OL_Agenda.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The agenda lists the single itinerary entry.
        assertEquals(1, rows(agenda, R.id.PLP_rv_Pedido));
    }

    @Test
    public void creditInvoicesAreFoundByNumberOrClientAndTakeAPaymentUpToTheirBalance() {
        java.util.Date now = new java.util.Date();
        Realm realm = loggedInWithTwoClients();
        // Invoices 9001 and 9002 are on credit for client 1001; 9003 is a cash invoice for client
        // 1.
        realm.copyToRealm(new Realm_PO_Facturas("MF01", "A", 9001, now, 30, now, 15, 1001, 1000.0, 160.0, 1160.0, 101, 137.93, 22.07, 160.0, 1000.0, "Credito"));
        realm.copyToRealm(new Realm_PO_Facturas("MF01", "A", 9002, now, 30, now, 0, 1001, 500.0, 80.0, 580.0, 101, 0.0, 0.0, 0.0, 580.0, "Credito"));
        realm.copyToRealm(new Realm_PO_Facturas("MF01", "A", 9003, now, 0, now, 0, 1, 200.0, 32.0, 232.0, 101, 0.0, 0.0, 0.0, 232.0, "Contado"));
        realm.commitTransaction();

        OL_Facturas_Principal invoices = Robolectric.buildActivity(OL_Facturas_Principal.class).setup().get();
        ((android.widget.EditText) invoices.findViewById(R.id.FAC_tv_Facturas)).setText("9002");
        invoices.findViewById(R.id.FAC_btn_Busqueda).performClick();
        assertEquals(1, rows(invoices, R.id.FAC_rv_Facturas));
        OL_Facturas_Principal byClient = Robolectric.buildActivity(OL_Facturas_Principal.class).setup().get();
        pickClient(byClient, R.id.FAC_act_Cliente, "PUBLICO EN GENERAL");
        byClient.findViewById(R.id.FAC_btn_Busqueda).performClick();
        // Client 1 has only a cash invoice, so the credit invoice search finds none for it.
        assertEquals(0, rows(byClient, R.id.FAC_rv_Facturas));

        row(invoices.findViewById(R.id.FAC_rv_Facturas), 0).performClick();
        android.app.AlertDialog pay = dialog();
        android.widget.EditText amount = pay.findViewById(R.id.et_FD_Cantidad);
        // Invoice 9002 still owes its full 580. A 600 payment hides the pay button, while 100
        // shows it.
        enter(amount, "600");
        assertEquals(View.GONE, pay.findViewById(R.id.btn_FD_pagar).getVisibility());
        enter(amount, "100");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_FD_pagar).getVisibility());
        pay.findViewById(R.id.btn_FD_pagar).performClick();
        // The payment is stored locally with status 1 and the client's name, ready for upload.
        Realm_PO_Pagos_Local stored = realm.where(Realm_PO_Pagos_Local.class).equalTo("FacturaID", 9002).findFirst();
        assertEquals(100.0, stored.getCantidad(), 0.001);
        assertEquals(1, (int) stored.getEstatus());
        assertEquals("FERRETERIA EL CLAVO", stored.getNombreCliente());
    }

    @Test
    public void theScannerShowsTheScannedCode() {
        OL_Pedido_PedidoEscaner scanner = Robolectric.buildActivity(OL_Pedido_PedidoEscaner.class).setup().get();
        scanner.findViewById(R.id.PE_btn_Escaner).performClick();
        // the camera hands its decoded code to the screen
        scanner.handleResult(new com.google.zxing.Result("7501000000016", null, null, com.google.zxing.BarcodeFormat.EAN_13));
        assertEquals("7501000000016", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The day's download as the seller runs it: the two restarts for the server numbers, then every section. */
    private void download() {
        // The loop does the two first clicks, each followed by a restart message, as the
        // first-download test shows. The third click downloads everything, and the wait lasts
        // until the accept button appears.
        offline_Update update = Robolectric.buildActivity(offline_Update.class).setup().get();
        for (int restart = 0; restart < 2; restart++) {
            update.findViewById(R.id.ou_btn_update).performClick();
            dialog().dismiss();
        }
        update.findViewById(R.id.ou_btn_update).performClick();
        waitFor(() -> update.findViewById(R.id.ou_btn_Aceptar).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theQuickQuotePricesArticlesByTheClientsPriceTypeAndStoresNothing() {
        loginOk(1, "jperez", "mf123");
        download();
        Realm realm = Realm.getDefaultInstance();
        // The order count before quoting, to check afterwards that quoting stored no order.
        int orders = realm.where(Realm_PO_PedidosLocal.class).findAll().size();

        OL_Mini_Cotizador quote = Robolectric.buildActivity(OL_Mini_Cotizador.class).setup().get();
        // Client 1001 opens the search filters and takes the "Mayoreo" price type.
        enter(quote.findViewById(R.id.MC_act_ClienteID4), "1001");
        assertEquals(View.VISIBLE, quote.findViewById(R.id.MC_CL_Filtros_Busqueda).getVisibility());
        assertEquals("Mayoreo", ((TextView) quote.findViewById(R.id.MC_s_Precio2)).getText().toString());
        // "martillo" matches 2 articles; the SKU "mart-16" narrows them to 1.
        enter(quote.findViewById(R.id.et_offline_Descrip), "martillo");
        assertEquals(2, rows(quote, R.id.PA_rv_Articulos));
        enter(quote.findViewById(R.id.et_offline_SKU), "mart-16");
        assertEquals(1, rows(quote, R.id.PA_rv_Articulos));
        row(quote.findViewById(R.id.PA_rv_Articulos), 0).performClick();
        android.app.AlertDialog article = dialog();
        assertEquals("MART-16", ((TextView) article.findViewById(R.id.tv_pad_SKU)).getText().toString());
        // the wholesale price of the article (189.90 x 0.9), and its stock in the store and the wholesale warehouse
        assertTrue(((TextView) article.findViewById(R.id.tv_FD_iva)).getText().toString().contains("170.91"));
        // The store shows 10 in stock and the wholesale warehouse 60.
        assertEquals("10.0", ((TextView) article.findViewById(R.id.tv_pad_Tienda)).getText().toString());
        assertEquals("60.0", ((TextView) article.findViewById(R.id.tv_pad_Almacen)).getText().toString());
        assertEquals(orders, realm.where(Realm_PO_PedidosLocal.class).findAll().size());
    }

    @Test
    public void anOrderStartsForAClientOfTheItineraryAndOpensItsArticles() {
        loginOk(1, "jperez", "mf123");
        Realm realm = Realm.getDefaultInstance();
        OffLine_Pedido order = startOrder();

        // The new order is the one with status 1. It is for client 1001, with seller 101 and the
        // observations typed in startOrder.
        Realm_PO_PedidosLocal stored = realm.where(Realm_PO_PedidosLocal.class).equalTo("EstatusID", 1).findFirst();
        assertEquals(1001, (int) stored.getClienteID());
        assertEquals(101, (int) stored.getVendedorID());
        assertEquals("Entregar en obra", stored.getObservaciones());
        // The order's visit is for the same client, and the client's itinerary entry is marked
        // visited.
        Realm_PO_Visita visit = realm.where(Realm_PO_Visita.class).equalTo("ID", stored.getVisita()).findFirst();
        assertEquals(1001, (int) visit.getClienteID());
        assertTrue(realm.where(Realm_PO_Itinerario.class).equalTo("ClienteID", 1001).findFirst().getVisitado());
        // The order's id and the visit's client name are left in preferences for the other order
        // screens.
        assertEquals((int) stored.getID(), app.getSharedPreferences(app.getString(R.string.SharedPreferenceInfoPedido), 0)
                .getInt(app.getString(R.string.SharedPreferencePedidoID), 0));
        assertEquals("FERRETERIA EL CLAVO", app.getSharedPreferences(app.getString(R.string.SharedPreferenceInfoVisita), 0)
                .getString(app.getString(R.string.SP_IV_KeyClienteINombre), ""));
        assertEquals(View.VISIBLE, order.findViewById(R.id.OL_Articulos).getVisibility());
        // the articles tab is on screen, open for searching
        assertEquals(View.VISIBLE, order.findViewById(R.id.PA_cl_Busquedas).getVisibility());
    }

    /** Downloads the day's data, opens a new order and picks the itinerary's client 1001. */
    private OffLine_Pedido startOrder() {
        download();
        OffLine_Pedido order = Robolectric.buildActivity(OffLine_Pedido.class).setup().get();
        // The articles section stays hidden until a client is picked.
        assertEquals(View.GONE, order.findViewById(R.id.OL_Articulos).getVisibility());
        ((android.widget.EditText) order.findViewById(R.id.OLP_et_Observaciones)).setText("Entregar en obra");
        // Observations are typed before the client is picked. Itinerary row 1 is client 1001.
        row(order.findViewById(R.id.OLP_rv_Itinerario), 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return order;
    }

    @Test
    public void articlesAreAddedInMultiplesAndAnArticleAlreadyInTheOrderIsAddedToItsLine() {
        loginOk(1, "jperez", "mf123");
        OffLine_Pedido order = startOrder();
        Realm realm = Realm.getDefaultInstance();
        // by SKU the first match opens at once; the cable sells in multiples of 5 at the wholesale price
        enter(order.findViewById(R.id.et_offline_SKU), "cabl-12");
        android.app.AlertDialog line = dialog();
        assertEquals("CABL-12", ((TextView) line.findViewById(R.id.tv_pad_SKU)).getText().toString());
        android.widget.EditText quantity = line.findViewById(R.id.et_FD_Cantidad);
        // 3 is not a multiple of 5, so the accept button stays hidden; 10 is, and shows it.
        enter(quantity, "3");
        assertEquals(View.GONE, line.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility());
        enter(quantity, "10");
        assertEquals(View.VISIBLE, line.findViewById(R.id.PA_btn_AcpetarCantidad).getVisibility());
        line.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Realm_PO_PedidosArticulosLocal stored = realm.where(Realm_PO_PedidosArticulosLocal.class).findFirst();
        assertEquals(10.0, stored.getCantidad(), 0.001);
        // The stored line keeps the 10 units and the wholesale unit price 13.32.
        assertEquals(13.32, stored.getPrecioUnitario(), 0.001);

        // the same article again asks whether to add it to its line
        enter(order.findViewById(R.id.et_offline_SKU), "cabl-12");
        android.app.AlertDialog again = dialog();
        enter(again.findViewById(R.id.et_FD_Cantidad), "5");
        again.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        // Accepting asks whether to add to the existing line. Confirming keeps one line and adds
        // the quantity, 10 + 5 = 15.
        confirm();
        assertEquals(1, realm.where(Realm_PO_PedidosArticulosLocal.class).findAll().size());
        assertEquals(15.0, stored.getCantidad(), 0.001);

        // by description every word must match
        enter(order.findViewById(R.id.et_offline_Descrip), "martillo oz");
        // "martillo oz" lists the 2 articles whose descriptions contain both words.
        assertEquals(2, rows(order, R.id.PA_rv_Articulos));
        // by the supplier's code; the hammer has a wholesale promotion
        enter(order.findViewById(R.id.et_offline_Proveedor), "tr-mart-16");
        android.app.AlertDialog promo = dialog();
        assertEquals("MART-16", ((TextView) promo.findViewById(R.id.tv_pad_SKU)).getText().toString());
        // The promotion notice is visible in the hammer's dialog.
        assertEquals(View.VISIBLE, promo.findViewById(R.id.tv_PAD_Promociones).getVisibility());
        assertTrue(((TextView) promo.findViewById(R.id.tv_pad_TotalPedido)).getText().toString().startsWith("10"));
    }

    @Test
    public void aMessageOfAnOfflineScreenShowsOnThatScreen() {
        loginOk(1, "jperez", "mf123");
        OffLine_Pedido order = startOrder();
        order.findViewById(R.id.OL_Pedido_Detalle).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Saving with no articles shows OffLines_ErrorArticulos. The dialog's base context is the
        // order activity itself, so it shows on that screen.
        order.findViewById(R.id.PDA_fab_Guardar).performClick();
        android.app.AlertDialog error = dialog();
        assertEquals(app.getString(R.string.OffLines_ErrorArticulos), message(error));
        assertEquals(order, ((android.content.ContextWrapper) error.getContext()).getBaseContext());
    }

    /** Adds an article by SKU with the quantity given. */
    private static void add(OffLine_Pedido order, String sku, String quantity) {
        enter(order.findViewById(R.id.et_offline_SKU), sku);
        android.app.AlertDialog line = dialog();
        enter(line.findViewById(R.id.et_FD_Cantidad), quantity);
        line.findViewById(R.id.PA_btn_AcpetarCantidad).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void savingTheOrderSplitsItsOffCatalogueLinesIntoTheirOwnOrder() {
        loginOk(1, "jperez", "mf123");
        OffLine_Pedido order = startOrder();
        Realm realm = Realm.getDefaultInstance();
        Realm_PO_PedidosLocal header = realm.where(Realm_PO_PedidosLocal.class).equalTo("EstatusID", 1).findFirst();
        // Three articles go in: two from the catalogue and PINZ-8, which ends up outside it.
        add(order, "cabl-12", "10");
        add(order, "pinz-8", "1");
        add(order, "mart-16", "1");

        order.findViewById(R.id.OL_Pedido_Detalle).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The summary field reads "3", one for each line added.
        assertEquals("3", ((TextView) order.findViewById(R.id.tv_FD_Subtotal)).getText().toString());
        // a line is deleted from the catalogue list
        order.findViewById(R.id.PD_ti_Articulos).performClick();
        // The catalogue tab lists 2 lines. Deleting its row 1 leaves the order with 2 lines in
        // all, since the off-catalogue PINZ-8 stays.
        assertEquals(2, rows(order, R.id.PDA_rv_Articulos));
        row(order.findViewById(R.id.PDA_rv_Articulos), 1).performClick();
        dialog().findViewById(R.id.PA_btn_EliminaPartida).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, realm.where(Realm_PO_PedidosArticulosLocal.class).equalTo("PedidoID", header.getID()).findAll().size());
        order.findViewById(R.id.PD_ti_ArticulosFC).performClick();
        assertEquals(1, rows(order, R.id.PDA_rv_Articulos));

        // Saving closes the screen and sets the order to status 2. PINZ-8 moves to a new status-2
        // order for company 1 whose observations end in "Fuera Catalogo", so the first order keeps
        // 1 line.
        order.findViewById(R.id.PDA_fab_Guardar).performClick();
        assertTrue(order.isFinishing());
        assertEquals(2, (int) header.getEstatusID());
        assertEquals(1, realm.where(Realm_PO_PedidosArticulosLocal.class).equalTo("PedidoID", header.getID()).findAll().size());
        Realm_PO_PedidosLocal offCatalogue = realm.where(Realm_PO_PedidosLocal.class).notEqualTo("ID", header.getID())
                .equalTo("EstatusID", 2).findFirst();
        assertTrue(offCatalogue.getObservaciones().endsWith("Fuera Catalogo"));
        assertEquals(1, (int) offCatalogue.getEmpresaID());
        assertEquals("PINZ-8", realm.where(Realm_PO_PedidosArticulosLocal.class).equalTo("PedidoID", offCatalogue.getID()).findFirst().getClaveArticulo());
    }

    @Test
    public void analyticsShowTheClientsTopsTheChosenRegionsMainArticlesAndBackOrders() throws Exception {
        loginOk(1, "jperez", "mf123");
        OffLine_Pedido order = startOrder();
        order.findViewById(R.id.OL_AnalyticsP).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each list must hold as many rows as the matching server function returns. For client
        // 1001, back orders are counted once per order with DISTINCT pedidoid.
        assertEquals(count("SELECT count(*) FROM offline_bd_recuperatopcliente(1, 101) WHERE cliente = 1001"), rows(order, R.id.OL_rv_TopCliente));
        assertEquals(count("SELECT count(*) FROM offline_bd_recuperatopprincipal(1, 101)"), rows(order, R.id.OL_rv_TopPrincipales));
        assertEquals(count("SELECT count(DISTINCT pedidoid) FROM offline_bd_recuperapbo(1, 101) WHERE clienteid = 1001"), rows(order, R.id.OL_rv_PBO));

        com.google.android.material.tabs.TabLayout tabs = order.findViewById(R.id.TB_Analytics);
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, order.findViewById(R.id.CL_MasVendidos).getVisibility());
        android.widget.ListView regions = order.findViewById(R.id.LV_Regiones);
        // The region list shows each distinct region once.
        assertEquals(count("SELECT count(DISTINCT region) FROM offline_bd_recuperatopregion(1, 101)"), regions.getCount());
        @SuppressWarnings("unchecked")
        int centro = ((android.widget.ArrayAdapter<String>) regions.getAdapter()).getPosition("CENTRO");
        // Tapping "CENTRO" fills the region list, capped at 50 rows, hence least(count, 50).
        regions.performItemClick(null, centro, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(count("SELECT least(count(*), 50) FROM offline_bd_recuperatopregion(1, 101) WHERE region = 'CENTRO'"), rows(order, R.id.OL_rv_TopRegiones));
    }
}
