/*
 * Holds one music album from the album wall endpoint and shows it as an ICardItem card. It also
 * moves between Android components as a Parcelable. Gson fills the public fields and maps
 * audio_length onto duration. The card getters either read those fields or return fixed values
 * (null, 0, -1, false) for video, author, date and description data that an album does not carry.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order, or each
 * later field is read from the wrong slot.
 */
package com.melvavik.core.modules.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.modules.base.ICardItem;

import java.util.Date;

public class Album implements Parcelable, ICardItem {

    public int id;

    public String title;

    public String type;

    public String image;

    public String audio;

    @SerializedName("audio_length")
    public int duration;

    /**
     * Set through setDeepLink rather than derived here, and carried through the parcel with the
     * other fields.
     */
    public String deepLink;

    @Override
    public String getCoverUrl() {
        return this.image;
    }

    @Override
    public int getMenuId() {
        return 0;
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
        return 0;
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
        return null;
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
     * Android rebuilds parcelled albums through this static CREATOR; createFromParcel hands the
     * parcel to the Parcel constructor below.
     */
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public Album() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, type, image, audio, duration and deepLink in that order; the ints use
     * writeInt and the rest writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.image);
        dest.writeString(this.audio);
        dest.writeInt(this.duration);
        dest.writeString(this.deepLink);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; adding a field means
     * adding it at the same position in both methods.
     */
    public Album(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.image = in.readString();
        this.audio = in.readString();
        this.duration = in.readInt();
        this.deepLink = in.readString();
    }
}
