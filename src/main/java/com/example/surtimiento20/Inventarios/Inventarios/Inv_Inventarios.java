/*
 * Lists the inventories of the company stored in the login preferences and opens the detail screen
 * for the one tapped. onCreate reads the saved user data and wires the views. onStart and the
 * refresh button each start a BackgroundWorker with option 1, which checks for a network, runs the
 * inventory query on a pool thread and fills InventariosList. Back on the UI thread, onPostExecute
 * either shows the stored error message or installs a new inventarios_RVA over that list. A tap
 * saves the row's ID in the INV_Info preferences and starts inv_Detalle_Inv.
 */
package com.example.surtimiento20.Inventarios.Inventarios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Inventarios;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class Inv_Inventarios extends AppCompatActivity {

    private final Elements Element = new Elements();
    private Button btn_actualizaInv;
    private RecyclerView rv_Inventarios;
    private ProgressBar pb_Cargando;

    /**
     * Data_User supplies the login data read in GetInfoUser; Pref_INV receives the selected
     * inventory ID for the next screen.
     */
    private SharedPreferences Data_User, Pref_INV;
    private String EMAI, UserPAss, User;
    /**
     * EmpresaID falls back to 0 when no value is stored; it both selects the company in the SQL
     * helper and is formatted into the query string resource.
     */
    private int EmpresaID, UserID, InventarioID, ClienteID;

    /**
     * Rows of eight cells, written on the worker thread by ConsultaInventario_A and read on the UI
     * thread by ConsultaInventario_B after onPostExecute.
     */
    private Object[][] InventariosList;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inv_inventarios);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The mask covers only the FULLSCREEN bit, so it is added to the previous window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Pref_INV = getSharedPreferences(getString(R.string.INV_Info), Context.MODE_PRIVATE);

        // Order matters: UI must find the views before Functionality sets their listener and
        // layout manager, and the IDs read here must be in place before onStart launches the first
        // query.
        GetInfoUser();
        UI();
        Functionality();
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground, for example
     * after coming back from the detail screen, so the list is reloaded every time;
     * THREAD_POOL_EXECUTOR lets the load run alongside other tasks instead of queuing on the
     * serial default.
     */
    @Override
    protected void onStart() {
        //Ejecuta la consulta del Listado de Inventarios
        new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        super.onStart();
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void GetInfoUser() {
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);

        // Falls back to "No user" before upper-casing, so toUpperCase never runs on null.
        User = (Data_User.getString(getString(R.string.Realm_Login_UserNames), "No user")).toUpperCase();//Nombre del Operador
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0); //ID del Operador
    }

    private void UI() {
        btn_actualizaInv = findViewById(R.id.Inv_btn_ActualizaInv);
        pb_Cargando = findViewById(R.id.inv_ini_pb_Cargando);

        rv_Inventarios = findViewById(R.id.inv_rv_Inventarios);
    }

    private void Functionality() {
        btn_actualizaInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh worker on each tap, because an AsyncTask instance can be executed
                // only once.
                new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set once here, while ConsultaInventario_B replaces the adapter on
        // every load.
        rv_Inventarios.setLayoutManager(mLayoutManager);
    }

    //Siguiente Metodo a ejecutar
    private void ConsultaInventario_B() {
        //Establece el adapter para el RecyclerView
        rv_Inventarios.setAdapter(new inventarios_RVA(InventariosList, R.layout.inv_inventarios_rva, new inventarios_RVA.RVA_Inventarios_OnItemClickListener() {
            // Called by the adapter with the tapped row; cell 0 holds the inventory ID stored as
            // an Integer by ConsultaInventario_A, so the cast unboxes it.
            @Override
            public void onItemClick(Object[] InventarioDetalle, int Posittion) {
                // apply updates the in-memory preferences immediately and writes them to disk
                // afterwards.
                InventarioID = (int) InventarioDetalle[0];

                //Guarda el ID de Inventario en la SharePreference
                Pref_INV.edit().putInt(getString(R.string.INV_Info_InvID), InventarioID).apply();

                Intent intent = new Intent(Inv_Inventarios.this, inv_Detalle_Inv.class);
                // With SINGLE_TOP and CLEAR_TOP, an inv_Detalle_Inv already in the task is brought
                // to the top with anything above it removed, instead of a second copy being
                // stacked.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
            }
        }));
    }

    //Siguiente Metodo a ejecutar
    private void ConsultaInventarioInformacion_B() {

    }

    //BackgroundWorker (AsyncTask)
    @SuppressLint("StaticFieldLeak")
    private class BackgroundWorker extends AsyncTask<Void, Integer, Void> {
        /**
         * Set by any step that fails; onPostExecute checks it to choose between showing ErrorMsg
         * and running the option's UI step.
         */
        private boolean Error;
        private String ErrorMsg;

        /**
         * 1 loads the inventory list and 2 loads one inventory's detail; the same value selects
         * the work in doInBackground and the follow-up in onPostExecute.
         */
        private int Option;
        private Object[] DetalleInventario;

        public BackgroundWorker(int option) {
            Option = option;
        }

        /**
         * True only when an active network exists and reports connected; when false, the query
         * methods skip their work without setting Error.
         */
        private boolean StatusRed() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                throw new AssertionError();
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        @Override
        protected void onPreExecute() {
            try {
                pb_Cargando.setVisibility(View.VISIBLE);

                switch (Option) {
                    case 1:
                        break;
                }
            } catch (Exception ex) {
                Error = true;
                ErrorMsg = "Consulta Inventarios: \n" + ex.getMessage();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a pool thread, so the query methods only fill fields that are read later on
            // the UI thread.
            switch (Option) {
                case 1:     //Consulta Inventario, Retrieve
                    ConsultaInventario_A();
                    break;
                case 2:     //Consulta informacion/Detalle del Inventario, Retrieve
                    ConsultaInventarioInformacion_A();
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pb_Cargando.setVisibility(View.GONE);

            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            } else {
                switch (Option) {
                    case 1:
                        ConsultaInventario_B();
                        break;
                    case 2:
                        ConsultaInventarioInformacion_B();
                        break;
                }
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }
            super.onCancelled();
        }

        //Consulta informacion/Detalle del Inventario, Retrieve
        private void ConsultaInventarioInformacion_A() {
            if (StatusRed()) { //Aqui se preguntara si hay acceso a internet y en base a la respuesta continuara
                ResultSet RS;
                Object[] Res;
                try {
                    // The result is read as an array whose cell 0 is a Boolean success flag and
                    // cell 1 the ResultSet; the query string resource is formatted with EmpresaID.
                    Res = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Inv_BD_Detalle_INV, EmpresaID)).RegresaConsulta();

                    if ((boolean) Res[0]) {
                        RS = (ResultSet) Res[1];

                        DetalleInventario = new Object[23]; //Se indica el tamaño de la tabla para la inclusion de campos

                        // Every row writes into the same 23 slots, so after the loop the array
                        // holds the values of the last row read.
                        while (RS.next()) {     //Recorre los registros para la lectura de los datos
                            DetalleInventario[0] = RS.getInt("ArticuloID");
                            DetalleInventario[1] = RS.getString("SKU");
                            DetalleInventario[2] = RS.getString("Descripcion");
                            DetalleInventario[3] = RS.getString("TipoPrecio");
                            DetalleInventario[4] = RS.getDouble("Precio");
                            DetalleInventario[5] = RS.getDouble("Impuesto1");
                            DetalleInventario[6] = RS.getDouble("factorDescuento");
                            DetalleInventario[7] = RS.getString("Unidad");
                            DetalleInventario[8] = RS.getDouble("Empaque");
                            DetalleInventario[9] = RS.getDouble("Multiplo");
                            DetalleInventario[10] = RS.getString("Promocion");
                            DetalleInventario[11] = RS.getDouble("Exist");
                            DetalleInventario[12] = RS.getDouble("compraMinimaObsequio");
                            DetalleInventario[13] = RS.getDate("fechaInicio");
                            DetalleInventario[14] = RS.getDate("fechaFinal");
                            DetalleInventario[15] = RS.getDouble("Descuento");
                            DetalleInventario[16] = RS.getDouble("SubTotal");
                            DetalleInventario[17] = RS.getDouble("IVA");
                            DetalleInventario[18] = RS.getDouble("Total");
                            DetalleInventario[19] = RS.getInt("PromoID");
                            DetalleInventario[20] = RS.getInt("ArticuloVentas");
                            DetalleInventario[21] = RS.getDouble("CantidadArticuloVentas");
                            DetalleInventario[22] = RS.getDouble("ExistM");
                        }
                    }
                } catch (Exception Error) { //Si se produce algun error en la ejecucion del codigo, se captura el error y se muestra al usuario
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        //Consulta Inventario, Retrieve
        private void ConsultaInventario_A() {
            if (StatusRed()) { //Aqui se preguntara si hay acceso a internet y en base a la respuesta continuara
                ResultSet RS;
                Object[] Res;
                try {
                    // Res[0] is the success flag; on success Res[1] is the ResultSet, otherwise it
                    // carries the value put into the error message.
                    Res = new SQL_Inventarios(EmpresaID, getApplicationContext(), getString(R.string.Inv_BD_Detalle_INV, EmpresaID)).List();

                    // If the flag is false, the error returned by the query is reported.
                    if ((boolean) Res[0]) { //Consulto los Datos en la BD
                        RS = (ResultSet) Res[1];

                        if (RS != null) {
                            // The cursor moves to the first row before the table is sized, because
                            // the row count comes from the Counts column of that row; for Counts =
                            // 3 the table is 3 by 8, and rows 1 to 3 from getRow map to indexes 0
                            // to 2.
                            RS.next();
                            //Establecemos el tamaño de la tabla y los campos de cada fila
                            InventariosList = new Object[RS.getInt("Counts")][8];

                            // The do-while stores the row already under the cursor before next
                            // advances, so the first row is not skipped.
                            do {
                                //Agregamos datos a nuestra tabla.
                                InventariosList[RS.getRow() - 1][0] = RS.getInt("ID");
                                InventariosList[RS.getRow() - 1][1] = RS.getString("Nombre");
                                InventariosList[RS.getRow() - 1][2] = RS.getString("Observaciones");
                                InventariosList[RS.getRow() - 1][3] = RS.getString("Marca");
                                // Kept as a java.sql.Date; the adapter shows it through toString,
                                // which gives yyyy-mm-dd.
                                InventariosList[RS.getRow() - 1][4] = RS.getDate("Fecha");
                                InventariosList[RS.getRow() - 1][5] = RS.getString("Almacen");
                                // Labels are built here: for example, Conteos 2 gives "C: 2" and
                                // Articulos 15 gives "P: 15", and the adapter shows them
                                // unchanged.
                                InventariosList[RS.getRow() - 1][6] = "C: " + RS.getInt("Conteos");
                                InventariosList[RS.getRow() - 1][7] = "P: " + RS.getInt("Articulos");
                            } while (RS.next());
                        } else { //Si no se obtiene el listado se muestra el error de la base de datos
                            this.Error = true;
                            ErrorMsg = getString(R.string.INV_Message_InventarioListadoInvError, Res[1].toString());
                        }
                    } else {
                        this.Error = true;
                        // String.valueOf accepts a null Res[1] and yields "null", so building this
                        // message cannot throw.
                        ErrorMsg = getString(R.string.INV_Message_InventarioListadoInvError, String.valueOf(Res[1]));
                    }
                } catch (Exception Error) { //Si se produce algun error en la ejecucion del codigo, se captura el error y se muestra al usuario
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioListadoInvError, Error.getMessage());
                }
            }
        }
    }
}
