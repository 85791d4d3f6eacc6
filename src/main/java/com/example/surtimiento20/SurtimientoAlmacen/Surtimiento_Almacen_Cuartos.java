/*
 * Runs the warehouse picking screen for one order's small-room ("Cuarto Chico") or tender
 * ("Licitaciones") items. GetInfoUser reads the order, company and room ids from shared
 * preferences, and those ids are formatted into every query sent through SQL_Surtimientos. The
 * ConsultaArticulos background task loads the item list into ListaArticulos and the RecyclerView.
 * A camera scan, a typed barcode, a typed SKU or a tapped row all go to GetArticulo, which opens a
 * quantity dialog. The entered quantity is checked against the remaining amount, stored, and the
 * list is reloaded. The ArticuloActivado flag limits the screen to one open item dialog at a time,
 * and the Print flag closes the screen after printing.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Surtimientos;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.ResultSet;
import java.util.Objects;

/**
 * Activity that keeps all of its state in fields shared by its listeners, dialogs and the inner
 * list-loading task.
 */
public class Surtimiento_Almacen_Cuartos extends AppCompatActivity {//Class
    //Widgets
    private RecyclerView RV_articulos;//Articulos
    /**
     * Set from the show() call in CreaDialogArticulo, so that the dialog's own buttons and Enter
     * handler can cancel the dialog that is currently open.
     */
    private AlertDialog AlmacenaCantidadArticulo;//Dialog de las cantidades Articulos
    private TextView TV_Orden, TV_Titulo, TV_CodigoP;//Orden
    //Elements
    private Elements Element = new Elements();
    private ConstraintLayout Busqueda, B_Principal;//Busqueda
    private LinearLayout LL_Opciones;//Opciones
    private ProgressBar PB_Cargando;//Progresbar
    private EditText ET_SKU;//SKU
    private EditText ET_CB;//CB
    private Button  Sur_Btn_Termina,//Btn Termina
                    Btn_Actualiza, //Actualizar
                    sur_Btn_Imprime;//Imrpime
    private InputMethodManager imm;//Teclado
    private Button btn_MuestraSurtidos,//muestra Surtidos
                    btn_ocultaSurtidos;//Oculta los surtidos
    private MediaPlayer Guarda, Error;//Sonido de Guarda
    private Vibrator vibrator;//Vibracion
    private PrintJob PJ;
    private WebView mWebView;//Vista de impresion
    /**
     * Set to true after a print job is handed to PrintManager, so that the next onResume closes
     * the activity.
     */
    private boolean Print;


    //Variables
    private SharedPreferences Data_User;
    /**
     * Filled only by GetInfoUser from shared preferences, where a missing key gives 0, and passed
     * as format arguments to the query strings.
     */
    private int MCID,
                UserID,
                EmpresaID,
                OrdenID,
                CuartoID,
                CuartoEstatus;
    /**
     * Rows of nine columns built by ListadoArticulos: 0 SKU, 1 ordered, 2 picked, 3 pending, 4
     * description, 5 location, 6 ArticulosID, 7 purchase date, 8 image bitmap. A new array
     * replaces it on each reload.
     */
    private Object[][] ListaArticulos;
    //Articulos
    private String CB;//Code
    private String SKU;//SKU

    //Validaciones
    private Boolean ArticuloActivado = false;

    //Variables Globales
    private int Surtido = 0;
    /**
     * Printed in the report header and read from preferences, where a missing key gives an empty
     * string.
     */
    private String UsuarioNombre;

    /**
     * Boxed and null until GetInfoUser runs, so any unboxing before that call throws a
     * NullPointerException.
     */
    private Boolean ModoLicitacion;




