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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Mediator linking all classes part of the schema for this module.
 *
 * @see RealmModule
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * These 33 classes must appear in three places: in this set, as keys in
     * getExpectedObjectSchemaInfoMap, and as a branch in createColumnInfo. A class listed here but
     * given no branch makes createColumnInfo throw for it. A class with a map entry but no set
     * entry leaves the two views of the schema disagreeing.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 33 matches the number of adds below. HashSet rounds it up to a 64-slot
        // table with a resize threshold of 48 at the default load factor of 0.75. All 33 entries
        // therefore go in without rehashing. Raise the figure when adding models, or the only cost
        // is an extra resize.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(33);
        modelClasses.add(Realm_GEN_Permission.class);
        modelClasses.add(Realm_GEN_Customers.class);
        modelClasses.add(Realm_GEN_Articles_Price.class);
        modelClasses.add(Realm_GEN_Articles.class);
        modelClasses.add(Realm_PO_Visita.class);
        modelClasses.add(Realm_PO_Vendedor.class);
        modelClasses.add(Realm_PO_TopRegion.class);
        modelClasses.add(Realm_PO_TopPrincipales.class);
        modelClasses.add(Realm_PO_TopCliente.class);
        modelClasses.add(Realm_PO_Promociones.class);
        modelClasses.add(Realm_PO_Precios.class);
        modelClasses.add(Realm_PO_Permisos.class);
        modelClasses.add(Realm_PO_PedidosPromoLocal.class);
        modelClasses.add(Realm_PO_PedidosLocal.class);
        modelClasses.add(Realm_PO_PedidosArticulosLocal.class);
        modelClasses.add(Realm_PO_Pagos_Local.class);
        modelClasses.add(Realm_PO_PBO.class);
        modelClasses.add(Realm_PO_Itinerario.class);
        modelClasses.add(Realm_PO_Facturas.class);
        modelClasses.add(Realm_PO_Existencias.class);
        modelClasses.add(Realm_PO_Cotizacion_Local.class);
        modelClasses.add(Realm_PO_Cotizacion_Articulo.class);
        modelClasses.add(Realm_PO_Clientes.class);
        modelClasses.add(Realm_PO_Almacenes.class);
        modelClasses.add(Realm_Entrtegas_Rutas.class);
        modelClasses.add(Realm_Entregas_Paquetes.class);
        modelClasses.add(Realm_Entregas_OrdenesEmbarque.class);
        modelClasses.add(Realm_Entregas_Incidencia.class);
        modelClasses.add(Realm_Entregas_Facturas.class);
        modelClasses.add(Realm_Entregas_Articulos_Incidencias.class);
        modelClasses.add(Realm_Entregas_Articulos.class);
        modelClasses.add(Realm_EntregasLocal.class);
        modelClasses.add(Realm_Entrega_Embarques.class);
        // The wrapper stops callers from adding or removing classes. The backing set is a local of
        // this block and is referenced nowhere else, so once this line runs the contents can no
        // longer change.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, with one entry per model class, pairing each class with the
     * schema its proxy expects. The map is neither cached nor wrapped, so a caller may modify it
     * without affecting later calls. Each call also asks all 33 proxies for their schema again.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the set above: 33 keys fit in a 64-slot table with a threshold of 48, so no
        // resize occurs while filling it.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(33);
        infoMap.put(Realm_GEN_Permission.class, io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_GEN_Customers.class, io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_GEN_Articles_Price.class, io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_GEN_Articles.class, io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Visita.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Vendedor.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_TopRegion.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_TopPrincipales.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_TopCliente.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Promociones.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Precios.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Permisos.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_PedidosPromoLocal.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_PedidosLocal.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_PedidosArticulosLocal.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Pagos_Local.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_PBO.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Itinerario.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Facturas.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Existencias.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Cotizacion_Local.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Cotizacion_Articulo.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Clientes.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_PO_Almacenes.class, io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entrtegas_Rutas.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_Paquetes.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_OrdenesEmbarque.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_Incidencia.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_Facturas.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_Articulos_Incidencias.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entregas_Articulos.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_EntregasLocal.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Realm_Entrega_Embarques.class, io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.getExpectedObjectSchemaInfo());
        // The keys should be exactly the members of MODEL_CLASSES. A repeated put for the same
        // class would silently replace the earlier value and leave the map one entry short of the
        // set.
        return infoMap;
    }

    /**
     * Returns the column info for a single model class by handing schemaInfo unchanged to that
     * class's proxy. The class must be one of the 33 in MODEL_CLASSES, or the call ends in the
     * exception at the bottom.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Keep this call ahead of the branches. Every branch below calls equals on clazz, so this
        // check is the first code to handle the argument.
        checkClass(clazz);

        // Branch order does not affect the result, because each class equals only itself and at
        // most one branch can match. A new model can go anywhere before the final throw, as long
        // as its proxy's createColumnInfo is the one called.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            return io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_GEN_Customers.class)) {
            return io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_GEN_Articles.class)) {
            return io.realm.com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Visita.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Vendedor.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_TopRegion.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_TopCliente.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Promociones.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Precios.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Permisos.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_PBO.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Itinerario.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Facturas.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Existencias.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Clientes.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_PO_Almacenes.class)) {
            return io.realm.com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_EntregasLocal.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return io.realm.com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.createColumnInfo(schemaInfo);
        }
        // Any class not matched above ends here. That includes a subclass of a listed model,
        // because each branch compares with Class.equals and so needs the exact class. The
        // exception is returned by the base class and thrown here, so this method never returns
        // null for an unlisted class.
        throw getMissingProxyClassException(clazz);
    }

}
