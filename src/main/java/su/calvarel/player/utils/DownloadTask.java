/*
 * Downloads one URL, given as the first execute argument, into a file named after the URL's last
 * path segment, and reports progress and the outcome to an AsyncTaskWatcher tagged with mUri.
 * Media downloads resume a partial file with an HTTP Range request. Picture downloads (mPic)
 * either keep a stored file whose size matches the reported length or rewrite it whole. Progress
 * flows from doInBackground through publishProgress to onProgressUpdate. The final path, or null,
 * reaches onTaskComplete from onPostExecute or onCancelled. When offline, the task reports an
 * already stored file or null.
 */
package su.calvarel.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";

	public Context mContext;
	public String mUri;

	public AsyncTaskWatcher<String> callback;
	public int mContentLength;
	public int mFullSize;
	public boolean mPic = false;
	public String mSuffix = "";

	/**
	 * Uses external storage only when it is mounted writable; read-only or absent media fall back
	 * to /data/data/<package>. mSuffix is appended without a separator, so a suffix such as
	 * "/covers" gives .../Android/data/<package>/covers. Missing folders are created.
	 */
	private String getStorePath() {
		File mExtFile;
		File mIntFile;
		String mExtPath;
		String mIntPath;
		boolean mExternalAvailable = false;
		boolean mExternalWritable = false;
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
			mExtFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder(EXT_APP_DATA).append(mContext.getPackageName()).append(mSuffix).toString());
			if (!mExtFile.exists()) {
				mExtFile.mkdirs();
			}
			mExtPath = mExtFile.getAbsolutePath();
			return mExtPath;
		} else {
			mIntFile = new File(new StringBuilder(APP_DATA).append(mContext.getPackageName()).append(mSuffix).toString());
			if (!mIntFile.exists()) {
				mIntFile.mkdirs();
			}
			mIntPath = mIntFile.getAbsolutePath();
			return mIntPath;
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null)
			return cm.getActiveNetworkInfo().isConnectedOrConnecting();
		else
			return false;
	}
	
	/**
	 * tag is only handed back to the watcher to identify this download; the URL itself comes from
	 * execute's first argument.
	 */
	public DownloadTask(Context context, AsyncTaskWatcher<String> watcher, String tag) {
		mContext = context;
		callback = watcher;
		mUri = tag;
	}

	public DownloadTask(Context context, AsyncTaskWatcher<String> watcher,
			String tag, String suffix) {
		this(context, watcher, tag);
		mSuffix = suffix;
	}

	public DownloadTask(Context context, AsyncTaskWatcher<String> watcher, String tag, boolean pic) {
		this(context, watcher, tag);
		mPic = pic;
	}

	/**
	 * A cancelled task ends here instead of in onPostExecute, so the watcher gets a null result
	 * even when part of a file was written.
	 */
	@Override
	public void onCancelled() {
		super.onCancelled();
		if (null != callback)
			callback.onTaskComplete(null, mUri);
	}
	
	/**
	 * Each callback checks for null, so passing null silences the task without stopping it.
	 */
	public void setWatcher(AsyncTaskWatcher<String> watcher) {
		callback = watcher;
	}

	private static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public String doInBackground(String... params) {
		String fileName = null;
		HttpURLConnection urlConnection = null;
		FileOutputStream fileStream;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		File file;

		// Empty input and the strings "false" and "null" end the task with a null result before
		// any file or network work.
		if (params[0] == null || params[0].length() == 0
				|| params[0].equals("false") || params[0].equals("null")) {
			return null;
		}
		fileName = params[0].substring(params[0].lastIndexOf("/"));
		file = new File(getStorePath(), fileName);

		if (!mPic) {

			if (isOnline()) {
				try {
					URL url = new URL(params[0]);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoInput(true);

					int totalSize = 0;
					int offset = 0;

					// resume from the part already on disk
					if (file.exists()) {
						offset = (int) file.length();
					}
					totalSize = offset;
					// Asks only for the missing tail: with 3000 bytes on disk the header is
					// "bytes=3000-".
					urlConnection.setRequestProperty("Range", "bytes=" + offset + "-");

					// Reading the length sends the request; the value is -1 when the server gives
					// no length.
					mContentLength = urlConnection.getContentLength();
					// A 200 reply ignored the range and carries the whole body, so the file is
					// rewritten from zero.
					if (offset > 0 && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
						totalSize = offset = 0;
					// Total for progress: a 206 reply of 7000 bytes after 3000 bytes on disk gives
					// mFullSize 10000, and the count starts at 3000.
					mFullSize = mContentLength + offset;

					// An existing file is left untouched, and its path is returned, when the
					// server reports no positive length.
					if (!file.exists() || mContentLength > 0) {

						in = new BufferedInputStream(urlConnection.getInputStream());
						// Offset 0 truncates the file; otherwise bytes are appended after the
						// stored part.
						if (offset == 0)
							fileStream = new FileOutputStream(file);
						else
							fileStream = new FileOutputStream(file, true);
						out = new BufferedOutputStream(fileStream, 1024*8);
						byte[] data = new byte[1024*8];

						while (true) {
							int len = in.read(data, 0, 1024*8);
							if (len != -1) {
								totalSize += len;
								out.write(data, 0, len);
								publishProgress(totalSize);
							} else {
								break;
							}
							// Cancellation is checked after each chunk of up to 8 KB; the part
							// already written stays on disk for a later resume.
							if (isCancelled())
								break;
						}
						publishProgress(totalSize);
						out.flush();
						out.close();
						in.close();
						urlConnection.disconnect();
					}
				} catch (Exception e) {
					// A failure gives null; the partial file stays on disk.
					e.printStackTrace();
					return null;
				} finally {
					// On success the streams were already closed; these calls close them on the
					// failure path, and close() swallows any IOException.
					close(out);
					close(in);
					if (urlConnection != null)
						urlConnection.disconnect();
				}
				return file.getAbsolutePath();
			} else {
				// Offline, a stored file is returned even if it is only partly downloaded.
				return file.exists() ? file.getAbsolutePath() : null;
			}
		} else {
			
			if (isOnline()) {
				try {
					URL url = new URL(params[0]);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoInput(true);

					mContentLength = urlConnection.getContentLength();
					int totalSize = file.exists() ? (int) file.length() : 0;
					int bytesRead = 0;

					// A stored size other than the reported length counts as stale, and the file
					// is rewritten from zero. A file of the reported length is complete and kept.
					if (mContentLength != totalSize) {
						totalSize = 0;
					}
					mFullSize = mContentLength + totalSize;

					// With an unknown length (-1), an existing file never matches, so totalSize
					// becomes 0, but the download is still skipped because the length is not
					// positive, and the stored file is kept.
					if (!file.exists() || (mContentLength > 0 && totalSize == 0)) {

						in = new BufferedInputStream(urlConnection.getInputStream());
						// totalSize is 0 whenever this point is reached, so the file is always
						// truncated rather than appended to.
						fileStream = new FileOutputStream(file, totalSize != 0);
						out = new BufferedOutputStream(fileStream, 1024);
						byte[] data = new byte[1024];

						while ((bytesRead = in.read(data, 0, 1024)) != -1) {
							totalSize += bytesRead;
							out.write(data, 0, bytesRead);
							publishProgress(totalSize);
							if (isCancelled()) {
								break;
							}
						}
						out.flush();
						out.close();
						in.close();
						urlConnection.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} finally {
					close(out);
					close(in);
					if (urlConnection != null)
						urlConnection.disconnect();
				}
				return file.getAbsolutePath();
			} else {
				return file.exists() ? file.getAbsolutePath() : null;
			}
		}
	}

	@Override
	public void onProgressUpdate(Integer... update) {
		super.onProgressUpdate(update);
		// Passes the bytes written so far, the expected total and the tag.
		if (null != callback)
			callback.onProgressChanged(update[0], mFullSize, mUri);
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		if (null != callback)
			callback.onTaskComplete(result, mUri);
	}
}
