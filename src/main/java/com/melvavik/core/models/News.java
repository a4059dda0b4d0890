/*
 * Holds one news item as a Realm-storable record that Gson fills from JSON, exposes it through the
 * IContentRecord getters, and lets it travel between Android components as a Parcelable. Every
 * getter and setter goes through the realmGet$/realmSet$ accessors rather than the fields, so a
 * Realm proxy subclass can redirect them to the database; in this class they simply read and write
 * the fields. wrap builds an unmanaged copy from a Post. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.common.Author;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_NewsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class News implements IContentRecord, RealmModel, Parcelable, ISeenMarkable,
        com_melvavik_core_models_NewsRealmProxyInterface {

    /**
     * Rebuilds instances through the Parcel constructor; Android looks this field up by name, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
    /**
     * Serves as the Realm primary key and as the only basis for equals and hashCode, so two
     * records with the same id count as one.
     */
    @SerializedName(value = "id")
    @PrimaryKey
    public int id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "publishedAt")
    public Date published;
    public Author author;
    public String description;
    public String url;
    @SerializedName(value = "image")
    public String image;
    @SerializedName(value = "body")
    public String text;
    @SerializedName(value = "previewImage")
    public String thumbnail;
    public String queryUri;
    /**
     * Link to the record of when the item was seen; both constructors start it as null.
     */
    public SeenInfo mSeenInfo;

    public News() {
        // A Realm proxy must have its object context injected before any accessor runs, so this
        // check comes first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        mSeenInfo = null;
    }

    /**
     * Copies a Post into a new unmanaged News. Both image and thumbnail take the Post's rectangle
     * cover. The Post's description lands in the description field, which getDescription does not
     * read.
     */
    public static News wrap(Post post) {
        News news = new News();
        news.realmSet$author(post.getAuthor());
        news.realmSet$description(post.getDescription());
        news.setId(post.getId());
        news.setImage(post.getCoverURI(COVER.RECTANGLE));
        news.setText(post.getBody());
        news.setPublished(post.getPublished());
        news.setThumbnail(post.getCoverURI(COVER.RECTANGLE));
        news.setTitle(post.getTitle());
        return news;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        // Matching ids make two News equal even when other fields differ; otherwise the test falls
        // back to Object identity.
        if (obj instanceof News) {
            News news = (News) obj;
            if (news.getId() == getId()) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so equal records hash alike as equals requires.
        return getId();
    }

    @Override
    public IAuthor getAuthor() {
        return realmGet$author();
    }

    @Override
    public String getCoverURI(COVER kind) {
        // The kind argument is ignored: image wins when non-null, else thumbnail, so image null
        // and thumbnail "t.jpg" gives "t.jpg".
        return realmGet$image() == null ? realmGet$thumbnail() : realmGet$image();
    }

    @Override
    public Date getDate() {
        return realmGet$published();
    }

    @Override
    public String getDescription() {
        // Returns the body text, not the description field; setDescription below writes that same
        // text field.
        return realmGet$text();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    public Date getPublished() {
        return realmGet$published();
    }

    public String getText() {
        return realmGet$text();
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setDescription(String description) {
        realmSet$text(description);
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public void setImage(String image) {
        this.realmSet$image(image);
    }

    public void setPublished(Date published) {
        this.realmSet$published(published);
    }

    public void setText(String text) {
        this.realmSet$text(text);
    }

    public void setThumbnail(String thumbnail) {
        this.realmSet$thumbnail(thumbnail);
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor exactly. url,
        // queryUri and mSeenInfo are not written, so they are null in the rebuilt object.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$title());
        // A null date is written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(realmGet$published() != null ? realmGet$published().getTime() : -1);
        dest.writeParcelable(realmGet$author(), flags);
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$text());
        dest.writeString(realmGet$thumbnail());
        dest.writeString(realmGet$image());
    }

    public News(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        mSeenInfo = null;
        realmSet$id(in.readInt());
        realmSet$title(in.readString());
        long aLong = in.readLong();
        realmSet$published(aLong != -1 ? new Date(aLong) : null);
        // Author's class loader is passed so the nested Parcelable can be found when unparcelling.
        realmSet$author(in.readParcelable(Author.class.getClassLoader()));
        realmSet$description(in.readString());
        realmSet$text(in.readString());
        realmSet$thumbnail(in.readString());
        realmSet$image(in.readString());
    }

    /**
     * The accessor pairs below back every getter and setter; a managed proxy overrides them, so
     * other code should call these rather than touch the fields.
     */
    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$queryUri() {
        return queryUri;
    }

    @Override
    public void realmSet$queryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public Date realmGet$published() {
        return published;
    }

    @Override
    public void realmSet$published(Date published) {
        this.published = published;
    }

    @Override
    public Author realmGet$author() {
        return author;
    }

    @Override
    public void realmSet$author(Author author) {
        this.author = author;
    }

    @Override
    public SeenInfo realmGet$mSeenInfo() {
        return mSeenInfo;
    }

    @Override
    public void realmSet$mSeenInfo(SeenInfo mSeenInfo) {
        this.mSeenInfo = mSeenInfo;
    }
}
