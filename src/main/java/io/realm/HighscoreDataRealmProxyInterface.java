/*
 * Declares the realmGet$ and realmSet$ accessor pairs through which Realm reads and writes a
 * highscore record's six stored fields: four strings, an int score and a long updated value.
 */
package io.realm;

public interface HighscoreDataRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$userid();
    public void realmSet$userid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$score();
    public void realmSet$score(int value);
    public long realmGet$updated();
    public void realmSet$updated(long value);
}
