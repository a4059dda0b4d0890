/*
 * Declares the getter and setter pairs through which a Realm proxy reads and writes each persisted
 * field of a sermon series. Besides plain strings, a date and an int campus id, the series holds
 * object-typed values for its Author, ImageIcons, ImageArtwork and VideoArtwork. Its total sermon
 * count is stored as a String rather than a number.
 */
package io.realm;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.modules.sermons.ImageIcons;

import java.util.Date;

/**
 * Realm proxy accessors for the Series model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_core_models_sermons_SeriesRealmProxyInterface {
    public int realmGet$Id();
    public void realmSet$Id(int value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public Date realmGet$Date();
    public void realmSet$Date(Date value);
    public Author realmGet$Author();
    public void realmSet$Author(Author value);
    public String realmGet$Image();
    public void realmSet$Image(String value);
    public String realmGet$Image2();
    public void realmSet$Image2(String value);
    public String realmGet$TotalSermons();
    public void realmSet$TotalSermons(String value);
    /**
     * Each accessor pair is named after its field exactly as declared, so this one keeps the m
     * prefix, and campus_id below keeps its underscore.
     */
    public ImageIcons realmGet$mImageIcons();
    public void realmSet$mImageIcons(ImageIcons value);
    public ImageArtwork realmGet$imageArtwork();
    public void realmSet$imageArtwork(ImageArtwork value);
    public VideoArtwork realmGet$videoArtwork();
    public void realmSet$videoArtwork(VideoArtwork value);
    public int realmGet$campus_id();
    public void realmSet$campus_id(int value);
}
