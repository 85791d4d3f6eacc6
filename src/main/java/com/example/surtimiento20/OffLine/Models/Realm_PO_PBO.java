/*
 * Stores one back-ordered line as a plain Realm row. The all-fields constructor copies its
 * eighteen arguments in declaration order, and the accessors read or write them one at a time.
 * Nothing here computes a value: quantities, stock and dates are kept exactly as supplied. Every
 * field is a boxed type, so any of them can hold null.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.RealmObject;

// A back-ordered line of a customer.
public class Realm_PO_PBO extends RealmObject {

    private Integer PedidoID;
    private String Almacen;
    private String Nombre_Cliente;
    private Integer ClienteID;
    private String Vendedor_Carga;
    private String Vendedor_Default;
    private Integer ArticuloID;
    private String SKU;
    private String Descripcion;
    private String Almacen_Existencias;
    /**
     * Part_Pendiente is stored as passed, not derived from Par_Pedido and Par_Facturadas. Changing
     * one of those through its setter therefore leaves Part_Pendiente unchanged.
     */
    private Double Par_Pedido;
    private Double Par_Facturadas;
    private Double Part_Pendiente;
    private Double Existencias;
    private Integer Surtible;
    /**
     * actualizado is lowercase unlike its neighbours; Realm query strings must use that exact
     * spelling, or the query fails at run time.
     */
    private Date actualizado;
    private Boolean VP;
    private Date FechaPedido;

    /**
     * Realm needs a public no-arg constructor to build the objects it manages; an instance made
     * here starts with every field null.
     */
    public Realm_PO_PBO() {
    }

    /**
     * Arguments are taken in field order, and several neighbours share a type. Swapping Par_Pedido
     * and Par_Facturadas, or Vendedor_Carga and Vendedor_Default, still compiles but stores each
     * value in the other's column.
     */
    public Realm_PO_PBO(Integer PedidoID, String Almacen, String Nombre_Cliente, Integer ClienteID, String Vendedor_Carga, String Vendedor_Default, Integer ArticuloID, String SKU, String Descripcion, String Almacen_Existencias, Double Par_Pedido, Double Par_Facturadas, Double Part_Pendiente, Double Existencias, Integer Surtible, Date actualizado, Boolean VP, Date FechaPedido) {
        this.PedidoID = PedidoID;
        this.Almacen = Almacen;
        this.Nombre_Cliente = Nombre_Cliente;
        this.ClienteID = ClienteID;
        this.Vendedor_Carga = Vendedor_Carga;
        this.Vendedor_Default = Vendedor_Default;
        this.ArticuloID = ArticuloID;
        this.SKU = SKU;
        this.Descripcion = Descripcion;
        this.Almacen_Existencias = Almacen_Existencias;
        this.Par_Pedido = Par_Pedido;
        this.Par_Facturadas = Par_Facturadas;
        this.Part_Pendiente = Part_Pendiente;
        this.Existencias = Existencias;
        this.Surtible = Surtible;
        this.actualizado = actualizado;
        this.VP = VP;
        this.FechaPedido = FechaPedido;
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    /**
     * Like every setter in this class, calling it on an object Realm already manages needs an open
     * write transaction, or Realm throws IllegalStateException.
     */
    public void setPedidoID(Integer PedidoID) {
        this.PedidoID = PedidoID;
    }

    public String getAlmacen() {
        return Almacen;
    }

    public void setAlmacen(String Almacen) {
        this.Almacen = Almacen;
    }

    public String getNombre_Cliente() {
        return Nombre_Cliente;
    }

    public void setNombre_Cliente(String Nombre_Cliente) {
        this.Nombre_Cliente = Nombre_Cliente;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public String getVendedor_Carga() {
        return Vendedor_Carga;
    }

    public void setVendedor_Carga(String Vendedor_Carga) {
        this.Vendedor_Carga = Vendedor_Carga;
    }

    public String getVendedor_Default() {
        return Vendedor_Default;
    }

    public void setVendedor_Default(String Vendedor_Default) {
        this.Vendedor_Default = Vendedor_Default;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }

    public String getAlmacen_Existencias() {
        return Almacen_Existencias;
    }

    public void setAlmacen_Existencias(String Almacen_Existencias) {
        this.Almacen_Existencias = Almacen_Existencias;
    }

    public Double getPar_Pedido() {
        return Par_Pedido;
    }

    public void setPar_Pedido(Double Par_Pedido) {
        this.Par_Pedido = Par_Pedido;
    }

    public Double getPar_Facturadas() {
        return Par_Facturadas;
    }

    public void setPar_Facturadas(Double Par_Facturadas) {
        this.Par_Facturadas = Par_Facturadas;
    }

    public Double getPart_Pendiente() {
        return Part_Pendiente;
    }

    public void setPart_Pendiente(Double Part_Pendiente) {
        this.Part_Pendiente = Part_Pendiente;
    }

    public Double getExistencias() {
        return Existencias;
    }

    public void setExistencias(Double Existencias) {
        this.Existencias = Existencias;
    }

    public Integer getSurtible() {
        return Surtible;
    }

    public void setSurtible(Integer Surtible) {
        this.Surtible = Surtible;
    }

    public Date getActualizado() {
        return actualizado;
    }

    public void setActualizado(Date actualizado) {
        this.actualizado = actualizado;
    }

    public Boolean getVP() {
        return VP;
    }

    public void setVP(Boolean VP) {
        this.VP = VP;
    }

    public Date getFechaPedido() {
        return FechaPedido;
    }

    public void setFechaPedido(Date FechaPedido) {
        this.FechaPedido = FechaPedido;
    }

    /**
     * Returns the same VP field as getVP, so both names read one stored value, and a change made
     * through setVP shows in both.
     */
    public Boolean getVperdida() {
        return VP;
    }
}
