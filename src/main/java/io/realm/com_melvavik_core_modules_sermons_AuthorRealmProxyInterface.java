package io.realm;

/**
 * Realm proxy accessors for the Author model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_modules_sermons_AuthorRealmProxyInterface {
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
