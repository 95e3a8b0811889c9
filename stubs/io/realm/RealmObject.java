// Stand-in for Realm's RealmObject (Realm's native core can't load on this JVM).
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        store.objects.remove(this);
        store = null;
    }
}
