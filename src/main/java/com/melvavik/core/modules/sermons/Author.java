/*
 * Holds a sermon author as a Realm object that the player reads through IAuthor and that Android
 * can send in a Parcel. All reads and writes go through the realmGet$ and realmSet$ pairs rather
 * than the fields, so a Realm proxy subclass can redirect them to managed storage. The Parcel
 * carries id, name and fullName in that order, and the Parcel constructor reads them back in the
 * same order.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import su.calvarel.player.IAuthor;

@RealmClass
public class Author implements IAuthor, Parcelable, RealmModel,
        com_melvavik_core_modules_sermons_AuthorRealmProxyInterface {

    public String fullName;
    public int id;
    public String name;

    /**
     * The write order must match Author(Parcel). Changing one without the other hands each field
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$fullName());
    }

    /**
     * A proxy instance gets its object context injected before any accessor runs. A plain instance
     * skips this step.
     */
    public Author() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Author(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads in the order writeToParcel wrote: int id, then name, then fullName.
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        this.realmSet$fullName(in.readString());
    }

    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    @Override
    public String getAvatarUrl() {
        // No avatar is stored, so this always returns null.
        return null;
    }

    @Override
    public int getId() {
        // Goes through the getter, not the field, so a managed proxy returns its stored value.
        return realmGet$id();
    }

    @Override
    public String getFullName() {
        return realmGet$fullName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
