/*
 * Refreshes the device's Realm tables from a server, one screen row per data section, fifteen
 * sections in all. Each row has its own progress bar, status text, result image, re-download
 * button and row layout. onCreate binds the views, reads the company and user IDs, redraws today's
 * state from the sp_Pedidos preferences file and wires the buttons. The main update button first
 * checks the network and that a local order and a local visit exist, then starts a
 * BackgroundWorker with step 0; each row's button starts one with that row's step from 1 to 15.
 * The worker runs the section downloads in order on a pool thread and reports each row's progress,
 * success or error to the UI thread through publishProgress code pairs. State is shared through
 * the sp_Pedidos file, which keeps one success flag per section plus the last run date, the
 * confirmed date and an overall confirmed flag, and through the activity's Boolean result fields,
 * which onPostExecute reads.
 */
package com.example.surtimiento20.OffLine.ui.Update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Almacenes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Existencias;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Facturas;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PBO;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopCliente;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopPrincipales;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopRegion;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Vendedor;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price;
import com.example.surtimiento20.SQL.SQL_OffLine_Update;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Everything here runs on the UI thread except BackgroundWorker.doInBackground and the Get methods
 * it calls. The view fields are bound once in UI, then touched by the click handlers and by the
 * worker's UI-thread callbacks, onProgressUpdate and onPostExecute. Every section except the
 * permissions one deletes its local table and refills it from the server's rows.
 */
public class offline_Update extends AppCompatActivity
{
    /**
     * User-data preferences file opened in UI and read only by GetInfoUser. The per-day section
     * flags live in a different file, the one named by sp_Pedidos, which the code reopens by name
     * at each use instead of keeping a field for it.
     */
    private SharedPreferences preferences;
    
    //Controles
    private ProgressBar pb_General,
            pb_Precio,
            pb_PreciosArticulos,
            pb_Almacenes,
            pb_Vendedores,
            pb_Clientes,
            pb_Articulos,
            pb_Promociones,
            pb_Facturas,
            pb_Existencias,
            pb_Itinerarios,
            pb_Permisos,
            pb_TopCliente,
            pb_TopRegion,
            pb_TopPrincipales,
            pb_PBO;
    /**
     * Result images, one per section. Correct gives them the tick background and the worker's
     * Error method gives them the error background. ActualizaIndependiente hides the image of the
     * row being re-run so that its "0%" text shows in its place.
     */
    private ImageView iv_Precios,
            iv_PreciosArticulos,
            iv_Facturas,
            iv_Almacenes,
            iv_Vendedores,
            iv_Clientes,
            iv_Articulos,
            iv_Promociones,
            iv_Existencias,
            iv_Itinerarios,
            iv_Permisos,
            iv_TopCliente,
            iv_TopRegion,
            iv_TopPrincipales,
                    iv_PBO;
    /**
     * btn_Updates starts the full run, and btn_Aceptar and btn_Salir both just finish the
     * activity. The other fifteen each re-run a single section. ActualizaIndependiente hides those
     * fifteen and btn_Salir while a run is going.
     */
    private Button btn_Updates,
            btn_Aceptar,
            btn_Salir,
            btn_Articulos,
            btn_Facturas,
            btn_Existencias,
            btn_Clientes,
            btn_Vendedores,
            btn_Permisos,
            btn_Itinerarios,
            btn_TiposPrecios,
            btn_Precios,
            btn_Promociones,
            btn_Almacenes,
            btn_TopRegion,
            btn_TopCliente,
            btn_TopPrincipales,
            btn_PBO;
    /**
     * Per-section status texts. They show "0%" when a row is reset, the offline_t_Datos text while
     * its server query runs, and the exception message on failure; Correct hides them on success.
     * tv_Fecha is not a section text: it shows the title that Views builds from the confirmed
     * date.
     */
    private TextView tv_CantidadPrecios,
            tv_CantidadPreciosArticulos,
            tv_CantidadAlmacenes,
            tv_CantidadVendedores,
            tv_CantidadExistencias,
            tv_CantidadClientes,
            tv_cantidadArticulos,
            tv_CantidadesPromociones,
            tv_CantidadFacturas,
            tv_Itinerarios,
            tv_Permisos,
            tv_cantidad_TopRegion,
            tv_cantidad_TopCliente,
            tv_cantidad_TopPrincipales,
            tv_Fecha,
            tv_cantidad_PBO;
    /**
     * Row containers that animar fades out and removes whenever a section reports success during a
     * run. This includes a section that is skipped because its flag was already set today, so
     * finished rows drop off the list as the run goes on.
     */
    private ConstraintLayout cl_Articulos,
            cl_tPrecios,
            cl_Precios,
            cl_Promociones,
            cl_Almacenes,
            cl_Existencias,
            cl_Facturas,
            cl_Clientes,
            cl_Vendedores,
            cl_Itinerarios,
            cl_Permisos,
            cl_TopCliente,
            cl_TopRegion,
            cl_TopPrincipales,
            cl_PBO;
    
