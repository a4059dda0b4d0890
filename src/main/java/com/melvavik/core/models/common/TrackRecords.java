/*
 * Adapts a track record to the player's IContentRecord interface and carries it across Android
 * parcels; it is a plain object, not a Realm model. Title, description and cover come from
 * caption, text and img, while date and author are always null.
 */
package com.melvavik.core.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class TrackRecords implements IContentRecord, Parcelable {
	public int id;
	public String img;
	public int count;
	public int type;
	public String caption;
	public String text;

	public TrackRecords() {
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel order is id, img, type, caption, text, count, which differs from the field
		// order; the Parcel constructor follows it exactly.
		dest.writeInt(id);
		dest.writeString(img);
		dest.writeInt(type);
		dest.writeString(caption);
		dest.writeString(text);
		dest.writeInt(count);
	}

	public TrackRecords(Parcel in) {
		id = in.readInt();
		img = in.readString();
		type = in.readInt();
		caption = in.readString();
		text = in.readString();
		count = in.readInt();
	}

	public static final Creator<TrackRecords> CREATOR = new Creator<TrackRecords>() {
		@Override
		public TrackRecords createFromParcel(Parcel in) {
			return new TrackRecords(in);
		}

		@Override
		public TrackRecords[] newArray(int size) {
			return new TrackRecords[size];
		}
	};

	@Override
	public String getTitle() {
		return getCaption();
	}

	@Override
	public String getDescription() {
		return getText();
	}

	/**
	 * The requested cover size is ignored, so every size gets the same img URI.
	 */
	@Override
	public String getCoverURI(COVER size) {
		return getImg();
	}

	/**
	 * Returns null; callers using IContentRecord must handle a missing date and, below, a missing
	 * author.
	 */
	@Override
	public Date getDate() {
		return null;
	}

	@Override
	public IAuthor getAuthor() {
		return null;
	}
}
