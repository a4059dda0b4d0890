/*
 * Models a content author stored by Realm and passed between Android components as a parcel, and
 * exposes name, avatar and initials to the player through IAuthor. The display name prefers
 * fullName and falls back to compatAuthor, which Gson fills from the JSON key "name"; the avatar
 * prefers image and falls back to img. Only id, email, fullName, compatAuthor, gender and image
 * travel through the parcel, written and read in the same order.
 */
package com.melvavik.core.models.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_common_AuthorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import su.calvarel.player.IAuthor;

@RealmClass(name = "realmAuthor")
public class Author implements IAuthor, Parcelable, RealmModel,
		com_melvavik_core_models_common_AuthorRealmProxyInterface {
	public int id;

	public String fullName;
	@SerializedName("name")
	public String compatAuthor;
	public String title;
	public String image;
	public String img;// compatibility
	public String gender;

	public String phone;
	public String email;
	public String description;

	public Social social;

	/**
	 * Builds a detached author from a bare name string, with id -1 and no image.
	 */
	public static Author wrap(String author) {
		Author realmAuthor = new Author();
		realmAuthor.realmSet$id(-1);
		realmAuthor.realmSet$fullName(author);
		realmAuthor.realmSet$image(null);
		return realmAuthor;
	}

	/**
	 * The instanceof check is true only for a RealmObjectProxy subclass, which then gets its
	 * object context injected before use.
	 */
	public Author() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public Author(String fullName) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$fullName(fullName);
	}

	@Override
	public int getId() {
		return realmGet$id();
	}

	@Override
	public String getFullName() {
		// A null or empty fullName falls back to compatAuthor, so an author parsed with only
		// "name" still shows a name.
		return TextUtils.isEmpty(realmGet$fullName()) ? realmGet$compatAuthor() : realmGet$fullName();
	}

	public String getTitle() {
		return realmGet$title();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Goes through the accessors rather than the fields so that any subclass override of them
		// is what gets read; this order must match Author(Parcel).
		dest.writeInt(realmGet$id());
		dest.writeString(realmGet$email());
		dest.writeString(realmGet$fullName());
		dest.writeString(realmGet$compatAuthor());
		dest.writeString(realmGet$gender());
		dest.writeString(realmGet$image());
	}

	public Author(Parcel src) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Reads in exactly the order writeToParcel wrote; fields not in the parcel keep their
		// defaults.
		realmSet$id(src.readInt());
		realmSet$email(src.readString());
		realmSet$fullName(src.readString());
		realmSet$compatAuthor(src.readString());
		realmSet$gender(src.readString());
		realmSet$image(src.readString());
	}

	public static final Creator<Author> CREATOR = new Creator<Author>() {
		@Override
		public Author createFromParcel(Parcel in) {
			return new Author(in);
		}

		@Override
		public Author[] newArray(int size) {
			return new Author[size];
		}
	};

	@Override
	public String getAvatarUrl() {
		// Only a null image falls back to img; an empty image string is returned as it is.
		return realmGet$image() == null ? realmGet$img() : realmGet$image();
	}

	/**
	 * Takes the first letter of the first and last words of the display name, e.g. "first middle
	 * last" gives "fl"; a single word gives its first letter and an empty name gives "n/a".
	 */
	public String getInitials() {
		String fullName = getFullName();
		if (TextUtils.isEmpty(fullName)) {
			return "n/a";
		}
		String[] parts = fullName.trim().split("\\s+");
		if (parts.length > 1) {
			String f = parts[0].trim();
			String l = parts[parts.length - 1].trim();
			return String.valueOf(f.charAt(0)) + String.valueOf(l.charAt(0));
		}
		return String.valueOf(fullName.charAt(0));
	}

	@Override
	public String realmGet$compatAuthor() {
		return compatAuthor;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public String realmGet$fullName() {
		return fullName;
	}

	@Override
	public String realmGet$gender() {
		return gender;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$image() {
		return image;
	}

	@Override
	public String realmGet$img() {
		return img;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public Social realmGet$social() {
		return social;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$compatAuthor(String compatAuthor) {
		this.compatAuthor = compatAuthor;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$email(String email) {
		this.email = email;
	}

	@Override
	public void realmSet$fullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	public void realmSet$gender(String gender) {
		this.gender = gender;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$image(String image) {
		this.image = image;
	}

	@Override
	public void realmSet$img(String img) {
		this.img = img;
	}

	@Override
	public void realmSet$phone(String phone) {
		this.phone = phone;
	}

	@Override
	public void realmSet$social(Social social) {
		this.social = social;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}
}
