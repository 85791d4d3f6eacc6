/*
 * Start screen for inventories that reads the stored user id, password and company id from shared
 * preferences. When its button is pressed, it runs a background task that checks the network and
 * queries whether the user holds permission 28. onViewCreated loads the user data, finds the views
 * and wires the button, in that order. The click disables the button and starts Ingreso. Ingreso's
 * background step sets Result, ErrorMsg and Error, and onPostExecute then opens Inv_Inventarios,
 * shows a permission or error message, or just restores the button and spinner.
 */
package com.example.surtimiento20.Inventarios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.Inventarios.Inventarios.Inv_Inventarios;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_General_Local;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class Inv_Inicio extends Fragment {

    private ProgressBar pb_Cargando;
    private Vibrator vibrador;
    private View view;
    private SharedPreferences Data_User;
    /**
     * Filled once by GetInfoUser and read later on the background thread by GetPermision for the
     * query and the connection.
     */
    private String User, UserPAss;
    private int EmpresaID;

    //Botones
    private Button btn_Inventarios;

    private final Elements Element = new Elements();

    public Inv_Inicio() {

    }

    public static Inv_Inicio newInstance(String param1, String param2) {
        return new Inv_Inicio();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inv__inicio, container, false);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Elements.context is static and is set here, before any Element.Message call made by the
        // task.
        Elements.context = getActivity();
        Data_User = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // requireNonNull throws if the hosting activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Inventarios Movil");
        vibrador = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // GetInfoUser must run before the button can be pressed, and UI must run before
        // Functionality, which attaches a listener to the btn_Inventarios that UI looks up.
        GetInfoUser();
        UI(view);
        Functionality();
    }

    private void GetInfoUser() {
        // Missing values fall back to an empty password, company 0 and user "0"; the user id is
        // uppercased before use.
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        User = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
    }

    private void UI(View v) {
        btn_Inventarios = v.findViewById(R.id.inv_ini_btn_Inventario);
        pb_Cargando = v.findViewById(R.id.inv_ini_pb_Cargando);
    }


    private void Functionality() {
        btn_Inventarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrador.vibrate(100);
                // The button stays disabled while the task runs, so a second tap cannot start a
                // parallel check; every path in onPostExecute enables it again.
                btn_Inventarios.setEnabled(false);
                // Permiso 28 is put into the permission query, and Option 1 selects
                // Inv_Inventarios and the matching permission message.
                Ingreso Ingreso = new Ingreso(28, 1);
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                Ingreso.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Returns true only when there is an active network and it reports itself connected;
     * ObtieneDatos and GetPermision each call it on the background thread.
     */
    private boolean StatusRed() {
        @SuppressWarnings("static-access")
        ConnectivityManager connMgr = (ConnectivityManager)
                requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        assert connMgr != null;
        networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @SuppressLint("StaticFieldLeak")
    private class Ingreso extends AsyncTask<Void, Integer, Void> {

        /**
         * Created when the task is constructed in onClick, on the main thread; the player is freed
         * by the completion listener after playback, or directly when no sound is played.
         */
        MediaPlayer ErrorS = MediaPlayer.create(requireActivity(), R.raw.error);
        private String ErrorMsg;
        private boolean Error;
        /**
         * 0 means the network check failed and nothing ran, 1 means the permission was granted, 2
         * means the permission is missing, and 3 means a query or connection error with ErrorMsg
         * set.
         */
        private int Result;
        private final int Option, Permiso;

        Ingreso(int Permiso, int Option) {
            this.Option = Option;
            this.Permiso = Permiso;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                // Waits one second before checking, so the spinner is visible for at least that
                // long.
                Thread.sleep(1000);
                if (!ObtieneDatos()) {
                    // Reached only when ObtieneDatos returns false, which happens only when there
                    // is no network; onProgressUpdate then hides the spinner.
                    publishProgress(0, 0);
                }
            }catch (Exception ignored) {

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            //Antes de comenzar en el hilo principal se ejecuta esto
            pb_Cargando.setVisibility(View.VISIBLE);
            // Frees the player once a started error sound finishes playing.
            ErrorS.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

        @Override
        protected void onPostExecute(Void voids) {
            //Se ejecuta en el hilo principal cuando finaliza el doInBackground()
            super.onPostExecute(voids);
            switch (Result) {
                case 1://Exito
                    Intent intent = null;
                    // Only Option 1 builds an intent; the task is constructed only with Option 1
                    // here.
                    if(Option == 1){
                         intent = new Intent(getActivity(), Inv_Inventarios.class);
                    }
                    assert intent != null;
                    // With CLEAR_TOP plus SINGLE_TOP, an Inv_Inventarios already in the task is
                    // brought forward and the activities above it are removed, instead of a new
                    // copy being stacked.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    ErrorS.release();
                    break;
                case 2://Permiso
                    ErrorS.start();
                    // Each branch restores the button and spinner itself and returns, so control
                    // never falls through into case 3.
                    switch (Option){
                        case 1:
                            Element.Message(getString(R.string.MessageError), "No cuentas con el permiso \n\n Permiso ID: 28", view.getContext().getDrawable(R.drawable.error));
                            btn_Inventarios.setEnabled(true);
                            pb_Cargando.setVisibility(View.GONE);
                            return;
                        case 2:
                            Element.Message(getString(R.string.MessageError), "No cuentas con el permiso \n\n Permiso ID: 10202", view.getContext().getDrawable(R.drawable.error));
                            btn_Inventarios.setEnabled(true);
                            pb_Cargando.setVisibility(View.GONE);
                            return;
                        default:
                            btn_Inventarios.setEnabled(true);
                            pb_Cargando.setVisibility(View.GONE);
                            return;
                    }

                // Shows the stored ErrorMsg, then reaches the shared restore code after the
                // switch.
                case 3://ERROR
                    ErrorS.start();
                    Element.Message(getString(R.string.MessageError), ErrorMsg, view.getContext().getDrawable(R.drawable.error));
                    break;
                // Result 0 (no network): the sound was never played, so the player is released
                // directly.
                default:
                    ErrorS.release();
                    break;
            }

            // Restores the UI for results 1, 3 and 0; result 2 returns earlier.
            btn_Inventarios.setEnabled(true);
            pb_Cargando.setVisibility(View.GONE);
        }

        //La llamada de este método se hace cuando se llama al método publishProgress() en el hilo en segundo plano
        //el parámetro values tiene los valores enviados si lo hubiera
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Without network, Error is still false because GetPermision never ran, so this only
            // hides the spinner.
            pb_Cargando.setVisibility(View.GONE);

            if (Error) {
                ErrorS.start();
                Element.Message(getString(R.string.MessageError), ErrorMsg, view.getContext().getDrawable(R.drawable.error));
            }

            //Este método se ejecuta cada vez que se llame a publishProgress() desde segundo plano
            super.onProgressUpdate(values);
        }

        //Se ejecuta si es cancelado el hilo en segundo plano
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

//-------------------------------------------------------METODOS DE HILO EN SEGUNDO PLANO ---------------------------------------------------------------------------------------------------

        private boolean ObtieneDatos() {
            //Validar el estado de la red
            if (StatusRed()) {
                // Returns true whenever the network was up, whatever the outcome. If GetPermision
                // returns false, ErrorMsg decides the result: it is set when the query fails or
                // throws, which gives 3, and it stays null when the query worked but found no row
                // with a non-empty UsuarioID, which gives 2.
                try {
                    //LLamada de permisos
                    if (GetPermision(Permiso)) {//Si tiene permiso pasamos al siguiente
                        Result = 1;
                        return true;
                    }
                    //Aqui el usuario no tiene permiso, o hubo error al consultar
                    Result = ErrorMsg != null ? 3 : 2;
                } catch (Exception Error) {//Error al consulta o al conectar
                    // Covers exceptions that escape GetPermision; its own catch already handles
                    // those raised inside it.
                    Result = 3;
                    ErrorMsg = Error.getMessage();
                }
                return true;
            } else {//Sin acesso a la red
                isCancelled();
            }
            return false;
        }

        //Obtiene permisos del usuario
        private boolean GetPermision(int Permiso) {
            // Stays false when there is no network, when the query reports failure or throws, or
            // when no rows are returned.
            boolean Res = false;
            if (StatusRed()) {
                try {
                    SQL_General_Local con = new SQL_General_Local();
                    // The connection settings are static fields on SQL_General_Local, so they must
                    // all be assigned before con.Res reads them.
                    SQL_General_Local.context = getActivity();
                    // Formats the query resource with EmpresaID and Permiso as its two arguments.
                    SQL_General_Local.Query = getString(R.string.GetPermission, EmpresaID, Permiso);
                    SQL_General_Local.Empresa = EmpresaID;
                    Object[] RSL = con.Res(User, UserPAss);
                    // RSL[0] is the success flag; on success RSL[1] is cast to a ResultSet,
                    // otherwise its text is placed into the error message.
                    if ((boolean) RSL[0]) {
                        ResultSet RS = (ResultSet) RSL[1];
                        if (RS != null) {
                            // Each row overwrites Res, so the last row decides: UsuarioID values
                            // "", "AB" give true, while "AB", "" give false.
                            while (RS.next()) {
                                Res = !RS.getString("UsuarioID").equals("");
                            }
                        }
                    } else {
                        // Sets ErrorMsg but not the Error flag, so ObtieneDatos reports result 3
                        // through the ErrorMsg check.
                        ErrorMsg = getString(R.string.INV_Message_InventarioListadoInvError, RSL[1].toString());
                    }
                } catch (Exception Error) {
                    // Error is the flag that onProgressUpdate reads, and ErrorMsg also makes
                    // ObtieneDatos choose result 3.
                    this.Error = true;
                    ErrorMsg = getString(R.string.INV_Message_InventarioListadoInvError, Error.getMessage());
                }
            } else {
                isCancelled();
            }
            return Res;
        }

    }

}
