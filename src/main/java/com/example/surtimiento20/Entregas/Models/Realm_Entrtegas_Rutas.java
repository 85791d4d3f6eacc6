/*
 * Stores one downloaded route in the local Realm database, keyed by EmbarqueID_SQL: company,
 * warehouse, route and delivery identifiers and names, NumeroEconomico, an Integer status,
 * download, departure, closing and return dates, and a finished flag. The class only holds values
 * through its accessors; nothing here keeps the dates in order or sets Terminado from FechaCierre.
 */
package com.example.surtimiento20.Entregas.Models;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// The route (shipment) the driver downloaded.
public class Realm_Entrtegas_Rutas extends RealmObject {

    /**
     * EmbarqueID is a plain field; uniqueness is enforced on EmbarqueID_SQL instead, so two routes
     * may share an EmbarqueID.
     */
    private Integer EmbarqueID;
    private Integer EmpresaID;
    /**
     * AlmacenID is a String, the same type as the key of Realm_PO_Almacenes.
     */
    private String AlmacenID;
    private Integer RutaID;
    private String NombreRuta;
    private String Observaciones;
    private String Entrega;
    private Integer EntregaID;
    private String NumeroEconomico;
    private Date FechaDescarga;
    /**
     * Integer status, unlike the String Estatus of Realm_Entregas_OrdenesEmbarque.
     */
    private Integer Estatus;
    private Date FechaSalidaInsta;
    private Date FechaCierre;
    private Boolean Terminado;
    /**
     * Realm keeps EmbarqueID_SQL unique: copyToRealm with an existing value throws, while
     * copyToRealmOrUpdate replaces the stored route. Being a boxed Integer, at most one route may
     * have a null key.
     */
    @PrimaryKey
    private Integer EmbarqueID_SQL;
    private Date Regreso;

    /**
     * Realm builds stored routes through this no-argument constructor.
     */
    public Realm_Entrtegas_Rutas() {
    }

    /**
     * Arguments are positional and do not follow field order: Estatus comes before FechaDescarga
     * here, so callers must follow this parameter list.
     */
    public Realm_Entrtegas_Rutas(Integer EmbarqueID, Integer EmpresaID, String AlmacenID, Integer RutaID, String NombreRuta, String Observaciones, String Entrega, Integer EntregaID, String NumeroEconomico, Object Referencia, Integer Estatus, Date FechaDescarga, Date FechaSalidaInsta, Date FechaCierre, Boolean Terminado, Integer EmbarqueID_SQL, Date Regreso) {
        this.EmbarqueID = EmbarqueID;
        this.EmpresaID = EmpresaID;
        this.AlmacenID = AlmacenID;
        this.RutaID = RutaID;
        this.NombreRuta = NombreRuta;
        this.Observaciones = Observaciones;
        this.Entrega = Entrega;
        this.EntregaID = EntregaID;
        this.NumeroEconomico = NumeroEconomico;
        this.Estatus = Estatus;
        this.FechaDescarga = FechaDescarga;
        this.FechaSalidaInsta = FechaSalidaInsta;
        this.FechaCierre = FechaCierre;
        this.Terminado = Terminado;
        this.EmbarqueID_SQL = EmbarqueID_SQL;
        this.Regreso = Regreso;
    }

    public Integer getEmbarqueID() {
        return EmbarqueID;
    }

    public void setEmbarqueID(Integer EmbarqueID) {
        this.EmbarqueID = EmbarqueID;
    }

    public Integer getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(Integer EmpresaID) {
        this.EmpresaID = EmpresaID;
    }

    public String getAlmacenID() {
        return AlmacenID;
    }

    public void setAlmacenID(String AlmacenID) {
        this.AlmacenID = AlmacenID;
    }

    public Integer getRutaID() {
        return RutaID;
    }

    public void setRutaID(Integer RutaID) {
        this.RutaID = RutaID;
    }

    public String getNombreRuta() {
        return NombreRuta;
    }

    public void setNombreRuta(String NombreRuta) {
        this.NombreRuta = NombreRuta;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    public String getEntrega() {
        return Entrega;
    }

    public void setEntrega(String Entrega) {
        this.Entrega = Entrega;
    }

    public Integer getEntregaID() {
        return EntregaID;
    }

    public void setEntregaID(Integer EntregaID) {
        this.EntregaID = EntregaID;
    }

    public String getNumeroEconomico() {
        return NumeroEconomico;
    }

    public void setNumeroEconomico(String NumeroEconomico) {
        this.NumeroEconomico = NumeroEconomico;
    }

    public Date getFechaDescarga() {
        return FechaDescarga;
    }

    public void setFechaDescarga(Date FechaDescarga) {
        this.FechaDescarga = FechaDescarga;
    }

    public Integer getEstatus() {
        return Estatus;
    }

    public void setEstatus(Integer Estatus) {
        this.Estatus = Estatus;
    }

    public Date getFechaSalidaInsta() {
        return FechaSalidaInsta;
    }

    public void setFechaSalidaInsta(Date FechaSalidaInsta) {
        this.FechaSalidaInsta = FechaSalidaInsta;
    }

    public Date getFechaCierre() {
        return FechaCierre;
    }

    public void setFechaCierre(Date FechaCierre) {
        this.FechaCierre = FechaCierre;
    }

    /**
     * Named isTerminado, not getTerminado; it returns the boxed value, so a null here throws
     * NullPointerException if unboxed in a condition.
     */
    public Boolean isTerminado() {
        return Terminado;
    }

    public void setTerminado(Boolean Terminado) {
        this.Terminado = Terminado;
    }

    public Integer getEmbarqueID_SQL() {
        return EmbarqueID_SQL;
    }

    public void setEmbarqueID_SQL(Integer EmbarqueID_SQL) {
        this.EmbarqueID_SQL = EmbarqueID_SQL;
    }

    public Date getRegreso() {
        return Regreso;
    }

    public void setRegreso(Date Regreso) {
        this.Regreso = Regreso;
    }
}
