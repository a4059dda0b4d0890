package io.realm;

/**
 * Realm proxy accessors for the step-outs Category model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_future_stepouts_models_CategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$moduleId();
    public void realmSet$moduleId(int value);
    public int realmGet$position();
    public void realmSet$position(int value);
    public int realmGet$parentId();
    public void realmSet$parentId(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
