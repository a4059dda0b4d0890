/*
 * Holds one media gallery album as deserialized by Gson and carried between Android components as
 * a Parcelable; Gson fills count from total_items and albumId from id. The Parcel constructor
 * reads albumId, title, description, image and count in the same order writeToParcel writes them.
 */
package com.melvavik.core.modules.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Album implements IContentRecord, Parcelable {
	@SerializedName("total_items")
	public int count;
	public String description;
	@SerializedName("id")
	public int albumId;
	@Override
	public IAuthor getAuthor() {
		return null;
	}
	public String image;


	@Override
	public String getCoverURI(COVER size) {
		// Returns the same image value for every requested size.
		return image;
	}

	@Override
	public Date getDate() {
		// Makes a new Date for the current moment on each call, so two calls differ and the value
		// does not come from the album data.
		return new Date();
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getId() {
		return albumId;
	}

	public String title;
	@Override
	public String getTitle() {
		return title;
	}

	//region Parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		// Matches on albumId alone, consistent with hashCode.
		return obj instanceof Album && ((Album) obj).getId() == albumId;
	}

	@Override
	public int hashCode() {
		return albumId;
	}

	public static final Creator<Album> CREATOR = new Creator<Album>() {
		@Override
		public Album createFromParcel(Parcel in) {
			return new Album(in);
		}

		@Override
		public Album[] newArray(int size) {
			return new Album[size];
		}
	};

	public Album() {
	}

	public Album(Parcel in) {
		albumId = in.readInt();
		title = in.readString();
		description = in.readString();
		image = in.readString();
		count = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(albumId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(image);
		dest.writeInt(count);

	}

	//endregion
}
