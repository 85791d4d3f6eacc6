/*
 * Realm record of one seller keyed by PersonalID; getSalesmanName returns the same Vendedor field
 * as getVendedor, so either getter gives the same name.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A seller.
public class Realm_PO_Vendedor extends RealmObject {

    /**
     * As primary key, PersonalID admits one stored seller per value: copyToRealm throws on a
     * repeat, while copyToRealmOrUpdate replaces the stored one.
     */
    @PrimaryKey
    private Integer PersonalID;
    private String Vendedor;

    public Realm_PO_Vendedor() {
    }

    public Realm_PO_Vendedor(Integer PersonalID, String Vendedor) {
        this.PersonalID = PersonalID;
        this.Vendedor = Vendedor;
    }

    public Integer getPersonalID() {
        return PersonalID;
    }

    public void setPersonalID(Integer PersonalID) {
        this.PersonalID = PersonalID;
    }

    public String getVendedor() {
        return Vendedor;
    }

    public void setVendedor(String Vendedor) {
        this.Vendedor = Vendedor;
    }

    public String getSalesmanName() {
        return Vendedor;
    }
}
