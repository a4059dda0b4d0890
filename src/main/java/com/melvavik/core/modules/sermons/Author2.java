/*
 * A plain Parcelable author with first and last name, title and a nested ImageFile. It can be
 * converted to the common Author model. readFromParcel and writeToParcel share one field order:
 * id, firstName, lastName, title, imageFile.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

public class Author2 implements Parcelable {

    public Author2() {
    }

    public Author2(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel dest) {
        this.id = dest.readInt();
        this.firstName = dest.readString();
        this.lastName = dest.readString();
        this.title = dest.readString();
        // The ImageFile class loader lets the nested Parcelable be recreated from the Parcel.
        this.imageFile = dest.readParcelable(ImageFile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.title);
        dest.writeParcelable(this.imageFile, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int id;
    public String firstName;
    public String lastName;
    public String title;

    public ImageFile imageFile;

    /**
     * Joins firstName and lastName with one space into compatAuthor and copies that value into
     * fullName. For example, first name X and last name Y give "X Y", and a null part appears as
     * the text null. Title and imageFile are not carried over.
     */
    public static com.melvavik.core.models.common.Author asAuthor(Author2 value) {
        com.melvavik.core.models.common.Author author = new com.melvavik.core.models.common.Author();
        author.realmSet$compatAuthor(value.firstName + " " + value.lastName);
        author.realmSet$fullName(author.realmGet$compatAuthor());
        author.realmSet$id(value.id);
        return author;
    }

    public static final Parcelable.Creator<Author2> CREATOR = new Parcelable.Creator<Author2>() {
        @Override
        public Author2 createFromParcel(Parcel source) {
            return new Author2(source);
        }

        @Override
        public Author2[] newArray(int size) {
            return new Author2[size];
        }
    };
}
