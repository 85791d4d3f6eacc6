/*
 * Stores one customer in the local Realm database, keyed by ClienteID: seller, name, price type,
 * suspension and overdue-day count, payment terms and credit figures. Two extra getters return
 * existing fields under other names, so reads by either name see the same value.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A customer of the seller's portfolio.
public class Realm_PO_Clientes extends RealmObject {

    /**
     * Realm rejects a second customer with the same ClienteID on a plain insert; invoices carry a
     * customer as the same Integer type in Realm_PO_Facturas.ClienteID.
     */
    @PrimaryKey
    private Integer ClienteID;
    /**
     * Vendedor holds the seller as an Integer; Realm_PO_Facturas has a Vendedor field of the same
     * type.
     */
    private Integer Vendedor;
    private String Nombre;
    private Integer TipoPrecio;
    /**
     * Boxed Boolean, as are CreditoAutorizado and every numeric field here, so each may be null
     * and must be checked before unboxing.
     */
    private Boolean Suspendido;
    private Integer DiasVencidos;
    private Integer tipo;
    private String Revision;
    private String Pago;
    /**
     * LimiteCredito and saldoPendiente are Doubles, so sums and comparisons carry binary
     * floating-point rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double LimiteCredito;
    private Double saldoPendiente;
    private Integer PlazoPago;
    private Boolean CreditoAutorizado;

    /**
     * Realm creates stored customers through this no-argument constructor.
     */
    public Realm_PO_Clientes() {
    }

    public Realm_PO_Clientes(Integer ClienteID, Integer Vendedor, String Nombre, Integer TipoPrecio, Boolean Suspendido, Integer DiasVencidos, Integer tipo, String Revision, String Pago, Double LimiteCredito, Double saldoPendiente, Integer PlazoPago, Boolean CreditoAutorizado) {
        this.ClienteID = ClienteID;
        this.Vendedor = Vendedor;
        this.Nombre = Nombre;
        this.TipoPrecio = TipoPrecio;
        this.Suspendido = Suspendido;
        this.DiasVencidos = DiasVencidos;
        this.tipo = tipo;
        this.Revision = Revision;
        this.Pago = Pago;
        this.LimiteCredito = LimiteCredito;
        this.saldoPendiente = saldoPendiente;
        this.PlazoPago = PlazoPago;
        this.CreditoAutorizado = CreditoAutorizado;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public Integer getVendedor() {
        return Vendedor;
    }

    public void setVendedor(Integer Vendedor) {
        this.Vendedor = Vendedor;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public Integer getTipoPrecio() {
        return TipoPrecio;
    }

    public void setTipoPrecio(Integer TipoPrecio) {
        this.TipoPrecio = TipoPrecio;
    }

    public Boolean getSuspendido() {
        return Suspendido;
    }

    public void setSuspendido(Boolean Suspendido) {
        this.Suspendido = Suspendido;
    }

    public Integer getDiasVencidos() {
        return DiasVencidos;
    }

    public void setDiasVencidos(Integer DiasVencidos) {
        this.DiasVencidos = DiasVencidos;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getRevision() {
        return Revision;
    }

    public void setRevision(String Revision) {
        this.Revision = Revision;
    }

    public String getPago() {
        return Pago;
    }

    public void setPago(String Pago) {
        this.Pago = Pago;
    }

    public Double getLimiteCredito() {
        return LimiteCredito;
    }

    public void setLimiteCredito(Double LimiteCredito) {
        this.LimiteCredito = LimiteCredito;
    }

    public Double getSaldoPendiente() {
        return saldoPendiente;
    }

    public void setSaldoPendiente(Double saldoPendiente) {
        this.saldoPendiente = saldoPendiente;
    }

    public Integer getPlazoPago() {
        return PlazoPago;
    }

    public void setPlazoPago(Integer PlazoPago) {
        this.PlazoPago = PlazoPago;
    }

    public Boolean getCreditoAutorizado() {
        return CreditoAutorizado;
    }

    public void setCreditoAutorizado(Boolean CreditoAutorizado) {
        this.CreditoAutorizado = CreditoAutorizado;
    }

    /**
     * Same value as getVendedor; there is no separate VendedorID field.
     */
    public Integer getVendedorID() {
        return Vendedor;
    }

    /**
     * Same value as getCreditoAutorizado.
     */
    public Boolean getCredito() {
        return CreditoAutorizado;
    }
}
