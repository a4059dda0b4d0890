/*
 * Declares the getter and setter pairs that a Sermon proxy implements for each persisted field.
 * The fields hold ints, strings, dates and booleans, plus links to other model classes such as
 * Author, Media, SerieInfo, artwork, DownloadInfo and ImageIcons. Callers such as the JSON and
 * copy helpers cast an object to this interface, so one pair of calls reads or writes a field on
 * either a managed proxy or a plain object.
 */
package io.realm;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.common.Media;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.SerieInfo;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.modules.sermons.DownloadInfo;
import com.melvavik.core.modules.sermons.ImageIcons;

import java.util.Date;

public interface com_melvavik_core_modules_sermons_SermonRealmProxyInterface {
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public int realmGet$Duration();
    public void realmSet$Duration(int value);
    public String realmGet$Image();
    public void realmSet$Image(String value);
    public String realmGet$Image2();
    public void realmSet$Image2(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    /**
     * Link-typed accessors return or take another model object instead of a plain value. Setting
     * one to null clears the link.
     */
    public Author realmGet$Author();
    public void realmSet$Author(Author value);
    /**
     * Video and Audio share the Media type, so both link to rows of the same model class.
     */
    public Media realmGet$Video();
    public void realmSet$Video(Media value);
    public Media realmGet$Audio();
    public void realmSet$Audio(Media value);
    public int realmGet$VideoLength();
    public void realmSet$VideoLength(int value);
    public int realmGet$AudioLength();
    public void realmSet$AudioLength(int value);
    public String realmGet$VideoThumbnail();
    public void realmSet$VideoThumbnail(String value);
    public SerieInfo realmGet$mSerieInfo();
    public void realmSet$mSerieInfo(SerieInfo value);
    /**
     * The boolean and int accessors use primitive types, so these fields cannot hold null, unlike
     * the String and Date ones.
     */
    public boolean realmGet$mIsSubscribed();
    public void realmSet$mIsSubscribed(boolean value);
    public Date realmGet$mFavoritedAt();
    public void realmSet$mFavoritedAt(Date value);
    public int realmGet$audioId();
    public void realmSet$audioId(int value);
    public int realmGet$videoId();
    public void realmSet$videoId(int value);
    public int realmGet$CampusId();
    public void realmSet$CampusId(int value);
    public int realmGet$startingPos();
    public void realmSet$startingPos(int value);
    public int realmGet$endingPos();
    public void realmSet$endingPos(int value);
    public int realmGet$played();
    public void realmSet$played(int value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
    public int realmGet$queryScope();
    public void realmSet$queryScope(int value);
    public VideoArtwork realmGet$videoArtwork();
    public void realmSet$videoArtwork(VideoArtwork value);
    public ImageArtwork realmGet$imageArtwork();
    public void realmSet$imageArtwork(ImageArtwork value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public DownloadInfo realmGet$mDownloadInfo();
    public void realmSet$mDownloadInfo(DownloadInfo value);
    /**
     * This link targets ImageIcons, whose proxy interface is declared above.
     */
    public ImageIcons realmGet$mImageIcons();
    public void realmSet$mImageIcons(ImageIcons value);
}
