/*
 * Holds a media item's id, duration and URL. asMedia copies them into a new Media record whose
 * played value starts at 0.
 */
package com.melvavik.core.modules.sermons;

import com.melvavik.core.models.common.Media;

public class MediaFile
{

    public int id;

    public int duration;

    public String fullUrl;

    public static Media asMedia(MediaFile mediaFile)
    {
        Media media = new Media();
        media.realmSet$id(mediaFile.id);
        media.realmSet$url(mediaFile.fullUrl);
        media.realmSet$length(mediaFile.duration);
        media.realmSet$played(0);
        return media;
    }
}
