/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm's proxy uses for the author model, which
 * the devotion, news and post accessors link to.
 */
package io.realm;

import com.melvavik.core.models.common.Social;

public interface com_melvavik_core_models_common_AuthorRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    /**
     * image and img are two separate String fields; setting one leaves the other untouched, so
     * readers must choose which one to use.
     */
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * social is a to-one link to a Social Realm object.
     */
    public Social realmGet$social();
    public void realmSet$social(Social value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$img();
    public void realmSet$img(String value);
    public String realmGet$compatAuthor();
    public void realmSet$compatAuthor(String value);
}
