/*
 * Drives the screen for one invoice's line items during delivery. It reads the invoice id from the
 * launching intent, loads user data from shared preferences, and asks getData_Delivery for
 * progress, invoice detail and the article list. Three refresh steps, getStatusArticles,
 * getInvoiceInfo and getArticleList, run in that order on creation, on restart and after each
 * status change, because the invoice step reads the progress array and item taps read the invoice
 * detail. The invoice status number decides which buttons show and whether item taps act. In
 * status 2 a nested LocationListener saves the device position on the invoice and supplies the
 * coordinates sent when the invoice is finished.
 */
package com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.EFPA_Incidencia.EFDA_Incidencias;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.OpcionesFactura.EF_Opciones;
import com.example.surtimiento20.R;

import java.util.Objects;

public class EFD_Partidas extends AppCompatActivity {

    /**
     * Both arrays are read by fixed index. ValuePackages uses 0 as a found flag, 1 as progress, 2
     * as the count text and 3 as an all-done flag. InvoiceDetail uses 11 as the status number, 12
     * as status text, 13 as the flag checked before starting location and 17 as incidence text.
     */
    private Object [] ValuePackages, InvoiceDetail;
    /**
     * Rows as handed to EFD_Paquete_RVA; element 0 of the first row is tested as a success flag,
     * and tap handling reads 1 as the article id, 4 as the quantity, 6 as the action type and 7 as
     * a flag.
     */
    private Object [][] ArticleList;

    private ProgressBar pb_Progress;
    private TextView  tv_Partidas, tv_Status, tv_NombrePaquete;
    private Button  btn_SortLetter, btn_SortPartidas, btn_SortNumber, btn_complete,
            btn_DoneInvoice, btn_startCamera, btn_CEF_Location, btn_InvoiceIncidence;

    private CheckBox cb_delivered;

    private RecyclerView RV_Articles;

    /**Variables Paquete**/
    private int  InvoiceID;
    /**
     * Filled from shared preferences in GetInfoUser; missing keys give the defaults written there.
     */
    private String UserID, UserName,  UserPass, EMAI;
    private int UserIDN, EmpresaID;

    /**Global Objects**/
    private getData_Delivery getDataDelivery;
    private Vibrator vibrador;
    private SharedPreferences Data_User;
    private LocationManager locationManager;
    /**
     * Created in UI and released in onDestroy; MediaPlayer.create returns null on failure, which
     * the release loop checks.
     */
    private MediaPlayer Sound_Error, Sound_Warning,Sound_Correct, Sound_Notif, Sound_Guarda, Sound_Action;
    private Localization localization;

    /**Variables que modifican ordenamiento de lista**/
    private String  Sort = "SKU", Longh = "", Latitude = "";

    /**
     * Set to the tapped row's index on each item tap.
     */
    private int scrollToPosition;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // Returning from the photo, options or incidence screens reloads everything in the same
        // order as onCreate, so changes made there show here.
        super.onRestart();

