/*
 * Lets a user search the locally stored article catalog and add articles with a chosen quantity to
 * an offline order kept in a Realm database. On start it works out the order ID and its price type
 * and shows the order's running total and line count. According to the order status kept in shared
 * preferences, it then either reveals the search panel or shows an error message. A search by SKU
 * or supplier opens the first match straight in a detail dialog, while a description search fills
 * a list whose rows open the same dialog. The dialog checks the entered quantity against the
 * article's multiple; on accept it adds a new order line or, when the user picks it, adds the
 * quantity to an existing line, then resets the search screen. The open dialog and the chosen
 * quantity are held in fields shared by the dialog callbacks and the save methods.
 */
package com.example.surtimiento20.OffLine.ui.OL_Articulos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Existencias;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosPromoLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class OL_Pedido_Articulos extends Fragment
{
    /**
     * Helper used here for its hideKeyboard call and for titled messages with an icon.
     */
    private final Elements Element = new Elements();
    /**
     * Detail dialog that is currently open, or null when none is. The list's click handler opens a
     * dialog only while this is null. The cancel button and NuevoArticulo set it back to null.
     */
    private AlertDialog AlmacenaCantidadArticulo;

    private Button btn_Buscar, btn_cancelaBusqueda, btn_CancelaDescrip;
    private TextView TV_Cantidad, tv_Resultados, TV_NumPartidas;
    private AppBarLayout ab_Busqueda;
    private ConstraintLayout cl_Busquedas;
    private EditText et_SKU, et_Proveedor, et_Descrip;

    private RecyclerView rv_Articulos;

    /**
     * TipoPrecio comes from the loaded order and filters prices, discounts, gifts and promotions;
     * it stays 0 when no order is loaded. EmpresaID picks the warehouse code used for stock
     * lookups.
     */
    private int EmpresaID, PedidoID, TipoPrecio;
    /**
     * Quantity shared between the dialog's key listener, which sets it, and NuevaPartida and
     * SumaPartida, which multiply the per-unit amounts by it. The dialog presets it to the
     * article's multiple.
     */
    private Double Cantidad;

    /**
     * Input method manager used to force the soft keyboard open on the SKU field.
     */
    InputMethodManager imgr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.offline_pedido_articulos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The order ID comes from the launching intent when it carries extras, otherwise from the
        // one saved in preferences. An intent with extras but ID 0 falls back to the ID saved in
        // preferences.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null)
        {
            // getInt returns 0 when the extras lack the key, which sends the code to the
            // preference fallback below.
            PedidoID = extras.getInt(getString(R.string.offline_pe_KeyPedidoID));
            if (PedidoID <= 0)
            {
                PedidoID = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0);
            }
            if (PedidoID > 0)
            {
                GetPedido(PedidoID);
            }
        }
        else if (requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0) > 0)
        {
            PedidoID = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0);

            GetPedido(PedidoID);
        }
        // GetInfoUser reads the order ID back from preferences. It therefore depends on GetPedido
        // having saved it first; without that save, an ID taken from the extras would be replaced
        // by the previously saved one.
        GetInfoUser();
        // UI must run before GetActions and AsgifnaInformacion, because both use the views it
        // looks up. It also shows the total for the order ID resolved above.
        UI(view);
        GetActions();

        AsgifnaInformacion();

        // Focus goes to the SKU field and the soft keyboard is forced open, so a code can be typed
        // straight away.
        et_SKU.requestFocus();

        imgr = (InputMethodManager)requireActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        imgr.showSoftInput(et_SKU, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Loads the order through getInfo and takes its price type from slot 8 of the returned array;
     * that slot must hold an Integer for the cast. It then saves the order ID in preferences so
     * later reads of that preference get the same ID. A null result leaves TipoPrecio unchanged.
     */
    private void GetPedido(int pedidoID)
    {
        if (PedidoID > 0)
        {
            Object[] InfoPEdido = new getInfo().getPedido(pedidoID, getActivity());
            if (InfoPEdido != null)
            {
                TipoPrecio = (int)InfoPEdido[8];
            }
        }

        // The field, not the parameter, is saved; every caller passes the field, so the two agree.
        requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE)
                .edit().putInt(getString(R.string.SharedPreferencePedidoID), PedidoID).apply();
    }

    /**
     * Sums the Total of every local line of the given order and returns the sum formatted as
     * currency in the default locale. It also writes the line count to TV_NumPartidas. With no
     * lines it returns the formatted zero and shows a count of 0. The filter uses the field name
     * held in the SharedPreferencePedidoID string resource, and the sort order has no effect on
     * the sum.
     */
    private String ObtieneTotal(int PedidoID)
    {
        NumberFormat formatoImporte = NumberFormat.getCurrencyInstance();
        Double TotalPrecio = 0.0;

        RealmResults<Realm_PO_PedidosArticulosLocal> results = Realm.getDefaultInstance().where(Realm_PO_PedidosArticulosLocal.class).equalTo(getString(R.string.SharedPreferencePedidoID), PedidoID).sort("FechaCaptura").findAll();

        if (results.size() > 0)
        {
            for (int i = 0; i < results.size(); i++)
            {
                TotalPrecio += Objects.requireNonNull(results.get(i)).getTotal();
            }
        }

        // TV_NumPartidas must already be looked up, which is why UI assigns it before calling this
        // method.
        TV_NumPartidas.setText(String.valueOf(results.size()));

        return formatoImporte.format(TotalPrecio);
    }

    /**
     * Reads the company ID, 0 if absent, and re-reads the order ID from preferences, overwriting
     * the field.
     */
    private void GetInfoUser()
    {
        EmpresaID = requireActivity().getSharedPreferences(getString(R.string.Data_User),
                        Context.MODE_PRIVATE).getInt(getString(R.string.EmpresaID), 0);

        PedidoID = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).getInt(getString(R.string.SharedPreferencePedidoID), 0);
    }

    /**
     * Looks up the views and gives the results list a vertical linear layout. It shows the current
     * order total and starts with the search panel hidden; GetActions reveals the panel for status
     * 1.
     */
    private void UI(View view)
    {
        btn_Buscar = view.findViewById(R.id.PA_btn_Buscar);
        btn_cancelaBusqueda = view.findViewById(R.id.PA_btn_CancelaBusqueda);
        btn_CancelaDescrip = view.findViewById(R.id.PA_btn_CancelaDesc);

        rv_Articulos = view.findViewById(R.id.PA_rv_Articulos);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_Articulos.setLayoutManager(mLayoutManager);

        ab_Busqueda = view.findViewById(R.id.appbar);

        et_SKU = view.findViewById(R.id.et_offline_SKU);
        et_Proveedor = view.findViewById(R.id.et_offline_Proveedor);
        et_Descrip = view.findViewById(R.id.et_offline_Descrip);

        tv_Resultados = view.findViewById(R.id.PA_tv_Results);

        TV_Cantidad = view.findViewById(R.id.PP_tv_Estatus);
        TV_NumPartidas = view.findViewById(R.id.PP_tv_numPartidas);

        TV_Cantidad.setText(ObtieneTotal(PedidoID));

        cl_Busquedas = view.findViewById(R.id.PA_cl_Busquedas);

        cl_Busquedas.setVisibility(View.GONE);
    }

    /**
     * Attaches Enter handlers to the three search fields and then applies the saved order status
     * to the search panel.
     */
    private void GetActions()
    {
        et_SKU.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                // Enter on key down runs the search, and returning true consumes the key. Text
                // shorter than 3 characters is dropped without a search. The field is cleared
                // either way, ready for the next code.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    Element.hideKeyboard(requireActivity());
                    if (et_SKU.getText().length() >= 3)
                    {
                        // Type 0 is an exact match on the SKU field. The text is upper-cased first
                        // because Realm's string equality is case sensitive by default.
                        QueryFind(et_SKU.getText().toString().toUpperCase(), (short)0);
                    }
                    et_SKU.setText("");
                    return true;
                }

                return false;
            }
        });

        et_Proveedor.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    Element.hideKeyboard(requireActivity());
                    if (et_Proveedor.getText().length() >= 3)
                    {
                        // Type 1 is an exact match on the supplier field, with the same
                        // upper-casing.
                        QueryFind(et_Proveedor.getText().toString().toUpperCase(), (short)1);
                    }
                    et_Proveedor.setText("");
                    return true;
                }

                return false;
            }
        });

        et_Descrip.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    Element.hideKeyboard(requireActivity());
                    // Unlike the other two fields, the description is kept after Enter. It is
                    // cleared by its cancel button or when an article is accepted.
                    if (et_Descrip.getText().length() >= 3)
                    {
                        QueryFind(et_Descrip.getText().toString().toUpperCase(), (short)2);
                    }
                    return true;
                }

                return false;
            }
        });

        // The status is read from preferences, with 0 when absent. Status 1 is the one that shows
        // the search panel. Status 0, and status 2 or 3, show two different error messages. Any
        // other value leaves the panel hidden with no message.
        int EstatusPedi = requireActivity().getSharedPreferences(getString(R.string.SharedPreferenceInfoPedido), Context.MODE_PRIVATE).getInt(getString(R.string.SharedPreferenceEstatus), 0);
        switch (EstatusPedi)
        {
            case 0:
                Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_ErrorBusqueda0), requireActivity().getDrawable(R.drawable.error_descarga));
                break;

            case 1:
                cl_Busquedas.setVisibility(View.VISIBLE);
                break;

            case 2:
            case 3:
                Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_ErrorBusqueda2), requireActivity().getDrawable(R.drawable.error_descarga));
                break;
        }
    }

    /**
     * Wires the search bar buttons. Search collapses the app bar and shows the cancel button.
     * Cancel empties the list, resets the result count to zero, hides itself and expands the bar
     * again. The description cancel button clears just that field.
     */
    private void AsgifnaInformacion()
    {
        btn_Buscar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                btn_cancelaBusqueda.setVisibility(View.VISIBLE);
                ab_Busqueda.setExpanded(false);
            }
        });

        btn_cancelaBusqueda.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rv_Articulos.setAdapter(null);
                tv_Resultados.setText(getString(R.string.offLine_fs_Resultados, 0));
                btn_cancelaBusqueda.setVisibility(View.GONE);
                ab_Busqueda.setExpanded(true);
            }
        });

        btn_CancelaDescrip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                et_Descrip.setText("");
            }
        });
    }

    /**
     * Builds one Realm query on the article table according to type, using field names held in
     * string resources. It then shows the matches, or clears the list and shows a count of zero
     * when there are none.
     */
    private void QueryFind(String Find, short type)
    {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_GEN_Articles> Article = realm.where(Realm_GEN_Articles.class);
        switch (type)
        {
            case 0:
                Article.equalTo(getString(R.string.Offline_RealmSKU), Find);
                break;

            case 1:
                Article.equalTo(getString(R.string.Offline_RealmProveedor), Find);
                break;

            case 2:
                // Each space-separated word adds its own contains condition. Chained Realm
                // conditions are joined with AND, so an article matches only when its description
                // contains every word. For example, 'TORNILLO ACERO' needs both words, in any
                // order.
                String[] parts = Find.split(" ");
                for (String part : parts)
                {
                    Article.contains(getString(R.string.Offline_RealmDescrip), part);
                }
                break;
        }
        RealmResults<Realm_GEN_Articles> results = Article.findAll();

        if (results.size() > 0)
        {
            // Reaching setAdapter means at least one result exists; its SKU and supplier branch
            // relies on this when it reads the first row.
            setAdapter(results, type);
        }
        else
        {
            tv_Resultados.setText(getString(R.string.offLine_fs_Resultados, 0));
            rv_Articulos.setAdapter(null);
        }
    }

    /**
     * For a description search, builds one seven-column row per article and shows the rows in the
     * list, collapsing the app bar. The columns are ID, SKU, description, unit, 'Em.' packing,
     * 'Ex.' stock in the company warehouse and price as currency. For SKU or supplier searches it
     * skips the list and opens the detail dialog for the first result.
     */
    private void setAdapter(RealmResults<Realm_GEN_Articles> results, short type)
    {
        NumberFormat formatoImporte = NumberFormat.getCurrencyInstance();

        Object[][] ArticleList = new Object[results.size()][7];
        // Warehouse code for stock: 'MAY' for company 1 and 'QRO' for company 3. Other companies
        // keep the initial value.
        String Alm = "";
        if (EmpresaID == 1)
        {
            Alm = "MAY";
        }
        if (EmpresaID == 3)
        {
            Alm = "QRO";
        }

        if (type == 2)
        {
            for (int i = 0; i < results.size(); i++)
            {
                ArticleList[i][0] = Objects.requireNonNull(results.get(i)).getArticuloID();
                ArticleList[i][1] = Objects.requireNonNull(results.get(i)).getSKU();
                ArticleList[i][2] = Objects.requireNonNull(results.get(i)).getDescripcion();
                ArticleList[i][3] = Objects.requireNonNull(results.get(i)).getUnidad();
                ArticleList[i][4] = "Em. " + Objects.requireNonNull(results.get(i)).getEmpaque();
                // Each row runs its own stock query and price query, so these lookups grow with
                // the number of matches.
                ArticleList[i][5] = "Ex. " + getExists(Objects.requireNonNull(results.get(i)).getArticuloID(), Alm);
                ArticleList[i][6] = formatoImporte.format(GetPrice(Objects.requireNonNull(results.get(i)).getArticuloID()));
            }

            tv_Resultados.setText(getString(R.string.offLine_fs_Resultados, results.size()));
            btn_cancelaBusqueda.setVisibility(View.VISIBLE);
            ab_Busqueda.setExpanded(false);


            // A row click builds the full article info from the ID in column 0 and opens the
            // dialog. It does so only while no dialog is open, so repeated taps do not stack
            // dialogs. The long-click callback does nothing.
            rv_Articulos.setAdapter(new RVA_PA(ArticleList, R.layout.offline_pedido_articulos_rva, new RVA_PA.RVA_OnItemClickListener()
            {
                @Override
                public void onItemClick(Object[] ListArticle)
                {
                    if (AlmacenaCantidadArticulo == null)
                    {
                        CreaDialogArticulo(GetInfoArticle((int)ListArticle[0]));
                    }
                }
            }, new RVA_PA.RVA_OnItemClickLoncgListener()
            {
                @Override
                public void OnItemClickLoncgListener(Object[] ListArticle)
                {

                }
            }));
        }
        else
        {
            // Opens the dialog for the first match; when an exact search returns several articles,
            // the others are not listed.
            CreaDialogArticulo(GetInfoArticle(Objects.requireNonNull(results.get(0)).getArticuloID()));
        }
    }

    /**
     * Gathers price, price type name, promotion, tax and catalog details into a 25-slot array that
     * the dialog and save methods read by index. Derived amounts are per unit. With price 100,
     * discount 10 and IVA 16, slot 9 is 10, slot 10 is 90, slot 12 is 14.4 and slot 13 is 104.4.
     */
    private Object[] GetInfoArticle(int ArticuloID)
    {
        Object[] InfoArticle = new Object[25];

        Object[] DetailArticle = new getInfo().getInfoArticulo(ArticuloID, getContext());

        Object[] ObsequioArticulo = new getInfo().GetObsequio(ArticuloID, TipoPrecio, getContext());

        // If any step throws, the error is shown and null is returned.
        try
        {
            InfoArticle[0] = GetPrice(ArticuloID);                                      //Precio
            InfoArticle[1] = GetNameTypePrice();                                        //Nombre tipo Precio

            InfoArticle[2] = ArticuloID;                                                //ArticuloID
            // When there is no promotion for this article and price type, the numeric discount
            // slots fall back to 0.0 so the arithmetic below still has numbers.
            Object[] Discount = new getInfo().GetDiscount(ArticuloID, TipoPrecio, getContext());
            InfoArticle[3] = Discount != null ? Discount[0].toString() : "Sin Promociones";                         //Promocion
            InfoArticle[4] = Discount != null ? Double.parseDouble(Discount[1].toString()) : 0.0;                   //Descuento(%)
            InfoArticle[5] = Discount != null ? Discount[2].toString() : 0;                                         //Articulo Obsequio
            InfoArticle[6] = Discount != null ? Discount[3].toString() : 0;                                         //Cantidad de Obsequio
            InfoArticle[7] = Discount != null ? Double.parseDouble(Discount[4].toString()) : 0.0;                   //Subpromo1
            InfoArticle[8] = Discount != null ? Double.parseDouble(Discount[5].toString()) : 0.0;                   // Subpromo2
            // The discount is taken off the list price before tax, and IVA is then applied to the
            // discounted price.
            InfoArticle[9] = (double)InfoArticle[0] * ((double)InfoArticle[4] / 100);   //Importe del Descuento
            InfoArticle[10] = (double)InfoArticle[0] - (double)InfoArticle[9];          // Precio con Descuento
            InfoArticle[11] = Double.parseDouble(DetailArticle[0].toString());          //IVA
            InfoArticle[12] = (double)InfoArticle[10] * ((double)InfoArticle[11] / 100);//Total IVA
            InfoArticle[13] = (double)InfoArticle[10] + (double)InfoArticle[12];        //Importe Total articulo
            InfoArticle[14] = DetailArticle[1].toString();                              //SKU
            InfoArticle[15] = DetailArticle[2].toString();                              //Descripción
            InfoArticle[16] = DetailArticle[3].toString();                              //Unidad
            InfoArticle[17] = DetailArticle[4].toString();                              //Empaque
            // A multiple of 0 or less becomes 1.00, so the dialog's BigDecimal remainder never
            // divides by zero. For example, 0 gives 1.00 and 6 gives 6.0.
            InfoArticle[18] = Double.parseDouble(DetailArticle[5].toString()) > 0 ? Double.parseDouble(DetailArticle[5].toString()) : 1.00;   //MULTIPLO
            // Slots 19 and 21 must hold Booleans, because the dialog casts them. Slot 19 decides
            // whether the quantity field is enabled; slot 21 drives the out-of-catalog label and
            // is stored with the order line.
            InfoArticle[19] = DetailArticle[6];     //ACTIVO
            InfoArticle[20] = Discount != null ? Double.parseDouble(Discount[6].toString()) : 0.0;                  //Porcentaje de promo
            InfoArticle[21] = DetailArticle[7];
            InfoArticle[22] = Discount != null ? Double.parseDouble(Discount[7].toString()) : 0.0;
            InfoArticle[23] = ObsequioArticulo != null ? Double.parseDouble(ObsequioArticulo[0].toString()) : 0.0;//Pick Obsequio Promo
            InfoArticle[24] = ObsequioArticulo != null ? Double.parseDouble(ObsequioArticulo[1].toString()) : 0.0;//Pick Obsequio Inventario
        }
        catch (Exception ex)
        {
            Element.Message(getString(R.string.Offline_TituloError),
                            getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()),
                            requireActivity().getDrawable(R.drawable.error_descarga));
            return null;
        }

        return InfoArticle;
    }

    /**
     * Builds a numbered text of this article's promotions for the current price type and makes the
     * given view visible when there is at least one. With none, it returns an empty text and
     * leaves the view's visibility as it was.
     */
    private String getPromocion(int ArticleID, TextView promo)
    {
        StringBuilder Promocion = new StringBuilder();
        Realm realm = Realm.getDefaultInstance();
        // Promotions whose NivelPromo is 2 are left out.
        RealmResults<Realm_PO_Promociones> discount = realm.where(Realm_PO_Promociones.class).notEqualTo("NivelPromo", 2).equalTo(getString(R.string.Offline_RealmArticleID), ArticleID).equalTo(getString(R.string.OffLine_RealmTipoPrecio), TipoPrecio).findAll();

        if (discount.size() > 0)
        {
            promo.setVisibility(View.VISIBLE);
            // Each promotion adds two lines: its numbered description, then its start and end
            // dates as day, abbreviated month and year in the default locale.
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            for (int i = 0; i < discount.size(); i++)
            {
                Promocion.append(i + 1).append(".- ").append(Objects.requireNonNull(discount.get(i)).getDescripcion()).append("\n");
                Promocion.append(" Del ").append(dateFormat.format(Objects.requireNonNull(discount.get(i)).getFechaInicio())).append(" Al ").append(dateFormat.format(Objects.requireNonNull(discount.get(i)).getFechaFin())).append("\n");
            }
        }
        realm.close();
        return Promocion.toString();
    }

    /**
     * Returns the stock of the article in the given warehouse code from the first matching stock
     * row, or 0.0 when there is no such row. The dialog calls it with 'TDA' and with the company
     * warehouse code.
     */
    private double getExists(int ArticuloID, String Alm)
    {
        double Exists = 0.0;

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Existencias> exists = realm.where(Realm_PO_Existencias.class)
                .equalTo(getString(R.string.Offline_RealmArticuloID), ArticuloID)
                .equalTo("AlmacenID", Alm)
                .limit(1)
                .sort(getString(R.string.Offline_RealmArticuloID))
                .findAll();

        if (exists.size() > 0)
        {
            Exists = Objects.requireNonNull(exists.get(0)).getExistencias();
        }

        return Exists;
    }

    /**
     * Looks up the article's price for the current TipoPrecio and returns 0.0 when there is no
     * such price row. A zero price gives a zero per-unit total, which makes the dialog disable
     * quantity entry.
     */
    private double GetPrice(int ArticleID)
    {
        double Price = 0.0;

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_GEN_Articles_Price> ArticlePrice = realm.where(Realm_GEN_Articles_Price.class);

        ArticlePrice.limit(1);
        ArticlePrice.equalTo(getString(R.string.Offline_RealmArticleID), ArticleID);
        ArticlePrice.equalTo(getString(R.string.Offline_RealmPriceID), TipoPrecio);

        RealmResults<Realm_GEN_Articles_Price> Realm_ArticlePrice = ArticlePrice.findAll();

        if (Realm_ArticlePrice.size() > 0)
        {
            Price = Objects.requireNonNull(Realm_ArticlePrice.get(0)).getPrecio();
        }

        realm.close();

        return Price;
    }

    /**
     * Returns the name of the current price type, or the initial blank text when no price type row
     * matches.
     */
    private String GetNameTypePrice()
    {
        String typePrice = "";

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Precios> price = realm.where(Realm_PO_Precios.class);
        price.equalTo(getString(R.string.Offline_RealmPriceID), TipoPrecio);

        RealmResults<Realm_PO_Precios> realm_Price = price.findAll();

        if (realm_Price.size() > 0)
        {
            typePrice = Objects.requireNonNull(realm_Price.get(0)).getName();
        }

        realm.close();

        return typePrice;
    }

    /**
     * Shows the article detail dialog from the GetInfoArticle array and keeps it in
     * AlmacenaCantidadArticulo. It fills in labels, stock and promotions, and checks the typed
     * quantity. On accept it hands the array to SaveArticleData, which reads the quantity from the
     * Cantidad field.
     */
    private void CreaDialogArticulo(Object[] ArticleList)
    {
        // A null array means GetInfoArticle already showed its error, so no dialog is opened.
        if (ArticleList == null)
        {
            return;
        }

        final View v = getLayoutInflater().inflate(R.layout.offline_pedido_articulos_detalle, null);

        final NumberFormat formatoImporte = NumberFormat.getCurrencyInstance();

        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);
        // The dialog cannot be cancelled by Back or by tapping outside it. It is closed through
        // its cancel button or after a save. show() returns the dialog instance that is stored in
        // the field.
        MensajeArticulo.create();
        AlmacenaCantidadArticulo = MensajeArticulo.show();

        final Button Btn_Aceptar, Btn_Cancela, Btn_Limpia;

        Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad);
        Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        Btn_Limpia = v.findViewById(R.id.PP_btn_CancelaCantidad);

        TextView tv_SKU = v.findViewById(R.id.tv_pad_SKU);
        TextView tv_Description = v.findViewById(R.id.tv_pad_Descripcion);
        TextView tv_TPrecio = v.findViewById(R.id.tv_pad_TPrecio);

        TextView tv_Precio = v.findViewById(R.id.tv_FD_iva);
        TextView tv_Iva = v.findViewById(R.id.tv_FD_Total);
        TextView tv_Descuento = v.findViewById(R.id.tv_pad_TotalPedido);

        TextView tv_Unidad = v.findViewById(R.id.tv_pad_Unidad);
        TextView tv_Empaque = v.findViewById(R.id.tv_pad_Empaque);
        TextView tv_Multiplo = v.findViewById(R.id.tv_pad_Multiplo);

        TextView tv_Total = v.findViewById(R.id.tv_FD_Resto);

        TextView tv_Promociones = v.findViewById(R.id.tv_PAD_Promociones);

        TextView tv_Tienda = v.findViewById(R.id.tv_pad_Tienda);
        TextView tv_Almacen = v.findViewById(R.id.tv_pad_Almacen);
        TextView tv_FueraCatalogo = v.findViewById(R.id.tv_PAD_FueraCatalogo);
        TextView tv_NoDisponible = v.findViewById(R.id.tv_PAD_NoDisponible);

        final EditText et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);

        // Quantity entry is enabled when the article is active; otherwise the not-available label
        // is shown and the field keeps its layout state.
        if ((boolean) ArticleList[19])
        {
            et_Cantidad.setEnabled(true);
        }
        else
        {
            tv_NoDisponible.setVisibility(View.VISIBLE);
        }

        if (!(boolean) ArticleList[21])
        {
            tv_FueraCatalogo.setVisibility(View.VISIBLE);
        }

        String Alm = "";
        if (EmpresaID == 1)
        {
            Alm = "MAY";
        }
        if (EmpresaID == 3)
        {
            Alm = "QRO";
        }

        tv_SKU.setText(ArticleList[14].toString());
        tv_Description.setText(ArticleList[15].toString());
        // Besides returning the text, getPromocion makes this view visible when promotions exist.
        tv_Promociones.setText(getPromocion(Integer.parseInt(ArticleList[2].toString()), tv_Promociones));

        tv_TPrecio.setText(ArticleList[1].toString());
        tv_Precio.setText(formatoImporte.format((double) ArticleList[0]));
        // Tax and discount are shown per unit in the default locale's currency format. The
        // discount line joins the percentage and the amount, for example 10.0% and 10.00.
        tv_Iva.setText(formatoImporte.format((double) ArticleList[12]));
        tv_Descuento.setText(ArticleList[4] + "%  -  " + formatoImporte.format((double) ArticleList[9]));

        tv_Unidad.setText(ArticleList[16].toString());
        tv_Empaque.setText(ArticleList[17].toString());
        tv_Multiplo.setText(String.valueOf(ArticleList[18]));
        et_Cantidad.setText("");
        // The first stock figure is read from warehouse code 'TDA', the second from the company
        // warehouse code.
        tv_Tienda.setText(String.valueOf(getExists((int) ArticleList[2], "TDA")));
        tv_Almacen.setText(String.valueOf(getExists((int) ArticleList[2], Alm)));
        tv_Total.setText("$0.0");
        // Presets Cantidad to the multiple, the smallest positive quantity that passes the check.
        // It is replaced once a quantity is entered.
        Cantidad = Double.valueOf(String.valueOf((ArticleList[18])));

        // A zero per-unit total disables quantity entry and hides the clear button, so no quantity
        // can be typed for such an article.
        if ((double) ArticleList[13] == 0.0)
        {
            et_Cantidad.setEnabled(false);
            Btn_Limpia.setVisibility(View.GONE);
        }

        // Clearing also hides Accept, so a new quantity has to pass the check again before it can
        // be saved.
        Btn_Limpia.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                et_Cantidad.setText("");
                tv_Total.setText("$0.0");
                Btn_Aceptar.setVisibility(View.GONE);
            }
        });

        // Closes the dialog and resets the field, so that a list row can open a new dialog.
        View.OnClickListener cancelaListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        };

        Btn_Cancela.setOnClickListener(cancelaListener);

        // Accept resets the result count and the description field, then lets SaveArticleData
        // choose between a new line and adding to an existing one.
        Btn_Aceptar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tv_Resultados.setText(getString(R.string.offLine_fs_Resultados, 0));
                et_Descrip.setText("");

                SaveArticleData(ArticleList);
            }
        });

        // Per-unit values captured for the key listener: the multiple for the remainder check and
        // the per-unit total, tax included, for the shown amount.
        final double finalMultiplo = (double) ArticleList[18];
        final double finalTotal = (double) ArticleList[13];
        et_Cantidad.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                // Any key press hides Accept, so an edited quantity must be confirmed with Enter
                // again before it can be saved.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    Btn_Aceptar.setVisibility(View.GONE);
                }

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    Element.hideKeyboard(requireActivity());
                    // Input of 1 to 8 characters is checked. Anything else clears the field and
                    // the shown total.
                    if (et_Cantidad.getText().length() >= 1 && et_Cantidad.getText().length() <= 8)
                    {
                        try
                        {
                            // Text that does not parse as a number throws and is reported by the
                            // catch below. Zero or negative quantities clear the field and set
                            // Cantidad to 0.
                            Cantidad = Double.parseDouble(et_Cantidad.getText().toString());
                            if (Cantidad <= 0)
                            {
                                et_Cantidad.setText("");
                                Cantidad = 0d;
                            }
                            else
                            {
                                // The entered quantity must be a whole multiple of the article's
                                // multiple. With multiple 6, a quantity of 12 leaves 0 and is
                                // accepted, while 13 leaves 1 and is rejected. The remainder is
                                // taken on the decimal values as entered, so a fractional multiple
                                // such as 0.2 divides 0.6 exactly.
                                double Cantidadd = new BigDecimal(String.valueOf(Cantidad)).remainder(new BigDecimal(String.valueOf(finalMultiplo))).doubleValue();

                                if (Cantidadd == 0)
                                {
                                    // The shown amount is the per-unit total times the quantity.
                                    // For example, 104.4 times 12 gives 1252.8, formatted as
                                    // currency.
                                    tv_Total.setText(formatoImporte.format((finalTotal * Cantidad)));
                                    Btn_Aceptar.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    // A quantity that is not a whole multiple is rejected: a
                                    // message is shown, Accept is hidden, and the field, the total
                                    // and Cantidad are reset.
                                    et_Cantidad.setText(String.valueOf(finalMultiplo));
                                    Toast.makeText(getActivity(), "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                    Btn_Aceptar.setVisibility(View.GONE);
                                    et_Cantidad.setText("");
                                    tv_Total.setText("$0.0");
                                    Cantidad = 0d;
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            et_Cantidad.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto),
                                    getString(R.string.OffLine_MensajeErrorObtieneDatos, "No fue posible obtener una cantidad valida\n\n" + ex.getMessage()),
                                    requireActivity().getDrawable(R.drawable.error_descarga));
                        }
                    }
                    else
                    {
                        et_Cantidad.setText("");
                        tv_Total.setText("$0.0");
                    }
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Truncates the number toward zero at two decimals. It returns 0 when the result reads '0.09'
     * and 1 otherwise. For example, 0.0975 becomes 0.09 and returns 0, while 0.1 and 0.25 return
     * 1, and -0.095 becomes -0.09 and returns 1. The BigDecimal is built from the exact binary
     * value of the double, so a value stored just under a two-decimal step truncates to the lower
     * step.
     */
    public static double fijarNumero(double numero)
    {
        double resultado = 1;

        BigDecimal formatNumber = new BigDecimal(numero);
        formatNumber = formatNumber.setScale(2, RoundingMode.DOWN);
        String lecturaFormatNumber = formatNumber.toString();

        if (lecturaFormatNumber.equals("0.09"))
        {
            resultado = 0;
        }
        return resultado;
    }

    /**
     * Decides how to save the accepted quantity from the number of lines the order already has for
     * this article. With none, it adds a new line. With exactly one, it asks whether to add to
     * that line, start a new line or cancel. With more than one, it goes straight to a new line.
     * The promotion flag is true when the discount percentage in slot 4 is below 2.0; for example,
     * 0.0 gives true and 10.0 gives false.
     */
    private void SaveArticleData(Object[] ArticleList)
    {
        Object[] find = BuscaArticulo(Integer.parseInt(ArticleList[2].toString()));

        if ((boolean) find[0])
        {
            if ((int) find[1] == 1)
            {
                AlertDialog dialogo = new AlertDialog.Builder(getContext())
                        .setNeutralButton("Cancelar", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                // Cancel closes just this question; the detail dialog stays open
                                // with its quantity.
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("Sumarlo", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                // SumaPartida uses the ID and quantity of the first matching line
                                // found by BuscaArticulo.
                                SumaPartida(ArticleList, find);
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("Nueva Partida", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                NuevaPartida(ArticleList, Double.parseDouble(ArticleList[4].toString()) < 2.0); // Verificar la promoción
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .setTitle("Espera un momento!!").setMessage("Este articulo ya se encuentra en tu pedido, deseas sumarlo a la partida existente, ó crear una nueva prtida?")
                        .create();
                dialogo.show();
            }
            else if ((int) find[1] > 1)
            {
                NuevaPartida(ArticleList, Double.parseDouble(ArticleList[4].toString()) < 2.0);
            }
        }
        else
        {
            NuevaPartida(ArticleList, Double.parseDouble(ArticleList[4].toString()) < 2.0);   // Verificar la promoción
        }
    }

    /**
     * Returns a ten-slot array describing this order's lines for the article. Slot 0 says whether
     * any exists and slot 1 holds the count. Slots 2 to 8 hold the ID, quantity, price, IVA,
     * subtotal, discount and total of the first line found. When none exists, just slot 0 is set,
     * so callers must check it before reading the other slots.
     */
    private Object[] BuscaArticulo(int ArticuloID)
    {
        Object[] exists = new Object[10];

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_PedidosArticulosLocal> res = realm.where(Realm_PO_PedidosArticulosLocal.class)
                .equalTo("ArticuloID", ArticuloID)
                .equalTo("PedidoID", PedidoID)
                .findAll();

        if (res.size() > 0)
        {
            exists[0] = true;
            exists[1] = res.size();
            exists[2] = Objects.requireNonNull(res.get(0)).getID();
            exists[3] = Objects.requireNonNull(res.get(0)).getCantidad();
            exists[4] = Objects.requireNonNull(res.get(0)).getPrecio();
            exists[5] = Objects.requireNonNull(res.get(0)).getIVA();
            exists[6] = Objects.requireNonNull(res.get(0)).getSubTotal();
            exists[7] = Objects.requireNonNull(res.get(0)).getDescuento();
            exists[8] = Objects.requireNonNull(res.get(0)).getTotal();
        }
        else
        {
            exists[0] = false;
        }

        realm.close();

        return exists;
    }

    /**
     * Closes the detail dialog and resets the field that blocks new dialogs. It returns the search
     * view to its expanded, empty state and refreshes the order total and line count. Focus and
     * the keyboard go back to the SKU field for the next article. It expects a dialog to be
     * stored, since it calls cancel on it.
     */
    private void NuevoArticulo()
    {
        AlmacenaCantidadArticulo.cancel();
        AlmacenaCantidadArticulo.dismiss();
        AlmacenaCantidadArticulo = null;
        ab_Busqueda.setExpanded(true);
        rv_Articulos.setAdapter(null);
        btn_cancelaBusqueda.setVisibility(View.GONE);

        TV_Cantidad.setText(ObtieneTotal(PedidoID));

        et_SKU.requestFocus();

        InputMethodManager imgr = (InputMethodManager)requireActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        imgr.showSoftInput(et_SKU, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Inserts a new order line in one Realm transaction, storing the per-unit price and amounts
     * multiplied by Cantidad. With Cantidad 12 and a per-unit total of 104.4, the line total is
     * 1252.8. When the promotion flag is set, ArticuloPromo also records the article for this
     * order.
     */
    private void NuevaPartida(Object[] ArticleList, boolean Promo)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Realm_PO_PedidosArticulosLocal pedido_articulos_local = realm.copyToRealm(new Realm_PO_PedidosArticulosLocal(EmpresaID, PedidoID,
                Integer.parseInt(ArticleList[2].toString()),
                Calendar.getInstance().getTime(),
                String.valueOf(ArticleList[14]),
                String.valueOf(ArticleList[15]),
                String.valueOf(ArticleList[16]),
                Cantidad,
                Double.valueOf(ArticleList[0].toString()),
                (double) ArticleList[10] * Cantidad,
                (double) ArticleList[12] * Cantidad,
                Double.parseDouble(ArticleList[0].toString()) * Cantidad,
                Double.parseDouble(ArticleList[9].toString()),
                Double.parseDouble(ArticleList[13].toString()) * Cantidad,
                1,
                Double.parseDouble(ArticleList[22].toString()), // -- se almacena el obsequio proveniente de la promoción, si existe si no queda en 0.0 (Valor por default)
                (double)ArticleList[7] > 0 ? true : false, // -- true si Subpromo1 > 0
                (Promo ? true : false), // -- true cuando el descuento es menor a 2
                (boolean) ArticleList[21]));  // -- true = activo (el articulo no aparece en la lista de articulos fuera del catalogo, false = inactivo (aparece en la lista)
        // The commit comes before NuevoArticulo refreshes the screen, so ObtieneTotal there
        // already counts the new line.
        realm.commitTransaction();
        realm.close();

        AlmacenaCantidadArticulo.dismiss();

        if (Promo)
        {
            ArticuloPromo((int) ArticleList[2]);
        }

        NuevoArticulo();
    }

    /**
     * Adds a promotion record for this order and article unless one already exists, so several
     * lines of the same article leave a single record.
     */
    private void ArticuloPromo(int ID)
    {
        RealmResults<Realm_PO_PedidosPromoLocal> results = Realm.getDefaultInstance().where(Realm_PO_PedidosPromoLocal.class)
                .equalTo("PedidoID", PedidoID)
                .equalTo("ArticuloID", ID)
                .limit(1)
                .findAll();

        if (results.size() == 0)
        {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealm(new Realm_PO_PedidosPromoLocal(PedidoID, ID));
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Adds the entered quantity to the existing line's quantity and recomputes the line's amounts
     * from the current per-unit values times the new total quantity. For example, a stored 6 plus
     * an entered 12 gives 18, and with a discounted unit price of 90 the stored price becomes
     * 1620. The stored amounts therefore follow the prices loaded for this dialog.
     */
    private void SumaPartida(Object[] ArticleList, Object[] ListadoGuadrado)
    {
        try
        {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            // ListadoGuadrado is the array from BuscaArticulo: slot 2 is the ID of the first
            // matching line and slot 3 is its quantity.
            Realm_PO_PedidosArticulosLocal Articulo = realm.where(Realm_PO_PedidosArticulosLocal.class)
                    .equalTo("ID", (int) ListadoGuadrado[2])
                    .findFirst();

            // Cantidad is the quantity accepted in the dialog, which passed the multiple check
            // before Accept was shown.
            double cantidad = Cantidad + (double) ListadoGuadrado[3];
            Objects.requireNonNull(Articulo).setCantidad(cantidad);
            Articulo.setPrecio((double) ArticleList[10] * cantidad);
            Articulo.setIVA((double) ArticleList[12] * cantidad);
            Articulo.setSubTotal((double) ArticleList[0] * cantidad);
            Articulo.setTotal((double) ArticleList[13] * cantidad);

            realm.insertOrUpdate(Articulo);
            realm.commitTransaction();
            realm.close();

            // NuevoArticulo runs after a successful commit. If a step throws, the catch shows no
            // message and the detail dialog stays open.
            NuevoArticulo();
        }
        catch (Exception ex)
        {
        }
    }
}
