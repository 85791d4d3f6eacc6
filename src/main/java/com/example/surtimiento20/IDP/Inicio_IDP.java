/*
 * Home screen for product identification, with three buttons that each open a different screen
 * after a permission check on the server. Login data is read from shared preferences into fields
 * before the buttons are wired, and the Ingreso task uses those fields. Each tap starts an Ingreso
 * task with a permission number and an option. The task checks the network and runs the permission
 * query off the UI thread, storing an outcome code. Then, on the UI thread, it opens the activity
 * matching the option or shows an error with a sound.
 */
package com.example.surtimiento20.IDP;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class Inicio_IDP extends Fragment {
    private int EmpresaID;
    private ProgressBar PGLoad;
    private String UserPass, UserID;
    private View Vista;
    private SharedPreferences Data_User;
    private Vibrator vibrador;
    private final Elements Element = new Elements();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inicio__i_d_p, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Vista           = view;
        Transition slideBotom = new Slide(Gravity.TOP);
                   slideBotom.setDuration(1500);
                   slideBotom.setInterpolator(new DecelerateInterpolator());
        requireActivity().getWindow().setReenterTransition(slideBotom);
        requireActivity().getWindow().setAllowReturnTransitionOverlap(false);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Identificación de productos");
        PGLoad          = view.findViewById(R.id.PGLoad);
        vibrador        = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Set to this activity before any Ingreso task can call Element.Message.
        Elements.context          = getActivity();
        // Must run before the listeners below so that EmpresaID, UserID and UserPass are filled
        // when a task queries.
        GetInfoUser(view);
        view.findViewById(R.id.BTN_Inicia_Acomodo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrador.vibrate(100);
                // Permission 522 with option 3 opens Acomodo_IdentificacionProduct. The thread
                // pool executor lets tasks run concurrently, and every tap starts a new task.
                new Ingreso(522,3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        view.findViewById(R.id.btn_Inicia_Sur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrador.vibrate(100);
                // Permission 24 with option 5 opens Acomodo_Cambio_Ubicaciones.
                new Ingreso(24,5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        view.findViewById(R.id.BTN_Clasifica).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrador.vibrate(100);
                // Permission 522 with option 4 opens Acomodo_Clasifica_Producto.
                new Ingreso(522,4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }
    private void GetInfoUser(View view) {
        // Missing keys give an empty password, company 0 and user "0"; the user ID is upper-cased
        // before use.
        Data_User       = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        UserPass        = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        EmpresaID       = Data_User.getInt(getString(R.string.EmpresaID),0);
        UserID          = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
    }
    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean StatusRed() {
        ConnectivityManager connMgr = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
            throw new AssertionError();
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    private class Ingreso extends AsyncTask<Void, Integer, Void> {
        /**
         * Option picks the activity to open in onPostExecute, and Permiso goes into both the query
         * and the denial message.
         */
        private final int Option;
        private final int Permiso;
        private String Error = "";
        /**
         * Created on the UI thread when the task is built. It is released either when the error
         * sound finishes or immediately on success.
         */
        MediaPlayer ErrorS = MediaPlayer.create(requireActivity(), R.raw.error);
        Ingreso(int Permiso, int Option) {
            this.Option = Option;
            this.Permiso = Permiso;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // With no network, progress value 0 makes the UI thread show the no-network message.
            // Result stays 0, so onPostExecute does nothing.
            if (!ObtieneDatos())
                publishProgress(0, 0);
            return null;
        }
        /**
         * Outcome code written on the background thread and read in onPostExecute: 0 no network, 1
         * permission granted, 2 denied, 3 query failed.
         */
        private int Result;
        @Override
        protected void onPreExecute() {
            PGLoad.setVisibility(View.VISIBLE);
            // Frees the player once the error sound has played.
            ErrorS.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            switch (Result){
                case 1:
                    // No sound is needed on success, so the player is freed here.
                    ErrorS.release();
                    Intent intent = null;
                    switch (Option){
                        case 3:
                            intent = new Intent(getActivity(), Acomodo_IdentificacionProduct.class);
                            break;
                        case 4:
                            intent = new Intent(getActivity(), Acomodo_Clasifica_Producto.class);
                            break;
                        case 5:
                            intent = new Intent(getActivity(), Acomodo_Cambio_Ubicaciones.class);
                            break;
                        default:
                            break;
                    }
                    // Only options 3, 4 and 5 map to a screen; the buttons pass only these.
                    if (intent == null)
                        throw new AssertionError();
                    PGLoad.setVisibility(View.GONE);
                    // CLEAR_TOP reuses an existing instance of the target activity and removes the
                    // activities above it.
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
                case 2:
                    ErrorS.start();
                    // Options 1 to 5 show the denial with the permission number. Any other option
                    // shows nothing, but the progress bar is still hidden.
                    switch (Option){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            Element.Message(getString(R.string.MessageError),getString(R.string.ErrorPermiso, Permiso), Vista.getContext().getDrawable(R.drawable.error));
                            break;
                        default:
                    }
                    PGLoad.setVisibility(View.GONE);
                break;
                case 3:
                    ErrorS.start();
                    // Error holds the exception message captured in ObtieneDatos.
                    Element.Message(getString(R.string.MessageError), Error, Vista.getContext().getDrawable(R.drawable.error));
                    PGLoad.setVisibility(View.GONE);
                break;
                default:
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Only 0 is ever published, by doInBackground when offline.
            if (values[0] == 0){
                ErrorS.start();
                Element.Message(getString(R.string.MessageError),"No estas conectado a una red", Vista.getContext().getDrawable(R.drawable.error));
                PGLoad.setVisibility(View.GONE);
            }
            super.onProgressUpdate(values);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        /**
         * Returns false only when there is no network. A query exception is caught and recorded as
         * Result 3 with its message, so the method still returns true.
         */
        private boolean ObtieneDatos() {
            if(StatusRed()){
                try {
                    if (GetPermision(Permiso))
                        Result = 1;
                    else
                        Result = 2;
                } catch (Exception Error){
                    Result = 3;
                    this.Error = Error.getMessage();
                }
                return true;
            }else{
                isCancelled();
                return false;
            }
        }
        /**
         * Returns the verdict of the last row read: true if its UsuarioID is non-empty. A null
         * result set or no rows gives false. Two rows "A1" then "" give false, because each row
         * overwrites Res.
         */
        private boolean GetPermision(int Permiso){
            boolean Res = false;
            ResultSet RSL;
            if(StatusRed()){
                try {
                    SQL con          = new SQL();
                    // Query, context and company are static on SQL, so they must be set before
                    // con.Result and can be overwritten by another caller.
                    SQL.context           = getActivity();
                    // The GetPermission string is formatted with the company ID and the permission
                    // number.
                    SQL.Query             = getString(R.string.GetPermission, EmpresaID, Permiso);
                    SQL.Empresa           = EmpresaID;
                    RSL                     = con.Result(UserID, UserPass);
                    if(RSL != null)
                        while (RSL.next())
                            Res = !RSL.getString("UsuarioID").equals("");
                }catch (Exception Error){
                    // Rethrown with the same message so ObtieneDatos can store it for the error
                    // dialog.
                    throw new RuntimeException(Error.getMessage(), Error);
                }
            }else
                isCancelled();
            return Res;
        }
    }
}
