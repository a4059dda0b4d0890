/*
 * Holds one album with its ordered track list and passes it between Android components as a
 * Parcelable. Tracks are added through addTrack, which numbers them. The Parcel constructor reads
 * the fields back in the same order writeToParcel writes them, and the tracks are nested through
 * TrackRecord.CREATOR.
 */
package com.melvavik.demo.player.records;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumRecord implements Parcelable {
	public int id;
	public String title;
	public String author;
	public String image_link;
	public String date;
	/**
	 * The field constructor leaves this null; it gets a value only by direct assignment or from a
	 * Parcel.
	 */
	public String end_date;

	// tracks
	public ArrayList<TrackRecord> tracks;

	public AlbumRecord(int id, String title, String author, String image_link, String added) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.image_link = image_link;
		this.date = added;
		tracks = new ArrayList<>();
	}

	/**
	 * Gives the track this album's title and a 1-based number taken from its position. On an empty
	 * list the track gets 1, and the third track added gets 3.
	 */
	public boolean addTrack(TrackRecord track) {
		track.album_title = title;
		track.track_num = tracks.size() + 1;
		return tracks.add(track);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(id);
		parcel.writeString(title);
		parcel.writeString(author);
		parcel.writeString(image_link);
		parcel.writeString(date);
		parcel.writeString(end_date);
		parcel.writeTypedList(tracks);
	}

	public static final Creator<AlbumRecord> CREATOR = new Creator<AlbumRecord>() {
		@Override
		public AlbumRecord createFromParcel(Parcel parcel) {
			return new AlbumRecord(parcel);
		}

		@Override
		public AlbumRecord[] newArray(int size) {
			return new AlbumRecord[size];
		}
	};

	public AlbumRecord(Parcel parcel) {
		id = parcel.readInt();
		title = parcel.readString();
		author = parcel.readString();
		image_link = parcel.readString();
		date = parcel.readString();
		end_date = parcel.readString();
		tracks = new ArrayList<>();
		parcel.readTypedList(tracks, TrackRecord.CREATOR);
	}
}
