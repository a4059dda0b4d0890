/*
 * Models a media item stored by Realm, holding int id, length and played values with url and
 * download strings, and carries it across Android parcels. writeToParcel and the Parcel
 * constructor use the same order: id, length, url, download, played.
 */
package com.melvavik.core.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_common_MediaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Media implements Parcelable, RealmModel, com_melvavik_core_models_common_MediaRealmProxyInterface {
	public int id;
	public int length;
	public String url;
	public String download;
	public int played;

	/**
	 * The instanceof check holds only for a Realm proxy subclass, which then gets its object
	 * context injected.
	 */
	public Media() {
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
		// Reads go through the accessors so any subclass override of them supplies the values;
		// reordering these writes breaks Media(Parcel).
		dest.writeInt(realmGet$id());
		dest.writeInt(realmGet$length());
		dest.writeString(realmGet$url());
		dest.writeString(realmGet$download());
		dest.writeInt(realmGet$played());
	}

	public Media(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Reads in exactly writeToParcel's order; a mismatch would shift every later value into
		// the wrong field.
		realmSet$id(in.readInt());
		realmSet$length(in.readInt());
		realmSet$url(in.readString());
		realmSet$download(in.readString());
		realmSet$played(in.readInt());
	}

	/**
	 * Android rebuilds media items, and arrays of them, from a parcel through this creator.
	 */
	public static final Creator<Media> CREATOR = new Creator<Media>() {
		@Override
		public Media createFromParcel(Parcel in) {
			return new Media(in);
		}

		@Override
		public Media[] newArray(int size) {
			return new Media[size];
		}
	};

	@Override
	public String realmGet$download() {
		return download;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public int realmGet$length() {
		return length;
	}

	@Override
	public int realmGet$played() {
		return played;
	}

	@Override
	public String realmGet$url() {
		return url;
	}

	@Override
	public void realmSet$download(String download) {
		this.download = download;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$length(int length) {
		this.length = length;
	}

	@Override
	public void realmSet$played(int played) {
		this.played = played;
	}

	@Override
	public void realmSet$url(String url) {
		this.url = url;
	}
}
