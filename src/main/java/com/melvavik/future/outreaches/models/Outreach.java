/*
 * Holds one outreach with its author, categories, counters, status flags, location, contact
 * details and dates, stored by Realm and exposed through IContentRecord. Through that interface,
 * the publication date serves as the date and image serves as the cover for every size.
 * writeToParcel and the Parcel constructor form a pair that must read each value in the order it
 * was written. Nested categories go through OutreachCategory.CREATOR, while author and location
 * use their own Parcelable code.
 */
package com.melvavik.future.outreaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.common.Location;
import com.melvavik.future.outreaches.OutreachCategory;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Outreach implements IContentRecord, Parcelable, RealmModel {
  public int id;
  public Author author;
  /**
   * This list is managed by Realm; the Parcel constructor replaces it with a new unmanaged
   * RealmList filled from the parcel.
   */
  public RealmList<OutreachCategory> categories;
  public int timeLeft;
  public int likesCount;
  public int activitiesCount;
  public int completedActivitiesCount;
  public boolean allowComments;
  public int commentsCount;
  public boolean liked;
  public boolean isMy;


  public String image;
  public String title;
  public String description;
  public boolean active;
  public boolean blocked;
  public boolean publicated;
  public boolean accepted;
  public Date publicatedAt;
  public Location location;

  public String contactName;
  public String contactEmail;
  public String contactPhone;
  public String contactWebsite;
  public Date startDate;


  public Outreach() {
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
  public String getDescription() {
    return description;
  }

  @Override
  public String getCoverURI(COVER cover) {
    return image;
  }

  @Override
  public IAuthor getAuthor() {
    return author;
  }

  @Override
  public Date getDate() {
    return publicatedAt;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    // writeTypedList records the count and then writes each category through
    // OutreachCategory.writeToParcel. Categories are written before the author here, and they are
    // read back in that same order.
    dest.writeTypedList(this.categories);
    // The author gets the caller's flags, while location below is written with flags 0.
    dest.writeParcelable(this.author, flags);
    dest.writeInt(this.timeLeft);
    dest.writeInt(this.likesCount);
    dest.writeInt(this.activitiesCount);
    dest.writeInt(this.completedActivitiesCount);
    // Each boolean travels as a single byte, 1 for true and 0 for false, and the reader treats any
    // nonzero byte as true.
    dest.writeByte(this.allowComments ? (byte) 1 : (byte) 0);
    dest.writeInt(this.commentsCount);
    dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isMy ? (byte) 1 : (byte) 0);
    dest.writeByte(this.accepted ? (byte) 1 : (byte) 0);
    dest.writeString(this.image);
    dest.writeString(this.title);
    dest.writeString(this.description);
    dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    dest.writeByte(this.blocked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.publicated ? (byte) 1 : (byte) 0);
    // -1 stands for a missing date
    dest.writeLong(this.publicatedAt != null ? this.publicatedAt.getTime() : -1);
    dest.writeParcelable(this.location, 0);

    // Email is written before name here, and the constructor reads them in that same order, so any
    // reordering must change both places.
    dest.writeString(this.contactEmail);
    dest.writeString(this.contactName);
    dest.writeString(this.contactPhone);
    dest.writeString(this.contactWebsite);
    // startDate uses the same -1 marker as publicatedAt: a null startDate goes out as -1 and comes
    // back as null.
    dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
  }

  public Outreach(Parcel in) {
    this.id = in.readInt();
    // readTypedList fills an existing list rather than creating one, so a fresh RealmList must be
    // in place before it is called.
    this.categories = new RealmList<>();
    in.readTypedList(this.categories, OutreachCategory.CREATOR);
    // Passing Author's class loader lets readParcelable resolve the Author class recorded in the
    // parcel.
    this.author = in.readParcelable(Author.class.getClassLoader());
    this.timeLeft = in.readInt();
    this.likesCount = in.readInt();
    this.activitiesCount = in.readInt();
    this.completedActivitiesCount = in.readInt();
    this.allowComments = in.readByte() != 0;
    this.commentsCount = in.readInt();
    this.liked = in.readByte() != 0;
    this.isMy = in.readByte() != 0;
    this.accepted = in.readByte() != 0;
    this.image = in.readString();
    this.title = in.readString();
    this.description = in.readString();
    this.active = in.readByte() != 0;
    this.blocked = in.readByte() != 0;
    this.publicated = in.readByte() != 0;
    long tmpPublicatedAt = in.readLong();
    // A stored -1 becomes null; any other value is treated as milliseconds since the epoch.
    this.publicatedAt = tmpPublicatedAt == -1 ? null : new Date(tmpPublicatedAt);
    this.location = in.readParcelable(Location.class.getClassLoader());

    this.contactEmail = in.readString();
    this.contactName = in.readString();
    this.contactPhone = in.readString();
    this.contactWebsite = in.readString();

    long tmpStartDate = in.readLong();
    this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
  }

  public static final Creator<Outreach> CREATOR = new Creator<Outreach>() {
    @Override
    public Outreach createFromParcel(Parcel source) {
      return new Outreach(source);
    }

    @Override
    public Outreach[] newArray(int size) {
      return new Outreach[size];
    }
  };

}
