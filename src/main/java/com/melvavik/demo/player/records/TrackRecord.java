/*
 * Holds one audio or video item with its links, durations, resume positions and category, and
 * passes it between Android components as a Parcelable. A record is filled either by the long
 * constructor or from a Parcel. AlbumRecord nests lists of these records and overwrites
 * album_title and track_num when it adds one.
 */
package com.melvavik.demo.player.records;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackRecord implements Parcelable {
	// track fields
	public int id;
	public String title;
	public String author;
	public String description;
	public String album_title;
	public String image_link;
	public String audio_link;
	public String preview_audio_link;
	public String video_link;
	public String preview_video_link;
	public String date;
	public int duration;
	public int preview_duration;
	public String type;
	/**
	 * Position within an album, counted from 1. The constructor sets 1 and AlbumRecord.addTrack
	 * replaces it.
	 */
	public int track_num;

	public int audioId;
	public int videoId;
	public int audioPos;
	public int videoPos;

	/**
	 * Category labels for the type field. They are non-final statics, so an assignment anywhere
	 * changes them for every reader.
	 */
	public static String DEVOTIONALS = "READING PLAN";
	public static String TEACHINGS = "Teachings";
	public static String SERMONS = "Sermons";
	public static String MUSIC = "Music";

	/**
	 * The argument order differs from the field and parcel order: audioId follows audio_link and
	 * videoId follows video_link. Callers must match this signature, not the field list.
	 */
	public TrackRecord(int id, String title, String author, String description, String album_title, String image_link,
					   String audio_link, int audioId, String preview_audio_link, String video_link, int videoId, String preview_video_link,
					   String date, int duration, int preview_duration, int audioPos, int videoPos, String type) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.description = description;
		this.album_title = album_title;
		this.image_link = image_link;
		this.audio_link = audio_link;
		this.preview_audio_link = preview_audio_link;
		this.video_link = video_link;
		this.preview_video_link = preview_video_link;
		this.date = date;
		this.duration = duration;
		this.preview_duration = preview_duration;
		this.type = type;
		this.track_num = 1;

		this.audioId = audioId;
		this.videoId = videoId;
		this.audioPos = audioPos;
		this.videoPos = videoPos;
	}
	public void setType(String type) {
		this.type = type;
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
		parcel.writeString(description);
		parcel.writeString(album_title);
		parcel.writeString(image_link);
		parcel.writeString(audio_link);
		parcel.writeString(preview_audio_link);
		parcel.writeString(video_link);
		parcel.writeString(preview_video_link);
		parcel.writeString(date);
		parcel.writeInt(duration);
		parcel.writeInt(preview_duration);
		parcel.writeString(type);
		parcel.writeInt(track_num);

		parcel.writeInt(audioId);
		parcel.writeInt(videoId);
		parcel.writeInt(audioPos);
		parcel.writeInt(videoPos);
	}

	public static final Creator<TrackRecord> CREATOR = new Creator<TrackRecord>() {
		@Override
		public TrackRecord createFromParcel(Parcel parcel) {
			return new TrackRecord(parcel);
		}

		@Override
		public TrackRecord[] newArray(int size) {
			return new TrackRecord[size];
		}
	};

	/**
	 * Mirrors writeToParcel field by field. Strings written as null come back as null.
	 */
	public TrackRecord(Parcel parcel) {
		id = parcel.readInt();
		title = parcel.readString();
		author = parcel.readString();
		description = parcel.readString();
		album_title = parcel.readString();
		image_link = parcel.readString();
		audio_link = parcel.readString();
		preview_audio_link = parcel.readString();
		video_link = parcel.readString();
		preview_video_link = parcel.readString();
		date = parcel.readString();
		duration = parcel.readInt();
		preview_duration = parcel.readInt();
		type = parcel.readString();
		track_num = parcel.readInt();

		audioId = parcel.readInt();
		videoId = parcel.readInt();
		audioPos = parcel.readInt();
		videoPos = parcel.readInt();
	}
}
