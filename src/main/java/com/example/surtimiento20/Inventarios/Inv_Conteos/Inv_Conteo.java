/*
 * Drives an inventory counting screen. It lists the articles of one count, lets the user narrow
 * them by barcode, SKU, MID, description, location or a not-counted flag, and opens a dialog to
 * capture a quantity at a chosen location. Every database call runs inside BackgroundWorker, where
 * an option number picks one or more *_A query methods to run on a pool thread and then a matching
 * *_B method to run on the UI thread. The two halves pass data only through activity fields such
 * as ArticulosList, UbicaList and DetalleConteoList. A ModoConteo flag read from preferences
 * switches between counting (options 1, 2, 3) and reviewing differences (options 20, 21, 22).
 */
package com.example.surtimiento20.Inventarios.Inv_Conteos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Inventarios;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.appbar.AppBarLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.util.Objects;

/**
 * All screen state lives in plain fields that background tasks write and UI callbacks read, with
 * no synchronization. Each task's *_A writes finish before that task's own onPostExecute reads
 * them, because AsyncTask orders the two per task. Separate tasks started back to back on
 * THREAD_POOL_EXECUTOR can still overlap.
 */
@SuppressWarnings("ALL")
public class Inv_Conteo extends AppCompatActivity {

    /**
     * Shared helper that this screen uses for message dialogs, hiding the keyboard and building
     * the counted marker placed before each row's SKU.
     */
    private final Elements Element = new Elements();
//  Variables del USUARIO
    private SharedPreferences Data_User,Pref_INV;
    /**
     * Session values are read once in GetInfoUser from the Data_User preferences. A missing
     * integer comes back as 0, and a missing user name comes back as "NO USER" after upper-casing.
     */
    private int UserID,EmpresaID;
    /**
     * Holds the text of whichever search field last received Enter. GetArticulos_A and the
     * description query pass it to SQL_Inventarios as a separate argument, not inside the
     * formatted query string.
     */
    private String User,UserPAss, EMAI,ArticuloBusqueda;

    /**
     * The activity itself, kept so that listeners and worker callbacks can hand it to the message
     * helper.
     */
    private Context context;

    /**
     * IDs of the current inventory, count and participant, taken from the INV_Info preferences.
     * They are formatted into most query strings and each one defaults to 0 when missing.
     */
    private int InventarioID, ConteoID, ParticipanteID;
//  Variables del UI
    private ProgressBar pb_Cargando;
    private Button btn_Actualiza, btn_Busqueda,btn_arriba,btn_historico, btnCancelaUbi, btn_CancelaDescri;
    private EditText et_SKU,et_CP,et_Descrip,et_CB;
    private RecyclerView rv_Inventarios;
    private TextView TV_NombreInv, TV_TituloDiferencias, TV_ParticipanteNombre;
    private AutoCompleteTextView act_Ubica;
    private AppBarLayout ab_Busqueda;
    /**
     * Mirrors whether the search app bar is fully expanded. The offset listener keeps it current
     * and the search button reads it to decide whether to collapse or expand.
     */
    private boolean ab_Busqueda_visible;
    private CheckBox cb_NoContado;
    private ConstraintLayout cl_PanelBusqueda;

    /**
     * ArticulosList rows have 14 slots: 0 SKU, 1 inventory-article ID, 2 article ID, 3 No_Conteos,
     * 4 Decimale, 5 counted marker plus SKU, 6 CB, 7 MID, 8 Descrip, 9 Unidad, 10 main location,
     * 11 alternativa, 12 quantity, and 13 Dif_Articulos, which only the differences query fills.
     * ArticulosListUnico uses the same layout with one row. UbicaList rows hold two location
     * columns, and DetalleConteoList rows hold three columns whose meaning depends on which query
     * filled them.
     */
    private Object[][] UbicaList, DetalleConteoList,ArticulosList,ArticulosListUnico;
    /**
     * ListadoFiltroUbica receives a String array of main locations that feeds the location
     * autocomplete.
     */
    private Object[] DetalleArticulo, ListadoFiltroUbica;
    /**
     * ArticuloID and ArticuloINV_ID identify the article whose dialog is open and feed the image,
     * location, detail and store queries. ArticuloID_Dif comes from slot 13 in differences mode.
     * PositionID is the list row that opened the dialog.
     */
    private int ArticuloID,ArticuloINV_ID, ArticuloID_Dif,PositionID;
    /**
     * Location label picked in the dialog's radio group and sent to the store queries. It holds
     * the button text exactly as shown, including the "Sin Ubicación" label used for an empty
     * location.
     */
    private String UbicacionID;
    /**
     * FiltroUbica and the three flags below are formatted into the list queries, so a change takes
     * effect only when the list is next reloaded.
     */
    private String FiltroUbica = "";
    private boolean FiltroBusquedaActivo = false;
    private boolean FiltroNoContadoActivado = false;
    private boolean FiltroDescripcionActivado = false;

//  Almacena Articulo
    private AlertDialog HistoricoPartidas,AlmacenaCantidadArticulo;
    /**
     * Cantidad is the validated quantity that options 3 and 21 send to the database. The Double
     * field Decimales is shadowed by a local int inside Consulta_Detalle_Articulo_B.
     */
    private Double Cantidad,Decimales;
    /**
     * Art_Almacenado is set by the store methods when the database answers Resp 1, and it is reset
     * to false each time the capture dialog opens. Process blocks further list taps while a detail
     * load is running.
     */
    private boolean Art_Almacenado,Process;
    /**
     * Article picture decoded by option 2 or by a search hit. When it is null, the dialog shows
     * the no_image drawable.
     */
    private Bitmap Articulo_Imagen;

//Variables de Inventarios
    private Object[][] ResultListe;
    /**
     * The initial true is replaced in GetInfoUser by the stored preference, which defaults to
     * false, so a missing preference opens the screen in differences mode.
     */
    private boolean ModoConteo = true;;

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  Bloquea la orientacion de la activity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Esconde la barra superior de notificaciones
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Oculta la barraa superior con el nombre de la activity
        //noinspection deprecation
        Objects.requireNonNull(getSupportActionBar()).hide();

        //Valores de USUARIO y EMPRESA
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Pref_INV = getSharedPreferences(getString(R.string.INV_Info), Context.MODE_PRIVATE);

        // UI must run after this call, because findViewById searches only the inflated layout.
        setContentView(R.layout.inv_conteo);

        context = this;

        // GetInfoUser runs before any worker starts, because every query string is formatted from
        // the IDs it reads. UI finds the views that Functionality then attaches listeners to, so
        // UI must come first.
        GetInfoUser();
        UI();
        Functionality();

        // Etiqueta de modo de Conteo // Contar il articulo Diferencia
        TV_TituloDiferencias.setText(Pref_INV.getString(getString(R.string.INV_Info_Conteo), ""));

        // Counting mode loads the full count list (option 1). Differences mode loads the articles
        // with differences (option 20), hides the search panel and disables the location field.
        if (ModoConteo){
            new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            new BackgroundWorker(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            cl_PanelBusqueda.setVisibility(View.GONE);
            act_Ubica.setEnabled(false);
        }
    }

