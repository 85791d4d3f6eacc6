/*
 * Holds one delivery incidence in the local Realm database: a numeric ID, a name and a
 * description.
 */
package com.example.surtimiento20.Entregas.Models;

import io.realm.RealmObject;

// The catalogue of delivery incidences.
public class Realm_Entregas_Incidencia extends RealmObject {

    /**
     * IncidenciaID is not a Realm primary key, so duplicates are allowed.
     */
    private Integer IncidenciaID;
    private String Nombre;
    private String Descripcion;

    /**
     * Realm needs this no-argument constructor to build objects it reads from the database.
     */
    public Realm_Entregas_Incidencia() {
    }

    public Realm_Entregas_Incidencia(Integer IncidenciaID, String Nombre, String Descripcion) {
        this.IncidenciaID = IncidenciaID;
        this.Nombre = Nombre;
        this.Descripcion = Descripcion;
    }

    public Integer getIncidenciaID() {
        return IncidenciaID;
    }

    public void setIncidenciaID(Integer IncidenciaID) {
        this.IncidenciaID = IncidenciaID;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String Descripcion) {
        this.Descripcion = Descripcion;
    }
}
