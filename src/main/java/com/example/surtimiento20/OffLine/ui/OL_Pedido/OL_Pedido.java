/*
 * On entry the fragment decides between two modes. It reads the order ID from the hosting
 * activity's intent and turns it into a row with getInfo.getPedido. A row means a read-only header
 * is shown; no row means the itinerary is read from Realm and listed through RVS_Agenda. A tap on
 * an itinerary row runs IniciaPedido, which commits the visit, the order and the visited marks in
 * one Realm transaction. It then saves the new IDs to two preference files, shows the four other
 * tabs and only then navigates.
 */
package com.example.surtimiento20.OffLine.ui.OL_Pedido;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.OffLine.ui.OL_ListaVisitas.RVS_Agenda;
import com.example.surtimiento20.R;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * OffLine_Pedido's start destination, the order header. With an order open it shows its client, status and
 * observations; without one it lists the day's itinerary, and picking a client starts the visit and the order
 * (status 1), writes the order and visit preferences that the other tabs read, and opens the articles tab.
 */
public class OL_Pedido extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_pedido_pedido, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order ID defaults to 0 when the intent carries no extra under this key.
        int PedidoID = requireActivity().getIntent().getIntExtra(getString(R.string.offline_pe_KeyPedidoID), 0);
        Object[] Pedido = new getInfo().getPedido(PedidoID, requireContext());
        // Cells read here are 1 client ID, 7 client name, 3 status code and 6 observations. The
        // early return means no itinerary adapter is attached, so this screen starts no second
        // order while one is open.
        if (Pedido != null) {
            //MUESTRA EL ENCABEZADO DEL PEDIDO
            ((TextView) view.findViewById(R.id.OLP_tv_Cliente)).setText(Pedido[1] + ".- " + Pedido[7]);
            ((TextView) view.findViewById(R.id.OLP_tv_Estatus)).setText(new getInfo().getStatus((int) Pedido[3]));
            ((EditText) view.findViewById(R.id.OLP_et_Observaciones)).setText(String.valueOf(Pedido[6]));
            // Observations are editable only before a client is picked, because that is when
            // IniciaPedido reads them.
            view.findViewById(R.id.OLP_et_Observaciones).setEnabled(false);
            view.findViewById(R.id.OLP_rv_Itinerario).setVisibility(View.GONE);
            return;
        }
        //SIN PEDIDO: LISTA EL ITINERARIO PARA ELEGIR CLIENTE
        Realm realm = Realm.getDefaultInstance();
        // The rows are copied into a plain array before realm.close, because Realm objects cannot
        // be read after their instance closes.
        RealmResults<Realm_PO_Itinerario> results = realm.where(Realm_PO_Itinerario.class).findAll();
        Object[][] Itinerario = new Object[results.size()][5];
        for (int i = 0; i < results.size(); i++) {
            Itinerario[i][0] = results.get(i).getClienteID();
            Itinerario[i][1] = results.get(i).getNumeroVisita();
            // The visited flag becomes one of two symbols for the row's visited column.
            Itinerario[i][2] = results.get(i).getVisitado() ? "\u2705" : "\u274c\ufe0f";
            Itinerario[i][3] = results.get(i).getNombreCliente();
            Itinerario[i][4] = results.get(i).getDireccion();
        }
        realm.close();
        RecyclerView rv = view.findViewById(R.id.OLP_rv_Itinerario);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Cell 0 is the client ID and cell 3 the name, matching the columns built above. The view
        // is passed along so IniciaPedido can read the observations box.
        rv.setAdapter(new RVS_Agenda(Itinerario, R.layout.offline_pedido_agenda_rva, renglon -> IniciaPedido(view, (int) renglon[0], renglon[3].toString())));
    }

    private void IniciaPedido(View view, int ClienteID, String Nombre) {
        SharedPreferences Data_User = requireActivity().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // The company ID is 0 when no login data was saved.
        int EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        String Obs = ((EditText) view.findViewById(R.id.OLP_et_Observaciones)).getText().toString();
        // One timestamp serves as the visit start, the visit end and the order date, so all three
        // match exactly.
        Date Ahora = Calendar.getInstance().getTime();
        Realm realm = Realm.getDefaultInstance();
        // The visit, the order and the itinerary marks are all written inside this one transaction
        // and are committed together.
        realm.beginTransaction();
        // The query's field name comes from a string resource. If no client matches, Cliente is
        // null and the order's seller falls back to the logged-in user ID from preferences, or 0
        // if that is unset.
        Realm_PO_Clientes Cliente = realm.where(Realm_PO_Clientes.class).equalTo(getString(R.string.SharedPreferenceClienteID), ClienteID).findFirst();
        // The visit is created first because the order needs its ID; its constructor numbers it
        // from the stored maximum, and Visita holds the managed copy.
        Realm_PO_Visita Visita = realm.copyToRealm(new Realm_PO_Visita(EmpresaID, ClienteID, Ahora, 2, Obs, Ahora, "", ""));
        // The order opens with status 1 and three zero amounts, and is linked to the visit through
        // the last argument.
        Realm_PO_PedidosLocal Pedido = realm.copyToRealm(new Realm_PO_PedidosLocal(EmpresaID, 0, Ahora, ClienteID,
                Cliente != null ? Cliente.getVendedorID() : Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0),
                1, 0.0, 0.0, 0.0, null, Obs, false, "", "", true, Visita.getID()));
        // Every itinerary entry for this client is marked, so a client listed more than once shows
        // as visited in each entry.
        for (Realm_PO_Itinerario Itinerario : realm.where(Realm_PO_Itinerario.class).equalTo(getString(R.string.SharedPreferenceClienteID), ClienteID).findAll())
            Itinerario.setVisitado(true);
        realm.commitTransaction();
        //PREFERENCIAS QUE LEEN LAS DEMAS PESTAÑAS
        requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).edit()
                .putInt(getString(R.string.SharedPreferencePedidoID), Pedido.getID())
                .putInt(getString(R.string.SharedPreferenceEstatus), 1).apply();
        // Pedido.getID and Visita.getID are read before realm.close below, since managed objects
        // cannot be read after it.
        requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), Context.MODE_PRIVATE).edit()
                .putInt(getString(R.string.SP_IV_KeyVisita), Visita.getID())
                .putString(getString(R.string.SP_IV_KeyClienteINombre), Nombre)
                .putInt(getString(R.string.SP_IV_KeyClienteID), ClienteID).apply();
        realm.close();
        // The four tabs are looked up in the activity's layout, so they must exist there; they
        // appear only once an order exists.
        for (int Tab : new int[]{R.id.OL_Articulos, R.id.OL_AnalyticsP, R.id.OL_Pedido_Detalle, R.id.OL_Factura})
            requireActivity().findViewById(Tab).setVisibility(View.VISIBLE);
        // Navigation comes last, so the preferences written with apply are already in memory when
        // the articles tab reads them.
        NavHostFragment.findNavController(this).navigate(R.id.OL_Articulos);
    }
}
