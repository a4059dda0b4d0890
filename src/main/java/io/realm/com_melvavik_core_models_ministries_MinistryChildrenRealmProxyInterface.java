/*
 * Declares the get and set accessors for a MinistryChildren record: an int id, String fields for
 * type, title, image, thumbnail, body text, contact and web details, a hashTag and queryUri, and a
 * boolean active with an int position.
 */
package io.realm;

/**
 * Realm proxy accessors for the MinistryChildren model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_ministries_MinistryChildrenRealmProxyInterface {
    /**
     * Apart from order, these fields match the MinistryItem accessors except that there is no
     * items list here.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$getInvolved();
    public void realmSet$getInvolved(String value);
    public String realmGet$moreInfo();
    public void realmSet$moreInfo(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$contactPhone();
    public void realmSet$contactPhone(String value);
    public String realmGet$contactEmail();
    public void realmSet$contactEmail(String value);
    public String realmGet$webSite();
    public void realmSet$webSite(String value);
    public String realmGet$hashTag();
    public void realmSet$hashTag(String value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
    /**
     * active and position are primitives, so they always read a value and cannot be null.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public int realmGet$position();
    public void realmSet$position(int value);
}
