/*
 * Keeps one sales order as a Realm row, numbered at construction by nextID from the largest ID
 * already stored. Because numbering reads only saved rows, each order must be stored before the
 * next is constructed. getPedidoID and getLong are second readers of ID and Longitud, so each of
 * those values is reachable under two names.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.Realm;
import io.realm.RealmObject;

// A sales order captured on the device.
public class Realm_PO_PedidosLocal extends RealmObject {

    private Integer ID;
    private Integer EmpresaID;
    private Integer ZafiroID;
    /**
     * FechaCreacion and FechaGuardado are both supplied by the caller; neither is stamped with the
     * current time here.
     */
    private Date FechaCreacion;
    private Integer ClienteID;
    private Integer VendedorID;
    private Integer EstatusID;
    private Double SubTotal;
    private Double IVA;
    private Double Total;
    private Date FechaGuardado;
    private String Observaciones;
    private Boolean Escaneado;
    /**
     * Coordinates are kept as Strings, so no numeric range is checked, and any text, including
     * empty or null, is stored as given.
     */
    private String Lat;
    private String Longitud;
    private Boolean Catalogo;
    private Integer Visita;

    public Realm_PO_PedidosLocal() {
    }

    /**
     * Sixteen arguments follow field order after ID. SubTotal, IVA and Total are stored as given,
     * with no check of how they relate.
     */
    public Realm_PO_PedidosLocal(Integer EmpresaID, Integer ZafiroID, Date FechaCreacion, Integer ClienteID, Integer VendedorID, Integer EstatusID, Double SubTotal, Double IVA, Double Total, Date FechaGuardado, String Observaciones, Boolean Escaneado, String Lat, String Longitud, Boolean Catalogo, Integer Visita) {
        // Calling nextID here opens the default Realm during construction, so Realm must already
        // be initialised when an order is created.
        this.ID = nextID();
        this.EmpresaID = EmpresaID;
        this.ZafiroID = ZafiroID;
        this.FechaCreacion = FechaCreacion;
        this.ClienteID = ClienteID;
        this.VendedorID = VendedorID;
        this.EstatusID = EstatusID;
        this.SubTotal = SubTotal;
        this.IVA = IVA;
        this.Total = Total;
        this.FechaGuardado = FechaGuardado;
        this.Observaciones = Observaciones;
        this.Escaneado = Escaneado;
        this.Lat = Lat;
        this.Longitud = Longitud;
        this.Catalogo = Catalogo;
        this.Visita = Visita;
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

    public Integer getZafiroID() {
        return ZafiroID;
    }

    public void setZafiroID(Integer ZafiroID) {
        this.ZafiroID = ZafiroID;
    }

    public Date getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(Date FechaCreacion) {
        this.FechaCreacion = FechaCreacion;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public Integer getVendedorID() {
        return VendedorID;
    }

    public void setVendedorID(Integer VendedorID) {
        this.VendedorID = VendedorID;
    }

    public Integer getEstatusID() {
        return EstatusID;
    }

    public void setEstatusID(Integer EstatusID) {
        this.EstatusID = EstatusID;
    }

    public Double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(Double SubTotal) {
        this.SubTotal = SubTotal;
    }

    public Double getIVA() {
        return IVA;
    }

    public void setIVA(Double IVA) {
        this.IVA = IVA;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }

    public Date getFechaGuardado() {
        return FechaGuardado;
    }

    public void setFechaGuardado(Date FechaGuardado) {
        this.FechaGuardado = FechaGuardado;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    public Boolean getEscaneado() {
        return Escaneado;
    }

    public void setEscaneado(Boolean Escaneado) {
        this.Escaneado = Escaneado;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLongitud() {
        return Longitud;
    }

    public void setLongitud(String Longitud) {
        this.Longitud = Longitud;
    }

    public Boolean getCatalogo() {
        return Catalogo;
    }

    public void setCatalogo(Boolean Catalogo) {
        this.Catalogo = Catalogo;
    }

    public Integer getVisita() {
        return Visita;
    }

    public void setVisita(Integer Visita) {
        this.Visita = Visita;
    }

    /**
     * Returns the same value as getID, so a change made through setID also changes what
     * getPedidoID reports.
     */
    public Integer getPedidoID() {
        return ID;
    }

    /**
     * Returns Longitud, the same value as getLongitud.
     */
    public String getLong() {
        return Longitud;
    }

    /** The next local ID: one more than the largest stored. */
    private static int nextID() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // For example, orders numbered 1, 2 and 9 make the next ID 10, even though 3 to 8 are
            // unused; an empty table gives 1.
            Number max = realm.where(Realm_PO_PedidosLocal.class).max("ID");
            return max == null ? 1 : max.intValue() + 1;
        } finally {
            realm.close();
        }
    }
}
