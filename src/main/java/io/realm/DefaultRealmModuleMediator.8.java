package io.realm;

import android.util.JsonReader;

import com.example.surtimiento20.Entregas.Models.Realm_Entrega_Embarques;
import com.example.surtimiento20.Entregas.Models.Realm_EntregasLocal;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos_Incidencias;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Facturas;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Incidencia;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_OrdenesEmbarque;
import com.example.surtimiento20.Entregas.Models.Realm_Entregas_Paquetes;
import com.example.surtimiento20.Entregas.Models.Realm_Entrtegas_Rutas;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Almacenes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Cotizacion_Articulo;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Cotizacion_Local;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Existencias;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Facturas;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PBO;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosPromoLocal;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Permisos;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Precios;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopCliente;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopPrincipales;
import com.example.surtimiento20.OffLine.Models.Realm_PO_TopRegion;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Vendedor;
import com.example.surtimiento20.OffLine.Models.Realm_PO_Visita;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Customers;
import com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator for this realm's model classes. Each entry point maps one model class to the static
 * proxy methods of that same class. The two dispatch chains below must list the same 33 classes. A
 * model added to only one chain works for that entry point but throws in the other.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds a managed object of the requested model type from an in-memory JSON object. The
     * realm, json and update arguments go unchanged to the proxy of the matching class. Any
     * JSONException from that proxy propagates to the caller uncaught.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The base mediator checks the class argument before any branch runs. That keeps the
        // clazz.equals calls below from ever being the first place a bad argument is seen.
        checkClass(clazz);

        // Matching uses exact Class equality, not isAssignableFrom. A subclass of a model,
        // including its own proxy class, matches no branch and falls through to the missing-proxy
        // exception. Because every test is exact, branch order never changes which proxy is
        // picked, only how many comparisons run. For example, Realm_GEN_Permission is found on the
        // first test and Realm_Entrega_Embarques only on the 33rd.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // The proxy returns the model type, and clazz.cast re-types it to E. Since this branch
            // matched clazz exactly, the cast cannot fail here. If a branch were ever paired with
            // the wrong proxy, the mismatch would surface as a ClassCastException at this point.
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached for any class that is not one of the 33 listed, including subclasses of
            // listed models. The exception is thrown rather than returning null, so callers never
            // receive a null object for an unknown type.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a managed object by reading one JSON value from a streaming reader. Unlike the
     * JSONObject variant, there is no update flag, so every path only creates. Any IOException
     * from the proxy propagates to the caller uncaught. The reader is handed to exactly one proxy
     * per call.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Same argument check as in the JSONObject variant, run before any class comparison.
        checkClass(clazz);

        // This chain must stay in step with the one above: same classes, each paired with the same
        // proxy. As above, exact Class equality makes the order affect only lookup cost, from 1
        // comparison for Realm_GEN_Permission to 33 for Realm_Entrega_Embarques.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Unlisted classes end here. The throw happens before the reader is passed to any
            // proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

}
