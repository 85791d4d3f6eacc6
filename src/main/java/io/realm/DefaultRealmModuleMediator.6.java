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

/**
 * Mediator that routes calls for model objects to the generated proxy
 * that handles each model type.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes one model object through the proxy for its exact model class and returns that proxy's
     * result unchanged. The same cache map goes to every proxy, so nested calls within one write
     * share it. A null obj fails with a NullPointerException before any branch is tried. Adding a
     * model class to the module needs a matching branch here, or writes of that class reach the
     * throw at the end.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Managed objects are proxies; their model class is the superclass.
        Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();
        // Matching uses Class.equals, not instanceof, so each class meets at most one branch and
        // the order of the checks never changes the result. A plain subclass of a model that is
        // not a proxy matches no branch at all.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // The cast cannot fail, because the branch is taken only when the runtime class, or a
            // proxy's superclass, equals this model class.
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insertOrUpdate(realm, (Realm_GEN_Permission) obj, cache);
        }
        if (clazz.equals(Realm_GEN_Customers.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insertOrUpdate(realm, (Realm_GEN_Customers) obj, cache);
        }
        if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insertOrUpdate(realm, (Realm_GEN_Articles_Price) obj, cache);
        }
        if (clazz.equals(Realm_GEN_Articles.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insertOrUpdate(realm, (Realm_GEN_Articles) obj, cache);
        }
        // The models from the OffLine package follow here. Their order has no effect on dispatch.
        if (clazz.equals(Realm_PO_Visita.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insertOrUpdate(realm, (Realm_PO_Visita) obj, cache);
        }
        if (clazz.equals(Realm_PO_Vendedor.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insertOrUpdate(realm, (Realm_PO_Vendedor) obj, cache);
        }
        if (clazz.equals(Realm_PO_TopRegion.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insertOrUpdate(realm, (Realm_PO_TopRegion) obj, cache);
        }
        if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insertOrUpdate(realm, (Realm_PO_TopPrincipales) obj, cache);
        }
        if (clazz.equals(Realm_PO_TopCliente.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insertOrUpdate(realm, (Realm_PO_TopCliente) obj, cache);
        }
        if (clazz.equals(Realm_PO_Promociones.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insertOrUpdate(realm, (Realm_PO_Promociones) obj, cache);
        }
        if (clazz.equals(Realm_PO_Precios.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insertOrUpdate(realm, (Realm_PO_Precios) obj, cache);
        }
        if (clazz.equals(Realm_PO_Permisos.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insertOrUpdate(realm, (Realm_PO_Permisos) obj, cache);
        }
        if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosPromoLocal) obj, cache);
        }
        if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosLocal) obj, cache);
        }
        if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosArticulosLocal) obj, cache);
        }
        if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insertOrUpdate(realm, (Realm_PO_Pagos_Local) obj, cache);
        }
        if (clazz.equals(Realm_PO_PBO.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insertOrUpdate(realm, (Realm_PO_PBO) obj, cache);
        }
        if (clazz.equals(Realm_PO_Itinerario.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insertOrUpdate(realm, (Realm_PO_Itinerario) obj, cache);
        }
        if (clazz.equals(Realm_PO_Facturas.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insertOrUpdate(realm, (Realm_PO_Facturas) obj, cache);
        }
        if (clazz.equals(Realm_PO_Existencias.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insertOrUpdate(realm, (Realm_PO_Existencias) obj, cache);
        }
        if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insertOrUpdate(realm, (Realm_PO_Cotizacion_Local) obj, cache);
        }
        if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insertOrUpdate(realm, (Realm_PO_Cotizacion_Articulo) obj, cache);
        }
        if (clazz.equals(Realm_PO_Clientes.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insertOrUpdate(realm, (Realm_PO_Clientes) obj, cache);
        }
        if (clazz.equals(Realm_PO_Almacenes.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insertOrUpdate(realm, (Realm_PO_Almacenes) obj, cache);
        }
        // The class name is spelled as declared, and the proxy name is built from the same
        // spelling. Renaming one without the other breaks the match.
        if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insertOrUpdate(realm, (Realm_Entrtegas_Rutas) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Paquetes) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insertOrUpdate(realm, (Realm_Entregas_OrdenesEmbarque) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Incidencia) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Facturas) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Articulos_Incidencias) obj, cache);
        }
        if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Articulos) obj, cache);
        }
        if (clazz.equals(Realm_EntregasLocal.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insertOrUpdate(realm, (Realm_EntregasLocal) obj, cache);
        }
        // This is the last known model. If clazz gets past this check, it belongs to no model in
        // this module.
        if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insertOrUpdate(realm, (Realm_Entrega_Embarques) obj, cache);
        }
        // This is reached for any class with no branch above, including proxy subclasses of a
        // class the module does not list. Nothing is written in that case, because no proxy has
        // been called yet.
        throw getMissingProxyClassException(clazz);
    }

}
