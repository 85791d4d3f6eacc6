/*
 * Android screen that lists delivery routes from a SQL server, lets the user claim one, and
 * downloads that route's invoices, shipping orders, packages, customers, package articles and
 * incidence types into the local Realm database. onCreate builds the views, reads the company,
 * user and device identifiers from shared preferences, and checks the local route status; only
 * when that check passes does a BackgroundWorker in step 10 fetch the route list. Tapping a route
 * asks for confirmation, reserves it on the server, stores it in Realm and starts BackgroundWorker
 * in step 0. That worker reports each section's progress to the UI through publishProgress pairs
 * and opens the customer screen when it finishes. Per-section confirmation flags in the
 * sp_Entregas preferences let a repeated download skip sections already stored, and the cancel
 * button resets them along with local route data and signature files.
 */
package com.example.surtimiento20.Entregas.UI.Update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos_Incidencias;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Facturas;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Incidencia;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_OrdenesEmbarque;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Paquetes;
import com.example.surtimiento20.Entregas.Models.Realm_Entrtegas_Rutas;
import com.example.surtimiento20.Entregas.UI.ME02_Entregas_Clientes.Entregas_Clientes_Principal;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Customers;
import com.example.surtimiento20.SQL.SQL_Entregas;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;

import java.io.File;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity that owns every view and the shared identifiers; the inner BackgroundWorker reads and
 * writes these fields directly, so they act as state shared between the UI thread and the worker
 * thread.
 */
public class Entregas_Update extends AppCompatActivity {

    /**
     * Sounds played by ShowToas; created in UI() and released in onDestroy, where they are also
     * set to null.
     */
    private MediaPlayer Sound_error, Sound_Warning;
    private Vibrator vibrador;

    /**
     * Preferences file read once in GetInfoUser; it must be assigned in UI() before GetInfoUser
     * runs.
     */
    private SharedPreferences Data_User;
    private final Elements Element = new Elements();

    private Button btn_Aceptar;
    private RecyclerView rv_Routes;
    private ProgressBar pb_General, pg_Waiting_Delivery, pb_Facturas,
            pb_OEmbarque, pb_Paquetes, pb_Clientes, pb_Articulos, pb_Incidencias;
    private ConstraintLayout cl_Routes, CL_CancelarR,
            CL_Facturas, CL_OEmbarque, CL_Paquetes, CL_Clientes, CL_Articulos, CL_Incidencias;
    private ScrollView sv_Descargas;

    private Button btn_Facturas, btn_OE, btn_Paquete, btn_CancelaRuta, btn_Cliente,
            btn_Articulos, btn_Incidencias, btn_Update_Rute;

    private TextView tv_Facturas_can, tv_OEmbarque_can, tv_Paquetes_can, tv_Clientes_can,
            tv_Articulos_can, tv_Incidencias_can;
    private ImageView iv_Facturas, iv_OEmbarque, iv_Paquetes, iv_Clientes,
            iv_Articulos, iv_Incidencias;

    /**
     * Completion flags, one per section, for the step 0 download. Each loader sets its flag to
     * false on entry and to true only when its section was already confirmed or its download loop
     * finished; getUpdates marks the whole download as done only when all six are true.
     */
    private Boolean T_Factura, T_OE, T_Paquetes, T_Clientes, T_P_Articulos, T_Incidencias;

    /**
     * Route table filled by getRutaShow, one row per route and ten columns in the order
     * EmbarqueID, EmpresaID, AlmacenID, RutaID, RutaNombre, Observaciones, EntregaNombre,
     * EntregoID, NumeroEconomico, Cuando; the adapter hands one row back on click.
     */
    private Object[][] Delivery_Routes;
    /**
     * Shipment is column 0 of the clicked route and is formatted into every section query;
     * EmpresaID and UsuarioIDN come from preferences and are formatted into every server query.
     */
    private int Shipment, UsuarioIDN, EmpresaID;
    private String IMEI;
    /**
     * Server-side delivery id taken from GetRouteInfo and sent with the route-cancel request.
     */
    private int EntregasID_SQL;

    /**
     * True while a claimed route is being downloaded. onBackPressed ignores the back key while it
     * is set, and onPostExecute clears it.
     */
    private Boolean ProcessActive = false;

    /**
     * Back navigation is ignored while a download is running, so the worker never finishes against
     * a closed screen.
     */
    @Override
    public void onBackPressed() {
        if (!ProcessActive) {
            super.onBackPressed();
        }
    }

    /**
     * Frees the native media player resources; the null checks cover a MediaPlayer.create call
     * that returned null.
     */
    @Override
    protected void onDestroy() {
        if (Sound_error != null) {
            Sound_error.release();
            Sound_error = null;
        }
        if (Sound_Warning != null) {
            Sound_Warning.release();
            Sound_Warning = null;
        }
        super.onDestroy();
    }

