/*
 * Models a CMS page stored by Realm with an id, an active flag, a position, and title and body
 * text, and carries it across Android parcels. writeToParcel and the Parcel constructor must keep
 * the same field order: id, active, position, title, body.
 */
package com.melvavik.core.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_common_CmsPageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class CmsPage implements RealmModel, Parcelable, com_melvavik_core_models_common_CmsPageRealmProxyInterface {
	public int id;

	public boolean active;
	public int position;
	public String title;
	public String body;

	/**
	 * The instanceof check holds only for a Realm proxy subclass, which then gets its object
	 * context injected before use.
	 */
	public CmsPage() {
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
		// Parcel has no plain boolean write here, so the flag travels as one byte, 1 for true and
		// 0 for false.
		dest.writeByte(realmGet$active() ? (byte) 1 : (byte) 0);
		dest.writeInt(realmGet$position());
		dest.writeString(realmGet$title());
		dest.writeString(realmGet$body());
	}

	public CmsPage(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$id(in.readInt());
		// Any nonzero byte reads back as true, so 1 becomes true and 0 becomes false.
		realmSet$active(in.readByte() != 0);
		realmSet$position(in.readInt());
		realmSet$title(in.readString());
		realmSet$body(in.readString());
	}

	/**
	 * Android uses this creator to rebuild pages, and arrays of them, from a parcel.
	 */
	public static final Creator<CmsPage> CREATOR = new Creator<CmsPage>() {
		@Override
		public CmsPage createFromParcel(Parcel in) {
			return new CmsPage(in);
		}

		@Override
		public CmsPage[] newArray(int size) {
			return new CmsPage[size];
		}
	};

	@Override
	public boolean realmGet$active() {
		return active;
	}

	@Override
	public String realmGet$body() {
		return body;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public int realmGet$position() {
		return position;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$active(boolean active) {
		this.active = active;
	}

	@Override
	public void realmSet$body(String body) {
		this.body = body;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$position(int position) {
		this.position = position;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}
}
