/*
 * Robolectric tests of the delivery flow: opening the module, taking and cancelling a route,
 * passing the gate by QR, delivering and raising incidences, photographing and signing, then
 * sending the data and finishing. Each test logs in through AppTest's helpers and drives screens
 * built with Robolectric.buildActivity. Results are checked both in the default Realm and in
 * server rows read over JDBC. download() resets every route on the server and takes RUTA NORTE, so
 * most tests start from the same three invoices for two customers, 1001 and 1002. started(int)
 * then begins one customer's delivery at a simulated GPS fix.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Date;

import io.realm.Realm;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.EnviarDatos.E_EnviaDatos;
import com.example.surtimiento20.Entregas.UI.InOut.Entregas_InOut;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Customer_Incident.Customer_Incidente;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Entregas_Clientes_Facturas;
import com.example.surtimiento20.Entregas.UI.EFPA_Incidencia.EFDA_Incidencias;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.EFD_Partidas;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.OpcionesFactura.EF_Opciones;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;

import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.FirmaCliente.EF_FirmaCliente;
import com.example.surtimiento20.Entregas.UI.ME04_Facturas_Principal.Entregas_Facturas_Principal;
import com.example.surtimiento20.Entregas.UI.ME05_Detalle_Factura.EF_Detalle_Facturas;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.EF_FotoFactura;

import java.io.File;
import java.io.FileOutputStream;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits from AppTest the granted permissions, log-in, waitFor, dialog and server query helpers
 * that every test here uses.
 */
public class EntregasTest extends AppTest {

    @Test
    public void deliveriesOpenWithTheirPermission() {
        // jperez holds the delivery permission, so the drawer destination opens with the module's
        // title and its start button works.
        Inicio inicio = drawer(R.id.entregas_Inicio, "jperez", "mf123");
        assertEquals("Entregas Movil", inicio.getSupportActionBar().getTitle().toString());
        inicio.findViewById(R.id.ENT_BTN_Inicia).performClick();
        Intent i = started();
        assertEquals(Entregas_Principal.class.getName(), i.getComponent().getClassName());
        // setup() runs the menu's create to resume, so any failure while that screen starts fails
        // this test.
        Robolectric.buildActivity(Entregas_Principal.class, i).setup();
    }

    @Test
    public void withoutThePermissionTheButtonLocks() {
        // mlopez lacks the permission: a single tap disables the start button and shows
        // T_no_permission in the app's custom toast.
        Inicio inicio = drawer(R.id.entregas_Inicio, "mlopez", "mf456");
        inicio.findViewById(R.id.ENT_BTN_Inicia).performClick();
        assertFalse(inicio.findViewById(R.id.ENT_BTN_Inicia).isEnabled());
        assertEquals(app.getString(R.string.T_no_permission), toast());
        // nor may this user download a route (permission 5362)
        Robolectric.buildActivity(Entregas_Principal.class).setup().get().findViewById(R.id.btn_OL_Actualiza).performClick();
        // The refusal dialog names the missing permission number.
        assertTrue(message(dialog()).contains("5362"));
    }

    @Test
    public void theRouteMenuShowsTheActiveRouteAndTheDownloadAsksForItsPermission() throws Exception {
        loginOk(1, "jperez", "mf123");
        Entregas_Principal menu = Robolectric.buildActivity(Entregas_Principal.class).setup().get();
        // With no route stored locally, the itinerary counter reads 0/0 and a toast reports there
        // is no information.
        assertEquals("0/0", ((TextView) menu.findViewById(R.id.TV_ItinerarioV)).getText().toString());
        assertEquals(app.getString(R.string.T_No_Info_DP), toast());

        Realm realm = Realm.getDefaultInstance();
        // Realm only accepts writes inside a transaction, so the route is copied between begin and
        // commit.
        realm.beginTransaction();
        // Of these arguments, "RUTA NORTE" and "U-12" are the values the menu is expected to show
        // as route and unit.
        realm.copyToRealm(new Realm_Entrtegas_Rutas(1, 1, "MF01", 7, "RUTA NORTE", "", "", 1, "U-12", null, 1, new Date(), null, null,
                false, 900, null));
        realm.commitTransaction();
        // A new menu is built so that its start reads the route just written.
        Entregas_Principal withRoute = Robolectric.buildActivity(Entregas_Principal.class).setup().get();
        assertEquals("RUTA NORTE", ((TextView) withRoute.findViewById(R.id.ENT_TV_Ruta)).getText().toString());
        assertEquals("U-12", ((TextView) withRoute.findViewById(R.id.ENT_TV_NumeroE)).getText().toString());

        // downloading a route needs permission 5362 on the server, asked once
        String sessions = "SELECT count(*) FROM sesiones_tds WHERE aplicacion LIKE 'APP Entregas %'";
        // Counting the Entregas app's sessions before and after the tap shows that the permission
        // check reached the server: one tap gives one new row.
        int before = count(sessions);
        withRoute.findViewById(R.id.btn_OL_Actualiza).performClick();
        // started() waits because the permission check runs in the background before the update
        // screen opens.
        assertEquals(Entregas_Update.class.getName(), started().getComponent().getClassName());
        assertEquals(before + 1, count(sessions));
    }

