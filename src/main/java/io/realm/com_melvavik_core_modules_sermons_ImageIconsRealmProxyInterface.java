/*
 * Lists the getter and setter pairs for ImageIcons' three nullable string fields, which the proxy
 * above implements.
 */
package io.realm;

public interface com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface {
    public String realmGet$player();
    public void realmSet$player(String value);
    public String realmGet$list();
    public void realmSet$list(String value);
    public String realmGet$small();
    public void realmSet$small(String value);
}
