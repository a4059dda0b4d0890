/*
 * Immutable audio track record that the player library reads through ITrackRecord and that Android
 * can pass between components as a Parcelable. Each of the eight final fields is set once, either
 * by the full constructor or by the Parcel constructor that CREATOR calls. writeToParcel must
 * write the fields in the same order that Music(Parcel) reads them. Several interface methods
 * answer from these fields: audio doubles as the audio URI, image serves as the cover, and length
 * is the duration. The author, date, description, playback, queue, video and subscription methods
 * return fixed values.
 */
package com.melvavik.demo.models.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

public class Music implements ITrackRecord,Parcelable {
    public final int id;
    public final String title;
    public final String type;
    public final String image;
    public final String audio;
    public final int audioId;
    public final int length;
    public final int played;

    public Music(int id, String title, String type, String image, String audio, int audioId,
                 int length, int played) {
        super();
        this.id = id;
        this.title = title;
        this.type = type;
        this.image = image;
        this.audio = audio;
        this.audioId = audioId;
        this.length = length;
        this.played = played;
    }

    public String getAudio() {
        return this.audio;
    }

    public int getAudioId() {
        return this.audioId;
    }

    public int getAudioPlayed() {
        return this.played;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAudioURI() {
        return this.audio;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }

    /**
     * The cover argument is ignored, so every requested cover variant gets the same image string.
     */
    public String getCoverURI(IContentRecord.COVER cover) {
        return this.image;
    }

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Widens the int length to long; the unit is whatever the producer stored in length.
     */
    public long getDuration() {
        return this.length;
    }

    @Override
    public int getDownloading() {
        return 0;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getLength() {
        return this.length;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getVideoURI() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isQueued() {
        return false;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public ITrackRecord subscribe(ITrackRecordObserver mTrackRecordObserver) {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver mTrackRecordObserver) {
        return null;
    }

    /**
     * Field order here is the wire format: Music(Parcel) reads the same eight values in the same
     * sequence. Adding or reordering a field means changing both places together, or values land
     * in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.image);
        dest.writeString(this.audio);
        dest.writeInt(this.audioId);
        dest.writeInt(this.length);
        dest.writeInt(this.played);
    }

    /**
     * Android calls this CREATOR to rebuild Music objects from a Parcel; newArray sizes the arrays
     * used when unparceling lists.
     */
    public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; a string written as null comes back as null.
     */
    public Music(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.image = in.readString();
        this.audio = in.readString();
        this.audioId = in.readInt();
        this.length = in.readInt();
        this.played = in.readInt();
    }
}
