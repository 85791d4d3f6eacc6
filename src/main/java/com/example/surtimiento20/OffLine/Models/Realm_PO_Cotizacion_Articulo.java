package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// Part of the offline schema; the sources only import it.
public class Realm_PO_Cotizacion_Articulo extends RealmObject {

    private Integer ID;
}
