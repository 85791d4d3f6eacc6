/*
 * Lists the supply orders waiting in one area and lets the user start supplying one of them.
 * onCreate reads the user and company IDs from shared preferences and the area ID and name from
 * the launching intent, then runs ConsultaArticulos on the thread pool. That task's background
 * step fills ResupplyList from a SQL_Surtimientos query, and its post step binds the array to the
 * list view. Tapping a row asks for confirmation and runs IniciaSurtimiento with the row's ID; on
 * success it saves the row's values to the same preferences file and opens
 * Surtimiento_Almacen_Cuartos.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Surtimientos;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class Surtimiento_Almacen_Menu_General extends AppCompatActivity {
    ProgressBar PB_Cargando;
    Button btn_Inicia_Sur;

    Elements Element = new Elements();

    private SharedPreferences Data_User;
    private int UserID,EmpresaID,AreaID;
    private String NombreCuarto;
    private TextView TituloCuarto;

    private ListView LV_articulos;

    /**
     * One row per order with nine columns: 0 OrdenID, 1 PedidoID, 2 Cliente, 3 MCID, 4 ID, 5 area
     * name, 6 Licitacion flag, 7 CodigoPedido, 8 a priority symbol string. Each successful query
     * replaces it, and both the adapter and the row click handler read it by position.
     */
    private Object[][] ResupplyList;
    private Boolean Licitacion;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the fade replaces the default transition of the closing activity.
        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A mask of -1 overwrites every window flag bit, so FLAG_FULLSCREEN ends up the only flag
        // set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                -1);
        // Throws NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.surtimiento_almacen_menu_general);

        // UserID
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Must run after Data_User is assigned; UserID and EmpresaID default to 0 when the keys
        // are absent, and both feed the queries below.
        GetInfoUser();

        LV_articulos        = (ListView)findViewById(R.id.LV_Ordenes);
        PB_Cargando         = (ProgressBar)findViewById(R.id.PGLoad);

        // Recarga las ordenes
        btn_Inicia_Sur       = (Button) findViewById(R.id.btn_Inicia_Sur);
        btn_Inicia_Sur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task, and onPreExecute hides this button until the list is
                // rebuilt.
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });


        Intent mIntent = getIntent();
        // AreaID defaults to 0 and NombreCuarto to null when the extras are missing. Both must be
        // set before the initial load at the end of onCreate, which uses them in the query and in
        // column 5.
        AreaID = mIntent.getIntExtra("AreaID", 0);
        NombreCuarto = mIntent.getStringExtra("NombreCuarto");
        Licitacion = mIntent.getBooleanExtra("Licitacioes", false);
        TituloCuarto = (TextView) findViewById(R.id.TituloSurtimiento);
        TituloCuarto.setText(NombreCuarto);


        LV_articulos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Surtimiento_Almacen_Menu_General.this);
                    // The confirmation text is built from the order ID in column 0. Position
                    // indexes ResupplyList directly, so the rows shown must come from that same
                    // array.
                    builder.setTitle(R.string.IniciarS).setCancelable(false)
                            .setIcon(R.drawable.info_a)
                            .setMessage(getString(R.string.MensajeIniciar, ResupplyList[position][0].toString()))
                            .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                // Only a successful IniciaSurtimiento saves the row and opens the
                                // next screen; on failure the user stays here with the message it
                                // showed.
                                public void onClick(DialogInterface dialog, int id) {

                                    // Inicia Surtimiento
                                    if(IniciaSurtimiento((Integer)ResupplyList[position][4])){
                                        // Guarda la informacion de la orden seleccionada
                                        SharedPreferences.Editor edito = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE).edit();
                                        // Saved keys are column 3 (MCID) as OrdenID_CCH, column 4
                                        // as CuartoEstatus, column 0 as OrdenID, the intent's
                                        // AreaID as CuartoID and column 6 as ModoLicitacion; each
                                        // apply writes the edits made so far.
                                        edito.putInt(getString(R.string.OrdenID_CCH), (Integer)ResupplyList[position][3]).apply();
                                        edito.putInt(getString(R.string.CuartoEstatus), (Integer)ResupplyList[position][4]).apply();
                                        edito.putInt(getString(R.string.OrdenID), (Integer)ResupplyList[position][0]).apply();
                                        edito.putInt(getString(R.string.CuartoID), AreaID).apply();
                                        edito.putBoolean(getString(R.string.ModoLicitacion),(Boolean)ResupplyList[position][6]).apply();

                                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of
                                        // the target activity and removes the activities above it,
                                        // rather than stacking another copy.
                                        Intent intent = new Intent(Surtimiento_Almacen_Menu_General.this, Surtimiento_Almacen_Cuartos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
                                    }
                                }
                            }).setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    android.app.AlertDialog alert = builder.create();
                    alert.show();
                }catch (Exception ex){
                    // Any exception while building or showing the dialog is reported as a short
                    // toast with its message.
                    Toast.makeText(Surtimiento_Almacen_Menu_General.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Buscar Ordenes
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * The caller passes column 4 (ID) of the selected row. The statement text comes from
     * formatting Inicia_Surtimiento_Cuartos with that value and UserID, and the method returns
     * true only when AplicaConValidacion succeeds. Offline it returns false with no message; a
     * false result or an exception shows an error message.
     */
    boolean IniciaSurtimiento(int CuartoID){
        boolean Res = false;
        if(StatusRed()){
            try{
                if(new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Inicia_Surtimiento_Cuartos,CuartoID,UserID)).AplicaConValidacion()){
                    Res= true;
                }else{
                    Element.Message("Espera un momento!","No fue posible iniciar el surtimiento",getDrawable(R.drawable.error));
                }
            }catch(Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
        return  Res;
    }

    private void GetInfoUser(){
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
    }

    /**
     * True only when an active network exists and reports connected; a missing NetworkInfo counts
     * as offline.
     */
    private boolean StatusRed() {
        ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);// Net Work Connections
        assert connect != null;
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();

        return ((networkInfo != null) && (networkInfo.isConnected()));
    }


    /**
     * Loads orders off the UI thread. onPreExecute swaps the refresh button for the progress bar,
     * doInBackground fills ResupplyList, and onPostExecute restores the button and binds the list.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void>{

        @Override
        protected void onPreExecute() {
            btn_Inicia_Sur.setVisibility(View.GONE);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... parm) {
            try {
                // Waits half a second before querying. Any exception here is discarded, and
                // onPostExecute still runs with whatever ResupplyList holds.
                Thread.sleep(500);
                ListadoOrdenes();

            }catch(Exception e) {}
            return null;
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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            PB_Cargando.setVisibility(View.GONE);
            btn_Inicia_Sur.setVisibility(View.VISIBLE);
            // Each run creates a new adapter over the current array, so a failed or offline query
            // rebinds the previous rows.
            LV_articulos.setAdapter(new ListAdapterOrdenes(Surtimiento_Almacen_Menu_General.this,R.layout.surtimiento_almacen_lista_ordenes,ResupplyList));
        }

        /**
         * Leaves ResupplyList untouched when offline, when Res[0] is false, or when the counting
         * set is null.
         */
        private void ListadoOrdenes(){

            if(StatusRed()){
                try{
                    int Count=0;
                    // The query text formats ObtineOrdenesCuartos with EmpresaID and AreaID.
                    // Res[0] is the success flag, Res[1] is a result set used only to count rows,
                    // and Res[2] is the data set read below.
                    Object[] Res = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.ObtineOrdenesCuartos,EmpresaID,AreaID)).Regresa();
                    if((Boolean)Res[0]){
                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2]; // Data

                        if(RSL!=null){
                            // Cuenta los registros para dimensionar la lista
                            while(RSL.next()){
                                Count++;
                            }

                            // The count fixes the array size; three counted rows give a 3 by 9
                            // array.
                            ResupplyList = new Object[Count][9];

                            while(RS.next()){
                                // getRow is 1-based, so rows 1, 2, 3 land at indices 0, 1, 2. This
                                // holds only while RS returns no more rows than RSL counted.
                                ResupplyList[RS.getRow()-1][0] = RS.getInt("OrdenID");
                                ResupplyList[RS.getRow()-1][1] = RS.getInt("PedidoID");
                                ResupplyList[RS.getRow()-1][2] = RS.getString("Cliente");
                                ResupplyList[RS.getRow()-1][3] = RS.getInt("MCID"); // ID Original del Cuarto de Control de Huecos
                                ResupplyList[RS.getRow()-1][4] = RS.getInt("ID");
                                ResupplyList[RS.getRow()-1][6] = RS.getBoolean("Licitacion");
                                // Column 5 is the intent's area name, the same for every row.
                                ResupplyList[RS.getRow()-1][5] = NombreCuarto;
                                ResupplyList[RS.getRow()-1][7] = RS.getString("CodigoPedido");
                                // Column 8 holds one of two symbol strings, chosen by the
                                // Prioridad flag.
                                ResupplyList[RS.getRow()-1][8] = RS.getBoolean("Prioridad") ? "\u26A0\uFE0F" : "\uD83D\uDCE6";
                            }
                        }
                    }
                }catch(Exception Error){
                    Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                }
            }else{
                this.isCancelled();
            }
        }
    }
}
