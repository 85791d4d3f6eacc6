/*
 * Looks up a product in a chosen warehouse and shows its details. On start it reads the company
 * and user IDs from shared preferences, then loads the warehouse list into the spinner. While the
 * placeholder entry is selected, the SKU field and camera button are disabled. A code can be typed
 * and confirmed with Enter, or read by the barcode scanner and returned through onActivityResult.
 * Either way it is stored in Articulo and starts ConsultaArticulos, which runs the query off the
 * UI thread. The task then fills the labels, checkboxes and image from the first row, or clears
 * them with an error sound when nothing comes back. Articulo, AlmacenID, EmpresaID and UserIDN are
 * the shared state the query reads.
 */
package com.example.surtimiento20.IDP;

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
import android.transition.Slide;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.SQL.SQL_IDP;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

public class Acomodo_IdentificacionProduct extends AppCompatActivity {
    /**
     * Shared helper that shows the error dialogs; it relies on the static Elements.context
     * assigned in onCreate.
     */
    Elements                Element = new Elements();   //Construccion de cuadro de dialogo

    private TextView        TV_Stock,
                            TV_Exist,
                            TV_Unidad,
                            TV_Titulo,
                            TV_Descrip,
                            TV_UA,
                            TV_UP,
                            TV_Marca,
                            TV_Clas;
    private ImageView       IV_Articulo;
    private Spinner         AlmacenList;
    private SharedPreferences Data_User;
    /**
     * Almacenes and AlmacenesID are parallel lists: index i of each refers to the same warehouse,
     * and index 0 is a placeholder with an empty ID.
     */
    ArrayList<String>       Almacenes = new ArrayList<>();   //Declaración del array de almacenes
    ArrayList<String>       AlmacenesID = new ArrayList<>(); //Declaración del array de almacenesID
    private InputMethodManager          imm;
    private EditText      SKU_btn;
    private Vibrator        vibrator;          //VibraciónBoton
    private CheckBox CB_Activo, CB_Dispo;
    private ProgressBar     PB_Cargando;
    /**
     * Product code to look up, set by a scan or by typed entry just before each query.
     */
    private String          Articulo = "";
    /**
     * True only while a real warehouse (spinner position above 0) is selected; it gates both ways
     * of starting a lookup.
     */
    private boolean         AlmacenFlag;
    private Button          BTN_Camara;
    private String          AlmacenID;
    private int             EmpresaID,
            UserIDN;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult yields null for results that did not come from the scanner, and
        // getContents is null when the scan was cancelled. In both cases Articulo is unchanged and
        // no query starts.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if(result.getContents() != null) {
                Articulo = (result.getContents());
                ActualizaListadoArticulos();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Slide fadein = new Slide(Gravity.BOTTOM);
        fadein.setDuration(1500);
        fadein.setInterpolator(new DecelerateInterpolator());
        getWindow().setEnterTransition(fadein);

        Slide slideTop = new Slide(Gravity.BOTTOM);
        slideTop.setDuration(1500);
        slideTop.setInterpolator(new DecelerateInterpolator());
        getWindow().setReturnTransition(slideTop);
        getWindow().setAllowEnterTransitionOverlap(false);
        setContentView(R.layout.activity_acomodo__identificacion_product);

