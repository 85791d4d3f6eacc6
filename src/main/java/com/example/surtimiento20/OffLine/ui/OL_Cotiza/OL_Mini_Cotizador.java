/*
 * Offline quote screen: the user picks a client, either from name suggestions or by typing its ID
 * and pressing Enter, and can then search local Realm articles and open a price breakdown for one
 * of them. Client lookup fills TipoPrecio, the price-type ID that GetPrice, GetDiscount,
 * GetNameTypePrice and getPromocion all filter by, so article searches only become reachable once
 * the filter panel is shown by a resolved client. EmpresaID, read from shared preferences, chooses
 * the warehouse code used for stock figures. The article dialog turns a 22-slot array from
 * GetInfoArticle into price, discount and tax figures and checks typed quantities against the
 * article multiple. Each Realm helper opens the default instance and closes it before returning on
 * the normal path.
 */
package com.example.surtimiento20.OffLine.ui.OL_Cotiza;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.Element.getInfo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Existencias;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.OffLine.ui.OL_Articulos.RVA_PA;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class OL_Mini_Cotizador extends AppCompatActivity {

    /**
     * Client names read from Realm for the autocomplete; stays null when no client records exist.
     */
    private String[] Clientes;
    private boolean Confirm_Client = false;
    private String NameSales, NameClient, Observaciones;
    /**
     * ClienteID is set by GetClient and getCliente; Estatus is read by getCliente, which shows the
     * cancel-client button only while it is 0.
     */
    private int ClienteID, VendedorID, EmpresaID,Estatus, PedidoID;
    /**
     * Price-type ID taken from the client info; 0 until a client is loaded, so price, discount and
     * promotion lookups made before that filter on 0.
     */
    private int TipoPrecio;

    /**
     * Quantity for the open article dialog; it starts at the article multiple and is replaced on
     * each valid Enter in the quantity field.
     */
    private Double Cantidad;

    AutoCompleteTextView AC_Cliente;
    EditText ET_ClienteID;
    Button btn_CancelaCliente;
    TextView Precio;

    //FILTROS
    ConstraintLayout CL_Filtros;
    private EditText et_SKU, et_Proveedor, et_Descrip;
    private Button btn_cancelaBusqueda, btn_CancelaDescrip;

    //RecyclerView
    private RecyclerView rv_Articulos;

    private String Longitud = "", Latitud = "";

    /**
     * Helper used here for error message dialogs and for hiding the keyboard.
     */
    private final Elements Element = new Elements();

    //Dialogs
    private AlertDialog AlmacenaCantidadArticulo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // UI must run before LoadDataComponent and GetActions because they use the views it looks
        // up, and LoadDataFromRealm must run before LoadDataComponent because the autocomplete
        // adapter is built from the Clientes array.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.offline_pedido_mini_cotizador);

        //ToolBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the theme provides no action bar, so this screen needs one to
        // hide.
        Objects.requireNonNull(getSupportActionBar()).hide();

        //Datos del usuario
        SharedPreferences SP = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Defaults to 0 when the preference is missing; setAdapter and CreaDialogArticulo then
        // leave the warehouse code empty.
        EmpresaID = SP.getInt(getString(R.string.EmpresaID), 0);

        UI();                   //Mandamos a llamar al UI
        LoadDataFromRealm();    //Cargamos la información local
        LoadDataComponent();    //Cargamos la informacion del componentes
        GetActions();
    }

    //Encendemos los componentes
    private void UI() {
        AC_Cliente = findViewById(R.id.MC_act_Cliente);
        ET_ClienteID = findViewById(R.id.MC_act_ClienteID4);
        Precio = findViewById(R.id.MC_s_Precio2);
        btn_CancelaCliente = findViewById(R.id.MC_btn_CancelaCliente3);
        CL_Filtros = findViewById(R.id.MC_CL_Filtros_Busqueda);
        et_SKU = findViewById(R.id.et_offline_SKU);
        et_Proveedor = findViewById(R.id.et_offline_Proveedor);
        et_Descrip = findViewById(R.id.et_offline_Descrip);
        btn_cancelaBusqueda = findViewById(R.id.PA_btn_CancelaBusqueda);
        btn_CancelaDescrip = findViewById(R.id.PA_btn_CancelaDesc);
        rv_Articulos = findViewById(R.id.PA_rv_Articulos);

        // A linear manager lays the article results out as a single vertical list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_Articulos.setLayoutManager(mLayoutManager);
    }

    //Cargamos los datos al componente.
    private void LoadDataComponent() {
        try {
            // Suggestions appear only after at least 2 typed characters.
            AC_Cliente.setThreshold(2);
            // An empty array stands in when no clients were loaded, so the adapter still gets a
            // non-null list.
            AC_Cliente.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, (Clientes != null) ? Clientes : new String[0]));

            // Choosing a suggestion locks both client fields at once, then resolves the client by
            // its exact name.
            AC_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AC_Cliente.setEnabled(false);
                    ET_ClienteID.setEnabled(false);
                    btn_CancelaCliente.setVisibility(View.VISIBLE);
                    GetClient(AC_Cliente.getText().toString());
                }
            });

            ET_ClienteID.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        try {
                            // Empty or non-numeric text makes parseInt throw; the catch resets the
                            // client selection and shows the error dialog.
                            getCliente(Integer.parseInt(ET_ClienteID.getText().toString()));

                        } catch (Exception ex) {
                            CancelaCliente();
                            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), getDrawable(R.drawable.error_descarga));
                        }
                    }
                    // Returning false lets the key event continue to the field's own handling.
                    return false;
                }
            });

            btn_CancelaCliente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelaCliente();
                }
            });

        } catch (Exception e) {
            // Any failure while wiring the client controls closes the screen.
            finish();
        }
    }

    //Cancelamos cliente
    private void CancelaCliente() {
        // Puts the client controls back to their editable state and hides the filter panel, so no
        // article search can start without a client; ClienteID and TipoPrecio keep their last
        // values until another client is loaded.
        AC_Cliente.setText("");
        AC_Cliente.setEnabled(true);
        btn_CancelaCliente.setVisibility(View.GONE);
        AC_Cliente.requestFocus();

        Confirm_Client = false;
        Precio.setText("");
        ET_ClienteID.setEnabled(true);
        ET_ClienteID.setText("");

        CL_Filtros.setVisibility(View.GONE);

    }

    //Cargamos la informacion de clientes.
    private void LoadDataFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<Realm_PO_Clientes> RQ_Clientes = realm.where(Realm_PO_Clientes.class);
            RealmResults<Realm_PO_Clientes> res = RQ_Clientes.findAll();

            // With zero records Clientes stays null and LoadDataComponent falls back to an empty
            // list.
            if (res.size() > 0) {
                Clientes = new String[res.size()];
                for (int i = 0; i < res.size(); i++) {
                    Clientes[i] = Objects.requireNonNull(res.get(i)).getNombre();
                }
            }
        } catch (Exception exception) {
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, exception.getMessage()), getDrawable(R.drawable.error_descarga));
        }
        // The instance is closed after the catch, so it is released even when reading names fails.
        realm.close();
    }

    //Obtenemos el cliente.
    private void GetClient(String NameClient) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Clientes> Client = realm.where(Realm_PO_Clientes.class);
        // Matches the name exactly and keeps only one result; with duplicate names the first
        // record Realm returns wins.
        Client.equalTo(getString(R.string.Offline_RealmNombreCliente), NameClient);
        Client.limit(1);

        RealmResults<Realm_PO_Clientes> res = Client.findAll();
        // When no record matches, nothing else happens: the fields stay disabled and the cancel
        // button stays visible from the suggestion click.
        if (res.size() > 0) {
            ClienteID = Objects.requireNonNull(res.get(0)).getClienteID();
            getCliente(ClienteID);
        }
        realm.close();
    }

    //Obtenemos el cliente por Id
    private void getCliente(int ClienteID) {
        try {
            NumberFormat formatonumero = NumberFormat.getCurrencyInstance();
            // getInfo returns a positional array; the code reads index 0 as a success flag, 1 as
            // the client ID, 4 as the name, 5 as the price type and 6 as the text for the price
            // label.
            Object[] InfoPedido = new getInfo().getClientInfo(ClienteID, this);
            if ((Boolean) InfoPedido[0]) {
                this.ClienteID = ((Integer) InfoPedido[1]);
                NameClient = InfoPedido[4].toString();
                AC_Cliente.setText(NameClient);
                AC_Cliente.setEnabled(false);
                // Shows the requested ID (the parameter), while the field above takes the ID
                // returned at index 1.
                ET_ClienteID.setText(String.valueOf(ClienteID));
                ET_ClienteID.setEnabled(false);

                if (Estatus == 0) {
                    btn_CancelaCliente.setVisibility(View.VISIBLE);
                }
                Precio.setText(InfoPedido[6].toString());
                // Every later price, discount and promotion query filters by this value.
                TipoPrecio = (int) InfoPedido[5];

                // The search filters become visible only once a client has resolved.
                CL_Filtros.setVisibility(View.VISIBLE);

            } else {
                CancelaCliente();
                Toast.makeText(this, "no se encontro cliente", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), getDrawable(R.drawable.error_descarga));
        }
    }

    //BUSQUEDA DE LISTA DE PRODUCTOS ----------------------------------------------------------------------------
    private void GetActions() {
        // Clears the result list and hides this button, which setAdapter shows again on the next
        // search with results.
        btn_cancelaBusqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_Articulos.setAdapter(null);
                btn_cancelaBusqueda.setVisibility(View.GONE);
            }
        });

        btn_CancelaDescrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Descrip.setText("");
            }
        });

        // Enter searches by exact SKU; text is upper-cased and needs at least 3 characters, and
        // the field is cleared after Enter whether or not a search ran.
        et_SKU.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(OL_Mini_Cotizador.this);
                    if (et_SKU.getText().length() >= 3)
                        QueryFind(et_SKU.getText().toString().toUpperCase(), (short) 0);
                    et_SKU.setText("");
                    return true;
                }
                return false;
            }
        });

        // Same flow as SKU, but matches the provider field exactly.
        et_Proveedor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(OL_Mini_Cotizador.this);
                    if (et_Proveedor.getText().length() >= 3)
                        QueryFind(et_Proveedor.getText().toString().toUpperCase(), (short) 1);
                    et_Proveedor.setText("");
                    return true;
                }
                return false;
            }
        });

        // Description search splits on spaces; unlike the other two fields, the text is kept after
        // Enter so it can be refined, and it is cleared only by its cancel button or by accepting
        // the article dialog.
        et_Descrip.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(OL_Mini_Cotizador.this);
                    if (et_Descrip.getText().length() >= 3)
                        QueryFind(et_Descrip.getText().toString().toUpperCase(), (short) 2);
                    return true;
                }
                return false;
            }
        });
    }

    //Consulta por filtro
    private void QueryFind(String Find, short type) {
        RealmResults<Realm_GEN_Articles> results;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_GEN_Articles> Article = realm.where(Realm_GEN_Articles.class);
        // Type 0 is an exact SKU match, type 1 an exact provider match, and type 2 chains one
        // contains condition per word, which Realm combines with AND; for "TORNILLO 1/2", a
        // description must contain both "TORNILLO" and "1/2".
        switch (type) {
            case 0:
                Article.equalTo(getString(R.string.Offline_RealmSKU), Find);
                break;
            case 1:
                Article.equalTo(getString(R.string.Offline_RealmProveedor), Find);
                break;
            case 2:
                String[] UnFind = Find.split(" ");
                for (String part : UnFind) {
                    Article.contains(getString(R.string.Offline_RealmDescrip), part);
                }
                break;
        }
        // An empty result clears the list but leaves the cancel-search button as it was.
        results = Article.findAll();
        if (results.size() > 0) {
            // setAdapter runs before realm.close because the results are live Realm objects that
            // cannot be read after close; it copies their fields into plain arrays.
            setAdapter(results);
        } else {
            rv_Articulos.setAdapter(null);
        }
        realm.close();
    }

    //Creacion del Adapter.
    private void setAdapter(RealmResults<Realm_GEN_Articles> results) {
        NumberFormat currency = NumberFormat.getCurrencyInstance();
        // Seven columns per row: ID, SKU, description, unit, packaging label, stock label and
        // formatted price, the order RVA_PA receives.
        Object[][] ArticleList = new Object[results.size()][7];
        String Alm = "";

        // Company 1 uses warehouse code MAY and company 3 uses QRO; any other EmpresaID leaves the
        // code empty, and getExists matches that empty code literally.
        if (EmpresaID == 1)
            Alm = "MAY";
        if (EmpresaID == 3)
            Alm = "QRO";

        for (int i = 0; i < results.size(); i++) {
            ArticleList[i][0] = Objects.requireNonNull(results.get(i)).getArticuloID(); //ID
            ArticleList[i][1] = Objects.requireNonNull(results.get(i)).getSKU(); //SKU
            ArticleList[i][2] = Objects.requireNonNull(results.get(i)).getDescripcion(); //Descripcion
            ArticleList[i][3] = Objects.requireNonNull(results.get(i)).getUnidad(); //Unidad
            ArticleList[i][4] = "Em. " + Objects.requireNonNull(results.get(i)).getEmpaque();
            // Each row runs its own stock and price queries, so a search with n results opens 2n
            // extra Realm instances.
            ArticleList[i][5] = "Ex. " + getExists(Objects.requireNonNull(results.get(i)).getArticuloID(), Alm);
            // Price for the current TipoPrecio in device-locale currency; shows 0 when no price
            // row exists.
            ArticleList[i][6] = currency.format(GetPrice(Objects.requireNonNull(results.get(i)).getArticuloID()));
        }
        //Mostramos el boton de cancelar busqueda.
        btn_cancelaBusqueda.setVisibility(View.VISIBLE);

        rv_Articulos.setAdapter(new RVA_PA(ArticleList, R.layout.offline_pedido_articulos_rva,
                new RVA_PA.RVA_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] ListArticle) {
                        // Taps are ignored while a dialog is already open.
                        if (AlmacenaCantidadArticulo == null)
                            CreaDialogArticulo(GetInfoArticle((int) ListArticle[0]));
                    }
                }, new RVA_PA.RVA_OnItemClickLoncgListener() {
            @Override
            public void OnItemClickLoncgListener(Object[] ListArticle) {

            }
        }
        ));
    }

    //Obtenemos la informacion del producto.
    private Object[] GetInfoArticle(int ArticuloID) {
        // Slot layout: 0 price, 1 price-type name, 2 article ID, 3 to 8 promotion fields, 9
        // discount amount, 10 discounted price, 11 tax percent, 12 tax amount, 13 total, 14 to 17
        // SKU, description, unit, packaging, 18 multiple, 19 available, 20 promotion level, 21
        // catalog flag.
        Object[] InfoArticle = new Object[22];
        // Null when the article is missing; the read at index 11 then throws, the error dialog is
        // shown and the array is returned with only the slots filled before that point.
        Object[] DetailArticle = getInfoArticulo(ArticuloID);

        try {
            InfoArticle[0] = GetPrice(ArticuloID); // Precio del Articulo.
            InfoArticle[1] = GetNameTypePrice(); //Nombre que identifica el precio.
            InfoArticle[2] = ArticuloID; //ID que identifica al articulo.
            Object[] Discount = GetDiscount(ArticuloID); // Informacion del descuento.
            InfoArticle[3] = (Discount != null) ? Discount[0].toString() : "Sin Promociones"; // Descripcion de la promocion.
            InfoArticle[4] = (Discount != null) ? Double.parseDouble(Discount[1].toString()) : 0.0; //Porcentage a descontar
            // Without a promotion the dates fall back to the integer 0 rather than a string.
            InfoArticle[5] = (Discount != null) ? Discount[2].toString() : 0; //Inicio de promocion
            InfoArticle[6] = (Discount != null) ? Discount[3].toString() : 0; //Fin de promocion
            InfoArticle[7] = (Discount != null) ? Double.parseDouble(Discount[4].toString()) : 0.0; //Compra Minima de obsequio.
            InfoArticle[8] = (Discount != null) ? Double.parseDouble(Discount[5].toString()) : 0.0; //Cantidad de Obsequio.
            // Worked case: price 100 with a 10 percent factor gives a discount of 10 at index 9
            // and 90 at index 10; a 16 percent tax gives 14.4 at index 12 and a total of 104.4 at
            // index 13.
            InfoArticle[9] = (double) InfoArticle[0] * ((double) InfoArticle[4] / 100); //Cantidad de Descuento.
            InfoArticle[10] = (double) InfoArticle[0] - (double) InfoArticle[9]; //Preceio - descuento.
            InfoArticle[11] = Double.parseDouble(DetailArticle[0].toString()); //Impuesto.
            InfoArticle[12] = (double) InfoArticle[10] * ((double) InfoArticle[11] / 100); //Monto de impuesto.
            InfoArticle[13] = (double) InfoArticle[10] + (double) InfoArticle[12]; //Total con impuesto.
            InfoArticle[14] = DetailArticle[1].toString(); //SKU
            InfoArticle[15] = DetailArticle[2].toString(); //Descripcion
            InfoArticle[16] = DetailArticle[3].toString(); //Unidad
            InfoArticle[17] = DetailArticle[4].toString(); //Empaque
            // A multiple of zero or less becomes 1; the ternary mixes double and int, so both
            // branches yield a Double and the later (double) casts on slot 18 hold.
            InfoArticle[18] = (Double.parseDouble(DetailArticle[5].toString()) > 0) ? Double.parseDouble(DetailArticle[5].toString()) : 1; //Multiplo
            InfoArticle[19] = DetailArticle[6]; //Disponible
            InfoArticle[20] = (Discount != null) ? Double.parseDouble(Discount[6].toString()) : 0.0; //Nivel de promocion
            InfoArticle[21] = DetailArticle[7]; //Catalogo
        } catch (Exception ex) {
            Element.Message(getString(R.string.Offline_TituloError), getString(R.string.OffLine_MensajeErrorObtieneDatos, ex.getMessage()), getDrawable(R.drawable.error_descarga));
        }
        return InfoArticle;
    }

    //Obtenemos el nombre del tipo de precio.
    private String GetNameTypePrice() {
        String typePrice = "";
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Precios> price = realm.where(Realm_PO_Precios.class);
        // Returns the first matching price-type name, or an empty string when none matches.
        price.equalTo(getString(R.string.Offline_RealmPriceID), TipoPrecio);
        RealmResults<Realm_PO_Precios> realm_Price = price.findAll();

        if (realm_Price.size() > 0) {
            typePrice = Objects.requireNonNull(realm_Price.get(0)).getName();
        }
        realm.close();
        return typePrice;
    }

    //Obtenemos el descuento segun el articulo.
    private Object[] GetDiscount(int ArticleID) {
        Object[] Discount = null;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Realm_PO_Promociones> discount = realm.where(Realm_PO_Promociones.class);
        discount.equalTo(getString(R.string.Offline_RealmArticleID), ArticleID);
        discount.equalTo(getString(R.string.OffLine_RealmTipoPrecio), TipoPrecio);
        // Only promotion levels 0 to 1 inclusive are taken here, and only the first match is used;
        // with no match the method returns null and GetInfoArticle applies its defaults.
        discount.between(getString(R.string.OffLine_RealmNivelPromo), 0, 1);
        RealmResults<Realm_PO_Promociones> realm_discount = discount.findAll();

        if (realm_discount.size() > 0) {
            // Element order is fixed: GetInfoArticle reads description, factor, start, end,
            // minimum purchase, quantity and level at indices 0 to 6.
            Discount = new Object[]{
                    Objects.requireNonNull(realm_discount.get(0)).getDescripcion(),
                    Objects.requireNonNull(realm_discount.get(0)).getFactorDescuento(),
                    Objects.requireNonNull(realm_discount.get(0)).getFechaInicio(),
                    Objects.requireNonNull(realm_discount.get(0)).getFechaFin(),
                    Objects.requireNonNull(realm_discount.get(0)).getCompraMinimaObsequio(),
                    Objects.requireNonNull(realm_discount.get(0)).getCantidad(),
                    Objects.requireNonNull(realm_discount.get(0)).getNivelPromo()
            };
        }
        realm.close();
        return Discount;
    }

    //Obtenemos la informacion del articulo.
    private Object[] getInfoArticulo(int ArticuloID) {
        Object[] res = null;

        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_GEN_Articles> results = realm.where(Realm_GEN_Articles.class).equalTo(getString(R.string.Offline_RealmArticuloID), ArticuloID).limit(1).findAll();
        if (results.size() > 0) {
            // Order read by GetInfoArticle: tax, SKU, description, unit, packaging, multiple,
            // availability, catalog flag at indices 0 to 7.
            res = new Object[]{Objects.requireNonNull(results.get(0)).getImpuesto(),
                    Objects.requireNonNull(results.get(0)).getSKU(),
                    Objects.requireNonNull(results.get(0)).getDescripcion(),
                    Objects.requireNonNull(results.get(0)).getUnidad(),
                    Objects.requireNonNull(results.get(0)).getEmpaque(),
                    Objects.requireNonNull(results.get(0)).getMultiplo(),
                    Objects.requireNonNull(results.get(0)).getDisponible(),
                    Objects.requireNonNull(results.get(0)).getCatalogo()
            };
        }
        realm.close();
        return res;
    }

    //Dialogo del articulo.
    private void CreaDialogArticulo(Object[] ArticleList) {

        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.offline_pedido_articulos_detalle, null);
        NumberFormat Numero = NumberFormat.getCurrencyInstance();
        // Not cancelable, so the dialog closes only through its buttons, both of which also clear
        // AlmacenaCantidadArticulo.
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this).setIcon(R.drawable.correcto_descarga).setView(v).setCancelable(false);

        MensajeArticulo.create();
        AlmacenaCantidadArticulo = MensajeArticulo.show();

        final Button Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad);
        Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        Button Btn_Limpia = v.findViewById(R.id.PP_btn_CancelaCantidad);
        TextView tv_SKU = v.findViewById(R.id.tv_pad_SKU);
        TextView tv_Description = v.findViewById(R.id.tv_pad_Descripcion);
        TextView tv_TPrecio = v.findViewById(R.id.tv_pad_TPrecio);
        TextView tv_Precio = v.findViewById(R.id.tv_FD_iva);
        TextView tv_Iva = v.findViewById(R.id.tv_FD_Total);
        TextView tv_Descuento = v.findViewById(R.id.tv_pad_TotalPedido);
        TextView tv_Unidad = v.findViewById(R.id.tv_pad_Unidad);
        TextView tv_Multiplo = v.findViewById(R.id.tv_pad_Multiplo);
        final TextView tv_Total = v.findViewById(R.id.tv_FD_Resto);
        final TextView tv_Promociones = v.findViewById(R.id.tv_PAD_Promociones);
        final TextView tv_Tienda = v.findViewById(R.id.tv_pad_Tienda);
        final TextView tv_Almacen = v.findViewById(R.id.tv_pad_Almacen);
        TextView tv_FueraCatalogo = v.findViewById(R.id.tv_PAD_FueraCatalogo);
        TextView tv_NoDisponible = v.findViewById(R.id.tv_PAD_NoDisponible);

        EditText et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);

        // Slot 19 is the availability flag: available articles enable quantity entry, and
        // unavailable ones show the not-available label instead.
        if ((boolean) ArticleList[19]) {
            et_Cantidad.setEnabled(true);
        } else {
            tv_NoDisponible.setVisibility(View.VISIBLE);
        }

        // Slot 21 false marks the article as outside the catalog.
        if (!(boolean) ArticleList[21])
            tv_FueraCatalogo.setVisibility(View.VISIBLE);

        String Alm = "";

        if (EmpresaID == 1)
            Alm = "MAY";
        if (EmpresaID == 3)
            Alm = "QRO";

        tv_SKU.setText(ArticleList[14].toString());
        tv_Description.setText(ArticleList[15].toString());
        // getPromocion also makes the promotions view visible when at least one promotion exists.
        tv_Promociones.setText(getPromocion(Integer.parseInt(ArticleList[2].toString()), tv_Promociones));
        tv_TPrecio.setText(ArticleList[1].toString());
        tv_Precio.setText(Numero.format((double) ArticleList[0]));
        tv_Iva.setText(Numero.format((double) ArticleList[12]));
        // With a 10 percent promotion on a price of 100 this reads "10.0%  -  " followed by the
        // formatted 10.
        tv_Descuento.setText(ArticleList[4] + "%  -  " + Numero.format((double) ArticleList[9]));
        tv_Unidad.setText(ArticleList[16].toString());
        tv_Multiplo.setText(String.valueOf(ArticleList[18]));

        et_Cantidad.setText("");

        // Store stock always uses code TDA; the second figure uses the company warehouse code
        // chosen above.
        tv_Tienda.setText(String.valueOf(getExists((int) ArticleList[2], "TDA")));
        tv_Almacen.setText(String.valueOf(getExists((int) ArticleList[2], Alm)));
        tv_Total.setText("$0.0");

        // Quantity starts at the article multiple read from slot 18.
        Cantidad = Double.valueOf(String.valueOf(ArticleList[18]));

        // A zero total, as when no price row exists for the price type, disables quantity entry
        // and hides the clear button.
        if ((double) ArticleList[13] == 0) {
            et_Cantidad.setEnabled(false);
            Btn_Limpia.setVisibility(View.GONE);
        }

        Btn_Limpia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Cantidad.setText("");
                tv_Total.setText("$0.0");
                Btn_Aceptar.setVisibility(View.GONE);
            }
        });

        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });


        // Accepting clears the description search text and closes the dialog.
        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_Descrip.setText("");
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });


        // Copied into finals so the key listener below can use them.
        final double finalMultiplo = (double) ArticleList[18];
        final double finalTotal = (double) ArticleList[13];

        et_Cantidad.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // MotionEvent.ACTION_DOWN has the same value as KeyEvent.ACTION_DOWN, so any key
                // press hides the accept button until Enter validates the quantity again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Btn_Aceptar.setVisibility(View.GONE);
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(OL_Mini_Cotizador.this);
                    // Only 1 to 8 characters are accepted; anything else clears the field and the
                    // total.
                    if (et_Cantidad.getText().length() < 1 || et_Cantidad.getText().length() > 8) {
                        et_Cantidad.setText("");
                        tv_Total.setText("$0.0");

                    } else {
                        try {
                            // Text that is not a number, such as "1.2.3", throws here and is
                            // handled by the catch below.
                            Cantidad = Double.parseDouble(et_Cantidad.getText().toString());
                            if (Cantidad <= 0.0) {
                                et_Cantidad.setText("");
                                Cantidad = 0.0;
                            } else {
                                Btn_Aceptar.setVisibility(View.VISIBLE);
                                // The quantity must be a whole multiple: with multiple 6, a
                                // quantity of 12 leaves remainder 0 and shows 12 times the total;
                                // a quantity of 10 leaves 4, so the field is reset to "6.0" and
                                // the single-unit total is shown.
                                if ((Cantidad % finalMultiplo) == 0) {
                                    tv_Total.setText(Numero.format(finalTotal * Cantidad));
                                } else {
                                    et_Cantidad.setText(String.valueOf(finalMultiplo));
                                    Toast.makeText(OL_Mini_Cotizador.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                    tv_Total.setText(Numero.format(finalTotal));
                                }
                            }
                        } catch (Exception ex) {
                            et_Cantidad.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto), getString(R.string.OffLine_MensajeErrorObtieneDatos, "No fue posible obtener una cantidad valida\n\n" + ex.getMessage()), getDrawable(R.drawable.error_descarga));
                        }
                    }
                    // Consuming Enter stops the field from handling it again.
                    return true;
                }
                return false;
            }
        });
    }

    //OBTENEMOS LAS PROMOCIONES. ---------------------------------------------------------------------------
    private String getPromocion(int ArticleID, TextView promo) {
        StringBuilder Promocion = new StringBuilder();
        Realm realm = Realm.getDefaultInstance();
        // Lists every promotion whose level is not 2 for this article and price type, a wider set
        // than the levels 0 to 1 used by GetDiscount.
        RealmResults<Realm_PO_Promociones> discount = realm.where(Realm_PO_Promociones.class).notEqualTo("NivelPromo", 2)
                .equalTo(getString(R.string.Offline_RealmArticleID), ArticleID)
                .equalTo(getString(R.string.OffLine_RealmTipoPrecio), TipoPrecio).findAll();
        // With no promotions the result is an empty string and the view's visibility is left
        // unchanged.
        if (discount.size() > 0) {
            promo.setVisibility(View.VISIBLE);
            // Month abbreviations follow the device's default locale.
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
            for (int i = 0; i < discount.size(); i++) {
                Promocion.append((i + 1)).append(".- ").append(Objects.requireNonNull(discount.get(i)).getDescripcion()).append("\n").
                        append(" Del ").append(dateFormat.format(Objects.requireNonNull(discount.get(i)).getFechaInicio())).
                        append(" Al ").append(dateFormat.format(Objects.requireNonNull(discount.get(i)).getFechaFin())).append("\n");
            }
        }
        realm.close();
        return Promocion.toString();
    }

    //OBTENEMOS LAS EXISTENCIAS DEL ALMACEN CORRESPONDIENTE-----------------------------------------------
    private double getExists(int ArticuloID, String Alm) {
        double Exists = 0.0;

        Realm realm = Realm.getDefaultInstance();

        // Takes the first stock record for the article and warehouse code; 0 when none exists.
        RealmResults<Realm_PO_Existencias> exists = realm.where(Realm_PO_Existencias.class).
                equalTo(getString(R.string.Offline_RealmArticuloID), ArticuloID).
                equalTo("AlmacenID", Alm).limit(1).sort(getString(R.string.Offline_RealmArticuloID)).findAll();
        if (exists.size() > 0) {
            // The value passes through float, so the returned double has only float precision.
            Exists = Objects.requireNonNull(exists.get(0)).getExistencias().floatValue();
        }
        realm.close();
        return Exists;
    }

    //OBTENEMOS EL PRECIO --------------------------------------------------------------
    private double GetPrice(int ArticleID) {
        // Stays 0 when no price exists for this article under the current TipoPrecio, including
        // before any client is loaded.
        double Price = 0.0;
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Realm_GEN_Articles_Price> ArticlePrice = realm.where(Realm_GEN_Articles_Price.class);
        ArticlePrice.limit(1);
        ArticlePrice.equalTo(getString(R.string.Offline_RealmArticleID), ArticleID);
        ArticlePrice.equalTo(getString(R.string.Offline_RealmPriceID), TipoPrecio);

        RealmResults<Realm_GEN_Articles_Price> Realm_ArticlePrice = ArticlePrice.findAll();
        if (Realm_ArticlePrice.size() > 0) {
            Price = Objects.requireNonNull(Realm_ArticlePrice.get(0)).getPrecio();
        }
        realm.close();
        return Price;
    }
}
