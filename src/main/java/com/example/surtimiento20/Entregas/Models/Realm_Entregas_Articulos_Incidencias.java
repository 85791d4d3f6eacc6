/*
 * Persists one incidence record through Realm as plain boxed fields, each with a getter and setter
 * and no validation. Enviado is a nullable Boolean, and a Realm query for Enviado equal to false
 * does not match rows where it is null. No field is a primary key, so several rows for the same
 * ArticuloIDP can exist.
 */
package com.example.surtimiento20.Entregas.Models;

import java.util.Date;
import io.realm.RealmObject;

// An incidence captured on an article line, until it is sent.
public class Realm_Entregas_Articulos_Incidencias extends RealmObject {

    private Integer ArticuloIDP;
    private Integer Incidencia;
    private Double Cantidad;
    private Integer PaqueteID;
    private Date CuandoIncidencia;
    private Integer SQLID;
    private Boolean Enviado;
    private String Observaciones;

    /**
     * Required by Realm; every field starts null, Enviado included.
     */
    public Realm_Entregas_Articulos_Incidencias() {
    }

    /**
     * Fills all eight fields. ArticuloIDP ties the record to an article line only by value, with
     * nothing enforcing the match.
     */
    public Realm_Entregas_Articulos_Incidencias(Integer ArticuloIDP, Integer Incidencia, Double Cantidad, Integer PaqueteID, Date CuandoIncidencia, Integer SQLID, Boolean Enviado, String Observaciones) {
        this.ArticuloIDP = ArticuloIDP;
        this.Incidencia = Incidencia;
        this.Cantidad = Cantidad;
        this.PaqueteID = PaqueteID;
        this.CuandoIncidencia = CuandoIncidencia;
        this.SQLID = SQLID;
        this.Enviado = Enviado;
        this.Observaciones = Observaciones;
    }

    public Integer getArticuloIDP() {
        return ArticuloIDP;
    }

    public void setArticuloIDP(Integer ArticuloIDP) {
        this.ArticuloIDP = ArticuloIDP;
    }

    public Integer getIncidencia() {
        return Incidencia;
    }

    public void setIncidencia(Integer Incidencia) {
        this.Incidencia = Incidencia;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    public Integer getPaqueteID() {
        return PaqueteID;
    }

    public void setPaqueteID(Integer PaqueteID) {
        this.PaqueteID = PaqueteID;
    }

    public Date getCuandoIncidencia() {
        return CuandoIncidencia;
    }

    public void setCuandoIncidencia(Date CuandoIncidencia) {
        this.CuandoIncidencia = CuandoIncidencia;
    }

    public Integer getSQLID() {
        return SQLID;
    }

    public void setSQLID(Integer SQLID) {
        this.SQLID = SQLID;
    }

    public Boolean getEnviado() {
        return Enviado;
    }

    public void setEnviado(Boolean Enviado) {
        this.Enviado = Enviado;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }
}
