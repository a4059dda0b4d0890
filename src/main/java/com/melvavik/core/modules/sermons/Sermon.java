/*
 * Holds one sermon as a Realm model that Gson fills from the JSON keys named in @SerializedName
 * and that Android can pass between components as a Parcelable. Every read and write goes through
 * the realmGet$/realmSet$ accessors, so a Realm proxy subclass can redirect them to the database
 * while a plain instance uses its own fields. Download, playback, queue and favourite queries are
 * not answered from stored fields but from LocalTracksStore, keyed by the audio Media's url. The
 * parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.ITrackRecordRealmModel;
import com.melvavik.core.models.common.Media;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.LocalTracksStore;
import com.melvavik.core.models.sermons.SerieInfo;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.utils.DomainDateUtils;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_modules_sermons_SermonRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

@RealmClass
public class Sermon implements ITrackRecordRealmModel, IArtworkModel, Parcelable,
        com_melvavik_core_modules_sermons_SermonRealmProxyInterface {

    /**
     * Returns whatever LocalTracksStore.getInstance() yields; the store-backed methods below call
     * this on each use instead of keeping a reference.
     */
    public static LocalTracksStore manager() { return LocalTracksStore.getInstance(); }

    /**
     * Android uses this to rebuild a Sermon from a Parcel through the Sermon(Parcel) constructor.
     */
    public static final Parcelable.Creator<Sermon> CREATOR = new Parcelable.Creator<Sermon>() {
        @Override
        public Sermon createFromParcel(Parcel in) {
            return new Sermon(in);
        }

        @Override
        public Sermon[] newArray(int size) {
            return new Sermon[size];
        }
    };

    @SerializedName("description")
    public String Description;

    /**
     * Primary key; equals and hashCode compare only this value, so two objects with the same Id
     * are equal even if every other field differs.
     */
    @PrimaryKey
    @Index
    @SerializedName("id")
    public int Id;

    @SerializedName("duration")
    public int Duration;

    @SerializedName("title")
    public String Title;

    /**
     * Gson fills this from the mediaDate key; setDate offers a way to set it from an RFC 822
     * string instead.
     */
    @SerializedName(value = "mediaDate")
    public Date date;

    @SerializedName("image")
    public String Image;

    @SerializedName("image2")
    public String Image2;

    @SerializedName("imageIcons")
    public ImageIcons mImageIcons;

    /**
     * Stored and parcelled flag; isFav does not read it but asks the store.
     */
    public boolean isFavorite;

    /**
     * subscribe skips registering a listener while this is true; in this class it becomes true
     * only through the parcel constructor or its setter.
     */
    public boolean mIsSubscribed;

    @SerializedName(value = "author")
    public com.melvavik.core.models.common.Author Author;

    @SerializedName(value = "audio")
    public Media Audio;

    @SerializedName(value = "audio_id")
    public int audioId;

    @SerializedName(value = "audio_length")
    public int AudioLength;

    @SerializedName(value = "video")
    public Media Video;

    @SerializedName(value = "video_id")
    public int videoId;

    @SerializedName(value = "video_length")
    public int VideoLength;

    public int CampusId;

    public String queryUri;

    @SerializedName("serie")
    public SerieInfo mSerieInfo;

    public DownloadInfo mDownloadInfo;

    /** how the sermon should be played */
    public int queryScope;
    /** saved seeking position from which tracks should start */
    public int startingPos;
    /** given seeking position to which tracks must be played */
    public int endingPos;
    /**
     *  saved value for last time played
     */
    public int played;

    /**
     * Neither artwork field, nor Image2, startingPos or endingPos, is written to the parcel, so a
     * Sermon rebuilt from a Parcel has them at their defaults.
     */
    public VideoArtwork videoArtwork;

    public ImageArtwork imageArtwork;

    /**
     * Shared placeholder built from an empty string, returned by getAuthor when neither an author
     * nor a series is present.
     */
    public static com.melvavik.core.models.common.Author sNullAuthor = new com.melvavik.core.models.common.Author("");
    public Date mFavoritedAt;

    /**
     * A Realm proxy injects its object context first so the realmSet$ calls below reach the
     * managed object; defaults are queryScope 0 and both flags false.
     */
    public Sermon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$queryScope(0);
        realmSet$isFavorite(false);
        realmSet$mIsSubscribed(false);
    }

    @Override
    public boolean equals(@Nullable Object _s) {
        if (this == _s)
            return true;
        if (_s instanceof Sermon) {
            return realmGet$Id() == ((Sermon) _s).realmGet$Id();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses Id as the hash, consistent with equals.
        return realmGet$Id();
    }

    public void setDate(String date){
        realmSet$date(DomainDateUtils.parseRfc822(date));
    }
    /**
     * Constructing sermon object from a parcel
     *
     * @param in A parcel to read this object from.
     */

    public Sermon(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$queryScope(0);
        realmSet$isFavorite(false);
        realmSet$mIsSubscribed(false);
        // The defaults above are overwritten here; reads follow writeToParcel's order exactly,
        // starting with queryScope and then Id, and a mismatch would shift every later value.
        realmSet$queryScope(in.readInt());
        realmSet$Id(in.readInt());
        realmSet$Title(in.readString());
        realmSet$Description(in.readString());
        realmSet$Duration(in.readInt());
        realmSet$Author((com.melvavik.core.models.common.Author) in.readParcelable(com.melvavik.core.models.common.Author.class.getClassLoader()));
        realmSet$Image(in.readString());
        long l;
        // -1 is the sentinel writeToParcel uses for a null date, so it is read back as null; a
        // Date whose getTime() is exactly -1 also comes back as null.
        realmSet$date(((l=in.readLong())==-1)?null:new Date(l));
        realmSet$Audio((Media) in.readParcelable(Media.class.getClassLoader()));
        realmSet$audioId(in.readInt());
        realmSet$AudioLength(in.readInt());
        realmSet$Video((Media) in.readParcelable(Media.class.getClassLoader()));
        realmSet$videoId(in.readInt());
        realmSet$VideoLength(in.readInt());
        realmSet$CampusId(in.readInt());
        // VideoThumbnail sits between CampusId and mImageIcons here because that is where
        // writeToParcel puts it.
        realmSet$VideoThumbnail(in.readString());
        realmSet$mImageIcons((ImageIcons) in.readParcelable(ImageIcons.class.getClassLoader()));
        realmSet$mSerieInfo((SerieInfo) in.readParcelable(SerieInfo.class.getClassLoader()));
        realmSet$mDownloadInfo((DownloadInfo) in.readParcelable(DownloadInfo.class.getClassLoader()));
        // Same -1 sentinel for a missing favourite time.
        realmSet$mFavoritedAt(((l=in.readLong()) != -1) ? new Date(l): null);
        realmSet$queryUri(in.readString());
        // Booleans travel as one byte each; any nonzero byte reads as true.
        realmSet$isFavorite(in.readByte() != 0);
        realmSet$mIsSubscribed(in.readByte() != 0);
        realmSet$played(in.readInt());
    }

    /**
     * Returns sermon's download status
     *
     * @return 50 while the audio is downloading, 0 otherwise
     */
    @Override
    public int getDownloading() {
        // Without audio the condition short-circuits to false, so the store is never asked about a
        // null url; e.g. audio present and its url downloading gives 50.
        return ((realmGet$Audio() != null)?manager().isDownloading(realmGet$Audio().realmGet$url()):false)?
                50:0;
    }


    /**
     * Returns sermon's identifier
     *
     * @return sermon's identifier
     */
    @Override
    public int getId() {
        return realmGet$Id();
    }

    /**
     * Returns sermon's date
     *
     * @return sermon's date
     */
    @Override
    public Date getDate() {return realmGet$date();}

    /**
     * Returns sermon's title
     *
     * @return sermon's title
     */

    @Override
    public String getTitle() {
        return realmGet$Title();
    }

    /**
     * Returns sermon's description
     *
     * @return description
     */

    @Override
    public String getDescription() {
        return realmGet$Description();
    }

    /**
     * @return sermon's duration
     */
    @Override
    public long getDuration() {
        // The audio's own length is preferred over the Duration field; e.g. Duration 1800 with
        // audio length 1795 gives 1795, and audio present with length 0 gives 0.
        return (realmGet$Audio() == null)?realmGet$Duration():realmGet$Audio().realmGet$length();
    }

    /**
     * @return sermon's image
     */

    public String getImage() {
        return realmGet$Image();
    }

    @Override
    public IAuthor getAuthor() {
        // Precedence is the sermon's own Author, then the series' author when a series exists,
        // then sNullAuthor.
        return realmGet$Author() == null
                && realmGet$mSerieInfo() != null ? realmGet$mSerieInfo().getAuthor()
                : (realmGet$Author() == null) ? sNullAuthor : realmGet$Author();
    }

    /**
     * @return sermon's mp3 file url
     */
    @Override
    public String getAudioURI() {
        return  (realmGet$Audio()!=null)?realmGet$Audio().realmGet$url():null;
    }

    public int getAudioLength() {
        return 0;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver oldObserver) {
        // Without audio this logs and returns this; otherwise it hands the url, this record and
        // the observer to the store and returns null.
        if (realmGet$Audio() == null) {
            Log.e(TAG, "cannot unsubscribe without url");
            return this;
        }
        manager().unsubscribe(realmGet$Audio().realmGet$url(), this, oldObserver);
        return null;
    }

    /**
     * Log tag for the subscribe and unsubscribe error messages.
     */
    public static final String TAG="Sermon[CLS]";

    /**
     * @param listener audio track listener.
     * @return this record
     */
    @Override
    public ITrackRecord subscribe(ITrackRecordObserver listener) {
        if (realmGet$Audio()==null) {
            Log.e(TAG,"cannot subscribe without url");
            return this;
        }
        // Every path returns this; the listener is registered only when audio exists and
        // mIsSubscribed is false, and this method does not change mIsSubscribed.
        if (realmGet$mIsSubscribed())
            Log.e(TAG,"already subscribed");
        else
            manager().subscribe(realmGet$Audio().realmGet$url(), listener);
        return this;
    }

    /**
     * @return sermon's audio bookmark
     */
    public int getAudioPlayed() {
        return realmGet$played();
    }
    /**
     * @return sermon's audio identifier
     */
    public int getAudioId() {
        return realmGet$audioId();
    }
    /**
     * @return campus identifier
     */
    public int getCampusId() {
        return realmGet$CampusId();
    }
    /**
     * @return sermon's mp4 file url
     */
    @Override
    public String getVideoURI() {
        return  (realmGet$Video()!=null)?realmGet$Video().realmGet$url():null;
    }
    @Override
    public String getVideoArtwork() {
        // Null when no video artwork is attached.
        return  (realmGet$videoArtwork() !=null)? realmGet$videoArtwork().realmGet$fullUrl() : null;
    }
    @Override
    public String getImageArtwork() {
        // Falls back to the rectangle cover; e.g. with neither imageArtwork nor mImageIcons set
        // this returns Image.
        return  (realmGet$imageArtwork() !=null)? realmGet$imageArtwork().realmGet$anySizeUrl() : getCoverURI(IContentRecord.COVER.RECTANGLE);
    }

    @SerializedName("video_thumbnail")
    public String VideoThumbnail;

    /**
     * URLs are reached through getAudioURI and getVideoURI, not this method.
     */
    public String getAudio() {
        return null;
    }

    public String getVideo() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return sermon's video identifier
     */
    public int getVideoId() {
        return realmGet$videoId();
    }
    /**
     * @return sermon's video bookmark
     */
    public int getVideoPlayed() {
        // Shares the played field with getAudioPlayed, so setAudioPlayed changes both bookmarks.
        return realmGet$played();
    }

    @Override
    public String getCoverURI(IContentRecord.COVER size) {
        // Without mImageIcons every size gives Image. With icons, RECTANGLE gives Image2 unless it
        // is null or empty, then the small icon; SMALL_RECT gives Image; SQUARE gives Image unless
        // it is null or empty, then the small icon; any other size gives Image. E.g. icons
        // present, Image2 null, RECTANGLE gives the small icon.
        return (realmGet$mImageIcons() != null) ?
                (size == IContentRecord.COVER.RECTANGLE) ?
                        TextUtils.isEmpty(realmGet$Image2()) ?
                                realmGet$mImageIcons().realmGet$small()
                                :realmGet$Image2()
                        : (size == IContentRecord.COVER.SMALL_RECT)?
                        realmGet$Image()
                        : (size == IContentRecord.COVER.SQUARE)?
                        TextUtils.isEmpty(realmGet$Image())?
                                realmGet$mImageIcons().realmGet$small():realmGet$Image()
                        :realmGet$Image()
                : realmGet$Image();
    }

    @Override
    public String getVerticalPoster() {
        return null;
    }

    public void setId(int Id) {
        realmSet$Id(Id);
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public SerieInfo getSerie() {
        return realmGet$mSerieInfo();
    }

    /**
     * Answers from the store, not from the stored isFavorite flag.
     */
    public boolean isFav() {
        return manager().isFavorite(this);
    }

    @Override
    public boolean isVideo() {
        // True whenever Video media is set, even if Audio is also set.
        return realmGet$Video() != null;
    }

    public void setAuthor(com.melvavik.core.models.common.Author author) {
        realmSet$Author(author);
    }

    public void setImage(String image) {
        realmSet$Image(image);
    }

    public void setAudioId(int audioId) {
        realmSet$audioId(audioId);
    }

    public void setAudioPlayed(int audioPlayed) {
        realmSet$played(audioPlayed);
    }

    public void setAudioLength(int audioLength) {
        realmSet$AudioLength(audioLength);
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    public void setCampusId(int campusId) {
        realmSet$CampusId(campusId);
    }

    public void setVideoId(int videoId) {realmSet$videoId(videoId); }

    public void setVideoLength(int videoLength) {
        realmSet$VideoLength(videoLength);
    }

    /**
     * Accepts the value and keeps nothing; this class has no deep-link field.
     */
    public void setDeepLink(String deepLink) {}

    @Override
    public boolean isPlaying() {
        // False without audio, so a video-only sermon is never reported as playing; isQueued below
        // follows the same rule.
        return (realmGet$Audio()!=null) && manager().isPlaying(realmGet$Audio().realmGet$url());
    }

    @Override
    public boolean isQueued() {
        return (realmGet$Audio()!=null) && manager().isQueued(realmGet$Audio().realmGet$url());
    }

    /**
     * The write order is the contract the parcel constructor reads back; adding a field means
     * adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$queryScope());
        dest.writeInt(realmGet$Id());
        dest.writeString(realmGet$Title());
        dest.writeString(realmGet$Description());
        dest.writeInt(realmGet$Duration());
        dest.writeParcelable(realmGet$Author(), flags);
        dest.writeString(realmGet$Image());
        // -1 marks a null date for the reader.
        dest.writeLong(realmGet$date()!=null?realmGet$date().getTime():-1);
        dest.writeParcelable(realmGet$Audio(), flags);
        dest.writeInt(realmGet$audioId());
        dest.writeInt(realmGet$AudioLength());
        dest.writeParcelable(realmGet$Video(), flags);
        dest.writeInt(realmGet$videoId());
        dest.writeInt(realmGet$VideoLength());
        dest.writeInt(realmGet$CampusId());
        dest.writeString(realmGet$VideoThumbnail());
        dest.writeParcelable(realmGet$mImageIcons(), flags);
        dest.writeParcelable(realmGet$mSerieInfo(), flags);
        dest.writeParcelable(realmGet$mDownloadInfo(), flags);
        dest.writeLong(realmGet$mFavoritedAt() != null ? realmGet$mFavoritedAt().getTime() : -1L );
        dest.writeString(realmGet$queryUri());
        dest.writeByte((byte) (realmGet$isFavorite() ? 1:0));
        dest.writeByte((byte) (realmGet$mIsSubscribed() ? 1:0));
        dest.writeInt(realmGet$played());
    }

    /**
     * On a plain instance these accessors read and write the fields directly; the rest of the
     * class goes through them so that a Realm proxy overriding them sees the same calls.
     */
    @Override
    public Media realmGet$Audio() { return Audio; }

    @Override
    public int realmGet$AudioLength() { return AudioLength; }

    @Override
    public com.melvavik.core.models.common.Author realmGet$Author() { return Author;}

    @Override
    public int realmGet$CampusId() { return CampusId; }

    @Override
    public String realmGet$Description() { return Description; }

    @Override
    public int realmGet$Duration() { return Duration; }

    @Override
    public int realmGet$Id() { return Id; }

    @Override
    public String realmGet$Image() { return Image; }

    @Override
    public String realmGet$Image2() { return Image2; }

    @Override
    public String realmGet$Title() { return Title; }

    @Override
    public Media realmGet$Video() { return Video; }

    @Override
    public int realmGet$VideoLength() { return VideoLength; }

    @Override
    public String realmGet$VideoThumbnail() { return VideoThumbnail; }

    @Override
    public int realmGet$audioId() { return audioId; }

    @Override
    public Date realmGet$date() { return date; }

    @Override
    public int realmGet$endingPos() { return endingPos; }

    @Override
    public ImageArtwork realmGet$imageArtwork() { return imageArtwork; }

    @Override
    public boolean realmGet$isFavorite() { return isFavorite; }

    @Override
    public DownloadInfo realmGet$mDownloadInfo() { return mDownloadInfo; }

    @Override
    public Date realmGet$mFavoritedAt() { return mFavoritedAt; }

    @Override
    public ImageIcons realmGet$mImageIcons() { return mImageIcons; }

    @Override
    public boolean realmGet$mIsSubscribed() { return mIsSubscribed; }

    @Override
    public SerieInfo realmGet$mSerieInfo() { return mSerieInfo; }

    @Override
    public int realmGet$played() { return played; }

    @Override
    public int realmGet$queryScope() { return queryScope; }

    @Override
    public String realmGet$queryUri() { return queryUri; }

    @Override
    public int realmGet$startingPos() { return startingPos; }

    @Override
    public VideoArtwork realmGet$videoArtwork() { return videoArtwork; }

    @Override
    public int realmGet$videoId() { return videoId; }

    @Override
    public void realmSet$Audio(Media media) { Audio = media; }

    @Override
    public void realmSet$AudioLength(int audioLength) { AudioLength = audioLength; }

    @Override
    public void realmSet$Author(com.melvavik.core.models.common.Author author) { Author = author; }

    @Override
    public void realmSet$CampusId(int campusId) { CampusId = campusId; }

    @Override
    public void realmSet$Description(String description) { Description = description; }

    @Override
    public void realmSet$Duration(int duration) { Duration = duration; }

    @Override
    public void realmSet$Id(int id) { Id = id; }

    @Override
    public void realmSet$Image(String image) { Image = image; }

    @Override
    public void realmSet$Image2(String image2) { Image2 = image2; }

    @Override
    public void realmSet$Title(String title) { Title = title; }

    @Override
    public void realmSet$Video(Media media) { Video = media; }

    @Override
    public void realmSet$VideoLength(int videoLength) { VideoLength = videoLength; }

    @Override
    public void realmSet$VideoThumbnail(String videoThumbnail) { VideoThumbnail = videoThumbnail; }

    @Override
    public void realmSet$audioId(int audioId) { this.audioId = audioId; }

    @Override
    public void realmSet$date(Date date) { this.date = date; }

    @Override
    public void realmSet$endingPos(int endingPos) { this.endingPos = endingPos; }

    @Override
    public void realmSet$imageArtwork(ImageArtwork imageArtwork) { this.imageArtwork = imageArtwork; }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }

    @Override
    public void realmSet$mDownloadInfo(DownloadInfo mDownloadInfo) { this.mDownloadInfo = mDownloadInfo; }

    @Override
    public void realmSet$mFavoritedAt(Date mFavoritedAt) { this.mFavoritedAt = mFavoritedAt; }

    @Override
    public void realmSet$mImageIcons(ImageIcons mImageIcons) { this.mImageIcons = mImageIcons; }

    @Override
    public void realmSet$mIsSubscribed(boolean mIsSubscribed) { this.mIsSubscribed = mIsSubscribed; }

    @Override
    public void realmSet$mSerieInfo(SerieInfo mSerieInfo) { this.mSerieInfo = mSerieInfo; }

    @Override
    public void realmSet$played(int played) { this.played = played; }

    @Override
    public void realmSet$queryScope(int queryScope) { this.queryScope = queryScope; }

    @Override
    public void realmSet$queryUri(String queryUri) { this.queryUri = queryUri; }

    @Override
    public void realmSet$startingPos(int startingPos) { this.startingPos = startingPos; }

    @Override
    public void realmSet$videoArtwork(VideoArtwork videoArtwork) { this.videoArtwork = videoArtwork; }

    @Override
    public void realmSet$videoId(int videoId) { this.videoId = videoId; }

}
