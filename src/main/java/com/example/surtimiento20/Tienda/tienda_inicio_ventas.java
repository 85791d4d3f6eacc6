/*
 * Starts either the sales menu or the deliveries screen, but only after the signed-in user's
 * permission for that area is confirmed. Each button disables itself and runs an Ingreso task with
 * a permission id and an option number. In the background, GetPermision queries SQL_Tienda with
 * the stored user id and password and reduces the outcome to 1 (allowed), 2 (denied) or 3 (error).
 * onPostExecute then opens the matching activity or shows a message with an error sound, and
 * re-enables both buttons.
 */
package com.example.surtimiento20.Tienda;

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
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_Tienda;
import com.example.surtimiento20.Tienda.Entregas.Tienda_Entregas_Principal;
import com.example.surtimiento20.Tienda.VentaP.MenuP.Tienda_Menu_Principal;
import com.example.surtimiento20.ui.Elements.Elements;

import java.sql.ResultSet;
import java.util.Objects;

public class tienda_inicio_ventas extends Fragment {

    private final Elements Element = new Elements();

    private View view;
    private SharedPreferences Data_User;
    private Vibrator vibrador;
    private Button Ventas,Entregas;
    private ProgressBar PGLoad;
    private String User,UserPAss;
    private int EmpresaID;

    /**
     * Builds the fragment with an empty argument bundle; nothing reads the arguments.
     */
    public static tienda_inicio_ventas newInstance() {
        tienda_inicio_ventas fragment = new tienda_inicio_ventas();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tienda_inicio_ventas, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Shares the host activity through the static Elements.context.
        Elements.context = getActivity();
        Data_User = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        // Throws if the host activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Punto de venta");
        vibrador = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        PGLoad = view.findViewById(R.id.PV_PB_Load);

        // Must run before any click, because Ingreso reads User, UserPAss and EmpresaID.
        GetInfoUser();

        Ventas = view.findViewById(R.id.PV_btn_Inicia);
        Entregas = view.findViewById(R.id.PV_btn_Inicia_Entregas);

        Ventas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibrates for 100 ms as tap feedback.
                vibrador.vibrate(100);
                // Disabled until onPostExecute re-enables it, so a second tap cannot start a
                // parallel check.
                Ventas.setEnabled(false);
                new Ingreso(10201,1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        Entregas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here view is the clicked button, which shadows the field, so this disables the
                // deliveries button.
                view.setEnabled(false);
                new Ingreso(10202,2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

    }


    private void GetInfoUser(){
        UserPAss = Data_User.getString(getString(R.string.Realm_Login_UserPass),"");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID),0);
        // Defaults to "0" when no user id is stored, and upper-cases whatever is read.
        User = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
    }

    private boolean StatusRed(){
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) throw new AssertionError();
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Result holds the outcome of GetPermision: 1 opens the target screen, 2 means the permission
     * is missing, and 3 means a query or connection error with ErrorMsg.
     */
    private class Ingreso extends AsyncTask<Void, Integer, Void> {

        private int Result;
        private String ErrorMsg = "";
        /**
         * Created when the task is constructed in the click handler, and released in every path of
         * onPostExecute.
         */
        MediaPlayer ErrorS = MediaPlayer.create(requireActivity(), R.raw.error);
        private final int Option;
        private final int Permiso;


        Ingreso(int Permiso,int Option) {
            this.Option = Option;
            this.Permiso = Permiso;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            GetPermision(Permiso);
            return null;
        }

        @Override
        protected void onPreExecute() {
            PGLoad.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Option 1 maps to the sales menu and option 2 to deliveries. Any other option leaves
            // intent null and throws AssertionError.
            switch (Result){
                case 1:
                    Intent intent = null;
                    switch (Option){
                        case 1:
                            intent = new Intent(getActivity(), Tienda_Menu_Principal.class);
                            break;
                        case 2:
                            intent = new Intent(getActivity(), Tienda_Entregas_Principal.class);
                            break;
                    }
                    if (intent == null) throw new AssertionError();
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    requireActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    break;
                case 2:
                    ErrorS.start();
                    switch (Option){
                        case 1:
                            // The permission id shown is fixed text per option, matching the 10201
                            // and 10202 passed by the buttons.
                            Element.Message(
                                    getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: " + "10201",view.getContext().getDrawable(R.drawable.error));break;
                        case 2:
                            Element.Message(
                            getString(R.string.MessageError),"No cuentas con el permiso \n\n Permiso ID: " + "10202",view.getContext().getDrawable(R.drawable.error));break;
                    }
                    Ventas.setEnabled(true);
                    Entregas.setEnabled(true);
                    PGLoad.setVisibility(View.GONE);
                    break;
                case 3:
                    ErrorS.start();
                    Element.Message( getString(R.string.MessageError), ErrorMsg,view.getContext().getDrawable(R.drawable.error));
                    break;
            }
            // Shared cleanup after every outcome, including the ones that already reset the
            // buttons above.
            Ventas.setEnabled(true);
            Entregas.setEnabled(true);
            PGLoad.setVisibility(View.GONE);
            // For outcomes 2 and 3, the sound is still playing, so the player is released when
            // playback completes. For outcome 1, nothing plays, so it is released at once.
            if (Result == 2 || Result == 3) {
                ErrorS.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) { mp.release(); }
                });
            } else {
                ErrorS.release();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Formats the permission query with EmpresaID and Permiso and runs it with the stored
         * credentials. As used here, [0] is success, [1] the result set, and [2] the error text.
         */
        private void GetPermision(int Permiso){

            if(StatusRed()) {
                try {

                    ResultSet RS;
                    Object[] Res;

                    Res = new SQL_Tienda(EmpresaID,getActivity(),getString(R.string.GetPermission,
                            EmpresaID, Permiso)).RegresaConsultaConError(User, UserPAss);

                    if((boolean)Res[0]){
                        RS = (ResultSet) Res[1];
                        // Zero rows leave Result at 2. Each row overwrites it, so the last row
                        // decides: a non-empty UsuarioID gives 1, and an empty one gives 2. A null
                        // UsuarioID makes equals throw, which the catch turns into 3.
                        Result = 2;
                        while (RS.next()) Result = (!RS.getString("UsuarioID").equals(""))?1:2;
                    }else{
                        Result = 3;
                        ErrorMsg = "Login " + "\n" + Res[2].toString();
                    }
                } catch (Exception Error) {
                    Result = 3;
                    ErrorMsg = Error.getMessage();
                }
            }else{
                // No connected network is reported as outcome 3 with a fixed message.
                Result = 3;
                ErrorMsg = "Sin conexión a internet";
            }
        }
    }
}
