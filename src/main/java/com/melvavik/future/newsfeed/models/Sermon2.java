/*
 * Sermon record that Gson fills through its @SerializedName fields, or that callers fill through
 * setters; it travels between Android components as a Parcelable and serves the player as an
 * ITrackRecord. Track getters read the plain fields. The downloading, playing and queued checks
 * ask the shared LocalTracksStore about the Audio2 value. Writing to and reading from a Parcel
 * follow one fixed field order that both methods share.
 */
package com.melvavik.future.newsfeed.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.sermons.LocalTracksStore;
import com.melvavik.demo.utils.DomainDateUtils;

import java.util.Date;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

public class Sermon2 implements ITrackRecord, Parcelable {
    /**
     * Each call returns the LocalTracksStore singleton, the single store that the playback-state
     * getters below query.
     */
    public static LocalTracksStore manager() {
        return LocalTracksStore.getInstance();
    }

    public @SerializedName("id") int Id;
    public @SerializedName("title") String Title;
    public @SerializedName("description") String Description;
    public @SerializedName("image") String Image;
    public @SerializedName("date") Date date;

    public @SerializedName("audio_id") int audioId;
    public @SerializedName("video_id") int videoId;
    public @SerializedName("audio_length") int AudioLength;
    public @SerializedName("video_length") int VideoLength;
    public @SerializedName("video_played") int VideoPlayed;
    public @SerializedName("audio_played") int AudioPlayed;
    public @SerializedName("video_thumbnail") String VideoThumbnail;

    public int CampusId;
    public @SerializedName("video") String Video2;
    public String Audio2;

    public @SerializedName("tags") String[] Tags;
    public @SerializedName("author") Author Author;

    public Sermon2() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // This order differs from declaration order: the audio pair comes before the video pair,
        // and CampusId comes before the played counts. The Parcel constructor reads in exactly
        // this order, so a new field must go at the same position in both.
        parcel.writeInt(Id);
        parcel.writeString(Title);
        parcel.writeString(Description);
        parcel.writeString(Image);
        // A null date is written as -1 and read back as null; a date of 1000 ms is written as 1000
        // and rebuilt as new Date(1000).
        parcel.writeLong(date != null ? date.getTime() : -1);
        parcel.writeInt(audioId);
        parcel.writeInt(AudioLength);
        parcel.writeInt(videoId);
        parcel.writeInt(VideoLength);
        parcel.writeInt(CampusId);
        parcel.writeInt(VideoPlayed);
        parcel.writeInt(AudioPlayed);
        parcel.writeString(VideoThumbnail);
        // writeStringArray and createStringArray keep a null Tags array null across the round
        // trip.
        parcel.writeStringArray(Tags);
        parcel.writeString(Video2);
        parcel.writeString(Audio2);
        // Author is written with its class name, so the reader needs Author's class loader to
        // rebuild it.
        parcel.writeParcelable(Author, flag);
    }

    public Sermon2(Parcel parcel) {
        Id = parcel.readInt();
        Title = parcel.readString();
        Description = parcel.readString();
        Image = parcel.readString();
        long dateTime = parcel.readLong();
        date = dateTime == -1 ? null : new Date(dateTime);
        audioId = parcel.readInt();
        AudioLength = parcel.readInt();
        videoId = parcel.readInt();
        VideoLength = parcel.readInt();
        CampusId = parcel.readInt();
        VideoPlayed = parcel.readInt();
        AudioPlayed = parcel.readInt();
        VideoThumbnail = parcel.readString();
        Tags = parcel.createStringArray();
        Video2 = parcel.readString();
        Audio2 = parcel.readString();
        Author = parcel.readParcelable(com.melvavik.core.models.common.Author.class.getClassLoader());
    }

    public static final Creator<Sermon2> CREATOR = new Creator<Sermon2>() {
        @Override
        public Sermon2 createFromParcel(Parcel in) {
            return new Sermon2(in);
        }

        @Override
        public Sermon2[] newArray(int size) {
            return new Sermon2[size];
        }
    };

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public String getAudioURI() {
        // Falls back to the video URI when Audio2 is null or empty; for example, Audio2 null and
        // Video2 "v.mp4" gives "v.mp4".
        return !TextUtils.isEmpty(Audio2) ? Audio2 : Video2;
    }

    @Override
    public String getVideoURI() {
        return Video2;
    }

    @Override
    public String getCoverURI(IContentRecord.COVER cover) {
        return Image;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public Author getAuthor() {
        return Author;
    }

    @Override
    public long getDuration() {
        // Duration is AudioLength in whatever unit the JSON supplies; VideoLength is not
        // consulted.
        return AudioLength;
    }

    @Override
    public int getId() {
        return Id;
    }

    @Override
    public boolean isVideo() {
        // A sermon counts as video whenever Video2 is non-empty, even if Audio2 is also set.
        return !TextUtils.isEmpty(Video2);
    }

    @Override
    public int getDownloading() {
        // Reports 50 while the store lists Audio2 as downloading and 0 otherwise; no finer
        // progress is tracked here.
        return manager().isDownloading(Audio2) ? 50 : 0;
    }

    @Override
    public boolean isPlaying() {
        // Playing and queued state live in LocalTracksStore keyed by Audio2, so two Sermon2
        // objects with the same Audio2 report the same state.
        return manager().isPlaying(Audio2);
    }

    @Override
    public boolean isQueued() {
        return manager().isQueued(Audio2);
    }

    @Override
    public ITrackRecord subscribe(ITrackRecordObserver observer) {
        return this;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver observer) {
        return null;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Takes a date string and stores the Date that DomainDateUtils.parseRfc822 returns for it,
     * replacing the current date.
     */
    public void setDate(String date) {
        this.date = DomainDateUtils.parseRfc822(date);
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setAudioLength(int audioLength) {
        AudioLength = audioLength;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(int videoLength) {
        VideoLength = videoLength;
    }

    public void setVideoPlayed(int videoPlayed) {
        VideoPlayed = videoPlayed;
    }

    public void setAudioPlayed(int audioPlayed) {
        AudioPlayed = audioPlayed;
    }

    public void setCampusId(int campusId) {
        CampusId = campusId;
    }

    public void setVideo(String video) {
        Video2 = video;
    }

    public String getVideo() {
        return Video2;
    }

    public void setAudio(String audio) {
        Audio2 = audio;
    }

    public String getAudio() {
        return Audio2;
    }

    public String getImage() {
        return Image;
    }

    public int getAudioLength() {
        return AudioLength;
    }

    public int getVideoPlayed() {
        return VideoPlayed;
    }

    public int getAudioPlayed() {
        return AudioPlayed;
    }

    public int getAudioId() {
        return audioId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setAuthor(Author author) {
        Author = author;
    }

    public int getCampusId() {
        return CampusId;
    }
}
