/*
 * Testimonial is a record kept in Realm under its integer id, filled from JSON by Gson (keys
 * "type" and "published" map to differently named fields), and passed between Android components
 * as a Parcelable. It exposes its fields to the player through IContentRecord. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. After a round trip the two
 * date fields are merged into published_at, and isOutreach and isMy fall back to false because
 * they are never written.
 */
package com.melvavik.future.testimonials.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melvavik.core.models.common.Author;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Testimonial implements IContentRecord, Parcelable, RealmModel
{
    @PrimaryKey
    @Index
    public int id;
    public String title;
    @SerializedName("type")
    public String content_type;
    public String body;
    public Author author;
    @SerializedName("published")
    public Date published_compat;
    public Date published_at;
    public RealmList<TestimonialsCategory> categories;

    public String reason;
    public int status;
    public int anonymous;
    public int audio_length;
    public int video_length;
    public String video_thumbnail;
    public String audio;
    public String video;
    public String image;

    public boolean isOutreach;
    public boolean isMy;

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getCoverURI(COVER covertype)
    {
        return image;
    }

    @Override
    public IAuthor getAuthor()
    {
        return author;
    }

    @Override
    public String getDescription()
    {
        return body;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public Date getDate()
    {
        // Prefers published_at and falls back to the Gson-filled published_compat, so either
        // source can supply the date; returns null when both are null.
        return published_at != null ? published_at : published_compat;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content_type);
        dest.writeString(body);
        dest.writeParcelable(author, 0);
        // Both dates collapse into one long with -1 standing for null, so a record that only had
        // published_compat comes back with that time in published_at.
        dest.writeLong(getDate() != null ? getDate().getTime() : -1);
        // Written as a plain list; each TestimonialsCategory is parceled with its own
        // writeToParcel.
        dest.writeList(categories);
        dest.writeInt(status);
        dest.writeString(reason);
        dest.writeInt(anonymous);
        dest.writeInt(audio_length);
        dest.writeInt(video_length);
        dest.writeString(video_thumbnail);
        dest.writeString(audio);
        dest.writeString(video);
        dest.writeString(image);
    }

    public Testimonial(){}

    public Testimonial(Parcel in)
    {
        id = in.readInt();
        title = in.readString();
        content_type = in.readString();
        body = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        long tmp = in.readLong();
        // Mirrors the -1 null marker written by writeToParcel.
        published_at = tmp == -1 ? null : new Date(tmp);
        // Wraps the read list in a new RealmList that is not attached to any Realm, so these
        // categories are detached copies.
        categories = new RealmList<TestimonialsCategory>(in.readArrayList(TestimonialsCategory.class.getClassLoader()));
        status = in.readInt();
        reason = in.readString();
        anonymous = in.readInt();
        audio_length = in.readInt();
        video_length = in.readInt();
        video_thumbnail = in.readString();
        audio = in.readString();
        video = in.readString();
        image = in.readString();
    }

    public static final Creator<Testimonial> CREATOR = new Creator<Testimonial>()
    {
        @Override
        public Testimonial createFromParcel(Parcel source)
        {
            return new Testimonial(source);
        }

        @Override
        public Testimonial[] newArray(int size)
        {
            return new Testimonial[size];
        }
    };

    public List<TestimonialsCategory> getCategories()
    {
        return categories;
    }
}
