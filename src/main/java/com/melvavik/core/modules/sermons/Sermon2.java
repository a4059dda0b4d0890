/*
 * Holds a sermon in another shape, with media and images as MediaFile and ImageFile objects, and
 * implements the same track and artwork interfaces as Sermon but keeps no playback or download
 * state: download, subscription, queue and playing queries return fixed values. asSermon converts
 * it into a Sermon for code that needs the Realm model.
 */
package com.melvavik.core.modules.sermons;

import com.melvavik.core.models.ITrackRecordRealmModel;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.VideoArtwork;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

public class Sermon2 implements ITrackRecordRealmModel,IArtworkModel {

    public int id;
    public String title;
    public String description;
    public MediaFile videoFile;
    public MediaFile audioFile;
    public MediaFile backgroundVideo;
    public ImageFile imageFile;
    public ImageFile image2File;
    public ImageFile artwork;
    public Author2 author;

    public ImageArtwork imageArtwork;
    public VideoArtwork videoArtwork;

    @Override
    public String getAudioURI() {
        return audioFile==null?null:audioFile.fullUrl;
    }

    @Override
    public IAuthor getAuthor() {
        return Author2.asAuthor(author);
    }

    @Override
    public int getDownloading() {
        return 0;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Date getDate() {
        // Creates a new Date on each call, so the value is the moment of the call, not a stored
        // date.
        return new Date();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getVideoURI() {
        return videoFile == null ? null : videoFile.fullUrl;
    }

    @Override
    public String getVideoArtwork() {
        return videoArtwork == null ? null : videoArtwork.realmGet$fullUrl();
    }

    @Override
    public String getImageArtwork() {
        // Falls back to the rectangle cover, which here is image2File's url.
        return imageArtwork == null ? getCoverURI(IContentRecord.COVER.RECTANGLE) : imageArtwork.realmGet$anySizeUrl();
    }

    @Override
    public String getVerticalPoster() {
        return null;
    }

    @Override
    public long getDuration() {
        // Taken from the video file only; an audio-only instance reports 0.
        return videoFile == null ? 0 : videoFile.duration;
    }

    @Override
    public boolean isVideo() {
        // Returns false even when videoFile is set.
        return false;
    }

    @Override
    public ITrackRecord subscribe(ITrackRecordObserver listener) {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver oldObserver) {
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

    public String getBackgroundVideo() {
        return backgroundVideo.fullUrl;
    }

    public String getArtwork() {
        return artwork.anySizeUrl;
    }

    @Override
    public String getCoverURI(IContentRecord.COVER size) {
        // SQUARE selects imageFile and every other size selects image2File; a missing file gives
        // null.
        return size == IContentRecord.COVER.SQUARE ? imageFile == null ? null : imageFile.anySizeUrl : image2File == null ? null : image2File.anySizeUrl;
    }

    /**
     * Title and description are not copied, and Image receives the rectangle cover (image2File);
     * since the resulting Sermon's getDuration prefers the audio length, the video duration copied
     * here is used only when there is no audio.
     */
    public ITrackRecord asSermon() {
        Sermon sermon  = new Sermon();
        sermon.realmSet$Id(getId());
        sermon.realmSet$Video(videoFile == null ? null : MediaFile.asMedia(videoFile));
        sermon.realmSet$Audio(audioFile == null ? null : MediaFile.asMedia(audioFile));
        sermon.realmSet$Author(author != null ?  Author2.asAuthor(author) : null);
        sermon.realmSet$Duration(((int)getDuration()));
        sermon.realmSet$Image(getCoverURI(IContentRecord.COVER.RECTANGLE));

        sermon.realmSet$videoArtwork(videoArtwork);
        sermon.realmSet$imageArtwork(imageArtwork);
        return sermon;
    }
}
