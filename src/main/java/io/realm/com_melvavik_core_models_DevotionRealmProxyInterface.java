/*
 * Declares the realmGet$/realmSet$ accessor pairs through which Realm's proxy class reads and
 * writes each persisted field of the devotion model, one getter and one setter per field.
 */
package io.realm;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.groups.Category;

import java.util.Date;

public interface com_melvavik_core_models_DevotionRealmProxyInterface {
    /**
     * The int and boolean accessors in this interface cannot carry null, unlike the String, Date
     * and linked-object ones.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$scriptureReading();
    public void realmSet$scriptureReading(String value);
    public String realmGet$scriptureRef();
    public void realmSet$scriptureRef(String value);
    public String realmGet$scriptureText();
    public void realmSet$scriptureText(String value);
    public int realmGet$length();
    public void realmSet$length(int value);
    /**
     * Category and Author are to-one links to other Realm model objects rather than values held
     * inline.
     */
    public Category realmGet$category();
    public void realmSet$category(Category value);
    public Author realmGet$author();
    public void realmSet$author(Author value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$previewImage();
    public void realmSet$previewImage(String value);
    public String realmGet$copyright();
    public void realmSet$copyright(String value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public boolean realmGet$published();
    public void realmSet$published(boolean value);
    /**
     * publishedAt is a Date, while createdAt and updatedAt below are plain Strings, so comparing
     * those two as times needs parsing first.
     */
    public Date realmGet$publishedAt();
    public void realmSet$publishedAt(Date value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$viewed();
    public void realmSet$viewed(boolean value);
}
