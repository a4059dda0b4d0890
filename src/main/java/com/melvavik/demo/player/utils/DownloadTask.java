/*
 * Downloads one URL on a background thread into a file in the app's storage folder. It reports
 * byte counts to an AsyncTaskWatcher and hands back the saved file's path, or null on failure.
 * doInBackground names the file after the URL's last segment and then takes one of two paths.
 * Media downloads resume a partial file with an HTTP Range request and follow 301/302 redirects,
 * while picture downloads (mPic) always rewrite the file. Progress goes through publishProgress to
 * onProgressUpdate and the result to onPostExecute, both on the UI thread, and each carries mKey
 * so the watcher can tell tasks apart.
 */
package com.melvavik.demo.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class DownloadTask extends AsyncTask<String, Integer, String> {

	public boolean mPic = false;
	public String mDatabase = "";
	public Context mContext;
	/**
	 * Expected total in bytes: the bytes already on disk plus the reply's Content-Length. It is
	 * passed with each progress callback.
	 */
	public int mFullSize;
	public int mKey;
	public int mContentLength;
	public String mUrl = "";
	/**
	 * Written on the worker thread and read through the synchronized getters, as is
	 * mDownloadedFile.
	 */
	public String mFileName = null;
	public File mDownloadedFile = null;
	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";

	public synchronized File getDownloadedFile(){
		return mDownloadedFile;
	}
	public synchronized String getReceivedFileName(){
		return mFileName;
	}

	public AsyncTaskWatcher<String> callback = null;

	public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key){
		mContext = context;
		this.callback = callback;
		mKey = key;
	}

	public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key, boolean pic){
		mContext = context;
		this.callback = callback;
		mKey = key;
		mPic = pic;
	}

    public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key, String database){
        mContext = context;
        this.callback = callback;
        mKey = key;
        mDatabase = database;

    }

	/**
	 * Uses external storage only when it is mounted read-write, and otherwise the internal package
	 * folder. mDatabase is appended with no separator, so "" gives the package folder itself and
	 * "/covers" gives a subfolder. The folder is created if it is missing.
	 */
	public String getStorePath(){
		String state = Environment.getExternalStorageState();
		boolean isSDCardWriteable = false;
		boolean isSDCardReadable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			isSDCardWriteable = true;
			isSDCardReadable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			isSDCardReadable = true;
		} else {
			isSDCardReadable = false;
			isSDCardWriteable = false;
		}

		if (isSDCardReadable && isSDCardWriteable) {
			File root = new File(Environment.getExternalStorageDirectory(), EXT_APP_DATA + mContext.getPackageName() + mDatabase);
			if (!root.exists()) {
				root.mkdirs();
			}
			return root.getAbsolutePath();
		}else{
			File root = new File(APP_DATA + mContext.getPackageName() + mDatabase);
			if(!root.exists()){
                root.mkdirs();
            }
            return root.getAbsolutePath();
		}
	}


	/**
	 * Hook run on the main thread once a valid URL is accepted, after mUrl is set. It does nothing
	 * here.
	 */
	public void onStarts(){

	}

	@Override
	public void onPreExecute() {
	}

	public String getUrl(){
		return mUrl;
	}

	public boolean isOnline(){
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (connectivityManager == null)?null: connectivityManager.getActiveNetworkInfo();
		// True while the active network is connected or connecting. A missing connectivity service
		// counts as offline.
		return (info != null && info.isConnectedOrConnecting());
	}


	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		// Not reached after cancel(), because AsyncTask calls onCancelled instead.
		if(callback!=null) callback.onTaskComplete(result, mKey);
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the running byte count, including the bytes resumed from disk.
		if(callback!=null) callback.onProgressChanged(values[0], mFullSize, mKey);
	}

	public void setWatcher(AsyncTaskWatcher<String> w){
		callback = w;
	}

	@Override
	public String doInBackground(String... download_url) {
		String path = null;
		// Null, empty, "false" and "null" inputs skip all work and return null.
		if (download_url[0] != null && download_url[0].length() != 0 && !download_url[0].equals("false")
				&& !download_url[0].equals("null")){
			String fname = download_url[0].substring(download_url[0].lastIndexOf("/") + 1);
			File tempFile = new File(getStorePath(), fname);
			// Handling asynctask events in the UI thread
			new Handler(Looper.getMainLooper()).post(() -> {
                mUrl = download_url[0]; onStarts();
            });

			if(!mPic){
				if (isOnline()){
					try {
						String url = download_url[0];
						BufferedInputStream bufferedInputStream;
						BufferedOutputStream bufferedOutputStream;
						byte[] buffer;
						int continuingDownloadedSize = 0;
						// Repeats only to follow a redirect. Any other reply ends the loop at the
						// break below.
						while (true) {
							URL urlResolved = new URL(url);
							HttpURLConnection urlConnection = (HttpURLConnection) urlResolved.openConnection();
							try {
							if (tempFile.exists()) {
								// Sets the resume point: an existing file of 1000 bytes asks the
								// server for "bytes=1000-".
								continuingDownloadedSize = (int) tempFile.length();
								urlConnection.setRequestProperty("Range", "bytes=" + continuingDownloadedSize + "-");
							}
							urlConnection.setRequestMethod("GET");
							urlConnection.setDoInput(true);
							int statusCode = urlConnection.getResponseCode();
							if (statusCode == HttpURLConnection.HTTP_MOVED_PERM
									|| statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
								String location = urlConnection.getHeaderField("Location");
								// The Location value is resolved against the current URL, so
								// relative locations work.
								URL next = new URL(urlResolved, location);  // Deal with relative URLs
								url = next.toExternalForm();
								// The finally below disconnects this connection before the retry
								// with the new URL.
								continue;
							}
							synchronized(this){
								// Keeps the raw Content-Disposition header value if there is one,
								// and otherwise the last URL segment.
								mFileName = urlConnection.getHeaderField("Content-Disposition");
								if (TextUtils.isEmpty(mFileName)) {
									mFileName = url.substring(url.lastIndexOf("/") + 1);
								}
								mDownloadedFile = tempFile;
							}
							mContentLength = urlConnection.getContentLength();
							// A 200 reply carries the whole body, so the bytes on disk are replaced.
							if (statusCode == HttpURLConnection.HTTP_OK) continuingDownloadedSize = 0;
							// With 1000 bytes on disk, a 206 reply of 4000 bytes gives 5000, while
							// a 200 reply of 4000 resets the offset and gives 4000. An unknown
							// length (-1) makes the total one less than the offset.
							mFullSize = mContentLength + continuingDownloadedSize;
							// If the file exists and the reply has no positive length, nothing is
							// read and the existing file's path is returned unchanged.
							if(!tempFile.exists() || mContentLength > 0){
								bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
								FileOutputStream fileOutputStream;
								// An offset of 0 truncates the file; any other offset appends the
								// new bytes after the partial data.
								if (continuingDownloadedSize == 0)
									fileOutputStream =  new FileOutputStream(tempFile);
								else
									fileOutputStream =  new FileOutputStream(tempFile, true);

								bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
								try {
								buffer = new byte[8192];
								int read;

								while ((read = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
									continuingDownloadedSize += read;
									bufferedOutputStream.write(buffer, 0, read);
									publishProgress(continuingDownloadedSize);
									// Cancelling stops reading, but the bytes received so far are
									// flushed and kept, so a later run can resume from them.
									if (isCancelled()) {
                                        break;
                                    }
								}
								publishProgress(continuingDownloadedSize);
								bufferedOutputStream.flush();
								} finally {
								bufferedOutputStream.close();
								bufferedInputStream.close();
								}
								urlConnection.disconnect();
							}
							break;
							} finally {
								urlConnection.disconnect();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

					return tempFile.getAbsolutePath();
				}else{
					// When offline, a file left by an earlier download is returned as found.
					if(tempFile.exists()){
						path = tempFile.getAbsolutePath();
					}
				}
			}else{
				// Picture path: a single request, with no Range header and no redirect handling.
				if (isOnline()){
					try  {
						URL root = new URL(download_url[0]);
						HttpURLConnection urlConnection = (HttpURLConnection) root.openConnection();
						try {
						BufferedInputStream bufferedInputStream;
						FileOutputStream fileOutputStream;
						BufferedOutputStream bufferedOutputStream;
						byte [] buffer;
						urlConnection.setRequestMethod("GET");
						urlConnection.setDoInput(true);

						mContentLength = urlConnection.getContentLength();

						int continuingDownloadedSize = (tempFile.exists()) ? (int) tempFile.length() : 0;
						// The full image is always sent, so the file is rewritten from the start.
						continuingDownloadedSize = 0;
						mFullSize = mContentLength + continuingDownloadedSize;

						if(!tempFile.exists() || mContentLength > 0){
							bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
							fileOutputStream = new FileOutputStream(tempFile, continuingDownloadedSize != 0);
							bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
							try {
							buffer = new byte[1024];
							int read;

							while ((read = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
								continuingDownloadedSize += read;
								bufferedOutputStream.write(buffer, 0, read);
								publishProgress(continuingDownloadedSize);
								if (isCancelled())
									break;
							}
							bufferedOutputStream.flush();
							} finally {
							bufferedOutputStream.close();
							bufferedInputStream.close();
							}
							urlConnection.disconnect();
						}
						} finally {
							urlConnection.disconnect();
						}
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

					path = tempFile.getAbsolutePath();
				}else{
					if(tempFile.exists()){
						path = tempFile.getAbsolutePath();
					}
				}
			}
		}
		return path;	
	}
}
