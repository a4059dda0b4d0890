/*
 * Downloads a URL into a file under the app's data directory on a background thread and reports
 * progress and the final path to an AsyncTaskWatcher, tagged with mKey. With mPic set,
 * doInBackground keeps a local file whose size equals the reported length and otherwise rewrites
 * it. Without mPic, a Range request resumes from the bytes already on disk. mFullSize, computed
 * during the request, is the maximum passed with every progress callback. The watcher hears of
 * completion through onPostExecute and of cancellation through onCancelled; callback is called
 * there without a null check, so it must be set by then.
 */
package com.melvavik.demo.utils.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	
	public Context mContext;
	
	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";
	
	/**
	 * Set from the response in doInBackground; -1 when the server gives no length.
	 */
	public int mContentLength;
	
	/**
	 * Receives onTaskComplete and onProgressChanged on the UI thread; setWatcher can replace it
	 * after construction.
	 */
	public AsyncTaskWatcher<String> callback;
	/**
	 * Passed back unchanged with every callback, which lets one watcher shared by several tasks
	 * tell them apart.
	 */
	public int mKey;
	/**
	 * Selects the whole-file branch in doInBackground instead of the Range-resume branch.
	 */
	public boolean mPic = false;
	/**
	 * Appended directly after the package name in getStorePath, so "/db" gives <package>/db, while
	 * a value without a leading separator merges into the package folder's own name.
	 */
	public String mDatabase = "";
	
	/**
	 * Maximum reported to the watcher: the response length plus any bytes kept from the local
	 * file.
	 */
	public int mFullSize;
	
	public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key) {
		this.mContext = context;
		this.callback = callback;
		this.mKey = key;
	}
	
	public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key, boolean pic) {
		this.mContext = context;
		this.callback = callback;
		this.mKey = key;
		this.mPic = pic;
	}
	
	public DownloadTask(Context context, AsyncTaskWatcher<String> callback, int key, String database) {
		this.mContext = context;
		this.callback = callback;
		this.mKey = key;
		this.mDatabase = database;
	}

	@Override
	public void onPreExecute() {
	}
	
	/**
	 * Same storage choice as the other download tasks, but with mDatabase appended, so each
	 * database value gets its own folder under external Android/data/<package> or under
	 * /data/data/<package>.
	 */
	private String getStorePath() {
		String value = "";
		
		boolean isExternalStorageAvailable = false;
		boolean isExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if ( Environment.MEDIA_MOUNTED.equals(state) ) {
		    // We can read and write the media
		    isExternalStorageAvailable = isExternalStorageWriteable = true;
		} else if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ) {
		    // We can only read the media
		    isExternalStorageAvailable = true;
		    isExternalStorageWriteable = false;
		} else {
		    // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
		    isExternalStorageAvailable = false;
		}
		
		File pathname = null;
		if ( isExternalStorageWriteable && isExternalStorageAvailable ) {
			pathname = new File(Environment.getExternalStorageDirectory(), EXT_APP_DATA + mContext.getPackageName() + mDatabase );
		    if ( !pathname.exists() ) {
				pathname.mkdirs();
			}
		    value = pathname.getAbsolutePath();
		} else {
			pathname = new File(APP_DATA + mContext.getPackageName() + mDatabase );
		    if ( !pathname.exists() ) {
				pathname.mkdirs();
			}
		    value = pathname.getAbsolutePath();
		}
		
		return value;
	}
	
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean value = false;
		if ( cm != null ) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if ( netInfo != null ) {
				if (netInfo.isConnectedOrConnecting()) {
					value = true;
				}
			}
		}
		return value;
    }

	/**
	 * Logs a failing close instead of throwing, so the finally blocks below cannot mask an earlier
	 * exception.
	 */
	private static void closeQuietly(Closeable closeable) {
		if ( closeable != null ) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		// AsyncTask calls this instead of onPostExecute once cancelled, so a cancelled task still
		// ends with onTaskComplete(null, mKey).
		callback.onTaskComplete(null, mKey);
	}

	@Override
	public String doInBackground(String... params) {
		String value = null;
		
		// A null or empty URL, or the literal string "false", yields null, which onPostExecute
		// passes on to the watcher.
		if ( params[0] != null && params[0].length() != 0 && !params[0].equals("false")) {
			
			// The name keeps the URL's last slash, so a URL ending in /img/a.png gives /a.png
			// under the store directory.
			String fileName = params[0].substring(params[0].lastIndexOf("/"));            
            File file = new File(getStorePath(), fileName);
            
            if ( mPic ) {
            	
            	if ( isOnline() ) {
                	
    	            try {
    					
    					URL url = new URL(params[0]);
    					URLConnection urlConnection = (HttpURLConnection) url.openConnection();
    					HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
    				
    					httpURLConnection.setRequestMethod("GET");
    					httpURLConnection.setDoInput(true);						
    					
    					mContentLength = httpURLConnection.getContentLength();
    					int mDownloadedSize = 0;
    					if ( file.exists() ) {
    						mDownloadedSize = (int) file.length();
    					}
    					
    					boolean append = false;
    					if ( mContentLength == mDownloadedSize ) append = true;
    					// progress restarts from zero unless the local size matches the content length
    					if ( ! append ) mDownloadedSize = 0;
    					
    					// mDownloadedSize stays nonzero only when the file already matches the
    					// length, and that case skips downloading. So whenever bytes are fetched,
    					// mFullSize equals the content length, e.g. 5000 for a 5000-byte image.
    					mFullSize = mContentLength + mDownloadedSize;
    					
    					// A missing file is fetched. A local size different from a positive length
    					// causes a rewrite, and a matching size or an unknown length leaves the
    					// file untouched.
    					if ( ! file.exists() || ( mContentLength > 0 && ! append ) ) {
    					
    						InputStream inputStream = null;
    						BufferedOutputStream bufferedOutputStream = null;
    						try {
    						inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
    						FileOutputStream fileOutputStream = new FileOutputStream(file, append);
    						bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
    						byte[] byteArray = new byte[1024];
    						int readByte = 0;
    						int progress = mDownloadedSize;
    						while ( ( readByte = inputStream.read(byteArray, 0, 1024) ) != -1 ) {
    							progress += readByte; 
    							// write to buffered file 
    							bufferedOutputStream.write(byteArray, 0, readByte); 
    							publishProgress(progress);
    							// Cancelling stops after the current chunk; the partial data is
    							// still flushed before the finally block closes everything.
    							if ( isCancelled() ) {
    								break;
    							}
    						}
    						bufferedOutputStream.flush();
    						
    						} finally {
    							closeQuietly(bufferedOutputStream);
    							closeQuietly(inputStream);
    							httpURLConnection.disconnect();
    						}
    						
    					}
    					
    				} catch (Exception e) {
    					// Any failure ends the task with null, which the watcher receives through
    					// onPostExecute.
    					e.printStackTrace();
    					return null;
    				}
    	            // Reached when online and no exception was thrown.
    	            value = file.getAbsolutePath();
    	            
                } else {
                	// Offline, a file stored earlier under the same name counts as the result;
                	// without one the watcher gets null.
                	if ( file.exists() ) {
                		value = file.getAbsolutePath();
                	} else {
                		value = null;
                	}
                }
            	
            } else {
            	
            	
                if ( isOnline() ) {
                	
    	            try {
    					
    					URL url = new URL(params[0]);
    					URLConnection urlConnection = (HttpURLConnection) url.openConnection();
    					HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
    				
    					httpURLConnection.setRequestMethod("GET");
    					httpURLConnection.setDoInput(true);
    					
    					int readStartPoint = 0;
    					if ( file.exists() ) {
    						// The cast to int limits resumable files to Integer.MAX_VALUE bytes.
    						readStartPoint = (int) file.length();
    					}
    					
    					// resume from the bytes already on disk
    					httpURLConnection.setRequestProperty("Range", "bytes=" + readStartPoint + "-");
    					
    					// Asking for the length sends the request with the Range header; on a 206
    					// reply it counts only the remaining bytes.
    					mContentLength = httpURLConnection.getContentLength();
    					// A 200 reply to a ranged request carries the whole body, so the count
    					// restarts and the file is overwritten. Example: 3000 bytes on disk and a
    					// 206 reply of 2000 give mFullSize 5000 and append from 3000, while a 200
    					// reply of 5000 gives mFullSize 5000 and a rewrite.
    					if ( readStartPoint > 0 && httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK ) readStartPoint = 0;
    					mFullSize = mContentLength + readStartPoint;
    					
    					// An existing file is left as it is when the reply reports no positive
    					// length.
    					if ( ! file.exists() || mContentLength > 0 ) {
    					
    						InputStream inputStream = null;
    						BufferedOutputStream bufferedOutputStream = null;
    						try {
    						inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
    						boolean append = false;
    						FileOutputStream fileOutputStream;
    						if ( readStartPoint == 0 ) {
    							fileOutputStream = new FileOutputStream(file);
    						} else {
    							append = true;
    							fileOutputStream = new FileOutputStream(file, append);
    						}
    						bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
    						byte[] byteArray = new byte[8192];
    						int readByte = 0;
    						// Starting at readStartPoint makes progress include the bytes already
    						// on disk, matching mFullSize.
    						int progress = readStartPoint;
    						while ( ( readByte = inputStream.read(byteArray, 0, 8192) ) != -1 ) {
    							progress += readByte; 
    							// write to buffered file 
    							bufferedOutputStream.write(byteArray, 0, readByte); 
    							publishProgress(progress);
    							if ( isCancelled() ) {
    								break;
    							}
    						}
    						// Repeats the last count after the loop, so the watcher gets a value
    						// even when the body is empty, namely readStartPoint itself.
    						publishProgress(progress);
    						bufferedOutputStream.flush();
    						
    						} finally {
    							closeQuietly(bufferedOutputStream);
    							closeQuietly(inputStream);
    							httpURLConnection.disconnect();
    						}
    						
    					}
    					
    				} catch (Exception e) {
    					e.printStackTrace();
    					return null;
    				}
    	            // Reached only when no exception was thrown, including when the file was kept
    	            // without reading.
    	            value = file.getAbsolutePath();
    	            
                } else {
                	if ( file.exists() ) {
                		value = file.getAbsolutePath();
                	} else {
                		value = null;
                	}
                }
            }
		}
		
		return value;
	}

	@Override
	public void onPostExecute(String result) {
        super.onPostExecute(result);
        
        // Passes the path, or null for a failed or skipped download, to the watcher with mKey.
        callback.onTaskComplete(result, mKey);
	}

	@Override
	public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        
		// values[0] is the running byte count including resumed bytes, and mFullSize is the
		// maximum for the same download.
		callback.onProgressChanged(values[0], mFullSize,  mKey);
		
	}
	
	public void setWatcher(AsyncTaskWatcher<String> watcher) {
		this.callback = watcher;
	}
}
