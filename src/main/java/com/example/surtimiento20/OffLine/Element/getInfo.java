/*
 * Reads the app's local Realm database and turns records into positional Object arrays, Double
 * totals or label strings for callers, covering orders, clients, salesmen, price lists,
 * promotions, articles, visits, the itinerary and payments. Most methods get the default Realm
 * instance, query one model class, copy the needed fields into plain values and then return them.
 * The totals methods and getPedidosFueraVisita share the same today-only date window built with
 * Calendar. getPedido and getClientInfo join related names through Cliente, NombreVendedor and
 * NombrePrecio, and several query field names come from string resources, which is why those calls
 * need a Context.
 */
package com.example.surtimiento20.OffLine.Element;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Vendedor;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.R;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * It extends AppCompatActivity but is used as a plain helper: getVisita creates one with new
 * getInfo() and calls its methods directly, and none of the methods read instance fields.
 */
public class getInfo extends AppCompatActivity {

    /**
     * Finds the local order whose ID field, named by the Offline_RealmID resource, equals
     * PedidoID. It returns a 14-slot array, or null when no order matches or any step throws.
     * Slots 0–6 and 10–13 come from the order itself. Slots 7–9 are the client's name, price type
     * and credit, taken from Cliente.
     */
    public Object[] getPedido(int PedidoID, Context context){

        Realm realm = null;
        try {
            Object[] PedidosList = null;
            // The instance is acquired inside the try so that the finally block closes it only if
            // it was actually opened.
            realm = Realm.getDefaultInstance();
            // HH is the 24-hour clock, so 14:05 shows as 14:05.
            DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm");
            // The currency format follows the device's default locale, so the symbol and
            // separators change with the phone's settings.
            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance();
            // limit(1) keeps at most one match, so results.get(0) is the only record read.
            RealmResults<Realm_PO_PedidosLocal> results = realm.where(Realm_PO_PedidosLocal.class)
                    .equalTo(context.getString(R.string.Offline_RealmID),PedidoID).limit(1).findAll();
            if (results.size()>0){
                PedidosList = new Object[14];
                PedidosList[0] = Objects.requireNonNull(results.get(0)).getPedidoID();
                PedidosList[1] = Objects.requireNonNull(results.get(0)).getClienteID();
                PedidosList[2] = Objects.requireNonNull(results.get(0)).getVendedorID();
                PedidosList[3] = Objects.requireNonNull(results.get(0)).getEstatusID();
                // A null Total is shown as a zero amount. For example, a US locale yields "$0.00"
                // instead of throwing.
                PedidosList[4] =
                        Objects.requireNonNull(results.get(0)).getTotal() !=null ? defaultFormat.format(Objects.requireNonNull(results.get(0)).getTotal())
                                :
                                 defaultFormat.format(0L);
                // A null FechaCreacion makes format throw, and the catch below then turns the
                // whole call into a null result.
                PedidosList[5] = dateFormat.format(Objects.requireNonNull(results.get(0)).getFechaCreacion());
                PedidosList[6] = Objects.requireNonNull(results.get(0)).getObservaciones();
                // Cliente opens its own Realm instance. If no client matches, slots 7–9 end up
                // null while the order fields are still filled.
                Object[] Cliente = Cliente(Objects.requireNonNull(results.get(0)).getClienteID(),context);
                PedidosList[7] = Cliente[0];
                PedidosList[8] = Cliente[1];
                PedidosList[9] = Cliente[2];
                PedidosList[10] = Objects.requireNonNull(results.get(0)).getCatalogo();
                PedidosList[11] = Objects.requireNonNull(results.get(0)).getEscaneado();
                PedidosList[12] = Objects.requireNonNull(results.get(0)).getLat();
                PedidosList[13] = Objects.requireNonNull(results.get(0)).getLong();
            }
            return PedidosList;
        }catch (Exception e){
            return null;
        } finally {
            if (realm != null) realm.close();
        }
    }

    /**
     * Returns the client's name, price type and credit for ClienteID in a 3-slot array. When no
     * client matches, the slots stay null, but the array itself is still returned.
     */
    public Object [] Cliente(int ClienteID, Context context){
        Object [] Cliente = new Object[3];
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Clientes> res = realm.where(Realm_PO_Clientes.class).
                limit(1).sort(context.getString(R.string.SharedPreferenceClienteID)).
                equalTo(context.getString(R.string.SharedPreferenceClienteID),ClienteID).
                findAll();
        if (res.size()>0){
            Cliente[0] = Objects.requireNonNull(res.get(0)).getNombre();
            Cliente[1] = Objects.requireNonNull(res.get(0)).getTipoPrecio();
            Cliente[2] = Objects.requireNonNull(res.get(0)).getCredito();
        }
        // The fields are copied out before closing because managed Realm objects cannot be read
        // once their Realm is closed.
        realm.close();
        return Cliente;
    }