        /*
        Establece el modo vertical de la aplicación y oculta la barra de estatus
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With a mask of -1, every window flag bit is taken from the first argument, so
        // FLAG_FULLSCREEN becomes the only flag set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, -1);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Data_User = getSharedPreferences(getString(R.string.Data_User),MODE_PRIVATE);

        // Must be assigned before any Element.Message call, since the helper reads this static
        // context.
        Elements.context = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);                           //Inicializa la vibración del dispositivo
        IV_Articulo = findViewById(R.id.IV_AcomodoImagen);
        AlmacenList = findViewById(R.id.SAlmacenes);
        SKU_btn = findViewById(R.id.ET_Acomodo_SKU);
        TV_Stock = findViewById(R.id.TV_Acomodo_SM);
        TV_Exist = findViewById(R.id.TV_Acomodo_Exist);
        PB_Cargando = findViewById(R.id.PB_Acomodo_Cargando);
        TV_Titulo = findViewById(R.id.TV_A_Titulo);
        TV_Unidad = findViewById(R.id.TV_Acomodo_unidad);
        TV_UA = findViewById(R.id.LA_UA);
        TV_UP = findViewById(R.id.LA_UP);
        TV_Marca = findViewById(R.id.TV_Acomodo_Marca);
        TV_Clas = findViewById(R.id.TV_Acomodo_Clas);
        TV_Descrip = findViewById(R.id.TV_Acomodo_Descrip);
        CB_Activo= findViewById(R.id.CB_AcomodoActivo);
        CB_Dispo= findViewById(R.id.CB_Acomodo_dispo);
        BTN_Camara=findViewById(R.id.Acomodo_Camara);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);



        findViewById(R.id.Sur_btn_Close_A).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(100);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Acomodo_IdentificacionProduct.this);
                alertDialog.setTitle("Regresar al menu")
                        .setCancelable(false)
                        .setIcon(R.drawable.close)
                        .setMessage("Estas por salir de Identificación de productos. \n\nDeseas continuar?")
                        .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finishAfterTransition();
                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) { dialog.cancel(); }
                        })
                        .create()
                        .show();
            }
        });

        BTN_Camara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlmacenFlag) {
                    vibrator.vibrate(100);
                    // The later setOrientationLocked(false) overrides the earlier true, so the
                    // scanner screen may rotate. The scanned code comes back through
                    // onActivityResult.
                    new IntentIntegrator(Acomodo_IdentificacionProduct.this)
                            .setOrientationLocked(true)
                            .setBeepEnabled(true)
                            .setOrientationLocked(false)
                            .initiateScan();
                } else {
                    Element.Message(
                            getString(R.string.MessageError),
                            "Selecciona un almacén",
                            getDrawable(R.drawable.error)
                    );
                }
            }
        });

        // Fails fast if the input method service is unavailable, because the key listener below
        // uses imm.
        if (imm == null) { throw new AssertionError(); }
        imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(),0);
        SKU_btn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces both a down and an up event; checking ACTION_DOWN starts only one
                // lookup per press.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (AlmacenFlag) {
                        Articulo = SKU_btn.getText().toString();
                        imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(),0);
                        ActualizaListadoArticulos();
                    } else {
                        Element.Message(
                                getString(R.string.MessageError),
                                "Selecciona un almacén",
                                getDrawable(R.drawable.error)
                        );
                    }

                    // The field is cleared after every Enter, whether or not a lookup was started.
                    SKU_btn.setText("");
                }
                // Returning false leaves the key event for normal handling as well.
                return false;
            }
        });

        // GetInfoUser must run first, because GetWarehouse formats its query with EmpresaID, which
        // stays 0 until it is read.
        GetInfoUser();
        GetWarehouse();
        AlmacenList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. Example: if the query returned two warehouses,
                // both lists hold three entries. Picking position 2 then sets AlmacenID to the
                // second returned row's AlmacenID.
                if (position>0){
                    AlmacenFlag = true;
                    SKU_btn.setEnabled(true);
                    BTN_Camara.setVisibility(View.VISIBLE);
                    AlmacenID = AlmacenesID.get(position);
                }else{
                    AlmacenFlag = false;
                    BTN_Camara.setVisibility(View.GONE);
                    SKU_btn.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        imm.hideSoftInputFromWindow(SKU_btn.getWindowToken(),0);
    }

    /**
     * The empty body makes the back key do nothing, so leaving goes through the close button's
     * confirmation.
     */
    @Override
    public void onBackPressed() { }

    private void GetInfoUser(){
        // Missing keys fall back to 0.
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
    }

