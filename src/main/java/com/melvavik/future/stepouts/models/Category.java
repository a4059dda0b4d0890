package com.melvavik.future.stepouts.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Category implements IContentRecord, Parcelable, RealmModel {
    @PrimaryKey
    public int id;
    public int moduleId;
    public int position;
    public int parentId;
    public String title;
    public String description;
    public String image;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public Category() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, image, title, parentId, description.
     * Changing one side alone shifts every later field.
     */
    public Category(Parcel in) {
        id = in.readInt();
        image = in.readString();
        title = in.readString();
        parentId = in.readInt();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeInt(parentId);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCoverURI(COVER cover) {
        return image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public IAuthor getAuthor() {
        return null;
    }
}
