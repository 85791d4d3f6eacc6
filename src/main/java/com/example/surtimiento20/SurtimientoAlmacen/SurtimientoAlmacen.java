/*
 * Drives an order-filling screen from start to close. A background AsyncTask
 * (EventualidadesOrdenes) loops for as long as the activity runs. On each pass it checks, in
 * order, for new incidences, for urgent orders and for regular orders, and sends numbered progress
 * codes that the UI thread turns into dialogs, sounds and screen changes. Once an order is active,
 * the user looks items up by barcode, SKU or list tap and records picked quantities through a
 * dialog. The order is then closed by location scan, supervisor authorization or a zero-quantity
 * rejection, and a summary is printed through a WebView. The background loop and UI callbacks
 * coordinate through shared fields such as Pause, ActivaIncidencia, ActivaUrgente, ActivaOrden,
 * OrdenID and MCID.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.SQL.SQL_Surtimientos;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SurtimientoAlmacen extends AppCompatActivity {
    /**
     * Holds the rows of the current order's item list, nine columns per row: SKU, Cantidad,
     * Surtida, PorSurtir, Descripcion, Ubicacion, ArticulosID, a marker string for Cuarto_chico
     * rows, and the raw Cuarto_chico flag. Each refresh replaces the whole array, and the
     * RecyclerView adapter is rebuilt from it.
     */
    private Object[][] ListaArticulos;
    private final Elements Element = new Elements();
    /**
     * The one polling task for this activity, started in onCreate. Exit and the loop's own error
     * path stop it through its Cancel flag. Every lifecycle callback also uses it to send
     * IngresoEgreso records.
     */
    private final EventualidadesOrdenes Eventualidades = new EventualidadesOrdenes();
    private RecyclerView RV_articulos;
    private ConstraintLayout Busqueda;
    private SharedPreferences Data_User;
    private SharedPreferences.Editor Edito;
    /**
     * UserID comes from the login preferences. UserIDConfirma is set only by GetPermision and is
     * sent with an authorization in Autorizacion.
     */
    private int UserID;
    private int UserIDConfirma;
    private String UsuarioNombre;
    /**
     * OrdenID and MCID identify the active order. VerificaOrdenesActual writes them on the polling
     * thread, and GetInfoUser restores them from preferences. MCID is formatted into almost every
     * query in this class.
     */
    private int OrdenID;
    private int MCID;
    private int EmpresaID;
    private View view;
    private TextView TV_Orden;
    private Button Btn_Termina;
    private Button Btn_Camara;
    private EditText ET_SKU;
    private EditText ET_CB;
    /**
     * These 0/1 values mirror the two checkboxes. They are formatted into the item listing query,
     * so toggling either one changes which rows come back.
     */
    private int Surtido = 0;
    private int CuartoChico = 0;
    private int OrdenID_Incidencia;
    private String MotivoIncidencia;
    private String Aduanero;
    private ConstraintLayout CL_Principal;
    private Button Btn_Salir;
    private Button Btn_Actualiza;
    private MediaPlayer Guarda;
    private String SKU;
    private String CB;
    private InputMethodManager imm;
    /**
     * While this is true, the polling loop skips all of its checks. Incidencia sets it, and only
     * the accept button of the incidence dialog clears it again.
     */
    private Boolean ActivaIncidencia = false;
    private TextView Btn_Pasos;
    /**
     * Each of these is true while an urgent or regular order is shown. The loop checks for a new
     * order only while the matching flag is false.
     */
    private Boolean ActivaUrgente = false;
    private Boolean ActivaOrden = false;
    private Button btn_ocultaSurtidos;
    private Button btn_MuestraSurtidos;
    private ConstraintLayout LL_Opciones;
    private ConstraintLayout Pantalla_Espera;
    private MediaPlayer Error;
    private TextView TV_CB;
    private Vibrator vibrator;
    private AlertDialog AD_MuestraIncidencias;
    /**
     * Kept in a field so the quantity dialog's own listeners can close it after a successful save
     * or a cancel.
     */
    private AlertDialog AlmacenaCantidadArticulo;
    private AlertDialog AD_NS;
    /**
     * Termina_Muestra_Ubicaciones, TerminaSurtimientosRojos and Autorizacion all assign this
     * field. Each new dialog overwrites it, so their buttons close whichever of these dialogs was
     * shown last.
     */
    private AlertDialog AD_ArticulosFaltantes;
    /**
     * Routes the next camera result. When true, the scanned text goes into the location field of a
     * closing dialog; when false, it starts an item lookup.
     */
    private Boolean ActivaUbicacion = false;
    /**
     * Guards item lookups, so only one lookup or quantity dialog is active at a time. It is
     * cleared on cancel, on a saved quantity and on a not-found result.
     */
    private Boolean ArticuloActivado = false;
    /**
     * Prevents a second order-detail dialog from opening while one is loading or shown. It is
     * reset only by that dialog's cancel listener.
     */
    private Boolean DetalleOrden = false;
    /**
     * Picks the print title: true prints "BackOrder", false prints "Almacen". The two
     * location-closing dialogs set it before PrintOrden.
     */
    private Boolean OrdenBackOrder = false;
    /**
     * When true, the polling loop skips its checks. It is set when the user confirms finishing an
     * order, and cleared when the closing dialogs are cancelled or completed.
     */
    private Boolean Pause = false;
    private ProgressBar PB_Cargando;
    private TextView Sur_Mensaje_Cuarto;
    private ConstraintLayout SUR_PantallaImpresion;

    /**
     * Every call to this method sends another exit record (code 101) before returning the
     * framework's answer.
     */
    @Override
    public boolean isFinishing() {
        Eventualidades.IngresoEgreso(101);
        return super.isFinishing();
    }

    /**
     * Left empty, so the back key does nothing. The screen can only be left through Exit, which is
     * reached from the close button or the waiting screen's exit button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onRestart() {
        // Sends code 100 when the activity comes back from being stopped. This is the same code
        // the polling loop sends on every online pass.
        Eventualidades.IngresoEgreso(100);
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // onStop and onDestroy both send 101. Leaving through Exit can therefore produce several
        // exit records: one from Exit, then one each from onStop and onDestroy.
        Eventualidades.IngresoEgreso(101);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Eventualidades.IngresoEgreso(101);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Almacena la respuesta de la camara
        @SuppressLint("WrongConstant") IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        // parseActivityResult returns null when the result does not belong to a scan. getContents
        // is null when no code came back, so a cancelled scan changes nothing.
        if(intentResult!=null){
            if (intentResult.getContents() != null)
            {
                CB = intentResult.getContents();
                // The closing dialogs' camera buttons set ActivaUbicacion to true, and the main
                // camera button resets it to false. The same scanner result therefore serves both
                // location checks and item lookups.
                if (ActivaUbicacion){
                    TV_CB.setText(CB);
                }else {
                    GetArticulo(CB,1);//1 CB
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surtimiento_almacen_activity);
        // obliga la vista en vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Oculta la barra superior del cel
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,-1);
        //Oculta la barra de acciones
        Objects.requireNonNull(getSupportActionBar()).hide();
        //Inicializar datos compartidos del login
        Data_User =  this.getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // One shared editor, used by AlmacenaOrdenLocal and AlmacenaIncidencia to persist the
        // active order and the incidence order.
        Edito = Data_User.edit();
        //inicializa view para Snackbar
        view = getWindow().getDecorView().getRootView();
        //inicializa el contexto para mensajes
        Element.context = SurtimientoAlmacen.this;
        //Asignacion de elementos
        RV_articulos = findViewById(R.id.Surtimiento_LV_Articulos);
        Busqueda = findViewById(R.id.Sur_LL_Busqueda);
        LL_Opciones = findViewById(R.id.Sur_LLOpciones);
        TV_Orden = findViewById(R.id.Sur_TV_Orden);
        CheckBox CHSurtido = findViewById(R.id.CBSurtidos);
        CheckBox CBCuartoChico = findViewById(R.id.CBCuartoChico);
        //objetos de busqueda
        ET_SKU = findViewById(R.id.Sur_ET_SKU);
        ET_CB = findViewById(R.id.Sur_ET_Codigo);
        Btn_Camara = findViewById(R.id.Sur_Btn_cam);
        Sur_Mensaje_Cuarto = findViewById(R.id.Sur_Mensaje_Cuarto);
        CL_Principal = findViewById(R.id.CL_Principal);
        //Botones
        Btn_Salir = findViewById(R.id.Sur_btn_Close);
        Btn_Actualiza = findViewById(R.id.Sur_Btn_Update);
        Btn_Termina = findViewById(R.id.Sur_Btn_Termina);
        Button Btn_Detalle = findViewById(R.id.Sur_Btn_Info);
        btn_MuestraSurtidos = findViewById(R.id.btn_MuestraSurtidos);
        btn_ocultaSurtidos = findViewById(R.id.btn_ocultaSurtidos);
        //Pantalla de espera
        Pantalla_Espera = findViewById(R.id.Sur_PantallaCarga);
        PB_Cargando = findViewById(R.id.PB_Cargando);
        Btn_Pasos = findViewById(R.id.BtnPasos);
        Button btn_Salir_Espera = findViewById(R.id.BTN_Salir_Espera);
        //se inicializan los musicas del programa
        Guarda = MediaPlayer.create(SurtimientoAlmacen.this,R.raw.guarda);
        // Both sound players are created once and replayed with start on success or failure
        // throughout the screen.
        Error = MediaPlayer.create(SurtimientoAlmacen.this,R.raw.error);
        //Oculta elementos iniciales.
        Busqueda.setVisibility(View.GONE);
        LL_Opciones.setVisibility(View.GONE);
        // The screen starts on the waiting panel with search hidden. Only MuestraOrdenes, run when
        // the loop finds an order, brings the item list and search fields into view.
        Pantalla_Espera.setVisibility(View.VISIBLE);
        Btn_Salir.setFocusable(true);
        //Inicializa vibrator para generar vibracion al momento de un error
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //se habilita el recycler view
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(SurtimientoAlmacen.this);
        // The RecyclerView needs a layout manager before an adapter set later by ListadoArticulos
        // can show any rows.
        RV_articulos.setLayoutManager(mLayoutManager);
        //Agrega un listener para el check de surtidos
        CHSurtido.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the check state to 1 or 0 and reloads at once. For example, checking
                // Surtidos sets Surtido to 1, and the next listing query receives 1 as its third
                // format argument.
                Surtido = isChecked ? 1:0;
                ActualizaListadoArticulos();
            }
        });
        //Agrega un listener para el check de cuarto chico
        CBCuartoChico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Works the same way for the Cuarto_chico filter, which is the fourth argument of
                // the listing query.
                CuartoChico = isChecked ? 1:0;
                ActualizaListadoArticulos();
            }
        });
        //Obtiene informacion del usuario
        GetInfoUser();
        //Obtiene el servicio de teclado
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        // Hides the keyboard, which the screen opens with. Next, the polling task starts on
        // AsyncTask's default serial executor. It must start after GetInfoUser, because its
        // queries need EmpresaID and UserID.
        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(),0);
        //ejecuta la primera vez la actualizacion de ordenes
        Eventualidades.execute();
        // Leaving the print screen goes through ContinuaSurtiendo. That clears the stored order
        // and brings back the waiting panel, so the loop can pick up the next order.
        findViewById(R.id.BTN_Salir_imprime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinuaSurtiendo();
            }
        });
        SUR_PantallaImpresion = findViewById(R.id.SUR_PantallaImpresion);
        findViewById(R.id.sur_Btn_imprime_Grande1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title depends on which closing dialog led here: the red-location path prints
                // "BackOrder", the normal one prints "Almacen".
                IniciaImpresion(OrdenBackOrder ? "BackOrder": "Almacen");
            }
        });
        //Oculta el listado de articulos surtidos manualmente
        btn_ocultaSurtidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two handlers toggle the options panel. Exactly one of the two buttons is
                // visible at a time.
                LL_Opciones.setVisibility(View.GONE);
                btn_ocultaSurtidos.setVisibility(View.GONE);
                btn_MuestraSurtidos.setVisibility(View.VISIBLE);
            }
        });
        //Muestra el listado de articulos surtidos manualmente
        btn_MuestraSurtidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LL_Opciones.setVisibility(View.VISIBLE);
                btn_ocultaSurtidos.setVisibility(View.VISIBLE);
                btn_MuestraSurtidos.setVisibility(View.GONE);
            }
        });
        //sale del activity
        Btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
            }
        });
        //actualiza el listado de articulos
        Btn_Actualiza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActualizaListadoArticulos();
            }
        });
        //Termina el surtimiento actual
        Btn_Termina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Disabled first so a second tap cannot start another check. Every path
                    // re-enables it except while the confirmation dialog is open; that dialog's
                    // buttons re-enable it.
                    Btn_Termina.setEnabled(false);
                    int PP = 0,PS = 0;
                    String Query = getResources().getString(R.string.ObtienePrimerFactura,MCID,EmpresaID);
                    SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID, getApplicationContext(),Query);
                    // Returns a success flag followed by values. Only Obj[3] (PP) and Obj[4] (PS)
                    // drive the decision below.
                    Object[] Obj = SQL.ObtieneNivelS();
                    if(((Boolean)Obj[0])){
                        boolean NP = (Boolean) Obj[1];
                        float NS = (Float) Obj[2];
                        float NF = 100 - NS;
                        PP = (Integer) Obj[3];
                        PS = (Integer) Obj[4];
                    }
                    // PP above PS means lines are still pending, so only an error is shown. When
                    // the two match, a confirmation dialog opens. For example, if the query
                    // reports failure, both stay 0, and the dialog still appears.
                    if(PP > PS){
                        Btn_Termina.setEnabled(true);
                        Element.Message(getString(R.string.MessageError),"Faltan partidas pendientes por surtir",getDrawable(R.drawable.error));
                    }else if(PP == PS){
                        //muestra el alert de aviso
                        View v = getLayoutInflater().inflate(R.layout.surtimiento_almacen_detalle_ns,null);
                        Button BtnContinuar = v.findViewById(R.id.BtnContinuar);
                        Button BtnRegresar = v.findViewById(R.id.BtnRegresar);
                        BtnContinuar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pause is set before TerminaSurtimientoActual. This stops the
                                // polling loop from publishing new steps while the closing dialogs
                                // are open.
                                Pause = true;
                                AD_NS.cancel();
                                Btn_Termina.setEnabled(true);
                                TerminaSurtimientoActual();
                            }
                        });
                        BtnRegresar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Btn_Termina.setEnabled(true);
                                AD_NS.cancel();
                            }
                        });
                        AlertDialog.Builder MEnsaje_NS = new AlertDialog.Builder(SurtimientoAlmacen.this);
                        MEnsaje_NS.setView(v).setCancelable(false).create();
                        // The shown dialog is stored so its Continue and Back buttons can cancel
                        // it.
                        AD_NS = MEnsaje_NS.show();
                    }
                }catch (Exception e){
                    Btn_Termina.setEnabled(true);
                    Element.Message(getString(R.string.MessageError),e.getMessage(),getDrawable(R.drawable.error));
                }

            }
        });
        //Inicializar Dialog de informacion
        Btn_Detalle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress bar and opens the detail dialog once. Further taps are
                // ignored until that dialog is cancelled.
                if (!DetalleOrden){
                    DetalleOrden = true;
                    PB_Cargando.setVisibility(View.VISIBLE);
                    new DetalesORden().start();
                }
            }
        });
        ET_SKU.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one press starts one lookup. Returning
                // false lets the EditText still handle the key itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&(keyCode == KeyEvent.KEYCODE_ENTER)){
                    SKU = ET_SKU.getText().toString();
                    imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(),0);
                    // Option 2 selects the SKU query in ConsultaArticulo. The field is cleared
                    // right away for the next entry.
                    GetArticulo(SKU,2);//2 SKU
                    ET_SKU.setText("");
                }
                return false;
            }
        });
        ET_CB.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&(keyCode == KeyEvent.KEYCODE_ENTER)){
                    CB = ET_CB.getText().toString();
                    // Option 1 selects the barcode query. A hardware scanner that ends its input
                    // with Enter triggers this listener in the same way.
                    GetArticulo(CB,1);//1 CB
                    ET_CB.setText("");
                }
                return false;
            }
        });
        Btn_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets ActivaUbicacion, so the scan result goes to GetArticulo and not into a
                // closing dialog's location field.
                ActivaUbicacion = false;
                new IntentIntegrator(SurtimientoAlmacen.this).setOrientationLocked(true).setBeepEnabled(true).initiateScan();
            }
        });
        btn_Salir_Espera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });
    }
    private void PrintOrden(){
        // Only swaps panels. Printing itself starts when the user taps the print button, which
        // calls IniciaImpresion.
        SUR_PantallaImpresion.setVisibility(View.VISIBLE);
        CL_Principal.setVisibility(View.GONE);
        RV_articulos.setVisibility(View.GONE);
    }
    //imprime la orden
    @SuppressLint("SetJavaScriptEnabled")
    private void IniciaImpresion(String Titulo){
        WebView webView = new WebView(this);
        // The HTML is built before loading. ObtieneArticulos runs its query here, on the calling
        // thread, and returns the table rows that go after the header row.
        String htmlDocument = "<html><body>"+ObtieneLogo()+"<h1>Surtimiento "+ Titulo+"</h1><h3>Surtidor: "+UsuarioNombre+"</h3><h3>Orden E: "+OrdenID+"</h3><hr>" +
                "<table border='1'><tr><th>No</th><th>SKU</th><th width='300px'>Descripcion</th><th>Cantidad</th>"+ObtieneArticulos()+"</table></body></html>";
        // The print job starts once the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            // Printing waits until the WebView has finished loading the HTML. The print adapter is
            // created from that loaded page.
            @Override
            public void onPageFinished(WebView mWebView, String url) {
        PrintManager printManager = (PrintManager)SurtimientoAlmacen.this
                .getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name followed by "document". PrintManager passes it to the
        // system print dialog.
        String jobName = SurtimientoAlmacen.this.getString(R.string.app_name) + "document";
        PrintDocumentAdapter printAdapter =
                mWebView.createPrintDocumentAdapter(jobName);
        assert printManager != null;
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
            }
        });
        // Loads the HTML string with no base URL, which starts the load that triggers
        // onPageFinished.
        webView.loadDataWithBaseURL(null,htmlDocument,"text/HTML","UTF-8",null);
    }
    private String ObtieneLogo(){
        String logo ="";
        // Only EmpresaID 1 gets an image header. Any other value returns an empty string, so the
        // document starts directly at the h1 title.
        switch (EmpresaID){
            case 1:{
                logo = "<img src='https://empresa.example/logochico.png' alt='Logo' width='250px'> <hr>";
                break;
            }

        }
        return logo;
    }
    private String ObtieneArticulos(){
        StringBuilder html = new StringBuilder();
        // When offline, the loop is skipped and an empty string comes back. The printout then has
        // only the table header.
        if(StatusRed()){
            try {
                int Count =0;
                //Mostrara los detalles de la orden
                SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_Obtiene_ArticulosSurtidos,MCID));
                // Regresa returns a success flag plus two result sets from the same query. RSL is
                // only counted, and RS produces the rows. RS.getRow is used as the line number, so
                // the first item prints as "1.-".
                Object[] Res = Sql.Regresa();
                if((Boolean)Res[0]){
                    ResultSet RSL = (ResultSet) Res[1];
                    ResultSet RS = (ResultSet) Res[2];
                    if(RSL !=null){
                        while (RSL.next()){
                            Count ++;
                        }
                        ListaArticulos = new Object[Count][9];
                        //recorremos la lista de nuevo con los valores correspondientes
                        while (RS.next()){
                            html.append("<tr><td>").append(RS.getRow()).append(".-").append("</td>")
                                    .append("<td>").append(RS.getString("SKU")).append("</td>")
                                    .append("<td width='300px'>").append(RS.getString("Descripcion")).append("</td>")
                                    .append("<td>").append(RS.getBigDecimal("Surtido")).append("</td>")
                                    .append("</tr>");
                        }
                    }
                }
            }catch (Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
        return html.toString();
    }
    private void ContinuaSurtiendo(){
        // Resumes polling. Pause is cleared, the stored order is reset to 0/0, and both order
        // flags are cleared so the next pass searches for urgent and regular orders again.
        Pause = false;
        AlmacenaOrdenLocal(0,0);
        ActivaOrden = ActivaUrgente = false;
        RV_articulos.setVisibility(View.GONE);
        // Returns to the waiting panel and hides search and the print screen, matching the state
        // onCreate starts in.
        Pantalla_Espera.setVisibility(View.VISIBLE);
        Busqueda.setVisibility(View.GONE);
        SUR_PantallaImpresion.setVisibility(View.GONE);
    }

    /**
     * Builds the quantity dialog from one item lookup. Solicitado and Surtido are the requested
     * and already-picked amounts, and SurtimientoID is the line that a saved quantity is written
     * to.
     */
    private void CreaDialogArticulo(String Titulo,Double Solicitado,Double Surtido,Bitmap Img,String Descripcion,int SurtimientoID,String FechaCompra,String FechaTraspaso){
        //creamos el constructor del mensaje alert
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(SurtimientoAlmacen.this).setTitle(Titulo);
        //Enlazamos el AlertDialog con su layout
        View v = getLayoutInflater().inflate(R.layout.surtimiento_almacen_cantidades,null);
        MensajeArticulo.setView(v).setCancelable(false);

        //obtenemos y asignamos los objetos del AlertDialog
        TextView TV_Solicitado= v.findViewById(R.id.Reab_TV_CantidadP);
        TextView TV_Surtido= v.findViewById(R.id.Reab_TV_CantidadR);
        TextView TV_Faltante= v.findViewById(R.id.Reab_TV_Restante);
        TextView TV_Descripcion= v.findViewById(R.id.Reab_TV_Descripcion);
        TextView TV_FechaCompra = v.findViewById(R.id.LAS_ET_Fecha_Compra);
        TextView TV_FechaTraspaso = v.findViewById(R.id.LAS_ET_Fecha_Traspaso);
        ImageView IV_Articulo = v.findViewById(R.id.IV_Articulo);
        Button Btn_Aceptar = v.findViewById(R.id.Reab_Btn_Aplica);
        Button Btn_Cancela = v.findViewById(R.id.Reab_Btn_Cancela);
        EditText ET_Cantidad = v.findViewById(R.id.Reab_ET_Cantidad);
        // Focuses the quantity field and asks for the soft keyboard, so the user can type at once.
        ET_Cantidad.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.showSoftInput(ET_Cantidad, InputMethodManager.SHOW_IMPLICIT);

        //asignacion de los valores de la lista
        TV_Descripcion.setText(Descripcion);
        TV_Solicitado.setText(Solicitado.toString());
        TV_Surtido.setText(Surtido.toString());
        // The remaining quantity is Solicitado minus Surtido. For example, 10.0 requested and 4.0
        // picked shows 6.0.
        TV_Faltante.setText(""+(Solicitado-Surtido));
        TV_FechaCompra.setText("Ultima Compra: "+FechaCompra);
        TV_FechaTraspaso.setText("Ultimo Traspaso: "+FechaTraspaso);
        // The item image is optional; without a bitmap the ImageView is removed from the layout.
        if (Img!=null){
            IV_Articulo.setImageBitmap(Img);
            IV_Articulo.setVisibility(View.VISIBLE);
        }
        else {
            IV_Articulo.setVisibility(View.GONE);
        }


        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing ArticuloActivado here lets the next scan or tap open a new lookup.
                ArticuloActivado = false;
                AlmacenaCantidadArticulo.cancel();
                AlmacenaCantidadArticulo.dismiss();
            }
        });
