/*
 * Creates a new document from a chosen warehouse, a chosen scanner user and free observation text.
 * onCreate reads the user and company from the Data_User preferences, then fills both spinners
 * from database queries keyed by the company ID. Each spinner keeps a placeholder at position 0
 * and a parallel ID list, and its listener sets a flag plus the selected ID. The save button
 * checks both flags, asks for confirmation, then runs an insert query and closes the screen when
 * the returned ReabID is not -10. Every database step first checks the network with StatusRed and
 * reports exceptions through Element.Message.
 */
package com.example.surtimiento20.Reabastecimiento;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Objects;

public class RNuevoDocumento extends AppCompatActivity {
    // Shared Preferences
    SharedPreferences Data_User;

    //Nuevas variables para el componente Elements.
    Elements Element = new Elements();

    /**
     * Filled from the Data_User preferences by GetInfoUser; EmpresaID and UserID feed the queries.
     */
    private int UserID;
    private String UserName;
    private String User;
    private int EmpresaID;
    private String EmpresaName;
    private String AlmacenIDS;

    /**
     * Parallel lists: the name at index i is what the spinner shows at position i, and the ID at
     * the same index is its AlmacenID; index 0 is the placeholder, with an empty ID.
     */
    ArrayList<String> Almacenes = new ArrayList<String> ();
    ArrayList<String> AlmacenesID = new ArrayList<String> ();

    /**
     * Same pairing as the warehouse lists, but the IDs come from the UsuarioIDN column.
     */
    ArrayList<String> Escaneador = new ArrayList<String> ();
    ArrayList<String> EscaneadorresID = new ArrayList<String> ();

    private EditText txt_Observaciones;

    private Spinner AlmacenList,EscaneadorList;

