/*
 * Login screen that lets the user pick one of two companies, enter credentials and log in against
 * a remote database. onCreate binds views, registers LiveData observers and listeners, then
 * GetDataUser either jumps straight to Inicio when a saved user number exists or prefills the
 * saved user name. Login goes through Verifica, which asks for five runtime permissions one at a
 * time in a fixed order; onRequestPermissionsResult continues that chain and starts SimpleTask
 * after the last grant. SimpleTask checks the credentials through SQL_Log, rewrites the Realm
 * permission table and the Data_User preferences, and stores the profile photo. On success it
 * restarts the app into Inicio. EmpresaID and EmpresaNopmbre, set by the company buttons, are read
 * by the task and passed into every query.
 */
package com.example.surtimiento20.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.example.surtimiento20.BuildConfig;
import com.example.surtimiento20.Config.SettingsActivity;
import com.example.surtimiento20.Inicio.Inicio;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.SQL.SQL_Log;
import com.example.surtimiento20.SQL.SQL_inicio;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    private LoginViewModel loginViewModel;
    EditText usernameEditText;
    private SharedPreferences Data_User;
    EditText passwordEditText;
    ProgressBar loadingProgressBar;
    Button loginButton,FAMF,FAARU;
    /**
     * Company number: 1 after MercantilFerretera, 3 after ARU, or restored from preferences in
     * GetDataUser. It is formatted into every query string and saved after login.
     */
    byte EmpresaID;
    ImageView ImagenLogo;
    TextView Version;
    private boolean Lugar;
    /**
     * True when GetDataUser prefilled a saved user id. After a failed login only the password is
     * then cleared, so the locked user name stays.
     */
    boolean UserIn;
    Switch L_S_Exterior;
    String EmpresaNopmbre;
    Elements Element = new Elements();
    /**
     * Each permission has its own request code so onRequestPermissionsResult can tell which
     * request in the chain answered.
     */
    private static final int CODIGO_PERMISOS_CAMARA = 1;
    private static final int CODIGO_PERMISOS_TELEFONO = 2;
    private static final int CODIGO_PERMISOS_MEMORIA=3;
    private static final int CODIGO_PERMISOS_LUGAR=4;
    /**
     * User number read from the login rows. With several rows the last one wins, and it selects
     * the profile photo to download.
     */
    private int UsuarioIDN;
    private static final int CODIGO_PERMISOS_CALLPHONE=5;
    private boolean Camara = false, Telefono = false, Memoria = false,CALL_PHONE = false;

    /**
     * The empty body swallows the back key, so the user cannot leave the login screen with it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The factory builds the ViewModel, which is scoped to this activity and survives
        // configuration changes.
        loginViewModel = ViewModelProviders.of(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);

        // Assigned before any Element.Message call below, so those messages use this activity as
        // the static context.
        Elements.context = this;


        // Opened before GetDataUser reads it. UI() must also run before LVM() and GetDataUser(),
        // because both dereference the view fields it assigns.
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        //region <UI>

        UI();

       //endregion

        //region <LiveViewModel>

        LVM();

        //endregion

        //Obtiene datos del usuario logeado
        GetDataUser();

        // Every toggle is written to preferences at once. A successful login writes the same key
        // again from the switch state.
        L_S_Exterior.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Data_User.edit().putBoolean(getString(R.string.Login_outside_connection), L_S_Exterior.isChecked()).apply();
            }
        });

        findViewById(R.id.PI_BTN_Config2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SettingsActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Each company button switches the logo, EmpresaID and EmpresaNopmbre that the next login
        // will use.
        FAMF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MercantilFerretera();

            }
        });

        FAARU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARU();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty. Verifica then either starts the task or requests
                // the first missing permission, and its return value is ignored here.
                if(usernameEditText.getText().length() > 0 && passwordEditText.getText().length() > 0)
                    Verifica();

                else
                    Element.Message(getString(R.string.MessageWarning),"Ingresa la información Completa",getDrawable(R.drawable.d_error));
            }
        });

        // Update check: a confirmation dialog whose accept button queries the server version for
        // the current EmpresaID.
        findViewById(R.id.BTN_Actualiza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(LoginActivity.this);
                    builder1.setTitle("Buscar Actualización");
                    builder1.setCancelable(false);
                    builder1.setIcon(R.drawable.descarga);
                    builder1.setMessage("Deseas conectarte para buscar una nueva actualización");

                    builder1.setPositiveButton(R.string.Aceptar,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // When offline, accepting does nothing and shows no message.
                            if(StatusRed()){
                                try {
                                    // The query text comes from the VersionApp format resource
                                    // filled with EmpresaID. It runs synchronously inside the
                                    // dialog click.
                                    SQL_inicio Inicio = new SQL_inicio(EmpresaID, getApplicationContext(),getResources().getString(R.string.VersionApp,EmpresaID));
                                    Object[]Res = Inicio.Version();

                                    // Res[0] is the success flag and Res[1] the ResultSet. On
                                    // failure or with no row, nothing is shown.
                                    if((boolean)Res[0]) {

                                        ResultSet RS = (ResultSet) Res[1];
                                        if (RS.next()) {
                                            // Versions are compared as doubles. Server "2.5"
                                            // against installed "2.4" gives 2.5 > 2.4 and shows
                                            // the update dialog, while "2.10" parses as 2.1 and
                                            // counts as older than "2.9". A non-numeric value
                                            // throws and is reported by the catch below. Each '&'
                                            // in Observaciones becomes a line break in the
                                            // message.
                                            double Nueva = Double.parseDouble(RS.getString("Version_app"));
                                            double Vieja = Double.parseDouble(BuildConfig.VERSION_NAME);
                                            if (Nueva > Vieja)
                                                MensajeUpdate("Existe una nueva actualización\n" + "\nVersion actual:  " + BuildConfig.VERSION_NAME + "\n" + "Version nueva:  " + RS.getString("Version_app") + "\n\nObservaciones: " + "\n" + RS.getString("Observaciones").replace("&", "\n"));
                                            else
                                                Element.Message(getString(R.string.MessageCorrect), "Tu dispositivo se encuentra actualizado", getDrawable(R.drawable.correcto));

                                        }
                                    }

                                }catch (Exception Error){
                                    // Catches failures from the query, ResultSet access or number
                                    // parsing, and shows the exception message.
                                    Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                                }
                            }
                        }
                    });

                    builder1.setNegativeButton(R.string.Cancelar,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog Alert = builder1.create();
                    Alert.show();

                }catch (Exception ex){

                    // Only guards building and showing the dialog. The button handlers run later
                    // and are outside this try.
                    Toast.makeText(LoginActivity.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });

        // Only afterTextChanged does work: it hands both current texts to loginDataChanged, whose
        // form state LVM observes to enable the button and show field errors.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.loginDataChanged(usernameEditText.getText().toString(), passwordEditText.getText().toString());
            }

        };

        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key does not call Verifica directly. It goes through
                // loginViewModel.login, and the login result observer in LVM calls Verifica.
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginViewModel.login(usernameEditText.getText().toString(),
                            passwordEditText.getText().toString());
                }
                return false;
            }
        });
    }

    //region <Proceso>

    private void PERMISSION_CAMERA(){
        // Each PERMISSION_ method checks one permission and either asks for it with its own
        // request code or, if already granted, sets the matching flag. The answer arrives in
        // onRequestPermissionsResult.
        int PCamara = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if(PCamara != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CODIGO_PERMISOS_CAMARA);
        }else
            this.Camara = true;

    }

    private void PERMISSION_PHONE(){
        int PTelefono = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if(PTelefono != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, CODIGO_PERMISOS_TELEFONO);
        }else
            this.Telefono = true;

    }

    private void PERMISSION_STORAGE(){
        int PArchivos = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(PArchivos != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODIGO_PERMISOS_MEMORIA);
        }else
            this.Memoria = true;

    }

    private void PERMISSION_LOCATION(){
        int PLocacion = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);

        if(PLocacion != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},CODIGO_PERMISOS_LUGAR);
        }else
            this.Lugar = true;

    }

    private void PERMISSION_CALL_PHONE(){
        int P_CALL_PHONE = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);

        if(P_CALL_PHONE != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},CODIGO_PERMISOS_CALLPHONE);
        }else
            this.CALL_PHONE = true;

    }

    /**
     * Checks the permissions in the order camera, phone state, storage, location, call phone, and
     * requests only the first missing one. Example: camera and phone granted but storage denied
     * calls PERMISSION_STORAGE and returns false. Returns true only when all five are granted and
     * the task has started.
     */
    private boolean Verifica(){

        int PCamara = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int PTelefono = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int PArchivos = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int PLugar = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        int P_CALL_PHONE = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);

        if (PCamara == PackageManager.PERMISSION_GRANTED) {
            if (PTelefono == PackageManager.PERMISSION_GRANTED) {
                if (PArchivos == PackageManager.PERMISSION_GRANTED) {
                    if (PLugar == PackageManager.PERMISSION_GRANTED) {
                        if(P_CALL_PHONE == PackageManager.PERMISSION_GRANTED) {
                            // THREAD_POOL_EXECUTOR runs the task on the parallel pool instead of
                            // AsyncTask's serial default executor.
                            new SimpleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            return true;
                        }else{
                            PERMISSION_CALL_PHONE();
                        }
                    }else{
                        PERMISSION_LOCATION();

                    }

                } else {
                    PERMISSION_STORAGE();
                }

            } else {
                PERMISSION_PHONE();
            }

        } else {
            PERMISSION_CAMERA();
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Each grant sets its flag and requests the next permission in Verifica's order, so one
        // login tap can walk the whole chain. A denial or an empty result (cancelled dialog) ends
        // the chain without starting the task, and the next login tap restarts from the first
        // missing permission.
        switch (requestCode) {

            case CODIGO_PERMISOS_CAMARA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.Camara = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, CODIGO_PERMISOS_TELEFONO);
                }
                break;
            }

            case CODIGO_PERMISOS_TELEFONO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODIGO_PERMISOS_MEMORIA);
                    this.Telefono = true;
                }
                break;
            }

            case CODIGO_PERMISOS_MEMORIA:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},CODIGO_PERMISOS_LUGAR);
                    this.Memoria = true;
                }

                break;
            }

            case CODIGO_PERMISOS_LUGAR:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.Lugar = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CODIGO_PERMISOS_CALLPHONE);
                }

                break;

            }

            case CODIGO_PERMISOS_CALLPHONE:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.CALL_PHONE = true;
                    // The last link in the chain starts the login task, the same way Verifica's
                    // all-granted branch does.
                    new SimpleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            }
        }
    }

    /**
     * True only when there is an active network reporting itself connected. The AssertionError is
     * an Error, so the catch (Exception) blocks in this class do not catch it.
     */
    private boolean StatusRed(){
        ConnectivityManager Status = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Status == null)
            throw new AssertionError();

       NetworkInfo Info = Status.getActiveNetworkInfo();
        return Info != null && Info.isConnected();

    }

    /**
     * Non-cancelable dialog shown when a newer version exists. Accept opens the download address
     * with ACTION_VIEW. Cancel closes the dialog and also finishes this activity.
     */
    private void MensajeUpdate(String Mensaje){

        AlertDialog.Builder builder1 = new AlertDialog.Builder(LoginActivity.this);
        builder1.setTitle("Actualización Disponible");
        builder1.setCancelable(false);
        builder1.setIcon(R.drawable.descarga);
        builder1.setMessage(Mensaje);

        builder1.setPositiveButton(R.string.Aceptar,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // Launch failures, such as no installed app handling the URI, are swallowed
                    // and the dialog just closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10:56666/APKs/MFApps/mfapps.apk")));
                }catch (Exception ignored){}
            }
        });

        builder1.setNegativeButton(R.string.Cancelar,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    private void UI() {
        loadingProgressBar = findViewById(R.id.loading);
        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        ImagenLogo = findViewById(R.id.imgEmpresa);
        FAMF = findViewById(R.id.FAMercantil);
        FAARU = findViewById(R.id.FAARU);
        Version = findViewById(R.id.TV_Version_);
        L_S_Exterior = findViewById(R.id.L_S_Exterior);
    }

    /**
     * Connects the two LiveData streams: form state drives the button's enabled state and field
     * errors, and each non-null login result starts the permission check and login.
     */
    private void LVM() {
        loginViewModel.getLoginFormState().observe(this, new Observer<LoginFormState>() {
            @Override
            public void onChanged(@Nullable LoginFormState loginFormState) {
                if (loginFormState == null) {
                    return;
                }
                // Errors are only set, never cleared here. Clearing relies on the form state
                // leaving the error fields null and the EditText clearing its own error on edit.
                loginButton.setEnabled(loginFormState.isDataValid());
                if (loginFormState.getUsernameError() != null) {
                    usernameEditText.setError(getString(loginFormState.getUsernameError()));
                }
                if (loginFormState.getPasswordError() != null) {
                    passwordEditText.setError(getString(loginFormState.getPasswordError()));
                }
            }
        });

        loginViewModel.getLoginResult().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(@Nullable LoginResult loginResult) {
                if (loginResult == null) {
                    return;
                }
                // The fields are re-checked here because the result can arrive after the user has
                // emptied them.
                if(usernameEditText.getText().length() > 0 && passwordEditText.getText().length() > 0) {

                    // The spinner is hidden and then shown again, so it ends up visible.
                    // setResult(RESULT_OK) only matters if a caller started this activity for a
                    // result.
                    loadingProgressBar.setVisibility(View.GONE);
                    setResult(Activity.RESULT_OK);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    Verifica();

                }else
                    Element.Message(getString(R.string.MessageWarning),"Ingresa la información Completa",getDrawable(R.drawable.d_error));

            }
        });


    }

    /**
     * Sets the logo, company number 1 and company name. GetDataUser falls back to this for any
     * stored number other than 3, including the default 0.
     */
    private void MercantilFerretera(){
        ImagenLogo.setBackground(getDrawable(R.drawable.logo_02_mf));
        EmpresaID = 1;
        EmpresaNopmbre  = getString(R.string.MF);

    }

    private void ARU(){
        ImagenLogo.setBackground(getDrawable(R.drawable.aru_medio));
        EmpresaID = 3;
        EmpresaNopmbre  = getString(R.string.ARU);

    }

    /**
     * Walks every interface and address and keeps the last non-loopback IPv4 text it meets, so
     * with several active interfaces the one listed last wins. Returns "" when none is found or
     * when enumeration throws.
     */
    private String getIP() {


        String IP="";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 text forms always contain ':', so addresses without one are treated
                        // as IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (isIPv4) {
                            IP = sAddr;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return IP;
    }

    /**
     * Looks only at the interface named wlan0, compared case-insensitively. Returns "" when it is
     * absent, has no hardware address, or enumeration throws.
     */
    static public String getMAC() {


        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac==null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // %02X on a byte prints two uppercase hex digits of its unsigned value, so
                    // 0x0A gives "0A:" and -1 gives "FF:".
                    buf.append(String.format("%02X:", aMac));
                }
                // Drops the trailing colon the loop leaves, so six bytes give 17 characters.
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * On API 28 and above this returns ANDROID_ID. Below that, it returns "" without
     * READ_PHONE_STATE, otherwise the telephony device id, or ANDROID_ID when the device id is
     * null. The result is formatted into the login query and saved to preferences.
     */
    private String IMAI() {

        String IMAI;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            IMAI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }else{
            TelephonyManager mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if((mTelephony.getDeviceId() != null)){
                IMAI = mTelephony.getDeviceId();

            }else{
                IMAI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return IMAI;
    }

    /**
     * A non-zero saved user number means a session exists, so Inicio is started with the task
     * cleared. Otherwise the saved company is restored and any saved user id is prefilled and
     * locked, with focus moved to the password. In both cases the company branding below is
     * applied, since there is no early return.
     */
    private void GetDataUser(){

        if(Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0) != 0){
            startActivity(new Intent(getBaseContext(), Inicio.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else{
            // The stored int is narrowed to byte, and 0 when nothing is saved.
            EmpresaID = (byte)Data_User.getInt(getString(R.string.EmpresaID), 0);
            if(!Data_User.getString(getString(R.string.Realm_Login_UserID),"").equals("")){
                UserIn = true;
                usernameEditText.setText(Data_User.getString(getString(R.string.Realm_Login_UserID),""));
                EditText(usernameEditText,false);
                passwordEditText.requestFocus();
            }

        }

        if(EmpresaID == 3)
            ARU();
        else
            MercantilFerretera();
    }

    /**
     * Starts Inicio in a new, cleared task and then ends this process. startActivity must come
     * first so the launch is issued before the process is killed.
     */
    private void StartApp(){
        startActivity(new Intent(getBaseContext(), Inicio.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    private void EditText(EditText editText, Boolean Value){
        editText.setEnabled(Value);
    }

    /**
     * Used after a failed login when no saved user was prefilled: both fields are emptied and
     * focus returns to the user name.
     */
    private void ClearComponent(){
        usernameEditText.setText("");
        passwordEditText.setText("");
        usernameEditText.requestFocus();
    }

    //endregion

    //region <AsyncTask>

    @SuppressLint("StaticFieldLeak")
    private class SimpleTask extends AsyncTask<Void,Integer,Void> {

        /**
         * Error holds the text shown by onPostExecute when WithError is set.
         */
        private String Error;
        ResultSet RS = null;
        /**
         * Start is set in onPreExecute only when online, and doInBackground does nothing without
         * it. If Start is still true in onPostExecute, the app restarts into Inicio. WithError
         * shows Error. Finished or WithError re-enables the form.
         */
        private boolean Finished = false, WithError = false,Start = false;
        /**
         * Captured when the task is constructed on the main thread, so the query uses the text as
         * it was when login began.
         */
        private final String UserID = String.valueOf(usernameEditText.getText());
        private final String Pass = String.valueOf(passwordEditText.getText());


        //region <Proceso>

        @Override
        protected void onPreExecute() {

            // When offline, Start stays false. The form was never disabled, so onPostExecute only
            // hides the spinner.
            if(StatusRed()) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.GONE);
                EditText(usernameEditText, false);
                EditText(passwordEditText, false);
                Start = true;

            }else
                Element.Message(getResources().getString(R.string.MessageError),"No estas conectado a la red",getDrawable(R.drawable.error));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(WithError)
                Element.Message(getString(R.string.MessageError),Error,getDrawable(R.drawable.error));


            // The fields and button come back only after a failure. On success the process is
            // about to end in StartApp.
            if(Finished || WithError) {

                if(UserIn)
                    passwordEditText.setText("");
                else
                    ClearComponent();

                EditText(usernameEditText, true);
                loginButton.setVisibility(View.VISIBLE);
                EditText(passwordEditText, true);

            }

            if(Start){
                StartApp();
            }

            loadingProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if(Start){
                // Realm instances are thread-bound, so this one is opened on the worker thread. It
                // is closed on the success path, the rejected path and the outer catch.
                Realm realm = Realm.getDefaultInstance();

                try{
                    // The query text comes from the Login_user format with EmpresaID and the
                    // device identifier from IMAI.
                    SQL_Log Log = new SQL_Log(EmpresaID, getApplicationContext(),getString(R.string.Login_user, EmpresaID, IMAI()));
                    Object[]Res = Log.Regresa(UserID, Pass);

                    // A false flag means the credentials were rejected, handled by the else branch
                    // with "Datos incorrectos".
                    if((boolean)Res[0]){

                        RS = (ResultSet) Res[1];

                        // All stored permissions are deleted before the rows are copied in, so the
                        // table holds only the user who just logged in. With zero rows it stays
                        // empty and Start still becomes true.
                        realm.beginTransaction();
                        realm.where(Realm_GEN_Permission.class).findAll().deleteAllFromRealm();
                        realm.commitTransaction();

                        // Each row carries one permission plus the user data. The user fields are
                        // rewritten with identical values on every row, and each permission is
                        // inserted in its own transaction.
                        while (RS.next()){

                            UsuarioIDN = RS.getInt(getString(R.string.Realm_Login_UserIDN));

                            Data_User.edit().putString(getString(R.string.Realm_Login_UserID),RS.getString(getString(R.string.Realm_Login_UserID))).putInt(getString(R.string.Realm_Login_UserIDN), RS.getInt(getString(R.string.Realm_Login_UserIDN))).putString(getString(R.string.Realm_Login_UserNames), RS.getString(getString(R.string.Realm_Login_UserNames))).putString(getString(R.string.Realm_Login_UserPass), RS.getString(getString(R.string.Realm_Login_UserPass))).apply();

                            realm.beginTransaction();
                                realm.copyToRealm(new Realm_GEN_Permission(RS.getInt(getResources().getString(R.string.Realm_Login_permission)),RS.getInt(getResources().getString(R.string.Realm_Login_UserIDN)),RS.getString(getResources().getString(R.string.Realm_Login_Description))));
                            realm.commitTransaction();
                        }

                        Data_User.edit().putString(getString(R.string.Tools_User_Data_IMEI),IMAI()).apply();
                        Data_User.edit().putString(getString(R.string.Tools_User_Data_IP),getIP()).apply();
                        Data_User.edit().putString(getString(R.string.Tools_User_Data_MAC),getMAC()).apply();

                        // These writes replace the user id and password taken from the rows with
                        // the text now in the fields. They also store the chosen company and the
                        // outside-connection switch.
                        Data_User.edit().putString(getString(R.string.Realm_Login_UserID),String.valueOf(usernameEditText.getText())).apply();
                        Data_User.edit().putString(getString(R.string.Realm_Login_UserPass),String.valueOf(passwordEditText.getText())).apply();
                        Data_User.edit().putString(getString(R.string.EmpresaName), EmpresaNopmbre).apply();
                        Data_User.edit().putInt(getString(R.string.EmpresaID), EmpresaID).apply();
                        Data_User.edit().putBoolean(getString(R.string.Login_outside_connection),L_S_Exterior.isChecked()).apply();

                        realm.close();

                        // The photo is fetched only while still online. A failing photo query sets
                        // WithError and clears Start, so the app does not launch even though the
                        // session data above is already saved.
                        if(StatusRed()){

                            try {
                                SQL_Log Foto = new SQL_Log(EmpresaID, getApplicationContext(),getResources().getString(R.string.FotoUsuario,EmpresaID,UsuarioIDN));
                                Object[]Rest = Foto.Regresa();

                                if((boolean)Rest[0]) {

                                    ResultSet RS = (ResultSet) Rest[1];
                                    if (RS.next()) {

                                        // The blob is decoded to a Bitmap and written as JPEG at
                                        // quality 90 to perfil.jpg, replacing any earlier file. If
                                        // decoding returns null, compress throws, and the inner
                                        // catch only prints the stack trace, so login still
                                        // succeeds.
                                        InputStream inputStream = RS.getBinaryStream("Foto");
                                        Bitmap Img = BitmapFactory.decodeStream(inputStream);
                                        File myDir = new File("/data/data/com.example.surtimiento20/Picture");
                                        myDir.mkdirs();
                                        String fname = "perfil"+".jpg";
                                        File file = new File (myDir, fname);
                                        if (file.exists()) file.delete ();
                                        try (FileOutputStream out = new FileOutputStream(file)) {
                                            Img.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                            out.flush();
                                            out.close();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } catch (Exception e) {

                                WithError = true;
                                Error = e.toString();
                                Start = false;
                            }
                        }

                        // Start is true only when no step above recorded an error.
                        if(!WithError) Start = true;
                    }else{
                        realm.close();
                        WithError = true;
                        Error = "Datos incorrectos";
                        Finished = true;
                        Start = false;
                    }

                }catch (Exception Error){

                    WithError = true;
                    realm.close();
                    Start = false;
                    this.Error = Error.getMessage();

                }
            }

            return null;
        }

        /**
         * Same connectivity check as the activity's StatusRed, used by onPreExecute to decide
         * whether the login runs at all.
         */
        private boolean StatusRed(){
            ConnectivityManager Status = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

            if (Status == null)
                throw new AssertionError();

            NetworkInfo Info = Status.getActiveNetworkInfo();
            return Info != null && Info.isConnected();

        }

        //endregion
    }

    //endregion

}
