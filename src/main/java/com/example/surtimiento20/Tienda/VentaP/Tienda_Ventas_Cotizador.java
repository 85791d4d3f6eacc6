/*
 * Runs a store quotation screen. The user first picks a customer, either by number or by an
 * autocompleted name. They then search articles by description, SKU, provider or scanned barcode,
 * and open a detail dialog where a typed quantity is checked against the article's multiple and
 * priced. Every database query runs in the inner AsyncTask AlmacenaArticulos, whose integer option
 * picks a background query (the _A methods and the client lookups) and the matching main-thread
 * update (the _B methods and ClienteConfirmado). The two halves hand results over through activity
 * fields such as ArticulosList, Clientes, ClienteID, PrecioID and DetalleArticulo.
 */
package com.example.surtimiento20.Tienda.VentaP;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.OffLine.ui.OL_Articulos.RVA_PA;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.Objects;

public class Tienda_Ventas_Cotizador extends AppCompatActivity {
    private final Elements Element = new Elements();
    private Context context;
    /**
     * Quantity typed in the article detail dialog; reset to 0.0 each time the dialog opens and
     * whenever the typed amount is rejected.
     */
    private Double Cantidad;
    private RecyclerView rv_Articulos;
    /**
     * ClienteID and ArticuloID are set on the main thread before the task that reads them starts,
     * and the query strings for client lookups and article detail are formatted from them.
     */
    private int UserID, EmpresaID,Partidas,ClienteID,ArticuloID;
    private TextView et_CantidadResultados;
    private String[] Clientes;
    /**
     * The currently open article detail dialog, kept in a field so the dialog's own cancel button
     * can close it and drop the reference.
     */
    private AlertDialog AlmacenaCantidadArticulo;
    /**
     * Search results, one row per article with seven columns: id, clave, description, unit, stock,
     * package and currency-formatted price; column 0 is read back as the ArticuloID when a row is
     * tapped.
     */
    private Object[][] ArticulosList;
    private ProgressBar CL_CargaDatos;
    public ImageButton Btn_Camara;
    private EditText et_SKU,et_Proveedor,et_Descrip,et_ClienteID;
    private Button btn_CacncelaCliente,btn_CancelaDescrip,btn_cancelaBusqueda;
    private AutoCompleteTextView act_Cliente;
    private ConstraintLayout cl_Busqueda;
    /**
     * Reset to false by the background part of options 200 and 300, and set to true only when the
     * client query returns at least one row; ClienteConfirmado reads it afterwards on the main
     * thread.
     */
    private Boolean Cliente_Confirma;
    private String NombreCliente,TipoPrecio;
    private AppBarLayout ab_Busqueda;
    private SharedPreferences Data_User;
    /**
     * Currency formatter for the device's default locale, shared by the list prices and every
     * amount shown in the detail dialog.
     */
    NumberFormat MoneyFormat = NumberFormat.getCurrencyInstance();
    /**
     * Price list of the confirmed customer, filled only by the client lookups and passed into
     * every article search and detail query; it stays 0 until a lookup succeeds.
     */
    private int PrecioID;

