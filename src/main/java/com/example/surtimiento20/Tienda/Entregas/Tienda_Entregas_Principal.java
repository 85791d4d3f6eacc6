/*
 * Lists a company's sales as delivered or pending and opens a detail screen for the chosen sale.
 * Each load runs a fresh ConsultaArticulos task, started on create, on restart, by the refresh
 * button and on every checkbox change. In the background the task asks SQL_Tienda for two result
 * sets: it counts rows in one, copies the other into a seven-column array, and publishes progress.
 * The UI thread then attaches a menu adapter whose click stores the sale id in shared preferences
 * before starting Tienda_Entregas_Detalle.
 */
package com.example.surtimiento20.Tienda.Entregas;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.Tienda.VentaP.MenuP.RVA_Tienda_MEnu_Principal;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.Objects;

public class Tienda_Entregas_Principal extends AppCompatActivity {

    private final Elements Element = new Elements();
    private Button btn_ActualizaDatosA,
            btn_Salir;
    private RecyclerView RV_Ventas;
    private ProgressBar PG_Load;
    private SharedPreferences Data_User;

    private Object[][] ListaVenta;
    private final NumberFormat MoneyFormat = NumberFormat.getCurrencyInstance();
    private CheckBox cb_Entregados;
    private int EmpresaID;

    /**
     * Picks which query string ListaVentas formats: delivered sales when true, pending ones when
     * false. The checkbox sets it before each reload.
     */
    private boolean ConsultaEntregados = false;

