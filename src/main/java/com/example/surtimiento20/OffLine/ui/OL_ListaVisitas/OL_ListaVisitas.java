/*
 * Lets the user search stored visits by an optional date range and an optional client, and lists
 * them with their start, end and duration. onCreate loads all client names from Realm for
 * autocomplete before wiring the views, then Asignation() sets today's range and the listeners.
 * Picking a client resolves and stores ClienteID, and the date labels open a picker that updates
 * d_Desde or d_Hasta. The search button runs getInfo(), which builds a row table and hands it to
 * RVS_VL. The fields d_Desde, d_Hasta and ClienteID are the shared filter state that getInfo()
 * reads.
 */
package com.example.surtimiento20.OffLine.ui.OL_ListaVisitas;

import android.app.DatePickerDialog;
import android.content.Context;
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
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.OffLine.ui.OffLine_Pedido;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.DatePickerFragment;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class OL_ListaVisitas extends AppCompatActivity {


    private TextView tv_Desde;
    private TextView tv_Hasta;
    private RecyclerView rv_Pedidos;
    private AutoCompleteTextView act_Cliente;
    private Button btn_Buscar;
    private Button btn_Cancela;
    private CheckBox cb_Fechas;
    private AppBarLayout appbar;
    private Vibrator vibrador;
    /**
     * Display format for the range labels, day/abbreviated month/year, using the default locale.
     */
    private DateFormat dateFormat;

    /**
     * Inclusive search bounds: the start is set to 00:00:00.000 and the end to 23:59:59.999 of
     * their chosen days.
     */
    private Date d_Desde;
    private Date d_Hasta;
    /**
     * Autocomplete source; it stays an empty array when no clients are stored, so the adapter can
     * still be built.
     */
    private String[] Clientes = new String[0];
    /**
     * Selected client's ID; 0 means getInfo() applies no client filter.
     */
    private int ClienteID;
    private Button btn_CancelaCliente;


    private final Elements Element = new Elements();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_visita);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        vibrador = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);

        dateFormat = new SimpleDateFormat("dd/MMM/yyyy");

        // Must run before Asignation(), which hands Clientes to the autocomplete adapter as the
        // array stands at that moment.
        getCliente();

        UI();
        Asignation();
    }

    /**
     * Copies every stored client name into Clientes in query order; the names are copied as
     * strings, so the Realm can be closed right after.
     */
    private void getCliente()
    {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();

        if (res.size() > 0)
        {
            Clientes = new String[res.size()];

            for (int i = 0; i < res.size(); i++)
            {
                Clientes[i] = res.get(i).getNombre();
            }
        }

        realm.close();
    }

    private void UI()
    {
        rv_Pedidos = findViewById(R.id.PLP_rv_Pedido);

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        rv_Pedidos.setLayoutManager(mLayoutManager);

        appbar =  findViewById(R.id.appbar);

        tv_Hasta = findViewById(R.id.FAC_tv_Hasta);
        tv_Desde = findViewById(R.id.FAC_tv_Desde);
        act_Cliente = findViewById(R.id.FAC_act_Cliente);
        btn_Buscar = findViewById(R.id.FAC_btn_Busqueda2);
        btn_Cancela = findViewById(R.id.PLP_btn_Cancela);
        btn_CancelaCliente = findViewById(R.id.FAC_btn_CancelaCliente);
        cb_Fechas = findViewById(R.id.FAC_cb_Fechas);
    }

    private void Asignation()
    {
        Calendar calendar = Calendar.getInstance();

        Date fecha = new Date();

        // The default range is the whole current day, from 00:00:00.000 to 23:59:59.999.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),0,0,0);
        calendar.set(Calendar.MILLISECOND, 0);
        d_Desde = calendar.getTime();

        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),23,59,59);
        calendar.set(Calendar.MILLISECOND, 999);
        d_Hasta = calendar.getTime();

        tv_Desde.setText(dateFormat.format(d_Desde));
        tv_Hasta.setText(dateFormat.format(d_Hasta));

        // Suggestions appear only after three characters have been typed.
        act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Clientes));

        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                btn_CancelaCliente.setVisibility(View.VISIBLE);
                // Locks the field after a pick so the text used for the ID lookup cannot be
                // edited; only the cancel-client handler re-enables it.
                act_Cliente.setEnabled(false);

                // The chosen suggestion text is looked up by exact name.
                getClientID(act_Cliente.getText().toString());
            }
        });

        btn_CancelaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                btn_CancelaCliente.setVisibility(View.GONE);
                act_Cliente.setEnabled(true);
                act_Cliente.setText("");
                // Resetting to 0 removes the client filter from the next search.
                ClienteID = 0 ;
            }
        });

        btn_Buscar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Collapses the filter bar to give the results room; the cancel button shown here
                // reverses this.
                appbar.setExpanded(false);
                btn_Cancela.setVisibility(View.VISIBLE);

                // Drops the previous results first; if the new query finds nothing, getInfo() sets
                // no adapter and the list stays empty.
                rv_Pedidos.setAdapter(null);

                getInfo();
            }
        });

        btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                btn_Cancela.setVisibility(View.GONE);
                rv_Pedidos.setAdapter(null);
                appbar.setExpanded(true);
            }
        });

        tv_Desde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Op 1 makes the picked day the start bound, op 2 the end bound.
                showDatePickerDialog(tv_Desde,1);
            }
        });

        tv_Hasta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showDatePickerDialog(tv_Hasta, 2);
            }
        });

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);

        rv_Pedidos.setLayoutManager(mLayoutManager);
    }

    private void showDatePickerDialog(final TextView textView,final  int op)
    {
        // The callback gets a zero-based month, as Calendar.set expects, and widens the picked day
        // to its first or last millisecond depending on op. For example, picking a day for the end
        // bound gives that day at 23:59:59.999, so visits later that day still fall inside the
        // between filter.
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                Calendar calendar = Calendar.getInstance();
                switch (op) {
                    case 1:
                        calendar.set(year, month, day, 0, 0, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        break;

                    case 2:
                        calendar.set(year, month, day, 23, 59, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                }

                setDate(textView, calendar.getTime(), op);
            }
        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Stores the date into the bound selected by op (1 start, 2 end) and shows it in the
     * dd/MMM/yyyy display format.
     */
    private void setDate(TextView textView, Date date, int op)
    {
        textView.setText(date.toString());
        switch (op)
        {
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
     * Resolves a client name to an ID by exact match, sorted by ID and limited to one, so among
     * duplicate names the smallest ID wins. No match gives 0, which clears the client filter.
     */
    private void getClientID(String clienteNombre)
    {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Realm_PO_Clientes> Clients = realm.where(Realm_PO_Clientes.class);
        Clients.equalTo(getString(R.string.Offline_RealmNombreCliente), clienteNombre);
        Clients.sort(getString(R.string.OffLine_RealmClienteID));
        Clients.limit(1);
        RealmResults<Realm_PO_Clientes> res = Clients.findAll();

        if(res.size() == 1)
        {
            ClienteID = res.get(0).getClienteID();
        }
        else
        {
            ClienteID = 0;
        }

        realm.close();
    }

    /**
     * Builds the filtered query. It always excludes visits whose status field is 4. It keeps
     * FechaInicio within d_Desde and d_Hasta inclusive only when the dates checkbox is ticked, and
     * matches the selected client only when ClienteID is above 0.
     */
    private void getInfo()
    {
        Realm realm = null;
        try
        {
            realm = Realm.getDefaultInstance();

            // This local format hides the field: rows show start and end as month/day/year with a
            // 12-hour time and an AM/PM marker, precise only to the minute.
            DateFormat dateFormat = new SimpleDateFormat("MMM/dd/yyyy hh:mm a");

            RealmQuery<Realm_PO_Visita> pedidos = realm.where(Realm_PO_Visita.class);
            pedidos.notEqualTo(getString(R.string.OffLine_RealmEstatusID), 4);

            if(cb_Fechas.isChecked())
            {
                pedidos.between("FechaInicio", d_Desde, d_Hasta);
            }

            if(ClienteID > 0)
            {
                pedidos.equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID);
            }

            RealmResults<Realm_PO_Visita> res = pedidos.findAll();

            if (res.size() > 0)
            {
                // Row columns: 0 visit ID, 1 client name, 2 start, 3 end or N/A, 4 observations or
                // a default text, 5 duration text. All are copied because the Realm is closed in
                // finally.
                Object[][]  PedidosList = new Object[res.size()][6];
                for (int x = 0; x < res.size(); x++)
                {
                    PedidosList[x][0] = res.get(x).getID();
                    // Cliente() runs its own Realm lookup for each row and gives an empty name
                    // when no client has that ID.
                    PedidosList[x][1] = Cliente(res.get(x).getClienteID());
                    PedidosList[x][2] = dateFormat.format(res.get(x).getFechaInicio());
                    PedidosList[x][3] = res.get(x).getFechaFin() != null ?  dateFormat.format(res.get(x).getFechaFin()) : "N/A";
                    PedidosList[x][4] = res.get(x).getObservaciones() != null ?  res.get(x).getObservaciones() : "Sin Observaciones";



                    // Duration is computed from the formatted strings, so seconds are dropped
                    // first: a visit from 10:05:50 to 10:07:10 becomes 10:05 AM and 10:07 AM,
                    // giving 2 minutes. With no end, the empty string fails to parse, GetItemDate
                    // returns null, minutesDiff returns 0, and column 5 shows the in-progress text
                    // instead.
                    int Minutos = minutesDiff( GetItemDate(dateFormat.format(res.get(x).getFechaInicio())),  GetItemDate(res.get(x).getFechaFin() != null ?  dateFormat.format(res.get(x).getFechaFin()) : ""));

                    PedidosList[x][5] = res.get(x).getFechaFin() != null ?  Minutos +  " Minutos" : "En visita";
                }


                // The click handler has an empty body, so tapping a visit row has no effect.
                rv_Pedidos.setAdapter(new RVS_VL(PedidosList,R.layout.offline_pedido_listasvisitas_rva, new RVS_VL.RVA_OnItemClickListener()
                {
                    @Override
                    public void onItemClick(Object[] ListaVisitas)
                    {
                    }
                }));
            }
        }
        catch (Exception ex)
        {
            // Any failure is shown in an error dialog that includes the exception message, and the
            // list stays empty.
            Element.Message(getString(R.string.Offline_TituloError),
                    getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()),
                    getDrawable(R.drawable.error_descarga));
        }
        finally
        {
            if (realm != null)
            {
                realm.close();
            }
        }
    }


    /**
     * Stores a row's values in preferences and prepares an intent for OffLine_Pedido in the
     * background, then starts that activity on the UI thread. The row array must have at least
     * eight entries. Index 6 goes to both the status and the order-ID preferences, 0, 4 and 5 are
     * cast to int for the three ID extras, and 7 becomes the observations text or an empty string.
     */
    private class intoInfo extends AsyncTask<Void, Integer, Void>
    {
        private final Object[] ListaArticulos;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs the latter only
         * after the former returns, so the intent is set by then.
         */
        Intent intent = null;
        public  intoInfo(Object[] aricleList)
        {
            this.ListaArticulos = aricleList;
        }

        @Override
        protected void onPreExecute() {
            // Gives a 100 ms vibration and hides the list before the background work starts.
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
        protected Void doInBackground(Void... p1)
        {
            getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), 0 ).edit()
                    .putInt(getString(R.string.SharedPreferenceEstatus),(int) ListaArticulos[6])
                    .apply();

            getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido),Context.MODE_PRIVATE ).edit()
                    .putInt(getString(R.string.SharedPreferencePedidoID), (int) ListaArticulos[6]  )
                    .apply();



            intent = new Intent(OL_ListaVisitas.this, OffLine_Pedido.class);
            intent.putExtra(getString(R.string.offline_pe_KeyPedidoID),(int) ListaArticulos[0]);
            intent.putExtra(getString(R.string.offline_pe_KeyClienteID),(int) ListaArticulos[4]);
            intent.putExtra(getString(R.string.offline_pe_KeyVendedor),(int) ListaArticulos[5]);
            intent.putExtra(getString(R.string.offline_pe_KeyObservaciones),ListaArticulos[7] != null ?  ListaArticulos[7].toString() : "");
            return null;
        }
    }



    /**
     * Parses text in the same month/day/year 12-hour pattern that getInfo() formats with;
     * unparsable text, including an empty string, yields null instead of an exception.
     */
    public Date GetItemDate(String  fechaInicio)
    {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("MMM/dd/yyyy hh:mm a");
        format.setCalendar(cal);

        try
        {
            Date date = format.parse(fechaInicio);

            return  date;
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /**
     * Whole-minute difference: each time is truncated to minutes since the epoch before
     * subtracting, and a null argument gives 0. A laterDate before earlierDate gives a negative
     * result.
     */
    public int minutesDiff(Date earlierDate, Date laterDate)
    {
        if( earlierDate == null || laterDate == null ) return 0;

        return (int)( (laterDate.getTime()/60000) - (earlierDate.getTime()/60000));
    }


    /**
     * Looks up a client name by ID, using the field name stored in the SharedPreferenceClienteID
     * string resource, and returns an empty string when no client matches.
     */
    private String Cliente(int clientID)
    {
        String Cliente = "";

        Realm realm = Realm.getDefaultInstance();

        RealmResults<Realm_PO_Clientes> results = realm.where(Realm_PO_Clientes.class).limit(1)
                .equalTo(getString(R.string.SharedPreferenceClienteID),clientID)
                .findAll();

        if (results.size() > 0)
        {
            Cliente = Objects.requireNonNull(results.get(0)).getNombre();
        }

        realm.close();

        return Cliente;
    }
}
