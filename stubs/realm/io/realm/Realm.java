// Stand-in for Realm Java (io.realm): an in-memory object store in one process, with only the members the app calls.
// Realm's own library needs its native librealm-jni and its bytecode transformer, which cannot run on the JVM.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements java.io.Closeable {
    static final Object LOCK = new Object();
    static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static Context initialized;
    private boolean inTransaction, closed;
    private Map<Class<?>, List<Object>> before;

    /** Starts the store for this application; a new application (a new device) starts an empty store. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Clears every stored object when the application context changes, whereas Realm keeps its
        // data on disk across init calls.
        if (initialized != app) {
            synchronized (LOCK) { STORE.clear(); }
        }
        initialized = app;
    }

    public static synchronized Realm getDefaultInstance() {
        if (initialized == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        inTransaction = true;
        synchronized (LOCK) {
            before = new HashMap<>();
            STORE.forEach((c, t) -> before.put(c, new ArrayList<>(t)));
        }
    }

    /** Drops the transaction's changes: every table goes back to the objects it held when the transaction began. */
    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        synchronized (LOCK) {
            STORE.clear();
            STORE.putAll(before);
        }
        inTransaction = false;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        // Only ends the transaction: writes already went into the shared lists, whereas Realm
        // makes a transaction's writes visible to other instances only on commit.
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void refresh() {
        // Does nothing but the open check here; Realm's refresh moves the instance to the latest
        // committed version.
        checkOpen();
    }

    public void close() {
        inTransaction = false;
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /** Stores the object itself, which from then on is the managed one; a taken primary key is refused. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        synchronized (LOCK) {
            List<Object> table = table(object.getClass());
            if (key != null && find(table, key, value(key, object)) >= 0)
                throw new IllegalArgumentException("Primary key value already exists: " + value(key, object));
            // Adds the caller's own instance, whereas Realm's copyToRealm returns a separate
            // managed copy and leaves the argument unmanaged.
            table.add(object);
        }
        return object;
    }

    /** Stores the object, replacing the one with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        Field key = primaryKey(object.getClass());
        synchronized (LOCK) {
            List<Object> table = table(object.getClass());
            // an object already stored is saved as it is
            if (table.stream().anyMatch(o -> o == object)) return;
            int at = key == null ? -1 : find(table, key, value(key, object));
            if (at >= 0) table.set(at, object);
            else table.add(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel o : objects) insertOrUpdate(o);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkWrite() {
        checkOpen();
        if (!inTransaction)
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static List<Object> table(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static void remove(Object object) {
        synchronized (LOCK) {
            List<Object> table = STORE.get(object.getClass());
            if (table != null) table.removeIf(o -> o == object);
        }
    }

    private static int find(List<Object> table, Field key, Object value) {
        for (int i = 0; i < table.size(); i++)
            if (RealmQuery.same(value(key, table.get(i)), value)) return i;
        return -1;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object value(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
