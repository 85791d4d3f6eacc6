/*
 * Holds one entry of an overall article ranking as a Realm row with no customer or region field
 * and no primary key. The rank in Tops and the quantity in Cantidad are stored as supplied.
 * Nothing here orders or deduplicates entries.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// One of the most sold articles.
public class Realm_PO_TopPrincipales extends RealmObject {

    private Integer Articulo;
    private String ClaveArticulo;
    private String Descripcion;
    private Double Cantidad;
    private Integer Tops;

    public Realm_PO_TopPrincipales() {
    }

    /**
     * Arguments follow TopCliente's constructor without its leading Cliente, so a call copied from
     * there must drop that first argument.
     */
    public Realm_PO_TopPrincipales(Integer Articulo, String ClaveArticulo, String Descripcion, Double Cantidad, Integer Tops) {
        this.Articulo = Articulo;
        this.ClaveArticulo = ClaveArticulo;
        this.Descripcion = Descripcion;
        this.Cantidad = Cantidad;
        this.Tops = Tops;
    }

    public Integer getArticulo() {
        return Articulo;
    }

    public void setArticulo(Integer Articulo) {
        this.Articulo = Articulo;
    }

    public String getClaveArticulo() {
        return ClaveArticulo;
    }

    public void setClaveArticulo(String ClaveArticulo) {
        this.ClaveArticulo = ClaveArticulo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    public Integer getTops() {
        return Tops;
    }

    public void setTops(Integer Tops) {
        this.Tops = Tops;
    }

    /**
     * Same value as getClaveArticulo.
     */
    public String getSKU() {
        return ClaveArticulo;
    }
}
