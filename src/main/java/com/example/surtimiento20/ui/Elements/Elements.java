package com.example.surtimiento20.ui.Elements;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.surtimiento20.ui.login.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Dialogs, snackbars and small helpers shared by every screen. {@link #context} follows the screen in front.
 */
public class Elements {

    public static Context context;

    /** Points {@link #context} at each screen as it is created or comes to the front (called by the application). */
    public static void followScreens(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { context = a; }
            public void onActivityResumed(Activity a) { context = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    /** Shows a dialog with an OK button on the screen in {@link #context}; callable from any thread. */
    public void Message(String Title, String Message, Drawable Icon) {
        MessageEspecific(Title, Message, Icon, context);
    }

    public void MessageEspecific(String Title, String Message, Drawable Icon, Context Context) {
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(Context)
                .setTitle(Title)
                .setIcon(Icon)
                .setMessage(Message)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss())
                .show());
    }

    public void SnackBar(View view, String Message) {
        Snackbar.make(view, Message, Snackbar.LENGTH_LONG).show();
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** MAC address of wlan0, as the log-in stores it. */
    public String GetMac() {
        return LoginActivity.getMAC();
    }

    /** Mark of a count's status: T finished, A open. */
    public String EstatusConteos(String Estatus) {
        switch (Estatus == null ? "" : Estatus) {
            case "T": return "✅";
            case "A": return "🛠";
            default: return "";
        }
    }

    /** Mark of an article in a count: counted or not yet. */
    public String ArticuloContado(boolean Contado) {
        return Contado ? "✅" : "⬜";
    }
}
