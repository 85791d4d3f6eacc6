/*
 * Stores one warehouse, a name keyed by its string AlmacenID, in the local Realm database.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A warehouse.
public class Realm_PO_Almacenes extends RealmObject {

    /**
     * Realm keeps AlmacenID unique; the same String type is used for AlmacenID in the stock and
     * invoice models.
     */
    @PrimaryKey
    private String AlmacenID;
    private String Nombre;

    public Realm_PO_Almacenes() {
    }

    public Realm_PO_Almacenes(String AlmacenID, String Nombre) {
        this.AlmacenID = AlmacenID;
        this.Nombre = Nombre;
    }

    public String getAlmacenID() {
        return AlmacenID;
    }

    public void setAlmacenID(String AlmacenID) {
        this.AlmacenID = AlmacenID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }
}
