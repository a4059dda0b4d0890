/*
 * Category record that Realm stores, that Android components pass to each other as a Parcel, and
 * that the player shows through its content-record contract. Realm reaches the fields through the
 * realmGet$/realmSet$ pairs, which here only read or assign the public fields. The Parcel
 * constructor and writeToParcel form a separate, narrower serialization path with its own field
 * order. A category has no date and no author, so those two getters return null.
 */
package com.melvavik.future.stepouts.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxyInterface;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Category implements IContentRecord, Parcelable, RealmModel, com_melvavik_future_stepouts_models_CategoryRealmProxyInterface {
    /**
     * Primary key in Realm, so no two stored categories can share an id.
     */
    @PrimaryKey
    public int id;
    public int moduleId;
    public int position;
    public int parentId;
    public String title;
    public String description;
    public String image;

    public Category() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, image, title, parentId,
     * description. Changing one side without the other shifts every later value. moduleId and
     * position are not in the parcel, so a copy read back holds 0 for both.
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

    /**
     * Factory the Parcel framework uses to rebuild categories; Stepout also uses it to read its
     * typed list of categories.
     */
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

    /**
     * The cover size is ignored, so every size gets the same image.
     */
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

    /**
     * Realm accessor pairs from the generated proxy interface; on this class each one only reads
     * or assigns the matching field.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public int realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public void realmSet$moduleId(int value) {
        this.moduleId = value;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(int value) {
        this.position = value;
    }

    @Override
    public int realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$parentId(int value) {
        this.parentId = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }
}