    private void GetWarehouse(){
        // When offline, StatusRed has already shown its message, and the spinner keeps whatever
        // adapter it had before.
        if(StatusRed()){
            try {
                ResultSet RS;         //Se declara conjunto de resultados del query
                SQL con = new SQL();                //Nueva instancia de que hace la conexión con BD
                con.context = getApplicationContext();  //Contexto de la aplicación
                con.Query = getResources().getString(R.string.GetWarehouse,EmpresaID); //Query a ejecutar
                con.Empresa = EmpresaID;
                RS = con.Result(); //Resultado del query
                // A null result set leaves both lists and the spinner untouched.
                if (RS != null) {
                    Almacenes.clear();                      //Se limpia el array
                    AlmacenesID.clear();                      //Se limpia el array
                    // The placeholder goes in first so that spinner positions line up with the
                    // indices of AlmacenesID.
                    Almacenes.add(0,"Selecciona un almacén");
                    AlmacenesID.add(0,"");
                    while(RS.next()) {                      //Se recorre el conjunto de resultados
                        Almacenes.add(RS.getString("Nombre"));          //Agregamos los almacenes al array
                        AlmacenesID.add(RS.getString("AlmacenID"));          //Agregamos los IDs de almacén al array
                    }

                    ArrayAdapter<String> Warehouse = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, Almacenes); //Construye un array adapter para el spinner
                    AlmacenList.setAdapter(Warehouse);                                                                  //Se llena AlmacenList (Combo box) con el contenido de almacenes
                }
            }catch(Exception Error){ //Cualquier error en el proceso se informa.
                Element.Message(
                        getString(R.string.MessageError),
                        Error.getMessage(),
                        getDrawable(R.drawable.error)
                );
            }
        }
    }


    /**
     * Reports whether an active network is connected. When there is none, it shows the error
     * dialog itself, so callers only skip their work. It throws AssertionError if the connectivity
     * service is missing.
     */
    private boolean StatusRed() {
        ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        if (connectivityManager != null) { activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); }
        else { throw new AssertionError(); }

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            // Show Dialog
            Element.Message(
                    "Ho oh!!",
                    "Al parecer no estas conectado a la red, revisa tu conexion.",
                    getDrawable(R.drawable.error)
            );
        }

        //Fallo
        return false;
    }

    private void ActualizaListadoArticulos(){
        try {
            // A new task is built for each lookup, since an AsyncTask instance can execute only
            // once. The thread pool executor runs it alongside other tasks instead of on the
            // default serial queue.
            new ConsultaArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Element.Message(
                    getString(R.string.MessageError),
                    e.getMessage(),
                    getDrawable(R.drawable.error)
            );
        }
    }

    private class ConsultaArticulos extends AsyncTask<Void,Integer,Void> {
        /**
         * Created per task, so each lookup loads its own copy of the error sound that Limpia
         * plays.
         */
        MediaPlayer ErrorS = MediaPlayer.create(Acomodo_IdentificacionProduct.this, R.raw.error);
        ResultSet RS = null;
        /**
         * Unlike the activity's StatusRed, this one shows no message. When offline, doInBackground
         * publishes nothing, and only onPostExecute runs: it re-enables the inputs while the
         * previous details stay on screen.
         */
        private boolean StatusRed() {
            ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo;
            if (connectivityManager != null) { activeNetworkInfo = connectivityManager.getActiveNetworkInfo(); }
            else { throw new AssertionError(); }

            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                if(StatusRed()){
                    try {
                        //EmpresaID,Contexto,Query
                        Object[] Res = new SQL_IDP(
                            EmpresaID,
                            getApplicationContext(),
                            getResources().getString(
                                R.string.Acomodo_Consulta_articulo,
                                AlmacenID,
                                EmpresaID,
                                UserIDN
                            )
                        ).Regresa(Articulo);

                        // Res[0] holds a Boolean success flag and Res[1] the ResultSet.
                        if((Boolean)Res[0]) {
                            RS = (ResultSet)Res[1];
                            // publishProgress moves control to onProgressUpdate on the UI thread.
                            // The numbers passed are not read there, so both branches end in the
                            // same method.
                            publishProgress(0,0);
                        }else {
                            // RS stays null on this path, so RS.next() in onProgressUpdate throws.
                            // The catch then calls Limpia, the same outcome as an empty result.
                            publishProgress(1,1);
                        }
                    }catch (Exception Error){
                        Element.Message(
                                getString(R.string.MessageError),
                                Error.getMessage(),
                                getDrawable(R.drawable.error)
                        );
                    }
                }
            }catch (Exception e){

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Inputs stay disabled while the query runs, so a second lookup cannot be started from
            // this screen.
            BTN_Camara.setEnabled(false);
            SKU_btn.setEnabled(false);
            PB_Cargando.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Re-enables the inputs whether the lookup succeeded, found nothing, or was skipped
            // because the device was offline.
            SKU_btn.setEnabled(true);
            PB_Cargando.setVisibility(View.GONE);
            BTN_Camara.setEnabled(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try {
                // Only the first row is shown; any further rows are ignored.
                if(RS.next()){
                    TV_Titulo.setText(RS.getString("ClaveArticulo"));
                    TV_Descrip.setText(RS.getString("Descripcion"));
                    TV_Marca.setText(RS.getString("Marca"));
                    TV_Clas.setText(RS.getString("Clasificacion"));
                    TV_Unidad.setText(RS.getString("Unidad"));
                    TV_Stock.setText("Stock Maximo: "+RS.getString("StockMaximo"));
                    TV_Exist.setText("Existencias: "+RS.getString("Existencias"));
                    TV_UA.setText(RS.getString("Ubicacion_A"));
                    TV_UP.setText(RS.getString("Ubicacion_P"));
                    // A box is ticked only when the column is exactly "SI". A null value throws
                    // here, and the catch clears the fields already filled.
                    CB_Activo.setChecked(RS.getString("Activo").equals("SI"));
                    CB_Dispo.setChecked(RS.getString("Disponible").equals("SI"));

                    // An image that cannot be decoded gives a null bitmap, which hides the image
                    // view instead of keeping the previous picture.
                    Bitmap Img =BitmapFactory.decodeStream(RS.getBinaryStream("Imagen"));
                    if (Img != null){
                        IV_Articulo.setImageBitmap(Img);
                        IV_Articulo.setVisibility(View.VISIBLE);
                    } else
                        IV_Articulo.setVisibility(View.GONE);

                }else{
                    Limpia();
                }
            }catch(Exception ex){
                Limpia();
            }

            super.onProgressUpdate(values);
        }

        /**
         * Resets every detail view to its empty state, plays the error sound and shows a "No
         * Encontrado" toast. It is used both when no row matches and for any exception while
         * reading the row.
         */
        private void Limpia(){
            ErrorS.start();
            Toast.makeText(Acomodo_IdentificacionProduct.this, "No Encontrado", Toast.LENGTH_SHORT).show();
            TV_Titulo.setText("");
            TV_UA.setText("");
            TV_Unidad.setText("");
            // The stock labels keep their text prefixes, so the layout reads the same as when
            // filled.
            TV_Stock.setText("Stock Maximo:");
            TV_Exist.setText("Existencias:");
            TV_UP.setText("");
            TV_Clas.setText("");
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
}
