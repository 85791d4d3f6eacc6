package io.realm;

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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/*
 * Maps each model class to its generated proxy: creates detached copies of model
 * objects and reports whether a model class is embedded.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns an unmanaged copy of a managed object by handing it to the proxy of its model class.
     * The copy starts at depth 0, and maxDepth limits how far linked objects are followed below
     * it. The cache map goes to the proxy unchanged, so one map serves the whole copy. A null
     * realmObject fails at getClass() with a NullPointerException.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A managed object is an instance of the proxy subclass, so its superclass is the model
        // class that the branches below test for. An object that is not a proxy has some other
        // superclass, matches no branch and reaches the exception at the end.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Matching uses equals, so only the exact model class is accepted. A subclass of a listed
        // model never matches. Each class appears once, so the order of the branches does not
        // change the result. A new model class needs a branch here and in isEmbedded, or both
        // methods throw for it.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // clazz.cast checks the proxy's result against the model class at run time. The (E)
            // cast itself is unchecked.
            return (E) clazz.cast(io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.createDetachedCopy((Realm_GEN_Permission) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.createDetachedCopy((Realm_GEN_Customers) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.createDetachedCopy((Realm_GEN_Articles_Price) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.createDetachedCopy((Realm_GEN_Articles) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.createDetachedCopy((Realm_PO_Visita) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.createDetachedCopy((Realm_PO_Vendedor) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.createDetachedCopy((Realm_PO_TopRegion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.createDetachedCopy((Realm_PO_TopPrincipales) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.createDetachedCopy((Realm_PO_TopCliente) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.createDetachedCopy((Realm_PO_Promociones) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.createDetachedCopy((Realm_PO_Precios) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.createDetachedCopy((Realm_PO_Permisos) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.createDetachedCopy((Realm_PO_PedidosPromoLocal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.createDetachedCopy((Realm_PO_PedidosLocal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.createDetachedCopy((Realm_PO_PedidosArticulosLocal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.createDetachedCopy((Realm_PO_Pagos_Local) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.createDetachedCopy((Realm_PO_PBO) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.createDetachedCopy((Realm_PO_Itinerario) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.createDetachedCopy((Realm_PO_Facturas) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.createDetachedCopy((Realm_PO_Existencias) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.createDetachedCopy((Realm_PO_Cotizacion_Local) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.createDetachedCopy((Realm_PO_Cotizacion_Articulo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.createDetachedCopy((Realm_PO_Clientes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.createDetachedCopy((Realm_PO_Almacenes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.createDetachedCopy((Realm_Entrtegas_Rutas) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.createDetachedCopy((Realm_Entregas_Paquetes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.createDetachedCopy((Realm_Entregas_OrdenesEmbarque) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.createDetachedCopy((Realm_Entregas_Incidencia) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.createDetachedCopy((Realm_Entregas_Facturas) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.createDetachedCopy((Realm_Entregas_Articulos_Incidencias) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.createDetachedCopy((Realm_Entregas_Articulos) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.createDetachedCopy((Realm_EntregasLocal) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return (E) clazz.cast(io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.createDetachedCopy((Realm_Entrega_Embarques) realmObject, 0, maxDepth, cache));
        } else {
            // Any class outside the list above ends here as an exception instead of returning
            // null. This covers a class missing from this module and a superclass that is not a
            // model, as with a non-proxy argument.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Says whether objects of a model class are embedded, meaning they live only inside a parent
     * object. A null clazz throws NullPointerException at the first equals call.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Every listed model answers false, so each one is a standalone object type. A model that
        // becomes embedded needs its branch here changed to true.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            return false;
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            return false;
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return false;
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            return false;
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            return false;
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return false;
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return false;
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            return false;
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return false;
        } else {
            // An unknown class throws instead of returning false, so a class missing from this
            // module is not reported as a valid non-embedded type.
            throw getMissingProxyClassException(clazz);
        }
    }

}