    /** Frees every route on the server, takes RUTA NORTE and downloads it; returns the customer list's intent. */
    protected Intent download() throws Exception {
        // RETURNING 1 gives the UPDATE a result set, which server() needs because it runs every
        // statement through executeQuery. Status 100 marks a route as free, so RUTA NORTE is
        // offered again.
        server("UPDATE entregas SET estatus = 100 WHERE estatus <> 100 RETURNING 1");
        loginOk(1, "jperez", "mf123");
        return take(0, "RUTA NORTE");
    }

    /** Takes the route of a row of the server's list and downloads it. */
    protected Intent take(int position, String name) {
        // The update button loads the server's route list in the background.
        Entregas_Update update = Robolectric.buildActivity(Entregas_Update.class).setup().get();
        update.findViewById(R.id.Delivery_btn_update_Rute).performClick();
        RecyclerView routes = update.findViewById(R.id.Delivery_rv_Routes);
        // The adapter is set only once the list has arrived, so its presence marks the end of
        // loading.
        waitFor(() -> routes.getAdapter() != null);
        row(routes, position).performClick();
        // The confirmation names the route, which guards against a position that points at a
        // different route; confirming starts the download and the next screen.
        assertTrue(message(dialog()).contains(name));
        confirm();
        return started();
    }

    @Test
    public void aRouteIsTakenDownloadedAndCancelled() throws Exception {
        // A finished download opens the customer list.
        assertEquals(Entregas_Clientes_Principal.class.getName(), download().getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        // RUTA NORTE brings 3 invoices, 3 shipping orders, 3 packages, 2 customers, 4 articles and
        // 5 incidence catalogue rows into Realm.
        assertEquals(3, realm.where(Realm_Entregas_Facturas.class).findAll().size());
        assertEquals(3, realm.where(Realm_Entregas_OrdenesEmbarque.class).findAll().size());
        assertEquals(3, realm.where(Realm_Entregas_Paquetes.class).findAll().size());
        assertEquals(2, realm.where(Realm_GEN_Customers.class).findAll().size());
        assertEquals(4, realm.where(Realm_Entregas_Articulos.class).findAll().size());
        assertEquals(5, realm.where(Realm_Entregas_Incidencia.class).findAll().size());
        Realm_Entrtegas_Rutas route = realm.where(Realm_Entrtegas_Rutas.class).findFirst();
        assertEquals("RUTA NORTE", route.getNombreRuta());
        // On the server, the taken route now has status 1.
        assertEquals(1, count("SELECT count(*) FROM entregas WHERE estatus = 1 AND entregasid = ?", route.getEmbarqueID_SQL()));
        Entregas_Principal menu = Robolectric.buildActivity(Entregas_Principal.class).setup().get();
        // The itinerary now counts the route's 3 invoices, none of them finished.
        assertEquals("0/3", text(menu.getWindow().getDecorView(), R.id.TV_ItinerarioV));

        // the taken route is no longer offered; with a route in progress the screen offers its cancellation
        Entregas_Update update = Robolectric.buildActivity(Entregas_Update.class).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.delivery_CL_Routes).getVisibility());
        // Cancelling closes the screen, empties the local routes and sets the server row back to
        // status 100, the same free status that download() uses.
        update.findViewById(R.id.EF_BTN_CancelarRuta).performClick();
        assertTrue(update.isFinishing());
        assertEquals(0, realm.where(Realm_Entrtegas_Rutas.class).findAll().size());
        assertEquals(1, count("SELECT count(*) FROM entregas WHERE estatus = 100 AND entregasid = ?", route.getEmbarqueID_SQL()));

