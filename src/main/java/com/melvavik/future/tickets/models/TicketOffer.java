/*
 * TicketOffer is a Realm-stored ticket offer keyed by id, holding price, quantity, a sale window
 * and display text. It is passed between Android components as a Parcelable and shown through
 * IContentRecord, using its title, description and availableFrom as the date. writeToParcel and
 * the Parcel constructor handle all eleven fields in the same order, including the selectedCount
 * set on the client, so a parcel round trip keeps the user's selection.
 */
package com.melvavik.future.tickets.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class TicketOffer implements IContentRecord, RealmModel, Parcelable
{
    @PrimaryKey
    public int id;
    public int quantity;
    public float price;
    public String currency;
    public boolean visibleDescription;
    public Date availableFrom;
    public Date availableTill;
    public String title;
    public String description;

    public int availableTicketsCount;

    public int selectedCount;

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.quantity);
        dest.writeFloat(this.price);
        dest.writeString(this.currency);
        // Parcel is written with no boolean call here, so the flag goes out as a byte 1 or 0; the
        // reader treats any non-zero byte as true.
        dest.writeByte(this.visibleDescription ? (byte) 1 : (byte) 0);
        // Null dates are written as -1 and turned back into null on read, so an open-ended sale
        // window stays open after a round trip.
        dest.writeLong(this.availableFrom != null ? this.availableFrom.getTime() : -1);
        dest.writeLong(this.availableTill != null ? this.availableTill.getTime() : -1);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.availableTicketsCount);
        dest.writeInt(this.selectedCount);
    }

    public TicketOffer()
    {
    }

    public TicketOffer(Parcel in)
    {
        this.id = in.readInt();
        this.quantity = in.readInt();
        this.price = in.readFloat();
        this.currency = in.readString();
        this.visibleDescription = in.readByte() != 0;
        long tmpAvailableFrom = in.readLong();
        this.availableFrom = tmpAvailableFrom == -1 ? null : new Date(tmpAvailableFrom);
        long tmpAvailableTill = in.readLong();
        this.availableTill = tmpAvailableTill == -1 ? null : new Date(tmpAvailableTill);
        this.title = in.readString();
        this.description = in.readString();
        this.availableTicketsCount = in.readInt();
        this.selectedCount = in.readInt();
    }

    public static final Creator<TicketOffer> CREATOR = new Creator<TicketOffer>()
    {
        @Override
        public TicketOffer createFromParcel(Parcel source)
        {
            return new TicketOffer(source);
        }

        @Override
        public TicketOffer[] newArray(int size)
        {
            return new TicketOffer[size];
        }
    };

    @Override public Date getDate()
    {
        // The start of the sale window stands for the offer's date; it is null when availableFrom
        // is unset.
        return availableFrom;
    }

    @Override public String getCoverURI(COVER covertype)
    {
        // Offers have no cover image or author, so these getters return null.
        return null;
    }

    @Override public IAuthor getAuthor()
    {
        return null;
    }

    @Override public String getDescription()
    {
        return description;
    }

    @Override public String getTitle()
    {
        return title;
    }
}
