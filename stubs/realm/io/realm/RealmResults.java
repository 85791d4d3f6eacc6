// Stand-in for Realm Java's RealmResults (see Realm.java): the objects a query found, as a list.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        // No write transaction is required here, whereas Realm throws outside one.
        for (E e : this) Realm.remove(e);
        boolean any = !isEmpty();
        clear();
        return any;
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort sort) {
        RealmResults<E> sorted = new RealmResults<>(clazz);
        sorted.addAll(this);
        sorted.sort(comparator(clazz, field, sort));
        return sorted;
    }

    static Comparator<Object> comparator(Class<?> clazz, String field, Sort sort) {
        Field f = Realm.field(clazz, field);
        Comparator<Object> c = (a, b) -> RealmQuery.compare(Realm.value(f, a), Realm.value(f, b));
        return sort == Sort.DESCENDING ? c.reversed() : c;
    }
}
