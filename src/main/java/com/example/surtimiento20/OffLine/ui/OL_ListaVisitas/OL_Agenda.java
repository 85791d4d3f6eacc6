/*
 * Shows the stored visit itinerary as a list. On creation the activity goes full screen, hides its
 * action bar, binds its views and titles the screen with today's date. It then reads every
 * itinerary record from the default Realm into a plain row table for the RVS_Agenda adapter. The
 * table is built inside one Realm session that is closed in a finally block, so the rows keep no
 * link to Realm objects. Tapping a row shows a long toast with that row's client name.
 */
package com.example.surtimiento20.OffLine.ui.OL_ListaVisitas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class OL_Agenda extends AppCompatActivity
{
    /**
     * List of itinerary rows; it gets a vertical LinearLayoutManager in UI() and its adapter only
     * in getInfo().
     */
    private RecyclerView rv_Clientes;
    private TextView Mensaje;
    private Button Buscar;

    private final Elements Element = new Elements();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.offline_pedido_agenda);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // UI() must run first because get_Clientes() uses rv_Clientes, which is null until UI()
        // looks it up.
        UI();
        get_Clientes();
    }

    private void UI()
    {
        rv_Clientes = (RecyclerView) findViewById(R.id.PLP_rv_Pedido);

        Mensaje = findViewById(R.id.MensajeAgenda);

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        rv_Clientes.setLayoutManager(mLayoutManager);

        // Day-month-year with dashes, formatted in the device's default locale.
        String Fecha = new SimpleDateFormat("dd-MM-yyyy",  Locale.getDefault()).format(new Date());

        Mensaje.setText("Itinerario de clientes registrados para visita del día " + Fecha);
    }

    private void get_Clientes()
    {
        // Clears any earlier adapter, so that when the itinerary is empty and getInfo() sets none,
        // the list shows nothing.
        rv_Clientes.setAdapter(null);
        getInfo();
    }

    private void getInfo()
    {
        Realm realm = null;
        try
        {
            realm = Realm.getDefaultInstance();

            RealmResults<Realm_PO_Itinerario> results = realm.where(Realm_PO_Itinerario.class).findAll();

            if (results.size() > 0)
            {
                // Each row has five columns: 0 client ID, 1 visit number, 2 visited marker, 3
                // client name, 4 address. The values are copied out because Realm objects cannot
                // be read after realm.close() in the finally block.
                Object[][]  PedidosList = new Object[results.size()][5];
                for (int x = 0; x < results.size(); x++)
                {
                    PedidosList[x][0] = results.get(x).getClienteID();
                    PedidosList[x][1] = results.get(x).getNumeroVisita();
                    // One marker symbol when the record is flagged as visited, another otherwise.
                    PedidosList[x][2] = results.get(x).getVisitado() == true?  "\u2705" : "\u274c\ufe0f";
                    PedidosList[x][3] = results.get(x).getNombreCliente();
                    PedidosList[x][4] = results.get(x).getDireccion();
                }

                rv_Clientes.setAdapter(new RVS_Agenda(PedidosList,R.layout.offline_pedido_agenda_rva, new RVS_Agenda.RVA_Agenda_OnItemClistener()
                {
                    @Override
                    public void onItemClick(Object[] ListaVistas)
                    {
                        Toast.makeText(getApplicationContext(),ListaVistas[3].toString(), Toast.LENGTH_LONG).show();
                    }
                }));
            }
        }
        catch (Exception ex)
        {
            // Any failure while querying or copying is shown in a dialog with the exception
            // message inserted into the error string, and the list then stays empty.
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
}
