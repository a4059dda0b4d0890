/*
 * Gives the Bible module its storage: one user database holds the list of translations plus
 * bookmarks, markers, notes and sermons, and each translation has its own database of books,
 * chapters, segments and footnotes. Helpers sit in mDbHelpers under key 0 for the user database
 * and under the version number for each translation; getVersionInfo creates the translation
 * helpers when first needed. Translation metadata flows from the Bibles table into
 * Library.versions through getVersionList or addVersionToList. getVersionInfo then fills a
 * version's books and chapter verse counts, which getBookSegments checks for and loads before
 * reading text. Bookmarks go through the content resolver, while markers are read straight from
 * the user database.
 */
package com.melvavik.demo.modules.bible.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.melvavik.demo.models.Bible;
import com.melvavik.demo.modules.bible.BibleNavigation;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Book;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.demo.modules.bible.objects.Chapter;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.modules.bible.objects.MarkerSelection;
import com.melvavik.demo.modules.bible.objects.Verse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBaseManager
{
	/**
	 * Set by the constructor to the most recently built manager, so getInstance returns null until
	 * one has been constructed.
	 */
	public static DataBaseManager mInstance;

	public static final String TAG = "Bible.DB.Manager";

	public Context mContext;
	/**
	 * Key 0 holds the helper for userdata.sqlite; every other key is a Bible version number.
	 * removeVersion drops a version's entry, so a later getVersionInfo for it builds a new helper.
	 */
	public HashMap<Integer,DataBaseHelper> mDbHelpers;
	/**
	 * The constructor creates this file under the helper's database path when checkDataBase
	 * reports it missing.
	 */
	public static final String userDbWithVersions = "userdata.sqlite";
	/**
	 * Listed versions whose database is being downloaded, by URL, until addDownloadedVersion.
	 */
	public static HashMap<String, Bible> sDownloads = new HashMap<>();

	public static DataBaseManager getInstance()
	{
		return mInstance;
	}

	/**
	 * After construction, Library.versions holds every listed version, and the session version
	 * also has its books loaded.
	 */
	public DataBaseManager(Context context)
	{
		mInstance = this;
		mContext = context;

		mDbHelpers = new HashMap<Integer, DataBaseHelper>(3);
		DataBaseHelper helper = new DataBaseHelper(context, userDbWithVersions);
		mDbHelpers.put(0,helper);

		// First run only: the schema is built from construct, the helper's upgrade from 1 to 2 is
		// applied on top of the new tables, and the bundled translation is listed from the assets'
		// bible.info.
		if(!helper.checkDataBase())
		{

			SQLiteDatabase archive = SQLiteDatabase
					.openDatabase(helper.getDbPath() + userDbWithVersions, null,
							SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			if (archive != null) {
				archive.beginTransaction();
				// construct is an instance field, so its initializer has already run when the
				// constructor body gets here. Its statements run in array order, which matters
				// because the sqlite_sequence insert works only after Notes, an AUTOINCREMENT
				// table, has made SQLite create that table.
				for (int i = 0, c = construct.length; i < c; i++) {
					archive.execSQL(construct[i]);
				}
				helper.onUpgrade(archive, 1, 2);

				Bible model = readBibleModelFromAssets(context);
				//value убедится что берется из assets
				ContentValues values = bibleRow(model, "copy_from_assets");
				archive.insert("Bibles", null, values);
				archive.close();
			}
		}
		// Order matters: getVersionInfo looks the session version up in Library.versions, which
		// getVersionList has just filled.
		getVersionList();
		getVersionInfo(BibleSessionStore.bibleVersion);

	}
	/**
	 * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and lets Gson
	 * map the JSON to the listed-version model; an IOException yields null.
	 */
	private Bible readBibleModelFromAssets(Context context)
	{
		String json = null;
		try
		{

			InputStream is = context.getAssets().open("bible.info");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return null;
		}
		return new GsonBuilder().create().fromJson(json, Bible.class);
	}
	/**
	 * Saves a bookmark for the given verse at the current version, book and chapter held in
	 * BibleNavigation's static fields. The row goes through the content resolver rather than the
	 * helper.
	 */
	public void createBookmark(BibleNavigation navigation, int verse, String text)
	{

		ContentValues values = new ContentValues();
		values.put("version", BibleNavigation.bibleVersion);
		values.put("book", BibleNavigation.bibleBook);
		values.put("chapter", BibleNavigation.bibleChapter);
		values.put("verse", verse);
		values.put("text", text);
		mContext.getContentResolver().insert(Bookmark.CONTENT_URI, values);
	}

		//таблица версий
	public String[] construct = new String[] {
		"CREATE TABLE \"Bibles\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"name\" CHAR, \"short_name\" CHAR, \"url\" CHAR, \"hash\" CHAR, \"file\" CHAR,\"image_url\" CHAR);\n",
		//таблица закладок
		"     CREATE TABLE \"Bookmarks\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"book\" INTEGER, \"chapter\" INTEGER, \"verse\" INTEGER, \"text\" CHAR);\n",
		//таблица маркеров
		"     CREATE TABLE \"Markers\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"version\" INTEGER, \"book\" INTEGER, \"chapter\" INTEGER, \"verse\" INTEGER, \"color\" INTEGER);\n",
		//таблица заметок
		"     CREATE TABLE \"Notes\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , \"text\" CHAR, \"create_date\" date DEFAULT CURRENT_DATE);\n",
		//таблица проповедей
		"     CREATE TABLE \"Sermons\" (\"_id\" INTEGER PRIMARY KEY  NOT NULL , \"title\" CHAR, \"date\" CHAR, \"author\" CHAR);\n",
		//таблица подразделов проповедей
		"     CREATE TABLE \"Theses\" (\"_id\" INTEGER PRIMARY KEY  AUTOINCREMENT NOT NULL , sermon_id INTEGER , theses_id INTEGER, \"name\" CHAR, \"body\" CHAR, \"links\" CHAR, \"comment\" CHAR);\n",
		//подстановка данных
		"     INSERT INTO \"sqlite_sequence\" VALUES('Notes',1);",
			"     COMMIT;"};

	/**
	 * Reads the markers of the version, book and chapter held in BibleNavigation's static fields.
	 */
	private List<MarkerSelection> restoreSelection(BibleNavigation navigation, BookTextView view)
	{
		return restoreSelection(view,BibleNavigation.bibleVersion,BibleNavigation.bibleBook,BibleNavigation.bibleChapter);
	}


	/**
	 * Loads only the Bibles row of one version into Library.versions, replacing any entry with the
	 * same version number. If no row matches, Library is left unchanged. The new object has no
	 * books until getVersionInfo runs.
	 */
	public void addVersionToList(int versionId)
	{
		DataBaseHelper helper = mDbHelpers.get(0);
		helper.openDataBase();
		//projection=column
		//selection=where column=?
		//selectionArgs=[]
		Cursor cursor = helper.selectData("Bibles", com.melvavik.demo.modules.bible.objects.Bible.projection, "version=?",
				new String[]{Integer.toString(versionId)}, null, null, null);

		if (cursor.moveToFirst())
		{
			do
			{
				com.melvavik.demo.modules.bible.objects.Bible bible = new
					com.melvavik.demo.modules.bible.objects.Bible(
					cursor.getInt(cursor.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("name")));

				bible.version = cursor.getInt(cursor.getColumnIndex("version"));
				bible.short_name = cursor.getString(cursor.getColumnIndex("short_name"));
				bible.hash = cursor.getString(cursor.getColumnIndex("hash"));
				bible.file = cursor.getString(cursor.getColumnIndex("file"));
				bible.url = cursor.getString(cursor.getColumnIndex("url"));
				bible.image = cursor.getString(cursor.getColumnIndex("image_url"));
				Library.getInstance().versions.put(bible.version, bible);
			} while (cursor.moveToNext());
		}
		if (!cursor.isClosed())
		{
			cursor.close();
		}
		helper.close();
	}

	/**
	 * A downloaded version's database, stored as file beside the others, becomes a translation:
	 * its Bibles row gets the columns the constructor writes for the bundled one, then it joins
	 * Library.versions.
	 */
	public void addDownloadedVersion(String url, String file)
	{
		// The model leaves sDownloads here. The row is inserted before addVersionToList because
		// that method reads the version back from the Bibles table, not from the model.
		Bible model = sDownloads.remove(url);
		DataBaseHelper helper = mDbHelpers.get(0);
		helper.openDataBase();
		helper.insert("Bibles", bibleRow(model, file));
		helper.close();
		addVersionToList(model.getVersion());
	}

	/**
	 * A listed version's Bibles row, read from the database file named.
	 */
	static ContentValues bibleRow(Bible model, String file)
	{
		// The listed id becomes _id, the primary key, so inserting a second row with the same id
		// conflicts. The file column holds either a database name beside the user database or the
		// copy_from_assets marker.
		ContentValues values = new ContentValues();
		values.put("_id", model.getId());
		values.put("version", model.getVersion());
		values.put("name", model.getName());
		values.put("short_name", model.getShortName());
		values.put("url", model.getUrl());
		values.put("hash", model.getHash());
		values.put("image_url", model.getImage());
		values.put("file", file);
		return values;
	}

	/**
	 * Removes a downloaded version: its Bibles row, its database file, its Library.versions entry
	 * and its helper.
	 */
	public void removeVersion(int version)
	{
		// Taking the Library entry out first keeps its url. The deleted file's name is derived
		// from it the same way getVersionInfo names the helper's database: a url whose path ends
		// in name.sqlite gives name.sqlite.
		com.melvavik.demo.modules.bible.objects.Bible bible = Library.getInstance().versions.remove(version);
		DataBaseHelper helper = mDbHelpers.get(0);
		helper.openDataBase();
		helper.delete("Bibles", "version=?", new String[]{Integer.toString(version)});
		helper.close();
		mDbHelpers.remove(version);
		new File(helper.getDbPath(), Uri.parse(bible.url).getLastPathSegment()).delete();
	}

	/**
	 * Appends each book of an already-listed version, with its chapters and per-chapter verse
	 * counts, read from that version's own database. Because it appends, calling it twice would
	 * list every book twice; the shown callers run it only while books is empty.
	 */
	public void getVersionInfo(int version)
	{
		com.melvavik.demo.modules.bible.objects.Bible bible =
				Library.getInstance().versions.get(version);
		// The helper is keyed by the Bible's version number, and its database file is named after
		// the last path segment of the version's url.
		DataBaseHelper helper = mDbHelpers.get(bible.version);
		if (helper == null)
		{
			String name = Uri.parse(Library.getInstance().versions.get(version).url)
					.getLastPathSegment();
			helper = new DataBaseHelper(mContext, name);
			mDbHelpers.put(bible.version, helper);

			// Only the bundled version, whose file column holds copy_from_assets, is unpacked from
			// the assets; a downloaded version's file must already exist. An unpacking failure is
			// only printed.
			if("copy_from_assets".equals(bible.file))
			try
			{
				helper.createDataBase(mContext);//распаковка из ассетов
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
		helper.openDataBase();
		//выборка всех книг по номеру

		String[] columns = new String[] { "Z_PK", "ZNUMBER", "ZNAME", "ZSHORTNAME", "ZTESTAMENT" };
		// Books come back in ZNUMBER order, so a book's position in bible.books is the book index
		// that getBookSegments and getBookmarks use.
		Cursor bookCursor = helper.selectData("ZCOVBIBLEBOOK", columns, null, null, null, null, "ZNUMBER");

		if (bookCursor.moveToFirst())
		{
			do
			{
				Book book = new Book(bookCursor.getInt(0), bookCursor.getInt(1), bookCursor.getString(2),
						bookCursor.getString(3), bookCursor.getInt(4));

				bible.books.add(book);
				//соединение с таблицей глав
				columns = new String[] { "Z_PK", "ZNUMBER" };

				// Chapters are matched to the book by its primary key and kept in ZNUMBER order,
				// so a chapter's list position is its index.
				Cursor chapterCursor =
						helper.selectData("ZCOVBIBLEBOOKCHAPTER", columns, "ZBOOK=?",
								new String[] { Integer.toString(book.id) },
								null, null, "ZNUMBER");

				if (chapterCursor.moveToFirst())
				{
					do
					{
						columns = new String[] { "Z_PK" };

						// Only the row count of this query is used: a chapter with 31 segment rows
						// gets verseCount 31.
						Cursor segmetCursor =
								helper.selectData("ZCOVBIBLEBOOKSEGMENT",
										columns, "ZCHAPTER=?",
										new String[] { chapterCursor.getString(0) }, null, null, null);

						Chapter chapter = new Chapter(chapterCursor.getInt(0), chapterCursor.getInt(1));

						chapter.verseCount = segmetCursor.getCount();

						book.chapters.add(chapter);

						if (!segmetCursor.isClosed())
						{
							segmetCursor.close();
						}
					}
					while (chapterCursor.moveToNext());
				}
				if (!chapterCursor.isClosed())
				{
					chapterCursor.close();
				}
			}
			while (bookCursor.moveToNext());
		}
		if (!bookCursor.isClosed())
		{
			bookCursor.close();
		}
		Library.getInstance().versions.put(version, bible);
		helper.close();
	}

	/**
	 * Rebuilds Library.versions from every Bibles row, keyed by version number. Clearing first
	 * drops any books loaded earlier, so getVersionInfo must run again for a version before its
	 * text is read.
	 */
	public void getVersionList()
	{
		Library.getInstance().versions.clear();

		DataBaseHelper helper = mDbHelpers.get(0);
		helper.openDataBase();

		Cursor cursor = helper
				.selectData("Bibles", com.melvavik.demo.modules.bible.objects.Bible.projection, null, null, null, null, null);

		if(cursor.moveToFirst()) do
		{
			com.melvavik.demo.modules.bible.objects.Bible bible = new
					com.melvavik.demo.modules.bible.objects.Bible(
					cursor.getInt(cursor.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("name"))
			);

			bible.version = cursor.getInt(cursor.getColumnIndex("version"));
			bible.short_name = cursor.getString(cursor.getColumnIndex("short_name"));
			bible.hash = cursor.getString(cursor.getColumnIndex("hash"));
			bible.file = cursor.getString(cursor.getColumnIndex("file"));
			bible.url = cursor.getString(cursor.getColumnIndex("url"));
			bible.image = cursor.getString(cursor.getColumnIndex("image_url"));

			Library.getInstance().versions.put(bible.version, bible);
		}
		while (cursor.moveToNext());
		if (!cursor.isClosed())
		{
			cursor.close();
		}
		helper.close();
	}

	//удаление выбранной закладки
	public void removeBookmark(BibleNavigation navigation, int verse)
	{
		// The filter names book, chapter and verse but not version, so the matching bookmark is
		// deleted in every translation at once.
		mContext.getContentResolver().delete(
				Bookmark.CONTENT_URI,
				"book=? and chapter=? and verse=?",
				new String[]{String.valueOf(BibleNavigation.bibleBook),
						String.valueOf(BibleNavigation.bibleChapter),
						String.valueOf(verse)});
	}


	/**
	 * Fills the view with the chapter BibleNavigation points at: each segment becomes a paragraph
	 * with its footnotes, then markers are reapplied, the text size is restored and links are
	 * added.
	 */
	public void getBookSegments(BibleNavigation navigation, BookTextView view)
	{
		//Если Библии нет глобальном объекте
		com.melvavik.demo.modules.bible.objects.Bible bible =
				Library.getInstance().versions.get(BibleNavigation.bibleVersion);

		// A version missing from Library is read from the Bibles table; the second lookup is
		// skipped for negative version numbers.
		if(bible == null)
		{
			//Добавить в список запись о версии БД отлеживаемой
			addVersionToList(BibleNavigation.bibleVersion);

			//Получить записанный объект Бибилии
			if(BibleNavigation.bibleVersion > -1)
				bible = Library.getInstance().versions.get(BibleNavigation.bibleVersion);
		}
		//Если глобальная Библия неинициализирована
		if(bible.books.size() == 0)
		{
			//получить информацию книгах, главах, стихах выбранной версии Библии
			getVersionInfo(BibleNavigation.bibleVersion);
		}
		// The helper is found under the key Library reports as the current version id, which
		// exists only once getVersionInfo has registered a helper under that key.
		DataBaseHelper helper = mDbHelpers
				.get(Library.getInstance().getCurrentVersionId(navigation));

		helper.openDataBase();

		String[] columns = new String[] {
			"ZNUMBER",
			"ZTEXT",
			"ZISSTARTEDWITHNEWLINE",
			"Z_PK"
		};

		Cursor cursor = helper.selectData(
			"ZCOVBIBLEBOOKSEGMENT",
			columns,
			"ZBOOK=? AND ZCHAPTER=?",
			new String[] {
				Integer.toString(Library.getInstance().getCurrentBookId(navigation)),
				Integer.toString(Library.getInstance().getCurrentChapterId(navigation))
			},
			null, null, "ZNUMBER");

		// clearParagraph runs only when the chapter has at least one segment, so an empty result
		// leaves the previous paragraphs in the view when commitParagraphs runs.
		if (cursor.moveToFirst())
		{
			view.clearParagraph();

			do {

				// Each segment supplies its number, text and new-line flag; its Z_PK in column 3
				// then selects its footnotes in ZNUMBER order.
				Verse verse = view.addParagraph(
					cursor.getInt(0),
					cursor.getString(1),
					cursor.getInt(2)
				);

				Cursor footnoteCursor = helper.selectData(
					"ZCOVBIBLEBOOKFOOTNOTE",
					new String[] { "ZWORD", "ZEXPLANATION" },
					"ZSEGMENT=?",
					new String[] { cursor.getString(3) },
					null, null, "ZNUMBER"
				);
				if (footnoteCursor.moveToFirst())
				{
					do {

						verse.addFootNote(
							footnoteCursor.getString(0),
							footnoteCursor.getString(1)
						);

					} while (footnoteCursor.moveToNext());
				}
				if (!footnoteCursor.isClosed()) {
					footnoteCursor.close();
				}

			} while (cursor.moveToNext());
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		view.commitParagraphs(restoreSelection(navigation, view));

		view.restoreTextSize();

		helper.close();

		view.linkify();
	}

	//сегменты главы по индексам версии, книги и главы
	public void getBookSegments(BookTextView view, int versionId, int bookIndex, int chapterIndex)
	{
		// Loads text the same way as the navigation overload, but takes the version, book and
		// chapter from the arguments, with book and chapter as list indices into Library. It
		// neither restores the text size nor adds links.
		com.melvavik.demo.modules.bible.objects.Bible bible =
				Library.getInstance().versions.get(versionId);

		if(bible == null)
		{
			addVersionToList(versionId);
			bible = Library.getInstance().versions.get(versionId);
		}
		if(bible.books.size() == 0)
		{
			getVersionInfo(versionId);
		}
		DataBaseHelper helper = mDbHelpers.get(versionId);

		helper.openDataBase();

		// The indices become primary keys through the lists getVersionInfo built: bookIndex 0 and
		// chapterIndex 2 select the first book's id and its third chapter's id.
		Cursor cursor = helper.selectData(
			"ZCOVBIBLEBOOKSEGMENT",
			new String[] {
				"ZNUMBER",
				"ZTEXT",
				"ZISSTARTEDWITHNEWLINE",
				"Z_PK"
			},
			"ZBOOK=? AND ZCHAPTER=?",
			new String[] {
				Integer.toString(Library.getInstance().versions.get(versionId).books.get(bookIndex).id),
				Integer.toString(Library.getInstance().versions.get(versionId).books.get(bookIndex)
						.chapters.get(chapterIndex).id)
			},
			null, null, "ZNUMBER");

		if (cursor.moveToFirst())
		{
			view.clearParagraph();

			do {

				// ZNUMBER is shifted to a zero-based verse, so 5 is passed as 4.
				Verse verse = view.addParagraph(
					versionId,
					bookIndex,
					chapterIndex,
					cursor.getInt(0) - 1,
					cursor.getString(1),
					cursor.getInt(2)
				);

				Cursor footnoteCursor = helper.selectData(
					"ZCOVBIBLEBOOKFOOTNOTE",
					new String[] { "ZWORD", "ZEXPLANATION" },
					"ZSEGMENT=?",
					new String[] { cursor.getString(3) },
					null, null, "ZNUMBER"
				);
				if (footnoteCursor.moveToFirst())
				{
					do {

						verse.addFootNote(
							footnoteCursor.getString(0),
							footnoteCursor.getString(1)
						);

					} while (footnoteCursor.moveToNext());
				}
				if (!footnoteCursor.isClosed()) {
					footnoteCursor.close();
				}

			} while (cursor.moveToNext());
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}

		// Markers are looked up with the list indices, not with the primary keys used for the
		// segment query.
		view.commitParagraphs(restoreSelection(view, versionId, bookIndex, chapterIndex));

		helper.close();
	}

	/**
	 * Collects every marker of one version, book and chapter from the user database, one
	 * MarkerSelection per row with its verse and color; no match gives an empty list.
	 */
	private List<MarkerSelection> restoreSelection(BookTextView view, int versionId, int bookId,
		int chapterId)
	{
		DataBaseHelper helper = mDbHelpers.get(0);

		helper.openDataBase();

		List<MarkerSelection> markerSelections = new ArrayList<>();
		Cursor markerCursor = helper.selectData("Markers",
			new String[] { "_id", "verse", "color" }, "version=? AND book=? AND chapter=?",
			new String[] {
				Integer.toString(versionId),
				Integer.toString(bookId),
				Integer.toString(chapterId)
			}, null, null, null
		);

		if (markerCursor.moveToFirst())
		{
			do {

				markerSelections.add(
					new MarkerSelection(
						markerCursor.getInt(0),
						versionId,
						bookId,
						chapterId,
						markerCursor.getInt(1),
						markerCursor.getInt(2)));

			} while (markerCursor.moveToNext());
		}
		if (!markerCursor.isClosed()) {
			markerCursor.close();
		}
		helper.close();

		return markerSelections;
	}

	//закладки текущей книги и главы
	public List<Bookmark> getBookmarks(BibleNavigation navigation) {
		List<Bookmark> bookmarks = new ArrayList<Bookmark>();

		// The filter is by book and chapter only, so bookmarks of other versions at the same place
		// are included. Columns are read by position: 1 to 5 must be version, book, chapter, verse
		// and text in Bookmark.projection.
		Cursor cursor = mContext.getContentResolver()
				.query(Bookmark.CONTENT_URI,
						Bookmark.projection,
						"book=? and chapter=? ",
						new String[]{String.valueOf(BibleNavigation.bibleBook),
								String.valueOf(BibleNavigation.bibleChapter)},
						null, null);

		if (cursor.moveToFirst())
		{
			do {
				int version = cursor.getInt(1);
				int book = cursor.getInt(2);
				int chapter = cursor.getInt(3);
				int verse = cursor.getInt(4);
				String verseText = cursor.getString(5);
				// The label takes the current book's name even for another version's bookmark, and
				// shifts the zero-based chapter and verse by one: chapter 2, verse 15 reads as
				// 3:16.
				String link = Library.getInstance().getCurrentBook(navigation).name
						+ " " + (chapter + 1) + ":" + (verse + 1);

				Bookmark bookmark = new Bookmark(link, verseText, 0);
				bookmark.setLink(version, book, chapter, verse);
				bookmarks.add(bookmark);

			} while (cursor.moveToNext());
		}
		if (!cursor.isClosed())
		{
			cursor.close();
		}

		return bookmarks;
	}

	//все закладки
	public List<Bookmark> getBookmarks(){
		List<Bookmark> bookmarks = new ArrayList<Bookmark>();

		// Reads every bookmark; unlike the filtered overload, each label takes its book name from
		// the bookmark's own version.
		Cursor cursor = mContext.getContentResolver()
				.query(Bookmark.CONTENT_URI,
						Bookmark.projection,
						null, null, null);

		if (cursor.moveToFirst())
		{
			do {
				int version = cursor.getInt(1);
				int book = cursor.getInt(2);
				int chapter = cursor.getInt(3);
				int verse = cursor.getInt(4);
				String verseText = cursor.getString(5);
				// The bookmark's version is loaded into Library.versions with its books first,
				// because book is used as a list index.
				if (Library.getInstance().versions.get(version) == null)
				{
					addVersionToList(version);
				}
				if (Library.getInstance().versions.get(version).books.size() == 0)
				{
					getVersionInfo(version);
				}
				String link = Library.getInstance().versions.get(version)
						.books.get(book).name + " " + (chapter + 1) + ":" + (verse + 1);

				Bookmark bookmark = new Bookmark(link, verseText, 0);
				bookmark.setLink(version, book, chapter, verse);
				bookmarks.add(bookmark);

			} while (cursor.moveToNext());
		}
		if (!cursor.isClosed())
		{
			cursor.close();
		}

		return bookmarks;
	}

	//DBH текущей и выбранной версии
	public DataBaseHelper getCurrentDatabase(BibleNavigation navigation) {

		// Returns null when no helper is registered under the current version id, which is the
		// case until getVersionInfo has run for that version.
		return mDbHelpers.get(
			Library.getInstance().getCurrentVersionId(navigation));
	}

	/**
	 * Moves to the next chapter of the same book and reloads the text. With 50 chapters, index 49
	 * is the last because 49 + 1 < 50 fails, so this never moves into the next book.
	 */
	public void getNextChapter(BibleNavigation navigation, BookTextView view)
	{
		if (BibleNavigation.bibleChapter
			+ 1 < Library.getInstance().getCurrentChapterCount(navigation))
		{
			BibleNavigation.bibleChapter++;
			getBookSegments(navigation, view);
		}
	}

	/**
	 * Stops at chapter index 0 rather than moving back into the previous book.
	 */
	public void getPrevChapter(BibleNavigation navigation, BookTextView view)
	{
		if (BibleNavigation.bibleChapter > 0)
		{
			BibleNavigation.bibleChapter--;
			getBookSegments(navigation, view);
		}
	}
}
