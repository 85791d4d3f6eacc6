/*
 * Holds one article line as a Realm-persisted object. Each private field is a column, and the
 * getters and setters only store and return values. Every field is a boxed type, so any column may
 * be null; unboxing Verify or Incidencia to boolean, or Cantidad to double, then throws
 * NullPointerException. No field carries @PrimaryKey, so Realm accepts several rows with the same
 * ArticuloIDP or FacturaID. In this class, a line relates to other objects only through these
 * plain values.
 */
package com.example.surtimiento20.Entregas.Models;

import java.util.Date;
import io.realm.RealmObject;

// An article line of an invoice.
public class Realm_Entregas_Articulos extends RealmObject {

    private Integer ArticuloIDP;
    private String SKU;
    private String Unidad;
    private String ClaveProveedor;
    private String Descripcion;
    private Integer ArticuloID;
    private Integer FacturaID;
    private Integer OrdenEmbarque;
    private Integer MCID;
    private Integer Operaciones_OrdenEmbarque;
    /**
     * A Double, so fractional quantities are stored as given with no rounding.
     */
    private Double Cantidad;
    private Integer Estatus;
    private Boolean Verify;
    /**
     * Both Date fields are stored by Realm as points in time, with no time zone kept.
     */
    private Date Entrega;
    private Date Cuando_Incidencia;
    private Boolean Incidencia;
    private Integer PaqueteID;

    /**
     * Realm needs this public no-argument constructor to build instances when reading results;
     * every field starts null.
     */
    public Realm_Entregas_Articulos() {
    }

    /**
     * Sets every field except PaqueteID, which stays null until setPaqueteID runs.
     */
    public Realm_Entregas_Articulos(Integer ArticuloIDP, String SKU, String Unidad, String ClaveProveedor, String Descripcion, Integer ArticuloID, Integer FacturaID, Integer OrdenEmbarque, Integer MCID, Integer Operaciones_OrdenEmbarque, Double Cantidad, Integer Estatus, Boolean Verify, Date Entrega, Date Cuando_Incidencia, Boolean Incidencia) {
        this.ArticuloIDP = ArticuloIDP;
        this.SKU = SKU;
        this.Unidad = Unidad;
        this.ClaveProveedor = ClaveProveedor;
        this.Descripcion = Descripcion;
        this.ArticuloID = ArticuloID;
        this.FacturaID = FacturaID;
        this.OrdenEmbarque = OrdenEmbarque;
        this.MCID = MCID;
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
        this.Cantidad = Cantidad;
        this.Estatus = Estatus;
        this.Verify = Verify;
        this.Entrega = Entrega;
        this.Cuando_Incidencia = Cuando_Incidencia;
        this.Incidencia = Incidencia;
    }

    public Integer getArticuloIDP() {
        return ArticuloIDP;
    }

    /**
     * On an instance read from a Realm, this and every other setter must run inside a write
     * transaction, or Realm throws IllegalStateException.
     */
    public void setArticuloIDP(Integer ArticuloIDP) {
        this.ArticuloIDP = ArticuloIDP;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getUnidad() {
        return Unidad;
    }

    public void setUnidad(String Unidad) {
        this.Unidad = Unidad;
    }

    public String getClaveProveedor() {
        return ClaveProveedor;
    }

    public void setClaveProveedor(String ClaveProveedor) {
        this.ClaveProveedor = ClaveProveedor;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public Integer getFacturaID() {
        return FacturaID;
    }

    public void setFacturaID(Integer FacturaID) {
        this.FacturaID = FacturaID;
    }

    public Integer getOrdenEmbarque() {
        return OrdenEmbarque;
    }

    public void setOrdenEmbarque(Integer OrdenEmbarque) {
        this.OrdenEmbarque = OrdenEmbarque;
    }

    public Integer getMCID() {
        return MCID;
    }

    public void setMCID(Integer MCID) {
        this.MCID = MCID;
    }

    public Integer getOperaciones_OrdenEmbarque() {
        return Operaciones_OrdenEmbarque;
    }

    public void setOperaciones_OrdenEmbarque(Integer Operaciones_OrdenEmbarque) {
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    public Integer getEstatus() {
        return Estatus;
    }

    public void setEstatus(Integer Estatus) {
        this.Estatus = Estatus;
    }

    public Boolean getVerify() {
        return Verify;
    }

    public void setVerify(Boolean Verify) {
        this.Verify = Verify;
    }

    public Date getEntrega() {
        return Entrega;
    }

    public void setEntrega(Date Entrega) {
        this.Entrega = Entrega;
    }

    public Date getCuando_Incidencia() {
        return Cuando_Incidencia;
    }

    public void setCuando_Incidencia(Date Cuando_Incidencia) {
        this.Cuando_Incidencia = Cuando_Incidencia;
    }

    public Boolean getIncidencia() {
        return Incidencia;
    }

    public void setIncidencia(Boolean Incidencia) {
        this.Incidencia = Incidencia;
    }

    public Integer getPaqueteID() {
        return PaqueteID;
    }

    public void setPaqueteID(Integer PaqueteID) {
        this.PaqueteID = PaqueteID;
    }
}
