/*
 * Runs the delivery driver's home screen: it loads the signed-in user from shared preferences,
 * shows the driver name, photo, route name, vehicle number and an invoice itinerary count, and
 * gates the invoice screens on whether route data exists. infoPanel reads the route and invoice
 * counts through getData_Delivery and sets rutaActiva, which the invoice click handlers check
 * before opening a child activity; onRestart repeats infoPanel so counts refresh on return. The
 * download controls start the inner Ingreso task, which checks the network, asks the server for
 * one permission on a worker thread, and in onPostExecute opens the update screen or shows an
 * error.
 */
package com.example.surtimiento20.Entregas.UI.ME01_Entrega_Principal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.ME02_Entregas_Clientes.Entregas_Clientes_Principal;
import com.example.surtimiento20.Entregas.UI.ME04_Facturas_Principal.Entregas_Facturas_Principal;
import com.example.surtimiento20.Entregas.UI.Update.Entregas_Update;
import com.example.surtimiento20.OffLine.ui.OffLine_Pedido;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;
import com.example.surtimiento20.SQL.SQL_Entregas;
import com.example.surtimiento20.ui.Elements.Elements;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.sql.ResultSet;
import java.util.Objects;

public class Entregas_Principal extends AppCompatActivity {
     /**
      * Shared message helper; onCreate assigns its static context to this activity before anything
      * can call Element.Message.
      */
     private final Elements Element = new Elements();
     private SharedPreferences Data_User;

    private int CompanyID;

    private String UserID;
    private int UserIDN;
    private String UserPass;
    private String UserName;

    /**
     * Set only by infoPanel: true when route data was found, false otherwise; both invoice click
     * handlers read it to decide between navigating and warning.
     */
    private boolean rutaActiva;

    private ConstraintLayout EN_CL_Facturas;
    private ConstraintLayout EN_CL_Descarga;

    private ProgressBar PGLoad;

    private Button btn_FacturaPrincipal;
    private Button btn_OL_Actualiza;

    private ImageView picture_Employee;
    private TextView TV_NameDriver;
    private TextView TV_NameRoute;
    private TextView TV_Itinerario;
    private TextView TV_NumeroEco;

    //Audio, vibracion, sonido warning
    private MediaPlayer Sound_Warning;
    private Vibrator vibrador;

