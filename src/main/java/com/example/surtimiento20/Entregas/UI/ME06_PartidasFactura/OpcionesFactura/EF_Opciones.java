/*
 * Records an incidence for one invoice. The user picks one of four radio options, each mapped to a
 * code from 0 to 3, and can add observation text; both are saved with the device coordinates. On
 * creation the activity reads user data from preferences, binds the views, attaches listeners, and
 * then loads the invoice detail. That detail pre-selects the stored code, can lock the form as
 * read-only, and for some invoice states starts location updates. The location listener stores a
 * fix through UpdateStatusInvoiceGPS and sets the GPS flag, which the Apply button needs before it
 * will save.
 */
package com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.OpcionesFactura;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;

import java.util.Objects;

public class EF_Opciones extends AppCompatActivity {


    private TextView tv_FacturaID;
    /**
     * Incidence holds the code of the last checked radio button (0 to 3). It starts at 0 in UI and
     * is sent unchanged when applying.
     */
    private int FacturaID, Incidence;
    private RadioButton rb_Ninguno, rb_Rec_Rech, rb_Sin_Pago, rb_Cerrado;
    private EditText et_Obs;
    private getData_Delivery getDataDelivery;
    private Button btn_Aplicar, btn_CEF_Location;

    //Sonidos
    private MediaPlayer Sound_Error,
            Sound_Warning,
            Sound_Correct,
            Sound_Notif,
            Sound_Action,
            Sound_Guarda;

    //Manejar el GPS
    private String Longh = "", Latitude = "";
    /**
     * Created only in getInvoiceDetail when location is needed. Otherwise it stays null, like
     * locationManager, and onDestroy and the permission callback check for that.
     */
    private Localization localization;
    private LocationManager locationManager;
    /**
     * Becomes true only after a fix has been stored through UpdateStatusInvoiceGPS. While it is
     * false, the Apply button shows a waiting message instead of saving.
     */
    private Boolean GPS = false;

    //Datos para ID del Usuario
    private SharedPreferences Data_User;
    private int EmpresaID, UserIDN;
    private String UserID, UserName, UserPass, EMAI;
    private int EstatusID;

