/*
 * Holds a sermon series as a plain, non-Realm object with its sermons in media, and serves as a
 * track collection whose tracks are those Sermon2 items. asSerie copies the identity, text and
 * image fields into a new Series: imageFile and image2File become its Image and Image2 URLs, and
 * the two artwork objects are passed over as the same references. Instances cross process
 * boundaries as Parcelables, and writeToParcel and both readers share one field order.
 */
package com.melvavik.core.models.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.melvavik.core.models.ITrackRecordRealmModel;
import com.melvavik.core.modules.sermons.ImageFile;
import com.melvavik.core.modules.sermons.Sermon2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.ITracksCollection;

public class Series2 implements ITracksCollection, ITrackRecordRealmModel, Parcelable {

    public int id;
    public String title;
    public String description;
    public Date serieDate;
    public Date serieEndDate;
    public int duration;
    public List<Sermon2> media;
    public ImageFile imageFile;
    public ImageFile image2File;

    public ImageArtwork imageArtwork;
    public VideoArtwork videoArtwork;


    public Series2() {}

    /**
     * Fields that are not copied, such as serieDate, serieEndDate, duration and media, are left
     * behind; the returned Series keeps Date, Author, TotalSermons and campus_id at their
     * defaults.
     */
    public static Series asSerie(Series2 model2) {
        Series series = new Series();
        series.realmSet$Id(model2.id);
        series.realmSet$Title(model2.title);
        series.realmSet$Description(model2.description);
        series.realmSet$Image2(model2.image2File != null ? model2.image2File.anySizeUrl : null);
        series.realmSet$Image(model2.imageFile != null ? model2.imageFile.anySizeUrl : null);
        series.realmSet$videoArtwork(model2.videoArtwork);
        series.realmSet$imageArtwork(model2.imageArtwork);
        return series;
    }

    @Override
    public boolean isVideo() {
        return false;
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
    public int getDownloading() {
        return 0;
    }

    @Override
    public IAuthor getAuthor() {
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
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * SQUARE uses imageFile and every other type uses image2File, each giving null when its file
     * is missing; unlike Series there is no fallback from one image to the other.
     */
    @Override
    public String getCoverURI(IContentRecord.COVER type) {
        if (type == IContentRecord.COVER.SQUARE) {
            return imageFile != null? imageFile.anySizeUrl : null;
        } else {
            return image2File != null? image2File.anySizeUrl : null;
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Date getDate() {
        return serieDate;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public List<Sermon2> getItems() {
        return media;
    }

    @Override
    public int getCount() {
        // A null media list counts as empty, so callers that bound their index by getCount never
        // reach get with a null list.
        return media == null? 0 : media.size();
    }

    @Override
    public ITrackRecord get(int i) {
        // Delegates to the list, so an index outside 0 to getCount() minus 1 throws from List.get.
        return media.get(i);
    }

    /**Parcelable**/

    public void readFromParcel(Parcel in) {
        // Fills an existing instance with the same reads, in the same order, as the
        // Series2(Parcel) constructor; media is replaced by a new list.
        id = in.readInt();
        media = new ArrayList<>();
        in.readList(media, Sermon2.class.getClassLoader());
        long tmpDate = in.readLong();
        serieDate = tmpDate == -1 ? null : new Date(tmpDate);
        tmpDate = in.readLong();
        serieEndDate = tmpDate != -1 ? new Date(tmpDate) : null;
        title = in.readString();
        description = in.readString();
        imageFile = in.readParcelable(ImageFile.class.getClassLoader());
        image2File = in.readParcelable(ImageFile.class.getClassLoader());
        duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is the format both readers expect: id, media, start and end dates with -1
        // for null, title, description, both image files, then duration. imageArtwork and
        // videoArtwork are not written, so they come back null.
        parcel.writeInt(id);
        parcel.writeList(media);
        parcel.writeLong(serieDate != null ? serieDate.getTime() : -1);
        parcel.writeLong(serieEndDate != null ? serieEndDate.getTime() : -1);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeParcelable(imageFile, i);
        parcel.writeParcelable(image2File, i);
        parcel.writeInt(duration);

    }

    public static final Creator<Series2> CREATOR = new Creator<Series2>() {
        @Override
        public Series2 createFromParcel(Parcel in) {
            // Builds through the Parcel constructor rather than readFromParcel.
            return new Series2(in);
        }

        @Override
        public Series2[] newArray(int size) {
            return new Series2[size];
        }
    };

    public Series2(Parcel in) {
        id = in.readInt();
        media = new ArrayList<>();
        in.readList(media, Sermon2.class.getClassLoader());
        long tmpDate = in.readLong();
        // -1 marks a missing date, for the start date here and the end date below.
        serieDate = tmpDate == -1 ? null : new Date(tmpDate);
        tmpDate = in.readLong();
        serieEndDate = tmpDate != -1 ? new Date(tmpDate) : null;
        title = in.readString();
        description = in.readString();
        imageFile = in.readParcelable(ImageFile.class.getClassLoader());
        image2File = in.readParcelable(ImageFile.class.getClassLoader());
        duration = in.readInt();
    }
}
