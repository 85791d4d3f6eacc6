/*
 * Lists the orders stored locally in Realm, leaving out status 10, optionally narrowed to a date
 * range and one client, and opens the chosen order in OffLine_Pedido. onCreate loads client names,
 * binds the views, then Asignation sets today as the default range and wires every listener. The
 * listeners write the shared filter state (ClienteID, d_Desde, d_Hasta, the date checkbox), and
 * getInfo reads it when the search button is pressed or the activity restarts. getInfo turns each
 * order into an Object[] row for RVA_PL. Tapping a row runs intoInfo, which saves the order's
 * status and id to shared preferences and starts the detail screen with extras.
 */
package com.example.surtimiento20.OffLine.ui.OL_ListaPedidos;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.ui.OffLine_Pedido;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.DatePickerFragment;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Filter state lives in fields so a later getInfo call, including the one in onRestart, repeats
 * the last search without reading the form again.
 */
public class OL_ListaPedidos extends AppCompatActivity {

    //HELPERS
    private final Elements Element = new Elements();

    //RECYCLER VIEW
    private RecyclerView rv_Pedidos;
    /**
     * Collapsed while results show and expanded again by the cancel button, so it works as the
     * search form's show/hide switch.
     */
    private AppBarLayout appbar;

    //TEXT VIEW
    private TextView tv_Desde;
    private TextView tv_Hasta;

    //AUTO COMPLETE
    private AutoCompleteTextView act_Cliente;

    //BOTONES
    private Button btn_Buscar;
    private Button btn_Cancela;
    /**
     * Visible only while a client is locked in the autocomplete, and is the only way to clear
     * ClienteID back to 0.
     */
    private Button btn_CancelaCliente;

    //CHECK BOX
    private CheckBox cb_Fechas;

    //FORMATOS
    private DateFormat dateFormat;

    //VARIABLES ENTERAS
    private int ClienteID;
    private int FacturaID;

    //ARREGLOS DE STRINGS
    private String[] Clientes = new String[0];

    //VARIABLES DATETIME
    private Date d_Desde;
    /**
     * End of the date range, kept at 23:59:59.999 of its day so a between query on FechaCreacion
     * takes in the whole day.
     */
    private Date d_Hasta;

    /**
     * Used only for the 100 ms pulse when a row is tapped.
     */
    private Vibrator vibrador;

    @Override
    protected void onRestart() {
        // intoInfo hid the list before opening the detail screen, so coming back must show it
        // again.
        rv_Pedidos.setVisibility(View.VISIBLE);
        appbar.setExpanded(false);

        btn_Cancela.setVisibility(View.VISIBLE);
        // The adapter is cleared first because getInfo sets a new one only when the query finds
        // rows; without this an empty result would leave the old rows on screen.
        rv_Pedidos.setAdapter(null);
        getInfo();
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters below: getCliente must fill Clientes before Asignation hands it to the
        // autocomplete adapter, and UI must bind the views before Asignation sets their listeners.
        setContentView(R.layout.offline_pedido_listaspedido);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //oculta la barra de titulo de la ventana
        Objects.requireNonNull(getSupportActionBar()).hide();
        vibrador = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // MMM prints the month as a short name in the device's default locale, e.g. 05/Mar/2024
        // style.
        this.dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        getCliente();
        UI();
        Asignation();


    }

    /**
     * Copies every client name into Clientes in Realm's order. When the table is empty the field
     * keeps its initial empty array, so the adapter still gets a non-null list.
     */
    private void getCliente(){
        Realm realm = Realm.getDefaultInstance();
        //REALIZA OBJETO DE CONSULTA
        final RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        //OBJETO DE RESULTADO DE CONSULTA

        final RealmResults<Realm_PO_Clientes> res = Clients.findAll();
        if(res.size() > 0){
            Clientes = new String[res.size()];
            for (int i =0; i < res.size(); i++){
                Clientes[i] = res.get(i).getNombre();
            }
        }
        realm.close();

    }

