/*
 * Robolectric tests of the home screen reached after logging in: the drawer header with the saved
 * user, the options menu opening settings or logging out, and the permissions screen that lists,
 * sorts and reloads the user's permissions. Each test logs in through loginOk and builds Inicio
 * from the intent it returns, using the inicio helper. That helper empties the application's queue
 * of started activities, so later assertions see only what the test itself triggers. The logout
 * test checks three stores together: the user preferences, the Realm permission table and the
 * server's open session rows.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Config.SettingsActivity;
import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.Inicio.home.Permission_home;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.ui.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.ResultSet;

import io.realm.Realm;

public class InicioTest extends AppTest {

    /**
     * Builds and fully sets up Inicio from the given intent. It then drops any activity started
     * during setup, so the next getNextStartedActivity call returns only what the test causes.
     */
    private Inicio inicio(Intent intent) {
        Inicio inicio = Robolectric.buildActivity(Inicio.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return inicio;
    }

    @Test
    public void aSavedUserOpensInicioWithTheUserInTheDrawer() {
        Intent next = loginOk(1, "jperez", "mf123");
        // loginOk has already saved the user, so creating LoginActivity alone, with nothing typed,
        // is expected to forward to Inicio.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(Inicio.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Inicio inicio = inicio(next);
        View header = ((NavigationView) inicio.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Juan Pérez", text(header, R.id.TVUserName));
        // The login name typed as "jperez" is shown upper-cased in the header.
        assertEquals("JPEREZ", text(header, R.id.TVUser));
        assertEquals(app.getString(R.string.MF), text(header, R.id.TVEmpresa));
        assertEquals("Conexión: Local", text(header, R.id.tv_Mode_Conect));
        // The header's IP text must equal the IP stored in the user preferences.
        assertEquals(dataUser().getString(app.getString(R.string.Tools_User_Data_IP), null), text(header, R.id.tv_Ip));
        assertTrue(((NavigationView) inicio.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home) != null);
    }

    @Test
    public void menuOpensSettings() {
        Inicio inicio = inicio(loginOk(1, "jperez", "mf123"));
        shadowOf(inicio).clickMenuItem(R.id.MnuSettings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheUserAndReturnsToLogIn() throws Exception {
        Inicio inicio = inicio(loginOk(1, "jperez", "mf123"));
        shadowOf(inicio).clickMenuItem(R.id.LogOut);
        // Logging out asks first; confirm answers the dialog so the logout goes ahead.
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The whole user preferences file must be emptied, not only the user keys.
        assertTrue(dataUser().getAll().isEmpty());
        assertEquals(0, Realm.getDefaultInstance().where(Realm_GEN_Permission.class).findAll().size());
        // 101 is jperez's internal user id, as LoginTest shows. A session row with no end (fin IS
        // NULL) is still open, so a count of 0 means the logout closed it on the server.
        ResultSet rs = server("SELECT count(*) FROM sesiones WHERE usuarioidn = 101 AND fin IS NULL");
        rs.next();
        assertEquals(0, rs.getInt(1));
    }

    @Test
    public void homeListsReloadsAndSortsThePermissions() {
        Inicio inicio = inicio(loginOk(1, "jperez", "mf123"));
        // the drawer's home entry opens the permissions screen
        shadowOf(app).clearNextStartedActivities();
        ((NavigationView) inicio.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.home_permissions, 0);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Permission_home.class.getName(), home.getComponent().getClassName());

        Permission_home p = Robolectric.buildActivity(Permission_home.class, home).setup().get();
        RecyclerView list = p.findViewById(R.id.Home_rv_permissions_a);
        // The list fills after setup, so it is polled. The 12 rows match the 12 permissions
        // LoginTest finds for user 101, and the default order puts permission 24 first.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals("24", firstRow(list, R.id.home_tv_permissionid));

        // "ABC" lists by description, "123" by permission id
        p.findViewById(R.id.home_btn_shortLetter).performClick();
        // Sorting by letter brings "Ajustes de surtimiento" to the top; sorting by number brings
        // permission 24 back.
        waitFor(() -> "Ajustes de surtimiento".equals(firstRow(list, R.id.home_tv_Permission)));
        p.findViewById(R.id.home_btn_sortNumber).performClick();
        waitFor(() -> "24".equals(firstRow(list, R.id.home_tv_permissionid)));

        // Emptying the local permission table before pressing update shows that the reload refills
        // Realm, from nothing back to 12 rows, rather than redrawing cached data.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Realm_GEN_Permission.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        p.findViewById(R.id.Home_btn_update_Permissions).performClick();
        waitFor(() -> realm.where(Realm_GEN_Permission.class).findAll().size() == 12 && list.getAdapter().getItemCount() == 12);
        // Once the reload has finished, the waiting spinner must no longer be visible.
        assertNotEquals(View.VISIBLE, p.findViewById(R.id.Home_pb_waiting).getVisibility());
    }

    /**
     * Returns null when row 0 is not laid out yet, so the equals checks inside waitFor stay false
     * instead of throwing.
     */
    private static String firstRow(RecyclerView list, int id) {
        View first = row(list, 0);
        return first == null ? null : text(first, id);
    }
}
