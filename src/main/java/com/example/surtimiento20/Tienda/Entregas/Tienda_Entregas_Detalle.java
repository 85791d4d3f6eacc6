/*
 * Shows one store sale's delivery: a summary tab with status, totals and delivery percentage, and
 * a line-item tab listing the sale's lines. From it the user starts a delivery, records delivered
 * quantities per line, and finishes the delivery fully or partially. The company, user, device and
 * sale values come from shared preferences. Every database call runs in a BackgroundWork task
 * whose numeric option picks both the query run off the main thread and the screen update run
 * afterwards. Results travel through the activity's fields (ArticulosList, EstatusID, totals,
 * EntregaResp), which the background step writes and onPostExecute reads. A delivery must be
 * started (option 4, or a loaded status of W or G) before line items can be tapped, and the
 * quantity dialog sets ArticuloID and Cantidad before option 6 or 7 sends them.
 */
package com.example.surtimiento20.Tienda.Entregas;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.util.Objects;

public class Tienda_Entregas_Detalle extends AppCompatActivity {

    //Vistas
    private TabLayout TL_Resumen;
    /**
     * CL_CargaDatos is the loading overlay each BackgroundWork shows in onPreExecute and hides in
     * onPostExecute; the other two are the summary and line-item panels that Oculta_TabItemResumen
     * switches between.
     */
    public ConstraintLayout CL_ResumenR,CL_PartidasR,CL_CargaDatos;
    private RecyclerView rv_ArticulosEntregas;
    private CheckBox cb_Entregado;
    private TextView tv_EstatusID,tv_VentaID;
    private Button btn_Iniciar_Entrega, btn_Terminar_entrega, btn_Salir;

    private TextView TVR_Obs, TVR_Partidas, TVR_SubTotal, TVR_IVA, TVR_Total, TV_Porcentaje;
    private ProgressBar pb_Porcentaje;
    private EditText ET_Obs_Entrega;

    //Mensajes
    private AlertDialog AlmacenaCantidadArticulo;
    /**
     * Helper used here for modal messages and for hiding the soft keyboard.
     */
    private final Elements Element = new Elements();

    //Preferencias
    private SharedPreferences Data_User;

    //Variabel de tipo objeto para llenar info
    private Object[][] ArticulosList;

    //Datos de texto del usuario y de la venta.
    private String User,UserPAss,EMAI,NombreCliente,NombreClienteLibre,EstatusID,VentaObs,VentaObsEntrega,TipoPrecio;

    //Declaramos un valor de tipo entero para almacerar datos númericos
    private int EmpresaID, UserID,VentaID,ClienteID;
    /**
     * EntregaResp holds the Resp code read back by the start, finish, partial-finish and per-line
     * queries. ArticuloID is the line item chosen in the quantity dialog; options 6 and 7 read it
     * from the worker thread.
     */
    private int Partidas,EntregaResp,ArticuloID;

    /**
     * Quantity typed in the quantity dialog; reset to 0.0 each time the dialog opens, set only
     * when Enter passes validation, then sent by option 7.
     */
    private Double Cantidad;
    /**
     * Summary figures loaded by option 3. Porcentaje decides whether the finish button asks for a
     * full or a partial finish, and it changes only when option 3 runs again (on create or when
     * the second tab is selected), not after per-line deliveries.
     */
    private double SubTotalGeneral, IVA, Total,Porcentaje;


    /**
     * True while a delivery is in progress on this screen: set when the start query answers 1 or
     * the loaded status is W or G, cleared when a finish answers 1 or 4. It gates line-item taps
     * and makes Back ask for confirmation.
     */
    private boolean IniciaEntrega;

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

    /**
     * While a delivery is in progress, Back opens a confirmation dialog instead of leaving;
     * otherwise the normal back navigation runs.
     */
    @Override
    public void onBackPressed() {
        if (IniciaEntrega){
            MensajeSalida();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: preferences must be opened before GetInfoUser reads them, and UI
        // must bind the views before Functionality attaches listeners. The closing option-3 task
        // loads the summary, whose status then decides which line-item list is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienda_entregas_detalle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        //Obtenemos las preferencias.
        Data_User =  getSharedPreferences(getString(R.string.Data_User),MODE_PRIVATE);

        //Llenamos las variables  de la clase con los datos obtenidos en las preferencias
        GetInfoUser();

        //Instancia de los controles a trabes del ID.
        UI();

        //Asignamos a los botones las acciones a realizar al presionarlos
        Functionality();

        // VentaID was read from preferences in GetInfoUser and is 0 when the key is missing.
        tv_VentaID.setText(String.format("VentaID: %s", VentaID));

        //Obtiene los datos de la venta y desplagar en pantalla.
        new Tienda_Entregas_Detalle.BackgroundWork(3,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Copies the login and sale data stored in preferences into fields used by every query;
     * missing keys fall back to empty strings and 0, and the user name to "No user", upper-cased
     * to "NO USER".
     */
    private void GetInfoUser(){
        //Asignamos los valores de la SH a las variables.
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI),"");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);

        User = Data_User.getString(getString(R.string.Realm_Login_UserNames),"No user").toUpperCase();
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        VentaID = Data_User.getInt(getString(R.string.VentaIDT),0);

    }

