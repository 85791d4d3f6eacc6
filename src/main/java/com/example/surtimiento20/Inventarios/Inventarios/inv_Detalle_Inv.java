/*
 * Shows one inventory's header, its participants and either its counts or its differences, and
 * opens the counting screen for a chosen row. Each query runs in a BackgroundWorker, and each
 * result comes back to the UI thread. Option 1 loads the header, and its UI step starts option 2,
 * which fills the participant spinner. Picking a participant, switching tabs or pressing the
 * refresh button runs option 3 (counts) or option 4 (differences). ConteosSeleccion,
 * ParticipanteFlag and ParticipanteID decide which query runs and whether a row can be opened.
 * Opening a row writes the selection to the Pref_INV preferences before Inv_Conteo starts.
 */
package com.example.surtimiento20.Inventarios.Inventarios;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Inventarios.Inv_Conteos.Inv_Conteo;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Inventarios;
import com.example.surtimiento20.ui.Elements.Elements;
import com.google.android.material.tabs.TabLayout;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

public class inv_Detalle_Inv extends AppCompatActivity {
    //region [[VARIABLES]]
    //Clases
    private final Elements Element = new Elements();
    //Otros
    private Context context;

    //User y Datos
    private String EMAI, UserPAss, User;
    /**
     * EmpresaID picks the company passed to every SQL_Inventarios call, and InventarioID is the
     * inventory that all four queries filter on. Both are 0 when the preferences lack the key.
     */
    private int EmpresaID, UserID, InventarioID;

    //Variables Globales
    private boolean ConteosSeleccion = true;
    /**
     * Parallel to Participante: the same index gives a participant's name and ID. Index 0 holds
     * the prompt entry with an empty ID. ConsultaParticipantes_B replaces both lists together, so
     * the two always have equal length.
     */
    ArrayList<String> ParticipantesID = new ArrayList<>();
    private ArrayList<String> Participante = new ArrayList<>();
    private String NombreParticipante;
    private Object[][] ConteoList,DiferenciaList;
    /**
     * Set from the spinner. It is 0 and ParticipanteFlag is false while the prompt entry is
     * selected. ParticipanteFlag gates every refresh, and ParticipanteID must be above 0 before
     * either list can open Inv_Conteo.
     */
    private int ParticipanteID;
    private boolean ParticipanteFlag;
    //Shared
    private SharedPreferences Data_User,Pref_INV;
    //UI
    private TextView TV_Departamento, TV_Grupo, TV_Observaciones, TV_NombreINV, TV_InvID, TV_Marca, TV_Almacen,TV_Estatus;
    private Button btn_actualiza;
    private RecyclerView rv_Inventarios, rv_Diferencias;
    private Spinner SP_Participantes;
    private TabLayout TL_Inventario;
    private ConstraintLayout CL_Conteos, CL_Diferencias;
    private ProgressBar pb_Cargando;

    // Lifecycle
    @Override
    protected void onStart() {
        super.onStart();
    }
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
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    //endregion
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //only Portailt Mode
        // Only FLAG_FULLSCREEN is masked, so the other window flags are kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Full Screen Mode
        Objects.requireNonNull(getSupportActionBar()).hide(); //hide default Action Bar
        // Both preference files must be fetched before GetInfoUser, which reads from them.
        // Pref_INV is also written when a row is opened.
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Pref_INV = getSharedPreferences(getString(R.string.INV_Info), Context.MODE_PRIVATE);
        setContentView(R.layout.inv_detalle_inv);

        context = this;

        // Order matters: InventarioID must be read before the first query runs, and the views must
        // be found before Functionality attaches listeners to them.
        GetInfoUser();
        UI();
        Functionality();

