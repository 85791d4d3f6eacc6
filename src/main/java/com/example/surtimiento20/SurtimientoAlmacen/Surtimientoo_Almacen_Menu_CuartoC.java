/*
 * Lists the orders for room 2 and lets the user start supplying one of them. On creation it reads
 * the user and company IDs from shared preferences. A ConsultaArticulos task then queries the
 * orders off the main thread into ResupplyList, which the list adapter shows when the task ends;
 * the same reload runs on restart and from btn_Inicia_Sur. Tapping a row asks for confirmation and
 * calls IniciaSurtimiento with that row's ID column. On success it stores the row's values in
 * shared preferences and opens Surtimiento_Almacen_Cuartos. GetInfoUser must run before any query,
 * because both SQL calls format EmpresaID or UserID into their command strings.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.app.AlertDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Surtimientos;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class Surtimientoo_Almacen_Menu_CuartoC extends AppCompatActivity {
    ProgressBar PB_Cargando;
    private SharedPreferences Data_User; //Variable Almacen de Datos Local

    /**
     * One row per order with seven columns: 0 OrdenID, 1 PedidoID, 2 Cliente, 3 MCID, 4 ID, 5
     * CodigoPedido, 6 priority marker. Each load replaces the whole array, and the list and click
     * handler index into it by list position.
     */
    private Object[][] ResupplyList;
    private ListView LV_articulos;
    private int EmpresaID;
    int UserID; //Variable del ID unico de usuario
    Button btn_Inicia_Sur;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-fetches the order list each time the activity comes back from the stopped state, for
        // example after returning from Surtimiento_Almacen_Cuartos.
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Procedimiento para ocultar la barra de notificaciones del equipo
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Fin Procedimiento Ocultación tu barra de Notificación
        setContentView(R.layout.surtimiento_almacen_menu_cuartochico);

        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        GetInfoUser();

        LV_articulos= findViewById(R.id.LV_Ordenes);
        PB_Cargando= findViewById(R.id.PGLoad);

        btn_Inicia_Sur= findViewById(R.id.btn_Inicia_Sur);
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing on
        // the default serial executor.
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        findViewById(R.id.btnRegresa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
            }
        });

        // Despite its name, this button only reloads the list; the task hides it while a load is
        // running, so it cannot start a second load.
        btn_Inicia_Sur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        LV_articulos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    new AlertDialog.Builder(Surtimientoo_Almacen_Menu_CuartoC.this)
                            .setTitle(R.string.IniciarS)
                            .setCancelable(false)
                            .setIcon(R.drawable.info_a)
                            .setMessage(getString(R.string.MensajeIniciar, ResupplyList[i][0].toString()))
                            .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Column 4 (the query's "ID") is passed as the CuartoID
                                    // argument; nothing below runs unless the start command
                                    // succeeds.
                                    if (IniciaSurtimiento((Integer) ResupplyList[i][4])) {

                                        SharedPreferences.Editor edito = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE).edit();
                                        edito.putInt(getString(R.string.OrdenID_CCH), (Integer) ResupplyList[i][3]).apply();
                                        edito.putInt(getString(R.string.CuartoEstatus), (Integer) ResupplyList[i][4]).apply();
                                        edito.putInt(getString(R.string.OrdenID), (Integer) ResupplyList[i][0]).apply();
                                        // The values go in under these keys: MCID as OrdenID_CCH,
                                        // ID as CuartoEstatus, OrdenID as OrdenID, and the fixed
                                        // room number 2 as CuartoID.
                                        edito.putInt(getString(R.string.CuartoID), 2).apply();

                                        // With CLEAR_TOP plus SINGLE_TOP, an existing
                                        // Surtimiento_Almacen_Cuartos in the task is reused and
                                        // the activities above it are closed, rather than a new
                                        // copy being stacked.
                                        startActivity(new Intent(Surtimientoo_Almacen_Menu_CuartoC.this, Surtimiento_Almacen_Cuartos.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            }).create().show();
                } catch (Exception ex) {
                    // Any exception while building the dialog, including reading ResupplyList at
                    // the tapped position, is shown as a short toast instead of ending the
                    // activity.
                    Toast.makeText(Surtimientoo_Almacen_Menu_CuartoC.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the error and warning dialogs used by IniciaSurtimiento and ListadoArticulos.
     */
    Elements Element = new Elements();

    /**
     * Returns true only when a network is connected and AplicaConValidacion reports success. If it
     * fails or throws, it shows a message and returns false. With no connection it returns false
     * without any message.
     */
    boolean IniciaSurtimiento(int CuartoID) {
        boolean Res = false;
        if (StatusRed()) {
            try {

                boolean Res_Inicio_Sur = new SQL_Surtimientos(EmpresaID, getApplicationContext(),
                        getResources().getString(R.string.Inicia_Surtimiento_Cuartos, CuartoID, UserID)).AplicaConValidacion();
                if (Res_Inicio_Sur) {
                    Res = true;
                } else {
                    Element.Message("Espera un momento!", "No fue posible iniciar el surtimiento",
                            getDrawable(R.drawable.error));
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError), Error.getMessage(),
                        getDrawable(R.drawable.error));
            }
        }
        return Res;
    }

    private boolean StatusRed() {
        //Importante para verificar el estatus de la red
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo;
        if (connectivityManager == null) {
            throw new AssertionError();
        }
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // True only when an active network exists and reports itself connected; airplane mode or
        // no network gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    private void GetInfoUser() {
        // Both IDs fall back to 0 when the keys have never been saved.
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
    }

    /**
     * onPreExecute hides the reload button and shows the spinner. doInBackground fills
     * ResupplyList. onPostExecute restores the controls and rebuilds the adapter from whatever
     * ResupplyList holds at that point.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits half a second before querying. Any exception here or in the query,
                // including an interrupt, is ignored, and onPostExecute still restores the
                // controls.
                Thread.sleep(500);
                ListadoArticulos();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            btn_Inicia_Sur.setVisibility(View.GONE);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            PB_Cargando.setVisibility(View.GONE);
            btn_Inicia_Sur.setVisibility(View.VISIBLE);
            LV_articulos.setAdapter(new ListAdapterOrdenes(Surtimientoo_Almacen_Menu_CuartoC.this, R.layout.surtimiento_almacen_lista_ordenes, ResupplyList));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        private void ListadoArticulos() {
            if (StatusRed()) {
                try {
                    int Count = 0;

                    // Regresa returns a success flag at index 0, a result set used only for
                    // counting at index 1, and the data result set at index 2.
                    Object[] Res = new SQL_Surtimientos(EmpresaID, getApplicationContext(),
                            getResources().getString(R.string.ObtineOrdenesCuartos, EmpresaID, 2)).Regresa();

                    if ((boolean) Res[0]) {

                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2];

                        // When the flag is false or RSL is null, ResupplyList keeps its previous
                        // contents.
                        if (RSL != null) {
                            // The row count is taken from RSL, a result set separate from RS, so
                            // reading the data from RS still starts at its first row.
                            while (RSL.next()) {
                                Count++;
                            }

                            ResupplyList = new Object[Count][7];

                            while (RS.next()) {
                                // getRow is 1-based, so row 1 fills index 0; with three rows the
                                // array is 3 by 7 and the rows land at indexes 0 to 2.
                                ResupplyList[RS.getRow() - 1][0] = RS.getInt("OrdenID");
                                ResupplyList[RS.getRow() - 1][1] = RS.getInt("PedidoID");
                                ResupplyList[RS.getRow() - 1][2] = RS.getString("Cliente");
                                ResupplyList[RS.getRow() - 1][3] = RS.getInt("MCID");
                                ResupplyList[RS.getRow() - 1][4] = RS.getInt("ID");
                                ResupplyList[RS.getRow() - 1][5] = RS.getString("CodigoPedido");
                                // Priority orders get a warning sign, all others a green circle.
                                ResupplyList[RS.getRow() - 1][6] = RS.getBoolean("Prioridad") ? "⚠️" : "🟢";
                            }
                        }
                    }
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(),
                            getDrawable(R.drawable.error));
                }
            } else {
                isCancelled();
            }
        }
    }
}
