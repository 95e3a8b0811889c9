// Stand-in for Realm's RealmMigration (Realm's native core can't load on this JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
