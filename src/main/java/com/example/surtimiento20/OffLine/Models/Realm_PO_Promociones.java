/*
 * Stores one promotion row for an article and price type exactly as supplied. No method here
 * applies the discount or fixed price, or checks the date range. The row has no primary key, so
 * repeated PromocionID values are accepted. getFechaFin is a second reader of FechaFinal.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.RealmObject;

// A promotion of an article for a price list.
public class Realm_PO_Promociones extends RealmObject {

    private Integer PromocionID;
    private Integer ArticuloID;
    private String TipoPromocion;
    private Integer TipoPrecio;
    private String Descripcion;
    /**
     * FactorDescuento holds only whole numbers. PrecioFijo is a Float with about seven significant
     * digits, so 1234567.89 is stored as 1234567.875.
     */
    private Integer FactorDescuento;
    private Float PrecioFijo;
    private String TipoPeriodo;
    /**
     * Nothing orders these two dates, so an end date earlier than the start date is kept as given.
     */
    private Date FechaInicio;
    private Date FechaFinal;
    private Integer NivelPromo;
    private Double CompraMinimaObsequio;
    private Double Cantidad;

    public Realm_PO_Promociones() {
    }

    /**
     * Thirteen arguments follow field order. FechaInicio and FechaFinal share a type, as do
     * TipoPromocion, Descripcion and TipoPeriodo, so swapping either group still compiles.
     */
    public Realm_PO_Promociones(Integer PromocionID, Integer ArticuloID, String TipoPromocion, Integer TipoPrecio, String Descripcion, Integer FactorDescuento, Float PrecioFijo, String TipoPeriodo, Date FechaInicio, Date FechaFinal, Integer NivelPromo, Double CompraMinimaObsequio, Double Cantidad) {
        this.PromocionID = PromocionID;
        this.ArticuloID = ArticuloID;
        this.TipoPromocion = TipoPromocion;
        this.TipoPrecio = TipoPrecio;
        this.Descripcion = Descripcion;
        this.FactorDescuento = FactorDescuento;
        this.PrecioFijo = PrecioFijo;
        this.TipoPeriodo = TipoPeriodo;
        this.FechaInicio = FechaInicio;
        this.FechaFinal = FechaFinal;
        this.NivelPromo = NivelPromo;
        this.CompraMinimaObsequio = CompraMinimaObsequio;
        this.Cantidad = Cantidad;
    }

    public Integer getPromocionID() {
        return PromocionID;
    }

    public void setPromocionID(Integer PromocionID) {
        this.PromocionID = PromocionID;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public String getTipoPromocion() {
        return TipoPromocion;
    }

    public void setTipoPromocion(String TipoPromocion) {
        this.TipoPromocion = TipoPromocion;
    }

    public Integer getTipoPrecio() {
        return TipoPrecio;
    }

    public void setTipoPrecio(Integer TipoPrecio) {
        this.TipoPrecio = TipoPrecio;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public Integer getFactorDescuento() {
        return FactorDescuento;
    }

    public void setFactorDescuento(Integer FactorDescuento) {
        this.FactorDescuento = FactorDescuento;
    }

    public Float getPrecioFijo() {
        return PrecioFijo;
    }

    public void setPrecioFijo(Float PrecioFijo) {
        this.PrecioFijo = PrecioFijo;
    }

    public String getTipoPeriodo() {
        return TipoPeriodo;
    }

    public void setTipoPeriodo(String TipoPeriodo) {
        this.TipoPeriodo = TipoPeriodo;
    }

    public Date getFechaInicio() {
        return FechaInicio;
    }

    public void setFechaInicio(Date FechaInicio) {
        this.FechaInicio = FechaInicio;
    }

    public Date getFechaFinal() {
        return FechaFinal;
    }

    public void setFechaFinal(Date FechaFinal) {
        this.FechaFinal = FechaFinal;
    }

    public Integer getNivelPromo() {
        return NivelPromo;
    }

    public void setNivelPromo(Integer NivelPromo) {
        this.NivelPromo = NivelPromo;
    }

    public Double getCompraMinimaObsequio() {
        return CompraMinimaObsequio;
    }

    public void setCompraMinimaObsequio(Double CompraMinimaObsequio) {
        this.CompraMinimaObsequio = CompraMinimaObsequio;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    /**
     * Returns FechaFinal, the same value as getFechaFinal; no setter exists under this name.
     */
    public Date getFechaFin() {
        return FechaFinal;
    }
}
