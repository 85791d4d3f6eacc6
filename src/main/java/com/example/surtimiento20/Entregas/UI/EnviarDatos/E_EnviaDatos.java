/*
 * Lets a delivery user check which locally stored invoices, packages, articles and incidences are
 * still pending, then upload them to a remote database, logging each step on screen. The Verify
 * button starts ObtenerInfo in the background: it reads the route status, the invoice list,
 * per-invoice articles and packages, and incidences, and fills shared fields and ID lists. The
 * Send button starts MandaInfo, which reads those same fields. For each invoice it inserts the
 * invoice remotely, uploads the signature photo, sends articles with their incidences, then
 * packages, and finally confirms the invoice both remotely and locally. Send therefore depends on
 * a finished verification, and the Send button only appears when invoices were found. The Active
 * flag blocks the back button while either task runs.
 */
package com.example.surtimiento20.Entregas.UI.EnviarDatos;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Entregas;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity holding the shared state for both background tasks; the inner tasks read and write its
 * fields directly, and only the UI thread touches its views.
 */
public class E_EnviaDatos extends AppCompatActivity {

    /**
     * Sound players created in UI() and released in onDestroy; the warning and error players are
     * handed to getDataDelivery.ShowToast so each toast plays its sound.
     */
    private     MediaPlayer                 Sound_Error,Sound_Warning,Sound_Correct,Sound_Notif,Sound_Action,Sound_Guarda;
    private     SharedPreferences           Data_User;
    /**
     * Filled from SharedPreferences by GetInfoUser; UserIDN and EMAI are placed in every insert
     * query built by MandaInfo, and EmpresaID is passed to each SQL_Entregas instance.
     */
    private     String                      EMAI,UserPass,UserID,UserName;
    private     int                         EmpresaID,UserIDN;
    private     ScrollView                  sv_Logs;
    private     TextView                    tv_Log,tv_Facturas,tv_Paquetes,tv_Articulos,tv_Incidencias;
    private     ProgressBar                 pb_General,pb_Facturas,pb_Paquetes,pb_Articulos,pb_Incidencias;
    private     Button                      btn_Verifica,btn_Enviar;
    private     getData_Delivery            getDataDelivery;
    /**
     * Flags written by ObtenerInfo; Facturas decides whether Send is offered and whether
     * EnviaFactuas sends anything, and Ruta records whether the route status call reported
     * success.
     */
    private     boolean                     Facturas,Paquetes,Ruta,Incidencias,Articulos;
    /**
     * Taken from Routes[4] only when the route status call reports success in Routes[0].
     */
    private     int                         EntregasID;
    private     Vibrator                    vibrador;
    /**
     * Result tables from getData_Delivery; the code reads row 0, column 0 as a status code (0 rows
     * found, 1 nothing found, 2 error with the message in column 1).
     */
    private     Object[][]                  InvoiceList,PackageList,ArticleList,IncidenceList;
    /**
     * Route status row: element 0 is read as a success boolean and element 4 as the route ID that
     * MandaInfo puts in each invoice query.
     */
    private     Object[]                    Routes;
    /**
     * Package, article and incidence IDs gathered during verification; MandaInfo uses their sizes
     * as the totals of the matching progress bars. Verify clears them before each scan.
     */
    List<Integer> PAckageID = new ArrayList<>();
    List<Integer> ArticleID = new ArrayList<>();
    List<Integer> Incidence = new ArrayList<>();
    /**
     * Formatter for the dates placed in package, article and incidence queries; month, minute and
     * second are not zero-padded.
     */
    private     DateFormat                  dateFormat;
    /**
     * True from onPreExecute to onPostExecute of either task; onBackPressed reads it to refuse
     * leaving the screen mid-process.
     */
    private     boolean                     Active;


