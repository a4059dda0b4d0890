/*
 * Stores a sermon series as a Realm object that Gson can fill from JSON, and exposes it to the
 * player code as both a track record and a track collection. Every getter reads through a
 * realmGet$ accessor and every setter writes through a realmSet$ accessor, so the same calls work
 * on a plain instance and on a Realm-managed proxy. The collection and playback methods return
 * fixed values: no tracks, no media URIs, zero duration and an idle state. Cover and artwork
 * lookups choose among several image fields with fallbacks, and the object can cross process
 * boundaries as a Parcelable.
 */
package com.melvavik.core.models.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.common.Author;
import com.melvavik.core.modules.sermons.IArtworkModel;
import com.melvavik.core.modules.sermons.ImageIcons;
import com.melvavik.demo.models.sermons.ITracksCollectionObserver;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_sermons_SeriesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.ITracksCollection;

@RealmClass
public class Series implements ITracksCollection, ITrackRecord, RealmModel, Parcelable, IArtworkModel, com_melvavik_core_models_sermons_SeriesRealmProxyInterface {

    /**
     * Primary key of the Realm table and the only value equals and hashCode compare, so two
     * instances with the same Id count as the same series.
     */
    @SerializedName("id")
    @PrimaryKey
    @Index
    public int Id;

    @SerializedName("title")
    public String Title;

    @SerializedName("description")
    public String Description;

    @SerializedName("serieDate")
    public Date Date;

    @SerializedName("author")
    public Author Author;

    @SerializedName("image")
    public String Image;

    @SerializedName("image2")
    public String Image2;

    /**
     * Kept as a string exactly as the JSON mediaCount value arrives; nothing here parses it into a
     * number.
     */
    @SerializedName("mediaCount")
    public String TotalSermons;

    /**
     * When set, its player and list URLs take priority over Image in getCoverURI for every request
     * except a RECTANGLE one with Image2 present.
     */
    @SerializedName("imageIcons")
    public ImageIcons mImageIcons;

    /**
     * With no SerializedName, Gson matches this field and the next two by their own names.
     */
    public ImageArtwork imageArtwork;

    public VideoArtwork videoArtwork;

    public int campus_id;

    /**
     * Realm builds managed instances as a generated proxy subclass; the instanceof check injects
     * that proxy's object context at construction and does nothing for a plain instance.
     */
    public Series() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int getId() {
        return realmGet$Id();
    }

    public void setId(int Id) {
        realmSet$Id(Id);
    }

    @Override
    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    @Override
    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    @Override
    public Date getDate() {
        return realmGet$Date();
    }

    @Override
    public IAuthor getAuthor() {
        return realmGet$Author();
    }

    /**
     * Gives the same result as getCoverURI, so the fallback order described there applies.
     */
    public String getImage(IContentRecord.COVER type) {
        return getCoverURI(type);
    }

    public String getTotalSermons() {
        return realmGet$TotalSermons();
    }

    public void setTotalSermons(String totalSermons) {
        realmSet$TotalSermons(totalSermons);
    }

