/*
 * Tests LoginActivity: the company choice and its logo, the refusal of incomplete or wrong
 * credentials, the outside-connection switch, the app update check, Android runtime permissions
 * asked during login, and opening settings. A successful login is judged by what it leaves behind:
 * the user fields in the user preferences, 12 Realm permissions for user 101, a file at the
 * configured path, and an intent for Inicio. Server-side effects, such as the session row written
 * by the update check, are read back with SQL through server.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Switch;

import com.example.surtimiento20.Config.SettingsActivity;
import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.sql.ResultSet;

import io.realm.Realm;

public class LoginTest extends AppTest {

    @Test
    public void startsWithTheSavedCompanyAndSwitchesCompany() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On a fresh start every login control is on screen.
        for (int id : new int[]{R.id.username, R.id.password, R.id.L_S_Exterior, R.id.login, R.id.PI_BTN_Config2, R.id.BTN_Actualiza})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // The default company shows the MF logo. Tapping FAARU switches the image to the ARU logo.
        assertEquals(R.drawable.logo_02_mf, shadowOf(a.findViewById(R.id.imgEmpresa).getBackground()).getCreatedFromResId());
        a.findViewById(R.id.FAARU).performClick();
        assertEquals(R.drawable.aru_medio, shadowOf(a.findViewById(R.id.imgEmpresa).getBackground()).getCreatedFromResId());

        // With company id 3 saved before the activity is created again, the new instance starts on
        // the ARU logo, so company 3 is the ARU one.
        dataUser().edit().putInt(app.getString(R.string.EmpresaID), 3).commit();
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(R.drawable.aru_medio, shadowOf(a.findViewById(R.id.imgEmpresa).getBackground()).getCreatedFromResId());
    }

    @Test
    public void emptyUserOrPasswordIsRefusedBeforeLoggingIn() {
        // An empty password is refused before any login attempt: the message shows, the login
        // button stays visible and nothing is started.
        LoginActivity a = login(1, "jperez", "");
        assertEquals("Ingresa la información Completa", message(dialog()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.login).getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void outsideSwitchIsStoredAndPicksTheExteriorServer() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((Switch) a.findViewById(R.id.L_S_Exterior)).setChecked(true);
        // Checking the switch stores the outside-connection flag at once, before any login.
        assertTrue(dataUser().getBoolean(app.getString(R.string.Login_outside_connection), false));

        a.findViewById(R.id.BTN_Actualiza).performClick();
        confirm();
        // The update check records a session row. The newest row whose application starts with
        // "APP " must name the exterior server, and its station must start with "E- ", which
        // follows from the switch being on.
        ResultSet rs = server("SELECT servidor, estacion, aplicacion FROM sesiones_tds WHERE aplicacion LIKE 'APP %' ORDER BY id DESC LIMIT 1");
        rs.next();
        assertEquals(app.getString(R.string.Server_MF_Exterior), rs.getString("servidor"));
        assertTrue(rs.getString("estacion").startsWith("E- "));
    }

    @Test
    public void logsInStoresTheUserAndOpensInicio() {
        Intent next = loginOk(1, "jperez", "mf123");
        assertEquals(Inicio.class.getName(), next.getComponent().getClassName());
        // Stored after login: internal id 101, the login name as typed, the full name and company
        // 1.
        assertEquals(101, dataUser().getInt(app.getString(R.string.Realm_Login_UserIDN), 0));
        assertEquals("jperez", dataUser().getString(app.getString(R.string.Realm_Login_UserID), ""));
        assertEquals("Juan Pérez", dataUser().getString(app.getString(R.string.Realm_Login_UserNames), ""));
        assertEquals(1, dataUser().getInt(app.getString(R.string.EmpresaID), 0));
        Realm realm = Realm.getDefaultInstance();
        // Exactly 12 permissions are kept in Realm for user 101, the count InicioTest also
        // expects.
        assertEquals(12, realm.where(Realm_GEN_Permission.class).equalTo("UserID", 101).findAll().size());
        assertTrue(new File(app.getString(R.string.pathFile), app.getString(R.string.FileName)).exists());
    }

    @Test
    public void permissionsGrantedWhenAskedLetTheLogInGoOn() {
        // Both permissions start denied, so the login has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        LoginActivity a = login(1, "jperez", "mf123");
        // Each turn expects the next request, first location and then phone. Any queued intent is
        // discarded, the permission is granted, and the activity's result callback is called by
        // hand with a granted result.
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            assertEquals(permission, asked.requestedPermissions[0]);
            shadowOf(app).getNextStartedActivity();
            shadowOf(app).grantPermissions(permission);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Inicio opens only after both permissions have been answered.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Inicio.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrOtherCompanyStaysOnLogIn() {
        // Two failures: a wrong password for jperez, and agarcia trying company 1 with an ARU
        // password.
        for (Object[] tried : new Object[][]{{1, "jperez", "nope"}, {1, "agarcia", "aru123"}}) {
            LoginActivity a = login((Integer) tried[0], (String) tried[1], (String) tried[2]);
            // The wait lasts until the login button is visible again, which marks the end of the
            // attempt.
            waitFor(() -> a.findViewById(R.id.login).getVisibility() == View.VISIBLE);
            assertEquals("Datos incorrectos", message(dialog()));
            assertNull(shadowOf(app).peekNextStartedActivity());
            // A failed login stores no user id, so the default 0 is read back.
            assertEquals(0, dataUser().getInt(app.getString(R.string.Realm_Login_UserIDN), 0));
        }
    }

    @Test
    public void updateCheckComparesWithTheAppVersion() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // For the MF company the check reports version 4.5 against 4.6 and lists the release
        // notes, one line each.
        a.findViewById(R.id.BTN_Actualiza).performClick();
        confirm();
        AlertDialog update = dialog();
        assertEquals("Actualización Disponible", String.valueOf(shadowOf(update).getTitle()));
        assertTrue(message(update).contains("Version actual:  4.5"));
        assertTrue(message(update).contains("Version nueva:  4.6"));
        assertTrue(message(update).contains("Mejoras en entregas\nCorrección de errores"));

        // After switching to the ARU company, the same check finds nothing newer.
        a.findViewById(R.id.FAARU).performClick();
        a.findViewById(R.id.BTN_Actualiza).performClick();
        confirm();
        waitFor(() -> message(dialog()).equals("Tu dispositivo se encuentra actualizado"));
    }

    @Test
    public void settingsOpenFromLogInAndStoreTheServerAddress() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.PI_BTN_Config2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The settings screen hosts its fragment in the R.id.settings container; the fragment must
        // offer the server IP preference.
        SettingsActivity.SettingsFragment f = (SettingsActivity.SettingsFragment)
                s.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertTrue(f.findPreference(app.getString(R.string.IP_Server)) != null);
        android.content.SharedPreferences p = app.getSharedPreferences(app.getString(R.string.surtimiento20_preferences), 0);
        // The stored server address equals its default value. Its "_Des" copy matches it, and its
        // "_Enc" entry is not empty.
        assertEquals(p.getString(app.getString(R.string.IP_Server_ValueDefault), null), p.getString(app.getString(R.string.IP_Server), null));
        assertEquals(p.getString(app.getString(R.string.IP_Server), null), p.getString(app.getString(R.string.IP_Server_Value_Des), null));
        assertFalse(p.getString(app.getString(R.string.IP_Server_Value_Enc), "").isEmpty());
    }
}