    /******************************************************************************************************************/
    /**Acciones en caso de oprimir "Boton Hardware Izquierdo"*/
    @Override
    public void onBackPressed() {
        // While a task runs, back only shows a warning toast, so the screen cannot be closed while
        // background work still posts updates to its views.
        if (Active){
            /**Mostrar aviso de proceso activo*/
            getDataDelivery.ShowToast("Actividad en proceso",
                    "Espera a que termine el proceso actual",
                    R.layout.custom_toast_warning,
                    Sound_Warning);
        }else {
            /**Realizar accion por default*/
            super.onBackPressed();
        }
    }
    /******************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout must be set before UI() runs, since UI() looks up views by ID.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas__envia_datos);
        /** Pantalla completa*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the theme provides no support action bar, instead of failing
        // later on hide().
        Objects.requireNonNull(getSupportActionBar()).hide();
        /** SharedPref Mantener Datos*/
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        /**  Obtener Informacion de Usuario*/
        GetInfoUser();
        /**  Creacion de Elementos UI-XML*/
        UI();
        /** Funciones En app*/
        Funcionality();
    }
    /******************************************************************************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create returns null when a player can't be built, so each one is checked
        // before release.
        for (MediaPlayer player : new MediaPlayer[]{Sound_Error,Sound_Warning,Sound_Correct,Sound_Notif,Sound_Action,Sound_Guarda}) {
            if (player != null) player.release();
        }
    }
    /******************************************************************************************************************/
    /**  Obtener Informacion de Usuario*/
    private void GetInfoUser() {
        /** Obtener Informacion de Usario*/
        EMAI        =   Data_User.getString(getString(R.string.Tools_User_Data_IMEI) ,"");
        // Missing integer keys fall back to 0 and missing string keys to an empty string.
        EmpresaID   =   Data_User.getInt(getString(R.string.EmpresaID),0);
        UserIDN     =   Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        UserPass    =   Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        // Missing user ID and name fall back to "0"; both are stored upper-cased.
        UserID      =   Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        UserName    =   Data_User.getString(getString(R.string.Realm_Login_UserNames),"0").toUpperCase();
    }
    /******************************************************************************************************************/
    /** Enlazar Elementos UI-XML*/
    private void UI() {
        /**  Obtener datos de Entregas*/
        getDataDelivery = new getData_Delivery(this,this);
        /** Sonidos APP*/
        Sound_Error     = MediaPlayer.create(getApplicationContext(), R.raw.error);
        // The application context is used, so the players are not bound to this activity's
        // context.
        Sound_Warning   = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct   = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif     = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action    = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        Sound_Guarda    = MediaPlayer.create(getApplicationContext(), R.raw.guarda);
        /** Formato de fecha para las consultas*/
        dateFormat           =  new SimpleDateFormat("dd/M/yyyy HH:m:s");

        /** Elementos UI-XML*/
        pb_General          = findViewById(R.id.PC_pb_Carga);
        // Vibrator obtained from the system service.
        vibrador            = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // All views come from the layout set in onCreate; a wrong ID would leave the field null
        // and fail on first use.
        tv_Log              = findViewById(R.id.PC_et_Log);
        btn_Verifica        = findViewById(R.id.PC_btn_Verifica);
        btn_Enviar          = findViewById(R.id.PC_btn_Enviar);
        tv_Facturas         = findViewById(R.id.PC_tv_Facturas);
        tv_Paquetes         = findViewById(R.id.PC_tv_PAquetes);
        pb_Facturas         = findViewById(R.id.PC_pb_ProgresFacturas);
        pb_Paquetes         = findViewById(R.id.PC_pb_ProgresPaquetes);
        sv_Logs             = findViewById(R.id.EF_SV_LogView);
        tv_Articulos        = findViewById(R.id.PC_tv_Partidas);
        pb_Articulos        = findViewById(R.id.PC_pb_ProgresPartidas);
        pb_Incidencias      = findViewById(R.id.PC_pb_ProgresIncidencia);
        tv_Incidencias      = findViewById(R.id.PC_tv_Incidencias);
    }
    /******************************************************************************************************************/
    private void Funcionality() {
        // Before each scan, the ID lists and bars are reset so repeated verifications don't add
        // IDs from earlier runs, which would inflate the totals MandaInfo divides by.
        btn_Verifica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PAckageID.clear();
                ArticleID.clear();
                Incidence.clear();
                pb_Facturas.setProgress(0);
                pb_Paquetes.setProgress(0);
                pb_Articulos.setProgress(0);
                pb_Incidencias.setProgress(0);
                // THREAD_POOL_EXECUTOR runs the task on the parallel pool rather than AsyncTask's
                // default serial executor.
                new ObtenerInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        // Sending reads InvoiceList, Routes, the flags and ID lists left by the last verification.
        btn_Enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a new MandaInfo, so its counters start from zero.
                new MandaInfo().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }
    /******************************************************************************************************************/
    /******************************************************************************************************************/
    private class ObtenerInfo extends AsyncTask<Void,Integer,Void>{
        /**
         * No-argument constructor; the task takes all its input from the activity's fields.
         */
        public ObtenerInfo(){}
        @Override
        protected void onPreExecute() {
            // Active is set before the button is hidden so back presses are blocked for the whole
            // scan.
            Active= true;
            super.onPreExecute();
            // Verify is hidden so a second scan cannot start while this one fills the shared
            // lists.
            btn_Verifica.setVisibility(View.GONE);
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Active= false;
            // Send appears only when invoices were found; otherwise Verify returns so the user can
            // scan again.
            if (Facturas){
                btn_Enviar.setVisibility(View.VISIBLE);
            }else {
                btn_Verifica.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] picks the section (0 invoices, 1 packages, 2 articles, 3 incidences),
            // values[1] the message, and values[2], when present, a count or ID.
            switch (values[0]){
                case 0: //logs de busqueda.
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        case 1:
                            tv_Log.append("Buscando Facturas pendientes.....\n\n");
                            break;
                        case 2:
                            // Found case: e.g. 5 invoices logs "Se encontraron Facturas(5)" and
                            // sets the counter to "0/5", ready for MandaInfo to count up.
                            tv_Log.append("\uD83D\uDFE0 Se encontraron Facturas(" + values[2]+ ") \n\n");
                            tv_Facturas.setText("0/" + values[2]);
                            break;
                        case 3:
                            tv_Log.append("No se encontraron Facturas\n\n");
                            // With no invoices, nothing downstream will be sent, so the package
                            // and article counters are zeroed too.
                            tv_Facturas.setText("0/0");
                            tv_Paquetes.setText("0/0");
                            tv_Articulos.setText("0/0");
                            break;
                        case 4:
                            // Error case takes its text from row 0, column 1 of the returned
                            // table, which holds the message when the status is 2.
                            tv_Log.append("\u274C Listado Facturas: "+InvoiceList[0][1].toString() +" \n\n");
                            getDataDelivery.ShowToast("Error Listado Facturas",
                                    InvoiceList[0][1].toString(),
                                    R.layout.custom_toast_error,
                                    Sound_Error);
                            tv_Facturas.setText("\u274C Error");
                            break;
                    }
                    break;
                case 1:
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        case 1:
                            tv_Log.append("Buscando Paquetes pendientes.....\n\n");
                            break;
                        case 2:
                            tv_Log.append("\uD83D\uDFE0 Se encontraron Paquetes(" + values[2]+ ") \n\n");
                            tv_Paquetes.setText("0/" + values[2]);
                            break;
                        case 3:
                            tv_Log.append("No se encontraron Paquetes \n\n");
                            tv_Paquetes.setText("0/0");
                            break;
                        case 4:
                            // Reads the message from the PackageList field, which this task does
                            // not assign.
                            tv_Log.append("\u274C Error Listado Paquetes: "+PackageList[0][1].toString() +" \n\n");
                            getDataDelivery.ShowToast("Error Listado Paquetes",
                                    PackageList[0][1].toString(),
                                    R.layout.custom_toast_error,
                                    Sound_Error);
                            tv_Paquetes.setText("\u274C Error");
                            break;
                        // Case 6 logs an invoice ID passed in values[2] that has no packages to
                        // send.
                        case 6:
                            tv_Log.append("La factura: "+values[2] + ", sin paquetes para enviar \n\n");
                            break;
                    }
                    break;
                case 2:
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        case 1:
                            tv_Log.append("Buscando Articulos pendientes.....\n\n");
                            break;
                        case 2:
                            tv_Log.append("\uD83D\uDFE0 Se encontraron Articulos(" + values[2]+ ") \n\n");
                            // Article total comes from ArticleID.size(), collected across all
                            // invoices.
                            tv_Articulos.setText("0/" + values[2]);
                            break;
                        case 3:
                            tv_Log.append("No se encontraron Articulos \n\n");
                            tv_Articulos.setText("0/0");
                            break;
                        case 4:
                            tv_Log.append("\u274C Error Listado Articulos: "+ArticleList[0][1].toString() +" \n\n");
                            getDataDelivery.ShowToast("Error Listado Articulos",
                                    ArticleList[0][1].toString(),
                                    R.layout.custom_toast_error,
                                    Sound_Error);
                            tv_Articulos.setText("\u274C Error");
                            break;
                    }
                    break;
                case 3:
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        case 1:
                            tv_Log.append("Buscando Incidencias pendientes.....\n\n");
                            break;
                        case 2:
                            tv_Log.append("\uD83D\uDFE0 Se encontraron Incidencias(" + values[2]+ ") \n\n");
                            // Incidence count is the number of rows returned, which equals the IDs
                            // added to Incidence.
                            tv_Incidencias.setText("0/" + values[2]);
                            break;
                        case 3:
                            tv_Log.append("No se encontraron Incidencias \n\n");
                            tv_Incidencias.setText("0/0");
                            break;
                        case 4:
                            tv_Log.append("\u274C Error Listado Incidencias: "+IncidenceList[0][1].toString() +" \n\n");
                            getDataDelivery.ShowToast("Error Listado Incidencias",
                                    IncidenceList[0][1].toString(),
                                    R.layout.custom_toast_error,
                                    Sound_Error);
                            tv_Incidencias.setText("\u274C Error");
                            break;
                    }
                    break;
            }
            // A very large offset scrolls to the bottom; ScrollView clamps it, so the newest log
            // line is in view.
            sv_Logs.scrollTo(0, 99999999);
        }
        @Override
        protected void onCancelled(Void unused) {
            // No extra cleanup on cancel; Active is only cleared in onPostExecute.
            super.onCancelled(unused);
        }
        @Override
        protected void onCancelled() {
            // Same as the overload above: only the base behaviour.
            super.onCancelled();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            /** obtiene datos de la ruta */
            getRoutes();

            /** Obtiene facturas por surtir */
            getInvoiceList();

            /** Obtiene Articulos por surtir */
            getArticleList();

            /** Obtiene Incidencias por enviar */
            getIncidencia();

            // The order matters: getArticleList reads InvoiceList and getIncidencia reads
            // Facturas, both set by getInvoiceList, and MandaInfo needs Routes from getRoutes.
            return null;
        }
        /**--------------------------------------------*/
        private void getRoutes() {
            // Fetched on the background thread, since getDataDelivery may query storage.
            Routes              = getDataDelivery.getDeliveryRoutesStatus();
            // Routes[0] must hold a Boolean; a null or other type would throw here and end the
            // scan.
            if ((boolean) Routes[0]){
                EntregasID      = (int) Routes[4];
                Ruta            = true;
            }else {
                Ruta            = false;
            }
        }
        /**--------------------------------------------*/
        private void getInvoiceList() {
            // The search message is published before the query so the log shows activity while it
            // runs.
            publishProgress(0,1);
            // Facturas is reset first so a true left by an earlier scan cannot keep Send visible
            // after a failed or empty one.
            Facturas = false;
            InvoiceList = getDataDelivery.getInvoiceListSignature();
            // Status code in row 0 decides the outcome; the row count is only trusted for code 0.
            switch ((int) InvoiceList[0][0] ){
                case 0:
                    Facturas = true;
                    // Every row is one invoice, so the array length is the total sent to the
                    // counter.
                    publishProgress(0,2,InvoiceList.length);
                    break;
                case 1:
                    publishProgress(0,3);
                    break;
                case 2:
                    publishProgress(0,4);
                    break;
            }
        }
        /**--------------------------------------------*/
        private void getArticleList() {
            // Announces the article search, which also collects package IDs on the way.
            publishProgress(2,1);

            // Articles and packages are only looked up when the invoice list came back with rows.
            if ((int) InvoiceList[0][0] == 0) {
                // For each invoice, its articles and packages are fetched by the invoice ID in
                // column 1; the ArticleList field is overwritten each pass and ends holding the
                // last invoice's list.
                for (Object[] MyObject : InvoiceList) {
                    ArticleList = getDataDelivery.getArticleListID((int) MyObject[1]);
                    // Package rows with true in column 0 add their package ID from column 1, so
                    // the package total counts every invoice's packages.
                    for (Object[] Package : getDataDelivery.getPackageList((int) MyObject[1]))
                        if ((boolean) Package[0]) PAckageID.add((int) Package[1]);
                    switch ((int) ArticleList[0][0]) {
                        case 0:
                            for (Object[] MyPackages : ArticleList) {
                                // Each article row's ID in column 2 is added; with 3 invoices of
                                // 2, 1 and 4 articles the total becomes 7.
                                ArticleID.add((int) MyPackages[2]);
                            }
                            break;
                        case 1:
                            // An invoice without articles only logs "no articles" and the loop
                            // goes on to the next invoice.
                            publishProgress(2,3);
                            break;
                        case 2:
                            // An error ends the whole method at once, so the package and article
                            // totals after the loop are not published for this scan.
                            Articulos = false;
                            publishProgress(2,4);
                            return;
                    }
                }
                // Package summary after the loop: e.g. 2, 0 and 4 packages give "0/6"; an empty
                // list sends code 3 and "0/0".
                publishProgress(1, PAckageID.isEmpty() ? 3 : 2, PAckageID.size());
                // The overall article flag follows the collected IDs, not the status of the last
                // invoice's list.
                if (!ArticleID.isEmpty()){
                    Articulos = true;
                    publishProgress(2,2,ArticleID.size());
                }else {
                    Articulos = false;
                    publishProgress(2,3);
                }
            }else {
                // Invoice lookup failed or found nothing, so no articles are searched.
                publishProgress(2,3);
            }
        }
        /**--------------------------------------------*/
        private void getIncidencia() {
            publishProgress(3,1);
            // Incidences are only looked up when invoices were found.
            if (Facturas){
                IncidenceList = getDataDelivery.getArticleIncidence();
                // Cleared before the switch so only a fresh success sets it.
                Incidencias = false;
                switch ((int) IncidenceList[0][0] ){
                    case 0:
                        Incidencias = true;
                        // Column 1 of each incidence row is collected; its count is the incidence
                        // bar's total.
                        for (Object[] MyIncidence : IncidenceList) {
                            Incidence.add((int) MyIncidence[1]);
                        }
                        publishProgress(3,2,IncidenceList.length);
                        break;
                    case 1:
                        publishProgress(3,3);
                        break;
                    case 2:
                        publishProgress(3,4);
                        break;
                }
            }else {
                // Without invoices the incidence section just reports none.
                publishProgress(3,3);
            }
        }
    }
    /******************************************************************************************************************/
    private class MandaInfo extends AsyncTask<Void,Integer,Void>{
        /**
         * Running counts used as numerators of the progress bars; all are zeroed in onPreExecute.
         */
        private int     FackCount,CountPack,ProgressPack,ProgressArt,ArticleCount,IncidenciaCount;
        private int     Progress;
        /**
         * Error holds the last failure message; the background code sets it before publishing, and
         * onProgressUpdate inserts it into the log line.
         */
        private String  Error,Progreso;
        public MandaInfo(){}
        @Override
        protected void onPreExecute() {
            // Active blocks the back button for the whole upload.
            Active= true;
            pb_General.setVisibility(View.VISIBLE);
            // Send is hidden so the same data cannot be posted twice at once; onPostExecute shows
            // Verify, so sending again requires a new scan.
            btn_Enviar.setVisibility(View.GONE);
            Progress = 0;
            CountPack = 0;
            FackCount = 0;
            ProgressPack = 0;
            ProgressArt=0;
            ArticleCount=0;
            IncidenciaCount=0;
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Void unused) {
            Active= false;
            // The general spinner and Active are cleared together when the upload ends.
            pb_General.setVisibility(View.GONE);
            btn_Verifica.setVisibility(View.VISIBLE);
            super.onPostExecute(unused);
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] picks the output: 0 log lines, 1, 2, 4 and 5 the invoice, package, article
            // and incidence bars (values[2] done, values[3] total), 3 error lines with an ID in
            // values[2].
            switch (values[0]){
                case 0: //Logs de envio y progress bar Factura,paquete etc.
                    switch (values[1]){
                        case 0:
                            tv_Log.append("\n");
                            break;
                        case 1:
                            // Start of an invoice: values[2] is the local invoice ID and values[3]
                            // the ID returned by the server.
                            tv_Log.append("--\u2709\uFE0F Inicia Envio, FacturaID: " + values[2] + ",  SQL ID: "+values[3]+"\n\n");
                            break;
                        case 2:
                            tv_Log.append("--\u2705 Factura Enviada\n\n");
                            break;
                        case 4:
                            // Cases 4 and 9 take their text from the Error field, not from values.
                            tv_Log.append("Enviando pago, Factura: "+Error+"\n");
                            break;
                        case 5:
                            tv_Log.append("------\u2705 Paquete Enviado\n\n");
                            break;
                        case 6:
                            tv_Log.append("------Enviando Paquete: " + values[2] + "/" + values[3] + "\n\n");
                            break;
                        case 7:
                            tv_Log.append("----Paquetes Encontrados: " + values[2] + "\n\n");
                            break;
                        case 8:
                            tv_Log.append("Pagos enviado.....\n");
                            break;
                        case 9:
                            tv_Log.append("Enviando Visita, ID: "+Error+"\n");
                            break;
                        case 10:
                            tv_Log.append("\u2705 Visita Enviada\n");
                            break;
                        case 11:
                            tv_Log.append("------\u2705 Articulo Enviado\n\n");
                            break;
                        case 12:
                            tv_Log.append("------\u2705 Incidencia Enviada\n\n");
                            break;
                        case 13:
                            tv_Log.append("--\u2709\uFE0F Inicia Envio, Fotografia Factura  \n\n");
                            break;
                        case 14:
                            tv_Log.append("------\u2705 Fotografia Factura \n\n");
                            break;
                    }
                    break;
                case 1: //Barra de Factura
                    if (values[1] == 0){
                        // Bars only update for sub-code 0, which every call in this task uses.
                        Progress(tv_Facturas,pb_Facturas,values[2],values[3]);
                    }
                    break;
                case 2: //Barra de Paquetes
                    if (values[1] == 0){
                        Progress(tv_Paquetes,pb_Paquetes,values[2],values[3]);
                    }
                    break;
                case 3://Error's
                    switch (values[1]){
                        case 0:
                            // Error lines combine the ID in values[2] with the last message stored
                            // in Error.
                            tv_Log.append("\u274C *** Error *** PaqueteID: "+ values[2] + " " +  Error + "\n");
                            break;
                        case 1:
                            tv_Log.append("\u274C *** Error *** PedidoID: "+ values[2] + " " +  Error + "\n");
                            break;
                        case 2:
                            tv_Log.append("\u274C *** Error al enviar articulos *** PedidoID: "+ values[2] + " " +  Error + "\n");
                            break;
                        case 3:
                            tv_Log.append("\u274C *** Error en Factura *** "+ values[2] + " " +Error + "\n");
                            break;
                        case 4:
                            tv_Log.append("\u274C *** Error de Pago *** Factura: "+values[2]+" "+ Error + "\n");
                            break;
                        case 5:
                            tv_Log.append("\u274C *** Error de Visita *** ID: "+values[2]+" "+ Error + "\n");
                            break;
                        case 6:
                            tv_Log.append("\u274C *** Error de Incidencia *** ID: "+values[2]+" "+ Error + "\n");
                            break;
                        case 7:
                            tv_Log.append("\u274C *** Error de Fotografia *** ID: "+values[2]+" "+ Error + "\n");
                            break;
                        case 8:
                            // Signature photo file was not found; the invoice upload goes on
                            // without it.
                            tv_Log.append("\u274C *** Sin Fotografia *** \n");
                            break;
                    }
                    break;
                case 4: //Barra de Articulos
                    if (values[1]==0){
                        Progress(tv_Articulos,pb_Articulos,values[2],values[3]);
                    }
                    break;
                case 5: //Barra de Incidencias
                    if (values[1]==0){
                        Progress(tv_Incidencias,pb_Incidencias,values[2],values[3]);
                    }
                    break;
            }
            // Keeps the newest log line in view after each update.
            sv_Logs.scrollTo(0, 99999999);
        }
        @Override
        protected void onCancelled(Void unused) {
            super.onCancelled(unused);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            /**Envio de Facturas*/
            EnviaFactuas();
            // All uploading happens inside EnviaFactuas; packages, articles and incidences are
            // sent per invoice from there.
            return null;
        }

        /** Actualiza barra de progreso en UI*/
        private void Progress(TextView Text, ProgressBar bar, int Count, int Total) {
            // Shows "done / total"; e.g. 3 of 8 gives "3 / 8" and a bar of 3*100/8 = 37 with
            // integer division. Total must be above zero.
            Text.setText(Count+" / "+Total);
            bar.setProgress((Count*100)/Total);
        }
        /**--------------------------------------------------------------------------------*/
        private void EnviaFactuas() {
            // Any exception in the loop ends it, so later invoices are not sent; the failure is
            // logged as an invoice error with ID 0.
            try{
                // Without invoices found by the last verification, nothing is sent.
                if (Facturas){
                    for (int i = 0; i < InvoiceList.length ; i++) {
                        // Invoice insert query filled from a format string resource: route ID from
                        // Routes[4], invoice columns 5–13, the boolean in column 8 as 1 or 0, plus
                        // the user ID and device value.
                        String Consulta = getString(R.string.Operaciones_Entregas_V2_EnviaFacturas,
                                (int) Routes[4],
                                (int) InvoiceList[i][5],
                                InvoiceList[i][6].toString(),
                                InvoiceList[i][7].toString(),
                                (int) InvoiceList[i][2],
                                ((boolean) InvoiceList[i][8]) ? 1 : 0,
                                InvoiceList[i][9],
                                UserIDN, EMAI,InvoiceList[i][10].toString(),
                                InvoiceList[i][11].toString(),
                                InvoiceList[i][12],
                                InvoiceList[i][13]);
                        // The result is read as: element 0 success boolean, element 1 the
                        // ResultSet, element 2 the error text when it failed.
                        Object[] Enviado  = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                // Resp 1 means the invoice row was created and ID is returned;
                                // Resp 0 means the insert failed with the reason in the info
                                // column.
                                if (RSL.getInt("Resp") == 1) {//si la consulta fue exitosa
                                    // This server-side ID links the photo, articles and packages
                                    // that follow to the inserted invoice.
                                    int Entregas_FacturasID = RSL.getInt("ID"); //Obtener EntregaFacturasID
                                    publishProgress(0,1, (int) InvoiceList[i][1], Entregas_FacturasID);
                                    /**Envio de foto de firma*/
                                    try {
                                        // Signature photo upload is tried first; its result does
                                        // not stop the rest of the invoice.
                                        publishProgress(0,13);
                                        /**Obtener Foto*/
                                        String path = getString(R.string.pathFileSignaturePicture);
                                        File directory = new File(path);
                                        // File name is built from a resource format with the local
                                        // invoice ID in column 1, so each invoice has its own
                                        // signature file.
                                        String picture = getString(R.string.FileNameSignaturePicture, (int) InvoiceList[i][1]);
                                        File signature = new File(directory, picture);
                                        if (signature.exists()) {
                                            /**Si existe el archivo*/
                                            Bitmap myBitmap = BitmapFactory.decodeFile(signature.getPath());
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            // JPEG at quality 20 keeps the uploaded image small;
                                            // decodeFile returning null would throw and be caught
                                            // below.
                                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
                                            byte[] byteArray = stream.toByteArray();
                                            /**Enviar foto*/
                                            new SQL_Entregas("",EmpresaID,E_EnviaDatos.this).send_data_especific(byteArray,Entregas_FacturasID);
                                            publishProgress(0,14);
                                        } else {
                                            publishProgress(3, 8);
                                        }
                                    } catch (Exception Error) {
                                        this.Error = Error.getMessage();
                                        publishProgress(3, 7, Entregas_FacturasID);
                                    }
                                    /** Envia Articulos de la factura*/
                                    if (sendArticles((int) InvoiceList[i][1], Entregas_FacturasID)) {
                                        /** Cambia status a enviado ID Factura APP, con todos sus paquetes enviados */
                                        if (!sendPackages((int) InvoiceList[i][1], Entregas_FacturasID, (boolean) InvoiceList[i][8])) {
                                            // A package failure leaves the invoice unconfirmed and
                                            // logs it with the message left in Error by
                                            // sendPackages.
                                            publishProgress(3, 3, (int) InvoiceList[i][1]);
                                        } else if (setActualizaFacturas(Entregas_FacturasID,(int) InvoiceList[i][5])) {
                                            FackCount++;
                                            // e.g. the second confirmed invoice of 4 shows "2 / 4"
                                            // and 50%.
                                            publishProgress(1, 0, FackCount,InvoiceList.length);
                                            publishProgress(0, 2);
                                            publishProgress(0, 0);
                                        }
                                    }else if ((boolean)InvoiceList[i][8]){
                                        /** Cambia status a enviado ID Factura APP */
                                        if (setActualizaFacturas(Entregas_FacturasID,(int) InvoiceList[i][5])) {
                                            FackCount++;
                                            publishProgress(1, 0, FackCount,InvoiceList.length);
                                            publishProgress(0, 2);
                                            publishProgress(0, 0);
                                        }
                                    }
                                } else if (RSL.getInt("Resp") == 0) {//si existo un error en la insercion
                                    // The server's reason is stored before publishing so the error
                                    // line can show it.
                                    Error = RSL.getString("info");
                                    publishProgress(3, 1, (int) InvoiceList[i][1]);
                                    publishProgress(0, 0);
                                }
                            }
                        } else {
                            // Connection or query failure: the message from element 2 is logged
                            // against the local invoice ID.
                            Error = Enviado[2].toString();
                            publishProgress(3, 3, (int) InvoiceList[i][1]);
                        }
                        // Blank log line after each invoice, separating their blocks.
                        publishProgress(0, 0);
                    }
                }
            }catch (Exception E){
                // Exception text goes to Error before publishing so the log line shows it.
                Error = E.getMessage();
                publishProgress(3, 3,0);
                publishProgress(0, 0);
            }
        }
        /**--------------------------------------------------------------------------------*/
        private boolean setActualizaFacturas(int SQLID,int ID) {
            // Stays false unless the remote confirmation and the local status update both succeed.
            boolean Resp = false;
            try {
                // Confirmation query takes only the server invoice ID.
                String Consulta = getString(R.string.ConfirmaFacturasEnviadas, SQLID);
                Object[] Enviado = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                if ((boolean) Enviado[0]) {
                    ResultSet RSL = (ResultSet) Enviado[1];
                    if (RSL.next()) {
                        // An ID of 1 or more means the server confirmed; then the local invoice is
                        // marked sent with both its local and server IDs.
                        if (RSL.getInt("ID") >= 1) {
                            if (getDataDelivery.UpdateStatusInvoice_Send(ID,SQLID)){
                                Resp = true;
                            }

                        }
                    }
                }
            } catch (Exception Error) {
                // Exceptions are logged with code 1 and the local ID, and the method returns
                // false.
                this.Error = Error.getMessage();
                publishProgress(3, 1, ID);
            }
            return Resp;
        }
        /**--------------------------------------------------------------------------------*/
        private boolean sendPackages(int Factura, int Entregas_FacturasID, boolean Incidencia) {
            // Third parameter says whether the invoice may be confirmed without any packages.
            boolean Resp = false;
            try {
                // Local table shadows the PackageList field; packages are re-read per invoice
                // here.
                Object[][] PackageList = getDataDelivery.getPackageList(Factura);
                // Column 0 of the first row is read as the found flag; when false, no package is
                // sent.
                if ((boolean) PackageList[0][0]) {
                    publishProgress(0,7, PackageList.length);
                    // Resp is set true before the loop; any package that fails confirmation sets
                    // it false while the loop keeps sending the rest.
                    Resp = true;
                    for (int i = 0; i < PackageList.length; i++) {
                        // Package query: server invoice ID, package ID from column 1, dates from
                        // columns 6 and 7, column 5, the column 4 boolean as 1 or 0, an empty
                        // string, then user and device values.
                        String Consulta = getString(R.string.Operaciones_Entregas_V2_EnviaPaquete,
                                Entregas_FacturasID,
                                (int) PackageList[i][1],
                                dateFormat.format(PackageList[i][6]),
                                dateFormat.format(PackageList[i][7]),
                                (int) PackageList[i][5],
                                ((boolean) PackageList[i][4]) ? 1 : 0, "",
                                UserIDN, EMAI);
                        Object[] Enviado = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                if (RSL.getInt("ID") >= 1) {
                                    int Entregas_PaqueteID = RSL.getInt("ID"); //Obtener Entregas_PaqueteID
                                    // CountPack is a task field, so it counts packages across all
                                    // invoices and is compared with the run-wide total
                                    // PAckageID.size().
                                    CountPack++;
                                    // Per-invoice position, e.g. package 2 of 3 logs "2/3".
                                    publishProgress(0,6, (i + 1), PackageList.length);
                                    /** Cambia status a enviado ID Paquete APP (sus articulos van con la factura) */
                                    if (setActualizaPaquete(Entregas_PaqueteID, (int) PackageList[i][1])) {
                                        publishProgress(2, 0, CountPack, PAckageID.size());
                                        publishProgress(0, 5);
                                    } else {
                                        /**Falla enviar paquete*/
                                        Resp = false;
                                    }
                                } else {
                                    Resp = false;
                                }
                            }

                        } else {
                            // A failed query stops this invoice's packages at once and returns
                            // false, logging the package ID.
                            Error = Enviado[2].toString();
                            publishProgress(3, 0,(int) PackageList[i][1] );
                            return false;
                        }
                    }
                } else {
                    // No packages is only accepted when the flag passed from invoice column 8 is
                    // true.
                    if (Incidencia){ // Sin paquetes pero con incidencia
                        Resp = true;
                    }else {
                        /**No se encontraron paquetes para enviar*/
                        Resp = false;
                    }
                }
            } catch (Exception Error) {
                // Exceptions return false without a log line; the caller then logs an invoice
                // error using the message stored here.
                Resp = false;
                this.Error  = Error.getMessage();
            }
            return Resp;
        }
        /**--------------------------------------------------------------------------------*/
        private boolean setActualizaPaquete(int Entregas_PaqueteID,int PaqueteID) {
            // Same pattern as setActualizaFacturas, for a single package.
            boolean Resp = false;
            try {
                String Consulta = getString(R.string.ConfirmaPaqueteEnviado, Entregas_PaqueteID);
                Object[] Enviado = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                if ((boolean) Enviado[0]) {
                    ResultSet RSL = (ResultSet) Enviado[1];
                    if (RSL.next()) {
                        // An ID of 1 or more confirms the package remotely; then its local status
                        // is updated with both IDs.
                        if (RSL.getInt("ID") >= 1) {
                            if (getDataDelivery.UpdateStatuspackage_Send(PaqueteID,Entregas_PaqueteID)){
                                Resp = true;
                            }
                        }
                    }
                }
            } catch (Exception Error) {
                // Logged with code 1, which prints as a PedidoID error, using the local package
                // ID.
                this.Error  = Error.getMessage();
                publishProgress(3,1, PaqueteID);
            }
            return Resp;
        }
        /**--------------------------------------------------------------------------------*/
        private boolean sendArticles(int InvoiceID, int Entregas_FacturasID) {
            // Starts true, so a list with no rows counts as success; a row the server rejects sets
            // it false while later rows are still sent.
            boolean Resp = true;
            try{
                // Rows are sent as returned, without the status check getArticleList applies to
                // row 0.
                Object[][] ArticleList = getDataDelivery.getArticleListID(InvoiceID);
                for (int i = 0; i < ArticleList.length; i++) {
                    /**Enviar Articulo a ID de Factura APP*/
                    String Consulta = getString(R.string.Operaciones_Entregas_V2_EnviaArticulos,
                            Entregas_FacturasID,  //Factura Sap APP ID
                            (int) ArticleList[i][2],      //Articulo Sap ID
                            (boolean) ArticleList[i][6] ? "" : dateFormat.format(ArticleList[i][3]),    //Fecha de caducidad
                            (double) ArticleList[i][4],   //Lote
                            (int) ArticleList[i][5],     //Cantidad Surtida
                            ((boolean) ArticleList[i][6]) ? 1 : 0,    //Es obsequio
                            (boolean) ArticleList[i][6] ? dateFormat.format(ArticleList[i][7]) : "",       //Fecha de obsequio si es obsequio
                            UserIDN,EMAI);
                    Object[] Enviado  = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                    if ((boolean) Enviado[0]) {
                        ResultSet RSL = (ResultSet) Enviado[1];
                        if (RSL.next()) {
                            if (RSL.getInt("ID") >= 1) {
                                // Server article ID; incidences for this article are attached to
                                // it.
                                int ArticleidSQL = RSL.getInt("ID");
                                // Incidences for the article (local ID in column 2) are sent right
                                // after it; their outcome does not change this method's result.
                                sendIncidence((int) ArticleList[i][2],ArticleidSQL);
                                ArticleCount++;
                                publishProgress(0,11);
                                // Article bar counts across all invoices against the run-wide
                                // ArticleID total.
                                publishProgress(4, 0, ArticleCount,ArticleID.size());
                            }else {
                                Resp = false;
                            }
                        }
                    } else {
                        // A failed query ends this invoice's articles and returns false, logging
                        // the invoice ID.
                        Error = Enviado[2].toString();
                        publishProgress(3,2, InvoiceID);
                        return false;
                    }
                }
            }catch (Exception E){
                // Exceptions return false with the message in Error; no log line is written here.
                Resp = false;
                Error = E.getMessage();
            }
            return Resp;
        }
        /**---------------------------------------------------------------------------*/
        private boolean sendIncidence(int ArticuloIDP,int ArticleidSQL) {
            // Returns true only when incidences were found and none was rejected.
            boolean Resp =false;
            try{
                // Incidences are looked up by the local article ID.
                Object[][] ArticleIncidenceList = getDataDelivery.getArticleIncidenceEspecific(ArticuloIDP);
                // Only status 0 means rows to send; other codes leave the result false with
                // nothing sent.
                if ((int) ArticleIncidenceList[0][0] == 0 ){
                    Resp =true;
                    for (int j = 0; j < ArticleIncidenceList.length; j++) {
                        // Incidence query: server article ID, the date in column 4, the quantity
                        // in column 3, the code in column 2, user and device values, and column 5
                        // as text.
                        String Consulta = getString(R.string.Operaciones_Entregas_V2_EnviaIncidencia,
                                ArticleidSQL,                               //Articulo Sap APP ID
                                dateFormat.format(ArticleIncidenceList[j][4]),   //Fecha de Incidencia
                                (double) ArticleIncidenceList[j][3],        //Cantidad surtida
                                (int) ArticleIncidenceList[j][2],           //Incidencia
                                UserIDN,EMAI, ArticleIncidenceList[j][5].toString());
                        Object[] Enviado  = new SQL_Entregas(Consulta,EmpresaID,E_EnviaDatos.this).ConsultSample();
                        if ((boolean) Enviado[0]) {
                            ResultSet RSL = (ResultSet) Enviado[1];
                            if (RSL.next()) {
                                if (RSL.getInt("ID") >= 1) {
                                    /**Enviado correctamente*/
                                    if (getDataDelivery.UpdateStatusIncidence_Send(ArticuloIDP)){
                                        /**Cambiar status a Enviado*/
                                        IncidenciaCount++;
                                        publishProgress(0,12);
                                        // Incidence bar counts across all articles against the
                                        // run-wide Incidence total.
                                        publishProgress(5, 0, IncidenciaCount,Incidence.size());
                                    }
                                }else {
                                    Resp = false;
                                }
                            }
                        } else {
                            // A failed query returns false at once, logging the incidence ID from
                            // column 1.
                            Error = Enviado[2].toString();
                            publishProgress(3,6, (int) ArticleIncidenceList[j][1]);
                            return false;
                        }
                    }
                }
            }catch (Exception E){
                // Exceptions are logged with the server article ID, since no single incidence ID
                // is known here.
                Resp = false;
                Error = E.getMessage();
                publishProgress(3,6, ArticleidSQL);
            }
            return Resp;
        }
    }
    /******************************************************************************************************************/
}
