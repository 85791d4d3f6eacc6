/*
 * Shows one invoice for delivery: customer, status, address, amount, package progress and a list
 * of its packages. onCreate reads saved session values, binds views and listeners, then
 * getInvoiceDetail loads the invoice through getData_Delivery, fills the header and list, and sets
 * the buttons by status id. Status 1 starts location updates through the inner Localizacion
 * listener, and status 2 marks the invoice finished once getPackagesWaiting returns true. Sort
 * buttons rebuild the list in another order, and each return to the screen reloads everything so
 * changes made in the screens it opens show up.
 */
package com.example.surtimiento20.Entregas.UI.ME05_Detalle_Factura;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.FirmaCliente.EF_FirmaCliente;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.EFD_Partidas;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.OpcionesFactura.EF_Opciones;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import java.util.Objects;

public class EF_Detalle_Facturas extends AppCompatActivity {

    /**
     * Session values stored by the login screen; read only in GetInfoUser.
     */
    private SharedPreferences Data_User;
    private Context context;
    /**
     * Given this activity as its context in onCreate.
     */
    private final Elements Element = new Elements();

    /**
     * Created in UI() and released in onDestroy; each one plays as feedback for a tap, a notice, a
     * warning or an error.
     */
    private MediaPlayer
            Sound_Error, Sound_Warning,
            Sound_Correct, Sound_Notif,
            Sound_Action,Sound_Guarda;

    private Vibrator vibrador;

    //Variabnles de las vistas
    private RecyclerView RV_Paquetes;
    /**
     * Sort keys passed unchanged to getData_Delivery.getPackage; S_Number is the order used at the
     * end of every load.
     */
    private String  S_Number = "No_Paquete",
                    S_Partidas = "Partidas",
                    S_Nombre = "NombrePaquete";
    private Button btn_SortNumber, btn_SortLetter, btn_SortPartidas;
    private Button btn_Inicia, btn_GPS, btn_FirmaCliente, btn_Opciones;

    private TextView tv_NombreCliente, tv_Estatus,
            tv_CantidadPaq ,tv_FacturaID,
            tv_Direccion, tv_Monto, tv_NumEntrega,
            tv_TipoVenta;

    private ProgressBar pb_Progress;

    /**
     * Read from the launching intent, defaulting to 0 when the extra is missing.
     */
    private int  FacturaID, Step;
    /**
     * Status id from the invoice detail; it decides which buttons show and whether a tapped
     * package can be opened.
     */
    private int EstatusID;
    private String Estatus ,Direccion_Emb;
    private boolean Incidencia;



    /**
     * Index of the last tapped package; the adapter is replaced on every reload, and this value
     * scrolls the new list back to that row.
     */
    private  int scrollToPosition;
    //Localizacion
    private LocationManager mlocManager;
    /**
     * Built only when the status is 1; until then this and mlocManager stay null, which the checks
     * in onStop and onRequestPermissionsResult rely on.
     */
    private  Localizacion Local ;
    private String UserID, UserName, UserPass,EMAI;
    private int EmpresaID , UserIDN;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // Screens opened from here can change the invoice, so it is reloaded each time the
        // activity comes back into view.
        getInvoiceDetail();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // Stops location callbacks while the screen is hidden; they resume only when
        // getInvoiceDetail sees status 1 again or a permission grant arrives.
        if (mlocManager != null && Local != null) {
            mlocManager.removeUpdates(Local);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        releaseSound(Sound_Error);
        releaseSound(Sound_Warning);
        releaseSound(Sound_Correct);
        releaseSound(Sound_Notif);
        releaseSound(Sound_Action);
        releaseSound(Sound_Guarda);
        super.onDestroy();
    }

    private void releaseSound(MediaPlayer Sound) {
        // MediaPlayer.create returns null when it cannot build a player, so any sound may be
        // missing.
        if (Sound != null) {
            Sound.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code sent by getLocation; updates start only if the first permission
        // was granted and the listener already exists.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && mlocManager != null && Local != null) {
            getLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_f__detalle__facturas);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        Data_User = getSharedPreferences(getString(R.string.Data_User),MODE_PRIVATE);
        // Order matters: preferences before GetInfoUser, views in UI before listeners in
        // Functionality, and getInvoiceDetail last because it needs FacturaID and the bound views.
        context = EF_Detalle_Facturas.this;
        Element.context = context;
        GetInfoUser();
        UI();
        Functionality();
        getInvoiceDetail();

    }

