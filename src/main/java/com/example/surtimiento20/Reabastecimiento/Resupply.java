/*
 * Runs a resupply screen where a user looks up articles of one resupply, enters a quantity and
 * saves it to a database through the SQL helper. The user's identity and the resupply settings
 * come from shared preferences. An article can be found by typed barcode, typed SKU, camera scan
 * or a tap on the list. The mode number RCase, read once in GetInfoUser, decides which views are
 * hidden, which query resource is formatted for lookup and saving, and which status letter is sent
 * when the resupply is finished. Each database call first checks connectivity with StatusRed, then
 * sets the static SQL.context, SQL.Query and SQL.Empresa before calling Result, so those fields
 * must be set before every query. A lookup fills the article panel and disables the search inputs;
 * a successful save hides the panel, enables them again and reloads the list.
 */
package com.example.surtimiento20.Reabastecimiento;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.sql.ResultSet;
import java.util.Objects;

public class Resupply extends AppCompatActivity
{

    //region => Declaration

    private LinearLayout LLArticulos;
    /**
     * All of these are held as TextView, even the ones that take input; only getText, setText,
     * focus, enabling and key listeners are used on them.
     */
    private TextView ET_Cantidad,ET_Existencias,ET_FechaCompra,ET_SKU,ET_Codigo,TituloSKU,TV_Descripcion,TV_CantidadP,TV_CantidadR,TV_Restante,TV_ReabID,TV_Verificado,ET_Existencias_Label;
    private Button Btn_Cam,Btn_Aplica;
    private ListView LV_articulos;
    /**
     * BareCodes keeps the last scanned or typed barcode before it goes to GetCodeBars. AlmacenIDS
     * is a string that the SKU query and the list query format in exactly as it was stored.
     */
    private String SKU,BareCodes,User,UserName,AlmacenIDS,EmpresaName,Tipo;
    private InputMethodManager imm;
    /**
     * ReabID is passed to every query. EmpresaID is both a query argument and the value given to
     * SQL.Empresa. RCase is 0 when the preference is missing, and then none of the mode switches
     * match.
     */
    private int ReabID,EmpresaID,RCase,UserID;// 1 => Normal, 2 => Escaneo, 3 => Verificado

    //Variable
    private int ArticuloID;
    /**
     * CantidadP is the requested quantity and CantidadR the amount already recorded. Restante is
     * the limit that AplicaCambios compares the entered quantity against.
     */
    private double CantidadP,CantidadR,Restante;

    //Object
    Elements Element = new Elements();
    /**
     * One row per list item with 11 columns, in the order ConsultaListado fills them. The list
     * click handler reads column 2 (SKU) by the clicked position.
     */
    private Object[][] ResupplyList;
    SharedPreferences Data_User;

    //endregion

    //region => Block the back button

    @Override
    public void onBackPressed()
    {}
    //endregion

