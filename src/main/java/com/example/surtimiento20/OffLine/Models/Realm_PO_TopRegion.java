/*
 * Holds one article's rank within a region as a Realm row with no primary key. Region is free
 * text, not a reference, so two spellings of the same region are stored as different values.
 * getSKU is a second reader of ClaveArticulo.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// A region's most sold article.
public class Realm_PO_TopRegion extends RealmObject {

    private String Region;
    private Integer Tops;
    private Integer Articulo;
    private String ClaveArticulo;
    private String Descripcion;
    private Double Cantidad;

    public Realm_PO_TopRegion() {
    }

    /**
     * Unlike TopCliente and TopPrincipales, Tops comes second here, before Articulo. Arguments
     * copied from those constructors therefore compile only where the types line up, and then land
     * in the wrong fields.
     */
    public Realm_PO_TopRegion(String Region, Integer Tops, Integer Articulo, String ClaveArticulo, String Descripcion, Double Cantidad) {
        this.Region = Region;
        this.Tops = Tops;
        this.Articulo = Articulo;
        this.ClaveArticulo = ClaveArticulo;
        this.Descripcion = Descripcion;
        this.Cantidad = Cantidad;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public Integer getTops() {
        return Tops;
    }

    public void setTops(Integer Tops) {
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

    /**
     * Same value as getClaveArticulo.
     */
    public String getSKU() {
        return ClaveArticulo;
    }
}
