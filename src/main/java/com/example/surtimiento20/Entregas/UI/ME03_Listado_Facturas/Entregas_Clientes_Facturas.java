/*
 * Shows one customer's delivery stop: the customer header, the delivery progress and the list of
 * that customer's invoices, all read through getData_Delivery for the CustomerID passed in the
 * launching Intent. onCreate wires the views and click handlers and then runs getCustomerInfo and
 * getInvoiceList. onRestart repeats those two loads, so changes made in screens opened from here
 * show up on return. The customer status in CustomerInfo[0][11] drives the flow: at 0 a location
 * listener fills Latitude/Longh, which the start button needs before it sets status 1; at 1
 * invoices open, and once all are done the finish button sets status 2.
 */
package com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.Customer_Incident.Customer_Incidente;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.EFD_Partidas;
import com.example.surtimiento20.R;

import java.util.Objects;

public class Entregas_Clientes_Facturas extends AppCompatActivity {
    /**
     * CustomerID comes from the Intent. scrollToPosition remembers the last clicked invoice row so
     * that a rebuilt list returns to it.
     */
    private int CustomerID, scrollToPosition = 0;
    private RecyclerView RV_Invoice;
    private Vibrator vibrator;
    private getData_Delivery getDataDelivery;
    private TextView TV_Customer, TV_Direction, EF_TV_CantidadPaq, tv_EF_HLV, tv_EF_HSD, EFP_TV_Monto;
    /**
     * Replaced on every getCustomerInfo call. Row 0, column 0 is a Boolean success flag. The click
     * handlers index this array, so they rely on a load having already run.
     */
    private Object[][] CustomerInfo;
    /**
     * Column layout as read below: [0] success flag, [1] progress value, [2] package count text,
     * [3] a Boolean that turns the bar green.
     */
    private Object[] ProgressRoute;
    private MediaPlayer Sound_Error, Sound_Warning, Sound_Correct, Sound_Notif, Sound_Action;
    private Button btn_Location, btn_TelCustomer, btn_MessageCustomer, btn_TelSalesPerson, btn_Incidence, btn_DeliveryStarts, btn_CustomerDone, btn_Location_Info;
    private ImageView tv_Status;
    private ProgressBar EF_PB_Progress;
    /**
     * Both stay empty until the first location fix, so the start button tests Latitude's length to
     * know whether a fix has arrived.
     */
    private String Longh = "", Latitude = "";
    /**
     * Created again on each status-0 load, and unregistered on delivery start, on the first fix
     * and in onDestroy.
     */
    private Localization localization;
    private LocationManager locationManager;

