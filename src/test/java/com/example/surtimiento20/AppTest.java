package com.example.surtimiento20;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.surtimiento20.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the SQL Server stand-in (stubs/sqlserver/up). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Application app;

    @Before
    public void grantPermissions() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        // the device plays the app's raw sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    protected SharedPreferences dataUser() {
        return app.getSharedPreferences(app.getString(R.string.Data_User), Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the positive button of the dialog on screen. */
    protected static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String message(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Types the user and password on the log-in screen of the chosen company (1 MF, 3 ARU) and taps log-in. */
    protected LoginActivity login(int empresa, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(empresa == 3 ? R.id.FAARU : R.id.FAMercantil).performClick();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Logs in and waits for the app to open Inicio. */
    protected Intent loginOk(int empresa, String user, String password) {
        login(empresa, user, password);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens a drawer destination of Inicio after logging in; returns Inicio with that screen in its host. */
    protected com.example.surtimiento20.Inicio.Inicio drawer(int destination, String user, String password) {
        return drawer(destination, 1, user, password);
    }

    protected com.example.surtimiento20.Inicio.Inicio drawer(int destination, int empresa, String user, String password) {
        com.example.surtimiento20.Inicio.Inicio inicio =
                Robolectric.buildActivity(com.example.surtimiento20.Inicio.Inicio.class, loginOk(empresa, user, password)).setup().get();
        ((com.google.android.material.navigation.NavigationView) inicio.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(destination, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        return inicio;
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent started() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The row view at a position of a list, laid out as on screen. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Types the text and presses Enter, as the scanners and keyboards do. */
    protected static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The title of the app's last custom toast. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return text(ShadowToast.getLatestToast().getView(), R.id.Toast_TV_Sub_Tittle);
    }

    /** A count of the stand-in. */
    protected static int count(String sql, Object... values) throws Exception {
        ResultSet rs = server(sql, values);
        rs.next();
        return rs.getInt(1);
    }

    /** A query straight to the stand-in, as the app's helpers connect to it; ? takes each of the values. */
    protected static ResultSet server(String sql, Object... values) throws Exception {
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        Connection c = DriverManager.getConnection(
                "jdbc:jtds:sqlserver://127.0.0.1:14330/db_app;user=test;password=test;prepareSQL=0");
        java.sql.PreparedStatement query = c.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) query.setObject(i + 1, values[i]);
        return query.executeQuery();
    }
}
