/*
 * Links a PedidoID to an ArticuloID as one Realm row with no key or ID, so nothing here stops the
 * same pair from being stored more than once.
 */
package com.example.surtimiento20.OffLine.Models;

import io.realm.RealmObject;

// A promotion applied once to an order.
public class Realm_PO_PedidosPromoLocal extends RealmObject {

    private Integer PedidoID;
    private Integer ArticuloID;

    public Realm_PO_PedidosPromoLocal() {
    }

    public Realm_PO_PedidosPromoLocal(Integer PedidoID, Integer ArticuloID) {
        this.PedidoID = PedidoID;
        this.ArticuloID = ArticuloID;
    }

    public Integer getPedidoID() {
        return PedidoID;
    }

    public void setPedidoID(Integer PedidoID) {
        this.PedidoID = PedidoID;
    }

    public Integer getArticuloID() {
        return ArticuloID;
    }

    public void setArticuloID(Integer ArticuloID) {
        this.ArticuloID = ArticuloID;
    }
}