        // Starts the load chain: option 1 loads the header, and its result step starts option 2
        // for the participants.
        new BackgroundWorker(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //region <<INICIALIZAR>>
    //User Info
    private void GetInfoUser() {
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI), "");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        User = Data_User.getString(getString(R.string.Realm_Login_UserNames), "No user").toUpperCase();
        UserID = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        InventarioID = Pref_INV.getInt(getString(R.string.INV_Info_InvID),0);

    }

    //Declaracion UI
    private void UI() {

        //region ==INVENTARIOS==
        TV_Departamento = (TextView) findViewById(R.id.inv_det_tv_Departamento);
        TV_Grupo = (TextView) findViewById(R.id.inv_det_tv_Grupo);
        TV_Observaciones = (TextView) findViewById(R.id.inv_det_tv_Obs);
        TV_NombreINV = (TextView) findViewById(R.id.inv_det_tv_NombreInv);
        TV_InvID = (TextView) findViewById(R.id.inv_det_tv_INVID);
        TV_Marca = (TextView) findViewById(R.id.inv_det_tv_Marca);
        TV_Almacen = (TextView) findViewById(R.id.inv_det_tv_Almacen);
        TV_Estatus = (TextView) findViewById(R.id.tv_InvEstatus);
        //endregion
        //region ==RV==
        pb_Cargando = findViewById(R.id.inv_det_PB_CargaDatos);
        rv_Inventarios = findViewById(R.id.inv_rv_Inventarios);
        rv_Diferencias = findViewById(R.id.inv_rv_Inventarios_Dif);
        btn_actualiza = findViewById(R.id.inv_det_BTN_Actualiza);
        SP_Participantes = findViewById(R.id.inv_det_sp_Participantes);
        TL_Inventario = findViewById(R.id.PV_TL_Resumen);
        CL_Conteos = findViewById(R.id.cl_inv_Conteos);
        // Only the counts panel is set here, to match ConteosSeleccion starting true. The
        // differences panel keeps its layout visibility until a tab is selected.
        CL_Conteos.setVisibility(View.VISIBLE);
        CL_Diferencias = findViewById(R.id.cl_inv_Diferencias);
        //endregion
    }

    //Funcionalidad Activity
    private void Functionality() {


        btn_actualiza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh re-runs only the query for the active tab, and only once a real
                // participant is chosen. With the prompt selected, a press does nothing.
                if(ParticipanteFlag == true){
                    if(ConteosSeleccion == true){
                        new BackgroundWorker(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else{
                        new BackgroundWorker(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        });
        //region RV
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_Inventarios.setLayoutManager(mLayoutManager);

        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        rv_Diferencias.setLayoutManager(mLayoutManager2);


        SP_Participantes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Selecciona un Participante" prompt, so real participants
                // start at 1. For example, position 2 parses ParticipantesID.get(2) and takes the
                // name from Participante.get(2). A non-numeric ID would throw
                // NumberFormatException here.
                if(position > 0){
                    ParticipanteFlag = true;
                    ParticipanteID = Integer.parseInt(ParticipantesID.get(position));
                    NombreParticipante = Participante.get(position);
                    ConteoList = null;
                    // Both lists are emptied first, so rows from the previous participant are not
                    // shown while the new query runs. Option 3's query uses only InventarioID; the
                    // participant matters when a count row is opened.
                    rv_Inventarios.setAdapter(null);
                    rv_Diferencias.setAdapter(null);
                    if(ParticipanteFlag == true){
                        if(ConteosSeleccion == true){
                        new BackgroundWorker(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                         }
                         else{
                        new BackgroundWorker(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                         }
                    }
                }
                else{
                    // Going back to the prompt drops the selection. Later refreshes and tab
                    // switches run no query until a participant is picked again.
                    ParticipanteFlag = false;
                    ParticipanteID = 0;
                    rv_Inventarios.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        TL_Inventario.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab change clears both lists before deciding what to show, even when no
                // participant is selected and nothing is reloaded.
                ConteoList = null;
                rv_Inventarios.setAdapter(null);
                rv_Diferencias.setAdapter(null);
                // The match is on the visible tab text, so the labels must be exactly "Conteos" or
                // "Diferencias". Any other text only clears the lists. requireNonNull throws if a
                // tab has no text.
                switch (Objects.requireNonNull(tab.getText()).toString()){
                    case "Conteos":
                        CL_Conteos.setVisibility(View.VISIBLE);
                        CL_Diferencias.setVisibility(View.GONE);
                        ConteosSeleccion = true;
                        if(ParticipanteFlag == true){
                            new BackgroundWorker(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        break;
                    case "Diferencias":
                        CL_Conteos.setVisibility(View.GONE);
                        ConteosSeleccion = false;
                        CL_Diferencias.setVisibility(View.VISIBLE);
                        if(ParticipanteFlag == true){
                            new BackgroundWorker(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                         }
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
        //endregion
    }
    //endregion

    //region <<RESULTADOS EN UI>>
    private void ConsultaInventarioInformacion_B(Object[] Detalles) {
        // If option 1 found no row, or ran without a network, Detalles or its entries are null.
        // The toString calls then throw, this catch shows the error, and option 2 is never
        // started.
        try {

            // Index 7 holds the raw status code. "T" only adds a warning; the fields are still
            // filled and the participants still load.
            if(Detalles[7].toString().equals("T")){
                Element.MessageEspecific(getString(R.string.INV_Message_InventarioTerminado), "Inventario se ha Terminado", getDrawable(R.drawable.d_warning), context);

            }

            // Index 0 already carries the "InvID:" prefix added when the row was read.
            TV_InvID.setText(Detalles[0].toString());
            TV_NombreINV.setText(Detalles[1].toString());
            TV_Observaciones.setText(Detalles[2].toString());
            TV_Marca.setText(Detalles[3].toString());
            TV_Departamento.setText(Detalles[4].toString());
            TV_Grupo.setText(Detalles[5].toString());
            TV_Almacen.setText(Detalles[6].toString());
            SQL_Inventarios SQLINV = new SQL_Inventarios();
            // The status label is the code mapped by SQL_Inventarios.EstatusIDF, while the "T"
            // check above uses the raw code.
            TV_Estatus.setText(SQLINV.EstatusIDF(Detalles[7].toString()));
            // Participants load only after the header has been shown without an exception, which
            // chains option 1 to option 2.
            new BackgroundWorker(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception Error) {
            Element.MessageEspecific(getString(R.string.MessageError), "Detalle Informacion: \n" + Error.getMessage(), getDrawable(R.drawable.d_error), context);
        }

    }

    private void ConsultaParticipantes_B (ArrayList<String> participante, ArrayList<String> ParticipanteID) {
        try {
            // The worker's lists replace the activity's lists, keeping the name and ID at the same
            // index, and the spinner is rebuilt from the names.
            ParticipantesID = ParticipanteID;
            Participante = participante;
            SP_Participantes.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_activated_1,Participante));
        } catch (Exception Error) {
            Element.MessageEspecific(getString(R.string.MessageError), "Detalle Informacion: \n" + Error.getMessage(), getDrawable(R.drawable.d_error), context);
        }

    }

    private void ConsultaConteo_B(Object[][] Conteos) {
        // Null when the worker never filled its list, for example with no network. The list then
        // stays empty, as the caller left it.
        if(Conteos != null){

            rv_Inventarios.setAdapter(new Inv_Detalle_RVA(Conteos, R.layout.inv_detalle_inv_rva, new Inv_Detalle_RVA.RVA_Inventarios_Detalle_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] InventarioDetalle, int Position) {
                    // A row matches a ConteoList entry: [1] Conteo_ID, [2] count number, [3] raw
                    // status code. "P" and "T" only warn, "A" opens counting when a participant is
                    // chosen, and any other code does nothing.
                    switch (InventarioDetalle[3].toString().toUpperCase()){
                        case "P":
                            Element.MessageEspecific(getString(R.string.INV_Message_ConteoP),"Conteo "+InventarioDetalle[2].toString() +" no Disponible para su acceso", getDrawable(R.drawable.d_warning),context);
                            break;
                        case "T":
                            Element.MessageEspecific(getString(R.string.INV_Message_ConteoT),"Conteo "+InventarioDetalle[2].toString() +" no Disponible para su acceso", getDrawable(R.drawable.d_warning),context);
                            break;
                        case "A":
                            if(ParticipanteID > 0 ){
                                // The count-mode flag, count ID, inventory name, a label such as
                                // "CONTEO 2" for count number 2, and the participant are stored
                                // before the next screen starts. Each key is saved with its own
                                // apply().
                                Pref_INV.edit().putBoolean(getString(R.string.INV_Info_ModoConteo),true).apply();
                                Pref_INV.edit().putInt(getString(R.string.INV_Info_ConteoID),Integer.parseInt(InventarioDetalle[1].toString())).apply();
                                Pref_INV.edit().putString(getString(R.string.INV_Info_Nombre),TV_NombreINV.getText().toString()).apply();
                                Pref_INV.edit().putString(getString(R.string.INV_Info_Conteo),"CONTEO "+InventarioDetalle[2]).apply();
                                Pref_INV.edit().putInt(getString(R.string.INV_Info_ParticipanteID),ParticipanteID).apply();
                                Pref_INV.edit().putString(getString(R.string.INV_Info_ParticipanteNombre),NombreParticipante).apply();
                                Intent intent = new Intent(inv_Detalle_Inv.this, Inv_Conteo.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an Inv_Conteo already in the
                                // task, delivering the intent through onNewIntent and closing any
                                // activities above it, instead of stacking a new instance.
                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                overridePendingTransition(R.anim.desvanecer_fade_in,R.anim.desvanecer_fade_out);
                            }
                            break;
                    }
                }
            }));
        }

    }

    private void ConsultaDiferencias_B(Object[][] Conteos) {
        if(Conteos != null){
            rv_Diferencias.setAdapter(new Inv_Detalle_Diferencia_RVA(Conteos, R.layout.inv_conteo_diferencias_lista, new Inv_Detalle_Diferencia_RVA.RVA_Inventarios_Detalle_Diferencias_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] InventarioDetalle, int Position) {
                        // The stored participant is the spinner's ParticipanteID, not the row's
                        // Participante_ID column. Row [0], the Inv_Diferencia ID, becomes
                        // DiferenciaID.
                        if(ParticipanteID > 0 ){
                                // The count-mode flag is false and ConteoID is reset to 0, so a
                                // value left from an earlier count-mode launch does not stay next
                                // to the difference ID.
                                Pref_INV.edit().putBoolean(getString(R.string.INV_Info_ModoConteo),false).apply();
                            Pref_INV.edit().putInt(getString(R.string.INV_Info_DiferenciaID),Integer.parseInt(InventarioDetalle[0].toString())).apply();
                            Pref_INV.edit().putString(getString(R.string.INV_Info_Conteo),"DIFERENCIAS ").apply();
                            Pref_INV.edit().putInt(getString(R.string.INV_Info_ConteoID),0).apply();
                            Pref_INV.edit().putString(getString(R.string.INV_Info_Nombre),TV_NombreINV.getText().toString()).apply();
                            Pref_INV.edit().putInt(getString(R.string.INV_Info_ParticipanteID),ParticipanteID).apply();
                            Pref_INV.edit().putString(getString(R.string.INV_Info_ParticipanteNombre),NombreParticipante).apply();
                            Intent intent = new Intent(inv_Detalle_Inv.this, Inv_Conteo.class);
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            overridePendingTransition(R.anim.desvanecer_fade_in,R.anim.desvanecer_fade_out);
                        }

                }
            }));
        }
    }
    //endregion

    //REGION [[BACK GROUND]] ____________________________________________________________________________________________________________________________________________________________
    private class BackgroundWorker extends AsyncTask<Void, Integer, Void> {

        /**
         * Error skips the _B step and shows ErrorMsg as an error. Warning shows ErrorMsg as a
         * warning but still runs the _B step. Both flags share the one message.
         */
        private boolean Error;
        private boolean Warning;
        private String ErrorMsg;
        private int Option;
        private Object[] DetalleInventario;
        /**
         * These lists shadow the activity's lists of the same names. They are filled off the UI
         * thread and only handed to the activity in onPostExecute.
         */
        private ArrayList<String> Participante = new ArrayList<>();
        private ArrayList<String> ParticipantesID = new ArrayList<>();
        // Rows for options 3 and 4 belong to this worker, so concurrent workers never share them.
        private Object[][] ConteoList;

        public BackgroundWorker(int option) {
            Option = option;
        }

        //Verificar Red
        private boolean StatusRed() {
            // When this returns false, each _A method returns without setting Error or any data,
            // so onPostExecute still calls _B with empty or null values.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        //Inicializar
        @Override
        protected void onPreExecute() {

            try {
                // Runs on the main thread before the query. Each worker hides the bar in
                // onPostExecute, so when two workers overlap, the first one to finish hides it.
                pb_Cargando.setVisibility(View.VISIBLE);
                switch (Option) {
                    case 1:
                        break;

                }
            } catch (Exception Error) {
                this.Error = true;
                ErrorMsg = "Consulta Inventarios: \n" + Error.getMessage();
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // An option outside 1–4 runs no query; onPostExecute then only hides the progress bar.
            switch (Option) {
                case 1:
                    ConsultaInventarioInformacion_A();
                    break;
                case 2:
                    ConsultaParticipantes_A();
                    break;
                case 3:
                    ConsultaConteo_A();
                    break;
                case 4:
                    ConsultaDiferencias_A();
                    break;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pb_Cargando.setVisibility(View.GONE);
            if (Error) {
                Element.MessageEspecific(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.d_error), context);
            } else {
                if (Warning) {
                    Element.MessageEspecific(getString(R.string.MessageWarning), ErrorMsg, getDrawable(R.drawable.d_warning), context);
                }
                switch (Option) {
                    // Each option pairs a query run off the UI thread (_A) with a UI update run
                    // here on the main thread (_B). Options 3 and 4 both hand over this
                    // worker's own ConteoList.
                    case 1:
                        ConsultaInventarioInformacion_B(DetalleInventario);
                        break;
                    case 2:
                        ConsultaParticipantes_B(Participante,ParticipantesID);
                        break;
                    case 3:
                        ConsultaConteo_B(ConteoList);
                        break;
                    case 4:
                        ConsultaDiferencias_B(ConteoList);
                        break;

                }
            }
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            // When a task is cancelled, onPostExecute does not run, so the progress bar is not
            // hidden here; only a stored error is shown.
            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }

            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            if (Error) {
                Element.Message(getString(R.string.MessageError), ErrorMsg, getDrawable(R.drawable.error));
            }
            super.onCancelled();
        }

        //region <<Consulta Inventario Informacion>>
        private void ConsultaInventarioInformacion_A() {
            if (StatusRed()) {
                try {

                    int empresaId = EmpresaID;
                    Context applicationContext = getApplicationContext();
                    // The string resource is a format template; EmpresaID and InventarioID fill
                    // its placeholders in that order.
                    String query = getString(R.string.Inv_BD_Detalle_DetalleINV, EmpresaID,InventarioID);
                    SQL_Inventarios SQLInventarios = new SQL_Inventarios(empresaId, applicationContext, query);
                    // The result array carries a success flag at [0] and, on success, the
                    // ResultSet at [1].
                    Object[] Res = SQLInventarios.RegresaConsulta();

                    // When the flag is false, neither Error nor DetalleInventario is set, so the
                    // UI step fails on the missing data and shows its own error.
                    if ((boolean) Res[0]) {
                    ResultSet RS;
                    RS = (ResultSet) Res[1];
                    this.DetalleInventario = new Object[8];
                        // Each row overwrites the same eight slots, so with several rows the last
                        // one wins. With no rows all slots stay null. The slot order must match
                        // the indices read by ConsultaInventarioInformacion_B.
                        while (RS.next()) {
                            this.DetalleInventario[0]="InvID:"+ RS.getInt("InventarioID");
                            this.DetalleInventario[1]=RS.getString("nombre");
                            this.DetalleInventario[2]=RS.getString("Observaciones");
                            this.DetalleInventario[3]=RS.getString("Marca");
                            this.DetalleInventario[4]=RS.getString("Departamento");
                            this.DetalleInventario[5]=RS.getString("Grupo");
                            this.DetalleInventario[6]=RS.getString("Almacen");
                            this.DetalleInventario[7]=RS.getString("Estatus");

                        }
                    }

                } catch (Exception Error) {
                    this.Error = true;
                    this.ErrorMsg = "Consulta Detalles INV: \n\n" + Error.getMessage() + "\n\n" + Error.getClass();
                }
            }
        }
        //endregion

        //region <<Consulta Participantes del Inventario>>
        private void ConsultaParticipantes_A() {
            if (StatusRed()) {
                try {
                    // The lists are cleared and the prompt is put at index 0 with an empty ID, so
                    // spinner positions line up with ID indices.
                    Participante.clear();
                    ParticipantesID.clear();
                    Participante.add(0,"Selecciona un Participante");
                    ParticipantesID.add(0,"");
                    int empresaId = EmpresaID;
                    Context applicationContext = getApplicationContext();
                    // Only InventarioID fills this template; EmpresaID is used to open the
                    // connection.
                    String query = getString(R.string.Inv_BD_Detalle_Participantes, Integer.valueOf(InventarioID));
                    SQL_Inventarios SQLInventarios = new SQL_Inventarios(empresaId, applicationContext, query);
                    Object[] Res = SQLInventarios.List();

                    if ((boolean) Res[0]) {
                        ResultSet RS;
                        RS = (ResultSet) Res[1];
                        while (RS.next()) {
                            Participante.add(RS.getString("Nombre_Participante"));
                            ParticipantesID.add(RS.getString("Participante_ID"));
                        }
                    }else{
                        // On failure, Res[1] holds something whose toString gives the reason, and
                        // it is put into the message.
                        Error=true;
                        ErrorMsg= getString(R.string.INV_Message_InventarioParticipantes, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    this.ErrorMsg =getString(R.string.INV_Message_InventarioParticipantes, Error.getMessage());
                }
            }

        }
        //endregion

        //region <<Consulta Detalle de Inventario>>
        private void ConsultaConteo_A() {
            if (StatusRed()) {
                try {
                    int empresaId = EmpresaID;
                    Context applicationContext = getApplicationContext();
                    String query = getString(R.string.Inv_BD_Detalle_Conteos,InventarioID);
                    SQL_Inventarios SQLInventarios = new SQL_Inventarios(empresaId, applicationContext, query);
                    Object[] Res = SQLInventarios.List();

                    if ((boolean) Res[0]) {
                        ResultSet RS;
                        RS = (ResultSet) Res[1];
                        // The first row's "Counts" column gives the total number of rows and sizes
                        // the array, so the query must return it at least on the first row. With
                        // no rows, next() returns false and getInt throws, which is reported as an
                        // error.
                        RS.next();
                        ConteoList = new Object[RS.getInt("Counts")][6];

                        // getRow() is 1-based, so rows 1..Counts fill indices 0..Counts-1. For
                        // example, Counts 3 builds a 3×6 array filled from rows 1, 2 and 3. A
                        // result with more rows than Counts throws ArrayIndexOutOfBoundsException,
                        // which lands in the catch below.
                        do {
                            // Column 0 holds the display value from EstatusConteos, while column 3
                            // keeps the raw code that the click handler switches on.
                            ConteoList[RS.getRow()-1][0]=Element.EstatusConteos(RS.getString("Estatus"));
                            ConteoList[RS.getRow()-1][1]=RS.getInt("Conteo_ID");
                            ConteoList[RS.getRow()-1][2]=RS.getInt("Conteos");
                            ConteoList[RS.getRow()-1][3]=RS.getString("Estatus");
                            ConteoList[RS.getRow()-1][4]=RS.getInt("Articulos");
                            ConteoList[RS.getRow()-1][5]=RS.getString("Inicio");
                        }
                        while (RS.next());
                    }
                    else{
                        Error=true;
                        ErrorMsg= getString(R.string.INV_Message_InventarioConteosError, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    this.ErrorMsg = getString(R.string.INV_Message_InventarioConteosError, Error.getMessage());
                }
            }
        }
        //endregion

        //region <<Consulta Diferencias de Inventario>>
        private void ConsultaDiferencias_A() {
            if (StatusRed()) {
                try {
                    int empresaId = EmpresaID;
                    Context applicationContext = getApplicationContext();
                    // Unlike the counts query, this template also takes ParticipanteID, so the
                    // differences depend on the selected participant.
                    String query = getString(R.string.Inv_BD_Detalle_Diferencias,InventarioID,ParticipanteID);
                    SQL_Inventarios SQLInventarios = new SQL_Inventarios(empresaId, applicationContext, query);
                    Object[] Res = SQLInventarios.List();

                    if ((boolean) Res[0]) {
                        ResultSet RS;
                        RS = (ResultSet) Res[1];
                        RS.next();
                        try {
                            // A result with no readable "Counts" is treated as "no differences",
                            // not as a failure. It only raises Warning, so onPostExecute still
                            // runs ConsultaDiferencias_B with an empty ConteoList.
                            RS.getInt("Counts");
                        }catch (Exception Error){
                            this.Warning = true;
                            ErrorMsg= getString(R.string.INV_Message_InventarioConteosDiferenciasError,"Sin diferencias disponibles");
                            ConteoList = new Object[0][4];
                            return;
                        }
                        // Sized as in the counts query. For example, Counts 2 builds a 2×4 array,
                        // and rows 1 and 2 land at indices 0 and 1. Column 0, the difference ID,
                        // is what the click handler stores.
                        ConteoList = new Object[RS.getInt("Counts")][4];

                        do {
                            ConteoList[RS.getRow()-1][0]=RS.getInt("Inv_Diferencia");
                            ConteoList[RS.getRow()-1][1]=RS.getString("Nombre_Participante");
                            ConteoList[RS.getRow()-1][2]=RS.getInt("Articulos");
                            ConteoList[RS.getRow()-1][3]=RS.getInt("Participante_ID");
                        }
                        while (RS.next());
                    }
                    else{
                        Error=true;
                        // This reuses the counts error message for a failed differences query.
                        ErrorMsg= getString(R.string.INV_Message_InventarioConteosError, Res[1].toString());
                    }
                } catch (Exception Error) {
                    this.Error = true;
                    this.ErrorMsg = getString(R.string.INV_Message_InventarioConteosError, Error.getMessage());
                }
            }
        }
        //endregion


    }
    //endregion
}
