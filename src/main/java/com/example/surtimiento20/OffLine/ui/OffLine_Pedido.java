/*
 * Shows one offline order by taking its ID from the launching intent, loading the order row
 * through getInfo().getPedido, hiding every bottom-navigation destination and then revealing only
 * those allowed by the row's status. Navigation is wired after the visibility pass. Back presses
 * are ignored, so the close button is the way out. The close button decides whether to ask for
 * confirmation from a status kept in shared preferences, not from the loaded row, and every exit
 * through it clears those preferences before finishing.
 */
package com.example.surtimiento20.OffLine.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public class OffLine_Pedido extends AppCompatActivity {
    /**
     * Stays 0 when the intent carries no extras, and 0 is then passed to getPedido as the order
     * ID.
     */
    int
        PedidoID;
    /**
     * Not calling super keeps the system back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        //No debe de hacer nada, se cierra con el boton de cerrar
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.offline_pedido);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requireNonNull throws if the theme provides no support action bar, which would crash
            // onCreate.
            Objects.requireNonNull(getSupportActionBar()).hide();
        Bundle extras = getIntent().getExtras();

        if(extras!=null) {
            PedidoID = extras.getInt(getString(R.string.offline_pe_KeyPedidoID));
        }

        //Esconder todo
        findViewById(R.id.OL_Articulos).setVisibility(LinearLayout.GONE);
        // All five destinations start hidden so that the switch below only has to reveal them, and
        // a null order row leaves them all hidden.
        findViewById(R.id.OL_AnalyticsP).setVisibility(LinearLayout.GONE);
        findViewById(R.id.OL_Pedido_Detalle).setVisibility(LinearLayout.GONE);
        findViewById(R.id.OL_Factura).setVisibility(LinearLayout.GONE);
        findViewById(R.id.OL_Pedido).setVisibility(LinearLayout.GONE);
        //Sacar la info del pedido por IDPEdido
        Object[] InfoPEdido = new getInfo().getPedido(PedidoID, this);
        //Mostrar solo las opciones que corresponden al estatus del pedido
        if(InfoPEdido!=null){
            // Index 3 of the order row holds its status and must be an Integer for this cast.
            // Status 0 and unknown values leave every destination hidden, 1 (being captured) shows the
            // articles, analytics, detail and invoices, and 2 to 4 show the order and its detail.
            switch ((int) InfoPEdido[3]) {
            case 0:
                break;
            case 1:
                findViewById(R.id.OL_Articulos).setVisibility(LinearLayout.VISIBLE);
                findViewById(R.id.OL_AnalyticsP).setVisibility(LinearLayout.VISIBLE);
                findViewById(R.id.OL_Pedido_Detalle).setVisibility(LinearLayout.VISIBLE);
                findViewById(R.id.OL_Factura).setVisibility(LinearLayout.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                findViewById(R.id.OL_Pedido).setVisibility(LinearLayout.VISIBLE);
                findViewById(R.id.OL_Pedido_Detalle).setVisibility(LinearLayout.VISIBLE);
                break;
            default:
                break;
           }
        }
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            AppBarConfiguration appBarConfiguration = new AppBarConfiguration
                    .Builder(
                    R.id.OL_Pedido, R.id.OL_Articulos,R.id.OL_AnalyticsP, R.id.OL_Factura, R.id.OL_Pedido_Detalle)
                    .build();
            // The items of this view stay in the menu, but items whose destination view was hidden
            // above are not shown.
            BottomNavigationView navView = findViewById(R.id.nav_view);
            // Binds the close button before navigation is set up.
            UI();
            // This needs the layout set earlier in onCreate, because the nav host fragment is
            // looked up by ID in it.
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
            NavigationUI.setupWithNavController(navView, navController);
    }

    private void UI(){
        Button
                btn_cerrar = findViewById(R.id.btn_Close);
        btn_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { switch (getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).getInt(getString(R.string.SharedPreferenceEstatus), 0)) {
                        case 0:
                        case 3:
                        case 4:
                        case 2:
                            getFinish();
                            break;
                        case 1:
                            MensajeSalida();
                            break;
                        default:
                            break;
                    }
             }
        });
    }
    private void MensajeSalida(){
        // The dialog cannot be dismissed by tapping outside it. Accept closes through getFinish,
        // and Cancel only dismisses the dialog, leaving the order screen open.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.OffLine_SalirPedidoMEnsajeSalida)).setCancelable(false).setIcon(R.drawable.close).setMessage(getString(R.string.OffLine_SalirPedidoMEnsaje)).setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getFinish();
        } }).setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel(); } }).create().show(); }
    private void getFinish(){
        // Every entry in the order preferences file is removed, including the status read by the
        // close button. apply writes asynchronously, so the clear may finish after the activity
        // does.
        getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).edit().clear().apply();
        finish();
        // Called right after finish so that the fade animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
