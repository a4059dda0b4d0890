/*
 * Models a user note as a record for the player's IContentRecord interface, stored through the
 * bible content provider under the notes path and passed between components as a Parcelable. The
 * date is kept as text: the constructors format it with the locale's default date format, and
 * getDate parses it back, trying RFC 822 when that parse fails. Only text and date travel through
 * the parcel, so id, the bible position fields, bookName, bookQuote and title come back at their
 * defaults.
 */
package com.melvavik.demo.modules.bible.objects;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.melvavik.demo.modules.bible.db.BibleContentProvider;
import com.melvavik.demo.utils.DomainDateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

public class Note implements IContentRecord, Parcelable {

	public static final Uri CONTENT_URI = Uri.parse("content://" + BibleContentProvider.AUTHORITY + "/notes");
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.wagado.note";
	public static final String ID = "_id";
	public static final String DATE = "create_date";
	public static final String TEXT = "text";
	
	/**
	 * These keys are not in projection, which reads only id, text and date.
	 */
	public static final String BIBLE_VERSION = "bibleVersion";
	public static final String BIBLE_BOOK = "bibleBook";
	public static final String BIBLE_CHAPTER = "bibleChapter";
	public static final String BIBLE_VERSE = "bibleVerse";
	public static final String BIBLE_BOOK_NAME = "bibleBookName";

	/**
	 * The row's _id, set when the note is read from the provider.
	 */
	public int id;
	public int bibleVersion;
	public int bibleBook;
	public int bibleChapter;
	public int bibleVerse;
	public String bookName;
	
	public String bookQuote;
	
	public String text;
	public String date;
	public String title;
	
	public static final String[] projection = { ID, TEXT, DATE };

	public Note(String text, Date date) {
		this.text = text;
		// The default date style drops the time of day, so getDate returns only the day.
		this.date = DateFormat.getDateInstance().format(date);
	}
	
	public Note(String text, Date date, String caption) {
		this(text, date);
		// The caption goes to bookName, not title, so getTitle returns null until title is set.
		bookName = caption;
	}
	
	@Override
	public IAuthor getAuthor() {
		return null;
	}

	@Override
	public Date getDate() {
		if (date != null) {
			try {
				return DateFormat.getDateInstance().parse(date);
			} catch (ParseException e) {
				// Not in the locale date format; try RFC 822 below.
			}
		}
		// Reached when date is null or the locale parse fails.
		return DomainDateUtils.parseRfc822(date);
	}

	@Override
	public String getDescription() {
		return text;
	}

	@Override
	public int getId() {
		// Notes with the same text share an id, and text must be non-null here.
		return text.hashCode();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getCoverURI(COVER what) {
		return null;
	}
	
	public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>() {
		@Override
		public Note createFromParcel(Parcel source) {
			return new Note(source);
		}

		@Override
		public Note[] newArray(int size) {
			return new Note[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		// The order must match the Parcel constructor, which reads text and then date.
		dest.writeString(text);
		dest.writeString(date);
	}
	
	public Note(Parcel parcel) {
		text = parcel.readString();
		date = parcel.readString();
	}
}
