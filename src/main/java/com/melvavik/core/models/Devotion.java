/*
 * Models a devotional reading as a Realm model object that can also travel between Android
 * components as a Parcelable and serve the player library as a content record. The getters,
 * setters and parcel code reach the data through the realmGet$/realmSet$ accessor pairs at the
 * bottom, which here read and write the public fields directly. Parceling writes the fields in one
 * fixed order in writeToParcel and reads them back in that same order in the Parcel constructor,
 * so the two methods must always change together.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.groups.Category;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_DevotionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IContentRecord;

@RealmClass
public class Devotion implements IContentRecord, RealmModel, Parcelable,
        com_melvavik_core_models_DevotionRealmProxyInterface {

    /**
     * When the instance is a Realm proxy subclass, its object context is injected before any field
     * is touched; for a plain instance the check fails and the step is skipped.
     */
    public Devotion() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int id;

    public String title;

    public String description;

    public String body;

    public Category category;

    public int length;

    public String copyright;

    public String image;

    public String previewImage;

    public String updatedAt;

    public String createdAt;

    public Author author;

    public String scriptureText;

    public String scriptureRef;

    public String scriptureReading;

    public boolean viewed;

    public boolean published;

    public Date publishedAt;

    public boolean active;

    /**
     * Rebuilds a devotion from a parcel, consuming values in exactly the order writeToParcel emits
     * them, so any mismatch shifts every later read onto the wrong field. Author and category are
     * read with their own class loaders so their Parcelable classes resolve.
     */
    public Devotion(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readInt());
        realmSet$title(in.readString());
        realmSet$body(in.readString());
        realmSet$description(in.readString());
        realmSet$author(in.<Author>readParcelable(Author.class.getClassLoader()));
        // -1 marks a missing publish date
        long publishedTime = in.readLong();
        realmSet$publishedAt(publishedTime != -1 ? new Date(publishedTime) : null);
        // Booleans travel as single bytes; any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        realmSet$published(in.readByte() != 0);
        realmSet$active(in.readByte() != 0);
        realmSet$viewed(in.readByte() != 0);
        realmSet$copyright(in.readString());
        realmSet$length(in.readInt());
        realmSet$createdAt(in.readString());
        realmSet$updatedAt(in.readString());
        realmSet$category(in.<Category>readParcelable(Category.class.getClassLoader()));
        realmSet$previewImage(in.readString());
        realmSet$image(in.readString());
        realmSet$scriptureText(in.readString());
        realmSet$scriptureRef(in.readString());
        realmSet$scriptureReading(in.readString());
    }

    /**
     * Android uses this creator to rebuild single Devotion objects and typed arrays on the
     * receiving side of a parcel.
     */
    public static final Creator<Devotion> CREATOR = new Creator<Devotion>() {
        @Override
        public Devotion createFromParcel(Parcel in) {
            return new Devotion(in);
        }

        @Override
        public Devotion[] newArray(int size) {
            return new Devotion[size];
        }
    };

    @Override
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Id, title, description, author, cover and date are the members overriding the content-record
     * interface; the remaining getters and setters serve app code.
     */
    @Override
    public String getTitle() {
        return realmGet$title();
    }
    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public Author getAuthor() {
        return realmGet$author();
    }

    /**
     * Returns null on every call; the model has no field holding an audio source.
     */
    public String getAudio() {
        return null;
    }

    public int getLength() {
        return realmGet$length();
    }

    /**
     * createdAt and updatedAt stay as the raw strings they were given; nothing here parses or
     * checks their format.
     */
    public void setUpdatedAt(String updated_at) {
        realmSet$updatedAt(updated_at);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setCreatedAt(String created_at) {
        realmSet$createdAt(created_at);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setCopyright(String copyright) {
        realmSet$copyright(copyright);
    }

    public String getCopyright() {
        return realmGet$copyright();
    }

    public void setLength(int length) {
        realmSet$length(length);
    }

    /**
     * Returns null for every cover kind passed in; image and previewImage are reached only through
     * the accessor pairs and the parcel.
     */
    @Override
    public String getCoverURI(COVER cover) {
        return null;
    }

    /**
     * Supplies the publish time as the record's date; it is null when no publish date was set or
     * the parcel carried -1.
     */
    @Override
    public Date getDate() {
        return realmGet$publishedAt();
    }

    public String getScriptureRef() {
        return realmGet$scriptureRef();
    }

    public String getScriptureReading() {
        return realmGet$scriptureReading();
    }

    public String getScriptureText() {
        return realmGet$scriptureText();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them, forwarding the flags
     * argument i to the nested author and category. A null publish date becomes -1, while a
     * publishedAt whose getTime() is 5000 is written as 5000 and read back as new Date(5000).
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(realmGet$id());
        out.writeString(realmGet$title());
        out.writeString(realmGet$body());
        out.writeString(realmGet$description());
        out.writeParcelable(realmGet$author(), i);
        out.writeLong(null != realmGet$publishedAt() ? realmGet$publishedAt().getTime() : -1);
        // True is written as 1 and false as 0, one byte each, in the order published, active,
        // viewed.
        out.writeByte((byte)(realmGet$published() ? 1 : 0));
        out.writeByte((byte)(realmGet$active() ? 1 : 0));
        out.writeByte((byte)(realmGet$viewed() ? 1 : 0));
        out.writeString(realmGet$copyright());
        out.writeInt(realmGet$length());
        out.writeString(realmGet$createdAt());
        out.writeString(realmGet$updatedAt());
        out.writeParcelable(realmGet$category(), i);
        out.writeString(realmGet$previewImage());
        out.writeString(realmGet$image());
        out.writeString(realmGet$scriptureText());
        out.writeString(realmGet$scriptureRef());
        out.writeString(realmGet$scriptureReading());
    }

    /**
     * Accessor pairs required by the Realm proxy interface; on a plain instance they read and
     * write the public fields directly, and the accessors above that touch devotion data go
     * through them.
     */
    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public Author realmGet$author() {
        return author;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public Category realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$copyright() {
        return copyright;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public int realmGet$length() {
        return length;
    }

    @Override
    public String realmGet$previewImage() {
        return previewImage;
    }

    @Override
    public boolean realmGet$published() {
        return published;
    }

    @Override
    public Date realmGet$publishedAt() {
        return publishedAt;
    }

    @Override
    public String realmGet$scriptureReading() {
        return scriptureReading;
    }

    @Override
    public String realmGet$scriptureRef() {
        return scriptureRef;
    }

    @Override
    public String realmGet$scriptureText() {
        return scriptureText;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public boolean realmGet$viewed() {
        return viewed;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$author(Author author) {
        this.author = author;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override
    public void realmSet$copyright(String copyright) {
        this.copyright = copyright;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$length(int length) {
        this.length = length;
    }

    @Override
    public void realmSet$previewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    @Override
    public void realmSet$published(boolean published) {
        this.published = published;
    }

    @Override
    public void realmSet$publishedAt(Date publishedAt) {
        this.publishedAt = publishedAt;
    }

    @Override
    public void realmSet$scriptureReading(String scriptureReading) {
        this.scriptureReading = scriptureReading;
    }

    @Override
    public void realmSet$scriptureRef(String scriptureRef) {
        this.scriptureRef = scriptureRef;
    }

    @Override
    public void realmSet$scriptureText(String scriptureText) {
        this.scriptureText = scriptureText;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$viewed(boolean viewed) {
        this.viewed = viewed;
    }
}
