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
 * Routes each write to the generated proxy class of the model it belongs to. Every model class
 * listed in the imports must appear in both dispatch chains below, or writes of that class end in
 * the missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * The class of the first element decides which proxy handles the whole collection, so every
     * element is expected to be of that same model class. An empty collection does nothing and
     * throws nothing, and a one-element collection never reaches the batch call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used for the first object and then handed to the batch call.
        // Because the first element has already been consumed, the batch call never sees it, and
        // it is written exactly once.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is shared by the single-object call and the batch call, so entries added while
        // writing the first object are visible to the rest. Its initial capacity is the collection
        // size.
        final Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());

        if (iterator.hasNext()) {
            //  Directly insert the first object so the cache may be populated in the process.
            //  All the remaining objects will then be handled by the `cache` aware code path.
            object = iterator.next();
            // A managed object is an instance of a generated class that implements
            // RealmObjectProxy and extends the model class, so its superclass is the model. An
            // unmanaged object is already of the model class. The unchecked cast holds because
            // both come from a RealmModel.
            @SuppressWarnings("unchecked")
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());

            // The checks use exact class equality, so their order does not matter. A subclass of a
            // model that is not a proxy matches nothing and falls through to the exception.
            if (clazz.equals(Realm_GEN_Permission.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insertOrUpdate(realm, (Realm_GEN_Permission) object, cache);
            } else if (clazz.equals(Realm_GEN_Customers.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insertOrUpdate(realm, (Realm_GEN_Customers) object, cache);
            } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insertOrUpdate(realm, (Realm_GEN_Articles_Price) object, cache);
            } else if (clazz.equals(Realm_GEN_Articles.class)) {
                com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insertOrUpdate(realm, (Realm_GEN_Articles) object, cache);
            } else if (clazz.equals(Realm_PO_Visita.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insertOrUpdate(realm, (Realm_PO_Visita) object, cache);
            } else if (clazz.equals(Realm_PO_Vendedor.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insertOrUpdate(realm, (Realm_PO_Vendedor) object, cache);
            } else if (clazz.equals(Realm_PO_TopRegion.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insertOrUpdate(realm, (Realm_PO_TopRegion) object, cache);
            } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insertOrUpdate(realm, (Realm_PO_TopPrincipales) object, cache);
            } else if (clazz.equals(Realm_PO_TopCliente.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insertOrUpdate(realm, (Realm_PO_TopCliente) object, cache);
            } else if (clazz.equals(Realm_PO_Promociones.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insertOrUpdate(realm, (Realm_PO_Promociones) object, cache);
            } else if (clazz.equals(Realm_PO_Precios.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insertOrUpdate(realm, (Realm_PO_Precios) object, cache);
            } else if (clazz.equals(Realm_PO_Permisos.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insertOrUpdate(realm, (Realm_PO_Permisos) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosPromoLocal) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosLocal) object, cache);
            } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insertOrUpdate(realm, (Realm_PO_PedidosArticulosLocal) object, cache);
            } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insertOrUpdate(realm, (Realm_PO_Pagos_Local) object, cache);
            } else if (clazz.equals(Realm_PO_PBO.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insertOrUpdate(realm, (Realm_PO_PBO) object, cache);
            } else if (clazz.equals(Realm_PO_Itinerario.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insertOrUpdate(realm, (Realm_PO_Itinerario) object, cache);
            } else if (clazz.equals(Realm_PO_Facturas.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insertOrUpdate(realm, (Realm_PO_Facturas) object, cache);
            } else if (clazz.equals(Realm_PO_Existencias.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insertOrUpdate(realm, (Realm_PO_Existencias) object, cache);
            } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insertOrUpdate(realm, (Realm_PO_Cotizacion_Local) object, cache);
            } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insertOrUpdate(realm, (Realm_PO_Cotizacion_Articulo) object, cache);
            } else if (clazz.equals(Realm_PO_Clientes.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insertOrUpdate(realm, (Realm_PO_Clientes) object, cache);
            } else if (clazz.equals(Realm_PO_Almacenes.class)) {
                com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insertOrUpdate(realm, (Realm_PO_Almacenes) object, cache);
            } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insertOrUpdate(realm, (Realm_Entrtegas_Rutas) object, cache);
            } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Paquetes) object, cache);
            } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insertOrUpdate(realm, (Realm_Entregas_OrdenesEmbarque) object, cache);
            } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Incidencia) object, cache);
            } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Facturas) object, cache);
            } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Articulos_Incidencias) object, cache);
            } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insertOrUpdate(realm, (Realm_Entregas_Articulos) object, cache);
            } else if (clazz.equals(Realm_EntregasLocal.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insertOrUpdate(realm, (Realm_EntregasLocal) object, cache);
            } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
                com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insertOrUpdate(realm, (Realm_Entrega_Embarques) object, cache);
            } else {
                // The exception is raised before anything is written, because this is the first
                // write of the call. A class outside this module therefore leaves the collection
                // untouched.
                throw getMissingProxyClassException(clazz);
            }
            // This is only reached after the first object has been written. With a single element
            // the method returns here.
            if (iterator.hasNext()) {
                // This chain must name the same classes as the one above, each mapped to the same
                // proxy. A class listed only above would write its first object and then throw for
                // collections of two or more, leaving a partial write.
                if (clazz.equals(Realm_GEN_Permission.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Customers.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_GEN_Articles.class)) {
                    com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Visita.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Vendedor.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopRegion.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_TopCliente.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Promociones.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Precios.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Permisos.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_PBO.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Itinerario.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Facturas.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Existencias.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Clientes.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_PO_Almacenes.class)) {
                    com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_EntregasLocal.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
                    com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // The argument is the same clazz that already passed the chain above, so this
                    // branch throws only if the two chains list different classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