    @Override
    protected void onRestart() {
        super.onRestart();
        getCustomerInfo(false);
        getInvoiceList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas__clientes__facturas);
        //Quitar el notificacion de hora - Bateria - se pone en pantalla completa
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        GetInfoUser();
        UI();
        Functionality();
        getCustomerInfo(false);
        getInvoiceList();
    }

    private void GetInfoUser() {
        // Defaults to 0 when the extra is missing, and every query then runs with 0.
        CustomerID = getIntent().getIntExtra("CustomerID", 0);
    }

    private void UI() {

        // Every data read, status update and toast on this screen goes through this one instance.
        getDataDelivery = new getData_Delivery(this, this);
        // Each player is created once, passed to ShowToast for feedback sounds, and released in
        // onDestroy.
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);

        TV_Customer= findViewById(R.id.CF_TV_Cliente);
        TV_Direction = findViewById(R.id.CF_TV_Direccion);
        EF_TV_CantidadPaq = findViewById(R.id.EF_TV_CantidadPaq);
        tv_EF_HLV = findViewById(R.id.tv_EF_HLV);
        tv_EF_HSD = findViewById(R.id.tv_EF_HSD);
        RV_Invoice = findViewById(R.id.ECF_RV_Invoice);
        RV_Invoice.setLayoutManager(new LinearLayoutManager(this));

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        btn_Location = findViewById(R.id.btn_CEF_Location);
        btn_Location_Info = findViewById(R.id.btn_Location_Info);

        btn_TelCustomer = findViewById(R.id.btn_ECF_TelCustomer);
        btn_MessageCustomer = findViewById(R.id.btn_ECF_MessageCustomer);
        btn_TelSalesPerson = findViewById(R.id.btn_ECF_TelSalesPerson);
        btn_Incidence = findViewById(R.id.btn_ECF_Incidence);
        btn_DeliveryStarts = findViewById(R.id.btn_EFC_Entrega);
        btn_CustomerDone = findViewById(R.id.btn_EFC_Termina);

        tv_Status = findViewById(R.id.E_TV_Estatus);
        EF_PB_Progress = findViewById(R.id.EF_PB_Progress);
        EFP_TV_Monto = findViewById(R.id.EFP_TV_Monto);
    }

    private void Functionality(){

        // Stays hidden until onLocationChanged receives a fix.
        btn_Location_Info.setVisibility(View.GONE);

        btn_Location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the address text from column 8 (the same value shown in TV_Direction) as
                // the map query. The explicit class name targets one maps app, and startActivity
                // throws ActivityNotFoundException if that app is not installed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + CustomerInfo[0][8]));
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            }
        });

        btn_TelCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once rather than opening the dialer, which needs the
                // CALL_PHONE permission. Column 9 holds the phone number.
                Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CustomerInfo[0][9]));
                startActivity(intentCall);
            }
        });

        btn_MessageCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Reuses the column-9 phone number in a messaging URI with a prefilled text.
                intent.setData(Uri.parse("whatsapp://send?phone=" + CustomerInfo[0][9] + "&text=a"));
                startActivity(intent);
            }
        });

        btn_DeliveryStarts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a fix arrives, Latitude is empty, so a warning toast is shown and the
                // status is not touched.
                if(Latitude.length() > 1){
                    // Saves status 1 with the current coordinates. Only on a true result does the
                    // list reload and the listener stop; getCustomerInfo(true) then hides this
                    // button, shows the start toast and, through status 1, checks whether the
                    // finish button is due.
                    if(getDataDelivery.UpdateStatusCustomer((Integer) CustomerInfo[0][1], 1, Latitude, Longh, 0, "")){
                        getInvoiceList();
                        try {
                            // Removing the listener stops any further fixes from overwriting the
                            // saved coordinates. finalize declares Throwable, so it is rethrown
                            // unchecked.
                            locationManager.removeUpdates(localization);
                            localization.finalize();
                        } catch (Throwable e) {
                            throw new RuntimeException(e);
                        }
                        getCustomerInfo(true);
                    }
                }
                else {
                    getDataDelivery.ShowToast("Espera", "Encontrando ubicación", R.layout.custom_toast_warning, Sound_Warning);
                }
            }
        });

        btn_TelSalesPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btn_Incidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the column-1 integer under the key "CustomerInfo"; onRestart reloads this
                // screen when that activity closes.
                startActivity(
                        new Intent(Entregas_Clientes_Facturas.this, Customer_Incidente.class)
                                .putExtra("CustomerInfo", (int) CustomerInfo[0][1])
                );
            }
        });

        btn_CustomerDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 2 is saved with empty coordinates. On success both lists reload and the
                // button hides, so it cannot be pressed twice.
                if(getDataDelivery.UpdateStatusCustomer((Integer) CustomerInfo[0][1], 2, "", "", 0, "")){
                    getDataDelivery.ShowToast("Entrega", "Finaliza la entrega Correctamente", R.layout.custom_toast_correct, Sound_Notif);
                    getInvoiceList();
                    getCustomerInfo(false);
                    btn_CustomerDone.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * verify is true only on the start-delivery path.
     */
    private void getCustomerInfo(boolean verify) {
        CustomerInfo = getDataDelivery.getCustomerList("ClienteID", CustomerID);
        if(verify){
            btn_DeliveryStarts.setVisibility(View.GONE);
            getDataDelivery.ShowToast("Entrega", "Inicia entrega", R.layout.custom_toast_correct, Sound_Notif);
        }
        // When the flag is false, only an error toast is shown, and the views keep their previous
        // contents.
        if((Boolean) CustomerInfo[0][0]) {
            TV_Customer.setText(CustomerInfo[0][2].toString());
            TV_Direction.setText(CustomerInfo[0][8].toString());
            tv_EF_HLV.setText(CustomerInfo[0][15].toString());
            tv_EF_HSD.setText(CustomerInfo[0][16].toString());

            // Status 0 and any value not listed keep the current icon.
            switch ((int) CustomerInfo[0][11]){
                case 1: tv_Status.setBackgroundResource(R.drawable.png_deliver);
                    // At status 1 the finish button may need to appear.
                    ValidateStatusDone();
                    break;
                case 2: tv_Status.setBackgroundResource(R.drawable.correct);
                    break;
                case 3: tv_Status.setBackgroundResource(R.drawable.d_warning);
                    break;
            }

            // At status 0 any earlier listener is unregistered first, so repeated reloads from
            // onRestart do not leave two listeners feeding the same fields.
            if((int) CustomerInfo[0][11] == 0){
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (localization != null) {
                    locationManager.removeUpdates(localization);
                }
                localization = new Localization();
                getLocation();
            }
            else if((int) CustomerInfo[0][11] > 0){
                // Any positive status hides the start button; a negative value leaves its
                // visibility as it was.
                btn_DeliveryStarts.setVisibility(View.GONE);
            }

            ProgressRoute = getDataDelivery.getProgressInvoice_ByCustomerID(true, (int) CustomerInfo[0][1], true);
            if((Boolean) ProgressRoute[0]){
                EF_PB_Progress.setProgress((int) ProgressRoute[1]);
                EF_TV_CantidadPaq.setText(ProgressRoute[2].toString());
                // Nothing here sets the tint back, so the bar stays green for the life of the
                // activity.
                if((Boolean) ProgressRoute[3]){
                    EF_PB_Progress.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                }
            }

        }
        else{
            getDataDelivery.ShowToast(getString(R.string.T_NotCustomerInfo), getString(R.string.M_NotCustomerInfo), R.layout.custom_toast_error, Sound_Error);
        }
    }

    private void getLocation(){
        // If GPS is off, the settings screen opens but the method carries on, so the network
        // provider can still be registered below.
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(settingsIntent);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When neither location permission is granted, no listener is registered on this pass.
            // Updates start from onRequestPermissionsResult once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
            return;
        }
        // Both providers are registered with 0 ms and 0 m limits, so the first fix from either one
        // fills the fields; that first fix also unregisters the listener.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, localization);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, localization);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 matches the request code used in getLocation. The null checks matter because
        // locationManager and localization are only set on the status-0 path.
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && locationManager != null && localization != null) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and the players released before super.onDestroy.
        if (locationManager != null && localization != null) {
            locationManager.removeUpdates(localization);
        }
        releasePlayer(Sound_Error);
        releasePlayer(Sound_Warning);
        releasePlayer(Sound_Correct);
        releasePlayer(Sound_Notif);
        releasePlayer(Sound_Action);
        super.onDestroy();
    }

    private void releasePlayer(MediaPlayer player) {
        // MediaPlayer.create returns null when it fails, which this check covers.
        if (player != null) {
            player.release();
        }
    }

    private void getInvoiceList(){
        // Row 0 both carries the success flag and amount text in [0][0] and [0][11], and is shown
        // as an ordinary list row, because the adapter binds every row.
        Object[][] Invoice = getDataDelivery.getInvoiceList_byCustomer("FacturaID", CustomerID);
        if((Boolean) Invoice[0][0]) {
            // A fresh adapter is built on every load, replacing the old one along with its click
            // listener.
            RV_Invoice.setAdapter(new Entregas_Clientes_Facturas_RVA(Invoice, R.layout.entregas_facturas_principal_rva, new Entregas_Clientes_Facturas_RVA.RVA_ECF_OnItemClickListener() {
                @Override
                public void onItemClick(Object[] InvoiceList, int Position) {
                    scrollToPosition = Position;
                    // Reads the status at click time: at 0 it warns, at 1 it opens the items
                    // screen with the row's column-1 value as FacturaID, and at 2 it reports the
                    // delivery as done. Other values do nothing.
                    switch ((int) CustomerInfo[0][11]){
                        case 0: getDataDelivery.ShowToast("Acceso Denegado", "Inicia la entrega para entrar a la factura", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                        case 1: startActivity(
                                new Intent( Entregas_Clientes_Facturas.this, EFD_Partidas.class)
                                        .putExtra("FacturaID", (int)InvoiceList[1])
                        );
                            break;
                        case 2: getDataDelivery.ShowToast("Cliente Entregado", "Se realizó la entrega completa de facturas", R.layout.custom_toast_warning, Sound_Warning);
                            break;
                    }
                }
            }));
            // Puts the list back at the last clicked row after a rebuild, for example after
            // returning from the items screen.
            RV_Invoice.scrollToPosition(scrollToPosition);
            EFP_TV_Monto.setText(Invoice[0][11].toString());
        }
        else {
            getDataDelivery.ShowToast(getString(R.string.T_NotInvoiceInfo), getString(R.string.M_NotInvoiceInfo), R.layout.custom_toast_error, Sound_Error);
        }
    }

    private void ValidateStatusDone(){
        // Counts the invoices twice, once with the flag true and once with it false. If they are
        // equal (for example 3 and 3), the finish button shows; with 2 and 3 it keeps its current
        // visibility.
        int InvoiceDone = getDataDelivery.getInvoiceList_byCustomer_Done(CustomerID, true);
        int Invoice = getDataDelivery.getInvoiceList_byCustomer_Done(CustomerID, false);
        if(InvoiceDone == Invoice){
            btn_CustomerDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes straight into the activity's Latitude and Longh fields and unregisters itself after
     * the first fix.
     */
    public class Localization implements LocationListener {

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            // String.valueOf of a double always has at least three characters ("0.0"), so the
            // length check below passes on the very first callback.
            Latitude = String.valueOf(location.getLatitude());
            Longh = String.valueOf(location.getLongitude());
            if(Latitude.length() > 1){
                try {
                    btn_Location_Info.setVisibility(View.VISIBLE);
                    // Stopping here keeps the coordinates at the first fix until the start button
                    // saves them.
                    locationManager.removeUpdates(localization);
                    localization.finalize();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onStatusChanged(@NonNull String provider, int status, @Nullable Bundle extras) {

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            // Either registered provider being disabled triggers this error toast.
            getDataDelivery.ShowToast("GPS Desactivado", "Por favor actiga el GPS en tu dispositivo", R.layout.custom_toast_error, Sound_Error);
        }
    }

}