    /**
     * Reads the session and count identifiers. ModoConteo is taken from preferences here, and the
     * mode branch in onCreate and later clicks read it.
     */
    private void GetInfoUser(){
        UserPAss    = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        EMAI        = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        EmpresaID   = Data_User.getInt(getString(R.string.EmpresaID), 0);
        User        = Data_User.getString(getString(R.string.Realm_Login_UserNames), "No user").toUpperCase();
        UserID      = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        InventarioID = Pref_INV.getInt(getString(R.string.INV_Info_InvID),0);
        ConteoID     = Pref_INV.getInt(getString(R.string.INV_Info_ConteoID),0);
        ParticipanteID = Pref_INV.getInt(getString(R.string.INV_Info_ParticipanteID),0);
        ModoConteo = Pref_INV.getBoolean(getString(R.string.INV_Info_ModoConteo),false);
    }

    /**
     * Binds every view field used later. Each call depends on setContentView having inflated
     * inv_conteo, otherwise the lookups find nothing.
     */
    private void UI(){
        // Progres Bar
        pb_Cargando = findViewById(R.id.inv_Con_PB_CargaDatos);
        rv_Inventarios = findViewById(R.id.PV_RV_A_Articulos);

        TV_NombreInv = findViewById(R.id.inv_tv_Nombre);
        TV_TituloDiferencias = findViewById(R.id.inv_tv_Tit_Conteo);
        TV_ParticipanteNombre = findViewById(R.id.tv_ParticipanteNombre);

        ab_Busqueda = findViewById(R.id.appbar);
        et_SKU = findViewById(R.id.PV_ET_A_sku);
        et_CP = findViewById(R.id.PV_ET_A_Cprovedor);
        et_Descrip = findViewById(R.id.PV_ET_A_Descrip);
        et_CB = findViewById(R.id.PV_ET_A_CodigoB);

        btn_Actualiza = findViewById(R.id.inv_det_BTN_Actualiza);
        btn_Busqueda = findViewById(R.id.inv_det_BTN_busqueda);
        btn_arriba = findViewById(R.id.inv_det_BTN_arriba);
        btn_historico = findViewById(R.id.inv_det_BTN_Historico);
        btn_CancelaDescri = findViewById(R.id.pv_btn_borraDescrip);

        act_Ubica = findViewById(R.id.ACP_Ubica);
        btnCancelaUbi = findViewById(R.id.BTN_CancelaUbi);

        cb_NoContado = findViewById(R.id.cb_FiltroNoContado);

        cl_PanelBusqueda = findViewById(R.id.PA_cl_Busquedas);
    }

