/*
 * Routes every persistence operation on this module's 33 model classes to the matching per-class
 * proxy, so that callers can work with a model type without naming its proxy. Each method starts
 * from a model Class, a class-name string or an object. For an object, the model class is the
 * object's own class, or its superclass when the object is a RealmObjectProxy. The method then
 * walks an if-chain of exact comparisons and calls the matching proxy's static method for the same
 * job. The only shared state is the read-only MODEL_CLASSES set, filled once when the class loads,
 * plus the BaseRealm object context that newInstance fills and clears around each proxy
 * construction. Adding a model class means adding it to MODEL_CLASSES and to every chain;
 * otherwise calls for it end in the exception from getMissingProxyClassException.
 */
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
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;

import android.util.JsonReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator linking all classes part of the schema for this module.
 *
 * @see RealmModule
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds every model class this module exposes. The set is built once, when the class is
     * loaded, and then wrapped read-only, so getModelClasses can return the same instance to every
     * caller without copying it. Each class in this set needs a matching branch in every dispatch
     * chain below. A class listed here but absent from a chain is still advertised as a model, yet
     * any call for it that reaches that chain ends in the missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled as a plain local HashSet first and published through MODEL_CLASSES only after all
        // 33 add calls. No caller can therefore see a partly filled set. The initial capacity of
        // 33 equals the number of add calls that follow.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(33);
        // The order of these add calls has no effect on lookups, because a HashSet keeps no
        // insertion order. The dispatch chains below list the classes in this same order, which
        // makes a class missing from one chain easy to spot when comparing them side by side.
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
        // Last of the 33 entries. The classes added here, the keys put in
        // getExpectedObjectSchemaInfoMap and the branches of each dispatch chain all cover the
        // same 33 classes. Keeping the four lists identical is what lets any advertised class be
        // handled by every operation.
        modelClasses.add(Realm_Entrega_Embarques.class);
        // Collections.unmodifiableSet returns a view whose add, remove and clear calls throw
        // UnsupportedOperationException. The backing local set is referenced nowhere else once the
        // initializer ends, so no code can change the contents after this line.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema description its
     * proxy reports through getExpectedObjectSchemaInfo. The map is a plain mutable HashMap that
     * is not kept by this class, so changes a caller makes to the map itself do not carry over
     * into later calls. Its 33 keys are exactly the classes in MODEL_CLASSES. A class present in
     * one list but not the other would leave the expected schema and the advertised model set out
     * of step.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for the 33 put calls that follow, one per model class. Each key is distinct, so no
        // put replaces an earlier entry.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(33);
        // Each proxy name is the model's package and class name with dots replaced by underscores,
        // followed by RealmProxy. For example, Realm_GEN_Permission in
        // com.example.surtimiento20.SQL.Models_Realm pairs with
        // com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy. The same
        // naming holds for every line in this block and for every chain below.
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
        // The caller receives a HashMap with exactly one entry per model class, each built freshly
        // by the proxy call on its line.
        return infoMap;
    }

    /**
     * Asks the proxy of the given model class to build its ColumnInfo from the schema information
     * passed in. The argument is compared by exact Class equality, so only the 33 model classes
     * themselves match. A proxy class or any other subclass reaching the chain matches no branch
     * and ends in the missing-proxy exception at the end. The schemaInfo argument is passed on
     * unchanged; this method does not read it.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base-class checkClass validation before any comparison. An argument that
        // checkClass rejects therefore never reaches the chain below, and the outcome for it is
        // decided there rather than by the final throw.
        checkClass(clazz);

        // Class.equals is identity comparison, so the branch order cannot change any result. Each
        // class appears in exactly one branch, and the first match returns at once. For example,
        // Realm_Entrega_Embarques.class passes all 32 earlier tests before its branch at the end
        // returns.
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
        // Reached only when none of the 33 equality tests matched. getMissingProxyClassException
        // builds the exception from the class and it is thrown here, so this method never returns
        // null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to the name string used for it by this module. Each string equals the
     * class's simple name exactly; for example, Realm_PO_Clientes.class gives "Realm_PO_Clientes".
     * getClazzImpl below performs the reverse lookup. If a string here is changed without changing
     * the matching literal there, a name produced by this method can no longer be turned back into
     * its class.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The validation comes before the lookup, so an argument that checkClass rejects never
        // reaches the class comparisons or the final throw.
        checkClass(clazz);

        // Returns a string literal rather than a value computed from the Class object. The name is
        // therefore fixed by this line together with the matching literal in getClazzImpl, not by
        // reflection at run time.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            return "Realm_GEN_Permission";
        }
        if (clazz.equals(Realm_GEN_Customers.class)) {
            return "Realm_GEN_Customers";
        }
        if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return "Realm_GEN_Articles_Price";
        }
        if (clazz.equals(Realm_GEN_Articles.class)) {
            return "Realm_GEN_Articles";
        }
        if (clazz.equals(Realm_PO_Visita.class)) {
            return "Realm_PO_Visita";
        }
        if (clazz.equals(Realm_PO_Vendedor.class)) {
            return "Realm_PO_Vendedor";
        }
        if (clazz.equals(Realm_PO_TopRegion.class)) {
            return "Realm_PO_TopRegion";
        }
        if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return "Realm_PO_TopPrincipales";
        }
        if (clazz.equals(Realm_PO_TopCliente.class)) {
            return "Realm_PO_TopCliente";
        }
        if (clazz.equals(Realm_PO_Promociones.class)) {
            return "Realm_PO_Promociones";
        }
        if (clazz.equals(Realm_PO_Precios.class)) {
            return "Realm_PO_Precios";
        }
        if (clazz.equals(Realm_PO_Permisos.class)) {
            return "Realm_PO_Permisos";
        }
        if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return "Realm_PO_PedidosPromoLocal";
        }
        if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return "Realm_PO_PedidosLocal";
        }
        if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return "Realm_PO_PedidosArticulosLocal";
        }
        if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return "Realm_PO_Pagos_Local";
        }
        if (clazz.equals(Realm_PO_PBO.class)) {
            return "Realm_PO_PBO";
        }
        if (clazz.equals(Realm_PO_Itinerario.class)) {
            return "Realm_PO_Itinerario";
        }
        if (clazz.equals(Realm_PO_Facturas.class)) {
            return "Realm_PO_Facturas";
        }
        if (clazz.equals(Realm_PO_Existencias.class)) {
            return "Realm_PO_Existencias";
        }
        if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return "Realm_PO_Cotizacion_Local";
        }
        if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return "Realm_PO_Cotizacion_Articulo";
        }
        if (clazz.equals(Realm_PO_Clientes.class)) {
            return "Realm_PO_Clientes";
        }
        if (clazz.equals(Realm_PO_Almacenes.class)) {
            return "Realm_PO_Almacenes";
        }
        if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return "Realm_Entrtegas_Rutas";
        }
        if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return "Realm_Entregas_Paquetes";
        }
        if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return "Realm_Entregas_OrdenesEmbarque";
        }
        if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return "Realm_Entregas_Incidencia";
        }
        if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return "Realm_Entregas_Facturas";
        }
        if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return "Realm_Entregas_Articulos_Incidencias";
        }
        if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return "Realm_Entregas_Articulos";
        }
        if (clazz.equals(Realm_EntregasLocal.class)) {
            return "Realm_EntregasLocal";
        }
        if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return "Realm_Entrega_Embarques";
        }
        // A class outside the 33 branches gets no name. The missing-proxy exception is thrown
        // instead of falling back to the class's own simple name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reverse of getSimpleClassNameImpl: turns a name string back into its model Class by
     * comparing it with each of the 33 literals using exact, case-sensitive String.equals. For
     * example, "Realm_Entregas_Paquetes" returns Realm_Entregas_Paquetes.class. The lowercase
     * "realm_entregas_paquetes" or the fully qualified name matches nothing and ends in the
     * missing-proxy exception built from the name.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs before the first comparison. The chain below calls equals on
        // className itself, which throws NullPointerException for a null reference. A non-null
        // name is therefore a precondition for reaching the chain.
        checkClassName(className);

        // Each literal in this chain must be identical to the one getSimpleClassNameImpl returns
        // for the same class. The two chains together make the class-to-name-to-class round trip
        // return the class it started from.
        if (className.equals("Realm_GEN_Permission")) {
            return Realm_GEN_Permission.class;
        }
        if (className.equals("Realm_GEN_Customers")) {
            return Realm_GEN_Customers.class;
        }
        if (className.equals("Realm_GEN_Articles_Price")) {
            return Realm_GEN_Articles_Price.class;
        }
        if (className.equals("Realm_GEN_Articles")) {
            return Realm_GEN_Articles.class;
        }
        if (className.equals("Realm_PO_Visita")) {
            return Realm_PO_Visita.class;
        }
        if (className.equals("Realm_PO_Vendedor")) {
            return Realm_PO_Vendedor.class;
        }
        if (className.equals("Realm_PO_TopRegion")) {
            return Realm_PO_TopRegion.class;
        }
        if (className.equals("Realm_PO_TopPrincipales")) {
            return Realm_PO_TopPrincipales.class;
        }
        if (className.equals("Realm_PO_TopCliente")) {
            return Realm_PO_TopCliente.class;
        }
        if (className.equals("Realm_PO_Promociones")) {
            return Realm_PO_Promociones.class;
        }
        if (className.equals("Realm_PO_Precios")) {
            return Realm_PO_Precios.class;
        }
        if (className.equals("Realm_PO_Permisos")) {
            return Realm_PO_Permisos.class;
        }
        if (className.equals("Realm_PO_PedidosPromoLocal")) {
            return Realm_PO_PedidosPromoLocal.class;
        }
        if (className.equals("Realm_PO_PedidosLocal")) {
            return Realm_PO_PedidosLocal.class;
        }
        if (className.equals("Realm_PO_PedidosArticulosLocal")) {
            return Realm_PO_PedidosArticulosLocal.class;
        }
        if (className.equals("Realm_PO_Pagos_Local")) {
            return Realm_PO_Pagos_Local.class;
        }
        if (className.equals("Realm_PO_PBO")) {
            return Realm_PO_PBO.class;
        }
        if (className.equals("Realm_PO_Itinerario")) {
            return Realm_PO_Itinerario.class;
        }
        if (className.equals("Realm_PO_Facturas")) {
            return Realm_PO_Facturas.class;
        }
        if (className.equals("Realm_PO_Existencias")) {
            return Realm_PO_Existencias.class;
        }
        if (className.equals("Realm_PO_Cotizacion_Local")) {
            return Realm_PO_Cotizacion_Local.class;
        }
        if (className.equals("Realm_PO_Cotizacion_Articulo")) {
            return Realm_PO_Cotizacion_Articulo.class;
        }
        if (className.equals("Realm_PO_Clientes")) {
            return Realm_PO_Clientes.class;
        }
        if (className.equals("Realm_PO_Almacenes")) {
            return Realm_PO_Almacenes.class;
        }
        if (className.equals("Realm_Entrtegas_Rutas")) {
            return Realm_Entrtegas_Rutas.class;
        }
        if (className.equals("Realm_Entregas_Paquetes")) {
            return Realm_Entregas_Paquetes.class;
        }
        if (className.equals("Realm_Entregas_OrdenesEmbarque")) {
            return Realm_Entregas_OrdenesEmbarque.class;
        }
        if (className.equals("Realm_Entregas_Incidencia")) {
            return Realm_Entregas_Incidencia.class;
        }
        if (className.equals("Realm_Entregas_Facturas")) {
            return Realm_Entregas_Facturas.class;
        }
        if (className.equals("Realm_Entregas_Articulos_Incidencias")) {
            return Realm_Entregas_Articulos_Incidencias.class;
        }
        if (className.equals("Realm_Entregas_Articulos")) {
            return Realm_Entregas_Articulos.class;
        }
        if (className.equals("Realm_EntregasLocal")) {
            return Realm_EntregasLocal.class;
        }
        if (className.equals("Realm_Entrega_Embarques")) {
            return Realm_Entrega_Embarques.class;
        }
        // This overload of getMissingProxyClassException receives the name string, since no Class
        // was found to report. The class-based chains elsewhere pass the Class instead.
        throw getMissingProxyClassException(className);
    }

    /**
     * Reports whether a model class declares a primary key. Thirteen of the 33 classes answer
     * true. Every other argument, including classes outside the module, falls through to false
     * without an exception, and no checkClass call is made. This is the only chain here written
     * with isAssignableFrom rather than equals. A subclass of a listed class therefore also
     * answers true; for example, the proxy class of Realm_PO_Clientes, whose superclass is that
     * model, gets the same answer as the model itself.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // With isAssignableFrom, more than one branch could match when model classes extend each
        // other, and the first match wins. Every branch here returns the same true, though, so the
        // branch order cannot change the answer.
        if (Realm_GEN_Permission.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_GEN_Customers.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Realm_GEN_Articles_Price has no branch of its own in this chain. It answers true only if
        // isAssignableFrom matches it against one of the listed classes.
        if (Realm_GEN_Articles.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Among the PO classes, eight answer true: Vendedor, Precios, Permisos, Itinerario,
        // Facturas, Cotizacion_Local, Clientes and Almacenes. Classes such as Realm_PO_Visita,
        // Realm_PO_PBO or Realm_PO_PedidosLocal have no branch and reach the final false.
        if (Realm_PO_Vendedor.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Precios.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Permisos.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Itinerario.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Facturas.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Cotizacion_Local.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Clientes.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_PO_Almacenes.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Of the nine Entregas classes, only Realm_Entrtegas_Rutas and Realm_Entregas_Facturas
        // answer true. The Paquetes, OrdenesEmbarque, Incidencia, Articulos_Incidencias,
        // Articulos, EntregasLocal and Entrega_Embarques classes end in false.
        if (Realm_Entrtegas_Rutas.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_Entregas_Facturas.class.isAssignableFrom(clazz)) {
            return true;
        }
        // False is also the answer for any class that is not a model of this module. This method
        // alone cannot tell an unknown class from a known class without a primary key. isEmbedded
        // and getSimpleClassNameImpl, by contrast, throw for a class outside the module.
        return false;
    }

    /**
     * Creates the proxy object for a model class around an existing row. The realm, row, column
     * info, default-value flag and excluded field names are not passed to the proxy constructor.
     * They are placed in the BaseRealm object context first, and the no-argument proxy constructor
     * is called while they are in place. Because the finally block clears that context, the values
     * stay set only for the length of this call, whether the call returns a proxy or throws.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and the reference is kept in a final local. The same
        // instance is therefore set here and cleared in the finally block, even when the code in
        // between throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. An argument of any
            // other type fails with ClassCastException inside the try block, so the finally block
            // still runs and calls clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try block, after the context has been filled. A class
            // that checkClass rejects still passes through the finally block that clears the
            // context again.
            checkClass(clazz);

            // clazz.cast checks the new proxy against the requested type at run time and returns
            // it as E. Each proxy class extends its model class, which is also what the
            // getSuperclass lookups in the other methods depend on.
            if (clazz.equals(Realm_GEN_Permission.class)) {
                return clazz.cast(new com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy());
            }
            if (clazz.equals(Realm_GEN_Customers.class)) {
                return clazz.cast(new com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy());
            }
            if (clazz.equals(Realm_GEN_Articles_Price.class)) {
                return clazz.cast(new com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy());
            }
            if (clazz.equals(Realm_GEN_Articles.class)) {
                return clazz.cast(new com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy());
            }
            if (clazz.equals(Realm_PO_Visita.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy());
            }
            if (clazz.equals(Realm_PO_Vendedor.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy());
            }
            if (clazz.equals(Realm_PO_TopRegion.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy());
            }
            if (clazz.equals(Realm_PO_TopPrincipales.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy());
            }
            if (clazz.equals(Realm_PO_TopCliente.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy());
            }
            if (clazz.equals(Realm_PO_Promociones.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy());
            }
            if (clazz.equals(Realm_PO_Precios.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy());
            }
            if (clazz.equals(Realm_PO_Permisos.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy());
            }
            if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy());
            }
            if (clazz.equals(Realm_PO_PedidosLocal.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy());
            }
            if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy());
            }
            if (clazz.equals(Realm_PO_Pagos_Local.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy());
            }
            if (clazz.equals(Realm_PO_PBO.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy());
            }
            if (clazz.equals(Realm_PO_Itinerario.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy());
            }
            if (clazz.equals(Realm_PO_Facturas.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy());
            }
            if (clazz.equals(Realm_PO_Existencias.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy());
            }
            if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy());
            }
            if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy());
            }
            if (clazz.equals(Realm_PO_Clientes.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy());
            }
            if (clazz.equals(Realm_PO_Almacenes.class)) {
                return clazz.cast(new com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy());
            }
            if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_Paquetes.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_Incidencia.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_Facturas.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy());
            }
            if (clazz.equals(Realm_Entregas_Articulos.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy());
            }
            if (clazz.equals(Realm_EntregasLocal.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy());
            }
            if (clazz.equals(Realm_Entrega_Embarques.class)) {
                return clazz.cast(new com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy());
            }
            // Thrown from inside the try block, so the context is cleared before the exception
            // leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit path: after a successful return, after the missing-proxy throw,
            // and after a failure in checkClass or in the cast of baseRealm. The values set above
            // are therefore not left in the context once this call ends.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set itself rather than a copy. Every call gets the same
     * instance, and any attempt to modify it throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    // Finds the proxy for the object's model class, fetches that model's column info from the schema,
    // and delegates the copy or update to the proxy.
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a managed Realm_PO_Clientes, obj is its proxy, getSuperclass gives
        // Realm_PO_Clientes.class, and the Realm_PO_Clientes branch runs. An unmanaged
        // Realm_PO_Clientes created with new gives that same class directly and lands in the same
        // branch. No checkClass runs first, so the chain below is the only check on the class.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // The column info is fetched from the realm's schema for the model class and cast to
            // the proxy's own ColumnInfo subtype. If the schema returned a different ColumnInfo
            // type for this class, the cast would fail with ClassCastException before the proxy is
            // reached.
            com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.Realm_GEN_PermissionColumnInfo columnInfo 
                = (com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.Realm_GEN_PermissionColumnInfo) realm.getSchema().getColumnInfo(Realm_GEN_Permission.class);
            // The update flag, the object-to-proxy cache and the import flags reach the proxy
            // unchanged; this method adds nothing to them. The proxy's result is cast back to E
            // with clazz.cast.
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_GEN_Permission) obj, update, cache, flags));
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.Realm_GEN_CustomersColumnInfo columnInfo 
                = (com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.Realm_GEN_CustomersColumnInfo) realm.getSchema().getColumnInfo(Realm_GEN_Customers.class);
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_GEN_Customers) obj, update, cache, flags));
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.Realm_GEN_Articles_PriceColumnInfo columnInfo 
                = (com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.Realm_GEN_Articles_PriceColumnInfo) realm.getSchema().getColumnInfo(Realm_GEN_Articles_Price.class);
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_GEN_Articles_Price) obj, update, cache, flags));
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.Realm_GEN_ArticlesColumnInfo columnInfo 
                = (com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.Realm_GEN_ArticlesColumnInfo) realm.getSchema().getColumnInfo(Realm_GEN_Articles.class);
            return clazz.cast(com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_GEN_Articles) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.Realm_PO_VisitaColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.Realm_PO_VisitaColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Visita.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Visita) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.Realm_PO_VendedorColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.Realm_PO_VendedorColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Vendedor.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Vendedor) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.Realm_PO_TopRegionColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.Realm_PO_TopRegionColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_TopRegion.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_TopRegion) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.Realm_PO_TopPrincipalesColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.Realm_PO_TopPrincipalesColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_TopPrincipales.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_TopPrincipales) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.Realm_PO_TopClienteColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.Realm_PO_TopClienteColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_TopCliente.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_TopCliente) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.Realm_PO_PromocionesColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.Realm_PO_PromocionesColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Promociones.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Promociones) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.Realm_PO_PreciosColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.Realm_PO_PreciosColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Precios.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Precios) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.Realm_PO_PermisosColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.Realm_PO_PermisosColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Permisos.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Permisos) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.Realm_PO_PedidosPromoLocalColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.Realm_PO_PedidosPromoLocalColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_PedidosPromoLocal.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_PedidosPromoLocal) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.Realm_PO_PedidosLocalColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.Realm_PO_PedidosLocalColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_PedidosLocal.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_PedidosLocal) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.Realm_PO_PedidosArticulosLocalColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.Realm_PO_PedidosArticulosLocalColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_PedidosArticulosLocal.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_PedidosArticulosLocal) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.Realm_PO_Pagos_LocalColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.Realm_PO_Pagos_LocalColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Pagos_Local.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Pagos_Local) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.Realm_PO_PBOColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.Realm_PO_PBOColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_PBO.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_PBO) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.Realm_PO_ItinerarioColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.Realm_PO_ItinerarioColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Itinerario.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Itinerario) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.Realm_PO_FacturasColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.Realm_PO_FacturasColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Facturas.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Facturas) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.Realm_PO_ExistenciasColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.Realm_PO_ExistenciasColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Existencias.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Existencias) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.Realm_PO_Cotizacion_LocalColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.Realm_PO_Cotizacion_LocalColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Cotizacion_Local.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Cotizacion_Local) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.Realm_PO_Cotizacion_ArticuloColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.Realm_PO_Cotizacion_ArticuloColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Cotizacion_Articulo.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Cotizacion_Articulo) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.Realm_PO_ClientesColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.Realm_PO_ClientesColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Clientes.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Clientes) obj, update, cache, flags));
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.Realm_PO_AlmacenesColumnInfo columnInfo 
                = (com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.Realm_PO_AlmacenesColumnInfo) realm.getSchema().getColumnInfo(Realm_PO_Almacenes.class);
            return clazz.cast(com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_PO_Almacenes) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.Realm_Entrtegas_RutasColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.Realm_Entrtegas_RutasColumnInfo) realm.getSchema().getColumnInfo(Realm_Entrtegas_Rutas.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entrtegas_Rutas) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.Realm_Entregas_PaquetesColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.Realm_Entregas_PaquetesColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_Paquetes.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_Paquetes) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.Realm_Entregas_OrdenesEmbarqueColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.Realm_Entregas_OrdenesEmbarqueColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_OrdenesEmbarque.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_OrdenesEmbarque) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.Realm_Entregas_IncidenciaColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.Realm_Entregas_IncidenciaColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_Incidencia.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_Incidencia) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.Realm_Entregas_FacturasColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.Realm_Entregas_FacturasColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_Facturas.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_Facturas) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.Realm_Entregas_Articulos_IncidenciasColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.Realm_Entregas_Articulos_IncidenciasColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_Articulos_Incidencias.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_Articulos_Incidencias) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.Realm_Entregas_ArticulosColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.Realm_Entregas_ArticulosColumnInfo) realm.getSchema().getColumnInfo(Realm_Entregas_Articulos.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entregas_Articulos) obj, update, cache, flags));
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.Realm_EntregasLocalColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.Realm_EntregasLocalColumnInfo) realm.getSchema().getColumnInfo(Realm_EntregasLocal.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_EntregasLocal) obj, update, cache, flags));
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.Realm_Entrega_EmbarquesColumnInfo columnInfo 
                = (com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.Realm_Entrega_EmbarquesColumnInfo) realm.getSchema().getColumnInfo(Realm_Entrega_Embarques.class);
            return clazz.cast(com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.copyOrUpdate(realm, columnInfo, (Realm_Entrega_Embarques) obj, update, cache, flags));
        } else {
            // Reached when the model class resolved from obj matches none of the 33 classes. No
            // proxy has been called and no column info has been fetched at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's insert and returns the long that call produces. The
     * caller's cache map is passed through unchanged, so repeated calls that share one map also
     * share whatever entries the proxies record in it. No checkClass call is made, so the chain
     * below is the only test of the object's class.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original model type
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // An unmanaged Realm_Entregas_Articulos gives its own class. A managed one is a
        // RealmObjectProxy and gives its superclass, which is that same model class. Both
        // therefore reach the Realm_Entregas_Articulos branch and the same proxy insert.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // Each branch casts the object to its model type before passing it on. The cast cannot
            // fail, because the branch is entered only when the resolved class equals that model
            // class.
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_PermissionRealmProxy.insert(realm, (Realm_GEN_Permission) object, cache);
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_CustomersRealmProxy.insert(realm, (Realm_GEN_Customers) object, cache);
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_Articles_PriceRealmProxy.insert(realm, (Realm_GEN_Articles_Price) object, cache);
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            return com_example_surtimiento20_SQL_Models_Realm_Realm_GEN_ArticlesRealmProxy.insert(realm, (Realm_GEN_Articles) object, cache);
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_VisitaRealmProxy.insert(realm, (Realm_PO_Visita) object, cache);
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_VendedorRealmProxy.insert(realm, (Realm_PO_Vendedor) object, cache);
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopRegionRealmProxy.insert(realm, (Realm_PO_TopRegion) object, cache);
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopPrincipalesRealmProxy.insert(realm, (Realm_PO_TopPrincipales) object, cache);
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_TopClienteRealmProxy.insert(realm, (Realm_PO_TopCliente) object, cache);
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PromocionesRealmProxy.insert(realm, (Realm_PO_Promociones) object, cache);
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PreciosRealmProxy.insert(realm, (Realm_PO_Precios) object, cache);
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PermisosRealmProxy.insert(realm, (Realm_PO_Permisos) object, cache);
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosPromoLocalRealmProxy.insert(realm, (Realm_PO_PedidosPromoLocal) object, cache);
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosLocalRealmProxy.insert(realm, (Realm_PO_PedidosLocal) object, cache);
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PedidosArticulosLocalRealmProxy.insert(realm, (Realm_PO_PedidosArticulosLocal) object, cache);
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Pagos_LocalRealmProxy.insert(realm, (Realm_PO_Pagos_Local) object, cache);
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_PBORealmProxy.insert(realm, (Realm_PO_PBO) object, cache);
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ItinerarioRealmProxy.insert(realm, (Realm_PO_Itinerario) object, cache);
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_FacturasRealmProxy.insert(realm, (Realm_PO_Facturas) object, cache);
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ExistenciasRealmProxy.insert(realm, (Realm_PO_Existencias) object, cache);
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_LocalRealmProxy.insert(realm, (Realm_PO_Cotizacion_Local) object, cache);
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_Cotizacion_ArticuloRealmProxy.insert(realm, (Realm_PO_Cotizacion_Articulo) object, cache);
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_ClientesRealmProxy.insert(realm, (Realm_PO_Clientes) object, cache);
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            return com_example_surtimiento20_OffLine_Models_Realm_PO_AlmacenesRealmProxy.insert(realm, (Realm_PO_Almacenes) object, cache);
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entrtegas_RutasRealmProxy.insert(realm, (Realm_Entrtegas_Rutas) object, cache);
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_PaquetesRealmProxy.insert(realm, (Realm_Entregas_Paquetes) object, cache);
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_OrdenesEmbarqueRealmProxy.insert(realm, (Realm_Entregas_OrdenesEmbarque) object, cache);
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_IncidenciaRealmProxy.insert(realm, (Realm_Entregas_Incidencia) object, cache);
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_FacturasRealmProxy.insert(realm, (Realm_Entregas_Facturas) object, cache);
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_Articulos_IncidenciasRealmProxy.insert(realm, (Realm_Entregas_Articulos_Incidencias) object, cache);
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entregas_ArticulosRealmProxy.insert(realm, (Realm_Entregas_Articulos) object, cache);
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_EntregasLocalRealmProxy.insert(realm, (Realm_EntregasLocal) object, cache);
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insert(realm, (Realm_Entrega_Embarques) object, cache);
        } else {
            // An object whose class is outside the module reaches this throw. It is raised before
            // any proxy has written anything.
            throw getMissingProxyClassException(clazz);
        }
    }

    /*
     * Bulk insert: picks the proxy class matching the first object's type, inserts that object,
     * then hands the rest of the iterator to the same proxy, using a shared cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared between the two stages. After next() takes the
        // first element below, the same iterator, now positioned at the second element, is what
        // the proxy receives. No element is therefore inserted twice, and none is skipped.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // A single cache serves the whole batch and is sized to the collection. The single-object
        // call and the iterator call receive this same map, so entries recorded while inserting
        // the first object are present while the rest are inserted. For an empty collection the
        // map is created and never used.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything: no class is resolved, no proxy is called and
        // nothing is thrown.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            Class<RealmModel> clazz;
            // Resolves the model class from the first element only, and the class found here is
            // used for every remaining element as well. For example, with three Realm_PO_Precios
            // objects, the first goes through the single-object insert and the other two through
            // the Realm_PO_Precios iterator overload.
            if (object instanceof RealmObjectProxy) {
                clazz = (Class<RealmModel>) object.getClass().getSuperclass();
            } else {
                clazz = (Class<RealmModel>) object.getClass();
            }
            // Inserts the first element alone, through the single-object overload of the proxy's
            // insert, with the shared cache. The long that overload returns is not kept, because
            // this bulk method returns nothing.
            if (clazz.equals(Realm_GEN_Permission.class)) {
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
                // An unknown first element throws here before anything has been written, so none
                // of the collection's objects is stored.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this check is false, and the method ends after the
            // single insert above. Otherwise the remaining elements go to the proxy chosen by the
            // first element's class.
            if (iterator.hasNext()) {
                // The second chain tests the same clazz again to pick the proxy's iterator
                // overload. That overload takes the remaining elements directly from the shared
                // iterator and receives the same cache used for the first element.
                if (clazz.equals(Realm_GEN_Permission.class)) {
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
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update: resolves the model class, hands the object and the cache to
     * the matching proxy's insertOrUpdate, and returns that call's long result. Unlike insert
     * above, the chain is written as separate if statements with early returns rather than
     * else-if. Each branch returns, so the effect is the same. No checkClass call is made here.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Managed objects are proxies; their model class is the superclass.
        Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();
        // For a managed Realm_GEN_Permission, the superclass lookup gives
        // Realm_GEN_Permission.class and this first branch returns at once. For an unmanaged
        // Realm_Entrega_Embarques, all 33 tests run before the last one matches.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // The caller's cache is passed through unchanged, so a sequence of calls sharing one
            // map also shares the entries the proxies put in it.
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
        if (clazz.equals(Realm_Entrega_Embarques.class)) {
            return com_example_surtimiento20_Entregas_Models_Realm_Entrega_EmbarquesRealmProxy.insertOrUpdate(realm, (Realm_Entrega_Embarques) obj, cache);
        }
        // Reached only when none of the 33 tests returned. Nothing has been written by this call
        // at that point.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Bulk insert-or-update with the same shape as the bulk insert. It uses one shared cache,
     * sends the first element through the single-object call, and passes the rest to that class's
     * proxy as an iterator. The proxy is chosen once, from the first element's class. For an empty
     * collection the method returns without calling any proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between the two stages. The element consumed by next() below is
        // therefore not seen again by the proxy's iterator overload.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if block, so it starts as null. It is assigned only when the
        // collection has at least one element, and it is not read after the if block.
        RealmModel object = null;
        // Final and sized to the collection. Both stages receive this one instance, so whatever
        // the first insertOrUpdate records in it is available to the iterator stage.
        final Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());

        // An empty collection ends the method here, with no proxy call and no exception.
        if (iterator.hasNext()) {
            //  Directly insert the first object so the cache may be populated in the process.
            //  All the remaining objects will then be handled by the `cache` aware code path.
            object = iterator.next();
            // The model class is read from the first element only. For example, a list of four
            // Realm_PO_Itinerario objects writes the first through the single-object
            // insertOrUpdate and the other three through the Realm_PO_Itinerario iterator
            // overload.
            @SuppressWarnings("unchecked")
            Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());

            // Each branch casts the first element to its model type. The cast cannot fail, because
            // the branch is entered only when the resolved class equals that model class.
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
                // Reached for a first element whose class is outside the module. Nothing has been
                // written yet, so no element of the collection is stored.
                throw getMissingProxyClassException(clazz);
            }
            // When the collection had exactly one element, the iterator is exhausted by now and
            // the method returns after the single call above.
            if (iterator.hasNext()) {
                // This chain picks the iterator overload of insertOrUpdate for the same class. The
                // proxy then reads the remaining elements from the iterator itself, sharing the
                // cache filled by the first element.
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
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of the requested class from a JSONObject by delegating to the
     * proxy's createOrUpdateUsingJsonObject. The realm, the JSON and the update flag are all
     * passed through unchanged. A JSONException raised by the proxy propagates to the caller, and
     * the result is cast back to E with clazz.cast.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The class comes from the caller rather than from an object, so checkClass validates it
        // before the JSON is handed anywhere. An unsupported class fails without any proxy reading
        // the JSONObject.
        checkClass(clazz);

        // Exact equality means the caller must pass the model class itself, for example
        // Realm_PO_Pagos_Local.class. A proxy class matches none of these branches.
        if (clazz.equals(Realm_GEN_Permission.class)) {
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
            // Thrown only after every comparison has failed, so no proxy has seen the JSON at that
            // point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject: the JsonReader is handed to the
     * proxy's createUsingJsonStream. This path takes no update flag. An IOException from that call
     * propagates to the caller, and the result is cast back to E.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // Validation happens before the reader is passed anywhere. A rejected class therefore
        // leaves the reader exactly where the caller positioned it.
        checkClass(clazz);

        // This method neither advances nor closes the reader itself. The reader's position after
        // the call is whatever the proxy's createUsingJsonStream leaves behind.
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
            // Reached only when the requested class is not one of the 33 models. This method has
            // not touched the reader at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of a managed object through its proxy's createDetachedCopy,
     * starting at depth 0 and passing maxDepth and the caller's cache unchanged. Unlike the other
     * object-based methods, the model class here is always taken from getSuperclass, with no
     * RealmObjectProxy test. The argument is therefore expected to be a proxy instance. An object
     * whose direct superclass is not one of the 33 models ends in the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For a managed Realm_PO_Existencias, getClass() is its proxy class and getSuperclass() is
        // Realm_PO_Existencias.class, which selects the Realm_PO_Existencias branch.
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The literal 0 is passed as the current depth of the top-level object, alongside the
        // caller's maxDepth. The shared cache lets the proxy record copies made during this call.
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // clazz.cast already returns E and throws ClassCastException if the copy is not an
            // instance of the model class. The extra (E) cast adds no further check.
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
            // No checkClass runs in this method, so this throw is the point where an unexpected
            // class is turned away.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for every one of the 33 model classes, so none of them is an embedded type. A
     * class outside the module does not get false; it ends in the missing-proxy exception. For
     * example, isEmbedded(Realm_PO_Visita.class) returns false, while a proxy class passed in
     * matches no branch, because the tests use exact equality.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Each branch compares with equals and returns a constant, so the order of the branches
        // cannot change any answer.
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
            // Only a class outside the 33 models gets here. For such a class this method throws
            // rather than answering false.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Never returns normally. Every model class branch throws the not-embedded exception with that
     * class's fully qualified name, and any other class throws the missing-proxy exception. This
     * agrees with isEmbedded, which answers false for all 33 classes. Only managedObject is read,
     * and only for its class; realm, unmanagedObject, cache and flags are not used before the
     * throw.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {

        // The managed object is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // Throw an embedded exception if the object passed in is not embedded
        if (clazz.equals(Realm_GEN_Permission.class)) {
            // The string gives the class with its full package, unlike the simple names from
            // getSimpleClassNameImpl. For Realm_GEN_Permission it is
            // com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission, matching the import
            // at the top of the file.
            throw getNotEmbeddedClassException("com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Permission");
        } else if (clazz.equals(Realm_GEN_Customers.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Customers");
        } else if (clazz.equals(Realm_GEN_Articles_Price.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles_Price");
        } else if (clazz.equals(Realm_GEN_Articles.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.SQL.Models_Realm.Realm_GEN_Articles");
        } else if (clazz.equals(Realm_PO_Visita.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Visita");
        } else if (clazz.equals(Realm_PO_Vendedor.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Vendedor");
        } else if (clazz.equals(Realm_PO_TopRegion.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_TopRegion");
        } else if (clazz.equals(Realm_PO_TopPrincipales.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_TopPrincipales");
        } else if (clazz.equals(Realm_PO_TopCliente.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_TopCliente");
        } else if (clazz.equals(Realm_PO_Promociones.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Promociones");
        } else if (clazz.equals(Realm_PO_Precios.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Precios");
        } else if (clazz.equals(Realm_PO_Permisos.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Permisos");
        } else if (clazz.equals(Realm_PO_PedidosPromoLocal.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosPromoLocal");
        } else if (clazz.equals(Realm_PO_PedidosLocal.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosLocal");
        } else if (clazz.equals(Realm_PO_PedidosArticulosLocal.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_PedidosArticulosLocal");
        } else if (clazz.equals(Realm_PO_Pagos_Local.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Pagos_Local");
        } else if (clazz.equals(Realm_PO_PBO.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_PBO");
        } else if (clazz.equals(Realm_PO_Itinerario.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Itinerario");
        } else if (clazz.equals(Realm_PO_Facturas.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Facturas");
        } else if (clazz.equals(Realm_PO_Existencias.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Existencias");
        } else if (clazz.equals(Realm_PO_Cotizacion_Local.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Cotizacion_Local");
        } else if (clazz.equals(Realm_PO_Cotizacion_Articulo.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Cotizacion_Articulo");
        } else if (clazz.equals(Realm_PO_Clientes.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Clientes");
        } else if (clazz.equals(Realm_PO_Almacenes.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.OffLine.Models.Realm_PO_Almacenes");
        } else if (clazz.equals(Realm_Entrtegas_Rutas.class)) {
            // The fully qualified names in this chain follow the packages of the imports exactly.
            // The Entregas classes use com.example.surtimiento20.Entregas.Models, as this literal
            // shows.
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entrtegas_Rutas");
        } else if (clazz.equals(Realm_Entregas_Paquetes.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_Paquetes");
        } else if (clazz.equals(Realm_Entregas_OrdenesEmbarque.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_OrdenesEmbarque");
        } else if (clazz.equals(Realm_Entregas_Incidencia.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_Incidencia");
        } else if (clazz.equals(Realm_Entregas_Facturas.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_Facturas");
        } else if (clazz.equals(Realm_Entregas_Articulos_Incidencias.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos_Incidencias");
        } else if (clazz.equals(Realm_Entregas_Articulos.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entregas_Articulos");
        } else if (clazz.equals(Realm_EntregasLocal.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_EntregasLocal");
        } else if (clazz.equals(Realm_Entrega_Embarques.class)) {
            throw getNotEmbeddedClassException("com.example.surtimiento20.Entregas.Models.Realm_Entrega_Embarques");
        } else {
            // A managed object whose superclass is not a model of this module reaches this throw
            // rather than the not-embedded one.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true to the base mediator. The method takes no inputs, and its answer
     * does not depend on the model classes listed above.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