    @Override
    protected void onRestart() {
        // Reloads on return to this screen, so changes made in the detail screen show up in the
        // list.
        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
        // Back goes through the exit confirmation instead of finishing at once.
        MensajeSalida();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienda_entregas_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the theme gives no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // The order matters: UI assigns Data_User, which GetInfoUser reads, and the views that
        // Functionality wires. The task started afterwards needs EmpresaID and the layout manager.
        UI();
        GetInfoUser();
        Functionality();

        new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void UI(){
        Data_User = getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE);
        // Points the static Elements.context at this activity.
        Elements.context = this;
        btn_ActualizaDatosA = findViewById(R.id.PV_BTN_ActualizaDatosB);
        btn_Salir = findViewById(R.id.PV_BTN_Salir);
        RV_Ventas = findViewById(R.id.PV_RV_ListaVentas);
        PG_Load = findViewById(R.id.PV_PG_Cargando);

        cb_Entregados = findViewById(R.id.VT_CB_Entregado);
    }
    private void GetInfoUser(){
        // Falls back to company id 0 when none is stored.
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
    }
    private void Functionality(){
        btn_ActualizaDatosA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MensajeSalida();
            }
        });

        // The layout manager is set here, before any task attaches an adapter in onProgressUpdate.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        RV_Ventas.setLayoutManager(mLayoutManager);

        cb_Entregados.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ConsultaEntregados = b;
                new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });



    }
    private void MensajeSalida(){
        new AlertDialog.Builder(Tienda_Entregas_Principal.this)
                .setTitle(R.string.PV_MensajeTituloSalir)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.PV_MensajeSalida)
                .setPositiveButton(R.string.Aceptar,
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,int id){
                                // The fade transition is applied right after finish so it animates
                                // the close.
                                finish();
                                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog,int id){
                                dialog.cancel();
                            }
                        })
                .create()
                .show();
    }

    /**
     * Saves column 5 of the row, parsed as an int, under the VentaIDT key for the detail screen.
     * It then starts that screen with CLEAR_TOP and SINGLE_TOP, so an instance already on the
     * stack is brought forward rather than duplicated.
     */
    private void MensajeVentaExistente(Object[] ListaVentas){
        Data_User.edit()
                .putInt(getString(R.string.VentaIDT), Integer.parseInt(ListaVentas[5].toString()))
                .apply();

        startActivity(new Intent(Tienda_Entregas_Principal.this, Tienda_Entregas_Detalle.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * Each run is a new instance, so Error, ErrorMsg, Count and the task's own ListaVenta start
     * empty every time.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {
        private String ErrorMsg;
        private boolean Error;

        int Count;
        private Object[][] ListaVenta;

        /**
         * Returns true only when an active network is reported as connected. When it returns
         * false, ListaVentas does nothing, so no error is shown and the list stays as it was.
         */
        private boolean StatusRed(){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) throw new AssertionError();
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Anything thrown past ListaVentas's own catch is dropped. Only errors caught inside
            // it set Error for onPostExecute.
            try{
                ListaVentas();
            }catch (Exception ignored){ }
            return null;
        }

        @SuppressLint("WrongThread")
        @Override
        protected void onPreExecute() {
            // The refresh button stays disabled until onPostExecute, which keeps repeated taps
            // from starting overlapping loads.
            btn_ActualizaDatosA.setEnabled(false);
            PG_Load.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            btn_ActualizaDatosA.setEnabled(true);
            PG_Load.setVisibility(View.GONE);
            if(Error){
                Element.Message(
                        getString(R.string.MessageError),ErrorMsg,Tienda_Entregas_Principal.this.getDrawable(R.drawable.error));
            }
        }

        @Override
        @SuppressLint("WrongThread")
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread after publishProgress and builds a new adapter from the array
            // just filled in the background. A click stores column 5 as VentaIDT and then calls
            // MensajeVentaExistente, which stores it again and opens the detail screen.
            RV_Ventas.setAdapter(new RVA_Tienda_MEnu_Principal(ListaVenta, R.layout.tienda_menu_principal_rva,new RVA_Tienda_MEnu_Principal.RVA_Menu_Tienda_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] ListaVentas, int positiion) {
                    Data_User.edit()
                            .putInt(getString(R.string.VentaIDT), Integer.parseInt(ListaVentas[5].toString()))
                            .apply();
                    MensajeVentaExistente(ListaVentas);
                }
            }));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        private void ListaVentas(){
            if(StatusRed()){
                try{Count = 0;
                    ResultSet RSL;
                    ResultSet RS;
                    Object[] Res;

                    // Formats the chosen query resource with EmpresaID. As used here, Regresa
                    // returns a success flag at [0] and two result sets at [1] and [2].
                    Res = new SQL_Tienda(EmpresaID,getApplicationContext(),
                            getString((ConsultaEntregados)? R.string.Control_Ventas_ObtieneEntregas
                                    : R.string.Control_Ventas_ObtieneEntregasPendientes,EmpresaID)).Regresa();

                    // If the query reports failure, nothing is published and Error stays false, so
                    // the old list remains without a message.
                    if((boolean)Res[0]){
                        RSL = (ResultSet) Res[1];
                        RS = (ResultSet) Res[2];

                        // RSL is only walked to size the array, and RS supplies the data. With
                        // Count = 3, the array is 3×7 and RS.getRow()-1 yields indices 0 to 2. Any
                        // extra RS row throws and is reported as an error.
                        if(RSL != null){
                            while (RSL.next()) Count++;
                            ListaVenta = new Object[Count][7];

                            while (RS.next()){
                                // Column 0 joins id and client, for example 15 and "CLIENTE" give
                                // "15.- CLIENTE".
                                ListaVenta[RS.getRow()-1][0] = RS.getInt("VentaID") + ".- " + RS.getString("NombreCliente");
                                ListaVenta[RS.getRow()-1][1] = RS.getString("Nombres");
                                // Column 2 is formatted as currency in the device's default
                                // locale.
                                ListaVenta[RS.getRow()-1][2] = MoneyFormat.format(RS.getBigDecimal("Total"));
                                ListaVenta[RS.getRow()-1][3] = RS.getString("Observaciones");
                                ListaVenta[RS.getRow()-1][4] = new SQL_Tienda().EstatusIDF(RS.getString("Estatus"));
                                // Column 5 keeps VentaID as text, which the click handler later
                                // parses with Integer.parseInt.
                                ListaVenta[RS.getRow()-1][5] = RS.getString("VentaID");
                                ListaVenta[RS.getRow()-1][6] = RS.getString("Cuando");
                            }
                            // Only triggers onProgressUpdate; the values themselves are not read
                            // there.
                            publishProgress(Count,0);
                        }
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg =  "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }
    }
}