    //Variables globales
    private int EmpresaID, UsuarioIDN;
    /**
     * Per-section results of the last run, written on the worker thread and read in onPostExecute.
     * Each Get method sets its own field to false before trying and to true only on success. They
     * start as null, and a single-section run assigns only one of them, so code that reads them
     * outside a full run must not unbox the others.
     */
    private Boolean TArticulos, TTPrecios, TPrecios, TPromociones, TAlmacenes, TExistencias, TFacturas, TClientes, TVendedores, TPermisos, TItinerario, TTopCliente, TTopRegion, TTopPrincipales, TPBO;
    
    
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//Full Screen
        setContentView(R.layout.offline_pedido_actualiza_bd);
        // With the orientation fixed to portrait, turning the device does not recreate the
        // activity, so a running worker keeps updating the same views.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requireNonNull throws a NullPointerException here if the theme gives the activity no
        // action bar, which stops onCreate.
        Objects.requireNonNull(this.getSupportActionBar()).hide();//Ocultar barra de titulo
    
    
        // The order matters. UI binds every field that the later calls use, and Views needs the
        // bound rows and buttons to redraw today's state. GetInfoUser fills EmpresaID and
        // UsuarioIDN before any click can start a query, and the last two calls attach the click
        // listeners.
        UI();
        Views();
        GetInfoUser();
        UI_asignation();
        ActualizacionIndependiente();
    }
    
    /**
     * Left empty, so the back key does nothing. The screen closes only through btn_Aceptar,
     * btn_Salir, a dialog's Cancelar button, the end of a single-section run, or the Reiniciar
     * button after a local order or visit is created.
     */
    @Override
    public void onBackPressed ()
    {
    }
    
    
    
    /*
    * Asignación de recursos.
    * */
    private void UI ()
    {
        // Must run before GetInfoUser, which reads the company and user IDs from this file.
        preferences = this.getSharedPreferences(this.getString(R.string.Data_User), Context.MODE_PRIVATE);
        btn_Updates = findViewById(R.id.ou_btn_update);
        btn_Aceptar = findViewById(R.id.ou_btn_Aceptar);
    
        // tv_CantidadPrecios belongs to the price-types row (step 2) and
        // tv_CantidadPreciosArticulos to the article-prices row (step 3). The same split holds for
        // the progress bars, images and layouts below.
        tv_CantidadPrecios = findViewById(R.id.OU_tv_CantidadPrecios);
        tv_CantidadPreciosArticulos = findViewById(R.id.OU_tv_CantidadPrecios_articulos);
        tv_CantidadAlmacenes = findViewById(R.id.OU_tv_CantidadAlmacenes);
        tv_CantidadVendedores = findViewById(R.id.OU_tv_CantidadVendedores);
        tv_CantidadClientes = findViewById(R.id.OU_tv_CantidadClientes);
        tv_cantidadArticulos = findViewById(R.id.OU_tv_CantidadArticulos);
        tv_CantidadesPromociones = findViewById(R.id.OU_tv_CantidadPromociones);
        tv_CantidadExistencias = findViewById(R.id.OU_tv_CantidadExistencias);
        tv_CantidadFacturas = findViewById(R.id.OU_tv_CantidadFacturas);
        tv_cantidad_PBO = findViewById(R.id.OU_tv_Cantidad_PBO);
        tv_Fecha = findViewById(R.id.OU_TV_Fecha);
        tv_Permisos = findViewById(R.id.OU_tv_CantidadPermisos);
        tv_Itinerarios = findViewById(R.id.OU_tv_CantidadItinerario);
        tv_cantidad_TopCliente = findViewById(R.id.OU_tv_Cantidad_TopCliente);
        tv_cantidad_TopRegion = findViewById(R.id.OU_tv_Cantidad_TopRegion);
        tv_cantidad_TopPrincipales = findViewById(R.id.OU_tv_Cantidad_TopPrincipal);
    
    
        pb_General = findViewById(R.id.ou_pb_General);
        // pb_Precio is the price-types bar and pb_PreciosArticulos the article-prices bar,
        // matching steps 2 and 3.
        pb_Precio = findViewById(R.id.ou_pb_ProgresPrecios);
        pb_PreciosArticulos = findViewById(R.id.ou_pb_ProgresPrecios_articulos);
        pb_Almacenes = findViewById(R.id.ou_pb_ProgresAlmacenes);
        pb_Vendedores = findViewById(R.id.ou_pb_ProgresVendedores);
        pb_Clientes = findViewById(R.id.ou_pb_ProgresClientes);
        pb_Articulos = findViewById(R.id.ou_pb_ProgresArticulos);
        pb_Promociones = findViewById(R.id.ou_pb_ProgresPromociones);
        pb_Facturas = findViewById(R.id.ou_pb_ProgresFacturas);
        pb_Existencias = findViewById(R.id.ou_pb_ProgresExistencias);
        pb_Permisos = findViewById(R.id.ou_pb_ProgresPermisos);
        pb_Itinerarios = findViewById(R.id.ou_pb_ProgresItinerario);
        pb_TopCliente = findViewById(R.id.ou_pb_Progres_TopCliente);
        pb_TopRegion = findViewById(R.id.ou_pb_Progres_TopRegion);
        pb_TopPrincipales = findViewById(R.id.ou_pb_Progres_TopPrincipales);
        pb_PBO = findViewById(R.id.ou_pb_Progres_PBO);
    
        iv_Precios = findViewById(R.id.ou_iv_Tipo_precios);
        // iv_Precios takes the price-types image id and iv_PreciosArticulos the article-prices
        // image id, matching the rows that steps 2 and 3 update.
        iv_PreciosArticulos = findViewById(R.id.ou_iv_precios);
        iv_Almacenes = findViewById(R.id.ou_iv_Tipo_Almacenes);
        iv_Vendedores = findViewById(R.id.ou_iv_Tipo_Vendedores);
        iv_Clientes = findViewById(R.id.ou_iv_Tipo_Clientes);
        iv_Articulos = findViewById(R.id.ou_iv_Articulos);
        iv_Promociones = findViewById(R.id.ou_iv_Tipo_Promociones);
        iv_Existencias = findViewById(R.id.ou_iv_Tipo_Existencias);
        iv_Facturas = findViewById(R.id.ou_iv_Tipo_Facturas);
        iv_Permisos = findViewById(R.id.ou_iv_Permisos);
        iv_Itinerarios = findViewById(R.id.ou_iv_Itinerario);
        iv_TopCliente = findViewById(R.id.ou_iv_TopCliente);
        iv_TopRegion = findViewById(R.id.ou_iv_TopCRegion);
        iv_TopPrincipales = findViewById(R.id.ou_iv_TopPrincipales);
        iv_PBO = findViewById(R.id.ou_iv_PBO);
    
        // btn_Salir is bound here with the section buttons, but its listener is set in
        // UI_asignation next to btn_Aceptar; both only finish the activity.
        btn_Salir = findViewById(R.id.OU_btn_Salir);
        btn_Articulos = findViewById(R.id.OU_btn_Articulos);
        btn_TiposPrecios = findViewById(R.id.OU_btn_TPrecios);
        btn_Precios = findViewById(R.id.OU_btn_Precios);
        btn_Promociones = findViewById(R.id.OU_btn_Promociones);
        btn_Almacenes = findViewById(R.id.OU_btn_Almacenes);
        btn_Existencias = findViewById(R.id.OU_btn_Existencias);
        btn_Facturas = findViewById(R.id.OU_btn_Facturas);
        btn_Clientes = findViewById(R.id.OU_btn_Cliente);
        btn_Vendedores = findViewById(R.id.OU_btn_Vendedores);
        btn_Permisos = findViewById(R.id.OU_btn_Permisos);
        btn_Itinerarios = findViewById(R.id.OU_btn_Itinerario);
        btn_TopCliente = findViewById(R.id.OU_btn_TopCliente);
        btn_TopRegion = findViewById(R.id.OU_btn_TopRegion);
        btn_TopPrincipales = findViewById(R.id.OU_btn_TopPrincipales);
        btn_PBO = findViewById(R.id.OU_btn_PBO);
    
        // cl_tPrecios is the price-types row and cl_Precios the article-prices row.
        // onProgressUpdate fades the first on step 2 success and the second on step 3 success.
        cl_Articulos= findViewById(R.id.CL_Articulos);
        cl_tPrecios = findViewById(R.id.CL_Tipos_Precios);
        cl_Precios = findViewById(R.id.CL_Precios);
        cl_Promociones = findViewById(R.id.CL_Promociones);
        cl_Almacenes = findViewById(R.id.CL_Almacenes);
        cl_Existencias = findViewById(R.id.ou_cl_Existencias);
        cl_Facturas = findViewById(R.id.OU_cl_Facturas);
        cl_Clientes = findViewById(R.id.OU_cl_Clientes);
        cl_Vendedores = findViewById(R.id.OU_CL_Vendedores);
        cl_Permisos = findViewById(R.id.OU_CL_Permisos);
        cl_Itinerarios = findViewById(R.id.OU_CL_Itinerario);
        cl_TopCliente = findViewById(R.id.OU_CL_TopCliente);
        cl_TopRegion = findViewById(R.id.OU_CL_TopRegion);
        cl_TopPrincipales = findViewById(R.id.OU_CL_TopPrincipales);
        cl_PBO = findViewById(R.id.OU_CL_PBO);
    }
    
    /*
    * Obtener informacion de los permisos de usuario.
    * */
    private void GetInfoUser ()
    {
        // getInt returns the default 0 when the key is absent, so an unset company or user ID
        // reaches every server query formatted with it as 0.
        EmpresaID = preferences.getInt(this.getString(R.string.EmpresaID), 0);
        UsuarioIDN = preferences.getInt(this.getString(R.string.Realm_Login_UserIDN), 0);
    }
    
    
    /*
    * Creacion inicial de pedido y visita
    * */
    private boolean VerficaPedidosLocal ()
    {
        // verifica starts true, and only the empty-table branch sets it false. A single existing
        // order is therefore enough to let the update click go on. An empty table always yields
        // false on that click, whether or not a first order gets created below.
        boolean verifica = true;
        try
        {
            // Default Realm instance on the UI thread. The query below loads every local order
            // only to test whether there are any.
            Realm realm = Realm.getDefaultInstance();//Cargar base de datos
            RealmQuery<Realm_PO_PedidosLocal> pedidos = realm.where(Realm_PO_PedidosLocal.class);//Objeto con todos la información de la clase buscada
            RealmResults<Realm_PO_PedidosLocal> results = pedidos.findAll();//Listado de la infomacion
            
            if (results.size() == 0)
            {
                verifica = false;
                try
                {
    
                    // ConsultSample returns an array whose first entry is a Boolean success flag
                    // and whose second is a ResultSet. The query text is the
                    // OffLine_BD_RecuperaPedidoID resource formatted with the company and user
                    // IDs.
                    Object[] Result = new SQL_OffLine_Update(EmpresaID, this.getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaPedidoID, EmpresaID, UsuarioIDN)).ConsultSample();
                    if ((Boolean) Result[0])
                    {
                        ResultSet RSL = (ResultSet) Result[1];
                        if (RSL != null)
                        {
                            // Only the first row is read. Its NuevoID column becomes the order's
                            // ID in EditPedido. With no row, nothing is created and the method
                            // still returns false.
                            if (RSL.next())
                            {
                                // A fresh instance is taken for the write. The placeholder order
                                // is committed and that instance closed before getPedidoID and
                                // EditPedido open their own instances, which must see the
                                // committed row.
                                realm = Realm.getDefaultInstance();
                                //Abrir transacción
                                realm.beginTransaction();
                                String Nota = "Prueba Creacion de pedido";
                                String Almacen = "xxxxx";
                                String Serie = "xxxxx";
            
                                // Builds the placeholder with the current time as its date and a
                                // local ID of 0. The literal note, warehouse and series values are
                                // stored as they stand.
                                realm.copyToRealm(new Realm_PO_PedidosLocal
                                        (
                                                EmpresaID,//CLaveEmpresa
                                                0,               //PedidoLocalID
                                                Calendar.getInstance().getTime(),//Fecha
                                                1,//EstatusID
                                                1,//TipoPago
                                                1,//Nivel de precio
                                                null,//UUID
                                                null,//Hora compromiso
                                                null,//FechaCompromiso
                                                null,//FechaGuardado
                                                Nota,//Nota
                                                false,//Global
                                                Almacen,
                                                Serie,
                                                false,//GlobalPedidos
                                                0//DIA DE VISITA
                                        ));
            
                                //cerrar transacción.
                                realm.commitTransaction();
                                realm.close();//Cerrar conexion con la base de datos
            
                                // getPedidoID runs first to find the newest matching order, then
                                // EditPedido gives that order status 10 and the server's NuevoID.
                                // If no order matches, getPedidoID returns 0 and EditPedido is
                                // asked to find ID 0.
                                EditPedido(getPedidoID(), RSL.getInt("NuevoID"));
                                // A non-cancelable dialog whose only button calls finishAffinity,
                                // which finishes this activity and the ones below it in the same
                                // task.
                                new AlertDialog.Builder(this)
                                        .setMessage(getString(R.string.OffLine_MensajeSalidaActualiza))
                                        .setTitle(this.getString(R.string.OffLine_TituloSalidaActualiza))
                                        .setCancelable(false)
                                        .setIcon(getDrawable(R.drawable.info_a))
                                        .setPositiveButton("Reiniciar", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick (DialogInterface dialog, int id)
                                            {
                                                offline_Update.this.finishAffinity();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                    }
                } catch (Exception Error)
                {
                    // Shows the exception text. If the failure came inside the write transaction,
                    // that transaction is committed rather than cancelled, so whatever was written
                    // stays.
                    Toast.makeText(this, Error.getMessage(), Toast.LENGTH_LONG).show();
                    if (realm.isInTransaction())
                    {
                        realm.commitTransaction();
                        realm.close();
                    }
                }
            }
            realm.close();
        } catch (Exception ex)
        {
            // Errors from opening or querying the local database land here, and verifica keeps
            // whatever value it had when the error happened.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return verifica;
    }
    
    private int getPedidoID ()
    {
        // Stays 0 when no order matches, and callers pass that 0 on as the ID to edit.
        int PedidoID = 0;
        Realm realm = Realm.getDefaultInstance();//Cargar base de datos
        // refresh moves this instance to the newest committed version, so the order that
        // VerficaPedidosLocal committed from another instance is visible.
        realm.refresh();
    
        // Takes the single newest order whose two fields, named by the OffLine_RealmVendedorID and
        // OffLine_RealmClienteID resources, both equal 1. Newest means the highest value of the
        // field named by Offline_RealmID, since the sort is descending and the limit is 1.
        RealmResults<Realm_PO_PedidosLocal> Orders = realm.where(Realm_PO_PedidosLocal.class)
                .equalTo(getString(R.string.OffLine_RealmVendedorID), 1)
                .equalTo(getString(R.string.OffLine_RealmClienteID), 1)
                .sort(getString(R.string.Offline_RealmID), Sort.DESCENDING)
                .limit(1)
                .findAll();
    
        
        // The size check guards the get(0); requireNonNull only turns a null element into an
        // exception.
        if (Orders.size() > 0){PedidoID = Objects.requireNonNull(Orders.get(0)).getPedidoID();}
    
        realm.close();
        return PedidoID;
    }
    
    private void EditPedido(int PedidoID, int local)
    {
        Realm realm = Realm.getDefaultInstance();
    
        realm.beginTransaction();
        // Precondition: an order whose field named by the SharedPreferenceID resource equals
        // PedidoID must exist. findFirst returns null when none matches, and the setters below
        // would then throw inside the open transaction.
        Realm_PO_PedidosLocal pedidos = realm.where(Realm_PO_PedidosLocal.class).equalTo(this.getString(R.string.SharedPreferenceID), PedidoID).findFirst();
    
        
        // Inside the transaction the found object is managed, so each setter writes straight to
        // the database. The insertOrUpdate after them stores the same object again before the
        // commit.
        pedidos.setEstatusID(10);
        pedidos.setID(local);
        pedidos.setTotal(0.00);
        // FechaGuardado becomes the current time, and the total is zeroed.
        pedidos.setFechaGuardado(Calendar.getInstance().getTime());
    
    
        realm.insertOrUpdate(pedidos);//actualizar los datos de la base de datos
        realm.commitTransaction();
        realm.close();
    }
    
    private boolean VerficaVisitaLocal ()
    {
        // Same contract as VerficaPedidosLocal, for visits. Any existing local visit gives true;
        // an empty table gives false, and the first visit is created and registered when the
        // server returns a new ID.
        boolean verifica = true;
        try
        {
            Realm realm = Realm.getDefaultInstance();//Cargar base de datos
            RealmQuery<Realm_PO_Visita> Visita = realm.where(Realm_PO_Visita.class);//Objeto con todos la información de la clase buscada
            RealmResults<Realm_PO_Visita> results = Visita.findAll();//Listado de la infomacion
    
            if (results.size() == 0)
            {
                verifica = false;
                try
                {
                    // Query text is OffLine_BD_RecuperaVisitaID formatted with the company and
                    // user IDs. The success flag and the ResultSet come back in the array as for
                    // orders.
                    Object[] Result = new SQL_OffLine_Update(EmpresaID, this.getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaVisitaID, EmpresaID, UsuarioIDN)).ConsultSample();
                    if ((Boolean) Result[0])
                    {
                        ResultSet RSL = (ResultSet) Result[1];
                        if (RSL != null)
                        {
                            if (RSL.next())
                            {
                                realm = Realm.getDefaultInstance();
                                //Abrir transacción
                                realm.beginTransaction();
        
                                // Placeholder visit with the current time as its start date and
                                // status 1. The other literals are stored as they stand.
                                realm.copyToRealm(new Realm_PO_Visita
                                        (
                                                EmpresaID,
                                                1,
                                                Calendar.getInstance().getTime(),//Fecha inicial
                                                1,//EstatusID
                                                "Prueba de visita",//Nota
                                                null,
                                                "", //Uuid
                                                ""
                                        ));
                            
                                //cerrar transacción.
                                realm.commitTransaction();
                                realm.close();//Cerrar conexion con la base de datos
        
                                // As with orders, getVisitaD finds the newest matching visit.
                                // EditVisita then gives it status 4, the server's NuevoID and an
                                // end time of now.
                                EditVisita(getVisitaD(), RSL.getInt("NuevoID"));
                                
                                // Same restart dialog as for orders. Because the update button
                                // joins the two checks with &&, this branch is reached only when
                                // the order check returned true, that is, when local orders
                                // already exist.
                                new AlertDialog.Builder(this)
                                        .setMessage(getString(R.string.OffLine_MensajeSalidaActualiza))
                                        .setTitle(this.getString(R.string.OffLine_TituloSalidaActualiza))
                                        .setCancelable(false)
                                        .setIcon(getDrawable(R.drawable.info_a))
                                        .setPositiveButton("Reiniciar", new DialogInterface.OnClickListener()
                                        {
                                            public void onClick (DialogInterface dialog, int id)
                                            {
                                                offline_Update.this.finishAffinity();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                    }
                } catch (Exception Error)
                {
                    Toast.makeText(this, Error.getMessage(), Toast.LENGTH_LONG).show();
                    if (realm.isInTransaction())
                    {
                        realm.commitTransaction();
                        realm.close();
                    }
                }
            }
            realm.close();
        } catch (Exception ex)
        {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        return verifica;
    }
    
    private int getVisitaD ()
    {
        // Returns the ID of the newest visit whose field named by OffLine_RealmClienteID equals 1,
        // or 0 when there is none.
        int Visita = 0;
        Realm realm = Realm.getDefaultInstance();//Cargar base de datos
        // refresh makes the visit just committed from another instance visible to this one.
        realm.refresh();
    
        RealmResults<Realm_PO_Visita> Orders = realm.where(Realm_PO_Visita.class)
                .equalTo(getString(R.string.OffLine_RealmClienteID), 1)
                .sort(getString(R.string.Offline_RealmID), Sort.DESCENDING)
                .limit(1)
                .findAll();
    
    
        if (Orders.size() > 0){Visita = Objects.requireNonNull(Orders.get(0)).getID();}
    
        realm.close();
        return Visita;
    }
    
    private void EditVisita(int VisitaID, int local)
    {
        Realm realm = Realm.getDefaultInstance();
    
        realm.beginTransaction();
        // Same precondition as EditPedido: findFirst returns null when no visit has the given ID,
        // and the setters below would then throw inside the transaction.
        Realm_PO_Visita Visita = realm.where(Realm_PO_Visita.class).equalTo(this.getString(R.string.SharedPreferenceID), VisitaID).findFirst();
    
        // Sets status 4, swaps the local ID for the server's one and stamps FechaFin with the
        // current time.
        Visita.setEstatusID(4);
        Visita.setID(local);
        Visita.setFechaFin(Calendar.getInstance().getTime());
    
        realm.insertOrUpdate(Visita);//actualizar los datos de la base de datos
        realm.commitTransaction();
        realm.close();
    }
    /*
     * Verifica el estado de la conexion a red local.
     * */
    private boolean StatusRed ()
    {
        // checking internet is available or not
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService returns null only when the service is unavailable. The AssertionError
        // thrown then is an Error, not an Exception, so catch (Exception) blocks do not stop it.
        if (connectivityManager == null) throw new AssertionError();
        // getActiveNetworkInfo is null when there is no default network. The result only reflects
        // the device's own link, not whether the database server answers.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    
    
    /*
    * Eventos
    * */
    private void UI_asignation ()
    {
        //Actualizaciones con el procedimiento almacenado.
        
        this.btn_Updates.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // The network check comes first, so the order and visit checks, which may query
                // the server, run only when a link is up.
                if (StatusRed())
                {
                    // The && short-circuits. When the order check returns false, the visit check
                    // does not run on this click, and neither does the update.
                    if(VerficaPedidosLocal() && VerficaVisitaLocal())
                    {
                        // Today's date as a day-month-year string in the device locale. All stored
                        // dates in the sp_Pedidos file use this same pattern, so they are compared
                        // as plain strings.
                        String HOY = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                        // The confirmed date is written only after a fully successful run, a
                        // successful single-section run, or a successful stock run. It reads ""
                        // when absent or after a section button cleared it.
                        String VALIDA = getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "");//Muestra que ya fue actualizado con éxito.
    
                        // Equal means today's update was already confirmed, so the user is asked
                        // before everything is downloaded again.
                        if (VALIDA.equals(HOY))
                        {
                        
                            new AlertDialog.Builder(offline_Update.this)
                                    .setTitle(offline_Update.this.getString(R.string.Offline_MensajeActualizado))
                                    .setCancelable(false)
                                    .setIcon(R.drawable.close)
                                    .setMessage(offline_Update.this.getString(R.string.OffLine_VolverActualizar))
                                    .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                                    {
                                        public void onClick (DialogInterface dialog, int id)
                                        {
                                            // clear() wipes the whole sp_Pedidos file: every
                                            // section flag, both dates and the confirmed flag.
                                            // Each section therefore downloads again instead of
                                            // being skipped.
                                            getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().clear().apply();
                                            btn_Salir.setVisibility(View.GONE);
                                            // Resets only the articles row to red and "0%", and
                                            // hides every section button and btn_Salir. The other
                                            // rows keep what Views drew until the run reports on
                                            // them.
                                            ActualizaIndependiente(pb_Articulos, iv_Articulos, tv_cantidadArticulos);
                                            // Re-attaches the same per-section listeners;
                                            // setOnClickListener replaces the previous listener of
                                            // each button, so they are not doubled.
                                            ActualizacionIndependiente();
                                            // Step 0 runs all fifteen sections on the thread-pool
                                            // executor.
                                            new BackgroundWorker(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    })
                                    .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                                    {
                                        public void onClick (DialogInterface dialog, int id)
                                        {
                                            // Cancelar closes the whole screen, not only the
                                            // dialog.
                                            offline_Update.this.finish();
                                            dialog.cancel();
                                        }
                                    })
                                    .create()
                                    .show();//Mostrar dialogo
                        }
                        else
                        {
                            // Not confirmed today, so the full run starts straight away. Sections
                            // flagged earlier today are skipped unless doInBackground finds that
                            // the last run was on another day.
                            btn_Salir.setVisibility(View.GONE);
                            new BackgroundWorker(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
                else {Toast.makeText(offline_Update.this, "Sin red", Toast.LENGTH_SHORT).show();}
            }
        });
        
        this.btn_Aceptar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // btn_Aceptar is shown by onPostExecute only after a full run in which every
                // section succeeded.
                offline_Update.this.finish();
            }
        });
    
        this.btn_Salir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // btn_Salir finishes the same way as Aceptar. onPostExecute shows it again after a
                // full run that did not fully succeed.
                offline_Update.this.finish();
            }
        });
    }
    
    
    private void ActualizacionIndependiente()
    {
        // Each of the fifteen row buttons follows one pattern. A non-cancelable dialog asks for
        // confirmation. On Aceptar it sets that section's flag false and blanks the confirmed
        // date, resets the row, and starts a worker whose step number selects the section in
        // getUpdates. On Cancelar it finishes the activity.
        this.btn_Articulos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // The message comes from the one OffLine_ActualizaExistencias resource, formatted
                // with the section's label.
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, "Artículos"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                // Without this the Get method would find the flag true and only
                                // report success without downloading.
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaArticulos), false).apply();
                                // A blank confirmed date means Views no longer shows today's full
                                // state on the next visit, and the update button no longer sees
                                // today as confirmed. A successful single run writes it back
                                // through Re_Update.
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                // Resets the articles row and hides every button, so no second run
                                // can be started from this screen while this one runs.
                                ActualizaIndependiente(pb_Articulos, iv_Articulos, tv_cantidadArticulos);
                                // Step 1 runs GetArticle alone; the activity finishes in
                                // onPostExecute when it is done.
                                new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                // Cancelar closes the whole screen rather than just the dialog;
                                // the same holds for every section button below.
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Price-types section, step 2, backed by the sp_ConfirmaPrecios flag and the pb_Precio
        // row.
        this.btn_TiposPrecios.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Tipo de Precios"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                // Clears the sp_ConfirmaPrecios flag, which is the one GetPrice
                                // checks before downloading.
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPrecios), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Precio, iv_Precios, tv_CantidadPrecios);
                                // Step 2 runs GetPrice alone.
                                new BackgroundWorker(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Article-prices section, step 3, backed by sp_ConfirmaPreciosArticulos and the
        // PreciosArticulos row.
        this.btn_Precios.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Precios"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPreciosArticulos), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_PreciosArticulos, iv_PreciosArticulos, tv_CantidadPreciosArticulos);
                                // Step 3 runs getPriceOfArticle alone.
                                new BackgroundWorker(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Promotions section, step 4, flag sp_ConfirmaPromociones.
        this.btn_Promociones.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Promociones"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPromociones), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Promociones, iv_Promociones, tv_CantidadesPromociones);
                                // Step 4 runs GetDiscount alone.
                                new BackgroundWorker(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Warehouses section, step 5. Its flag key is sp_ConfirmarAlmacenes, the same key that
        // GetWareHouse reads and onProgressUpdate writes.
        this.btn_Almacenes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Almacenes"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmarAlmacenes), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Almacenes, iv_Almacenes, tv_CantidadAlmacenes);
                                // Step 5 runs GetWareHouse alone.
                                new BackgroundWorker(5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Stock section, step 6, flag sp_ConfirmaExistencias. When this single run succeeds,
        // onProgressUpdate also writes today's confirmed date itself.
        this.btn_Existencias.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Existencias"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaExistencias), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Existencias, iv_Existencias, tv_CantidadExistencias);
                                // Step 6 runs GetStock alone.
                                new BackgroundWorker(6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Invoices section, step 7, flag sp_ConfirmaFacturas.
        this.btn_Facturas.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Facturas"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaFacturas), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Facturas, iv_Facturas, tv_CantidadFacturas);
                                // Step 7 runs GetInvoice alone.
                                new BackgroundWorker(7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Clients section, step 8, flag sp_ConfirmaClientes.
        this.btn_Clientes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Clientes"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaClientes), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Clientes, iv_Clientes, tv_CantidadClientes);
                                // Step 8 runs GetClient alone.
                                new BackgroundWorker(8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Salespeople section, step 9, flag sp_ConfirmaVendedores.
        this.btn_Vendedores.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Vendedores"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaVendedores), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Vendedores, iv_Vendedores, tv_CantidadVendedores);
                                // Step 9 runs GetSalesMan alone.
                                new BackgroundWorker(9).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Permissions section, step 10. GetPermision neither reads this flag nor downloads
        // anything, so this run always ticks the row, writes the flag back true and confirms today
        // through Re_Update.
        this.btn_Permisos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Permisos"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPermisos), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Permisos, iv_Permisos, tv_Permisos);
                                // Step 10 runs GetPermision alone.
                                new BackgroundWorker(10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Itinerary section, step 11, flag sp_ConfirmaItinerarios. Its server query also takes the
        // user ID.
        this.btn_Itinerarios.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Itinerarios"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaItinerarios), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_Itinerarios, iv_Itinerarios, tv_Itinerarios);
                                // Step 11 runs GetItinerario alone.
                                new BackgroundWorker(11).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
    
        // Top-client section, step 12, flag sp_ConfirmaTopClientes.
        this.btn_TopCliente.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Top Ventas Cliente"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopClientes), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_TopCliente, iv_TopCliente, tv_cantidad_TopCliente);
                                // Step 12 runs GetTopCliente alone.
                                new BackgroundWorker(12).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Top-region section, step 13, flag sp_ConfirmaTopRegion.
        this.btn_TopRegion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Top Ventas Region"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopRegion), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_TopRegion, iv_TopRegion, tv_cantidad_TopRegion);
                                // Step 13 runs GetTopRegion alone.
                                new BackgroundWorker(13).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
        // Top-principal section, step 14, flag sp_ConfirmaTopPrincipales.
        this.btn_TopPrincipales.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " Top Ventas Principales"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopPrincipales), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_TopPrincipales, iv_TopPrincipales, tv_cantidad_TopPrincipales);
                                // Step 14 runs GetTopPrincipales alone.
                                new BackgroundWorker(14).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
    
        // PBO section, step 15, flag sp_ConfirmaPBO.
        this.btn_PBO.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                new AlertDialog.Builder(offline_Update.this)
                        .setTitle(offline_Update.this.getString(R.string.OffLine_VolverDescarga))
                        .setCancelable(false)
                        .setIcon(R.drawable.refresh)
                        .setMessage(offline_Update.this.getString(R.string.OffLine_ActualizaExistencias, " PBO"))
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPBO), false).apply();
                                offline_Update.this.getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), "").apply();
                                ActualizaIndependiente(pb_PBO, iv_PBO, tv_cantidad_PBO);
                                // Step 15 runs GetTopPbo alone.
                                new BackgroundWorker(15).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        })
                        .setNegativeButton(offline_Update.this.getString(R.string.Cancelar), new DialogInterface.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int id)
                            {
                                offline_Update.this.finish();
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();//Mostrar dialogo
            }
        });
    }
    
    
    
    
    
    /**
     * Prepares the screen for a run. It hides all fifteen section buttons and btn_Salir, then
     * resets the given row: empty red bar, "0%" text shown, result image hidden. It is called on
     * the UI thread before the worker starts, so the reset row is in place before any progress
     * event arrives.
     */
    private void ActualizaIndependiente (ProgressBar Activador, ImageView imagen, TextView cantidad)
    {
        // Hiding every button, not just the chosen one, keeps a second section from being started
        // while a run is going.
        btn_Articulos.setVisibility(View.GONE);
        btn_Existencias.setVisibility(View.GONE);
        btn_TiposPrecios.setVisibility(View.GONE);
        btn_Precios.setVisibility(View.GONE);
        btn_Promociones.setVisibility(View.GONE);
        btn_Almacenes.setVisibility(View.GONE);
        btn_Facturas.setVisibility(View.GONE);
        btn_Clientes.setVisibility(View.GONE);
        btn_Vendedores.setVisibility(View.GONE);
        btn_Permisos.setVisibility(View.GONE);
        btn_Itinerarios.setVisibility(View.GONE);
        btn_TopCliente.setVisibility(View.GONE);
        btn_TopRegion.setVisibility(View.GONE);
        btn_TopPrincipales.setVisibility(View.GONE);
        btn_PBO.setVisibility(View.GONE);
        btn_Salir.setVisibility(View.GONE);
        
        // Progress back to 0 and a red tint. onProgressUpdate turns the bar green only when the
        // section reports success.
        Activador.setProgress(0);
        Activador.setProgressTintList(ColorStateList.valueOf(Color.RED));
        // The text takes the place of the hidden image until Correct hides it again or Error
        // writes the failure message into it.
        cantidad.setText("0%");
        cantidad.setVisibility(View.VISIBLE);//Se habilita la vista
        imagen.setVisibility(View.GONE);
    }
    
    
    /**
     * Redraws today's state when the screen opens. If today is the confirmed date, the title says
     * so, and when the confirmed flag is also set every row is drawn done. Otherwise only the
     * title changes, showing the stored confirmed date.
     */
    private void Views()
    {
        // Compares the stored confirmed date with today's string in the same day-month-year
        // pattern. An absent date reads "" and never matches.
        if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getString(this.getString(R.string.sp_ConfirmaFechaActualizado),"").equals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()))){
            tv_Fecha.setText(this.getString(R.string.offLine_fs_Titulo, "El dia de hoy"));
            // The overall confirmed flag is written only together with the confirmed date: after a
            // fully successful run, or by Re_Update after a single section succeeds.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(this.getString(R.string.sp_ConfirmaActualizado), false)){
                btn_Articulos.setVisibility(View.VISIBLE);
                btn_TiposPrecios.setVisibility(View.VISIBLE);
                btn_Precios.setVisibility(View.VISIBLE);
                btn_Promociones.setVisibility(View.VISIBLE);
                btn_Almacenes.setVisibility(View.VISIBLE);
                btn_Existencias.setVisibility(View.VISIBLE);
                btn_Facturas.setVisibility(View.VISIBLE);
                btn_Clientes.setVisibility(View.VISIBLE);
                btn_Vendedores.setVisibility(View.VISIBLE);
                btn_Permisos.setVisibility(View.VISIBLE);
                btn_Itinerarios.setVisibility(View.VISIBLE);
                btn_TopCliente.setVisibility(View.VISIBLE);
                btn_TopRegion.setVisibility(View.VISIBLE);
                btn_TopPrincipales.setVisibility(View.VISIBLE);
                btn_PBO.setVisibility(View.VISIBLE);
    
                // Rows are drawn done from the overall flag, not from their own section flags;
                // only the stock row below checks its own flag.
                Correct(pb_Articulos, iv_Articulos, tv_cantidadArticulos);
                Correct(pb_Precio,iv_Precios,tv_CantidadPrecios);
                Correct(pb_PreciosArticulos, iv_PreciosArticulos, tv_CantidadPreciosArticulos);
                Correct(pb_Promociones,iv_Promociones,tv_CantidadesPromociones);
                Correct(pb_Almacenes,iv_Almacenes,tv_CantidadAlmacenes);
                Correct(pb_Facturas,iv_Facturas,tv_CantidadFacturas);
                Correct(pb_Clientes,iv_Clientes,tv_CantidadClientes);
                Correct(pb_Vendedores,iv_Vendedores,tv_CantidadVendedores);
                Correct(pb_Permisos,iv_Permisos,tv_Permisos);
                Correct(pb_Itinerarios,iv_Itinerarios,tv_Itinerarios);
                Correct(pb_TopCliente, iv_TopCliente, tv_cantidad_TopCliente);
                Correct(pb_TopRegion, iv_TopRegion, tv_cantidad_TopRegion);
                Correct(pb_TopPrincipales, iv_TopPrincipales, tv_cantidad_TopPrincipales);
                Correct(pb_PBO, iv_PBO, tv_cantidad_PBO);
                
                // The stock row gets a tick only if its own flag is true. It can be false while
                // today is confirmed when a stock-only run failed after the date had been written.
                if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(this.getString(R.string.sp_ConfirmaExistencias), false)){
                Correct(pb_Existencias,iv_Existencias,tv_CantidadExistencias);}
                else{
                    // Shows the error image without touching the bar or the text, which keep their
                    // layout defaults.
                    iv_Existencias.setBackground(getDrawable(R.drawable.error_descarga));
                    iv_Existencias.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Not confirmed today: the title shows the last confirmed date, or "" when there is
            // none.
            tv_Fecha.setText(this.getString(R.string.offLine_fs_Titulo, getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getString(this.getString(R.string.sp_ConfirmaFechaActualizado),"")));
        }
    
    }
    
    /*
     * Marca una sección como descargada correctamente.
     * */
    private void Correct(ProgressBar Activador, ImageView imagen, TextView cantidad)
    {
        // Draws a row as done: hides the percent text, fills the bar to 100 in green and shows the
        // tick. Unlike the worker's Correct, it writes no preference flag.
        cantidad.setVisibility(View.GONE);
        Activador.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
        Activador.setProgress(100);
        imagen.setBackground(getDrawable(R.drawable.correcto_descarga));
        imagen.setVisibility(View.VISIBLE);
    }
    
    /**
     * Runs the downloads off the UI thread. Step chooses what runs, Progress carries the current
     * percent to the UI thread, and Error carries the last exception message. It is always started
     * with executeOnExecutor on THREAD_POOL_EXECUTOR, so it runs on the shared pool rather than
     * AsyncTask's serial executor.
     */
    private class BackgroundWorker extends AsyncTask<Void, Integer, Void>
    {
        /**
         * Percent from 0 to 100, written on the worker thread for each row and read later on the
         * UI thread in onProgressUpdate.
         */
        private int Progress;
        /**
         * Last exception message. Error(...) writes it into the failed row's text and case (0,0)
         * toasts it.
         */
        private String Error;
        /**
         * 0 runs every section; 1 to 15 run the single section with that number, matching the rows
         * in onProgressUpdate.
         */
        private final int Step;
        
        public BackgroundWorker(int param)
        {
            // The step is fixed at construction, so onPostExecute reads the same value that
            // getUpdates used.
            Step = param;
        }
        
        
        @Override
        protected Void doInBackground (Void... voids)
        {
            try
            {
                String HOY = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                // sp_FechaActualizado records the day the last run started, not the last confirmed
                // day, which is kept in sp_ConfirmaFechaActualizado. Comparing it with today
                // decides whether the stored section flags still count.
                String VALIDA = getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getString(offline_Update.this.getString(R.string.sp_FechaActualizado), "");
                if (!VALIDA.equals(HOY))
                {
                    // On the first run of a new day the whole file is cleared: every section flag,
                    // the confirmed date and the confirmed flag. Each section then downloads
                    // again. Later runs on the same day keep the flags, and sections already
                    // stored are skipped.
                    getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().clear().apply();
                }
    
                // Stamped after the check, so the next run today keeps today's flags.
                getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_FechaActualizado), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())).apply();
                // Runs the chosen sections one after another on this thread. Each Get method
                // catches its own exceptions, so a failing section does not stop the ones after
                // it.
                getUpdates(Step);
            }
            catch (Exception ex)
            {
                // Reached only for exceptions thrown outside the Get methods' own catch blocks.
                // Event (0,0) makes onProgressUpdate toast the message.
                Error = ex.getMessage();
                publishProgress(0,0);
            }
            return null;
        }
        
        /**
         * Maps Step to work: 0 runs all fifteen sections in step order, 1 to 15 runs only that
         * section, and any other value runs nothing.
         */
        private void getUpdates (int param)
        {
            switch (param){
                case 0:
                    GetArticle();
                    GetPrice();
                    getPriceOfArticle();
                    GetDiscount();
                    GetWareHouse();
                    GetStock();
                    GetInvoice();
                    GetClient();
                    GetSalesMan();
                    GetPermision();
                    GetItinerario();
                    GetTopCliente();
                    GetTopRegion();
                    GetTopPrincipales();
                    GetTopPbo();
                    // Every T field is non-null here, because each Get method assigns its own flag
                    // before branching, so this && chain can unbox them all. Only when all fifteen
                    // are true is the update confirmed for today, which Views and the update
                    // button's dialog then rely on.
                    if (TArticulos && TTPrecios && TPrecios && TPromociones && TAlmacenes && TExistencias && TFacturas && TClientes && TVendedores && TPermisos && TItinerario && TTopCliente && TTopRegion && TTopPrincipales && TPBO){
                        getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaActualizado), true).apply();//Muestra que ya fue actualizado con éxito.
                        getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())).apply();//Muestra que ya fue actualizado con éxito.
                    }
                    break;
                
                // A single-section step assigns only its own T field; the others keep their
                // previous values, null on a fresh activity.
                case 1: GetArticle(); break;
                case 2: GetPrice(); break;
                case 3: getPriceOfArticle(); break;
                case 4: GetDiscount(); break;
                case 5: GetWareHouse(); break;
                case 6: GetStock(); break;
                case 7: GetInvoice(); break;
                case 8: GetClient(); break;
                case 9: GetSalesMan(); break;
                case 10: GetPermision(); break;
                case 11: GetItinerario(); break;
                case 12: GetTopCliente(); break;
                case 13: GetTopRegion(); break;
                case 14: GetTopPrincipales(); break;
                case 15: GetTopPbo(); break;
            }
        }
        
        
        
        @Override
        protected void onPreExecute ()
        {
            // Runs on the UI thread before doInBackground. It shows the general bar and hides the
            // update button, so the button cannot be tapped again during the run.
            pb_General.setVisibility(View.VISIBLE);
            btn_Updates.setVisibility(View.GONE);
            super.onPreExecute();
        }
        
        /**
         * A single-section run closes the screen. It marks the whole update as confirmed for
         * today only when that section's flag came back true; after a failed section the cleared
         * date stays, so the next visit offers the full update again. A full run stays on screen:
         * Aceptar appears only when all fifteen flags are true, and otherwise the update button
         * comes back for a retry. AsyncTask makes the T flag writes from doInBackground visible
         * here.
         */
        @Override
        protected void onPostExecute (Void aVoid)
        {
            if (Step > 0){
                // The flags in Step order: 1 articles to 15 back orders.
                if (Boolean.TRUE.equals(new Boolean[]{TArticulos, TTPrecios, TPrecios, TPromociones, TAlmacenes, TExistencias, TFacturas, TClientes, TVendedores, TPermisos, TItinerario, TTopCliente, TTopRegion, TTopPrincipales, TPBO}[Step - 1])) Re_Update();
                offline_Update.this.finish();
            }
            else{
                pb_General.setVisibility(View.GONE);
                if (TArticulos && TTPrecios && TPrecios && TPromociones && TAlmacenes && TExistencias && TFacturas && TClientes && TVendedores && TPermisos && TItinerario && TTopCliente && TTopRegion && TTopPrincipales && TPBO){
                    btn_Updates.setVisibility(View.GONE);
                    btn_Aceptar.setVisibility(View.VISIBLE);
                }
                else{
                    btn_Updates.setVisibility(View.VISIBLE);
                    btn_Salir.setVisibility(View.VISIBLE);
                    Toast.makeText(offline_Update.this, "Fallo, volver a actualziar", Toast.LENGTH_SHORT).show();
                }
                
                super.onPostExecute(aVoid);
            }
        }
        
        /**
         * Marks the whole update as confirmed today with the same two writes as a fully successful
         * run. Afterwards Views draws every row done except the stock row, which it checks against
         * its own flag.
         */
        private void Re_Update()
        {
            // Two separate apply calls; each one updates the in-memory preferences at once and
            // writes to disk later.
            getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(offline_Update.this.getString(R.string.sp_ConfirmaActualizado), true).apply();//Muestra que ya fue actualizado con éxito.
            getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())).apply();//Muestra que ya fue actualizado con éxito.
        }
        
        /**
         * UI-thread version of the outer Correct that also stores the section's flag under the key
         * im, so the next run today skips that section. The flags are written here on the UI
         * thread, while the Get methods read them on the worker thread.
         */
        private void Correct(ProgressBar Activador, ImageView imagen, String im, TextView cantidad){
            cantidad.setVisibility(View.GONE);
            Activador.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
            Activador.setProgress(100);
            imagen.setBackground(getDrawable(R.drawable.correcto_descarga));
            imagen.setVisibility(View.VISIBLE);
            // This write is what makes a section count as stored today; without it the section
            // would download again on the next run.
            getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(im, true).apply();//Muestra que ya fue actualizado con éxito.
        }
    
        /**
         * Shows the stored exception message in the row's text and puts the error image on. It
         * sets the section's flag false so the next run downloads the section again. The progress
         * bar stays where it stopped.
         */
        private void Error(TextView Activador, ImageView imagen, String im){
            Activador.setText(Error);
            imagen.setBackground(getDrawable(R.drawable.error_descarga));
            imagen.setVisibility(View.VISIBLE);
            getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putBoolean(im, false).apply();
        }
    
        /**
         * Decodes the publishProgress pairs. values[0] picks the row: 1 to 15, the same as the
         * steps, or 0 for general toasts. values[1] picks the event: 0 moves the bar to Progress,
         * 1 marks success, 2 shows the offline_t_Datos text while the query runs, 3 marks an
         * error, and 4, sent only by the articles section, makes its text visible.
         */
        @Override
        protected void onProgressUpdate (Integer... values)
        {
            switch (values[0]){
                // Row 0: event 0 toasts the Error message set in doInBackground's catch, and event
                // 1 toasts the Offline_MensajeActualizado text.
                case 0: switch (values[1]){case 0: Toast.makeText(offline_Update.this,Error,Toast.LENGTH_LONG).show();break;case 1: Toast.makeText(offline_Update.this, getString(R.string.Offline_MensajeActualizado), Toast.LENGTH_LONG).show();break;} break;
    
                // Progress is read when this callback runs, and by then the worker may have stored
                // a later row's value. The bar therefore shows the latest percent, not the one at
                // publish time.
                case 1: switch (values[1]){case 0: pb_Articulos.setProgress(Progress); break;case 1: Correct(pb_Articulos, iv_Articulos, getString(R.string.sp_ConfirmaArticulos), tv_cantidadArticulos); animar(cl_Articulos);break;case 2: tv_cantidadArticulos.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_cantidadArticulos, iv_Articulos,getString(R.string.sp_ConfirmaArticulos)); break; case 4: tv_cantidadArticulos.setVisibility(View.VISIBLE); break; } break;
    
                // Price-types row: pb_Precio, iv_Precios and tv_CantidadPrecios with the
                // sp_ConfirmaPrecios flag, fading cl_tPrecios.
                case 2: switch (values[1]){case 0: pb_Precio.setProgress(Progress);break;case 1: Correct(pb_Precio,iv_Precios,getString(R.string.sp_ConfirmaPrecios),tv_CantidadPrecios); animar(cl_tPrecios);break;case 2: tv_CantidadPrecios.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadPrecios,iv_Precios,getString(R.string.sp_ConfirmaPrecios)); break;} break;
    
                // Article-prices row: the PreciosArticulos views with the
                // sp_ConfirmaPreciosArticulos flag, fading cl_Precios.
                case 3: switch (values[1]){case 0: pb_PreciosArticulos.setProgress(Progress);break;case 1: Correct(pb_PreciosArticulos, iv_PreciosArticulos,getString(R.string.sp_ConfirmaPreciosArticulos),tv_CantidadPreciosArticulos); animar(cl_Precios);break;case 2: tv_CantidadPreciosArticulos.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadPreciosArticulos,iv_PreciosArticulos,getString(R.string.sp_ConfirmaPreciosArticulos)); break;} break;
    
                case 4: switch (values[1]){case 0: pb_Promociones.setProgress(Progress);break;case 1: Correct(pb_Promociones,iv_Promociones,getString(R.string.sp_ConfirmaPromociones),tv_CantidadesPromociones); animar(cl_Promociones);break;case 2: tv_CantidadesPromociones.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadesPromociones,iv_Promociones,getString(R.string.sp_ConfirmaPromociones)); break;} break;
    
                // Uses the sp_ConfirmarAlmacenes key, the same one the warehouses button clears
                // and GetWareHouse reads.
                case 5: switch (values[1]){case 0: pb_Almacenes.setProgress(Progress);break;case 1: Correct(pb_Almacenes,iv_Almacenes,getString(R.string.sp_ConfirmarAlmacenes),tv_CantidadAlmacenes); animar(cl_Almacenes); break;case 2: tv_CantidadAlmacenes.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadAlmacenes,iv_Almacenes,getString(R.string.sp_ConfirmarAlmacenes)); break;} break;
    
                // Stock row. On success in a stock-only run (Step 6) it also stores today as the
                // confirmed date and leaves the row in place. In every other run the row fades
                // like the others.
                case 6: switch (values[1]){case 0: pb_Existencias.setProgress(Progress);break;case 1: Correct(pb_Existencias,iv_Existencias,getString(R.string.sp_ConfirmaExistencias),tv_CantidadExistencias);
                                                if (Step == 6){getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).edit().putString(offline_Update.this.getString(R.string.sp_ConfirmaFechaActualizado), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())).apply();}//Muestra que ya fue actualizado con éxito.
                                                else{animar(cl_Existencias);}
                    break;case 2: tv_CantidadExistencias.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadExistencias,iv_Existencias,getString(R.string.sp_ConfirmaExistencias)); break;} break;
    
                case 7: switch (values[1]){case 0: pb_Facturas.setProgress(Progress);break;case 1: Correct(pb_Facturas,iv_Facturas,getString(R.string.sp_ConfirmaFacturas),tv_CantidadFacturas); animar(cl_Facturas);break;case 2: tv_CantidadFacturas.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadFacturas,iv_Facturas,getString(R.string.sp_ConfirmaFacturas)); break;} break;
    
                case 8: switch (values[1]){case 0: pb_Clientes.setProgress(Progress);break;case 1: Correct(pb_Clientes,iv_Clientes,getString(R.string.sp_ConfirmaClientes),tv_CantidadClientes); animar(cl_Clientes);break;case 2: tv_CantidadClientes.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadClientes,iv_Clientes,getString(R.string.sp_ConfirmaClientes)); break;} break;
    
                case 9: switch (values[1]){case 0: pb_Vendedores.setProgress(Progress);break;case 1: Correct(pb_Vendedores,iv_Vendedores,getString(R.string.sp_ConfirmaVendedores),tv_CantidadVendedores); animar(cl_Vendedores);break;case 2: tv_CantidadVendedores.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_CantidadVendedores,iv_Vendedores,getString(R.string.sp_ConfirmaVendedores)); break;} break;
    
                case 10: switch (values[1]){case 0: pb_Permisos.setProgress(Progress);break;case 1: Correct(pb_Permisos,iv_Permisos,getString(R.string.sp_ConfirmaPermisos),tv_Permisos); animar(cl_Permisos);break;case 2: tv_Permisos.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_Permisos,iv_Permisos,getString(R.string.sp_ConfirmaPermisos)); break;} break;
    
                case 11: switch (values[1]){case 0: pb_Itinerarios.setProgress(Progress);break;case 1: Correct(pb_Itinerarios,iv_Itinerarios,getString(R.string.sp_ConfirmaItinerarios),tv_Itinerarios); animar(cl_Itinerarios);break;case 2: tv_Itinerarios.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_Itinerarios,iv_Itinerarios,getString(R.string.sp_ConfirmaItinerarios)); break;} break;
    
                case 12: switch (values[1]){case 0: pb_TopCliente.setProgress(Progress);break;case 1: Correct(pb_TopCliente,iv_TopCliente,getString(R.string.sp_ConfirmaTopClientes),tv_cantidad_TopCliente); animar(cl_TopCliente);break;case 2: tv_cantidad_TopCliente.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_cantidad_TopCliente,iv_TopCliente,getString(R.string.sp_ConfirmaTopClientes)); break;} break;
    
                case 13: switch (values[1]){case 0: pb_TopRegion.setProgress(Progress);break;case 1: Correct(pb_TopRegion,iv_TopRegion,getString(R.string.sp_ConfirmaTopRegion),tv_cantidad_TopRegion); animar(cl_TopRegion);break;case 2: tv_cantidad_TopRegion.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_cantidad_TopRegion,iv_TopRegion,getString(R.string.sp_ConfirmaTopRegion));break;} break;
    
                case 14: switch (values[1]){case 0: pb_TopPrincipales.setProgress(Progress);break;case 1: Correct(pb_TopPrincipales,iv_TopPrincipales,getString(R.string.sp_ConfirmaTopPrincipales),tv_cantidad_TopPrincipales); animar(cl_TopPrincipales);break;case 2: tv_cantidad_TopPrincipales.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_cantidad_TopPrincipales,iv_TopPrincipales,getString(R.string.sp_ConfirmaTopPrincipales));break;} break;
    
                // PBO row, flag sp_ConfirmaPBO. During the marker row that GetTopPbo skips,
                // Progress is 100, so event 0 then fills the bar.
                case 15: switch (values[1]){case 0: pb_PBO.setProgress(Progress);break;case 1: Correct(pb_PBO,iv_PBO,getString(R.string.sp_ConfirmaPBO),tv_cantidad_PBO); animar(cl_PBO);break;case 2: tv_cantidad_PBO.setText(getResources().getString(R.string.offline_t_Datos)); break;case 3: Error(tv_cantidad_PBO,iv_PBO,getString(R.string.sp_ConfirmaPBO));break;} break;
            }
            // The base implementation does nothing, so the order of this call does not matter.
            super.onProgressUpdate(values);
        }
        
        @Override
        protected void onCancelled (Void aVoid)
        {
        
            super.onCancelled(aVoid);
        }
        
        
        /*
         * Verifica el estado de la conexion a red local.
         * */
        private boolean StatusRed ()
        {
            // checking internet is available or not
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same check as the activity's StatusRed, called here on the worker thread through the
            // enclosing activity's getSystemService. The AssertionError it may throw is not caught
            // by the Get methods' catch (Exception) blocks.
            if (connectivityManager == null) throw new AssertionError();
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        
        
        /*
        *
        *
        *
        * PROCESOS PARA LA DESCARGA DE LOS DATOS.
        *
        *
        *
        * */
        private void GetArticle()
        {
            // Downloads articles. Every section below follows the same pattern. If the section's
            // flag says it was already stored today, it reports done and skips. Otherwise, and
            // only when the network is up, it runs the server query. Only when the query reports
            // success does it delete all local rows in one committed transaction and insert each
            // row in its own transaction. A failed query leaves the table untouched, an empty
            // download leaves it empty, and an error while inserting leaves it partly filled.
            // With no network the table is left untouched, and the row shows
            // neither tick nor error.
            publishProgress(1, 4);
            // Set false after the (1, 4) event, so the flag reads true only if one of the branches
            // below reaches success.
            TArticulos = false;
            // The flag reads false by default, so after the day's clear or a re-download click the
            // section downloads. Publishing (1, 1) here still ticks the row and writes the flag
            // true again.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaArticulos), false))
            {
                publishProgress(1,1);
                TArticulos = true;
            }
            else {
                // A Realm instance belongs to the thread that opened it, so this one is opened and
                // closed on the worker thread and is separate from the UI thread's instances.
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_GEN_Articles> ELIMINA = realm.where(Realm_GEN_Articles.class).findAll();
    
                        //CONSULTA INICIAL
                        publishProgress(1,2);
                        // Query text is the OffLine_BD_RecuperaArticulos resource formatted with
                        // the company ID only.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaArticulos, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            // The old rows are deleted only after the server has answered with
                            // success.
                            realm.beginTransaction();
                            // ELIMINA was queried before the server call, but it is a live result,
                            // so it deletes every article present when this transaction runs.
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next()){
                                    // Porcent is the server's own percent column. Per JDBC, getInt
                                    // and getDouble give 0 and getBoolean false for SQL NULL,
                                    // while getString gives null.
                                    Progress = RSL.getInt("Porcent");
                                    // One transaction per row, so each article is visible to other
                                    // threads as soon as its commit ends.
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer ArticuloID = RSL.getInt("ArticuloID");
                                    String ClaveArticulo = RSL.getString("ClaveArticulo");
                                    String ClaveProveedor = RSL.getString("ClaveProveedor");
                                    String Descripcion = RSL.getString("Descripcion");
                                    String Unidad = RSL.getString("Unidad");
                                    Integer BultosPorEmpaque = RSL.getInt("BultosPorEmpaque");
                                    Double Multiplo = RSL.getDouble("Multiplo");
                                    Double DecimalesCantidad = RSL.getDouble("DecimalesCantidad");
                                    Double Impuesto1 = RSL.getDouble("Impuesto1");
                                    String Atributo2 = RSL.getString("Atributo2");
                                    Boolean Disponible = RSL.getBoolean("Disponible");
                                    Boolean Catalogo = RSL.getBoolean("Catalogo");
                                
                                    realm.copyToRealm(new Realm_GEN_Articles(
                                            ArticuloID,
                                            ClaveArticulo,
                                            ClaveProveedor,
                                            Descripcion,
                                            Unidad,
                                            BultosPorEmpaque,
                                            Multiplo,
                                            DecimalesCantidad,
                                            Impuesto1,
                                            Atributo2,
                                            Disponible,
                                            Catalogo
                                    ));
    
                                    realm.commitTransaction();
                                    // Event (1, 0) makes the UI thread move the articles bar to
                                    // the current Progress.
                                    publishProgress(1,0);
                                }
                                // Success is reached only inside the RSL != null check. A null
                                // ResultSet leaves the table emptied, publishes neither success
                                // nor error, and keeps TArticulos false.
                                realm.close();
                                RSL.close();
                            
                                publishProgress(1,1);
                                TArticulos = true;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // The open transaction, if any, is committed so that the rows copied
                        // before the failure stay. The instance is then closed and the row is
                        // marked failed.
                        Error = e.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(1,3);
                    }
                }
                // Closes the instance on the paths that did not close it: no network, an
                // unsuccessful query, a null ResultSet, or an error raised outside a transaction.
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetPrice(){
            // Unlike articles, no (2, 4) event is sent, so the row's text visibility is left as
            // ActualizaIndependiente or the layout set it.
            TTPrecios = false;
            //INICIO -- ORDEN 02: TIPOS DE PRECIOS.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPrecios), false))
            {
                publishProgress(2, 1);
                TTPrecios = true;
            }
            else {
                // Opened on the worker thread, and closed at the end of this branch if nothing
                // closed it first.
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
        
                        final RealmResults<Realm_PO_Precios> ELIMINA = realm.where(Realm_PO_Precios.class).findAll();
                    
                        publishProgress(2,2);
                        // Query text is OffLine_BD_RecuperaPrecios formatted with the company ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaPrecios, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Progress comes from the server's Porcent column, 0 if that
                                    // column is SQL NULL.
                                    Progress = RSL.getInt("Porcent");
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer PrecioID = RSL.getInt("PrecioID");
                                    String Nombre = RSL.getString("Nombre");
                                    // Each price type is stored as an ID and a name in
                                    // Realm_PO_Precios.
                                    realm.copyToRealm(new Realm_PO_Precios(PrecioID, Nombre));
                                
                                    realm.commitTransaction();
                                    publishProgress(2, 0);
                                }
                                // As with articles, success is reported only when a ResultSet came
                                // back, and it is published before the instance closes.
                                publishProgress(2, 1);
                                TTPrecios = true;
                                realm.close();
                            }
                        }
                    } catch (Exception Error)
                    {
                        // this.Error is needed because the catch variable, also named Error,
                        // shadows the field.
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(2,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void getPriceOfArticle(){
            //INICIO -- ORDEN 03: PRECIOS POR ARTICULOS.
            TPrecios = false;
            // TPrecios is this section's flag, separate from TTPrecios of the price-types section.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPreciosArticulos), false))
            {
                publishProgress(3,1);
                TPrecios = true;
            }
            else {
        
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                
                        // Live result over every stored article price; it is deleted only after
                        // the server reports success.
                        final RealmResults<Realm_GEN_Articles_Price> ELIMINA = realm.where(Realm_GEN_Articles_Price.class).findAll();
                        
                        publishProgress(3,2);
                        // Query text is OffLine_BD_RecuperaArticulos_Precios formatted with the
                        // company ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaArticulos_Precios, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    Progress = RSL.getInt("Porcent");
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer ArticuloID = RSL.getInt("ArticuloID");
                                    Integer PrecioID = RSL.getInt("PrecioID");
                                    String MonedaID = RSL.getString("MonedaID");
                                    Double Precio = RSL.getDouble("Precio");
                                    // Each row keeps the article ID, price-type ID, currency ID
                                    // and price as read from the server.
                                    realm.copyToRealm(new Realm_GEN_Articles_Price(ArticuloID, PrecioID, MonedaID, Precio));
                                
                                    realm.commitTransaction();
                                    publishProgress(3,0);
                                }
                            }
                            // Here the close, the success event and the flag sit outside the RSL
                            // != null check, so a successful query with a null ResultSet counts as
                            // success with an empty table. Every later section is built the same
                            // way.
                            realm.close();
                            publishProgress(3,1);
                            TPrecios = true;
                        }
                    } catch (Exception Error)
                    {
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(3,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetDiscount(){
            //INICIO -- ORDEN 04: PROMOCIONES.
            TPromociones = false;
            // Promotions are skipped when sp_ConfirmaPromociones was set earlier today by a
            // successful run.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPromociones), false))
            {
                publishProgress(4,1);
                TPromociones = true;
            }
            else {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_Promociones> ELIMINA = realm.where(Realm_PO_Promociones.class).findAll();
    
                        publishProgress(4, 2);
                        // Query text is OffLine_BD_RecuperaPromociones formatted with the company
                        // ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaPromociones, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Progress is the row position times 100 over the server's
                                    // Coun total, in integer arithmetic: the 3rd of 8 rows gives
                                    // 300 / 8 = 37. A Coun of 0 throws ArithmeticException, which
                                    // the catch turns into an error for this row after the table
                                    // has already been emptied.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    int PromocionID = RSL.getInt("PromocionID");
                                    int ArticuloId = RSL.getInt("articuloId");
                                    String TipoPromocion = RSL.getString("tipoPromocion");
                                    int tipoPrecio = RSL.getInt("tipoPrecio");
                                    String Descripcion = RSL.getString("descripcion");
                                    int FactorDescuento = RSL.getInt("factorDescuento");
                                    // getFloat and getInt return 0 for SQL NULL, so a missing
                                    // fixed price or discount factor is stored as 0.
                                    Float PrecioFijo = RSL.getFloat("precioFijo");
                                    String TipoPeriodo = RSL.getString("tipoPeriodo");
                                    // getDate returns a java.sql.Date, or null for SQL NULL, and
                                    // it is handed on as a Date for the promotion's start and end.
                                    java.sql.Date FechaInicio = RSL.getDate("fechaInicio");
                                    java.sql.Date FechaFinal = RSL.getDate("fechaFinal");
                                    int NivelPromo = RSL.getInt("nivelPromo");
                                    Double CompraMinimaObsequio = RSL.getDouble("CompraMinimaObsequio");
                                    Double Cantidad = RSL.getDouble("cantidad");
                                    
                                    realm.copyToRealm(new Realm_PO_Promociones(
                                            PromocionID,
                                            ArticuloId,
                                            TipoPromocion,
                                            tipoPrecio,
                                            Descripcion,
                                            FactorDescuento,
                                            PrecioFijo,
                                            TipoPeriodo,
                                            FechaInicio,
                                            FechaFinal,
                                            NivelPromo,
                                            CompraMinimaObsequio,
                                            Cantidad
                                    ));
                                    
                                    realm.commitTransaction();
                                    publishProgress(4, 0);
                                }
                            }
                            realm.close();
                            
                            
                            // Success is published after the instance is closed; the UI handles it
                            // later on its own thread, so the order does not affect what it shows.
                            publishProgress(4, 1);
                            TPromociones = true;
                        }
                        
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(4,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetWareHouse(){
            //INICIO -- ORDEN 05: ALMACENES
            TAlmacenes = false;
            // Reads sp_ConfirmarAlmacenes, the same key its button clears.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmarAlmacenes), false))
            {
                publishProgress(5,1);
                TAlmacenes = true;
            }
            else
            {
        
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
        
                        final RealmResults<Realm_PO_Almacenes> ELIMINA = realm.where(Realm_PO_Almacenes.class).findAll();
    
                        publishProgress(5,2);
                        // Query text is OffLine_BD_RecuperaAlmacenes formatted with the company
                        // ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaAlmacenes, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Same row-over-Coun progress as promotions: row 5 of 20 gives
                                    // 500 / 20 = 25.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    String AlmacenID = RSL.getString("AlmacenID");
                                    String Nombre = RSL.getString("Nombre");
                                    realm.copyToRealm(new Realm_PO_Almacenes(AlmacenID, Nombre));
                                    
                                    realm.commitTransaction();
                                    publishProgress(5, 0);
                                }
                            }
                            // Success is published before the instance closes; for a stock-only
                            // run the UI also records the confirmed date on this event.
                            publishProgress(5, 1);
                            realm.close();
                            TAlmacenes = true;
                        }
                        
                    } catch (Exception Error)
                    {
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(5,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetStock(){
            //AQUI PUEDE SER VACIO.
            //INICIO -- ORDEN 06: EXISTENCIAS
            TExistencias = false;
            // Stock is skipped when sp_ConfirmaExistencias is already true today. Views ticks this
            // row only from that flag.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaExistencias), false))
            {
                publishProgress(6,1);
                TExistencias = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
        
                        final RealmResults<Realm_PO_Existencias> ELIMINA = realm.where(Realm_PO_Existencias.class).findAll();
    
                        publishProgress(6, 2);
                        // Query text is OffLine_BD_RecuperaExistencias formatted with the company
                        // ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaExistencias, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Stock progress uses the server's Porcent column, not the
                                    // Coun formula.
                                    Progress = RSL.getInt("Porcent");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    String AlmacenID = RSL.getString("AlmacenID");
                                    Integer ArticuloID = RSL.getInt("ArticuloID");
                                    // Quantity is stored as a Float together with the warehouse
                                    // string and the article ID.
                                    Float Existencias = RSL.getFloat("Existencias");
                                    realm.copyToRealm(new Realm_PO_Existencias(AlmacenID, ArticuloID, Existencias));
    
                                    realm.commitTransaction();
                                    publishProgress(6, 0);
                                }
                            }
                            publishProgress(6, 1);
                            realm.close();
                            TExistencias = true;
                        }
                        
                    } catch (Exception Error)
                    {
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(6,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetInvoice(){
            //AQUI PUEDE SER VACIO.
            //INICIO -- ORDEN 07: FACTURAS
            TFacturas = false;
            // Invoices are skipped when sp_ConfirmaFacturas is already true today.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaFacturas), false))
            {
                publishProgress(7,1);
                TFacturas = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
        
                        final RealmResults<Realm_PO_Facturas> ELIMINA = realm.where(Realm_PO_Facturas.class).findAll();
    
                        publishProgress(7, 2);
                        // Query text is OffLine_BD_RecuperaFacturas formatted with the company ID
                        // only.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaFacturas, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Progress comes from the Porcent column, as for articles and
                                    // stock.
                                    Progress = RSL.getInt("Porcent");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    String AlmacenID = RSL.getString("AlmacenID");
                                    String SerieID = RSL.getString("SerieID");
                                    Integer FacturaID = RSL.getInt("FacturaID");
                                    // Both invoice dates may be null for SQL NULL; the integer and
                                    // amount columns become 0 instead.
                                    java.sql.Date Fecha = RSL.getDate("Fecha");
                                    Integer PlazoPago = RSL.getInt("PlazoPago");
                                    java.sql.Date Vencimiento = RSL.getDate("Vencimiento");
                                    Integer DiasVencidos = RSL.getInt("DiasVencidos");
                                    Integer Cliente = RSL.getInt("Cliente");
                                    Double SubTotal = RSL.getDouble("SubTotal");
                                    Double TotalImpuesto = RSL.getDouble("TotalImpuesto");
                                    Double Total = RSL.getDouble("Total");
                                    Integer Vendedor = RSL.getInt("Vendedor");
                                    Double subtotalPago = RSL.getDouble("subtotalPago");
                                    Double IvaPago = RSL.getDouble("IvaPago");
                                    Double TotalPago = RSL.getDouble("TotalPago");
                                    Double Resto = RSL.getDouble("Resto");
                                    // The local TipoPago value is taken from the server's
                                    // TipoVenta column.
                                    String TipoPago = RSL.getString("TipoVenta");
                                    
                                    realm.copyToRealm(new Realm_PO_Facturas(
                                            AlmacenID,
                                            SerieID,
                                            FacturaID,
                                            Fecha,
                                            PlazoPago,
                                            Vencimiento,
                                            DiasVencidos,
                                            Cliente,
                                            SubTotal,
                                            TotalImpuesto,
                                            Total,
                                            Vendedor,
                                            subtotalPago,
                                            IvaPago,
                                            TotalPago,
                                            Resto,
                                            TipoPago
                                    ));
                                    
                                    realm.commitTransaction();
                                    publishProgress(7, 0);
                                }
                            }
                            publishProgress(7, 1);
                            realm.close();
                            TFacturas = true;
                        }
                        
                    } catch (Exception Error)
                    {
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(7,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetClient(){
            TClientes = false;
            //INICIO -- ORDEN 08: CLIENTES
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaClientes), false))
            {
                publishProgress(8,1);
                TClientes = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try{
        
                        //Bloque de eliminación, para el 100% de actualización inicial.
    
                        final RealmResults<Realm_PO_Clientes> ELIMINA = realm.where(Realm_PO_Clientes.class).findAll();
                        
                        publishProgress(8,2);
                        // Query text is OffLine_BD_RecuperaClientes formatted with the company ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaClientes, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Client progress uses the Porcent column.
                                    Progress = RSL.getInt("Porcent");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer ClienteID = RSL.getInt("ClienteID");
                                    Integer Vendedor = RSL.getInt("Vendedor");
                                    String Nombre = RSL.getString("Nombre");
                                    Integer TipoPrecio = RSL.getInt("TipoPrecio");
                                    // getBoolean returns false for SQL NULL, so a client with no
                                    // Suspendido or CreditoAutorizado value is stored as false.
                                    Boolean Suspendido = RSL.getBoolean("Suspendido");
                                    Integer DiasVencidos = RSL.getInt("DiasVencidos");
                                    Integer tipo = RSL.getInt("tipo");
                                    String Revision = RSL.getString("Revision");
                                    String Pago = RSL.getString("Pago");
                                    Double LimiteCredito = RSL.getDouble("LimiteCredito");
                                    Double saldoPendiente = RSL.getDouble("saldoPendiente");
                                    Integer PlazoPago = RSL.getInt("PlazoPago");
                                    Boolean CreditoAutorizado = RSL.getBoolean("CreditoAutorizado");
            
                                    realm.copyToRealm(new Realm_PO_Clientes(
                                            ClienteID,
                                            Vendedor,
                                            Nombre,
                                            TipoPrecio,
                                            Suspendido,
                                            DiasVencidos,
                                            tipo,
                                            Revision,
                                            Pago,
                                            LimiteCredito,
                                            saldoPendiente,
                                            PlazoPago,
                                            CreditoAutorizado));
                                    
                                    realm.commitTransaction();
                                    publishProgress(8,0);
                                }
                            }
                            realm.close();
                            
                            
                            // Success is published after the instance is closed, and the flag is
                            // set last.
                            publishProgress(8,1);
                            TClientes = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(8,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetSalesMan(){
            //INICIO -- ORDEN 09: VENDEDORES
            TVendedores = false;
            // Salespeople are skipped when sp_ConfirmaVendedores is already true today.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaVendedores), false))
            {
                publishProgress(9,1);
                TVendedores = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_Vendedor> ELIMINA = realm.where(Realm_PO_Vendedor.class).findAll();
    
                        publishProgress(9, 2);
                        // Query text is OffLine_BD_RecuperaVendedores formatted with the company
                        // ID.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaVendedores, EmpresaID)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Row-over-Coun progress: row 1 of 4 gives 25 and row 4 gives
                                    // 100.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    int PersonalID = RSL.getInt("PersonalID");
                                    String Vendedor = RSL.getString("Vendedor");
                                    // Each salesperson is stored as a personnel ID and a name
                                    // string.
                                    realm.copyToRealm(new Realm_PO_Vendedor(PersonalID, Vendedor));
                                    realm.commitTransaction();
                                    publishProgress(9, 0);
                                }
                            }
                            publishProgress(9, 1);
                            realm.close();
                            TVendedores = true;
                        }
                    } catch (Exception Error)
                    {
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(9,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        /**
         * Downloads nothing and checks no flag. It always publishes success, which ticks and fades
         * the row and writes sp_ConfirmaPermisos true, and sets TPermisos true, so this section
         * never blocks the all-true check in getUpdates.
         */
        private void GetPermision(){
            //INICIO -- ORDEN 10: PERMISOS.
            publishProgress(10, 1);
            TPermisos = true;
        }
        
        private void GetItinerario(){
            //INICIO -- ORDEN 11: ITINERARIO
            TItinerario = false;
            // The itinerary is skipped when sp_ConfirmaItinerarios is already true today.
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaItinerarios), false))
            {
                publishProgress(11,1);
                TItinerario = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_Itinerario> ELIMINA = realm.where(Realm_PO_Itinerario.class).findAll();
    
                        publishProgress(11,2);
                        // Unlike the sections above, this query is formatted with both the company
                        // ID and the logged-in user ID, so the rows stored depend on the user.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaItinerario, EmpresaID, UsuarioIDN)).ConsultSample();
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Row-over-Coun progress, so a Coun of 0 ends this section
                                    // with an error after its table was emptied.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer ClienteID = RSL.getInt("clienteid");
                                    String Revision = RSL.getString("Revision");
                                    String Pago = RSL.getString("Pago");
                                    // Coun is both the divisor for Progress and a stored field of
                                    // each itinerary row.
                                    Integer Coun = RSL.getInt("Coun");
                                    String cliente = RSL.getString("cliente");
                                    String Direccion = RSL.getString("Direccion");
                                    realm.copyToRealm(new Realm_PO_Itinerario(ClienteID, Revision, Pago, Coun, cliente, Direccion));
                                    realm.commitTransaction();
                                    publishProgress(11,0);
                                }
                            }
                            publishProgress(11,1);
                            realm.close();
                            TItinerario = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(11,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetTopCliente(){
            TTopCliente = false;
            //INICIO -- ORDEN 12: TOP CLIENTE
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopClientes), false))
            {
                publishProgress(12,1);
                TTopCliente = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed())
                {
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_TopCliente> ELIMINA = realm.where(Realm_PO_TopCliente.class).findAll();
    
                        publishProgress(12, 2);
                        // Formatted with the company and user IDs, like the itinerary query.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaTopCliente, EmpresaID, UsuarioIDN)).ConsultSample();//Consultar los datos desde el procedimiento Almacenado.
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Row-over-Coun progress: row 2 of 10 gives 20.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer Cliente = RSL.getInt("Cliente");
                                    Integer Articulo = RSL.getInt("Articulo");
                                    String ClaveArticulo = RSL.getString("ClaveArticulo");
                                    String Descripcion = RSL.getString("Descripcion");
                                    Double Cantidad = RSL.getDouble("Cantidad");
                                    Integer Tops = RSL.getInt("Tops");
                                    
                                    // Each row keeps client, article, article key, description,
                                    // quantity and the Tops value as read.
                                    realm.copyToRealm(new Realm_PO_TopCliente(
                                            Cliente,
                                            Articulo,
                                            ClaveArticulo,
                                            Descripcion,
                                            Cantidad,
                                            Tops));
                                    
                                    realm.commitTransaction();
                                    publishProgress(12,0);
                                }
                            }
                            publishProgress(12,1);
                            realm.close();
                            TTopCliente = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(12,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetTopRegion(){
            TTopRegion = false;
            //INICIO -- ORDEN 13: TOP REGION
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopRegion), false))
            {
                publishProgress(13,1);
                TTopRegion = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try{
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_TopRegion> ELIMINA = realm.where(Realm_PO_TopRegion.class).findAll();

                        publishProgress(13,2);
                        // Formatted with the company and user IDs.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaTopRegion, EmpresaID, UsuarioIDN)).ConsultSample();//Consultar los datos desde el procedimiento Almacenado.
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Row-over-Coun progress; the region key is read as a string.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    String Region = RSL.getString("Region");
                                    Integer Tops = RSL.getInt("Tops");
                                    Integer Articulo = RSL.getInt("Articulo");
                                    String ClaveArticulo = RSL.getString("ClaveArticulo");
                                    String Descripcion = RSL.getString("Descripcion");
                                    Double Cantidad = RSL.getDouble("Cantidad");
                                    
                                    realm.copyToRealm(new Realm_PO_TopRegion(
                                            Region,
                                            Tops,
                                            Articulo,
                                            ClaveArticulo,
                                            Descripcion,
                                            Cantidad));
                                    
                                    realm.commitTransaction();
                                    publishProgress(13,0);
                                }
                            }
                            publishProgress(13,1);
                            realm.close();
                            TTopRegion = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(13,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
        
        private void GetTopPrincipales(){
            TTopPrincipales = false;
            //INICIO -- ORDEN 14: TOP PRINCIPALES
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaTopPrincipales), false))
            {
                publishProgress(14,1);
                TTopPrincipales = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_TopPrincipales> ELIMINA = realm.where(Realm_PO_TopPrincipales.class).findAll();

                        publishProgress(14,2);
                        // Formatted with the company and user IDs.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaTopPrincipal, EmpresaID, UsuarioIDN)).ConsultSample();//Consultar los datos desde el procedimiento Almacenado.
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {
                                    // Row-over-Coun progress: row 7 of 7 gives 100.
                                    Progress = RSL.getRow() * 100 / RSL.getInt("Coun");
                                    realm.beginTransaction();
                                    //Recibiendo informacion desde el SP
                                    Integer Articulo = RSL.getInt("Articulo");
                                    String ClaveArticulo = RSL.getString("ClaveArticulo");
                                    String Descripcion = RSL.getString("Descripcion");
                                    Double Cantidad = RSL.getDouble("Cantidad");
                                    Integer Tops = RSL.getInt("Tops");
                                
                                    realm.copyToRealm(new Realm_PO_TopPrincipales(
                                            Articulo,
                                            ClaveArticulo,
                                            Descripcion,
                                            Cantidad,
                                            Tops));
                                
                                    realm.commitTransaction();
                                    publishProgress(14,0);
                                }
                            }
                            publishProgress(14,1);
                            realm.close();
                            TTopPrincipales = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(14,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
    
        private void GetTopPbo(){
            TPBO = false;
            //INICIO -- ORDEN 15: PBO
            if (getSharedPreferences(offline_Update.this.getString(R.string.sp_Pedidos), Context.MODE_PRIVATE).getBoolean(offline_Update.this.getString(R.string.sp_ConfirmaPBO), false))
            {
                publishProgress(15,1);
                TPBO = true;
            }
            else
            {
                Realm realm = Realm.getDefaultInstance();//Cargar base de datos
                if (StatusRed()){
                    try
                    {
                        //Bloque de eliminación, para el 100% de actualización inicial.
                        final RealmResults<Realm_PO_PBO> ELIMINA = realm.where(Realm_PO_PBO.class).findAll();

                        publishProgress(15,2);
                    
                        // Formatted with the company and user IDs.
                        Object[] Result = new SQL_OffLine_Update(EmpresaID, getApplicationContext(), getResources().getString(R.string.OffLine_BD_RecuperaPBO, EmpresaID, UsuarioIDN)).ConsultSample();//Consultar los datos desde el procedimiento Almacenado.
                        if ((Boolean) Result[0])
                        {
                            realm.beginTransaction();
                            ELIMINA.deleteAllFromRealm(); //SIN FILTRO
                            realm.commitTransaction();
                            ResultSet RSL = (ResultSet) Result[1];
                            if (RSL != null)
                            {
                                while (RSL.next())
                                {

                                    // A row whose Coun is -10 is not stored: it only sets Progress
                                    // to 100 and moves the bar. It also never reaches the division
                                    // below, and the section still ends in success.
                                    if (RSL.getInt("Coun") == -10){
                                        Progress = 100;
                                        publishProgress(15,0);
                                    }else {
                                        // Progress for stored rows uses the row position over
                                        // Coun, as in the other sections: row 9 of 12 gives 900 /
                                        // 12 = 75.
                                        Progress = RSL.getRow() * 100 / RSL.getInt("Coun");

                                        realm.beginTransaction();
                                        //Recibiendo informacion desde el SP
                                        Integer PedidoID = RSL.getInt("PedidoID");
                                        String Almacen = RSL.getString("Almacen");
                                        String Nombre_Cliente = RSL.getString("Nombre_Cliente");
                                        Integer ClienteID = RSL.getInt("ClienteID");
                                        String Vendedor_Carga = RSL.getString("Vendedor_Carga");
                                        String Vendedor_Default = RSL.getString("Vendedor_Default");
                                        Integer ArticuloID = RSL.getInt("ArticuloID");
                                        String SKU = RSL.getString("SKU");
                                        String Descripcion = RSL.getString("Descripcion");
                                        String Almacen_Existencias = RSL.getString("Almacen_Existencias");
                                        Double Par_Pedido = RSL.getDouble("Par_Pedido");
                                        Double Par_Facturadas = RSL.getDouble("Par_Facturadas");
                                        Double Part_Pendiente = RSL.getDouble("Part_Pendiente");
                                        Double Existencias = RSL.getDouble("Existencias");
                                        Integer Surtible = RSL.getInt("Surtible");
                                        // Both dates may be null for SQL NULL; VP becomes false
                                        // and the numeric columns 0 when null.
                                        java.sql.Date actualizado = RSL.getDate("actualizado");
                                        Boolean VP = RSL.getBoolean("VP");
                                        java.sql.Date FechaPedido = RSL.getDate("FechaPedido");

                                        realm.copyToRealm(new Realm_PO_PBO
                                                (
                                                        PedidoID,
                                                        Almacen,
                                                        Nombre_Cliente,
                                                        ClienteID,
                                                        Vendedor_Carga,
                                                        Vendedor_Default,
                                                        ArticuloID,
                                                        SKU,
                                                        Descripcion,
                                                        Almacen_Existencias,
                                                        Par_Pedido,
                                                        Par_Facturadas,
                                                        Part_Pendiente,
                                                        Existencias,
                                                        Surtible,
                                                        actualizado,
                                                        VP,
                                                        FechaPedido
                                                ));

                                        realm.commitTransaction();
                                        publishProgress(15,0);
                                    }
                                }
                            }
                            // Success is published whether or not any row was stored, including a
                            // result made only of the marker row.
                            publishProgress(15,1);
                            realm.close();
                            TPBO = true;
                        }
                    } catch (Exception Error){
                        this.Error = Error.getMessage();
                        if (realm.isInTransaction())
                        {
                            realm.commitTransaction();
                            realm.close();
                        }
                        publishProgress(15,3);
                    }
                }
                if (!realm.isClosed()) realm.close();
            }
        }
    }
    
    
    /**
     * Fades a finished row out over 1000 ms while nudging it up by one pixel, then removes it from
     * the layout. It is called from onProgressUpdate on the UI thread, as view animations require.
     */
    private void animar(ConstraintLayout v) {
        // translationY is in pixels, so -1 moves the row up by one pixel while alpha goes from its
        // current value to fully transparent.
        v.animate()
                .translationY(-1)
                .alpha(0.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE rather than INVISIBLE, so the rows below move up into the freed
                        // space once the fade ends.
                        v.setVisibility(View.GONE);
                    }
                });
    }
}