    private void showDatePickerDialog(final android.widget.TextView textView, final int op) {
        // DatePicker months are zero-based like Calendar's, so year, month and day go straight
        // into calendar.set without adjustment.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                switch (op) {
                    case 1:
                        // The start bound is 00:00:00.000 and the end bound 23:59:59.999 of the
                        // picked day, so between, which includes both ends, covers the whole day.
                        calendar.set(year, month, day, 0, 0, 0);
                        break;
                    case 2:
                        calendar.set(year, month, day, 23, 59, 59);
                        break;
                }
                // Calendar.getInstance carries the current millisecond, so without this the bounds
                // would drift by up to 999 ms and end-of-day orders could fall outside the range.
                calendar.set(Calendar.MILLISECOND, op == 2 ? 999 : 0);
                setDate(textView, calendar.getTime(), op);
            }
        });
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * op 1 stores the start bound and op 2 the end bound; getInfo uses them only while the date
     * checkbox is ticked.
     */
    private void setDate(final android.widget.TextView textView, Date date, int op) {
        textView.setText(date.toString());
        switch (op) {
            case 1:
                d_Desde = date;
                break;
            case 2:
                d_Hasta = date;
                break;
        }
        textView.setText(dateFormat.format(date));
    }

    /**
     * Sorting by ClienteID and keeping one result means duplicate names resolve to the lowest id,
     * e.g. two clients named alike with ids 7 and 3 give ClienteID 3. No match sets 0, which
     * getInfo reads as no client filter.
     */
    private void getClientID(String ClientName){
        Realm realm = Realm.getDefaultInstance();
        //REALIZA OBJETO DE CONSULTA
        final RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        //OBJETO DE RESULTADO DE CONSULTA
        Clients.equalTo(getString(R.string.Offline_RealmNombreCliente), ClientName);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        final RealmResults<Realm_PO_Clientes> res = Clients.findAll();
        if(res.size() == 1){
            ClienteID = res.get(0).getClienteID();
        }else {
            ClienteID = 0;
        }
        realm.close();
    }

    private String getClientName(int ClienteID){
        String name = "";
        Realm realm = Realm.getDefaultInstance();
        //REALIZA OBJETO DE CONSULTA
        final RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        //OBJETO DE RESULTADO DE CONSULTA
        Clients.equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        final RealmResults<Realm_PO_Clientes> res = Clients.findAll();
        if(res.size() == 1){
            name = res.get(0).getNombre();
        }
        realm.close();
        return name;
    }

    /**
     * Only binds views and the list's layout manager; Asignation must run afterwards because it
     * dereferences these fields.
     */
    private void UI() {
        //ASOCIA EL RECYCLER VIEW CON EL EN EL LAYOUT
        this.rv_Pedidos = (RecyclerView) findViewById(R.id.PLP_rv_Pedido);
        //ASOCIA EL LAYOUT COMO LISTA
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        //IMPLEMENTA EL MANEJADOR DEL RECYCLER
        this.rv_Pedidos.setLayoutManager(mLayoutManager);
        //SE ASIGNA EL APPBAR DEL LAYOUT
        this.appbar = (AppBarLayout) findViewById(R.id.appbar);
        //SE ASIGNA EL TEXTVIEW DE DESCARGAR HASTA
        this.tv_Hasta = (TextView) findViewById(R.id.FAC_tv_Hasta);
        //SE ASIGNA EL TEXTVIEW DE DESCARGAR DESDE
        this.tv_Desde = (TextView) findViewById(R.id.FAC_tv_Desde);
        //SE ASIGNA EL AUTOCOMPLETE DE CLIENTE
        this.act_Cliente = (AutoCompleteTextView) findViewById(R.id.FAC_act_Cliente);

        //BOTON PARA REALIZAR LA BUSQUEDA DE LA CONSULTA
        this.btn_Buscar = (Button) findViewById(R.id.FAC_btn_Busqueda2);
        this.btn_Cancela = (Button) findViewById(R.id.PLP_btn_Cancela);
        this.btn_CancelaCliente = (Button) findViewById(R.id.FAC_btn_CancelaCliente);
        //CHECK PARA ACTIVAR LAS FECHAS
        this.cb_Fechas = (CheckBox) findViewById(R.id.FAC_cb_Fechas);

    }

    private void Asignation() {
        //SE REALIZAN LOS DATETIME DE MANERA AUTOMATIZADA
        java.util.Calendar c = java.util.Calendar.getInstance();
        Date d = new Date();
        //TIEMPO MINIMO DE HORA Y MINUTOS
        c.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Same bounds as the date picker, so the default range is today from 00:00:00.000 to 23:59:59.999.
        this.d_Desde = c.getTime();
        //TIEMPO MAXIMO DE HORA Y MINUTOS
        c.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        this.d_Hasta = c.getTime();
        //SE ESCRIBEN LAS VARIABLES CALCULADAS
        tv_Desde.setText(dateFormat.format(d_Desde));
        tv_Hasta.setText(dateFormat.format(d_Hasta));
        //SE ASIGNA EL AUTOCOMPLETE DE CLIENTE
        this.act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Clientes));
        // Only choosing a suggestion sets ClienteID; free text typed without choosing leaves it as
        // it was, so the search would not filter by that text.
        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                btn_CancelaCliente.setVisibility(View.VISIBLE);
                // The field is locked after a choice so the text cannot drift from the resolved
                // ClienteID until the cancel button resets both.
                act_Cliente.setEnabled(false);
                getClientID(act_Cliente.getText().toString());
            }
        });

        this.btn_CancelaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_CancelaCliente.setVisibility(View.GONE);
                act_Cliente.setEnabled(true);
                act_Cliente.setText("");
                // Zero means no client filter in getInfo, so clearing the text alone would not be
                // enough.
                ClienteID = 0;
            }
        });

        //EVENTO PARA OCULTAR EL APPBAR Y BUSCAR
        btn_Buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appbar.setExpanded(false);
                btn_Cancela.setVisibility(View.VISIBLE);
                //LIMPIA LA LISTA
                rv_Pedidos.setAdapter(null);
                getInfo();
            }
        });

        //EVENTO PARA REGRESAR AL APPBAR Y CANCELAR
        btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself and empties the list, returning the screen to the search form.
                btn_Cancela.setVisibility(View.GONE);
                //LIMPIA LA LISTA
                rv_Pedidos.setAdapter(null);
                appbar.setExpanded(true);
            }
        });

        //EVENTO DE CLICK AL TEXTVIEW DEL DESCARGA DESDE
        tv_Desde.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            showDatePickerDialog(tv_Desde, 1);
                                        }
                                    }
        );

        //EVENTO DE CLICK AL TEXTVIEW DEL DESCARGA HASTA
        this.tv_Hasta.setOnClickListener(new View.OnClickListener() {

                                             @Override
                                             public void onClick(View view) {
                                                 showDatePickerDialog(tv_Hasta, 2);
                                             }
                                         }
        );

        //RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Replaces the layout manager set in UI with a fresh LinearLayoutManager; the list stays a
        // vertical list either way.
        this.rv_Pedidos.setLayoutManager(mLayoutManager);

    }

    /**
     * The query always excludes status 10, then adds the date range only when the checkbox is
     * ticked and the client equality only when ClienteID is positive, so an untouched form lists
     * every non-cancelled order.
     */
    private void getInfo(){
        Realm realm = null;
        try {
            //Obtiene el objeto de Realm
            realm = Realm.getDefaultInstance();
            // HH is the 24-hour clock, so 14:30 and 02:30 display differently.
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm");
            // Totals are formatted as currency in the device's default locale.
            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
            //Accede a la tabla de Pedidos, excluyendo los cancelados (Estatus 10)
            final RealmQuery<Realm_PO_PedidosLocal> pedidos = realm.where(Realm_PO_PedidosLocal.class);
            pedidos.notEqualTo(getString(R.string.OffLine_RealmEstatusID), 10);
            if (cb_Fechas.isChecked()){
                pedidos.between("FechaCreacion", d_Desde, d_Hasta);
            }
            if(ClienteID > 0){
                pedidos.equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID);
            }
            final RealmResults<Realm_PO_PedidosLocal> results = pedidos.findAll();
            // With no matches no adapter is set, so the list stays as the caller left it, which is
            // empty after the setAdapter(null) calls.
            if (results.size() > 0){

                //Inicializa como arreglo con el tamaño del retorno
                Object[][] PedidosList = new Object[results.size()][8]; //Creacion de la matriz
                //Recorre el arreglo agregando los valores
                for (int i =0; i< results.size(); i++){
                    // Row layout shared with RVA_PL and intoInfo: 0 PedidoID, 1 formatted total, 2
                    // formatted date, 3 client name, 4 ClienteID, 5 VendedorID, 6 EstatusID, 7
                    // observations. Reordering columns breaks both readers.
                    PedidosList[i][0] = results.get(i).getPedidoID(); //PedidoID
                    PedidosList[i][4] = results.get(i).getClienteID(); //ClienteID
                    PedidosList[i][5] = results.get(i).getVendedorID();
                    // A null total shows as currency-formatted zero instead of failing.
                    PedidosList[i][1] = Objects.requireNonNull(results.get(i)).getTotal() != null? defaultFormat.format(Objects.requireNonNull(results.get(i)).getTotal()): defaultFormat.format(0); //Total
                    PedidosList[i][2] = dateFormat.format(results.get(i).getFechaCreacion()); //Fecha
                    // Runs one Realm lookup per order, so a long result list costs one query per
                    // row.
                    PedidosList[i][3] = Cliente(results.get(i).getClienteID());//Cliente
                    PedidosList[i][6] = results.get(i).getEstatusID(); //EstatusID
                    // Missing observations become the text "Sin Observaciones", so column 7 is
                    // never null for RVA_PL's toString call.
                    PedidosList[i][7] = (results.get(i).getObservaciones() != null? results.get(i).getObservaciones(): "Sin Observaciones");

                }




                rv_Pedidos.setAdapter(
                        new RVA_PL(PedidosList,
                                R.layout.offline_pedido_listaspedido_rva,
                                ListaArticulos -> {
                                    // The tapped row goes to a new intoInfo task on the shared
                                    // thread pool.
                                    new intoInfo(ListaArticulos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                }
                        )
                );
            }

        }catch (Exception ex){
            // Any failure while querying or building rows shows an error message with the
            // exception text instead of crashing the activity.
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), getDrawable(R.drawable.error_descarga));

        } finally {
            // The rows hold plain values copied out of Realm, which is why the adapter still works
            // after this close; RealmResults cannot be read once their instance is closed.
            if (realm != null) {
                realm.close();
            }
        }

        }


    private String Cliente(int ClienteID){
        String Cliente = "";
        // Realm.getDefaultInstance is reference-counted per thread, so closing this inner instance
        // does not close the one getInfo still holds open.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Clientes> results = realm.where(Realm_PO_Clientes.class)
                .limit(1)
                .equalTo(getString(R.string.SharedPreferenceClienteID), ClienteID).findAll();

        // No matching client leaves the name empty, so the row shows only the order id before the
        // separator.
        if(results.size() > 0) {
            Cliente = Objects.requireNonNull(results.get(0)).getNombre();
        }
        realm.close();

        return Cliente;
    }

    /**
     * doInBackground runs off the main thread and only writes preferences and builds the intent;
     * onPostExecute runs on the main thread and starts the activity, which relies on the intent
     * field set in the background step.
     */
    private class intoInfo extends AsyncTask<Void, Integer, Void>{
        private final Object[]ListaArticulos;
        Intent intent = null;

        public intoInfo(Object[] aricleList){
            this.ListaArticulos = aricleList;
        }

        @Override
        protected void onPreExecute() {
            // The list is hidden for the switch to the detail screen; onRestart makes it visible
            // again on return.
            vibrador.vibrate(100);
            rv_Pedidos.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            startActivity(intent);
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Status and order id go to the same preferences file in two separate edits, each
            // applied asynchronously.
            getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).edit()
                    .putInt(getString(R.string.SharedPreferenceEstatus), (int)ListaArticulos[6])
                    .apply();
            getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).edit()
                    .putInt(getString(R.string.SharedPreferencePedidoID), (int) ListaArticulos[0])
                    .apply();

            // The extras read columns 0, 4, 5 and 7 of the row built in getInfo.
            intent = new Intent(OL_ListaPedidos.this, OffLine_Pedido.class);
            intent.putExtra(getString(R.string.offline_pe_KeyPedidoID), (int) ListaArticulos[0]);
            intent.putExtra(getString(R.string.offline_pe_KeyClienteID), (int) ListaArticulos[4]);
            intent.putExtra(getString(R.string.offline_pe_KeyVendedor), (int) ListaArticulos[5]);
            intent.putExtra(getString(R.string.offline_pe_KeyObservaciones), (ListaArticulos[7]) != null ? ListaArticulos[7].toString(): "");


            return null;
        }
    }

}
