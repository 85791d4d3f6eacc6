/*
 * Builds an offline analytics screen from data stored locally in Realm, with four panels switched
 * by a tab bar. On view creation it reads the current order id from shared preferences and looks
 * up that order's client. It then fills the client top-articles list, the region checklist, the
 * principal tops list and the per-order backlog list. The order of those calls matters because the
 * client and backlog queries filter on ClienteID, which only getCliente sets. Regions checked in a
 * multiple-choice list are merged into RegionList, and agrupa_Articulos sums those rows by SKU,
 * sorts them and keeps fifty at most for the region results list.
 */
package com.example.surtimiento20.OffLine.ui.Analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Models.Realm_PO_PBO;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopCliente;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopPrincipales;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopRegion;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Fragment whose adapters all receive rows as Object arrays of fixed width, with the meaning of
 * each column set by the method that builds them.
 */
public class OL_Analytics extends Fragment {

    /**
     * Panels behind the four tabs; after any tab selection exactly one of them is visible.
     */
    public ConstraintLayout CL_TVentas,CL_MasVendidos,CL_Principales,CL_PBO;
    public TabLayout TL_Analytics;
    private ListView lv;
    private DateFormat dateFormat;
    private final Elements Element = new Elements();

    private Button btn_muestraRegiones,btn_OcultaRegiones;
    private RecyclerView rv_TopCliente,rv_TopRegion,rv_Principal,rv_PBO;

    /**
     * PedidoID comes from shared preferences, and ClienteID stays 0 unless getCliente finds a
     * matching order.
     */
    private int PedidoID,ClienteID;
    private Spinner EscaneadorList;

    /**
     * Both parameters are ignored; the fragment is created with no arguments bundle.
     */
    public static OL_Analytics newInstance(String param1, String param2) {
        return new OL_Analytics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_pedido_analytics, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pattern has no explicit locale, so the abbreviated month name follows the device
        // default locale; it is used only to format FechaPedido in getPedidos_ByClienteID.
        dateFormat = new SimpleDateFormat("dd/MMM/yyyy");

        //Carga Shared Preferences.
        final SharedPreferences LocalInfo = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE);
        // A missing key yields 0, and the client lookup then only succeeds if an order is stored
        // under id 0.
        PedidoID =  LocalInfo.getInt(getString(R.string.SharedPreferencePedidoID), 0);

        // UI must run before the loaders because getRegion sets the adapter on lv and the other
        // loaders set adapters on the RecyclerView fields it assigns.
        UI(view);

        // getCliente has to run before set_TopCliente and getPedidos_ByClienteID, which both query
        // by ClienteID.
        getCliente();

        set_TopCliente();

        getRegion();

        set_TopPrincipales();

        getActions();

