/*
 * Lists documents for a chosen warehouse in one of three modes, read from the int extra "Reab".
 * The mode sets the title, whether the second warehouse spinner is shown, and which list query
 * GetSupply runs. Both spinners share one warehouse adapter. Selecting warehouses stores the
 * chosen IDs, and SaveData writes AlmacenIDS together with the mode into the Data_User
 * preferences, the same store RNuevoDocumento reads AlmacenIDS from. GetSupply runs its query
 * twice, once to count rows and once to fill a five-column array for the SupplyList adapter. The
 * list is reloaded on restart and through the update button.
 */
package com.example.surtimiento20.Reabastecimiento;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.snackbar.Snackbar;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

public class ReabList extends AppCompatActivity {
    // Shared Preferences
    SharedPreferences Data_User;

    //Nuevas variables para el componente Elements.
    Elements Element = new Elements();

    private int UserID;
    private String UserName;
    private String User;
    private int EmpresaID;
    private String EmpresaName;

    private View view;

    private ListView Reabastecimientos;

    /**
     * One row per returned document, with columns ReabID, Observaciones, Cuando (as a date),
     * CreadoPor and tipo, in that order.
     */
    private Object [][] ResupplyList;

    /**
     * Mode from the launching intent: 1, 2 or 3, as handled in onCreate and GetSupply.
     */
    private int RCase;

    ArrayList<String> Almacenes = new ArrayList<String>();
    ArrayList<String> AlmacenesID = new ArrayList<String>();

    private Spinner AlmacenList,AlmacenList2;

