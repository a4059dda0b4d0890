/*
 * Declares paired String getters and setters through which a Realm proxy reads and writes the ten
 * stored fields of a social-links object.
 */
package io.realm;

public interface com_melvavik_core_models_common_SocialRealmProxyInterface {
    /**
     * Each getter matches the setter of the same field name below, and the interface sets no order
     * between these calls.
     */
    public String realmGet$website();
    public String realmGet$twitter();
    public String realmGet$facebook();
    public String realmGet$google();
    public String realmGet$youtube();
    public String realmGet$vimeo();
    public String realmGet$snapchat();
    public String realmGet$instagramm();
    public String realmGet$tumbler();
    public String realmGet$pinterest();
    /**
     * Setters accept any String, since the interface itself places no format or length rule on the
     * value.
     */
    public void realmSet$website(String value);
    public void realmSet$twitter(String value);
    public void realmSet$facebook(String value);
    public void realmSet$google(String value);
    public void realmSet$youtube(String value);
    public void realmSet$vimeo(String value);
    public void realmSet$snapchat(String value);
    public void realmSet$instagramm(String value);
    public void realmSet$tumbler(String value);
    public void realmSet$pinterest(String value);
}