    /**
     * A series has no playable media of its own, so the duration, the track count and the
     * per-track lookup below describe an empty collection: getCount is 0 and get returns null for
     * any index.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * Returns this without keeping the observer, so an observer passed here is never called back.
     */
    public ITracksCollection subscribe(ITracksCollectionObserver observer) {
        return this;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public ITrackRecord get(int i) {
        return null;
    }

    @Nullable
    @Override
    public ITrackRecord subscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Nullable
    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Nullable
    @Override
    public String getVideoURI() {
        return null;
    }

    @Nullable
    @Override
    public String getAudioURI() {
        return null;
    }

    @Override
    public boolean isQueued() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getDownloading() {
        return 0;
    }

    /**
     * Picks the first available image. A RECTANGLE request returns Image2 when it is non-null;
     * otherwise, if mImageIcons is set, SQUARE gets its player URL and any other type its list
     * URL; with no icons the result is Image, which may itself be null. Example: RECTANGLE with
     * Image2 null and icons present gives the icons' list URL.
     */
    @Override
    public String getCoverURI(IContentRecord.COVER type) {
        if (type == IContentRecord.COVER.RECTANGLE && realmGet$Image2() != null) {
            return realmGet$Image2();
        } else if (realmGet$mImageIcons() != null) {
            if (type == IContentRecord.COVER.SQUARE)
                return realmGet$mImageIcons().realmGet$player();
            else return realmGet$mImageIcons().realmGet$list();
        } else return realmGet$Image();
    }

    @Nullable
    @Override
    public String getVerticalPoster() {
        return null;
    }

    /**
     * Identity rests on Id alone, matching hashCode, so a managed proxy and a plain copy with the
     * same Id are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if(obj instanceof Series)
            return realmGet$Id() == ((Series)obj).realmGet$Id();

        return false;
    }

    @Override
    public int hashCode() {
        return realmGet$Id();
    }

    public int getCampus() {
        return realmGet$campus_id();
    }

    public void setCampusId(int id) {
        realmSet$campus_id(id);
    }


    /**
     * Rebuilds instances through the Series(Parcel) constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<Series> CREATOR = new Creator<Series>() {
        @Override
        public Series createFromParcel(Parcel parcel) {
            return new Series(parcel);
        }

        @Override
        public Series[] newArray(int i) {
            return new Series[i];
        }
    };

    /**
     * Plain field accessors required by the Realm proxy interface; on a managed proxy Realm's
     * subclass overrides them to reach the database, which is why the public getters and setters
     * call these instead of touching the fields.
     */
    @Override
    public int realmGet$Id() {
        return Id;
    }

    @Override
    public void realmSet$Id(int Id) {
        this.Id = Id;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public void realmSet$Title(String Title) {
        this.Title = Title;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public void realmSet$Description(String Description) {
        this.Description = Description;
    }

    @Override
    public Date realmGet$Date() {
        return Date;
    }

    @Override
    public void realmSet$Date(Date Date) {
        this.Date = Date;
    }

    @Override
    public Author realmGet$Author() {
        return Author;
    }

    @Override
    public void realmSet$Author(Author Author) {
        this.Author = Author;
    }

    @Override
    public String realmGet$Image() {
        return Image;
    }

    @Override
    public void realmSet$Image(String Image) {
        this.Image = Image;
    }

    @Override
    public String realmGet$Image2() {
        return Image2;
    }

    @Override
    public void realmSet$Image2(String Image2) {
        this.Image2 = Image2;
    }

    @Override
    public String realmGet$TotalSermons() {
        return TotalSermons;
    }

    @Override
    public void realmSet$TotalSermons(String TotalSermons) {
        this.TotalSermons = TotalSermons;
    }

    @Override
    public int realmGet$campus_id() {
        return campus_id;
    }

    @Override
    public void realmSet$campus_id(int campus_id) {
        this.campus_id = campus_id;
    }

    @Override
    public ImageIcons realmGet$mImageIcons() {
        return mImageIcons;
    }

    @Override
    public void realmSet$mImageIcons(ImageIcons imageIcons) {
        mImageIcons = imageIcons;
    }

    @Override
    public ImageArtwork realmGet$imageArtwork() {
        return imageArtwork;
    }

    @Override
    public void realmSet$imageArtwork(ImageArtwork imageArtwork) {
        this.imageArtwork = imageArtwork;
    }

    @Override
    public VideoArtwork realmGet$videoArtwork() {
        return videoArtwork;
    }

    @Override
    public void realmSet$videoArtwork(VideoArtwork videoArtwork) {
        this.videoArtwork = videoArtwork;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is a format shared with Series(Parcel); adding, removing or reordering a
     * write without the matching read shifts every later value. A null Date is written as -1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(realmGet$Id());
        parcel.writeString(realmGet$Title());
        parcel.writeString(realmGet$Description());
        parcel.writeLong(realmGet$Date() != null ? realmGet$Date().getTime() : -1);
        // Author and mImageIcons travel as nested Parcelables and are read back with their own
        // class loaders.
        parcel.writeParcelable(realmGet$Author(), i);
        parcel.writeString(realmGet$Image());
        parcel.writeString(realmGet$Image2());
        parcel.writeString(realmGet$TotalSermons());
        parcel.writeInt(realmGet$campus_id());
        parcel.writeParcelable(realmGet$mImageIcons(), i);
        // Artwork travels as its URL; a null URL stands for no artwork.
        parcel.writeString(realmGet$imageArtwork() != null ? realmGet$imageArtwork().realmGet$anySizeUrl() : null);
        parcel.writeString(realmGet$videoArtwork() != null ? realmGet$videoArtwork().realmGet$fullUrl() : null);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and injects the proxy context the same way
     * as the no-argument constructor.
     */
    public Series(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$Id(in.readInt());
        realmSet$Title(in.readString());
        realmSet$Description(in.readString());
        long tmpDate = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date.
        realmSet$Date(tmpDate == -1 ? null : new Date(tmpDate));
        realmSet$Author((Author) in.readParcelable(Author.class.getClassLoader()));
        realmSet$Image(in.readString());
        realmSet$Image2(in.readString());
        realmSet$TotalSermons(in.readString());
        realmSet$campus_id(in.readInt());
        realmSet$mImageIcons((ImageIcons) in.readParcelable(ImageIcons.class.getClassLoader()));
        // Artwork comes back as a fresh object holding only its URL; a null URL leaves the field
        // null instead of an empty artwork object.
        ImageArtwork tmpImageArtwork = new ImageArtwork();
        tmpImageArtwork.realmSet$anySizeUrl(in.readString());
        realmSet$imageArtwork(tmpImageArtwork.realmGet$anySizeUrl() != null ? tmpImageArtwork : null);
        VideoArtwork tmpVideoArtwork = new VideoArtwork();
        tmpVideoArtwork.realmSet$fullUrl(in.readString());
        realmSet$videoArtwork(tmpVideoArtwork.realmGet$fullUrl() != null ? tmpVideoArtwork : null);
    }

    /**
     * Without image artwork this falls back to the RECTANGLE cover, so the result follows
     * getCoverURI's order: Image2, then the icons' list URL, then Image.
     */
    @Override
    public String getImageArtwork() {
        return realmGet$imageArtwork() != null ? realmGet$imageArtwork().realmGet$anySizeUrl() : getImage(IContentRecord.COVER.RECTANGLE);
    }

    @Override
    public String getVideoArtwork() {
        // No fallback here: without video artwork the result is null.
        return realmGet$videoArtwork() != null ? realmGet$videoArtwork().realmGet$fullUrl() : null;
    }
}
