/*
 * Shows the delivery route's status and progress with its customer list, and lets the user sort
 * the list, open a customer's invoices, go to the send-data or in/out screens, and mark the route
 * finished. onCreate reads user values from shared preferences, builds the getData_Delivery
 * helper, the sounds and the views, wires the buttons, then loads route info and the customer
 * list. onRestart reloads both, so coming back from another screen shows fresh data. The sort key
 * in SortInvoice and the last tapped row in scrollToPosition are the state kept between reloads,
 * and onDestroy releases the sound players.
 */
package com.example.surtimiento20.Entregas.UI.ME02_Entregas_Clientes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.EnviarDatos.E_EnviaDatos;
import com.example.surtimiento20.Entregas.UI.InOut.Entregas_InOut;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Entregas_Clientes_Facturas;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import java.util.Objects;

public class Entregas_Clientes_Principal extends AppCompatActivity {

    // Constructor de Archivo
    private final Elements Element = new Elements();
    // ClassConstructor
    private getData_Delivery getDataDelivery;

    private SharedPreferences Data_User;
    ///Sound
    private MediaPlayer Sound_Error, Sound_Correct, Sound_Notif, Sound_Action, Sound_Warning;
    private Vibrator vibrador;

    // UI
    private Button btn_sort_CustomerID, btn_sort_CustomerName;
    private RecyclerView EFP_RV_Facturas;
    // Varibales Globales
    private String   EMAI, UserID, UserName, UserPass;
    private int UserIDN, EmpresaID;
    /**
     * SortInvoice is the key passed to getData_Delivery.getCustomerList; it starts as "ClienteID",
     * and the two sort buttons copy SortNumber or SortLetter into it, so these strings are passed
     * on exactly as written.
     */
    private String SortInvoice = "ClienteID", SortLetter = "NombreCLiente", SortNumber = "ClienteID";


    /**
     * Result of getDeliveryRoutesStatus: index 0 is read as a Boolean success flag, index 2 as an
     * Integer compared with 2, and index 5 as the status text.
     */
    private Object[] Routes;
    /**
     * Result of getProgressInvoice_ByCustomerID: index 0 is the success flag, 1 the Integer
     * progress value, 2 the package count text, 4 the progress text, and 3 a Boolean that turns
     * the bar green when true.
     */
    private Object[] ProgressRoute;
    private TextView TV_Estatus,TV_Progress;
    private ProgressBar EF_PB_Progress;
    private TextView EF_TV_CantidadPaq;
    private Button btn_Codigo,btn_EnviarDatos,btn_EFC_Termina;
    /**
     * Row index last tapped, starting at 0 for the top; it survives the reload in onRestart so the
     * rebuilt list scrolls back to that row.
     */
    private int scrollToPosition = 0;
    /// SOLO PARA EL CONTEXT
    private Context context;

