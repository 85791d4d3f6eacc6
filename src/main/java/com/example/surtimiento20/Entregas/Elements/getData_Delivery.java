/*
 * Reads and updates delivery data kept in the default Realm database: routes, invoices, packages,
 * articles, customers and article incidences. It hands that data to screens as loosely typed
 * Object arrays. Each method opens the default Realm, does its work inside a write transaction
 * even when it only reads, copies the values it needs into the result and then commits and closes.
 * Most results carry a success flag in slot 0 and either data in fixed slots or a message in slot
 * 1; the send lists use the numbers 0, 1 and 2 in slot 0 instead. The Update methods write the
 * same status codes that the readers filter on and turn into labels. Errors are shown through
 * ShowToast, which needs the Activity given to the constructor.
 */
package com.example.surtimiento20.Entregas.Elements;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos_Incidencias;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Facturas;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Paquetes;
import com.example.surtimiento20.Entregas.Models.Realm_Entrtegas_Rutas;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Customers;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

/**
 * An instance is tied to one Activity and its Context. The Context loads the sounds, the toast and
 * every Drawable handed back, and the Activity supplies the layout inflater and the vibrator
 * service that every error path reaches through ShowToast.
 */
public class getData_Delivery {

    /**
     * Used only by ShowToast, for the layout inflater, the root view lookup and the vibrator
     * service.
     */
    private final Activity activity;
    /**
     * Source of the MediaPlayers, the Toast and each Drawable returned by getContorno, getImage
     * and getContornoArticles.
     */
    private final Context context;

    /**
     * Each player is created once in the constructor and reused. ShowToast starts whichever player
     * it receives, and every error path in this class passes Sound_Error.
     */
    private MediaPlayer Sound_Error;
    private MediaPlayer Sound_Warning;
    private MediaPlayer Sound_Correct;
    private MediaPlayer Sound_Notif;
    private MediaPlayer Sound_Action;
    /**
     * Formats package start and end times in getPackageStatus and the finish time in
     * getInvoiceDetailInvoice. The pattern gives a two-digit day, the month abbreviation in the
     * default locale, a two-digit year and a 12-hour clock.
     */
    private DateFormat dateFormat;
    /**
     * Currency formatter of the device's default locale. It formats single invoice totals and the
     * summed total in getInvoiceList_byCustomer.
     */
    NumberFormat defaultFormat;

