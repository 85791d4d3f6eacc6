/*
 * Shows the warehouse restocking start screen. On view creation it reads the stored user, password
 * and company ID, loads the company's rooms from the database on a background task and binds them
 * to a list. Each button or row tap starts an Ingreso task with a permission number and an option
 * code. The task checks the network and asks the database whether the user holds that permission.
 * On the UI thread it then either opens the activity matching the option or shows an error naming
 * the permission. A row tap sets AreaID, NombreCuarto and Licitacion before its task runs, and
 * option 2 reads them when it builds its intent.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class InicioSurtimientos extends Fragment {
    /**
     * AreaID is set from the tapped row and sent to the option-2 screen. EmpresaID comes from
     * preferences in GetInfoUser and is substituted into every query.
     */
    private int AreaID,EmpresaID;
    private final Elements Element = new Elements();
    private View Vista;
    private String User,NombreCuarto,UserPAss;
    private Vibrator vibrador;
    private SharedPreferences Data_User;
    private ProgressBar PGLoad;
    private ListView LV_Cuartos;
    private MediaPlayer ErrorS;

    /**
     * Boxed, so it stays null until a row is tapped; option 2 sends whatever it holds at that
     * moment.
     */
    private Boolean Licitacion;

    /**
     * Rows of six columns filled by ActualizaListadoArticulos: 0 AreaID, 1 upper-cased
     * description, 2 tender flag, 3 remarks, 4 location count, 5 permission number. It is written
     * on a background thread and read on the UI thread in onPostExecute and in the row click
     * handler.
     */
    private Object[][] ResupplyList;

    public InicioSurtimientos() {
    }

    public static InicioSurtimientos newInstance(String param1, String param2) {
        InicioSurtimientos fragment = new InicioSurtimientos();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_inicio_surtimientos, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Vista=view;
        // requireNonNull throws if the hosting activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Surtimientos");
        PGLoad = view.findViewById(R.id.PGLoad);
        LV_Cuartos = view.findViewById(R.id.LV_Cuartos);
        vibrador = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        Data_User = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);


        // Assigns the static Elements.context to the host activity before any task below calls
        // Element.Message.
        Elements.context = getActivity();
        // Must run after Data_User is assigned, because it reads every value from it.
        GetInfoUser();
        // Shared error sound; each Ingreso copies this reference when it is constructed.
        ErrorS = MediaPlayer.create(requireActivity(), R.raw.error);
        // Tapping a row stores its area ID, name and tender flag, then checks the row's own
        // permission number (column 5) with option 2.
        LV_Cuartos.setVisibility(View.VISIBLE);
        /*Lista articulos*/LV_Cuartos.setOnItemClickListener(new AdapterView.OnItemClickListener() {@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {vibrador.vibrate(100); AreaID = Integer.parseInt(ResupplyList[position][0].toString()); Licitacion = (Boolean) ResupplyList[position][2]; NombreCuarto = ResupplyList[position][1].toString(); new Ingreso(Integer.parseInt(ResupplyList[position][5].toString()),2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});

        // Each button passes a fixed permission number and option code to Ingreso. The option
        // picks the screen opened on success and the message shown on denial; for example, this
        // button checks 501 and opens SurtimientoAlmacen as option 1.
        view.findViewById(R.id.btn_Inicia_Sur).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(501,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        view.findViewById(R.id.btnAjustes).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(516,3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        // Reloads the room list; onPreExecute clears the current adapter first.
        view.findViewById(R.id.btn_CargaCuartos).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new ActualizaListadoArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        // Options 2, 5 and 6 all check 502 but open different screens. Option 2 from this button
        // reuses the AreaID, NombreCuarto and Licitacion left by an earlier row tap, or the
        // defaults if there was none.
        view.findViewById(R.id.btn_Inicia_Cuarto).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(502,2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        view.findViewById(R.id.btn_Inicia_CuartoUrrea).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(526,4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        view.findViewById(R.id.btn_Inicia_CuartoChico).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(502,5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});
        view.findViewById(R.id.btn_Inicia_Licitacion).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {vibrador.vibrate(100); new Ingreso(502,6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);}});


        // First load of the room list, run once the views and the user data are ready.
        new ActualizaListadoArticulos().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Missing keys fall back to an empty password, company 0 and user "0". The user ID is
     * upper-cased before permission queries send it.
     */
    private void GetInfoUser(){
        /*Obtiene la contraseña del usuario*/
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        /*Obtiene el ID de empresa*/
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        /*Obtiene el ID del usuario*/
        User=Data_User.getString(getString(R.string.Realm_Login_UserID),"0").toUpperCase();
    }

    /*Verifica que el dispositivo este/no conectado a una red*/
    private boolean StatusRed(){
        // Returns false when there is no active network. It is called from background threads in
        // Ingreso, and requireActivity throws if the fragment is no longer attached by then.
        final ConnectivityManager connMgr = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connMgr != null;
        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void ListadoArticulos(){
        StatusRed();
    }

    /**
     * Loads the rooms for EmpresaID on the thread pool and hands them over by writing
     * ResupplyList, which onPostExecute reads on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class ActualizaListadoArticulos extends AsyncTask<Void,Integer,Void> {
        private int Result=0;
        private String Error="";
        @Override
        protected void onPreExecute() {
            PGLoad.setVisibility(View.VISIBLE);
            // Clears the old rows, so the list stays empty while loading and after a failed load.
            LV_Cuartos.setAdapter(null);
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
             // A null list shows a toast. A zero-length list (a query with no rows) leaves the
             // list empty without a message.
             if(ResupplyList!=null){
                 if(ResupplyList.length>0) {
                     LV_Cuartos.setAdapter(new ListAdapterCuartosGenera(getActivity(), ResupplyList));
                 }
             }else {
                 Toast.makeText(requireActivity(), "Sin Cuartos que mostrar", Toast.LENGTH_LONG).show();
             }
            PGLoad.setVisibility(View.GONE);
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                final SQL con = new SQL();SQL.context=getActivity();
                int Count =0;
                SQL.Query=getString(R.string.ObtineCuartos,EmpresaID);
                SQL.Empresa=EmpresaID;
                // The same query runs twice: RSl only counts rows, so the array can be sized
                // before RS fills it. For example, 3 rows give Count 3 and a 3×6 array.
                ResultSet RS = con.Result();
                ResultSet RSl = con.Result();
                if (RSl!=null){
                    while (RSl.next()){
                        Count++;
                    }
                }
                if(RS!=null){
                    ResupplyList = new Object[Count][6];
                    while (RS.next()){
                        // getRow is 1-based, so row 1 is stored at index 0 and row 3 at index 2.
                        ResupplyList[RS.getRow()-1][0] = RS.getInt("AreaID");
                        ResupplyList[RS.getRow()-1][1] = RS.getString("Descripcion").toUpperCase();
                        ResupplyList[RS.getRow()-1][2] = RS.getBoolean("Licitaciones");
                        ResupplyList[RS.getRow()-1][3] = RS.getString("Observaciones");
                        ResupplyList[RS.getRow()-1][4] = RS.getInt("Ubicaciones");
                        ResupplyList[RS.getRow()-1][5] = RS.getInt("permiso");
                    }
                }
            }catch (Exception Error){
                // Any failure, including a failed query, is reported through Element.Message with
                // the exception's text.
                Element.Message(getString(R.string.MessageError),Error.getMessage(),requireActivity().getDrawable(R.drawable.error));
            }
            return null;
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Checks one permission for the logged-in user and, if it is granted, opens the screen for
     * Option. Result carries the outcome from doInBackground to onPostExecute: 1 granted, 2
     * denied, 3 query error with its text in Error, 0 no network.
     */
    @SuppressLint("StaticFieldLeak")
    private class Ingreso extends AsyncTask<Void,Integer,Void>{
        private int Result=0;
        private final int Permiso,Option;
        private String Error = "";
        /**
         * Copies the fragment's sound reference, so the player created in onViewCreated is the one
         * played.
         */
        MediaPlayer ErrorS = InicioSurtimientos.this.ErrorS;
        Ingreso(int Permiso, int Option) {
            this.Option = Option;
            this.Permiso = Permiso;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Pauses one second before the check. Any exception here, including an
                // interruption, is swallowed and Result stays 0.
                Thread.sleep(1000);
                if (!ObtieneDatos()){
                    // Only the offline path reaches onProgressUpdate, where the first value 0
                    // triggers the network message.
                    publishProgress(0,0);
                }
            } catch (Exception ignored){
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            PGLoad.setVisibility(View.VISIBLE);
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Result 0 (offline) matches no case, so nothing more happens here; onProgressUpdate
            // has already hidden the progress bar.
            switch (Result){
                case 1:
                    Intent Go = null;
                    switch (Option){
                        case 1: Go = new Intent(getActivity(), SurtimientoAlmacen.class);break;
                        case 2: Go=new Intent(getActivity(),Surtimiento_Almacen_Menu_General.class);Go.putExtra("AreaID",AreaID);Go.putExtra ("NombreCuarto",NombreCuarto); Go.putExtra("Licitacioes", Licitacion);break;
                        case 3: Go=new Intent(getActivity(),SurtimientoConfiguracion.class);break;
                        case 4: Go = new Intent(getActivity(),Surtimiento_Almacen_Menu_Urrea.class);break;
                        case 5: Go = new Intent(getActivity(),Surtimientoo_Almacen_Menu_CuartoC.class);break;
                        case 6: Go = new Intent(getActivity(),Surtimientos_Almacen_Surtimiento_Licitacion.class);break;
                    }
                    // Go stays null only for an option outside 1–6, and each caller in this class
                    // passes a value from 1 to 6.
                    assert Go != null;
                    // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target activity
                    // already in the task instead of stacking a new one.
                    startActivity(Go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    PGLoad.setVisibility(View.GONE);requireActivity().overridePendingTransition(R.anim.desvanecer_fade_in,R.anim.desvanecer_fade_out);
                    break;
                case 2:
                    ErrorS.start();
                    switch (Option){
                        // Options 1, 3 and 4 print fixed numbers that match what their buttons
                        // pass. Options 2, 5 and 6 print the Permiso field, because a row tap can
                        // pass any permission number.
                        case 1:Element.Message(getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: 501",Vista.getContext().getDrawable(R.drawable.error));break;
                        case 2: case 5: case 6:Element.Message(getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: "+Permiso,Vista.getContext().getDrawable(R.drawable.error));break;
                        case 3:Element.Message(getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: 516",Vista.getContext().getDrawable(R.drawable.error));break;
                        case 4:Element.Message(getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: 526",Vista.getContext().getDrawable(R.drawable.error));break;
                    }
                    PGLoad.setVisibility(View.GONE);
                      break;
                case 3: ErrorS.start();Element.Message(getString(R.string.MessageError),Error,Vista.getContext().getDrawable(R.drawable.error));PGLoad.setVisibility(View.GONE);break;
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only values[0] is read; 0 means there is no network.
            if (values[0] == 0){
                ErrorS.start();
                Element.Message(getString(R.string.MessageError),"No estas conectado a una red",Vista.getContext().getDrawable(R.drawable.error));
                PGLoad.setVisibility(View.GONE);
            }
            super.onProgressUpdate(values);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        /**
         * Returns false only when offline. When online it returns true and leaves the outcome in
         * Result: 1 or 2 from GetPermision, or 3 with the message if GetPermision threw.
         */
        private boolean ObtieneDatos(){
            if (StatusRed()){
                try{
                    if (GetPermision(Permiso)){
                        Result=1;
                    } else Result=2;
                }catch (Exception Error){
                    Result=3; this.Error = Error.getMessage();
                }
                return true;
            } else {
                isCancelled();
                return false;
            }
        }
        /**
         * Sends the permission query with the user's ID and password. The outcome is set by the
         * last row: its UsuarioID must be non-empty. A null result or no rows means denied; for
         * example, rows "A1" then "" give false.
         */
        private boolean GetPermision(int Permiso){
            boolean Res = false;
            if (StatusRed()) {
                try {
                    final SQL con = new SQL();SQL.context = getActivity();
                    SQL.Query = getString(R.string.GetPermission,EmpresaID,Permiso);
                    SQL.Empresa = EmpresaID;
                    ResultSet RSL = con.Result(User, UserPAss);
                    if (RSL!=null) {
                        while (RSL.next()){
                            Res = !RSL.getString("UsuarioID").equals("");
                        }
                    }
                } catch (Exception Error){
                    // Rethrows as unchecked, so ObtieneDatos turns it into Result 3 with this
                    // message.
                    throw new RuntimeException(Error.getMessage(), Error);
                }
            } else isCancelled();
            return Res;
        }
    }
}
