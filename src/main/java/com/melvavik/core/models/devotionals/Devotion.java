/*
 * Represents one devotion entry and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR is the hook the framework calls to rebuild instances or arrays. The
 * getters and setters only read and write the public fields.
 */
package com.melvavik.core.models.devotionals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Devotion implements Parcelable {
	
	public int id;
	public int devotionalId;
	public String title;
	public String body;
	public String author;
	public Date date;
	public String audio;
	public String copyright;
	public int length;
	public String createdAt;
	public String updatedAt;
	
	
	/**
	 * Leaves every field at its default (0 or null), for callers that fill the fields through the
	 * setters.
	 */
	public Devotion() {
	}		
	
	/********************************************************************************
	 * Getters and Setters
	 ********************************************************************************/
	
	public String getAudio() {
		return audio;
	}

	public String getAuthor() {
		return author;
	}

	public String getBody() {
		return body;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public Date getDate() {
		return date;
	}

	public int getDevotionalId() {
		return devotionalId;
	}

	public int getId() {
		return id;
	}

	public int getLength() {
		return length;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDevotionalId(int devotionalId) {
		this.devotionalId = devotionalId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
		
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(devotionalId);		
		dest.writeString(title);
		dest.writeString(body);
		dest.writeString(author);
		// A null date has no millisecond value, so -1 is written in its place; the Parcel
		// constructor turns -1 back into null.
		dest.writeLong(date!=null ? date.getTime() : -1);
		dest.writeString(audio);
		dest.writeString(copyright);
		dest.writeInt(length);
		dest.writeString(createdAt);
		dest.writeString(updatedAt);
	}
	
	/**
	 * Reads values in exactly the order writeToParcel writes them. Adding or moving a field in one
	 * without the other shifts every later read onto the wrong value.
	 */
	public Devotion(Parcel in) {		
		id           = in.readInt();
		devotionalId = in.readInt();		
		title        = in.readString();
		body         = in.readString();
		author       = in.readString();		
		long tmpDate = in.readLong();
        date         = tmpDate == -1 ? null : new Date(tmpDate);
        audio        = in.readString();
        copyright    = in.readString();
        length       = in.readInt();
        createdAt    = in.readString();
        updatedAt    = in.readString();
	}

	/**
	 * Framework entry point for unparceling: createFromParcel delegates to the Parcel constructor,
	 * and newArray only allocates an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<Devotion> CREATOR = new Parcelable.Creator<Devotion>() {  
        public Devotion createFromParcel(Parcel in) {  
            return new Devotion(in);  
        }  
     
        public Devotion[] newArray(int size) {  
            return new Devotion[size];  
        }         
    };
	
}
