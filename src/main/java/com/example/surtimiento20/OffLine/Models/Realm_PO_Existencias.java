/*
 * Stores one stock quantity for an article in a warehouse in the local Realm database, with no
 * primary key, so Realm allows several rows for the same AlmacenID and ArticuloID pair.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// An article's stock in a warehouse.
public class Realm_PO_Existencias extends RealmObject {

    private String AlmacenID;
    private Integer ArticuloID;
    /**
     * Float carries about seven significant digits, so a quantity like 16777217 is stored as
     * 16777216.
     */
    private Float Existencias;

    public Realm_PO_Existencias() {
    }

    public Realm_PO_Existencias(String AlmacenID, Integer ArticuloID, Float Existencias) {
        this.AlmacenID = AlmacenID;
        this.ArticuloID = ArticuloID;
        this.Existencias = Existencias;
    }

    public String getAlmacenID() {
        return AlmacenID;
    }

    public void setAlmacenID(String AlmacenID) {
        this.AlmacenID = AlmacenID;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public Float getExistencias() {
        return Existencias;
    }

    public void setExistencias(Float Existencias) {
        this.Existencias = Existencias;
    }
}
