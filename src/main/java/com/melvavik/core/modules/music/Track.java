/*
 * Holds one music track from the paged tracks endpoint and shows it as an ICardItem card. It also
 * moves between Android components as a Parcelable. Gson fills the public fields: the JSON folder
 * value becomes albumTitle and audio_length becomes duration. The card getters report the title,
 * cover image, audio link, duration, and albumTitle as the collection. Video, author, date and
 * description getters return null or -1. writeToParcel and the Parcel constructor must handle the
 * seven fields in the same order, or each later field is read from the wrong slot.
 */
package com.melvavik.core.modules.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.modules.base.ICardItem;

import java.util.Date;

public class Track implements Parcelable, ICardItem {

    public int id;

    public String title;

    /**
     * The folder name also forms the middle segment of a track's deep link in the music Module.
     */
    @SerializedName("folder")
    public String albumTitle;

    public String image;

    public String audio;

    @SerializedName("audio_length")
    public int duration;

    public String deepLink;

    @Override
    public String getCoverUrl() {
        return this.image;
    }

    @Override
    public int getMenuId() {
        return -1;
    }

    @Override
    public String getAudioLink() {
        return this.audio;
    }

    @Override
    public ICardItem getObject() {
        return this;
    }

    @Override
    public String getVideoLink() {
        return null;
    }

    @Override
    public long getDuration() {
        // Widens the int from audio_length to long with no unit conversion, so callers get
        // whatever unit the server sends.
        return this.duration;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getCollection() {
        return this.albumTitle;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Date getPublishDate() {
        return null;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getVideoId() {
        return -1;
    }

    @Override
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public int getVideoPlayed() {
        return -1;
    }

    /**
     * Android rebuilds parcelled tracks through this static CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public Track() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, albumTitle, image, audio, duration and deepLink in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.albumTitle);
        dest.writeString(this.image);
        dest.writeString(this.audio);
        dest.writeInt(this.duration);
        dest.writeString(this.deepLink);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; any new field needs the same
     * position in both methods.
     */
    public Track(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.albumTitle = in.readString();
        this.image = in.readString();
        this.audio = in.readString();
        this.duration = in.readInt();
        this.deepLink = in.readString();
    }
}
