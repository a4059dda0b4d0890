/*
 * Holds one reminder, with its id, section id, title, message, sound flag and badge number, mapped
 * to snake_case JSON keys through Gson annotations.
 */
package com.melvavik.core.models;

import com.google.gson.annotations.SerializedName;

public class Reminder {
	/**
	 * Each SerializedName gives the JSON key Gson reads and writes for its field, so renaming the
	 * Java field leaves the JSON format unchanged.
	 */
	@SerializedName(value = "reminder_id")
	public int reminderID;
	@SerializedName(value = "section_id")
	public int sectionID;
	@SerializedName(value = "title")
	public String title;
	@SerializedName(value = "message")
	public String message;
	@SerializedName(value = "sound")
	public boolean sound;
	@SerializedName(value = "badge")
	public int badge;

	/**
	 * The only constructor takes all six values in field order; there is no empty constructor.
	 */
	public Reminder(int pID, int pSectionID, String pTitle, String pMessage, boolean pSound, int pBadge) {
		reminderID = pID;
		sectionID = pSectionID;
		title = pTitle;
		message = pMessage;
		sound = pSound;
		badge = pBadge;
	}

	public int getBadge() {
		return badge;
	}

	public String getMessage() {
		return message;
	}

	public int getReminderID() {
		return reminderID;
	}

	public int getSectionID() {
		return sectionID;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSound() {
		return sound;
	}

	public void setBadge(int pBadge) {
		badge = pBadge;
	}

	public void setMessage(String pMessage) {
		message = pMessage;
	}

	public void setReminderID(int pReminderID) {
		reminderID = pReminderID;
	}

	public void setSectionID(int pSectionID) {
		sectionID = pSectionID;
	}

	public void setSound(boolean pSound) {
		sound = pSound;
	}

	public void setTitle(String pTitle) {
		title = pTitle;
	}
}
