/*
 * Declares the get and set accessors for a Location record: an int id, String address fields from
 * country down to street lines, a float latitude and longitude, and a zoom.
 */
package io.realm;

/**
 * Realm proxy accessors for the Location model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_common_LocationRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$addressStreet();
    public void realmSet$addressStreet(String value);
    public String realmGet$addressContinued();
    public void realmSet$addressContinued(String value);
    /**
     * latitude and longitude are float, so each keeps only about seven significant decimal digits.
     */
    public float realmGet$latitude();
    public void realmSet$latitude(float value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
    /**
     * zoom is a boxed Integer, so unlike the int and float fields here it can hold null.
     */
    public Integer realmGet$zoom();
    public void realmSet$zoom(Integer value);
}
