/*
 * Holds one itinerary stop as a Realm row keyed by ClienteID, so the store keeps at most one stop
 * per customer. The full constructor starts every stop as not visited, and setVisitado is the only
 * way the flag changes afterwards.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A stop of the seller's itinerary.
public class Realm_PO_Itinerario extends RealmObject {

    /**
     * Realm throws when copyToRealm inserts a second row with an existing ClienteID, while
     * copyToRealmOrUpdate replaces the stored row instead.
     */
    @PrimaryKey
    private Integer ClienteID;
    private String Revision;
    private String Pago;
    private Integer NumeroVisita;
    private String NombreCliente;
    private String Direccion;
    private Boolean Visitado;

    public Realm_PO_Itinerario() {
    }

    /**
     * Visitado is not a parameter: it is forced to false here, whereas the no-arg constructor
     * leaves it null.
     */
    public Realm_PO_Itinerario(Integer ClienteID, String Revision, String Pago, Integer NumeroVisita, String NombreCliente, String Direccion) {
        this.ClienteID = ClienteID;
        this.Revision = Revision;
        this.Pago = Pago;
        this.NumeroVisita = NumeroVisita;
        this.NombreCliente = NombreCliente;
        this.Direccion = Direccion;
        this.Visitado = false;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    /**
     * Realm does not allow a primary key to change on an object it already manages, so this setter
     * only takes effect before the stop is stored.
     */
    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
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

    public Integer getNumeroVisita() {
        return NumeroVisita;
    }

    public void setNumeroVisita(Integer NumeroVisita) {
        this.NumeroVisita = NumeroVisita;
    }

    public String getNombreCliente() {
        return NombreCliente;
    }

    public void setNombreCliente(String NombreCliente) {
        this.NombreCliente = NombreCliente;
    }

    public String getDireccion() {
        return Direccion;
    }

    public void setDireccion(String Direccion) {
        this.Direccion = Direccion;
    }

    /**
     * Returns null for a stop built with the no-arg constructor and never given a value, so
     * unboxing the result directly can throw NullPointerException.
     */
    public Boolean getVisitado() {
        return Visitado;
    }

    public void setVisitado(Boolean Visitado) {
        this.Visitado = Visitado;
    }
}
