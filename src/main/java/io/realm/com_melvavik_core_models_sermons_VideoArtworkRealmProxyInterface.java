package io.realm;

/**
 * Realm proxy accessors for the VideoArtwork model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_VideoArtworkRealmProxyInterface {
    public String realmGet$fullUrl();
    public void realmSet$fullUrl(String value);
}
