/*
 * Declares a matching realmGet$ and realmSet$ accessor pair for each stored field, so Realm can
 * read and write the record through one shared contract. The fields are an id, title, image, image
 * id, description, email, phone, site, location and an active flag.
 */
package io.realm;

import com.melvavik.core.models.common.Location;

public interface com_melvavik_demo_models_CampusNewRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$imageId();
    public void realmSet$imageId(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$site();
    public void realmSet$site(String value);
    /**
     * Location is the only field typed by a model class rather than a primitive or String, so its
     * getter and setter pass that class from the core models package.
     */
    public Location realmGet$location();
    public void realmSet$location(Location value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
}
