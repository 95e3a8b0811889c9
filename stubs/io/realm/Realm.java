// Stand-in for Realm (io.realm): Realm's native core can't load on this JVM. A small in-memory
// database: the data belongs to the Application given to init(), so every Realm of one app sees the
// same objects; results are live and their listeners hear of each committed transaction.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public final class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The stored objects of one app; version stays -1 until a configuration first opens it. */
    static final class Store {
        final Context app;
        long version = -1;
        final RealmSchema schema = new RealmSchema();
        final List<RealmObject> objects = new ArrayList<>();
        final List<Realm> open = new ArrayList<>();

        Store(Context app) {
            this.app = app;
        }
    }

    private static Store current;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private final List<RealmResults<?>> results = new ArrayList<>();
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.app != app) {
            current = new Store(app);
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the app's store; one made with an older schema version is migrated first. */
    public static synchronized Realm getDefaultInstance() {
        if (current == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration() first");
        }
        long version = defaultConfiguration.schemaVersion;
        if (current.version >= 0 && current.version < version && defaultConfiguration.migration != null) {
            defaultConfiguration.migration.migrate(new DynamicRealm(current.schema), current.version, version);
        }
        current.version = Math.max(current.version, version);
        Realm realm = new Realm(current);
        current.open.add(realm);
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /** Runs the transaction, then brings every open result of this app up to date. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        transaction.execute(this);
        for (Realm realm : new ArrayList<>(store.open)) {
            for (RealmResults<?> result : new ArrayList<>(realm.results)) {
                result.update();
            }
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        object.store = store;
        store.schema.add(object.getClass());
        store.objects.add(object);
        return object;
    }

    /** Replaces a stored object of the same class with the same @PrimaryKey value. */
    public void insertOrUpdate(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(object, field.getName());
                for (RealmObject stored : new ArrayList<>(store.objects)) {
                    if (stored.getClass() == object.getClass() && Objects.equals(read(stored, field.getName()), key)) {
                        stored.deleteFromRealm();
                    }
                }
            }
        }
        copyToRealm(object);
    }

    public void close() {
        closed = true;
        store.open.remove(this);
    }

    List<RealmObject> objects() {
        checkOpen();
        return store.objects;
    }

    <E extends RealmObject> RealmResults<E> track(RealmResults<E> result) {
        results.add(result);
        return result;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Model classes keep their fields private: they are read by name. */
    static Object read(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' not found in " + object.getClass().getSimpleName());
    }
}
