/*
 * Models a postal location with coordinates and an optional map zoom, stored by Realm with id as
 * its primary key and carried across Android parcels. writeToParcel and the Parcel constructor
 * share a fixed order, with countryName after the coordinates and zoom last, so a change to one
 * must be mirrored in the other. A null zoom is flattened to -1 on the way out and restored to
 * null on the way in.
 */
package com.melvavik.core.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_common_LocationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Location implements RealmModel, Parcelable,
		com_melvavik_core_models_common_LocationRealmProxyInterface {
	/**
	 * Realm requires this id to be unique among stored locations.
	 */
	@PrimaryKey
	public int id;
	public String country;
	public String countryName;
	public String state;
	public String zipCode;
	public String city;
	public String addressStreet;
	public String addressContinued;
	public float latitude;
	public float longitude;
	/**
	 * Boxed so a location can have no zoom at all, kept distinct from any number.
	 */
	public Integer zoom;

	public Location() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(realmGet$id());
		dest.writeString(realmGet$country());
		dest.writeString(realmGet$state());
		dest.writeString(realmGet$zipCode());
		dest.writeString(realmGet$city());
		dest.writeString(realmGet$addressStreet());
		dest.writeString(realmGet$addressContinued());
		// Latitude and longitude travel as floats, matching their field type.
		dest.writeFloat(realmGet$latitude());
		dest.writeFloat(realmGet$longitude());
		// countryName comes after the coordinates, not next to country; the reader follows this
		// same order.
		dest.writeString(realmGet$countryName());
		// -1 marks a missing zoom
		if (realmGet$zoom() != null) {
			dest.writeInt(realmGet$zoom());
		} else {
			dest.writeInt(-1);
		}
	}

	public Location(Parcel in) {
		// The instanceof check holds only for a Realm proxy subclass, which gets its object
		// context injected before the fields are set.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$id(in.readInt());
		realmSet$country(in.readString());
		realmSet$state(in.readString());
		realmSet$zipCode(in.readString());
		realmSet$city(in.readString());
		realmSet$addressStreet(in.readString());
		realmSet$addressContinued(in.readString());
		realmSet$latitude(in.readFloat());
		realmSet$longitude(in.readFloat());
		realmSet$countryName(in.readString());
		// The int is boxed into zoom first, then the -1 marker is turned back into null; a real
		// zoom of -1 would also come back as null.
		realmSet$zoom(in.readInt());
		if (realmGet$zoom().intValue() == -1) {
			realmSet$zoom(null);
		}
	}

	/**
	 * Android rebuilds locations, and arrays of them, from a parcel through this creator.
	 */
	public static final Creator<Location> CREATOR = new Creator<Location>() {
		@Override
		public Location createFromParcel(Parcel in) {
			return new Location(in);
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	};

	@Override
	public String realmGet$addressContinued() {
		return addressContinued;
	}

	@Override
	public String realmGet$addressStreet() {
		return addressStreet;
	}

	@Override
	public String realmGet$city() {
		return city;
	}

	@Override
	public String realmGet$country() {
		return country;
	}

	@Override
	public String realmGet$countryName() {
		return countryName;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public float realmGet$latitude() {
		return latitude;
	}

	@Override
	public float realmGet$longitude() {
		return longitude;
	}

	@Override
	public String realmGet$state() {
		return state;
	}

	@Override
	public String realmGet$zipCode() {
		return zipCode;
	}

	@Override
	public Integer realmGet$zoom() {
		return zoom;
	}

	@Override
	public void realmSet$addressContinued(String addressContinued) {
		this.addressContinued = addressContinued;
	}

	@Override
	public void realmSet$addressStreet(String addressStreet) {
		this.addressStreet = addressStreet;
	}

	@Override
	public void realmSet$city(String city) {
		this.city = city;
	}

	@Override
	public void realmSet$country(String country) {
		this.country = country;
	}

	@Override
	public void realmSet$countryName(String countryName) {
		this.countryName = countryName;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$latitude(float latitude) {
		this.latitude = latitude;
	}

	@Override
	public void realmSet$longitude(float longitude) {
		this.longitude = longitude;
	}

	@Override
	public void realmSet$state(String state) {
		this.state = state;
	}

	@Override
	public void realmSet$zipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	@Override
	public void realmSet$zoom(Integer zoom) {
		this.zoom = zoom;
	}
}