    private void GetInfoUser() {
        // Missing entries fall back to empty text, 0, or the text "0"; user id and name are kept
        // upper-cased.
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI) ,"");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        UserID = Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames) ,"0").toUpperCase();

    }
    private void UI() {
        FacturaID = getIntent().getIntExtra("FacturaID",0);
        Step = getIntent().getIntExtra("Step",0);
        //Sonidos
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext() , R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext() , R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext() , R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext() , R.raw.sound_action);
        Sound_Guarda = MediaPlayer.create(getApplicationContext(), R.raw.guarda);

        // Used for a 100 ms pulse alongside each sound.
        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);





        RV_Paquetes = findViewById(R.id.EFP_RV_Paquetes);
        RV_Paquetes.setLayoutManager(new LinearLayoutManager(this));
        btn_SortNumber = findViewById(R.id.btn_sortNumber);
        btn_SortLetter = findViewById(R.id.btn_sortLetter);
        btn_SortPartidas = findViewById(R.id.btn_sortPartidas);
        btn_Inicia = findViewById(R.id.EF_DF_BTN_Inicia);
        tv_NombreCliente = findViewById(R.id.DF_TV_Cliente);
        tv_Estatus = findViewById(R.id.EFP_TV_Estatus);
        tv_CantidadPaq = findViewById(R.id.EF_TV_CantidadPaq);
        pb_Progress = findViewById(R.id.EF_PB_Progress);
        tv_FacturaID = findViewById(R.id.EFP_TV_fac);
        tv_NumEntrega = findViewById(R.id.EFP_TV_NumEntrega);
        tv_Direccion = findViewById(R.id.FD_TV_Direccion);
        tv_Monto = findViewById(R.id.EF_TV_Monto);
        tv_TipoVenta = findViewById(R.id.EF_TV_TIPOVENTA);
        btn_GPS = findViewById(R.id.FD_BTN_GPS);
        btn_FirmaCliente = findViewById(R.id.EF_BTN_FirmaCliente);
        btn_Opciones = findViewById(R.id.EFP_btn_Opciones);

    }

    private void getLocation() {
        // When GPS is off the location settings screen opens, yet the method still goes on to
        // request updates, so network fixes can arrive.
        boolean gpsEnabled = mlocManager .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(settingsIntent);
        }
        // Either fine or coarse permission lets it proceed; otherwise only fine is requested and
        // the answer comes back through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return;
        }
            // Zero minimum time and distance deliver every fix from both the network and GPS
            // providers to the same listener.
            mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,   0,  Local);
            mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,   0,  Local);

    }


    private void Functionality() {
        btn_SortNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the tapped sort button, plays the action sound, then rebuilds the
                // list in package-number order.
                setAction(Sound_Action, btn_SortNumber);
                getPackage(S_Number);
            }
        });
        btn_SortNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press explains the sort in a notice toast; returning false leaves the
                // long press unconsumed.
                ShowToas("Orden Numero de Entrega" , "Muestra las facturas " +
                                "ordenadas con el numero de " +
                                "entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                return false;
            }
        });
        btn_SortLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAction(Sound_Action, btn_SortLetter);
                getPackage(S_Nombre);
            }
        });
        btn_SortLetter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowToas("Orden Alfabetico del cliente" , "Muestra las facturas " +
                                "ordenadas con el numero de " +
                                "entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                return false;
            }
        });
        btn_SortPartidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAction(Sound_Action, btn_SortPartidas);
                getPackage(S_Partidas);
            }
        });
        btn_SortPartidas.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowToas("Orden Alfabetico del cliente" , "Muestra las facturas " +
                                "ordenadas con el numero de " +
                                "entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                return false;
            }
        });
        btn_Inicia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_GPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Mandar a llamar GPS
               Intent intent= new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+Uri.encode(Direccion_Emb)));

                // Targets the Google Maps activity by class name instead of letting the system
                // choose an app.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                startActivity(intent);


            }
        });

        // The signature and options screens receive the invoice id; coming back from them triggers
        // the reload in onRestart.
        btn_FirmaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Mandar a la activity de Firma
                startActivity(new Intent(EF_Detalle_Facturas.this, EF_FirmaCliente.class).putExtra("FacturaID", FacturaID));
            }
        });
        btn_Opciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Mandar a la pantalla de Opciones

                 startActivity(new Intent(EF_Detalle_Facturas.this, EF_Opciones.class).putExtra("FacturaID", FacturaID));

            }
        });

    }


    /*Funcionalidades */

    private void getInvoiceDetail (){
        // Detail layout: 0 success flag, 1 invoice id, 2 delivery number, 3 label shown before the
        // id, 7 customer, 8 amount, 10 sale type, 11 address, 12 status id, 13 status text, 14
        // incident flag.
        Object[] InvoiceDetails = new getData_Delivery(this , this).getInvoiceDetailInvoice(FacturaID);
        if ((boolean)InvoiceDetails[0]){
            // The returned id must match the requested one; otherwise nothing on screen changes.
            if (FacturaID == (int) InvoiceDetails[1]) {
                EstatusID = (int) InvoiceDetails[12];
                Estatus = InvoiceDetails[13].toString();
                Incidencia = (boolean) InvoiceDetails[14];

                tv_NombreCliente.setText(InvoiceDetails[7].toString());
                tv_Estatus.setText(Estatus);
                tv_NumEntrega.setText(InvoiceDetails[2].toString());
                tv_FacturaID.setText(InvoiceDetails[3].toString() + ": " + FacturaID);
                tv_Direccion.setText(InvoiceDetails[11].toString());
                Direccion_Emb = InvoiceDetails[11].toString();
                tv_Monto.setText(InvoiceDetails[8].toString());
                tv_TipoVenta.setText(InvoiceDetails[10].toString());
                    getValuePackages();

                // Status ids with no case leave button visibility as the layout or an earlier load
                // left it.
                switch ((int)EstatusID) {
                    case 1:
                        btn_Inicia.setVisibility(View.VISIBLE);
                        // Location is tracked only while the delivery has not started; each fix
                        // enables the start button.
                        mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        Local = new Localizacion();
                        Local.setMainActivity(EF_Detalle_Facturas.this);
                        getLocation();
                        break;
                    case 2:
                        // When getPackagesWaiting is true and the invoice is marked finished, the
                        // detail is loaded again so the header and buttons show the new status,
                        // and then a success toast appears.
                        if (new getData_Delivery(EF_Detalle_Facturas .this, EF_Detalle_Facturas .this).getPackagesWaiting(FacturaID)){
                            if (new getData_Delivery(EF_Detalle_Facturas .this, EF_Detalle_Facturas .this).UpdateStatusInvoiceFinish(FacturaID, "","")){
                                getInvoiceDetail();
                                ShowToas("Factura Terminada", "has entregado todos los paquetes", R.layout.custom_toast_correct, Sound_Correct);
                                }
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                        // Statuses 3 to 5 allow capturing the customer signature.
                        btn_FirmaCliente.setVisibility(View.VISIBLE);
                        break;

                    case 6:
                        btn_Inicia.setVisibility(View.GONE);
                        btn_FirmaCliente.setVisibility(View.GONE);
                        break;
                }

                // Every load ends with the list in package-number order, whatever sort was chosen
                // before.
                getPackage(S_Number);
            }
        }
    }

    private void getValuePackages(){
        //isS(0) , progress(1) , TP(2) , finish(3)
        Object[] ValuePackages= new getData_Delivery(this,this).getValuePackages(FacturaID);
        if ((boolean)ValuePackages[0]){


            tv_CantidadPaq.setText(ValuePackages[2].toString());
            // The value is set as-is, so it must already be in the bar's range.
            pb_Progress.setProgress((int)ValuePackages[1]);
            // The bar turns green only when the finished flag is true; nothing on this screen sets
            // it back.
            if ((boolean)ValuePackages[3]){
                pb_Progress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            }


        }
    }
    private void getPackage(String S){
        Object[][] Package = new getData_Delivery(this ,this).getPackage(FacturaID, S);
        // Column 0 of the first row is the success flag; when it is false the current adapter, if
        // any, stays in place.
        if ((boolean)Package[0][0]){
            RV_Paquetes.setAdapter(new EF_Detalle_Factura_RVA(Package, R.layout.entregas_f_detalle_facturas_rva, new EF_Detalle_Factura_RVA.RVA_EFD_OnItemClickListener() {
                @Override
                public void OnItemClick(Object[] ListaPaquete, int Position) {
                    // Stored before the status check, so the next reload scrolls back here even
                    // when the package is blocked.
                    scrollToPosition = Position;
                    // Status 1 and status 6 block opening a package; every other status opens the
                    // items of its invoice (column 1 of the row).
                    switch (EstatusID){
                        case 1:
                            ShowToas("Inicia La Factura" , "Antes de continuar, " +
                                            "inicia la entrega para poder " +
                                            "acceder al paquete",
                                    R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        case 6:
                            ShowToas("La Factura tiene Incidencia" , "No esta disponible el paquete",
                                    R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        default:
                            // Column 1 of the row holds the invoice id passed to the items screen.
                            startActivity(new Intent(EF_Detalle_Facturas.this, EFD_Partidas.class).putExtra("FacturaID", (int)ListaPaquete[1]));
                            break;
                    }


                }
            }));
            // Applied right after the adapter is swapped; before any tap it is 0, the top of the
            // list.
            RV_Paquetes.scrollToPosition(scrollToPosition);

        }

    }

    //Animaciones botones
    private void setAction(MediaPlayer Sound, Button btn){
        // All three sort buttons get the idle tint first, so only the tapped one shows the
        // highlight.
        setBTint();
        btn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_0)));
        Sound.start();
        vibrador.vibrate(100);
    }
    private void setBTint(){
        btn_SortLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_02)));
        btn_SortPartidas.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_02)));
        btn_SortNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.Mf_palete_02)));

    }

    // Mensajes
    private void ShowToas(String Tittle, String Message, int Layout, MediaPlayer Sound){

        // The layout id picks the toast style; that layout must contain the title and message ids
        // looked up below.
        View layout = getLayoutInflater().inflate(Layout, (ViewGroup) findViewById(R.id.Toast_error_Layout));
        TextView tittle = (TextView) layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message = (TextView) layout.findViewById(R.id.Toast_TV_Messager);

        tittle.setText(Tittle);
        message.setText(Message);

        Toast toast = new Toast(this);
        // Anchored to the bottom and raised 200 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        vibrador.vibrate(100);
        Sound.start();
        toast.show();

    }

    //Obtener ubicacion
    private String Longitud = "", Latitud ="";
   /**
    * Inner class, so each fix writes this activity's latitude and longitude text and enables its
    * start button.
    */
   public class Localizacion implements LocationListener {
        EF_Detalle_Facturas mainActivity;
        public EF_Detalle_Facturas getMainActivity() {
            return mainActivity;
        }
        public void setMainActivity(EF_Detalle_Facturas mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public void onLocationChanged(@NonNull Location loc) {

            try {
                Latitud = String.valueOf(loc.getLatitude());
                Longitud = String.valueOf(loc.getLongitude());
                btn_Inicia.setEnabled(true);
            } catch (Exception e) {

            }
        }

        /**
         * Shows an error toast whenever either requested provider is turned off.
         */
        @Override
        public void onProviderDisabled(String provider) {

            //mostrar mensaje en caso de que el GPS este Deshabilitado
            ShowToas("GPS Desactivado", "Por favor actiga el GPS en tu dispositivo",
                    R.layout.custom_toast_error, Sound_Error);
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Provider status changes are only logged.
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    Log.d("debug", "LocationProvider.OUT_OF_SERVICE");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.d("debug", "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
                case LocationProvider.AVAILABLE:
                    Log.d("debug", "LocationProvider.AVAILABLE");
                    break;
            }
        }
    }
}