    /**
     * The order of calls matters. Preferences must be opened before GetInfoUser reads them, and UI
     * must bind views before Functionality attaches listeners. Those listeners must exist before
     * getInvoiceDetail checks a radio button, so that Incidence follows the stored value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_f__opciones);
//        Bloqueamos orientacion retrato
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

//        Hide Status Bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
//        Hide ActionBar
        Objects.requireNonNull(getSupportActionBar()).hide();

        Data_User = getSharedPreferences ( getString(R.string.Data_User), Context.MODE_PRIVATE);
        GetInfoUser();
        //Iniciamos los componenetes
        UI();
        //Asignamos eventos a los componentes
        Functionality();
        getInvoiceDetail();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code sent by getLocation. The locationManager check skips the retry
        // when this invoice never started location tracking.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && locationManager != null) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so location callbacks cannot reach a destroyed activity.
        if (locationManager != null && localization != null) {
            locationManager.removeUpdates(localization);
        }
        releasePlayer(Sound_Error);
        releasePlayer(Sound_Warning);
        releasePlayer(Sound_Correct);
        releasePlayer(Sound_Notif);
        releasePlayer(Sound_Action);
        releasePlayer(Sound_Guarda);
        super.onDestroy();
    }

    /**
     * The null check covers players that were never created.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Metodo GetInfoUser
     * Metodo que obtendra toda la informacion del usuario
     * IDN, User, Pass, Empresaa
     */
    private void GetInfoUser(){
        // Missing keys fall back to "" for text and 0 for numbers. User ID and name fall back to
        // "0" and are then upper-cased.
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI),"");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);

        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        UserID = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames), "0").toUpperCase();
    }

    //UI
    private void UI(){

        //Sonidos
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        Sound_Guarda = MediaPlayer.create(getApplicationContext(), R.raw.guarda);

        getDataDelivery = new getData_Delivery(this, this);
        // FacturaID is 0 when the caller passes no "FacturaID" extra.
        FacturaID = getIntent().getIntExtra("FacturaID", 0);
        Incidence = 0;
        tv_FacturaID = findViewById(R.id.EFP_TV_fac);
        et_Obs = findViewById(R.id.EFP_ET_Obs);
        btn_Aplicar = findViewById(R.id.PC_btn_Aplica);
        rb_Ninguno = findViewById(R.id.EFP_RB_Ninguno);
        rb_Rec_Rech = findViewById(R.id.EFP_RB_Rechazado);
        rb_Sin_Pago = findViewById(R.id.EFP_RB_SinPago);
        rb_Cerrado = findViewById(R.id.EFP_RB_Cerrado);
        btn_CEF_Location = findViewById(R.id.btn_CEF_Location);
    }

    /**
     * Metodo Functionality
     * Metodo que se encarga de asignar los eventos a los componentes
     */
    private void Functionality(){
        // The location button stays hidden until the listener has stored a fix.
        btn_CEF_Location.setVisibility(View.GONE);

        // Each listener acts only when its button becomes checked, so Incidence always holds the
        // code of the last checked option: Ninguno 0, Rechazado 1, Sin Pago 2, Cerrado 3.
        rb_Ninguno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Incidence = 0;
                }
            }
        });

        rb_Rec_Rech.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Incidence = 1;
                }
            }
        });

        rb_Sin_Pago.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Incidence = 2;
                }
            }
        });

        rb_Cerrado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Incidence = 3;
                }
            }
        });

        btn_Aplicar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving waits for a stored location. The code, the observation text and the
                // latest coordinates go to UpdateStatusInvoiceIncidence, and the screen closes
                // only when that call returns true.
                if (GPS){

                getData_Delivery getData_delivery = new getData_Delivery(EF_Opciones.this, EF_Opciones.this);
                if (getData_delivery.UpdateStatusInvoiceIncidence(FacturaID,Incidence,et_Obs.getText().toString(),Latitude,
                        Longh)){
                    finish();
                }
                }else
                {
                    getDataDelivery.ShowToast("Esperando GPS",
                            "Un momento por favor!\n\n Obteniendo información del GPS \uD83D\uDEF0\uFE0F",
                            R.layout.custom_toast_warning, Sound_Warning);
                }
            }
        });
    }


    /**
     * Metodo getInvoiceDetail
     * Metodo que se encarar de buscar la información de la factura
     */
    private void getInvoiceDetail(){
        // The result is an untyped array read by position and cast. Index 0 tells whether the
        // invoice was found, so any change in the array layout breaks the casts below.
        Object[] InvoiceDetails = new getData_Delivery(this, this).getInvoiceDetail(FacturaID);
        if ((Boolean) InvoiceDetails[0]){
            // The label is built as element 2, a colon, then element 1.
            tv_FacturaID.setText(InvoiceDetails[2].toString() + ": " + InvoiceDetails[1]);
            et_Obs.setText(InvoiceDetails[18].toString());

            // Location is requested only when element 11 equals 2 and flag 13 is false. Otherwise
            // GPS stays false.
            if (((Integer) InvoiceDetails[11]==2)&&(!((Boolean) InvoiceDetails[13]))){
                //    Para trabajar con GPS
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                localization = new Localization();

                getLocation();
            }

            // Checking a button fires the listeners from Functionality. For example, a stored
            // value of 2 checks rb_Sin_Pago and sets Incidence to 2. Values outside 0 to 3 check
            // nothing, and Incidence stays 0.
            switch (((Integer) InvoiceDetails[16])){
                case 0:
                    rb_Ninguno.setChecked(true);
                    break;
                case 1:
                    rb_Rec_Rech.setChecked(true);
                    break;
                case 2:
                    rb_Sin_Pago.setChecked(true);
                    break;
                case 3:
                    rb_Cerrado.setChecked(true);
                    break;
            }

            // When flag 15 is true, the inputs are disabled and Apply is hidden, so the stored
            // incidence cannot be changed here.
            if (((Boolean) InvoiceDetails[15])){
                //  Modo Solo-Lectura
                et_Obs.setEnabled(false);
                rb_Ninguno.setEnabled(false);
                rb_Rec_Rech.setEnabled(false);
                rb_Sin_Pago.setEnabled(false);
                rb_Cerrado.setEnabled(false);
                btn_Aplicar.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Metodo getLocation
     * Metodo que se encarga de habilitar la oberturaDEl gps
     * Obtencion de la informacôn
     */
    private void getLocation(){
        //    GPS
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // This only opens the system location settings. The method carries on at once without
        // waiting for the user to come back.
        if(!gpsEnable){
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }

        // With neither permission granted, only fine location is requested and the method stops.
        // onRequestPermissionsResult calls it again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return;
        }
        // Both providers are used with 0 ms and 0 m (GPS only with fine permission), so the first
        // fix from either one triggers the save.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, localization);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, localization);
        }
    }

    /**
     * Clase Localization
     * Implements LocationListener
     * Clase que obtendrá la información del GPS
     */
    public class Localization implements LocationListener{

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public void onLocationChanged(Location location) {
            // The coordinates are overwritten as strings on every fix, even when the save below
            // fails, so Apply sends the most recent ones.
            Latitude = String.valueOf(location.getLatitude());
            Longh = String.valueOf(location.getLongitude());
            if (Latitude.length()>1) {
                try {
                    getData_Delivery getData_delivery = new getData_Delivery(EF_Opciones.this, EF_Opciones.this);
                    // If the save returns false, the listener stays registered and retries on the
                    // next fix. On success it enables Apply, shows the location button, and
                    // unregisters the listener, so the saved coordinates stay fixed.
                    if (getData_delivery.UpdateStatusInvoiceGPS(FacturaID, Latitude, Longh)) {
                        GPS = true;
                        btn_CEF_Location.setVisibility(View.VISIBLE);
                        locationManager.removeUpdates((LocationListener) localization);
                        ((Localization) localization).finalize();
                    }
                }catch (Throwable e){
                    // Any failure during the save is rethrown as an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {
            // Shown each time a provider the listener is registered on is turned off.
            getDataDelivery.ShowToast("GPS Desactivado",
                    "Por favor actiga el GPS en tu dispositivo",
                    R.layout.custom_toast_error, Sound_Error);
        }
    }
}
