/*
 * Holds one outreach category as a record stored by Realm, exposed to the player through
 * IContentRecord, and passed between Android components as a Parcelable. The getters return the
 * public fields directly. writeToParcel and the Parcel constructor must keep the same field order,
 * because CREATOR rebuilds instances through that constructor.
 */
package com.melvavik.future.outreaches;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class OutreachCategory implements IContentRecord, Parcelable, RealmModel {

  @PrimaryKey
  public int id;
  public String image;
  public String title;
  public String description;
  public int position;
  public int parentId;
  public int moduleId;
  public boolean active;

  public OutreachCategory() {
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

  /**
   * The cover size argument is ignored, so every size gets the same image value.
   */
  @Override
  public String getCoverURI(COVER cover) {
    return image;
  }

  /**
   * Categories carry no author or date, so callers using IContentRecord get null from both this
   * getter and getDate.
   */
  @Override
  public IAuthor getAuthor() {
    return null;
  }

  @Override
  public Date getDate() {
    return null;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor exactly: id, image, title, parentId,
    // description, position, moduleId, active. Note that parentId comes before description in both
    // places.
    dest.writeInt(this.id);
    dest.writeString(this.image);
    dest.writeString(this.title);
    dest.writeInt(this.parentId);
    dest.writeString(this.description);
    dest.writeInt(this.position);
    dest.writeInt(this.moduleId);
    dest.writeByte((byte) (this.active ? 1 : 0));
  }

  public OutreachCategory(Parcel in) {
    this.id = in.readInt();
    this.image = in.readString();
    this.title = in.readString();
    this.parentId = in.readInt();
    this.description = in.readString();
    this.position = in.readInt();
    this.moduleId = in.readInt();
    this.active = in.readByte() != 0;
  }

  public static final Parcelable.Creator<OutreachCategory> CREATOR = new Parcelable.Creator<OutreachCategory>() {
    @Override
    public OutreachCategory createFromParcel(Parcel source) {
      return new OutreachCategory(source);
    }

    @Override
    public OutreachCategory[] newArray(int size) {
      return new OutreachCategory[size];
    }
  };


}
