/*
 * Records one payment as a Realm row whose ID is assigned at construction by nextID. nextID opens
 * the default Realm, takes the largest stored ID and adds one. Because that lookup only sees rows
 * already saved, each payment must be stored before the next is constructed, or both get the same
 * ID. getPagoID is a second reader of that ID.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.Realm;
import io.realm.RealmObject;

// A payment received on a credit invoice.
public class Realm_PO_Pagos_Local extends RealmObject {

    private Integer ID;
    private Integer FacturaID;
    private Integer ClienteID;
    private String NombreCliente;
    private Date Cuando;
    private Double Cantidad;
    private Integer Estatus;
    private String Observaciones;
    private Integer Visita;

    /**
     * Leaves ID null and skips nextID, so only the full constructor numbers a payment.
     */
    public Realm_PO_Pagos_Local() {
    }

    /**
     * nextID runs first, so the default Realm configuration must already exist when this
     * constructor is called.
     */
    public Realm_PO_Pagos_Local(Integer FacturaID, Integer ClienteID, String NombreCliente, Date Cuando, Double Cantidad, Integer Estatus, String Observaciones, Integer Visita) {
        this.ID = nextID();
        this.FacturaID = FacturaID;
        this.ClienteID = ClienteID;
        this.NombreCliente = NombreCliente;
        this.Cuando = Cuando;
        this.Cantidad = Cantidad;
        this.Estatus = Estatus;
        this.Observaciones = Observaciones;
        this.Visita = Visita;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getFacturaID() {
        return FacturaID;
    }

    public void setFacturaID(Integer FacturaID) {
        this.FacturaID = FacturaID;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public String getNombreCliente() {
        return NombreCliente;
    }

    public void setNombreCliente(String NombreCliente) {
        this.NombreCliente = NombreCliente;
    }

    public Date getCuando() {
        return Cuando;
    }

    public void setCuando(Date Cuando) {
        this.Cuando = Cuando;
    }

    public Double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(Double Cantidad) {
        this.Cantidad = Cantidad;
    }

    public Integer getEstatus() {
        return Estatus;
    }

    public void setEstatus(Integer Estatus) {
        this.Estatus = Estatus;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    public Integer getVisita() {
        return Visita;
    }

    public void setVisita(Integer Visita) {
        this.Visita = Visita;
    }

    public Integer getPagoID() {
        return ID;
    }

    /** The next local ID: one more than the largest stored. */
    private static int nextID() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The string "ID" must match the field name exactly; renaming the field without
            // updating it makes the query fail at run time. For example, stored IDs 3, 7 and 4
            // give a max of 7 and a new ID of 8, while an empty table gives null and ID 1.
            Number max = realm.where(Realm_PO_Pagos_Local.class).max("ID");
            return max == null ? 1 : max.intValue() + 1;
        } finally {
            realm.close();
        }
    }
}
