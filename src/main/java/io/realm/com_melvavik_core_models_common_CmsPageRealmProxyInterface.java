package io.realm;

/**
 * Realm proxy accessors for the CmsPage model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_common_CmsPageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
}
