/*
 * Runs one point-of-sale screen. The user picks a customer by name or ID, opens a sale, finds
 * articles by description, SKU, provider code or barcode, sets a quantity per line, reviews the
 * summary and then confirms or cancels the sale. Every server call goes through SQL_Tienda inside
 * one of two AsyncTask subclasses, chosen by an integer option code: BackgroundWork handles
 * lookups and sale-level actions, and AlmacenaArticulos adds, changes or removes sale lines. Each
 * task gathers results into activity or task fields on a pool thread, and its onPostExecute hands
 * them to a matching UI method on the main thread. The activity fields VentaID, ClienteID,
 * PrecioID and EstatusID tie the steps together, so a customer must be confirmed and a sale saved
 * or loaded before article searches and line edits use the right price list and sale. onCreate
 * resumes a sale whose ID was left in shared preferences; otherwise it starts by loading the
 * customer name list.
 */
package com.example.surtimiento20.Tienda.VentaP;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.ui.OL_Articulos.RVA_PA;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.Tienda.Entregas.RVA_Tienda_Entregas_Partidas;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

/**
 * Screen state is kept in fields rather than locals, because the anonymous listeners, both
 * AsyncTask subclasses and the UI follow-up methods all read and write it from the main thread and
 * from pool threads.
 */
public class Tienda_Ventas_Principal extends AppCompatActivity {

    /**
     * Helper for message dialogs and for hiding the keyboard. Its static context is pointed at
     * this activity in UI(), so its Message calls, which pass no context, show on this screen.
     */
    private final Elements Element = new Elements();
    /**
     * Currency formatter for the device's default locale. It is used for every price, subtotal and
     * total shown on screen, and for the price column stored in ArticulosList.
     */
    NumberFormat MoneyFormat = NumberFormat.getCurrencyInstance();
    DateFormat DateFomrat = new SimpleDateFormat("dd/MMM/yyyy");
    /**
     * Menu1 (order), Menu2 (articles) and Menu3 (summary) are three of the four main panels that
     * Oculta_TabItem swaps so that one shows at a time. ResumenR and PartidasR are the totals and
     * lines sub-panels inside the summary.
     */
    public ConstraintLayout CL_Menu1, CL_Menu2, CL_Menu3, CL_ResumenR, CL_PartidasR;
    /**
     * CargaDatos is the loading overlay that every task shows in onPreExecute and hides in
     * onPostExecute. CL_Analytics is the fourth main panel.
     */
    public ConstraintLayout CL_CargaDatos, CL_Analytics;
    private TabLayout TL_Menus, TL_Resumen, TL_Analytics;
    public Button btn_SalirVenta, btn_IniciaVenta, btn_CacncelaCliente, btn_CacncelarVenta;
    private AutoCompleteTextView act_Cliente;
    /**
     * tv_Cliente holds the free-text customer name sent with the sale, and it needs at least three
     * characters before the start button saves. tv_EstatusID shows the readable sale status.
     */
    private TextView tv_TipoPrecio, tv_VentaID, tv_Cliente, tv_EstatusID, tv_ObsVenta, tv_ResultadoConsul,
            tv_SubtotalGeneral;


    /**
     * The cancel panel appears once a sale is open with an editable status. The reason typed in
     * tv_ObsVentaCancela must be longer than ten characters before cancelling is offered.
     * et_EmailCotiza carries the quote e-mail sent when the sale is saved or confirmed.
     */
    public ConstraintLayout CL_CancelarVentas;
    private EditText tv_ObsVentaCancela, et_EmailCotiza;

    //Menu 2
    private EditText et_A_SKU, et_A_Descrip, et_A_CProveedor, et_A_CodigosB;
    /**
     * Search results, the lines already in the sale, and the two analytics lists. UI() gives each
     * one its own LinearLayoutManager.
     */
    private RecyclerView rv_Articulos, rv_ArticulosVendidos, rv_Articulos_Recomendados, rv_Articulos_MasVendidos;
    private Button btn_CancelaBusquedaArticulos;
    public Button btn_BorraDescrip;
    public ImageButton Btn_Camara;
    private ImageButton btnr_infoCorreo;

    /**
     * Running line count and subtotal of the sale, refreshed with the values the server returns
     * after a line is added or updated.
     */
    private TextView tv_Partidas;
    public ConstraintLayout CL_A_Mes, CL_A_Recom;

    //Resumen
    private ConstraintLayout cl_DatosCorreo;
    /**
     * Summary totals, filled by GetDetalleResumenB from the option 20 query.
     */
    private TextView TVR_Obs, TVR_Partidas, TVR_SubTotal, TVR_IVA, TVR_Total;
    /**
     * Rows of seven columns each. ArticulosList holds ID, clave, description, unit, stock, package
     * and formatted price. ArticulosVentaList holds line ID, numbered SKU, description, unit,
     * quantity, article ID and formatted total. The two analytics arrays fill only columns 0, 3
     * and 4, blank 5 and 6, and leave 1 and 2 null.
     */
    private Object[][] ArticulosList, ArticulosVentaList, Articulos_MasVendidos, Articulos_Recomendados;
    private Button btnr_ConfirmaVenta;
    private CheckBox cb_ClienteBaja, cb_Cotizacion, cb_Credito;
    /**
     * Pressing Enter here looks up a customer by numeric ID with option 200.
     */
    private EditText et_ClienteID;

    /**
     * CB holds the barcode text. It is written by the scanner result or by the barcode field and
     * read by search option 14.
     */
    private String NombreCliente, TipoPrecio, CB;

    private AppBarLayout ab_Busqueda;

    /**
     * Data_User supplies the device and user identifiers. Sh_Pref_Tienda keeps the sale ID between
     * launches, so onCreate can reload an unfinished sale.
     */
    private SharedPreferences Data_User, Sh_Pref_Tienda;
    //Data User
    private String EstatusID, EMAI, VentaObs, NombreClienteLibre, EmailCotiza;
    /**
     * Result flags set by the background tasks and read afterwards on the main thread. ClienteBaja
     * holds the negation of the server's baja column, so true means the customer may start a sale.
     * VentaCotizacion and PagoCredito mirror the two checkboxes and are sent as 1 or 0. The Val_
     * flags tell getRecomendadosB whether the analytics arrays were filled.
     */
    private boolean ClienteBaja, PagoCredito, VentaGuardada, Cliente_Confirma,
            CreditoAutorizado, VentaCancelada, ArticuloGuardado,
            VentaCotizacion, ActualizaPartida, Val_Articulos_MasVendidos,
            Val_Articulos_Recomendados;

    /**
     * VentaID stays 0 until a sale is saved or loaded, and onCreate treats a stored value above 0
     * as a sale to resume. ClienteID is 0 when no customer is chosen; recommendations are
     * requested and shown only when it is above 1.
     */
    private int UserIDN, EmpresaID, VentaID, ClienteID;

    /**
     * Boxed values that stay null until a customer or article is chosen. PrecioID selects the
     * customer's price list in every article query. ArticuloVendidoID is the sale-line ID used
     * when a line is modified or removed.
     */
    private Integer PrecioID, Estatus, ArticuloID, ArticuloVendidoID;

    /**
     * Customer names for the autocomplete field, sized from the Counts column that the server
     * returns.
     */
    private String[] Clientes;

    /**
     * The article quantity dialog now on screen. The save callbacks and the cancel buttons dismiss
     * it and set it to null, so only one such dialog is tracked at a time.
     */
    private AlertDialog AlmacenaCantidadArticulo;