    /**
     * Hold the IDs of the current selections; they are only read by SaveData, which can run only
     * while both flags are true.
     */
    private String AlmacenID, EscaneadrID;
    /**
     * Set by the spinner listeners and checked by the save button, so a placeholder selection
     * blocks saving.
     */
    private boolean AlmacenFlag, ChecadorFlag;
    private int ReabID;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reabastecimientos_nuevo_documento);

        Objects.requireNonNull(getSupportActionBar()).hide();

        // The preferences must be loaded before GetInfoUser, which reads from Data_User.
        Data_User = getSharedPreferences(getString(R.string.Data_User),MODE_PRIVATE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Runs before the spinner loads because their queries are formatted with EmpresaID.
        GetInfoUser();

        // Set before the loads below, whose error paths call Element.Message.
        Elements.context = this;

        Button Btn_Guardar = (Button) findViewById(R.id.btn_Guarda);
        Button Btn_Salir = (Button) findViewById(R.id.RND_btn_Close);

        txt_Observaciones = (EditText) findViewById(R.id.txt_Observaciones);

        AlmacenList = (Spinner) findViewById(R.id.SAlmacenes);
        EscaneadorList = (Spinner) findViewById(R.id.SEscaneador);

        // Called after the spinners are looked up, because both methods set an adapter on them.
        GetWarehouse();
        GetEscaneador();

        Btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });

        Btn_Guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warehouse is checked before the scanner user, so when both are missing only
                // the warehouse message appears.
                if(AlmacenFlag){
                    if(ChecadorFlag){
                        AlertDialog.Builder builder = new AlertDialog.Builder(RNuevoDocumento.this);
                        builder.setTitle("Guardar de Nuevo Documento ");
                        builder.setIcon(R.drawable.correcto);
                        builder.setMessage("Estas seguro que deseas guardar del documento?");

                        builder.setPositiveButton("Aceptar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        SaveData();
                                        dialog.cancel();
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
                    }else{
                        Element.Message(getString(R.string.MessageError),"Selecciona un checador",getDrawable(R.drawable.error));
                    }

                }else{
                    Element.Message(getString(R.string.MessageError),"Selecciona un almacén",getDrawable(R.drawable.error));
                }
            }
        });

        AlmacenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder; turning the flag off leaves the old AlmacenID in
                // place, but the flag keeps it from being saved.
                if(position > 0){
                    AlmacenFlag = true;
                    AlmacenID = AlmacenesID.get(position);
                }else{
                    AlmacenFlag = false;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {  }
        });

        EscaneadorList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the warehouse spinner: only positions above 0 select a real user
                // ID.
                if(position > 0){
                    ChecadorFlag = true;
                    EscaneadrID = EscaneadorresID.get(position);
                }else{
                    ChecadorFlag = false;
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {  }
        });
    }

    /**
     * Formats the SaveNewReab resource with company, warehouse ID, observations, user ID and
     * scanner ID, then reads ReabID from each returned row. For example, a row with ReabID 57
     * shows the success message and finishes the activity, while -10 shows an error and keeps the
     * screen open. With no network it does nothing beyond StatusRed's message; any exception is
     * shown as an error message.
     */
    private void SaveData(){
        if(StatusRed()) {
            try {
                SQL con = new SQL();
                con.context = getApplicationContext();
                // Single quotes are doubled so the free text cannot break out of the SQL literal
                con.Query = getResources().getString(R.string.SaveNewReab, EmpresaID, AlmacenID, txt_Observaciones.getText().toString().replace("'", "''"), UserID, EscaneadrID);
                con.Empresa = EmpresaID;

                ResultSet RSL = con.Result();

                if (RSL != null) {
                    while (RSL.next()) {
                        if(RSL.getInt("ReabID") != -10){Element.Message("Correcto","Se almaceno correctamente el reabastecimiento",getDrawable(R.drawable.correcto));finish(); }
                        else  { Element.Message(getString(R.string.MessageError),"algo salio mal",getDrawable(R.drawable.error)); }
                    }
                    // The statement is taken before closing the result set, since JDBC does not
                    // allow getStatement on a closed result set.
                    Statement ST = RSL.getStatement();
                    RSL.close();
                    if (ST != null) ST.close();
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Missing keys fall back to 0 for the ints and "0" for the strings; the login ID is
     * upper-cased.
     */
    private void GetInfoUser(){
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames),"0");
        AlmacenIDS = Data_User.getString(getString(R.string.AlmacenIDS),"0");
        User = Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        EmpresaName = Data_User.getString(getString(R.string.EmpresaName),"0");
    }

    /**
     * Returns true only when an active network reports itself connected; otherwise it shows a
     * message and returns false, and each caller then skips its query.
     */
    private boolean StatusRed() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            Element.Message("Ho oh!!", "Al parecer no estas conectado a la red, revisa tu conexion.", getResources().getDrawable(R.drawable.error));
            return false;
        }
    }

    /**
     * Clears both lists before refilling, so a repeated call does not duplicate entries, and
     * inserts the placeholder first so that positions line up with IDs. For example, rows (A, 3)
     * and (B, 7) give names [placeholder, A, B] and IDs ["", 3, 7], so position 2 selects "7". A
     * null result leaves the spinner without a new adapter.
     */
    private void GetWarehouse(){
        if(StatusRed()) {
            try {
                SQL con = new SQL();
                con.context = getApplicationContext();
                con.Query = getResources().getString(R.string.GetWarehouse, EmpresaID);
                con.Empresa = EmpresaID;

                ResultSet RS = con.Result();

                if (RS != null) {
                    Almacenes.clear();
                    AlmacenesID.clear();

                    Almacenes.add(0, "Selecciona un almacén");
                    AlmacenesID.add(0, "");

                    while (RS.next()) {
                        Almacenes.add(RS.getString("Nombre"));
                        AlmacenesID.add(RS.getString("AlmacenID"));

                    }
                    Statement ST = RS.getStatement();
                    RS.close();
                    if (ST != null) ST.close();

                    ArrayAdapter<String> Warehouse = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, Almacenes);
                    AlmacenList.setAdapter(Warehouse);
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Fills the scanner-user spinner the same way as GetWarehouse, taking IDs from the UsuarioIDN
     * column.
     */
    private void GetEscaneador(){
        if(StatusRed()) {
            try {
                SQL con = new SQL();
                con.context = getApplicationContext();
                con.Query = getResources().getString(R.string.GETEscaneador, EmpresaID);
                con.Empresa = EmpresaID;

                ResultSet RS = con.Result();

                if (RS != null) {
                    Escaneador.clear();
                    EscaneadorresID.clear();

                    Escaneador.add(0, "Selecciona un Escaneador");
                    EscaneadorresID.add(0, "");

                    while (RS.next()) {
                        Escaneador.add(RS.getString("Nombre"));
                        EscaneadorresID.add(RS.getString("UsuarioIDN"));

                    }
                    Statement ST = RS.getStatement();
                    RS.close();
                    if (ST != null) ST.close();

                    ArrayAdapter<String> Warehouse = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, Escaneador);
                    EscaneadorList.setAdapter(Warehouse);
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * The activity finishes only on Aceptar; Cancelar just closes the dialog.
     */
    private  void Exit(){
        AlertDialog.Builder builder = new AlertDialog.Builder(RNuevoDocumento.this);
        builder.setTitle("Salir de Nuevo Documento ");
        builder.setIcon(R.drawable.logout);
        builder.setMessage("Estas seguro que deseas salir de la creación del documento?");

        builder.setPositiveButton("Aceptar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        dialog.cancel();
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
}