        getStatusArticles();
        getInvoiceInfo();
        getArticleList(Sort);
    }

    @Override
    protected void onDestroy() {
        // The listener and the players are released here so they do not keep running after the
        // activity is gone.
        if (locationManager != null && localization != null) {
            locationManager.removeUpdates(localization);
        }
        for (MediaPlayer player : new MediaPlayer[]{Sound_Error, Sound_Warning, Sound_Correct,
                Sound_Notif, Sound_Guarda, Sound_Action}) {
            if (player != null) player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code used in getLocation; locationManager is only set on the status
        // 2 path of getInvoiceInfo, hence the null check.
        if (requestCode == 1000 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationManager != null) {
            getLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_f_d__paquete);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        /** Inicia los metodos de esta actividad **/
        GetInfoUser();
        // GetInfoUser and UI must run before Funcionality, which attaches listeners to the views
        // found in UI and uses getDataDelivery; setInfoValue needs the InvoiceID read in UI.
        UI();
        Funcionality();
        setInfoValue();
        // getStatusArticles must precede getInvoiceInfo, because status 2 reads ValuePackages[3].
        getStatusArticles();
        getInvoiceInfo();
        getArticleList(Sort);
    }

    /**
     * Callers must have set locationManager and localization first; only the status 2 path of
     * getInvoiceInfo and the permission result call this.
     */
    private void getLocation() {

        /**Obtener la ubicacion del usuario**/
        boolean gpsenabled  = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // With GPS off the settings screen opens, but the method does not stop and goes on to
        // check permission and register the listener.
        if (!gpsenabled){
            Intent Intent = new Intent((Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            startActivity(Intent);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine location is requested, under code 1000; onRequestPermissionsResult calls
            // this method again once it is granted.
            ActivityCompat.requestPermissions(EFD_Partidas.this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }else{
            // Zero minimum time and distance send every fix from both providers to the same
            // listener until onLocationChanged removes it.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0, 0, localization);

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    0, 0, localization);
        }
    }

    private void GetInfoUser(){
        //Get info user
        Data_User =  getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Missing keys fall back to an empty string, 0, or the literal defaults, which are
        // upper-cased just like stored values.
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        //Objetos de la clase EmpresaID
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        //Objetos del login_Realm
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        UserID = Data_User.getString(getString(R.string.Realm_Login_UserID), "a").toUpperCase();
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames), "0").toUpperCase();

    }

    /**
     * Also reads FacturaID from the intent, defaulting to 0, and builds getDataDelivery; every
     * later step in the activity uses what is set here.
     */
    private void UI(){

        /**Recibiendo FacturaID De Actividad Anterior**/
        InvoiceID = getIntent().getIntExtra("FacturaID", 0);


        /**Objetos Globales**/
        getDataDelivery = new getData_Delivery(this, this);

        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        Sound_Guarda = MediaPlayer.create(getApplicationContext(), R.raw.guarda);

        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        /**Declaraciones UI y variables de apoyo**/
        btn_SortNumber = findViewById(R.id.btn_sortNumber);
        btn_SortLetter = findViewById(R.id.btn_sortLetter);
        btn_SortPartidas = findViewById(R.id.btn_sortEstatus);

        tv_NombrePaquete = findViewById(R.id.DF_TV_NombrePaquete);
        tv_Status = findViewById(R.id.EFP_TV_Estatus);
        btn_complete = findViewById(R.id.EFP_btn_complete);

        RV_Articles = findViewById(R.id.EFP_RV_Paquetes);
        // Only the layout manager is set here; getArticleList sets or clears the adapter.
        RV_Articles.setLayoutManager(new LinearLayoutManager(this));

        tv_Partidas = findViewById(R.id.EF_TV_CantidadPaq);
        pb_Progress = findViewById(R.id.EF_PB_Progress);

        // The sort buttons are looked up again and the last assignment wins, so btn_SortPartidas
        // ends up bound to btn_sortPartidas rather than btn_sortEstatus.
        btn_SortNumber = findViewById(R.id.btn_sortNumber);
        btn_SortLetter = findViewById(R.id.btn_sortLetter);
        btn_SortPartidas = findViewById(R.id.btn_sortPartidas);

        cb_delivered = findViewById(R.id.EF_CB_Entregado);

        btn_DoneInvoice = findViewById(R.id.btn_Terminar);
        btn_startCamera = findViewById(R.id.btn_startCamera);
        btn_InvoiceIncidence = findViewById(R.id.EFP_btn_Incidencia);

        btn_CEF_Location = findViewById(R.id.btn_CEF_Location);
    }

    private void Funcionality()
    {

        // The location button stays hidden until a position has been saved on the invoice.
        btn_CEF_Location.setVisibility(View.GONE);

        /** ORDENAMIENTO DE LA LISTA **/
        btn_SortNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAction(Sound_Action, btn_SortNumber);
                // Each sort button stores its key in Sort before reloading, so later refreshes
                // keep this order; getArticlesList receives the key.
                Sort = "Cantidad";
                getArticleList(Sort);
            }
        });
        btn_SortNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getDataDelivery.ShowToast("Orden Numero de Entrega","Muestra las facturas ordenadas con el numero de entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                // Returning false leaves the long press unconsumed, so releasing the button also
                // runs its click handler.
                return false;
            }
        });

        btn_SortLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAction(Sound_Action, btn_SortLetter);
                Sort = "SKU";
                getArticleList(Sort);
            }
        });
        btn_SortLetter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getDataDelivery.ShowToast("Orden Alfabetico del cliente","Muestra las facturas ordenadas con el numero de entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                return false;
            }
        });

        btn_SortPartidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAction(Sound_Action, btn_SortPartidas);
                Sort = "Verify";
                getArticleList(Sort);

            }
        });
        btn_SortPartidas.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getDataDelivery.ShowToast("Orden Alfabetico del cliente",
                        "Muestra las facturas ordenadas con el numero de entrega programado",
                        R.layout.custom_toast_notif, Sound_Notif);
                return false;
            }
        });

        cb_delivered.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only reloads the list, passing the checked state to getArticlesList;
                // setChecked in getStatusArticles also lands here when it changes the state.
                getArticleList(Sort);
            }
        });

        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the button is hidden and all three refresh steps rerun in their usual
                // order; on failure nothing changes.
                if(getDataDelivery.UpdateStatusArticleComplete(InvoiceID)){
                    btn_complete.setVisibility(View.GONE);
                    getStatusArticles();
                    getInvoiceInfo();
                    getArticleList(Sort);
                }
            }
        });

        btn_DoneInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The warning does not return, so the finish request below is still sent, with
                // empty coordinates if no fix has arrived.
                if (Latitude.isEmpty()){
                    getDataDelivery.ShowToast("Sin ubicación","No se pudo establecer la ubicación del cliente",
                            R.layout.custom_toast_error, Sound_Error);
                }

                // Packages are touched only after the invoice finish succeeds; each package row
                // has a flag at element 0 and its id at element 2, and UpdateStatusPackageFinish
                // runs only for a flagged row whose UpdateStatusPackage call succeeded.
                if (getDataDelivery.UpdateStatusInvoiceFinish(InvoiceID, Latitude, Longh) ){
                    // The invoice's packages are handed over with it.
                    for (Object[] Package : getDataDelivery.getPackage(InvoiceID, "No_Paquete"))
                        if ((boolean) Package[0] && getDataDelivery.UpdateStatusPackage((int) Package[2])) getDataDelivery.UpdateStatusPackageFinish((int) Package[2]);
                    getDataDelivery.ShowToast("Factura Terminada","Terminado Correctamente",
                            R.layout.custom_toast_correct, Sound_Correct);
                    // Only the invoice info is reloaded, which reapplies the status-driven button
                    // visibility.
                    getInvoiceInfo();
                }

            }
        });

        btn_startCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EFD_Partidas.this, EF_FotoFactura.class)
                        .putExtra("FacturaID", InvoiceID));
            }
        });

        btn_InvoiceIncidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EFD_Partidas.this, EF_Opciones.class)
                        .putExtra("FacturaID", InvoiceID));
            }
        });
    }

    /**
     * Clears the highlight from all three sort buttons, then tints the pressed one and vibrates
     * for 50 ms.
     */
    private void setAction(final MediaPlayer Sound, final Button btn)
    {
        /*Elimina todos los colores de los botones*/
                setBTint();

        /*Resalta el boton seleccionado*/
                btn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(
                                R.color.Mf_palete_0)));

                        /*Vibracion e interaccion*/
                        vibrador.vibrate(50);
    }

    private void setBTint(){
        btn_SortLetter.setBackgroundTintList(ColorStateList.valueOf(
                getResources().getColor(R.color.Mf_palete_02)));

        btn_SortPartidas.setBackgroundTintList(ColorStateList.valueOf(
                getResources().getColor(R.color.Mf_palete_02)));

        btn_SortNumber.setBackgroundTintList(ColorStateList.valueOf(
                getResources().getColor(R.color.Mf_palete_02)));
    }

    private void setInfoValue(){
        // Shows Factura: 0 when the intent carried no FacturaID.
        tv_NombrePaquete.setText(String.format("Factura: %d", InvoiceID));
    }

    private void getStatusArticles(){
        ValuePackages = getDataDelivery.getValueArticles(InvoiceID);

        // When element 0 is false the progress views keep their previous values.
        if ((boolean) ValuePackages[0]){
            tv_Partidas.setText(ValuePackages[2].toString());
            pb_Progress.setProgress((int) ValuePackages[1]);

            if ((boolean) ValuePackages[3]) {
                btn_complete.setVisibility(View.GONE);
                btn_DoneInvoice.setVisibility(View.VISIBLE);
                btn_startCamera.setVisibility(View.VISIBLE);
                // setChecked fires the checkbox listener when the state changes, which reloads the
                // list through getArticleList.
                cb_delivered.setChecked(true);
                pb_Progress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            }
        }
    }

    private void getInvoiceInfo(){

        InvoiceDetail = getDataDelivery.getInvoiceDetail(InvoiceID);

        // The status number selects the buttons: 1 hides incidence, 2 starts location and may show
        // finish, 3 and 5 hide finish and complete, 6 hides both and shows the incidence text; any
        // other value changes nothing.
        tv_Status.setText(InvoiceDetail[12].toString());

        /** Ejecuta la actividad de acuerdo al estatus de la Factura **/
        switch ((int) InvoiceDetail[11]) {
            case  1:
                btn_InvoiceIncidence.setVisibility(View.GONE);
                break;
                case  2:

                    // A false element 13 starts a fresh listener; any previous one is removed
                    // first, so repeated refreshes in status 2 do not stack listeners.
                    if(!(boolean) InvoiceDetail[13]){
                        /**Obtener la ubicacion del usuario**/
                        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        if (localization != null) locationManager.removeUpdates(localization);
                        localization = new Localization();
                        getLocation();
                    }

                    // Reads the array filled by getStatusArticles, which has to run before this
                    // method.
                    if ((boolean) ValuePackages[3]) {
                        btn_DoneInvoice.setVisibility(View.VISIBLE);
                    }
                    break;
            case  3:
            case  5:
                btn_DoneInvoice.setVisibility(View.GONE);
                btn_complete.setVisibility(View.GONE);
                break;
                case  6:
                    btn_complete.setVisibility(View.GONE);
                    getDataDelivery.ShowToast("Incidencia Aplicada",InvoiceDetail[17].toString(),
                            R.layout.custom_toast_warning, Sound_Warning);
                    btn_DoneInvoice.setVisibility(View.GONE);
        }
    }

    private void getArticleList(final String Sort){
        // The adapter is rebuilt on each call rather than updated, so its click listener always
        // holds the array just loaded.
        ArticleList = getDataDelivery.getArticlesList(InvoiceID, Sort, cb_delivered.isChecked());

        if ((boolean) ArticleList[0][0]){
            RV_Articles.setAdapter(new EFD_Paquete_RVA(ArticleList,
                    R.layout.entregas_efd_paquete_articulo_rva, new EFD_Paquete_RVA.RVA_PD_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] articleList, int Position) {

                    // Taps act only while the invoice status is 2; in any other status the tap
                    // only records the position.
                    scrollToPosition = Position;
                    /**Abarca las acciones seleccionadas independientemente*/
                    if ((int) InvoiceDetail[11] == 2) {

                        /** La instruccion incluye todas las seleccionas que hagas en el articulo
                         * incluidas las incidencias **/
                        switch ((int) articleList[6]) {
                            // Type 1 asks whether the article was delivered; type 2 only offers an
                            // incidence, and only when the row's element 7 is false.
                            case  1:
                                messageBoxArticle(articleList[2].toString(), articleList[3].toString(),
                                        "Piezas", (Double) articleList[4], (int) articleList[1]);
                                break;
                            case  2:
                                // Reads element 7 from the activity's ArticleList at Position, the
                                // same row as articleList while this adapter is current.
                                if(!(boolean) ArticleList[Position][7]) {
                                    itemDelivered(articleList[2].toString(), articleList[3].toString(), (int) articleList[1]);
                                }
                        }

                    }
                }
            }));
        }else{
            // A false flag clears the list instead of leaving the previous rows on screen.
            RV_Articles.setAdapter(null);
        }
    }

    private void messageBoxArticle( final String SKU, final String Descrip,
                                    final String Unidad,final Double Piezas, final int ArticuloIDP )
    {

        // Not cancelable, so one of its three buttons closes it; Entregado reruns the refresh
        // steps only when the update succeeds, and Con Incidencia opens EFDA_Incidencias, after
        // which onRestart refreshes on return.
        new AlertDialog.Builder(EFD_Partidas.this)
                .setTitle(SKU)
                .setCancelable(false)
                .setIcon(getDrawable(R.drawable.paquete_entregado))
                .setMessage( Descrip + "\n\n" + Piezas + " " + Unidad+".\n\n" + "El Articulo se encuentra?" )
                .setNeutralButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Entregado", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if ( getDataDelivery.UpdateStatusArticle(ArticuloIDP)) {
                            getStatusArticles();
                            getInvoiceInfo();
                            getArticleList(Sort);

                        }
                    }
                })
                .setNegativeButton("Con Incidencia", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(EFD_Partidas.this, EFDA_Incidencias.class)
                                .putExtra("ArticuloIDP", ArticuloIDP)
                                .putExtra("InvoiceID", InvoiceID));
                    }
                }).create().show();
    }

    private void itemDelivered(final String SKU, final String Descrip, final int ArticuloIDP)
    {
        // Same dialog shape as messageBoxArticle without a delivered choice: it only cancels or
        // opens EFDA_Incidencias with the article and invoice ids.
        new AlertDialog.Builder(EFD_Partidas.this)
                .setTitle(SKU)
                .setCancelable(false)
                .setIcon(getDrawable(R.drawable.paquete_entregado))
                .setMessage( Descrip + "\n\n" + "Algún problema con el articulo?" )

                .setNeutralButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })

                .setNegativeButton("Aplicar Incidencia", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(EFD_Partidas.this, EFDA_Incidencias.class)
                                        .putExtra("ArticuloIDP", ArticuloIDP)
                                .putExtra("InvoiceID", InvoiceID));
                    }
                }).create().show();
    }

    /** Interfaz para realizar el checkin de la factura **/
    public class Localization implements LocationListener{

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        /**
         * Every fix overwrites Latitude and Longh, so a finish request sends the latest
         * coordinates; once UpdateStatusInvoiceGPS succeeds the location button shows and updates
         * stop.
         */
        @Override
        public void onLocationChanged(@NonNull Location location) {
            /** Obtiene la latitud **/
            Latitude =  String.valueOf(location.getLatitude());
            /** Obtiene la longitud **/
            Longh =  String.valueOf(location.getLongitude());

            /**Guarda en la factura la ubicación dada**/
            if(Latitude.length()>1){
                try {
                    if (  getDataDelivery.UpdateStatusInvoiceGPS(InvoiceID,Latitude, Longh)) {
                        /*Muestra el boton de ubicacion*/
                        btn_CEF_Location.setVisibility(View.VISIBLE);
                        /*Elimina actualizaciones de la localizacion*/
                        locationManager.removeUpdates(localization);
                        /*elimina localizacion*/
                        localization.finalize();
                    }
                } catch (Throwable e) {
                    // finalize declares Throwable, so any failure in this block, including from
                    // the update call, is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        // The listener is registered for both the network and GPS providers, so disabling either
        // one shows this error toast.
        getDataDelivery.ShowToast("GPS Desactivado","Por favor actiga el GPS en tu dispositivo",
                R.layout.custom_toast_error, Sound_Error);
        }
    }

}