        // The tab listener only reacts to selections made after it is registered, so the first
        // panel is shown here directly.
        CL_TVentas.setVisibility(View.VISIBLE);
        getPedidos_ByClienteID();
    }

    private void getActions(){
        TL_Analytics.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case hides all panels and then shows one, so at most one stays visible; a
                // position outside 0 to 3 leaves visibility unchanged.
                switch(tab.getPosition()){
                    case 0:
                        Oculta_TabItem();
                        CL_TVentas.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        Oculta_TabItem();
                        CL_MasVendidos.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        Oculta_TabItem();
                        CL_Principales.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        Oculta_TabItem();
                        CL_PBO.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }
    private void Oculta_TabItem(){
        CL_TVentas.setVisibility(View.GONE);
        CL_MasVendidos.setVisibility(View.GONE);
        CL_Principales.setVisibility(View.GONE);
        CL_PBO.setVisibility(View.GONE);
    }

    private void UI(View view){
        CL_TVentas =view.findViewById(R.id.CL_TVentas);
        CL_MasVendidos =view.findViewById(R.id.CL_MasVendidos);
        CL_Principales =view.findViewById(R.id.CL_Principales);
        CL_PBO =view.findViewById(R.id.CL_PBO);

        this.rv_TopCliente = view.findViewById(R.id.OL_rv_TopCliente);
        // Each RecyclerView gets its own LinearLayoutManager because one manager instance cannot
        // be attached to two RecyclerViews at once.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        this.rv_TopCliente.setLayoutManager(mLayoutManager);

        this.rv_TopRegion = view.findViewById(R.id.OL_rv_TopRegiones);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        this.rv_TopRegion.setLayoutManager(mLayoutManager2);

        this.rv_Principal = view.findViewById(R.id.OL_rv_TopPrincipales);
        RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity());
        this.rv_Principal.setLayoutManager(mLayoutManager3);

        this.rv_PBO = view.findViewById(R.id.OL_rv_PBO);
        RecyclerView.LayoutManager mLayoutManager4 = new LinearLayoutManager(getActivity());
        this.rv_PBO.setLayoutManager(mLayoutManager4);

        this.TL_Analytics = view.findViewById(R.id.TB_Analytics);

        btn_muestraRegiones = view.findViewById(R.id.btnMostrarRegiones);
        btn_OcultaRegiones = view.findViewById(R.id.btnOcultaRegiones);
        // The two buttons swap between the region checklist and the region results list, so one
        // button of the pair is always hidden. lv is assigned further down, but the handlers read
        // the field only when clicked, by which time it is set.
        btn_muestraRegiones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    lv.setVisibility(View.VISIBLE);
                    rv_TopRegion.setVisibility(View.GONE);
                    btn_muestraRegiones.setVisibility(View.GONE);
                    btn_OcultaRegiones.setVisibility(View.VISIBLE);
            }
        });
        btn_OcultaRegiones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    lv.setVisibility(View.GONE);
                    rv_TopRegion.setVisibility(View.VISIBLE);
                    btn_muestraRegiones.setVisibility(View.VISIBLE);
                    btn_OcultaRegiones.setVisibility(View.GONE);
            }
        });

        lv = view.findViewById(R.id.LV_Regiones);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every click rebuilds the result from scratch: RegionList and the adapter are
                // cleared, then each checked position is queried again. With regions A (3 rows)
                // and B (2 rows) checked, RegionList ends with 5 rows.
                SparseBooleanArray checked = lv.getCheckedItemPositions();
                RegionList = null;
                rv_TopRegion.setAdapter(null);
                for (int i = 0; i< lv.getAdapter().getCount(); i++) {
                    if (checked.get(i)) {
                        //Obtiene los TOPS de la Region seleccionada.
                        Realm realm = Realm.getDefaultInstance();
                        RealmQuery<Realm_PO_TopRegion> query = realm.where(Realm_PO_TopRegion.class);
                        query.sort("Cantidad", Sort.DESCENDING);
                        // Regiones.get(i) relies on list position i matching index i in Regiones,
                        // which holds because getRegion builds the adapter from that same list.
                        query.equalTo("Region",Regiones.get(i));
                        RealmResults<Realm_PO_TopRegion> results =query.findAll();
                        // Columns are SKU, description, quantity and the stored Tops value;
                        // agrupa_Articulos later replaces the Tops value with a computed rank.
                        Object[][] PedidosList = new Object[results.size()][4];
                        for(int e=0;e<results.size();e++) {
                            PedidosList[e][0] = results.get(e).getSKU();
                            PedidosList[e][1] = results.get(e).getDescripcion();
                            PedidosList[e][2] = results.get(e).getCantidad();
                            PedidosList[e][3] = results.get(e).getTops();
                        }
                        realm.close();
                        listRegiones(PedidosList);
                    }
                }
                // When nothing is checked, RegionList stays null and an empty array is passed, so
                // the region list gets an adapter with zero rows.
                agrupa_Articulos(RegionList != null ? RegionList : new Object[0][4]);
            }
        });
    }

    Object[][] RegionList;
    /**
     * Concatenates the new region rows in front of the rows already collected. With 2 existing
     * rows and 3 new ones, the result has 5 rows, with the new 3 first. The order does not matter
     * because agrupa_Articulos sorts again. On an exception, a long toast is shown and RegionList
     * keeps its previous value.
     */
    private void listRegiones(Object[][] Region){
        try {
            int aaa = 0;
            if (this.RegionList != null)
                aaa = this.RegionList.length;
            Object[][] PedidosList= new Object[Region.length+aaa][4];
            for(int i=0;i<Region.length;i++) {
                PedidosList[i][0] = Region[i][0] ;
                PedidosList[i][1] = Region[i][1] ;
                PedidosList[i][2] = Region[i][2];
                PedidosList[i][3] = Region[i][3];
            }
            for(int i=0;i<aaa;i++) {
                PedidosList[Region.length+i][0] = this.RegionList[i][0] ;
                PedidosList[Region.length+i][1] = this.RegionList[i][1] ;
                PedidosList[Region.length+i][2] = this.RegionList[i][2];
                PedidosList[Region.length+i][3] = this.RegionList[i][3];
            }

            this.RegionList = PedidosList;
        }catch (Exception x){
            Toast.makeText(requireActivity(), x.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds one SKU while rows are grouped; Piezas accumulates the summed quantity across regions.
     */
    public class Person{
        String SKU;
        String Descrip;
        Double Piezas;

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public String getDescrip() {
            return Descrip;
        }

        public void setDescrip(String descrip) {
            Descrip = descrip;
        }

        public Double getPiezas() {
            return Piezas;
        }

        public void setPiezas(Double piezas) {
            Piezas = piezas;
        }

        public Person(String SKU, String descrip, Double Piezas){
            super();
            this.SKU = SKU;
            this.Descrip = descrip;
            this.Piezas = Piezas;
        }
    }

    /**
     * Distinct region names in first-seen order; their positions must match the rows of lv.
     */
    List<String> Regiones= new ArrayList<>();
    private void agrupa_Articulos(Object[][] PedidosList){
        ArrayList<Person> list = new ArrayList<>();
        try {

            // Rows are grouped by a linear search on SKU. For example, the rows (X, 5.0), (Y,
            // 2.0), (X, 1.5) become X with 6.5 and Y with 2.0, and the description is kept from
            // the first row seen. The casts require the quantity to be a Double; anything else
            // throws into the catch.
            for (Object[] objects : PedidosList) {
                boolean find = false;
                //Verifica si el Articulo ya existe dentro del Array.
                for( int j =0;j<list.size();j++){
                    if( list.get(j).getSKU().equals(objects[0].toString())) {
                        list.get(j).Piezas =  ((Double) objects[2] + list.get(j).Piezas);
                        find = true;
                        break;
                    }
                }
                if(!find) {
                    list.add(new Person(objects[0].toString(), objects[1].toString(), (Double) objects[2]));
                }
            }

            // Sorts by summed pieces, highest first.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Person p1 = (Person) o1;
                    Person p2 = (Person) o2;
                    return p2.getPiezas().compareTo(p1.getPiezas());
                }
            });

            //Toma como maximo los primeros 50 articulos.
            int total = Math.min(50, list.size());
            // Column 3 holds the rank i + 1 after grouping and sorting, so the first row gets rank
            // 1 whatever Tops values the regions stored.
            Object[][] ArticleFinal = new Object[total][4];
            for (int i = 0; i < total; i++) {
                ArticleFinal[i][0] = list.get(i).getSKU();
                ArticleFinal[i][1] = list.get(i).getDescrip();
                ArticleFinal[i][2] = list.get(i).getPiezas();
                ArticleFinal[i][3] = i + 1;
            }


            // The click callback is empty, so tapping a row does nothing.
            rv_TopRegion.setAdapter( new RVA_Analytic(ArticleFinal, R.layout.offline_pedido_analitycs_top_cliente_rva, new RVA_Analytic.RVA_Statics_OnItemClickListener() {
                @Override
                public void OnItemClick(Object[] ListTopCliente) {
                }
            }));

        }catch ( Exception e) {
            // When called from the region click handler, the adapter was already cleared, so a
            // failure leaves the region results list empty and shows a short toast.
            Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The query field name comes from a string resource, and limit(1) takes at most one matching
     * order. Exceptions are swallowed, so ClienteID keeps its previous value, which starts at 0.
     */
    private void getCliente(){
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Realm_PO_PedidosLocal> results = realm.where(Realm_PO_PedidosLocal.class).equalTo(getString(R.string.Offline_RealmID), PedidoID).limit(1).findAll();
            if (results.size() > 0) {
                ClienteID = Objects.requireNonNull(results.get(0)).getClienteID();
            }
        }catch (Exception e){}
    };

    /**
     * Collects each distinct region name from all stored region rows into Regiones and binds them
     * to lv with checkboxes. If there are no rows, lv gets no adapter, and its item click listener
     * cannot fire.
     */
    private void getRegion(){
        Realm realm =  Realm.getDefaultInstance();
        RealmResults<Realm_PO_TopRegion> results = realm.where(Realm_PO_TopRegion.class).findAll();
        if(results.size()>0) {
            for (int i = 0; i < results.size(); i++) {
                // An empty list skips the duplicate scan. Otherwise, a name is added only if no
                // existing entry equals it, so calling this again does not create duplicates.
                if (Regiones.size() == 0)
                    Regiones.add(Objects.requireNonNull(results.get(i)).getRegion());
                else {
                    boolean Guarda = true;
                    for (int a = 0; a < Regiones.size(); a++) {
                        if( Regiones.get(a).equals(Objects.requireNonNull(results.get(i)).getRegion()))
                            Guarda=false;
                    }
                    if(Guarda)
                        Regiones.add(Objects.requireNonNull(results.get(i)).getRegion());
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_multiple_choice, Regiones);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lv.setAdapter(adapter);
        }
        realm.close();
    }

    private void getRegionSelected(String Region){
        List<String> newRegiones = new ArrayList<>();
        Realm realm =  Realm.getDefaultInstance();
        RealmResults<Realm_PO_TopRegion> results = realm.where(Realm_PO_TopRegion.class).findAll();
        if(results.size()>0) {
            Object[][] PedidosList = new Object[results.size()][4];
            for (int i = 0; i < results.size(); i++) {
                PedidosList[i][0] = results.get(i).getSKU();
                PedidosList[i][1] = results.get(i).getDescripcion();
                PedidosList[i][2] = results.get(i).getCantidad();
                PedidosList[i][3] = results.get(i).getTops();
            }
        }
    }

    /**
     * Lists the client's articles by quantity, highest first, and numbers them 1, 2, 3 in column
     * 3. With no matching rows, no adapter is set. A failure is reported through Element.Message
     * with the exception text.
     */
    private void set_TopCliente(){
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Realm_PO_TopCliente> results = realm.where(Realm_PO_TopCliente.class).equalTo("Cliente", ClienteID).sort("Cantidad", Sort.DESCENDING).findAll();
            if (results.size() > 0) {
                Object[][] PedidosList = new Object[results.size()][4];
                for (int i = 0; i < results.size(); i++) {
                    PedidosList[i][0] = results.get(i).getSKU();
                    PedidosList[i][1] = results.get(i).getDescripcion();
                    PedidosList[i][2] = results.get(i).getCantidad();
                    PedidosList[i][3] = i + 1;
                }
                this.rv_TopCliente.setAdapter(new RVA_Analytic(PedidosList, R.layout.offline_pedido_analitycs_top_cliente_rva, new RVA_Analytic.RVA_Statics_OnItemClickListener() {
                    @Override
                    public void OnItemClick(Object[] ListTopCliente) {
                    }
                }));
            }
        }catch(Exception ex){
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), requireActivity().getDrawable(R.drawable.error_descarga));
        }
    }

    /**
     * Sorted by the stored Tops value in ascending order, and column 3 keeps that stored value
     * instead of a computed rank.
     */
    private void set_TopPrincipales(){
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Realm_PO_TopPrincipales> results = realm.where(Realm_PO_TopPrincipales.class).sort("Tops", Sort.ASCENDING).findAll();
            if(results.size()>0){
                Object[][] PedidosList = new Object[results.size()][4];
                for(int i=0;i<results.size();i++){
                    PedidosList[i][0] = results.get(i).getSKU();
                    PedidosList[i][1] = results.get(i).getDescripcion();
                    PedidosList[i][2] = results.get(i).getCantidad();
                    PedidosList[i][3] = results.get(i).getTops();
                }
                this.rv_Principal.setAdapter(new RVA_Analytic(PedidosList, R.layout.offline_pedido_analitycs_top_cliente_rva, new RVA_Analytic.RVA_Statics_OnItemClickListener() {
                    @Override
                    public void OnItemClick(Object[] ListTopCliente) {
                    }
                }));
            }
        }catch(Exception ex){
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), requireActivity().getDrawable(R.drawable.error_descarga));
        }
    }

    /**
     * Works in two passes. First it collects the distinct PedidoID values of the client, newest id
     * first. Then, for each id, it loads that order's lines sorted by FechaPedido and builds one
     * row per order.
     */
    private void getPedidos_ByClienteID(){
        try {
            List<Integer> PedidosListCheck = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            RealmResults<Realm_PO_PBO> results = realm.where(Realm_PO_PBO.class).equalTo("ClienteID", ClienteID).sort("PedidoID",Sort.DESCENDING).findAll();
            if(results.size()>0){
                //Agrenga a la lista todos los PedidoID No repetidos.
                for( int i=0;i<results.size();i++) {
                    boolean check = true;
                    for (int j = 0; j < PedidosListCheck.size(); j++) {
                        // Duplicate ids are skipped by comparing against every id already kept, so
                        // the list keeps the first-seen order of the descending sort.
                        if (PedidosListCheck.get(j).equals(Objects.requireNonNull(results.get(i)).getPedidoID())){
                            check = false;
                        }
                    }
                    if(check)
                        PedidosListCheck.add(Objects.requireNonNull(results.get(i)).getPedidoID());
                }
            }
            realm.close();

            // Order row columns are: 0 id, 1 client name, 2 seller, 3 nested array of lines, 4
            // status marker, 5 formatted date. If an order returns no lines in the second query,
            // its row stays all null.
            Object[][] PedidosList = new Object[PedidosListCheck.size()][6];
            for( int i =0;i<PedidosListCheck.size();i++) {
                Realm realm_p = Realm.getDefaultInstance();
                RealmResults<Realm_PO_PBO> partidas_R = realm_p.where(Realm_PO_PBO.class).equalTo("PedidoID", PedidosListCheck.get(i)).sort("FechaPedido").findAll();
                if (partidas_R.size() > 0) {

                    //Cantidad de Partidas Obtenidas.
                    Object[][] Pedidos_PartidasList = new Object[partidas_R.size()][8];
                    //Crea listado de Partidas por Pedido.
                    for(int j=0;j<partidas_R.size();j++){
                        //Lista de Pedidos encontrados.
                        PedidosList[i][0]= Objects.requireNonNull(partidas_R.get(j)).getPedidoID();
                        // The header columns are overwritten for every line, so the values of the
                        // last line win. With lines dated d1 before d2, column 5 shows d2.
                        PedidosList[i][1]= Objects.requireNonNull(partidas_R.get(j)).getNombre_Cliente();
                        PedidosList[i][2]= Objects.requireNonNull(partidas_R.get(j)).getVendedor_Carga();
                        // Picks one of two fixed marker strings depending on getVperdida().
                        PedidosList[i][4]= Objects.requireNonNull(partidas_R.get(j)).getVperdida()?  "\uD83D\uDD34" : "\uD83D\uDFE2";
                        PedidosList[i][5]= dateFormat.format( Objects.requireNonNull(partidas_R.get(j)).getFechaPedido());
                        //Lista de Partidas
                        Pedidos_PartidasList[j][0]= Objects.requireNonNull(partidas_R.get(j)).getSKU();
                        Pedidos_PartidasList[j][1]= Objects.requireNonNull(partidas_R.get(j)).getDescripcion();
                        Pedidos_PartidasList[j][2]= Objects.requireNonNull(partidas_R.get(j)).getPar_Pedido();
                        Pedidos_PartidasList[j][3]= Objects.requireNonNull(partidas_R.get(j)).getPar_Pedido();
                        Pedidos_PartidasList[j][4]= Objects.requireNonNull(partidas_R.get(j)).getPar_Facturadas();
                        Pedidos_PartidasList[j][5]= Objects.requireNonNull(partidas_R.get(j)).getPart_Pendiente();
                        Pedidos_PartidasList[j][6]= Objects.requireNonNull(partidas_R.get(j)).getExistencias();
                        Pedidos_PartidasList[j][7]= Objects.requireNonNull(partidas_R.get(j)).getSurtible();
                    }
                    //Guarda Partidas ligadas al Pedido.
                    PedidosList[i][3] = Pedidos_PartidasList;
                }
                // Each order opens and closes its own Realm instance. The rows have already been
                // copied into plain arrays, so the adapter does not depend on this instance after
                // it is closed.
                realm_p.close();
            }

            //Asigna el Adaptador RVA_PBO.
            this.rv_PBO.setAdapter( new RVA_PBO(PedidosList, R.layout.offline_pedido_analitycs_pbo, new RVA_PBO.RVA_staticOnItemClickListener() {
                @Override
                public void OnItemClick(Object[] ListTopCliente) {
                }
            },getContext()));
        }catch(Exception ex){
            // Any exception in either pass skips setting the PBO adapter and shows the shared
            // error message instead.
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), requireActivity().getDrawable(R.drawable.error_descarga));
        }
    }
}
