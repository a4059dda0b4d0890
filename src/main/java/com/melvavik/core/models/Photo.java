/*
 * Holds one photo decoded from JSON and exposes it as an IContentRecord: the caption serves as the
 * title, the text as the description and the preview image as the cover. It can also travel as a
 * Parcelable.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Photo implements IContentRecord, Parcelable {

	@SerializedName(value = "imageId")
	public int id;
	public String type;
	@SerializedName(value = "createdAt")
	public Date date;
	@SerializedName(value = "image")
	public String urlOrig;
	@SerializedName(value = "url_preview")
	public String urlPreview;
	public String caption;
	public String text;
	public String url;

	public Photo() {
	}

	public String getCaption() {
		return caption;
	}

	@Override
	public String getCoverURI(COVER kind) {
		// Ignores kind and always returns the preview, falling back to the original.
		return getUrlPreview();
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public String getDescription() {
		return text;
	}

	@Override
	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	@Override
	public String getTitle() {
		return caption;
	}

	public String getUrl() {
		return urlOrig;
	}

	public String getUrlPreview() {
		// TextUtils.isEmpty treats null and "" alike, so either one makes the original URL serve
		// as the preview.
		return TextUtils.isEmpty(urlPreview) ? urlOrig : urlPreview;
	}

	public void setCaption(String pCaption) {
		caption = pCaption;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String pUrlOrig) {
		urlOrig = pUrlOrig;
	}

	public void setUrlPreview(String pUrlPreview) {
		urlPreview = pUrlPreview;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public IAuthor getAuthor() {
		// Photos carry no author, so callers of getAuthor must handle null.
		return null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor exactly; the date goes last, written
		// as -1 when null.
		dest.writeInt(id);
		dest.writeString(caption);
		dest.writeString(text);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(urlPreview);
		dest.writeString(urlOrig);
		dest.writeLong(date != null ? date.getTime() : -1L);
	}

	public Photo(Parcel in) {
		id = in.readInt();
		caption = in.readString();
		text = in.readString();
		type = in.readString();
		url = in.readString();
		urlPreview = in.readString();
		urlOrig = in.readString();
		long readLong = in.readLong();
		date = readLong == -1 ? null : new Date(readLong);
	}

	public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
		public Photo createFromParcel(Parcel in) {
			return new Photo(in);
		}

		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};
}
