/*
 * Shows the payments stored in the local Realm database, optionally filtered by a date range and
 * by one client. On creation it loads every client name for the autocomplete field, binds the
 * views, and sets the default range to the whole of today before wiring the listeners. The date
 * pickers and the client field write the shared fields d_Desde, d_Hasta and ClienteID, which the
 * search button reads through getPagos. getPagos copies each matching payment into a six-column
 * Object row and hands the rows to RVA_ListaPagos. getCliente and UI must run before Asignation,
 * because Asignation uses the name array and the bound views.
 */
package com.example.surtimiento20.OffLine.ui.OL_ListaPagos;

import android.app.DatePickerDialog;
import android.os.Bundle;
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

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.DatePickerFragment;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class OL_ListasPagos extends AppCompatActivity {
    private TextView tv_Desde, tv_Hasta;
    private Button btn_Enviar, btn_Buscar, btn_CancelaCliente;
    private AutoCompleteTextView act_Cliente;
    private CheckBox cb_Fechas;

    private RecyclerView rv_Facturas;

    private final Elements Element = new Elements();

    /**
     * Starts as an empty array so the autocomplete adapter is never given null when no clients are
     * stored.
     */
    private String[] Clientes = new String[0];

    /**
     * Bounds compared against the payment's "Cuando" field; getPagos uses them only while
     * cb_Fechas is checked.
     */
    private Date d_Desde, d_Hasta;

    /**
     * Zero means no client filter, since getPagos filters only when this is greater than zero.
     */
    private int ClienteID;

    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_listapagos);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Formats both range labels and each row's date as two-digit day, two-digit month and
        // four-digit year.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        getCliente();
        UI();
        getInfo();
        Asignation();
    }

    private void getCliente() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Clients  = realm.where(Realm_PO_Clientes.class);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();

        // With no stored clients the empty array from the field declaration is kept.
        if(res.size()>0){
            Clientes = new String[res.size()];
            for(int i = 0 ; i < res.size();i++){
                // The names are copied into plain Strings so the array stays usable after the
                // realm is closed below; a null element would throw here.
                Clientes[i] = Objects.requireNonNull(res.get(i)).getNombre();
            }
        }

        realm.close();
    }

    private void UI(){
        tv_Hasta = findViewById(R.id.tv_Hasta);
        tv_Desde = findViewById(R.id.tv_Desde);
        act_Cliente = findViewById(R.id.act_Cliente);
        btn_Buscar = findViewById(R.id.btn_Busqueda);
        btn_Enviar = findViewById(R.id.btn_Enviar);
        btn_CancelaCliente = findViewById(R.id.btn_CancelaCliente);
        cb_Fechas = findViewById(R.id.cb_Fechas);

        rv_Facturas =findViewById(R.id.rv_Facturas);

    }

    private void getInfo(){}

    private void Asignation(){
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        // The range is the whole of today, from 00:00:00.000 to 23:59:59.999.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                0,0,0);
        // The six-argument set leaves the millisecond field at the current time's value, so it is
        // cleared separately to make the start exactly midnight.
        calendar.set(Calendar.MILLISECOND,0);
        d_Desde = calendar.getTime();

        calendar.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                23,59,59);
        calendar.set(Calendar.MILLISECOND,999);
        d_Hasta = calendar.getTime();


        tv_Desde.setText(dateFormat.format(d_Desde));
        tv_Hasta.setText(dateFormat.format(d_Hasta));

        // Suggestions appear only after three characters have been typed.
        act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, Clientes));
        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion locks the field and shows the cancel button, so the shown
                // name and ClienteID stay in step until the selection is cancelled.
                btn_CancelaCliente.setVisibility(View.VISIBLE);
                act_Cliente.setEnabled(false);
                getClientID(act_Cliente.getText().toString());

            }
        });

        btn_CancelaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_CancelaCliente.setVisibility(View.GONE);
                act_Cliente.setEnabled(true);
                act_Cliente.setText("");
                // Clearing the ID also drops the client filter from the next search.
                ClienteID = 0;
            }
        });

        btn_Buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old list is cleared first because getPagos sets an adapter only when it
                // finds rows, so a search with no matches shows an empty list.
                rv_Facturas.setAdapter(null);
                getPagos();
            }
        });

        tv_Desde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument tells setDate which bound to update: 1 is the start and 2 is
                // the end.
                showDatePickerDialog(tv_Desde,1);
            }
        });

        tv_Hasta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(tv_Hasta,2);
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_Facturas.setLayoutManager(mLayoutManager);


    }

    private void getClientID(String ClientName){
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        // Matches the exact name; if several clients share it, sorting by client ID and limiting
        // to one picks the lowest ID.
        Clients.equalTo(getString(R.string.Offline_RealmNombreCliente), ClientName);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();
        if(res.size()==1){
            ClienteID = res.get(0).getClienteID();
        }else{
            // A name with no match leaves the search unfiltered by client.
            ClienteID =0;
        }
        realm.close();

    }

    private void showDatePickerDialog(TextView textView,int  op) {
        // The listener below needs a final reference to the label it updates.
        final TextView textView1 =  textView;
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar calendar = Calendar.getInstance();
                // The start of the range begins at midnight of the picked day and the end closes
                // at its last millisecond. The picker's month is zero-based, the same as
                // Calendar's.
                calendar.set(year,month,day);
                if(op == 1){
                    calendar.set(year,month,day,0,0,0);
                    calendar.set(Calendar.MILLISECOND,0);
                }else{
                    calendar.set(year,month,day,23,59,59);
                    calendar.set(Calendar.MILLISECOND,999);
                }
                setDate(textView1, calendar.getTime(),op);
            }
        });
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    /**
     * Only op 1 or 2 changes a stored bound; any other value only changes the label.
     */
    private void setDate(TextView textView, Date date, int op){
        textView.setText(date.toString());
        switch(op){
            case 1:d_Desde = date;break;
            case 2:d_Hasta = date;break;
        }
        textView.setText(dateFormat.format(date));
    }

    private void getPagos(){
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Pagos_Local> pago = realm.where(Realm_PO_Pagos_Local.class);
        // Rows are listed in ascending payment ID order whatever filters apply.
        pago.sort("ID", Sort.ASCENDING);
        if(cb_Fechas.isChecked()){
            // Because the picked bounds sit at 00:00:00.000 and 23:59:59.999, choosing the same
            // day for both returns every payment made on that day.
            pago.between("Cuando",d_Desde,d_Hasta);
        }
        if(ClienteID > 0){
            pago.equalTo(getString(R.string.OffLine_RealmClienteID),ClienteID);
        }
        // The results are read by setAdapterPago before the realm closes, since Realm results
        // cannot be read after closing.
        RealmResults<Realm_PO_Pagos_Local> res = pago.findAll();

        if(res.size()>0){
            setAdapterPago(res);
        }
        realm.close();
    }

    private void setAdapterPago(RealmResults<Realm_PO_Pagos_Local> results){
        Class<Object> objectClass = Object.class;
        // Each row holds the invoice ID, client name, formatted date, amount, payment ID and
        // notes, in that order.
        Object[][] PagoLista = (Object[][]) Array.newInstance(objectClass, results.size(),6);

        for(int i = 0; i< results.size();i++) {
            PagoLista[i][0] =Objects.requireNonNull(results.get(i)).getFacturaID();
            // The first element of the array returned for the payment's client ID fills the client
            // column as text.
            Object[] cliente = (new getInfo()).Cliente(Objects.requireNonNull(results.get(i)).getClienteID(),this);
            PagoLista[i][1] =cliente[0].toString();
            PagoLista[i][2] = dateFormat.format(Objects.requireNonNull(results.get(i)).getCuando());
            PagoLista[i][3] =Objects.requireNonNull(results.get(i)).getCantidad();
            PagoLista[i][4] =Objects.requireNonNull(results.get(i)).getPagoID();
            PagoLista[i][5] =Objects.requireNonNull(results.get(i)).getObservaciones();
        }

        // The plain row arrays are passed instead of Realm objects, so the list does not depend on
        // the realm that getPagos closes.
        rv_Facturas.setAdapter((new RVA_ListaPagos(
                PagoLista,
                R.layout.offline_pedido_pagos_rva,
                new RVA_ListaPagos.RVA_Pagos_Facturas_Principal() {
                    @Override
                    public void onItemClick(Object[] ListFac) {

                    }

                })));
    }


}