//              Evento del ET_Cantidad
        ET_Cantidad.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on an empty field does nothing; the checks below only run when some text
                // was typed.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&(keyCode == KeyEvent.KEYCODE_ENTER)&&(!ET_Cantidad.getText().toString().equals(""))){
                    //ocultamos el teclado
                    imm.hideSoftInputFromWindow(ET_Cantidad.getWindowToken(),0);
                    double Cantidad;
                    try {
                        // Text Double.parseDouble cannot read, such as "3,5" with a comma, clears
                        // the field and saves nothing.
                        Cantidad = Double.parseDouble(ET_Cantidad.getText().toString());
                    } catch (NumberFormatException e) {
                        ET_Cantidad.setText("");
                        return false;
                    }
                    // After a successful save, the confirmation sound plays, the dialog closes,
                    // and the list reloads so the picked amounts update.
                    if (AlgoritmoAlmacenadoCantidades(Cantidad,Solicitado,Surtido, SurtimientoID)){
                        Guarda.start();
                        ArticuloActivado = false;
                        AlmacenaCantidadArticulo.cancel();
                        AlmacenaCantidadArticulo.dismiss();
                        ActualizaListadoArticulos();
                    }else {
                        Error.start();
                        ET_Cantidad.setText("");
                        vibrator.vibrate(500);
                    }
                }
                return false;
            }
        });
