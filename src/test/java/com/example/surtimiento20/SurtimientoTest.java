/*
 * Drives the warehouse picking screens from the start screen and checks each outcome both on
 * screen and in the server tables. One helper opens the picking section as a given user. Another
 * clicks a start button and builds the activity named by the resulting intent. The list helpers
 * force a layout so that rows exist to be read and clicked. The tests cover the rooms list and its
 * per-room permissions, the refusal of a user without permissions, picking and finishing a room
 * order, and the general picking flow. That flow includes an incident, a supervisor authorization,
 * a back-order delivery and the next polled order.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.SurtimientoAlmacen.SurtimientoConfiguracion;
import com.example.surtimiento20.SurtimientoAlmacen.Surtimiento_Almacen_Cuartos;
import com.example.surtimiento20.SurtimientoAlmacen.Surtimiento_Almacen_Menu_General;
import com.example.surtimiento20.SurtimientoAlmacen.Surtimiento_Almacen_Menu_Urrea;
import com.example.surtimiento20.SurtimientoAlmacen.Surtimientoo_Almacen_Menu_CuartoC;
import com.example.surtimiento20.SurtimientoAlmacen.Surtimientos_Almacen_Surtimiento_Licitacion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.ResultSet;

/**
 * The tests depend on rows the server already holds, such as orders 801, 802 and 803 and room
 * order 95002, and assert their exact values.
 */
public class SurtimientoTest extends AppTest {