    /**
     * Attaches all listeners on the screen. Each search field reacts to an Enter key-down carrying
     * at least three characters, stores the text in ArticuloBusqueda and starts a search option.
     * The refresh, not-counted and location controls restart the list load for the current mode.
     */
    private void Functionality(){
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_Inventarios.setLayoutManager(mLayoutManager);

        // Starts true because the search bar begins expanded. From then on the offset listener
        // keeps it in step with the bar.
        ab_Busqueda_visible = true;
        TV_NombreInv.setText(Pref_INV.getString(getString(R.string.INV_Info_Nombre),"Inventarios").toUpperCase());
        TV_ParticipanteNombre.setText(Pref_INV.getString(getString(R.string.INV_Info_ParticipanteNombre),""));

        // Cambia la imagen de fondo del EditText del código de barras
        et_CB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the barcode field has focus its colours are inverted so the scan target
                // stands out, and losing focus restores the normal look.
                if(hasFocus) {
                    et_CB.setBackgroundResource(R.color.md_blue_grey_50);
                    et_CB.setHintTextColor(getResources().getColor(R.color.White));
                    et_CB.setTextColor(getResources().getColor(R.color.White));
                } else {
                    et_CB.setBackgroundResource(R.drawable.mr_cast_stop);
                    et_CB.setTextColor(getResources().getColor(R.color.Black));
                    et_CB.setHintTextColor(getResources().getColor(R.color.LightGrey));
                }
            }
        });

        et_CB.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers, so one press starts one search rather
                // than two.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Inv_Conteo.this);
                    // Text shorter than three characters is dropped. For example "12" is ignored,
                    // while "123" starts option 10, and GetArticulos_A then formats 9 (option
                    // minus one) into the search query.
                    if (et_CB.getText().length() >= 3){
                        ArticuloBusqueda = et_CB.getText().toString();
                        new BackgroundWorker(10).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);;
                    }
                    // The field is cleared after every Enter, even when the text was too short to
                    // search, so it is empty for the next scan.
                    et_CB.setText("");
                }
                // Returning false leaves the key event unconsumed, so the view's default handling
                // still runs.
                return false;
            }
        });
        // Same flow as the barcode field, but SKU search uses option 11, so the search query
        // receives 10.
        et_SKU.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Inv_Conteo.this);
                    if (et_SKU.getText().length() >= 3){
                        ArticuloBusqueda = et_SKU.getText().toString();
                        new BackgroundWorker(11).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    et_SKU.setText("");
                }
                return false;
            }
        });
        // Same flow again for MID: option 13, which passes 12 into the search query.
        et_CP.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Inv_Conteo.this);
                    if (et_CP.getText().length() >= 3){
                        ArticuloBusqueda = et_CP.getText().toString();
                        new BackgroundWorker(13).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    et_CP.setText("");
                }
                return false;
            }
        });
        // Description search filters the whole list instead of opening one article. It sets
        // FiltroDescripcionActivado, highlights the field, shows the clear button and runs option
        // 12, whose result is drawn by the same list step as option 1. The description text stays
        // in the field so the active filter remains visible.
        et_Descrip.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Element.hideKeyboard(Inv_Conteo.this);
                    if (et_Descrip.getText().length() >= 3){
                        FiltroDescripcionActivado = true;
                        btn_CancelaDescri.setVisibility(View.VISIBLE);
                        et_Descrip.setBackgroundResource(R.color.md_blue_grey_50);
                        et_Descrip.setHintTextColor(getResources().getColor(R.color.White));
                        et_Descrip.setTextColor(getResources().getColor(R.color.White));
                        ArticuloBusqueda = et_Descrip.getText().toString();
                        new BackgroundWorker(12).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                et_CP.setText("");
                return false;
            }
        });

        // Reverses the description styling and flag, then reloads with option 1 so the list shows
        // the count without the description filter.
        btn_CancelaDescri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_Descrip.setBackgroundResource(R.drawable.mr_cast_stop);
                et_Descrip.setHintTextColor(getResources().getColor(R.color.LightGrey));
                et_Descrip.setTextColor(getResources().getColor(R.color.Black));
                et_Descrip.setText("");
                FiltroDescripcionActivado = false;
                btn_CancelaDescri.setVisibility(View.GONE);
                new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Re-enables the location field and lowers the location filter flag before reloading.
        // FiltroUbica keeps its old text, but the query now receives FiltroBusquedaActivo as
        // false.
        btnCancelaUbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act_Ubica.setEnabled(true);
                act_Ubica.setText("");
                btnCancelaUbi.setVisibility(View.GONE);
                FiltroBusquedaActivo = false;
                try {
                    new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    Element.MessageEspecific(getString(R.string.MessageError),"Actualizar Datos",getDrawable(R.drawable.d_error),context);
                }
            }
        });

        // Reruns the list load that matches the current mode: option 1 for counting, option 20 for
        // differences.
        btn_Actualiza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ModoConteo){
                        new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        new BackgroundWorker(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                } catch (Exception e) {
                    Element.MessageEspecific(getString(R.string.MessageError),"Actualizar Datos",getDrawable(R.drawable.d_error),context);
                }
            }
        });

        // Jumps the article list back to its first row through the layout manager captured when
        // the screen was set up.
        btn_arriba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutManager.scrollToPosition(0);
            }
        });

        btn_historico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BackgroundWorker(15).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        // Toggles the search bar. The flag read here is maintained by the offset listener, not by
        // this click.
        btn_Busqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ab_Busqueda_visible){
                    ab_Busqueda.setExpanded(false);
                } else{
                    ab_Busqueda.setExpanded(true);
                }
            }
        });

        ab_Busqueda.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded. Any other offset, whether partly
                // or fully collapsed, counts as hidden.
                if(verticalOffset == 0) {
                    ab_Busqueda_visible = true;
                } else {
                    ab_Busqueda_visible = false;
                }
            }
        });

        cb_NoContado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FiltroNoContadoActivado = isChecked;
                // The adapter and ArticulosList are cleared before reloading, so if the filtered
                // query finds no rows the list stays empty instead of showing the previous result.
                rv_Inventarios.setAdapter(null);
                ArticulosList = null;
                try {
                    if (ModoConteo){
                        new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        new BackgroundWorker(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                } catch (Exception e) {
                    Element.MessageEspecific(getString(R.string.MessageError),"Actualizar Datos",getDrawable(R.drawable.d_error),context);
                }
            }
        });
    }

    /**
     * Runs one database step off the UI thread, with Option choosing the work. 1 loads the count
     * list, 2 loads the detail for a tapped row, 3 stores a count, 10, 11 and 13 search by
     * barcode, SKU or MID and load that article, 12 applies the description filter, 14 loads
     * locations, 15 loads the participant's history, 20 loads the differences list, 21 stores a
     * difference quantity, and 22 applies a difference. Callers always create a new instance,
     * because an AsyncTask can execute only once.
     */
    private class BackgroundWorker extends AsyncTask<Void, Integer, Void> {

        private final int Option;
        /**
         * Error, Warning and ErrorMsg carry each task's outcome from the background methods to
         * onPostExecute. An error skips the result step, while a warning shows its message and
         * still runs it. When several *_A methods fail in one task, the last one to write ErrorMsg
         * sets the text.
         */
        private String ErrorMsg;
        private boolean Error, Warning;

        public BackgroundWorker(int option) {
            Option = option;
        }

        /**
         * Returns true only when an active network reports itself connected. doInBackground checks
         * it first and most query methods check it again, so a connection lost partway makes the
         * remaining queries return without touching their fields.
         */
        private boolean StatusRed(){
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            assert cm != null;
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }

        @Override
        protected void onPreExecute() {
            try {
                // The spinner shown here is hidden again at the start of onPostExecute, whatever
                // the outcome.
                pb_Cargando.setVisibility(View.VISIBLE);
                switch (Option) {
                    case 1:
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                Error = true;
                ErrorMsg = "Consulta Inventarios: \n" + ex.getMessage();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The case groups call their queries in a fixed order. The search group depends on
            // this, because its follow-up queries read the IDs that GetArticulos_A has just set.
            if (StatusRed()) {
                switch (Option) {
                    case 1:
                        Consulta_Articulos_Conteo_A();
                        break;
                    case 2:
                        Consulta_ConteosPartidas_A();
                        Consulta_Detalle_Articulo_Imagen_A();
                        Consulta_Articulos_Ubicaciones_A();
                        break;
                    case 3:
                        Almacena_Articulo_Cantidad_A();
                        break;
                    case 10: // CB
                    case 11: // SKU
                    case 13: // MID
                        // Both IDs are reset so that a search with no match leaves ArticuloID at
                        // 0. That value skips the follow-up queries here and makes GetArticulos_B
                        // show "Sin resultados".
                        ArticuloID = 0;
                        ArticuloINV_ID = 0;
                        GetArticulos_A(Option);
                        // The detail, article row, image and location queries run only for a hit,
                        // since all of them are keyed on the IDs found by the search.
                        if (ArticuloID > 0){
                            Consulta_ConteosPartidas_A();
                            Consulta_Articulos_ConteoUnico_A();
                            Consulta_Detalle_Articulo_Imagen_A();
                            Consulta_Articulos_Ubicaciones_A();
                        }
                        break;
                    case 12: // Descripcion
                        Consulta_Articulos_Conteo_Descripcion_A();
                        break;
                    case 14:
                        getUbicaciones_A();
                        break;
                    case 15:
                        Consulta_ConteosHistorico_A();
                        break;
                    case 20:
                        Consulta_Articulos_Diferencia_A();
                        break;
                    case 21:
                        Almacena_Articulo_Diferencia_Cantidad_A();
                        break;
                    case 22:
                        Aplica_Articulo_Diferencia_A();
                        break;
                    default:
                        break;
                }
            } else {
                // With no connection nothing is queried, and onPostExecute shows the connection
                // error.
                Error = true;
                ErrorMsg = getString(R.string.INV_Message_InventarioConeccionError,"");
            }
            return null;
        }

        /**
         * Runs on the UI thread and hands the data left in the shared fields to the matching *_B
         * method.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            pb_Cargando.setVisibility(View.GONE);
            if (Error) {
                Element.MessageEspecific(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.d_error), context);
                // For option 2 the list that was hidden by the row tap is shown again, and Process
                // is cleared so another row can be tapped.
                if (Option == 2) {
                    Process = false;
                    rv_Inventarios.setVisibility(View.VISIBLE);
                }
            }else{
                if (Warning){
                    Element.MessageEspecific(getString(R.string.MessageWarning), ErrorMsg, getDrawable(R.drawable.d_warning), context);
                }

                // Options 1, 12 and 20 share the list renderer because all three fill
                // ArticulosList in the same layout. Options 21 and 22 share the store result with
                // option 3 because each of them sets Art_Almacenado.
                switch (Option) {
                    case 1:
                        Consulta_Articulos_Conteo_B();
                        break;
                    case 2:
                        Consulta_Detalle_Articulo_B(false);
                        break;
                    case 3:
                        Almacena_Articulo_Cantidad_B();
                        break;
                    // A search hit opens the capture dialog from ArticulosListUnico through
                    // GetArticulos_B.
                    case 10: // CB
                    case 11: // SKU
                    case 13: // MID
                        GetArticulos_B();
                        break;
                    case 12: // Descripcion
                        Consulta_Articulos_Conteo_B();
                        break;
                    case 14:
                        getUbicaciones_B();
                        break;
                    case 15:
                        Consulta_ConteosHistorico_B();
                        break;
                    case 20:
                        Consulta_Articulos_Conteo_B();
                        break;
                    case 21:
                    case 22:
                        Almacena_Articulo_Cantidad_B();
                        break;
                    default:
                        break;
                }
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Both cancellation callbacks report a pending error through Element.Message instead of
         * MessageEspecific.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            if (Error){
                Element.Message(getString(R.string.MessageError),
                        ErrorMsg,
                        getDrawable(R.drawable.error));
            }
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {

            if (Error){
                Element.Message(getString(R.string.MessageError),
                        ErrorMsg,
                        getDrawable(R.drawable.error));
            }
            super.onCancelled();
        }

        // Obtiene la imagen del artículo
        private void Consulta_Detalle_Articulo_Imagen_A(){
            // Decodes the Imagen column into Articulo_Imagen. The field is cleared first, so when
            // no row comes back the dialog falls back to the placeholder image, and when several
            // rows come back the last one wins.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_ImagenArticulo,EmpresaID,ArticuloID)
                    );
                    Articulo_Imagen = null;

                    Object[] Res = SQL.RegresaConsulta();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            Articulo_Imagen = BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));
                        }
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioConteosImagenError,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosImagenError,Error.getMessage());
                }
            }
        }

        // Obtiene la cantidad de articulos y los datos de emcabezado del articulo
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private void Consulta_Articulos_Conteo_A(){
            // Loads the count list for the current filters. The first row is read before the loop
            // because it also carries the Counts column that sizes the array. RS.getRow() - 1
            // turns the 1-based row number into an index, so with Counts 3 the rows 1, 2 and 3
            // land in slots 0, 1 and 2.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Conteos,InventarioID,ConteoID,FiltroNoContadoActivado,FiltroBusquedaActivo,FiltroUbica)
                    );

                    // The code treats Res[0] as a success flag, and Res[1] as the ResultSet on
                    // success or as the failure text otherwise.
                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];

                        RS.next();
                        // Reading Counts detects an empty result. With no first row the read
                        // throws, which is turned into a "Sin Articulos" warning, and the method
                        // returns before ArticulosList is touched.
                        try {
                            RS.getInt("Counts");

                        } catch (Exception e) {
                            Warning = true;
                            ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,"Sin Articulos");
                            return;
                        }

                        // If the result holds more rows than Counts, the write past the array's
                        // end throws, and the outer catch reports it as an error.
                        ArticulosList = new Object[RS.getInt("Counts")][14];

                        do {
                            ArticulosList[RS.getRow()-1][0] = RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][1] = RS.getInt("Inventario_Articulo_ID");
                            ArticulosList[RS.getRow()-1][2] = RS.getInt("Articulo_ID");
                            ArticulosList[RS.getRow()-1][3] = RS.getInt("No_Conteos");
                            ArticulosList[RS.getRow()-1][4] = RS.getInt("Decimale");
                            // Slot 5 is the display label: the marker Element.ArticuloContado
                            // builds from No_Conteos read as a boolean, then a space, then the
                            // SKU.
                            ArticulosList[RS.getRow()-1][5] = Element.ArticuloContado(RS.getBoolean("No_Conteos"))
                                    + " " + RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][6] = RS.getString("CB");
                            ArticulosList[RS.getRow()-1][7] = RS.getString("MID");
                            ArticulosList[RS.getRow()-1][8] = RS.getString("Descrip");
                            ArticulosList[RS.getRow()-1][9] = RS.getString("Unidad");
                            ArticulosList[RS.getRow()-1][10] = RS.getString("Ubicacion_Principal");
                            ArticulosList[RS.getRow()-1][11] = RS.getString("alternativa");
                            ArticulosList[RS.getRow()-1][12] = RS.getDouble("Canttidad");
                        } while (RS.next());
                    } else {
                        // A failed query is only a warning here, so onPostExecute still renders
                        // whatever ArticulosList currently holds.
                        Warning = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioObtienePartidasWarning,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        // llena un array cuando se le pone en busqueda y busca solo 1 producto
        private void Consulta_Articulos_ConteoUnico_A(){
            // Builds the one-row ArticulosListUnico for a searched article. Unlike the list
            // loaders it reads no Counts and fixes the array at one row, so a second row, or a
            // missing first row, throws and is reported through the catch.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID, getApplicationContext(),
                            getString(R.string.Inv_BD_ArticuloUnicoInfo, InventarioID, ConteoID, ArticuloID)
                    );

                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];

                        RS.next();

                        ArticulosListUnico = new Object[1][14];

                        do {
                            ArticulosListUnico[RS.getRow()-1][0] = RS.getString("SKU");
                            ArticulosListUnico[RS.getRow()-1][1] = RS.getInt("Inventario_Articulo_ID");
                            ArticulosListUnico[RS.getRow()-1][2] = RS.getInt("Articulo_ID");
                            ArticulosListUnico[RS.getRow()-1][3] = RS.getInt("No_Conteos");
                            ArticulosListUnico[RS.getRow()-1][4] = RS.getInt("Decimale");
                            ArticulosListUnico[RS.getRow()-1][5] = Element.ArticuloContado(RS.getBoolean("No_Conteos"))
                                    + " " + RS.getString("SKU");
                            ArticulosListUnico[RS.getRow()-1][6] = RS.getString("CB");
                            ArticulosListUnico[RS.getRow()-1][7] = RS.getString("MID");
                            ArticulosListUnico[RS.getRow()-1][8] = RS.getString("Descrip");
                            ArticulosListUnico[RS.getRow()-1][9] = RS.getString("Unidad");
                            ArticulosListUnico[RS.getRow()-1][10] = RS.getString("Ubicacion_Principal");
                            ArticulosListUnico[RS.getRow()-1][11] = RS.getString("alternativa");
                            ArticulosListUnico[RS.getRow()-1][12] = RS.getDouble("Canttidad");
                        } while (RS.next());
                    } else {
                        Warning = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioObtienePartidasWarning, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        // obtiene los datos para crear el array
        private void Consulta_Articulos_Conteo_Descripcion_A(){
            // Works like the count list loader, but the query string also carries the description
            // flag and the typed text is passed separately to List.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Conteos_Filtro_Descrip,
                                    InventarioID,ConteoID,
                                    FiltroNoContadoActivado,
                                    FiltroBusquedaActivo,FiltroUbica,
                                    FiltroDescripcionActivado)
                    );

                    Object[] Res = SQL.List(ArticuloBusqueda);
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];

                        RS.next();
                        try {
                            RS.getInt("Counts");

                        } catch (Exception e) {
                            Warning = true;
                            ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,"Sin Articulos");

                            return;
                        }

                        ArticulosList = new Object[RS.getInt("Counts")][14];

                        do {
                            ArticulosList[RS.getRow()-1][0] = RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][1] = RS.getInt("Inventario_Articulo_ID");
                            ArticulosList[RS.getRow()-1][2] = RS.getInt("Articulo_ID");
                            ArticulosList[RS.getRow()-1][3] = RS.getInt("No_Conteos");
                            ArticulosList[RS.getRow()-1][4] = RS.getInt("Decimale");
                            ArticulosList[RS.getRow()-1][5] = Element.ArticuloContado(RS.getBoolean("No_Conteos"))
                                    + " " + RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][6] = RS.getString("CB");
                            ArticulosList[RS.getRow()-1][7] = RS.getString("MID");
                            ArticulosList[RS.getRow()-1][8] = RS.getString("Descrip");
                            ArticulosList[RS.getRow()-1][9] = RS.getString("Unidad");
                            ArticulosList[RS.getRow()-1][10] = RS.getString("Ubicacion_Principal");
                            ArticulosList[RS.getRow()-1][11] = RS.getString("alternativa");
                            ArticulosList[RS.getRow()-1][12] = RS.getDouble("Canttidad");
                        } while (RS.next());
                    } else {
                        Warning = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioObtienePartidasWarning,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        //  Obtiene ubicaciones del artículo para cada conteo
        private void Consulta_Articulos_Ubicaciones_A(){
            // Loads the locations for ArticuloINV_ID into UbicaList, sized from the first row's
            // Counts. The capture dialog builds one radio button from column 0 of each row.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Ubicacion_Articulo,ArticuloINV_ID,InventarioID)
                    );

                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();

                        UbicaList = new Object[RS.getInt("Counts")][2];

                        do {
                            UbicaList[RS.getRow() - 1][0] = RS.getString("Ubicacion");
                            UbicaList[RS.getRow() - 1][1] = RS.getString("UbicacionD");
                        } while (RS.next());
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Res[1].toString());
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        // Almacena los datos de la cantidad del articulo del conteo
        private void Almacena_Articulo_Cantidad_A(){
            // Stores Cantidad at UbicacionID for the current count and participant. Success
            // requires the first row's Resp to equal 1, and any other value shows that row's
            // ErrorMessage. An empty result sets neither flag, so the dialog stays open without a
            // message.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Almacena_Articulo,ConteoID,ArticuloINV_ID,Cantidad,UbicacionID,ParticipanteID)
                    );

                    Object[] Res = SQL.RegresaConsulta();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        if (RS.next()) {
                            if (RS.getInt("Resp") == 1){
                                Art_Almacenado = true;
                            }else{
                                Error = true;
                                ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,RS.getString("ErrorMessage"));
                            }
                        }

                    } else {
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Error.getMessage());
                }
            }
        }

        /**
         * Resolves the typed text to an article, giving the query Option - 1, so barcode (10), SKU
         * (11) and MID (13) become 9, 10 and 12. Only the first matching row is used. It makes no
         * network check of its own and relies on the check doInBackground has just made.
         */
        private void GetArticulos_A(int Option){
            try {
                SQL_Inventarios SQL = new SQL_Inventarios(
                        EmpresaID,getApplicationContext(),
                        getString(R.string.Inv_BD_Partidas_Busqueda,InventarioID,Option -1)
                );

                Object[] Res = SQL.RegresaConsulta(ArticuloBusqueda);
                assert Res != null;
                if ((boolean) Res[0]) {
                    ResultSet RS = (ResultSet) Res[1];

                    if (RS.next()) {
                        ArticuloID = RS.getInt("ArticuloID");
                        ArticuloINV_ID = RS.getInt("Inventario_ArticuloID");
                    }
                } else {
                    Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioFiltroBusquedas,Res[1].toString());
                }
            }catch (Exception Error){
                this.Error = true;
                ErrorMsg = getString(R.string.INV_Message_InventarioFiltroBusquedas,Error.getMessage());
            }
        }

        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private void getUbicaciones_A(){
            try {
                SQL_Inventarios SQL = new SQL_Inventarios(
                        EmpresaID,getApplicationContext(),
                        getString(R.string.Inv_BD_ListadoUbicaciones,InventarioID)
                );

                Object[] Res = SQL.List();
                if ((boolean) Res[0]) {
                    ResultSet RS = (ResultSet) Res[1];
                    RS.next();
                    ListadoFiltroUbica = new String[RS.getInt("Counts")];
                    do {
                        ListadoFiltroUbica[RS.getRow()-1] = RS.getString("Ubicacion_Principal");
                    } while (RS.next());
                } else {
                    Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioUbicacionesFiltro,Res[1].toString());
                }
            }catch (Exception Error){
                this.Error = true;
                ErrorMsg = getString(R.string.INV_Message_InventarioUbicacionesFiltro,Error.getMessage());
            }
        }

        // Obtener la lista de conteos realizados al articulo del conteo
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private void Consulta_ConteosPartidas_A(){
            // Loads the counts already recorded for this article in this count, with quantity,
            // location and counter as the row columns. DetalleConteoList is nulled first, so a
            // failed load leaves the dialog without a history list.
            if (StatusRed()){
                try {
                    DetalleConteoList = null;
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,
                            getApplicationContext(),
                            getString(R.string.Inv_BD_ArticuloConteoDetalle,ConteoID,ArticuloINV_ID)
                    );

                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();

                        // Counts sets the row total, and each row is written at its 1-based row
                        // number minus one, as in the list loaders.
                        DetalleConteoList = new Object[RS.getInt("Counts")][3];

                        do {
                            DetalleConteoList[RS.getRow() - 1][0] = RS.getDouble("Cantidad");
                            DetalleConteoList[RS.getRow() - 1][1] = RS.getString("Ubica");
                            DetalleConteoList[RS.getRow() - 1][2] = RS.getString("Contador");
                        } while (RS.next());
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Res[1].toString());
                    }
                }catch (Exception Error){
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        // Obtener el histórico de conteos del participante
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private void Consulta_ConteosHistorico_A(){
            // Loads the participant's history for this count into the same DetalleConteoList, but
            // here the columns are quantity, SKU and location. If both loaders ran at once, the
            // later one would overwrite the other's rows.
            if (StatusRed()){
                try {
                    DetalleConteoList = null;
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,
                            getApplicationContext(),
                            getString(R.string.Inv_BD_ArticuloConteoHistorico,ConteoID,ParticipanteID)
                    );

                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        RS.next();

                        DetalleConteoList = new Object[RS.getInt("Counts")][3];

                        do {
                            DetalleConteoList[RS.getRow() - 1][0] = RS.getDouble("Cantidad");
                            DetalleConteoList[RS.getRow() - 1][1] = RS.getString("SKU");
                            DetalleConteoList[RS.getRow() - 1][2] = RS.getString("Ubicacion");
                        } while (RS.next());
                    }else{
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Res[1].toString());
                    }
                }catch (Exception Error){
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosError,Error.getMessage());
                }
            }
        }

        // Obtiene los articulos con diferencias y los datos de emcabezado del articulo
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        private void Consulta_Articulos_Diferencia_A(){
            // Loads the differences list in the same layout as the count list plus slot 13,
            // Dif_Articulos, which a row tap copies into ArticuloID_Dif for options 21 and 22. Of
            // the list filters, only the not-counted flag goes into this query.
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Diferencias_Conteos,InventarioID,ParticipanteID,FiltroNoContadoActivado)
                    );

                    Object[] Res = SQL.List();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];

                        RS.next();
                        try {
                            RS.getInt("Counts");

                        } catch (Exception e) {
                            Warning = true;
                            ErrorMsg = getString(R.string.INV_Message_InventarioConteosDiferenciasError,"Sin Articulos");
                            return;
                        }

                        ArticulosList = new Object[RS.getInt("Counts")][14];

                        do {
                            ArticulosList[RS.getRow()-1][0] = RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][1] = RS.getInt("Inventario_Articulo_ID");
                            ArticulosList[RS.getRow()-1][2] = RS.getInt("Articulo_ID");
                            ArticulosList[RS.getRow()-1][3] = RS.getInt("No_Conteos");
                            ArticulosList[RS.getRow()-1][4] = RS.getInt("Decimale");
                            ArticulosList[RS.getRow()-1][5] = Element.ArticuloContado(RS.getBoolean("No_Conteos")) + " " + RS.getString("SKU");
                            ArticulosList[RS.getRow()-1][6] = RS.getString("CB");
                            ArticulosList[RS.getRow()-1][7] = RS.getString("MID");
                            ArticulosList[RS.getRow()-1][8] = RS.getString("Descrip");
                            ArticulosList[RS.getRow()-1][9] = RS.getString("Unidad");
                            ArticulosList[RS.getRow()-1][10] = RS.getString("Ubicacion_Principal");
                            ArticulosList[RS.getRow()-1][11] = RS.getString("alternativa");
                            ArticulosList[RS.getRow()-1][12] = RS.getDouble("Canttidad");
                            ArticulosList[RS.getRow()-1][13] = RS.getInt("Dif_Articulos");
                        } while (RS.next());
                    } else {
                        Warning = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioConteosDiferenciasError,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioConteosDiferenciasError,Error.getMessage());
                }
            }
        }

        /**
         * Stores a quantity against the difference record ArticuloID_Dif, together with UserID and
         * the EMAI value, and judges the answer by Resp exactly as the count store does.
         */
        private void Almacena_Articulo_Diferencia_Cantidad_A(){
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Almacena_Articulo_Diferencias,ArticuloID_Dif,Cantidad,UbicacionID,UserID,EMAI)
                    );

                    Object[] Res = SQL.RegresaConsulta();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        if (RS.next()) {
                            if (RS.getInt("Resp") == 1){
                                Art_Almacenado = true;
                            }else{
                                Error = true;
                                ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,RS.getString("ErrorMessage"));
                            }
                        }

                    } else {
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Error.getMessage());
                }
            }
        }

        /**
         * Applies difference ArticuloID_Dif to ArticuloINV_ID. A Resp of 1 sets Art_Almacenado,
         * which lets option 22 close the dialog and reload the list just as a store does.
         */
        private void Aplica_Articulo_Diferencia_A(){
            if (StatusRed()) {
                try {
                    SQL_Inventarios SQL = new SQL_Inventarios(
                            EmpresaID,getApplicationContext(),
                            getString(R.string.Inv_BD_Partidas_Aplica_Articulo_Diferencias,ArticuloINV_ID,ArticuloID_Dif)
                    );

                    Object[] Res = SQL.RegresaConsulta();
                    if ((boolean) Res[0]) {
                        ResultSet RS = (ResultSet) Res[1];
                        if (RS.next()) {
                            if (RS.getInt("Resp") == 1){
                                Art_Almacenado = true;
                            }else{
                                Error = true;
                                ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,RS.getString("ErrorMessage"));
                            }
                        }
                    } else {
                        Error = true;
                        ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioAlmacenaCantidadError,Error.getMessage());
                }
            }
        }
    }

    // Se pone la infomacion en el RecyclerView con el detalle de Articulos
    private void Consulta_Articulos_Conteo_B(){
        // En modo conteo se cargan las ubicaciones para el filtro
        if (ModoConteo){
            // In counting mode every list render also starts option 14, so the location
            // suggestions are refreshed on each reload.
            new BackgroundWorker(14).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // A null ArticulosList, left by a failed or cleared load, empties the list view.
        if (ArticulosList != null) {
            rv_Inventarios.setAdapter(new Inv_Conteos_RVA(ArticulosList, R.layout.inv_conteo_partidas_rva, new Inv_Conteos_RVA.RVA_Inventarios_conteosOnItemClickListener() {
                @Override
                public void onItemClick(Object[] InventarioDetalle, int Position) {
                    try {
                        // The list is hidden at tap time. It is shown again when the dialog is
                        // cancelled, when a store succeeds or when the detail load fails.
                        rv_Inventarios.setVisibility(View.GONE);
                        Thread.sleep(500);
                        // Process stays true from the tap until Consulta_Detalle_Articulo_B
                        // finishes building the dialog, so rapid taps start only one option 2
                        // task.
                        if (!Process) {
                            Process = true;
                            rv_Inventarios.setClickable(false);
                            ArticuloID = (int) InventarioDetalle[2];
                            ArticuloINV_ID = (int) InventarioDetalle[1];
                            PositionID = Position;
                            if (!ModoConteo){
                                // Only rows from the differences query have slot 13, so the slot
                                // is read only outside counting mode.
                                ArticuloID_Dif = (int) ArticulosList[Position][13];
                            }
                            new BackgroundWorker(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }catch (Exception error){
                    }
                }
            }));
        }else{
            rv_Inventarios.setAdapter(null);
        }
    }

    @SuppressLint("SetTextI18n")
    private void Almacena_Articulo_Cantidad_B(){
        // Runs after options 3, 21 and 22. Only a confirmed store closes the dialog; after a
        // failure the dialog stays open and the button that was pressed stays disabled.
        if (Art_Almacenado) {
            AlmacenaCantidadArticulo.cancel();
            AlmacenaCantidadArticulo.dismiss();
            AlmacenaCantidadArticulo = null;
            rv_Inventarios.setVisibility(View.VISIBLE);
            Toast.makeText(context, "Articulo Almacenado", Toast.LENGTH_SHORT).show();
            // Differences mode reloads with option 20 so the list reflects the stored change,
            // while counting mode keeps the current list.
            if (!ModoConteo){
                new BackgroundWorker(20).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    // Establece el adaptador con las ubicaciones filtradas para activar el filtro
    private void getUbicaciones_B(){
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear after
        // the first typed character.
        act_Ubica.setThreshold(0);
        act_Ubica.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, ListadoFiltroUbica));
        act_Ubica.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a location locks the field and shows the clear button, so only
                // btnCancelaUbi can lift the filter. The list is emptied before option 1 reloads
                // it with the chosen location.
                act_Ubica.setEnabled(false);
                btnCancelaUbi.setVisibility(View.VISIBLE);
                FiltroUbica = act_Ubica.getText().toString();
                FiltroBusquedaActivo = true;
                rv_Inventarios.setAdapter(null);
                ArticulosList = null;
                try {
                    new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    Element.MessageEspecific(getString(R.string.MessageError),"Actualizar Datos",getDrawable(R.drawable.d_error),context);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void Consulta_ConteosHistorico_B() {
        try {
            // Builds the history dialog from the DetalleConteoList that option 15 filled. The
            // dialog is not cancelable, so Btn_Cancela is the only way out, and it clears the
            // history data and nulls HistoricoPartidas.
            View v = this.getLayoutInflater().inflate(R.layout.inv_conteo_articulos_historico, null);
            final AlertDialog alertDialog;
            final boolean[] Ubi_Select = new boolean[1];

            //Creamos el Alert
            AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.correcto_descarga)
                    .setView(v)
                    .setCancelable(false);
            MensajeArticulo.create();

            //Mostramos el Alert
            HistoricoPartidas = MensajeArticulo.show();
            // Builder.show() creates and shows its own dialog. That returned instance is the one
            // kept and later dismissed.
            alertDialog = HistoricoPartidas;

            //Inicializamos los componentes del Layout
            final Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
            final RecyclerView rv_Conteos = v.findViewById(R.id.PV_RV_A_Articulos);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            rv_Conteos.setLayoutManager(mLayoutManager);


//            Regresar
            Btn_Cancela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        UbicacionID = "";
                        Ubi_Select[0] = false;
                        DetalleConteoList = null;
                        rv_Conteos.setAdapter(null);
                        rv_Inventarios.setVisibility(View.VISIBLE);
                        HistoricoPartidas.cancel();
                        HistoricoPartidas.dismiss();
                        HistoricoPartidas = null;
                    } catch (Exception e) {
                        alertDialog.cancel();

                    }
                }
            });

            // The history rows only display data; a click on one does nothing.
            if (DetalleConteoList != null) {
                rv_Conteos.setAdapter(new inv_Conteos_Articulos_RVA(DetalleConteoList, R.layout.inv_conteo_detalle_contados, new inv_Conteos_Articulos_RVA.RVA_INV_Conteos_Partidas_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] InventarioDetalle, int Position) {
                    }
                }));
            }
        } catch (Exception Error) {
            Element.MessageEspecific(getString(R.string.MessageError), "Crea Detalle Articulo: " + Error.getMessage(), getDrawable(R.drawable.d_error), context);
        }
    }

    /**
     * Builds the capture dialog either after option 2, where Unico is false and the header comes
     * from ArticulosList[PositionID], or after a search, where Unico is true and the header comes
     * from ArticulosListUnico[0]. It relies on Articulo_Imagen, UbicaList and DetalleConteoList
     * having been filled by the task that just finished.
     */
    private void Consulta_Detalle_Articulo_B(boolean Unico) {
        try {
            View v = this.getLayoutInflater().inflate(R.layout.inv_conteo_articulo_detalle, null);
            final AlertDialog alertDialog;
            // Reset so that a store result from an earlier dialog cannot close this one.
            Art_Almacenado = false;
            final boolean[] Ubi_Select = new boolean[1];


            //Creamos el Alert
            AlertDialog.Builder MensajeArticulo = new AlertDialog.Builder(this)
                    .setIcon(R.drawable.correcto_descarga)
                    .setView(v)
                    .setCancelable(false);
            MensajeArticulo.create();

            //Mostramos el Alert
            AlmacenaCantidadArticulo = MensajeArticulo.show();
            // Kept in AlmacenaCantidadArticulo so that Almacena_Articulo_Cantidad_B, which runs
            // outside this method, can close it after a successful store.
            alertDialog = AlmacenaCantidadArticulo;

            //Inicializamos los componentes del Layout
            final Button Btn_Aceptar = v.findViewById(R.id.PA_btn_AcpetarCantidad);
            final Button btn_confirmaDiferencia = v.findViewById(R.id.inv_BTN_ConfirmarPartida);
            final Button Btn_Cancela = v.findViewById(R.id.PA_btn_CancelaCantidad);
            final TextView tv_SKU = v.findViewById(R.id.tv_pad_SKU);
            final TextView tv_Cantidad = v.findViewById(R.id.tv_Cantidad_Partida);
            final TextView TV_Descrip = v.findViewById(R.id.tv_pad_Descripcion);
            final TextView TV_Unidad = v.findViewById(R.id.tv_unidad);
            final RadioGroup RG_ubicaciones = v.findViewById(R.id.RG_Ubica);
            final ImageView IV_Articulo = v.findViewById(R.id.IV_Articulo3);
            final EditText ET_Cantidad = v.findViewById(R.id.et_FD_Cantidad);
            final RecyclerView rv_Conteos = v.findViewById(R.id.PV_RV_A_Articulos);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            rv_Conteos.setLayoutManager(mLayoutManager);


//            Regresar
            Btn_Cancela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        RG_ubicaciones.setId(0);
                        UbicacionID = "";
                        Ubi_Select[0] = false;
                        DetalleConteoList = null;
                        rv_Conteos.setAdapter(null);
                        rv_Inventarios.setVisibility(View.VISIBLE);
                        AlmacenaCantidadArticulo.cancel();
                        AlmacenaCantidadArticulo.dismiss();
                        AlmacenaCantidadArticulo = null;
                    } catch (Exception e) {
                        alertDialog.cancel();

                    }

                }
            });
            // The confirm-difference button is shown only in differences mode, where option 22
            // applies.
            if (ModoConteo){
                btn_confirmaDiferencia.setVisibility(View.GONE);
            }else{
                btn_confirmaDiferencia.setVisibility(View.VISIBLE);
            }
            if (Articulo_Imagen != null) {
                IV_Articulo.setImageBitmap(Articulo_Imagen);
            } else {
                IV_Articulo.setImageResource(R.drawable.no_image);
            }
            RG_ubicaciones.removeAllViews();
            RG_ubicaciones.clearCheck();
            // One radio button per location. An empty location is shown, and therefore stored, as
            // "Sin Ubicación".
            for (Object[] objects : UbicaList) {
                RG_ubicaciones.addView(crearRadioButton(objects[0].toString().equals("") ? "Sin Ubicación" : objects[0].toString(), v.getContext()));
            }
            // The counts already recorded for this article are listed for reference only; the row
            // click handler is empty.
            if (DetalleConteoList != null) {
                rv_Conteos.setAdapter(new inv_Conteos_Articulos_RVA(DetalleConteoList, R.layout.inv_conteo_detalle_contados, new inv_Conteos_Articulos_RVA.RVA_INV_Conteos_Partidas_OnItemClickListener() {
                    @Override
                    public void onItemClick(Object[] InventarioDetalle, int Position) {
                    }
                }));
            }

            Btn_Aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept works only after a location is checked. Counting mode stores with
                    // option 3 and differences mode with option 21.
                    if (Ubi_Select[0]){
                        // Disabling the button before the task starts keeps a second tap from
                        // sending the same quantity twice.
                        Btn_Aceptar.setEnabled(false);
                        if (ModoConteo){
                            new BackgroundWorker(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }else{
                            new BackgroundWorker(21).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    } else {
                        Element.MessageEspecific(getString(R.string.MessageError), "Selecciona una Ubicación del conteo", getDrawable(R.drawable.d_error), context);
                    }
                }
            });

            btn_confirmaDiferencia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btn_confirmaDiferencia.setEnabled(false);
                    // ArticulosList is cleared before option 22 runs, so after a successful apply
                    // the list is rebuilt only from the option 20 reload that
                    // Almacena_Articulo_Cantidad_B starts.
                    ArticulosList = null;
                    new BackgroundWorker(22).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });


            RG_ubicaciones.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    try {
                        // checkedId identifies the radio button that was just checked. Its label
                        // becomes UbicacionID, and Ubi_Select unlocks Accept.
                        RadioButton radioButton = v.findViewById(checkedId);
                        UbicacionID = radioButton.getText().toString();
                        Ubi_Select[0] = true;
                    } catch (Exception Error) {
                        Element.MessageEspecific(getString(R.string.MessageError), "Selecciona Ubicaciones\n\n: " + Error.getMessage(), getDrawable(R.drawable.d_error), context);

                    }
                }
            });

            // Decimal places allowed for this article, from slot 4. This local int shadows the
            // Double field of the same name and is the value the quantity check reads.
            int Decimales;
            if (Unico){
                tv_SKU.setText(ArticulosListUnico[0][0].toString());
                TV_Descrip.setText(ArticulosListUnico[0][8].toString());
                tv_Cantidad.setText(ArticulosListUnico[0][12].toString());
                TV_Unidad.setText(ArticulosListUnico[0][9].toString());
                Decimales = (int) ArticulosListUnico[0][4];
            }else{
                tv_SKU.setText(ArticulosList[PositionID][0].toString());
                TV_Descrip.setText(ArticulosList[PositionID][8].toString());
                tv_Cantidad.setText(ArticulosList[PositionID][12].toString());
                TV_Unidad.setText(ArticulosList[PositionID][9].toString());
                Decimales = (int) ArticulosList[PositionID][4];
            }