    /**
     * Cantidad is the quantity typed in the article dialog, read when Accept is pressed.
     * CantidadActualizada is the saved quantity of a line picked from the sale list, used to
     * prefill the edit dialog.
     */
    private Double Decimales, Cantidad, CantidadActualizada;

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back does not close the screen directly; it goes through the same confirmation as the exit
     * button.
     */
    @Override
    public void onBackPressed() {

        MensajeSalida();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns a result only for its own scan request. A null result means
        // some other request came back, and null contents mean the scan was cancelled. A barcode
        // that was read is stored in CB and searched with option 14.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);

        if (result != null) {
            if (result.getContents() != null) {
                CB = result.getContents();
                new BackgroundWork(14).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienda_ventas_principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With a mask of -1 every window flag bit is replaced, so FLAG_FULLSCREEN ends up as the
        // only flag set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // The order matters. Preferences must be read before VentaID is tested, views must be
        // bound before listeners are attached, and the order panel is shown first.
        GetInfoUser();
        UI();
        Functionality();
        Oculta_TabItem(CL_Menu1);
        // A stored sale ID above 0 reloads that sale with option 4. Otherwise option 1 loads the
        // customer names for the autocomplete field.
        if (VentaID > 0) {
            tv_VentaID.setText(String.format("VentaID: %s", VentaID));
            new BackgroundWork(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new BackgroundWork(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Missing keys fall back to an empty IMEI string or 0. With no stored sale, VentaID is
     * therefore 0 and a new sale begins.
     */
    private void GetInfoUser() {
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Sh_Pref_Tienda = getSharedPreferences(getString(R.string.Sh_Pref_Tienda), Context.MODE_PRIVATE);
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        VentaID = Sh_Pref_Tienda.getInt(getString(R.string.VentaIDT), 0);
    }

    private void UI() {
        TL_Menus = findViewById(R.id.PV_TL_Menus);
        btn_SalirVenta = findViewById(R.id.PV_BTN_salirVentas);
        CL_Menu1 = findViewById(R.id.PV_CL_Pedido);
        CL_Menu2 = findViewById(R.id.PV_CL_Articulos);
        CL_Menu3 = findViewById(R.id.PV_CL_Detalle);
        CL_ResumenR = findViewById(R.id.PV_CL_R_Detalle);
        CL_PartidasR = findViewById(R.id.PV_CL_R_Partidas);
        // Elements keeps its context in a static field. Setting it here, before any task runs,
        // lets the later Element.Message calls, which pass no context, show their dialogs on this
        // screen.
        Elements.context = this;
        CL_CargaDatos = findViewById(R.id.PV_CL_CargaDatos);
        cb_ClienteBaja = findViewById(R.id.PV_CB_ClienteBaja);
        CL_Analytics = findViewById(R.id.PV_CL_Analytics);
        CL_A_Mes = findViewById(R.id.PV_CL_A_Mes);
        CL_A_Recom = findViewById(R.id.PV_CL_A_Recomienda);

        btn_IniciaVenta = findViewById(R.id.PV_BTN_GuardarVenta);
        act_Cliente = findViewById(R.id.PV_ACP_Cliente);
        tv_TipoPrecio = findViewById(R.id.PV_TV_TipoPrecio);
        tv_VentaID = findViewById(R.id.PV_TV_VentaIDLocal);
        tv_Cliente = findViewById(R.id.PV_TV_Cliente);
        tv_ObsVenta = findViewById(R.id.PV_TV_ObsVenta);
        tv_EstatusID = findViewById(R.id.PV_TV_EstatusID);
        TL_Resumen = findViewById(R.id.PV_TL_Resumen);
        TL_Analytics = findViewById(R.id.PV_TL_Analytics);
        btn_CacncelaCliente = findViewById(R.id.PV_BTN_CancelaCliente);
        et_ClienteID = findViewById(R.id.PV_ACP_ClienteID);

        btn_CacncelarVenta = findViewById(R.id.pv_btn_CancelaVenta);
        CL_CancelarVentas = findViewById(R.id.pv_pnl_CancelarVentas);
        tv_ObsVentaCancela = findViewById(R.id.pv_et_ObsCancelacion);

        //Menu2
        et_A_SKU = findViewById(R.id.PV_ET_A_sku);
        et_A_CProveedor = findViewById(R.id.PV_ET_A_Cprovedor);
        et_A_Descrip = findViewById(R.id.PV_ET_A_Descrip);
        et_A_CodigosB = findViewById(R.id.PV_ET_A_CodigoB);
        btn_BorraDescrip = findViewById(R.id.pv_btn_borraDescrip);
        rv_Articulos = findViewById(R.id.PV_RV_A_Articulos);
        // Each RecyclerView gets a separate LayoutManager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_Articulos.setLayoutManager(mLayoutManager);
        ab_Busqueda = findViewById(R.id.appbar);
        btn_CancelaBusquedaArticulos = findViewById(R.id.PV_BTN_CancelaBusqueda);
        tv_ResultadoConsul = findViewById(R.id.PV_TV_A_Results);
        tv_Partidas = findViewById(R.id.PV_tv_numPartidas);
        tv_SubtotalGeneral = findViewById(R.id.PV_tv_SubTotalGeneral);
        Btn_Camara = findViewById(R.id.pv_btn_escaner);

        //Resumen
        TVR_Obs = findViewById(R.id.PV_TV_Observaciones);
        TVR_Partidas = findViewById(R.id.PV_TV_Partidas);
        TVR_SubTotal = findViewById(R.id.PV_TV_SubTotal);
        TVR_IVA = findViewById(R.id.PV_TV_IVA);
        TVR_Total = findViewById(R.id.PV_TV_Total);
        btnr_ConfirmaVenta = findViewById(R.id.PV_BTN_ConfirmaVenta);
        btnr_infoCorreo = findViewById(R.id.PV_BTN_InfoCorreo);
        rv_ArticulosVendidos = findViewById(R.id.PV_RV_ListaVentas);
        RecyclerView.LayoutManager LM = new LinearLayoutManager(this);
        rv_ArticulosVendidos.setLayoutManager(LM);
        cb_Cotizacion = findViewById(R.id.PV_CB_Cotizacion);
        cb_Credito = findViewById(R.id.PV_CB_PagoCredito);
        cl_DatosCorreo = findViewById(R.id.PV_CL_DatosCorreo);
        et_EmailCotiza = findViewById(R.id.PV_ET_EmailCotiza);

        rv_Articulos_MasVendidos = findViewById(R.id.PV_RV_A_Mes_Articulos);
        RecyclerView.LayoutManager MLM = new LinearLayoutManager(this);
        rv_Articulos_MasVendidos.setLayoutManager(MLM);
        rv_Articulos_Recomendados = findViewById(R.id.PV_RV_A_Recom_Articulos);
        RecyclerView.LayoutManager MLM2 = new LinearLayoutManager(this);
        rv_Articulos_Recomendados.setLayoutManager(MLM2);
    }

    /**
     * Wires every listener on the screen. No listener queries the server itself; each one starts
     * BackgroundWork or AlmacenaArticulos with the matching option code.
     */
    private void Functionality() {
        btn_SalirVenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MensajeSalida();
            }
        });

        //Pedido
        btn_CacncelaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the customer choice to a blank state. Both customer fields are
                // re-enabled and cleared, ClienteID goes back to 0 and the start button is hidden.
                // Credit is unchecked and disabled until a new customer with authorized credit is
                // confirmed.
                btn_CacncelaCliente.setVisibility(View.GONE);
                act_Cliente.setEnabled(true);
                act_Cliente.setText("");
                et_ClienteID.setEnabled(true);
                NombreCliente = "";
                et_ClienteID.setText("");
                ClienteID = 0;
                tv_TipoPrecio.setText("");
                btn_IniciaVenta.setVisibility(View.GONE);
                cb_Credito.setChecked(false);
                cb_Credito.setEnabled(false);
                cb_Cotizacion.setChecked(false);
                et_EmailCotiza.setText("");
                cb_ClienteBaja.setChecked(false);
                tv_Cliente.setText("");
                tv_ObsVenta.setText("");
            }
        });

        et_ClienteID.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter on key-down triggers a lookup. Non-numeric text makes parseInt throw;
                // the exception is ignored, so nothing happens. Returning false lets the field
                // still handle the key itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        if (et_ClienteID.getText().length() > 0) {
                            ClienteID = Integer.parseInt(et_ClienteID.getText().toString());
                            new BackgroundWork(200).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }
        });

        TL_Menus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their visible text, so these labels must match the tab
                // titles in the layout exactly. A title not listed here does nothing.
                switch (Objects.requireNonNull(tab.getText()).toString()) {
                    case "Venta":
                        Oculta_TabItem(CL_Menu1);
                        break;
                    case "Articulos":
                        Oculta_TabItem(CL_Menu2);
                        // For a sale in status P the search bar is hidden and collapsed, so no new
                        // articles can be searched.
                        if ("P".equals(EstatusID)) {
                            ab_Busqueda.setVisibility(View.GONE);
                            ab_Busqueda.setExpanded(false);
                        }
                        break;
                    case "Resumen":
                        Oculta_TabItem(CL_Menu3);
                        // Only the summary sub-panel that is visible is refreshed: option 20
                        // reloads the totals and option 21 reloads the sale lines.
                        if (CL_ResumenR.getVisibility() == View.VISIBLE) {
                            new BackgroundWork(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        if (CL_PartidasR.getVisibility() == View.VISIBLE) {
                            new BackgroundWork(21).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        break;
                    case "Analytics":
                        Oculta_TabItem(CL_Analytics);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        btn_IniciaVenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free-text customer name must be at least three characters. Option 3 then
                // saves the sale with the current customer, flags, notes and e-mail.
                if (tv_Cliente.length() >= 3) {
                    new BackgroundWork(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Element.Message(getString(R.string.MessageError), "Ingresa un Nombre de cliente Valido", getDrawable(R.drawable.error));
                }
            }
        });

        //Resumen
        TL_Resumen.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the totals view and position 1 the line list. Each one reloads
                // from the server every time it is selected.
                switch (tab.getPosition()) {
                    case 0:
                        Oculta_TabItemResumen(CL_ResumenR);
                        new BackgroundWork(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    case 1:
                        Oculta_TabItemResumen(CL_PartidasR);
                        new BackgroundWork(21).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TL_Analytics.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These tabs only swap visibility. Their lists are loaded together with the sale
                // by options 3 and 4.
                switch (tab.getPosition()) {
                    case 0:
                        Oculta_TabItemAnalytics(CL_A_Mes);
                        break;
                    case 1:
                        Oculta_TabItemAnalytics(CL_A_Recom);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //cancelar ventas
        btn_CacncelarVenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason must be longer than ten characters, so eleven or more. An explicit
                // confirmation is then needed before option 24 sends the cancellation.
                if (tv_ObsVentaCancela.getText().length() > 10) {
                    new AlertDialog.Builder(Tienda_Ventas_Principal.this)
                            .setTitle("Cancelar Venta")
                            .setCancelable(false)
                            .setIcon(R.drawable.error)
                            .setMessage("Estas apunto de cancelar la venta, esta modificación no podrá modificarse. \n\nDeseas continuar?")
                            .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    new BackgroundWork(24).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create().show();
                } else {
                    Toast.makeText(Tienda_Ventas_Principal.this, "Redacta el motivo de la cancelación", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Menu 2
        btn_BorraDescrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the description search text and hides this button until the next key
                // press in that field shows it again.
                et_A_Descrip.setText("");
                btn_BorraDescrip.setVisibility(View.GONE);
            }
        });

        Btn_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the ZXing scanner with orientation locked and a beep on success. The
                // result comes back in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(Tienda_Ventas_Principal.this).setOrientationLocked(true).setBeepEnabled(true);
                integrator.initiateScan();
            }
        });

        et_A_SKU.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hides the keyboard and searches by SKU (option 11) only when
                // there are three or more characters. The field is cleared either way, and
                // returning true consumes the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    if (et_A_SKU.getText().length() >= 3) {
                        new BackgroundWork(11).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    et_A_SKU.setText("");
                    return true;
                }
                return false;
            }
        });

        et_A_CProveedor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    // Same rules for the provider code: three or more characters run option 12,
                    // and the field is cleared afterwards in every case.
                    if (et_A_CProveedor.getText().length() >= 3)
                        new BackgroundWork(12).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    et_A_CProveedor.setText("");
                    return true;
                }
                return false;
            }
        });

        et_A_Descrip.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press shows the clear button. Unlike SKU and provider code, the
                // description stays in the field after a search, so that button is how it is
                // emptied.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    btn_BorraDescrip.setVisibility(View.VISIBLE);
                }
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    if (et_A_Descrip.getText().length() >= 3)
                        new BackgroundWork(10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return true;
                }
                return false;
            }
        });

        et_A_CodigosB.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    // The barcode field has no length check. Whatever text is present, even empty,
                    // is copied to CB and searched with option 14.
                    CB = et_A_CodigosB.getText().toString();
                    et_A_CodigosB.setText("");
                    new BackgroundWork(14).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return true;
                }
                return false;
            }
        });

        btn_CancelaBusquedaArticulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the result count back to 0, hides this button, expands the app bar so the
                // search fields show again, and empties the result list.
                tv_ResultadoConsul.setText(getString(R.string.offLine_fs_Resultados, 0));
                v.setVisibility(View.GONE);
                ab_Busqueda.setExpanded(true);
                rv_Articulos.setAdapter(null);
            }
        });

        btnr_infoCorreo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialogo = new AlertDialog.Builder(Tienda_Ventas_Principal.this)
                        .setPositiveButton("Entendido", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false).setTitle("Enviar Venta")
                        .setMessage("Se enviara la información capturada de la venta,  bla bla bla bla").create();
                dialogo.show();
            }
        });

        btnr_ConfirmaVenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting runs option 22, which sends the sale with the current quotation and
                // credit flags, e-mail and notes.
                new AlertDialog.Builder(Tienda_Ventas_Principal.this)
                        .setTitle(R.string.PV_MensajeConfirmaVentaTitulo)
                        .setCancelable(false)
                        .setIcon(R.drawable._73_atm)
                        .setMessage(R.string.PV_MensajeConfirmaVenta)
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                new BackgroundWork(22).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).create().show();
            }
        });

        cb_Cotizacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is sent as 1 or 0 when the sale is saved and confirmed. Checking it
                // also shows the e-mail fields for the quote.
                VentaCotizacion = isChecked;
                if (isChecked) {
                    cl_DatosCorreo.setVisibility(View.VISIBLE);
                } else {
                    cl_DatosCorreo.setVisibility(View.GONE);
                }
            }
        });

        cb_Credito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sent as 1 or 0 in the same calls. The checkbox can only be ticked after
                // ClienteConfirmado enables it for a customer with authorized credit.
                PagoCredito = isChecked;
            }
        });

    }

    private void MensajeSalida() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.PV_MensajeTituloSalir)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.PV_MensajeSalida)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Accepting stores 0 under the status key and closes. The stored sale ID
                        // is left unchanged, so onCreate reloads the same sale next time.
                        Sh_Pref_Tienda.edit().putInt(getString(R.string.EstatusIDT), 0).apply();
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).create().show();
    }

    /**
     * Hides all four main panels and then shows the one passed in, so when that panel is one of
     * the four, exactly one is visible.
     */
    private void Oculta_TabItem(ConstraintLayout CL) {
        CL_Menu1.setVisibility(View.GONE);
        CL_Menu2.setVisibility(View.GONE);
        CL_Menu3.setVisibility(View.GONE);
        CL_Analytics.setVisibility(View.GONE);
        CL.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap for the two summary sub-panels, totals and lines.
     */
    private void Oculta_TabItemResumen(ConstraintLayout CL) {
        CL_PartidasR.setVisibility(View.GONE);
        CL_ResumenR.setVisibility(View.GONE);
        CL.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap for the two analytics sub-panels, monthly best sellers and recommendations.
     */
    private void Oculta_TabItemAnalytics(ConstraintLayout CL) {
        CL_A_Recom.setVisibility(View.GONE);
        CL_A_Mes.setVisibility(View.GONE);
        CL.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 only when the value, truncated (not rounded) to two decimals, prints as 0.09; it
     * returns 1 in every other case. new BigDecimal(double) takes the exact binary value, so
     * 0.0999 becomes 0.09 and gives 0, while 0.5 becomes 0.50 and 0.0 becomes 0.00, both giving 1.
     * Callers pass a nonzero quantity remainder and accept the quantity only when this returns 0.
     */
    public static double fijarNumero(double numero) {

        BigDecimal numero1;
        BigDecimal numero2 = new BigDecimal(numero);

        // Trunca el valor a dos decimales
        numero1 = numero2.setScale(2, RoundingMode.DOWN);

        String ValorNum = numero1.toString();
        String FijaUno = "0.09";

        // 0 si el valor truncado es 0.09, 1 en cualquier otro caso
        return ValorNum.equals(FijaUno) ? 0 : 1;
    }

    /**
     * Runs after option 1 on the main thread. Suggestions appear after three typed characters.
     * Picking one locks the field and looks up that exact name with option 2.
     */
    private void getClientes_B() {
        act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, Clientes));
        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_Cliente.setEnabled(false);
                NombreCliente = act_Cliente.getText().toString();
                new BackgroundWork(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Runs after lookups 2 and 200. Cliente_Confirma is true only when the query returned at least
     * one row. Otherwise the ID field is cleared and refocused with a not-found message, which
     * also happens without a network, because the lookup is then skipped.
     */
    @SuppressLint("SetTextI18n")
    private void ClienteConfirmado() {
        if (Cliente_Confirma) {

            act_Cliente.setText(NombreCliente);
            et_ClienteID.setText(String.valueOf(ClienteID));
            act_Cliente.setEnabled(false);
            et_ClienteID.setEnabled(false);
            tv_TipoPrecio.setText(TipoPrecio);
            // The start button appears only for a customer whose baja column was false. Credit can
            // be ticked only when CreditoAutorizado is true.
            if (ClienteBaja) {
                btn_IniciaVenta.setVisibility(View.VISIBLE);
            }
            btn_CacncelaCliente.setVisibility(View.VISIBLE);
            cb_ClienteBaja.setChecked(ClienteBaja);
            cb_Credito.setEnabled(CreditoAutorizado);
        } else {
            et_ClienteID.requestFocus();
            et_ClienteID.setText("");
            Element.MessageEspecific(getString(R.string.MessageError), "Cliente no encontrado", getDrawable(R.drawable.d_error), Tienda_Ventas_Principal.this);
        }
    }


    /**
     * One instance serves one request. The option code picks what onPreExecute reads from the
     * screen, which query doInBackground runs and which UI method onPostExecute calls. Codes: 1
     * customer list, 2 customer by name, 200 by ID, 3 save sale, 4 load sale, 10/11/12/14 article
     * search by description, SKU, provider code or barcode, 13 article detail, 20 totals, 21 sale
     * lines, 22 confirm, 23 saved line detail, 24 cancel.
     */
    private class BackgroundWork extends AsyncTask<Void, Integer, Void> {

        private final int Option;
        private String ErrorMsg, Articulo, ClienteNombreLibre, Obs;
        /**
         * Error and Warning start false and are set by the query methods. onPostExecute shows
         * ErrorMsg under whichever of them is set.
         */
        private boolean Error, Warning, ConfirmaVenta, ConfirmaDetalle;
        private Object[] DetalleArticulo, DetalleResumen, DetalleArticuloGuardado;
        /**
         * Filled by option 4 from the loaded sale and passed to GetVentaByID_B.
         */
        private double SubTotalGeneral;
        private int Partidas;

        BackgroundWork(int Option) {
            this.Option = Option;
        }

        //region REFERENCIAS

        private boolean StatusRed() {
            // True only when an active network is connected. Each query method checks this first
            // and does nothing when offline, so the result flags keep their defaults and the UI
            // step acts as it would for an empty result.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) throw new AssertionError();
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the work starts. The menu tabs are disabled and the
            // loading overlay shown until onPostExecute. Text fields are read here because the
            // background thread must not touch views.
            TL_Menus.setEnabled(false);
            CL_CargaDatos.setVisibility(View.VISIBLE);
            switch (Option) {
                case 3:
                    ClienteNombreLibre = tv_Cliente.getText().toString();
                    Obs = tv_ObsVenta.getText().toString();
                    EmailCotiza = et_EmailCotiza.getText().toString();
                    break;
                case 10:
                    // The article search options lock the search fields until the results arrive,
                    // so a second search cannot start in the meantime.
                    Bloquea_Pantalla_Articulos_A();
                    Articulo = et_A_Descrip.getText().toString();
                    break;
                case 11:
                    Bloquea_Pantalla_Articulos_A();
                    Articulo = et_A_SKU.getText().toString();
                    break;
                case 12:
                    Bloquea_Pantalla_Articulos_A();
                    Articulo = et_A_CProveedor.getText().toString();
                    break;
                case 13:
                    Bloquea_Pantalla_Articulos_A();
                    break;
                case 14:
                    Bloquea_Pantalla_Articulos_A();
                    break;
                case 22:
                    EmailCotiza = et_EmailCotiza.getText().toString();
                    Obs = TVR_Obs.getText().toString();
                    break;
                case 24:
                    Bloquea_Pantalla_Articulos_A();
                    Obs = tv_ObsVentaCancela.getText().toString();
                    break;
            }
        }

        //EVENTO DE BLOQUEO + UI - MENU 2
        private void Bloquea_Pantalla_Articulos_A() {
            et_A_SKU.setEnabled(false);
            et_A_Descrip.setEnabled(false);
            et_A_CProveedor.setEnabled(false);
            btn_CancelaBusquedaArticulos.setEnabled(false);
        }

        private void Bloquea_Pantalla_Articulos_B() {
            et_A_SKU.setEnabled(true);
            et_A_Descrip.setEnabled(true);
            et_A_CProveedor.setEnabled(true);
            btn_CancelaBusquedaArticulos.setEnabled(true);
        }
        //Endregion

        @Override
        protected Void doInBackground(Void... voids) {

            // Dispatches the option to its query on a pool thread. Options 3 and 4 also load the
            // monthly best sellers, and load the per-customer recommendations only when ClienteID
            // is above 1. Any exception that escapes a query becomes Error and ErrorMsg for
            // onPostExecute.
            try {
                switch (Option) {
                    case 1:
                        getClientes_A();
                        break;
                    case 2:
                        // Reset before the lookup, so a failed or empty query leaves the customer
                        // unconfirmed.
                        Cliente_Confirma = false;
                        getClienteNombre();
                        break;
                    case 3:
                        GuardaVenta_A();
                        GetMasVendidos();
                        if(ClienteID > 1){
                            GetRecomendado();
                        }
                        break;
                    case 4:
                        GetVentaByID_A();
                        GetMasVendidos();
                        if(ClienteID > 1){
                            GetRecomendado();
                        }
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                        GetArticulos_A(Option);
                        break;
                    case 13:
                        GetArticuloDetalle_A();
                        break;
                    case 20:
                        GetDetalleResumenA();
                        break;
                    case 21:
                        GetArticulos_Venta_A();
                        break;
                    case 22:
                        ConfirmaVenta_A();
                        break;
                    case 23:
                        GetArticuloActualizadoDetalle_A();
                        break;
                    case 24:
                        CancelaVenta_A();
                        break;
                    case 200:
                        Cliente_Confirma = false;
                        getClienteID();
                        break;
                }
            } catch (Exception Error) {
                this.Error = true;
                ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Back on the main thread, the tabs are re-enabled and the option's UI method
                // runs. An exception there is caught and reported like a background error. The
                // overlay is hidden afterwards, and an error and a warning can both appear for the
                // same run.
                TL_Menus.setEnabled(true);
                switch (Option) {
                    case 1:
                        getClientes_B();
                        break;
                    case 2:
                    case 200:
                        ClienteConfirmado();
                        break;
                    case 3:
                        GuardaVenta_B();
                        break;
                    case 4:
                        GetVentaByID_B(Partidas, SubTotalGeneral);
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                        Bloquea_Pantalla_Articulos_B();
                        GetArticulos_B();
                        break;
                    case 13:
                        Bloquea_Pantalla_Articulos_B();
                        GetArticuloDetalle_B(DetalleArticulo);
                        break;
                    case 20:
                        GetDetalleResumenB(DetalleArticulo, ConfirmaDetalle);
                        break;
                    case 21:
                        GetArticulos_Venta_B(ArticulosVentaList);
                        break;
                    case 22:
                        ConfirmaVenta_B(ConfirmaVenta);
                        break;
                    case 23:
                        GetArticuloActualizadoDetalle_B(DetalleArticuloGuardado);
                        break;
                    case 24:
                        CancelaVenta_B();
                        break;
                }
            } catch (Exception Error) {
                this.Error = true;
                ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }

            CL_CargaDatos.setVisibility(View.GONE);
            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }

            if (Warning) {
                Element.Message(getString(R.string.MessageWarning), ErrorMsg, getDrawable(R.drawable.warning_ico));
                // Only Warning is cleared after showing, and Error is not, because each task
                // instance is used once.
                Warning = false;
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }


        //BACKGROUND

        //GUARDA VENTA
        private void GuardaVenta_A() {
            // Saves a new sale. Numeric IDs and the quote and credit flags (1 or 0) are formatted
            // into the statement text, while the free-text name, notes and e-mail are passed as
            // separate arguments. Resp 1 returns the new VentaID and sets status V. Resp 0 carries
            // the server's ErrorMessage, and a failed call puts its error text in Res[2].
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_GuardaVenta, ClienteID, EmpresaID, UserIDN, EMAI, (VentaCotizacion) ? 1 : 0, (PagoCredito) ? 1 : 0));
                    Object[] Res = Tienda.RegresaConsultaConError(ClienteNombreLibre, Obs, EmailCotiza);
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                VentaID = RS.getInt("VentaID");
                                EstatusID = "V";
                                VentaGuardada = true;
                            } else if (RS.getInt("Resp") == 0) {
                                this.Error = true;
                                ErrorMsg = "Almacena Venta \n" +RS.getString("ErrorMessage");
                            }
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = "Almacena Venta \n" +Res[2].toString();
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Almacena Venta " + Error.getMessage();
                }
            }


        }

        private void CancelaVenta_A() {
            // Resp 1 marks the sale cancelled, and Resp 0 reports the server's message. Resp 2
            // means the sale has already moved on: its status is kept in Articulo and a fixed
            // message is shown.
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_CancelaVentas, EmpresaID, VentaID,UserIDN, EMAI));
                    Object[] Res = Tienda.RegresaConsultaConError(Obs);
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            switch (RS.getInt("Resp")){
                                case 1:
                                    VentaCancelada = true;
                                    break;
                                case 0:
                                    this.Error = true;
                                    VentaCancelada = false;
                                    ErrorMsg = "Cancela Venta: \n" +RS.getString("ErrorMessage");
                                    break;
                                case 2:
                                    VentaCancelada = false;
                                    Articulo = RS.getString("Estatus");
                                    this.Error = true;
                                    ErrorMsg = "Esta venta continuo con un proceso que no es posible cancelar desde este punto";
                                    break;
                            }
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = "Cancela Venta \n" +Res[2].toString();
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Cancela Venta " + Error.getMessage();
                }
            }
        }

        //GET CLIENTE - NOMBRE
        private void getClienteNombre() {

            if (StatusRed()) {
                try {
                    // The name is formatted into the statement text, so each single quote is
                    // doubled as SQL string literals require. If several rows match, the last
                    // row's values win.
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_ClientesNombre, EmpresaID, NombreCliente.replace("'", "''")));

                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {

                        ResultSet RS = (ResultSet) Res[1];

                        while (RS.next()) {
                            Cliente_Confirma = true;
                            TipoPrecio = RS.getString("PrecioNombre");
                            NombreCliente = RS.getString("ClienteNombre");
                            ClienteID = RS.getInt("ClienteID");
                            PrecioID = RS.getInt("PrecioID");
                            // baja is negated, so ClienteBaja true means the customer is not
                            // marked baja.
                            ClienteBaja = !RS.getBoolean("baja");
                            CreditoAutorizado = RS.getBoolean("CreditoAutorizado");
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        //GET CLIENTE - ID
        private void getClienteID() {
            if (StatusRed()) {
                try {
                    // Reads the same columns as the name lookup, keyed by the typed ID, and
                    // overwrites ClienteID with the server's value.
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_ClientesID, EmpresaID, ClienteID));
                    Object[] Res = Tienda.RegresaConsulta();
                    if ((boolean) Res[0]) {

                        ResultSet RS = (ResultSet) Res[1];

                        while (RS.next()) {
                            Cliente_Confirma = true;
                            TipoPrecio = RS.getString("PrecioNombre");
                            NombreCliente = RS.getString("ClienteNombre");
                            ClienteID = RS.getInt("ClienteID");
                            PrecioID = RS.getInt("PrecioID");
                            ClienteBaja = !RS.getBoolean("baja");
                            CreditoAutorizado = RS.getBoolean("CreditoAutorizado");
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        //GET CLIENTES - LISTA
        private void getClientes_A() {

            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_Clientes, EmpresaID));

                    Object[] Res = Tienda.List();

                    if ((boolean) Res[0]) {

                        ResultSet RS = (ResultSet) Res[1];
                        // The first row's Counts column sizes the array, and each name lands at
                        // getRow() minus 1, so Counts must equal the number of rows returned. The
                        // error branch here reads its message from Res[1].
                        RS.next();
                        Clientes = new String[RS.getInt("Counts")];
                        do {
                            Clientes[RS.getRow() - 1] = RS.getString("ClienteNombre");
                        } while (RS.next());
                    } else {
                        this.Error = true;
                        ErrorMsg = getString(R.string.Tienda_Message_ClientesError, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.Tienda_Message_ClientesError, Error.getMessage());
                }
            }

        }
        //ENDREGION

        //GET VENTA BY ID
        private void GetVentaByID_A() {
            // Reloads a saved sale into the activity fields: status, customer, price list, notes,
            // flags, e-mail, line count and subtotal. Resp 0 reports the server's message, and a
            // failed call uses Tienda.Error.
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_Consulta_Venta_by_ID, EmpresaID, VentaID));
                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                TipoPrecio = RS.getString("PrecioNombre");
                                EstatusID = RS.getString("Estatus");
                                ClienteID = RS.getInt("ClienteID");
                                NombreCliente = RS.getString("Nombres");
                                NombreClienteLibre = RS.getString("NombreCliente");
                                VentaObs = RS.getString("Observaciones");
                                PrecioID = RS.getInt("PrecioID");
                                SubTotalGeneral = RS.getDouble("SubTotal");
                                Partidas = RS.getInt("Partidas");
                                ClienteBaja = !RS.getBoolean("baja");
                                VentaCotizacion = RS.getBoolean("Cotizacion");
                                PagoCredito = RS.getBoolean("PagoAcreditado");
                                EmailCotiza = RS.getString("Email");
                            } else if (RS.getInt("Resp") == 0) {
                                this.Error = true;
                                ErrorMsg = "Almacena Venta \n" +RS.getString("ErrorMessage");
                            }
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = "Almacena Venta \n" + Tienda.Error;
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Obtiene venta ID" + Error.getMessage();
                }

            }
        }
        //GET ANALYTICS
        private void GetMasVendidos(){
            if(StatusRed()){
                try {
                    // Reset before the query, so an empty or failed result keeps the best-seller
                    // list unbound.
                    Val_Articulos_MasVendidos = false;
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_Analytics_Mes, EmpresaID));

                    Object[] Res = Tienda.RegresaConsulta();
                    if ((boolean) Res[0]) {

                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();

                        // After the first next(), getRow() returns 0 when the result set is empty.
                        // That skips the fill and leaves Val_Articulos_MasVendidos false.
                        if(RS.getRow() > 0){
                            Articulos_MasVendidos = new Object[RS.getInt("Counts")][7];
                            do{
                                Articulos_MasVendidos[RS.getRow() - 1][0] = RS.getInt("Articulo");
                                Articulos_MasVendidos[RS.getRow() - 1][3] = RS.getString("ClaveArticulo");
                                Articulos_MasVendidos[RS.getRow() - 1][4] = RS.getString("Descripcion");
                                Articulos_MasVendidos[RS.getRow() - 1][5] = "";
                                Articulos_MasVendidos[RS.getRow() - 1][6] = "";
                            }while (RS.next());
                            Val_Articulos_MasVendidos = true;
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = getString(R.string.Tienda_Message_EstadisticasError, Tienda.Error);
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.Tienda_Message_EstadisticasError, Error.getMessage());
                }
            }
        }

        /**
         * Recommendations for the current customer, stored in the same seven-column layout as the
         * best sellers. It is only called when ClienteID is above 1.
         */
        private void GetRecomendado(){

            if (StatusRed()) {
                Val_Articulos_Recomendados = false;
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_Analytics_Sugerido, EmpresaID, ClienteID));

                    Object[] Res = Tienda.List();

                    if ((boolean) Res[0]) {

                        ResultSet RS = (ResultSet) Res[1];

                        RS.next();

                        if(RS.getRow() > 0){
                            Articulos_Recomendados = new Object[RS.getInt("Counts")][7];
                            do{
                                Articulos_Recomendados[RS.getRow() - 1][0] = RS.getInt("Articulo");
                                Articulos_Recomendados[RS.getRow() - 1][3] = RS.getString("ClaveArticulo");
                                Articulos_Recomendados[RS.getRow() - 1][4] = RS.getString("Descripcion");
                                Articulos_Recomendados[RS.getRow() - 1][5] = "";
                                Articulos_Recomendados[RS.getRow() - 1][6] = "";
                            }while (RS.next());
                            Val_Articulos_Recomendados = true;
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = getString(R.string.Tienda_Message_RecomendadosError, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.Tienda_Message_RecomendadosError, Error.getMessage());
                }

            }

        }

        private void GetArticulos_A(int Option) {
            if (StatusRed()) {
                try {
                    // Cleared first, so a failed or empty search leaves it null, and
                    // GetArticulos_B then empties the list.
                    ArticulosList = null;
                    SQL_Tienda Tienda = null;
                    Object[] Res = null;
                    //region case key
                    switch (Option) {
                        // Options 10 to 12 use the same statement with a different mode number,
                        // and barcode uses its own statement. Description and SKU go through List,
                        // provider code and barcode through Regresa. The search text is passed as
                        // an argument, not formatted in.
                        case 10:
                            Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_BusquedaDescripcion, EmpresaID, PrecioID, 201, UserIDN));
                            Res = Tienda.List(Articulo);
                            break;
                        case 11:
                            Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_BusquedaDescripcion, EmpresaID, PrecioID, 202, UserIDN));
                            Res = Tienda.List(Articulo);
                            break;
                        case 12:
                            Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_BusquedaDescripcion, EmpresaID, PrecioID, 203, UserIDN));
                            Res = Tienda.Regresa(Articulo);
                            break;
                        case 14:
                            Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_BusquedaCodigoBarras, EmpresaID, PrecioID, 207, UserIDN));
                            Res = Tienda.Regresa(CB);
                            break;
                    }
                    //endregion
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();
                        // An empty result sets Warning with the no-results message instead of
                        // raising an error.
                        if (RS.getRow() > 0) {
                            ArticulosList = new Object[RS.getInt("Counts")][7];
                            do {
                                ArticulosList[RS.getRow() - 1][0] = RS.getInt("ArticuloID");
                                ArticulosList[RS.getRow() - 1][1] = RS.getString("ClaveArticulo");
                                ArticulosList[RS.getRow() - 1][2] = RS.getString("Descripcion");
                                ArticulosList[RS.getRow() - 1][3] = RS.getString("Unidad");
                                ArticulosList[RS.getRow() - 1][4] = RS.getFloat("Exist");
                                ArticulosList[RS.getRow() - 1][5] = RS.getString("Empaque");
                                ArticulosList[RS.getRow() - 1][6] = MoneyFormat.format(RS.getFloat("Precio"));
                            } while (RS.next());
                        } else {
                            Warning = true;
                            ErrorMsg = getString(R.string.PV_Mensaje_Sinresultados);
                        }
                    } else {
                        this.Error = true;
                        // The error text comes from Res[1] when present, and from Tienda.Error
                        // otherwise.
                        ErrorMsg = Res[1] != null ? Res[1].toString() : Tienda.Error;
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }

            }

        }

        private void GetArticuloDetalle_A() {
            if (StatusRed()) {
                try {
                    // ClienteID and VentaID are sent as well, so the result can report whether
                    // this article already has a line in the sale (slots 20 and 21).
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_ArticulosDetalle, EmpresaID, PrecioID, ArticuloID, ClienteID, VentaID));
                    Object[] Res = Tienda.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        // 25 slots read by index in GetArticuloDetalle_B: 0 ID, 1 SKU, 2
                        // description, 3 price type, 4 price, 5 tax percent, 6 discount factor, 7
                        // unit, 8 package, 9 multiple, 10 promotion text, 11 stock, 16 to 18 unit
                        // subtotal, IVA and total, 19 PromoID, 20 ArticuloVentas, 21 quantity
                        // already in the sale, 22 ExistM, 24 Decimales.
                        DetalleArticulo = new Object[25];
                        while (RS.next()) {
                            DetalleArticulo[0] = RS.getInt("ArticuloID");
                            DetalleArticulo[1] = RS.getString("SKU");
                            DetalleArticulo[2] = RS.getString("Descripcion");
                            DetalleArticulo[3] = RS.getString("TipoPrecio");
                            DetalleArticulo[4] = RS.getDouble("Precio");
                            DetalleArticulo[5] = RS.getDouble("Impuesto1");
                            DetalleArticulo[6] = RS.getDouble("factorDescuento");
                            DetalleArticulo[7] = RS.getString("Unidad");
                            DetalleArticulo[8] = RS.getDouble("Empaque");
                            DetalleArticulo[9] = RS.getDouble("Multiplo");
                            DetalleArticulo[10] = RS.getString("Promocion");
                            DetalleArticulo[11] = RS.getDouble("Exist");
                            DetalleArticulo[12] = RS.getDouble("compraMinimaObsequio");
                            DetalleArticulo[13] = RS.getDate("fechaInicio");
                            DetalleArticulo[14] = RS.getDate("fechaFinal");
                            DetalleArticulo[15] = RS.getDouble("Descuento");
                            DetalleArticulo[16] = RS.getDouble("SubTotal");
                            DetalleArticulo[17] = RS.getDouble("IVA");
                            DetalleArticulo[18] = RS.getDouble("Total");
                            DetalleArticulo[19] = RS.getInt("PromoID");
                            DetalleArticulo[20] = RS.getInt("ArticuloVentas");
                            DetalleArticulo[21] = RS.getDouble("CantidadArticuloVentas");
                            DetalleArticulo[22] = RS.getDouble("ExistM");
                            DetalleArticulo[23] = RS.getDouble("Descuento");
                            DetalleArticulo[24] = RS.getInt("Decimales");
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        private void GetDetalleResumenA() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_DetalleResumen, EmpresaID, VentaID));
                    Object[] Res = Tienda.RegresaConsulta();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        // Eight slots read by GetDetalleResumenB: 0 sale ID, 1 and 2 names, 3
                        // total, 4 subtotal, 5 notes, 6 line count as text, 7 IVA. ConfirmaDetalle
                        // is set for each row read.
                        DetalleArticulo = new Object[8];
                        while (RS.next()) {
                            DetalleArticulo[0] = RS.getString("VentaID");
                            DetalleArticulo[1] = RS.getString("Nombres");
                            DetalleArticulo[2] = RS.getString("NombreCliente");
                            DetalleArticulo[3] = RS.getDouble("Total");
                            DetalleArticulo[4] = RS.getDouble("SubTotal");
                            DetalleArticulo[5] = RS.getString("Observaciones");
                            DetalleArticulo[6] = RS.getString("Partidas");
                            DetalleArticulo[7] = RS.getDouble("IVA");
                            ConfirmaDetalle = true;
                        }
                    }
                } catch (Exception Error) {
                    ConfirmaDetalle = true;
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        private void GetArticulos_Venta_A() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_DetalleArticulos, VentaID));
                    Object[] Res = Tienda.List();
                    if (Res == null) throw new AssertionError();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();
                        if (RS.getRow() > 0) {
                            ArticulosVentaList = new Object[RS.getInt("Counts")][7];
                            do {
                                ArticulosVentaList[RS.getRow() - 1][0] = RS.getInt("ID");
                                // Column 1 prefixes the SKU with the row number, so the third line
                                // shows 3.- followed by its SKU.
                                ArticulosVentaList[RS.getRow() - 1][1] = RS.getRow() + ".- " + RS.getString("SKU");
                                ArticulosVentaList[RS.getRow() - 1][2] = RS.getString("Descripcion");
                                ArticulosVentaList[RS.getRow() - 1][3] = RS.getString("Unidad");
                                ArticulosVentaList[RS.getRow() - 1][4] = RS.getDouble("Cantidad");
                                ArticulosVentaList[RS.getRow() - 1][5] = RS.getInt("ArticuloID");
                                ArticulosVentaList[RS.getRow() - 1][6] = MoneyFormat.format(RS.getFloat("Total"));
                            } while (RS.next());
                        } else {
                            // A sale with no lines gets a zero-row array, so the list adapter is
                            // still built, together with a no-results warning.
                            ArticulosVentaList = new Object[0][7];
                            Warning = true;
                            ErrorMsg = getString(R.string.PV_Mensaje_Sinresultados);
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = Res[1].toString();
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }

        private void ConfirmaVenta_A() {
            if (StatusRed()) {
                try {
                    // Sends the confirmation with the quote and credit flags formatted in, and the
                    // e-mail and notes as separate arguments. Only Resp 1 sets ConfirmaVenta.
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_ConfirmaVenta,VentaID, UserIDN, EMAI,(VentaCotizacion)?1:0,(PagoCredito)?1:0));
                    Object[] Res = Tienda.RegresaConsultaConError(EmailCotiza, Obs);
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                ConfirmaVenta = true;
                            } else if (RS.getInt("Resp") == 0) {
                                this.Error = true;
                                ErrorMsg = "Confirma Venta \n" + RS.getString("ErrorMessage");
                            }
                        }
                    } else {
                        this.Error = true;
                        ErrorMsg = "Confirma Venta \n" + Res[2].toString();
                    }
                } catch (Exception Error) {
                    ConfirmaVenta = false;
                    this.Error = true;
                    ErrorMsg = "Confirma Venta " + Error.getMessage();
                }
            }
        }

        /**
         * Runs the same query as option 13 for the current ArticuloID and fills a separate array
         * with the same 25-slot layout for option 23.
         */
        private void GetArticuloActualizadoDetalle_A() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, (getApplicationContext()), getString(R.string.Control_Ventas_ArticulosDetalle, EmpresaID, PrecioID, ArticuloID, ClienteID, VentaID));
                    Object[] Res = Tienda.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        DetalleArticuloGuardado = new Object[25];
                        while (RS.next()) {
                            DetalleArticuloGuardado[0] = RS.getInt("ArticuloID");
                            DetalleArticuloGuardado[1] = RS.getString("SKU");
                            DetalleArticuloGuardado[2] = RS.getString("Descripcion");
                            DetalleArticuloGuardado[3] = RS.getString("TipoPrecio");
                            DetalleArticuloGuardado[4] = RS.getDouble("Precio");
                            DetalleArticuloGuardado[5] = RS.getDouble("Impuesto1");
                            DetalleArticuloGuardado[6] = RS.getDouble("factorDescuento");
                            DetalleArticuloGuardado[7] = RS.getString("Unidad");
                            DetalleArticuloGuardado[8] = RS.getDouble("Empaque");
                            DetalleArticuloGuardado[9] = RS.getDouble("Multiplo");
                            DetalleArticuloGuardado[10] = RS.getString("Promocion");
                            DetalleArticuloGuardado[11] = RS.getDouble("Exist");
                            DetalleArticuloGuardado[12] = RS.getDouble("compraMinimaObsequio");
                            DetalleArticuloGuardado[13] = RS.getDate("fechaInicio");
                            DetalleArticuloGuardado[14] = RS.getDate("fechaFinal");
                            DetalleArticuloGuardado[15] = RS.getDouble("Descuento");
                            DetalleArticuloGuardado[16] = RS.getDouble("SubTotal");
                            DetalleArticuloGuardado[17] = RS.getDouble("IVA");
                            DetalleArticuloGuardado[18] = RS.getDouble("Total");
                            DetalleArticuloGuardado[19] = RS.getInt("PromoID");
                            DetalleArticuloGuardado[20] = RS.getInt("ArticuloVentas");
                            DetalleArticuloGuardado[21] = RS.getDouble("CantidadArticuloVentas");
                            DetalleArticuloGuardado[22] = RS.getDouble("ExistM");
                            DetalleArticuloGuardado[23] = RS.getDouble("Descuento");
                            DetalleArticuloGuardado[24] = RS.getInt("Decimales");

                        }
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
                }
            }
        }
    }


    /**
     * Runs after option 3 and acts only when the server returned Resp 1. The tabs become visible
     * and the customer is locked. The counters start at 0 lines and a zero subtotal, and the
     * checkboxes and e-mail are frozen. The cancel panel appears, the analytics are bound, and the
     * Articulos tab (index 1) is selected.
     */
    private void GuardaVenta_B() {
        if (VentaGuardada) {
            TL_Menus.setVisibility(View.VISIBLE);
            btn_IniciaVenta.setVisibility(View.GONE);
            tv_VentaID.setText(String.format("VentaID: %s", VentaID));
            tv_Cliente.setEnabled(false);
            btn_CacncelaCliente.setVisibility(View.GONE);
            tv_Partidas.setText(String.valueOf(0));
            tv_SubtotalGeneral.setText(MoneyFormat.format(0));
            cb_Credito.setClickable(false);
            cb_Cotizacion.setClickable(false);
            et_EmailCotiza.setEnabled(false);
            CL_CancelarVentas.setVisibility(View.VISIBLE);

            getRecomendadosB();

            TL_Menus.selectTab(TL_Menus.getTabAt(1));
        }
    }

    /**
     * Closes the screen only after a successful cancel. The stored sale ID in preferences is not
     * changed here.
     */
    private void CancelaVenta_B(){
        if(VentaCancelada){
            finish();
        }
    }

    private void GetVentaByID_B(int Partidas, Double SubGeneral) {
        // SQL_Tienda.EstatusIDF turns the status code into display text.
        tv_EstatusID.setText(new SQL_Tienda().EstatusIDF(EstatusID));
        tv_Partidas.setText(String.valueOf(Partidas));
        tv_SubtotalGeneral.setText(MoneyFormat.format(SubGeneral));
        cb_ClienteBaja.setChecked(ClienteBaja);
        cb_Cotizacion.setChecked(VentaCotizacion);
        cb_Credito.setChecked(PagoCredito);
        et_EmailCotiza.setText(EmailCotiza);
        // V and F leave the sale editable and show the cancel panel. P, A, T, E, W and G lock the
        // notes, quote and e-mail and remove tab index 1 (Articulos), so no lines can be added.
        // Any other code changes only the fields set above.
        switch (EstatusID) {
            case "V":
            case "F":
                btn_IniciaVenta.setVisibility(View.GONE);
                act_Cliente.setText(NombreCliente);
                act_Cliente.setEnabled(false);
                et_ClienteID.setEnabled(false);
                et_ClienteID.setText(String.valueOf(ClienteID));
                tv_Cliente.setText(NombreClienteLibre);
                tv_Cliente.setEnabled(false);
                tv_ObsVenta.setText(VentaObs);
                TL_Menus.setVisibility(View.VISIBLE);
                tv_TipoPrecio.setText(TipoPrecio);
                CL_CancelarVentas.setVisibility(View.VISIBLE);
                break;
            case "P":
            case "A":
            case "T":
            case "E":
            case "W":
            case "G":
                tv_ObsVenta.setEnabled(false);
                cb_Cotizacion.setClickable(false);
                et_EmailCotiza.setEnabled(false);
                btn_IniciaVenta.setVisibility(View.GONE);
                act_Cliente.setText(NombreCliente);
                act_Cliente.setEnabled(false);
                et_ClienteID.setEnabled(false);
                tv_Cliente.setText(NombreClienteLibre);
                tv_Cliente.setEnabled(false);
                tv_ObsVenta.setText(VentaObs);
                TL_Menus.setVisibility(View.VISIBLE);
                tv_TipoPrecio.setText(TipoPrecio);
                TL_Menus.removeTabAt(1);
                CL_CancelarVentas.setVisibility(View.GONE);
                break;
        }

        // The analytics lists are bound whichever status branch ran.
        getRecomendadosB();
    }

    //ARTICULOS
    private void GetArticulos_B() {
        // A non-null list means the search returned rows. Tapping a row stores its ArticuloID and
        // opens the detail dialog with option 13, and the app bar collapses to make room for the
        // results.
        if (ArticulosList != null) {

            rv_Articulos.setAdapter(new RVA_PA(ArticulosList, R.layout.tienda_ventas_articulos, new RVA_PA.RVA_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] ListArticle) {
                    ArticuloID = (int) ListArticle[0];
                    new BackgroundWork(13).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, new RVA_PA.RVA_OnItemClickLoncgListener() {
                @Override
                public void OnItemClickLoncgListener(Object[] ListArticle) {
                }
            }));

            tv_ResultadoConsul.setText(getString(R.string.offLine_fs_Resultados, ArticulosList.length));
            btn_CancelaBusquedaArticulos.setVisibility(View.VISIBLE);
            ab_Busqueda.setExpanded(false);
        } else {
            rv_Articulos.setAdapter(null);
            tv_ResultadoConsul.setText(getString(R.string.offLine_fs_Resultados, 0));
            btn_CancelaBusquedaArticulos.setVisibility(View.GONE);
            ab_Busqueda.setExpanded(true);
        }
    }

    /**
     * Shared by add (option 1) and update (option 4). On success it closes the quantity dialog,
     * reopens the search bar with focus on SKU, and shows the line count and subtotal that the
     * server returned.
     */
    private void GuardaArticulo_B(int PArtidas, double SubGenetal) {
        if (ArticuloGuardado) {
            AlmacenaCantidadArticulo.dismiss();
            ab_Busqueda.setExpanded(true);
            rv_Articulos.setAdapter(null);
            et_A_SKU.requestFocus();
            Toast.makeText(getApplicationContext(), "Articulo Guardado", Toast.LENGTH_SHORT).show();
            tv_Partidas.setText(String.valueOf(PArtidas));
            tv_SubtotalGeneral.setText(MoneyFormat.format(SubGenetal));
            btn_CancelaBusquedaArticulos.setVisibility(View.GONE);
            tv_ResultadoConsul.setText("");
        }
    }

    /**
     * Builds the quantity dialog for a searched article from the 25-slot detail array. The entered
     * quantity lives in the activity field Cantidad, and the per-unit subtotal, IVA and total are
     * multiplied by it when Accept sends the line.
     */
    private void GetArticuloDetalle_B(Object[] ArticleList) {
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.tienda_ventas_articulo_detalle, null);

        // A one-element array, so the anonymous listeners below can set it. It turns true on any
        // key press in the quantity field.
        boolean[] ModificaCantidad = new boolean[1];
        //Dialog
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this)
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);

        MensajeArticulo.create();

        // show() returns the dialog, which is kept so the save callbacks and the cancel button can
        // close it.
        AlmacenaCantidadArticulo = MensajeArticulo.show();
        Button Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad);
        Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        //BTN Cancelar
        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });
        //References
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
        TextView tv_Existencias = v.findViewById(R.id.tv_pad_Almacen);
        boolean[] finalModificaCantidad = ModificaCantidad;
        TextView tv_ExistenciasM = v.findViewById(R.id.tv_pad_Almacen_M);
        EditText et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);


        tv_SKU.setText(ArticleList[1].toString());
        tv_Description.setText(ArticleList[2].toString());

        // The promotion text is shown only when PromoID is above 0.
        if ((int) ArticleList[19] > 0) {
            tv_Promociones.setVisibility(View.VISIBLE);
            tv_Promociones.setText(ArticleList[10].toString());
        }

        tv_TPrecio.setText(ArticleList[3].toString());
        tv_Precio.setText(MoneyFormat.format((double) ArticleList[4]));
        tv_Iva.setText(ArticleList[5] + "%   -   " + MoneyFormat.format((double) ArticleList[17]));
        // The discount amount is price times factor divided by 100, so a price of 200 with factor
        // 10 shows 10% and an amount of 20.
        tv_Descuento.setText(ArticleList[6] + "%   -   " + MoneyFormat.format((double) ArticleList[4] * (double) ArticleList[6] / 100));
        tv_Unidad.setText(ArticleList[7].toString());
        tv_Empaque.setText(ArticleList[8].toString());
        tv_Multiplo.setText(String.valueOf(ArticleList[9]));
        tv_Existencias.setText(String.valueOf(ArticleList[11]));
        tv_ExistenciasM.setText(String.valueOf(ArticleList[22]));

        // The dialog opens with no quantity and a zero total, so Accept sends nothing useful until
        // a quantity is validated.
        et_Cantidad.setText("");
        tv_Total.setText("$0.0");
        Cantidad = 0.0;


        // Slot 24 decides whether fractional quantities are allowed: above 0 they are, otherwise
        // only whole numbers are.
        double Decimales = Double.parseDouble(String.valueOf(ArticleList[24]));

        Button Btn_AceptarRef = Btn_Aceptar;

        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    tv_ResultadoConsul.setText(getString(R.string.offLine_fs_Resultados, 0));
                    et_A_Descrip.setText("");
                    Btn_AceptarRef.setEnabled(false);
                    // Slot 20 equal to 0 means the article is not in the sale yet, so option 1
                    // adds a line. With a per-unit subtotal of 50 and Cantidad 3, the subtotal
                    // sent is 150.
                    if ((int) ArticleList[20] == 0) {
                        new AlmacenaArticulos(VentaID, (int) ArticleList[0], (int) ArticleList[19], Double.parseDouble(ArticleList[16].toString()) * Cantidad, (double) ArticleList[17] * Cantidad, (double) ArticleList[18] * Cantidad, Cantidad, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if ((int) ArticleList[20] >= 1) {
                        try {
                            // When the article already has a line, option 4 updates it only if the
                            // quantity was edited. Otherwise Accept just closes the dialog.
                            if (finalModificaCantidad[0]) {
                                new AlmacenaArticulos(VentaID, (int) ArticleList[0], (int) ArticleList[19], Double.parseDouble(ArticleList[16].toString()) * Cantidad, (double) ArticleList[17] * Cantidad, (double) ArticleList[18] * Cantidad, Cantidad, 4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                AlmacenaCantidadArticulo.cancel();
                                AlmacenaCantidadArticulo.dismiss();
                                AlmacenaCantidadArticulo = null;
                            }
                        } catch (Exception Error) {
                            Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                        }

                    }
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        });
        // The multiple and the per-unit total come from slots 9 and 18. Both are unboxed as
        // double, so the server values must be numeric.
        double finalMultiplo = (double) (ArticleList[9]);
        double finalTotal = (double) (ArticleList[18]);

        // When the article already has a line, its current quantity is prefilled and checked
        // against the multiple. For quantity 12 and multiple 6 the remainder is 0, the total
        // becomes 12 times the unit total and Accept shows. For 7 and 6 the remainder 1 goes
        // through fijarNumero, which returns 1, so the quantity is rejected and cleared. A warning
        // dialog then says the article is already in the order.
        if ((int) ArticleList[20] == 1) {
            et_Cantidad.setText(ArticleList[21].toString());
            Cantidad = (double) ArticleList[21];
            double Cantidadd = Cantidad % finalMultiplo;
            if (Cantidadd != 0.0) {
                Cantidadd = fijarNumero(Cantidad % finalMultiplo);
            }
            if (Cantidadd == 0.0) {
                tv_Total.setText(MoneyFormat.format(Cantidad * finalTotal));
                Btn_AceptarRef.setVisibility(View.VISIBLE);
            } else {
                et_Cantidad.setText(String.valueOf(finalMultiplo));
                Toast.makeText(this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                Btn_AceptarRef.setVisibility(View.GONE);
                et_Cantidad.setText("");
                tv_Total.setText("$0.0");
                Cantidad = 0.0;
            }

            AlertDialog dialogo = new AlertDialog.Builder(Tienda_Ventas_Principal.this)
                    .setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("Entendido", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).setIcon(R.drawable.d_warning).setTitle("Espera un momento!!")
                    .setMessage("Este articulo ya se encuentra en tu pedido, Puedes modificar la cantidad existente").create();
            dialogo.show();
        }

        EditText et_CantidadRef = et_Cantidad;

        EditText finalEt_Cantidad = et_Cantidad;
        double finalDecimales = Decimales;
        // Any key press hides Accept and marks the quantity as edited, so Accept only reappears
        // after Enter validates the value.
        finalEt_Cantidad.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Btn_AceptarRef.setVisibility(View.GONE);
                    finalModificaCantidad[0] = true;
                }
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    // Enter accepts 1 to 8 characters, and zero or a negative value clears the
                    // field. With Decimales above 0 any positive amount is taken. Otherwise the
                    // amount must be whole and pass the multiple check: 2.5 is refused with No
                    // aplica decimales, while 12 with multiple 6 is accepted.
                    if ((et_CantidadRef.getText().length() >= 1) && (et_CantidadRef.getText().length() <= 8)) {
                        try {
                            Cantidad = Double.parseDouble(et_CantidadRef.getText().toString());
                            if (Cantidad <= 0) {
                                et_CantidadRef.setText("");
                                Cantidad = 0.0;
                            } else {
                                if (finalDecimales > 0.0) {
                                    tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
                                    Btn_AceptarRef.setVisibility(View.VISIBLE);
                                } else {
                                    if (Cantidad % 1 == 0) {
                                        double Cantidadd = Cantidad % finalMultiplo;
                                        if (Cantidadd != 0.0) {
                                            Cantidadd = fijarNumero(Cantidad % finalMultiplo);
                                        }
                                        if (Cantidadd == 0.0) {
                                            tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
                                            Btn_AceptarRef.setVisibility(View.VISIBLE);
                                        } else {
                                            et_CantidadRef.setText(String.valueOf(finalMultiplo));
                                            Toast.makeText(Tienda_Ventas_Principal.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                            Btn_AceptarRef.setVisibility(View.GONE);
                                            et_CantidadRef.setText("");
                                            tv_Total.setText("$0.0");
                                            Cantidad = 0.0;
                                        }
                                    } else {
                                        Element.MessageEspecific(getString(R.string.MessageError), "No aplica decimales", getDrawable(R.drawable.warning_ico), Tienda_Ventas_Principal.this);
                                        et_CantidadRef.setText("");
                                        et_CantidadRef.requestFocus();
                                    }
                                }
                            }

                        } catch (Exception Error) {
                            // Text that does not parse as a number clears the field and shows an
                            // error, leaving Cantidad at its last value.
                            et_CantidadRef.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto), getString(R.string.OffLine_MensajeErrorObtieneDatos, "No fue posible obtener una cantidad valida\n\n" + Error.getMessage()), getDrawable(R.drawable.error_descarga));
                        }
                    } else {
                        et_CantidadRef.setText("");
                        tv_Total.setText("$0.0");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Edit dialog for a line already in the sale, built from the option 23 detail and prefilled
     * with CantidadActualizada. Accept sends option 2 with the line ID ArticuloVendidoID, Delete
     * sends option 3, and Clear empties the quantity.
     */
    private void GetArticuloActualizadoDetalle_B(Object[] ArticleList) {
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.tienda_ventas_articulo_detalle, null);

        boolean[] ModificaCantidad = new boolean[1];
        //Dialog
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this)
                .setIcon(R.drawable.correcto_descarga)
                .setView(v)
                .setCancelable(false);

        MensajeArticulo.create();

        AlmacenaCantidadArticulo = MensajeArticulo.show();

        Button Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad);
        Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
        Button Btn_Limpia = v.findViewById(R.id.PP_btn_CancelaCantidad);
        Button Btn_Elimina = v.findViewById(R.id.PA_btn_EliminaArticulo);


        //References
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
        TextView tv_Existencias = v.findViewById(R.id.tv_pad_Almacen);
        EditText et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);

        EditText et_CantidadRef = et_Cantidad;

        // Clear is visible from the start, since the quantity is prefilled.
        Btn_Limpia.setVisibility(View.VISIBLE);
        Button Btn_EliminaRef = Btn_Elimina;
        Btn_Limpia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_CantidadRef.setText("");
                tv_Total.setText("$0.0");
                Btn_Aceptar.setVisibility(View.GONE);
                Btn_Limpia.setVisibility(View.GONE);
                et_CantidadRef.requestFocus();
            }
        });

        // Delete shows only when ActualizaPartida is set, which happens when a line is tapped in
        // the sale list.
        Btn_EliminaRef.setVisibility((ActualizaPartida) ? View.VISIBLE : View.GONE);

        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });

        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only an edited quantity is sent. Pressing Accept without editing just closes
                    // the dialog.
                    if (ModificaCantidad[0]) {
                        new AlmacenaArticulos(VentaID, ArticuloVendidoID, (int) ArticleList[19], Double.parseDouble(ArticleList[16].toString()) * Cantidad, (double) ArticleList[17] * Cantidad, (double) ArticleList[18] * Cantidad, Cantidad, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AlmacenaCantidadArticulo.cancel();
                        AlmacenaCantidadArticulo.dismiss();
                        AlmacenaCantidadArticulo = null;
                    }
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        });

        Btn_EliminaRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removing a line needs only the sale and line IDs, so the amounts and
                    // promotion are passed as 0.
                    new AlmacenaArticulos(VentaID, ArticuloVendidoID, 0, 0, 0, 0, 0, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        });

        tv_SKU.setText(ArticleList[1].toString());
        tv_Description.setText(ArticleList[2].toString());

        if ((int) ArticleList[19] > 0) {
            tv_Promociones.setVisibility(View.VISIBLE);
            tv_Promociones.setText(ArticleList[10].toString());
        }

        tv_TPrecio.setText(ArticleList[3].toString());
        tv_Precio.setText(MoneyFormat.format((double) ArticleList[4]));
        tv_Iva.setText(ArticleList[5] + "%   -   " + MoneyFormat.format((double) ArticleList[17]));
        tv_Descuento.setText(ArticleList[6] + "%   -   " + MoneyFormat.format((double) ArticleList[4] * (double) ArticleList[6] / 100));
        tv_Unidad.setText(ArticleList[7].toString());
        tv_Empaque.setText(ArticleList[8].toString());
        tv_Multiplo.setText(String.valueOf(ArticleList[9]));

        tv_Existencias.setText(String.valueOf(ArticleList[11]));

        et_CantidadRef.setText(String.valueOf(CantidadActualizada));
        double finalMultiplo = (double) (ArticleList[9]);
        double finalTotal = (double) (ArticleList[18]);
        double Decimales = Double.parseDouble(String.valueOf(ArticleList[24]));
        Element.hideKeyboard(Tienda_Ventas_Principal.this);
        // The prefilled quantity is checked the same way as in the add dialog. A value that fails
        // the multiple check hides Accept and resets the field and the quantity to 0.
        Cantidad = CantidadActualizada;
        if (Cantidad <= 0) {
            et_CantidadRef.setText("");
            Cantidad = 0.0;
        } else {
            double Cantidadd = Cantidad % finalMultiplo;
            if (Cantidadd != 0.0) {
                Cantidadd = fijarNumero(Cantidad % finalMultiplo);
            }
            if (Cantidadd == 0.0) {
                tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
            } else {
                et_CantidadRef.setText(String.valueOf(finalMultiplo));
                Toast.makeText(this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                Btn_Aceptar.setVisibility(View.GONE);
                et_CantidadRef.setText("");
                tv_Total.setText("$0.0");
                Cantidad = 0.0;
            }
        }

        double finalDecimales = Decimales;
        TextView tv_TotalRef = tv_Total;
        Button Btn_LimpiaRef = Btn_Limpia;

        Button finalBtn_Aceptar = Btn_Aceptar;
        Button finalBtn_EliminaRef = Btn_EliminaRef;
        EditText finalEt_CantidadRef1 = et_CantidadRef;
        et_CantidadRef.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Typing hides Accept and Delete and shows Clear. A changed quantity must be
                // revalidated with Enter before it can be saved, and the line cannot be deleted in
                // the middle of an edit.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    finalBtn_Aceptar.setVisibility(View.GONE);
                    finalBtn_EliminaRef.setVisibility(View.GONE);
                    Btn_LimpiaRef.setVisibility(View.VISIBLE);
                    ModificaCantidad[0] = true;
                }
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Tienda_Ventas_Principal.this);
                    // Same validation as the add dialog: 1 to 8 characters, positive, and either
                    // fractional with Decimales above 0 or whole and fitting the multiple.
                    if ((finalEt_CantidadRef1.getText().length() >= 1) && (finalEt_CantidadRef1.getText().length() <= 8)) {
                        try {
                            Cantidad = Double.parseDouble(finalEt_CantidadRef1.getText().toString());
                            if (Cantidad <= 0) {
                                finalEt_CantidadRef1.setText("");
                                Cantidad = 0.0;
                            } else {
                                if (finalDecimales > 0.0) {
                                    tv_TotalRef.setText(MoneyFormat.format(finalTotal * Cantidad));
                                    finalBtn_Aceptar.setVisibility(View.VISIBLE);
                                } else {
                                    if (Cantidad % 1 == 0) {
                                        double Cantidadd = Cantidad % finalMultiplo;
                                        if (Cantidadd != 0.0) {
                                            Cantidadd = fijarNumero(Cantidad % finalMultiplo);
                                        }
                                        if (Cantidadd == 0.0) {
                                            tv_TotalRef.setText(MoneyFormat.format(finalTotal * Cantidad));
                                            finalBtn_Aceptar.setVisibility(View.VISIBLE);
                                        } else {
                                            finalEt_CantidadRef1.setText(String.valueOf(finalMultiplo));
                                            Toast.makeText(Tienda_Ventas_Principal.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                            finalBtn_Aceptar.setVisibility(View.GONE);
                                            finalEt_CantidadRef1.setText("");
                                            tv_TotalRef.setText("$0.0");
                                            Cantidad = 0.0;
                                        }
                                    } else {
                                        Element.MessageEspecific(getString(R.string.MessageError), "No aplica decimales", getDrawable(R.drawable.warning_ico), Tienda_Ventas_Principal.this);
                                        finalEt_CantidadRef1.setText("");
                                        finalEt_CantidadRef1.requestFocus();
                                    }
                                }
                            }

                        } catch (Exception Error) {
                            finalEt_CantidadRef1.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto), getString(R.string.OffLine_MensajeErrorObtieneDatos, "No fue posible obtener una cantidad valida\n\n" + Error.getMessage()), getDrawable(R.drawable.error_descarga));
                        }
                    } else {
                        finalEt_CantidadRef1.setText("");
                        tv_TotalRef.setText("$0.0");
                    }
                    return true;
                }
                return false;
            }
        });

        // For statuses P, A, E, G and T the dialog becomes read-only: no Accept, Delete or Clear,
        // and the quantity cannot be edited.
        switch (EstatusID){
            case "P":
            case "A":
            case "E":
            case "G":
            case "T":
                finalBtn_Aceptar.setVisibility(View.GONE);
                Btn_EliminaRef.setVisibility(View.GONE);
                Btn_LimpiaRef.setVisibility(View.GONE);
                et_CantidadRef.setEnabled(false);
                break;
        }
    }

    //DETALLE RESUMEN
    private void GetDetalleResumenB(Object[] DetalleInfo, boolean Confirma) {
        // Fills only when the summary query returned a row. Confirm is offered only with at least
        // one line and status V or F, and status P freezes the quote and credit boxes.
        if (Confirma) {
            TVR_Obs.setText(DetalleInfo[5].toString());
            TVR_Partidas.setText(DetalleInfo[6].toString());
            TVR_SubTotal.setText(MoneyFormat.format((double) DetalleInfo[4]));
            TVR_IVA.setText(MoneyFormat.format((double) DetalleInfo[7]));
            TVR_Total.setText(MoneyFormat.format((double) DetalleInfo[3]));

            if (Integer.parseInt(DetalleInfo[6].toString()) > 0) {
                switch (EstatusID) {
                    case "V":
                    case "F":
                        btnr_ConfirmaVenta.setVisibility(View.VISIBLE);
                        break;
                    case "P":
                        cb_Cotizacion.setEnabled(false);
                        cb_Credito.setEnabled(false);
                        break;
                }
            }
        }
    }

    private void GetArticulos_Venta_B(Object[][] ArticulosVenta) {
        rv_ArticulosVendidos.setAdapter(new RVA_PA(ArticulosVenta, R.layout.tienda_ventas_articulos, new RVA_PA.RVA_OnItemClickListener() {
            @Override
            public void onItemClick(Object[] ListArticle) {
                // Stores the article ID (column 5), the line ID (column 0) and the quantity
                // (column 4), and sets ActualizaPartida before opening the edit dialog through
                // option 23.
                ArticuloID = (int) ListArticle[5];
                ArticuloVendidoID = (int) ListArticle[0];
                ActualizaPartida = true;
                CantidadActualizada = (double) ListArticle[4];
                new BackgroundWork(23).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, new RVA_PA.RVA_OnItemClickLoncgListener() {
            @Override
            public void OnItemClickLoncgListener(Object[] ListArticle) {

            }
        }));
    }

    //CONFIRMA VENTA
    private void ConfirmaVenta_B(boolean ConfirmaVenta) {
        // Clears the stored status and sale ID, so the next launch starts a new sale through
        // option 1 instead of reloading this one.
        if (ConfirmaVenta) {
            Toast.makeText(this, "Venta Confirmada", Toast.LENGTH_LONG).show();
            Sh_Pref_Tienda.edit().putString(getString(R.string.EstatusIDT), "").apply();
            Sh_Pref_Tienda.edit().putInt(getString(R.string.VentaIDT), 0).apply();
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Closes the edit dialog and reloads the sale lines with option 21, so the list matches the
     * server. The reload follows every delete run.
     */
    private void EliominaPArtida_B() {
        AlmacenaCantidadArticulo.cancel();
        AlmacenaCantidadArticulo.dismiss();
        AlmacenaCantidadArticulo = null;
        new BackgroundWork(21).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same follow-up after a quantity change: close the dialog, then reload the lines so the new
     * quantity and total appear.
     */
    private void ModificaArticulo_B() {
        AlmacenaCantidadArticulo.cancel();
        AlmacenaCantidadArticulo.dismiss();
        AlmacenaCantidadArticulo = null;
        new BackgroundWork(21).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Binds each analytics list only when its array was filled. Recommendations also require
     * ClienteID above 1, the same condition under which they are fetched. Taps on these rows do
     * nothing.
     */
    private void getRecomendadosB(){
        try{
            if(ClienteID > 1 && Val_Articulos_Recomendados){
                rv_Articulos_Recomendados.setAdapter(new RVA_Tienda_Entregas_Partidas(Articulos_Recomendados, R.layout.tienda_entregas_partidas_detalle, new RVA_Tienda_Entregas_Partidas.RVA_Tienda_Entregas_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] ListaDetalle, int Posittion) {

                    }
                }));
            }

            if(Val_Articulos_MasVendidos){
                rv_Articulos_MasVendidos.setAdapter(new RVA_Tienda_Entregas_Partidas(Articulos_MasVendidos, R.layout.tienda_entregas_partidas_detalle, new RVA_Tienda_Entregas_Partidas.RVA_Tienda_Entregas_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] ListaDetalle, int Posittion) {

                    }
                }));
            }

        }catch (Exception Error){
            Toast.makeText(this, "Consulta Info Analytics " + Error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves, changes or removes one sale line: option 1 adds, 2 modifies, 3 deletes, and 4 updates
     * the existing line of an article. Its VentaID, ArticuloID and Cantidad fields shadow the
     * activity's, so the values are fixed when the task is created. Results go to
     * ArticuloGuardado, an activity field, and to Partidas and SubTotalGeneral for the follow-up
     * UI method.
     */
    private class AlmacenaArticulos extends AsyncTask<Void, Integer, Void> {

        private String ErrorMsg;
        private boolean Error;
        private int VentaID, ArticuloID, PromoID;
        private int Option, Partidas;
        private double SubTotal, IVA, Total, Cantidad, SubTotalGeneral;


        /**
         * The amounts arrive already multiplied by the quantity; a unit total of 58 with quantity
         * 2 gives a total of 116.
         */
        public AlmacenaArticulos(int ventaID, int articuloID, int promoID, double subTotal, double IVA, double total, double cantidad, int Option) {
            VentaID = ventaID;
            ArticuloID = articuloID;
            PromoID = promoID;
            this.SubTotal = subTotal;
            this.IVA = IVA;
            this.Total = total;
            this.Cantidad = cantidad;
            this.Option = Option;
        }

        /**
         * Same connectivity check as in BackgroundWork: each save method skips its query when no
         * network is connected.
         */
        private boolean StatusRed() {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) throw new AssertionError();
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        private void Bloquea_Pantalla_Articulos_A() {
            et_A_SKU.setEnabled(false);
            et_A_Descrip.setEnabled(false);
            et_A_CProveedor.setEnabled(false);
            btn_CancelaBusquedaArticulos.setEnabled(false);
        }

        private void Bloquea_Pantalla_Articulos_B() {
            et_A_SKU.setEnabled(true);
            et_A_Descrip.setEnabled(true);
            et_A_CProveedor.setEnabled(true);
            btn_CancelaBusquedaArticulos.setEnabled(true);
        }

        protected void onPreExecute() {

            try {
                // Disables the menu tabs and shows the overlay until onPostExecute. The option
                // switch here does nothing more.
                TL_Menus.setEnabled(false);
                CL_CargaDatos.setVisibility(View.VISIBLE);
                switch (Option) {
                    case 1:

                        break;
                    case 2:

                        break;
                    case 3:

                        break;
                    case 4:

                        break;
                }
            } catch (Exception Error) {
                this.Error = true;
                ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reset before each run, so only a Resp of 1 in this run marks success.
                ArticuloGuardado = false;
                switch (Option) {
                    case 1:
                        GuardaArticulo_A();
                        break;
                    case 2:
                        ModificaArticulo_A();
                        break;
                    case 3:
                        EliominaPArtida_A();
                        break;
                    case 4:
                        ActualizaPArtida();
                        break;
                }
            } catch (Exception Error) {
                this.Error = true;
                ErrorMsg = "Consulta Info Clientes " + Error.getMessage();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            TL_Menus.setEnabled(true);
            CL_CargaDatos.setVisibility(View.GONE);

            // Options 1 and 4 refresh the counters through GuardaArticulo_B. Options 2 and 3 close
            // the dialog and reload the lines.
            switch (Option) {
                case 1:
                    GuardaArticulo_B(Partidas, SubTotalGeneral);
                    break;
                case 2:
                    ModificaArticulo_B();
                    break;
                case 3:
                    EliominaPArtida_B();
                    break;
                case 4:
                    GuardaArticulo_B(Partidas, SubTotalGeneral);
                    break;
            }

            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }

        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        //BACKGROUND
        private void GuardaArticulo_A() {
            // Numbers are formatted into the statement text. Only Resp 1 counts as saved and
            // brings back the new line count and subtotal. Any other result leaves
            // ArticuloGuardado false, and GuardaArticulo_B then does nothing.
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_ArticuloAlmacena, EmpresaID, VentaID, ArticuloID, PromoID, SubTotal, IVA, Total, Cantidad, UserIDN, EMAI));
                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                ArticuloGuardado = true;
                                SubTotalGeneral = RS.getDouble("SubTotal");
                                Partidas = RS.getInt("Partidas");
                            }
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage() + " " + Error.getCause();
                }
            }

        }

        /**
         * Changes an existing line by its line ID with the new quantity and amounts. Resp 1 only
         * sets the success flag, and no totals are read back.
         */
        private void ModificaArticulo_A() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_ModificaArticulo, VentaID, ArticuloID, PromoID, SubTotal, IVA, Total, Cantidad));
                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                ArticuloGuardado = true;
                            }
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage() + " " + Error.getCause();
                }
            }
        }

        /**
         * Deletes the line whose line ID was passed as ArticuloID. Resp 1 sets the success flag.
         */
        private void EliominaPArtida_A() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_EliminaPArtida, VentaID, ArticuloID));
                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                ArticuloGuardado = true;
                            }
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage() + " " + Error.getCause();
                }
            }
        }

        /**
         * Updates the existing line of an article that was searched again. Like an add, Resp 1
         * brings back the sale's new line count and subtotal.
         */
        private void ActualizaPArtida() {
            if (StatusRed()) {
                try {
                    SQL_Tienda Tienda = new SQL_Tienda(EmpresaID, getApplicationContext(), getString(R.string.Control_Ventas_ActualizaPartida, VentaID, ArticuloID, PromoID, SubTotal, IVA, Total, Cantidad));
                    Object[] Res = Tienda.RegresaConsulta();

                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            if (RS.getInt("Resp") == 1) {
                                ArticuloGuardado = true;
                                SubTotalGeneral = RS.getDouble("SubTotal");
                                Partidas = RS.getInt("Partidas");
                            }
                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = "Consulta Info Clientes " + Error.getMessage() + " " + Error.getCause();
                }
            }
        }

    }
}
