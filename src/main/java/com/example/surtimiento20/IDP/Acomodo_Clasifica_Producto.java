/*
 * Sets up a screen that slides in from the bottom and slides back out to it, locks it to portrait,
 * and hides both the status bar and the action bar. It wires one close button, which opens a
 * confirmation dialog. The dialog's accept button ends the activity with its return transition. No
 * other view on this screen is given behavior here.
 */
package com.example.surtimiento20.IDP;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;

import java.util.Objects;

public class Acomodo_Clasifica_Producto extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
        Configuracion para establecer la transición de pantallas y animaciones
         */
        Slide fadein = new Slide(Gravity.BOTTOM);
        // Both slides run for 1500 ms with a decelerating curve, and both are attached to the
        // window before setContentView.
        fadein.setDuration(1500);
        fadein.setInterpolator(new DecelerateInterpolator());
        getWindow().setEnterTransition(fadein);

        Slide slideTop = new Slide(Gravity.BOTTOM);
        slideTop.setDuration(1500);
        slideTop.setInterpolator(new DecelerateInterpolator());
        getWindow().setReturnTransition(slideTop);
        // With overlap disabled, the enter slide waits until the previous screen's exit transition
        // has finished.
        getWindow().setAllowEnterTransitionOverlap(false);
        setContentView(R.layout.acomodo__clasifica__producto);

        /*
        Establece el modo vertical de la aplicación y oculta la barra de estatus
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(
                getSupportActionBar()) .hide();

        findViewById(R.id.Sur_btn_Close_A).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Acomodo_Clasifica_Producto.this);
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only
                // the two buttons close it.
                alertDialog.setTitle(R.string.SalirS)
                        .setCancelable(false)
                        .setIcon(R.drawable.close)
                        .setMessage(R.string.MensajeSalida)
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Finishes the activity while playing the return slide set
                                        // at the top of onCreate.
                                        finishAfterTransition();
                                    }
                                })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
                                })
                        .create()
                        .show();
            }
        });
    }
}