    //region => Barcode get
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing returns null here when the request code does not belong to its scan. getContents
        // is null when the scan was cancelled, so only a real scan reaches the lookup.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null)
        {
            if (result.getContents() != null)
            {
                // The raw scanned text is kept in the field; GetCodeBars escapes only its own
                // local copy.
                BareCodes = result.getContents();
                GetCodeBars(BareCodes);
            }
        }

    }
    //endregion

    //region => on Create
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reabastecimientos_principal);

        //Disable bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the activity theme provides no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();


        //region => Init vars
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Must run after Data_User is assigned and before the RCase switch and the first
        // ConsultaListado, because both read the fields it loads.
        GetInfoUser();
        // Stores this activity in the static Elements.context before any Element.Message call in
        // this screen.
        Elements.context =  this;
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        //Buttons
        Button Btn_Salir = (Button)findViewById(R.id.Reab_btn_Close);
        Button Btn_Actualiza = (Button)findViewById(R.id.Reab_Btn_Update);
        Button Btn_Termina = findViewById(R.id.Reab_Btn_Termina);
        Btn_Aplica = (Button)findViewById(R.id.Reab_Btn_Aplica);
        Button Btn_Cancela = (Button)findViewById(R.id.Reab_Btn_Cancela);

        //EditText
        ET_Cantidad = (TextView)findViewById(R.id.Reab_ET_Cantidad);
        ET_Existencias = (TextView)findViewById(R.id.Reab_ET_Existencias);
        ET_Existencias_Label = (TextView)findViewById(R.id.Reab_ET_Existencias_Label);
        ET_FechaCompra = (TextView)findViewById(R.id.REA_ET_Fecha_Compra);
        TituloSKU = (TextView)findViewById(R.id.Reab_TV_SKU);

        //LinearLayout
        LLArticulos = (LinearLayout)findViewById(R.id.Reab_LL_Articulo);
        // The article panel starts hidden and is shown only once a lookup finds an article.
        LLArticulos.setVisibility(View.GONE);

        //ListViews
        LV_articulos = (ListView)findViewById(R.id.Reab_LV_Articulos);

        //TextView
        TV_Descripcion = (TextView)findViewById(R.id.Reab_TV_Descripcion);

        //EditText
        ET_Codigo = (TextView)findViewById(R.id.Reab_ET_Codigo);

        //Buttons
        Btn_Cam = (Button)findViewById(R.id.Reab_Btn_cam);

        //EditText
        ET_SKU = (TextView)findViewById(R.id.Reab_ET_SKU);

        //TextView
        TV_CantidadP = (TextView)findViewById(R.id.Reab_TV_CantidadP);
        TV_CantidadR = (TextView)findViewById(R.id.Reab_TV_CantidadR);
        TV_Restante = (TextView)findViewById(R.id.Reab_TV_Restante);
        TV_Verificado = (TextView)findViewById(R.id.Reab_TV_Verificado);
        TV_ReabID = (TextView)findViewById(R.id.TV_ReabID);
        TextView TVT_R = (TextView)findViewById(R.id.TV_T_R);
        TextView TVT_RE = (TextView)findViewById(R.id.TV_T_RE);
        TextView TVT_V = (TextView)findViewById(R.id.TV_T_V);



        //endregion

        //region => Catchy Case for the Rcase
        switch (RCase)
        {
            // Mode 1 keeps the requested, recorded, remaining and stock fields but hides the
            // verified count. Mode 2 keeps little more than the requested quantity. Mode 3 shows
            // the counts and the verified value but hides stock and purchase date. Any other RCase
            // value hides nothing.
            case 1:
                 {
                     TVT_V.setVisibility(View.GONE);
                     TV_Verificado.setVisibility(View.GONE);
                 }
                break;
            case 2:
            {
                TV_Verificado.setVisibility(View.GONE);
                TV_Restante.setVisibility(View.GONE);
                TV_CantidadR.setVisibility(View.GONE);
                TVT_R.setVisibility(View.GONE);
                TVT_RE.setVisibility(View.GONE);
                TVT_V.setVisibility(View.GONE);
                ET_Existencias.setVisibility(View.GONE);
                ET_Existencias_Label.setVisibility(View.GONE);
                ET_FechaCompra.setVisibility(View.GONE);
            }
                break;
            case 3:
            {
                ET_Existencias.setVisibility(View.GONE);
                ET_Existencias_Label.setVisibility(View.GONE);
                ET_FechaCompra.setVisibility(View.GONE);
            }
                break;
        }

        // The list loads once here; later it reloads from the update button and after each
        // successful save.
        ConsultaListado();

        //endregion

        //region => Events
        Btn_Aplica.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button and Enter in the quantity field both go through AplicaCambios, so
                // validation lives in one place.
                AplicaCambios();
            }
        });

        Btn_Cam.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The scan result comes back asynchronously through onActivityResult.
                new IntentIntegrator(Resupply.this).initiateScan();
            }
        });

        Btn_Actualiza.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ConsultaListado();
            }
        });

        Btn_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Exit();
            }
        });

        Btn_Termina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminaReab();
            }
        });

        Btn_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Cancel returns to search mode: inputs are emptied, the article panel is hidden,
                // search inputs are enabled and the keyboard is closed.
                Clear();
                ET_Cantidad.setText("");
                LLArticulos.setVisibility(View.GONE);
                SetVisible(true);
                imm.hideSoftInputFromWindow(ET_Codigo.getWindowToken(), 0);
            }
        });

        ET_SKU.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // The listener acts only on the key-down of Enter and returns false, so the key
                // event still reaches the view's default handling.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    GetBySKU(ET_SKU.getText().toString());
                }
                return false;
            }
        });

        ET_Codigo.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    BareCodes = ET_Codigo.getText().toString();
                    // The field is emptied before the lookup so the next scanner input starts from
                    // a blank field.
                    ET_Codigo.setText("");
                    GetCodeBars(BareCodes);
                }
                return false;
            }
        });

        ET_Cantidad.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    AplicaCambios();
                }
                return false;
            }
        });

        LV_articulos.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The clicked position indexes ResupplyList directly, so the adapter rows are
                // expected to follow the array's order.
                GetBySKU(ResupplyList[position][2].toString());
            }
        });

        //endregion

        if(Tipo.toUpperCase().equals("T")){
            // Tipo is upper-cased first, so "t" and "T" both get this prefix. Every other value,
            // including the default "M", gets the prefix below.
            TV_ReabID.setText("✅ " + ReabID);
        }
        else{
            TV_ReabID.setText("\uD83D\uDCAA " + ReabID);
        }

    }
    //endregion

    //region => TerminaReab
    private void TerminaReab()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Terminar reabastecimientos ");
        builder.setIcon(R.drawable.logout);
        builder.setMessage("Estas seguro que deseas terminar el reabastecimiento?");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Connectivity is checked only after the user accepts. The dialog is cancelled at
                // the end whether or not the query ran.
                if(StatusRed())
                {
                    try
                    {
                        SQL con = new SQL();
                        SQL.context = getApplicationContext();
                        ResultSet RSL;

                        // The only difference between modes here is the status letter: S for mode
                        // 1, R for mode 2 and V for mode 3. The other arguments are the resupply,
                        // the user id, a label built from the user name, and Tipo.
                        switch (RCase)
                        {
                            case 1:
                                SQL.Query =getResources().getString(R.string.FinishReab,ReabID,"S",UserID,"Android: " + UserName, Tipo);
                                break;
                            case 2:
                                SQL.Query =getResources().getString(R.string.FinishReab,ReabID,"R",UserID,"Android: " + UserName, Tipo);
                                break;
                            case 3:
                                SQL.Query =getResources().getString(R.string.FinishReab,ReabID,"V",UserID,"Android: " + UserName, Tipo);
                                break;
                        }

                        SQL.Empresa =EmpresaID;
                        RSL = con.Result();

                        //region => Gets Info
                        if(RSL != null)
                        {
                            while (RSL.next())
                            {
                                // The ArticuloID column carries a status code. 10 closes the
                                // screen, -66 means some articles are still unsupplied, and -10 is
                                // a general failure. Any other code shows nothing.
                                switch (RSL.getInt("ArticuloID"))
                                {
                                    case 10:
                                    {
                                        finish();
                                    } break;
                                    case -66:
                                    {
                                        Element.Message("Espera un momento!", "No se ha podido terminar el reabastecimiento. Surte todos los articulos", getDrawable(R.drawable.error));
                                    }
                                    break;
                                    case -10:
                                    {
                                        Element.Message("Espera un momento!","No se ha podido terminar el reabastecimiento",getDrawable(R.drawable.error));
                                    }
                                    break;
                                }
                            }
                        }

                        //endregion
                    }
                    catch (Exception Error)
                    {
                        // A database exception becomes a message dialog; the confirmation dialog
                        // still closes afterwards.
                        Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                    }
                }

                dialog.cancel();

            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog AD = builder.create();
        AD.show();
    }
    //endregion

    //region => Get info data to reablastecimiento

    private void GetInfoUser()
    {
        //UserID, ReabID, EmpresaID, RCase, UserName, AlmacenIDS, EmpresaName, Tipo
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN),0);
        ReabID = Data_User.getInt(getString(R.string.ReabID),0);
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        RCase = Data_User.getInt(getString(R.string.RCase),0);
        UserName =  Data_User.getString(getString(R.string.Realm_Login_UserNames),"0");
        Tipo =  Data_User.getString("Tipo","M");
        AlmacenIDS = Data_User.getString(getString(R.string.AlmacenIDS),"0");
        // The login id is upper-cased when it is read.
        User = Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
        EmpresaName = Data_User.getString(getString(R.string.EmpresaName),"0");
    }

    //endregion

    //region => Appli Change

    private void AplicaCambios()
    {
        if(StatusRed())
        {
            try
            {
                //Gets the Quantity or verifies if it is complete
                if(ET_Cantidad.getText().length() == 0)
                {
                    Element.Message("Espera un momento!!","Es necesario ingresar una cantidad",getDrawable(R.drawable.error));
                    imm.hideSoftInputFromWindow(ET_Codigo.getWindowToken(), 0);
                    return;
                }

                double Cantidad = Double.parseDouble(ET_Cantidad.getText().toString());

                //Validates if you can supply this quantity
                if(Cantidad <= 0)
                {
                    imm.hideSoftInputFromWindow(ET_Codigo.getWindowToken(), 0);
                    Element.Message("Espera un momento!!","No puedes surtir esta cantidad",getDrawable(R.drawable.error));
                    ET_Cantidad.setText("");
                    return;
                }

                //Only the normal case is limited to the remaining quantity
                if(RCase != 1)
                {
                    // In modes 2 and 3 the limit becomes the entered amount itself, so any
                    // positive value passes the check below. In mode 1 the limit comes from
                    // GetArticleDB: with CantidadP 10 and CantidadR 4, Restante is 6, so entering
                    // 6 saves and entering 7 shows the over-request message.
                    Restante = Cantidad;
                }

                //region => Save Query...
                if(Cantidad <= Restante)
                {
                    SQL con = new SQL();
                    SQL.context = getApplicationContext();
                    ResultSet RSL;

                    // Each mode formats its own save resource with the same five arguments:
                    // article, resupply, quantity, user and an empty string.
                    switch (RCase)
                    {
                        case 1:
                            SQL.Query =getResources().getString(R.string.SaveArticle,ArticuloID,ReabID,Cantidad,UserID, "");
                            break;
                        case 2:
                            SQL.Query =getResources().getString(R.string.SaveArticleEscaneo,ArticuloID,ReabID,Cantidad,UserID, "");
                            break;
                        case 3:
                            SQL.Query =getResources().getString(R.string.SaveArticleVerificado,ArticuloID,ReabID,Cantidad,UserID, "");
                            break;
                    }

                    SQL.Empresa =EmpresaID;

                    //Get info and save in the SQL
                    RSL = con.Result();
                    if(RSL != null)
                    {
                        while (RSL.next())
                        {
                            // Result 1 means saved: the panel closes, search is enabled again and
                            // the list reloads. Result 17 means the maximum was exceeded. Other
                            // codes show nothing.
                            if(RSL.getInt("Result") == 1)
                            {
                                LLArticulos.setVisibility(View.GONE);
                                SetVisible(true);
                                ConsultaListado();
                            }
                            else if(RSL.getInt("Result") == 17)
                            {
                                Element.Message(getString(R.string.MessageError),"Cantidad maxima superada",getDrawable(R.drawable.error));
                            }
                        }
                    }

                }
                else
                {
                    Element.Message("Espera un momento!!","No puedes surtir mas piezas de las que se te solicitaron",getDrawable(R.drawable.error));
                }
                //endregion

                imm.hideSoftInputFromWindow(ET_Codigo.getWindowToken(), 0);
                // The keyboard is hidden and the quantity cleared on every path that reaches here,
                // including rejected saves.
                ET_Cantidad.setText("");
            }

            catch (Exception Error)
            {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }

    }

    //endregion

    //region => Get CodeBars

    private void GetCodeBars(String BareCodes)
    {
        if(StatusRed())
        {
            try
            {
                SQL con = new SQL();
                SQL.context = getApplicationContext();
                ResultSet RSL;

                // Single quotes are doubled before the text is formatted into the query string.
                // Only the local parameter is changed, not the BareCodes field.
                BareCodes = BareCodes.replace("'", "''");
                switch (RCase)
                {
                    case 1:
                        SQL.Query =getResources().getString(R.string.GetArticle,EmpresaID,ReabID,BareCodes);
                        break;
                    // Modes 2 and 3 share the same barcode lookup resource.
                    case 2:
                        SQL.Query =getResources().getString(R.string.GetArticleEscaneo,EmpresaID,ReabID,BareCodes);
                        break;
                    case 3:
                        SQL.Query =getResources().getString(R.string.GetArticleEscaneo,EmpresaID,ReabID,BareCodes);
                        break;
                }

                SQL.Empresa =EmpresaID;
                RSL = con.Result();

                //region => Gets Info
                if(RSL != null)
                {
                    while (RSL.next())
                    {
                        // An ArticuloID of -10 marks "not found". Any other row fills the panel,
                        // so if several rows come back, the last one is what stays on screen.
                        if(RSL.getInt("ArticuloID") == -10)
                        {
                            Element.Message("Espera un momento!","Articulo no encontrado, revisa la informacion",getDrawable(R.drawable.error));
                            imm.hideSoftInputFromWindow(ET_Codigo.getWindowToken(), 0);
                            Clear();
                        }
                        else
                        {
                            GetArticleDB(RSL);
                        }
                    }
                }
                //endregion

            }

            catch (Exception Error)
            {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
                // After a failed lookup the inputs are cleared so the user can scan again.
                Clear();
            }
        }
    }

    //endregion

    //region => Get Article by SKU

    private void GetBySKU(String SKU)
    {
        if(StatusRed())
        {
            try
            {
                SQL con = new SQL();
                SQL.context = getApplicationContext();
                ResultSet RSL;


                // The parameter hides the SKU field, so the quote doubling affects only this call.
                SKU = SKU.replace("'", "''");
                switch (RCase) {
                    case 1:
                        // Only mode 1 narrows the SKU lookup with AlmacenIDS.
                        SQL.Query = getResources().getString(R.string.GetArticleBySKU, EmpresaID, ReabID, SKU, AlmacenIDS);
                        break;
                    case 2:
                        SQL.Query = getResources().getString(R.string.GetArticleBySKUEscaneo, EmpresaID, ReabID, SKU);
                        break;
                    case 3:
                        SQL.Query = getResources().getString(R.string.GetArticleBySKUVerificado, EmpresaID, ReabID, SKU);
                        break;
                }

                SQL.Empresa =EmpresaID;
                RSL = con.Result();

                //region => Gets Info
                if(RSL != null)
                {
                    while (RSL.next())
                    {
                        if(RSL.getInt("ArticuloID") == -10)
                        {
                            Element.Message("Espera un momento!","Articulo no encontrado, revisa la informacion",getDrawable(R.drawable.error));
                            imm.hideSoftInputFromWindow(ET_SKU.getWindowToken(), 0);
                            Clear();
                        }
                        else
                        {
                            GetArticleDB(RSL);
                        }
                    }
                }

                //endregion

            }

            catch (Exception Error)
            {
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
            // Runs after every online lookup, whether the article was found, not found or the
            // query failed. When it was found, GetArticleDB has already cleared the inputs, so
            // this clears them again.
            Clear();
        }

    }

    //endregion

    //region => Set the Fiels
    private void GetArticleDB(ResultSet RSL)
    {
        try
        {
            //Get info and set to the EditTexts
            SetVisible(false);
            LLArticulos.setVisibility(View.VISIBLE);

            TituloSKU.setText(RSL.getString("ClaveArticulo"));
            TV_Descripcion.setText(RSL.getString("Descripcion"));
            ArticuloID = RSL.getInt("ArticuloID");
            // The requested quantity is read as an int and widened to double, while the label
            // shows the column's own string form.
            CantidadP = RSL.getInt("Cantidad");

            TV_CantidadP.setText(RSL.getString("Cantidad"));

            //Catchy case for set the view fields

            switch (RCase)
            {
                // Mode 1 also fills stock and purchase date; mode 3 fills the verified value. Mode
                // 2 leaves CantidadR and Restante untouched, because AplicaCambios replaces the
                // limit in that mode. With Cantidad 12 and CantidadR 5, Restante is 7.0, and the
                // label shows "7.0" because a double is joined to a string.
                case 1:
                {
                    CantidadR = RSL.getInt("CantidadR");
                    TV_CantidadR.setText(RSL.getString("CantidadR"));
                    Restante =  CantidadP - CantidadR;
                    TV_Restante.setText(CantidadP - CantidadR + "");
                    ET_Existencias.setText(RSL.getBigDecimal("Existencias").toString());
                    ET_FechaCompra.setText("Fecha de compra: " + RSL.getDate("FechaCompra").toString());
                }
                break;
                case 3:
                {
                    CantidadR = RSL.getInt("CantidadR");
                    TV_CantidadR.setText(RSL.getString("CantidadR"));
                    Restante =  CantidadP - CantidadR;
                    TV_Restante.setText(CantidadP - CantidadR + "");
                    TV_Verificado.setText(RSL.getString("Verificado"));
                }
                break;
            }

            // Focus moves to the quantity field, so pressing Enter there next calls AplicaCambios.
            Clear();
            ET_Cantidad.requestFocus();
        }

        catch (Exception E)
        {
            // Errors while filling the panel appear as a short toast rather than a message dialog.
            Toast.makeText(getApplicationContext(),E.getMessage(),Toast.LENGTH_SHORT).show();
        }


    }

    //endregion

    //region => Set visible element

    private void SetVisible(boolean visible)
    {
        // Called with false while an article is open and true when returning to search, so a new
        // lookup cannot start over an unsaved one.
        ET_SKU.setEnabled(visible);
        ET_Codigo.setEnabled(visible);
        Btn_Cam.setEnabled(visible);
    }

    //endregion

    private void Clear()
    {
        ET_SKU.setText("");
        ET_Codigo.setText("");
        ET_Cantidad.setText("");
    }

    //region => Lists...
    private void ConsultaListado()
    {
        if(StatusRed())
        {
            int Count = 0;

            //Get quantity data
            try
            {
                SQL con = new SQL();
                SQL.context = getApplicationContext();
                // The list query uses the company, the stored AlmacenIDS string and the resupply
                // id.
                SQL.Query = getResources().getString(R.string.GetArticlelyList,EmpresaID,AlmacenIDS,ReabID);
                SQL.Empresa = EmpresaID;
                ResultSet RSL = con.Result();

                //Create array once the amount is estimated
                if(RSL != null)
                {
                    // The first pass only counts rows so the array can be sized. A result with no
                    // rows produces an empty array and an empty list.
                    while (RSL.next())
                    {
                        Count += 1;
                    }
                    ResupplyList = new Object[Count][11];

                    //Put the result in the array
                    ResultSet RS = con.Result();

                    while (RS.next())
                    {
                        // getRow is 1-based, so the first row goes to index 0.
                        ResupplyList[RS.getRow() - 1][0] = RS.getInt("Reab_art");
                        ResupplyList[RS.getRow() - 1][1] =RS.getString("ArticuloID");
                        ResupplyList[RS.getRow() - 1][2] =RS.getString("SKU");
                        ResupplyList[RS.getRow() - 1][3] =RS.getString("CodigoBarras");
                        ResupplyList[RS.getRow() - 1][4] =RS.getString("Descripcion");
                        ResupplyList[RS.getRow() - 1][5] =RS.getString("UP");
                        ResupplyList[RS.getRow() - 1][6] =RS.getString("UA");
                        ResupplyList[RS.getRow() - 1][7] =RS.getBigDecimal("CA");
                        ResupplyList[RS.getRow() - 1][8] =RS.getBigDecimal("CAS");
                        ResupplyList[RS.getRow() - 1][9] =RS.getBigDecimal("CAR");
                        ResupplyList[RS.getRow() - 1][10] =RS.getBigDecimal("Verificado");
                    }

                    //The array is passed to the Adapter class to display the information.
                    ResupplyListArti myAdapter = new ResupplyListArti(this,R.layout.reabastecimientos_list_articulos,ResupplyList, RCase);
                    LV_articulos.setAdapter(myAdapter);
                }

            }

            //If it fails, indicates the error
            catch (Exception Error)
            {
                // On failure the earlier adapter stays on the list, if one was set.
                Element.Message(getString(R.string.MessageError),Error.getMessage(),getDrawable(R.drawable.error));
            }
        }
    }

    //endregion

    //region => The network with the status
    private boolean StatusRed()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            // This is an Error, not an Exception, so the catch blocks in the callers do not handle
            // it.
            throw new AssertionError();
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network the user is told and false is returned; every caller then skips
        // its query silently.
        if(networkInfo != null && networkInfo.isConnected())
        {
            return true;
        }
        else
        {
            Element.Message("Ho oh!!","Al parecer no estas conectado a la red, revisa tu conexion.",getResources().getDrawable(R.drawable.error));
            return false;
        }
    }

    //endregion

    //region => Exit Dialog
    private void Exit()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Salir de reabastecimientos ");
        builder.setIcon(R.drawable.logout);
        builder.setMessage("Estas seguro que deseas salir del reabastecimiento?");
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Confirming closes the screen. Because back presses are ignored, this button and
                // a finish code of 10 are the only ways out that this class provides.
                finish();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog AD = builder.create();
        AD.show();
    }

    //endregion

}
