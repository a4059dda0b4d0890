/*
 * Holds one post as a Realm-storable, Parcelable IContentRecord; unlike News it declares no
 * primary key. Getters and setters route through the realmGet$/realmSet$ accessors so a Realm
 * proxy can back them with the database, while this class stores plain fields. News.wrap reads it
 * through getAuthor, getDescription, getId, getCoverURI, getBody, getPublished and getTitle to
 * build a News.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.melvavik.core.models.common.Author;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_PostRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IContentRecord;

@RealmClass
public class Post implements IContentRecord, RealmModel, Parcelable,
		com_melvavik_core_models_PostRealmProxyInterface {

	public int id;
	public String image;
	public String previewImage;
	public String title;
	public String body;
	public String description;
	/**
	 * publishedAt is the time returned by getDate and getPublished; the boolean published is a
	 * separate flag, reached only through the parcel and the accessors.
	 */
	public Date publishedAt;
	public boolean published;
	public Author author;
	public String copyright;

	public Post() {
		// Realm proxies need their object context injected before any accessor is called.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getBody() {
		return realmGet$body();
	}

	public Spanned getCopyright() {
		if (realmGet$copyright() != null) {
			return Html.fromHtml(realmGet$copyright());
		}
		return Html.fromHtml("");
	}

	@Override
	public String getCoverURI(COVER kind) {
		// kind is ignored; every cover request returns the preview image, never the image field.
		return realmGet$previewImage();
	}

	@Override
	public Date getDate() {
		return realmGet$publishedAt();
	}

	@Override
	public String getDescription() {
		return realmGet$description();
	}

	@Override
	public int getId() {
		return realmGet$id();
	}

	public Date getPublished() {
		return realmGet$publishedAt();
	}

	@Override
	public String getTitle() {
		return realmGet$title();
	}

	public void setBody(String pBody) {
		realmSet$body(pBody);
	}

	public void setCopyright(String pCopyright) {
		realmSet$copyright(pCopyright);
	}

	public void setDescription(String pDescription) {
		realmSet$description(pDescription);
	}

	public void setTitle(String pTitle) {
		realmSet$title(pTitle);
	}

	@Override
	public Author getAuthor() {
		return realmGet$author();
	}

	public String getAudio() {
		// Always null: posts expose no audio.
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must mirror the read order in the Parcel constructor, so any reordering or added field
		// has to change both.
		dest.writeInt(realmGet$id());
		dest.writeString(realmGet$title());
		dest.writeString(realmGet$body());
		// A null date goes out as -1 and comes back as null.
		dest.writeLong(realmGet$publishedAt() != null ? realmGet$publishedAt().getTime() : -1);
		// The boolean travels as one byte, 1 for true and 0 for false.
		dest.writeByte(realmGet$published() ? (byte) 1 : (byte) 0);
		dest.writeParcelable(realmGet$author(), flags);
		dest.writeString(realmGet$description());
		dest.writeString(realmGet$copyright());
		dest.writeString(realmGet$previewImage());
		dest.writeString(realmGet$image());
	}

	/**
	 * Builds a post that carries only its id; every other field stays null or false.
	 */
	public Post(int postId) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$id(postId);
	}

	public Post(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$id(in.readInt());
		realmSet$title(in.readString());
		realmSet$body(in.readString());
		long aLong = in.readLong();
		realmSet$publishedAt(aLong == -1 ? null : new Date(aLong));
		realmSet$published(in.readByte() != 0);
		// Author's class loader lets the nested Parcelable be found.
		realmSet$author(in.readParcelable(Author.class.getClassLoader()));
		realmSet$description(in.readString());
		realmSet$copyright(in.readString());
		realmSet$previewImage(in.readString());
		realmSet$image(in.readString());
	}

	public static final Creator<Post> CREATOR = new Creator<Post>() {
		@Override
		public Post createFromParcel(Parcel in) {
			return new Post(in);
		}

		@Override
		public Post[] newArray(int size) {
			return new Post[size];
		}
	};

	/**
	 * The accessors below are plain field reads and writes here; a managed Realm proxy overrides
	 * them.
	 */
	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public Author realmGet$author() {
		return author;
	}

	@Override
	public void realmSet$author(Author author) {
		this.author = author;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public String realmGet$copyright() {
		return copyright;
	}

	@Override
	public void realmSet$copyright(String copyright) {
		this.copyright = copyright;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public Date realmGet$publishedAt() {
		return publishedAt;
	}

	@Override
	public void realmSet$publishedAt(Date publishedAt) {
		this.publishedAt = publishedAt;
	}

	@Override
	public boolean realmGet$published() {
		return published;
	}

	@Override
	public void realmSet$published(boolean published) {
		this.published = published;
	}

	@Override
	public String realmGet$image() {
		return image;
	}

	@Override
	public void realmSet$image(String image) {
		this.image = image;
	}

	@Override
	public String realmGet$body() {
		return body;
	}

	@Override
	public void realmSet$body(String body) {
		this.body = body;
	}

	@Override
	public String realmGet$previewImage() {
		return previewImage;
	}

	@Override
	public void realmSet$previewImage(String previewImage) {
		this.previewImage = previewImage;
	}
}
