package com.melvavik.demo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances order by position, lowest first.
 */
public class ChurchBlog implements Comparable<ChurchBlog>, Parcelable {
	public int id;
	public String title;
	public String body;
	public String image;
	public String video;
	public int video_length;
	public int position;

	public ChurchBlog() {
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @param image
	 *            the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Returns the video url
	 * 
	 * @return video url
	 */
	public String getVideo() {
		return video;
	}

	/**
	 * Sets the video url
	 * 
	 * @param video
	 */
	public void setVideo(final String video) {
		this.video = video;
	}

	/**
	 * @return the video_length
	 */
	public int getVideo_length() {
		return video_length;
	}

	/**
	 * @param video_length
	 *            the video_length to set
	 */
	public void setVideo_length(int video_length) {
		this.video_length = video_length;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Field order here must match the Parcel constructor exactly. Adding, removing or reordering a
	 * field on one side only shifts every later value.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(body);
		dest.writeString(image);
		dest.writeString(video);
		dest.writeInt(video_length);
		dest.writeInt(position);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int compareTo(ChurchBlog another) {
		// Comparing boxed Integers avoids the overflow that subtracting positions could cause.
		// Equal positions compare as 0.
		Integer pos = position;
		return pos.compareTo(another.getPosition());
	}

	/**
	 * Reads fields in the same order writeToParcel writes them.
	 */
	public ChurchBlog(Parcel in) {
		id 				= in.readInt();
		title 			= in.readString();
		body 			= in.readString();
		image 			= in.readString();
		video 			= in.readString();
		video_length 	= in.readInt();
		position 		= in.readInt();
	}

	
	 public static final Parcelable.Creator<ChurchBlog> CREATOR = new Parcelable.Creator<ChurchBlog>() {
	        @Override
	        public ChurchBlog createFromParcel(Parcel in) {
	            return new ChurchBlog(in);
	        }

	        @Override
	        public ChurchBlog[] newArray(int size) {
	            return new ChurchBlog[size];
	        }
	    };

}
