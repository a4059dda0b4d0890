/*
 * Sets up the app's SQLite database file on first launch and hands out a read-write handle to it.
 * createDataBase probes the file with a read-only open, and if that fails it has the helper create
 * the file. newDataBase then reopens it read-write, runs the CREATE TABLE statements for tracks,
 * bookmarks, favorites and downloads, and closes it. The schema is built there, not in onCreate;
 * onCreate and onUpgrade are both empty. openDataBase must run before exec, because exec uses the
 * mDatabase handle that openDataBase sets.
 */
package su.calvarel.player.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	public static final String TAG = "PlayerDBHelper";
	public static final String APP_DATA = "/data/data/";

	public static final String DB_SUFFIX = "/databases/";

	public String mDbPath;
	public String mDbName;

	public SQLiteDatabase mDatabase;

	public final Context mContext;
	
	public DataBaseHelper(final Context context, String dbName) {
		super(context, dbName, null, 2);
		this.mContext = context;
		this.mDbName = dbName;
		// Resolves to /data/data/<package>/databases/, and mDbName is appended to it on each open.
		this.mDbPath = new StringBuilder(APP_DATA).append(mContext.getPackageName()).append(DB_SUFFIX).toString();
	}
	
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// openDataBase opens without a create flag, so the file must already exist; this call
			// has SQLiteOpenHelper create its database file under the name passed to the
			// constructor.
			this.getReadableDatabase();
			try {
				Log.i(TAG, "Creating database " + mDbName + " at writable storage");
				newDataBase();
			} catch (IOException e) {
				// The failure is only logged, and createDataBase returns normally without any
				// tables.
				Log.e(TAG, "Input-output error occured. Possibly no space left on device!");
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		// Closes the handle opened by openDataBase as well as the one the superclass holds, so the
		// close() at the end of newDataBase releases both.
		if (mDatabase != null)
			mDatabase.close();
		super.close();
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = mDbPath + mDbName;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			// Any open failure is treated as a missing database, which sends createDataBase down
			// the creation path.
			Log.i(TAG, "Can't open database " + mDbName + ". Is it first launch?");
		}
		if (checkDB != null) {
			checkDB.close();
			return true;
		} else {
			return false;
		}
	}

	private void newDataBase() throws IOException {
		File ext = new File(mDbPath);
		if (!ext.exists()) {
			ext.mkdirs();
		}
		openDataBase();
		String track = "CREATE TABLE Tracks (_id INTEGER PRIMARY KEY NOT NULL, Section INTEGER, Title TEXT, Summary TEXT, Author TEXT, Audio_link TEXT, audioId INTEGER, Video_link TEXT, videoId INTEGER, Duration TEXT, Published DATETIME, Price INTEGER DEFAULT 0, Album_title TEXT, Image_link TEXT)";
		String bookmarks = "CREATE TABLE Bookmarks (_id INTEGER PRIMARY KEY NOT NULL, Track_ID INTEGER, StartPosition INTEGER, AudioLength INTEGER, Time TEXT, Note TEXT, Added DATETIME)";
		String favorites = "CREATE TABLE Favorites (_id INTEGER PRIMARY KEY NOT NULL, Track_ID INTEGER,  Added DATETIME)";
		String downloads = "CREATE TABLE Downloads (_id INTEGER PRIMARY KEY NOT NULL, Track_ID INTEGER, Added DATETIME, State INTEGER NOT NULL DEFAULT 0)";
		exec(track);
		exec(bookmarks);
		exec(favorites);
		exec(downloads);
		close();
	}
	
	public void exec(String sql) {
		mDatabase.execSQL(sql);
	}
	
	public void openDataBase() throws SQLException {
	    String myPath = mDbPath + mDbName;
		mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
}