    /**
     * Receives the ZXing camera scan result launched by the camera button.
     */
    @Override//Validamos y salvamos el escaneo
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the scanner, and
        // getContents is null when the scan was cancelled, so only a real code is looked up, as
        // option 1 (barcode).
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            if (result.getContents() != null) {
                CB = result.getContents();
                GetArticulo(CB, 1);
            }
        }
    }

    /**
     * The empty body swallows the back key, so the screen is left only through Exit's confirmation
     * or through the close that follows a print.
     */
    @Override // el boton de regreso queda deshabilitado
    public void onBackPressed() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two sound players created in onCreate, because MediaPlayer holds native
        // resources until release.
        if (Guarda != null) Guarda.release();
        if (Error != null) Error.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the system print UI lands here; the flag is cleared first, so the close
        // with its fade animation happens once.
        if(Print){
            Print = false;
            finish();
            overridePendingTransition(R.anim.desvanecer_fade_in, R.anim.desvanecer_fade_out);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surtimiento_almacen_cuarto);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With a mask of -1, every window flag bit is overwritten, which leaves FLAG_FULLSCREEN as
        // the only flag set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);//Data User
        // Elements keeps a static context, so Element.Message dialogs appear on this activity from
        // now on.
        Elements.context = this;

        //inicializamos los widgets
        RV_articulos = findViewById(R.id.Surtimiento_LV_Articulos);//LV Articulos
        TV_Orden = findViewById(R.id.Sur_TV_Orden);//TV orden
        TV_Titulo = findViewById(R.id.Sur_TV_Titulo);//TV Titulo
        TV_CodigoP = findViewById(R.id.TV_CodigoPEdido);
        B_Principal = findViewById(R.id.Sur_LL_B_Principal);//b principal
        Busqueda = findViewById(R.id.Sur_LL_Busqueda);//LL Busqueda
        LL_Opciones = findViewById(R.id.Sur_LLOpciones);//LL Opciones
        PB_Cargando = findViewById(R.id.PB_Cargando);//PBCargando
        CheckBox CHSurtido = findViewById(R.id.CBSurtidos);//Muestra surtidos
        ET_SKU = findViewById(R.id.Sur_ET_SKU);//SKU
        ET_CB = findViewById(R.id.Sur_ET_Codigo);//Codigo
        // Launches the ZXing scanner; its result comes back through onActivityResult.
        findViewById(R.id.Sur_Btn_cam).setOnClickListener(new View.OnClickListener() {//Click en la camara
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(Surtimiento_Almacen_Cuartos.this);
                integrator.initiateScan();
            }
        });
        findViewById(R.id.Sur_btn_Close).setOnClickListener(new View.OnClickListener() {//Click en cerrar
            @Override
            public void onClick(View v) {
                Exit();
            }
        });
        Sur_Btn_Termina = findViewById(R.id.Sur_Btn_Termina);//Boton de Terminar
        Btn_Actualiza = findViewById(R.id.Sur_Btn_Update);//Boton de actualizar la lista
        sur_Btn_Imprime = findViewById(R.id.sur_Btn_imprime_Grande);//Boton de imprimir grande
        findViewById(R.id.Sur_Btn_Termina).setOnClickListener(new View.OnClickListener() {//Termina de surtir la orden
            @Override
            public void onClick(View view) {
                // In tender mode the Finish button does nothing; otherwise finishing asks for
                // confirmation and then runs TerminaOrdebes.
                if(!ModoLicitacion) {
                    new AlertDialog.Builder(Surtimiento_Almacen_Cuartos.this)
                            .setTitle("Terminar de surtir la order: " + OrdenID)
                            .setIcon(R.drawable.next)
                            .setMessage("Estas seguro que deseas terminar el surtimiento")
                            .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    TerminaOrdebes();
                                    dialog.cancel();

                                }
                            })
                            .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
        findViewById(R.id.Sur_Btn_Info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetalesORden();
            }
        });
        btn_MuestraSurtidos = findViewById(R.id.btn_MuestraSurtidos);//Boton para mostrar surtido
        btn_ocultaSurtidos = findViewById(R.id.btn_ocultaSurtidos);//Boton para ocultar surtido
        Guarda = MediaPlayer.create(this, R.raw.guarda);//guarda
        Error = MediaPlayer.create(this, R.raw.error);//Error
        //Metodos
        Busqueda.setVisibility(View.GONE);//Cargamos los listados iniciales y entes de mostrar
        B_Principal.setVisibility(View.GONE);//Cargamos los listados iniciales y entes de mostrar
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//Inicialiamos la vibracion
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);//Linear Layuot
        RV_articulos.setLayoutManager(mLayoutManager);
        CHSurtido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//Muestra los articulos surtidos
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state becomes the third format argument of the list query, 1 when
                // checked and 0 when not, and the list is reloaded with it.
                Surtido = isChecked ? 1 : 0;
                ActualizaListadoArticulos();
            }
        });
        //Objetos
        GetInfoUser();//obtenemos la info del usuario
        TV_Orden.setText(String.valueOf(OrdenID));
        TV_Titulo.setText(ModoLicitacion ? "Licitaciones" : "Cuarto Chico");//es el titulo si es licitacion o cuarto chico
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//Ocultar es el teclado
        // getSystemService can return null, and this stops the activity there instead of failing
        // later at the first keyboard call.
        if (imm == null) {
            throw new AssertionError();
        }
        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(), 0);//ocultamos el teclado
        //Listeners
        sur_Btn_Imprime.setOnClickListener(new View.OnClickListener() {//Imprime documento
            @Override
            public void onClick(View v) {
                PrintDocument();
            }
        });
        btn_ocultaSurtidos.setOnClickListener(new View.OnClickListener() {//Click al ocultar lista surtidos
            @Override
            public void onClick(View v) {
                LL_Opciones.setVisibility(View.GONE);
                btn_ocultaSurtidos.setVisibility(View.GONE);
                btn_MuestraSurtidos.setVisibility(View.VISIBLE);
            }
        });
        btn_MuestraSurtidos.setOnClickListener(new View.OnClickListener() {//Click al mostrar lista surtidos
            @Override
            public void onClick(View v) {
                LL_Opciones.setVisibility(View.VISIBLE);
                btn_ocultaSurtidos.setVisibility(View.VISIBLE);
                btn_MuestraSurtidos.setVisibility(View.GONE);
            }
        });
        Btn_Actualiza.setOnClickListener(new View.OnClickListener() {//Actualiza el listado de articulos
            @Override
            public void onClick(View view) {
                ActualizaListadoArticulos();
            }
        });
        ET_SKU.setOnKeyListener(new View.OnKeyListener() {//Lectura de Sku
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter can be sent twice, as ACTION_DOWN and ACTION_UP, so filtering on
                // ACTION_DOWN runs the lookup once; returning false leaves the key to normal
                // handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//el evento enter
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {//Enviar
                        SKU = ET_SKU.getText().toString();//obtenemos el code
                        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(), 0);//ocultamos el teclado
                        // Option 2 selects the SKU query; the field is cleared after the lookup
                        // starts, while the value stays in SKU.
                        GetArticulo(SKU, 2);
                        ET_SKU.setText("");
                    }
                }
                return false;
            }
        });
        ET_CB.setOnKeyListener(new View.OnKeyListener() {//Lectura de Codigo de barras
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//el evento enter
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {//Enviar
                        //Metodos
                        CB = ET_CB.getText().toString();//obtenemos el code
                        // Option 1 selects the barcode query, the same path a camera scan takes;
                        // unlike the SKU field, this one does not hide the keyboard.
                        GetArticulo(CB, 1);
                        ET_CB.setText("");
                    }
                }
                return false;
            }
        });
        //Metodos
        ActualizaListadoArticulos();//Listado inicial
        DatosOrden();
    }

    /**
     * Shows the order's code and urgency; RegresaSimple gives {success flag, ResultSet}, and each
     * row overwrites the code label, so the last row wins.
     */
    private void DatosOrden(){
        try {
            Object[] Resul =
                    new SQL_Surtimientos(EmpresaID,
                            getApplicationContext(),
                            getResources().getString(R.string.ObtieneDetallesOrden, MCID)
                    ).RegresaSimple();

            if ((boolean) Resul[0]) {
                ResultSet RSL = (ResultSet) Resul[1];

                while(RSL.next()){
                    TV_CodigoP.setText(RSL.getString("CodigoPedido"));
                    // The urgent icon is only ever made visible here; nothing in this screen hides
                    // it again.
                    if(RSL.getBoolean("Prioridad")){
                        findViewById(R.id.IV_Urgente).setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch (Exception e){
            // Any query or cast failure becomes an error dialog, and the labels keep their layout
            // defaults.
            Element.Message(getString(R.string.MessageError), e.getMessage(), getDrawable(R.drawable.error));
        }

    }

    /**
     * Builds an HTML report, with the picker, the order and a table of picked rows from
     * ObtieneArticulos, loads it into an off-screen WebView and prints it when the page has
     * loaded.
     */
    void PrintDocument() {
        WebView webView = new WebView(this);

        // ObtieneArticulos queries synchronously while this string is built, so the UI thread
        // waits for the database before the page is loaded.
        String HTML = "<html>" +
                "<body>" +
                "<img src='https://logo-host.example/logochico.png' alt='Logo' width='250px'> " +
                "<hr>" +
                "<h1>Surtimiento Cuarto Chico</h1>" +
                "<h3>Surtidor: " + UsuarioNombre + "</h3>" +
                "<table>" +
                "<tr width='500px'><td>Orden</td><td>" + OrdenID + "</td></tr>" +
                "<tr width='500px'><td>Surtidor</td>" +
                "   <td>" + UserID + "</td></tr>" +
                "</table>" +
                "<hr>" +
                "<table border='1'>" +
                "<tr><th>No</th><th>SKU</th><th width='300px'>Descripcion</th><th>Cantidad</th>" +
                ObtieneArticulos() +
                "</table>" +
                "</body>" +
                "</html>";
        // The field keeps a reference to the off-screen WebView until its page finishes, and
        // onPageFinished compares against it to act once.
        mWebView = webView;
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing mWebView after the first finished load makes any later onPageFinished
                // callback for this view return early, so only one print job is started.
                if (view != mWebView) {
                    return;
                }
                mWebView = null;
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                String jobName = getString(R.string.app_name) + "document";
                // The adapter is created from the loaded view, so the printed pages are the
                // rendered HTML.
                PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);

                if (printManager == null) {
                    throw new AssertionError();
                }


                printManager.print(jobName, printAdapter,
                        new PrintAttributes.Builder().build());
                // Setting the flag after print() means the activity closes when it resumes from
                // the print dialog.
                Print = true;
            }
        });
        // A null base URL loads the HTML as data; the logo image is fetched by the WebView while
        // the page loads.
        webView.loadDataWithBaseURL(null, HTML, "text/HTML", "UTF-8", null);
    }

    /**
     * Returns the HTML table rows for the printed report, or an empty string when offline or on
     * error, so the table then has only its header.
     */
    private String ObtieneArticulos(){
        StringBuilder A = new StringBuilder();

        if (StatusRed()) {
            try {
                int No = 0;
                // The same list query as the screen's list, but with the third argument fixed at 1
                // instead of the checkbox value.
                Object[] Res = new SQL_Surtimientos(EmpresaID,
                        getApplicationContext(),
                        getResources().getString(R.string.Listado_Articulos_Cuartos, EmpresaID, MCID, 1, CuartoID, (ModoLicitacion ? 1 : 0)))
                        .Regresa();
                // Regresa gives {success flag, ResultSet for counting, ResultSet for reading};
                // only the second ResultSet's rows are written to the table.
                if ((boolean) Res[0]) {
                    ResultSet RSL = (ResultSet) Res[1];
                    ResultSet RS = (ResultSet) Res[2];
                    if (RSL != null) {
                        while (RSL.next()) {
                            No++;
                        }
                        ListaArticulos = new Object[No][9];


                        while (RS.next()){
                            // RS.getRow() is 1-based, so rows are numbered 1.-, 2.-, and so on, in
                            // the query's order.
                            A.append("<tr>").append("<td>").append(RS.getRow()).append(".-").append("</td>")
                            .append("<td>").append(RS.getString("SKU")).append("</td>")
                            .append("<td width='300px'>").append(RS.getString("Descripcion")).append("</td>")
                            .append("<td>").append(RS.getBigDecimal("Surtida")).append("</td>")
                            .append("</tr>");
                        }
                    }
                }
            } catch (Exception Error) {
                // Errors are shown as a dialog, and the rows built before the failure are still
                // returned.
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }

        }
        return  A.toString();
    }

    //Metodos

    @SuppressWarnings("deprecation")
    void TerminaOrdebes() {//terminamos la orden
        if (StatusRed()) {
            try {
                // The finishing query is formatted from CuartoEstatus and UserID only, not from
                // MCID or OrdenID.
                SQL_Surtimientos SQL =
                        new SQL_Surtimientos(EmpresaID,
                                getApplicationContext(),
                                getResources().getString(R.string.Termina_Surtimiento_Cuartos,
                                        CuartoEstatus,
                                        UserID)
                        );

                // On success the screen switches to print-only: Finish, Refresh, search and list
                // are hidden and the large Print button is shown.
                if (SQL.AplicaConValidacion()) {
                    Sur_Btn_Termina.setVisibility(View.GONE);
                    sur_Btn_Imprime.setVisibility(View.VISIBLE);

                    Btn_Actualiza.setVisibility(View.GONE);
                    Busqueda.setVisibility(View.GONE);
                    RV_articulos.setVisibility(View.GONE);
                } else {
                    // On failure the screen stays unchanged, so the user can try again.
                    Element.Message("Espera un momento!", "No fue posible Terminar el Surtimiento", getDrawable(R.drawable.error));
                    vibrator.vibrate(500);
                }
            } catch (Exception Error) {
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Inflates the order-detail view, fills it from the same order-detail query as DatosOrden and
     * shows it in a plain dialog.
     */
    private void DetalesORden() { //Muestra la info de la orden
        try {
            View v = getLayoutInflater().inflate(R.layout.surtimiento_almacen_detalle_surtimiento, null);
            TextView TV_OrdenE = v.findViewById(R.id.DOE_OE);//Orden nombre
            TextView TV_Partidas = v.findViewById(R.id.DOE_Partidas);//Partidas
            TextView TV_Pedido = v.findViewById(R.id.DOE_Pedido);//Pedido
            TextView TV_Cliente = v.findViewById(R.id.DOE_Cliente);//Cliente
            TextView TV_Vendedor = v.findViewById(R.id.DOE_Vendedor);//Vendedor
            TextView TV_Observaciones = v.findViewById(R.id.DOE_Observaciones);//Observaciones
            TextView TV_Surtidor = v.findViewById(R.id.DOE_Surtidor);//Surtidor
            TextView TV_MCID = v.findViewById(R.id.DOE_Folio);//Folio

            Object[] Resul =
                    new SQL_Surtimientos(EmpresaID,
                            getApplicationContext(),
                            getResources().getString(R.string.ObtieneDetallesOrden, MCID)
                    ).RegresaSimple();

            // When the query reports no success, the dialog is still shown with the layout's
            // default texts.
            if ((boolean) Resul[0]) {
                ResultSet RSL = (ResultSet) Resul[1];

                while(RSL.next()){
                    TV_Cliente.setText(RSL.getString("Cliente"));
                    // Appending the EspacioBlanco string turns the int into a String, so the
                    // CharSequence overload of setText is used instead of the resource-id
                    // overload.
                    TV_OrdenE.setText(RSL.getInt("OrdenID") + getApplication().getString(R.string.EspacioBlanco));
                    TV_Pedido.setText(RSL.getInt("PedidoID") + getApplication().getString(R.string.EspacioBlanco));
                    TV_Partidas.setText(RSL.getInt("Partidas") + getApplication().getString(R.string.EspacioBlanco));
                    TV_Vendedor.setText(RSL.getString("CodigoPedido"));
                    TV_Observaciones.setText(RSL.getString("Observaciones"));
                    TV_Surtidor.setText(RSL.getString("Nombre"));
                    TV_MCID.setText("Folio: " + RSL.getInt("MCID") + getApplication().getString(R.string.EspacioBlanco));

                    // The red icon is shown only for back-ordered orders and is never hidden,
                    // which is fine because each call inflates a fresh view.
                    if(RSL.getBoolean("BackOrder")){
                        v.findViewById(R.id.IV_Rojo).setVisibility(View.VISIBLE);
                    }
                }
            }

            new AlertDialog.Builder(this)
                    .setView(v)
                    .create()
                    .show();
        }catch (Exception e) {
            Element.Message(getString(R.string.MessageError), e.getMessage(), getDrawable(R.drawable.error));
        }
    }

    /**
     * Builds the quantity dialog for one item. It cannot be dismissed by touching outside, so it
     * closes only through Cancel or a successful save, and both clear ArticuloActivado.
     */
    private void CreaDialogArticulo(final String Titulo, final Double Solicitado, final Double Surtido, Bitmap Img, final String Descripcion, final int SurtimientoID, String FechaCompra) {//Creamos nuevo el dialogo del articulo
        //Creamos el dialogo y mostramos los detalles del articulo
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this)
                .setTitle(Titulo);
        View v = getLayoutInflater().inflate(R.layout.surtimiento_almacen_cantidades, null);//nueva vista 2
        MensajeArticulo.setView(v).setCancelable(false);

        TextView TV_Solicitado = v.findViewById(R.id.Reab_TV_CantidadP);//cantidad solicitada
        TextView TV_Surtido = v.findViewById(R.id.Reab_TV_CantidadR);//cantidad surtida
        TextView TV_Faltante = v.findViewById(R.id.Reab_TV_Restante);//cantidad restante
        TextView TV_Descripcion = v.findViewById(R.id.Reab_TV_Descripcion);//descripcion
        TextView TV_FechaCompra = v.findViewById(R.id.LAS_ET_Fecha_Compra); //Fecha Compra
        ImageView IV_Articulo = v.findViewById(R.id.IV_Articulo);//Imagen
        Button Btn_Aceptar = v.findViewById(R.id.Reab_Btn_Aplica);//Boton de Aplicar la recepcion
        Button Btn_Cancela = v.findViewById(R.id.Reab_Btn_Cancela);//Boton de cancelar
        EditText ET_Cantidad = v.findViewById(R.id.Reab_ET_Cantidad);//cantidad por recibir, en donde se almacenara el dato
        ET_Cantidad.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            throw new AssertionError();
        }
        // A flag of 1 is InputMethodManager.SHOW_IMPLICIT; it asks to open the keyboard on the
        // quantity field, which has focus.
        imm.showSoftInput(ET_Cantidad, 1);

        TV_Descripcion.setText(Descripcion);//obtenemos la descripcion del articulo
        TV_Solicitado.setText(Solicitado.toString());//mostramos el solicitado
        TV_Surtido.setText(Surtido.toString());//mostramos lo surtido
        // The remaining amount is a double subtraction, for example ordered 10.0 and picked 4.0
        // display "6.0".
        TV_Faltante.setText(String.valueOf(Solicitado - Surtido));//Faltante
        TV_FechaCompra.setText("Ultima Compra: " + FechaCompra);//Fecha De Compra

        // A missing or undecodable image hides the ImageView, so the dialog has no empty space.
        if (Img != null) {
            IV_Articulo.setImageBitmap(Img);
            IV_Articulo.setVisibility(View.VISIBLE);
        } else {
            IV_Articulo.setVisibility(View.GONE);
        }

        // Cancelling clears the flag, so GetArticulo accepts the next scan; the list is not
        // reloaded.
        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticuloActivado = false;
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
            }
        });

        // Final copies let the anonymous listeners below use the field and the input manager.
        final EditText etCantidadKey = ET_Cantidad;
        final InputMethodManager inputMethod = imm;
        etCantidadKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//el evento enter
                    // Enter on an empty field is ignored; text that Double.parseDouble cannot read
                    // is cleared and the dialog stays open.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && !etCantidadKey.getText().toString().equals("")) {
                        inputMethod.hideSoftInputFromWindow(etCantidadKey.getWindowToken(), 0);
                        double Cantidad;
                        try {
                            Cantidad = Double.parseDouble(etCantidadKey.getText().toString());
                        } catch (NumberFormatException e) {
                            etCantidadKey.setText("");
                            return false;
                        }
                        // On a successful save: play the save sound, release the single-dialog
                        // flag, close the dialog and reload the list so the new picked amounts
                        // show.
                        if (AlgoritmoAlmacenadoCantidades(Cantidad, Solicitado, Surtido, SurtimientoID)) {
                            Guarda.start();
                            ArticuloActivado = false;
                            AlmacenaCantidadArticulo.cancel();
                            AlmacenaCantidadArticulo.dismiss();
                            ActualizaListadoArticulos();
                        } else {
                            Error.start();
                            etCantidadKey.setText("");
                            vibrator.vibrate(500);
                        }
                    }
                }
                return false;
            }
        });
        final EditText etCantidadClick = etCantidadKey;
        // Same flow as the Enter key, except that a failure only vibrates; any error sound comes
        // from AlgoritmoAlmacenadoCantidades.
        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etCantidadClick.getText().toString().equals("")) {
                    inputMethod.hideSoftInputFromWindow(etCantidadClick.getWindowToken(), 0);
                    double Cantidad;
                    try {
                        Cantidad = Double.parseDouble(etCantidadClick.getText().toString());
                    } catch (NumberFormatException e) {
                        etCantidadClick.setText("");
                        return;
                    }
                    if (AlgoritmoAlmacenadoCantidades(Cantidad, Solicitado, Surtido, SurtimientoID)) {
                        Guarda.start();
                        ArticuloActivado = false;
                        AlmacenaCantidadArticulo.cancel();
                        AlmacenaCantidadArticulo.dismiss();
                        ActualizaListadoArticulos();
                    } else {
                        etCantidadClick.setText("");
                        vibrator.vibrate(500);
                    }
                }
            }
        });

        //mostramos el dialogo.
        MensajeArticulo.create();//preparamos el mensaje
        // show() returns the dialog it creates, and storing it in the field is what lets the
        // listeners above close it.
        AlmacenaCantidadArticulo = MensajeArticulo.show();//mostramos el mensaje
    }

    /**
     * Checks the amount against the remaining quantity and, when online, stores it. Example:
     * ordered 10, picked 4, so up to 6 passes and 7 is rejected with the error sound. Returns true
     * only when the store query validates.
     */
    private boolean AlgoritmoAlmacenadoCantidades(final double Cantidad, final double Solicitado, final double Surtido, int SurtimientoID) {//almacena las cantidades
        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(), 0);
        boolean Result = false;

        if (Cantidad <= (Solicitado - Surtido)) {//si la cantidad esta correcta
            // When offline, StatusRed shows its message and the method returns false, so the
            // dialog stays open.
            if (StatusRed()) {//si el proceso es online
                try {
                    SQL_Surtimientos SQL =
                            new SQL_Surtimientos(EmpresaID,
                                    getApplicationContext(),
                                    getResources().getString(R.string.Surtimiento_AlmacenaCantidad, SurtimientoID, Cantidad, UserID, MCID)
                            );
                    if (SQL.AplicaConValidacion()) {
                        Result = true;
                    } else {
                        Element.Message("Espera un momento!", "Articulo no encontrado, revisa la informacion", getDrawable(R.drawable.error));
                        vibrator.vibrate(500);
                    }
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        } else {//Algo salio mal!
            Error.start();
            Element.Message("Espera un momento!", "No puedes surtir mas de lo solicitado", getDrawable(R.drawable.error));
        }
        return Result;
    }

    /**
     * A new task is created for each refresh, because an AsyncTask instance can run only once; the
     * thread pool executor lets refreshes run in parallel.
     */
    private void ActualizaListadoArticulos() {//Actualiza el listado de articulos
        try {
            ConsultaArticulos ActualizaListado = new ConsultaArticulos();
            ActualizaListado.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Element.Message(getString(R.string.MessageError), e.getMessage(), getDrawable(R.drawable.error));
        }
    }

    /**
     * Loads the item list off the UI thread, then builds the adapter on the UI thread through
     * publishProgress.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {
        //Valida el estado de la red sin mostrar mensaje
        private boolean StatusRed() {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                throw new AssertionError();
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(10);
                // Exceptions are swallowed here, and onPostExecute still hides the spinner and
                // re-enables Refresh.
                ListadoArticulos();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Refresh stays disabled while this load runs, so the button cannot start another load
            // until this one ends.
            Btn_Actualiza.setEnabled(false);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PB_Cargando.setVisibility(View.GONE);
            Btn_Actualiza.setEnabled(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread and replaces the adapter with one over the latest
            // ListaArticulos; tapping a row looks the item up by ArticulosID (column 6) with
            // option 3.
            RV_articulos.setAdapter(new RecyclerViewAdaptador(ListaArticulos, R.layout.surtimiento_almacen_lista_articulos, new RecyclerViewAdaptador.OnItemClickListener() {
                @Override
                public void onItemClick(Object[] Articulo, int position) {
                    GetArticulo((int) Articulo[6], 3);
                }
            }));
            // The first successful load reveals the panels that onCreate hid.
            Busqueda.setVisibility(View.VISIBLE);
            B_Principal.setVisibility(View.VISIBLE);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Counts the rows of the first ResultSet to size ListaArticulos, then fills one array row
         * per row of the second ResultSet, indexed by getRow() minus 1.
         */
        private void ListadoArticulos() {
            if (StatusRed()) {
                int No = 0;
                try {
                    Object[] Res = new SQL_Surtimientos(EmpresaID,
                            getApplicationContext(),
                            getResources().getString(R.string.Listado_Articulos_Cuartos, EmpresaID, MCID, Surtido, CuartoID, (ModoLicitacion ? 1 : 0)))
                            .Regresa();
                    if ((boolean) Res[0]) {
                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2];
                        if (RSL != null) {
                            while (RSL.next()) {
                                No++;
                            }
                            // Sizing depends on both ResultSets returning the same number of rows;
                            // if there are zero rows the array is empty and the list shows
                            // nothing.
                            ListaArticulos = new Object[No][9];

                            while (RS.next()) {
                                ListaArticulos[RS.getRow() - 1][0] = RS.getString("SKU");//SKU
                                ListaArticulos[RS.getRow() - 1][1] = RS.getBigDecimal("Cantidad");//Cantidad
                                ListaArticulos[RS.getRow() - 1][2] = RS.getBigDecimal("Surtida");//Surtidos
                                ListaArticulos[RS.getRow() - 1][3] = RS.getBigDecimal("PorSurtir");//Por surtir
                                ListaArticulos[RS.getRow() - 1][4] = RS.getString("Descripcion");//Descripcion
                                ListaArticulos[RS.getRow() - 1][5] = RS.getString("Ubicacion");//Ubicacion
                                ListaArticulos[RS.getRow() - 1][6] = RS.getInt("ArticulosID");//ArticulosID
                                ListaArticulos[RS.getRow() - 1][7] = RS.getDate("FechaCompra");//FechaCompra
                                // BitmapFactory.decodeStream returns null for data it cannot
                                // decode, and the dialog then hides the image.
                                ListaArticulos[RS.getRow() - 1][8] = BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));//Imagen
                            }
                            // The arguments are not read by onProgressUpdate; the call only moves
                            // the adapter update onto the UI thread.
                            publishProgress(3, 0);
                        }
                    }
                } catch (Exception Error) {
                    // The error is shown, no progress is published, and the previous adapter stays
                    // in place.
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        }
    }

    /**
     * Looks up one item and opens its quantity dialog. Option 1 is barcode, 2 is SKU and 3 is
     * ArticulosID. Calls made while offline, or while a dialog is open, are dropped.
     */
    private void GetArticulo (Object Articulo, int Option){
        if (StatusRed()) {//si es online
            if (!ArticuloActivado) {//si no hay un articulo activo
                // The flag is raised before querying, so repeated scans during the lookup or while
                // the dialog is open are ignored.
                ArticuloActivado = true;
                //Consultamos el articulo
                try {
                    // Any option other than 1 to 3 leaves the query empty.
                    String Query = "";
                    switch (Option) {
                        case 1://Code Bar
                            Query = getResources()
                                    .getString(R.string.Surtimiento_Articulos_CB, MCID, EmpresaID);
                            break;
                        case 2://SKU
                            Query = getResources()
                                    .getString(R.string.Surtimiento_Articulos_SKU, MCID, EmpresaID);
                            break;
                        case 3://ID
                            Query = getResources()
                                    .getString(R.string.Surtimiento_Articulos_By_ID, Integer.parseInt(Articulo.toString()), MCID, EmpresaID);
                            break;
                    }


                    SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID, getApplicationContext(), Query);
                    // the scanned code or SKU goes as the ? of its query
                    Object[] Obj = Option == 3 ? SQL.ObtieneArticulo() : SQL.ObtieneArticulo(Articulo.toString());
                    // The result array is {found, title, ordered, picked, bitmap, description,
                    // surtimiento id, purchase date}; the casts must match that order.
                    if ((boolean) Obj[0]) {
                        //si hay registros
                        CreaDialogArticulo((String) Obj[1]
                                , (double) Obj[2]
                                , (double) Obj[3]
                                , (Bitmap) Obj[4]
                                , (String) Obj[5]
                                , (int) Obj[6]
                                , Obj[7].toString());
                    } else {
                        //si no hay registros
                        Error.start();
                        // Clearing the flag on a miss lets the next scan try again.
                        ArticuloActivado = false;
                        Element.Message("Espera un momento!", "Articulo no encontrado, revisa la informacion", getDrawable(R.drawable.error));
                        vibrator.vibrate(500);
                        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(), 0);
                    }
                } catch (Exception Error) {
                    // Any failure, including a null purchase date reaching toString, clears the
                    // flag so that lookups are not blocked.
                    ArticuloActivado = false;
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        }
    }

    /**
     * Missing keys give 0, an empty name or false, and those values then go into the queries.
     */
    private void GetInfoUser() {//obteenemos la informacion del usuario
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);//UserID
        MCID = Data_User.getInt(getString(R.string.OrdenID_CCH), 0);//MCID
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);//Empresa
        OrdenID = Data_User.getInt(getString(R.string.OrdenID), 0);//Orden
        UsuarioNombre = Data_User.getString(getString(R.string.Realm_Login_UserNames), "");//UserName
        CuartoID =Data_User.getInt(getString(R.string.CuartoID), 0);
        CuartoEstatus = Data_User.getInt(getString(R.string.CuartoEstatus), 0);
        ModoLicitacion = Data_User.getBoolean(getString(R.string.ModoLicitacion), false);
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network; each false result also
     * shows a message dialog.
     */
    private boolean StatusRed() {
        //Valida el estado de la red
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);//Red
        if (connectivityManager == null) {
            throw new AssertionError();
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//Netowrk Info
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            Element.Message("Ho oh!!", "Al parecer no estas conectado a la red, revisa tu conexion.", getDrawable(R.drawable.error));
            return false;
        }
    }

    //Salida
    void Exit() {
        //Volvemos al menu principal
        new AlertDialog.Builder(this)
                .setTitle(R.string.SalirS)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.MensajeSalida)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {//accion si la respuesta es positiva
                    // Accepting closes the activity; Cancel only closes this dialog.
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {//accion si la respuesta es Negativa
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
}
