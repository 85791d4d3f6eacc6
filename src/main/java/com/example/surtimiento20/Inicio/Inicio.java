/*
 * Main activity that hosts the navigation drawer and the app's top-level screens. On creation it
 * reads the login data from preferences, binds the drawer header views, wires the navigation
 * controller and fills the header. The options menu opens settings, exits, checks for updates or
 * starts logout. Logout confirms with the user, needs a network, and deletes local permission
 * records from Realm. It then sends a logout query, clears the stored session and returns to the
 * login screen.
 */
package com.example.surtimiento20.Inicio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.example.surtimiento20.Config.SettingsActivity;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;
import com.example.surtimiento20.ui.login.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.io.File;

public class Inicio extends AppCompatActivity {
    private DrawerLayout drawer;
    private AppBarConfiguration mAppBarConfiguration;
    Elements Element = new Elements();
    private SharedPreferences Data_User;
    private String UserNames;
    private String UserID;
    private int UserIDN;
    private String IP;
    private String EmpresaName;
    private int EmpresaID;
    /**
     * Shown in the header: true as "Exterior", false as "Local".
     */
    private boolean ModeConect;
    TextView TVUserName, TVUser, TV_Version, TVEmpresa, tv_ip, TV_Mode_conect, TVEmail;
    ImageView logo;
    NavigationView navigationView;
    /**
     * Default preferences from the settings screen, holding the email. Login data lives separately
     * in Data_User.
     */
    private SharedPreferences preferencesUserInfo;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Later Element.Message calls use this activity.
        Elements.context = this;
        preferencesUserInfo     = PreferenceManager.getDefaultSharedPreferences(this);
        Data_User               = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Fields must be loaded before SetInfoUser, and UI must run before the builder below
        // because setOpenableLayout needs drawer.
        GetInfoUser();
        UI(); /*User Interface Objects*/
        // These destinations are treated as top-level: they show the drawer icon instead of an Up
        // arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow, R.id.vm_Inicio_, R.id.tienda_inicio_ventas_,
                R.id.inicioSurtimientos, R.id.nav_Pedidos_Ofline, R.id.inicio_IDP, R.id.inv_Inicio_, R.id.entregas_Inicio)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        SetInfoUser();
        GetUserPicture();
    }
    @Override
    public void onBackPressed() {
        // Back goes through onSupportNavigateUp rather than the default behaviour, so on a
        // top-level destination it opens the drawer instead of leaving.
        onSupportNavigateUp();
    }
    private void GetInfoUser(){
        UserIDN         = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        EmpresaID       = Data_User.getInt(getString(R.string.EmpresaID),0);
        UserNames       = Data_User.getString(getString(R.string.Realm_Login_UserNames),"");
        UserID          = Data_User.getString(getString(R.string.Realm_Login_UserID), "").toUpperCase();
        EmpresaName     = Data_User.getString(getString(R.string.EmpresaName),"");
        IP              = Data_User.getString(getString(R.string.Tools_User_Data_IP),"");
        ModeConect      = Data_User.getBoolean(getString(R.string.Login_outside_connection), false);
    }
    private void UI(){
        navigationView          = findViewById(R.id.nav_view);
        // The drawer's first header view holds all the user text fields and the logo.
        View Header             = navigationView.getHeaderView(0);
        TVUserName              = Header.findViewById(R.id.TVUserName);
        TVUser                  = Header.findViewById(R.id.TVUser);
        TV_Version              = Header.findViewById(R.id.TV_Version_);
        TVEmpresa               = Header.findViewById(R.id.TVEmpresa);
        tv_ip                   = Header.findViewById(R.id.tv_Ip);
        TV_Mode_conect          = Header.findViewById(R.id.tv_Mode_Conect);
        TVEmail                 = Header.findViewById(R.id.TVEmail);
        logo                    = Header.findViewById(R.id.IMGEmpresa);
        drawer                  = findViewById(R.id.drawer_layout);
    }
    @SuppressLint("SetTextI18n")
    public void SetInfoUser(){
        TVUserName.setText(UserNames);
        tv_ip.setText(IP);
        TVUser.setText(UserID);
        TVEmpresa.setText(EmpresaName);
        TV_Version.setText("Versión App: "+"4.5");
        TV_Mode_conect.setText("Conexión: "+(ModeConect ? "Exterior" : "Local"));
        // "NA" is the missing-key default and hides the email. Any stored value, even an empty
        // one, is shown.
        if (preferencesUserInfo.getString(getString(R.string.keySet_Email), "NA").equals("NA")){
            TVEmail.setVisibility(View.GONE);
        }else
        {
            TVEmail.setText(preferencesUserInfo.getString(getString(R.string.keySet_Email), ""));
            TVEmail.setVisibility(View.VISIBLE);
        }
    }
    private void GetUserPicture() {
        try{
            // The file location comes from two string resources. A readable file replaces the
            // logo; if the file is absent, the company logo is used; an error becomes a toast.
            File file = new File(new File(getString(R.string.pathFile)),getString(R.string.FileName));
            if(file.exists()) {
                logo.setImageDrawable(Drawable.createFromPath(file.toString()));
                logo.setVisibility(View.VISIBLE);
            }else
                logoEmpresa();
        }catch (Exception error){
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    private boolean ConsultVersion() {
     return false;

    }
    private void logoEmpresa() {
        // Only company IDs 1 and 3 have built-in logos; other IDs leave the header image as the
        // layout defines it.
        switch (EmpresaID) {
            case 1:
                logo.setImageResource(R.drawable.logo_02_mf);
                break;
            case 3:
                logo.setImageResource(R.drawable.arusmall);
                break;
            default:
                break;
        }
    }
    private boolean StatusRed() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            throw new AssertionError();
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.MnuSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.GoOut:
                finish();
                break;
            case R.id.LogOut:
                LogOut();
                break;
            case R.id.MnuUpdates:
                // ConsultVersion returns false, so this item always shows the up-to-date message.
                if(!ConsultVersion()){
                    Element.Message(getString(R.string.MessageCorrect),"Tu dispositivo se encuentra actualizado",getDrawable(R.drawable.correcto));
                }
                break;
            default:
                break;
        }
        // Each case falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Accept opens a fixed download address in whatever app handles it, ignoring any failure.
     * Cancel closes the dialog and finishes the activity.
     */
    private void MensajeUpdate(String Mensaje){
        new AlertDialog.Builder(this)
                .setTitle("Actualización Disponible")
                .setCancelable(false)
                .setIcon(R.drawable.descarga)
                .setMessage(Mensaje)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            @SuppressLint("QueryPermissionsNeeded") Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10:56666/APKs/ExampleApps/exampleapps.apk"));
                            startActivity(i);
                        }catch (Exception ignored){}
                    }
                })
                .setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                })
                .create()
                .show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.inicio, menu);
        return true;
    }
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }
    private void LogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cerrar sesión");
        builder.setIcon(R.drawable.logout);
        builder.setMessage("Estas seguro que deseas salir del sistema?");
        builder.setPositiveButton("Aceptar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // true asks for a full logout: clear all stored data and go to login.
                        SendLogOutDB(true);
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Quitar el Dialog
                        dialog.cancel();
                    }
                });
        AlertDialog AD = builder.create();
        AD.show();
    }
    /**
     * The network is checked before any change, so being offline leaves everything intact with an
     * error message. Any exception after that, from Realm or the query, is shown as a message and
     * stops the remaining steps.
     */
    private void SendLogOutDB(Boolean User){
        try {
            if (!StatusRed()) {
                Element.Message(getResources().getString(R.string.MessageError), "Sin conexión de red, no se pudo cerrar sesión", getDrawable(R.drawable.error));
                return;
            }
            // If deleteAllFromRealm throws, the finally block rolls back the open transaction, and
            // the instance is closed in every case.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                (realm.where(Realm_GEN_Permission.class).findAll()).deleteAllFromRealm();
                realm.commitTransaction();
            } finally {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
                realm.close();
            }
            // Checked again after the Realm step. If the network dropped meanwhile, permissions
            // are already deleted but no query is sent and the activity stays open.
            if (StatusRed()) {
                SQL Sql = new SQL();
                SQL.context            = this;
                // The logout query is formatted with the numeric user ID and the value from
                // Element.GetMac.
                SQL.Query              = getResources().getString(R.string.Login_user_LogOut, UserIDN, Element.GetMac());
                SQL.Empresa            = EmpresaID;
                Sql.Result();
                // The user number key is removed whatever User is.
                Data_User.edit().remove(getString(R.string.Realm_Login_UserIDN)).apply();
                if (User) {
                    DeleteData();
                    // CLEAR_TOP with SINGLE_TOP returns to an existing login screen instead of
                    // stacking a new one.
                    startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                finish();
            }
        } catch (Exception Error){
            Element.Message(getResources().getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
        }
    }
    private void DeleteData() {
        // Both stores are wiped completely, including the email from settings.
        preferencesUserInfo.edit().clear().apply();
        Data_User.edit().clear().apply();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onRestart() {
        // Refreshes the header on return, for example after the settings screen may have changed
        // the email.
        SetInfoUser();
        super.onRestart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