    public getData_Delivery(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // MediaPlayer.create loads each raw sound up front, so an error path only has to call
        // start.
        Sound_Error = MediaPlayer.create(context, R.raw.error);
        Sound_Warning = MediaPlayer.create(context, R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(context, R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(context, R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(context, R.raw.sound_action);

        dateFormat = new SimpleDateFormat("dd/MMM/yy hh:mm:ss");
        defaultFormat = NumberFormat.getCurrencyInstance();
    }

    //#region Generic

    //TOAST
    public void ShowToast(String Tittle, String Message, int Layout, MediaPlayer Sound) {
        // The layout passed in must contain Toast_TV_Sub_Tittle and Toast_TV_Messager, or the
        // setText calls below fail. The Activity's Toast_error_Layout view is looked up and given
        // to the inflater as the root.
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(Layout,
                (ViewGroup) activity.findViewById(R.id.Toast_error_Layout));

        TextView tittle = (TextView) layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message = (TextView) layout.findViewById(R.id.Toast_TV_Messager);

        tittle.setText(Tittle);
        message.setText(Message);

        Toast toast = new Toast(context);
        // The toast is centered and then moved 200 pixels down by the y offset; the x offset is 0.
        // It stays for the long toast duration.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        // The system Vibrator gives a 100 ms pulse before the sound starts. Sound must be a
        // created player, because start is called on it directly.
        Vibrator vb = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vb.vibrate(100);

        Sound.start();
        toast.show();
    }

    /**
     * Turns an invoice EstatusID into the symbol string shown in lists. Codes 1 to 6 and 10 each
     * have their own escape string, and any other code gives the text "Sin Estatus". Code 2 is
     * written through UpdateStatusInvoice when a visit starts, 3 by UpdateStatusInvoiceFinish, 4
     * by UpdateStatusInvoiceSignature, 5 by UpdateStatusInvoice_Send, and 6 by UpdateStatusInvoice
     * or UpdateStatusInvoiceIncidence.
     */
    private String StatusInvoice(int Status) {
        String x;
        switch (Status) {
            case 1:
                x = "\uD83D\uDD34";
                break;
            case 2:
                x = "\uD83D\uDCE6";
                break;
            case 3:
                x = "\u2705";
                break;
            case 4:
                x = "\uD83D\uDCDD";
                break;
            case 5:
                x = "\u2709\uFE0F";
                break;
            case 6:
                x = "\u274C\uFE0F";
                break;
            case 10:
                x = "\u26A0\uFE0F";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }

    /**
     * Maps a customer's Entregado value to a symbol string for slot 14 of getCustomerList.
     * UpdateStatusCustomer stores its Step there, so 1, 2 and 3 follow those steps. 0 has its own
     * string, and any other value reads "Sin Estatus".
     */
    private String StatusCustomer(int Status) {
        String x;
        switch (Status) {
            case 0:
                x = "\uD83D\uDD34";
                break;
            case 1:
                x = "\uD83D\uDCE6";
                break;
            case 2:
                x = "\u2705";
                break;
            case 3:
                x = "\u26A0\uFE0F";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }

    /**
     * Turns an invoice's IncidenciaOption into readable text. getInvoiceDetail uses it for slot 17
     * only when the invoice's Obs is empty. For example, option 3 gives "Establecimiento Cerrado"
     * and option 7 falls to "Sin Estatus".
     */
    private String IncidenceInvoice(int Status) {
        String x;
        switch (Status) {
            case 0:
                x = "Sin Información";
                break;
            case 1:
                x = "Rechazado por el cliente";
                break;
            case 2:
                x = "Sin Pago Confirmado";
                break;
            case 3:
                x = "Establecimiento Cerrado";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }

    //#endregion

    //#region Delivery Routes

    //Route Status Main
    public Object[] getDeliveryRoutesStatus() {
        Object[] Resoult = new Object[6];
        Realm realm = Realm.getDefaultInstance();
        // The transaction is opened for a pure read. Both the success path and the catch commit
        // before close, so the Realm is not closed with this transaction still open.
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entrtegas_Rutas> Routes = realm.where(Realm_Entrtegas_Rutas.class)
                    . findAll();

            if (Routes.size() > 0){
                Resoult[0] = true;
                Resoult[1] = Objects.requireNonNull(Routes.get(0)).getRutaID();
                Resoult[2] = Objects.requireNonNull(Routes.get(0)).getEstatus();
                Resoult[3] = Objects.requireNonNull(Routes.get(0)).isTerminado();
                Resoult[4] = Objects.requireNonNull(Routes.get(0)).getEmbarqueID_SQL();
                // StatusRoute is applied to the same Estatus already stored raw in slot 2, so slot
                // 5 is only its symbol form.
                Resoult[5] = StatusRoute(Objects.requireNonNull(Routes.get(0)).getEstatus());
            } else{
                Resoult[0] = false;
                Resoult[1] = "Sin información descargada en el telefono";
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Resoult[0] = false;
            Resoult[1] = ex.getMessage();
            ShowToast("Sin Facturas", "No se encontraron facturas en esta ruta", R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    /**
     * Symbol counterpart of Status_Route for route Estatus values 1 to 4, used only in slot 5 of
     * getDeliveryRoutesStatus. The value 100 and any other value give "Sin Estatus".
     */
    private String StatusRoute(int Status) {
        String x;
        switch (Status) {
            case 1:
                x = "\uD83D\uDFE2";
                break;
            case 2:
                x = "\uD83D\uDE9A";
                break;
            case 3:
                x = "\uD83C\uDFED";
                break;
            case 4:
                x = "\u2705";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }

    //Active route
    public Object[] getDeliveryRoutes() {
        Object[] Result = new Object[6];
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entrtegas_Rutas> Routes = realm.where(Realm_Entrtegas_Rutas.class)
                    .notEqualTo("Estatus", 100)
                    .sort("Estatus")
                    .limit(1)
                    .findAll();

            if (Routes.size() > 0){
                Result[0] = true;
                Result[1] = Objects.requireNonNull(Routes.get(0)).getRutaID(); //getRutaID
                Result[2] = Status_Route(Objects.requireNonNull(Routes.get(0)).getEstatus()); //getEstatus Des
                Result[3] = Objects.requireNonNull(Routes.get(0)).getEstatus(); //getEstatus Int
                Result[4] = Objects.requireNonNull(Routes.get(0)).getNombreRuta(); //Route Name
                Result[5] = Objects.requireNonNull(Routes.get(0)).getNumeroEconomico(); //Route ecomic number
            } else{
                // An empty route table, or one where every route is at 100, gives false with a
                // message in slot 1; slots 2 to 5 stay null.
                Result[0] = false;
                Result[1] = "No se encontraron facturas en esta ruta";
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Result[0] = false;
            Result[1] = ex.getMessage();
            ShowToast("Sin Facturas", "No se encontraron facturas en esta ruta", R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Result;
    }

    /**
     * Counts every stored invoice, regardless of customer or status. Zero invoices are reported as
     * false with a message rather than as a count of 0, so slot 1 is an Integer only when slot 0
     * is true.
     */
    public Object[] get_CountInvoiceDelivery(){
        Object[] Result = new Object[2];
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class)
                    .findAll();

            if (Routes.size() > 0){
                Result[0] = true;
                Result[1] = Routes.size();
            } else{
                Result[0] = false;
                Result[1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Result[0] = false;
            Result[1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Result;
    }

    //Count by invoices
    public Object[] get_CountInvoiceNODelivery(){
        Object[] Result = new Object[2];
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class)
                    .notEqualTo("EstatusID",1)
                    .findAll();
            if (Routes.size() > 0){
                Result[0] = true;
                Result[1] = Routes.size();
            } else{
                Result[0] = false;
                Result[1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Result[0] = false;
            Result[1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Result;
    }

    /**
     * Text label for a route Estatus. The values match what the route updates write: 1 in
     * UpdateStatusRoutesOU, 2 in UpdateStatusRoutesOUT, 3 in UpdateStatusRoutesFinish and 4 in
     * UpdateStatusRoutesBack. It also covers 100, the value getDeliveryRoutes filters out.
     */
    private String Status_Route(int Status) {
        String x;
        switch (Status) {
            case 1:
                x = "Guardado";
                break;
            case 2:
                x = "Salida";
                break;
            case 3:
                x = "Terminada";
                break;
            case 4:
                x = "Cierre";
                break;
            case 100:
                x = "Cancelado";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }
    //#endregion

    //#region Customers
    //Get customer list
    public Object[][] getCustomerList(String Sort, int CustomerID){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_GEN_Customers> Routes = realm.where(Realm_GEN_Customers.class)
                    .sort(Sort);

            if (CustomerID > 0){
                // RealmQuery conditions are added to the same query object, so the call's return
                // value need not be reassigned.
                Routes.equalTo("ClienteID", CustomerID);
            }

            RealmResults<Realm_GEN_Customers> results = Routes.findAll();
            if (!results.isEmpty()){
                // Every row gets 17 slots, laid out as the inline notes describe. Each getter call
                // re-reads the managed object, which must happen before the Realm is closed below.
                Resoult = new Object[results.size()][17];
                for (int i = 0; i < results.size(); i++){
                    Resoult[i][0] = true; //0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results.get(i)).getClienteID(); //1 - Cliente ID
                    Resoult[i][2] = Objects.requireNonNull(results.get(i)).getNombreCLiente(); //2 - Nombre - Cliente
                    Resoult[i][3] = Objects.requireNonNull(results.get(i)).getVendedorID(); //3 - Vendedor ID - Vendedor
                    Resoult[i][4] = Objects.requireNonNull(results.get(i)).getVendedor(); //4 - Nombre - Vendedor
                    Resoult[i][5] = Objects.requireNonNull(results.get(i)).getTipoPrecio(); //5 - Tipo de precio
                    Resoult[i][6] = Objects.requireNonNull(results.get(i)).getSuspendido(); //6 - Suspendido
                    Resoult[i][7] = Objects.requireNonNull(results.get(i)).getEmpresaID(); //7 - Empresa ID
                    Resoult[i][8] = Objects.requireNonNull(results.get(i)).getDirec(); //8 - Dirección
                    Resoult[i][9] = Objects.requireNonNull(results.get(i)).getTel(); //9 - Telefono
                    Resoult[i][10] = Objects.requireNonNull(results.get(i)).getNum_Facturas(); //10 - Invoice Count
                    Resoult[i][11] = Objects.requireNonNull(results.get(i)).getEntregado(); //11 - Invoice Done
                    Resoult[i][12] = Objects.requireNonNull(results.get(i)).getObs_Incidencia(); //12 - Observations Invoice
                    Resoult[i][13] = Objects.requireNonNull(results.get(i)).getIncidenciaTipo(); //13 - Incidence type
                    // Entregado appears twice in each row: raw in slot 11 and as the
                    // StatusCustomer symbol here.
                    Resoult[i][14] = StatusCustomer(Objects.requireNonNull(results.get(i)).getEntregado()); //14 - Status
                    Resoult[i][15] = Objects.requireNonNull(results.get(i)).getHLV(); //15 - Lunes a Viernes
                    Resoult[i][16] = Objects.requireNonNull(results.get(i)).getHSD(); //16 - Sabado a Domingo
                }

            }else{
                Resoult = new Object[1][2];
                Resoult[0][0] = true;
                Resoult[0][1] = "Sin información en la Base de Datos"; //1 - Message
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Resoult = new Object[1][2];
            Resoult[0][0] = false;
            Resoult[0][1] = ex.getMessage(); //1 - Message
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Invoices
    //Invoices by customer
    public Object[][] getInvoiceList_byCustomer(String Sort, int CustomerID) {
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class);
            Routes.sort(Sort);
            if (CustomerID > 0) Routes.equalTo("ClienteID", CustomerID);
            double Total = 0.0;
            RealmResults<Realm_Entregas_Facturas> results = Routes.findAll();

            if (results.size() > 0) {
                Resoult = new Object[results.size()][12];
                for (int i = 0; i < results.size(); i++){
                    Resoult[i][0] = true;//0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results.get(i)).getFacturaID(); //1 - Invoice ID
                    Resoult[i][2] = Objects.requireNonNull(results.get(i)).getNum_Entrega(); //2 - Invoice Delivery Number
                    Resoult[i][3] = Objects.requireNonNull(results.get(i)).getEstatusID(); //3 - Invoice Status DB
                    Resoult[i][4] = Objects.requireNonNull(results.get(i)).getClienteID(); //4 - Customer ID
                    Resoult[i][5] = Objects.requireNonNull(results.get(i)).getCliente(); //5 - Customer Name
                    Resoult[i][6] = Objects.requireNonNull(results.get(i)).getTipoVenta(); //6 - Type Invoice.
                    Resoult[i][7] = Objects.requireNonNull(results.get(i)).getDireccionE(); //7 - Address delivery
                    Resoult[i][8] = StatusInvoice(Objects.requireNonNull(results.get(i)).getEstatusID()); //8 - Invoice Status string EMOJI
                    Resoult[i][9] = Objects.requireNonNull(results.get(i)).getSerieID(); //9 - Serie Invoice
                    Resoult[i][10] = defaultFormat.format(Objects.requireNonNull(results.get(i)).getTotal()); //10 - Invoice Amount
                    // The raw doubles are summed rather than the formatted strings, so the total
                    // stays numeric until the single format call after the loop.
                    Total  = Total + Objects.requireNonNull(results.get(i)).getTotal();
                }
                Resoult[0][11] = defaultFormat.format(Total); //11 - AMOUNT
            } else {
                // An empty result mirrors getCustomerList: a single row [true, message].
                Resoult = new Object[1][2];
                Resoult[0][0] = true;
                Resoult[0][1] = "Sin información en la Base de Datos"; //1 - Message
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = false;
            Resoult[0][1] = ex.getMessage(); //1 - Message
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Finish invoice by client and visited customer
    public int getInvoiceList_byCustomer_Done(int CustomerID, boolean Confirmado) {
        int Res = 0;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class);
            Routes.equalTo("ClienteID", CustomerID);
            if (Confirmado){
                Routes.equalTo("Confirmado", true);
            }
            RealmResults<Realm_Entregas_Facturas> results = Routes.findAll();
            if (results.size() > 0) { Res = results.size(); }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ignored) {
        }
        return Res;
    }

    //Update Status Customer
    public boolean UpdateStatusCustomer(int CustomerID, int Step, String Latitude, String Longh, int InciddenceOption, String Obs){
        boolean Resoult;
        //Step 1 = Entra y comienza
        //Step 2 = Termina anade hora y fecha .
        //Step 3 = Incidencia anota incidencia hora y fecha .
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_GEN_Customers InvoiceQuery = realm.where(Realm_GEN_Customers.class)
                    .equalTo("ClienteID", CustomerID)
                    .findFirst();
            InvoiceQuery.setEntregado(Step);
            switch (Step) {
                case 1:
                    InvoiceQuery.setInicia(Calendar.getInstance().getTime());
                    InvoiceQuery.setLatitud(Latitude);
                    InvoiceQuery.setLongitud(Longh);
                    break;
                case 2:
                    InvoiceQuery.setTermina(Calendar.getInstance().getTime());
                    break;
                case 3:
                    InvoiceQuery.setIncidencia(Calendar.getInstance().getTime());
                    InvoiceQuery.setIncidenciaTipo(InciddenceOption);
                    InvoiceQuery.setObs_Incidencia(Obs);
                    break;
            }
            // The object is already managed, so the setters above changed it in place;
            // insertOrUpdate writes the same values again before the commit.
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();

            // This switch runs only after the commit and close, because UpdateStatusInvoice begins
            // its own transaction on the default Realm. Realm does not allow a transaction to
            // begin while another is open on the same thread.
            switch (Step) {
                case 1:
                    UpdateStatusInvoice(CustomerID, 2);
                    break;
                case 3:
                    UpdateStatusInvoice(CustomerID, 6);
                    break;
            }

        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Terminar Ruta", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //#endregion

    //#region Progress Bar
    //ProgressBar - Stop
    public Object[] getProgressInvoice_ByCustomerID(Boolean Customer, int CusomerID, Boolean Progress){
        Object[] Resoult;
        try {
            Resoult = new Object[5];
            int Total = getInvoiceCount(CusomerID);
            int Finish;
            if (Progress){
                Finish = getInvoiceProgressCount(CusomerID);
            }else{
                Finish = getInvoiceFinishCount(CusomerID);
            }
            // Integer division rounds down, so 2 of 3 shows 66. When Total is 0 the division
            // throws ArithmeticException, and the catch returns a one-slot [false] array with a
            // toast.
            int average = (Finish*100)/Total;
            Resoult[0] = true;
            Resoult[1] = average;
            Resoult[2] = "Facturas Enviadas: " + Finish + "/" + Total;
            Resoult[3] = Total == Finish;
            // The same integer percentage is computed again for the text, so slots 1 and 4 always
            // agree.
            Resoult[4] = "Progreso: "+ (Finish*100)/Total + "%";
        } catch (Exception ex) {
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    /**
     * Counts the customer's invoices, or all invoices when CustomerID is 0 or less. On failure it
     * shows a toast and returns 0, which makes the percentage in getProgressInvoice_ByCustomerID
     * divide by zero.
     */
    public int getInvoiceCount(int CustomerID){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Facturas> realmQuery = realm.where(Realm_Entregas_Facturas.class);
            if (CustomerID > 0) {
                realmQuery.equalTo("ClienteID", CustomerID);
            }
            RealmResults<Realm_Entregas_Facturas> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    /**
     * Counts invoices at EstatusID 5, the status UpdateStatusInvoice_Send writes, using the same
     * customer filter rule as getInvoiceCount.
     */
    public int getInvoiceFinishCount(int CustomerID){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Facturas> realmQuery = realm.where(Realm_Entregas_Facturas.class);
            realmQuery.equalTo("EstatusID", 5);
            if (CustomerID > 0) {
                realmQuery.equalTo("ClienteID", CustomerID);
            }
            RealmResults<Realm_Entregas_Facturas> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    /**
     * Counts invoices that are finished, signed or sent.
     */
    public int getInvoiceProgressCount(int CustomerID){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Facturas> realmQuery = realm.where(Realm_Entregas_Facturas.class);
            // between is inclusive at both ends, so invoices at 3, 4 and 5 are counted, while 2
            // (set when a visit starts) and 6 (incidence) are not. For example, statuses 2, 3, 5
            // and 6 give 2.
            realmQuery.between("EstatusID", 3, 5);
            if (CustomerID > 0) {
                realmQuery.equalTo("ClienteID", CustomerID);
            }
            RealmResults<Realm_Entregas_Facturas> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Packages

    //Get Packages List
    public Object[][] getPackage(int Factura, String Sort) {
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Paquetes> Routes = realm.where(Realm_Entregas_Paquetes.class);
            Routes.equalTo("FacturaID", Factura);
            Routes.sort(Sort);
            RealmResults<Realm_Entregas_Paquetes> results = Routes.findAll();
            if (results.size() > 0) {
                Resoult = new Object[results.size()][11];
                for (int i = 0; i < results.size(); i++){
                    Resoult[i][0] = true; //0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results.get(i)).getFacturaID(); //1 - FacturaID
                    Resoult[i][2] = Objects.requireNonNull(results.get(i)).getPaqueteID(); //2 - Paquete ID
                    Resoult[i][3] = Objects.requireNonNull(results.get(i)).getNombrePaquete(); //3 - Nombre de paquete
                    Resoult[i][4] = Objects.requireNonNull(results.get(i)).getNo_Paquete(); //4 - Numero de paquete
                    Resoult[i][5] = Objects.requireNonNull(results.get(i)).getAduanero(); //5 - Numero de Aduana
                    Resoult[i][6] = Objects.requireNonNull(results.get(i)).getPartidas(); //6 - Numero de partidas
                    // A package whose incidence flag is set always shows the incidence image. Only
                    // when the flag is false does getImage choose the image from the package
                    // status.
                    Resoult[i][7] = Objects.requireNonNull(results.get(i)).getIncidencia()? context.getDrawable(R.drawable.paquete_incidencia) : getImage(Objects.requireNonNull(results.get(i)).getStatus()); //7 - Imagen de paquete
                    Resoult[i][8] = Objects.requireNonNull(results.get(i)).getOrdenEmbarque(); //8 - orden de instalacion
                    // Both the slot 7 image and this slot 9 border follow the incidence flag, so
                    // the two-argument UpdateArticleIncidence changes both at once.
                    Resoult[i][9] = getContorno(Objects.requireNonNull(results.get(i)).getIncidencia()); //9 - Contorno de incidencia
                    Resoult[i][10] = PackageStatus(Objects.requireNonNull(results.get(i)).getStatus()); //10 - Status de paquete
                }
            } else {
                Resoult = new Object[1][1];
                Resoult[0][0] = false;
                ShowToast("Obtener Paquetes", "Sin información en la Base de Datos", R.layout.custom_toast_error, Sound_Error);
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = new Object[1][1];
            Resoult[0][0] = false;
            ShowToast("Obtener Paquetes", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    /**
     * Text for a package Status: 1 reads "Pendiente", 3 is written by UpdateStatusPackage, 4 by
     * UpdateStatusPackageFinish, and 6 reads "Incidencia". Status 5, which
     * UpdateStatuspackage_Send writes, and any other value read "Sin Estatus".
     */
    private String PackageStatus(int Status) {
        String x;
        switch (Status) {
            case 1:
                x = "Pendiente";
                break;
            case 3:
                x = "Abierto";
                break;
            case 4:
                x = "Terminado";
                break;
            case 6:
                x = "Incidencia";
                break;
            default:
                x = "Sin Estatus";
                break;
        }
        return x;
    }

    //Get Image by status
    private Drawable getContorno(Boolean Incidencia) {
        Drawable Result;
        if (Incidencia){
            Result = context.getDrawable(R.drawable.contonro_warning);
        } else{
            Result = context.getDrawable(R.drawable.contorno_azul_cuadrado);
        }
        return Result;
    }

    /**
     * Chooses the package image by status, with the same cases as PackageStatus. Every other
     * status, including 5, falls back to the pending image, so a Drawable is returned for any
     * non-null status.
     */
    private Drawable getImage(Integer Status) {
        Drawable Result;
        switch (Status) {
            case 1:
                Result = context.getDrawable(R.drawable.paquete_pendiente);
                break;
            case 3:
                Result = context.getDrawable(R.drawable.paquete_abierto);
                break;
            case 4:
                Result = context.getDrawable(R.drawable.paquete_entregado);
                break;
            case 6:
                Result = context.getDrawable(R.drawable.paquete_incidencia);
                break;
            default:
                Result = context.getDrawable(R.drawable.paquete_pendiente);
                break;
        }
        return Result;
    }

    //Update Status Invoice
    public boolean UpdateStatusInvoice(int CustomerID, int Status){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class);
            Routes.equalTo("ClienteID", CustomerID);
            RealmResults<Realm_Entregas_Facturas> results = Routes.findAll();
            if (results.size() > 0){
                for (int i = 0; i < results.size(); i++) {
                    // Only 6 takes this branch. With 2, the other value UpdateStatusCustomer
                    // passes, Confirmado and Incidencia keep whatever they held.
                    if (Status == 6){
                        results.get(i).setConfirmado(true);
                        results.get(i).setIncidencia(true);
                    }
                    results.get(i).setEstatusID(Status);
                    results.get(i).setCuandoEntrega(Calendar.getInstance().getTime());
                    realm.insertOrUpdate(results.get(i));
                }
            }//End if
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status Invoice
    public boolean UpdateStatusInvoiceFinish(int Invoice, String Lat, String Lon){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setEstatusID(3);
            InvoiceQuery.setConfirmado(true);
            InvoiceQuery.setLatitud(Lat);
            InvoiceQuery.setLongitud(Lon);
            InvoiceQuery.setCuandoTermina(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Packates Validation pending
    public boolean getPackagesWaiting(int Invoice) {
        boolean Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Paquetes> realmQuery = realm.where(Realm_Entregas_Paquetes.class);
            realmQuery.equalTo("FacturaID", Invoice);
            realmQuery.notEqualTo("Status", 4);
            RealmResults<Realm_Entregas_Paquetes> results = realmQuery.findAll();
            if (results.size() > 0) {
                Resoult = false;
            }else {
                Resoult = true;
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Invoice Details
    //Invoice information
    public Object[] getInvoiceDetail(int Invoice){
        Object[] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Facturas> realmQuery = realm.where(Realm_Entregas_Facturas.class);
            realmQuery.equalTo("FacturaID", Invoice);
            RealmResults<Realm_Entregas_Facturas> results = realmQuery.findAll();
            if (!results.isEmpty()) {
                Resoult = new Object[19];
                Resoult[0] = true;
                Resoult[1] = Objects.requireNonNull(results.get(0)).getFacturaID();
                Resoult[2] = Objects.requireNonNull(results.get(0)).getSerieID();
                Resoult[3] = Objects.requireNonNull(results.get(0)).getEspecial();
                Resoult[4] = Objects.requireNonNull(results.get(0)).getFechaTimbrado_CFDI();
                Resoult[5] = Objects.requireNonNull(results.get(0)).getClienteID();
                Resoult[6] = Objects.requireNonNull(results.get(0)).getCliente();
                Resoult[7] = defaultFormat.format(Objects.requireNonNull(results.get(0)).getTotal());
                Resoult[8] = Objects.requireNonNull(results.get(0)).getVendedorID();
                Resoult[9] = Objects.requireNonNull(results.get(0)).getTipoVenta();
                Resoult[10] = Objects.requireNonNull(results.get(0)).getDireccionE();
                Resoult[11] = Objects.requireNonNull(results.get(0)).getEstatusID();
                Resoult[12] = StatusInvoice(Objects.requireNonNull(results.get(0)).getEstatusID());
                Resoult[13] = Objects.requireNonNull(results.get(0)).getIncidencia();
                Resoult[14] = Objects.requireNonNull(results.get(0)).getObs();
                Resoult[15] = Objects.requireNonNull(results.get(0)).getConfirmado();
                Resoult[16] = Objects.requireNonNull(results.get(0)).getIncidenciaOption();
                // Obs is used when it is non-empty; otherwise IncidenceInvoice names the option.
                // For example, Obs "" with option 1 gives "Rechazado por el cliente". A null Obs
                // throws here, and the whole detail falls back to [false].
                Resoult[17] = !Objects.requireNonNull(results.get(0)).getObs().isEmpty() ? Objects.requireNonNull(results.get(0)).getObs() : IncidenceInvoice(Objects.requireNonNull(results.get(0)).getIncidenciaOption());
                Resoult[18] = Objects.requireNonNull(results.get(0)).getObs_incidence();
            }else{
                Resoult = new Object[1];
                Resoult[0] = false;
                ShowToast("Obtener Factura Detalle", "Sin información en la Base de Datos", R.layout.custom_toast_error, Sound_Error);
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return  Resoult;
    }

    //#endregion

    //#region Invoice Packages

    public Object[] getValuePackages(int Invoice){
        Object[] Resoult;
        try {
            Resoult = new Object[4];
            int Total = getPackagesCount(Invoice);
            int Finish = getPackagesFinidhCount(Invoice);
            int average = (Finish*100)/Total;
            Resoult[0] = true;
            Resoult[1] = average;
            Resoult[2] = "Paquetes: " + Finish + "/" + Total;
            Resoult[3] = Total == Finish;
     } catch (Exception ex) {
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    //Progress Package count information
    public int getPackagesCount(int Invoice){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Paquetes> realmQuery = realm.where(Realm_Entregas_Paquetes.class);
            realmQuery.equalTo("FacturaID", Invoice);
            RealmResults<Realm_Entregas_Paquetes> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    /**
     * Counts packages at status 4 only. Packages already moved to 5 by UpdateStatuspackage_Send no
     * longer count here.
     */
    public int getPackagesFinidhCount(int Invoice){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Paquetes> realmQuery = realm.where(Realm_Entregas_Paquetes.class);
            realmQuery.equalTo("FacturaID", Invoice);
            realmQuery.equalTo("Status", 4);
            RealmResults<Realm_Entregas_Paquetes> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Package Details

    public Object[] getPackageStatus(int PackageID) {
        Object[] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Paquetes> Routes = realm.where(Realm_Entregas_Paquetes.class);
            Routes.equalTo("FacturaID", PackageID);
            RealmResults<Realm_Entregas_Paquetes> results = Routes.findAll();
            if (results.size() > 0) {
                Resoult = new Object[15];
                for (int i = 0; i < results.size(); i++){
                    Resoult[0] = true; //0 - Status
                    Resoult[1] = Objects.requireNonNull(results.get(i)).getFacturaID(); //1 - FacturaID
                    Resoult[2] = Objects.requireNonNull(results.get(i)).getPaqueteID(); //2 - Paquete ID
                    Resoult[3] = Objects.requireNonNull(results.get(i)).getNombrePaquete(); //3 - Nombre de paquete
                    Resoult[4] = Objects.requireNonNull(results.get(i)).getNo_Paquete(); //4 - Numero de paquete
                    Resoult[5] = Objects.requireNonNull(results.get(i)).getAduanero(); //5 - Numero de Aduana
                    Resoult[6] = Objects.requireNonNull(results.get(i)).getPartidas(); //6 - Partidas
                    Resoult[7] = getImage(Objects.requireNonNull(results.get(i)).getStatus()); //7 - Imagen de paquete
                    Resoult[8] = Objects.requireNonNull(results.get(i)).getOrdenEmbarque(); //8 - orden de instalación
                    Resoult[9] = getContorno(results.get(i).getIncidencia()); //9 - Contorno de incidencia
                    Resoult[10] = Objects.requireNonNull(results.get(i)).getIncidencia(); //10 - incidencia
                    Resoult[11] = Objects.requireNonNull(results.get(i)).getStatus(); //11 - Status de paquete
                    Resoult[12] = PackageStatus(Objects.requireNonNull(results.get(i)).getStatus()); //12 - Status de paquete string
                    // The flag Inicia_E, set together with Inicia by UpdateStatusPackage, decides
                    // whether a time is formatted; without it the slot reads "Sin Iniciar".
                    // Termina_E plays the same part for slot 14.
                    Resoult[13] = Objects.requireNonNull(results.get(i)).getInicia_E() ? dateFormat.format(Objects.requireNonNull(results.get(i)).getInicia()) : "Sin Iniciar"; //13 - Fecha de inicio
                    Resoult[14] = Objects.requireNonNull(results.get(i)).getTermina_E() ? dateFormat.format(Objects.requireNonNull(results.get(i)).getTermina()) : "Sin Terminar"; //14 - Fecha de termino
                }
            } else {
                Resoult = new Object[1];
                Resoult[0] = false;
                ShowToast("Obtener Paquete Detalle", "Sin información en la Base de Datos", R.layout.custom_toast_error, Sound_Error);
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Obtener Paquetes", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    //Update Status package (Package Details)
    public boolean UpdateStatusPackage(int PackageID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Paquetes InvoiceQuery = realm.where(Realm_Entregas_Paquetes.class)
                    .equalTo("PaqueteID", PackageID)
                    .findFirst();
            InvoiceQuery.setStatus(3);
            InvoiceQuery.setInicia_E(true);
            InvoiceQuery.setInicia(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status finish (Package Details)
    public boolean UpdateStatusPackageFinish(int PackageID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Paquetes InvoiceQuery = realm.where(Realm_Entregas_Paquetes.class)
                    .equalTo("PaqueteID", PackageID)
                    .findFirst();
            InvoiceQuery.setStatus(4);
            InvoiceQuery.setTermina_E(true);
            InvoiceQuery.setTermina(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //#endregion

    //#region Articles Details

    //Articles by invoice
    public Object[][] getArticlesList(int InvoiceID, String Sort, boolean Delivered){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos> Routes = realm.where(Realm_Entregas_Articulos.class);
            Routes.equalTo("FacturaID", InvoiceID);

            if (Delivered){
                Routes.between("Estatus", 1, 3);
            }else{
                Routes.equalTo("Estatus", 1);
            }
            Routes.sort(Sort);
            RealmResults<Realm_Entregas_Articulos> results = Routes.findAll();
            if (results.size() > 0) {
                Resoult = new Object[results.size()][8];
                for (int i = 0; i < results.size(); i++){
                    Resoult[i][0] = true;//0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results.get(i)).getArticuloIDP(); //1 - Articulo IDP
                    Resoult[i][2] = Objects.requireNonNull(results.get(i)).getSKU(); //2 - SKU
                    Resoult[i][3] = Objects.requireNonNull(results.get(i)).getDescripcion(); //3 - Descripcion
                    Resoult[i][4] = Objects.requireNonNull(results.get(i)).getCantidad(); //4 - cantidad
                    // Code 3 is used whenever the incidence flag is set, whatever Estatus holds.
                    // That is how the two-argument UpdateArticleIncidence, which sets the flag but
                    // not Estatus, still shows the warning border.
                    Resoult[i][5] = getContornoArticles(Objects.requireNonNull(results.get(i)).getIncidencia()? 3 : Objects.requireNonNull(results.get(i)).getEstatus());
                    Resoult[i][6] = Objects.requireNonNull(results.get(i)).getEstatus(); //6 - CEstatus
                    Resoult[i][7] = Objects.requireNonNull(results.get(i)).getIncidencia(); //7 - Incidencia
                }
            } else{
                Resoult = new Object[1][1];
                Resoult[0][0] = false;
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = new Object[1][1];
            Resoult[0][0] = false;
            ShowToast("Informaci\u00f3n de Partidas", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Get Image by status
    private Drawable getContornoArticles(int Status) {
        Drawable Result;
        switch (Status) {
            case 1:
                Result = context.getDrawable(R.drawable.contorno_rojo);
                break;
            case 2:
                Result = context.getDrawable(R.drawable.contorno_correcto);
                break;
            case 3:
                Result = context.getDrawable(R.drawable.contonro_warning);
                break;
            default:
                Result = context.getDrawable(R.drawable.contorno_azul_cuadrado);
                break;
        }
        return Result;
    }


    //Update Status finish Article
    public boolean UpdateStatusArticle(int ArticleID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Articulos InvoiceQuery = realm.where(Realm_Entregas_Articulos.class)
                    .equalTo("ArticuloIDP", ArticleID)
                    .findFirst();
            InvoiceQuery.setEstatus(2);
            InvoiceQuery.setVerify(true);
            InvoiceQuery.setEntrega(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Entregar Articulo", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status finish all Articles of the invoice
    public boolean UpdateStatusArticleComplete(int InvoideID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entregas_Articulos> InvoiceQuery = realm.where(Realm_Entregas_Articulos.class)
                    .equalTo("FacturaID", InvoideID)
                    .findAll();
            for (int i = 0; i < InvoiceQuery.size(); i++){
                Objects.requireNonNull(InvoiceQuery.get(i)).setEstatus(2);
                Objects.requireNonNull(InvoiceQuery.get(i)).setVerify(true);
                Objects.requireNonNull(InvoiceQuery.get(i)).setEntrega(Calendar.getInstance().getTime());
            }
            // The setters have already changed the managed objects in place; insertOrUpdate then
            // receives the whole result collection.
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Entregar Articulo", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Article and package incidence
    public boolean UpdateArticleIncidence(int ArticleID, int PackageID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Articulos InvoiceQuery = realm.where(Realm_Entregas_Articulos.class)
                    .equalTo("ArticuloIDP", ArticleID)
                    .equalTo("PaqueteID", PackageID)
                    .findFirst();
            InvoiceQuery.setIncidencia(true);
            InvoiceQuery.setVerify(true);
            InvoiceQuery.setCuando_Incidencia(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();

            // The same Realm instance is reused for the second transaction, since close is called
            // only after it.
            realm.beginTransaction();
            Realm_Entregas_Paquetes packageQuery = realm.where(Realm_Entregas_Paquetes.class)
                    .equalTo("PaqueteID", PackageID)
                    .findFirst();
            packageQuery.setIncidencia(true);
            realm.insertOrUpdate(packageQuery);
            realm.commitTransaction();
            realm.close();

        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Entregar Articulo", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Articles Validation pending
    public boolean getArticlesWaitingCount(int PackageID) {
        boolean Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos> realmQuery = realm.where(Realm_Entregas_Articulos.class);
            realmQuery.equalTo("PaqueteID", PackageID);
            Resoult = false;
            realmQuery.equalTo("Verify", false);
            RealmResults<Realm_Entregas_Articulos> results = realmQuery.findAll();
            if (results.size() <= 0){
                Resoult = true;
            }
            realm.commitTransaction();
            realm.close();

        } catch (Exception ex) {
            Resoult = false;
            ShowToast("Partidas Entregadas", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }



    //Progress Article count information
    public Object[] getValueArticles(int InvoiceID){
        Object[] Resoult;
        try {
            Resoult = new Object[4];
            int Total = getArticlesCount(InvoiceID);
            int Finish = getArticlesFinidhCount(InvoiceID);
            int average = (Finish*100)/Total;
            Resoult[0] = true;
            Resoult[1] = average;
            Resoult[2] = "Partidas: " + Finish + "/" + Total;
            Resoult[3] = Total == Finish;
        } catch (Exception ex) {
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Partidas Entregadas", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    //Progress Article count information
    public int getArticlesCount(int InvoiceID){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Articulos> realmQuery = realm.where(Realm_Entregas_Articulos.class);
            realmQuery.equalTo("FacturaID", InvoiceID);
            RealmResults<Realm_Entregas_Articulos> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Partidas Entregadas", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    /**
     * Counts verified articles, so articles closed with an incidence count as finished just like
     * delivered ones.
     */
    public int getArticlesFinidhCount(int InvoiceID){
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Articulos> realmQuery = realm.where(Realm_Entregas_Articulos.class);
            realmQuery.equalTo("FacturaID", InvoiceID);
            realmQuery.equalTo("Verify", true);
            RealmResults<Realm_Entregas_Articulos> results = realmQuery.findAll();
            Resoult = results.size();
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = 0;
            ShowToast("Partidas Entregadas", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Invoice Information Print.
    //Invoce information Print Get.
    public Object[] getInvoiceDetailInvoice(int Invoice){
        // 20 slots. 15 to 18 are the signature: signed (someone received it), when the invoice was
        // finished, and who received it. Slot 19 is the Foto flag that
        // UpdateStatusInvoicePicture sets. Empty and error results are both a single false slot
        // with a toast.
        Object[] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try{
            RealmQuery<Realm_Entregas_Facturas> realmQuery = realm.where(Realm_Entregas_Facturas.class);
            realmQuery.equalTo("FacturaID", Invoice);
            RealmResults<Realm_Entregas_Facturas> results = realmQuery.findAll();
            // Only the first row with this FacturaID is copied.
            if(results.size() > 0) {
                Resoult = new Object[20];
                Resoult[0] = true;
                Resoult[1] = Objects.requireNonNull(results.get(0)).getFacturaID();
                Resoult[2] = Objects.requireNonNull(results.get(0)).getNum_Entrega();
                Resoult[3] = Objects.requireNonNull(results.get(0)).getSerieID();
                Resoult[4] = Objects.requireNonNull(results.get(0)).getEspecial();
                Resoult[5] = Objects.requireNonNull(results.get(0)).getFechaTimbrado_CFDI();
                Resoult[6] = Objects.requireNonNull(results.get(0)).getClienteID();
                Resoult[7] = Objects.requireNonNull(results.get(0)).getCliente();
                Resoult[8] = defaultFormat.format(Objects.requireNonNull(results.get(0)).getTotal());
                Resoult[9] = Objects.requireNonNull(results.get(0)).getVendedorID();
                Resoult[10] = Objects.requireNonNull(results.get(0)).getTipoVenta();
                Resoult[11] = Objects.requireNonNull(results.get(0)).getDireccionE();
                Resoult[12] = Objects.requireNonNull(results.get(0)).getEstatusID();
                Resoult[13] = StatusInvoice(Objects.requireNonNull(results.get(0)).getEstatusID());
                Resoult[14] = Objects.requireNonNull(results.get(0)).getIncidencia();
                Resoult[15] = !Objects.requireNonNull(results.get(0)).getObs().isEmpty();
                // CuandoTermina is written by UpdateStatusInvoiceFinish and
                // UpdateStatusInvoiceIncidence. Until one of them runs it is null, and the slot
                // holds an empty string instead of a formatted time.
                Resoult[16] = results.get(0).getCuandoTermina() == null ? "" : dateFormat.format(results.get(0).getCuandoTermina());
                Resoult[17] = Objects.requireNonNull(results.get(0)).getNombreEmbarque();
                Resoult[18] = Objects.requireNonNull(results.get(0)).getObs();
                Resoult[19] = Objects.requireNonNull(results.get(0)).getFoto();
            }else{
                Resoult = new Object[1];
                Resoult[0] = false;
                ShowToast("Obtener Paquetes", "Sin información en la Base de Datos", R.layout.custom_toast_error, Sound_Error);
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return  Resoult;
    }

    //Update Status Invoice Signature
    public boolean UpdateStatusInvoiceSignature(int Invoice, String Recibe){
        // Status 4 and confirmed, with who received it as the invoice's observation. Confirmado is
        // one of the two filters of getInvoiceListSignature, so the invoice becomes pending to send.
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setEstatusID(4);
            InvoiceQuery.setConfirmado(true);
            // The receiver's name replaces any earlier Obs, and getInvoiceDetail then shows it in
            // slot 17 in place of the incidence text.
            InvoiceQuery.setObs(Recibe);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //#endregion

    //#region Invoice Send
    //Confirmed invoices pending to send
    public Object[][] getInvoiceListSignature() {
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Facturas> Routes = realm.where(Realm_Entregas_Facturas.class);
            Routes.equalTo("Confirmado", true);
            Routes.equalTo("Enviado", false);
            RealmResults<Realm_Entregas_Facturas> results1 = Routes.findAll();
            results1 = Routes.findAll();
            if (!results1.isEmpty()) {
                Resoult = new Object[results1.size()][14];
                // This pattern differs from dateFormat: it uses a 24-hour clock, a four-digit
                // year, and an unpadded month, minute and second. For example, 09:05:07 is written
                // as 09:5:7.
                DateFormat df = new SimpleDateFormat("dd/M/yyyy HH:m:s");
                for (int i = 0; i < results1.size(); i++){
                    Resoult[i][0] = 0; //0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results1.get(i)).getFacturaID(); //1 - Invoice ID
                    Resoult[i][2] = Objects.requireNonNull(results1.get(i)).getEstatusID(); //2 - Status Invoice
                    Resoult[i][3] = StatusInvoice(Objects.requireNonNull(results1.get(i)).getEstatusID()); //3 - Status Invoice Emoji
                    Resoult[i][4] = Objects.requireNonNull(results1.get(i)).getSerieID(); //4 - Serie ID
                    Resoult[i][5] = Objects.requireNonNull(results1.get(i)).getEmbarques_FacturaID(); //5 - EmbarqueID Link
                    Resoult[i][6] = Objects.requireNonNull(results1.get(i)).getCuandoEntrega() != null ? df.format(Objects.requireNonNull(results1.get(i)).getCuandoEntrega()) : "" ; //6 - Entre Delivery
                    Resoult[i][7] = Objects.requireNonNull(results1.get(i)).getCuandoTermina() != null ? df.format(Objects.requireNonNull(results1.get(i)).getCuandoTermina()) : "" ; //7 - Termina successful Delivery
                    Resoult[i][8] = Objects.requireNonNull(results1.get(i)).getIncidencia(); //8 - Incidence
                    Resoult[i][9] = Objects.requireNonNull(results1.get(i)).getObs(); //9 - Observations
                    // requireNonNull throws for a null latitude, longitude or incidence
                    // observation, which turns the whole list into [2, message].
                    Resoult[i][10] = Objects.requireNonNull(results1.get(i).getLatitud()); //10 - Latitude
                    Resoult[i][11] = Objects.requireNonNull(results1.get(i).getLongitud()); //11 - Longitude
                    Resoult[i][12] = Objects.requireNonNull(results1.get(i).getIncidenciaOption()); //12 - Incidence option
                    Resoult[i][13] = Objects.requireNonNull(results1.get(i).getObs_incidence()); //13 - Incidence observations
                    }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = 1;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = 2;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Update finish Send
    public boolean UpdateStatusInvoice_Send(int Invoice, int SQLID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("Embarques_FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setEstatusID(5);
            InvoiceQuery.setSQLID(SQLID);
            InvoiceQuery.setCuandoEntrega(Calendar.getInstance().getTime());
            InvoiceQuery.setEnviado(true);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Enviar Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //#endregion

    //#region Paquetes Send
    public Object[][] getPackageListID(int Invoice){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Paquetes> Routes = realm.where(Realm_Entregas_Paquetes.class);
            Routes.equalTo("Termina_E", true);
            Routes.equalTo("FacturaID", Invoice);
            Routes.findAll();
            RealmResults<Realm_Entregas_Paquetes> results1 = Routes.findAll();
            if (results1.size() > 0) {
                Resoult = new Object[results1.size()][2];
                for (int i = 0; i < results1.size(); i++){
                    Resoult[i][0] = 0; //0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results1.get(i)).getPaqueteID();//1 - Paquete ID
                }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = 1;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = 2;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Finished packages by invoice
    public Object[][] getPackageList(int FacturaID){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Paquetes> Routes = realm.where(Realm_Entregas_Paquetes.class);
            Routes.equalTo("Termina_E", true);
            Routes.equalTo("FacturaID", FacturaID);
            Routes.findAll();
            RealmResults<Realm_Entregas_Paquetes> results1 = Routes.findAll();
            if (results1.size() > 0) {
                Resoult = new Object[results1.size()][8];
                for (int i = 0; i < results1.size(); i++){
                    Resoult[i][0] = true; //0 - Status
                    Resoult[i][1] = Objects.requireNonNull(results1.get(i)).getPaqueteID();//1 - Paquete ID
                    Resoult[i][2] = Objects.requireNonNull(results1.get(i)).getIncidencia();//2 - Incidencia
                    Resoult[i][3] = Objects.requireNonNull(results1.get(i)).getTermina();//3 - Termina
                    Resoult[i][4] = Objects.requireNonNull(results1.get(i)).getIncidencia();
                    Resoult[i][5] = Objects.requireNonNull(results1.get(i)).getStatus();
                    Resoult[i][6] = Objects.requireNonNull(results1.get(i)).getInicia();
                    Resoult[i][7] = Objects.requireNonNull(results1.get(i)).getTermina();
                }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = false;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = false;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Update finish Send
    public boolean UpdateStatuspackage_Send(int PaqueteID, int Entregas_PaqueteID){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Paquetes InvoiceQuery = realm.where(Realm_Entregas_Paquetes.class)
                    .equalTo("PaqueteID", PaqueteID)
                    .findFirst();
            InvoiceQuery.setStatus(5);
            InvoiceQuery.setEntregas_PaqueteID_SQL(Entregas_PaqueteID);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Enviar Paquete", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //#endregion

    //#region Articulo Send
    public Object[][] getArticleListID(int InvoiceID){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos> Routes = realm.where(Realm_Entregas_Articulos.class);
            Routes.equalTo("Verify", true);
            Routes.equalTo("FacturaID", InvoiceID);
            Routes.findAll();
            RealmResults<Realm_Entregas_Articulos> results1 = Routes.findAll();
            if (results1.size() > 0) {
                Resoult = new Object[results1.size()][8];
                for (int i = 0; i < results1.size(); i++){
                    Resoult[i][0] = 0; //0 - ProgressVisible
                    Resoult[i][2] = Objects.requireNonNull(results1.get(i)).getArticuloIDP();//2 - Articulo IDP
                    Resoult[i][3] = Objects.requireNonNull(results1.get(i)).getEntrega();
                    Resoult[i][4] = Objects.requireNonNull(results1.get(i)).getCantidad();
                    Resoult[i][5] = Objects.requireNonNull(results1.get(i)).getEstatus();
                    Resoult[i][6] = Objects.requireNonNull(results1.get(i)).getIncidencia();
                    Resoult[i][7] = Objects.requireNonNull(results1.get(i)).getCuando_Incidencia();
                }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = 1;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = 2;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Articulo Incidences Send
    public Object[][] getArticleIncidence(){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos_Incidencias> Routes = realm.where(Realm_Entregas_Articulos_Incidencias.class);
            Routes.equalTo("Enviado", false);
            Routes.findAll();
            RealmResults<Realm_Entregas_Articulos_Incidencias> results1 = Routes.findAll();
            if (!results1.isEmpty()) {
                Resoult = new Object[results1.size()][5];
                for (int i = 0; i < results1.size(); i++){
                    Resoult[i][0] = 0; //0 - ProgressVisible
                    Resoult[i][1] = Objects.requireNonNull(results1.get(i)).getArticuloIDP();
                    Resoult[i][2] = Objects.requireNonNull(results1.get(i)).getIncidencia();
                    Resoult[i][3] = Objects.requireNonNull(results1.get(i)).getCantidad();
                    Resoult[i][4] = Objects.requireNonNull(results1.get(i)).getCuandoIncidencia();
                }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = 1;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = 2;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Pending incidences by article
    public Object[][] getArticleIncidenceEspecific(int ArticuloIDP){
        Object[][] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos_Incidencias> Routes = realm.where(Realm_Entregas_Articulos_Incidencias.class);
            Routes.equalTo("Enviado", false);
            Routes.equalTo("ArticuloIDP", ArticuloIDP);
            Routes.findAll();
            RealmResults<Realm_Entregas_Articulos_Incidencias> results1 = Routes.findAll();
            if (results1.size() > 0) {
                Resoult = new Object[results1.size()][6];
                for (int i = 0; i < results1.size(); i++){
                     Resoult[i][0] = 0;
                     Resoult[i][1] = Objects.requireNonNull(results1.get(i)).getArticuloIDP();
                     Resoult[i][2] = Objects.requireNonNull(results1.get(i)).getIncidencia();
                     Resoult[i][3] = Objects.requireNonNull(results1.get(i)).getCantidad();
                     Resoult[i][4] = Objects.requireNonNull(results1.get(i)).getCuandoIncidencia();
                     Resoult[i][5] = Objects.requireNonNull(results1.get(i)).getObservaciones();
                    }
            } else {
                Resoult = new Object[1][2];
                Resoult[0][0] = 1;
                Resoult[0][1] = "Sin información en la Base de Datos";
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            Resoult = new Object[1][2];
            Resoult[0][0] = 2;
            Resoult[0][1] = ex.getMessage();
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }

    //Update finish Send
    public boolean UpdateStatusIncidence_Send(int ArticuloIDP){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Articulos_Incidencias InvoiceQuery = realm.where(Realm_Entregas_Articulos_Incidencias.class)
                    .equalTo("ArticuloIDP", ArticuloIDP)
                    .equalTo("Enviado", false)
                    .findFirst();
            InvoiceQuery.setEnviado(true);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Enviar Incidencias", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //#endregion

    //#region Articles Details Incidence
    public Object[] getArticleDetail(int ArticuloIDP, int InvoiceID) {
        Object[] Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmQuery<Realm_Entregas_Articulos> Routes = realm.where(Realm_Entregas_Articulos.class);
            Routes.equalTo("FacturaID", InvoiceID);
            Routes.equalTo("ArticuloIDP", ArticuloIDP);
            RealmResults<Realm_Entregas_Articulos> results = Routes.findAll();
            if (results.size() > 0) {
                Resoult = new Object[8];
                for (int i = 0; i < results.size(); i++){
                    Resoult[0] = true; //0 - Status
                    Resoult[1] = Objects.requireNonNull(results.get(i)).getArticuloIDP(); //1 - Articulo IDP
                    Resoult[2] = Objects.requireNonNull(results.get(i)).getSKU(); //2 - SKU
                    Resoult[3] = Objects.requireNonNull(results.get(i)).getDescripcion(); //3 - Descripción
                    Resoult[4] = Objects.requireNonNull(results.get(i)).getCantidad();
                    // The border follows the same rule as getArticlesList: code 3 whenever the
                    // incidence flag is set.
                    Resoult[5] = getContornoArticles(Objects.requireNonNull(results.get(i)).getIncidencia()? 3 : Objects.requireNonNull(results.get(i)).getEstatus());
                    Resoult[6] = Objects.requireNonNull(results.get(i)).getEstatus();
                    Resoult[7] = Objects.requireNonNull(results.get(i)).getUnidad();
                }
            } else {
                Resoult = new Object[1];
                Resoult[0] = false;
                ShowToast("Obtener Articulo de incidencia", "Sin información en la Base de Datos", R.layout.custom_toast_error, Sound_Error);
            }
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = new Object[1];
            Resoult[0] = false;
            ShowToast("Obtener Articulo de incidencia", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return Resoult;
    }

    //Article incidence with quantity
    public boolean UpdateArticleIncidence(int ArticleID, int InvoideID, Double Cantidad, int Incidencia, String Observaciones){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Articulos InvoiceQuery = realm.where(Realm_Entregas_Articulos.class)
                    .equalTo("ArticuloIDP", ArticleID)
                    .equalTo("FacturaID", InvoideID)
                    .findFirst();
            InvoiceQuery.setEstatus(3);
            InvoiceQuery.setCantidad(Cantidad);
            InvoiceQuery.setVerify(true);
            InvoiceQuery.setIncidencia(true);
            InvoiceQuery.setEntrega(Calendar.getInstance().getTime());
            InvoiceQuery.setCuando_Incidencia(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();

            realm.beginTransaction();
            realm.copyToRealm(new Realm_Entregas_Articulos_Incidencias(
                    ArticleID,
                    Incidencia,
                    Cantidad,
                    0,
                    Calendar.getInstance().getTime(),
                    0,
                    false,
                    Observaciones
            ));
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Entregar Articulo", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //#endregion

    //#region Routes
    //Update Status Route
    public boolean UpdateStatusRoutesOUT(int embarqueID_SQL){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entrtegas_Rutas InvoiceQuery = realm.where(Realm_Entrtegas_Rutas.class)
                    .equalTo("EmbarqueID_SQL", embarqueID_SQL)
                    .findFirst();
            InvoiceQuery.setEstatus(2);
            InvoiceQuery.setFechaSalidaInsta(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Terminar Ruta", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status Route
    public boolean UpdateStatusRoutesOU(int embarqueID_SQL){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entrtegas_Rutas InvoiceQuery = realm.where(Realm_Entrtegas_Rutas.class)
                    .equalTo("EmbarqueID_SQL", embarqueID_SQL)
                    .findFirst();
            InvoiceQuery.setEstatus(1);
            InvoiceQuery.setFechaSalidaInsta(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Terminar Ruta", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status Route
    public boolean UpdateStatusRoutesBack(int embarqueID_SQL){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entrtegas_Rutas InvoiceQuery = realm.where(Realm_Entrtegas_Rutas.class)
                    .equalTo("EmbarqueID_SQL", embarqueID_SQL)
                    .findFirst();
            InvoiceQuery.setEstatus(4);
            InvoiceQuery.setRegreso(Calendar.getInstance().getTime());
            InvoiceQuery.setTerminado(true);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Terminar Ruta", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update Status Route
    public boolean UpdateStatusRoutesFinish(){
        // No filter, so this updates the first route found: Estatus 3, the closing time and
        // Terminado false (a return that the server refused is undone through here).
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entrtegas_Rutas InvoiceQuery = realm.where(Realm_Entrtegas_Rutas.class)
                    .findFirst();
            InvoiceQuery.setEstatus(3);
            InvoiceQuery.setTerminado(false);
            // FechaCierre is the time getDeliveryRoutesStatusDetail reports as its third step.
            InvoiceQuery.setFechaCierre(Calendar.getInstance().getTime());
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Terminar Ruta", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //Route Status Main
    public Object[] getDeliveryRoutesStatusDetail() {
        Object[] Resoult = new Object[8];
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entrtegas_Rutas> Routes = realm.where(Realm_Entrtegas_Rutas.class)
                    .findAll();
            if (Routes.size() > 0){
                Resoult[0] = true;
                Resoult[1] = Objects.requireNonNull(Routes.get(0)).getRutaID();
                Resoult[2] = Objects.requireNonNull(Routes.get(0)).getEstatus();
                Resoult[3] = Objects.requireNonNull(Routes.get(0)).getFechaDescarga(); //Step 1
                Resoult[4] = Objects.requireNonNull(Routes.get(0)).getFechaSalidaInsta(); //Step 2
                Resoult[5] = Objects.requireNonNull(Routes.get(0)).getFechaCierre(); //Step 3
                Resoult[6] = Objects.requireNonNull(Routes.get(0)).getRegreso(); //Step 4
                Resoult[7] = Objects.requireNonNull(Routes.get(0)).getEmbarqueID();
            }else{
                Resoult[0] = false;
                Resoult[1] = "Sin información descargada en el telefono";
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Resoult[0] = false;
            Resoult[1] = ex.getMessage();
            ShowToast("Sin Facturas", "No se encontraron facturas en esta ruta", R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //Route Status Main
    public int getDeliveryRoutesStatusDetailStatus() {
        int Resoult;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            RealmResults<Realm_Entrtegas_Rutas> Routes = realm.where(Realm_Entrtegas_Rutas.class)
                    .findAll();
            if (Routes.size() > 0){
                Resoult = Objects.requireNonNull(Routes.get(0)).getEstatus();
            }else{
                Resoult = 0;
            }
            realm.commitTransaction();
            realm.close();
        }catch (Exception ex){
            Resoult = 0;
            ShowToast("Sin Facturas", "No se encontraron facturas en esta ruta", R.layout.custom_toast_error, Sound_Error);
            realm.commitTransaction();
            realm.close();
        }
        return Resoult;
    }
    //#endregion

    //#region Invoice Incidence
    //Update Status Invoice
    public boolean UpdateStatusInvoiceIncidence(int Invoice, int Incidence, String Obs, String Latitude, String Longh){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setEstatusID(6);
            InvoiceQuery.setConfirmado(true);
            InvoiceQuery.setIncidencia(true);
            InvoiceQuery.setCuandoTermina(Calendar.getInstance().getTime());
            InvoiceQuery.setIncidenciaOption(Incidence);
            // Obs_incidence is separate from Obs, so slot 17 of getInvoiceDetail still prefers
            // Obs, the receiver's name written at signature, whenever it is set.
            InvoiceQuery.setObs_incidence(Obs);
            InvoiceQuery.setLatitud(Latitude);
            InvoiceQuery.setLongitud(Longh);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Update GPS Invoice
    public boolean UpdateStatusInvoiceGPS(int Invoice, String Latitude, String Longh){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setLatitud(Latitude);
            InvoiceQuery.setLongitud(Longh);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }

    //Has Picture
    public boolean UpdateStatusInvoicePicture(int Invoice){
        boolean Resoult;
        Resoult = true;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            Realm_Entregas_Facturas InvoiceQuery = realm.where(Realm_Entregas_Facturas.class)
                    .equalTo("FacturaID", Invoice)
                    .findFirst();
            InvoiceQuery.setFoto(true);
            realm.insertOrUpdate(InvoiceQuery);
            realm.commitTransaction();
            realm.close();
        } catch (Exception ex) {
            realm.commitTransaction();
            realm.close();
            Resoult = false;
            ShowToast("Detalles de Factura", ex.getMessage(), R.layout.custom_toast_error, Sound_Error);
        }
        return  Resoult;
    }
    //#endregion
}
