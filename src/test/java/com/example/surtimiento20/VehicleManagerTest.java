/*
 * Robolectric tests of the vehicle-control section of the Inicio activity. vehicles() builds
 * Inicio from the intent loginOk returns for a user, opens the section through the navigation
 * drawer and clears the record of started activities. Each test then clicks Btn_Diary or
 * Btn_Requests. It checks either the activity the click started or, through deniedToast(), the
 * access-denied toast shown instead while nothing is started.
 */
package com.example.surtimiento20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.VehicleManager.UI.Diary.VM_Diary;
import com.example.surtimiento20.VehicleManager.UI.Requests_Review.VM_Requests;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VehicleManagerTest extends AppTest {

    private Inicio vehicles(String user, String password) {
        Inicio inicio = Robolectric.buildActivity(Inicio.class, loginOk(1, user, password)).setup().get();
        ((NavigationView) inicio.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.vm_Inicio_, 0);
        // Runs the work posted by the menu action, so the section and its action-bar title are in
        // place before the title is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Control Vehicular", inicio.getSupportActionBar().getTitle().toString());
        // Drops the activities started so far, so the tests' peeks see only what a button click
        // starts.
        shadowOf(app).clearNextStartedActivities();
        return inicio;
    }

    private static String deniedToast() {
        // Polls until a toast exists. A toast left from an earlier check would satisfy this at
        // once, which is why the second test resets ShadowToast before its next click.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast t = ShadowToast.getLatestToast();
        View v = t.getView();
        assertEquals("Acceso Denegado", ((TextView) v.findViewById(R.id.Toast_TV_Sub_Tittle)).getText().toString());
        return ((TextView) v.findViewById(R.id.Toast_TV_Messager)).getText().toString();
    }

    @Test
    public void diaryAndRequestsOpenWithTheirPermission() {
        Inicio inicio = vehicles("jperez", "mf123");
        inicio.findViewById(R.id.Btn_Diary).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the wait after the Requests
        // click sees only the new one.
        Intent diary = shadowOf(app).getNextStartedActivity();
        assertEquals(VM_Diary.class.getName(), diary.getComponent().getClassName());
        assertEquals(app.getString(R.string.VM_Diary), Robolectric.buildActivity(VM_Diary.class, diary).setup().get().getTitle().toString());

        inicio.findViewById(R.id.Btn_Requests).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VM_Requests.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutThePermissionOrNetworkAccessIsDenied() {
        Inicio inicio = vehicles("mlopez", "mf456");
        inicio.findViewById(R.id.Btn_Diary).performClick();
        assertEquals("No cuentas con el permiso\nID: 1022201", deniedToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        ShadowToast.reset();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        inicio.findViewById(R.id.Btn_Requests).performClick();
        assertEquals("No cuentas con el permiso\nID: 10201", deniedToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