    /**
     * Maps order status codes to Spanish labels, and any unlisted code gives an empty string. The
     * totals methods rely on the same codes: 3 marks sent orders in getTotalesPedido, and 10 marks
     * cancelled orders excluded elsewhere.
     */
    public String getStatus(int Status){
        switch (Status){
            case 0:
                return "Nuevo Pedido";
            case 1:
                return "Guardado";
            case 2:
                return "Confirmado";
            case 3:
                return "Enviado";
            case 10:
                return "Cancelado";
            case 4:
                return "Pedido";
            default:
                return "";
        }
    }

    /**
     * Slot 0 is a Boolean found flag, and slots 1–14 are filled only when the client exists. That
     * is why getVisita checks slot 0 before reading other slots. Slots 3 and 6 hold the salesman
     * and price-list names resolved through separate lookups.
     */
    public Object[] getClientInfo(int ClienteID, Context context){
        Object[] info = new Object[15];
        Realm realm = Realm.getDefaultInstance();
        // refresh moves this instance to the latest committed data, so client changes written
        // elsewhere are visible to this query.
        realm.refresh();
        RealmResults<Realm_PO_Clientes> res = realm.where(Realm_PO_Clientes.class).
                limit(1).
                sort(context.getString(R.string.SharedPreferenceClienteID)).
                equalTo(context.getString(R.string.SharedPreferenceClienteID),ClienteID).
                findAll();

        // With limit(1) the size can only be 0 or 1, so this test works as a plain existence
        // check.
        if (res.size() == 1){
            info[0] = true;
            info[1] = Objects.requireNonNull(res.get(0)).getClienteID();
            info[2] = Objects.requireNonNull(res.get(0)).getVendedorID();
            info[3] = NombreVendedor(Objects.requireNonNull(res.get(0)).getVendedorID(), context);
            info[4] = Objects.requireNonNull(res.get(0)).getNombre();
            info[5] = Objects.requireNonNull(res.get(0)).getTipoPrecio();
            info[6] = NombrePrecio(Objects.requireNonNull(res.get(0)).getTipoPrecio(),context);
            info[7] = Objects.requireNonNull(res.get(0)).getSuspendido();
            info[8] = Objects.requireNonNull(res.get(0)).getDiasVencidos();
            info[9] = Objects.requireNonNull(res.get(0)).getTipo();
            info[10] = Objects.requireNonNull(res.get(0)).getRevision();
            info[11] = Objects.requireNonNull(res.get(0)).getPago();
            info[12] = Objects.requireNonNull(res.get(0)).getLimiteCredito();
            info[13] = Objects.requireNonNull(res.get(0)).getSaldoPendiente();
            info[14] = Objects.requireNonNull(res.get(0)).getPlazoPago();
        } else
            info[0] = false;
        realm.close();

        return info;
    }

    /**
     * Returns the name of the first price list with a matching ID, or an empty string when none
     * exists.
     */
    private String NombrePrecio(int PrecioID, Context context){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Precios> res = realm.where(Realm_PO_Precios.class).
                equalTo(context.getString(R.string.Offline_RealmPriceID),PrecioID).findAll();
        String nombre = res.size()>0 ? Objects.requireNonNull(res.get(0)).getName() : "";
        realm.close();
        return nombre;
    }

    /**
     * Returns the name of the first salesman with a matching ID, or an empty string when none
     * exists.
     */
    private String NombreVendedor(int VendedorID,Context context){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Vendedor> res = realm.where(Realm_PO_Vendedor.class).
                equalTo(context.getString(R.string.OffLine_RealmSalesmanID),VendedorID).findAll();
        String nombre = res.size()>0 ? Objects.requireNonNull(res.get(0)).getSalesmanName() : "";
        realm.close();
        return nombre;
    }