//            Step 1  Crear el  InputMethodManager
            ET_Cantidad.requestFocus();
            // The quantity field takes focus and the soft keyboard is requested so the user can
            // type at once.
            final android.view.inputmethod.InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            assert imm != null;
            imm.showSoftInput(ET_Cantidad, InputMethodManager.SHOW_IMPLICIT);


            // Valida la cantidad capturada; solo se aceptan decimales si el artículo los permite
            ET_Cantidad.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Any key-down hides Accept, so after editing the quantity the user must press
                    // Enter again to revalidate it.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        Btn_Aceptar.setVisibility(View.GONE);
                    }
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        Element.hideKeyboard(Inv_Conteo.this);

                        // Accepts 1 to 8 characters. Anything else clears the field, sets Cantidad
                        // to 0 and keeps Accept hidden.
                        if (ET_Cantidad.getText().length() >= 1 && ET_Cantidad.getText().length() <= 8) {
                            try {
                                Cantidad = Double.parseDouble(ET_Cantidad.getText().toString());
                                // A negative value is cleared and Cantidad becomes 0, and Accept
                                // stays hidden.
                                if (Cantidad < 0) {
                                    ET_Cantidad.setText("");
                                    Cantidad = 0.0;
                                } else {
                                    // x % 1 == 0 tests for a whole number, so "3" or "3.0" passes
                                    // at once. "2.5" passes only when Decimales is above 0;
                                    // otherwise the field is cleared and refocused with a "No
                                    // aplica decimales" message. Text that does not parse, such as
                                    // "1.2.3", lands in the catch and shows the parse message.
                                    if (Cantidad % 1 == 0){
                                        Btn_Aceptar.setVisibility(View.VISIBLE);
                                    }else{
                                        if (Decimales > 0) {
                                            Btn_Aceptar.setVisibility(View.VISIBLE);
                                        }else{
                                            Element.MessageEspecific(getString(R.string.MessageError),"No aplica decimales",getDrawable(R.drawable.warning_ico),context);
                                            ET_Cantidad.setText("");
                                            ET_Cantidad.requestFocus();
                                            imm.showSoftInput(ET_Cantidad, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                }
                            } catch (Exception Error) {
                                Element.MessageEspecific(getString(R.string.MessageError), "Ingresando Cantidades\n\n: " + Error.getMessage(), getDrawable(R.drawable.d_error), context);
                            }
                        } else {
                            ET_Cantidad.setText("");
                            Cantidad = 0.0;
                            Btn_Aceptar.setVisibility(View.GONE);
                        }
                        // The keyboard is hidden after every Enter, whatever the validation
                        // result, except on the decimal rejection path, which has already asked
                        // for it again.
                        imm.hideSoftInputFromWindow(ET_Cantidad.getWindowToken(), 0);
                    }
                    return false;
                }
            });

            // Clears the tap guard set by the row click or by GetArticulos_B once the dialog is
            // fully built.
            Process = false;
        } catch (Exception Error) {
            Element.MessageEspecific(getString(R.string.MessageError), "Crea Detalle Articulo: " + Error.getMessage(), getDrawable(R.drawable.d_error), context);
        }
    }

    private void validaDecimal(String numero){
    }

    public static double fijarNumero(double numero) {
        // Formatear el número a dos decimales
        BigDecimal formatNumber = new BigDecimal(numero);
        formatNumber = formatNumber.setScale(2, RoundingMode.DOWN);

        // Devolver el número formateado
        String test = formatNumber.toString();
        if (test.equals("0.09")) {
            return 0.00;
        }
        return 1;
    }

    // Crea un radioButton para mostrar las ubicaciones del articulo que se esta contando
    private RadioButton crearRadioButton(String marca, Context v) {
        RadioButton nuevoRadio = new RadioButton(v);
        nuevoRadio.setText(marca);
        // The label is also stored as the tag, but the checked-change listener reads only the
        // text.
        nuevoRadio.setTag(marca);
        return nuevoRadio;
    }

    // Muestra el detalle del artículo encontrado por GetArticulos_A
    private void GetArticulos_B(){
        // A positive ArticuloID means the search matched, and options 10, 11 and 13 have already
        // loaded the article row, image, counts and locations. It then sets Process as a row tap
        // would and opens the dialog from ArticulosListUnico.
        if (ArticuloID > 0) {
            Process = true;
            rv_Inventarios.setClickable(false);
            Consulta_Detalle_Articulo_B(true);
        }else{
            Element.MessageEspecific(getString(R.string.MessageError),"Sin resultados",getDrawable(R.drawable.d_warning),context);
        }
    }
}