    /**
     * Binds the views by id; it must run before Functionality and before any BackgroundWork, since
     * both use these fields.
     */
    private void UI(){
        TL_Resumen = findViewById(R.id.PV_TL_Resumen);
        CL_ResumenR = findViewById(R.id.PV_CL_R_Detalle);
        CL_PartidasR = findViewById(R.id.PV_CL_R_Partidas);
        CL_CargaDatos = findViewById(R.id.PV_CL_CargaDatos);
        rv_ArticulosEntregas =  findViewById(R.id.PV_RV_ListaVentas);
        cb_Entregado = findViewById(R.id.VT_CB_Entregados);
        tv_EstatusID = findViewById(R.id.PV_TV_EstatusID);
        tv_VentaID = findViewById(R.id.PV_TV_VentaIDLocal);

        btn_Iniciar_Entrega = findViewById(R.id.PV_BTN_IniciaEntrega);
        btn_Terminar_entrega = findViewById(R.id.PV_BTN_ITerminaEntrega);



        TVR_Obs = findViewById(R.id.PV_TV_Observaciones);
        TVR_Partidas = findViewById(R.id.PV_TV_Partidas);
        TVR_SubTotal = findViewById(R.id.PV_TV_SubTotal);
        TVR_IVA = findViewById(R.id.PV_TV_IVA);
        TVR_Total = findViewById(R.id.PV_TV_Total);

        TV_Porcentaje = findViewById(R.id.PV_TV_Porcentaje);
        pb_Porcentaje = findViewById(R.id.PV_PB_Porcentaje);
        ET_Obs_Entrega = findViewById(R.id.PV_TV_ObservacionesEntrega);
    }