    /**
     * Order matters: UI() binds views and opens the preferences, GetInfoUser needs those
     * preferences, and Funcionality needs the bound buttons. The route list is requested only if
     * GetRouteInfo allows it and a network is connected; otherwise a warning toast is shown and
     * nothing loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.entregas__update);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Stores the application context in the static Elements.context field before the rest of
        // the setup runs.
        Elements.context = getApplicationContext();

        UI();
        GetInfoUser();
        Funcionality();

        if (GetRouteInfo()) {

            if (StatusRed()) {
                // Step 10 only loads the list of routes. THREAD_POOL_EXECUTOR lets it run in
                // parallel with other AsyncTasks instead of waiting in the default serial queue.
                new BackgroundWorker(10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {

                ShowToas(getString(R.string.tittle_no_red),
                        getString(R.string.Message_no_red),
                        R.layout.custom_toast_warning, Sound_Warning);


            }
        }
    }

    /**
     * Binds every view and loads the two sounds, vibrator and preferences. Each section (invoices,
     * shipping orders, packages, customers, articles, incidences) has a container, progress bar,
     * status image and count text, and onProgressUpdate addresses them by section number 1 to 6.
     */
    private void UI() {

        Sound_error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        btn_Aceptar = findViewById(R.id.btn_Aceptar);
        vibrador = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        pb_General = findViewById(R.id.ou_pb_General);

        btn_Update_Rute = findViewById(R.id.Delivery_btn_update_Rute);
        rv_Routes = findViewById(R.id.Delivery_rv_Routes);
        // The route list needs a layout manager before setRoutesAtRecyclerView attaches its
        // adapter.
        rv_Routes.setLayoutManager(new LinearLayoutManager(this));

        pg_Waiting_Delivery = (ProgressBar) findViewById(R.id.Delivery_pb_waiting);
        cl_Routes = findViewById(R.id.delivery_CL_Routes);
        sv_Descargas = findViewById(R.id.ED_SV_Descargas);
        btn_CancelaRuta = findViewById(R.id.EF_BTN_CancelarRuta);
        CL_CancelarR = findViewById(R.id.EF_CL_Cancelar);

        btn_Facturas = findViewById(R.id.Del_btn_Factura);
        btn_OE = findViewById(R.id.Del_btn_OE);
        btn_Paquete = findViewById(R.id.Del_bt_paquete);
        btn_Cliente = findViewById(R.id.Del_btn_Cliente);
        btn_Articulos = findViewById(R.id.DEL_btn_Articulos);
        btn_Incidencias = findViewById(R.id.DEL_btn_Incidencias);


        CL_Facturas = findViewById(R.id.CL_Facturas);
        CL_OEmbarque = findViewById(R.id.CL_OrdenesEmbarques);
        CL_Paquetes = findViewById(R.id.CL_Paquetes);
        CL_Clientes = findViewById(R.id.CL_Clientes);
        CL_Articulos = findViewById(R.id.DEL_cl_Articulos);
        CL_Incidencias = findViewById(R.id.DEL_cl_Incidencias);

        pb_Facturas = findViewById(R.id.Del_pb_Facturas);
        pb_OEmbarque = findViewById(R.id.DEL_pb_OE);
        pb_Paquetes = findViewById(R.id.Del_pb_Paquete);
        pb_Clientes = findViewById(R.id.Del_pb_Cliente);
        pb_Articulos = findViewById(R.id.DEL_pb_Articulos);
        pb_Incidencias = findViewById(R.id.DEL_pb_Incidencias);

        iv_Facturas = findViewById(R.id.Del_iv_Factura);
        iv_OEmbarque = findViewById(R.id.DEL_iv_OE);
        iv_Paquetes = findViewById(R.id.Del_iv_Paquete);
        iv_Clientes = findViewById(R.id.Del_iv_Cliente);
        iv_Articulos = findViewById(R.id.DEL_iv_Articulos);
        iv_Incidencias = findViewById(R.id.DEL_iv_Incidencias);

        tv_Facturas_can = findViewById(R.id.Del_tv_Cantidad_Factura);
        tv_OEmbarque_can = findViewById(R.id.DEL_tv_Cantidad_OE);
        tv_Paquetes_can = findViewById(R.id.Del_tv_CantidadPaquete);
        tv_Clientes_can = findViewById(R.id.Del_tv_ClienteCantidad);
        tv_Articulos_can = findViewById(R.id.DEL_tv_Cantidad_Articulos);
        tv_Incidencias_can = findViewById(R.id.DEL_tv_Cantidad_Incidencias);
    }

