/*
 * Holds one order line as a Realm row numbered at construction by nextID, which returns one more
 * than the largest line ID already stored. The line points to its order only through PedidoID, and
 * nothing here checks that such an order exists. Each new line must be saved before the next one
 * is built, or both read the same maximum and get the same ID.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.Realm;
import io.realm.RealmObject;

// A line of a sales order captured on the device.
public class Realm_PO_PedidosArticulosLocal extends RealmObject {

    private Integer ID;
    private Integer EmpresaID;
    private Integer PedidoID;
    private Integer ArticuloID;
    private Date FechaCaptura;
    private String ClaveArticulo;
    private String Descripcion;
    private String Unidad;
    /**
     * Cantidad, PrecioUnitario, Precio, IVA, SubTotal, Descuento and Total are each stored as
     * passed. No method multiplies or sums them, so keeping them consistent with each other is up
     * to the code that builds the line.
     */
    private Double Cantidad;
    private Double PrecioUnitario;
    private Double Precio;
    private Double IVA;
    private Double SubTotal;
    private Double Descuento;
    private Double Total;
    private Integer Estatus;
    /**
     * Obsequio is a Double amount, while SubPromo, Promo and Catalogo are separate Boolean flags.
     * Each of these is null on an object made with the no-arg constructor until it is set.
     */
    private Double Obsequio;
    private Boolean SubPromo;
    private Boolean Promo;
    private Boolean Catalogo;

    public Realm_PO_PedidosArticulosLocal() {
    }

    /**
     * Nineteen arguments follow field order after ID. Precio, IVA, SubTotal, Descuento and Total
     * are all Double, so a swapped pair compiles and lands in the wrong columns.
     */
    public Realm_PO_PedidosArticulosLocal(Integer EmpresaID, Integer PedidoID, Integer ArticuloID, Date FechaCaptura, String ClaveArticulo, String Descripcion, String Unidad, Double Cantidad, Double PrecioUnitario, Double Precio, Double IVA, Double SubTotal, Double Descuento, Double Total, Integer Estatus, Double Obsequio, Boolean SubPromo, Boolean Promo, Boolean Catalogo) {
        // ID is set by querying the database before any other field, so the default Realm must be
        // configured before this constructor is called.
        this.ID = nextID();
        this.EmpresaID = EmpresaID;
        this.PedidoID = PedidoID;
        this.ArticuloID = ArticuloID;
        this.FechaCaptura = FechaCaptura;
        this.ClaveArticulo = ClaveArticulo;
        this.Descripcion = Descripcion;
        this.Unidad = Unidad;
        this.Cantidad = Cantidad;
        this.PrecioUnitario = PrecioUnitario;
        this.Precio = Precio;
        this.IVA = IVA;
        this.SubTotal = SubTotal;
        this.Descuento = Descuento;
        this.Total = Total;
        this.Estatus = Estatus;
        this.Obsequio = Obsequio;
        this.SubPromo = SubPromo;
        this.Promo = Promo;
        this.Catalogo = Catalogo;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(Integer EmpresaID) {
        this.EmpresaID = EmpresaID;
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(Integer PedidoID) {
        this.PedidoID = PedidoID;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public Date getFechaCaptura() {
        return FechaCaptura;
    }

    public void setFechaCaptura(Date FechaCaptura) {
        this.FechaCaptura = FechaCaptura;
    }

    public String getClaveArticulo() {
        return ClaveArticulo;
    }

    public void setClaveArticulo(String ClaveArticulo) {
        this.ClaveArticulo = ClaveArticulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public String getUnidad() {
        return Unidad;
    }

    public void setUnidad(String Unidad) {
        this.Unidad = Unidad;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    public Double getPrecioUnitario() {
        return PrecioUnitario;
    }

    public void setPrecioUnitario(Double PrecioUnitario) {
        this.PrecioUnitario = PrecioUnitario;
    }

    public Double getPrecio() {
        return Precio;
    }

    public void setPrecio(Double Precio) {
        this.Precio = Precio;
    }

    public Double getIVA() {
        return IVA;
    }

    public void setIVA(Double IVA) {
        this.IVA = IVA;
    }

    public Double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(Double SubTotal) {
        this.SubTotal = SubTotal;
    }

    public Double getDescuento() {
        return Descuento;
    }

    public void setDescuento(Double Descuento) {
        this.Descuento = Descuento;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }

    public Integer getEstatus() {
        return Estatus;
    }

    public void setEstatus(Integer Estatus) {
        this.Estatus = Estatus;
    }

    public Double getObsequio() {
        return Obsequio;
    }

    public void setObsequio(Double Obsequio) {
        this.Obsequio = Obsequio;
    }

    public Boolean getSubPromo() {
        return SubPromo;
    }

    public void setSubPromo(Boolean SubPromo) {
        this.SubPromo = SubPromo;
    }

    public Boolean getPromo() {
        return Promo;
    }

    public void setPromo(Boolean Promo) {
        this.Promo = Promo;
    }

    public Boolean getCatalogo() {
        return Catalogo;
    }

    public void setCatalogo(Boolean Catalogo) {
        this.Catalogo = Catalogo;
    }

    /** The next local ID: one more than the largest stored. */
    private static int nextID() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // If stored line IDs are 1 through 12, max returns 12 and the new line gets 13; on an
            // empty table max returns null and numbering starts at 1.
            Number max = realm.where(Realm_PO_PedidosArticulosLocal.class).max("ID");
            return max == null ? 1 : max.intValue() + 1;
        } finally {
            // Closing in finally releases the instance opened by getDefaultInstance even if the
            // query throws. Realm counts these opens per thread, so a skipped close keeps the
            // instance open.
            realm.close();
        }
    }
}
