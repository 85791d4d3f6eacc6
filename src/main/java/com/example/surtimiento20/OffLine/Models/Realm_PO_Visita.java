/*
 * Realm record of a customer visit: company, customer, start and end dates, status, notes and
 * coordinates kept as text. Its full constructor numbers the visit itself by reading the largest
 * ID already stored, so an instance has its ID before it is copied into Realm.
 */
package com.example.surtimiento20.OffLine.Models;

import java.util.Date;
import io.realm.Realm;
import io.realm.RealmObject;

// A visit to a customer; status 1 open, 2 closed to upload, 3 sent, 4 placeholder.
public class Realm_PO_Visita extends RealmObject {

    /**
     * ID is not a Realm primary key, so the store never rejects duplicates. Uniqueness rests on
     * nextID, and nextID only sees stored rows, so each new visit must be copied into Realm before
     * the next one is built.
     */
    private Integer ID;
    private Integer EmpresaID;
    private Integer ClienteID;
    private Date FechaInicio;
    private Integer EstatusID;
    private String Observaciones;
    private Date FechaFin;
    private String Lat;
    private String Longitud;

    /**
     * Realm calls this no-argument constructor for objects it reads back; it leaves ID null and
     * does not call nextID.
     */
    public Realm_PO_Visita() {
    }

    public Realm_PO_Visita(Integer EmpresaID, Integer ClienteID, Date FechaInicio, Integer EstatusID, String Observaciones, Date FechaFin, String Lat, String Longitud) {
        this.ID = nextID();
        this.EmpresaID = EmpresaID;
        this.ClienteID = ClienteID;
        this.FechaInicio = FechaInicio;
        this.EstatusID = EstatusID;
        this.Observaciones = Observaciones;
        this.FechaFin = FechaFin;
        this.Lat = Lat;
        this.Longitud = Longitud;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getEmpresaID() {
        return EmpresaID;
    }

    public void setEmpresaID(Integer EmpresaID) {
        this.EmpresaID = EmpresaID;
    }

    public Integer getClienteID() {
        return ClienteID;
    }

    public void setClienteID(Integer ClienteID) {
        this.ClienteID = ClienteID;
    }

    public Date getFechaInicio() {
        return FechaInicio;
    }

    public void setFechaInicio(Date FechaInicio) {
        this.FechaInicio = FechaInicio;
    }

    public Integer getEstatusID() {
        return EstatusID;
    }

    public void setEstatusID(Integer EstatusID) {
        this.EstatusID = EstatusID;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String Observaciones) {
        this.Observaciones = Observaciones;
    }

    public Date getFechaFin() {
        return FechaFin;
    }

    public void setFechaFin(Date FechaFin) {
        this.FechaFin = FechaFin;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLongitud() {
        return Longitud;
    }

    public void setLongitud(String Longitud) {
        this.Longitud = Longitud;
    }

    /**
     * Returns the same Longitud field as getLongitud.
     */
    public String getLong() {
        return Longitud;
    }

    /** The next local ID: one more than the largest stored. */
    private static int nextID() {
        // The instance is closed in finally even if the query throws. Example: stored IDs 3 and 7
        // give a max of 7 and a new ID of 8; an empty table gives a null max and so 1.
        Realm realm = Realm.getDefaultInstance();
        try {
            Number max = realm.where(Realm_PO_Visita.class).max("ID");
            return max == null ? 1 : max.intValue() + 1;
        } finally {
            realm.close();
        }
    }
}
