/*
 * Holds one live-stream channel as deserialized by Gson and passed between Android components as a
 * Parcelable. Some values arrive under two names, so paired fields exist and the getters choose
 * between them: getLink prefers the streamingLink value, and getStartDate and getEndDate prefer
 * the camel-case dates. isOnAir combines those getters with the current clock. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.melvavik.core.modules.live;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

/**
 * Represents a channel object
 */
public class Live implements IContentRecord, Parcelable {

    public String channel;
    public String description;
    public int duration;
    public int id;
    public String campus;
    public Date startDate;
    public Date endDate;
    public String title;
    /**
     * Filled from the JSON key streamingLink; linkCompat below takes the key link, and getLink
     * falls back to it.
     */
    @SerializedName("streamingLink")
    public String link;

    @SerializedName("link")
    public String linkCompat;
    /**
     * A second set of dates, consulted by getStartDate and getEndDate only when startDate or
     * endDate is null.
     */
    public Date start_date;
    public Date end_date;


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public Date getStartDate() {
        // Falls back to start_date and then to the epoch, so it never returns null; a record with
        // no start date therefore counts as already started.
        return startDate != null? startDate: start_date != null? start_date: new Date(0);
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        // In effect returns endDate when it is set and end_date otherwise, which may be null.
        return endDate == null? end_date: endDate == null? null: endDate;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the startDate field alone, without the start_date fallback, so the result can be
     * null.
     */
    @Override
    public Date getDate() {
        return startDate;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }

    @Override
    public String getCoverURI(COVER size) {
        return null;
    }

    public String getLink() {
        return link == null? linkCompat: link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isOnAir(){
        // Example: start 10:00, end 11:00 and now 10:30 give startDiff of -30 min and endDiff of
        // +30 min, so the channel is on air; with both dates missing, the epoch start and the null
        // end also give true.
        long startDiff = getStartDate() == null? 0: getStartDate().getTime() - System.currentTimeMillis();
        long endDiff = getEndDate() == null? 0: getEndDate().getTime() - System.currentTimeMillis();
        return  startDiff < 0 && (endDiff > 0 || getEndDate() == null);
    }

    public Live() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality and hashCode use only id, so two copies with different titles still count as
        // equal.
        return obj instanceof Live && ((Live) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };

    public Live(Parcel in) {
        id = in.readInt();
        link = in.readString();
        title = in.readString();
        description = in.readString();
        // Dates travel as milliseconds, with -1 standing for null, in the order startDate,
        // start_date, endDate, end_date.
        long time = in.readLong();
        startDate = time == -1? null: new Date(time);
        time = in.readLong();
        start_date = time == -1? null: new Date(time);
        time = in.readLong();
        endDate = time == -1? null: new Date(time);
        time = in.readLong();
        end_date = time == -1? null: new Date(time);
        duration = in.readInt();
        campus = in.readString();
        channel = in.readString();
        linkCompat = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(startDate == null? -1: startDate.getTime());
        dest.writeLong(start_date == null? -1: start_date.getTime());
        dest.writeLong(endDate == null? -1: endDate.getTime());
        dest.writeLong(end_date == null? -1: end_date.getTime());
        dest.writeInt(duration);
        dest.writeString(campus);
        dest.writeString(channel);
        dest.writeString(linkCompat);

    }
}