    /**
     * Receives the result of the ZXing scan started by Btn_Camara and sends the scanned text to
     * the barcode search (option 4).
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the request code is not one of the scanner's, and
        // getContents is null when the scan was cancelled; in both cases nothing is searched.
        if (result != null) {
            if (result.getContents() != null) {
                new AlmacenaArticulos(result.getContents(),4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienda_ventas_cotizador);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        context = this;
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Order matters: UI must bind the views and the SharedPreferences before GetInfoUser reads
        // EmpresaID and UserID and before GetActions attaches listeners to those views.
        UI(); GetInfoUser(); GetActions();
        // Option 100 loads every client name in the background so the name field can autocomplete
        // as soon as it finishes.
        new AlmacenaArticulos("",100).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void UI(){
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        et_SKU = findViewById(R.id.et_offline_SKU); et_Proveedor = findViewById(R.id.et_offline_Proveedor);
        et_Descrip= findViewById(R.id.et_offline_Descrip); btn_CancelaDescrip = findViewById(R.id.PA_btn_CancelaDesc);
        rv_Articulos = findViewById(R.id.PA_rv_Articulos);
        // The RecyclerView needs a layout manager before GetArticulos_B can attach an adapter to
        // it.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this); rv_Articulos.setLayoutManager(mLayoutManager);
        CL_CargaDatos = findViewById(R.id.CL_CargaDatos);
        Btn_Camara = findViewById(R.id.pv_btn_escaner);
        //------------------------clientes----------------------------
        act_Cliente = findViewById(R.id.PV_ACP_Cliente2); btn_CacncelaCliente = findViewById(R.id.PV_BTN_CancelaCliente2);
        et_ClienteID = findViewById(R.id.PV_ACP_ClienteID2); et_CantidadResultados = findViewById(R.id.PV_TV_A_Results);
        cl_Busqueda = findViewById(R.id.CL_Busqueda); btn_CancelaDescrip = findViewById(R.id.pv_btn_borraDescrip);
        btn_cancelaBusqueda = findViewById(R.id.PV_BTN_CancelaBusqueda);
        ab_Busqueda = findViewById(R.id.appbar);
    }

    /**
     * Wires every input on the screen to an AlmacenaArticulos option: the scanner leads to 4, SKU
     * to 2, provider to 3, description to 1, client number to 200, and each task reports back
     * through its onPostExecute.
     */
    private void GetActions(){
        Btn_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(Tienda_Ventas_Cotizador.this);
                integrator.setOrientationLocked(true);
                integrator.setBeepEnabled(true);
                integrator.initiateScan();
            }
        });

        // On Enter, searches by SKU when at least three characters were typed, then always clears
        // the field; returning true consumes the Enter key.
        et_SKU.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(Tienda_Ventas_Cotizador.this);
                    if (et_SKU.getText().length() >= 3) {
                        new AlmacenaArticulos(et_SKU.getText().toString(), 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    et_SKU.setText("");
                    return true;
                }
                return false;
            }
        });

        // Same rule as the SKU field but for the provider search (option 3): three characters
        // minimum, field cleared afterwards.
        et_Proveedor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(Tienda_Ventas_Cotizador.this);
                    if (et_Proveedor.getText().length() >= 3) {
                        new AlmacenaArticulos(et_Proveedor.getText().toString(), 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    et_Proveedor.setText("");
                    return true;
                }
                return false;
            }
        });


        // Unlike SKU and provider, the description text is kept after searching and a clear button
        // is shown so the user can wipe it.
        et_Descrip.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(Tienda_Ventas_Cotizador.this);
                    if (et_Descrip.getText().length() >= 3) {
                        btn_CancelaDescrip.setVisibility(View.VISIBLE);
                        new AlmacenaArticulos(et_Descrip.getText().toString(), 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    return true;
                }
                return false;
            }
        });

        btn_CancelaDescrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Descrip.setText("");
                btn_CancelaDescrip.setVisibility(View.GONE);
            }
        });

        // Clears the chosen customer: re-enables both client inputs, zeroes ClienteID, hides the
        // search area and empties the result list, so a new lookup is needed before searching
        // again.
        btn_CacncelaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_CacncelaCliente.setVisibility(View.GONE);
                act_Cliente.setEnabled(true);
                act_Cliente.setText("");
                et_ClienteID.setEnabled(true);
                NombreCliente = "";
                et_ClienteID.setText("");
                ClienteID = 0;
                cl_Busqueda.setVisibility(View.GONE);
                rv_Articulos.setAdapter(null);
            }
        });

        // Re-expands the collapsed app bar that GetArticulos_B collapsed and drops the current
        // result list.
        btn_cancelaBusqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ab_Busqueda.setExpanded(true);
                rv_Articulos.setAdapter(null);
                btn_cancelaBusqueda.setVisibility(View.GONE);
            }
        });

        // On Enter with a non-empty field, parses the text as the customer number and looks it up
        // (option 200); a non-numeric entry makes parseInt throw, which is swallowed, so nothing
        // happens and ClienteID keeps its previous value.
        et_ClienteID.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    try{
                        if(et_ClienteID.getText().length() >0){
                            ClienteID = Integer.parseInt(et_ClienteID.getText().toString());
                            new Tienda_Ventas_Cotizador.AlmacenaArticulos("",200).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }catch (Exception ignored){
                    }
                }
                // Returns false even on Enter so the key event keeps its default handling.
                return false;
            }
        });
        }

    /**
     * Reads the company and user ids saved under the Data_User preferences; each falls back to 0
     * when it was never stored.
     */
    private void GetInfoUser(){
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UserID =  Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
    }

    /**
     * Shows ArticulosList after a search (options 1 to 4). Tapping a row stores its column 0 as
     * ArticuloID and starts option 10, which loads the full detail and then opens
     * GetArticuloActualizadoDetalle_B.
     */
    private void GetArticulos_B(){
        rv_Articulos.setAdapter(new RVA_PA(ArticulosList, R.layout.tienda_ventas_articulos,new RVA_PA.RVA_OnItemClickListener() {//Se manda llamar al adaptador RVA_PA para que coloque en pantalla la informacion pedida
            @Override
            public void onItemClick(final Object[] ListArticle) {//OnItemClick regresa de el adaptador RVA_PA (Regresa el elemento seleccionado)
                ArticuloID = (int) ListArticle[0];
                new AlmacenaArticulos("",10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        },new RVA_PA.RVA_OnItemClickLoncgListener() {
            @Override
            public void OnItemClickLoncgListener(Object[] ListArticle) {

            }
        }));
        // Collapses the app bar to give the list room and shows the button that undoes this.
        ab_Busqueda.setExpanded(false);
        btn_cancelaBusqueda.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a client lookup (options 200 and 300). On success it locks both client inputs
     * showing the found name and number, shows the clear-customer button and the search area, and
     * focuses the SKU field; otherwise it clears the number and shows a not-found message.
     */
    private void ClienteConfirmado(){
        if(Cliente_Confirma){
            act_Cliente.setText(NombreCliente);
            act_Cliente.setEnabled(false);
            et_ClienteID.setText(String.valueOf(ClienteID));
            et_ClienteID.setEnabled(false);
            btn_CacncelaCliente.setVisibility(View.VISIBLE);
            et_SKU.requestFocus();
            cl_Busqueda.setVisibility(View.VISIBLE);
        }else{
            et_ClienteID.requestFocus();
            et_ClienteID.setText("");
            act_Cliente.setEnabled(true);

            Element.MessageEspecific(getString(R.string.MessageError), "Cliente no encontrado",getDrawable(R.drawable.d_error),Tienda_Ventas_Cotizador.this);
        }
    }

    /**
     * Acts as a zero test for a remainder: it truncates the value to two decimals toward zero and
     * returns 0.0 when the result is 0.00 or exactly "0.09", and 1.0 for anything else. For
     * example 3 % 0.3 in double arithmetic leaves about 1.1e-16, which truncates to 0.00 and
     * counts as zero, while 12 % 5 = 2 becomes 2.00 and returns 1.0.
     */
    public static double fijarNumero(double numero){
        double resultado = 1.0;

        BigDecimal formatNumber = new BigDecimal(numero);
        formatNumber = formatNumber.setScale(2, RoundingMode.DOWN);
        //mantiene el numero a un decimal especifico donde solo le manda a devuelve los decimales indicados sin afectar el decimal

        if (formatNumber.signum() == 0 || formatNumber.toString().equals("0.09")) { resultado = 0.0; }
        //si el redondeo es de 0.09 puede ser menos de eso pero el retorno va a dar 0 en esta ocacion

        return resultado;
    }

    /**
     * Opens a non-cancelable dialog showing one article's detail from the 25-slot array built by
     * GetArticuloDetalle_A, and validates a typed quantity against that article's multiple and
     * decimal flag, showing quantity times the article's Total.
     */
    private void GetArticuloActualizadoDetalle_B(Object[] ArticleList){
        final View v = getLayoutInflater().inflate(R.layout.tienda_ventas_articulo_detalle, null);
        final TextView tv_SKU,tv_Description,tv_TPrecio,tv_Precio,tv_Iva,tv_Descuento,tv_Unidad,tv_Empaque,tv_Multiplo,tv_Total,tv_Promociones,tv_Existencias;
        // A one-element array lets the anonymous key listener change this flag, because a local
        // captured by an inner class must be effectively final.
        final boolean[] ModificaCantidad = {false};
        final Button Btn_Aceptar,Btn_Cancela,Btn_Limpia,Btn_Elimina;
        final EditText et_Cantidad;
        final double Decimales,finalMultiplo;
        final double finalTotal;
        final AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(Tienda_Ventas_Cotizador.this).setIcon(R.drawable.correcto_descarga).setView(v).setCancelable(false);
        //Creando AlertDialog para mostrar Informacion del Articulo
        MensajeArticulo.create();
        // show() is used here because it returns the AlertDialog, and the dialog is kept so
        // Btn_Cancela can close it later.
        AlmacenaCantidadArticulo = MensajeArticulo.show();
        Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad); Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad); 
        Btn_Limpia= v.findViewById(R.id.PP_btn_CancelaCantidad); Btn_Elimina = v.findViewById(R.id.PA_btn_EliminaArticulo);
        tv_SKU = v.findViewById(R.id.tv_pad_SKU); tv_Description = v.findViewById(R.id.tv_pad_Descripcion); tv_TPrecio = v.findViewById(R.id.tv_pad_TPrecio);
        tv_Precio = v.findViewById(R.id.tv_FD_iva); tv_Iva = v.findViewById(R.id.tv_FD_Total); tv_Descuento = v.findViewById(R.id.tv_pad_TotalPedido);
        tv_Unidad = v.findViewById(R.id.tv_pad_Unidad); tv_Empaque = v.findViewById(R.id.tv_pad_Empaque); tv_Multiplo = v.findViewById(R.id.tv_pad_Multiplo);
        tv_Total = v.findViewById(R.id.tv_FD_Resto); tv_Promociones = v.findViewById(R.id.tv_PAD_Promociones); tv_Existencias = v.findViewById(R.id.tv_pad_Almacen);
        et_Cantidad = v.findViewById(R.id.et_FD_Cantidad);
        //----------Ocultando Botones Visibilidad--------
        Btn_Aceptar.setVisibility(View.GONE);
        //----------------------------
        Btn_Limpia.setVisibility(View.VISIBLE); Btn_Limpia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                et_Cantidad.setText("");
                tv_Total.setText("$0.0"); Btn_Limpia.setVisibility(View.GONE);
                et_Cantidad.requestFocus();
            }
        });
        //----Ocultando Boton Eliminar------
        Btn_Elimina.setVisibility(View.GONE);
        // Cancels and dismisses the dialog and clears the field, so the next detail request
        // creates a fresh dialog.
        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
                AlmacenaCantidadArticulo = null;
            }
        });


        //Actualizar Articulo con Nuevos Precios----
        tv_SKU.setText(ArticleList[1].toString());
        tv_Description.setText(ArticleList[2].toString());
        // Slot 19 is the PromoID; the promotion text in slot 10 is shown only when that id is
        // positive.
        if((int)ArticleList[19] >0){
            tv_Promociones.setVisibility(View.VISIBLE);
            tv_Promociones.setText(ArticleList[10].toString());
        }
        tv_TPrecio.setText(ArticleList[3].toString());
        tv_Precio.setText(MoneyFormat.format((double)ArticleList[4]));
        tv_Iva.setText(String.valueOf(ArticleList[5])+"%   -   "+MoneyFormat.format((double)ArticleList[17]));
        // The discount amount is Precio times factorDescuento over 100, so a price of 200 with a
        // factor of 10 shows "10%   -   $20.00" (the exact symbol follows the device locale).
        tv_Descuento.setText(ArticleList[6]+"%   -   "+MoneyFormat.format((double)ArticleList[4]*(double)ArticleList[6]/100));
        tv_Unidad.setText(ArticleList[7].toString());
        tv_Empaque.setText(ArticleList[8].toString());
        tv_Multiplo.setText(String.valueOf(ArticleList[9]));
        tv_Existencias.setText(String.valueOf(ArticleList[11]));
        //Actualizar Articulo con Nuevos Precios----

        Decimales = Double.parseDouble(String.valueOf(ArticleList[24]));
        finalMultiplo = (double) ArticleList[9];
        // Unit Total from the query; every displayed line total is this value times Cantidad.
        finalTotal = (double) ArticleList[18];
        Element.hideKeyboard(Tienda_Ventas_Cotizador.this);
        Cantidad = 0.0;

        // Cantidad was just set to 0.0, so the field starts empty and the user must type a
        // quantity.
        if (Cantidad <= 0) {
            et_Cantidad.setText("");
            Cantidad = 0.0;
        } else {
            // Here the remainder test is the same as the one in the key listener below: an exact
            // multiple shows the total, and anything else is rejected with a toast.
            double Cantidadd = Cantidad % finalMultiplo;
            if (Cantidadd != 0) {
                Cantidadd = fijarNumero(Cantidad % finalMultiplo);
            }
            if (Cantidadd == 0) {
                tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
            } else {
                et_Cantidad.setText(String.valueOf(finalMultiplo));
                Toast.makeText(Tienda_Ventas_Cotizador.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                et_Cantidad.setText(""); tv_Total.setText("$0.0");
                Cantidad = 0.0;
            }
        }



        Btn_Elimina.setVisibility(View.GONE);Btn_Limpia.setVisibility(View.GONE);
        //-----Habilitando EditText--------
        et_Cantidad.setEnabled(true);
        et_Cantidad.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press counts as an edit: it shows the clear button and marks the
                // quantity as modified.
                if (event.getAction() == KeyEvent.ACTION_DOWN){ Btn_Elimina.setVisibility(View.GONE); Btn_Limpia.setVisibility(View.VISIBLE); ModificaCantidad[0] = true; }
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    Element.hideKeyboard(Tienda_Ventas_Cotizador.this);
                    // Only entries of 1 to 8 characters are parsed; a longer or empty entry clears
                    // the field and resets the total to $0.0.
                    if (et_Cantidad.getText().length() >=1 && et_Cantidad.getText().length() <=8) {
                        try {
                            Cantidad = Double.parseDouble(et_Cantidad.getText().toString());
                            // The checks run in order: non-positive values are cleared; articles
                            // that allow decimals accept any positive amount; whole numbers must
                            // be a multiple of Multiplo; fractions on articles without decimals
                            // are refused with a message.
                            if (Cantidad <= 0) {
                                et_Cantidad.setText("");
                                Cantidad = 0.0;
                            }else if(Decimales >0){
                                // For example, a Total of 25.5 with a quantity of 4 shows 102.00
                                // in the local currency, and the accept button appears.
                                tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
                                Btn_Aceptar.setVisibility(View.VISIBLE);
                            }else if(Cantidad % 1 == 0){
                                // With Multiplo 5, a quantity of 10 leaves remainder 0 and is
                                // accepted, while 12 leaves 2, fijarNumero returns 1.0 and the
                                // entry is rejected and cleared.
                                double Cantidadd = Cantidad % finalMultiplo;
                                if(Cantidadd != 0)
                                    Cantidadd = fijarNumero(Cantidad % finalMultiplo);
                                if ( Cantidadd == 0) {
                                    tv_Total.setText(MoneyFormat.format(finalTotal * Cantidad));
                                    Btn_Aceptar.setVisibility(View.VISIBLE);
                                } else {
                                    et_Cantidad.setText(String.valueOf(finalMultiplo));
                                    Toast.makeText(Tienda_Ventas_Cotizador.this, "Cantidad Erronea", Toast.LENGTH_LONG).show();
                                    Btn_Aceptar.setVisibility(View.GONE);
                                    et_Cantidad.setText(""); tv_Total.setText("$0.0");
                                    Cantidad = 0.0;
                                }
                            }else{
                                Element.MessageEspecific(getString(R.string.MessageError), "No aplica decimales",getDrawable(R.drawable.warning_ico),Tienda_Ventas_Cotizador.this);
                                et_Cantidad.setText(""); et_Cantidad.requestFocus();
                            }
                        } catch (Exception ex) {
                            et_Cantidad.setText("");
                            Element.Message(getString(R.string.Offline_TituloErrorCorto),getString(R.string.OffLine_MensajeErrorObtieneDatos,"No fue posible obtener una cantidad valida\n\n" + ex.getMessage()),getDrawable(R.drawable.error_descarga));
                        }

                    } else
                    {
                        et_Cantidad.setText(""); tv_Total.setText("$0.0");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Runs after option 100 has filled Clientes. The name field starts suggesting names after
     * three typed characters, and choosing one locks the field and looks that name up (option
     * 300).
     */
    private void getClientes_B(){
        act_Cliente.setThreshold(3);
        act_Cliente.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, Clientes));
        act_Cliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_Cliente.setEnabled(false);
                NombreCliente = act_Cliente.getText().toString();
                new AlmacenaArticulos("",300).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * One background operation per instance, chosen by the option code. onPreExecute shows the
     * progress view, doInBackground runs the query for that code, and onPostExecute hides the
     * progress view and then shows an error or runs the matching UI update. It is started with
     * THREAD_POOL_EXECUTOR, so several instances can run at once, each writing its results into
     * activity fields that its own onPostExecute reads.
     */
    private class AlmacenaArticulos extends AsyncTask<Void, Integer, Void> {
        private String ErrorMsg,ArticuloBusqueda;
        /**
         * Error and ErrorMsg belong to this instance; any background failure sets them, and
         * onPostExecute then shows ErrorMsg instead of updating the screen.
         */
        private boolean Error; private Object[] DetalleArticulo;
        private double Cantidad,SubTotal,IVA,Total,SubTotalGeneral;
        private int Option;

        public  AlmacenaArticulos(String Articulo, int option) {
            ArticuloBusqueda = Articulo;
            Option = option;
        }

        /**
         * Reports whether an active network exists and is connected; each query method checks it
         * before contacting the database.
         */
        private boolean StatusRed(){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        private void Bloquea_Pantalla_Articulos_A() {
            et_SKU.setEnabled(false);
            et_Descrip.setEnabled(false);
            et_Proveedor.setEnabled(false);
        }

        private void Bloquea_Pantalla_Articulos_B() {
            et_SKU.setEnabled(true); et_Proveedor.setEnabled(true);
            et_Descrip.setEnabled(true);
        }


        @Override
        protected void onPreExecute() {
            try {
                CL_CargaDatos.setVisibility(View.VISIBLE);
                // No option has extra pre-execution work; only the progress view is shown.
                switch (Option){
                    default:
                        break;
                }
            } catch (final Exception ex) {
                Error = true; ErrorMsg = "Consulta Info Clientes "+ex.getMessage();
            }
        }


        @Override
        protected Void doInBackground(final Void... params) {
            try {
                switch (Option){
                    // Options 1 to 4 share one search routine, which picks the query by the same
                    // code; 200 and 300 clear Cliente_Confirma first so a lookup that finds no row
                    // reads as not found.
                    case 1: case 2: case 3: case 4:
                        GetArticulos_A(Option); break;
                    case 10: GetArticuloDetalle_A(); break;
                    case 100: getClientes_A(); break;
                    case 200: Cliente_Confirma =false; getClienteID(); break;
                    case 300: Cliente_Confirma =false; getClienteNombre(); break;
                }
            } catch (Exception ex) {
                Error = true;
                ErrorMsg = "Consulta Info Clientes "+ex.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            CL_CargaDatos.setVisibility(View.GONE);
            // The UI update for the option runs only when no error was recorded, so a failed
            // search leaves the previous list on screen.
            if (Error) {
                Element.MessageEspecific(getString(R.string.MessageError), ErrorMsg,getDrawable(R.drawable.d_error),Tienda_Ventas_Cotizador.this.context);
            }else{
                switch (Option){
                    case 1: case 2: case 3: case 4:
                        GetArticulos_B();
                        break;
                    case 10: GetArticuloActualizadoDetalle_B(DetalleArticulo); break;
                    case 100: getClientes_B(); break;
                    case 200: case 300: ClienteConfirmado(); break;
                }
            }
        }

        @Override
        protected void onProgressUpdate(final Integer... values) {
            super.onProgressUpdate(values);
        }



        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Builds ArticulosList from the search selected by Option, using the text typed or
         * scanned. The query object's List call returns an array whose slot 0 is a success flag
         * and whose slot 1 is either a ResultSet or the failure detail.
         */
        private void GetArticulos_A(int Option){
            boolean hasConnection = StatusRed();
            try{
                if(hasConnection){
                    Object[] Res = null;
                    switch (Option){
                    // Options 1 to 3 share one query template and differ only in the search code
                    // passed into it (201, 202, 203); the barcode search uses its own template
                    // with code 207.
                    case 1: //Descripcion
                        Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_BusquedaDescripcion,EmpresaID,PrecioID,201,UserID)).List(ArticuloBusqueda);
                        break;
                    case 2: //Clave
                        Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_BusquedaDescripcion,EmpresaID,PrecioID,202,UserID)).List(ArticuloBusqueda);
                        break;
                    case 3: //Proveedor
                        Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_BusquedaDescripcion,EmpresaID,PrecioID,203,UserID)).List(ArticuloBusqueda);
                        break;
                    case 4: //Código Barras
                        Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_BusquedaCodigoBarras,EmpresaID,PrecioID,207,UserID)).List(ArticuloBusqueda);
                        break;
                    }
                    assert Res != null;
                    if((boolean) Res[0]){
                        // The first row must be read before the loop because its Counts column
                        // gives the total number of rows used to size the array; each row is then
                        // stored at getRow() minus 1.
                        ResultSet RS = (ResultSet)Res[1]; RS.next();
                        ArticulosList = new Object[RS.getInt("Counts")][7];
                        do {
                            ArticulosList[RS.getRow() - 1][0] = RS.getInt("ArticuloID");
                            ArticulosList[RS.getRow() - 1][1] = RS.getString("ClaveArticulo");
                            ArticulosList[RS.getRow() - 1][2] = RS.getString("Descripcion");
                            ArticulosList[RS.getRow() - 1][3] = RS.getString("Unidad");
                            ArticulosList[RS.getRow() - 1][4] = RS.getFloat("Exist");
                            ArticulosList[RS.getRow() - 1][5] = RS.getString("Empaque");
                            // The price is stored already formatted as currency text for the list
                            // adapter.
                            ArticulosList[RS.getRow() - 1][6] =MoneyFormat.format(RS.getFloat("Precio"));
                        }while(RS.next());
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.Tienda_Message_BusquedaArticulos_Error,Res[1].toString());
                    }
                }else{
                    Error = true;
                    ErrorMsg = getString(R.string.Tienda_Message_BusquedaArticulos_Error,"Sin conexión");
                }
            }catch (Exception ex){
                Error = true;
                ErrorMsg = getString(R.string.Tienda_Message_BusquedaArticulos_Error,ex.getMessage());
            }
        }

        /**
         * Loads the full detail of the tapped article for the confirmed customer's price list into
         * a 25-slot array that GetArticuloActualizadoDetalle_B reads by index.
         */
        private void GetArticuloDetalle_A(){
            if(StatusRed()){
                try {
                    Object[]Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_ArticulosDetalle,EmpresaID,PrecioID,ArticuloID,ClienteID,0)).List();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet)Res[1];DetalleArticulo = new Object[25];
                        // Every row overwrites the same slots, so if several rows come back the
                        // last one is the one displayed.
                        while (RS.next()) {
                            //------AQUI SE GUARDA EL LISTADO QUE SE LLENO DE LA CONSULTA-------
                            DetalleArticulo[0] = RS.getInt("ArticuloID"); //ArticuloID
                            DetalleArticulo[1] = RS.getString("SKU"); //SKU
                            DetalleArticulo[2] = RS.getString("Descripcion"); //Descripcion
                            DetalleArticulo[3] =RS.getString("TipoPrecio");  //TipoPrecio
                            DetalleArticulo[4] = RS.getDouble("Precio"); //Precio sin iva
                            DetalleArticulo[5] = RS.getDouble("Impuesto1"); //IVA
                            DetalleArticulo[6] =RS.getDouble("factorDescuento"); //Descuento DESCUENTO
                            DetalleArticulo[7] = RS.getString("Unidad");  //Unidad
                            DetalleArticulo[8] = RS.getDouble("Empaque");  //Empaque
                            DetalleArticulo[9] = RS.getDouble("Multiplo"); //Multiplo
                            DetalleArticulo[10] = RS.getString("Promocion"); //Promociones
                            DetalleArticulo[11] = RS.getDouble("Exist");   //Exist
                            DetalleArticulo[12] = RS.getDouble("compraMinimaObsequio"); //compraminimaobsequio
                            DetalleArticulo[13] = RS.getDate("fechaInicio"); //fechaInicio
                            DetalleArticulo[14] = RS.getDate("fechaFinal");  //fechaFinal
                            DetalleArticulo[15] = RS.getDouble("Descuento"); //Descuento DESCUENTO
                            DetalleArticulo[16] = RS.getDouble("SubTotal"); //subtotal
                            DetalleArticulo[17] = RS.getDouble("IVA"); //iva
                            DetalleArticulo[18] = RS.getDouble("Total"); //total
                            DetalleArticulo[19] = RS.getInt("PromoID"); //promoid
                            DetalleArticulo[20] = RS.getInt("ArticuloVentas"); //articuloventas
                            DetalleArticulo[21] = RS.getDouble("CantidadArticuloVentas"); //CantidadArticuloVentas
                            DetalleArticulo[22] = RS.getDouble("ExistM"); //ExistM
                            // Slots 15 and 23 both read the same Descuento column.
                            DetalleArticulo[23] = RS.getDouble("Descuento");  //DescuentoPercent
                            DetalleArticulo[24] = RS.getInt("Decimales");
                        }
                    }else{
                        Error = true; ErrorMsg = "Consulta Info Clientes "+Res[1].toString();
                    }
                }catch (final Exception ex) {
                    Error = true; ErrorMsg = "Consulta Info Clientes "+ex.getMessage();
                }
            }else{
                Error = true; ErrorMsg = "Consulta Info Clientes: sin conexión";
            }
        }

        /**
         * Fills Clientes with every client name for the autocomplete, sized by the Counts column
         * of the first row, the same way GetArticulos_A sizes the article list.
         */
        private void getClientes_A(){
            if(StatusRed()){
                try{
                    Object[]Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_Clientes, EmpresaID)).List();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet) Res[1];RS.next();
                        Clientes = new String[RS.getInt("Counts")];
                        do {
                            Clientes[RS.getRow() - 1] = RS.getString("ClienteNombre");
                        }while (RS.next());
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.Tienda_Message_ClientesError,Res[1].toString());
                    }
                }catch (Exception ex){
                    Error = true;
                    ErrorMsg = getString(R.string.Tienda_Message_ClientesError,ex.getMessage());
                }
            }else{
                Error = true;
                ErrorMsg = getString(R.string.Tienda_Message_ClientesError,"Sin conexión");
            }
        }

        /**
         * Looks a customer up by number. When a row is found it sets Cliente_Confirma and copies
         * the price list, name and id into the activity fields. A failed query or a missing
         * connection records no error, so ClienteConfirmado then shows the not-found message.
         */
        private void getClienteID(){
            if(StatusRed()){
                try {
                    Object[]Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_ClientesID,EmpresaID,ClienteID)).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet)Res[1];
                        while (RS.next()) {
                            Cliente_Confirma = true;
                            TipoPrecio = RS.getString("PrecioNombre");
                            NombreCliente =RS.getString("ClienteNombre");
                            ClienteID = RS.getInt("ClienteID");
                            PrecioID = RS.getInt("PrecioID");
                        }
                    }
                }catch (final Exception ex) {
                    Error = true; ErrorMsg = "Consulta Info Clientes "+ex.getMessage();
                }
            }
        }

        /**
         * Same lookup as getClienteID but by the name chosen from the autocomplete; the found row
         * replaces NombreCliente with the stored spelling.
         */
        private void getClienteNombre(){
            if(StatusRed()){
                try {
                    // Single quotes in the name are doubled so the name can sit inside a quoted
                    // string literal in the formatted query text.
                    Object[]Res = new SQL_Tienda(EmpresaID,getApplicationContext(),getString(R.string.Control_Ventas_ClientesNombre,EmpresaID, NombreCliente.replace("'", "''"))).RegresaConsulta();
                    if((boolean)Res[0]){
                        ResultSet RS = (ResultSet)Res[1];
                        while (RS.next()) {
                            Cliente_Confirma =true;
                            TipoPrecio = RS.getString("PrecioNombre");
                            NombreCliente =RS.getString("ClienteNombre");
                            ClienteID = RS.getInt("ClienteID");
                            PrecioID = RS.getInt("PrecioID");
                        }
                    }
                }catch (final Exception ex) {
                    Error = true; ErrorMsg = "Consulta Info Clientes "+ex.getMessage();
                }
            }
        }
    }
}