    @Override
    protected void onRestart() {
        // Refreshes the panel before the framework restart, so itinerary counts changed in a child
        // screen show on return.
        infoPanel();
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas__principal);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);
        Elements.context = this;
        // Order matters: user fields must be read before Functionality writes the name, and UI
        // must bind every view before Functionality attaches listeners and infoPanel writes text.
        GetInfoUser();
        UI();
        Functionality();
        GetUserPicture();
        infoPanel();
    }

    private void GetInfoUser() {
        // Missing preference keys fall back to 0 or an empty string, so a user who never logged in
        // gets company 0 and blank credentials rather than an error.
        this.CompanyID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        this.UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        this.UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        // The ID is upper-cased here and later sent, with UserPass, as the credentials for the
        // server permission query.
        this.UserID = Objects.requireNonNull(Data_User.getString(getString(R.string.Realm_Login_UserID), "")).toUpperCase();
        this.UserName = Objects.requireNonNull(Data_User.getString(getString(R.string.Realm_Login_UserNames), "")).toUpperCase();
    }

    private void UI() {
        MediaPlayer.create(getApplicationContext(), R.raw.error);
        // One shared warning player is reused for every warning toast; long-press notices instead
        // create a new player per press.
        this.Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        this.vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.btn_FacturaPrincipal = (Button) findViewById(R.id.EN_BTN_Facturas);
        this.PGLoad = (ProgressBar) findViewById(R.id.PGLoad);
        this.picture_Employee = findViewById(R.id.IMG_Vendedor);
        this.TV_NameDriver = findViewById(R.id.ENT_TV_Nombre);
        this.TV_NameRoute = findViewById(R.id.ENT_TV_Ruta);
        this.TV_Itinerario = (TextView) findViewById(R.id.TV_ItinerarioV);
        this.TV_NumeroEco = (TextView) findViewById(R.id.ENT_TV_NumeroE);
        this.btn_OL_Actualiza = findViewById(R.id.btn_OL_Actualiza);
        this.EN_CL_Facturas = findViewById(R.id.EN_CL_Facturas);
        this.EN_CL_Descarga = findViewById(R.id.EN_CL_Descarga);
    }

    private void ShowToastError(String Tittle, String Message, int Layout, MediaPlayer Sound) {
        LayoutInflater inflate = getLayoutInflater();
        // The passed layout must contain Toast_TV_Sub_Tittle and Toast_TV_Messager, since both are
        // looked up and written without null checks.
        @SuppressLint("InflateParams") View layout = inflate.inflate(Layout, findViewById(R.id.Toast_error_Layout));
        TextView TV_Titulo = layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView TV_Texto = layout.findViewById(R.id.Toast_TV_Messager);
        TV_Titulo.setText(Tittle);
        TV_Texto.setText(Message);
        Toast toast = new Toast(getApplicationContext());
        // Centered and shifted 200 pixels down; the custom view replaces the default toast text,
        // and each call also vibrates for 100 ms and plays the given sound.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        vibrador.vibrate(100);
        Sound.start();
        toast.show();
    }

    private void infoPanel() {
        // Each call returns an Object array read by position: index 0 is a success flag, index 1 a
        // count or, on failure, a detail message, and indexes 4 and 5 the route name and vehicle
        // number.
        Object[] infoDataRoutes = new getData_Delivery(this, Entregas_Principal.this).getDeliveryRoutes();
        Object[] get_CountInvoiceDelivery = new getData_Delivery(this, Entregas_Principal.this).get_CountInvoiceDelivery();
        Object[] get_CountInvoiceNODelivery = new getData_Delivery(this, Entregas_Principal.this).get_CountInvoiceNODelivery();

        if ((boolean) infoDataRoutes[0]) {
            rutaActiva = true;

            // With 12 delivered-count and no second count, the text is formatted from 0 and 12; if
            // the second query also succeeds with 5, the next block overwrites it with 5 and 12.
            if ((boolean) get_CountInvoiceDelivery[0]) {
                this.TV_Itinerario.setText(getString(R.string.Route_Intinerary, 0, (int) get_CountInvoiceDelivery[1]));
            }
            if ((boolean) get_CountInvoiceNODelivery[0]) {
                this.TV_Itinerario.setText(getString(R.string.Route_Intinerary, (int) get_CountInvoiceNODelivery[1], (int) get_CountInvoiceDelivery[1]));
            }

            // Both branches write the route and vehicle views, so the "Sin ruta" placeholder set
            // in Functionality is always replaced when onCreate runs infoPanel.
            this.TV_NameRoute.setText(infoDataRoutes[4].toString());
            this.TV_NumeroEco.setText(infoDataRoutes[5].toString());

        } else {
            rutaActiva = false;

            // Without route data the panel is cleared and a warning toast shows the detail
            // returned at index 1 of the routes array.
            this.TV_Itinerario.setText("0/0");
            this.TV_NameRoute.setText("");
            this.TV_NumeroEco.setText("");
            this.ShowToastError(getString(R.string.T_No_Info_DP),
                    getString(R.string.M_No_Info_DP, infoDataRoutes[1].toString()),
                    R.layout.custom_toast_warning,
                    this.Sound_Warning);
        }
    }

    private void Functionality() {
        this.TV_NameDriver.setText(this.UserName);
        // Placeholder only; infoPanel runs afterwards and overwrites it.
        this.TV_NameRoute.setText("Sin ruta");

        //---------------Comienzo del boton de actualizar--------------------
        this.btn_OL_Actualiza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrador.vibrate(100);
                // Checked before starting the task so an offline tap shows a toast at once; the
                // task is built with option 2 (update screen) and remote permission checking, and
                // runs on the thread pool so it does not queue behind other AsyncTasks.
                if (StatusRed()) {
                    //Abrimos la actualizacion
                    Ingreso GetData= new Ingreso(5362,2,false);
                    GetData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    ShowToastError(getString(R.string.tittle_no_red),
                            getString(R.string.Message_no_red),
                            R.layout.custom_toast_warning,
                            Sound_Warning);
                }
            }
        });
        this.btn_OL_Actualiza.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowToastError("Lista de Rutas",
                        "Rutas disponibles para entregar",
                        R.layout.custom_toast_notif,
                        MediaPlayer.create(getApplicationContext(), R.raw.sound_action));
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs the click listener and starts the same download flow.
                return false;
            }
        });
        // The download area repeats the update button's tap and long-press behavior exactly, so
        // either view starts the same Ingreso task.
        this.EN_CL_Descarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrador.vibrate(100);
                if (StatusRed()) {
                    //Abrimos la actualizacion
                    Ingreso GetData= new Ingreso(5362,2,false);
                    GetData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    ShowToastError(getString(R.string.tittle_no_red),
                            getString(R.string.Message_no_red),
                            R.layout.custom_toast_warning,
                            Sound_Warning);
                }
            }
        });
        this.EN_CL_Descarga.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowToastError("Lista de Rutas",
                        "Rutas disponibles para entregar",
                        R.layout.custom_toast_notif,
                        MediaPlayer.create(getApplicationContext(), R.raw.sound_action));
                return false;
            }
        });

        //--------------Creacion Listado de Facturas a Entregar-----------------------------
        this.EN_CL_Facturas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rutaActiva reflects the last infoPanel run; without route data the client list
                // is not opened and a warning explains that nothing was downloaded.
                if (rutaActiva) {
                    Intent Gps = new Intent(Entregas_Principal.this, Entregas_Clientes_Principal.class);
                    startActivity(Gps);
                    vibrador.vibrate(100);
                } else {
                    ShowToastError(getString(R.string.T_No_Info_DP),
                            getString(R.string.M_No_Info_DP, "Sin datos Descargados"),
                            R.layout.custom_toast_warning,
                            Sound_Warning);

                }
            }
        });
        this.btn_FacturaPrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rutaActiva) {
                    // Same gate as the invoice area above, but opens the invoice list screen
                    // instead of the client list.
                    Intent Gps = new Intent(Entregas_Principal.this, Entregas_Facturas_Principal.class);
                    startActivity(Gps);
                    vibrador.vibrate(100);
                } else {
                    ShowToastError(getString(R.string.T_No_Info_DP),
                            getString(R.string.M_No_Info_DP, "Sin datos Descargados"),
                            R.layout.custom_toast_warning,
                            Sound_Warning);
                }
            }
        });

        // Si se mantiene presionado el boton mostrara el mensaje de facturas
        this.btn_FacturaPrincipal.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowToastError("Listado de Facturas",
                        "se encuentran las facturas por entregar",
                        R.layout.custom_toast_notif,
                        MediaPlayer.create(getApplicationContext(), R.raw.sound_action));
                return false;
            }
        });
        this.EN_CL_Facturas.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ShowToastError("Listado de Facturas",
                        "se encuentran las facturas por entregar",
                        R.layout.custom_toast_notif,
                        MediaPlayer.create(getApplicationContext(), R.raw.sound_action));
                return false;
            }
        });
    }

    private void GetUserPicture() {
        try {
            // Directory and file name both come from string resources; the photo is shown only if
            // that file exists, and any failure leaves the image view as the layout defines it.
            File file = new File(new File(getString(R.string.pathFile)), getString(R.string.FileName));
            if (file.exists()) {
                this.picture_Employee.setImageDrawable(Drawable.createFromPath(file.toString()));
                this.picture_Employee.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            // cualquier otro error no mostramos nada puesto que no contamos con una imagen
        }
    }

    /**
     * Checks one permission off the UI thread and then acts on the stored outcome; Result 1 means
     * granted, 2 denied, 3 the query threw, and 0 means nothing was decided.
     */
    private class Ingreso extends AsyncTask<Void, Integer, Void> {
        /**
         * Created with the task, which the click handlers build on the UI thread, and played on
         * every error path.
         */
        MediaPlayer ErrorS = MediaPlayer.create(Entregas_Principal.this, R.raw.error);
        private int Result;
        private String Error = "";
        private boolean Local;
        private final int Permiso;
        private final int Option;
        /**
         * Chooses the denial message when Result is 2; the remote path sets it to 1.
         */
        private int OptionError;

        Ingreso(int Permiso, int Option, boolean Local) {
            this.Option = Option;                                                                      //Opcion 1 pedido offline o 2 actualizacion
            this.Permiso = Permiso;
            this.Local = Local;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // GetData returns true only when nothing was decided remotely, i.e. the network
                // was missing, or the local permission was denied; publishing (0,0) then makes
                // onProgressUpdate show the no-network message and hide the progress bar.
                if (GetData()) {
                    publishProgress(0,0);

                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPreExecute() {
            try {
                // The permission query runs once, in doInBackground.
                if (StatusRed()) {
                    // The progress bar is shown only when online; the offline case is reported
                    // later from onProgressUpdate.
                    vibrador.vibrate(100);
                    PGLoad.setVisibility(View.VISIBLE);
                }
            } catch (Exception Error) {
                ErrorS.start();
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                Intent intent;
                // Acts on the Result set in the worker thread; with Result 0 no case matches and
                // nothing happens here.
                switch (this.Result) {
                    case 1:
                        intent = null;
                        switch (this.Option) {
                            case 1:
                                intent = new Intent(Entregas_Principal.this, OffLine_Pedido.class);
                                break;
                            case 2:
                                intent = new Intent(Entregas_Principal.this, Entregas_Update.class);
                                break;
                        }
                        // Option must be 1 or 2; any other value throws AssertionError, which is
                        // an Error and so is not caught by the handler below.
                        if (intent == null) {
                            throw new AssertionError();
                        }
                        PGLoad.setVisibility(View.GONE);
                        startActivity(intent);
                        break;
                    case 2:
                        ErrorS.start();
                        // A remote denial sets OptionError to 1, giving a message that names the
                        // checked permission ID.
                        switch (this.OptionError) {
                            case 1:
                                Element.Message(getString(R.string.MessageError), "No cuentas con el permiso \n\n" +
                                        " Permiso ID:" + this.Permiso,getDrawable(R.drawable.error));
                                vibrador.vibrate(100);
                                break;
                            case 2:
                                Element.Message(getString(R.string.MessageError), "Revisa el apartado de actualizacion",getDrawable(R.drawable.error));

                                vibrador.vibrate(100);
                                break;
                        }
                        PGLoad.setVisibility(View.GONE);
                        break;
                    case 3:
                        ErrorS.start();
                        Element.Message(getString(R.string.MessageError), this.Error, getDrawable(R.drawable.error));
                        PGLoad.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception Error) {
                vibrador.vibrate(100);
                Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
            }
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            // The only publishProgress call sends (0,0), which skips this branch and reaches the
            // check below.
            switch (values[0]) {
                case 2:
                    switch (values[1]) {
                        case 2:
                            ErrorS.start();
                            Element.Message(getString(R.string.MessageError), "actualiza perro", getDrawable(R.drawable.error));
                            PGLoad.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
            if (values[0] == 0) {
                ErrorS.start();
                Element.Message(getString(R.string.MessageError), "No estas conectado a una red", getDrawable(R.drawable.error));
                PGLoad.setVisibility(View.GONE);
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        private boolean GetData() {
            boolean r = false;
            // Local mode checks the Realm copy of permissions; the click handlers always pass
            // false, so they take the server path.
            if (this.Local) {
                if (GetPermissionLocal(this.Permiso)) {
                    this.Result = 1;
                    r = true;
                } else {
                    this.Result = 2;
                }
            } else {
                // When online, r becomes true whatever the permission outcome, so GetData returns
                // false and the decision is left to onPostExecute through Result.
                if (StatusRed()) {
                    try {
                        if (GetPermission(this.Permiso)) {
                            this.Result = 1;

                        } else {
                            this.Result = 2;
                            this.OptionError = 1;
                        }
                    } catch (Exception Error) {
                        this.Result = 3;
                        this.Error = Error.getMessage();
                    }
                    r = true;
                } else {
                    isCancelled();
                }
            }
            // Inverted on return: a true value means "report as not connected" to doInBackground,
            // not success.
            return !r;
        }

        private boolean GetPermissionLocal(int permiso) {
            boolean Res = false;
            // Matches at most one stored row for this permission and the numeric user ID; any
            // match counts as granted.
            RealmResults<Realm_GEN_Permission> res = Realm.getDefaultInstance().where(Realm_GEN_Permission.class)
                    .limit(1)
                    .equalTo("PermissionID", permiso)
                    .equalTo("UserID", UserIDN)
                    .findAll();
            if (res.size() > 0) {
                Res = true;
            }
            return Res;
        }

        private boolean GetPermission(int Permiso) {
            boolean Res = false;
            if (StatusRed()) {
                try {
                    // The query text is built from a resource format filled with the company ID
                    // and permission ID, then run with the user's credentials.
                    String string = getString(R.string.GetPermission, CompanyID, Permiso);
                    SQL_Entregas con = new SQL_Entregas(string, CompanyID, Entregas_Principal.this);
                    ResultSet RSL = con.Result(UserID, UserPass);
                    if (RSL != null) {
                        while (RSL.next()) {
                            // Reassigned on every row, so the result reflects only the last row:
                            // granted when its UsuarioID is non-empty, and false when there are no
                            // rows or the result set is null.
                            Res = !RSL.getString("UsuarioID").equals("");
                        }
                    }
                } catch (Exception Error) {
                    Element.Message(getString(R.string.MessageError), Error.getMessage(), getDrawable(R.drawable.error));
                }
            } else {
                isCancelled();
            }
            return Res;
        }

    }

    private boolean StatusRed() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Connected means an active network exists and reports isConnected; no active network
            // gives false.
            return networkInfo != null && networkInfo.isConnected();
        } else {
            // A missing connectivity service is treated as impossible and throws rather than
            // returning false.
            throw new AssertionError();
        }
    }
}