//                 Evento del boton Aceptar cantidad
        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Accept button repeats the Enter logic, so either way of confirming saves
                // through AlgoritmoAlmacenadoCantidades.
                if (!ET_Cantidad.getText().toString().equals("")){
                    //ocultamos el teclado
                    imm.hideSoftInputFromWindow(ET_Cantidad.getWindowToken(),0);
                    double Cantidad;
                    try {
                        Cantidad = Double.parseDouble(ET_Cantidad.getText().toString());
                    } catch (NumberFormatException e) {
                        ET_Cantidad.setText("");
                        return;
                    }
                    if (AlgoritmoAlmacenadoCantidades(Cantidad,Solicitado,Surtido,SurtimientoID)){
                        Guarda.start();
                        ArticuloActivado = false;
                        AlmacenaCantidadArticulo.cancel();
                        AlmacenaCantidadArticulo.dismiss();
                        ActualizaListadoArticulos();
                    }else {
                        ET_Cantidad.setText("");
                        vibrator.vibrate(500);
                    }

                }
            }
        });
        MensajeArticulo.create();
        AlmacenaCantidadArticulo = MensajeArticulo.show();
        //fin del dialog


    }
    /**
     * Allows a quantity only up to what is still missing. For example, with Solicitado 10, Surtido
     * 4 and Cantidad 7, 7 is above 6 and is rejected with the error sound; 6 would be sent. It
     * returns true only when the server call reports success.
     */
    private boolean AlgoritmoAlmacenadoCantidades(double Cantidad,double Solicitado,double Surtido,int SurtimientoID){
        imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(),0);
        boolean Result = false;
        if (Cantidad <= (Solicitado - Surtido)){
            if(StatusRed()){
                SQL_Surtimientos SQL ;
                try {
                    // The save query gets SurtimientoID, Cantidad, UserID and MCID, in that order.
                    // AplicaConValidacion returning false is reported as item not found.
                    SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_AlmacenaCantidad,SurtimientoID,Cantidad,UserID,MCID));
                    if( SQL.AplicaConValidacion()){
                        Result = true;
                    }else {
//                  El articulo no se encontro
                        Element.Message("Espera un momento!","Articulo no encontrado, revisa la informacion",getDrawable(R.drawable.error));
                        vibrator.vibrate(500);
                    }
                }catch (Exception Error){
                    Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                }
            }
        }else {
            Error.start();
            Element.Message("Espera un momento!","No puedes surtir mas de lo solicitado",getDrawable(R.drawable.error));
        }
        return Result;
    }
    private void ActualizaListadoArticulos(){
        // Runs on the thread pool on purpose. The polling task never leaves the default serial
        // executor, so a plain execute call would wait behind it forever.
        try {
            ConsultaArticulos ActualizaListado =new ConsultaArticulos();
            ActualizaListado.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            Element.Message(getString(R.string.MessageError),e.getMessage(),getDrawable(R.drawable.error));
        }

    }
    private void GetArticulo(Object Articulo, int Option){
        // The guard flag is set before the thread starts, so a second scan that arrives while a
        // lookup is running is dropped.
        if (StatusRed()){
            if (!ArticuloActivado){
                ArticuloActivado = true;
                PB_Cargando.setVisibility(View.VISIBLE);
                new ConsultaArticulo(Articulo, Option).start();
            }
        }
    }
    private void MuestraIncidencia(){
        // Called on the UI thread when the loop publishes (1,1). It vibrates for 3 s, persists the
        // incidence order, and disables every input until the dialog is accepted.
        vibrator.vibrate(3000);
        Eventualidades.AlmacenaIncidencia(OrdenID_Incidencia);
        BloqueaEntradas(false);
        AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(SurtimientoAlmacen.this).setTitle("");
        //Enlazamos el AlertDialog con su layout
        View v = getLayoutInflater().inflate(R.layout.surtimientos_almacen_incidencias,null);
        MensajeArticulo.setView(v).setCancelable(false);
        //obtenemos y asignamos los objetos del AlertDialog
        TextView TV_Contenido = v.findViewById(R.id.Sur_TV_Contenido);
        TextView TV_Mensaje = v.findViewById(R.id.Sur_TV_Mensaje_Incidencia);
        Button Btn_Aceptar = v.findViewById(R.id.Sur_Btn_Confirma_Incidencia);
        // The dialog text comes from string resources, filled with the order number, Aduanero and
        // MotivoIncidencia that Incidencia read.
        TV_Mensaje.setText(getResources().getString(R.string.MensajeIncidencia,OrdenID_Incidencia));
        TV_Contenido.setText(getResources().getString(R.string.ContenidoIncidencia,Aduanero,MotivoIncidencia));
        Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting clears ActivaIncidencia, which lets the polling loop run its checks
                // again, and then re-enables the inputs.
                AD_MuestraIncidencias.cancel();
                ActivaIncidencia = false;
                BloqueaEntradas(true);
            }
        });
        MensajeArticulo.create();
        AD_MuestraIncidencias = MensajeArticulo.show();
    }
    /**
     * Chooses how to close the order from a status query. Resp[2] is the success flag, Resp[0]
     * asks for supervisor authorization, Resp[1] selects the red-location dialog, and Resp[3] and
     * Resp[4] are counters checked below.
     */
    private void TerminaSurtimientoActual(){
        try {
            if(StatusRed()){
//                Verificamos si tiene surtidos pendietes y ya comenzo a surtir
                SQL_Surtimientos SQL  = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getString(R.string.ConsultaValidaExistencias,MCID));
                Object[] Resp  = SQL.ConfirmacionTerminoSurtimiento();
                if((Boolean)Resp[2]){
                    // When Resp[3] is positive and Resp[4] is zero, only the error is shown, and
                    // the method returns before any closing dialog opens.
                    if(((Integer) Resp[3]) > 0 && (Integer)Resp[4] == 0){
//                    No se puede surtir ningun articulo ya que no concuerda con la ubicacion
                        vibrator.vibrate(200);
                        MediaPlayer.create(this,R.raw.error).start();
                        Element.Message(getString(R.string.TituloErrorCCH),getString(R.string.MensajeErrorCCH),getDrawable(R.drawable.error));
                        return;
                    }
                    // The authorization path takes priority; the quantity check below runs only
                    // when Resp[0] is false.
                    if((Boolean)Resp[0]){
//                    Autorizacion de autoservicio
                        Autorizacion();
                    }else {
                        // A second query totals what was picked. A positive total opens one of the
                        // location dialogs; zero leads to the rejection prompt.
                        SQL =  new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.VerificaCantidadSurtimiento,MCID));
                        Object[] Surtimientos = SQL.ObtieneCantidades();
                        if ((Boolean)Surtimientos[0]){
                            if(((Double)Surtimientos[1]) > 0){
                                if ((Boolean) Resp[1]){
//                                Surtimiento con ubicaciones de color rojo
                                    TerminaSurtimientosRojos();
                                }
                                else {
                                    Termina_Muestra_Ubicaciones();
                                }
                            }else{
                                //Surtimiento con cantidad 0
                                Pantalla_Espera.setVisibility(View.VISIBLE);
                                MediaPlayer.create(this,R.raw.notification).start();
                                vibrator.vibrate(200);
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.TituloSurtimientoenCero)
                                        .setCancelable(false)
                                        .setIcon(R.drawable.info_a)
                                        .setMessage(R.string.ContenidoSurtimientoEnCero)
                                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID, getApplicationContext(), getResources().getString(R.string.Surtimiento_Rechaza_cantidad_Cero, MCID, UserID));
                                                if (SQL.AplicaConValidacion()) {
                                                    ActivaOrden = ActivaUrgente = false;
                                                    AlmacenaOrdenLocal(0, 0);
                                                    RV_articulos.setVisibility(View.GONE);
                                                    Busqueda.setVisibility(View.GONE);
                                                    Pause = false;
                                                    dialog.cancel();
                                                }
                                            }
                                        }).create().show();
                            }
                        }
                    }
                    // Checked after whichever branch ran, so this notice can appear on top of a
                    // closing dialog that was just opened.
                    if ((Integer)Resp[3] > 0){
                        MediaPlayer.create(this,R.raw.notification).start();
                        vibrator.vibrate(200);
                        new AlertDialog.Builder(this).
                                setTitle(R.string.TituloMensaje)
                                .setCancelable(false)
                                .setIcon(R.drawable.next)
                                .setMessage(R.string.MensajeCuarto)
                                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).create().show();
                    }
                }
            }
        }catch (Exception Error){
            Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
        }
    }
    /**
     * Closes an order by location: the user picks a location in the spinner and must scan a
     * matching code before the close query runs.
     */
    private void Termina_Muestra_Ubicaciones(){
        List<String> Ubicacion = new ArrayList<>();
        List<String> UbicacionID = new ArrayList<>();
        // A one-element array, so the spinner listener can write the selected index and the Accept
        // listener can read it. Anonymous classes cannot assign captured locals.
        final int Position[] = {0};
        String[][] Ubicaciones = ObtieneUbicaciones();
        for (String[] ubicacione : Ubicaciones) {
            Ubicacion.add(ubicacione[1]);
            UbicacionID.add(ubicacione[0]);
        }
        // Ubicacion and UbicacionID are parallel lists filled in the same order, so one spinner
        // index selects both a location's name and its id.
        ArrayAdapter<String> adaptador = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, ObtienePartidas());
        ArrayAdapter<String> Warehouse = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, Ubicacion);
        final AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View v =getLayoutInflater().inflate(R.layout.surtimiento_almacen_termino_ubicaciones, null);
        builder.setView(v);
        builder.setCancelable(false);
        ListView LV_Articulos = v.findViewById(R.id.LV_Articulos);
        Button btn_Cancelar = v.findViewById(R.id.BTN_Cancelar);
        Button btn_Aceptar = v.findViewById(R.id.BTN_Aceptar);
        Button btn_Camara = v.findViewById(R.id.btn_Camara);
        // Points the shared TV_CB field at this dialog's field, so onActivityResult writes scanned
        // codes here while ActivaUbicacion is true.
        TV_CB = v.findViewById(R.id.TE_CB_Surtido);
        Spinner SE_Ubicaciones = v.findViewById(R.id.SE_Ubicaciones);
        btn_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivaUbicacion = true;
                new IntentIntegrator(SurtimientoAlmacen.this).initiateScan();
            }
        });
        btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The comparison ignores letter case by uppercasing both sides. For example,
                    // scanning "a-01" while "A-01" is selected passes.
                    if(TV_CB.getText().toString().toUpperCase().equals(Ubicacion.get(Position[0]).toUpperCase())){
                        if(StatusRed()){
                            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().
                                    getString(R.string.Surtimiento_Termina_Orden,MCID,UserID,EmpresaID,Integer.parseInt(UbicacionID.get(Position[0]))));
                            Object[] Resul = SQL.RegresaSimple();
                            if((Boolean)Resul[0]){
                                ResultSet RSL = (ResultSet) Resul[1];
                                while (RSL.next()){
                                    // Printing starts only when a returned row has Almacenado
                                    // equal to -10. Any other row leaves the dialog open with no
                                    // message.
                                    if(RSL.getInt("Almacenado") == -10){
                                        OrdenBackOrder = false;
                                        PrintOrden();
                                        AD_ArticulosFaltantes.cancel();
                                    }
                                }
                            }
                        }
                    }else{
                        Error.start();
                        Element.Message("Error","La Ubicacion seleccionada no coincide.",getDrawable(R.drawable.error));
                    }
                }catch (Exception E){
                    Element.Message(getString(R.string.MessageError), E.getMessage(),getDrawable(R.drawable.error));
                }
            }
        });
        SE_Ubicaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Position[0] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears Pause so the polling loop resumes, and leaves the order as it
                // was.
                Pause = false;
                AD_ArticulosFaltantes.cancel();
            }
        });
        LV_Articulos.setAdapter(adaptador);
        SE_Ubicaciones.setAdapter(Warehouse);
        builder.create();
        AD_ArticulosFaltantes = builder.show();
    }
    /**
     * Returns one formatted line per picked item, numbered from the current list size. The first
     * item gets "1.- " before its SKU. When offline or on an error, the list is empty.
     */
    private List<String> ObtienePartidas(){
        List<String> Datos = new ArrayList<>();
        if(StatusRed()){
            try {
                SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_Obtiene_ArticulosSurtidos,MCID));
                Object[] Res = Sql.RegresaSimple();
                if((Boolean)Res[0]){
                    ResultSet RS =(ResultSet) Res[1];
                    if(RS != null){
                        while (RS.next()){
                            Datos.add(getResources().getString(R.string.Listado_Articulos_Surtidos,Datos.size()+1+".- "+RS.getString("SKU"),RS.getDouble("Surtido"),RS.getString("Descripcion")));
                        }
                    }
                }
            }catch (Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
        return Datos;
    }
    /**
     * Loads locations with type argument 9. It returns [id, name] pairs, or null when offline, on
     * an error, or when the query reports failure.
     */
    private String[][] ObtieneUbicaciones(){
        int Count=0;
        String[][] Ubica = null;
        if(StatusRed()){
            try {
                SQL_Surtimientos Sql =new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().
                        getString(R.string.Surtimiento_Obtiene_Ubicacioness,9,MCID));
                Object[] Res =Sql.Regresa();
                if((Boolean)Res[0]) {
                    ResultSet RSL = (ResultSet) Res[1];
                    ResultSet RS = (ResultSet) Res[2];
                    if (RSL != null) {
                        while (RSL.next()){
                            Count ++;
                        }
                        Ubica = new String[Count][2];
                        //recorremos la lista de nuevo con los valores correspondientes
                        while (RS.next()){
                            // getRow counts from 1, so row 1 fills index 0 of the array sized from
                            // the count pass.
                            Ubica[RS.getRow()-1][0] = RS.getString("UbicacionesID");
                            Ubica[RS.getRow()-1][1] = RS.getString("Nombre");
                        }
                    }
                }
            }catch (Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
        return Ubica;
    }
    /**
     * Works like Termina_Muestra_Ubicaciones, with an extra list of the locations already used for
     * this order. On a -10 result it marks the order as back order before printing.
     */
    private void TerminaSurtimientosRojos(){
        List<String> Ubicacion = new ArrayList<>();
        List<String> UbicacionID = new ArrayList<>();
        final int Position[] = {0};
        String[][] Ubicaciones = ObtieneUbicaciones();
        for (String[] ubicacione : Ubicaciones) {
            Ubicacion.add(ubicacione[1]);
            UbicacionID.add(ubicacione[0]);
        }
        ArrayAdapter<String> adaptador = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, ObtienePartidas());
        // This third list uses location type 91 and is for display only; the spinner still offers
        // the type 9 locations.
        ArrayAdapter<String> adaptadorUbicaciones = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, ObtieneUbicacionesRojoOrden());
        ArrayAdapter<String> Warehouse = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, Ubicacion);
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View v =getLayoutInflater().inflate(R.layout.surtimiento_almacen_termino_rojo_completo, null);
        builder.setView(v);
        builder.setCancelable(false);
        ListView LV_Articulos = v.findViewById(R.id.LV_Articulos);
        ListView LAS_TV_Ubicacion = v.findViewById(R.id.LAS_TV_Ubicacion);
        Button btn_Cancelar = v.findViewById(R.id.BTN_Cancelar);
        Button btn_Aceptar = v.findViewById(R.id.BTN_Aceptar);
        Button btn_Camara = v.findViewById(R.id.btn_Camara);
        TV_CB = v.findViewById(R.id.TE_CB_Surtido);
        Spinner SE_Ubicaciones = v.findViewById(R.id.SE_Ubicaciones);
        btn_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivaUbicacion = true;
                new IntentIntegrator(SurtimientoAlmacen.this).initiateScan();
            }
        });
        btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the same case-insensitive match against the spinner selection as the
                    // normal location dialog.
                    if(TV_CB.getText().toString().toUpperCase().equals(Ubicacion.get(Position[0]).toUpperCase())){

                        String Query = getResources().getString(R.string.Surtimiento_Termina_Orden,MCID,UserID,EmpresaID,Integer.parseInt(UbicacionID.get(Position[0])));

                        if(StatusRed()){
                            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),Query);
                            Object[] Resul = SQL.RegresaSimple();
                            if((Boolean)Resul[0]){
                                ResultSet RSL = (ResultSet) Resul[1];
                                while (RSL.next()){
                                    if(RSL.getInt("Almacenado") == -10){
//                                            BackOrder
                                        OrdenBackOrder = true;
                                        AD_ArticulosFaltantes.cancel();
                                        PrintOrden();
                                    }
                                }
                            }
                        }
                    }else{
                        Element.Message("Error","La Ubicacion seleccionada no coincide.",getDrawable(R.drawable.error));
                    }
                }catch (Exception E){
                    Element.Message(getString(R.string.MessageError), E.getMessage(),getDrawable(R.drawable.error));
                }
            }
        });
        SE_Ubicaciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Position[0] = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pause = false;
                AD_ArticulosFaltantes.cancel();
            }
        });
        LV_Articulos.setAdapter(adaptador);
        LAS_TV_Ubicacion.setAdapter(adaptadorUbicaciones);
        SE_Ubicaciones.setAdapter(Warehouse);
        builder.create();
        AD_ArticulosFaltantes = builder.show();
    }
    /**
     * Lists type 91 locations as numbered names, such as "1.- " followed by the name. The
     * placeholder entry is added only when online and nothing came back, so the list is never
     * empty in that case.
     */
    private List<String> ObtieneUbicacionesRojoOrden(){
        List<String> Datos = new ArrayList<>();
        if(StatusRed()){
            try {
                SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().
                        getString(R.string.Surtimiento_Obtiene_Ubicacioness,91,MCID));
                Object[] Res = Sql.RegresaSimple();
                if((Boolean)Res[0]){
                    ResultSet RS = (ResultSet) Res[1];
                    if(RS != null){
                        while (RS.next()){
                            Datos.add(Datos.size()+1+".- "+RS.getString("Nombre"));
                        }
                    }
                }
            }catch (Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
            if(Datos.size() == 0){
                Datos.add("Sin Ubicaciones previas");
            }
        }
        return Datos;
    }
    /**
     * Shows items with their stock so a second user can authorize closing. SKU, ArticulosID and
     * Datos are filled in the same loop, so one list position indexes all three. Query errors are
     * ignored and leave an empty list.
     */
    private void Autorizacion(){
        List<String> Datos = new ArrayList<>();
        List<Integer> ArticulosID = new ArrayList<>();
        List<String> SKU = new ArrayList<>();
        // The chosen item's ArticulosID. It stays 0 until an item in the list is tapped.
        int Articulo[] = {0};
        try {
            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_Obtiene_Existencias,MCID));
            Object[] Res = SQL.ListadoConExistencias();
            if((Boolean)Res[0]){
                ResultSet RSL = (ResultSet) Res[1];
                if(RSL != null){
                    while (RSL.next()){
                        SKU.add(RSL.getString("ClaveArticulo"));
                        ArticulosID.add(RSL.getInt("ArticulosID"));
                        Datos.add(getResources().getString(R.string.Listado_Articulos_Existencias,Datos.size() + 1+".- "+RSL.getString("ClaveArticulo")
                                ,RSL.getDouble("Surtido"),RSL.getDouble("Cantidad"),RSL.getDouble("Existencias"),RSL.getString("Descripcion")));
                    }
                }
            }
        }catch (Exception ignored){}
        ArrayAdapter<String> adaptador = new ArrayAdapter<>(SurtimientoAlmacen.this, android.R.layout.simple_list_item_activated_1, Datos);
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        View v =getLayoutInflater().inflate(R.layout.surtimiento_almacen_termino_existencias, null);
        builder.setView(v);
        builder.setCancelable(false);
        ListView LV_Articulos = v.findViewById(R.id.LV_Articulos);
        Button btn_Cancelar = v.findViewById(R.id.BTN_Cancelar);
        Button BTN_Regresar = v.findViewById(R.id.BTN_Regresar);
        Button btn_Aceptar = v.findViewById(R.id.BTN_Aceptar);
        EditText Usuario = v.findViewById(R.id.ET_UsuarioID);
        EditText ET_Descripcion = v.findViewById(R.id.ET_Descripcion);
        EditText Password = v.findViewById(R.id.ET_Password);
        TextView Panelinfo = v.findViewById(R.id.info);
        TextView TV_SKU = v.findViewById(R.id.TVSku);
        ConstraintLayout CL_Contenedor = v.findViewById(R.id.CL_Contenedor);
        btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the typed credentials with GetPermision, which also sets UserIDConfirma.
                // On success the confirmation is applied and the dialog closes; on failure both
                // fields are cleared and focus returns to the user field.
                if(GetPermision(Password.getText().toString(),Usuario.getText().toString())){
                    try {
                        SQL_Surtimientos SQL = new SQL_Surtimientos
                                (EmpresaID,getApplicationContext(),getResources().getString(R.string.AplicaConfirmacion,MCID,Articulo[0],UserIDConfirma));
                        SQL.Aplica();
                        Element.Message("Correcto","Se aplico la autorizaci\u00f3n",getDrawable(R.drawable.check));
                    }catch (Exception ignored){}
                    // These run even when Aplica throws, because that exception is ignored. The
                    // dialog closes and polling resumes either way.
                    Pause = false;
                    AD_ArticulosFaltantes.cancel();
                }else {
                    Element.Message(getString(R.string.MessageError),"Datos incorrectos\nVerifica tu informaci\u00f3n",getDrawable(R.drawable.error));
                    Usuario.setText("");
                    Password.setText("");
                    Usuario.requestFocus();
                }
            }
        });
        BTN_Regresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the form to the item list and disables Accept until another item
                // is chosen.
                LV_Articulos.setVisibility(View.VISIBLE);
                CL_Contenedor.setVisibility(View.GONE);
                btn_Aceptar.setEnabled(false);
            }
        });
        btn_Cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pause = false;
                AD_ArticulosFaltantes.cancel();
            }
        });
        Password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&(keyCode == KeyEvent.KEYCODE_ENTER)){
                    // Enter in the password field only hides the keyboard; submitting still needs
                    // the Accept button.
                    imm.hideSoftInputFromWindow(Password.getWindowToken(),0);
                }
                return false;
            }
        });
        ConstraintLayout CL_Contenedor1 = CL_Contenedor;
        ListView LV_Articulos1 = LV_Articulos;
        LV_Articulos1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an item hides the info panel, enables Accept, fills the SKU and
                // description from the same list position, and remembers its id.
                Panelinfo.setVisibility(View.GONE);
                btn_Aceptar.setEnabled(true);
                TV_SKU.setText(SKU.get(position));
                ET_Descripcion.setText(Datos.get(position));
                LV_Articulos1.setVisibility(View.GONE);
                CL_Contenedor1.setVisibility(View.VISIBLE);
                Articulo[0] = ArticulosID.get(position);
            }
        });
        LV_Articulos.setAdapter(adaptador);
        builder.create();
        AD_ArticulosFaltantes = builder.show();
    }
    /**
     * Validates a user with a permission query built from EmpresaID and 102. The typed user and
     * key are passed to Result as separate arguments. The result reflects the last returned row:
     * true when its UsuarioID is not empty, and that row's UsuarioIDN goes into UserIDConfirma.
     */
    private boolean GetPermision(String Pass, String User){
        boolean Res=false;
        if(StatusRed()){
            try {
                SQL con= new SQL();
                con.context= getApplicationContext();
                //el usuario y la clave capturados van como parametros
                con.Query = this.getResources().getString(R.string.GetPermission,EmpresaID,102);
                con.Empresa=EmpresaID;

                ResultSet RSL =con.Result(User, Pass);
                if(RSL != null){
                    while (RSL.next()){
                        Res = !RSL.getString("UsuarioID").equals("");
                        UserIDConfirma = RSL.getInt("UsuarioIDN");
                    }
                }

            }catch (Exception Error){
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
        return Res;
    }
    /**
     * Called from the polling thread. Prioridad true passes 1 to the order query (urgent), and
     * false passes 0.
     */
    private boolean VerificaOrdenesActual(boolean Prioridad){
        //Verificamos si hay ordenes por surtir
        boolean Res = false;
        if(StatusRed()){
            try {
                String Query = getResources().getString(R.string.Surtimiento_Obtiene_Orden_Actual,EmpresaID,UserID,Prioridad?1:0);
                SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),Query);
                Object[] Return = SQL.BuscaOrdenes();
                if((Boolean)Return[0]){

                    // BuscaOrdenes returns a found flag, the order id and its MCID. The found
                    // order is also persisted, so it survives a restart of the screen.
                    OrdenID = (Integer) Return[1];
                    MCID = (Integer) Return[2];
                    if(Prioridad){
                        ActivaUrgente = true;
                    }else {
                        ActivaOrden = true;
                    }
                    //Almacena la orden local
                    AlmacenaOrdenLocal(OrdenID,MCID);
                    Res = true;
                }else {
                    // With no order, the stored ids reset to 0/0 and the matching active flag is
                    // cleared. Exceptions are ignored and leave Res false.
                    AlmacenaOrdenLocal(0,0);
                    TerminaOrdenes(Prioridad);
                }
            }catch (Exception ignored){}
        }

        return Res;
    }
    /**
     * apply writes the preferences in the background and returns at once. Passing 0/0 marks that
     * no order is active.
     */
    private void AlmacenaOrdenLocal(int Orden, int MCID){
        Edito.putInt(getString(R.string.MCID),MCID);
        Edito.putInt(getString(R.string.OrdenID),Orden);
        Edito.apply();
    }
    /**
     * An urgent order shows "Urge: " and the id in red at size 18, and vibrates for 3 s. A regular
     * order shows the bare id in blue at size 14. Both reveal the list and search fields and hide
     * the waiting panel.
     */
    private void MuestraOrdenes(boolean Urgente){
        if(Urgente){
            TV_Orden.setText("Urge: "+OrdenID);
            TV_Orden.setTextColor(getColor(R.color.Red));
            TV_Orden.setTextSize(18);
            vibrator.vibrate(3000);
        }else {
            TV_Orden.setText(""+OrdenID);
            TV_Orden.setTextColor(getColor(R.color.md_light_blue_900));
            TV_Orden.setTextSize(14);
        }
        CL_Principal.setVisibility(View.VISIBLE);
        RV_articulos.setVisibility(View.VISIBLE);
        Pantalla_Espera.setVisibility(View.GONE);
        Busqueda.setVisibility(View.VISIBLE);
    }
    /**
     * Clears only the flag for the kind of order that was searched for; the other kind stays as it
     * was.
     */
    private void TerminaOrdenes(boolean Prioridad){
        if(Prioridad){
            ActivaUrgente = false;
        }else {
            ActivaOrden = false;
        }
    }
    /**
     * Reads the login and session preferences. Missing keys give 0 or an empty name. OrdenID and
     * MCID restore the last stored order, so detail and print can use it before the loop assigns a
     * new one.
     */
    private void GetInfoUser(){

        //Obtener id y nombre del usuario.
        UserID     = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),                0);//obtenemos el usuario FK
        UsuarioNombre = Data_User.getString(getString(R.string.Realm_Login_UserNames),           "");
        EmpresaID  = Data_User.getInt(getString(R.string.EmpresaID),0);
        OrdenID = Data_User.getInt(getString(R.string.OrdenID),0);
        MCID = Data_User.getInt(getString(R.string.MCID),0);
        OrdenID_Incidencia = Data_User.getInt(getString(R.string.OrdenID_Incidencia),0);

    }
    /**
     * Enables or disables the update, exit, finish, camera and both text inputs together. The
     * incidence dialog uses it to block input while it is open.
     */
    private void BloqueaEntradas(boolean Option){
        Btn_Actualiza.setEnabled(Option);
        Btn_Salir.setEnabled(Option);
        Btn_Termina.setEnabled(Option);;
        Btn_Camara.setEnabled(Option);;
        ET_CB.setEnabled(Option);;
        ET_SKU.setEnabled(Option);;
    }
    /**
     * Reports whether an active network is connected. When offline it also shows a message, so it
     * is only called from UI code; the two inner tasks have silent copies.
     */
    private boolean StatusRed(){
        boolean Respuesta = false;
        //verifica Status de la red movil
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {//Hay conexion a internet
            Respuesta = true;
        } else {//no hay conexion a internet.
            Respuesta = false;

            Element.Message("Ho oh!!","Al parecer no estas conectado a la red, revisa tu conexion.",getDrawable(R.drawable.error));
        }
        return Respuesta;
    }
    void Exit(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.SalirS)
                .setCancelable(false)
                .setIcon(R.drawable.close)
                .setMessage(R.string.MensajeSalida)
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Sends the exit record and sets Cancel. The loop sees Cancel at its next
                        // check and breaks out. Calling isCancelled only reads the task's state
                        // and does not stop it.
                        Eventualidades.IngresoEgreso(101);
                        Eventualidades.Cancel = true;
                        Eventualidades.isCancelled();
                        finish();
                        // The fade animations replace the default transition when the activity
                        // finishes.
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
    //SE SIMULA EL TASK PARA MOSTRAR LAS ORDENES EN SEGUNDO PLANO
    private class EventualidadesOrdenes extends AsyncTask<Void, Integer, Void> {
        /**
         * isError records that an offline pass happened. No line of this class resets it, so every
         * later online pass publishes (4,3).
         */
        boolean isError = false;
        private String Mensaje;

        /**
         * A cooperative stop flag. doInBackground checks it between steps, and onProgressUpdate
         * turns it into a real cancel on the UI thread.
         */
        boolean Cancel = false;

        /**
         * Same connectivity check as the activity's, but it shows nothing, so doInBackground can
         * call it off the UI thread.
         */
        private boolean StatusRed(){
            boolean Respuesta = false;
            //verifica Status de la red movil
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) //Hay conexion a internet
                Respuesta = true;
            else //no hay conexion a internet.
                Respuesta = false;
            return Respuesta;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // AsyncTask calls onPostExecute only when the task was not cancelled. Here that means
            // the loop ended through the Cancel flag alone, as after Exit.
            Element.SnackBar(view,"Actualizacion Cancelada");
            super.onPostExecute(aVoid);
        }

        /**
         * Receives (step, result) pairs. Steps 1–3 with result 0 log progress in Btn_Pasos. (1,1)
         * shows an incidence, (2,1) an urgent order, (3,1) a regular order, and (3,2) the waiting
         * panel. Step 4 covers offline (1), Mensaje toast (2), showing search (3) and finished
         * (4). (2,2) matches no case.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if(Cancel){
                // Runs on the UI thread. Once Cancel is set, the next progress update cancels the
                // task, and AsyncTask drops later progress updates.
                cancel(true);
            }
            switch (values[0]){
                case 1:
                {    switch (values[1]){
                    case 0:
                        // Step 1 replaces the text, so each pass starts a fresh log. Steps 2 and 3
                        // append to it with their own timestamps.
                        Btn_Pasos.setText("Paso 1.-\n"+"   Buscando Incidencias......  "+new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss").format(new Date()));
                        break;
                    case 1:
                        MediaPlayer.create(getApplicationContext(),R.raw.urgente).start();
                        MuestraIncidencia();
                }
                    break;
                }
                case 2:
                {    switch (values[1]){
                    case 0:
                        Btn_Pasos.setText(Btn_Pasos.getText()+"\n"+"Paso 2.- \n       Buscando Urgentes.....  "+new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss").format(new Date()));
                        break;
                    case 1:
                        // The urgent order is displayed and its items loaded on the UI thread
                        // before the alert sound plays.
                        MuestraOrdenes(true);
                        ListadoArticulos();
                        MediaPlayer.create(getApplicationContext(),R.raw.urgente).start();

                }
                    break;
                }
                case 3:
                {    switch (values[1]){
                    case 0:
                        Btn_Pasos.setText(Btn_Pasos.getText()+"\n"+"Paso 3.-\n       Buscando Ordenes.....  "+new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss").format(new Date()));
                        break;
                    case 1:
                        MuestraOrdenes(false);
                        ListadoArticulos();
                        MediaPlayer.create(getApplicationContext(),R.raw.sound1).start();

                        // A regular order also hides the waiting panel, which MuestraOrdenes has
                        // already hidden.
                        Pantalla_Espera.setVisibility(View.GONE);
                        break;
                    case 2:
                        // No regular order was found, so the screen returns to waiting with search
                        // hidden.
                        Pantalla_Espera.setVisibility(View.VISIBLE);
                        Busqueda.setVisibility(View.GONE);
                }
                    break;
                }
                case 4:
                {    switch (values[1]){
                    case 1:
                        // Offline passes show a short toast and hide search. (4,3) brings search
                        // back once a later pass is online.
                        Toast.makeText(SurtimientoAlmacen.this,"Al parecer no estas conectado a la red, revisa tu conexion.",Toast.LENGTH_SHORT).show();
                        Busqueda.setVisibility(View.GONE);
                        break;
                    case 2:
                        Toast.makeText(SurtimientoAlmacen.this,Mensaje,Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        Busqueda.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        Element.SnackBar(view,"Actualizacion Terminada");
                        break;
                }
                    break;
                }
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            // Marks Cancel as well, so any loop step still running stops at its next check.
            Cancel = true;
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if(Cancel){
                cancel(true);
            }
            // Each online pass waits between steps. With nothing active it takes about 2000 + 2000
            // + 2000 + 1500 = 7.5 s plus query time. With a regular order active it takes 2000 +
            // 5000 + 1500 = 8.5 s, and with an urgent order active 2000 + 1500 = 3.5 s.
            while (!this.isCancelled()) {
                try {
                    if (!Cancel){
                        if(!StatusRed()){
                            // An offline pass waits 3 s, remembers the outage and reports it, then
                            // loops without sending a record.
                            SystemClock.sleep(3000);
                            isError = true;
                            publishProgress(4,1);
                        }else {
                            // Sends code 100 on every online pass, before any check and even while
                            // Pause is set.
                            IngresoEgreso(100);
                            if (!Pause){
                                if(isError){
                                    publishProgress(4,3);

                                }
                                if (!ActivaIncidencia){
                                    // Step 1: announce, wait, then look for a new incidence.
                                    // Finding one publishes (1,1) and skips the order checks for
                                    // this pass.
                                    if (Cancel) break;publishProgress(1,0);SystemClock.sleep( !ActivaIncidencia? 2000: !ActivaOrden? 2000:5000);
                                    if(!Pause){
                                        if(Incidencia()){//Hay una incidencia
                                            publishProgress(1,1);
                                        }
                                        else{
                                            //algoritmo para validar urgentes
                                            if (!ActivaUrgente){
                                                // Step 2 waits 5 s instead of 2 s while a regular
                                                // order is active. Pause is checked again after the
                                                // wait, because the user may have started closing an
                                                // order meanwhile.
                                                if (Cancel) break;publishProgress(2,0);SystemClock.sleep( !ActivaOrden? 2000:5000);
                                                if(!Pause)AlgoritmoVerificacionUrgente();
                                                if(!ActivaUrgente){
                                                    if(!ActivaOrden){
                                                        // Step 3 runs only when neither an urgent nor a
                                                        // regular order is active, so an active order is
                                                        // never replaced.
                                                        if (Cancel) break;publishProgress(3,0);SystemClock.sleep(2000);
                                                        if(!Pause)AlgoritmoVerificacion();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (Cancel) break;
                            // A fixed 1.5 s pause ends every online pass.
                            SystemClock.sleep(1500);
                        }
                    }else break;

                }catch (Exception e){
                    // Any exception in a pass sends the exit record, stops the loop and finishes
                    // the activity.
                    IngresoEgreso(101);
                    Cancel = true;
                    isCancelled();
                    finish();
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    break;
                }
            }
            // Reports the finished loop. After a real cancel, AsyncTask does not deliver this
            // update.
            publishProgress(4,4);
            return null;
        }
        /**
         * Sends the given code with UserID when online. It runs on the calling thread, which is
         * the UI thread for lifecycle callbacks. Failures are ignored.
         */
        private void IngresoEgreso(int Option){
            if(StatusRed()){
                try {
                    new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_ingreso_APP,Option,UserID)).Aplica();
                }catch (Exception ignored){}
            }
        }
        /**
         * Looks for an urgent order and publishes (2,1) when one is found, or (2,2) otherwise.
         */
        private void AlgoritmoVerificacionUrgente(){
            if(!ActivaUrgente){
                if(VerificaOrdenesActual(true)){
                    publishProgress(2,1);
                }else {
                    publishProgress(2,2);
                }
            }
        }
        /**
         * Same as the urgent check but for regular orders, publishing (3,1) or (3,2).
         */
        private void AlgoritmoVerificacion(){
            if(!ActivaOrden){
                if(VerificaOrdenesActual(false)){
                    publishProgress(3,1);
                }else {
                    publishProgress(3,2);
                }
            }
        }
        /**
         * Reads only the first row of the new-incidence query. A value of -10 in OrdenIDRes means
         * no results, per the comment below. Any other value stores the order, Aduanero and
         * motivo, and sets ActivaIncidencia, which pauses the loop's checks. Errors count as no
         * incidence.
         */
        private boolean Incidencia() {
            boolean Res = false;
            if(StatusRed()){
                try {
                    SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.Surtimiento_Obtiene_IncidenciasNuevas,EmpresaID,UserID));
                    Object[] Resul = Sql.RegresaSimple();
                    if((Boolean)Resul[0]) {
                        ResultSet RSL = (ResultSet) Resul[1];

                        if (RSL != null) {
                            if(RSL.next()){

                                if(RSL.getInt("OrdenIDRes")==-10){//No hay resultados
                                    Res = false;
                                }else{

                                    OrdenID_Incidencia  = RSL.getInt("OrdenIDRes");
                                    Aduanero = RSL.getString("Nombre");
                                    MotivoIncidencia = RSL.getString("Motivo");
                                    Res=true;
                                    ActivaIncidencia = true;
                                }
                            }
                        }
                    }
                }catch (Exception Error){
                    Res=false;
                }
            }
            return Res;
        }
        /**
         * Persists the incidence order under its own key, which GetInfoUser reads back on the next
         * start.
         */
        private void AlmacenaIncidencia(int Orden){
            Edito.putInt(getString(R.string.OrdenID_Incidencia),Orden);
            Edito.apply();
        }
        /**
         * Runs on the UI thread from onProgressUpdate, so the query, the adapter and the cuarto
         * chico check all run there. It uses the current Surtido and CuartoChico filters.
         */
        private void ListadoArticulos(){
            if(StatusRed()){
                int Count =0;
                try {
                    //Mostrara los detalles de la orden
                    SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().
                            getString(R.string.Surtimiento_Obtiene_ListadoArticulos,EmpresaID,MCID,Surtido,CuartoChico));
                    Object[] Res = Sql.Regresa();
                    if((Boolean)Res[0]){
                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2];
                        if(RSL !=null){
                            while (RSL.next()){
                                Count ++;
                            }
                            ListaArticulos = new Object[Count][9];
                            //recorremos la lista de nuevo con los valores correspondientes
                            while (RS.next()){
                                // getRow starts at 1, so each row lands at index getRow - 1 of the
                                // array sized in the count pass.
                                ListaArticulos[RS.getRow()-1][0] = RS.getString("SKU");
                                ListaArticulos[RS.getRow()-1][1] = RS.getBigDecimal("Cantidad");
                                ListaArticulos[RS.getRow()-1][2] = RS.getBigDecimal("Surtida");
                                ListaArticulos[RS.getRow()-1][3] = RS.getBigDecimal("PorSurtir");
                                ListaArticulos[RS.getRow()-1][4] = RS.getString("Descripcion");
                                ListaArticulos[RS.getRow()-1][5] = RS.getString("Ubicacion");
                                ListaArticulos[RS.getRow()-1][6] = RS.getInt("ArticulosID");
                                ListaArticulos[RS.getRow()-1][7] = (RS.getInt("Cuarto_chico") == 1?"  \u26a0\ufe0f  ":"");
                                ListaArticulos[RS.getRow()-1][8] = RS.getInt("Cuarto_chico");
                            }
                            RV_articulos.setAdapter(new RecyclerViewAdaptador(ListaArticulos,R.layout.surtimiento_almacen_lista_articulos, new RecyclerViewAdaptador.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object[] Articulo,int position) {
                                    // Only rows whose Cuarto_chico flag is 0 open a lookup by
                                    // ArticulosID (option 3); tapping flagged rows does nothing.
                                    if((int)Articulo[8] == 0){
                                        GetArticulo((int)Articulo[6],3);
                                    }
                                }
                            }));
//                            verificara el cuarto chico
                            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getString(R.string.VerificaCuartoChico,MCID));
                            // After the list is built, a second query decides the notice banner. A
                            // positive count shows Resp[2] as its text. If the item list itself
                            // came back empty, a dialog is also shown.
                            Object[] Resp = SQL.VerificaCuartoChico();
                            if((Boolean)Resp[0]){
                                if(((Integer)Resp[1])>0){
                                    Sur_Mensaje_Cuarto.setVisibility(View.VISIBLE);
                                    Sur_Mensaje_Cuarto.setText(Resp[2].toString());
                                    if (Count == 0){
                                        new AlertDialog.Builder(SurtimientoAlmacen.this)
                                                .setTitle(R.string.TituloMensajePartidas)
                                                .setCancelable(false)
                                                .setIcon(R.drawable.info_a)
                                                .setMessage(R.string.MensajeCuartoPartidas)
                                                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                }else {
                                    Sur_Mensaje_Cuarto.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }catch (Exception Error){
                    Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                }
            }
        }
    }

  /**
   * Loads and shows the order's details. The thread only waits 300 ms; the query and the dialog
   * run on the UI thread through runOnUiThread.
   */
  class DetalesORden extends Thread{
        @Override
        public void run() {
            try {
                Thread.sleep(300);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            @SuppressLint("InflateParams") View v =getLayoutInflater().inflate(R.layout.surtimiento_almacen_detalle_surtimiento,null);
                            TextView TV_OrdenE = v.findViewById(R.id.DOE_OE);
                            TextView TV_Partidas = v.findViewById(R.id.DOE_Partidas);
                            TextView TV_Pedido = v.findViewById(R.id.DOE_Pedido);
                            TextView TV_Cliente = v.findViewById(R.id.DOE_Cliente);
                            TextView TV_Vendedor = v.findViewById(R.id.DOE_Vendedor);
                            TextView TV_Observaciones = v.findViewById(R.id.DOE_Observaciones);
                            TextView TV_Surtidor = v.findViewById(R.id.DOE_Surtidor);
                            TextView TV_MCID = v.findViewById(R.id.DOE_Folio);

                            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().getString(R.string.ObtieneDetallesOrden,MCID));
                            Object[] Resul = SQL.RegresaSimple();
                            if((Boolean)Resul[0]){
                                ResultSet RSL = (ResultSet) Resul[1];
                                // Fills the views from each returned row, so with several rows the
                                // last one is what is shown.
                                while (RSL.next()){
                                    TV_Cliente.setText(RSL.getString("Cliente"));
                                    TV_OrdenE.setText(RSL.getInt("OrdenID")+getApplication().getString(R.string.EspacioBlanco));
                                    TV_Pedido.setText(RSL.getInt("PedidoID")+getApplication().getString(R.string.EspacioBlanco));
                                    TV_Partidas.setText(RSL.getInt("Partidas")+getApplication().getString(R.string.EspacioBlanco));
                                    TV_Vendedor.setText(RSL.getString("CodigoPedido"));
                                    TV_Observaciones.setText(RSL.getString("Observaciones"));
                                    TV_Surtidor.setText(RSL.getString("Nombre"));
                                    TV_MCID.setText("Folio: " + RSL.getInt("MCID")+getApplication().getString(R.string.EspacioBlanco));

                                    // The red indicator is shown only when the row's BackOrder
                                    // column is true.
                                    if(RSL.getBoolean("BackOrder")){
                                        v.findViewById(R.id.IV_Rojo).setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The dialog can be cancelled, and its cancel listener is the only
                            // place DetalleOrden is reset.
                            new AlertDialog.Builder(SurtimientoAlmacen.this)
                                    .setView(v)
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            DetalleOrden = false;
                                        }
                                    })
                                    .create()
                                    .show();
                        }catch (Exception e){
                            Element.Message(getString(R.string.MessageError),e.getMessage(),getDrawable(R.drawable.error));
                        }
                        // The progress bar is hidden after the dialog attempt, whether it
                        // succeeded or failed.
                        PB_Cargando.setVisibility(View.GONE);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up one item by barcode (1), SKU (2) or ArticulosID (3). Apart from the handoff, all of
     * its work runs on the UI thread through runOnUiThread.
     */
    class ConsultaArticulo extends Thread{
        Object Articulo;
        int Option;
        ConsultaArticulo(Object Articulo, int Option){
            this.Articulo = Articulo;
            this.Option = Option;
        }
        @Override
        public void run() {
            try {
                Thread.sleep(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String Query="";
                            // Each option picks its own query. Only option 3 formats the item id
                            // into the query text itself.
                            switch (Option){
                                case 1 :{//Codigo de barras
                                    Query=getResources().getString(R.string.Surtimiento_Articulos_CB,MCID,EmpresaID);
                                    break;
                                }
                                case 2 :{// SKU
                                    Query=getResources().getString(R.string.Surtimiento_Articulos_SKU,MCID,EmpresaID);
                                    break;
                                }
                                case 3 :{//ArticuloID
                                    Query = getResources().getString(R.string.Surtimiento_Articulos_By_ID,Integer.parseInt(Articulo.toString()),MCID,EmpresaID);
                                    break;
                                }
                            }
                            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),Query);
                            // the scanned code or SKU goes as the ? of its query
                            Object[] Obj = Option == 3 ? SQL.ObtieneArticulo() : SQL.ObtieneArticulo(Articulo.toString());
                            if((Boolean)Obj[0]){
                                // Obj holds a found flag, then title, requested, picked, image,
                                // description, SurtimientoID and the two dates, in the order
                                // CreaDialogArticulo expects them.
                                CreaDialogArticulo((String) Obj[1],((Double) Obj[2]).doubleValue(),((Double) Obj[3]).doubleValue(),(Bitmap) Obj[4],(String) Obj[5],(Integer) Obj[6],Obj[7].toString(),Obj[8].toString());
                            }else {
                                Error.start();
                                // Clears the guard so the user can scan again right after a
                                // not-found result, and hides the keyboard.
                                ArticuloActivado = false;
                                Element.Message("Espera un momento!","Articulo no encontrado, revisa la informacion",getDrawable(R.drawable.error));
                                vibrator.vibrate(500);
                                imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(),0);
                            }
                        }catch (Exception Error){
                            Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                        }
                        PB_Cargando.setVisibility(View.GONE);
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reloads the item list on demand. The query runs in doInBackground, and the results reach the
     * UI through a single progress update.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {
        /**
         * A silent copy of the connectivity check, because ListadoArticulos calls it from
         * doInBackground.
         */
        private boolean StatusRed(){
            //verifica Status de la red movil sin mostrar mensajes
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits 10 ms before loading; any exception ends the task quietly.
                Thread.sleep(10);
                ListadoArticulos();
            }catch(Exception ignored){}
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The update button stays disabled until onPostExecute, which blocks overlapping
            // reloads from that button.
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
            // The first value is the row count sent by ListadoArticulos. The banner query and the
            // adapter update run here, on the UI thread.
            int progreso = values[0];
            //verificara el cuarto chico
            SQL_Surtimientos SQL = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getString(R.string.VerificaCuartoChico,MCID));
            Object[] Resp = SQL.VerificaCuartoChico();
            if((Boolean)Resp[0]){
                if(((Integer)Resp[1])>0){
                    Sur_Mensaje_Cuarto.setVisibility(View.VISIBLE);
                    Sur_Mensaje_Cuarto.setText(Resp[2].toString());
                    // When the count is zero and the banner query reports a positive count, a
                    // dialog is also shown.
                    if (progreso == 0){
                        new AlertDialog.Builder(SurtimientoAlmacen.this)
                                .setTitle(R.string.TituloMensajePartidas)
                                .setCancelable(false)
                                .setIcon(R.drawable.info_a)
                                .setMessage(R.string.MensajeCuartoPartidas)
                                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .create()
                                .show();
                    }
                }else {
                    Sur_Mensaje_Cuarto.setVisibility(View.GONE);
                }
            }
            // Rebuilds the adapter from the new array. Only rows whose Cuarto_chico flag is 0 open
            // an item lookup when tapped.
            RV_articulos.setAdapter(new RecyclerViewAdaptador(ListaArticulos,R.layout.surtimiento_almacen_lista_articulos, new RecyclerViewAdaptador.OnItemClickListener() {
                @Override
                public void onItemClick(Object[] Articulo,int position) {
                    if((int)Articulo[8] == 0){
                        GetArticulo((int)Articulo[6],3);
                    }
                }
            }));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        /**
         * Fills ListaArticulos like the polling task's version, but publishes the row count
         * instead of touching views, since it runs off the UI thread.
         */
        private void ListadoArticulos(){
            if(StatusRed()){
                int Count =0;
                try {
                    //Mostrara los detalles de la orden
                    SQL_Surtimientos Sql = new SQL_Surtimientos(EmpresaID,getApplicationContext(),getResources().
                            getString(R.string.Surtimiento_Obtiene_ListadoArticulos,EmpresaID,MCID,Surtido,CuartoChico));
                    Object[] Res = Sql.Regresa();
                    if((Boolean)Res[0]){
                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2];
                        if(RSL !=null){
                            while (RSL.next()){
                                Count ++;
                            }
                            ListaArticulos = new Object[Count][9];
                            //recorremos la lista de nuevo con los valores correspondientes
                            while (RS.next()){
                                ListaArticulos[RS.getRow()-1][0] = RS.getString("SKU");
                                ListaArticulos[RS.getRow()-1][1] = RS.getBigDecimal("Cantidad");
                                ListaArticulos[RS.getRow()-1][2] = RS.getBigDecimal("Surtida");
                                ListaArticulos[RS.getRow()-1][3] = RS.getBigDecimal("PorSurtir");
                                ListaArticulos[RS.getRow()-1][4] = RS.getString("Descripcion");
                                ListaArticulos[RS.getRow()-1][5] = RS.getString("Ubicacion");
                                ListaArticulos[RS.getRow()-1][6] = RS.getInt("ArticulosID");
                                ListaArticulos[RS.getRow()-1][7] = (RS.getInt("Cuarto_chico") == 1?"  \u26a0\ufe0f  ":"");
                                ListaArticulos[RS.getRow()-1][8] = RS.getInt("Cuarto_chico");
                            }
                            // Sends the row count to onProgressUpdate, which performs the view
                            // updates on the UI thread.
                            publishProgress(Count,0);
                        }
                    }
                }catch (Exception Error){
                    Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                }
            }
        }
    }

}