    /**
     * Wires the buttons, the checkbox and the tabs; every list reload goes through BackgroundWork
     * option 1 when the checkbox is checked and option 2 otherwise.
     */
    private void Functionality(){

        btn_Iniciar_Entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MensajeIniciaEntrega();
            }
        });

        btn_Terminar_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Porcentaje is the value from the last summary load; e.g. 100 or more opens the
                // full-finish dialog (option 5), while 80 opens the partial-finish dialog that
                // requires observations.
                if (Porcentaje >= 100){
                    MensajeFinalizaEntrega();
                }else {
                    MensajeFinalizaEntregaIncompleta();
                }

            }
        });

        cb_Entregado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Any change of the checkbox, including a setChecked call that changes its state,
                // reloads the list: checked runs option 1 (flag 0 in the query) and unchecked
                // option 2 (flag 1).
                if (b){
                    new Tienda_Entregas_Detalle.BackgroundWork(1,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    new Tienda_Entregas_Detalle.BackgroundWork(2,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        });

        TL_Resumen.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 0 shows the line-item panel and reloads its list; tab 1 shows the summary
                // panel and reloads the summary, which in turn loads a list according to the
                // status.
                switch (tab.getPosition()) {
                    case 0:
                        Oculta_TabItemResumen(CL_PartidasR);

                        if (cb_Entregado.isChecked()){
                            new Tienda_Entregas_Detalle.BackgroundWork(1,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }else {
                            new Tienda_Entregas_Detalle.BackgroundWork(2,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        break;
                    case 1:
                        Oculta_TabItemResumen(CL_ResumenR);
                        new Tienda_Entregas_Detalle.BackgroundWork(3,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // The RecyclerView needs a layout manager before GetPartidasEntregasB sets its adapter.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_ArticulosEntregas.setLayoutManager(mLayoutManager);

    }

    /**
     * Runs on the main thread after option 3 and paints the summary from the fields GetVentaByID_A
     * filled. A null EstatusID means no summary row has been read, including when the network
     * check failed on the first load, so the sale is reported as an error and the screen closes.
     */
    private void GetVentaByID_B(){

        if (EstatusID != null){
            tv_EstatusID.setText(new SQL_Tienda().EstatusIDF(EstatusID));
            TVR_Obs.setText(VentaObs);
            ET_Obs_Entrega.setText(VentaObsEntrega);
            TVR_Partidas.setText(String.valueOf(Partidas));
            TVR_SubTotal.setText(String.valueOf(SubTotalGeneral));
            TVR_IVA.setText(String.valueOf(IVA));
            TVR_Total.setText(String.valueOf(Total));
            TV_Porcentaje.setText(String.valueOf(Porcentaje) + "%");

            // The bar takes the percentage truncated to an int, e.g. 66.7 becomes 66.
            pb_Porcentaje.setProgress((int)Porcentaje);

            // The status picks the button layout and which list to load: W and G resume an
            // in-progress delivery with option 2, E loads option 2 without the finish button, and
            // T loads option 1 and locks the checkbox checked. Any other status only shows the
            // summary.
            switch (EstatusID){
                case "W":
                case "G":
                    btn_Terminar_entrega.setVisibility(View.VISIBLE);
                    IniciaEntrega = true;
                    new Tienda_Entregas_Detalle.BackgroundWork(2,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    btn_Iniciar_Entrega.setVisibility(View.GONE);
                    break;
                case "E":
                    btn_Terminar_entrega.setVisibility(View.GONE);
                    new Tienda_Entregas_Detalle.BackgroundWork(2,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case "T":
                    btn_Iniciar_Entrega.setVisibility(View.GONE);
                    new Tienda_Entregas_Detalle.BackgroundWork(1,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    btn_Terminar_entrega.setVisibility(View.GONE);
                    // If the box was unchecked, this change also fires the checkbox listener,
                    // which starts a second option-1 load.
                    cb_Entregado.setChecked(true);
                    cb_Entregado.setEnabled(false);
                    break;
            }

        }else {
            Element.Message(getString(R.string.MessageError),"Esta venta cuenta con un error. (Folio sin Partidas en zafiro))" +
                    "\n\nInforma el caso al departamento de sistemas. " +
                    "\n\nVentaID: " + VentaID,
                    getDrawable(R.drawable.error));

            finish();
        }



    }

    /**
     * Rebuilds the adapter from ArticulosList after options 1 and 2. A tap passes the row's
     * Object[] (layout built in GetPartidasEntregasA) to the quantity dialog, but only while
     * IniciaEntrega is true.
     */
    private void GetPartidasEntregasB(){
        try {
            rv_ArticulosEntregas.setAdapter(new RVA_Tienda_Entregas_Partidas(ArticulosList,R.layout.tienda_entregas_partidas_detalle, new RVA_Tienda_Entregas_Partidas.RVA_Tienda_Entregas_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] ListaDetalle, int Posittion) {
                    if (IniciaEntrega) {
                        GetArticuloActualizadoDetalle_B(ListaDetalle);
                    }
                }
            }));
        }catch (Exception Error){
            Toast.makeText(this, "Consulta Info Clientes " + Error.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the start query's Resp: 1 switches the screen to an in-progress delivery with status
     * G, 2 only reports that a delivery is already in progress, and any other value, including the
     * reset 0, changes nothing.
     */
    private void IniciaEntrega_B(int EntregaResp){
        switch (EntregaResp){

            case 1:
                Toast.makeText(this, "Entregada iniciada", Toast.LENGTH_SHORT).show();
                btn_Iniciar_Entrega.setVisibility(View.GONE);
                btn_Terminar_entrega.setVisibility(View.VISIBLE);
                EstatusID = "G";
                tv_EstatusID.setText(new SQL_Tienda().EstatusIDF(EstatusID));
                IniciaEntrega = true;
                break;
            case 2:
                Toast.makeText(this, "Se encuentra en proceso de entrega", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shared by the full finish (option 5) and the partial finish (option 8). Resp 1 sets status T
     * and 4 sets status W; both clear IniciaEntrega, so taps are ignored and Back leaves directly.
     * Resp 2 only shows a message, and other values change nothing.
     */
    private void TerminaEntrega_B(int EntregaResp){
        switch (EntregaResp){

            case 1:
                Toast.makeText(this, "Entregada Terminada", Toast.LENGTH_SHORT).show();
                btn_Iniciar_Entrega.setVisibility(View.GONE);
                btn_Terminar_entrega.setVisibility(View.GONE);
                EstatusID = "T";
                tv_EstatusID.setText(new SQL_Tienda().EstatusIDF(EstatusID));
                IniciaEntrega = false;
                break;
            case 4:
                Toast.makeText(this, "Entregada Parcielmente Terminada", Toast.LENGTH_SHORT).show();
                btn_Terminar_entrega.setVisibility(View.GONE);
                EstatusID = "W";
                tv_EstatusID.setText(new SQL_Tienda().EstatusIDF(EstatusID));
                IniciaEntrega = false;
                break;
            case 2:
                Toast.makeText(this, "Se encuentra en proceso de entrega", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Runs after options 6 and 7 and reloads the list with the option matching the checkbox, so
     * the delivered and pending amounts shown come from the server again.
     */
    private void EntregaTodo_B(){
        if (cb_Entregado.isChecked()){
            new Tienda_Entregas_Detalle.BackgroundWork(1,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            new Tienda_Entregas_Detalle.BackgroundWork(2,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


        //El dialogo pudo haberse cerrado ya al aceptar la cantidad
        if (AlmacenaCantidadArticulo != null) {
            // After option 6 the dialog is still open and is closed here; after option 7 the
            // Accept button has already closed it.
            AlmacenaCantidadArticulo.cancel();
            AlmacenaCantidadArticulo.dismiss();
            AlmacenaCantidadArticulo = null;
        }
    }

    /**
     * Hides both panels and then shows the one passed in, so when CL is one of the two, exactly
     * that one stays visible.
     */
    private void Oculta_TabItemResumen(ConstraintLayout CL){
        CL_PartidasR.setVisibility(View.GONE);
        CL_ResumenR.setVisibility(View.GONE);
        CL.setVisibility(View.VISIBLE);
    }

    //Mensajes Diversos----------------------------------------------------------------------------
    private void MensajeIniciaEntrega(){
        // Confirmation before starting; only the positive button runs option 4, and
        // setCancelable(false) means the dialog closes only through its buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.PV_MensajeTituloInicioEntrega)
                .setCancelable(false)
                .setIcon(R.drawable.acomodo_mercancia)
                .setMessage(R.string.PV_MensajeIniciaEntrega)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        //Empieza proceso
                        new Tienda_Entregas_Detalle.BackgroundWork(4,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    private void MensajeFinalizaEntrega(){
        // Full-finish confirmation; the observation text is copied into VentaObsEntrega on accept,
        // before option 5 reads it on the worker thread.
        new AlertDialog.Builder(this)
                .setTitle(R.string.PV_MensajeTituloInicioEntrega)
                .setCancelable(false)
                .setIcon(R.drawable.check)
                .setMessage(R.string.PV_MensajeTerminaEntrega)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        VentaObsEntrega = ET_Obs_Entrega.getText().toString();
                        //Empieza proceso
                        new Tienda_Entregas_Detalle.BackgroundWork(5,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    private void MensajeFinalizaEntregaIncompleta(){
        new AlertDialog.Builder(this)
                .setTitle("Entrega parcial")
                .setCancelable(false)
                .setIcon(R.drawable.paquete_incompleto)
                .setMessage("Estas a punto de terminar una entra de mercancia parcial " +
                        "\n\nEs obligatorio indicar en las observaiciones el motivo.")
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Partial finish requires more than 20 characters of observations: with 20
                        // characters only a toast appears and nothing is sent, with 21 the text is
                        // copied and option 8 runs.
                        if (ET_Obs_Entrega.getText().length() > 20){
                            VentaObsEntrega = ET_Obs_Entrega.getText().toString();
                            //Empieza proceso
                            new Tienda_Entregas_Detalle.BackgroundWork(8,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }else {
                            Toast.makeText(Tienda_Entregas_Detalle.this, "Detalla mas tus observaciones", Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    private void MensajeSalida(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.PV_MensajeTituloSalir)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.PV_MensajeSalida)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Leaving resets the EstatusIDT preference to 0 and sends no finish query.
                        Data_User.edit().putInt(getString(R.string.EstatusIDT),0).apply();
                        finish();
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens the quantity dialog for one line item. The row follows the column layout built in
     * GetPartidasEntregasA (2 article id, 4 description, 5 invoiced, 6 delivered, 7 pending, 8
     * SKU, 9 unit), and the casts rely on those columns holding boxed Integer and Double values.
     * ArticuloID goes into a field because options 6 and 7 read it off the main thread.
     */
    private void GetArticuloActualizadoDetalle_B(Object[] ArticleList){
        double Pendiente = (double) ArticleList[7];
        ArticuloID =  (int) ArticleList[2];

        View v = getLayoutInflater().inflate(R.layout.tienda_ventas_entregas_partida_cantidad, null);
        final AlertDialog.Builder MensajeArticulo;

        MensajeArticulo = new AlertDialog.Builder(this)
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);
        MensajeArticulo.create();
        // The shown dialog is kept in AlmacenaCantidadArticulo so its buttons and EntregaTodo_B
        // can close it later; the field is set to null once it is closed.
        AlmacenaCantidadArticulo = MensajeArticulo.show();
        //Controles dentro de mensaje-----------------------------------------------------------------
        Button Btn_Aceptar = v.findViewById(R.id.PV_BTN_AceptaCantidad);
        Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        Button Btn_AplicaTodo = v.findViewById(R.id.PV_BTN_AplicaTodo);

        TextView tv_SKU = v.findViewById(R.id.tv_pad_SKU);
        TextView tv_Description = v.findViewById(R.id.tv_pad_Descripcion);
        TextView tv_Unidad = v.findViewById(R.id.PV_ET_Unidad);
        TextView tv_Entregas = v.findViewById(R.id.PV_TV_Entregas);

        EditText et_Cantidad =  v.findViewById(R.id.et_FD_Cantidades);

        // Accept starts hidden and is shown only after Enter validates a quantity, so option 7
        // only runs with a Cantidad that passed the checks below.
        Btn_Aceptar.setVisibility(View.GONE);
        // With nothing pending, the input is disabled and both delivery actions are removed, so
        // the dialog only shows the line and can only be cancelled.
        if (Pendiente == 0){
            Btn_Aceptar.setVisibility(View.GONE);
            Btn_AplicaTodo.setVisibility(View.GONE);
            et_Cantidad.setEnabled(false);
        }

        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });

        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try  {
                    new Tienda_Entregas_Detalle.BackgroundWork(7,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    AlmacenaCantidadArticulo.cancel();
                    AlmacenaCantidadArticulo.dismiss();
                    AlmacenaCantidadArticulo = null;
                } catch (Exception ex) {
                    Element.Message(getString(R.string.MessageError), ex.getMessage(), getDrawable(R.drawable.error));
                }
            }
        });

        // Apply-all runs option 6 for ArticuloID without reading the typed quantity; the dialog
        // stays open until EntregaTodo_B closes it after the query.
        Btn_AplicaTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try  {
                    new Tienda_Entregas_Detalle.BackgroundWork(6,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception ex) {
                    Element.Message(getString(R.string.MessageError), ex.getMessage(), getDrawable(R.drawable.error));
                }
            }
        });

        tv_SKU.setText(ArticleList[8].toString());
        tv_Description.setText(ArticleList[4].toString());
        tv_Unidad.setText(ArticleList[9].toString());
        // Shows delivered over invoiced, e.g. 3.0 / 5.0.
        tv_Entregas.setText(ArticleList[6].toString() + " / " + ArticleList[5].toString());
        double  EntregaActual = (double) ArticleList[6];

        Element.hideKeyboard(this);
        // Cantidad is reset so a value from an earlier dialog cannot be sent for this line.
        Cantidad = 0.0;
        et_Cantidad.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press hides Accept again, so an edited value must be confirmed with
                // Enter before it can be sent.
                if(event.getAction() == KeyEvent.ACTION_DOWN){Btn_Aceptar.setVisibility(View.GONE);}

                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    double Cantidadd;
                    Element.hideKeyboard(Tienda_Entregas_Detalle.this);
                    // Only text of 1 to 8 characters is parsed; empty or longer text is cleared. A
                    // zero or negative value is cleared and Cantidad goes back to 0.0.
                    if (et_Cantidad.getText().length() >=1 && et_Cantidad.getText().length() <= 8){
                        try {
                            Cantidad = Double.parseDouble(et_Cantidad.getText().toString());
                            if (Cantidad <=0){
                                et_Cantidad.setText("");
                                Cantidad = 0.0;
                            }else {

                                // Whole numbers pass: 3 gives 3 % 1 = 0.0, and Accept appears if 3
                                // does not exceed Pendiente. A fractional value goes through
                                // fijarNumero; for 2.5 the fraction 0.5 returns 1, so the entry is
                                // rejected with "Cantidad Erronea" and cleared.
                                Cantidadd =Cantidad%1;
                                if(Cantidadd!=0.0){
                                    Cantidadd = fijarNumero(Cantidad%1);
                                }
                                // A quantity above the pending amount is cleared, e.g. 6 with 5
                                // pending, and Accept stays hidden from the key-down step.
                                if (Cantidad <= Pendiente ){

                                    if(Cantidadd==0){
                                        Btn_Aceptar.setVisibility(View.VISIBLE);
                                    }else {
                                        et_Cantidad.setText(String.valueOf(1.0));
                                        Toast.makeText(Tienda_Entregas_Detalle.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                        Btn_Aceptar.setVisibility(View.GONE);
                                        et_Cantidad.setText("");
                                        Cantidad = 0.0;}
                                }else {
                                    et_Cantidad.setText("");
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            // A parse failure, such as the text "1.2.3", clears the field and
                            // shows an error.
                            et_Cantidad.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto),getString(R.string.OffLine_MensajeErrorObtieneDatos,"No fue posible obtener una cantidad valida\n\n" + ex.getMessage()),getDrawable(R.drawable.error_descarga));
                        }
                    }else {et_Cantidad.setText("");}
                    // Returning true consumes the Enter key so the EditText does not also handle
                    // it; other keys return false and are handled normally.
                    return true;
                }return false;
            }
        });
    }

    /**
     * Truncates the value to two decimals with RoundingMode.DOWN and returns 0 only when the
     * result's text is exactly "0.09", otherwise 1. For example 0.5 gives "0.50" and 0.25 gives
     * "0.25", both returning 1; the quantity check accepts a value only when this returns 0 or the
     * fraction is already 0.
     */
    public static double fijarNumero ( double numero){
        double resultado = 1;
        BigDecimal formatNumber = new BigDecimal(numero); //Creas un BigDecimal con tu número para establecer el número de cifras decimales
        formatNumber = formatNumber.setScale(2, RoundingMode.DOWN); //Aqui defines la cantidad de decimales y la forma de redondear

        if (formatNumber.toString().equals("0.09")){
            resultado = 0;
        }

        return resultado;
    }

    /**
     * Runs one numbered operation. doInBackground performs the query for Option (1 and 2 line
     * items with flag 0 or 1, 3 summary, 4 start, 5 finish, 6 deliver all of a line, 7 deliver a
     * quantity, 8 partial finish), and onPostExecute applies the matching _B update on the main
     * thread. Results pass through the activity's fields, not the task's return value; errors from
     * either step collect in Error and ErrorMsg and are shown after the overlay is hidden.
     */
    private class BackgroundWork extends AsyncTask<Void, Integer, Void> {
        /**
         * Set by any failing step; onPostExecute shows ErrorMsg once when it is true.
         */
        private boolean Error;
        private String ErrorMsg;
        private final int Option;
        private final int Permiso;
        private Object[] DetalleArticulo,DetalleResumen;

        private String Articulo,ClienteNombreLibre,Obs,EmailCotiza;
        private boolean ConfirmaVenta,ConfirmaDetalle;
        private Object[] DetalleArticuloGuardado;


        BackgroundWork(int Option, int Permiso) {
            this.Option = Option;
            this.Permiso = Permiso;
        }

        /**
         * Reports whether an active network is connected and throws AssertionError if the
         * connectivity service is unavailable. When it returns false, the _A methods skip their
         * query without setting Error, so the _B step runs with the fields as they were.
         */
        private boolean StatusRed() {
            //Declaramos una variable de tipo ConnectivityManager para acceder al servicio que administra la conectividad de red:
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            boolean IsRed = false;
            if (connectivityManager != null) {
                //Verificamos si hay una conexión activa utilizando el método getActiveNetworkInfo() del objeto connectivityManager:
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    //Comprobamos si esta conectada:
                    if (networkInfo.isConnected()) {
                        //Se tiene acceso a internet.
                        IsRed = true;
                    }
                }
            } else {
                throw new AssertionError();
            }
            return IsRed;
        }

        //Se ejecuta en el hilo principal antes de iniciar el Proceso
        @Override
        protected void onPreExecute() {
            // The loading overlay is shown before every option; onPostExecute hides it.
            CL_CargaDatos.setVisibility(View.VISIBLE);

            switch (this.Option){
                case 1:

                    break;
            }
        }

        //Esta tarea se ejecutara de forma asíncrona y se utilizará para realizar tareas en el hilo de fondo.
        @Override
        protected Void doInBackground(Void... voids) {

            try {
                switch (this.Option){
                    case 1: //Obtiene lista de partidas
                        GetPartidasEntregasA(false);
                        break;
                    case 2: //Obtiene lista de partidas
                        GetPartidasEntregasA(true);
                        break;
                    case 3: //Obtiene detalle de entrega para el tab Resumen
                        GetVentaByID_A();
                        break;
                    case 4: //Inicia entrega
                        // Options 4, 5 and 8 reset EntregaResp to 0 before querying, so a query
                        // that returns no row leaves 0 and the _B handler takes no branch instead
                        // of applying an earlier code.
                        EntregaResp = 0;
                        IniciaEntrega_A();
                        break;
                    case 5: //Termina Entrega
                        EntregaResp = 0;
                        TerminaEntrega_A();
                        break;
                    case 6: //Todo el articulo
                        EntregaTodo_A();
                        break;
                    case 7: //Partida
                        EntregaPartida_A();
                        break;
                    case 8: //Termina entrega parcial
                        EntregaResp = 0;
                        TerminaEntregaParcial_A();
                        break;

                }
            }catch (Exception Error){
                // Exceptions escaping the _A methods are recorded here instead of ending the
                // worker step unreported.
                this.Error = true;
                this.ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }

            return null;
        }

        //Se ejecuta en el hilo principal después de terminar el trabajo en segundo plano.
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Options 6 and 7 share EntregaTodo_B, and 5 and 8 share TerminaEntrega_B, because
                // each pair ends with the same screen update.
                switch (this.Option){
                    case 1:
                    case 2:
                        GetPartidasEntregasB();
                        break;
                    case 3:
                        GetVentaByID_B();
                        break;
                    case 4:
                        IniciaEntrega_B(EntregaResp);
                        break;
                    case 5: //Termina Entrega
                        TerminaEntrega_B(EntregaResp);;
                        break;

                    case 6:
                        EntregaTodo_B();
                        break;
                    case 7:
                        EntregaTodo_B();
                        break;
                    case 8: //Termina Entrega
                        TerminaEntrega_B(EntregaResp);
                        break;
                }
            }catch (Exception Error){
                this.Error = true;
                this.ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }
            // The overlay is hidden even when an update failed, and any error from either step is
            // shown afterwards.
            CL_CargaDatos.setVisibility(View.GONE);

            if(this.Error){
                Element.Message(getString(R.string.MessageError),ErrorMsg, getDrawable(R.drawable.error));
            }

        }

        //Esta tarea se ejecutara de forma asíncrona y se utilizará para para mostrar notificaciones visuales sobre el estado de la tarea.
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        //Esta tarea se ejecutará cuando se cancele la ejecución de la tarea asíncrona.
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Loads the sale's line items with the flag 1 when Entregado is true and 0 otherwise.
         * Res[1] is read only to count rows and size the array, and Res[2] fills it; 3 rows give a
         * 3 by 10 array filled at indices 0 to 2, since getRow is 1-based. ArticulosList is
         * replaced only when the query ran and the count cursor is not null.
         */
        private void GetPartidasEntregasA(boolean Entregado){
            if (StatusRed()) {
                int Count =0;
                try
                {
                    Object[] Res = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_ObtieneEntregasPartidas, EmpresaID, VentaID, (Entregado ? 1 :0))).Regresa();
                    if (Res == null) {
                        throw new AssertionError();
                    }
                    boolean Ejecuta = (boolean) Res[0];
                        if (Ejecuta) {
                            ResultSet RSL = (ResultSet) Res[1];
                            ResultSet RS = (ResultSet) Res[2];

                            if (RSL != null) {

                                while (RSL.next()){
                                    Count++;
                                }

                                Object[][] Lista = new Object[Count][10];

                                while (RS.next()) {

                                    // Columns: 0 sale, 1 movement, 2 article id, 3 display text, 4
                                    // description, 5 invoiced, 6 delivered, 7 pending, 8 plain
                                    // SKU, 9 unit.
                                    Lista[RS.getRow() -1][0] = RS.getInt("VentaID");
                                    Lista[RS.getRow() -1][1] = RS.getInt("MovimientoID");
                                    Lista[RS.getRow() -1][2] = RS.getInt("MVDArticulo");
                                    // The display text gets one of two prefixes chosen by the
                                    // Folio flag, while index 8 keeps the bare SKU for the
                                    // quantity dialog.
                                    Lista[RS.getRow() -1][3] =(RS.getBoolean("Folio")?"\uD83D\uDFE2   ":"\uD83D\uDD34   ") + RS.getString("SKU");
                                    Lista[RS.getRow() -1][4] = RS.getString("Descripcion");
                                    Lista[RS.getRow() -1][5] = RS.getDouble("Facturado");
                                    Lista[RS.getRow() -1][6] = RS.getDouble("Entregado");
                                    Lista[RS.getRow() -1][7] = RS.getDouble("Pendiente");
                                    Lista[RS.getRow() -1][8] = RS.getString("SKU");
                                    Lista[RS.getRow() -1][9] = RS.getString("Unidad");
                                }
                                ArticulosList = Lista;
                            }}
                }
                catch (Exception Error)
                {
                    this.Error = true;
                    this.ErrorMsg = "Obtiene Partidas Detalle " + Error.getMessage();
                }
            }
        }

        /**
         * Reads the sale summary into the activity's fields. With several rows the last one wins;
         * with none, or a false Res[0], the fields keep their values, so EstatusID stays null on a
         * first load and GetVentaByID_B closes the screen.
         */
        private void GetVentaByID_A(){
            if (StatusRed()) {

                try
                {
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_ObtieneEntregasVentaDetalle,EmpresaID,VentaID)).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EstatusID = RS.getString("Estatus");
                            NombreCliente = RS.getString("Nombres");
                            NombreClienteLibre = RS.getString("NombreCliente");
                            VentaObs = RS.getString("Observaciones");
                            VentaObsEntrega = RS.getString("ObservacionesEntrega");
                            SubTotalGeneral = RS.getDouble("SubTotal");
                            IVA = RS.getDouble("IVA");
                            Total = RS.getDouble("Total");
                            Partidas = RS.getInt("Partidas");
                            Porcentaje = RS.getDouble("Porcentaje");
                        }
                    }
                }
                catch (Exception Error)
                {
                    this.Error = true;
                    this.ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }

            }
        }

        /**
         * Sends the start request with the company, sale, user and device values from preferences
         * and keeps the last Resp read for IniciaEntrega_B.
         */
        private void IniciaEntrega_A(){
            if (StatusRed()) {

                try
                {
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext()
                            ,getString(R.string.Control_Ventas_IniciaEntrega,EmpresaID,VentaID,UserID,EMAI)
                    ).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EntregaResp = RS.getInt("Resp");
                        }
                    }
                }
                catch (Exception ex)
                {
                    ConfirmaVenta = false;
                    this.Error = true;
                    this.ErrorMsg = "Inicia la entrega " + ex.getMessage();
                }

            }
        }

        /**
         * Sends the full-finish request with the observations captured when the dialog was
         * accepted; the stored Resp goes to TerminaEntrega_B, where 1 marks the sale finished.
         */
        private void TerminaEntrega_A(){
            if (StatusRed()) {

                try
                {
                    //Las comillas simples de las observaciones se escapan para la consulta
                    String ObsEntrega = VentaObsEntrega == null ? null : VentaObsEntrega.replace("'", "''");
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext()
                            ,getString(R.string.Control_Ventas_TerminaEntrega,EmpresaID,VentaID,UserID,EMAI,ObsEntrega)).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EntregaResp = RS.getInt("Resp");
                        }
                    }
                }
                catch (Exception ex)
                {
                    ConfirmaVenta = false;
                    this.Error = true;
                    this.ErrorMsg = "Inicia la entrega " + ex.getMessage();
                }

            }
        }

        /**
         * Same steps as TerminaEntrega_A but with the partial-finish query; in TerminaEntrega_B,
         * Resp 4 sets status W.
         */
        private void TerminaEntregaParcial_A(){
            if (StatusRed()) {

                try
                {
                    //Las comillas simples de las observaciones se escapan para la consulta
                    String ObsEntrega = VentaObsEntrega == null ? null : VentaObsEntrega.replace("'", "''");
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext()
                            ,getString(R.string.Control_Ventas_TerminaEntregaParcial,EmpresaID,VentaID,UserID,EMAI,ObsEntrega)).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EntregaResp = RS.getInt("Resp");
                        }
                    }
                }
                catch (Exception ex)
                {
                    ConfirmaVenta = false;
                    this.Error = true;
                    this.ErrorMsg = "Inicia la entrega " + ex.getMessage();
                }

            }
        }

        /**
         * Sends the apply-all request for ArticuloID, set by the last quantity dialog;
         * EntregaTodo_B does not read the Resp stored here.
         */
        private void EntregaTodo_A(){
            if (StatusRed()) {

                try
                {
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext()
                            ,getString(R.string.Control_Ventas_EntregaTodo,EmpresaID,VentaID,ArticuloID,UserID,EMAI)
                    ).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EntregaResp = RS.getInt("Resp");
                        }
                    }
                }
                catch (Exception ex)
                {
                    ConfirmaVenta = false;
                    this.Error = true;
                    this.ErrorMsg = "Inicia la entrega " + ex.getMessage();
                }

            }
        }

        /**
         * Sends Cantidad for ArticuloID; the quantity dialog sets both on the main thread before
         * option 7 starts, and Cantidad, a boxed Double, is formatted into the query text as it
         * is.
         */
        private void EntregaPartida_A(){
            if (StatusRed()) {

                try
                {
                    Object[] Res = new SQL_Tienda(EmpresaID,getApplicationContext()
                            ,getString(R.string.Control_Ventas_EntregaPartida,EmpresaID,VentaID,ArticuloID,Cantidad,UserID,EMAI)
                    ).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()){
                            EntregaResp = RS.getInt("Resp");
                        }
                    }
                }
                catch (Exception ex)
                {
                    ConfirmaVenta = false;
                    this.Error = true;
                    this.ErrorMsg = "Inicia la entrega " + ex.getMessage();
                }

            }
        }
    }
}
