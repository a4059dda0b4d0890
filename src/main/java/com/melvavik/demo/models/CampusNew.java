/*
 * Holds one campus entry (contact details, location, image, title, description and an active
 * flag), stored by Realm under its integer id, shown through the IContentRecord interface and
 * passed between components as a Parcelable. The content getters map onto the fields; there is no
 * date or author, and the image serves as the cover for every cover kind. Parcel writing and
 * reading walk the fields in one fixed order. The realmGet$/realmSet$ pairs read and write the
 * same public fields directly.
 */
package com.melvavik.demo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.core.models.common.Location;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_demo_models_CampusNewRealmProxyInterface;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class CampusNew implements IContentRecord, RealmModel, Parcelable, com_melvavik_demo_models_CampusNewRealmProxyInterface {
	/**
	 * Realm primary key, so ids must be unique among stored CampusNew objects.
	 */
	@PrimaryKey
	public int id;
	public Location location;
	public String phone;
	public String email;
	public String site;
	public String image;
	public int imageId;
	public String title;
	public String description;
	public boolean active;


	@Override
	public int getId() {
		return id;
	}

	@Override
	public Date getDate() {
		// Always null, so callers of IContentRecord must handle a missing date.
		return null;
	}

	@Override
	public IAuthor getAuthor() {
		// Always null, like the date.
		return null;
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
		// The cover argument is ignored, and every kind gets the same image string.
		return image;
	}

	public CampusNew() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so adding or moving a field needs the same
	 * change in both.
	 */
	public CampusNew(final Parcel source) {
		id 			= source.readInt();
		// Location's class loader is needed to rebuild the nested parcelable.
		location 	= (Location) source.readParcelable(Location.class.getClassLoader());
		phone 		= source.readString();
		email 		= source.readString();
		site 		= source.readString();
		image 		= source.readString();
		imageId 	= source.readInt();
		title 		= source.readString();
		description = source.readString();
		// active travels as one byte, and any non-zero value means true.
		active 		= source.readByte() != 0;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no flags are returned.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(id);
		dest.writeParcelable(location, flags);
		dest.writeString(phone);
		dest.writeString(email);
		dest.writeString(site);
		dest.writeString(image);
		dest.writeInt(imageId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeByte((byte) (active ? 1 : 0));
	}

	/**
	 * Android looks up this static CREATOR field to rebuild objects from a Parcel.
	 */
	public static final Parcelable.Creator<CampusNew> CREATOR = new Parcelable.Creator<CampusNew>() {
		@Override
		public CampusNew createFromParcel(Parcel source) {
			return new CampusNew(source);
		}

		@Override
		public CampusNew[] newArray(int size) {
			return new CampusNew[size];
		}
	};

	/**
	 * These accessors implement the Realm proxy interface directly on the fields.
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
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$title(String value) {
		this.title = value;
	}

	@Override
	public String realmGet$image() {
		return image;
	}

	@Override
	public void realmSet$image(String value) {
		this.image = value;
	}

	@Override
	public int realmGet$imageId() {
		return imageId;
	}

	@Override
	public void realmSet$imageId(int value) {
		this.imageId = value;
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
	public String realmGet$email() {
		return email;
	}

	@Override
	public void realmSet$email(String value) {
		this.email = value;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public void realmSet$phone(String value) {
		this.phone = value;
	}

	@Override
	public String realmGet$site() {
		return site;
	}

	@Override
	public void realmSet$site(String value) {
		this.site = value;
	}

	@Override
	public Location realmGet$location() {
		return location;
	}

	@Override
	public void realmSet$location(Location value) {
		this.location = value;
	}

	@Override
	public boolean realmGet$active() {
		return active;
	}

	@Override
	public void realmSet$active(boolean value) {
		this.active = value;
	}
}
