package io.realm;

/**
 * Realm proxy accessors for the BadgeModel model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_future_core_BadgeModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
