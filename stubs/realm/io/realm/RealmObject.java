// Stand-in for Realm Java's RealmObject (see Realm.java): models extend it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
