/*
 * A ministry child entry that is stored as a Realm object and passed between Android components as
 * a Parcelable. Every field is read and written through realmGet$/realmSet$ accessor pairs from
 * the Realm proxy interface, so a managed Realm object can route these calls to the database. The
 * parcel order is id, type, title, image, thumbnail, getInvolved, moreInfo, body, contactPhone,
 * contactEmail, webSite, hashTag, the active flag, then queryUri. writeToParcel, readFromParcel
 * and the parcel constructor must all keep that order. position is not part of the parcel, so an
 * object rebuilt from a parcel keeps position at 0.
 */
package com.melvavik.core.models.ministries;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A ministry child stored locally as a Realm object and passed around as a Parcelable.
 */

@RealmClass
public class MinistryChildren implements RealmModel, Parcelable,
        com_melvavik_core_models_ministries_MinistryChildrenRealmProxyInterface {


    /**
     * Primary key. Both constructors set it to -1 before any real value is known.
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
     * Read from the JSON key description. The other annotated fields use the field's own name as
     * their key.
     */
    @SerializedName("description")
    public String body;
    @SerializedName("contactPhone")
    public String contactPhone;
    @SerializedName("contactEmail")
    public String contactEmail;
    @SerializedName("webSite")
    public String webSite;
    @SerializedName("hashTag")
    public String hashTag;
    /**
     * Has no annotation, so Gson matches it by the field name queryUri.
     */
    public String queryUri;
    @SerializedName("active")
    public boolean active;

    /*
    Relative position the ministry child should be displayed in.
     */
    public int position;

    /**
     * When this object is a Realm proxy, the object context is injected first so the realmSet$
     * calls that follow run against it. The defaults are id -1 and body "" instead of null.
     */
    public MinistryChildren() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(-1);
        this.realmSet$body("");
    }


    /**
     * Rebuilds objects through the Parcel constructor. newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<MinistryChildren> CREATOR = new Parcelable.Creator<MinistryChildren>() {
        @Override
        public MinistryChildren createFromParcel(Parcel source) {
            return new MinistryChildren(source);
        }

        @Override
        public MinistryChildren[] newArray(int size) {
            return new MinistryChildren[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same field order as writeToParcel. If one read is added
     * or moved, every later value lands in the wrong field.
     */
    public void readFromParcel(Parcel in) {
        this.realmSet$id(in.readInt());
        this.realmSet$type(in.readString());
        this.realmSet$title(in.readString());
        this.realmSet$image(in.readString());
        this.realmSet$thumbnail(in.readString());
        this.realmSet$getInvolved(in.readString());
        this.realmSet$moreInfo(in.readString());
        this.realmSet$body(in.readString());
        this.realmSet$contactPhone(in.readString());
        this.realmSet$contactEmail(in.readString());
        this.realmSet$webSite(in.readString());
        this.realmSet$hashTag(in.readString());
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        this.realmSet$active(in.readByte() != 0);
        this.realmSet$queryUri(in.readString());
    }

    /**
     * Writes fourteen values in the shared order. position is left out, so it does not survive a
     * parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$type());
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$image());
        dest.writeString(this.realmGet$thumbnail());
        dest.writeString(this.realmGet$getInvolved());
        dest.writeString(this.realmGet$moreInfo());
        dest.writeString(this.realmGet$body());
        dest.writeString(this.realmGet$contactPhone());
        dest.writeString(this.realmGet$contactEmail());
        dest.writeString(this.realmGet$webSite());
        dest.writeString(this.realmGet$hashTag());
        dest.writeByte((byte) (this.realmGet$active() ? 1 : 0));
        dest.writeString(this.realmGet$queryUri());
    }

    /**
     * Repeats the default constructor's setup, then reads the same sequence as readFromParcel. The
     * -1 and "" defaults are overwritten at once. If a null String was written for body,
     * Parcel.readString returns null, so body ends up null rather than "".
     */
    public MinistryChildren(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(-1);
        this.realmSet$body("");
        this.realmSet$id(in.readInt());
        this.realmSet$type(in.readString());
        this.realmSet$title(in.readString());
        this.realmSet$image(in.readString());
        this.realmSet$thumbnail(in.readString());
        this.realmSet$getInvolved(in.readString());
        this.realmSet$moreInfo(in.readString());
        this.realmSet$body(in.readString());
        this.realmSet$contactPhone(in.readString());
        this.realmSet$contactEmail(in.readString());
        this.realmSet$webSite(in.readString());
        this.realmSet$hashTag(in.readString());
        this.realmSet$active(in.readByte() != 0);
        this.realmSet$queryUri(in.readString());
    }

    /**
     * position is persisted through this accessor pair but never written to or read from a Parcel.
     */
    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    /**
     * Each accessor pair reads or writes its plain field. Code that touches the public fields
     * directly skips any behaviour a Realm proxy attaches to these methods.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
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
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String realmGet$getInvolved() {
        return getInvolved;
    }

    @Override
    public void realmSet$getInvolved(String getInvolved) {
        this.getInvolved = getInvolved;
    }

    @Override
    public String realmGet$moreInfo() {
        return moreInfo;
    }

    @Override
    public void realmSet$moreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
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
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String realmGet$contactEmail() {
        return contactEmail;
    }

    @Override
    public void realmSet$contactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Override
    public String realmGet$webSite() {
        return webSite;
    }

    @Override
    public void realmSet$webSite(String webSite) {
        this.webSite = webSite;
    }

    @Override
    public String realmGet$hashTag() {
        return hashTag;
    }

    @Override
    public void realmSet$hashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }
}
