/*
 * Home screen fragment for vehicle control: each of two buttons checks one server-side permission
 * for the logged-in user and opens its screen only when granted. onViewCreated sets the title,
 * builds the toast helper, binds views, reads stored login data and then wires the buttons, in
 * that order, since getUserInfo needs the preferences opened in UI and Functionality needs the
 * buttons bound there. A click starts a sendDataLogin task that shows the progress bar, runs the
 * permission query on a pool thread and then, on the UI thread, opens the screen or shows a denial
 * toast.
 */
package com.example.surtimiento20.VehicleManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.SQL_VM;
import com.example.surtimiento20.VehicleManager.Elements.Elements_VM;
import com.example.surtimiento20.VehicleManager.UI.Diary.VM_Diary;
import com.example.surtimiento20.VehicleManager.UI.Requests_Review.VM_Requests;

import java.util.Objects;

public class VehicleManager extends Fragment {

    /*Elements SharedPreferences*/
    private SharedPreferences Data_User;

    /*Funcionalities*/
    private Elements_VM Element;
    private String UsserID;
    private String User;
    private String Pass;
    private int CompanyID;
    private int UserIDN;

    /*Elements XML*/
    private Button Btn_Requests;
    private Button Btn_Diary;
    private ProgressBar Pb_Load;


    public static VehicleManager newInstance() {
        VehicleManager fragment = new VehicleManager();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container, Bundle savedInstanceState) {
        return Inflater.inflate(R.layout.vm_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Control Vehicular");
        Element = new Elements_VM(getContext(), getActivity());

        UI(view);
        getUserInfo();
        Functionality();
    }

    private void UI(View view){
        Data_User = view.getContext().getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        Btn_Diary = view.findViewById(R.id.Btn_Diary);
        Btn_Requests = view.findViewById(R.id.Btn_Requests);
        Pb_Load = view.findViewById(R.id.Pb_Load);
    }

    private void Functionality(){
        // Each click creates a new task, since an AsyncTask runs only once; the diary button pairs
        // option 2 with permission 1022201 and the requests button pairs option 1 with permission
        // 10201, and repeated clicks can run several tasks at once on the pool.
        Btn_Diary.setOnClickListener(view -> new sendDataLogin(2,1022201).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
        Btn_Requests.setOnClickListener(v -> new sendDataLogin(1,10201).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
    }

    private void PermissionValidationOption_1(){
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the screen already on the back stack
        // instead of stacking a duplicate.
        startActivity(new Intent(getActivity(), VM_Requests.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void PermissionValidationOption_2(){
        startActivity(new Intent(getActivity(), VM_Diary.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void getUserInfo() {
        // Missing keys fall back to an empty string or 0, and those defaults are then sent as-is
        // in the permission query.
        UsserID = Data_User.getString(getString(R.string.Realm_Login_UserID), "");
        User = Data_User.getString(getString(R.string.Realm_Login_UserNames), "");
        Pass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        CompanyID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
    }

    public void onBackPressed() {
    }

    private boolean StatusRed(){
        ConnectivityManager ConnMgr = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NetworkInfo = null;
        assert ConnMgr != null;
        NetworkInfo = ConnMgr.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return (NetworkInfo != null && NetworkInfo.isConnected());
    }

    private class sendDataLogin extends AsyncTask<Void, Integer, Void> {
        private final int Permission;
        private final int Option;
        /**
         * Starts false and is set only by a successful query, so having no network or hitting any
         * exception ends in the denial toast.
         */
        private boolean Result;

        public sendDataLogin(int Option,int Permission){
            this.Option = Option;
            this.Permission = Permission;
        }

        @Override
        protected void onPreExecute() {
            Pb_Load.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            getPermission(Permission);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(Result){
                // With Result true, an Option other than 1 or 2 opens nothing and only hides the
                // progress bar.
                switch (Option) {
                    case 1:
                        PermissionValidationOption_1();
                        break;
                    case 2:
                        PermissionValidationOption_2();
                        break;
                }
            }else{
                // Example: tapping Requests offline skips the query, so this shows the denial
                // toast ending in "ID: 10201"; a new error player is created for each toast.
                Element.ShowToast("Acceso Denegado","No cuentas con el permiso\nID: "+Permission,
                        R.layout.custom_toast_error, MediaPlayer.create(getContext(), R.raw.error));
            }
            Pb_Load.setVisibility(View.GONE);
        }

        private void getPermission(int Permission){
            if(StatusRed()) {
                try {
                    // The string resource is a format filled with UserIDN, CompanyID and
                    // Permission in that order.
                    String Link = getString(R.string.GetPermission_V2,UserIDN,CompanyID,Permission);
                    Result = new SQL_VM(Link, CompanyID, getContext()).PermissionValidation(Pass);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
