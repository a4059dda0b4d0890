package io.realm;

import java.util.Date;

/**
 * Realm proxy accessors for the from model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_groups_CategoryRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public Date realmGet$publishedAt();
    public void realmSet$publishedAt(Date value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
