/*
 * Shows one offline order from the local Realm store: its status and observations, totals over its
 * item rows, and a list of either catalog or off-catalog rows. Tapping a row opens a read-only
 * item dialog with a delete option. The order ID comes from the activity's intent extras, or from
 * shared preferences when there are no extras. GetPedido must run before getActions, because the
 * save button and the cash-payment label depend on the status and credit flag it loads. Saving
 * moves off-catalog rows to a new order when catalog rows are also present, writes totals and
 * status 2, clears preferences and closes the activity.
 */
package com.example.surtimiento20.OffLine.ui.OL_Detalle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Objects;

import static android.content.Context.MODE_PRIVATE;

public class OL_Pedido_Detalle extends Fragment {

    /**
     * PedidoID is the order shown. NumC, NumFC and CountArticulos are the catalog, off-catalog and
     * total row counts set by getArticleInformation or getTotales. ArticuloID holds the record ID
     * from slot 5 of the row last tapped, which EliminaArticulo deletes.
     */
    private int
            PedidoID, EmpresaID, ClienteID, VendedorID, EstatusID, TipoPrecio,
            NumC, NumFC, CountArticulos, ArticuloID;
    /**
     * Catalogo picks which rows the list shows, true for catalog rows. CatalogoPartidaFC is true
     * only when the off-catalog list last loaded with at least one row, and Saved uses it to
     * decide whether to split the order.
     */
    private boolean Catalogo, CatalogoPartidaFC, CatalogoPartidaC, Pago_Credito;
    private ConstraintLayout cl_Articulos, cl_Detalle;
    private Button ti_Detalle, ti_Articulos, ti_ArticulosFC, fab_Guardar;
    /**
     * iva, subTotal and TotalPrecio are overwritten by each totals pass and then written into an
     * order by Saved. TotalPrecio_FC collects off-catalog totals in getInformation_articleFC.
     */
    private double TotalPrecio, iva_C, iva_FC, iva = 0.00,
            subTotal_C, subTotal_FC, subTotal=0.00, TotalPrecio_C, TotalPrecio_FC;
    private TextView tv_tituloArticulo, tv_Iva, tv_SubTotal, tv_Total, tv_Partidas, tv_Observaciones, tv_Estatus, tv_pagoContado;
    private RecyclerView rv_articulos;
    private AlertDialog ModificaArticulo;
    private Object[] Discount, ArticuloLocal, ArticuloPedido;
    private final Elements Element = new Elements();