    /**
     * AlmacenIDR is the first spinner's ID and is used in the list query; AlmacenIDS is the second
     * spinner's ID in mode 1 and a copy of AlmacenIDR in modes 2 and 3. An empty string means
     * nothing is selected.
     */
    private String AlmacenIDS, AlmacenIDR;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reabastecimientos_seleccion_doc);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Data_User = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE);
        GetInfoUser();

        Button BtnUpdate = (Button) findViewById(R.id.Reab_Update);
        Button BtnClose = (Button) findViewById(R.id.Reab_btnClose);

        TextView TV_Titulo = (TextView) findViewById(R.id.RL_TV_Titulo);
        TextView TV_TituloR = (TextView) findViewById(R.id.RL_TVTituloR);

        BtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update(v);
            }
        });

        BtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });

        // The intent must carry extras; a missing "Reab" key reads as 0, which matches none of the
        // cases below.
        RCase = getIntent().getExtras().getInt("Reab");

        Reabastecimientos = (ListView) findViewById(R.id.listview);

        AlmacenList = (Spinner) findViewById(R.id.SAlmacenes);
        AlmacenList2 = (Spinner) findViewById(R.id.SAlmacenes2);
        // Stays disabled until a real warehouse is picked in the first spinner.
        AlmacenList2.setEnabled(false);

        // Fills both spinners before the mode switch hides any views.
        GetWarehouse();

        // Mode 1 uses both spinners; modes 2 and 3 hide the second spinner and its label, because
        // the first spinner then sets both IDs.
        switch (RCase) {
            case 1:
                TV_Titulo.setText("Reabastecimientos");
                break;
            case 2:
                AlmacenList2.setVisibility(View.GONE);
                TV_TituloR.setVisibility(View.GONE);
                TV_Titulo.setText("Escaneo");
                break;

            case 3:
                TV_Titulo.setText("Verificación");
                AlmacenList2.setVisibility(View.GONE);
                TV_TituloR.setVisibility(View.GONE);
                break;
        }

        AlmacenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0) {
                    AlmacenIDR = AlmacenesID.get(position);
                    // In modes 2 and 3 one choice is enough, so the ID is copied, the list is
                    // shown and the choice is stored. In mode 1 the list stays hidden until the
                    // second spinner is chosen.
                    if(RCase >=2) {
                        AlmacenIDS = AlmacenIDR;
                        Reabastecimientos.setVisibility(View.VISIBLE);
                        SaveData();
                    }
                    GetSupply();
                    AlmacenList2.setEnabled(true);
                } else {
                    // Clearing the ID makes Update refuse to reload until a warehouse is picked
                    // again.
                    AlmacenIDR = "";
                    Reabastecimientos.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        AlmacenList2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a second warehouse stores it and reveals the list that the first
                // spinner's choice has already loaded.
                if (position > 0) {
                    AlmacenIDS = AlmacenesID.get(position);
                    SaveData();
                    Reabastecimientos.setVisibility(View.VISIBLE);

                } else {
                    AlmacenIDS = "";
                    Reabastecimientos.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Reabastecimientos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row only shows its position.
                Toast.makeText(ReabList.this, "" + position, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reloads the list when the user comes back to this screen from another activity.
     */
    @Override
    protected void onRestart() {
        GetSupply();
        super.onRestart();
    }

    private void Exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReabList.this);
        builder.setTitle("Salir de reabastecimientos ");
        builder.setIcon(R.drawable.logout);
        builder.setMessage("Estas seguro que deseas salir del reabastecimiento?");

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

    /**
     * Missing keys fall back to 0 or "0"; the login ID is upper-cased.
     */
    private void GetInfoUser() {
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames), "0");
        User = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
        EmpresaName = Data_User.getString(getString(R.string.EmpresaName), "0");
    }

    /**
     * One adapter serves both spinners, so a position means the same AlmacenesID entry in either
     * one. Position 0 is the placeholder with an empty ID.
     */
    private void GetWarehouse() {
        if (StatusRed()) {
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
                    RS.close();

                    ArrayAdapter<String> Warehouse = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, Almacenes);
                    AlmacenList.setAdapter(Warehouse);
                    AlmacenList2.setAdapter(Warehouse);
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * The list query is picked by RCase and formatted with the company and AlmacenIDR. The first
     * pass only counts rows to size the array; the second pass runs the same query again and
     * stores each row at getRow() - 1, since JDBC rows start at 1. For example, 3 rows give a 3x5
     * array, with row 2 at index 1. A null first result leaves the current adapter unchanged, and
     * any exception ends in an error message.
     */
    private void GetSupply() {
        if (StatusRed()) {
            // Local, so each call counts from zero.
            int Count = 0;
            try {
                SQL con = new SQL();
                con.context = getApplicationContext();

                        switch (RCase) {
                            case 1:
                                con.Query = getResources().getString(R.string.GetResupplyList, EmpresaID, AlmacenIDR);
                                break;
                            case 2:
                                con.Query = getResources().getString(R.string.GetResupplyEscaneoList, EmpresaID,AlmacenIDR);
                                break;
                            case 3:
                                con.Query = getResources().getString(R.string.GetResupplyVerificados, EmpresaID,AlmacenIDR);
                                break;
                        }

                con.Empresa = EmpresaID;

                ResultSet RSL = con.Result();

                if (RSL != null) {
                    while (RSL.next()) {
                        Count++;
                    }
                    RSL.close();

                    ResupplyList = new Object[Count][5];
                    ResultSet RS1 = con.Result();
                    while (RS1.next()) {
                        ResupplyList[RS1.getRow() - 1][0] = RS1.getInt("ReabID");
                        ResupplyList[RS1.getRow() - 1][1] = RS1.getString("Observaciones");
                        ResupplyList[RS1.getRow() - 1][2] = RS1.getDate("Cuando");
                        ResupplyList[RS1.getRow() - 1][3] = RS1.getString("CreadoPor");
                        ResupplyList[RS1.getRow() - 1][4] = RS1.getString("tipo");
                    }
                    RS1.close();

                   SupplyList myAdapter = new SupplyList(this, R.layout.reabastecimientos_lista_documento, ResupplyList);
                    Reabastecimientos.setAdapter(myAdapter);
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Writes the selected AlmacenIDS and the mode into the shared Data_User file; apply queues
     * each write without waiting for it to reach disk.
     */
    private void SaveData() {
        try {
            SharedPreferences.Editor DataSaved = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE).edit();
            DataSaved.putString(getString(R.string.AlmacenIDS), AlmacenIDS).apply();
            SharedPreferences.Editor DataSaved2 = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE).edit();
            DataSaved2.putInt(getString(R.string.RCase), RCase).apply();

        } catch (Exception e) {
            Element.Message(getString(R.string.MessageError), e.getMessage(), getDrawable(R.drawable.error));
        }
    }

    /**
     * True only when an active network is connected; otherwise shows a message and returns false.
     */
    private boolean StatusRed() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            Element.Message("Ho oh!!", "Al parecer no estas conectado a la red, revisa tu conexion.", getResources().getDrawable(R.drawable.error));
            return false;
        }
    }

    /**
     * Reloads only when both IDs are non-empty; TextUtils.isEmpty also treats null as empty, so
     * pressing the button before any selection shows the snackbar. In modes 2 and 3 one spinner
     * choice fills both IDs.
     */
    private void Update(View v){
        if(!TextUtils.isEmpty(AlmacenIDR) && !TextUtils.isEmpty(AlmacenIDS)){
            GetSupply();
        }else{
            Snackbar.make(v, "Selecciona correctamente los almacenes", Snackbar.LENGTH_LONG)
                    .setAction("", null).show();
        }

    }
}