    /**
     * Sums Total over today's orders for ClienteID that have EstatusID 3, filtered by
     * FechaGuardado. For example, two such orders of 120.5 and 79.5 give 200.0. No match or any
     * error gives 0.0.
     */
    public Double getTotalesPedido(int ClienteID, Context context){
        Double Totales ;
        Realm realm = null;
        try{
        Calendar calendar = Calendar.getInstance();
        // The day window runs from 00:00:00.000 to 23:59:59.999 local time.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH),0,0,0);
        // The six-argument set leaves the milliseconds of the current time untouched, so they are
        // zeroed here so the window starts exactly at midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        Date d_Desde = calendar.getTime();
        // The same Calendar is reused for the end bound, which is why d_Desde was read out with
        // getTime first.
        calendar.set(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH),23,59,59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date d_Hasta = calendar.getTime();
        realm = Realm.getDefaultInstance();
        // Realm's between includes both ends, so an order saved at 23:59:59.999 still counts.
        RealmResults<Realm_PO_PedidosLocal> results = realm.where(Realm_PO_PedidosLocal.class).equalTo(context.getString(R.string.OffLine_RealmClienteID),ClienteID).between("FechaGuardado",d_Desde,d_Hasta).equalTo("EstatusID",3).findAll();
        if (results.size()>0){
            Totales = 0.0;
            for (int i = 0; i < results.size(); i++) {
                // If one order has a null Total, unboxing throws here and the catch reports 0.0
                // for the whole day, not a partial sum.
                Totales = Totales + Objects.requireNonNull(results.get(i)).getTotal();
            }
        } else Totales = 0.0;
        } catch (Exception e){
            Totales = 0.0;
        } finally {
            if (realm != null) realm.close();
        }
        return Totales;
    }

    /**
     * Returns the first promotion for this article and price type whose NivelPromo is 0 or 1, as
     * an 8-slot array of description, factor, dates, minimum purchase, quantity, level and ID. It
     * returns null when no promotion matches.
     */
    public Object[] GetDiscount(int ArticleID, int PrecioID, Context context){
        Object[] Discount = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Promociones> result = realm.where(Realm_PO_Promociones.class).
                equalTo(context.getString(R.string.Offline_RealmArticleID),ArticleID).
                equalTo(context.getString(R.string.OffLine_RealmTipoPrecio),PrecioID).
                between(context.getString(R.string.OffLine_RealmNivelPromo),0,1).findAll();
        if (result.size()>0){
            Discount = new Object[8];
            Discount[0] = Objects.requireNonNull(result.get(0)).getDescripcion();
            Discount[1] = Objects.requireNonNull(result.get(0)).getFactorDescuento();
            Discount[2] = Objects.requireNonNull(result.get(0)).getFechaInicio();
            Discount[3] = Objects.requireNonNull(result.get(0)).getFechaFin();
            Discount[4] = Objects.requireNonNull(result.get(0)).getCompraMinimaObsequio();
            Discount[5] = Objects.requireNonNull(result.get(0)).getCantidad();
            Discount[6] = Objects.requireNonNull(result.get(0)).getNivelPromo();
            Discount[7] = Objects.requireNonNull(result.get(0)).getPromocionID();
        }
        realm.close();
        return Discount;
    }

    /**
     * Looks up a level-2 promotion for the article and price type. It returns the gift article ID
     * and its quantity, or null when no such promotion exists.
     */
    public Object[] GetObsequio(int ArticleID, int PrecioID, Context context){
        Object[] Discount = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Promociones> result = realm.where(Realm_PO_Promociones.class).
                equalTo(context.getString(R.string.Offline_RealmArticleID),ArticleID).
                equalTo(context.getString(R.string.OffLine_RealmTipoPrecio),PrecioID).
                equalTo(context.getString(R.string.OffLine_RealmNivelPromo),2).findAll();
        if ( result.size()>0){
            Discount = new Object[2];
            Discount[0] = Objects.requireNonNull(result.get(0)).getArticuloID();
            Discount[1] = Objects.requireNonNull(result.get(0)).getCantidad();
        }
        return Discount;
    }

    /**
     * Reads one article from Realm_GEN_Articles as an 8-slot array of tax, SKU, description, unit,
     * packaging, multiple, availability and catalogue. It returns null when the article is not
     * found.
     */
    public Object[] getInfoArticulo(int ArticuloID, Context context){
        Object[] res = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_GEN_Articles> results = realm.where(Realm_GEN_Articles.class).equalTo(context.getString(R.string.Offline_RealmArticuloID),ArticuloID).limit(1).findAll();
        if (results.size()>0){
            res = new Object[8];
            res[0] = Objects.requireNonNull(results.get(0)).getImpuesto();
            res[1] = Objects.requireNonNull(results.get(0)).getSKU();
            res[2] = Objects.requireNonNull(results.get(0)).getDescripcion();
            res[3] = Objects.requireNonNull(results.get(0)).getUnidad();
            res[4] = Objects.requireNonNull(results.get(0)).getEmpaque();
            res[5] = Objects.requireNonNull(results.get(0)).getMultiplo();
            res[6] = Objects.requireNonNull(results.get(0)).getDisponible();
            res[7] = Objects.requireNonNull(results.get(0)).getCatalogo();
        }
        return res;
    }

