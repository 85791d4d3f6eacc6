/*
 * Stores one shipping order in the local Realm database, tied to an invoice by its FacturaID, with
 * a count of lines, a boolean flag and a text status. It has no primary key, so several rows may
 * carry the same OrdenEmbarqueID.
 */
package com.example.surtimiento20.Entregas.Models;

import io.realm.RealmObject;

// A shipping order of an invoice.
public class Realm_Entregas_OrdenesEmbarque extends RealmObject {

    private Integer OrdenEmbarqueID;
    /**
     * Same name and type as FacturaID in Realm_Entregas_Paquetes, so both can be filtered by one
     * invoice ID.
     */
    private Integer FacturaID;
    private Integer Operaciones_OrdenEmbarque;
    private Integer Partidas;
    private Integer MCID;
    /**
     * Boxed Boolean, so it may be null as well as true or false; callers unboxing it must check
     * for null first.
     */
    private Boolean Roja;
    private String Estatus;

    /**
     * Realm builds stored objects through this no-argument constructor.
     */
    public Realm_Entregas_OrdenesEmbarque() {
    }

    public Realm_Entregas_OrdenesEmbarque(Integer OrdenEmbarqueID, Integer FacturaID, Integer Operaciones_OrdenEmbarque, Integer Partidas, Integer MCID, Boolean Roja, String Estatus) {
        this.OrdenEmbarqueID = OrdenEmbarqueID;
        this.FacturaID = FacturaID;
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
        this.Partidas = Partidas;
        this.MCID = MCID;
        this.Roja = Roja;
        this.Estatus = Estatus;
    }

    public Integer getOrdenEmbarqueID() {
        return OrdenEmbarqueID;
    }

    public void setOrdenEmbarqueID(Integer OrdenEmbarqueID) {
        this.OrdenEmbarqueID = OrdenEmbarqueID;
    }

    public Integer getFacturaID() {
        return FacturaID;
    }

    public void setFacturaID(Integer FacturaID) {
        this.FacturaID = FacturaID;
    }

    public Integer getOperaciones_OrdenEmbarque() {
        return Operaciones_OrdenEmbarque;
    }

    public void setOperaciones_OrdenEmbarque(Integer Operaciones_OrdenEmbarque) {
        this.Operaciones_OrdenEmbarque = Operaciones_OrdenEmbarque;
    }

    public Integer getPartidas() {
        return Partidas;
    }

    public void setPartidas(Integer Partidas) {
        this.Partidas = Partidas;
    }

    public Integer getMCID() {
        return MCID;
    }

    public void setMCID(Integer MCID) {
        this.MCID = MCID;
    }

    public Boolean getRoja() {
        return Roja;
    }

    public void setRoja(Boolean Roja) {
        this.Roja = Roja;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String Estatus) {
        this.Estatus = Estatus;
    }
}
