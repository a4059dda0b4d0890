/*
 * Gson-mapped slider entry that presents its list of programs to the player through
 * ITracksCollection. Only the title, description, id and program list hold data; the other track
 * getters return null, false or 0. getCount and get both read the mPrograms list.
 */
package com.melvavik.core.modules.sermons;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.ITracksCollection;

public class SliderModel implements ITracksCollection {

    public String title;
    public String description;
    public int id;
    /**
     * The JSON key "programs" fills this list, and each element is used as an ITrackRecord.
     */
    @SerializedName("programs")
    public List<Program> mPrograms;

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public String getCoverURI(IContentRecord.COVER size) {
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isPlaying() {
        return false;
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
    public ITrackRecord subscribe(ITrackRecordObserver iTrackRecordObserver) {
        return null;
    }

    @Override
    public ITrackRecord unsubscribe(ITrackRecordObserver iTrackRecordObserver) {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getDownloading() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isQueued() {
        return false;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }

    @Override
    public int getCount() {
        // A missing list counts as 0.
        return mPrograms == null ? 0 : mPrograms.size();
    }

    @Override
    public ITrackRecord get(int i) {
        // Nothing checks for null here, so i must be from 0 up to getCount() minus 1.
        return mPrograms.get(i);
    }
}
