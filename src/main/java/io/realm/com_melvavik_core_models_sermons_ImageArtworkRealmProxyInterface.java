package io.realm;

/**
 * Realm proxy accessors for the ImageArtwork model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_ImageArtworkRealmProxyInterface {
    public String realmGet$anySizeUrl();
    public void realmSet$anySizeUrl(String value);
}