    /**
     * Missing keys fall back to 0 for the numeric ids and to "No dispo" for the device id. These
     * values are formatted straight into every server query.
     */
    private void GetInfoUser() {
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        IMEI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "No dispo");
        UsuarioIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
    }

    /**
     * Wires the three buttons: cancel the current route on the server and wipe local route data,
     * reload the route list, and close the screen.
     */
    private void Funcionality() {

        // The cancel flow runs on the UI thread: it sends the cancel query with the EntregasID_SQL
        // found by GetRouteInfo and, for each result row whose Resp column is true, clears local
        // data and finishes the activity.
        btn_CancelaRuta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Realm instance is opened before the network check, so each branch, including
                // the offline one, closes it.
                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {
                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_RutaCancela,
                                EmpresaID, UsuarioIDN, EntregasID_SQL, IMEI);

                        Object[] Result = new SQL_Entregas(Query,
                                EmpresaID, getApplicationContext()).ConsultSample();

                        // Result[0] is the success flag, Result[1] the ResultSet and Result[2] the
                        // message shown when the call fails or the server refuses.
                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null) {
                                while (RSL.next()) {
                                    if (RSL.getBoolean("Resp")) {
                                        try {
                                            realm.beginTransaction();
                                            // Only the route table and the article-incidence table
                                            // are cleared here; the other section tables are
                                            // emptied by their loaders on the next download.
                                            realm.where(Realm_Entrtegas_Rutas.class).findAll().deleteAllFromRealm();

                                            realm.where(Realm_Entregas_Articulos_Incidencias.class).findAll().deleteAllFromRealm();
                                            realm.commitTransaction();

                                            // Resetting these flags forces every section loader to
                                            // download again instead of skipping a section it
                                            // already marked as done.
                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit().putBoolean("sp_Confirma_Facturas", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Confirma_Facturas", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Entregas_Confirma_OE", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Entregas_Confirma_Paquetes", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Confirma_Clientes", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Confirma_P_Articulos", false).apply();

                                            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                    .putBoolean("sp_Entregas_Confirma_Incidencia", false).apply();

                                            // Files in both signature directories are deleted one
                                            // by one; the isDirectory check skips a path that does
                                            // not exist or is not a folder.
                                            String path = getString(R.string.pathFileSignaturePicture);
                                            File myDir = new File(path);
                                            if (myDir.isDirectory()) {
                                                String[] children = myDir.list();
                                                for (String child : children) {
                                                    new File(myDir, child).delete();
                                                }
                                            }

                                            path = getString(R.string.pathFileSignature);
                                            myDir = new File(path);
                                            if (myDir.isDirectory()) {
                                                String[] children = myDir.list();
                                                for (String child : children) {
                                                    new File(myDir, child).delete();
                                                }
                                            }

                                            // Closes this screen once the local route state is
                                            // cleared.
                                            finish();

                                        } catch (Exception ex) {
                                            // A failure during cleanup commits whatever part of
                                            // the transaction already ran, closes Realm and shows
                                            // the exception text.
                                            realm.commitTransaction();
                                            realm.close();
                                            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Resp false means the server refused the cancellation;
                                        // its message in Result[2] is shown as an error toast.
                                        ShowToas("Cancelar Ruta", Result[2].toString(), R.layout.custom_toast_error, Sound_error);

                                    }

                                }
                            }
                            // Reached after the ResultSet has been read, whether any row succeeded
                            // or not.
                            realm.close();
                        } else {
                            realm.close();
                            ShowToas("", Result[2].toString(), R.layout.custom_toast_warning, Sound_Warning);
                        }

                    } catch (Exception ex) {
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    realm.close();
                }
            }
        });

        // Reloads the route list with a step 10 worker, or warns when offline.
        btn_Update_Rute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StatusRed()) {
                    new BackgroundWorker(10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {

                    ShowToas(getString(R.string.tittle_no_red),
                            getString(R.string.Message_no_red),
                            R.layout.custom_toast_warning, Sound_Warning);


                }
            }
        });

        // Accept just closes the screen.
        btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks getData_Delivery for the local route status. Routes[0] is a success flag, Routes[3]
     * decides whether a new route may be chosen and Routes[4] is the server delivery id. The
     * result is true only when both flags are true, which shows the route list and download panel.
     * When Routes[3] is false, the cancel panel is shown with a warning. When Routes[0] is false,
     * no panel changes and false is returned.
     */
    private boolean GetRouteInfo() {

        boolean res = false;

        Object[] Routes = new getData_Delivery(this, this).getDeliveryRoutesStatus();
        if ((boolean) Routes[0]) {

            // Kept even when a route is active, because the cancel button needs this id.
            EntregasID_SQL = (int) Routes[4];

            if ((boolean) Routes[3]) {

                res = (boolean) Routes[3];
                cl_Routes.setVisibility(View.VISIBLE);
                CL_CancelarR.setVisibility(View.GONE);
                sv_Descargas.setVisibility(View.VISIBLE);

            } else {
                cl_Routes.setVisibility(View.GONE);
                CL_CancelarR.setVisibility(View.VISIBLE);
                sv_Descargas.setVisibility(View.GONE);
                ShowToas("Ruta Activa", "Una ruta se encuentra en proceso de entrega", R.layout.custom_toast_warning, Sound_Warning);
            }
        }

        return res;
    }

    /**
     * Shows a custom toast: the given layout is inflated, its title and message views are filled,
     * and it is centered 200 pixels lower than the screen middle. It also vibrates for 100 ms and
     * plays the given sound when one is passed. It must run on the UI thread.
     */
    private void ShowToas(String Tittle, String Message, int Layout, MediaPlayer Sound) {
        LayoutInflater inflater = getLayoutInflater();
        // The layout passed in must contain the Toast_TV_Sub_Tittle and Toast_TV_Messager views,
        // or setText would fail on null.
        View layout = inflater.inflate(Layout, (ViewGroup) findViewById(R.id.Toast_error_Layout));

        TextView tittle_ = layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message_ = layout.findViewById(R.id.Toast_TV_Messager);

        tittle_.setText(Tittle);
        message_.setText(Message);

        Toast toast = new Toast(Entregas_Update.this);
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        vibrador.vibrate(100);
        if (Sound != null) {
            Sound.start();
        }

        toast.show();
    }

    /**
     * True only when an active network exists and reports connected; a missing connectivity
     * service raises AssertionError instead of returning false.
     */
    private boolean StatusRed() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            throw new AssertionError();
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Builds the adapter over Delivery_Routes. A click on a row asks the user to confirm
     * downloading that route, then reserves it on the server and starts the step 0 download.
     */
    private void setRoutesAtRecyclerView() {

        Entregas_Update_RVA adapter = new Entregas_Update_RVA(Delivery_Routes, R.layout.entregas_update_rva,
                new Entregas_Update_RVA.RVA_Entregas_Update_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] Routes, int Position) {

                        // The chosen route's EmbarqueID becomes the Shipment used by every section
                        // query in the step 0 worker.
                        Shipment = Integer.parseInt(Routes[0].toString());

                        AlertDialog.Builder builder = new AlertDialog.Builder(Entregas_Update.this);
                        builder.setTitle(getString(R.string.Descargar_Datos_de_Ruta));
                        builder.setIcon(R.drawable.logout);
                        // The dialog text is filled with RutaNombre, Observaciones,
                        // NumeroEconomico and EntregaNombre, by column index in the route table.
                        builder.setMessage(getString(R.string.download_delivery_Message, Routes[4],
                                Routes[5].toString(),
                                Routes[8].toString(),
                                Routes[6].toString()));

                        builder.setPositiveButton("Aceptar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The whole reservation runs on the UI thread after the
                                        // dialog is dismissed, with a Realm instance opened before
                                        // the network check.
                                        dialog.cancel();
                                        Realm realm = Realm.getDefaultInstance();
                                        if (StatusRed()) {

                                            try {
                                                // Sends the reservation request for this Shipment; a
                                                // result row whose Resp column is true means the
                                                // route was assigned to this user.
                                                String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_RutaDisponible,
                                                        EmpresaID, UsuarioIDN, Shipment, IMEI);

                                                Object[] Result = new SQL_Entregas(Query,
                                                        EmpresaID, getApplicationContext()).ConsultSample();

                                                if ((boolean) Result[0]) {
                                                    ResultSet RSL = (ResultSet) Result[1];
                                                    if (RSL != null) {
                                                        while (RSL.next()) {
                                                            if (RSL.getBoolean("Resp")) {
                                                                try {
                                                                    // Set before any local change so the back key is
                                                                    // blocked for the rest of the claim and download.
                                                                    ProcessActive = true;
                                                                    realm.beginTransaction();
                                                                    // Any previously stored route is removed, so Realm
                                                                    // holds only the route being claimed.
                                                                    realm.where(Realm_Entrtegas_Rutas.class).findAll().deleteAllFromRealm();
                                                                    realm.commitTransaction();

                                                                    // Clearing every section flag makes the step 0
                                                                    // worker download all six sections for the new
                                                                    // route.
                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit().putBoolean("sp_Confirma_Facturas", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Confirma_Facturas", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Entregas_Confirma_OE", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Entregas_Confirma_Paquetes", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Confirma_Clientes", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Confirma_P_Articulos", false).apply();

                                                                    getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                                                            .putBoolean("sp_Entregas_Confirma_Incidencia", false).apply();

                                                                    // A second transaction stores the claimed route
                                                                    // built from the clicked row's columns.
                                                                    realm.beginTransaction();

                                                                    Integer EmbarqueID = Integer.parseInt(Routes[0].toString());
                                                                    // This local EmpresaID, from the route row, shadows
                                                                    // the user's EmpresaID field only inside this block.
                                                                    Integer EmpresaID = Integer.parseInt(Routes[1].toString());
                                                                    String AlmacenID = Routes[2].toString();
                                                                    Integer RutaID = Integer.parseInt(Routes[3].toString());
                                                                    String RutaNombre = Routes[4].toString();
                                                                    String Observaciones = Routes[5].toString();
                                                                    String Entrega = Routes[6].toString();
                                                                    Integer EntregaID = Integer.parseInt(Routes[7].toString());
                                                                    String EntregaTamanio = Routes[8].toString();

                                                                    // New routes are stored with Estado 1 and the
                                                                    // current device time; EntregaSQLID comes from the
                                                                    // EntregasID column of the server reply.
                                                                    Integer Estado = 1;
                                                                    Date Cuando = Calendar.getInstance().getTime();

                                                                    Integer EntregaSQLID = RSL.getInt("EntregasID");

                                                                    Realm_Entrtegas_Rutas rutaR = new Realm_Entrtegas_Rutas(EmbarqueID, EmpresaID,
                                                                            AlmacenID, RutaID, RutaNombre, Observaciones,
                                                                            Entrega, EntregaID, EntregaTamanio, null, Estado, Cuando, null, null, false, EntregaSQLID, null);

                                                                    // The route is committed and Realm closed before the
                                                                    // worker starts, since the worker opens its own
                                                                    // instances on another thread.
                                                                    realm.copyToRealm(rutaR);
                                                                    realm.commitTransaction();
                                                                    realm.close();
                                                                    // Step 0 downloads all sections for the claimed
                                                                    // Shipment and then opens the customer screen.
                                                                    new BackgroundWorker(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                                                } catch (Exception ex) {
                                                                    // On a local failure the back key is released again
                                                                    // and any open transaction is committed before Realm
                                                                    // is closed.
                                                                    ProcessActive = false;
                                                                    realm.commitTransaction();
                                                                    realm.close();
                                                                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                                                }
                                                            } else {
                                                                // Resp false means the route is already taken.
                                                                ShowToas("Ruta Ocupada", "Esta ruta se encuentra en proceso de entrega", R.layout.custom_toast_warning, Sound_Warning);
                                                            }

                                                        }
                                                    }
                                                    realm.close();
                                                } else {
                                                    // The query itself failed; Result[2] carries the
                                                    // message.
                                                    ShowToas("", Result[2].toString(), R.layout.custom_toast_warning, Sound_Warning);
                                                }

                                            } catch (Exception ex) {
                                                if (realm.isInTransaction()) {
                                                    realm.commitTransaction();
                                                }
                                                realm.close();
                                                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }
                                });
                        builder.setNegativeButton("Cancelar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog AD = builder.create();
                        AD.show();

                    }
                });
        rv_Routes.setAdapter(adapter);
    }

    /**
     * Background task whose Step picks the work: 0 downloads all six sections, 1 to 6 download one
     * section (6 also reloads the route list), and 10 only loads the route list. Progress is
     * reported as publishProgress(section, state): section 0 is a general message and 1 to 6 are
     * the sections; state 0 is progress, 1 done, 2 downloading and 3 failed.
     */
    private class BackgroundWorker extends AsyncTask<Void, Integer, Void> {

        private final int Step;
        /**
         * Error and Warning are set only by getRutaShow and decide what onPostExecute shows.
         * ErrorMessage also carries section failures to onProgressUpdate.
         */
        private String ErrorMessage, WarningMessage;
        private boolean Error, Warning;
        /**
         * Percent of rows read in the current section, written on the worker thread and read by
         * Progress() on the UI thread.
         */
        private int Progress;

        public BackgroundWorker(int step) {
            this.Step = step;
        }

        /**
         * Runs on the UI thread before the work starts: step 0 fades out the route list and step
         * 10 clears the list and shows the waiting spinner. When offline it only warns, and the
         * background work still runs.
         */
        @Override
        protected void onPreExecute() {

            pb_General.setVisibility(View.VISIBLE);
            if (StatusRed()) {
                switch (Step) {
                    case 0:
                        animar(cl_Routes);
                        break;
                    case 10:
                        rv_Routes.setAdapter(null);
                        pg_Waiting_Delivery.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                ShowToas(getString(R.string.tittle_no_red),
                        getString(R.string.Message_no_red),
                        R.layout.custom_toast_warning, Sound_Warning);
            }

            super.onPreExecute();
        }

        /**
         * Runs on the UI thread after doInBackground. An error gets a toast and a warning gets a
         * dialog. Otherwise step 0 opens the customer screen and step 10 fills the route list.
         * Either way it releases the back key and hides both spinners.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            if (Error) {
                ShowToas("", ErrorMessage, R.layout.custom_toast_error, Sound_error);
            } else {
                if (Warning) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Entregas_Update.this);
                    builder.setTitle(getString(R.string.Descargar_Datos_de_Ruta));
                    builder.setIcon(R.drawable.d_warning);
                    builder.setMessage(WarningMessage);

                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                }
                            });

                    AlertDialog AD = builder.create();
                    AD.show();

                } else {

                    switch (Step) {
                        case 0:
                            Intent intent = new Intent(getApplicationContext(), Entregas_Clientes_Principal.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing customer screen in the
                            // back stack instead of stacking a new one, and finish() removes this
                            // screen.
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();
                            break;
                        case 10:

                            if (!Error) {
                                setRoutesAtRecyclerView();
                            }
                            break;
                    }
                }
            }

            // Reached on every path, so the back key is always released when the task ends.
            ProcessActive = false;
            pg_Waiting_Delivery.setVisibility(View.GONE);
            pb_General.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }

        /**
         * Runs on the UI thread for each publishProgress call; values[0] picks the section and
         * values[1] the state. For example (3, 1) marks packages as done, stores their flag as
         * true and fades out the package panel, while (3, 3) shows ErrorMessage and stores the
         * flag as false.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {

            // Section 0 is general: state 0 shows ErrorMessage and state 1 shows the updated
            // message.
            switch (values[0]) {
                case 0:

                    switch (values[1]) {
                        case 0:
                            Toast.makeText(Entregas_Update.this, ErrorMessage, Toast.LENGTH_LONG).show();
                            break;

                        case 1:
                            Toast.makeText(Entregas_Update.this, getString(R.string.Offline_MensajeActualizado), Toast.LENGTH_LONG).show();

                            break;
                    }
                    break;

                // Each section case follows the same pattern with its own views and preference
                // key. A section that is done also fades out its panel, while a failed one stays
                // visible with the error text.
                case 1:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_Facturas_can, pb_Facturas);
                            break;
                        case 1:
                            Correct(pb_Facturas, iv_Facturas, getString(R.string.sp_Entregas_Confirma_Facturas), tv_Facturas_can);
                            animar(CL_Facturas);
                            break;
                        case 2:
                            tv_Facturas_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_Facturas_can, iv_Facturas, getString(R.string.sp_Entregas_Confirma_Facturas));
                            break;
                    }
                    break;

                case 2:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_OEmbarque_can, pb_OEmbarque);
                            break;
                        case 1:
                            Correct(pb_OEmbarque, iv_OEmbarque, getString(R.string.sp_Entregas_Congirma_OE), tv_OEmbarque_can);
                            animar(CL_OEmbarque);
                            break;
                        case 2:
                            tv_OEmbarque_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_OEmbarque_can, iv_OEmbarque, getString(R.string.sp_Entregas_Congirma_OE));
                            break;
                    }
                    break;
                case 3:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_Paquetes_can, pb_Paquetes);
                            break;
                        case 1:
                            Correct(pb_Paquetes, iv_Paquetes, getString(R.string.sp_Entregas_Congirma_Paquetes), tv_Paquetes_can);
                            animar(CL_Paquetes);
                            break;
                        case 2:
                            tv_Paquetes_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_Paquetes_can, iv_Paquetes, getString(R.string.sp_Entregas_Congirma_Paquetes));
                            break;
                    }
                    break;
                case 4:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_Clientes_can, pb_Clientes);
                            break;
                        case 1:
                            Correct(pb_Clientes, iv_Clientes, getString(R.string.sp_Entregas_Confirma_Clienetes), tv_Clientes_can);
                            animar(CL_Clientes);
                            break;
                        case 2:
                            tv_Clientes_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_Clientes_can, iv_Clientes, getString(R.string.sp_Entregas_Confirma_Clienetes));
                            break;
                    }
                    break;
                case 5:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_Articulos_can, pb_Articulos);
                            break;
                        case 1:
                            Correct(pb_Articulos, iv_Articulos, getString(R.string.sp_Entregas_Confirma_P_Articulos), tv_Articulos_can);
                            animar(CL_Articulos);
                            break;
                        case 2:
                            tv_Articulos_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_Articulos_can, iv_Articulos, getString(R.string.sp_Entregas_Confirma_P_Articulos));
                            break;
                    }
                    break;
                case 6:

                    switch (values[1]) {
                        case 0:
                            Progress(tv_Incidencias_can, pb_Incidencias);
                            break;
                        case 1:
                            Correct(pb_Incidencias, iv_Incidencias, getString(R.string.sp_Entregas_Confirma_Incidencia), tv_Incidencias_can);
                            animar(CL_Incidencias);
                            break;
                        case 2:
                            tv_Incidencias_can.setText(getResources().getString(R.string.offline_t_Datos));
                            break;
                        case 3:
                            Error(tv_Incidencias_can, iv_Incidencias, getString(R.string.sp_Entregas_Confirma_Incidencia));
                            break;
                    }
                    break;
            }

            super.onProgressUpdate(values);
        }

        /**
         * Cancellation only defers to the default behavior.
         */
        @Override
        protected void onCancelled(Void aVoid) {

            super.onCancelled(aVoid);
        }

        /**
         * Step 0 first deletes the files in both signature directories so the new route starts
         * with none, then runs getUpdates. Any exception that escapes is reported as
         * publishProgress(0, 0), which toasts its message.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (Step == 0) {

                    String path = getString(R.string.pathFileSignaturePicture);
                    File myDir = new File(path);
                    if (myDir.isDirectory()) {
                        String[] children = myDir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(myDir, children[i]).delete();
                        }
                    }

                    path = getString(R.string.pathFileSignature);
                    myDir = new File(path);
                    if (myDir.isDirectory()) {
                        String[] children = myDir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(myDir, children[i]).delete();
                        }
                    }

                }
                getUpdates(Step);
            } catch (Exception ex) {
                ErrorMessage = ex.getMessage();
                publishProgress(0, 0);
            }
            return null;
        }

        /**
         * Dispatches the step to the section loaders. Each loader runs the same way: skip when its
         * confirmation flag is already set, otherwise clear its Realm table and refill it from the
         * server.
         */
        private void getUpdates(int step) {
            switch (step) {

                // The six sections load in a fixed order on this one thread, each loader ending
                // before the next starts.
                case 0:
                    getFacturas();
                    getOrdenesEmbarque();
                    getPaquetes();
                    getClientes();
                    getPaqueteArticulos();
                    getIncidencias();

                    // The update date is saved as day-month-year, so a run finishing on the fifth
                    // of March of a given year stores 05-03-that year.
                    if (T_Factura && T_OE && T_Paquetes && T_Clientes && T_P_Articulos && T_Incidencias) {
                        //Total Data offline
                        getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                .putBoolean(getString(R.string.sp_Entregas_ConfirmaActualizado), true).apply();
                        getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit()
                                .putString(getString(R.string.sp_Entregas_ConfirmaFechaActualizado), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())).apply();
                    }
                    break;
                case 1:
                    getFacturas();
                    break;
                case 2:
                    getOrdenesEmbarque();
                    break;
                case 3:
                    getPaquetes();
                    break;
                case 4:
                    getClientes();
                    break;
                case 5:
                    getPaqueteArticulos();
                    break;
                case 6:
                    getIncidencias();
                    // falls through to also reload the route list
                case 10:
                    getRutaShow();
                    break;
            }
        }

        /**
         * Loads invoices for the current Shipment. When the confirmation flag is already set, the
         * section counts as done and nothing is downloaded. When offline, T_Factura stays false
         * and nothing is published, so the panel keeps its previous state.
         */
        private void getFacturas() {

            T_Factura = false;

            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).getBoolean(getString(R.string.sp_Entregas_Confirma_Facturas), false)) {
                T_Factura = true;
                publishProgress(1, 1);
            } else {

                // A Realm instance is opened on this worker thread, because Realm instances may
                // only be used on the thread that opened them; every branch below closes it.
                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {
                        // Old invoices are deleted before the query, so a failed download leaves
                        // the table empty or partly filled rather than mixed with the old route.
                        realm.beginTransaction();
                        realm.where(Realm_Entregas_Facturas.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        // State 2 shows the downloading text in this section's row.
                        publishProgress(1, 2);

                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_Facturas, EmpresaID, UsuarioIDN, Shipment);

                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        // When the query reports failure, Realm is closed and nothing is
                        // published, so T_Factura stays false and the all-sections flag is not
                        // written.
                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    // The query returns the total row count in each row's Coun
                                    // column; with integer division, row 3 of 8 gives 300 / 8 =
                                    // 37, and the last row gives 100.
                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    // Each row is committed in its own transaction, so an
                                    // exception midway keeps the rows already stored.
                                    realm.beginTransaction();

                                    Integer FacturaID = RSL.getInt("FacturaID");
                                    Integer Entrega = RSL.getInt("Entrega");
                                    Integer EmpresaID = RSL.getInt("EmpresaID");
                                    String AlmacenID = RSL.getString("AlmacenID");
                                    String SerieID = RSL.getString("SerieID");
                                    Integer Embarques_FacturaID = RSL.getInt("Embarques_FacturaID");
                                    Boolean Especial = RSL.getBoolean("Especial");
                                    Boolean extemporaneo = RSL.getBoolean("extemporaneo");
                                    java.sql.Date FechaFac = RSL.getDate("FechaFac");
                                    Integer ClienteID = RSL.getInt("ClienteID");
                                    String ClienteNombre = RSL.getString("ClienteNombre");
                                    Double subtotal = RSL.getDouble("SubTotal");
                                    Double TotalImpuesto = RSL.getDouble("TotalImpuesto");
                                    Double Total = RSL.getDouble("Total");
                                    Integer VendedorID = RSL.getInt("VendedorID");

                                    // Coordinates start as null, the incidence counter at 1 and
                                    // the confirmation at false; the constructor's trailing
                                    // arguments are fixed starting values and do not come from the
                                    // server.
                                    Double x, y;

                                    x = null;
                                    y = null;

                                    Integer Coun_Incidencias = 1;
                                    boolean Confirma = false;

                                    String TipoVenta = RSL.getString("TipoVenta");
                                    String DireccionEmbarque = RSL.getString("DireccionEmbarque");
                                    String NombreEmbarque = RSL.getString("NombreEmbarque");

                                    Realm_Entregas_Facturas factura = new Realm_Entregas_Facturas(
                                            FacturaID, Entrega, EmpresaID, AlmacenID,
                                            SerieID, Embarques_FacturaID, Especial,
                                            extemporaneo, FechaFac, ClienteID, ClienteNombre,
                                            subtotal, TotalImpuesto, Total, VendedorID, x,
                                            y, Coun_Incidencias, Confirma,
                                            TipoVenta, DireccionEmbarque, NombreEmbarque,
                                            false, false, "", 0, 0,
                                            false, "", "", "");
                                    realm.copyToRealm(factura);

                                    realm.commitTransaction();

                                    publishProgress(1, 0);


                                }
                            }
                            // Reached after all rows are read, or at once when no ResultSet came
                            // back; both count as a finished section.
                            realm.close();

                            publishProgress(1, 1);
                            T_Factura = true;

                        } else {
                            realm.close();
                        }

                    } catch (Exception ex) {
                        // On any exception the message is kept for the UI. An open transaction is
                        // committed so Realm can be closed, then state 3 shows the error and
                        // clears this section's flag.
                        ErrorMessage = ex.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();

                        publishProgress(1, 3);
                    }
                } else {
                    realm.close();
                }
            }
        }

        /**
         * Loads shipping orders for the Shipment in the same way as getFacturas, reporting under
         * section 2 and setting T_OE.
         */
        private void getOrdenesEmbarque() {
            T_OE = false;
            //sp_Entregas_Congirma_OE
            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).
                    getBoolean(getString(R.string.sp_Entregas_Congirma_OE), false)) {
                T_OE = true;
                publishProgress(2, 1);
            } else {

                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {
                        realm.beginTransaction();
                        // Clears old shipping orders before the query, so a failure cannot leave
                        // rows from another route.
                        realm.where(Realm_Entregas_OrdenesEmbarque.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        publishProgress(2, 2);

                        // Query parameters are company, user and Shipment, in that order.
                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_OE, EmpresaID, UsuarioIDN, Shipment);
                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    realm.beginTransaction();

                                    Integer OrdenEmbarqueID = RSL.getInt("OrdenEmbarque");
                                    Integer FacturaID = RSL.getInt("FacturaID");
                                    Integer Operaciones_OrdenEmbarque = RSL.getInt("Operaciones_OrdenEmbarque");

                                    Integer Partidas = RSL.getInt("Partidas");
                                    Integer MCID = RSL.getInt("MCID");
                                    Boolean Roja = RSL.getBoolean("Rojo");
                                    String Estatus = RSL.getString("Estatus");

                                    Realm_Entregas_OrdenesEmbarque OE = new Realm_Entregas_OrdenesEmbarque(
                                            OrdenEmbarqueID,
                                            FacturaID,
                                            Operaciones_OrdenEmbarque,
                                            Partidas,
                                            MCID,
                                            Roja,
                                            Estatus
                                    );
                                    realm.copyToRealm(OE);

                                    realm.commitTransaction();

                                    publishProgress(2, 0);
                                }
                            }
                            realm.close();

                            publishProgress(2, 1);
                            T_OE = true;
                        } else {
                            realm.close();
                        }

                    } catch (Exception ex) {
                        ErrorMessage = ex.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        publishProgress(2, 3);
                    }
                } else {
                    realm.close();
                }
            }
        }

        /**
         * Loads packages for the Shipment the same way, reporting under section 3 and setting
         * T_Paquetes.
         */
        private void getPaquetes() {

            T_Paquetes = false;

            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).
                    getBoolean(getString(R.string.sp_Entregas_Congirma_Paquetes), false)) {
                T_Paquetes = true;
                publishProgress(3, 1);
            } else {

                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {
                        realm.beginTransaction();
                        realm.where(Realm_Entregas_Paquetes.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        publishProgress(3, 2);

                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_Paquete, EmpresaID, UsuarioIDN, Shipment);
                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    realm.beginTransaction();

                                    Integer PaqueteID = RSL.getInt("PaqueteID");
                                    Integer FacturaID = RSL.getInt("FacturaID");
                                    Integer OrdenEmbarqueID = RSL.getInt("OrdenEmbarque");
                                    Integer Operaciones_OrdenEmbarque = RSL.getInt("Operaciones_OrdenEmbarque");
                                    Integer MCID = RSL.getInt("MCID");
                                    Integer No_Paquete = RSL.getInt("No_Paquete");
                                    String Nombre_Paquete = RSL.getString("Nombre_Paquete");
                                    Integer AduaneroID = RSL.getInt("AduaneroID");
                                    String Aduanero = RSL.getString("Aduanero");
                                    String Cuando = RSL.getString("Cuando");
                                    Integer CantidadC = RSL.getInt("Partidas");

                                    // The package's row count is taken from the Partidas column;
                                    // the remaining constructor arguments are fixed starting
                                    // values.
                                    Realm_Entregas_Paquetes Paquete = new Realm_Entregas_Paquetes(
                                            PaqueteID,
                                            FacturaID,
                                            OrdenEmbarqueID,
                                            Operaciones_OrdenEmbarque, MCID, No_Paquete,
                                            Nombre_Paquete, AduaneroID,
                                            Aduanero, Cuando, CantidadC, null, false,
                                            false, null, false, 1, 0);
                                    realm.copyToRealm(Paquete);

                                    realm.commitTransaction();

                                    publishProgress(3, 0);
                                }
                            }
                            realm.close();

                            publishProgress(3, 1);
                            T_Paquetes = true;
                        } else {
                            realm.close();
                        }

                    } catch (Exception Error) {
                        ErrorMessage = Error.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        publishProgress(3, 3);
                    }
                } else {
                    realm.close();
                }
            }

        }

        /**
         * Loads customers for the Shipment the same way, reporting under section 4. It writes into
         * the shared Realm_GEN_Customers table, whose existing rows are all deleted first.
         */
        private void getClientes() {

            T_Clientes = false;

            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).
                    getBoolean(getString(R.string.sp_Entregas_Confirma_Clienetes), false)) {
                T_Clientes = true;
                publishProgress(4, 1);
            } else {

                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {
                        realm.beginTransaction();
                        realm.where(Realm_GEN_Customers.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        publishProgress(4, 2);

                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_Clientes, EmpresaID, UsuarioIDN, Shipment);
                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    realm.beginTransaction();

                                    Integer ClienteID = RSL.getInt("ClienteID");
                                    String NombreCLiente = RSL.getString("NombreCLiente");
                                    Integer VendedorID = RSL.getInt("VendedorID");
                                    String Vendedor = RSL.getString("Vendedor");
                                    Integer TipoPrecio = RSL.getInt("TipoPrecio");
                                    Boolean Suspendido = RSL.getBoolean("Suspendido");
                                    Integer EmpresaID = RSL.getInt("EmpresaID");

                                    String Direc = RSL.getString("Direc");
                                    String Tel = RSL.getString("Tel");
                                    Integer Num_Facturas = RSL.getInt("Num_Facturas");

                                    String HLV = RSL.getString("HLV");
                                    String HSD = RSL.getString("HSD");

                                    // Fields that do not come from the server are filled with 0,
                                    // null or empty strings; the last two come from the HLV and
                                    // HSD columns.
                                    Realm_GEN_Customers Cliente = new Realm_GEN_Customers(
                                            ClienteID,
                                            NombreCLiente,
                                            VendedorID,
                                            Vendedor,
                                            TipoPrecio,
                                            Suspendido,
                                            EmpresaID,
                                            Direc,
                                            Tel,
                                            Num_Facturas,
                                            0,
                                            null, null, null,
                                            "", "", "", "", 0, HLV, HSD);
                                    realm.copyToRealm(Cliente);

                                    realm.commitTransaction();

                                    publishProgress(4, 0);
                                }
                            }

                            realm.close();

                            publishProgress(4, 1);
                            T_Clientes = true;
                        } else {
                            realm.close();
                        }

                    } catch (Exception Error) {
                        ErrorMessage = Error.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        publishProgress(4, 3);
                    }
                } else {
                    realm.close();
                }
            }
        }

        /**
         * Loads package articles for the Shipment the same way, reporting under section 5 and
         * setting T_P_Articulos.
         */
        private void getPaqueteArticulos() {

            T_P_Articulos = false;

            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).
                    getBoolean(getString(R.string.sp_Entregas_Confirma_P_Articulos), false)) {
                T_P_Articulos = true;
                publishProgress(5, 1);
            } else {

                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {

                        realm.beginTransaction();
                        realm.where(Realm_Entregas_Articulos.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        publishProgress(5, 2);

                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_P_Articulos, EmpresaID, UsuarioIDN, Shipment);
                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    realm.beginTransaction();

                                    Integer ArticuliIDP = RSL.getInt("ArticuliIDP");
                                    String SKU = RSL.getString("SKU");
                                    String Unidad = RSL.getString("Unidad");
                                    String ClaveProveedor = RSL.getString("ClaveProveedor");
                                    String Descripcion = RSL.getString("Descripcion");
                                    Integer ArticuloID = RSL.getInt("ArticuloID");
                                    Integer FacturaID = RSL.getInt("FacturaID");
                                    Integer OrdenEmbarqueID = RSL.getInt("OrdenEmbarque");
                                    Integer MCID = RSL.getInt("MCID");
                                    Integer Operaciones_OrdenEmbarque = RSL.getInt("Operaciones_OrdenEmbarque");
                                    Double CantidaD = RSL.getDouble("Cantidad");

                                    // Each article starts with the fixed values 1, false, null,
                                    // null and false after its quantity.
                                    Realm_Entregas_Articulos Articulo = new Realm_Entregas_Articulos(
                                            ArticuliIDP, SKU, Unidad, ClaveProveedor,
                                            Descripcion, ArticuloID, FacturaID,
                                            OrdenEmbarqueID, MCID, Operaciones_OrdenEmbarque,
                                            CantidaD, 1, false, null, null, false);

                                    realm.copyToRealm(Articulo);

                                    realm.commitTransaction();

                                    publishProgress(5, 0);
                                }
                            }
                            realm.close();

                            publishProgress(5, 1);
                            T_P_Articulos = true;
                        } else {
                            realm.close();
                        }

                    } catch (Exception Error) {
                        ErrorMessage = Error.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        publishProgress(5, 3);
                    }
                } else {
                    realm.close();
                }
            }

        }

        /**
         * Loads the incidence catalogue the same way, reporting under section 6. The query still
         * receives the Shipment parameter like the other sections.
         */
        private void getIncidencias() {
            T_Incidencias = false;

            if (getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).
                    getBoolean(getString(R.string.sp_Entregas_Confirma_Incidencia), false)) {
                T_Incidencias = true;
                publishProgress(6, 1);
            } else {

                Realm realm = Realm.getDefaultInstance();
                if (StatusRed()) {

                    try {

                        realm.beginTransaction();
                        realm.where(Realm_Entregas_Incidencia.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        publishProgress(6, 2);

                        String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_Incidencias, EmpresaID, UsuarioIDN, Shipment);
                        Object[] Result = new SQL_Entregas(Query, EmpresaID, getApplicationContext()).ConsultSample();

                        if ((boolean) Result[0]) {
                            ResultSet RSL = (ResultSet) Result[1];

                            if (RSL != null) {

                                while (RSL.next()) {

                                    Progress = (RSL.getRow() * 100) / RSL.getInt("Coun");

                                    // Columns are read before the transaction starts; only the
                                    // object copy runs inside it.
                                    Integer IncidenciaID = RSL.getInt("IncidenciaID");
                                    String Nombre = RSL.getString("Nombre");
                                    String Descripcion = RSL.getString("Descripcion");

                                    realm.beginTransaction();

                                    Realm_Entregas_Incidencia Incidencia = new Realm_Entregas_Incidencia(IncidenciaID, Nombre, Descripcion);
                                    realm.copyToRealm(Incidencia);

                                    realm.commitTransaction();

                                    publishProgress(6, 0);
                                }
                            }
                            realm.close();

                            publishProgress(6, 1);
                            T_Incidencias = true;
                        } else {
                            realm.close();
                        }

                    } catch (Exception Error) {
                        ErrorMessage = Error.getMessage();
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }
                        realm.close();
                        publishProgress(6, 3);
                    }
                } else {
                    realm.close();
                }
            }

        }

        /**
         * Fetches the routes available to this company and user into Delivery_Routes. Coun in the
         * first row gives the total, so the array is sized before the loop. When Coun is 0 a
         * warning is set instead, and on an exception the error flag is set and the message is
         * shown in the invoices row.
         */
        private void getRutaShow() {

            if (StatusRed()) {

                try {
                    String Query = getResources().getString(R.string.Operaciones_Entregas_V2_CargaDatos_Embarques, EmpresaID, UsuarioIDN);

                    Object[] Result = new SQL_Entregas(Query,
                            EmpresaID, getApplicationContext()).ConsultSample();

                    if ((boolean) Result[0]) {
                        ResultSet RSL = (ResultSet) Result[1];
                        if (RSL != null) {
                            // The cursor is moved to the first row, because getInt below reads
                            // that row's columns.
                            RSL.next();
                        }

                        if (RSL.getInt("Coun") > 0) {
                            // Each route has ten columns; getRow is 1-based, so with Coun 3 rows 1
                            // to 3 fill indexes 0 to 2.
                            Delivery_Routes = new Object[RSL.getInt("Coun")][10];

                            do {

                                Delivery_Routes[RSL.getRow() - 1][0] = RSL.getInt("Embarques_EmbarqueID");
                                Delivery_Routes[RSL.getRow() - 1][1] = RSL.getInt("EmpresaID");
                                Delivery_Routes[RSL.getRow() - 1][2] = RSL.getString("AlmacenID");
                                Delivery_Routes[RSL.getRow() - 1][3] = RSL.getInt("RutaID");
                                Delivery_Routes[RSL.getRow() - 1][4] = RSL.getString("RutaNombre");
                                Delivery_Routes[RSL.getRow() - 1][5] = RSL.getString("Observaciones");
                                Delivery_Routes[RSL.getRow() - 1][6] = RSL.getString("EntregaNombre");
                                Delivery_Routes[RSL.getRow() - 1][7] = RSL.getInt("EntregoID");
                                Delivery_Routes[RSL.getRow() - 1][8] = RSL.getString("NumeroEconomico");
                                Delivery_Routes[RSL.getRow() - 1][9] = RSL.getDate("Cuando");

                            } while (RSL.next());

                            /*
                             * EmbarqueID,
                             * EmpresaID,
                             * AlmacenID,
                             * RutaID,
                             * RutaNombre,
                             * Observaciones,
                             * EntregaNombre,
                             * EntregoID,
                             * NumeroEconomico,
                             * Cuando
                             * */
                        } else {
                            // onPostExecute shows this warning in a dialog instead of filling the
                            // list.
                            Warning = true;
                            WarningMessage = getString(R.string.Delivery_No_Routes_Avalible);
                        }
                    }
                } catch (Exception ex) {
                    // Error stops onPostExecute from filling the route list, and state (1, 3) puts
                    // the message in the invoices row and stores that flag as false.
                    Error = true;
                    ErrorMessage = ex.getMessage();
                    publishProgress(1, 3);
                }

            } else {
                ShowToas(getString(R.string.tittle_no_red),
                        getString(R.string.Message_no_red),
                        R.layout.custom_toast_warning, Sound_Warning);
            }
        }

        /**
         * Marks a section as finished: it shows the updated text, turns the bar green at 100,
         * shows the success icon, and stores the section's flag as true, so the next run skips
         * that download.
         */
        private void Correct(ProgressBar progressBar, ImageView imageView, String sp, TextView tv) {
            tv.setText(getString(R.string.Offline_Actualizado));
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            progressBar.setProgress(100);
            imageView.setBackground(getDrawable(R.drawable.correcto_descarga));
            imageView.setVisibility(View.VISIBLE);
            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit().putBoolean(sp, true).apply();
        }

        /**
         * Fades the panel out over one second with a slight upward move, and hides it with GONE
         * when the animation ends so it no longer takes layout space.
         */
        private void animar(ConstraintLayout layout) {
            layout.animate().translationY(-1).alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layout.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Shows the failure text and error icon, and stores the section's flag as false, so the
         * next run downloads the section again.
         */
        private void Error(TextView tv, ImageView iv, String sp) {
            tv.setText(ErrorMessage);
            iv.setBackground(getDrawable(R.drawable.error_descarga));
            iv.setVisibility(View.VISIBLE);
            getSharedPreferences(getString(R.string.sp_Entregas), Context.MODE_PRIVATE).edit().putBoolean(sp, false).apply();
        }

        /**
         * Shows the latest Progress value as text, for example "37%", and moves the bar to the
         * same value.
         */
        private void Progress(TextView tv, ProgressBar pb) {
            tv.setText(Progress + "%");
            pb.setProgress(Progress);
        }

        /**
         * Same network check as the activity's own StatusRed: true only when an active network
         * exists and is connected.
         */
        private boolean StatusRed() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                throw new AssertionError();
            }
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }
}
