/*
 * Maps a PrecioID to its Nombre as a Realm row keyed by PrecioID, so the store holds one name per
 * list. getName is a second reader of Nombre.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A price list.
public class Realm_PO_Precios extends RealmObject {

    /**
     * copyToRealmOrUpdate replaces the name stored under an existing PrecioID, whereas copyToRealm
     * throws on a repeated key.
     */
    @PrimaryKey
    private Integer PrecioID;
    private String Nombre;

    public Realm_PO_Precios() {
    }

    public Realm_PO_Precios(Integer PrecioID, String Nombre) {
        this.PrecioID = PrecioID;
        this.Nombre = Nombre;
    }

    public Integer getPrecioID() {
        return PrecioID;
    }

    public void setPrecioID(Integer PrecioID) {
        this.PrecioID = PrecioID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getName() {
        return Nombre;
    }
}
