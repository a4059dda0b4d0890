/*
 * Stores a group category as a Realm model with the table name realmCategory. It also serves as a
 * content record for the player library and as a Parcelable. Every public accessor and the parcel
 * code go through the realmGet$ and realmSet$ methods rather than the fields, so a managed Realm
 * proxy subclass can override them to reach stored data; on a plain instance they just touch the
 * fields. Parceling writes title, id, active, publishedAt and position, and reads them back in
 * that order.
 */
package com.melvavik.core.models.groups;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_groups_CategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass(name = "realmCategory")
public class Category implements IContentRecord, Parcelable, RealmModel,
		com_melvavik_core_models_groups_CategoryRealmProxyInterface {

	public String  title;
	public int     id;
	public boolean active;
	public Date    publishedAt;
	public int     position;
	
	/**
	 * Only a Realm proxy subclass passes the instanceof check; for a plain new Category this
	 * constructor does nothing.
	 */
	public Category() {
		// managed Realm proxies need their object context set up
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}	
	
	@Override
	public String getTitle() {
		return realmGet$title();
	}	
	
	@Override
	public int getId() {
		return realmGet$id();
	}	

	// >>> IContentRecord Interface
	
	@Override
	public IAuthor getAuthor() {
		return null;
	}

	@Override
	public Date getDate() {
		return realmGet$publishedAt();
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getCoverURI(COVER size) {
		return null;
	}
	
	// <<< IContentRecord Interface

	// >>> Parcelable Interface
	
	@Override
	public int describeContents() {
		return 0;
	}
		
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(realmGet$title());
		dest.writeInt(realmGet$id());		
		dest.writeByte((byte) (realmGet$active() ? 1 : 0));     //if active == true, byte == 1
		// -1 marks a null publishedAt, and the Parcel constructor maps -1 back to null.
		dest.writeLong(realmGet$publishedAt()!=null ? realmGet$publishedAt().getTime() : -1);
		dest.writeInt(realmGet$position());
	}
	
	/**
	 * Sets values through the realmSet$ methods in the same order that writeToParcel wrote them.
	 */
	public Category(Parcel in) {		
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$title(in.readString());
		realmSet$id(in.readInt());
		realmSet$active(in.readByte() != 0);     //active == true if byte != 0
		long tmpDate = in.readLong();
		realmSet$publishedAt(tmpDate == -1 ? null : new Date(tmpDate));
		realmSet$position(in.readInt());
	}

	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {  
		public Category createFromParcel(Parcel in) {  
            return new Category(in);  
        }  
     
        public Category[] newArray(int size) {  
            return new Category[size];  
        }         
    };	
	
	// <<< Parcelable Interface

	// >>> Realm proxy accessors

	@Override
	public boolean realmGet$active() {
		return active;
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
	public Date realmGet$publishedAt() {
		return publishedAt;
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
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$position(int position) {
		this.position = position;
	}

	@Override
	public void realmSet$publishedAt(Date publishedAt) {
		this.publishedAt = publishedAt;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	// <<< Realm proxy accessors
    
}
