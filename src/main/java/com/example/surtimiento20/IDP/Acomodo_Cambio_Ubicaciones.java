/*
 * Runs a screen where the user picks a warehouse, looks up one article by SKU or by words of its
 * description, sees its details and saves a new main location for it. onCreate binds the views
 * through UI, reads the company and user ids, then loads the warehouse spinner. Choosing a
 * warehouse loads the location suggestions and enables the input field. Enter in that field either
 * runs the description search, which fills a list whose item click starts the SKU lookup, or
 * starts the ConsultaArticulos background task directly. Picking a location shows the save button,
 * which calls CambiaUbica. The fields AlmacenID, Articulo, EmpresaID, User, BusquedaDescrip and
 * Final_Consulta are shared state between listeners, tasks and queries, so each must be set before
 * the step that reads it.
 */
package com.example.surtimiento20.IDP;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.IDP.Cambio_Ubica.RVA_Cambio_Ubica;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.SQL.SQL_IDP;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps every view and all lookup state in fields, so that listeners, background tasks and the
 * save logic all work on the same values.
 */
public class Acomodo_Cambio_Ubicaciones extends AppCompatActivity {

    /**
     * Gets this activity as its context in onCreate, before any Message call made by this class.
     */
    Elements Element = new Elements();
    private SharedPreferences Data_User;
    private Spinner AlmacenList;
    AutoCompleteTextView UbicaPList,UbicaAList;
    private ProgressBar PB_Cargando;
    /**
     * Filled by GetInfoUser from shared preferences; each is 0 when its key has never been stored.
     */
    private int User, EmpresaID;
    private EditText SKU_btn;
    private TextView TV_Titulo;
    private TextView TV_Exist, TV_UA, TV_UP, TV_Descrip,TV_Marca,TV_Clas,TV_Stock,TV_Unidad;
    private CheckBox CB_Activo, CB_Dispo;
    private RadioButton RB_Descrip,RB_SKU;
    private ConstraintLayout CL_Busqueda_descrip,CL_Informacion,CL_SKU;
    private InputMethodManager imm;
    private Button BTN_GuardaUbicacion;
    private ImageView IV_Articulo;
    private RecyclerView RV_articulos;
    private Vibrator vibrator;
    /**
     * Id of the chosen warehouse, taken from AlmacenesID at the spinner position; it is formatted
     * into every query that follows.
     */
    private String AlmacenID;
    /**
     * AlmacenFlag becomes true only once a real warehouse (spinner position above 0) is chosen.
     * BusquedaDescrip decides whether Enter runs a description search or a SKU lookup. The two
     * Aplica flags are set when a location suggestion is picked.
     */
    private boolean AlmacenFlag,UbicaPAplica,UbicaAAplica,BusquedaDescrip;
    /**
     * SKU sent by ConsultaArticulos; it must be assigned before the task starts, because the task
     * reads it later on a background thread.
     */
    private String Articulo = "";
    /**
     * Each name list runs in parallel with its id list. Index 0 holds a placeholder with an empty
     * id, so spinner position i points at the id at index i.
     */
    ArrayList<String> Almacenes = new ArrayList<>();
    ArrayList<String> AlmacenesID = new ArrayList<>();
    ArrayList<String> UbicaP = new ArrayList<>();
    ArrayList<String> UbicaPID = new ArrayList<>();
    ArrayList<String> UbicaA = new ArrayList<>();
    ArrayList<String> UbicaAID = new ArrayList<>();
    /**
     * Search results with four columns per row, one row per matched article, built by
     * BusquedaDescrip_metodo for the list adapter.
     */
    private Object[][] ListaArticulos;
    /**
     * Word filter built by BusquedaDescrip_metodo and appended after "and (" to the description
     * query; ConsultaArticulos_Descripcion reads it as well.
     */
    private String Final_Consulta;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idp_acomodo_cambio_ubicacion);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Because the mask is -1, every window flag is replaced, so FLAG_FULLSCREEN is the only
        // flag left set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        // requireNonNull throws at once if the theme gives the activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Element.context = this;
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);


        // Asks for confirmation before leaving the screen; cancelling only closes the dialog.
        findViewById(R.id.Sur_btn_Close_A).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                vibrator.vibrate(100);

                new AlertDialog.Builder(Acomodo_Cambio_Ubicaciones.this)
                        .setTitle("Regresar al menu")
                        .setCancelable(false)
                        .setIcon(R.drawable.close)
                        .setMessage("Estas por salir de Identificación de productos. " +
                                "\n\nDeseas continuar?")
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finishAfterTransition();
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).create().show();

            }
        });
        // UI must run first, because GetWarehouse and the listeners below use the views it
        // assigns. GetInfoUser must run before GetWarehouse, whose query is formatted with
        // EmpresaID.
        UI();
        GetInfoUser();
        GetWarehouse();

        AlmacenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. For example, position 2 takes AlmacenesID.get(2),
                // the id of the second warehouse row returned, and reloads the locations for that
                // warehouse.
                if (position > 0) {
                    AlmacenFlag = true;
                    SKU_btn.setEnabled(true);
                    AlmacenID = AlmacenesID.get(position);
                    GetUbicaciones();
                    CL_SKU.setVisibility(View.VISIBLE);
                } else {
                    AlmacenFlag = false;
                    SKU_btn.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Hides the keyboard when the screen opens, so scanning can start without it covering the
        // layout.
        imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(), 0);
        SKU_btn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_DOWN, so one Enter press triggers one search instead of one
                // for the key going down and another for it going up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (AlmacenFlag) {
                                if (BusquedaDescrip) {
                                    BusquedaDescrip_metodo();
                                }
                                else {
                                    // Copies the SKU before the field is cleared. Both location
                                    // fields are reset and the save button is hidden, so a choice
                                    // made for the previous article cannot be saved onto the new
                                    // one.
                                    Articulo = SKU_btn.getText().toString();
                                    imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(), 0);
                                    UbicaAList.setEnabled(true);
                                    UbicaAList.setText("");
                                    UbicaAList.setBackgroundColor(Color.WHITE);
                                    UbicaPList.setEnabled(true);
                                    UbicaPList.setText("");
                                    UbicaPList.setBackgroundColor(Color.WHITE);
                                    BTN_GuardaUbicacion.setVisibility(View.GONE);
                                    ActualizaListadoArticulos();
                                    // Clearing the field after the task starts is harmless,
                                    // because the task reads Articulo and not the field text.
                                    SKU_btn.setText("");
                                }
                            }
                            else {
                                Element.Message(getString(R.string.MessageError), "Selecciona un almacén", getDrawable(R.drawable.error));
                            }
                    }
                }

                // Returning false lets the EditText still handle the key itself.
                return false;

            }
        });


    }

    /**
     * Builds one LIKE clause on the column corta for each word, then runs the query on the calling
     * thread. It counts the rows of the first result set to size ListaArticulos, fills that array
     * from the second result set and shows it in RV_articulos. For example, "tornillo acero" gives
     * " corta like '%tornillo%' and corta like '%acero%' )", and the query receives this after
     * "and (".
     */
    private void BusquedaDescrip_metodo(){
        final String Descrip = SKU_btn.getText().toString();
        final String[] Palabra = Descrip.split(" ");
        String Consulta = "";
        try {

            // Only text longer than four characters is searched. A four-letter word such as "caja"
            // does nothing and shows no message.
            if (Descrip.length() > 4) {

                for (int i = 0; i < Palabra.length; i++) {
                    // Single quotes are doubled, so O'Neil becomes O''Neil inside the SQL literal.
                    // Two spaces in a row produce an empty word, which adds like '%%'.
                    Consulta += " corta like '%"+Palabra[i].replace("'", "''")+"%' and";
                }
                //QUITA EL ULTIMO "and" Y CIERRA EL PARENTESIS
                Final_Consulta =  Consulta.substring(0, Consulta.length() -3) ;
                Final_Consulta += ")";


                if (StatusRed()){
                    int Count = 0;
                    SQL_IDP Data = new SQL_IDP(EmpresaID,
                            getApplicationContext(), getResources().getString(R.string.Obtiene_Busqueda_Descrip, EmpresaID,AlmacenID));

                    // From the casts below, the result holds a success flag at index 0 and two
                    // result sets at indexes 1 and 2.
                    Object [] Res = Data.RegresaRecorrido("and (" + Final_Consulta);
                    Boolean Regresa = (Boolean) Res[0];

                    if (Regresa){

                        ResultSet RSL = (ResultSet) Res[1];
                        ResultSet RS = (ResultSet) Res[2];

                        // A ResultSet has no size, so the first set is walked only to count rows.
                        // Rows from getRow() start at 1: with three matches the array is 3 by 4,
                        // and rows 1 to 3 fill indexes 0 to 2.
                        if (RSL != null) {
                            while (RSL.next()){
                                Count = Count + 1;
                            }

                            ListaArticulos =  new Object[Count][4];
                            while (RS.next()){
                                ListaArticulos[RS.getRow()-1][0] = RS.getInt("ID");
                                ListaArticulos[RS.getRow()-1][1] = RS.getString("SKU");
                                ListaArticulos[RS.getRow()-1][2] = RS.getString("Descripcion");
                                ListaArticulos[RS.getRow()-1][3] = RS.getString("Marca");
                            }

                            // A tapped row supplies its SKU, and the lookup for that SKU then
                            // proceeds just as if it had been typed in SKU mode.
                            RV_articulos.setAdapter(new RVA_Cambio_Ubica(ListaArticulos, R.layout.busqueda_por_descripcion, new RVA_Cambio_Ubica.RVA_Cambio_OnItemClickListener() {
                                @Override
                                public void onItemClick(String SKU ,int ID) {

                                    // Calling setChecked from code does not run RB_SKU's click
                                    // listener, so the panel switch and the flag reset that the
                                    // listener would do are repeated here by hand.
                                    RB_SKU.setChecked(true);
                                    Articulo = SKU;
                                    imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(), 0);
                                    UbicaAList.setEnabled(true);
                                    UbicaAList.setText("");
                                    UbicaAList.setBackgroundColor(Color.WHITE);
                                    UbicaPList.setEnabled(true);
                                    UbicaPList.setText("");
                                    UbicaPList.setBackgroundColor(Color.WHITE);
                                    BTN_GuardaUbicacion.setVisibility(View.GONE);
                                    CL_Busqueda_descrip.setVisibility(View.GONE);
                                    CL_Informacion.setVisibility(View.VISIBLE);
                                    BusquedaDescrip = false;

                                    SKU_btn.setText("");

                                    ActualizaListadoArticulos();
                                }
                            }));

                        }
                    }
                }
            }
        }
        catch (Exception Ex) {
            // Any failure in building the query, querying or filling the list is shown only as a
            // short toast.
            Toast.makeText(this, Ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new task on each call, because an AsyncTask can run only once. The thread pool
     * lets it run alongside other tasks instead of waiting in the serial queue.
     */
    private void ActualizaListadoArticulos(){
        try {
            new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Element.Message(getString(R.string.MessageError), e.getMessage(), getDrawable(R.drawable.error));
        }
    }

    /**
     * Binds every view and registers the location, save and search-mode listeners. It must run
     * before any code that touches these fields.
     */
    private void UI(){
        AlmacenList = findViewById(R.id.SAlmacenes);
        UbicaPList = findViewById(R.id.SUbicaP);
        PB_Cargando = findViewById(R.id.PB_Acomodo_Cargando3);
        UbicaAList = findViewById(R.id.SUbicaA);
        SKU_btn = findViewById(R.id.ET_Acomodo_SKU);
        CL_SKU = findViewById(R.id.CL_SKU);
        CL_Busqueda_descrip = findViewById(R.id.CL_Busqueda_Descrip);
        CL_Informacion = findViewById(R.id.CL_DatosPrincipal);
        RB_Descrip = findViewById(R.id.RB_Desc);
        RB_SKU = findViewById(R.id.RB_SKU);
        RV_articulos = findViewById(R.id.PA_rv_Articulos);
        // A RecyclerView shows no items until it has a layout manager; this one lays the results
        // out as a vertical list.
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        RV_articulos.setLayoutManager(mLayoutManager);

        BTN_GuardaUbicacion = findViewById(R.id.acomodo_Camara3);
        IV_Articulo = findViewById(R.id.IV_AcomodoImagen);
        AlmacenList = findViewById(R.id.SAlmacenes);
        TV_Stock = findViewById(R.id.TV_Acomodo_SM);
        TV_Exist = findViewById(R.id.TV_Acomodo_Exist);
        TV_Titulo = findViewById(R.id.TV_A_Titulo3);
        TV_Unidad = findViewById(R.id.TV_Acomodo_unidad);
        TV_UA = findViewById(R.id.LA_UA);
        TV_UP = findViewById(R.id.LA_UP);
        TV_Marca = findViewById(R.id.TV_Acomodo_Marca);
        TV_Clas = findViewById(R.id.TV_Acomodo_Clas);
        TV_Descrip = findViewById(R.id.TV_Acomodo_Descrip);
        CB_Activo = findViewById(R.id.CB_AcomodoActivo);
        CB_Dispo = findViewById(R.id.CB_Acomodo_dispo);

        // A tapped location field turns red, meaning no value has been chosen yet; picking a
        // suggestion turns it green.
        UbicaPList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UbicaPList.setBackgroundColor(Color.RED);
            }
        });

        UbicaAList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UbicaAList.setBackgroundColor(Color.RED);
            }
        });



        // Picking a suggestion locks the field so it cannot be edited further and shows the save
        // button. Only the text left in the field is used later; the position is not.
        UbicaPList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UbicaPList.setEnabled(false);
                UbicaPAplica = true;
                UbicaPList.setBackgroundColor(Color.GREEN);
                BTN_GuardaUbicacion.setVisibility(View.VISIBLE);
            }
        });

        UbicaAList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UbicaAList.setEnabled(false);
                UbicaAAplica = true;
                UbicaAList.setBackgroundColor(Color.GREEN);
                BTN_GuardaUbicacion.setVisibility(View.VISIBLE);
            }
        });


        BTN_GuardaUbicacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CambiaUbica();
            }
        });


        // In description mode the search panel replaces the detail panel, and the input and any
        // earlier results are cleared, so the next Enter goes to BusquedaDescrip_metodo.
        RB_Descrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RB_Descrip.isChecked()){
                    CL_Busqueda_descrip.setVisibility(View.VISIBLE);
                    CL_Informacion.setVisibility(View.GONE);
                    BusquedaDescrip = true;
                    SKU_btn.setText("");
                    SKU_btn.requestFocus();
                    RV_articulos.setAdapter(null);
                }
            }
        });

        // Returns to SKU mode, so the next Enter starts ConsultaArticulos.
        RB_SKU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RB_SKU.isChecked()){
                    CL_Busqueda_descrip.setVisibility(View.GONE);
                    CL_Informacion.setVisibility(View.VISIBLE);
                    BusquedaDescrip = false;
                }
            }
        });


    }

    private void GetInfoUser() {

        // The preference keys come from string resources, so they must match the keys written when
        // the user's data was stored.
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        User = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);

    }

    /**
     * Queries the warehouses on the calling thread through the static fields of SQL. The lists are
     * cleared first so that a reload does not add the rows twice, and the placeholder at index 0
     * keeps names and ids lined up with spinner positions. If the query returns null, the spinner
     * is left as it was.
     */
    private void GetWarehouse(){
        if (StatusRed()){
            try {
                SQL con = new SQL();
                // SQL's static context, query and company are all set before con.Result() is
                // called.
                SQL.context = getApplicationContext();
                SQL.Query = getResources().getString(R.string.GetWarehouse, EmpresaID);
                SQL.Empresa = EmpresaID;

                ResultSet RS = con.Result();

                if (RS != null) {
                    Almacenes.clear();
                    AlmacenesID.clear();
                    Almacenes.add(0, "Selecciona un almacén");
                    AlmacenesID.add(0, "");
                    while (RS.next()) {
                        Almacenes.add(RS.getString("Nombre"));
                        AlmacenesID.add(RS.getString("AlmacenID"));
                    }
                    ArrayAdapter<String> Warehouse = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, Almacenes);
                    AlmacenList.setAdapter(Warehouse);
                }
            }
            catch (Exception Error){
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Background variant of the description search. It runs the same query with Final_Consulta,
     * stores ID, SKU, barcode and description in ListaArticulos, then publishes progress so that
     * onProgressUpdate can fill the detail views on the UI thread.
     */
    private class ConsultaArticulos_Descripcion extends AsyncTask<Void, Integer, Void> {
        MediaPlayer ErrorS;
        Boolean Correcto;
        ResultSet RS;
        public ConsultaArticulos_Descripcion() {
            RS = null;
        }

        /**
         * Unlike the activity's StatusRed, this one shows no message and only reports whether an
         * active network is connected. It throws AssertionError if there is no connectivity
         * service.
         */
        private boolean StatusRed() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                throw new AssertionError();
            }

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            }
            return false;
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                if (StatusRed()){
                    int Count = 0;
                    try {
                        SQL_IDP Data = new SQL_IDP(EmpresaID,
                                getApplicationContext(), getResources().getString(R.string.Obtiene_Busqueda_Descrip, EmpresaID,AlmacenID));

                        Object [] Res = Data.RegresaRecorrido("and (" + Final_Consulta);
                        Boolean Regresa = (Boolean) Res[0];

                        if (Regresa){

                            ResultSet RSL = (ResultSet) Res[1];
                            ResultSet RS = (ResultSet) Res[2];

                            if (RSL != null) {
                                while (RSL.next()){
                                    Count = Count + 1;
                                }

                                // Rows are placed at getRow() minus 1, the same way as in
                                // BusquedaDescrip_metodo; the last two columns hold barcode and
                                // description rather than description and brand.
                                ListaArticulos =  new Object[Count][4];
                                while (RS.next()){
                                    ListaArticulos[RS.getRow()-1][0] = RS.getInt("ID");
                                    ListaArticulos[RS.getRow()-1][1] = RS.getString("SKU");
                                    ListaArticulos[RS.getRow()-1][2] = RS.getString("Codigo_De_Barras");
                                    ListaArticulos[RS.getRow()-1][3] = RS.getString("Descripcion");
                                }
                                // publishProgress hands control to onProgressUpdate on the UI
                                // thread, which is the only place the views may be changed.
                                publishProgress(Count,0);

                            }
                        }
                    }
                    catch (Exception Error){
                        Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                    }
                }
            }
            catch (Exception Ex) {

            }

            return null;
        }
        @Override
        protected void onPreExecute() {
            // The input is disabled while the query runs, so another search cannot start until
            // onPostExecute enables it again.
            SKU_btn.setEnabled(false);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SKU_btn.setEnabled(true);
            // The detail panel is shown only when onProgressUpdate found a row and set Correcto.
            if (Correcto){
                CL_Informacion.setVisibility(View.VISIBLE);
            }

            PB_Cargando.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Reads a single row into the detail views. "SI" checks a box and any other value
            // clears it. An image that cannot be decoded gives null and hides the image view. No
            // row, or any exception, ends in Limpia.
            try{
                if (RS.next()){
                    TV_Titulo.setText(RS.getString("ClaveArticulo"));
                    TV_Descrip.setText(RS.getString("Descripcion"));
                    TV_Marca.setText(RS.getString("Marca"));
                    TV_UA.setText(RS.getString("Ubicacion_A"));
                    TV_UP.setText(RS.getString("Ubicacion_P"));
                    CB_Activo.setChecked(RS.getString("Activo").equals("SI"));
                    CB_Dispo.setChecked(RS.getString("Disponible").equals("SI"));
                    Bitmap Img = BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));
                    if (Img != null) {
                        IV_Articulo.setImageBitmap(Img);
                        IV_Articulo.setVisibility(View.VISIBLE);
                    }
                    else{
                        IV_Articulo.setVisibility(View.GONE);
                    }
                    Correcto = true;
                }
                else {
                    Correcto = false;
                    Limpia();
                }
            }
            catch (Exception Ex){
                Limpia();
            }


            super.onProgressUpdate(values);

        }

        /**
         * This version only plays the error sound and shows the toast; the detail views keep what
         * they showed before.
         */
        private void Limpia(){
            // Each lookup plays its sound at most once, so the player is made here and released
            // when it ends.
            ErrorS = MediaPlayer.create(Acomodo_Cambio_Ubicaciones.this, R.raw.error);
            ErrorS.setOnCompletionListener(MediaPlayer::release);
            ErrorS.start();
            Toast.makeText(Acomodo_Cambio_Ubicaciones.this, "No Encontrado", Toast.LENGTH_SHORT).show();
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }



    /**
     * Looks up one article by Articulo for the chosen warehouse, company and user. doInBackground
     * runs the query, onProgressUpdate fills the detail views from the first row, and
     * onPostExecute shows the panel and moves focus to the main location field when a row was
     * found.
     */
    private class ConsultaArticulos extends AsyncTask<Void, Integer, Void> {
        MediaPlayer ErrorS;
        Boolean Correcto;
        ResultSet RS;

        public ConsultaArticulos() {
            // Correcto starts false, so a lookup that fails, or is skipped for lack of network,
            // never shows the detail panel.
            Correcto = false;
            RS = null;
        }

        private boolean StatusRed() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                throw new AssertionError();
            }

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            }
            return false;
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                if (StatusRed()){
                    try {
                        SQL_IDP Data = new SQL_IDP(EmpresaID,
                                getApplicationContext(),
                                getResources().getString(R.string.Acomodo_Consulta_articulo,
                                        (AlmacenID),EmpresaID,User));

                        Object[] Res = Data.Regresa(Articulo);

                        if ((Boolean) Res[0]) {
                            // From the casts, Res holds a success flag and a result set. The set
                            // is kept in the field so that onProgressUpdate can read it on the UI
                            // thread.
                            RS = (ResultSet) Res[1];
                            publishProgress(0,0);
                        }
                        else{
                            // On failure RS stays null, so onProgressUpdate ends in its catch and
                            // runs Limpia, which clears the views and plays the error sound.
                            publishProgress(1,1);
                        }
                    }
                    catch (Exception Error){
                        Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                    }
                }
            }
            catch (Exception Ex) {

            }

            return null;
        }
        @Override
        protected void onPreExecute() {
            SKU_btn.setEnabled(false);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SKU_btn.setEnabled(true);
            // Progress is published before doInBackground returns, so onProgressUpdate has already
            // set Correcto by the time it is read here.
            if (Correcto){
                CL_Informacion.setVisibility(View.VISIBLE);
                UbicaPList.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus and keyboard go to the main location field so the user can type the new
                // location right away.
                imm.showSoftInput(UbicaPList, InputMethodManager.SHOW_IMPLICIT);
            }

            PB_Cargando.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try{
                // Only the first row is read; any further rows are ignored. ClaveArticulo goes
                // into TV_Titulo, and CambiaUbica later sends that text as the article key.
                if (RS.next()){
                    TV_Titulo.setText(RS.getString("ClaveArticulo"));
                    TV_Descrip.setText(RS.getString("Descripcion"));
                    TV_Marca.setText(RS.getString("Marca"));
                    TV_UA.setText(RS.getString("Ubicacion_A"));
                    TV_UP.setText(RS.getString("Ubicacion_P"));
                    CB_Activo.setChecked(RS.getString("Activo").equals("SI"));
                    CB_Dispo.setChecked(RS.getString("Disponible").equals("SI"));
                    Bitmap Img = BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));
                    if (Img != null) {
                        IV_Articulo.setImageBitmap(Img);
                        IV_Articulo.setVisibility(View.VISIBLE);
                    }
                    else{
                        IV_Articulo.setVisibility(View.GONE);
                    }
                    Correcto = true;
                }
                else {
                    Correcto = false;
                    Limpia();
                }
            }
            catch (Exception Ex){
                Limpia();
            }


            super.onProgressUpdate(values);

        }

        /**
         * Apart from the sound and the toast, this clears the title and the shown data. With
         * TV_Titulo empty, a later save cannot reach the article that was shown before.
         */
        private void Limpia(){
            // Each lookup plays its sound at most once, so the player is made here and released
            // when it ends.
            ErrorS = MediaPlayer.create(Acomodo_Cambio_Ubicaciones.this, R.raw.error);
            ErrorS.setOnCompletionListener(MediaPlayer::release);
            ErrorS.start();
            Toast.makeText(Acomodo_Cambio_Ubicaciones.this, "No Encontrado", Toast.LENGTH_SHORT).show();
            TV_Titulo.setText("");
            TV_UA.setText("");
            TV_UP.setText("");
            TV_Marca.setText("");
            TV_Descrip.setText("");
            IV_Articulo.setVisibility(View.GONE);
            CB_Dispo.setChecked(false);
            CB_Activo.setChecked(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }
    /**
     * Saves the new main location on the calling thread. It needs network and a non-empty main
     * location field. It sends the article key shown in TV_Titulo and the field text to the
     * CambioUbicacion query, formatted with company, warehouse and user. A failed result (flag
     * false) changes nothing and shows no message.
     */
    private void CambiaUbica(){
        try{
            if (StatusRed()) {
                try{
                    // Only the main location is saved, never an empty one over it.
                    if (UbicaPList.getText().toString().isEmpty()) throw new Exception("Selecciona la ubicación principal");
                    SQL_IDP Data = new SQL_IDP(EmpresaID,
                            getApplicationContext(),
                            getResources().getString(R.string.CambioUbicacion,
                                    EmpresaID,AlmacenID,String.valueOf(User)));


                    // The suggestions come from UbicaPID, so a picked value is a location id; any
                    // text typed by hand is sent exactly as written.
                    Object[] Res = Data.Regresa(TV_Titulo.getText().toString(),UbicaPList.getText().toString());

                    if ((Boolean) Res[0]) {
                        Toast.makeText(getApplicationContext(), "Modificación Correcta", Toast.LENGTH_SHORT).show();

                        // Shows the new location right away, without running the lookup again.
                        TV_UP.setText(UbicaPList.getText().toString());
                        ConfirmaGuardado();
                        // Focus and keyboard go back to the input field, ready for the next
                        // article.
                        SKU_btn.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(SKU_btn, InputMethodManager.SHOW_IMPLICIT);
                    }

                }
                catch (Exception Error){
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            }
        }
        catch (Exception Ex){

        }

    }

    /**
     * Puts both location fields back to enabled, blank and white and hides the save button: the
     * same reset done before each lookup, so the next article starts clean.
     */
    private void ConfirmaGuardado(){
        imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(), 0);
        UbicaAList.setEnabled(true);
        UbicaAList.setText("");
        UbicaAList.setBackgroundColor(Color.WHITE);
        UbicaPList.setEnabled(true);
        UbicaPList.setText("");
        UbicaPList.setBackgroundColor(Color.WHITE);
        BTN_GuardaUbicacion.setVisibility(View.GONE);
    }

    /**
     * Loads the locations of the chosen warehouse on the calling thread and fills both pairs of
     * lists with the same rows. Each pair starts with a placeholder so that names and ids stay
     * lined up.
     */
    private void GetUbicaciones(){
        if (StatusRed()){
            try {
                SQL con = new SQL();
                SQL.context = getApplicationContext();
                SQL.Query = getResources().getString(R.string.GetUbicaciones, EmpresaID, AlmacenID);
                SQL.Empresa = EmpresaID;
                ResultSet RS = con.Result();

                if (RS != null) {
                    UbicaP.clear();
                    UbicaPID.clear();
                    UbicaA.clear();
                    UbicaAID.clear();
                    UbicaP.add(0, "Selecciona una Ubicación");
                    UbicaPID.add(0, "");
                    UbicaA.add(0, "Selecciona una Ubicación");
                    UbicaAID.add(0, "");
                    while (RS.next()) {
                        UbicaP.add(RS.getString("Descripción"));
                        UbicaPID.add(RS.getString("Ubicacion_ID"));
                        UbicaA.add(RS.getString("Descripción"));
                        UbicaAID.add(RS.getString("Ubicacion_ID"));
                    }
                    // The adapters are built from the id lists, so both fields suggest and accept
                    // location ids, not descriptions. A threshold of 2 means suggestions start
                    // after two typed characters; typing "A1", for example, lists the ids that
                    // begin with that text.
                    UbicaPList.setThreshold(2);
                    UbicaPList.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, UbicaPID));

                    UbicaAList.setThreshold(2);
                    UbicaAList.setAdapter(new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_dropdown_item_1line, UbicaAID));
                }
            }
            catch (Exception Error){
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }
    }

    /**
     * Returns true only when an active network is connected; otherwise it shows the no-connection
     * message and returns false. Callers skip their query on false. It throws AssertionError if
     * there is no connectivity service.
     */
    private boolean StatusRed() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            throw new AssertionError();
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        Element.Message("Ho oh!!", "Al parecer no estas conectado a la red, revisa tu conexion.", getDrawable(R.drawable.error));
        return false;
    }
}