    @Override
    protected void onRestart() {
        // Route info is reloaded before the list so that changes made on the invoice, send-data or
        // in/out screens show when the user returns here.
        getRouteInfo();
        getCustomerList();
        super.onRestart();
    }
    @Override
    protected void onDestroy() {
        releasePlayer(Sound_Error);
        releasePlayer(Sound_Warning);
        releasePlayer(Sound_Correct);
        releasePlayer(Sound_Notif);
        releasePlayer(Sound_Action);
        super.onDestroy();
    }
    /**
     * MediaPlayer.create can return null, so each player is checked before it is released.
     */
    private void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_clientes_principal);
        // Bloqueo de Horizonta
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Ocultar la barra de acción
        Objects.requireNonNull(getSupportActionBar()).hide();


        Data_User = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE);
        // Inicializa los objetos GobalClass y sus Metodos
        context = Entregas_Clientes_Principal.this;
        Element.context = context;

        // Order matters here: UI creates getDataDelivery and finds the views that Functionality
        // attaches listeners to and that getRouteInfo and getCustomerList fill, so calling any of
        // those first would hit null fields.
        GetInfoUser();
        UI();
        Functionality();
        getRouteInfo();
        getCustomerList();

    }


    //GET INFO USER _________________________________________________________
    private void GetInfoUser(){
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        // Id del usuario Number
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        // Assign Pass User
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        // Assign Login User
        UserID = Objects.requireNonNull(Data_User.getString(getString(R.string.Realm_Login_UserID), "")).toUpperCase();
        // Assign UserName
        UserName = Objects.requireNonNull(Data_User.getString(getString(R.string.Realm_Login_UserNames), "")).toUpperCase();
    }
    // UI
    private void UI() {
        getDataDelivery = new getData_Delivery(this, Entregas_Clientes_Principal.this);

        //SONIDOS
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);

        // Recupera el servicio /////////////////////////////////////////////////////////////////////////////////
        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        btn_sort_CustomerID = findViewById(R.id.btn_sort_CustomerID);
        btn_sort_CustomerName = findViewById(R.id.btn_sort_CustomerName);
        // CAPTURA DE ID'S
        EFP_RV_Facturas = findViewById(R.id.EFP_RV_Facturas);
        EFP_RV_Facturas.setLayoutManager(new LinearLayoutManager(this));
        TV_Estatus = findViewById(R.id.E_TV_Estatus);
        TV_Progress = findViewById(R.id.E_TV_Progress);
        btn_Codigo =  findViewById(R.id.E_BTN_Codigo);
        btn_EnviarDatos =  findViewById(R.id.E_BTN_EnviarDatos);
        EF_PB_Progress  = findViewById(R.id.EF_PB_Progress);
        EF_TV_CantidadPaq =  findViewById(R.id.EF_TV_CantidadPaq);
        btn_EFC_Termina = findViewById(R.id.btn_EFC_Termina);

    }
    // EVENTOS ACCION
    private void Functionality() {

        btn_sort_CustomerID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is set before the reload, so getCustomerList rebuilds the adapter in
                // customer ID order; setAction highlights this button and vibrates.
                SortInvoice = SortNumber;
                setAction(btn_sort_CustomerID);getCustomerList();
            }
        });
        btn_sort_CustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the ID button, but with the name key.
                SortInvoice = SortLetter;
                setAction(btn_sort_CustomerName);getCustomerList();
            }
        });
        btn_EnviarDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Entregas_Clientes_Principal.this,E_EnviaDatos.class));
            }
        });
        btn_Codigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Entregas_Clientes_Principal.this,Entregas_InOut.class));
            }
        });

        btn_EFC_Termina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast, hiding the button and the route reload happen only on a true result;
                // on false the screen is left unchanged.
                if (getDataDelivery.UpdateStatusRoutesFinish()){
                    getDataDelivery.ShowToast("Estatus Aplicado", "Ruta terminada \nCorrectamente!", R.layout.custom_toast_correct, Sound_Correct);
                    btn_EFC_Termina.setVisibility(View.GONE);
                    getRouteInfo();
                }

            }
        });
    }
    /**
     * Both sort buttons are reset to Mf_palete_02 first, so only the tapped one keeps the
     * Mf_palete_0 tint.
     */
    private void setAction(Button btn){
        setBTint();
        btn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_0)));
        // Vibra el dispositivo durante 100 ms
        vibrador.vibrate(100);
    }

    private void setBTint(){
        btn_sort_CustomerID.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_02)));
        btn_sort_CustomerName.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_02)));
    }
    private void getRouteInfo(){
        Routes = getDataDelivery.getDeliveryRoutesStatus();
        // When the success flag is false, only the error toast is shown and the status and
        // progress views keep whatever they showed before.
        if ((Boolean) Routes[0]){
            TV_Estatus.setText(Routes[5].toString());
            ProgressRoute = getDataDelivery.getProgressInvoice_ByCustomerID(false, 0, false);
            if ((Boolean) ProgressRoute[0] ){
                EF_PB_Progress.setProgress((Integer) ProgressRoute[1]);
                EF_TV_CantidadPaq.setText(ProgressRoute[2].toString());
                TV_Progress.setText(ProgressRoute[4].toString());
                // The finish button appears only when flag 3 is true and Routes[2] equals 2, while
                // the bar turns green on flag 3 alone.
                if ((Boolean) ProgressRoute[3]){
                    if (((Integer) Routes[2]) == 2){
                        btn_EFC_Termina.setVisibility(View.VISIBLE);
                    }
                    EF_PB_Progress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                }
            }

        }else{
            getDataDelivery.ShowToast(getString(R.string.No_Route), getString(R.string.No_Route_Data), R.layout.custom_toast_error, Sound_Error);
        }
    }
    private void getCustomerList(){
        // The first cell of the first row is read as the success flag.
        Object [][] Invoice = getDataDelivery.getCustomerList(SortInvoice, 0);
        if ((Boolean) Invoice[0][0]){
            // Every call sets a new adapter, which resets the list's scroll, so scrollToPosition
            // is applied again right after.
            EFP_RV_Facturas.setAdapter(new Entregas_Clientes_Principal_RVA(Invoice, R.layout.entregas_clientes_principal_rva, new Entregas_Clientes_Principal_RVA.RVA_ECP_OnItemClickListener() {
                @Override
                public void onItemClick(Object [] CustomerList, int Position) {
                    scrollToPosition = Position;
                    // Cell 1 of the tapped row is unboxed to int and sent as the "CustomerID"
                    // extra; a null or non-Integer value there throws at this line.
                    startActivity(new Intent(Entregas_Clientes_Principal.this, Entregas_Clientes_Facturas.class).putExtra("CustomerID", (int) CustomerList[1]));
                }
            }));
            EFP_RV_Facturas.scrollToPosition(scrollToPosition);
        } else {
            // On failure the adapter already set, if any, stays in place.
            getDataDelivery.ShowToast("Sin Facturas", "No se encontraron facturas en esta ruta", R.layout.custom_toast_error, Sound_Error);

        }
    }



}
