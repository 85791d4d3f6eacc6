package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

public class SurtimientoTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    private static ListView listed(Activity a, int id, int rows) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private Inicio picking(String user, String password) {
        Inicio inicio = drawer(R.id.inicioSurtimientos, user, password);
        assertEquals("Surtimientos", inicio.getSupportActionBar().getTitle().toString());
        return inicio;
    }

    private <T extends Activity> T opens(Inicio inicio, int button, Class<T> screen) {
        inicio.findViewById(button).performClick();
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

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
        opens(inicio, R.id.btn_Inicia_CuartoUrrea, Surtimiento_Almacen_Menu_Urrea.class);
        opens(inicio, R.id.btn_Inicia_CuartoChico, Surtimientoo_Almacen_Menu_CuartoC.class);
        opens(inicio, R.id.btn_Inicia_Licitacion, Surtimientos_Almacen_Surtimiento_Licitacion.class);
        SurtimientoConfiguracion ajustes = opens(inicio, R.id.btnAjustes, SurtimientoConfiguracion.class);
        ajustes.findViewById(R.id.btn_prueba_print).performClick();
    }

    @Test
    public void withoutThePermissionsPickingStaysClosed() {
        Inicio denied = picking("mlopez", "mf456");
        denied.findViewById(R.id.btn_Inicia_Sur).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 501"));
        dialog().dismiss();
        denied.findViewById(R.id.btn_Inicia_CuartoUrrea).performClick();
        waitFor(() -> message(dialog()).endsWith("Permiso ID: 526"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void roomOrdersAreStartedPickedAndFinished() throws Exception {
        Inicio inicio = picking("jperez", "mf123");
        Surtimiento_Almacen_Menu_Urrea urrea = opens(inicio, R.id.btn_Inicia_CuartoUrrea, Surtimiento_Almacen_Menu_Urrea.class);
        ListView ordenes = listed(urrea, R.id.LV_Ordenes, 1);
        assertEquals("803", text(item(ordenes, 0), R.id.LO_TV_Orden));
        Surtimientoo_Almacen_Menu_CuartoC chico = opens(inicio, R.id.btn_Inicia_CuartoChico, Surtimientoo_Almacen_Menu_CuartoC.class);
        assertEquals("⚠️", text(item(listed(chico, R.id.LV_Ordenes, 1), 0), R.id.LO_TV_Marca));

        ordenes.performItemClick(item(ordenes, 0), 0, 0);
        confirm();
        Surtimiento_Almacen_Cuartos c = Robolectric.buildActivity(Surtimiento_Almacen_Cuartos.class, started()).setup().get();
        assertEquals("PED-7003", text(c.getWindow().getDecorView(), R.id.TV_CodigoPEdido));
        RecyclerView lines = c.findViewById(R.id.Surtimiento_LV_Articulos);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);

        enter(c.findViewById(R.id.Sur_ET_SKU), "PINZ-8");
        AlertDialog cantidad = dialog();
        assertEquals("1.0", text(cantidad.getWindow().getDecorView(), R.id.Reab_TV_Restante));
        enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "2");
        waitFor(() -> message(ShadowAlertDialog.getLatestAlertDialog()).equals("No puedes surtir mas de lo solicitado"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        enter(cantidad.findViewById(R.id.Reab_ET_Cantidad), "1");
        waitFor(() -> "1".equals(text(row(lines, 0), R.id.LAS_TV_Surtida).replace(".00", "")));

        c.findViewById(R.id.Sur_Btn_Termina).performClick();
        confirm();
        waitFor(() -> c.findViewById(R.id.sur_Btn_imprime_Grande).getVisibility() == View.VISIBLE);
        ResultSet rs = server("SELECT estatus FROM orden_cuartos WHERE id = 95002");
        rs.next();
        assertEquals("T", rs.getString(1));
        c.findViewById(R.id.sur_Btn_imprime_Grande).performClick();
    }
}