    /**
     * A ListView creates its child views only during layout, so the list is measured and laid out
     * at a fixed 1080 by 4000 pixel size before a child is read. The position counts from the
     * first child laid out, which is the first row because nothing has scrolled.
     */
    private static View item(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /**
     * Returns the list only once its adapter exists and reports exactly the given row count. This
     * lets callers read rows that are filled by asynchronous loading.
     */
    private static ListView listed(Activity a, int id, int rows) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /**
     * Opens the picking section from the drawer as the given user and checks the action bar title,
     * which proves the section was reached before any button is pressed.
     */
    private Inicio picking(String user, String password) {
        Inicio inicio = drawer(R.id.inicioSurtimientos, user, password);
        assertEquals("Surtimientos", inicio.getSupportActionBar().getTitle().toString());
        return inicio;
    }

    /**
     * Checks that the started intent targets the expected class, then builds that screen through
     * its full lifecycle with the same intent so the extras it carries reach it.
     */
    private <T extends Activity> T opens(Inicio inicio, int button, Class<T> screen) {
        inicio.findViewById(button).performClick();
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Expects four rooms, with the general room first showing one order. Clicking the general room
     * must pass AreaID 1 to its menu, which then lists order 803. The other room buttons are only
     * checked to open their screens. The test print in settings must leave that screen open.
     */
    @Test
    public void roomsAreListedWithTheirOrdersAndEachEntryChecksItsPermission() {
        Inicio inicio = picking("jperez", "mf123");
        ListView cuartos = listed(inicio, R.id.LV_Cuartos, 4);
        assertEquals("CUARTO GENERAL", text(item(cuartos, 0), R.id.LC_TV_Cuarto));
        assertEquals("1", text(item(cuartos, 0), R.id.LC_TV_Ordenes));

        cuartos.performItemClick(item(cuartos, 0), 0, 0);
        Intent room = started();
        assertEquals(Surtimiento_Almacen_Menu_General.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("AreaID", 0));
        Surtimiento_Almacen_Menu_General general = Robolectric.buildActivity(Surtimiento_Almacen_Menu_General.class, room).setup().get();
        assertEquals("CUARTO GENERAL", text(general.getWindow().getDecorView(), R.id.TituloSurtimiento));
        assertEquals("803", text(item(listed(general, R.id.LV_Ordenes, 1), 0), R.id.LO_TV_Orden));
        opens(inicio, R.id.btn_Inicia_CuartoUrrea, Surtimiento_Almacen_Menu_Urrea.class);
        opens(inicio, R.id.btn_Inicia_CuartoChico, Surtimientoo_Almacen_Menu_CuartoC.class);
        opens(inicio, R.id.btn_Inicia_Licitacion, Surtimientos_Almacen_Surtimiento_Licitacion.class);
        SurtimientoConfiguracion ajustes = opens(inicio, R.id.btnAjustes, SurtimientoConfiguracion.class);
        ajustes.findViewById(R.id.btn_prueba_print).performClick();
        assertTrue(!ajustes.isFinishing());
    }

    /**
     * Each start button refused to this user raises a dialog whose message ends with the missing
     * permission ID, and no activity is started.
     */
    @Test
    public void withoutThePermissionsPickingStaysClosed() {
        Inicio denied = picking("mlopez", "mf456");
        denied.findViewById(R.id.btn_Inicia_Sur).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 501"));
        // The first dialog is dismissed so that the next dialog found is the one raised by the
        // second button.
        dialog().dismiss();
        denied.findViewById(R.id.btn_Inicia_CuartoUrrea).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 526"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /**
     * Checks that the CuartoUrrea room lists order 803 and that the small room marks its order
     * with a warning sign. It then starts the first room's order and picks its single line.
     */
    @Test
    public void roomOrdersAreStartedPickedAndFinished() throws Exception {
        Inicio inicio = picking("jperez", "mf123");
        Surtimiento_Almacen_Menu_Urrea urrea = opens(inicio, R.id.btn_Inicia_CuartoUrrea, Surtimiento_Almacen_Menu_Urrea.class);
        ListView ordenes = listed(urrea, R.id.LV_Ordenes, 1);
        assertEquals("803", text(item(ordenes, 0), R.id.LO_TV_Orden));
        Surtimientoo_Almacen_Menu_CuartoC chico = opens(inicio, R.id.btn_Inicia_CuartoChico, Surtimientoo_Almacen_Menu_CuartoC.class);
        assertEquals("⚠️", text(item(listed(chico, R.id.LV_Ordenes, 1), 0), R.id.LO_TV_Marca));

        // Clicking the order only asks for confirmation, and the room order's picking screen
        // starts after confirm.
        ordenes.performItemClick(item(ordenes, 0), 0, 0);
        confirm();
        Surtimiento_Almacen_Cuartos c = Robolectric.buildActivity(Surtimiento_Almacen_Cuartos.class, started()).setup().get();
        assertEquals("PED-7003", text(c.getWindow().getDecorView(), R.id.TV_CodigoPEdido));
        RecyclerView lines = c.findViewById(R.id.Surtimiento_LV_Articulos);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);

        // Entering the SKU opens the quantity dialog, which shows one unit still to pick.
        enter(c.findViewById(R.id.Sur_ET_SKU), "PINZ-8");
        AlertDialog cantidad = dialog();
        assertEquals("1.0", text(cantidad.getWindow().getDecorView(), R.id.Reab_TV_Restante));
        assertEquals("Ultima Compra: 2026-11-04", text(cantidad.getWindow().getDecorView(), R.id.LAS_ET_Fecha_Compra));
        // a lone point is no quantity: the field is cleared to be typed again
        ((EditText) cantidad.findViewById(R.id.Reab_ET_Cantidad)).setText(".");
        cantidad.findViewById(R.id.Reab_Btn_Aplica).performClick();
        assertEquals("", text(cantidad.getWindow().getDecorView(), R.id.Reab_ET_Cantidad));
        // Two units exceed the single unit requested, so the quantity is refused with a message
        // and the line stays pending.
        enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "2");
        waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("No puedes surtir mas de lo solicitado"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Picking the remaining unit removes the line, so the pending list drops to zero rows.
        enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "1");
        waitFor(() -> lines.getAdapter().getItemCount() == 0);
        ((CheckBox) c.findViewById(R.id.CBSurtidos)).setChecked(true);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("1", text(row(lines, 0), R.id.LAS_TV_Surtida).replace(".00", ""));
        // The camera button starts a scan for result, and the barcode comes back as SCAN_RESULT.
        // The dialog then shows 0.0 left because the line is already fully picked.
        c.findViewById(R.id.Sur_Btn_cam).performClick();
        Intent scan = shadowOf(c).getNextStartedActivityForResult().intent;
        shadowOf(c).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501000000030"));
        assertEquals("0.0", text(dialog().getWindow().getDecorView(), R.id.Reab_TV_Restante));
        dialog().dismiss();

        // Finishing needs a confirmation. After it, the large print button appears and the room
        // order's status on the server becomes T.
        c.findViewById(R.id.Sur_Btn_Termina).performClick();
        confirm();
        waitFor(() -> c.findViewById(R.id.sur_Btn_imprime_Grande).getVisibility() == View.VISIBLE);
        ResultSet rs = server("SELECT estatus FROM orden_cuartos WHERE id = 95002");
        rs.next();
        assertEquals("T", rs.getString(1));
        c.findViewById(R.id.sur_Btn_imprime_Grande).performClick();
    }

    /**
     * Waits for the latest dialog to be showing and to contain the given view. Without this, a
     * dismissed dialog or one from an earlier step could be returned while the expected one is
     * still on its way.
     */
    private static AlertDialog shown(int id) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(id) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Finish button, then Continuar on the service-level dialog. */
    private static void finish(com.example.surtimiento20.SurtimientoAlmacen.SurtimientoAlmacen a) {
        a.findViewById(R.id.Sur_Btn_Termina).performClick();
        // Continuar belongs to a dialog that appears only after the click, so it is fetched
        // through shown rather than read at once.
        shown(R.id.BtnContinuar).findViewById(R.id.BtnContinuar).performClick();
    }

    /** Scans the delivery location in the finishing dialog and accepts; the print screen follows. */
    private static void deliverTo(com.example.surtimiento20.SurtimientoAlmacen.SurtimientoAlmacen a, AlertDialog d, String location) {
        d.findViewById(R.id.btn_Camara).performClick();
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", location));
        // Checking the field before BTN_Aceptar proves that the scan result reached this dialog.
        assertEquals(location, text(d.getWindow().getDecorView(), R.id.TE_CB_Surtido));
        d.findViewById(R.id.BTN_Aceptar).performClick();
        waitFor(() -> a.findViewById(R.id.SUR_PantallaImpresion).getVisibility() == View.VISIBLE);
    }

    /** Leaves general picking as the picker does, which stops its order poller. */
    private static void checkOut(com.example.surtimiento20.SurtimientoAlmacen.SurtimientoAlmacen a) {
        // The close button needs a confirmation, and only after it does the activity finish, as
        // the assertion demands.
        a.findViewById(R.id.Sur_btn_Close).performClick();
        confirm();
        assertTrue(a.isFinishing());
    }

    /**
     * General picking first shows an incident for order 801, and confirming it loads that order
     * with two lines. An early finish is refused. One line is then picked fully and one short. A
     * supervisor authorizes the shortage and the order leaves as a back-order. The poller then
     * brings order 802, which is picked completely.
     */
    @Test
    public void generalPickingShowsTheIncidentTakesTheNextOrderAndPicksIt() throws Exception {
        Inicio inicio = picking("jperez", "mf123");
        com.example.surtimiento20.SurtimientoAlmacen.SurtimientoAlmacen a =
                opens(inicio, R.id.btn_Inicia_Sur, com.example.surtimiento20.SurtimientoAlmacen.SurtimientoAlmacen.class);
        // The finally block runs checkOut even when an assertion fails, so the order poller is
        // stopped in every case.
        try {
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Sur_Btn_Confirma_Incidencia) != null);
            AlertDialog incidencia = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Incidencia en la orden 801", text(incidencia.getWindow().getDecorView(), R.id.Sur_TV_Mensaje_Incidencia));
            incidencia.findViewById(R.id.Sur_Btn_Confirma_Incidencia).performClick();
            waitFor(() -> "801".equals(text(a.getWindow().getDecorView(), R.id.Sur_TV_Orden)));
            RecyclerView lines = a.findViewById(R.id.Surtimiento_LV_Articulos);
            waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
            // finishing with lines still to pick says so, and the button stays for later
            a.findViewById(R.id.Sur_Btn_Termina).performClick();
            waitFor(() -> "Faltan partidas pendientes por surtir".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            assertTrue(a.findViewById(R.id.Sur_Btn_Termina).isEnabled());
            // The refused finish leaves the order on the server with status A and still assigned
            // to user ID 101.
            ResultSet rs = server("SELECT estatus, usuarioidn FROM ordenes_surtido WHERE mcid = 9001");
            rs.next();
            assertEquals("A", rs.getString(1));
            assertEquals(101, rs.getInt(2));

            // by SKU, with the check against what is missing, then by typed barcode
            enter(a.findViewById(R.id.Sur_ET_SKU), "PINZ-8");
            // In general picking the quantity dialog shows both the last purchase line and the
            // last transfer line.
            AlertDialog cantidad = shown(R.id.Reab_ET_Cantidad);
            assertEquals("Ultima Compra: 2026-11-04", text(cantidad.getWindow().getDecorView(), R.id.LAS_ET_Fecha_Compra));
            assertEquals("Ultimo Traspaso: 2026-12-04", text(cantidad.getWindow().getDecorView(), R.id.LAS_ET_Fecha_Traspaso));
            enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), ".");
            ((EditText) cantidad.findViewById(R.id.Reab_ET_Cantidad)).setText(".");
            cantidad.findViewById(R.id.Reab_Btn_Aplica).performClick();
            assertEquals("", text(cantidad.getWindow().getDecorView(), R.id.Reab_ET_Cantidad));
            // Three exceeds what this line requests and is refused. Two is then accepted and
            // removes the line, leaving one row.
            enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "3");
            waitFor(() -> "No puedes surtir mas de lo solicitado".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "2");
            waitFor(() -> lines.getAdapter().getItemCount() == 1);
            // The barcode typed into Sur_ET_Codigo opens the other line's dialog. After three
            // units are entered the row still shows 2.00 to pick, so this line stays short.
            enter(a.findViewById(R.id.Sur_ET_Codigo), "7501000000023");
            enter(shown(R.id.Reab_ET_Cantidad).findViewById(R.id.Reab_ET_Cantidad), "3");
            waitFor(() -> "2.00".equals(text(row(lines, 0), R.id.LAS_TV_PorSurtir)));

            // finishing asks a supervisor to authorize the short line that has stock
            finish(a);
            // The authorization dialog lists the short lines. One line is selected and a second
            // user's credentials are entered, and the server then records the line as confirmed
            // with authorizer 102.
            AlertDialog autoriza = shown(R.id.ET_UsuarioID);
            ListView faltantes = autoriza.findViewById(R.id.LV_Articulos);
            faltantes.performItemClick(item(faltantes, 0), 0, 0);
            ((android.widget.EditText) autoriza.findViewById(R.id.ET_UsuarioID)).setText("mlopez");
            ((android.widget.EditText) autoriza.findViewById(R.id.ET_Password)).setText("mf456");
            autoriza.findViewById(R.id.BTN_Aceptar).performClick();
            waitFor(() -> "Se aplico la autorización".equals(message(ShadowAlertDialog.getLatestAlertDialog())));

            rs = server("SELECT confirmado, autorizo FROM orden_partidas WHERE surtimientoid = 90012");
            rs.next();
            assertTrue(rs.getBoolean(1));
            assertEquals(102, rs.getInt(2));

            // then it goes out as a back-order to the scanned delivery location
            finish(a);
            // This finishing dialog is recognized by LAS_TV_Ubicacion. After delivery the order
            // has status T and carries the back-order flag.
            AlertDialog rojo = shown(R.id.LAS_TV_Ubicacion);
            deliverTo(a, rojo, "ANDEN-1");
            rs = server("SELECT estatus, backorder, ubicacionid FROM ordenes_surtido WHERE mcid = 9001");
            rs.next();
            assertEquals("T", rs.getString(1));
            assertTrue(rs.getBoolean(2));
            // The print screen is left with BTN_Salir_imprime before waiting for the poller's next
            // order.
            a.findViewById(R.id.sur_Btn_imprime_Grande1).performClick();
            a.findViewById(R.id.BTN_Salir_imprime).performClick();

            // the poller takes the next order: picked from the list and by scanning, finished complete
            waitFor(() -> "802".equals(text(a.getWindow().getDecorView(), R.id.Sur_TV_Orden)));
            waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1 && "MART-8".equals(text(row(lines, 0), R.id.LAS_TV_SKU)));
            // Clicking the row opens its dialog, and 40 units leave 10.00 to pick. Scanning the
            // barcode and entering 10 completes the line, so the pending list empties.
            row(lines, 0).performClick();
            enter(shown(R.id.Reab_ET_Cantidad).findViewById(R.id.Reab_ET_Cantidad), "40");
            waitFor(() -> "10.00".equals(text(row(lines, 0), R.id.LAS_TV_PorSurtir)));
            a.findViewById(R.id.Sur_Btn_cam).performClick();
            Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7501000000054"));
            enter(shown(R.id.Reab_ET_Cantidad).findViewById(R.id.Reab_ET_Cantidad), "10");
            waitFor(() -> lines.getAdapter().getItemCount() == 0);
            // This order has no short lines, so no authorization is asked and the delivery dialog
            // comes up directly. The order ends with status T and without the back-order flag.
            finish(a);
            deliverTo(a, shown(R.id.SE_Ubicaciones), "ANDEN-1");
            rs = server("SELECT estatus, backorder FROM ordenes_surtido WHERE mcid = 9002");
            rs.next();
            assertEquals("T", rs.getString(1));
            assertTrue(!rs.getBoolean(2));
        } finally {
            checkOut(a);
        }
        // After checkout, the log for user 101 must hold at least one entry with option 100 and at
        // least one with option 101.
        ResultSet log = server("SELECT count(*) FILTER (WHERE opcion = 100), count(*) FILTER (WHERE opcion = 101) FROM surtidores_bitacora WHERE usuarioidn = 101");
        log.next();
        assertTrue(log.getInt(1) > 0 && log.getInt(2) > 0);
    }
}
