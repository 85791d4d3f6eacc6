/*
 * Records one package of an invoice in the local Realm database: its invoice and shipping-order
 * numbers, package number and name, customs agent ID and name, line count, start and end times
 * with a boolean beside each, an incidence flag, a numeric status and a second ID,
 * Entregas_PaqueteID_SQL. It only holds values, read and written through its accessors; every
 * field is a String, Date or boxed type, so any may be null, and no primary key is declared.
 */
package com.example.surtimiento20.Entregas.Models;

import java.util.Date;
import io.realm.RealmObject;

// A package of an invoice.
public class Realm_Entregas_Paquetes extends RealmObject {

    private Integer PaqueteID;
    private Integer FacturaID;
    /**
     * OrdenEmbarque and Operaciones_OrdenEmbarque are both kept; Realm_Entregas_OrdenesEmbarque
     * has fields OrdenEmbarqueID and Operaciones_OrdenEmbarque of the same Integer type.
     */
    private Integer OrdenEmbarque;
    private Integer Operaciones_OrdenEmbarque;
    private Integer MCID;
    private Integer No_Paquete;
    private String NombrePaquete;
    private Integer AduaneroID;
    private String Aduanero;
    /**
     * Cuando is free text, unlike Inicia and Termina, which are Date values; nothing here parses
     * one from the other.
     */
    private String Cuando;
    private Integer Partidas;
    private Date Inicia;
    /**
     * Inicia_E and Termina_E are booleans stored beside the Inicia and Termina dates; setting a
     * date does not set its flag, so both must be written.
     */
    private Boolean Inicia_E;
    private Boolean Termina_E;
    private Date Termina;
    /**
     * Only a flag: this class holds no link to a Realm_Entregas_Incidencia record, so which
     * incidence applies is not stored here.
     */
    private Boolean Incidencia;
    /**
     * Integer status, while Realm_Entregas_OrdenesEmbarque keeps its Estatus as a String.
     */
    private Integer Status;
    /**
     * Kept apart from PaqueteID; neither is a Realm primary key, so duplicates of either are
     * allowed.
     */
    private Integer Entregas_PaqueteID_SQL;

    /**
     * Realm builds stored packages through this no-argument constructor.
     */
    public Realm_Entregas_Paquetes() {
    }

    /**
     * Arguments are positional and follow the field order exactly, so with eighteen of them two
     * swapped Integers compile without error.
     */
    public Realm_Entregas_Paquetes(Integer PaqueteID, Integer FacturaID, Integer OrdenEmbarque, Integer Operaciones_OrdenEmbarque, Integer MCID, Integer No_Paquete, String NombrePaquete, Integer AduaneroID, String Aduanero, String Cuando, Integer Partidas, Date Inicia, Boolean Inicia_E, Boolean Termina_E, Date Termina, Boolean Incidencia, Integer Status, Integer Entregas_PaqueteID_SQL) {
        this.PaqueteID = PaqueteID;
        this.FacturaID = FacturaID;
        this.OrdenEmbarque = OrdenEmbarque;
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
        this.MCID = MCID;
        this.No_Paquete = No_Paquete;
        this.NombrePaquete = NombrePaquete;
        this.AduaneroID = AduaneroID;
        this.Aduanero = Aduanero;
        this.Cuando = Cuando;
        this.Partidas = Partidas;
        this.Inicia = Inicia;
        this.Inicia_E = Inicia_E;
        this.Termina_E = Termina_E;
        this.Termina = Termina;
        this.Incidencia = Incidencia;
        this.Status = Status;
        this.Entregas_PaqueteID_SQL = Entregas_PaqueteID_SQL;
    }

    public Integer getPaqueteID() {
        return PaqueteID;
    }

    public void setPaqueteID(Integer PaqueteID) {
        this.PaqueteID = PaqueteID;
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

    public Integer getOperaciones_OrdenEmbarque() {
        return Operaciones_OrdenEmbarque;
    }

    public void setOperaciones_OrdenEmbarque(Integer Operaciones_OrdenEmbarque) {
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
    }

    public Integer getMCID() {
        return MCID;
    }

    public void setMCID(Integer MCID) {
        this.MCID = MCID;
    }

    public Integer getNo_Paquete() {
        return No_Paquete;
    }

    public void setNo_Paquete(Integer No_Paquete) {
        this.No_Paquete = No_Paquete;
    }

    public String getNombrePaquete() {
        return NombrePaquete;
    }

    public void setNombrePaquete(String NombrePaquete) {
        this.NombrePaquete = NombrePaquete;
    }

    public Integer getAduaneroID() {
        return AduaneroID;
    }

    public void setAduaneroID(Integer AduaneroID) {
        this.AduaneroID = AduaneroID;
    }

    public String getAduanero() {
        return Aduanero;
    }

    public void setAduanero(String Aduanero) {
        this.Aduanero = Aduanero;
    }

    public String getCuando() {
        return Cuando;
    }

    public void setCuando(String Cuando) {
        this.Cuando = Cuando;
    }

    public Integer getPartidas() {
        return Partidas;
    }

    public void setPartidas(Integer Partidas) {
        this.Partidas = Partidas;
    }

    public Date getInicia() {
        return Inicia;
    }

    public void setInicia(Date Inicia) {
        this.Inicia = Inicia;
    }

    public Boolean getInicia_E() {
        return Inicia_E;
    }

    public void setInicia_E(Boolean Inicia_E) {
        this.Inicia_E = Inicia_E;
    }

    public Boolean getTermina_E() {
        return Termina_E;
    }

    public void setTermina_E(Boolean Termina_E) {
        this.Termina_E = Termina_E;
    }

    public Date getTermina() {
        return Termina;
    }

    public void setTermina(Date Termina) {
        this.Termina = Termina;
    }

    public Boolean getIncidencia() {
        return Incidencia;
    }

    public void setIncidencia(Boolean Incidencia) {
        this.Incidencia = Incidencia;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public Integer getEntregas_PaqueteID_SQL() {
        return Entregas_PaqueteID_SQL;
    }

    public void setEntregas_PaqueteID_SQL(Integer Entregas_PaqueteID_SQL) {
        this.Entregas_PaqueteID_SQL = Entregas_PaqueteID_SQL;
    }
}
