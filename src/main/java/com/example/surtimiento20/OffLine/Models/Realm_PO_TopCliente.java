/*
 * Stores one ranked article for a customer as a Realm row with no primary key. It holds the
 * article's numbers, text and quantity exactly as supplied. Tops is kept as given; nothing here
 * computes or checks the rank. getSKU is a second reader of ClaveArticulo.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// A customer's most bought article.
public class Realm_PO_TopCliente extends RealmObject {

    /**
     * Cliente and Articulo are plain Integers rather than Realm links, so a customer or article
     * that does not exist goes undetected here.
     */
    private Integer Cliente;
    private Integer Articulo;
    private String ClaveArticulo;
    private String Descripcion;
    private Double Cantidad;
    private Integer Tops;

    public Realm_PO_TopCliente() {
    }

    public Realm_PO_TopCliente(Integer Cliente, Integer Articulo, String ClaveArticulo, String Descripcion, Double Cantidad, Integer Tops) {
        this.Cliente = Cliente;
        this.Articulo = Articulo;
        this.ClaveArticulo = ClaveArticulo;
        this.Descripcion = Descripcion;
        this.Cantidad = Cantidad;
        this.Tops = Tops;
    }

    public Integer getCliente() {
        return Cliente;
    }

    public void setCliente(Integer Cliente) {
        this.Cliente = Cliente;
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
     * Returns ClaveArticulo, so setClaveArticulo also changes what getSKU reports.
     */
    public String getSKU() {
        return ClaveArticulo;
    }
}
