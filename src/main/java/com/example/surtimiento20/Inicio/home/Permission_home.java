/*
 * Shows the signed-in user's permissions in a list, refreshing them from a remote query into the
 * local Realm store and reading them back sorted by ID or by description. onCreate binds the views
 * and reads the company ID, user ID and outside-connection flag from shared preferences before any
 * worker runs. It then starts a worker that only reads the local store. Each BackGroundWorker sets
 * the shared process flag in onPreExecute and does the network or Realm work in doInBackground. In
 * onPostExecute it either builds the adapter from the PermissionList array or shows the stored
 * error in a dialog, then clears the flag.
 */
package com.example.surtimiento20.Inicio.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.SQL.SQL_Log;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.sql.ResultSet;
import java.util.Objects;

public class Permission_home extends AppCompatActivity {
    Elements Element = new Elements();
    private RecyclerView rv_Permissions;

    /**
     * Filled on the worker thread by getPermissionList and read on the main thread by
     * setPermissionList; each row holds the permission ID at index 0 and the description at index
     * 1.
     */
    private Object[][] PermissionList;

    private Button btn_Update_Permissions, btn_sort_Letter, btn_sort_Number;
    private Switch Exterior;
    private ProgressBar pb_waiting;

    /**
     * Both default to 0 when the preferences hold no value; both go into the remote query, and
     * UsuarioIDN also filters the local rows.
     */
    private int EmpresaID, UsuarioIDN;
    /**
     * process is true from a worker's onPreExecute until its onPostExecute, and while it is true
     * the back key and the update button are refused.
     */
    private boolean process, Login_outside_connection;
    private SharedPreferences Data_User;

