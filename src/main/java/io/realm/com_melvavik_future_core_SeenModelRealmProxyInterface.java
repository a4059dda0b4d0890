package io.realm;

/**
 * Realm proxy accessors for the SeenModel model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_future_core_SeenModelRealmProxyInterface {
    public int realmGet$module();
    public void realmSet$module(int value);
    public int realmGet$content();
    public void realmSet$content(int value);
    public long realmGet$updated();
    public void realmSet$updated(long value);
}
