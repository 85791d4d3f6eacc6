/*
 * Stores one invoice in the local Realm database, keyed by FacturaID: where and when it was
 * issued, its payment term, due date and overdue days, the customer and seller, its amounts,
 * amounts paid, what remains and the sale type. The class only holds values; nothing here computes
 * Resto or DiasVencidos, so they are whatever was stored.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A customer's invoice with what remains to pay.
public class Realm_PO_Facturas extends RealmObject {

    private String AlmacenID;
    private String SerieID;
    /**
     * Realm keeps FacturaID unique across invoices, so an invoice is stored once per ID; because
     * the key is a boxed Integer, at most one invoice may have a null key.
     */
    @PrimaryKey
    private Integer FacturaID;
    private Date Fecha;
    private Integer PlazoPago;
    /**
     * Vencimiento and DiasVencidos are stored side by side and not derived from each other or from
     * Fecha plus PlazoPago here.
     */
    private Date Vencimiento;
    private Integer DiasVencidos;
    /**
     * ClienteID is the same Integer type as the key of Realm_PO_Clientes.
     */
    private Integer ClienteID;
    /**
     * Amounts are boxed Doubles: each may be null, and money sums carry binary rounding, e.g. 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private Double Subtotal;
    private Double TotalImpuesto;
    private Double Total;
    private Integer Vendedor;
    /**
     * Each setter changes only its own field: setting TotalPago leaves Resto as it was, so code
     * that records a payment has to update both.
     */
    private Double subtotalPago;
    private Double IvaPago;
    private Double TotalPago;
    private Double Resto;
    private String TipoVenta;

    /**
     * Realm builds stored invoices through this no-argument constructor.
     */
    public Realm_PO_Facturas() {
    }

    /**
     * Arguments are positional and follow the field order, with FacturaID third, after AlmacenID
     * and SerieID.
     */
    public Realm_PO_Facturas(String AlmacenID, String SerieID, Integer FacturaID, Date Fecha, Integer PlazoPago, Date Vencimiento, Integer DiasVencidos, Integer ClienteID, Double Subtotal, Double TotalImpuesto, Double Total, Integer Vendedor, Double subtotalPago, Double IvaPago, Double TotalPago, Double Resto, String TipoVenta) {
        this.AlmacenID = AlmacenID;
        this.SerieID = SerieID;
        this.FacturaID = FacturaID;
        this.Fecha = Fecha;
        this.PlazoPago = PlazoPago;
        this.Vencimiento = Vencimiento;
        this.DiasVencidos = DiasVencidos;
        this.ClienteID = ClienteID;
        this.Subtotal = Subtotal;
        this.TotalImpuesto = TotalImpuesto;
        this.Total = Total;
        this.Vendedor = Vendedor;
        this.subtotalPago = subtotalPago;
        this.IvaPago = IvaPago;
        this.TotalPago = TotalPago;
        this.Resto = Resto;
        this.TipoVenta = TipoVenta;
    }

    public String getAlmacenID() {
        return AlmacenID;
    }

    public void setAlmacenID(String AlmacenID) {
        this.AlmacenID = AlmacenID;
    }

    public String getSerieID() {
        return SerieID;
    }

    public void setSerieID(String SerieID) {
        this.SerieID = SerieID;
    }

    public Integer getFacturaID() {
        return FacturaID;
    }

    public void setFacturaID(Integer FacturaID) {
        this.FacturaID = FacturaID;
    }

    public Date getFecha() {
        return Fecha;
    }

    public void setFecha(Date Fecha) {
        this.Fecha = Fecha;
    }

    public Integer getPlazoPago() {
        return PlazoPago;
    }

    public void setPlazoPago(Integer PlazoPago) {
        this.PlazoPago = PlazoPago;
    }

    public Date getVencimiento() {
        return Vencimiento;
    }

    public void setVencimiento(Date Vencimiento) {
        this.Vencimiento = Vencimiento;
    }

    public Integer getDiasVencidos() {
        return DiasVencidos;
    }

    public void setDiasVencidos(Integer DiasVencidos) {
        this.DiasVencidos = DiasVencidos;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public Double getSubtotal() {
        return Subtotal;
    }

    public void setSubtotal(Double Subtotal) {
        this.Subtotal = Subtotal;
    }

    public Double getTotalImpuesto() {
        return TotalImpuesto;
    }

    public void setTotalImpuesto(Double TotalImpuesto) {
        this.TotalImpuesto = TotalImpuesto;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }

    public Integer getVendedor() {
        return Vendedor;
    }

    public void setVendedor(Integer Vendedor) {
        this.Vendedor = Vendedor;
    }

    public Double getSubtotalPago() {
        return subtotalPago;
    }

    public void setSubtotalPago(Double subtotalPago) {
        this.subtotalPago = subtotalPago;
    }

    public Double getIvaPago() {
        return IvaPago;
    }

    public void setIvaPago(Double IvaPago) {
        this.IvaPago = IvaPago;
    }

    public Double getTotalPago() {
        return TotalPago;
    }

    public void setTotalPago(Double TotalPago) {
        this.TotalPago = TotalPago;
    }

    public Double getResto() {
        return Resto;
    }

    public void setResto(Double Resto) {
        this.Resto = Resto;
    }

    public String getTipoVenta() {
        return TipoVenta;
    }

    public void setTipoVenta(String TipoVenta) {
        this.TipoVenta = TipoVenta;
    }

    /**
     * Same value as getClienteID, under a second name.
     */
    public Integer getCliente() {
        return ClienteID;
    }
}
