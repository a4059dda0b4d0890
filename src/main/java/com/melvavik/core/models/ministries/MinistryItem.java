/*
 * Holds one ministry record that is stored through Realm, filled from JSON by Gson, passed between
 * Android components as a Parcelable and handed to the player module as a content record. Every
 * method reads and writes fields through the realmGet$/realmSet$ accessors, so a Realm proxy
 * subclass can route them to the database while a plain instance just uses its fields. Children
 * arrive as a RealmList of MinistryChildren, and getItems turns them into MinistryItem copies on
 * first use and caches them in an ignored field. The Parcel constructor reads values in the same
 * order that writeToParcel writes them.
 */
package com.melvavik.core.models.ministries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class MinistryItem implements RealmModel, IContentRecord, Parcelable,
        com_melvavik_core_models_ministries_MinistryItemRealmProxyInterface {
    /**
     * Primary key for Realm; the constructors start it at -1 and keep that value unless a source
     * supplies an id.
     */
    @PrimaryKey
    public int id;
    public String type;
    public String title;
    public String image;
    public String thumbnail;
    public String getInvolved;
    public String moreInfo;
    /**
     * Filled from the JSON key "description"; the constructors default it to an empty string
     * rather than null.
     */
    @SerializedName("description")
    public String body;
    /**
     * Filled from the JSON key "children"; getItems converts these entries into MinistryItem
     * instances.
     */
    @SerializedName("children")
    public RealmList<MinistryChildren> items;
    @SerializedName("contactPhone")
    public String contactPhone;
    @SerializedName("contactEmail")
    public String contactEmail;
    @SerializedName("webSite")
    public String webSite;
    @SerializedName("active")
    public boolean active;
    @SerializedName("hashTag")
    public String hashTag;

    /**
     * Copied over by the MinistryChildren constructor, but writeToParcel does not write it, so an
     * unparcelled item has it null.
     */
    public String queryUri;
    @Ignore
    public ArrayList<MinistryItem> converted = null;
    /**
     * Reached only through the realm accessors; it is neither parcelled nor copied from a child.
     */
    public int position;

    public MinistryItem() {
        // Injects the Realm context before any setter runs, so a proxy's accessors work from the
        // first call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(-1);
        realmSet$body("");
    }

    /**
     * Builds a standalone item from a child record field by field; items is not copied, so
     * getItems on the result returns null.
     */
    public MinistryItem(MinistryChildren ministryChildren) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The defaults are set first and then overwritten by the child's values, so a null child
        // body ends up as null, not "".
        realmSet$id(-1);
        realmSet$body("");
        realmSet$id(ministryChildren.realmGet$id());
        realmSet$type(ministryChildren.realmGet$type());
        realmSet$title(ministryChildren.realmGet$title());
        realmSet$image(ministryChildren.realmGet$image());
        realmSet$thumbnail(ministryChildren.realmGet$thumbnail());
        realmSet$getInvolved(ministryChildren.realmGet$getInvolved());
        realmSet$moreInfo(ministryChildren.realmGet$moreInfo());
        realmSet$body(ministryChildren.realmGet$body());
        realmSet$contactPhone(ministryChildren.realmGet$contactPhone());
        realmSet$contactEmail(ministryChildren.realmGet$contactEmail());
        realmSet$webSite(ministryChildren.realmGet$webSite());
        realmSet$hashTag(ministryChildren.realmGet$hashTag());
        realmSet$active(ministryChildren.realmGet$active());
        realmSet$queryUri(ministryChildren.realmGet$queryUri());
    }

    public MinistryItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(-1);
        realmSet$body("");
        // Reads must follow writeToParcel's order exactly: id, seven strings, the item list, four
        // strings, then the active byte.
        realmSet$id(in.readInt());
        realmSet$type(in.readString());
        realmSet$title(in.readString());
        realmSet$image(in.readString());
        realmSet$thumbnail(in.readString());
        realmSet$getInvolved(in.readString());
        realmSet$moreInfo(in.readString());
        realmSet$body(in.readString());
        // Parcel.readList adds into the list it is given, so an empty list must be in place before
        // the call.
        realmSet$items(new RealmList<>());
        in.readList(realmGet$items(), MinistryItem.class.getClassLoader());
        realmSet$contactPhone(in.readString());
        realmSet$contactEmail(in.readString());
        realmSet$webSite(in.readString());
        realmSet$hashTag(in.readString());
        // The flag travels as a byte; any value other than zero reads back as true.
        realmSet$active(in.readByte() != 0);
        // Clears the cache so getItems rebuilds it from the unparcelled items.
        converted = null;
    }

    public String getBody() {
        return realmGet$body();
    }

    /**
     * Ignores the requested cover size and returns the same image for every size.
     */
    @Override
    public String getCoverURI(COVER cover) {
        return realmGet$image();
    }

    /**
     * Builds a new Date on each call, so the value is the current time and changes between calls.
     */
    @Override
    public Date getDate() {
        return new Date();
    }

    @Override
    public String getDescription() {
        return realmGet$body();
    }

    public String getGetInvolved() {
        return realmGet$getInvolved();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public String getImage() {
        return realmGet$image();
    }

    // Converts the stored children once and caches them as plain items.
    public ArrayList<MinistryItem> getItems() {
        // Once the cache exists, later calls return that same list instance.
        if (converted != null) {
            return converted;
        }

        // With no children this returns null and caches nothing, so the next call checks the
        // children again.
        if (realmGet$items() == null || realmGet$items().size() <= 0) {
            return null;
        }

        converted = new ArrayList<>();
        // The cast is needed because realmGet$items is declared with the raw RealmList type.
        for (MinistryChildren children : (RealmList<MinistryChildren>) realmGet$items()) {
            converted.add(new MinistryItem(children));
        }
        // The first call returns a copy of the cache; later calls return the cache itself, for
        // example the second call of three.
        return new ArrayList<>(converted);
    }

    public String getMoreInfo() {
        return realmGet$moreInfo();
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    public String getType() {
        return realmGet$type();
    }

    /**
     * No author is recorded for a ministry, so the content interface always receives null.
     */
    @Override
    public IAuthor getAuthor() {
        return null;
    }

    public String getWebSite() {
        return realmGet$webSite();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public void setGetInvolved(String getInvolved) {
        realmSet$getInvolved(getInvolved);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setMoreInfo(String moreInfo) {
        realmSet$moreInfo(moreInfo);
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, title, image, thumbnail, getInvolved, moreInfo and body, then the item
        // list, four contact and tag strings, and active as a 1 or 0 byte.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$image());
        dest.writeString(realmGet$thumbnail());
        dest.writeString(realmGet$getInvolved());
        dest.writeString(realmGet$moreInfo());
        dest.writeString(realmGet$body());
        // Parcel.writeList writes each element in the list, so every child must be a type that
        // Parcel can write.
        dest.writeList(realmGet$items());
        dest.writeString(realmGet$contactPhone());
        dest.writeString(realmGet$contactEmail());
        dest.writeString(realmGet$webSite());
        dest.writeString(realmGet$hashTag());
        dest.writeByte((byte) (realmGet$active() ? 1 : 0));
    }

    /**
     * Android uses this to rebuild items and arrays from a Parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<MinistryItem> CREATOR = new Creator<MinistryItem>() {
        @Override
        public MinistryItem createFromParcel(Parcel in) {
            return new MinistryItem(in);
        }

        @Override
        public MinistryItem[] newArray(int size) {
            return new MinistryItem[size];
        }
    };

    /**
     * The plain accessors below read and write fields directly; a Realm proxy overrides them,
     * which is why other methods never touch the fields themselves.
     */
    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$contactEmail() {
        return contactEmail;
    }

    @Override
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public String realmGet$getInvolved() {
        return getInvolved;
    }

    @Override
    public String realmGet$hashTag() {
        return hashTag;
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
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$moreInfo() {
        return moreInfo;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$queryUri() {
        return queryUri;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$webSite() {
        return webSite;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$contactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public void realmSet$getInvolved(String getInvolved) {
        this.getInvolved = getInvolved;
    }

    @Override
    public void realmSet$hashTag(String hashTag) {
        this.hashTag = hashTag;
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
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$moreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$queryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$webSite(String webSite) {
        this.webSite = webSite;
    }
}
