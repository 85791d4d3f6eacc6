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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Routes each model class to the proxy class whose name is the model's full package path with dots
 * turned into underscores, followed by "RealmProxy". For example, Realm_PO_Visita in
 * com.example.surtimiento20.OffLine.Models maps to
 * com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy. A new model class needs a
 * branch in both dispatch chains below.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /*
     * Bulk insert: picks the proxy class matching the first object's type, inserts that object,
     * then hands the rest of the iterator to the same proxy, using a shared cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is handed to the proxy below after next() has already consumed the
        // first element. The proxy therefore sees only the second element onward, and the first
        // one is never inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One map is passed to every proxy call, both for the first object and for the rest, so
        // entries recorded while inserting one object are visible to later ones. Its capacity is
        // the collection size, one slot per element.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection inserts nothing, throws nothing and never reaches the class lookup.
        if (iterator.hasNext()) {
            // A null first element fails the instanceof test and reaches getClass() on line 63,
            // which throws NullPointerException before anything is inserted.
            RealmModel object = iterator.next();
            Class<RealmModel> clazz;
            if (object instanceof RealmObjectProxy) {
                // An object that is already a proxy is a subclass of its model class, so the model
                // class is one level up. Without this step a proxy would match none of the equals
                // checks below and would end in the missing-proxy exception.
                clazz = (Class<RealmModel>) object.getClass().getSuperclass();
            } else {
                // A plain unmanaged object is matched by its own class. The match uses equals, not
                // instanceof, so a subclass of a model class that is not a proxy matches no branch
                // and throws.
                clazz = (Class<RealmModel>) object.getClass();
            }
            // The type is taken from the first element only, and the remaining elements go to the
            // same proxy without any class check here. Callers must pass a collection whose
            // elements all share that model class.
            if (clazz.equals(Realm_GEN_Permission.class)) {
                // This cast cannot fail, because clazz equals either the object's own class or its
                // direct superclass. The same reasoning covers every cast in this chain.
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insert(realm, (Realm_GEN_Permission) object, cache);
            } else if (clazz.equals(Realm_GEN_Customers.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insert(realm, (Realm_GEN_Customers) object, cache);
            } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insert(realm, (Realm_GEN_Articles_Price) object, cache);
            } else if (clazz.equals(Realm_GEN_Articles.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insert(realm, (Realm_GEN_Articles) object, cache);
            } else if (clazz.equals(Realm_PO_Visita.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insert(realm, (Realm_PO_Visita) object, cache);
            } else if (clazz.equals(Realm_PO_Vendedor.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insert(realm, (Realm_PO_Vendedor) object, cache);
            } else if (clazz.equals(Realm_PO_TopRegion.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insert(realm, (Realm_PO_TopRegion) object, cache);
            } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insert(realm, (Realm_PO_TopPrincipales) object, cache);
            } else if (clazz.equals(Realm_PO_TopCliente.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insert(realm, (Realm_PO_TopCliente) object, cache);
            } else if (clazz.equals(Realm_PO_Promociones.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insert(realm, (Realm_PO_Promociones) object, cache);
            } else if (clazz.equals(Realm_PO_Precios.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insert(realm, (Realm_PO_Precios) object, cache);
            } else if (clazz.equals(Realm_PO_Permisos.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insert(realm, (Realm_PO_Permisos) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insert(realm, (Realm_PO_PedidosPromoLocal) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insert(realm, (Realm_PO_PedidosLocal) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insert(realm, (Realm_PO_PedidosArticulosLocal) object, cache);
            } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insert(realm, (Realm_PO_Pagos_Local) object, cache);
            } else if (clazz.equals(Realm_PO_PBO.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insert(realm, (Realm_PO_PBO) object, cache);
            } else if (clazz.equals(Realm_PO_Itinerario.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insert(realm, (Realm_PO_Itinerario) object, cache);
            } else if (clazz.equals(Realm_PO_Facturas.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insert(realm, (Realm_PO_Facturas) object, cache);
            } else if (clazz.equals(Realm_PO_Existencias.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insert(realm, (Realm_PO_Existencias) object, cache);
            } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insert(realm, (Realm_PO_Cotizacion_Local) object, cache);
            } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insert(realm, (Realm_PO_Cotizacion_Articulo) object, cache);
            } else if (clazz.equals(Realm_PO_Clientes.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insert(realm, (Realm_PO_Clientes) object, cache);
            } else if (clazz.equals(Realm_PO_Almacenes.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insert(realm, (Realm_PO_Almacenes) object, cache);
            } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insert(realm, (Realm_Entrtegas_Rutas) object, cache);
            } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insert(realm, (Realm_Entregas_Paquetes) object, cache);
            } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insert(realm, (Realm_Entregas_OrdenesEmbarque) object, cache);
            } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insert(realm, (Realm_Entregas_Incidencia) object, cache);
            } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insert(realm, (Realm_Entregas_Facturas) object, cache);
            } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insert(realm, (Realm_Entregas_Articulos_Incidencias) object, cache);
            } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insert(realm, (Realm_Entregas_Articulos) object, cache);
            } else if (clazz.equals(Realm_EntregasLocal.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insert(realm, (Realm_EntregasLocal) object, cache);
            } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insert(realm, (Realm_Entrega_Embarques) object, cache);
            } else {
                // Thrown before any insert for this collection, so an unknown first class leaves
                // the Realm unchanged by this call.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here, so the second chain is never consulted.
            if (iterator.hasNext()) {
                // This chain must list the same classes as the first one. If a class appears only
                // in the first chain, its first object is written and then line 202 throws with
                // the rest unwritten.
                if (clazz.equals(Realm_GEN_Permission.class)) {
                    // Hands the partly consumed iterator to the proxy, which inserts the remaining
                    // elements with the shared cache.
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Customers.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Articles.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Visita.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Vendedor.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopRegion.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopCliente.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Promociones.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Precios.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Permisos.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PBO.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Itinerario.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Facturas.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Existencias.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Clientes.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Almacenes.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_EntregasLocal.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Only reachable when the two chains disagree, because an unknown class
                    // already threw in the first chain. By this point the first object has been
                    // inserted.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
