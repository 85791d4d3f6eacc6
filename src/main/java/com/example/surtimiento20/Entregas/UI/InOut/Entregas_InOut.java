/*
 * Full-screen portrait screen that scans two fixed QR codes to record a delivery route leaving the
 * premises and coming back. On create it reads the stored user details, builds the camera view and
 * loads the route status array into Routes, whose index 2 holds the status code and index 4 the
 * route number used by every update. A scan stops the camera and dispatches on the exact text: the
 * out code runs getOut and the back code runs getBack, and each needs a network connection and a
 * matching status. Each first changes the local route status, then sends a statement built from a
 * string resource through SQL_Entregas, and closes the screen when the response column Resp is 1
 * or more. Otherwise its catch calls a local status method, reopens the camera and shows the
 * error.
 */
package com.example.surtimiento20.Entregas.UI.InOut;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Entregas;
import com.google.zxing.Result;

import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 *
 *Codigo de In Out Salida Inicial  M-F_OUT_A1
 *Codigo de In Out Salida Regreso  M-F_BACK_A1
 *
 * */
public class Entregas_InOut extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    //Shared
    private SharedPreferences Data_User;
    /**
     * Empty when not stored; only getBack sends it, inside the closing statement.
     */
    private String EMAI;
    /**
     * Company id passed to every SQL_Entregas query; 0 when not stored.
     */
    private int EmpresaID;

    //Realm -> Identifica si hay una Ruta Activa o No, y Ubica el constraid donde se encuentra para saber si es Out Back
    private getData_Delivery getDataDelivery;
    private Vibrator vibrador;
    /**
     * Status array from getDeliveryRoutesStatus: index 0 is read as a boolean, 2 as the status
     * code and 4 as the route number; loaded in onCreate and reloaded only after a successful
     * exit.
     */
    private Object[] Routes;

    //Background Services
    private DateFormat dateFormat;

    //User Info
    private String UserName,UserID,UserPass;
    /**
     * Numeric user id, 0 when not stored; sent with the closing statement in getBack.
     */
    private int  UserIDN;

    //UI
    private FrameLayout fl_Escaner;
    private ImageButton btn_FlashEscaner,btn_SalirEscaner;
    private TextView tv_Codigo;
    private ZXingScannerView scannerView;

    //Sonidos
    private MediaPlayer Sound_Error,Sound_Warning,Sound_Correct,Sound_Notif,Sound_Action;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before UI runs, since its findViewById calls and the addView on
        // fl_Escaner in Funcionality need these views; UI must also run before getRouteInfo, which
        // uses the getDataDelivery it creates.
        setContentView(R.layout.entregas__in_out);
        //Locla Config
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws a NullPointerException here if the theme gives the activity no
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        //Sharedd
        Data_User =  getSharedPreferences(getString(R.string.Data_User),Context.MODE_PRIVATE);

        //SHARED
        GetInfoUser();
        //UI
        UI();
        //Functions
        Funcionality();
        //Valida Si Existe o No Una ruta
        getRouteInfo();
    }
    // The camera is let go while the screen is out of sight and taken again when it comes back.
    @Override
    protected void onStop() {
        super.onStop();
        scannerView.stopCamera();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart only after onStop, so the camera released there is reopened
        // here; the first start happens in Funcionality.
        scannerView.startCamera();
    }

    private void GetInfoUser(){
        // Missing values fall back to an empty string or 0, while user id and name fall back to
        // "0" and are upper-cased.
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI),"");
        EmpresaID =  Data_User.getInt(getString(R.string.EmpresaID),0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");

        UserID= Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        UserName =  Data_User.getString(getString(R.string.Realm_Login_UserNames),"0").toUpperCase();
    }
    private void UI() {
        getDataDelivery = new getData_Delivery(this,this);
        // Month, minute and second use single letters, so they print without zero padding: minute
        // 7 and second 9 appear as 7 and 9, not 07 and 09; the same format serves the exit time
        // and the four route dates in getBack.
        dateFormat = new SimpleDateFormat("dd/M/yyyy HH:m:s");


        //Sonidos
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        // Each player is handed to ShowToast together with its message; MediaPlayer.create returns
        // null when a resource cannot be prepared.
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);

        // Get instance of Vibrator from current Context or Focus Task
        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Lectura de codigo de Barras
        fl_Escaner = (FrameLayout) findViewById(R.id.content_frame);
        btn_FlashEscaner =(ImageButton)findViewById(R.id.PP_ib_EFlash);
        btn_SalirEscaner =(ImageButton)findViewById(R.id.PI_btn_ESalir);
        tv_Codigo =(TextView)findViewById(R.id.EF_TV_CodigoE);
    }
    private void Funcionality() {
        //Escaner QR
        scannerView = new ZXingScannerView(this);
        // The scanner view is built in code and placed inside the layout frame; setResultHandler
        // sends each decoded code to handleResult.
        fl_Escaner.addView(scannerView);
        scannerView.setResultHandler(this);
        scannerView.setSoundEffectsEnabled(true);
        scannerView.startCamera();

        btn_SalirEscaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only turns the flash off; it neither closes the screen nor stops the
                // camera.
                scannerView.setFlash(false);
            }
        });
        //QR FUNCTIONS
        btn_FlashEscaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press toggles the flash and also raises the view's camera distance by one
                // unit, so repeated presses keep increasing it.
                scannerView.setFlash(!scannerView.getFlash());
                scannerView.setCameraDistance(scannerView.getCameraDistance() + 1.0f);
            }
        });
    }
    private void getRouteInfo(){
        // Called from onCreate and again after a successful exit, so getOut and getBack read the
        // status as of the last load.
        Routes=getDataDelivery.getDeliveryRoutesStatus();
        if(! (boolean)Routes[0]){
            //Si no hay ruta registrada
        }
    }

    private void getOut(){

        // Without a connection nothing is sent or changed locally; the warning toast is the only
        // result.
        if(StatusRed()){
            try
            {
                //0 Inactive
                //1 Active
                //2 Out
                //3 Back
                //4 Closed

                if((int) Routes[2]==1){

                    // The local status changes first; if this returns false, nothing else happens,
                    // no toast is shown and the camera is not restarted.
                    if(getDataDelivery.UpdateStatusRoutesOUT((Integer) Routes[4])){
                        // Index 7 of the detail array becomes the last argument of the statement.
                        Object[] RouteDetail = getDataDelivery.getDeliveryRoutesStatusDetail();

                        //Registra una entrada.
                        Object[] Result = new SQL_Entregas(
                                getResources().getString(R.string.Operaciones_Entregas_V2_Salida_Instalaciones,(int) Routes[4], dateFormat.format(Calendar.getInstance().getTime()), (int) RouteDetail[7]),EmpresaID,getApplicationContext()
                        ).ConsultSample();

                        // Result holds a success flag, a ResultSet and an error text; only the
                        // Resp column of the first row is read.
                        if ((boolean)Result[0]){
                            ResultSet RSL = (ResultSet) Result[1];
                            if ((RSL != null) ){RSL.next();}
                            // A Resp of 1 or more counts as success; any other value is handled
                            // as a failure below.
                            if (RSL.getInt("Resp")>=1){
                                //Sincroniza y Actualiza Local 0 Online
                                getRouteInfo();
                                tv_Codigo.setText("[ Codigo de Salida ]");
                                getDataDelivery.ShowToast("QR Aplicado","Se Registro tu salida \nCorrectamente!",R.layout.custom_toast_correct, Sound_Correct);

                                finish();

                            }
                        }
                        // Reached on every path that did not call finish, so a Resp below 1 and a
                        // failed query both land in the catch; the message is the fixed text when
                        // the query ran, otherwise Result[2].
                        if (!isFinishing()) throw new Exception((boolean) Result[0] ? "No se registro tu salida" : Result[2].toString());
                    }
                }
                else {
                    //Motivo de Error de QR
                    scannerView.startCamera();
                    // With status 0 the camera restarts without a message; for example, a route
                    // already Out (2) gets the already-scanned warning.
                    switch ((int) Routes[2]) {
                        case 0:
                            break;
                        case 1:
                        case 3:
                        case 4:
                            getDataDelivery.ShowToast("Codigo de Regreso", "No es el momento correcto para escanear este codigo", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        case 2:
                            getDataDelivery.ShowToast("Ya te encuentras en salida", "Has escaneado este codigo anteriormente", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                    }
                }
            } catch (Exception Error) {
                // Any failure here, including the database query, puts an active route back to
                // Active, shows its message and lets the scanner read again.
                if (Integer.valueOf(1).equals(Routes[2])) getDataDelivery.UpdateStatusRoutesOU((Integer) Routes[4]);
                scannerView.startCamera();
                Toast.makeText(this, Error.getMessage(), Toast.LENGTH_SHORT).show();}
        }
        else {
            getDataDelivery.ShowToast(getString(R.string.tittle_no_red), getString(R.string.Message_no_red), R.layout.custom_toast_warning, Sound_Warning);
        }
    }
    /**
     * Records the return the same way getOut records the exit, but only when the status is 3, and
     * sends four dates from the route detail plus UserIDN and EMAI.
     */
    private void getBack(){
        if(StatusRed()){
            try
            {
                //0 Inactive
                //1 Active
                //2 Out
                //3 Back
                //4 Closed

                if((int) Routes[2]==3){

                    if(getDataDelivery.UpdateStatusRoutesBack((Integer) Routes[4])){
                        // Detail indexes 3 to 6 go through dateFormat, so each must be a Date or
                        // Number that DateFormat.format accepts, or it throws
                        // IllegalArgumentException and the catch runs.
                        Object[] RouteDetail = getDataDelivery.getDeliveryRoutesStatusDetail();

                        //Registra una entrada.
                        Object[] Result = new SQL_Entregas(
                                getResources().getString(R.string.Operaciones_Entregas_V2_CierraRuta,(int) Routes[4],dateFormat.format(RouteDetail[3]),dateFormat.format(RouteDetail[4]),dateFormat.format(RouteDetail[5])          ,dateFormat.format(RouteDetail[6]),UserIDN,EMAI, (int) RouteDetail[7]),EmpresaID,getApplicationContext()
                        ).ConsultSample();

                        if ((boolean)Result[0]){
                            ResultSet RSL = (ResultSet) Result[1];
                            if ((RSL != null) ){RSL.next();}
                            // Unlike getOut, success does not reload Routes before finish.
                            if (RSL.getInt("Resp")>=1){

                                tv_Codigo.setText("[ Codigo de Cierre ]");
                                getDataDelivery.ShowToast("QR Aplicado","Se Registro tu Regreso \nCorrectamente!",R.layout.custom_toast_correct, Sound_Correct);

                                finish();

                            }
                        }
                        if (!isFinishing()) throw new Exception((boolean) Result[0] ? "No se registro tu regreso" : Result[2].toString());
                    }
                }
                else {
                    //Motivo de Error de QR
                    //0 Inactive
                    //1 Active
                    //2 Out
                    //3 Back
                    //4 Closed
                    scannerView.startCamera();
                    // Status 4 shows the already-scanned warning; 0 and unknown values show
                    // nothing but the camera is still reopened.
                    switch ((int) Routes[2])
                    {
                        case 0:
                            break;
                        case 1:
                        case 2:
                        case 3:
                            getDataDelivery.ShowToast("Codigo de Regreso", "No es el momento correcto para escanear este codigo", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        case 4:
                            getDataDelivery.ShowToast("Ya te encuentras en salida", "Has escaneado este codigo anteriormente", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        default:
                            break;

                    }
                }


            } catch (Exception Error) {
                // A failure puts a returning route back to Terminada, and the scanner reads again.
                if (Integer.valueOf(3).equals(Routes[2])) getDataDelivery.UpdateStatusRoutesFinish();
                scannerView.startCamera();
                Toast.makeText(this, Error.getMessage(), Toast.LENGTH_SHORT).show();}
        }
        else
        {
            getDataDelivery.ShowToast(getString(R.string.tittle_no_red), getString(R.string.Message_no_red), R.layout.custom_toast_warning, Sound_Warning);
        }
    }

    @Override
    public void handleResult(Result result) {
        try {
            // The camera stops before any handling so no second code is read while a database call
            // runs; the paths that allow another scan restart it.
            scannerView.stopCamera();
            scannerView.setFlash(false);
            if(result!=null){
                String  Code = result.getText();
                // Any code longer than one character resumes the preview before dispatch; a
                // one-character code skips this but still falls to the default case.
                if(result.getText().length()>1){scannerView.resumeCameraPreview(this);}
                // Matching is exact and case-sensitive, so extra spaces or lower case fall to the
                // invalid-code toast.
                switch (Code) {
                    case "M-F_BACK_A1":
                        getBack(); //Scanner Back
                        break;
                    case "M-F_OUT_A1":
                        getOut(); //Scanner Out
                        break;
                    default:
                        getDataDelivery.ShowToast("QR No Valido", "Escanea un codigo \nOficial de la app!", R.layout.custom_toast_error, Sound_Error);
                        scannerView.startCamera();
                        break;
                }
            }
        }
        catch (Exception ex){
            // Catches failures in the dispatch itself; getOut and getBack catch their own
            // exceptions.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //Valida Internet
    private boolean StatusRed(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            // AssertionError is an Error, so the Exception catches in getOut, getBack and
            // handleResult do not stop it.
            throw new AssertionError();
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports connected; a network that is still
        // connecting counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
