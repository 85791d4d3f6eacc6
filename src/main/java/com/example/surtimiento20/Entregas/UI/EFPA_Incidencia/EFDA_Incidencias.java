/*
 * Records a delivery incident against one article of an invoice. onCreate loads the saved user
 * session, reads the article and invoice ids from the launching intent, binds views and sounds,
 * wires the listeners, and then fills the article fields through getData_Delivery. Checking a
 * radio button sets an incident code from 1 to 5 and decides whether the new quantity can be
 * edited. The apply button checks the quantity and the observation text, calls
 * UpdateArticleIncidence, and closes the screen when that call returns true.
 */
package com.example.surtimiento20.Entregas.UI.EFPA_Incidencia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;

import java.util.Objects;

public class EFDA_Incidencias extends AppCompatActivity {

    // Intent
    private int ArticuloIDP, InvoiceID;
    //General
    private Vibrator vibrador;
    /**
     * Result of getArticleDetail: index 0 is a Boolean success flag, and indexes 2, 3, 4 and 7
     * fill TV_SKU, TV_Descrip, TV_Cantidad and TV_Unidad.
     */
    private Object[] ArticleDetail;
    /**
     * Created in UI and released in onDestroy; in this class only Sound_Warning is passed to
     * ShowToast.
     */
    private MediaPlayer Sound_Error, Sound_Action, Sound_Guarda, Sound_Notif, Sound_Correct, Sound_Warning;
    //UI
    private Button btn_Aplicar;
    private TextView TV_Cantidad, TV_Descrip, TV_Unidad, TV_SKU;
    private EditText ET_CantidadNueva,ET_Observaciones;
    private RadioButton RB_Aberiada,RB_Faltante,RB_Sobrante,RB_Erroneo,RB_rechazado;
    //Datos Usuario
    private SharedPreferences Data_User;
    /**
     * Filled by GetInfoUser from the private preferences, using "" or "0" when a key is absent.
     */
    private String EMAI, UserPass, UserID, UserName;
    private int EmpresaID, UserIDN;
    //Funcionalidad
    private getData_Delivery getDataDelivery;
    /**
     * Incident code set by the radio listeners: 1 Aberiada, 2 rechazado, 3 Erroneo, 4 Faltante, 5
     * Sobrante; it stays 0 until one is checked, and 0 blocks the apply button.
     */
    private int Incidencia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_f_d_a__incidencias);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the activity theme provides no action bar, so this screen needs
        // a theme that has one.
        Objects.requireNonNull(getSupportActionBar()).hide();
        GetInfoUser();
        // UI must run before Functionality and GetDetailArticle, because both use the views and
        // getDataDelivery that UI assigns.
        UI();
        Functionality();
        GetDetailArticle();
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it cannot prepare a resource, so releasePlayer
        // skips null players instead of failing here.
        releasePlayer(Sound_Error);
        releasePlayer(Sound_Action);
        releasePlayer(Sound_Guarda);
        releasePlayer(Sound_Notif);
        releasePlayer(Sound_Correct);
        releasePlayer(Sound_Warning);
        super.onDestroy();
    }

    private void releasePlayer(MediaPlayer player){
        if (player != null) {
            player.release();
        }
    }


    private void GetInfoUser(){
        Data_User = this.getSharedPreferences(this.getString(R.string.Data_User), Context.MODE_PRIVATE);
        EMAI = Data_User.getString(this.getString(R.string.Tools_User_Data_IMEI),"");
        EmpresaID = Data_User.getInt(this.getString(R.string.EmpresaID),0);
        UserIDN = Data_User.getInt(this.getString(R.string.Realm_Login_UserIDN),0);
        UserPass = Data_User.getString(this.getString(R.string.Realm_Login_UserPass),"");
        // The "0" default is uppercased like any stored value, so a missing id reads as "0".
        UserID = Data_User.getString(this.getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        UserName = Data_User.getString(this.getString(R.string.Realm_Login_UserNames),"0").toUpperCase();
    }

    private void UI(){
        Intent mIntent = getIntent();
        // A missing extra gives 0 for either id, which is then passed as is to getArticleDetail
        // and UpdateArticleIncidence.
        ArticuloIDP = mIntent.getIntExtra("ArticuloIDP",0);
        InvoiceID = mIntent.getIntExtra("InvoiceID",0);
        getDataDelivery = new getData_Delivery(this,this);
        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning= MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        Sound_Guarda = MediaPlayer.create(getApplicationContext(), R.raw.guarda);
        TV_Cantidad=findViewById(R.id.EI_TV_Cantidad);
        TV_Descrip=findViewById(R.id.EI_TV_Descrip);
        TV_SKU=findViewById(R.id.EI_TV_SKU);
        TV_Unidad=findViewById(R.id.EI_TV_Unidad);
        ET_CantidadNueva=findViewById(R.id.EI_ET_CantidadNueva);
        ET_Observaciones=findViewById(R.id.EI_ET_Observaciones);
        btn_Aplicar=findViewById(R.id.PC_btn_Verifica);
        RB_Aberiada=findViewById(R.id.EFP_RB_estropeado);
        RB_rechazado=findViewById(R.id.EFP_RB_rechazado);
        RB_Erroneo=findViewById(R.id.EFP_RB_Erroneo);
        RB_Faltante=findViewById(R.id.EFP_RB_Faltante);
        RB_Sobrante=findViewById(R.id.EFP_RB_Sobrante);
    }

    private void Functionality(){
        btn_Aplicar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Incidencia>0){
                    // The button is hidden while the request runs so it cannot be pressed twice;
                    // every branch that does not finish the activity makes it visible again.
                    btn_Aplicar.setVisibility(View.GONE);
                    try {
                        // parseDouble throws on empty or non-numeric text, for example "" or
                        // "abc"; the catch below resets the field to "0" and warns.
                        Double cantidad= Double.parseDouble(ET_CantidadNueva.getText().toString());
                        // The observation must have at least 5 characters; "roto" (4) is rejected
                        // and "rotos" (5) passes.
                        if (ET_Observaciones.getText().length()>=5) {
                            // Only Faltante and Aberiada let the user type any quantity, so only
                            // they are checked against the current quantity; the other codes fill
                            // the field themselves.
                            if (RB_Faltante.isChecked()||RB_Aberiada.isChecked()) {
                                // A new quantity equal to or below the current one passes. For
                                // example, with a current quantity of 10, 10 is accepted and 12 is
                                // rejected, which sets the field to "0". A non-numeric TV_Cantidad
                                // also throws and falls into the catch.
                                if (Double.parseDouble(TV_Cantidad.getText().toString())>=Double.parseDouble(ET_CantidadNueva.getText().toString())){
                                    // On false the activity stays open and the button comes back,
                                    // so the user can retry without re-entering data.
                                    if (getDataDelivery.UpdateArticleIncidence(ArticuloIDP,InvoiceID,cantidad,Incidencia,ET_Observaciones.getText().toString())){
                                        getDataDelivery.ShowToast("Incidencia Aplicada","Incidencia aplicada correctamente", R.layout.custom_toast_warning, Sound_Warning);
                                        EFDA_Incidencias.this.finish();
                                    }else{
                                        btn_Aplicar.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    ET_CantidadNueva.setText("0");
                                    getDataDelivery.ShowToast("Incidencia","Por Favor ingresa una \ncantidad Menor a lo actual", R.layout.custom_toast_warning,Sound_Warning);
                                    btn_Aplicar.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // Codes 2, 3 and 5 skip the quantity comparison: the field holds 0
                                // for 2 and 3, and a copy of the current quantity for 5.
                                if (getDataDelivery.UpdateArticleIncidence(ArticuloIDP,InvoiceID,cantidad,Incidencia,ET_Observaciones.getText().toString())){
                                    getDataDelivery.ShowToast("Incidencia Aplicada","Incidencia aplicada correctamente", R.layout.custom_toast_warning, Sound_Warning);
                                    EFDA_Incidencias.this.finish();
                                }else{
                                    btn_Aplicar.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            getDataDelivery.ShowToast("Observaciones","Por Favor Especifica la Incidencia", R.layout.custom_toast_warning,Sound_Warning);
                            btn_Aplicar.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        ET_CantidadNueva.setText("0");
                        getDataDelivery.ShowToast("Incidencia","Por Favor ingresa una \ncantidad valida", R.layout.custom_toast_warning,Sound_Warning);
                        btn_Aplicar.setVisibility(View.VISIBLE);
                    }
                }else{
                    getDataDelivery.ShowToast("Incidencia","Por Favor Especifica la Incidencia", R.layout.custom_toast_warning,Sound_Warning);
                    btn_Aplicar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each listener acts only when its button becomes checked. Unchecking leaves Incidencia
        // alone, so the code always matches the last button checked.
        RB_Aberiada.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Aberiada clears the field and unlocks it, so the user must enter the
                    // quantity left after the damage.
                    Incidencia=1;
                    ET_CantidadNueva.setEnabled(true);
                    ET_CantidadNueva.setText("");
                }
            }
        });
        RB_rechazado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Rejected goods force a quantity of 0 and lock the field.
                    Incidencia=2;
                    ET_CantidadNueva.setText("0");
                    ET_CantidadNueva.setEnabled(false);
                }
            }
        });
        RB_Erroneo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A wrong article is handled like a rejection: quantity 0 and the field
                    // locked.
                    Incidencia=3;
                    ET_CantidadNueva.setText("0");
                    ET_CantidadNueva.setEnabled(false);
                }
            }
        });
        RB_Faltante.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unlike Aberiada, Faltante unlocks the field but keeps its current text,
                    // which may still be a value set by another option.
                    Incidencia=4;
                    ET_CantidadNueva.setEnabled(true);
                }
            }
        });
        RB_Sobrante.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Surplus copies the displayed current quantity into the locked field, so the
                    // submitted quantity equals the current one.
                    Incidencia=5;
                    ET_CantidadNueva.setEnabled(false);
                    ET_CantidadNueva.setText(TV_Cantidad.getText());
                }
            }
        });
    }

    private void GetDetailArticle(){
        // Runs after UI, since it needs getDataDelivery and the text views.
        ArticleDetail=getDataDelivery.getArticleDetail(ArticuloIDP,InvoiceID);
        // When the flag is false, the text views keep whatever text the layout gives them, and the
        // apply button's comparison parses that text.
        if ((Boolean) ArticleDetail[0]){
            TV_Cantidad.setText(ArticleDetail[4].toString());
            TV_Descrip.setText(ArticleDetail[3].toString());
            TV_Unidad.setText(ArticleDetail[7].toString());
            TV_SKU.setText(ArticleDetail[2].toString());
        }
    }
}
