/*
 * Shows an offline list of credit invoices stored in Realm and records partial payments against
 * them. onCreate loads every client name for autocomplete, binds the views, sets a default two-day
 * date range and, when shared preferences hold an active visit, locks the screen to that visit's
 * client and runs the search at once. getFacturas builds the query from shared fields (FacturaID,
 * ClienteID, d_Desde, d_Hasta), and setAdapterInvoice copies each result into a plain Object row
 * for the list. Tapping a row opens a dialog, guarded by the Mensaje flag, where the amount is
 * checked against the invoice's remaining balance before setSavedPay writes a local payment
 * record.
 */
package com.example.surtimiento20.OffLine.ui.OL_Factura;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Facturas;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.DatePickerFragment;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class OL_Facturas_Principal extends AppCompatActivity {
    private Button btn_Buscar, btn_CancelaCliente, btn_CacnelaFac;
    private CheckBox cb_Fechas;
    private TextView tv_Desde, tv_Hasta;
    /**
     * Used only for hiding the soft keyboard after the payment amount is entered.
     */
    private final Elements Element = new Elements();

    /**
     * Inclusive bounds for the optional date filter; the start is kept at midnight and the end at
     * 23:59:59.999 of its day.
     */
    private Date d_Desde, d_Hasta;
    private RecyclerView rv_Facturas;
    private EditText tv_FacturaID;


    private String ClienteNombre;
    /**
     * ClienteID of 0 means no client filter and FacturaID of 0 means no invoice filter; FacturaID
     * is consumed and reset by each search. VisitaID is saved with every payment and is 0 outside
     * a visit.
     */
    private int ClienteID, FacturaID, VisitaID;
    private AutoCompleteTextView act_Cliente;
    /**
     * Starts as an empty array rather than null so the autocomplete adapter can be built even when
     * Realm holds no clients.
     */
    private String[] Clientes = new String[0];
    private DateFormat dateFormat;
    private AlertDialog AlmacenaCantidad;
    /**
     * Resto is the selected invoice's remaining balance, Cantidad the validated payment amount and
     * Total the balance left after that payment.
     */
    private Double Resto, Cantidad, Total;
    /**
     * True while a payment dialog is open, so further row taps are ignored until it closes.
     */
    private boolean Mensaje;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_facturas_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        // Client names must be loaded before Asignation, which hands the Clientes array to the
        // autocomplete adapter.
        getCliente();

        UI();
        Asignation();

        // Runs last because it reads the views and the default date range and may start a search
        // straight away.
        getVisita();

    }


    private void getVisita() {
        // The visit ID, client name and client ID come from the same preferences file; missing
        // keys fall back to 0, empty and 0.
        VisitaID = getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), MODE_PRIVATE).getInt(getString(R.string.SP_IV_KeyVisita), 0);
        ClienteNombre = getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), MODE_PRIVATE).getString(getString(R.string.SP_IV_KeyClienteINombre), "");
        ClienteID = getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), MODE_PRIVATE).getInt(getString(R.string.SP_IV_KeyClienteID), 0);
        // With an active visit the search is fixed to the visit's client: the client and invoice
        // fields are disabled, the search button is hidden and the date filter is turned off, so
        // every credit invoice of that client is listed.
        if (VisitaID > 0) {
            cb_Fechas.setChecked(false);
            act_Cliente.setText(ClienteNombre);
            act_Cliente.setEnabled(false);
            tv_FacturaID.setEnabled(false);
            btn_Buscar.setVisibility(View.GONE);
            // Clearing the adapter first matters because getFacturas leaves the list untouched
            // when nothing matches.
            rv_Facturas.setAdapter(null);
            if (tv_FacturaID.length() > 0)
                FacturaID = Integer.parseInt(tv_FacturaID.getText().toString());

            getFacturas();
        }

    }

    /**
     * Copies names into a plain String array so they stay usable after the Realm instance is
     * closed.
     */
    private void getCliente() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();
        // With no clients the empty initial array is kept.
        if (res.size() > 0) {
            Clientes = new String[res.size()];
            for (int i = 0; i < res.size(); i++) {
                Clientes[i] = res.get(i).getNombre();
            }
        }
        realm.close();
    }


    private void UI() {
        tv_FacturaID = (EditText) findViewById(R.id.FAC_tv_Facturas);
        tv_Hasta = (TextView) findViewById(R.id.FAC_tv_Hasta);
        tv_Desde = (TextView) findViewById(R.id.FAC_tv_Desde);
        act_Cliente = (AutoCompleteTextView) findViewById(R.id.FAC_act_Cliente);

        btn_Buscar = (Button) findViewById(R.id.FAC_btn_Busqueda);
        btn_CancelaCliente = (Button) findViewById(R.id.FAC_btn_CancelaCliente);
        btn_CacnelaFac = (Button) findViewById(R.id.PF_btn_CancelaFac);

        cb_Fechas = (CheckBox) findViewById(R.id.FAC_cb_Fechas);
        rv_Facturas = (RecyclerView) findViewById(R.id.FAC_rv_Facturas);
    }

    private void Asignation() {
        Calendar calendar = Calendar.getInstance();
        Date date;

        date = new Date();
        // Default range: from yesterday 00:00:00.000 to today 23:59:59.999
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        d_Desde = calendar.getTime();
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        d_Hasta = calendar.getTime();

        tv_Desde.setText(dateFormat.format(d_Desde));
        tv_Hasta.setText(dateFormat.format(d_Hasta));


        // Suggestions appear only after three characters are typed.
        act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_dropdown_item_1line, Clientes));


        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                btn_CancelaCliente.setVisibility(View.VISIBLE);
                // Choosing a suggestion locks the field and resolves the name to a ClienteID; the
                // cancel button is the only way to unlock it.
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
                // Resetting to 0 removes the client filter from the next search.
                ClienteID = 0;
            }
        });


        btn_CacnelaFac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_CacnelaFac.setVisibility(View.GONE);
                // Clears a pending invoice number so the next search falls back to the client and
                // date filters.
                FacturaID = 0;
                tv_FacturaID.setText("");
            }
        });

        btn_Buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rv_Facturas.setAdapter(null);
                // An empty field leaves FacturaID as it was, normally 0 after the previous search
                // consumed it.
                if (tv_FacturaID.length() > 0)
                    FacturaID = Integer.parseInt(tv_FacturaID.getText().toString());

                getFacturas();
            }
        });

        tv_Desde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument picks which bound is changed: 1 for the start date, 2 for
                // the end date.
                showDatePickerDialog(tv_Desde, 1);
            }
        });

        tv_Hasta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(tv_Hasta, 2);
            }
        });


        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        rv_Facturas.setLayoutManager(mLayoutManager);


        tv_FacturaID.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event in the invoice field, including deletions, reveals the button that
                // clears it.
                btn_CacnelaFac.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }



    /**
     * Opens a date picker and, once a date is chosen, turns it into a start-of-day or end-of-day
     * bound and stores it through setDate.
     */
    private void showDatePickerDialog(final TextView textView, final int op) {
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                final Calendar calendar = Calendar.getInstance();

                // The start date begins at midnight and the end date closes at 23:59:59.999,
                // matching the default range. DatePicker months are 0-based like Calendar's, so
                // they pass through unchanged.
                if (op == 2)
                    calendar.set(year, month, day, 23, 59, 59);
                else
                    calendar.set(year, month, day, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, op == 2 ? 999 : 0);

                setDate(textView, calendar.getTime(), op);
            }
        });
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Stores the chosen date in the bound selected by op; any op other than 1 or 2 leaves both
     * bounds unchanged. The label ends up showing the dd/MMM/yyyy form.
     */
    private void setDate(TextView textView, Date date, int op) {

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
     * Looks up a client by exact name. The ascending sort on client ID with limit 1 means that
     * when two clients share a name, the one with the lowest ID is chosen.
     */
    private void getClientID(String ClientName) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        Clients.equalTo(getString(R.string.Offline_RealmNombreCliente), ClientName);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();

        if (res.size() == 1) {
            ClienteID = res.get(0).getClienteID();
        } else {
            ClienteID = 0;
        }


        realm.close();

    }

    /**
     * Returns the matching client's name, or an empty string when no client has that ID. It opens
     * and closes its own Realm instance on each call.
     */
    private String getClientName(int ClienteID) {
        String name = "";
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        Clients.equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();

        if (res.size() == 1) {
            name = res.get(0).getNombre();
        }
        realm.close();
        return name;
    }

    /**
     * Lists only invoices whose TipoVenta is Credito, sorted by invoice ID.
     */
    private void getFacturas() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Facturas> Fac = realm.where(Realm_PO_Facturas.class);
        Fac.sort(getString(R.string.Offline_RealmFacturaID));
        Fac.equalTo("TipoVenta", "Credito");

        // A specific invoice number takes precedence: client and date filters are ignored. The
        // field and FacturaID are cleared after use.
        if (FacturaID > 0) {
            Fac.equalTo(getString(R.string.Offline_RealmFacturaID), FacturaID);
            FacturaID = 0;
            btn_CacnelaFac.setVisibility(View.GONE);
            tv_FacturaID.setText("");
        } else {
            if (ClienteID > 0) {
                Fac.equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID);
            }

            if (cb_Fechas.isChecked()) {
                // Applied only when the date checkbox is ticked; Realm's between includes both
                // bounds.
                Fac.between("Fecha", d_Desde, d_Hasta);
            }

        }

        RealmResults<Realm_PO_Facturas> resl = Fac.findAll();

        // With no results the adapter is not replaced, so callers clear it beforehand to show an
        // empty list.
        if (resl.size() > 0) {
            setAdapterInvoice(resl);
        }
        // Closing is safe here because setAdapterInvoice has already copied every value it needs
        // out of the live results.
        realm.close();

    }

    /**
     * Builds one row of seven columns per invoice: 0 series and number separated by three spaces,
     * 1 due date with days overdue, 2 remaining balance, 3 invoice date, 4 client name, 5 invoice
     * ID, 6 client ID. makeDialog reads columns 0, 2, 5 and 6.
     */
    private void setAdapterInvoice(RealmResults<Realm_PO_Facturas> results) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            Object[][] InvoiceList = new Object[results.size()][7];
            for (int i = 0; i < results.size(); i++) {
                InvoiceList[i][0] = Objects.requireNonNull(results.get(i)).getSerieID() + "   " + Objects.requireNonNull(results.get(i)).getFacturaID();
                InvoiceList[i][1] = dateFormat.format(Objects.requireNonNull(results.get(i)).getVencimiento()) + " (" + Objects.requireNonNull(results.get(i)).getDiasVencidos() + " Dias)";
                InvoiceList[i][2] = Objects.requireNonNull(results.get(i)).getResto();
                InvoiceList[i][3] = dateFormat.format(Objects.requireNonNull(results.get(i)).getFecha());
                InvoiceList[i][4] = getClientName(results.get(i).getCliente());
                InvoiceList[i][5] = Objects.requireNonNull(results.get(i)).getFacturaID();
                InvoiceList[i][6] = results.get(i).getCliente();
            }

            rv_Facturas.setAdapter(new RVA_Pedido_Facturas_Principal(InvoiceList, R.layout.offline_pedido_factura_detalle_rva, new RVA_Pedido_Facturas_Principal.RVA_P_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] ListFac) {
                    // Mensaje blocks a second dialog while one is open; it is reset only by the
                    // dialog's exit button or by a successful payment.
                    if (!Mensaje) {
                        Mensaje = true;
                        makeDialog(ListFac);
                    }
                }
            }));
        } catch (Exception ex) {
            // Any failure while building the rows is shown as a toast and leaves the list as it
            // was.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the invoice detail and payment dialog for one list row. The dialog cannot be
     * cancelled, so it closes only through the exit button or a saved payment.
     */
    private void makeDialog(final Object[] ListFact) {
        final NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
        final View v = getLayoutInflater().inflate(R.layout.offline_pedido_factura_detalle, null);
        final AlertDialog.Builder FacturaD = new AlertDialog.Builder(this)
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);
        FacturaD.create();
        // Fetches the invoice header fields; getAllInfo returns an array whose index 0 is the
        // date, 1 the payment term, 2 the days overdue and 3 to 5 the subtotal, tax and total.
        Object[] Info = getAllInfo((int) ListFact[5]);

        // The shown dialog is kept in a field so the button listeners can dismiss it.
        AlmacenaCantidad = FacturaD.show();

        final TextView tv_Fecha, tv_Plazo, tv_Vencido, tv_Subtotal, tv_Iva, tv_Total, tv_Resto, tv_Pendiente, tv_facID;
        final Button btn_Salir, btn_Pagar;
        final EditText et_Cantidad, et_Obs;

        tv_Fecha = (TextView) v.findViewById(R.id.tv_FD_Fecha);
        tv_Plazo = (TextView) v.findViewById(R.id.tv_FD_Plazo);
        tv_Vencido = (TextView) v.findViewById(R.id.tv_FD_Venzida);
        tv_Subtotal = (TextView) v.findViewById(R.id.tv_FD_Subtotal);
        tv_Iva = (TextView) v.findViewById(R.id.tv_FD_iva);
        tv_Total = (TextView) v.findViewById(R.id.tv_FD_Total);
        tv_Resto = (TextView) v.findViewById(R.id.tv_FD_Resto);
        tv_Pendiente = (TextView) v.findViewById(R.id.et_FD_Pendiente);
        tv_facID = (TextView) v.findViewById(R.id.tv_FD_FacID);

        btn_Salir = (Button) v.findViewById(R.id.btn_FD_Salir);
        btn_Pagar = (Button) v.findViewById(R.id.btn_FD_pagar);

        et_Cantidad = (EditText) v.findViewById(R.id.et_FD_Cantidad);
        et_Obs = (EditText) v.findViewById(R.id.et_Obs);
        // Focus starts on the notes field instead of the amount field.
        et_Obs.requestFocus();

        btn_Pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 of the client info is the name stored with the payment by
                // setSavedPay().
                Object[] cliente = new getInfo().getClientInfo((int) ListFact[6], OL_Facturas_Principal.this);
                // Cantidad is the value stored by the last valid Enter in the amount field. If
                // saving fails the dialog stays open and Mensaje stays true.
                if (setSavedPay((int) ListFact[5], (int) ListFact[6], cliente[4].toString(), Cantidad, et_Obs.getText().toString())) {
                    Toast.makeText(OL_Facturas_Principal.this, "Correcto!", Toast.LENGTH_SHORT).show();
                    AlmacenaCantidad.dismiss();
                    Mensaje = false;
                }
            }
        });

        tv_facID.setText(ListFact[0].toString());
        if (Info != null) {
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            tv_Fecha.setText(dateFormat.format(Info[0]));
            tv_Plazo.setText("Plazo " + Info[1].toString() + " Dias");
            tv_Vencido.setText("Vence " + Info[2].toString() + " Dias");
            tv_Subtotal.setText(defaultFormat.format(Info[3]));
            tv_Iva.setText(defaultFormat.format(Info[4]));
            tv_Total.setText(defaultFormat.format(Info[5]));
            tv_Resto.setText(defaultFormat.format(ListFact[2]));
            tv_Pendiente.setText(defaultFormat.format(ListFact[2]));
        }


        // Column 2 holds the remaining balance and is unboxed here; it is the upper limit for the
        // payment amount.
        Resto = (double) ListFact[2];

        final EditText et_Cantidad1 = et_Cantidad;
        tv_Pendiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pending amount copies the full balance into the amount field; it
                // still has to be confirmed with Enter.
                et_Cantidad1.setText(Resto.toString());
            }
        });
        final Button btn_Pagar1 = btn_Pagar;
        final TextView tv_Resto1 = tv_Resto;
        et_Cantidad1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key press is handled here; every other key falls through so
                // normal typing still works.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(OL_Facturas_Principal.this);

                    if (et_Cantidad1.getText().length() > 0) {
                        try {
                            Cantidad = Double.parseDouble(et_Cantidad1.getText().toString());
                            // An amount is accepted only if it is above zero and no more than the
                            // balance. With Resto 500, entering 200 shows 300 as the new balance
                            // and locks the field; entering 600 or 0 clears the field and hides
                            // the pay button.
                            if (Cantidad > 0 && Cantidad <= Resto) {
                                btn_Pagar1.setVisibility(View.VISIBLE);
                                Total = Resto - Cantidad;
                                et_Cantidad1.setText(defaultFormat.format(Cantidad));
                                tv_Resto1.setText(defaultFormat.format(Total));
                                et_Cantidad1.setEnabled(false);
                                btn_Pagar1.setVisibility(View.VISIBLE);
                            } else {
                                btn_Pagar1.setVisibility(View.GONE);
                                et_Cantidad1.setText("");
                            }
                        } catch (Exception e) {
                            // Text that does not parse as a number is cleared and reported as a
                            // wrong amount.
                            et_Cantidad1.setText("");
                            Toast.makeText(OL_Facturas_Principal.this, "Cantidad Erronea", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btn_Pagar1.setVisibility(View.GONE);
                    }
                    return true;
                }

                return false;
            }
        });

        btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without paying frees the Mensaje guard so another row can be opened.
                AlmacenaCantidad.dismiss();
                Mensaje = false;
            }
        });


    }

    /**
     * Saves one local payment record in a single Realm transaction, stamped with the current time
     * and the current VisitaID. Returns true only after the commit; on any exception an open
     * transaction is rolled back and false is returned.
     */
    private boolean setSavedPay(int Factura, int Cliente, String NombreCliente, Double Cantidad, String Obs) {
        boolean ok = false;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(new Realm_PO_Pagos_Local(Factura, Cliente, NombreCliente, Calendar.getInstance().getTime(), Cantidad, 1, Obs, VisitaID));
            realm.commitTransaction();
            ok = true;
        }catch (Exception ex){
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
        } finally {
            // The Realm instance is closed on both success and failure.
            if (realm != null)
                realm.close();
        }

        return ok;
    }

    /**
     * Returns a seven-element array of header fields for the credit invoice with the given ID;
     * when no credit invoice matches, every element stays null.
     */
    private Object[] getAllInfo(int FacturaID) {
        Object[] Info = new Object[7];
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Facturas> Fac = realm.where(Realm_PO_Facturas.class);
        Fac.equalTo(getString(R.string.Offline_RealmFacturaID), FacturaID);
        Fac.equalTo("TipoVenta", "Credito");
        // Limit 1 keeps only the first match if the ID is stored more than once.
        Fac.limit(1);
        RealmResults<Realm_PO_Facturas> res = Fac.findAll();
        if (res.size() == 1) {
            Info[0] = res.get(0).getFecha();
            Info[1] = res.get(0).getPlazoPago();
            Info[2] = res.get(0).getDiasVencidos();
            Info[3] = res.get(0).getSubtotal();
            Info[4] = res.get(0).getTotalImpuesto();
            Info[5] = res.get(0).getTotal();
            Info[6] = res.get(0).getTotalPago();
        }
        realm.close();
        return Info;
    }
}
