/*
 * TestimonialsCategory is a Realm-stored category keyed by id that Testimonial holds in its
 * categories list. It is parceled along with each testimonial and presented to the player through
 * IContentRecord, using only its title and image.
 */
package com.melvavik.future.testimonials.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class TestimonialsCategory implements IContentRecord, Parcelable, RealmModel
{
    @PrimaryKey
    public int id;
    public String title;
    public String image;

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getCoverURI(COVER covertype)
    {
        return image;
    }

    /**
     * Categories carry no author, description or date; these getters return null, and callers
     * going through IContentRecord must handle that.
     */
    @Override
    public IAuthor getAuthor()
    {
        return null;
    }

    @Override
    public String getDescription()
    {
        return null;
    }

    @Override
    public Date getDate()
    {
        return null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Field order here is title, image, id, unlike the declaration order; the Parcel
        // constructor reads in exactly this order and must be changed together with it.
        dest.writeString(title);
        dest.writeString(image);
        dest.writeInt(id);
    }

    public TestimonialsCategory()
    {
    }

    public TestimonialsCategory(Parcel in)
    {
        title = in.readString();
        image = in.readString();
        id = in.readInt();
    }

    public static final Creator<TestimonialsCategory> CREATOR = new Creator<TestimonialsCategory>()
    {
        @Override
        public TestimonialsCategory createFromParcel(Parcel source)
        {
            return new TestimonialsCategory(source);
        }

        @Override
        public TestimonialsCategory[] newArray(int size)
        {
            return new TestimonialsCategory[size];
        }
    };
}
