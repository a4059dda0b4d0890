/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm's proxy uses for the news model's fields,
 * including to-one links to its seen-state record and its author.
 */
package io.realm;

import com.melvavik.core.models.SeenInfo;
import com.melvavik.core.models.common.Author;

import java.util.Date;

public interface com_melvavik_core_models_NewsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * Unlike in the devotion and post accessors, published here is a Date, not a boolean flag.
     */
    public Date realmGet$published();
    public void realmSet$published(Date value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    /**
     * mSeenInfo links a SeenInfo object, whose accessors hold an item id, a menu id and the time
     * seen.
     */
    public SeenInfo realmGet$mSeenInfo();
    public void realmSet$mSeenInfo(SeenInfo value);
    public Author realmGet$author();
    public void realmSet$author(Author value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
}
