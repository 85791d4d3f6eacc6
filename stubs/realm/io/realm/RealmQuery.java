// Stand-in for Realm Java's RealmQuery (see Realm.java): filters, sorts and limits the stored objects of one class;
// fields are found by the names the queries spell.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();
    private Comparator<Object> order;
    private long limit = -1;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        Field f = Realm.field(clazz, field);
        filters.add(o -> same(Realm.value(f, o), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        Field f = Realm.field(clazz, field);
        filters.add(o -> !same(Realm.value(f, o), value));
        return this;
    }

    public RealmQuery<E> between(String field, Object from, Object to) {
        Field f = Realm.field(clazz, field);
        filters.add(o -> {
            Object v = Realm.value(f, o);
            return v != null && compare(v, from) >= 0 && compare(v, to) <= 0;
        });
        return this;
    }

    public RealmQuery<E> contains(String field, String value) {
        Field f = Realm.field(clazz, field);
        filters.add(o -> {
            Object v = Realm.value(f, o);
            // Applies to a field of any type through its toString, whereas Realm accepts contains
            // only on string fields.
            return v != null && v.toString().contains(value);
        });
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        order = RealmResults.comparator(clazz, field, sort);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // Copies the matches into a fixed list at the time of the call, unlike Realm, whose
        // results are live and follow later changes to the store.
        List<Object> rows = new ArrayList<>();
        synchronized (Realm.LOCK) {
            for (Object o : Realm.table(clazz))
                if (filters.stream().allMatch(p -> p.test(o))) rows.add(o);
        }
        if (order != null) rows.sort(order);
        RealmResults<E> results = new RealmResults<>(clazz);
        for (Object o : rows) {
            if (limit >= 0 && results.size() >= limit) break;
            results.add((E) o);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** The largest value of a numeric field among the matching objects, or null when none match. */
    public Number max(String field) {
        Field f = Realm.field(clazz, field);
        Number max = null;
        for (E e : findAll()) {
            Object v = Realm.value(f, e);
            if (v instanceof Number && (max == null || ((Number) v).doubleValue() > max.doubleValue())) max = (Number) v;
        }
        return max;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        return ((Comparable) a).compareTo(b);
    }
}
