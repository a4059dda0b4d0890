/*
 * Holds one promo entry returned by the sermon API's promo call. It carries an optional banner or
 * big banner image and either a Program or a Series2, whose tracks it exposes as an
 * ITracksCollection. getItems, get and getCount check program first and then series, so when both
 * are set the program's tracks win. The playback and metadata methods return fixed values: 0,
 * false or null.
 */
package com.melvavik.core.modules.sermons;

import com.melvavik.core.models.sermons.Series2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.ITracksCollection;

/**
 * This class representation of featured content of type banner or big banner.
 */
public class FeaturedModel implements ITracksCollection {

    public int id;
    public String title;
    public ImageFile banner;
    public ImageFile bigBanner;

    /**
     * The two checks are independent, so both can be true when the response carries both images.
     */
    public boolean isBigBanner() {
        return bigBanner != null;
    }

    public boolean isBanner() {
        return banner != null;
    }

    public Program program;
    public Series2 series;

    /**
     * Copies each Series2 into a new list typed as ITrackRecord. This only widens the element
     * type; each series stays one entry.
     */
    private List<ITrackRecord> wrapITrackRecord(List<Series2> items) {
        List<ITrackRecord> result = new ArrayList<>();

        for (Series2 item : items) {
            result.add(item);
        }

        return result;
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
     * With a program, each of its series becomes one item; with a series, its own items are copied
     * into a new list. With neither, the immutable empty list is returned, so callers must not add
     * to it.
     */
    public List<ITrackRecord> getItems() {
        if (program != null) {
            return wrapITrackRecord(program.getItems());
        } else if (series != null) {
            return new ArrayList<>(series.getItems());
        }

        return Collections.emptyList();
    }

    @Override
    public String getCoverURI(IContentRecord.COVER type) {
        // Prefers banner over bigBanner: with both set, banner's anySizeUrl is returned. The cover
        // type is ignored.
        if (banner != null) {
            return banner.anySizeUrl;
        } else if (bigBanner != null) {
            return bigBanner.anySizeUrl;
        }
        return null;
    }

    @Override
    public ITrackRecord get(int position) {
        if (program != null) {
            return program.get(position);
        }
        // Falls back to series without a null check, so it needs program or series to be set. A
        // nonzero getCount guarantees that.
        return series.get(position);
    }

    @Override
    public int getCount() {
        if (program != null) {
            return program.getCount();
        } else if (series != null) {
            return series.getCount();
        }

        // With neither program nor series set there are no tracks, which matches the empty list
        // from getItems.
        return 0;
    }

    @Override
    public int getDownloading() {
        return 0;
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
    public ITrackRecord subscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver observer) {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getVideoURI() {
        return null;
    }

    @Override
    public String getAudioURI() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

}
