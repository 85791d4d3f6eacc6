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
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * Holds meta information about all RealmObjects in this module.
 */
@RealmModule()
class DefaultRealmModuleMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Maps a model class to the name it is stored under. Matching uses equals, so only the exact
     * model class is found; a subclass of a listed model reaches the exception at the end. Each
     * name returned here must match, character for character, the string getClazzImpl accepts for
     * the same class, so that the two lookups round-trip. Changing the name on one side alone
     * breaks that.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The argument is validated before any comparison. If it passes and no branch matches, the
        // method throws rather than returning null.
        checkClass(clazz);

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
        // The spelling "Entrtegas" is part of the stored name. It must stay identical to the class
        // name and to the key in getClazzImpl.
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
        // An unlisted class never yields null here; it always ends in this exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * This is the reverse of getSimpleClassNameImpl. String.equals is case-sensitive and exact, so
     * "realm_po_pbo" or a name with trailing spaces matches nothing and throws.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name is validated before the comparisons run.
        checkClassName(className);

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
        // This key keeps the "Entrtegas" spelling to match getSimpleClassNameImpl and the class
        // name.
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
        // An unknown name always throws here; it never yields null.
        throw getMissingProxyClassException(className);
    }

    /**
     * Reports whether a model class has a primary key. Unlike the lookups above, it uses
     * isAssignableFrom, so a subclass of a listed model also answers true. No class check runs
     * first. Any class that is not listed, whether or not it is a model of this module, gets false
     * rather than an exception. Thirteen models answer true. The other twenty, such as
     * Realm_GEN_Articles_Price and Realm_PO_Visita, fall through to false, so a key added to one
     * of them is not reported until a branch is added here.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        if (Realm_GEN_Permission.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_GEN_Customers.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_GEN_Articles.class.isAssignableFrom(clazz)) {
            return true;
        }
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
        if (Realm_Entrtegas_Rutas.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (Realm_Entregas_Facturas.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Reached for every class without a branch above, including classes outside this module.
        return false;
    }

    /**
     * Creates the proxy object for one model class and binds it to the given realm, row and column
     * info. The flag acceptDefaultValue and the excludeFields list are passed through unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // This is a per-thread context. It is fetched once so that the same instance filled here
        // is the one cleared in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before any proxy is constructed. Every branch below therefore
            // builds its proxy while this call's realm, row, column info, default-value flag and
            // excluded fields are in place. Moving this line after the constructors would build
            // the proxies without that state.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check sits inside the try, after the context is set. If it throws, the
            // finally block still clears the context.
            checkClass(clazz);

            // Each branch compares with equals, so only the exact model class gets a proxy. The
            // cast cannot fail, because the proxy built in each branch is paired with the class
            // just matched.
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
            // Even this throw passes through the finally block, so a failed lookup leaves no
            // context behind.
            throw getMissingProxyClassException(clazz);
        } finally {
            // This runs on every exit: normal return, failed check or missing class. A later
            // newInstance call on the same thread therefore never sees this call's realm, row or
            // excluded fields. Removing it would leave those references held by the thread.
            objectContext.clear();
        }
    }

    /**
     * No copy is made. Every caller gets the same set instance held in MODEL_CLASSES.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }
}
