/*
 * Realm record of one catalogue article keyed by ArticuloID. It holds codes, description, unit,
 * packing, quantity rules, a tax rate and two availability flags. Beside one getter and setter per
 * field, getSKU, getEmpaque and getImpuesto return the same fields as getClaveArticulo,
 * getBultosPorEmpaque and getImpuesto1. Prices are not kept here; Realm_GEN_Articles_Price carries
 * its own ArticuloID field.
 */
package com.example.surtimiento20.SQL.Models_Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// An article of the catalogue downloaded for offline sales.
public class Realm_GEN_Articles extends RealmObject {

    /**
     * As primary key, ArticuloID admits one stored article per value: copyToRealm throws on a
     * repeat, while copyToRealmOrUpdate replaces the stored article.
     */
    @PrimaryKey
    private Integer ArticuloID;
    private String ClaveArticulo;
    private String ClaveProveedor;
    private String Descripcion;
    private String Unidad;
    /**
     * The numeric and boolean fields are boxed, so Realm can store null in any of them, and a
     * caller that unboxes into int, double or boolean must handle null first.
     */
    private Integer BultosPorEmpaque;
    private Double Multiplo;
    private Double DecimalesCantidad;
    private Double Impuesto1;
    private String Atributo2;
    private Boolean Disponible;
    private Boolean Catalogo;

    /**
     * Realm needs this public no-argument constructor to create the instances it returns from
     * queries.
     */
    public Realm_GEN_Articles() {
    }

    /**
     * The arguments follow the field order exactly; swapping two of the same type, such as
     * Multiplo and DecimalesCantidad or Disponible and Catalogo, still compiles but stores wrong
     * values.
     */
    public Realm_GEN_Articles(Integer ArticuloID, String ClaveArticulo, String ClaveProveedor, String Descripcion, String Unidad, Integer BultosPorEmpaque, Double Multiplo, Double DecimalesCantidad, Double Impuesto1, String Atributo2, Boolean Disponible, Boolean Catalogo) {
        this.ArticuloID = ArticuloID;
        this.ClaveArticulo = ClaveArticulo;
        this.ClaveProveedor = ClaveProveedor;
        this.Descripcion = Descripcion;
        this.Unidad = Unidad;
        this.BultosPorEmpaque = BultosPorEmpaque;
        this.Multiplo = Multiplo;
        this.DecimalesCantidad = DecimalesCantidad;
        this.Impuesto1 = Impuesto1;
        this.Atributo2 = Atributo2;
        this.Disponible = Disponible;
        this.Catalogo = Catalogo;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public String getClaveArticulo() {
        return ClaveArticulo;
    }

    public void setClaveArticulo(String ClaveArticulo) {
        this.ClaveArticulo = ClaveArticulo;
    }

    public String getClaveProveedor() {
        return ClaveProveedor;
    }

    public void setClaveProveedor(String ClaveProveedor) {
        this.ClaveProveedor = ClaveProveedor;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public String getUnidad() {
        return Unidad;
    }

    public void setUnidad(String Unidad) {
        this.Unidad = Unidad;
    }

    public Integer getBultosPorEmpaque() {
        return BultosPorEmpaque;
    }

    public void setBultosPorEmpaque(Integer BultosPorEmpaque) {
        this.BultosPorEmpaque = BultosPorEmpaque;
    }

    public Double getMultiplo() {
        return Multiplo;
    }

    public void setMultiplo(Double Multiplo) {
        this.Multiplo = Multiplo;
    }

    public Double getDecimalesCantidad() {
        return DecimalesCantidad;
    }

    public void setDecimalesCantidad(Double DecimalesCantidad) {
        this.DecimalesCantidad = DecimalesCantidad;
    }

    public Double getImpuesto1() {
        return Impuesto1;
    }

    public void setImpuesto1(Double Impuesto1) {
        this.Impuesto1 = Impuesto1;
    }

    public String getAtributo2() {
        return Atributo2;
    }

    public void setAtributo2(String Atributo2) {
        this.Atributo2 = Atributo2;
    }

    /**
     * This returns a Boolean that may be null, and testing it directly in an if unboxes it and
     * throws on null.
     */
    public Boolean getDisponible() {
        return Disponible;
    }

    public void setDisponible(Boolean Disponible) {
        this.Disponible = Disponible;
    }

    public Boolean getCatalogo() {
        return Catalogo;
    }

    public void setCatalogo(Boolean Catalogo) {
        this.Catalogo = Catalogo;
    }

    /**
     * Returns the same ClaveArticulo field as getClaveArticulo.
     */
    public String getSKU() {
        return ClaveArticulo;
    }

    /**
     * Returns the same BultosPorEmpaque field as getBultosPorEmpaque.
     */
    public Integer getEmpaque() {
        return BultosPorEmpaque;
    }

    /**
     * Returns the same Impuesto1 field as getImpuesto1.
     */
    public Double getImpuesto() {
        return Impuesto1;
    }
}
