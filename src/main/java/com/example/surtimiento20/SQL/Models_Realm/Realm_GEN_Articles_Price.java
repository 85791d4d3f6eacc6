/*
 * Realm record of one article price: article ID, price-list ID, currency code and amount. It has
 * no primary key, so Realm accepts any number of rows for the same article and list. A lookup must
 * filter on both ArticuloID and PrecioID and decide what to do when several rows match or none
 * does.
 */
package com.example.surtimiento20.SQL.Models_Realm;

import io.realm.RealmObject;

// An article's price in a price list.
public class Realm_GEN_Articles_Price extends RealmObject {

    private Integer ArticuloID;
    private Integer PrecioID;
    private String MonedaID;
    private Double Precio;

    public Realm_GEN_Articles_Price() {
    }

    public Realm_GEN_Articles_Price(Integer ArticuloID, Integer PrecioID, String MonedaID, Double Precio) {
        this.ArticuloID = ArticuloID;
        this.PrecioID = PrecioID;
        this.MonedaID = MonedaID;
        this.Precio = Precio;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public Integer getPrecioID() {
        return PrecioID;
    }

    public void setPrecioID(Integer PrecioID) {
        this.PrecioID = PrecioID;
    }

    public String getMonedaID() {
        return MonedaID;
    }

    public void setMonedaID(String MonedaID) {
        this.MonedaID = MonedaID;
    }

    public Double getPrecio() {
        return Precio;
    }

    public void setPrecio(Double Precio) {
        this.Precio = Precio;
    }
}
