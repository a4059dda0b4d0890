/*
 * Maps a remote file URL to the local copy that DownloadTask stores without a suffix, picking
 * external or internal storage the same way. It returns that local path if a regular file exists
 * there, and otherwise returns the input unchanged.
 */
package su.calvarel.player.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileChecker {
	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";

	public static String GetPath(String file, Context context){
		
		String uri = file;
		File mExtFile;
		File mIntFile;
		String mExtPath;
		String mIntPath;
		String cachePath;
		boolean mExternalAvailable = false;
		boolean mExternalWritable = false;
		
		// A name without '/' becomes empty, so the candidate is the package folder itself, which
		// is a directory, and the input comes back unchanged.
		String mFileName = uri.lastIndexOf("/") == -1 ? "" : uri.substring(uri.lastIndexOf("/"));
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalAvailable = mExternalWritable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalAvailable = true;
			mExternalWritable = false;
		} else {
			mExternalAvailable = mExternalWritable = false;
		}
		
		if (mExternalAvailable && mExternalWritable) {
			mExtFile = new File(Environment.getExternalStorageDirectory(),
					EXT_APP_DATA+context.getPackageName() + mFileName);
			mExtPath = mExtFile.getAbsolutePath();
			cachePath = mExtPath;
		} else {
			mIntFile = new File(new StringBuilder(APP_DATA).append(context.getPackageName()).append(mFileName).toString());
			mIntPath = mIntFile.getAbsolutePath();
			cachePath = mIntPath;
		}
		File file_check = new File(cachePath);
		
		if (file_check.exists() && !file_check.isDirectory())
			return cachePath;
		else
			return uri;
	}				
}