    @Override
    public void onBackPressed() {
        if (process) {
            Toast.makeText(getApplicationContext(), "Actividad en proceso", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_permissions);

        //Oculta ActionBar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Objects.requireNonNull(getSupportActionBar()).hide();

        //SharedPreferences
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);

        // Order matters: UI must bind the views before GetInfoUser sets the switch and
        // setFuncionality attaches listeners, and the IDs must be loaded before the worker queries
        // with them.
        UI();
        GetInfoUser();
        setFuncionality();
        // Option 2 with sort 1 lists the permissions already stored in Realm, ordered by
        // permission ID, without touching the network.
        new BackGroundWorker(2, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void UI() {
        btn_Update_Permissions = findViewById(R.id.Home_btn_update_Permissions);
        btn_sort_Number = findViewById(R.id.home_btn_sortNumber);
        btn_sort_Letter = findViewById(R.id.home_btn_shortLetter);
        pb_waiting = findViewById(R.id.Home_pb_waiting);
        rv_Permissions = findViewById(R.id.Home_rv_permissions_a);
        rv_Permissions.setLayoutManager(new LinearLayoutManager(this));
        Exterior = findViewById(R.id.l_S_Exterior);
    }

    private void GetInfoUser() {
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UsuarioIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        Login_outside_connection = Data_User.getBoolean(getString(R.string.Login_outside_connection), false);
        // The switch is set here, before setFuncionality attaches its listener, so this initial
        // value is not written back to the preferences.
        Exterior.setChecked(Data_User.getBoolean(getString(R.string.Login_outside_connection), false));
    }

    private void setFuncionality() {
        btn_Update_Permissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a worker runs, so a second download does not start during
                // one in progress.
                if (process) {
                    return;
                }
                // Option 1 downloads the permissions and, only if that succeeds, relists them
                // ordered by permission ID.
                new BackGroundWorker(1, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        btn_sort_Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BackGroundWorker(2, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        btn_sort_Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sort 0 orders by description, sort 1 by permission ID.
                new BackGroundWorker(2, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        Exterior.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes asynchronously; the stored value is what GetInfoUser reads the next
                // time this screen is created.
                Data_User.edit().putBoolean(getString(R.string.Login_outside_connection),
                        Exterior.isChecked()).apply();
            }
        });
    }

    // <editor-fold desc="AsyncTask">
    private class BackGroundWorker extends AsyncTask<Void, Integer, Void> {
        /**
         * Option selects the work, with 1 meaning download then list and 2 meaning list from Realm
         * only; sort is passed to getPermissionList. Error and ErrorMessage are written on the
         * worker thread and read in onPostExecute.
         */
        private int Option, sort;
        private boolean Error;
        private String ErrorMessage;

        BackGroundWorker(int Option, int sort) {
            this.Option = Option;
            this.sort = sort;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            process = true;
            pb_waiting.setVisibility(View.VISIBLE);
            try {
                switch (Option) {
                    case 1:
                    case 2:
                        // Removing the adapter empties the list while the worker rebuilds
                        // PermissionList.
                        rv_Permissions.setAdapter(null);
                        break;
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!Error) {
                try {
                    switch (Option) {
                        case 1:
                        case 2:
                            setPermissionList();
                            break;
                    }

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any failure recorded in doInBackground, including an empty local result, ends
                // here with ErrorMessage shown in a dialog instead of the list.
                AlertDialog.Builder builder = new AlertDialog.Builder(Permission_home.this);
                builder.setTitle("Espera un momento");
                builder.setIcon(R.drawable.d_warning);
                builder.setMessage(ErrorMessage);
                builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog AD = builder.create();
                AD.show();
            }
            // Reset after both branches so the back key and the update button work again even
            // after an error.
            process = false;
            pb_waiting.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                switch (Option) {
                    case 1:
                        // When the download fails, getPermissions has already set Error, so the
                        // list is not rebuilt and onPostExecute shows the dialog.
                        if (getPermissions()) {
                            getPermissionList(sort);
                        }
                        break;
                    case 2:
                        getPermissionList(sort);
                        break;
                }
            } catch (Exception ex) {
                // Exceptions from getPermissionList, such as a Realm failure, reach the dialog
                // through these fields.
                Error = true;
                ErrorMessage = ex.getMessage();
            }
            return null;
        }

        //<editor-fold desc="Peticiones">
        private boolean getPermissions() {
            // Returns true only once every row has been copied into Realm. No network, a failed
            // query or any exception leaves it false and records the reason in Error and
            // ErrorMessage.
            boolean res = false;
            Object[] Res;
            try {
                if (StatusRed()) {
                    // Regresa returns a pair: index 0 is a success flag, and index 1 is used as a
                    // ResultSet on success and as the error text otherwise.
                    Res = new SQL_Log(
                            EmpresaID,
                            getApplicationContext(),
                            getResources().getString(R.string.Home_Permissions,
                                    UsuarioIDN, EmpresaID)).Regresa();
                    if ((boolean) Res[0]) {
                        ResultSet rs = (ResultSet) Res[1];

                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.beginTransaction();
                            // The old rows are deleted in their own committed transaction first.
                            // If the download then fails part way, Realm holds only the rows
                            // copied so far.
                            realm.where(Realm_GEN_Permission.class).findAll().deleteAllFromRealm();
                            realm.commitTransaction();

                            // Each row is committed in its own transaction, and columns are read
                            // by names held in string resources.
                            while (rs.next()) {
                                realm.beginTransaction();
                                Integer permissionID = rs.getInt(getResources()
                                        .getString(R.string.Realm_Login_permission));
                                Integer UserIDN = rs.getInt(getResources()
                                        .getString(R.string.Realm_Login_UserIDN));
                                String permission = rs.getString(getResources()
                                        .getString(R.string.Realm_Login_Description));
                                realm.copyToRealm(new Realm_GEN_Permission(permissionID, UserIDN, permission));
                                realm.commitTransaction();
                            }
                            res = true;
                        } finally {
                            // If reading a row throws inside a transaction, that transaction is
                            // cancelled so the instance can be closed; rows committed earlier stay
                            // stored.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                            rs.close();
                        }
                    } else {
                        Error = true;
                        ErrorMessage = Res[1].toString();
                    }
                } else {
                    Error = true;
                    ErrorMessage = "Dispositivo sin red";
                }
            } catch (Exception ex) {
                Error = true;
                ErrorMessage = ex.getMessage();
            }
            return res;
        }
        //</editor-fold>

        //<editor-fold desc="Metodos">
        private void getPermissionList(int sort) {
            // A Realm instance is bound to the thread that opened it, so this one is opened and
            // closed entirely on the worker thread.
            Realm r = Realm.getDefaultInstance();
            try {
                RealmQuery<Realm_GEN_Permission> realmPermissions = r.where(Realm_GEN_Permission.class);
                // Only rows belonging to the signed-in user are kept.
                realmPermissions.equalTo(getResources().getString(R.string.Home_Realm_UserID), UsuarioIDN);
                // A sort value other than 0 or 1 leaves the query without an ordering.
                switch (sort) {
                    case 0:
                        realmPermissions.sort(getResources().getString(R.string.Home_Realm_Description));
                        break;
                    case 1:
                        realmPermissions.sort(getResources().getString(R.string.Home_Realm_PermissionID));
                        break;
                }
                RealmResults<Realm_GEN_Permission> results = realmPermissions.findAll();
                results.sort(getResources().getString(R.string.Home_Realm_UserID));
                // An empty result is treated as an error, so the user sees "Sin Permisos
                // descargados" rather than an empty list; PermissionList then keeps whatever it
                // held before.
                if (results.size() > 0) {
                    // Values are copied into plain arrays because managed Realm objects become
                    // unusable once r is closed in the finally block.
                    PermissionList = new Object[results.size()][2];
                    for (int i = 0; i < results.size(); i++) {
                        PermissionList[i][0] = results.get(i).getPermisoID();
                        PermissionList[i][1] = results.get(i).getDescription();
                    }
                } else {
                    Error = true;
                    ErrorMessage = "Sin Permisos descargados";
                }
            } finally {
                r.close();
            }
        }

        private void setPermissionList() {
            // The click callback is empty, so tapping a row does nothing.
            rv_Permissions.setAdapter(new permissions_RVA(PermissionList, R.layout.home_permission_rva, new permissions_RVA.RVA_Permissions_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] PermisionsDetail, int position) {
                }
            }));
        }
        //</editor-fold>


        private boolean StatusRed() {
            // Reports a network only when an active network exists and is connected; whether the
            // server can be reached is not checked here.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            assert cm != null;
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return (ni != null) && (ni.isConnected());
        }
    }
    // </editor-fold>
}
