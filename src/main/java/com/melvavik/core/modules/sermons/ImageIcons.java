/*
 * Stores three image URL strings (player, list and small) as a Realm model that can also travel
 * through Android parcels. Parcel reads and writes go through the realmGet$ and realmSet$
 * accessors rather than the fields, so the same code works when the instance is a Realm proxy. The
 * strings are always written and read in the order player, list, small.
 */
package com.melvavik.core.modules.sermons;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ImageIcons implements Parcelable, RealmModel,
        com_melvavik_core_modules_sermons_ImageIconsRealmProxyInterface
{
    public String player;

    public String list;

    public String small;

    public ImageIcons()
    {
        // When this instance is a Realm proxy, its object context is injected before any accessor
        // can run.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The order here fixes the parcel layout that the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(realmGet$player());
        dest.writeString(realmGet$list());
        dest.writeString(realmGet$small());
    }

    public ImageIcons(Parcel in)
    {
        // The proxy context must be injected before the realmSet$ calls below, because those calls
        // may go to the proxy's overrides.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads follow the same player, list, small order used by writeToParcel.
        realmSet$player(in.readString());
        realmSet$list(in.readString());
        realmSet$small(in.readString());
    }

    public static final Creator<ImageIcons> CREATOR = new Creator<ImageIcons>() {
        @Override
        public ImageIcons createFromParcel(Parcel source)
        {
            return new ImageIcons(source);
        }

        @Override
        public ImageIcons[] newArray(int size)
        {
            return new ImageIcons[size];
        }
    };
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String realmGet$list()
    {
        return list;
    }

    @Override
    public String realmGet$player()
    {
        return player;
    }

    @Override
    public String realmGet$small()
    {
        return small;
    }

    @Override
    public void realmSet$list(String s)
    {
        this.list = s;
    }

    @Override
    public void realmSet$player(String s)
    {
        player = s;
    }

    @Override
    public void realmSet$small(String s)
    {
        small = s;
    }
}
