/*
 * Declares the accessor contract a Realm proxy implements to read and write the stored fields of a
 * media object.
 */
package io.realm;

public interface com_melvavik_core_models_common_MediaRealmProxyInterface {
    public String realmGet$download();
    /**
     * Numeric fields use primitive int, so they can never hold null, unlike download and url.
     */
    public int realmGet$id();
    public void realmSet$download(String value);
    public void realmSet$id(int value);
    public int realmGet$length();
    public int realmGet$played();
    public String realmGet$url();
    public void realmSet$length(int value);
    public void realmSet$played(int value);
    public void realmSet$url(String value);
}
