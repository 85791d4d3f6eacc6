/*
 * Shows the invoices of a delivery route in a RecyclerView, lets the user re-sort them with three
 * buttons, and opens an invoice's detail screen when a row is tapped. onCreate reads the stored
 * user data, binds views and sounds, attaches the button listeners and then loads the list.
 * onRestart loads it again, so the list is fresh after coming back from the detail screen.
 * SortInvoice holds the sort key that the buttons change before each reload, and scrollToPosition
 * keeps the last tapped row so the reload scrolls back to it.
 */
package com.example.surtimiento20.Entregas.UI.ME04_Facturas_Principal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Entregas_Clientes_Facturas_RVA;
import com.example.surtimiento20.Entregas.UI.ME05_Detalle_Factura.EF_Detalle_Facturas;
import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import java.util.Objects;

public class Entregas_Facturas_Principal extends AppCompatActivity {

    private final Elements Element = new Elements();
    private Context context;
    private MediaPlayer Sound_Error, Sound_Warning, Sound_Correct,Sound_Notif,Sound_Action;
    private Vibrator vibrador;
    //USER
    private SharedPreferences Data_User;
    private String EMAI, UserID, UserName, UserPass;
    private int EmpresaID, UserIDN;
    //VIEW
    private ProgressBar pb_Invoice, pb_waiting;
    private TextView TV_Itinerario,TV_Estatus;
    private Button btn_update,btn_SortNumber, btn_SortLetter,btn_SortEstatus,btn_TerminaRuta,btn_EnviarDatos,btn_Codigo;
    /**
     * SortInvoice starts equal to the number-sort key, so tapping the number button first does
     * nothing until another sort has been chosen.
     */
    private String SortInvoice="Num_Entrega",SortLetter="Cliente",
                   SortNumber="Num_Entrega",SortEstatus="EstatusID";
    //LIST
    private Object[] Routes;
    //RECYCLER
    private RecyclerView EFP_RV_Facturas;
    /**
     * Row index of the last tapped invoice. It starts at 0, so the first load shows the top of the
     * list.
     */
    private int scrollToPosition = 0;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns after being stopped, such as when the detail
        // screen closes, so changes made there are shown.
        getInvoiceList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Every player is released before the activity goes away. releaseSound skips null players,
        // which MediaPlayer.create returns when it cannot build one.
        releaseSound(Sound_Error);
        releaseSound(Sound_Warning);
        releaseSound(Sound_Correct);
        releaseSound(Sound_Notif);
        releaseSound(Sound_Action);
        super.onDestroy();
    }

    private void releaseSound(MediaPlayer Sound){
        if (Sound != null) {
            Sound.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas__facturas__principal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Objects.requireNonNull(getSupportActionBar()).hide();

        //USER
        Data_User = getSharedPreferences(getString(R.string.Data_User), Context.MODE_PRIVATE);// get info from SharedPreferences
        context = this;
        // Sets the static context on Elements to this activity before any other setup runs.
        Elements.context = context;
        GetInfoUser();
        // Order matters: UI binds the buttons, RecyclerView, sounds and vibrator that
        // Functionality and getInvoiceList use, so it must run before them.
        UI();
        Functionality();
        getInvoiceList();
    }//onCreate End

    /**
     * The route's invoices in the order of SortInvoice; a row opens the invoice's detail.
     */
    private void getInvoiceList(){
        // Asks for the invoices sorted by the current SortInvoice key. The first cell of the first
        // row is read as a Boolean success flag, so that cell must hold a Boolean.
        Object[][] Invoice = new getData_Delivery(this, this).getInvoiceList_byCustomer(SortInvoice, 0);
        // A new adapter is set only when the flag is true and the first row has more than two
        // cells. Otherwise the list already on screen stays unchanged.
        if ((Boolean) Invoice[0][0] && Invoice[0].length > 2) {
            EFP_RV_Facturas.setAdapter(new Entregas_Clientes_Facturas_RVA(Invoice, R.layout.entregas_facturas_principal_rva,
                    new Entregas_Clientes_Facturas_RVA.RVA_ECF_OnItemClickListener() {
                        @Override
                        public void onItemClick(Object[] InvoiceList, int Position) {
                            // Saves the row before leaving, so the reload in onRestart can scroll
                            // back to it. For example, tapping row 7 and then returning shows row
                            // 7 again.
                            scrollToPosition = Position;
                            // Cell 1 of the tapped row is passed to the detail screen as the int
                            // extra "FacturaID", so that cell must hold an Integer.
                            startActivity(new Intent(Entregas_Facturas_Principal.this, EF_Detalle_Facturas.class)
                                    .putExtra("FacturaID", (int) InvoiceList[1]));
                        }
                    }));
            EFP_RV_Facturas.scrollToPosition(scrollToPosition);
        }
    }

    /**
     * Reads the user's saved values. A missing key gives a default: "" for the IMEI and password,
     * 0 for both ints, and "0" for the user id and name, which are upper-cased.
     */
    private void GetInfoUser(){
        EMAI = Data_User.getString(getString(R.string.Tools_User_Data_IMEI),"");
        EmpresaID = Data_User.getInt(getString(R.string.EmpresaID), 0);
        UserIDN = Data_User.getInt(getString(R.string.Realm_Login_UserIDN), 0);
        UserPass = Data_User.getString(getString(R.string.Realm_Login_UserPass), "");
        UserID = Data_User.getString(getString(R.string.Realm_Login_UserID), "0").toUpperCase();
        UserName = Data_User.getString(getString(R.string.Realm_Login_UserNames), "0").toUpperCase();
    }
    /**
     * Inflates the given layout, fills in its title and message, vibrates for 100 ms and shows it
     * as a long custom toast. vibrador must already be set by UI.
     */
    private void ShowToas(String Tittle,String Message,int Layout,MediaPlayer Sound){
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(Layout, (ViewGroup) findViewById(R.id.Toast_error_Layout));

        // set the text of the TextView of the message
        TextView Tittle_   = layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView Message_  = layout.findViewById(R.id.Toast_TV_Messager);
        Tittle_.setText(Tittle);
        Message_.setText(Message);
        // Offset in pixels below the screen centre where the toast appears.
        int Y =200;
        // display the custom Toast
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER,0,Y);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        vibrador.vibrate(100);
        toast.show();
    }
    private void UI(){
        //variables
        Sound_Error     = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning   = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct   = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif     = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action    = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        vibrador    = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        //pb
        pb_waiting              = findViewById(R.id.EFP_pb_waiting);
        btn_SortNumber          = findViewById(R.id.btn_sortNumber);
        btn_SortLetter          = findViewById(R.id.btn_sortLetter);
        btn_SortEstatus         = findViewById(R.id.btn_sortEstatus);
        EFP_RV_Facturas         = findViewById(R.id.EFP_RV_Facturas);
                                // A LinearLayoutManager with default settings shows the invoices
                                // as a single vertical list.
                                EFP_RV_Facturas.setLayoutManager(new LinearLayoutManager(this));
        TV_Itinerario           = findViewById(R.id.PI_TV_ClienteDetalle);
        pb_Invoice              = findViewById(R.id.PI_PB_Clientes);
        TV_Estatus              = findViewById(R.id.EFP_TV_Estatus);
    }
    /**
     * Each sort button acts on a short tap only when its key differs from the current one, so
     * repeated taps do not reload the list. A long press shows a help toast and returns false,
     * which leaves the press unconsumed, so the short-tap handler may also run when the finger
     * lifts.
     */
    private void Functionality(){
        btn_SortNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with SortInvoice set to "Cliente", this tap highlights the button, sets
                // "Num_Entrega" and reloads. A second tap then does nothing.
                if(!SortInvoice.equals("Num_Entrega")){
                    setAction(Sound_Action,btn_SortNumber);
                    SortInvoice="Num_Entrega";
                    getInvoiceList();
                }
            }
        });

        btn_SortNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowToas("Orden Numero de Entrega","Muestra las facturas ordenadas " +
                        "con el numero de entrega programado",R.layout.custom_toast_notif,Sound_Notif);
                return false;
            }
        });

        btn_SortLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SortInvoice.equals("Cliente")){
                    setAction(Sound_Action,btn_SortLetter);
                    SortInvoice="Cliente";
                    getInvoiceList();
                }
            }
        });

        btn_SortLetter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowToas("Orden Alfabetico del cliente","Muestra las facturas ordenadas " +
                        "con el numero de entrega programado",R.layout.custom_toast_notif,Sound_Notif);
                return false;
            }
        });

        btn_SortEstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SortInvoice.equals("EstatusID")){
                    setAction(Sound_Action,btn_SortEstatus);
                    SortInvoice="EstatusID";
                    getInvoiceList();
                }
            }
        });

        btn_SortEstatus.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowToas("Orden Alfabetico del cliente","Muestra las facturas ordenadas " +
                        "con el numero de entrega programado",R.layout.custom_toast_notif,Sound_Notif);
                return false;
            }
        });
    }
    /**
     * Resets all three sort buttons first, so only the chosen button keeps the Mf_palete_0
     * highlight, then vibrates for 100 ms.
     */
    private void setAction(MediaPlayer Sound,Button btn){
        setBTint();
        btn.setBackgroundTintList(ColorStateList.valueOf(getResources().
                getColor(R.color.Mf_palete_0)));

        vibrador.vibrate(100);
    }
    /**
     * Sets every sort button back to the Mf_palete_02 tint.
     */
    private void setBTint(){
        btn_SortLetter.setBackgroundTintList(ColorStateList.valueOf(getResources().
                getColor(R.color.Mf_palete_02)));
        btn_SortEstatus.setBackgroundTintList(ColorStateList.valueOf(getResources().
                getColor(R.color.Mf_palete_02)));
        btn_SortNumber.setBackgroundTintList(ColorStateList.valueOf(getResources().
                getColor(R.color.Mf_palete_02)));
    }
}
