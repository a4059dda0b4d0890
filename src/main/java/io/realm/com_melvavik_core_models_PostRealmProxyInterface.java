/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm's proxy uses for the post model; every
 * field here also appears in the devotion accessors with the same type.
 */
package io.realm;

import com.melvavik.core.models.common.Author;

import java.util.Date;

public interface com_melvavik_core_models_PostRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$previewImage();
    public void realmSet$previewImage(String value);
    public String realmGet$copyright();
    public void realmSet$copyright(String value);
    /**
     * published is a boolean flag and publishedAt a separate Date field; the two are stored apart
     * and set independently.
     */
    public boolean realmGet$published();
    public void realmSet$published(boolean value);
    public Date realmGet$publishedAt();
    public void realmSet$publishedAt(Date value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public Author realmGet$author();
    public void realmSet$author(Author value);
}
