/*
 * Shows the orders returned by the ObtineOrdenesCuartos query for CuartoID 4 and lets the user
 * start fulfilling one of them. The AsyncTask ConsultaArticulos loads the rows off the UI thread
 * into the shared ResupplyList array, and then binds that array to the ListView. Tapping a row
 * asks for confirmation and then calls IniciaSurtimiento with the row's ID. On success the row's
 * identifiers go into the Data_User preferences and Surtimiento_Almacen_Cuartos is opened.
 * GetInfoUser must run before any query, because every SQL call reads UserID and EmpresaID.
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

public class Surtimiento_Almacen_Menu_Urrea extends AppCompatActivity
{
    //Clases propias de los Elementos y SQL
    Elements Element = new Elements();

    //Arreglos
    private Object [][] ResupplyList;

    //Variables de Java
    int UserID;
    private int EmpresaID;

    //SharedPreferences
    private SharedPreferences Data_User;

    //Elementos de Android
    private ListView LV_articulos;
    ProgressBar PB_Cargando;
    Button btn_Inicia_Sur;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Uses the same fade animation as the back button, so leaving the screen looks the same
        // either way.
        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Reloads the list on return from another activity, such as the room screen this one
        // opens, so the list shows the orders as they are now.
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The mask limits the change to FLAG_FULLSCREEN, so any other flag set earlier is kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.surtimiento_almacen_menu_urrea);

        Data_User = this.getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Must follow the assignment of Data_User, because GetInfoUser reads from it.
        GetInfoUser();

        LV_articulos = findViewById(R.id.LV_Ordenes);
        PB_Cargando = findViewById(R.id.PGLoad);
        btn_Inicia_Sur = findViewById(R.id.btn_Inicia_Sur);

        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        findViewById(R.id.btnRegresa).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
                overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
            }
        });

        btn_Inicia_Sur.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The button only refreshes the list. The load task hides it while a load runs.
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        LV_articulos.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l)
            {
                try
                {
                    new AlertDialog.Builder(Surtimiento_Almacen_Menu_Urrea.this)
                            .setTitle(R.string.IniciarS).setCancelable(false).setIcon(R.drawable.info_a)
                            .setMessage(getString(R.string.MensajeIniciar, ResupplyList[position][0].toString()))
                            .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    // Column 4, the query's ID column, is passed as the CuartoID
                                    // argument of the start statement. The activity only moves on
                                    // when that statement succeeds.
                                    if (IniciaSurtimiento((int) ResupplyList[position][4]))
                                    {
                                        SharedPreferences.Editor EditData_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE).edit();

                                        // The stored values select what the next screen works on:
                                        // MCID goes under OrdenID_CCH, ID goes under CuartoEstatus
                                        // and OrdenID goes under OrdenID.
                                        EditData_User.putInt(getString(R.string.OrdenID_CCH), (int) ResupplyList[position][3]).apply();
                                        EditData_User.putInt(getString(R.string.CuartoEstatus), (int) ResupplyList[position][4]).apply();
                                        EditData_User.putInt(getString(R.string.OrdenID), (int) ResupplyList[position][0]).apply();
                                        // The fixed 4 matches the value passed to the
                                        // ObtineOrdenesCuartos query when the list is loaded.
                                        EditData_User.putInt(getString(R.string.CuartoID), 4).apply();

                                        // CLEAR_TOP with SINGLE_TOP reuses an instance of the room
                                        // screen that is already in the back stack and removes the
                                        // activities above it, so repeated starts do not stack
                                        // copies.
                                        startActivity(new Intent(Surtimiento_Almacen_Menu_Urrea.this, Surtimiento_Almacen_Cuartos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
                                    }
                                }
                            }).setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    }).create().show();
                } catch (Exception ex) {
                    // Any exception raised while building the dialog, including one from reading
                    // ResupplyList, is shown as a toast and nothing else happens.
                    Toast.makeText(Surtimiento_Almacen_Menu_Urrea.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Inicia Surtimiento Clientes
    boolean IniciaSurtimiento(int CuartoID)
    {
        // Stays false when there is no network, so the caller does nothing and no message is shown
        // in that case.
        boolean Res = false;

        if (StatusRed())
        {
            try
            {
                // The statement text is formatted from a string resource with the CuartoID and
                // UserID arguments. EmpresaID selects the connection.
                SQL_Surtimientos SQL_Surtimiento = new SQL_Surtimientos(EmpresaID, getApplicationContext(), getResources().getString(R.string.Inicia_Surtimiento_Cuartos, CuartoID, UserID));
                // Only a true result from AplicaConValidacion counts as started. Any other result
                // shows a warning and leaves Res false.
                if (SQL_Surtimiento.AplicaConValidacion())
                    Res = true;
                else
                    Element.Message("Espera un momento!", "No fue posible iniciar el surtimiento", getDrawable(R.drawable.error));
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }

        return Res;
    }

    // STATUS RED
    private boolean StatusRed()
    {
        ConnectivityManager conexion = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService returns null only when the service is unavailable, and the code treats
        // that as an error and throws.
        if (conexion == null)
            throw new AssertionError();
        NetworkInfo networkInfo = conexion.getActiveNetworkInfo();

        // Gives false when there is no active network, and also when a network exists but is not
        // yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }
    // END STATUS RED

    private void GetInfoUser()
    {
        // Prepara identifica al usuario para la obtencion de los registros
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        // Both values default to 0 when the keys were never saved.
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
    }

    //AsyncTask Listar Articulos
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            // Waits 500 ms before querying. Any exception is swallowed, so a failed load leaves
            // ResupplyList with its previous contents.
            try
            {
                //pausa el hilo
                Thread.sleep(500);
                //Consulta articulo
                ListadoArticulos();
            } catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPreExecute()
        {
            // Hides the refresh button while loading, so a second load cannot be started from it.
            btn_Inicia_Sur.setVisibility(View.GONE);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Void Void)
        {
            super.onPostExecute(Void);

            PB_Cargando.setVisibility(View.GONE);
            btn_Inicia_Sur.setVisibility(View.VISIBLE);

            // A new adapter is built on every load from the current ResupplyList. The layout is
            // used for each order row.
            LV_articulos.setAdapter(new ListAdapterOrdenes(Surtimiento_Almacen_Menu_Urrea.this, R.layout.surtimiento_almacen_lista_ordenes, ResupplyList));
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        //metodo listar
        @SuppressWarnings("ConstantConditions")
        private void ListadoArticulos()
        {
            if (StatusRed())
            {
                try
                {
                    // Count becomes the number of rows and sets the size of the array. For
                    // example, 3 rows give a 3 by 6 Lista.
                    int Count = 0;
                    //Creamos y abrimos conexion
                    SQL_Surtimientos SQL_Surtimiento_Andamios = new SQL_Surtimientos(EmpresaID, getApplicationContext(), getResources().getString(R.string.ObtineOrdenesCuartos, EmpresaID, 4));
                    //creamos un objeto y lo instanciamos con el valor que nos regreso SQL_Surtimiento_Andamios
                    Object[] Res = SQL_Surtimiento_Andamios.Regresa();
                    //validamaos si es verdadero
                    if ((boolean)Res[0])
                    {
                        //Creamos los ResultSet para contar y para leer los registros
                        ResultSet RSL = (ResultSet) Res[1];
                        // Res[1] is used up by the counting loop, so the data itself is read from
                        // the second result set, Res[2].
                        ResultSet RS = (ResultSet) Res[2];
                        //Validamos si el result set no es nulo
                        if (RSL != null)
                        {
                            //Bucle para contar el numero de registros que tiene el ResultSet
                            while (RSL.next()){Count++;}

                            //Creamos una instancia del arreglo bidiminsional
                            Object[][] Lista = new Object[Count][6];

                            //Bucle para traer los datos del result set al arreglo bidimencional
                            while (RS.next())
                            {
                                // getRow is 1-based, so row 1 fills index 0 and row 3 fills index
                                // 2.
                                Lista[RS.getRow()-1][0] = RS.getInt("OrdenID");
                                Lista[RS.getRow()-1][1] = RS.getInt("PedidoID");
                                Lista[RS.getRow()-1][2] = RS.getString("Cliente");
                                Lista[RS.getRow()-1][3] = RS.getInt("MCID");
                                Lista[RS.getRow()-1][4] = RS.getInt("ID");
                                // Column 5 always holds the fixed label "Urrea" for every row.
                                Lista[RS.getRow()-1][5] = "Urrea";
                            }
                            // The array is published only after it is fully filled, so the adapter
                            // never gets a half-built list.
                            ResupplyList = Lista;
                        }
                    }
                } catch (Exception Error) {
                    // The error text from the query or from reading the rows is passed to
                    // Element.Message together with the error icon.
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            } else {
                // With no network nothing is queried, and the list keeps whatever it showed
                // before.
                isCancelled();
            }
        }
    }
    //end private AsyncTask Listar Articulos
}