        // the next route downloads whole again (the cancellation cleared the sections' confirmations)
        take(1, "RUTA CENTRO");
        // Only RUTA CENTRO's single invoice and single customer are present, so nothing of RUTA
        // NORTE remains after the cancellation.
        assertEquals(1, realm.where(Realm_Entregas_Facturas.class).findAll().size());
        assertEquals(1, realm.where(Realm_GEN_Customers.class).findAll().size());
    }

    protected static void scan(Entregas_InOut gate, String code) {
        // Passes a decoded QR result straight to the gate's handler, without going through the
        // camera's decoding.
        gate.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    /** The camera that the gate's scanner holds, once its thread has opened it. */
    private static android.hardware.Camera camera(Entregas_InOut gate) throws Exception {
        // mCameraWrapper is private to BarcodeScannerView, so it is read by reflection after
        // setAccessible.
        java.lang.reflect.Field held = me.dm7.barcodescanner.core.BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        held.setAccessible(true);
        // The scanner view is expected to be the first child of content_frame.
        View scanner = ((android.view.ViewGroup) gate.findViewById(R.id.content_frame)).getChildAt(0);
        waitFor(() -> {
            try {
                return held.get(scanner) != null;
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw checked exceptions, so IllegalAccessException is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
        // Returns the platform Camera, so the test can check through its shadow whether it was
        // released.
        return ((me.dm7.barcodescanner.core.CameraWrapper) held.get(scanner)).mCamera;
    }

    @Test
    public void theRouteLeavesAndComesBackThroughTheGateByQr() throws Exception {
        download();
        Realm realm = Realm.getDefaultInstance();
        Realm_Entrtegas_Rutas route = realm.where(Realm_Entrtegas_Rutas.class).findFirst();
        // Read at the end to see the route's server status after its return.
        String taken = "SELECT estatus FROM entregas WHERE entregasid = ?";

        // The controller is kept so the test can drive the gate's lifecycle by hand.
        org.robolectric.android.controller.ActivityController<Entregas_InOut> shown = Robolectric.buildActivity(Entregas_InOut.class).setup();
        Entregas_InOut gate = shown.get();
        // the camera is let go while the gate is out of sight and taken again when it comes back
        android.hardware.Camera first = camera(gate);
        shown.pause().stop();
        // Stopping the gate releases the first camera.
        assertTrue(shadowOf(first).isReleased());
        shown.restart().start().resume();
        // After the restart the gate holds a new camera, which is read again through camera(gate)
        // and is not released.
        assertFalse(shadowOf(camera(gate)).isReleased());
        // Before the route has left, a return code gets the "Codigo de Regreso" toast, and any
        // other text gets "QR No Valido".
        scan(gate, "M-F_BACK_A1");
        assertEquals("Codigo de Regreso", toast());
        scan(gate, "OTRO");
        assertEquals("QR No Valido", toast());
        // an exit that the server refuses leaves the route active, to be scanned again
        String set = "UPDATE entregas SET estatus = ? WHERE entregasid = ? RETURNING 1";
        server(set, 0, route.getEmbarqueID_SQL());
        scan(gate, "M-F_OUT_A1");
        // This refusal uses a plain toast, so its text comes from getTextOfLatestToast; toast()
        // reads only the custom layout's subtitle.
        assertEquals("No se registro tu salida", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) route.getEstatus());
        server(set, 1, route.getEmbarqueID_SQL());
        // With the server back at status 1, the exit is accepted: the gate closes, the local
        // status becomes 2 and the server row becomes 2.
        scan(gate, "M-F_OUT_A1");
        assertTrue(gate.isFinishing());
        assertEquals(2, (int) route.getEstatus());
        assertEquals(2, count(taken, route.getEmbarqueID_SQL()));
        // the flash leaves the route's status alone
        gate.findViewById(R.id.PP_ib_EFlash).performClick();
        assertEquals(2, (int) route.getEstatus());

        // the customer list's finish button ends the route; its return closes it
        assertTrue(new getData_Delivery(app, gate).UpdateStatusRoutesFinish());
        Entregas_InOut back = Robolectric.buildActivity(Entregas_InOut.class).setup().get();
        // With the route finished, an exit code gets the "Codigo de Regreso" toast.
        scan(back, "M-F_OUT_A1");
        assertEquals("Codigo de Regreso", toast());
        // Server status 1 makes the return fail: the local status stays at 3 and the route is not
        // yet terminado.
        server(set, 1, route.getEmbarqueID_SQL());
        scan(back, "M-F_BACK_A1");
        assertEquals("No se registro tu regreso", ShadowToast.getTextOfLatestToast());
        assertEquals(3, (int) route.getEstatus());
        assertFalse(route.isTerminado());
        // With server status 2 the return is accepted: the gate closes, the route becomes
        // terminado and the server row moves to 4. The statuses checked are server 100, 1, 2, 4
        // and local 1, 2, 3.
        server(set, 2, route.getEmbarqueID_SQL());
        scan(back, "M-F_BACK_A1");
        assertTrue(back.isFinishing());
        assertTrue(route.isTerminado());
        assertEquals(4, count(taken, route.getEmbarqueID_SQL()));
    }

    @Test
    public void theCustomerListShowsTheRouteInBothOrders() throws Exception {
        download();
        Entregas_Clientes_Principal customers = Robolectric.buildActivity(Entregas_Clientes_Principal.class).setup().get();
        RecyclerView list = customers.findViewById(R.id.EFP_RV_Facturas);
        // There are two customers, and row 0 starts as 1001, which has 2 invoices; the header
        // counts 0 of the 3 invoices sent.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cliente ID: 1001", text(row(list, 0), R.id.EFP_TV_fac));
        assertEquals("Num Fac: 2", text(row(list, 0), R.id.EFP_TV_NumEntrega));
        assertEquals("Facturas Enviadas: 0/3", text(customers.getWindow().getDecorView(), R.id.EF_TV_CantidadPaq));
        // Sorting by name puts CONSTRUCTORA DEL NORTE first, and sorting by ID puts FERRETERIA EL
        // CLAVO, customer 1001, back on top.
        customers.findViewById(R.id.btn_sort_CustomerName).performClick();
        assertEquals("CONSTRUCTORA DEL NORTE", text(row(list, 0), R.id.EFP_TV_Cliente));
        customers.findViewById(R.id.btn_sort_CustomerID).performClick();
        assertEquals("FERRETERIA EL CLAVO", text(row(list, 0), R.id.EFP_TV_Cliente));

        // After the ID sort, row 1 is customer 1002, whose ID travels as the CustomerID extra.
        row(list, 1).performClick();
        Intent open = started();
        assertEquals(Entregas_Clientes_Facturas.class.getName(), open.getComponent().getClassName());
        assertEquals(1002, open.getIntExtra("CustomerID", 0));
    }

    /** The customer's invoice screen, with the device's position found when located. */
    protected Entregas_Clientes_Facturas customer(int id, boolean located) {
        Entregas_Clientes_Facturas screen = Robolectric.buildActivity(Entregas_Clientes_Facturas.class,
                new Intent(app, Entregas_Clientes_Facturas.class).putExtra("CustomerID", id)).setup().get();
        // The fix is simulated after setup(), once the screen is running and able to receive it.
        if (located) moveTo(20.59, -100.39);
        return screen;
    }

    /** The device's position is found there. */
    protected void moveTo(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The fix carries the current time, so it counts as recent when the app checks it.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling delivers the location callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCustomersDeliveryStartsWhereTheDeviceIs() throws Exception {
        download();
        Entregas_Clientes_Facturas lost = customer(1001, false);
        RecyclerView invoices = lost.findViewById(R.id.ECF_RV_Invoice);
        assertEquals(2, invoices.getAdapter().getItemCount());
        // Without a position, opening an invoice is refused with "Acceso Denegado", and starting
        // the delivery answers "Espera".
        row(invoices, 0).performClick();
        assertEquals("Acceso Denegado", toast());
        lost.findViewById(R.id.btn_EFC_Entrega).performClick();
        assertEquals("Espera", toast());

        Entregas_Clientes_Facturas found = customer(1001, true);
        // With a position, starting marks customer 1001 as Entregado 1, stores the fix's latitude
        // as the string "20.59" and moves each of its invoices to status 2.
        found.findViewById(R.id.btn_EFC_Entrega).performClick();
        Realm realm = Realm.getDefaultInstance();
        Realm_GEN_Customers client = realm.where(Realm_GEN_Customers.class).equalTo("ClienteID", 1001).findFirst();
        assertEquals(1, (int) client.getEntregado());
        assertEquals("20.59", client.getLatitud());
        for (Realm_Entregas_Facturas f : realm.where(Realm_Entregas_Facturas.class).equalTo("ClienteID", 1001).findAll()) {
            assertEquals(2, (int) f.getEstatusID());
        }
        // A started customer's invoice now opens its lines, passing FacturaID 9001.
        row((RecyclerView) found.findViewById(R.id.ECF_RV_Invoice), 0).performClick();
        Intent open = started();
        assertEquals(EFD_Partidas.class.getName(), open.getComponent().getClassName());
        assertEquals(9001, open.getIntExtra("FacturaID", 0));
    }

    @Test
    public void aCustomerIncidenceClosesItsInvoices() throws Exception {
        download();
        // The incidence button needs no position, so the screen is opened without one.
        customer(1002, false).findViewById(R.id.btn_ECF_Incidence).performClick();
        Intent open = started();
        Customer_Incidente incidence = Robolectric.buildActivity(Customer_Incidente.class, open).setup().get();
        ((RadioButton) incidence.findViewById(R.id.rb_03)).setChecked(true);
        ((EditText) incidence.findViewById(R.id.EI_ET_Observaciones)).setText("Cerrado por inventario");
        // Option rb_03 with an observation closes customer 1002 as Entregado 3 with IncidenciaTipo
        // 3, and moves its invoice to status 6.
        incidence.findViewById(R.id.PC_btn_Verificas).performClick();
        assertTrue(incidence.isFinishing());
        Realm realm = Realm.getDefaultInstance();
        Realm_GEN_Customers client = realm.where(Realm_GEN_Customers.class).equalTo("ClienteID", 1002).findFirst();
        assertEquals(3, (int) client.getEntregado());
        assertEquals(3, (int) client.getIncidenciaTipo());
        Realm_Entregas_Facturas invoice = realm.where(Realm_Entregas_Facturas.class).equalTo("ClienteID", 1002).findFirst();
        assertEquals(6, (int) invoice.getEstatusID());

        // once applied, the incidence shows read-only
        Customer_Incidente again = Robolectric.buildActivity(Customer_Incidente.class, open).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.PC_btn_Verificas).getVisibility());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_03)).isChecked());
        assertFalse(again.findViewById(R.id.EI_ET_Observaciones).isEnabled());
    }

    /** Downloads the route and starts the delivery at the customer where the device is. */
    protected void started(int customer) throws Exception {
        download();
        customer(customer, true).findViewById(R.id.btn_EFC_Entrega).performClick();
    }

    protected EFD_Partidas articles(int invoice) {
        return Robolectric.buildActivity(EFD_Partidas.class, new Intent(app, EFD_Partidas.class).putExtra("FacturaID", invoice)).setup().get();
    }

    protected static Realm_Entregas_Facturas invoice(int id) {
        // Queries the default Realm on every call, so each assertion sees the latest stored
        // values.
        return Realm.getDefaultInstance().where(Realm_Entregas_Facturas.class).equalTo("FacturaID", id).findFirst();
    }

    @Test
    public void anInvoicesArticlesAreDeliveredAndTheInvoiceFinished() throws Exception {
        started(1001);
        EFD_Partidas lines = articles(9001);
        RecyclerView list = lines.findViewById(R.id.EFP_RV_Paquetes);
        assertEquals(2, list.getAdapter().getItemCount());
        // Invoice 9001 has two lines, and none is delivered yet.
        assertEquals("Partidas: 0/2", text(lines.getWindow().getDecorView(), R.id.EF_TV_CantidadPaq));
        row(list, 0).performClick();
        // Confirming the dialog delivers that line: the counter shows 1/2 and the delivered line
        // leaves the list, which drops to one item.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Partidas: 1/2", text(lines.getWindow().getDecorView(), R.id.EF_TV_CantidadPaq));
        assertEquals(1, list.getAdapter().getItemCount());

        // The complete button delivers the remaining line, reaching 2/2, shows the finish button
        // and sets both articles to status 2.
        lines.findViewById(R.id.EFP_btn_complete).performClick();
        assertEquals("Partidas: 2/2", text(lines.getWindow().getDecorView(), R.id.EF_TV_CantidadPaq));
        assertEquals(View.VISIBLE, lines.findViewById(R.id.btn_Terminar).getVisibility());
        for (Realm_Entregas_Articulos a : Realm.getDefaultInstance().where(Realm_Entregas_Articulos.class).equalTo("FacturaID", 9001).findAll()) {
            assertEquals(2, (int) a.getEstatus());
        }
        // A fresh fix is given before finishing because the finish stores the position: latitude
        // "20.6" is checked afterwards.
        moveTo(20.6, -100.4);
        lines.findViewById(R.id.btn_Terminar).performClick();
        // Finishing sets invoice 9001 to status 3 and its package to status 4.
        assertEquals("Factura Terminada", toast());
        assertEquals(3, (int) invoice(9001).getEstatusID());
        assertEquals(4, (int) Realm.getDefaultInstance().where(Realm_Entregas_Paquetes.class).equalTo("FacturaID", 9001).findFirst().getStatus());
        assertEquals("20.6", invoice(9001).getLatitud());
    }

    @Test
    public void anArticleIncidenceChecksItsQuantityAndObservation() throws Exception {
        started(1001);
        EFD_Partidas lines = articles(9001);
        row((RecyclerView) lines.findViewById(R.id.EFP_RV_Paquetes), 0).performClick();
        // The dialog's negative button opens the incidence screen for article 20002 instead of
        // delivering it.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent open = started();
        assertEquals(20002, open.getIntExtra("ArticuloIDP", 0));
        EFDA_Incidencias incidence = Robolectric.buildActivity(EFDA_Incidencias.class, open).setup().get();
        assertEquals("DESA-PH2", text(incidence.getWindow().getDecorView(), R.id.EI_TV_SKU));
        EditText quantity = incidence.findViewById(R.id.EI_ET_CantidadNueva);
        EditText observation = incidence.findViewById(R.id.EI_ET_Observaciones);
        View apply = incidence.findViewById(R.id.PC_btn_Verifica);

        // Applying with no incidence type chosen gives the "Incidencia" toast.
        apply.performClick();
        assertEquals("Incidencia", toast());
        ((RadioButton) incidence.findViewById(R.id.EFP_RB_Faltante)).setChecked(true);
        quantity.setText("6");
        observation.setText("Faltan");
        apply.performClick();
        // A missing quantity of 6 is refused, and the field is reset to "0".
        assertTrue(text(incidence.getWindow().getDecorView(), R.id.EI_ET_CantidadNueva).equals("0"));
        quantity.setText("3");
        observation.setText("No");
        // Quantity 3 passes, but the two-letter observation "No" is refused with "Observaciones";
        // "Falta una pieza" is accepted.
        apply.performClick();
        assertEquals("Observaciones", toast());
        observation.setText("Falta una pieza");
        apply.performClick();
        assertTrue(incidence.isFinishing());

        Realm realm = Realm.getDefaultInstance();
        Realm_Entregas_Articulos article = realm.where(Realm_Entregas_Articulos.class).equalTo("ArticuloIDP", 20002).findFirst();
        // The article ends with status 3 and quantity 3.0, and one incidence row of type 4 holds
        // the observation.
        assertEquals(3, (int) article.getEstatus());
        // A delta of 0 makes the double comparison exact.
        assertEquals(3.0, article.getCantidad(), 0);
        Realm_Entregas_Articulos_Incidencias row = realm.where(Realm_Entregas_Articulos_Incidencias.class).findFirst();
        assertEquals(4, (int) row.getIncidencia());
        assertEquals("Falta una pieza", row.getObservaciones());
    }

    @Test
    public void anInvoiceIncidenceWaitsForThePosition() throws Exception {
        started(1001);
        articles(9002).findViewById(R.id.EFP_btn_Incidencia).performClick();
        Intent open = started();
        EF_Opciones options = Robolectric.buildActivity(EF_Opciones.class, open).setup().get();
        // Without a position the invoice incidence only answers "Esperando GPS" and stays open.
        options.findViewById(R.id.PC_btn_Aplica).performClick();
        assertEquals("Esperando GPS", toast());
        moveTo(20.7, -100.5);
        ((RadioButton) options.findViewById(R.id.EFP_RB_Rechazado)).setChecked(true);
        ((EditText) options.findViewById(R.id.EFP_ET_Obs)).setText("No lo pidio");
        // After a fix, a rejection with a note closes the screen and stores on 9002 status 6,
        // option 1 and the note.
        options.findViewById(R.id.PC_btn_Aplica).performClick();
        assertTrue(options.isFinishing());
        assertEquals(6, (int) invoice(9002).getEstatusID());
        assertEquals(1, (int) invoice(9002).getIncidenciaOption());
        assertEquals("No lo pidio", invoice(9002).getObs_incidence());
    }

    @Test
    public void theInvoiceListOpensAnInvoicesDetail() throws Exception {
        download();
        Robolectric.buildActivity(Entregas_Principal.class).setup().get().findViewById(R.id.EN_BTN_Facturas).performClick();
        Entregas_Facturas_Principal invoices = Robolectric.buildActivity(Entregas_Facturas_Principal.class, started()).setup().get();
        RecyclerView list = invoices.findViewById(R.id.EFP_RV_Facturas);
        // The list holds the route's 3 invoices, and 9001 comes first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("A: 9001", text(row(list, 0), R.id.EFP_TV_fac));
        // Sorting by letter puts CONSTRUCTORA DEL NORTE first, whose invoice is 9004.
        invoices.findViewById(R.id.btn_sortLetter).performClick();
        assertEquals("CONSTRUCTORA DEL NORTE", text(row(list, 0), R.id.EFP_TV_Cliente));
        row(list, 0).performClick();
        Intent open = started();
        assertEquals(9004, open.getIntExtra("FacturaID", 0));

        EF_Detalle_Facturas detail = Robolectric.buildActivity(EF_Detalle_Facturas.class, open).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("CONSTRUCTORA DEL NORTE", text(screen, R.id.DF_TV_Cliente));
        assertEquals("A: 9004", text(screen, R.id.EFP_TV_fac));
        // Invoice 9004 has one package, CAJA 1, and none is delivered yet.
        assertEquals("Paquetes: 0/1", text(screen, R.id.EF_TV_CantidadPaq));
        RecyclerView packages = detail.findViewById(R.id.EFP_RV_Paquetes);
        assertEquals("CAJA 1", text(row(packages, 0), R.id.DF_TV_NombrePaquete));
        // Tapping a package of an invoice not yet started gives the "Inicia La Factura" toast.
        row(packages, 0).performClick();
        assertEquals("Inicia La Factura", toast());
    }

    @Test
    public void aFinishedInvoiceIsPhotographedAndSigned() throws Exception {
        started(1001);
        EFD_Partidas lines = articles(9001);
        // Invoice 9001 must be finished first, with a position, before its photo and signature.
        lines.findViewById(R.id.EFP_btn_complete).performClick();
        moveTo(20.6, -100.4);
        lines.findViewById(R.id.btn_Terminar).performClick();

        // the camera takes the invoice's photo
        ResolveInfo camera = new ResolveInfo();
        // Registers an activity that answers ACTION_IMAGE_CAPTURE so the capture intent resolves
        // under Robolectric.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        lines.findViewById(R.id.btn_startCamera).performClick();
        EF_FotoFactura photo = Robolectric.buildActivity(EF_FotoFactura.class, started()).setup().get();
        // The photo screen launches the capture for a result, and the intent's action is checked.
        Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen has already created a file starting with Fac_9001 in the external Pictures
        // directory; the test writes a 40×30 JPEG into it as a camera would.
        File shot = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.startsWith("Fac_9001"))[0];
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning RESULT_OK lets the screen read the file; saving closes it, marks the invoice's
        // Foto and leaves the signature picture file on disk.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        photo.findViewById(R.id.PC_btn_Guardar).performClick();
        assertTrue(photo.isFinishing());
        assertTrue(invoice(9001).getFoto());
        assertTrue(new File(app.getString(R.string.pathFileSignaturePicture), app.getString(R.string.FileNameSignaturePicture, 9001)).exists());

        // the customer signs it from the invoice's detail
        EF_Detalle_Facturas detail = Robolectric.buildActivity(EF_Detalle_Facturas.class,
                new Intent(app, EF_Detalle_Facturas.class).putExtra("FacturaID", 9001)).setup().get();
        detail.findViewById(R.id.EF_BTN_FirmaCliente).performClick();
        EF_FirmaCliente sign = Robolectric.buildActivity(EF_FirmaCliente.class, started()).setup().get();
        EditText receiver = sign.findViewById(R.id.EF_ET_Recibe);
        // Without accepting the terms, signing gives "Terminos y condiciones", and the two-letter
        // receiver "Jo" gives "A quien se entregó".
        sign.findViewById(R.id.EF_DF_BTN_Inicia).performClick();
        assertEquals("Terminos y condiciones", toast());
        ((CheckBox) sign.findViewById(R.id.ED_CHB_Acepta)).setChecked(true);
        receiver.setText("Jo");
        sign.findViewById(R.id.EF_DF_BTN_Inicia).performClick();
        assertEquals("A quien se entregó", toast());
        receiver.setText("Jose Ruiz");
        // With a full name the invoice is signed: status 4, receiver field disabled and signature
        // file written.
        sign.findViewById(R.id.EF_DF_BTN_Inicia).performClick();
        assertEquals("Factura Firmada", toast());
        assertEquals(4, (int) invoice(9001).getEstatusID());
        assertFalse(receiver.isEnabled());
        assertTrue(new File(app.getString(R.string.pathFileSignature), app.getString(R.string.FileNameSignature, 9001)).exists());
        EF_FirmaCliente again = Robolectric.buildActivity(EF_FirmaCliente.class,
                new Intent(app, EF_FirmaCliente.class).putExtra("FacturaID", 9001)).setup().get();
        // A new signature screen shows the stored receiver name.
        assertEquals("Jose Ruiz", text(again.getWindow().getDecorView(), R.id.EF_ET_Recibe));
    }

    @Test
    public void theRoutesDataIsSentAndTheRouteFinished() throws Exception {
        started(1001);
        Realm realm = Realm.getDefaultInstance();
        int taken = realm.where(Realm_Entrtegas_Rutas.class).findFirst().getEmbarqueID_SQL();
        // Scanning the exit code takes the route out before its deliveries are recorded.
        scan(Robolectric.buildActivity(Entregas_InOut.class).setup().get(), "M-F_OUT_A1");
        // 9001 delivered whole, with its photo; 9002 with a missing quantity; the other customer closed
        EFD_Partidas lines = articles(9001);
        lines.findViewById(R.id.EFP_btn_complete).performClick();
        moveTo(20.6, -100.4);
        lines.findViewById(R.id.btn_Terminar).performClick();
        // The photo is written straight to the signature picture path, without going through the
        // camera screen.
        File photos = new File(app.getString(R.string.pathFileSignaturePicture));
        photos.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(photos, app.getString(R.string.FileNameSignaturePicture, 9001)))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        getData_Delivery delivery = new getData_Delivery(app, lines);
        // Records on invoice 9002 a type 4 incidence of 20.0 for article 20003 and returns true
        // once it is stored.
        assertTrue(delivery.UpdateArticleIncidence(20003, 9002, 20.0, 4, "Faltan cinco metros"));
        EFD_Partidas short9002 = articles(9002);
        moveTo(20.6, -100.4);
        short9002.findViewById(R.id.btn_Terminar).performClick();
        // Closes customer 1002 with Entregado 3 through the helper and returns true.
        assertTrue(delivery.UpdateStatusCustomer(1002, 3, "", "", 2, "Cerrado"));
        // with both invoices finished, the first customer is done
        Entregas_Clientes_Facturas done = customer(1001, false);
        // With both of 1001's invoices finished, its finish button gives the "Entrega" toast and
        // sets Entregado 2; the itinerary then reads 3/3.
        done.findViewById(R.id.btn_EFC_Termina).performClick();
        assertEquals("Entrega", toast());
        assertEquals(2, (int) realm.where(Realm_GEN_Customers.class).equalTo("ClienteID", 1001).findFirst().getEntregado());
        assertEquals("3/3", text(Robolectric.buildActivity(Entregas_Principal.class).setup().get().getWindow().getDecorView(), R.id.TV_ItinerarioV));

        // a package that the server refuses keeps its invoice to be sent again
        Realm_Entregas_Paquetes pack = realm.where(Realm_Entregas_Paquetes.class).equalTo("FacturaID", 9002).findFirst();
        // The real ID is kept so it can be restored after the refused send.
        int packId = pack.getPaqueteID();
        realm.beginTransaction();
        // PaqueteID -1 makes the server refuse 9002's package.
        pack.setPaqueteID(-1);
        realm.commitTransaction();
        E_EnviaDatos send = Robolectric.buildActivity(E_EnviaDatos.class).setup().get();
        // The check counts what is left to send: 0 of 3 invoices and 0 of 2 packages so far.
        send.findViewById(R.id.PC_btn_Verifica).performClick();
        waitFor(() -> send.findViewById(R.id.PC_btn_Enviar).getVisibility() == View.VISIBLE);
        assertEquals("0/3", text(send.getWindow().getDecorView(), R.id.PC_tv_Facturas));
        assertEquals("0/2", text(send.getWindow().getDecorView(), R.id.PC_tv_PAquetes));
        // Only 2 of the 3 invoices go through, and 9002 stays below status 5, so it is left to be
        // sent again.
        send.findViewById(R.id.PC_btn_Enviar).performClick();
        waitFor(() -> send.findViewById(R.id.PC_btn_Verifica).getVisibility() == View.VISIBLE);
        assertEquals("2 / 3", text(send.getWindow().getDecorView(), R.id.PC_tv_Facturas));
        assertNotEquals(5, (int) invoice(9002).getEstatusID());
        realm.beginTransaction();
        pack.setPaqueteID(packId);
        realm.commitTransaction();
        // With the ID restored, a new check and send deliver the one invoice still waiting, shown
        // as "1 / 1".
        send.findViewById(R.id.PC_btn_Verifica).performClick();
        waitFor(() -> send.findViewById(R.id.PC_btn_Enviar).getVisibility() == View.VISIBLE);
        send.findViewById(R.id.PC_btn_Enviar).performClick();
        waitFor(() -> send.findViewById(R.id.PC_btn_Verifica).getVisibility() == View.VISIBLE);
        assertEquals("1 / 1", text(send.getWindow().getDecorView(), R.id.PC_tv_Facturas));
        // a second check finds nothing left to send and can be run again
        send.findViewById(R.id.PC_btn_Verifica).performClick();
        // The counter is awaited before the button, since the check first fills 0/0 and then shows
        // Verifica again.
        waitFor(() -> "0/0".equals(text(send.getWindow().getDecorView(), R.id.PC_tv_Facturas)));
        waitFor(() -> send.findViewById(R.id.PC_btn_Verifica).getVisibility() == View.VISIBLE);

        String sent = " FROM entregas_facturas f WHERE f.confirmada AND f.entregasid = ?";
        // On the server all 3 invoices are confirmed, and only 1 of them, 9001, has a photo.
        assertEquals(3, count("SELECT count(*)" + sent, taken));
        assertEquals(1, count("SELECT count(*)" + sent + " AND f.foto IS NOT NULL", taken));
        // Two packages are confirmed with status 4, and three articles belong to confirmed
        // invoices.
        assertEquals(2, count("SELECT count(*) FROM entregas_paquetes p JOIN entregas_facturas f ON f.id = p.entregas_facturasid"
                + " WHERE p.confirmado AND p.status = 4 AND f.entregasid = ?", taken));
        assertEquals(3, count("SELECT count(*) FROM entregas_articulos a JOIN entregas_facturas f ON f.id = a.entregas_facturasid WHERE f.confirmada AND f.entregasid = ?", taken));
        // count() returns the first column of the first row, here the incidence type itself, 4,
        // rather than a count.
        assertEquals(4, count("SELECT i.incidencia FROM entregas_incidencias i JOIN entregas_articulos a ON a.id = i.entregas_articuloid"
                + " JOIN entregas_facturas f ON f.id = a.entregas_facturasid WHERE f.entregasid = ?", taken));
        // Every local invoice ends with status 5 once sent.
        for (Realm_Entregas_Facturas f : realm.where(Realm_Entregas_Facturas.class).findAll()) {
            assertEquals(5, (int) f.getEstatusID());
        }

        // with every invoice sent, the customer list offers to finish the route
        Entregas_Clientes_Principal customers = Robolectric.buildActivity(Entregas_Clientes_Principal.class).setup().get();
        assertEquals("Facturas Enviadas: 3/3", text(customers.getWindow().getDecorView(), R.id.EF_TV_CantidadPaq));
        // With 3 of 3 invoices sent, finishing the route from the customer list sets its local
        // status to 3.
        customers.findViewById(R.id.btn_EFC_Termina).performClick();
        assertEquals(3, (int) realm.where(Realm_Entrtegas_Rutas.class).findFirst().getEstatus());
    }
}