    /**
     * Sums SubTotal, not Total, across all clients' orders saved today, leaving out only status
     * 10. No orders or any error gives 0.0.
     */
    public Double getTotalesVentas(){
        Double Totales ;
        Realm realm = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date d_Desde = calendar.getTime();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            Date d_Hasta = calendar.getTime();
            realm = Realm.getDefaultInstance();
            RealmResults<Realm_PO_PedidosLocal> results = realm.where(Realm_PO_PedidosLocal.class).between("FechaGuardado", d_Desde, d_Hasta).notEqualTo("EstatusID", 10).findAll();
            if (results.size() > 0) {
                Totales = 0.0;
                for (int i = 0; i < results.size(); i++) {
                    Totales = Totales + Objects.requireNonNull(results.get(i)).getSubTotal();
                }
            } else Totales = 0.0;
        } catch (Exception e){
            Totales = 0.0;
        } finally {
            if (realm != null) realm.close();
        }
        return Totales;
    }

    /**
     * Sums Cantidad over every payment whose Cuando time falls today, with no status filter. No
     * payments or any error gives 0.0.
     */
    public Double getTotalesPagos(){
        Double Totales ;
        Realm realm = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date d_Desde = calendar.getTime();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            Date d_Hasta = calendar.getTime();
            realm = Realm.getDefaultInstance();
            RealmResults<Realm_PO_Pagos_Local> results = realm.where(Realm_PO_Pagos_Local.class).between("Cuando", d_Desde, d_Hasta).findAll();
            if (results.size() > 0) {
                Totales = 0.0;
                for (int i = 0; i < results.size(); i++) {
                    Totales = Totales + Objects.requireNonNull(results.get(i)).getCantidad();
                }
            } else Totales = 0.0;
        } catch (Exception e) {
            Totales = 0.0;
        } finally {
            if (realm != null) realm.close();
        }
        return Totales;
    }


    /**
     * Takes the first visit with the given EstatusID and returns null if there is none. If the
     * visit exists but its client does not, the 9-slot array is returned with every slot null.
     */
    public Object[] getVisita(int EstatusID,Context context){
        Object[] res = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Visita> results = realm.where(Realm_PO_Visita.class)
                .equalTo("EstatusID",EstatusID).limit(1).findAll();
        if (results.size() >0){
            res = new Object[9];
            // A nested getDefaultInstance on the same thread shares Realm's reference-counted
            // instance, so the close inside getClientInfo leaves this method's realm open.
            Object[] Clientes = new getInfo().getClientInfo(Objects.requireNonNull(results.get(0)).getClienteID(),context);
            if (Boolean.TRUE.equals(Clientes[0])){
                res[0] = Objects.requireNonNull(results.get(0)).getID();
                res[1] = Objects.requireNonNull(results.get(0)).getClienteID();
                // Slot 4 of the client info is the client name, and slots 13 and 12 below are the
                // pending balance and the credit limit.
                res[2] = Clientes[4].toString();
                res[3] = Objects.requireNonNull(results.get(0)).getFechaInicio();
                res[4] = Objects.requireNonNull(results.get(0)).getFechaFin();
                res[5] = Objects.requireNonNull(results.get(0)).getObservaciones();
                res[6] = Objects.requireNonNull(results.get(0)).getEstatusID();
                res[7] = Double.parseDouble(Clientes[13].toString());
                res[8] = Double.parseDouble(Clientes[12].toString());
            }
        }
        realm.close();
        return res;
    }

    /**
     * Slot 1 holds NumeroVisita of the first itinerary row in storage order, since no sort is
     * applied, and slot 0 holds the number of visited rows. For example, 8 rows with 3 visited and
     * a first row numbered 1 give [3, 1]. An empty itinerary gives [0, 0].
     */
    public Object[] getParametrosVisita(){
        Object[] Val = new Object[2];
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Itinerario> res = realm.where(Realm_PO_Itinerario.class).findAll();
        if (res.size()>0)
            Val[1] = Objects.requireNonNull(res.get(0)).getNumeroVisita();
        else Val[1] = 0;
        RealmResults<Realm_PO_Itinerario> res2 = realm.where(Realm_PO_Itinerario.class).equalTo("Visitado",true).findAll();
        if (res2.size()>0)
            Val[0] = res2.size();
        else Val[0] = 0;
        realm.close();
        return Val;
    }

    /**
     * Counts the distinct clients who have a non-cancelled order saved today but are not on the
     * itinerary. For example, orders from clients 5, 5, 7 and 9 with only client 7 on the
     * itinerary give 2. Any error gives 0.
     */
    public int getPedidosFueraVisita(){
        int pedidos;
        List<Integer> list = new ArrayList<>();
        List<Integer> ClientesVisitas = new ArrayList<>();
        List<Integer> Clientes = new ArrayList<>();
        Realm realm = null;
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date d_Desde = calendar.getTime();
            calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            Date d_Hasta = calendar.getTime();
            realm = Realm.getDefaultInstance();
            RealmResults<Realm_PO_PedidosLocal> results = realm.where(Realm_PO_PedidosLocal.class).between("FechaGuardado", d_Desde, d_Hasta).notEqualTo("EstatusID", 10).findAll();
            if (results.size()>0) {
                for (int i = 0; i < results.size(); i++) {
                    list.add(Objects.requireNonNull(results.get(i)).getClienteID());
                }
            }

            //Agregar los clientes que tenemos en la visita del díá para compararlos
            RealmResults<Realm_PO_Itinerario> Visitas = realm.where(Realm_PO_Itinerario.class).findAll();
            if (Visitas.size()>0){
                for (int i = 0; i < Visitas.size(); i++) {
                    ClientesVisitas.add(Objects.requireNonNull(Visitas.get(i)).getClienteID());
                }
            }

            //Comparar lista de visitas
            for (int i = 0; i <list.size() ; i++) {
                // cliente is a primitive int, so the comparisons with the Integer list entries
                // unbox them and compare values rather than references.
                int cliente = list.get(i);
                boolean save = true;
                // Visita stays true only when no itinerary entry has this client ID.
                boolean Visita = true;
                if (ClientesVisitas.size()>0){
                    for (int a = 0; a <ClientesVisitas.size() ; a++) {
                        if (cliente == ClientesVisitas.get(a)){
                            Visita = false;
                        }
                    }
                    if (Visita){
                        // This linear scan keeps Clientes free of duplicates, so a client with
                        // several orders today is counted once.
                        for (int e = 0; e <Clientes.size() ; e++) {
                            if (cliente == Clientes.get(e)){
                                save = false;
                            }
                        }
                        if (save){
                            Clientes.add(cliente);
                        }
                    }
                } else {
                    // With an empty itinerary every ordering client is outside the visit plan, so
                    // each one is counted once.
                    for (int e = 0; e <Clientes.size() ; e++) {
                        if (cliente == Clientes.get(e)){
                            save = false;
                        }
                    }
                    if (save){
                        Clientes.add(cliente);
                    }
                }
            }
            pedidos = Clientes.size();
        }catch (Exception e){
            pedidos = 0;
        } finally {
            if (realm != null) realm.close();
        }
        return pedidos;
    }

    /**
     * Returns one row per itinerary entry, sorted by NumeroVisita ascending, as [ClienteID,
     * NumeroVisita, Visitado, NombreCliente]. It returns null rather than an empty array when the
     * itinerary is empty.
     */
    public Object [][] AgendaVisita(){
        Object [][] Result = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Itinerario> res = realm.where(Realm_PO_Itinerario.class).sort("NumeroVisita").findAll();
        if (res.size()>0) {
            Result = new Object[res.size()][4];
            for (int i = 0; i <res.size() ; i++) {
                Result[i][0] = Objects.requireNonNull(res.get(i)).getClienteID();
                Result[i][1] = Objects.requireNonNull(res.get(i)).getNumeroVisita();
                Result[i][2] = Objects.requireNonNull(res.get(i)).getVisitado();
                Result[i][3] = Objects.requireNonNull(res.get(i)).getNombreCliente();
            }
        }
        realm.close();
        return Result;
    }

    /**
     * Works like Cliente but matches on the literal field name ClienteID, so it needs no Context.
     * The three slots stay null when the client is not found.
     */
    public Object [] get_Cliente(int ClienteID){
        Object [] Cliente = new Object[3];
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Realm_PO_Clientes> res = realm.where(Realm_PO_Clientes.class).
                limit(1).
                equalTo("ClienteID",ClienteID).
                findAll();
        if (res.size()>0){
            Cliente[0] = Objects.requireNonNull(res.get(0)).getNombre();
            Cliente[1] = Objects.requireNonNull(res.get(0)).getTipoPrecio();
            Cliente[2] = Objects.requireNonNull(res.get(0)).getCredito();
        }
        return Cliente;
    }

}