    public static OL_Pedido_Detalle newInstance() {
        return new OL_Pedido_Detalle();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.offline_pedido_detalle, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UI(view);
        // Extras take priority: when the intent carries any extras, preferences are not read even
        // if the order key is absent, so PedidoID stays 0 and no order is loaded.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras!= null) {
            PedidoID = extras.getInt(getString(R.string.offline_pe_KeyPedidoID));
            if (PedidoID > 0) {
                GetPedido(PedidoID);
            }
        } else {
            // Without extras, the order ID that GetPedido stored in preferences on an earlier
            // start is used, but only when it is above 0.
            if (requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido),MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0)> 0) {
                PedidoID = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido),MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0);
                GetPedido(PedidoID);
            }
        }
        // getActions runs after GetPedido so its status switch sees the loaded EstatusID.
        // getArticleInformation then fills the totals and, when rows exist, the list; Catalogo
        // starts false, so the first list shown is the off-catalog one.
        getActions();
        getArticleInformation();
    }

    /**
     * Loads the order header through getInfo and keeps the ids, price type, status and credit flag
     * that later steps read. At status 2 or above it hides the activity's invoice and articles
     * views. PedidoID is written to preferences even when no header was found.
     */
    private void GetPedido(int pedidoID) {
        // The guard reads the field, which onViewCreated has already set to the same value as the
        // argument.
        if (PedidoID > 0) {
            Object[] InfoPEdido = new getInfo().getPedido(pedidoID, getActivity());
            if (InfoPEdido != null) {
                // InfoPEdido slots used here are 1 client, 2 seller, 3 status, 6 observations (may
                // be null), 8 price type and 9 credit flag. The company is the user's, as when the
                // order was started.
                EmpresaID = requireActivity().getSharedPreferences(getString(R.string.Data_User), MODE_PRIVATE).getInt(getString(R.string.EmpresaID), 0);
                ClienteID = (int) InfoPEdido[1];
                VendedorID = (int) InfoPEdido[2];
                TipoPrecio = (int) InfoPEdido[8];
                EstatusID = (int) InfoPEdido[3];
                // Example: a null slot 6 shows "SIN OBSERVACIONES", and any text is shown
                // upper-cased.
                String observaciones = ((InfoPEdido[6] != null) ? InfoPEdido[6].toString() : "Sin observaciones").toUpperCase();
                tv_Observaciones.setText(observaciones);
                tv_Estatus.setText(new getInfo().getStatus(EstatusID));
                Pago_Credito = (boolean) InfoPEdido[9];
                if (EstatusID >= 2) {
                    requireActivity().findViewById(R.id.OL_Factura).setVisibility(View.GONE);
                    requireActivity().findViewById(R.id.OL_Articulos).setVisibility(View.GONE);
                }
            }
        }
        // Stored so that a later start without extras reopens this same order.
        requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).edit()
                .putInt(getString(R.string.SharedPreferencePedidoID), PedidoID).apply();

    }

    /**
     * Binds the layout's views to fields. It must run before GetPedido, which writes into the
     * status and observation labels.
     */
    private void UI(View view) {
        ti_Detalle = view.findViewById(R.id.PD_ti_Detalle);
        ti_Articulos = view.findViewById(R.id.PD_ti_Articulos);
        ti_ArticulosFC = view.findViewById(R.id.PD_ti_ArticulosFC);
        cl_Articulos = view.findViewById(R.id.PD_cl_Articulos);
        cl_Detalle = view.findViewById(R.id.PD_cl_Detalle);
        rv_articulos = view.findViewById(R.id.PDA_rv_Articulos);
        tv_tituloArticulo = view.findViewById(R.id.PD_tv_TituloArticulo);
        fab_Guardar = view.findViewById(R.id.PDA_fab_Guardar);
        // Hidden here so it stays hidden for any status that the switch in getActions does not
        // list.
        fab_Guardar.setVisibility(View.GONE);
        tv_Partidas = view.findViewById(R.id.tv_FD_Subtotal);
        tv_SubTotal = view.findViewById(R.id.tv_FD_iva);
        tv_Iva = view.findViewById(R.id.tv_FD_Total);
        tv_Total = view.findViewById(R.id.tv_pad_TotalPedido);
        tv_Observaciones = view.findViewById(R.id.tv_pad_Descripcion);
        tv_Estatus = view.findViewById(R.id.PP_tv_Estatus);
        tv_pagoContado=view.findViewById(R.id.tv_pad_PagoContado);
    }

    /**
     * Wires the tab and save buttons, then applies the loaded status and credit flag to the view.
     */
    private void getActions() {
        ti_Detalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_Detalle.setVisibility(View.VISIBLE);
                cl_Articulos.setVisibility(View.GONE);
            }
        });
        ti_Articulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_Detalle.setVisibility(View.GONE);
                cl_Articulos.setVisibility(View.VISIBLE);
                // Catalogo is set before reloading so both the query and the title follow the
                // chosen tab.
                Catalogo = true;
                getArticle_DC_Information();
            }
        });
        ti_ArticulosFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cl_Detalle.setVisibility(View.GONE);
                cl_Articulos.setVisibility(View.VISIBLE);
                Catalogo = false;
                getArticle_DC_Information();
            }
        });
        fab_Guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Saved();
            }
        });

        // Only status 1 shows the save button. Statuses 0, 2 and 3 hide it and lock the
        // observations field. Any other value leaves the button hidden, as UI set it.
        switch (EstatusID) {
            case 0:
            case 2:
            case 3:
                fab_Guardar.setVisibility(View.GONE);
                tv_Observaciones.setEnabled(false);
                break;
            case 1:
                fab_Guardar.setVisibility(View.VISIBLE);
                break;
        }

        // The cash-payment label appears only for orders whose credit flag is false.
        if(!Pago_Credito){
            tv_pagoContado.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums the totals and counts the catalog (NumC) and off-catalog (NumFC) rows of the current
     * order. With no rows, the fields are zeroed, but the labels keep their earlier values and the
     * list is not reloaded.
     */
    private void getArticleInformation() {
        Realm realm = Realm.getDefaultInstance();
        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> results = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID)
                .sort("FechaCaptura").findAll();
        // Example: rows with totals 116.00 and 58.00 give TotalPrecio 174.00 and CountArticulos 2.
        TotalPrecio = 0.00; iva = 0.00; subTotal = 0.00; NumC = 0;NumFC=0; CountArticulos = 0;
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                if(results.get(i).getCatalogo()){
                    NumC++;
                }
                else
                {
                    NumFC++;
                }
                TotalPrecio += Objects.requireNonNull(results.get(i)).getTotal();
                iva += Objects.requireNonNull(results.get(i)).getIVA();
                subTotal += Objects.requireNonNull(results.get(i)).getSubTotal();
            }
            CountArticulos = results.size();
            //calculo de total, subtotal e iva//////////////////////////////////////////////
            tv_Partidas.setText(String.valueOf(CountArticulos));
            tv_Total.setText(formatCurrency.format(TotalPrecio));
            tv_Iva.setText(formatCurrency.format(iva));
            tv_SubTotal.setText(formatCurrency.format(subTotal));
            // Reloads the list for whichever tab Catalogo currently selects, which also refreshes
            // CatalogoPartidaFC when that tab is the off-catalog one.
            getArticle_DC_Information();
        }
        realm.close();
    }

    /**
     * Recomputes totals for any order ID, not only the one shown. Saved calls it for the new
     * off-catalog order and then for the original order, and reads the fields right after each
     * call.
     */
    private void getTotales(int PedidoID) {
        Realm realm = Realm.getDefaultInstance();
        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> results = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID)
                .sort("FechaCaptura").findAll();
        if (results.size() > 0) {
            // This also recounts NumC and NumFC for the given order. With no rows, every field
            // keeps its previous value.
            TotalPrecio = 0.00; iva = 0.00; subTotal = 0.00; NumC = 0;NumFC=0;
            for (int i = 0; i < results.size(); i++) {
                if(results.get(i).getCatalogo()){
                    NumC++;
                }
                else
                {
                    NumFC++;
                }
                TotalPrecio += Objects.requireNonNull(results.get(i)).getTotal();
                iva += Objects.requireNonNull(results.get(i)).getIVA();
                subTotal += Objects.requireNonNull(results.get(i)).getSubTotal();
            }
            CountArticulos = results.size();
        }
        realm.close();
    }

    /**
     * Fills the list with the current order's rows whose Catalogo flag matches the field, oldest
     * capture first. Each row is an Object[6]: article ID, key, description, total formatted as
     * currency, quantity and the row's record ID.
     */
    private void getArticle_DC_Information() {
        if (Catalogo) {
            tv_tituloArticulo.setText("Articulos");
        } else {
            tv_tituloArticulo.setText("Articulos F / C");
        }
        rv_articulos.setLayoutManager(new LinearLayoutManager(getActivity()));
        Realm realm = Realm.getDefaultInstance();
        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> results = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID)
                .equalTo("Catalogo", Catalogo)
                .sort("FechaCaptura").findAll();
        if (results.size() > 0) {
            rv_articulos.setVisibility(View.VISIBLE);
            // Only the off-catalog tab updates CatalogoPartidaFC; loading the catalog tab leaves
            // it unchanged.
            if (!Catalogo) {
                CatalogoPartidaFC = true;
            }
            Object[][] ArticleList = new Object[results.size()][6];
            for (int i = 0; i < results.size(); i++) {
                ArticleList[i][0] = Objects.requireNonNull(results.get(i)).getArticuloID();
                ArticleList[i][1] = Objects.requireNonNull(results.get(i)).getClaveArticulo();
                ArticleList[i][2] = (Objects.requireNonNull(results.get(i)).getDescripcion());
                ArticleList[i][3] = (formatCurrency.format(Objects.requireNonNull(results.get(i)).getTotal()));
                ArticleList[i][4] = (Objects.requireNonNull(results.get(i)).getCantidad());
                ArticleList[i][5] = Objects.requireNonNull(results.get(i)).getID();
            }
            rv_articulos.setAdapter(new RVA_PDA(ArticleList, R.layout.offline_pedido_detalle_rva, new RVA_PDA.RVA_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] ListaArticulos) {
                    // Slot 5 is the row's record ID, not the article ID, so the later lookup and
                    // delete target this exact row.
                    ArticuloID = (int) ListaArticulos[5];
                    getArticuloInfoPedido(ArticuloID);
                }
            }));
        } else {
            if(!Catalogo){
                CatalogoPartidaFC=false;
            }
            rv_articulos.setVisibility(View.GONE);
        }
        realm.close();
    }

    /**
     * Looks up one row by record ID and packs it for the dialog: slot 0 price list name, 1 unit
     * price, 2 IVA, 3 discount, 4 quantity, 5 total, 6 key, 7 description. The array is stored in
     * ArticuloPedido before the dialog opens because the dialog reads slots 4, 6 and 7 from that
     * field. No dialog opens when no row matches.
     */
    private void getArticuloInfoPedido(int ID) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> res = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo("ID", ID).limit(1).findAll();
        if (res.size() == 1) {
            ArticuloPedido = new Object[8];
            ArticuloPedido[0] = getNombrePrecio();
            ArticuloPedido[1] = Objects.requireNonNull(res.get(0)).getPrecioUnitario();
            ArticuloPedido[2] = Objects.requireNonNull(res.get(0)).getIVA();
            ArticuloPedido[3] = Objects.requireNonNull(res.get(0)).getDescuento();
            ArticuloPedido[4] = Objects.requireNonNull(res.get(0)).getCantidad();
            ArticuloPedido[5] = Objects.requireNonNull(res.get(0)).getTotal();
            ArticuloPedido[6] = Objects.requireNonNull(res.get(0)).getClaveArticulo();
            ArticuloPedido[7] = Objects.requireNonNull(res.get(0)).getDescripcion();
            CreaDialogArticulo(ArticuloPedido);
        }
        realm.close();
    }

    /**
     * Closes the order. With no rows it only shows an error. Any exception is caught and shown
     * with its message, and Realm transactions already committed by then stay committed.
     */
    private void Saved() {
        try {
            if (CountArticulos > 0) {
                // The split runs only when catalog rows exist and the off-catalog list last loaded
                // was non-empty. An order with only off-catalog rows is kept whole and flagged
                // further down.
                if (NumC > 0 && CatalogoPartidaFC) {
                    Toast.makeText(getActivity(), "Tienes partidas fuera de catalogo", Toast.LENGTH_SHORT).show();
                    Object[] InfoPEdido = new getInfo().getPedido(PedidoID, getActivity());
                    if (InfoPEdido != null) {
                        // Off-catalog items are moved into a new order of their own
                        Realm realm;
                        realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        Realm_PO_PedidosLocal realmPOPedidos;
                        // The new order takes the company ID, the current time, client and seller
                        // from header slots 1 and 2, header slots 11 to 13, and the visit ID kept
                        // in preferences.
                        realmPOPedidos = realm.copyToRealm(new Realm_PO_PedidosLocal(
                                EmpresaID,
                                0,
                                Calendar.getInstance().getTime(),
                                (int) InfoPEdido[1],
                                (int) InfoPEdido[2],
                                2,
                                null,
                                null,
                                null,
                                null,
                                tv_Observaciones.getText().toString() + " \nFuera Catalogo",
                                (boolean) InfoPEdido[11],
                                InfoPEdido[12].toString(),
                                InfoPEdido[13].toString(),
                                true,
                                requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), MODE_PRIVATE).getInt(getString(R.string.SP_IV_KeyVisita), 0)
                        ));
                        // Committed before GetOrderID so that its query can see the new order.
                        realm.commitTransaction();
                        realm.close();

                        // GetOrderID returns the newest order for this seller and client, and that
                        // order is treated as the one just created.
                        int Pedido_FC = GetOrderID();
                        // The array holds off-catalog record IDs followed by their summed total in
                        // the last slot, so the loop stops one short of its length. Example: with
                        // TotalPrecio_FC at 0, rows 7 and 9 with totals 100.0 and 50.0 give {7, 9,
                        // 150.0}.
                        Object[] ListArticulo = getInformation_articleFC(PedidoID);
                        for (int i = 0; i < ListArticulo.length - 1; i++) {
                            realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            Realm_PO_PedidosArticulosLocal Articulo = realm.where(Realm_PO_PedidosArticulosLocal.class)
                                    .equalTo("PedidoID", PedidoID)
                                    .equalTo("Catalogo", false)
                                    .equalTo("ID", (int) ListArticulo[i])
                                    .findFirst();
                            // Re-pointing the row's PedidoID moves it into the new order, and each
                            // move is its own transaction.
                            Articulo.setPedidoID(Pedido_FC);
                            realm.insertOrUpdate(Articulo);
                            realm.commitTransaction();
                            realm.close();
                        }
                        // Recounting the new order sets iva and subTotal to its sums, but its
                        // total comes from the last slot of the ID array.
                        getTotales(Pedido_FC);
                        realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        Realm_PO_PedidosLocal pedidos = realm.where(Realm_PO_PedidosLocal.class)
                                .equalTo(getString(R.string.SharedPreferenceID), Pedido_FC)
                                .findFirst();
                        pedidos.setEstatusID(2);
                        pedidos.setIVA(iva);
                        pedidos.setSubTotal(subTotal);
                        pedidos.setTotal((double) ListArticulo[ListArticulo.length - 1]);
                        pedidos.setFechaGuardado(Calendar.getInstance().getTime());
                        realm.insertOrUpdate(pedidos);
                        realm.commitTransaction();
                        realm.close();

                    }
                }
                // Recounts the original order after any move. Example: 3 catalog rows and 2
                // off-catalog rows leave 3 rows here with NumFC 0. Only an order with off-catalog
                // rows and no catalog rows reaches NumFC > 0 with NumC == 0, which flags it and
                // appends the note.
                getTotales(PedidoID);
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Realm_PO_PedidosLocal pedidos = realm.where(Realm_PO_PedidosLocal.class)
                        .equalTo(getString(R.string.SharedPreferenceID), PedidoID)
                        .findFirst();
                pedidos.setEstatusID(2);
                if(NumFC>0 && NumC==0){
                    pedidos.setCatalogo(true);
                    pedidos.setObservaciones(tv_Observaciones.getText().toString() +"\nFuera de Catalogo");
                }
                else {
                    pedidos.setObservaciones(tv_Observaciones.getText().toString());
                }
                pedidos.setIVA(iva);
                pedidos.setSubTotal(subTotal);
                pedidos.setTotal(TotalPrecio);
                pedidos.setFechaGuardado(Calendar.getInstance().getTime());
                realm.insertOrUpdate(pedidos);
                realm.commitTransaction();
                realm.close();
                // Both preference files are cleared, so a later start without extras does not
                // reopen this order or visit.
                requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), MODE_PRIVATE).edit().clear().apply();
                requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoVisita), MODE_PRIVATE).edit().clear().apply();
                requireActivity().finish();
            } else {
                // An order with no rows is never saved.
                Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLines_ErrorArticulos), requireActivity().getDrawable(R.drawable.error_descarga));
            }
        } catch (Exception ex) {
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), requireActivity().getDrawable(R.drawable.error_descarga));
        }


    }

    /**
     * Returns the PedidoID of the order with the highest value in the field named by
     * Offline_RealmID for the current seller and client, or 0 when there is none. refresh brings
     * this instance up to date before the query.
     */
    private int GetOrderID() {
        int OrderID = 0;
        Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        RealmResults<Realm_PO_PedidosLocal> Orders = realm.where(Realm_PO_PedidosLocal.class)
                .equalTo(getString(R.string.OffLine_RealmVendedorID), VendedorID)
                .equalTo(getString(R.string.OffLine_RealmClienteID), ClienteID)
                .sort(getString(R.string.Offline_RealmID), Sort.DESCENDING)
                .limit(1).findAll();
        if (Orders.size() > 0) {
            OrderID = Objects.requireNonNull(Orders.get(0)).getPedidoID();
        }
        realm.close();
        return OrderID;
    }

    /**
     * Collects the record IDs of the given order's off-catalog rows, oldest first, adds their
     * totals to TotalPrecio_FC and appends that field as the last slot. Returns null when the
     * order has no such rows.
     */
    private Object[] getInformation_articleFC(int PedidoID) {
        Object[] ArticleList = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> results = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID)
                .equalTo("Catalogo", false)
                .sort("FechaCaptura").findAll();
        if (results.size() > 0) {
            ArticleList = new Object[results.size() + 1];
            for (int i = 0; i < results.size(); i++) {
                ArticleList[i] = (Objects.requireNonNull(results.get(i)).getID());
                TotalPrecio_FC += Objects.requireNonNull(results.get(i)).getTotal();
            }
            ArticleList[results.size()] = TotalPrecio_FC;
        }
        realm.close();
        return ArticleList;
    }

    /**
     * Builds the same IDs-plus-total array from rows whose Catalogo flag is false, adding to the
     * same TotalPrecio_FC field.
     */
    private Object[] getInformation_articleC(int PedidoID) {
        Object[] ArticleList = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> results = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID)
                .equalTo("Catalogo", false)
                .sort("FechaCaptura").findAll();
        if (results.size() > 0) {
            ArticleList = new Object[results.size() + 1];
            for (int i = 0; i < results.size(); i++) {
                ArticleList[i] = (Objects.requireNonNull(results.get(i)).getID());
                TotalPrecio_FC += Objects.requireNonNull(results.get(i)).getTotal();
            }
            ArticleList[results.size()] = TotalPrecio_FC;
        }
        realm.close();
        return ArticleList;
    }

    /**
     * Returns the name of the price list whose ID equals TipoPrecio, or an empty string when none
     * matches.
     */
    private String getNombrePrecio() {
        String Nombre = "";
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Precios> res = realm.where(Realm_PO_Precios.class)
                .equalTo(getString(R.string.Offline_RealmPriceID), TipoPrecio).limit(1).findAll();
        if (res.size() == 1) {
            Nombre = Objects.requireNonNull(res.get(0)).getName();
        }
        realm.close();
        return Nombre;
    }

    /**
     * Shows the packed row in a dialog that back presses and outside touches cannot close. Amounts
     * are formatted as local currency.
     */
    private void CreaDialogArticulo(Object[] ArticuloLocal) {
        View v = getLayoutInflater().inflate(R.layout.offline_pedido_articulos_detalle, null);
        NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);
        MensajeArticulo.create();
        ModificaArticulo = MensajeArticulo.show();

        Button button = v.findViewById(R.id.PA_btn_AcpetarCantidad);
        Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        Button Btn_Limpia=v.findViewById(R.id.PP_btn_CancelaCantidad);
        Button Btn_Elimina=v.findViewById(R.id.PA_btn_EliminaPartida);
        TextView tv_SKU = v.findViewById(R.id.tv_pad_SKU);
        TextView tv_Description = v.findViewById(R.id.tv_pad_Descripcion);
        TextView tv_TPrecio = v.findViewById(R.id.tv_pad_TPrecio);
        TextView tv_Precio = v.findViewById(R.id.tv_FD_iva);
        TextView tv_Iva = v.findViewById(R.id.tv_FD_Total);
        TextView tv_Descuento = v.findViewById(R.id.tv_pad_TotalPedido);
        TextView tv_Unidad = v.findViewById(R.id.tv_pad_Unidad);
        TextView tv_Multiplo = v.findViewById(R.id.tv_pad_Multiplo);
        TextView tv_tituloUnidad = v.findViewById(R.id.tv_PAD_tituloUnidad);
        TextView tv_Titulo_Multiplo=v.findViewById(R.id.tv_PAD_tituloMultiplo);
        TextView tv_Titulo_Multiplo3=v.findViewById(R.id.tv_PAD_tituloMultiplo3);
        TextView tv_Titulo_Multiplo2=v.findViewById(R.id.tv_PAD_tituloMultiplo2);
        TextView tv_Titulo_Multiplo4=v.findViewById(R.id.tv_PAD_tituloUnidad2);
        TextView tv_Total = v.findViewById(R.id.tv_FD_Resto);
        TextView view = v.findViewById(R.id.tv_PAD_Promociones);
        TextView tv_Empaque=v.findViewById(R.id.tv_pad_Empaque);
        EditText et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);
        // The delete button is shown only for status 1; for any other status it keeps its layout
        // visibility.
        if(EstatusID==1){
            Btn_Elimina.setVisibility(View.VISIBLE);
        }
        tv_TPrecio.setText(ArticuloLocal[0].toString());
        // Slots 1, 2, 3 and 5 are cast to double, so they must hold Double values or a
        // ClassCastException is thrown.
        tv_Precio.setText(formatCurrency.format((double) ArticuloLocal[1]));
        tv_Iva.setText(formatCurrency.format((double) ArticuloLocal[2]));
        tv_Descuento.setText(formatCurrency.format((double) ArticuloLocal[3]));
        // Quantity, key and description come from the ArticuloPedido field, not the parameter.
        // When called from getArticuloInfoPedido, both are the same array.
        et_Cantidad.setText(ArticuloPedido[4].toString());
        tv_SKU.setText(ArticuloPedido[6].toString());
        tv_Description.setText(ArticuloPedido[7].toString());
        tv_Total.setText(formatCurrency.format((double) ArticuloLocal[5]));
        // The unit, multiple and packaging fields and the clear button are hidden because this
        // view does not fill them.
        tv_Multiplo.setVisibility(View.GONE);
        tv_Unidad.setVisibility(View.GONE);
        tv_tituloUnidad.setVisibility(View.GONE);
        tv_Titulo_Multiplo.setVisibility(View.GONE);
        tv_Titulo_Multiplo3.setVisibility(View.GONE);
        tv_Titulo_Multiplo4.setVisibility(View.GONE);
        tv_Empaque.setVisibility(View.GONE);
        tv_Titulo_Multiplo2.setVisibility(View.GONE);
        Btn_Limpia.setVisibility(View.GONE);

        // The cancel button only closes the dialog; nothing is written.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModificaArticulo.cancel();
                ModificaArticulo.dismiss();
            }
        };

        Btn_Cancela.setOnClickListener(o);
        Btn_Elimina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is deleted before the dialog closes, and the delete also refreshes the
                // totals.
                EliminaArticulo();
                ModificaArticulo.cancel();
                ModificaArticulo.dismiss();
            }
        });
    }

    /**
     * Deletes the row whose record ID is ArticuloID, the one last tapped, then recomputes totals
     * and counts through getArticleInformation.
     */
    private void EliminaArticulo(){
        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();
        Realm_PO_PedidosArticulosLocal Articulos = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo("ID",ArticuloID)
                .findFirst();
        Articulos.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
        getArticleInformation();
    }



}
