/*
 * Realm-stored record of one permission, keyed by PermissionID and tied to a UserID with a
 * description. Realm needs the empty constructor to build instances itself. The three-argument
 * constructor fills every field at once, and only the ID and the description are read back.
 */
package com.example.surtimiento20.SQL.Models_Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// A permission of the logged-in user, as Login_user and Home_Permissions return it.
public class Realm_GEN_Permission extends RealmObject {

    /**
     * As the primary key, PermissionID must be unique among stored permissions, so Realm allows
     * only one object per ID.
     */
    @PrimaryKey
    private Integer PermissionID;
    private Integer UserID;
    private String Description;

    public Realm_GEN_Permission() {
    }

    public Realm_GEN_Permission(Integer PermissionID, Integer UserID, String Description) {
        this.PermissionID = PermissionID;
        this.UserID = UserID;
        this.Description = Description;
    }

    /**
     * Returns PermissionID; the getter's name differs from the field's.
     */
    public Integer getPermisoID() {
        return PermissionID;
    }

    public String getDescription() {
        return Description;
    }
}
