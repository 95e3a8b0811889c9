/*
 * Declares the Realm accessor pair for a score record's single int value.
 */
package io.realm;

public interface ScoreDataRealmProxyInterface {
    public int realmGet$value();
    public void realmSet$value(int value);
}
