/*
 * Downloads one URL to a file under the app's data directory on a background thread, then shows
 * that file as a drawable in one or two image views. doInBackground picks the directory with
 * getStorePath and checks connectivity with isOnline. It then either streams the response to disk
 * or, offline, falls back to a copy already stored under the same name. The returned path reaches
 * onPostExecute on the UI thread, which decodes it and sets it on mImage and, if present, mImage2.
 * Progress is published for each chunk, but onProgressUpdate adds no handling of its own.
 */
package com.melvavik.demo.utils.download;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DevotionalsDownloadTask extends AsyncTask<String, Integer, String> {
	
	public Context mContext;
	public ImageView mImage = null;
	public ImageView mImage2 = null;
	
	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";
	
	/**
	 * Set from the response in doInBackground; HttpURLConnection reports -1 when the length is
	 * unknown.
	 */
	public int mContentLength;

	public DevotionalsDownloadTask(Context context, ImageView imageView) {
		this.mContext = context;
		this.mImage = imageView;
		this.mImage2 = null;
	}
	
	public DevotionalsDownloadTask(Context context, ImageView imageView, ImageView imageView2) {
		this.mContext = context;
		this.mImage = imageView;
		this.mImage2 = imageView2;
	}

	@Override
	public void onPreExecute() {
	}
	
	/**
	 * Uses the app folder on external storage only when it is mounted read-write; a read-only
	 * mount or any other state falls back to /data/data/<package>. A missing directory is created,
	 * and the absolute path is returned either way.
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
			pathname = new File(Environment.getExternalStorageDirectory(), EXT_APP_DATA + mContext.getPackageName());
		    if ( !pathname.exists() ) {
				pathname.mkdirs();
			}
		    value = pathname.getAbsolutePath();
		} else {
			pathname = new File(APP_DATA + mContext.getPackageName());
		    if ( !pathname.exists() ) {
				pathname.mkdirs();
			}
		    value = pathname.getAbsolutePath();
		}
		
		return value;
	}
	
	/**
	 * True only when the connectivity service exists and reports an active network that is
	 * connected or connecting; doInBackground picks its download or fallback branch from this.
	 */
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
	 * Logs a failing close instead of throwing, so cleanup in a finally block cannot replace an
	 * exception already in flight.
	 */
	private static void closeQuietly(Closeable closeable) {
		if ( closeable != null ) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public String doInBackground(String... params) {
		String value = null;
		
		// A null or empty URL skips all work and yields null, so onPostExecute leaves both views
		// unchanged.
		if ( params[0] != null && params[0].length() != 0 ) {
			
			// The name keeps the URL's last slash, so a URL ending in /img/a.png gives /a.png,
			// which File resolves as a child of the store directory.
			String fileName = params[0].substring(params[0].lastIndexOf("/"));            
            File file = new File(getStorePath(), fileName);
            if ( isOnline() ) {
            	
	            try {
					
					URL url = new URL(params[0]);
					URLConnection urlConnection = (HttpURLConnection) url.openConnection();
					HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
				
					httpURLConnection.setRequestMethod("GET");
					httpURLConnection.setDoInput(true);
					
					// Asking for the length sends the request, and the value is compared with the
					// local file size just below.
					mContentLength = httpURLConnection.getContentLength();
					int mDownloadedSize = 0;
					if ( file.exists() ) {
						mDownloadedSize = (int) file.length();
					}
					
					// A local length equal to the reported content length marks the file as complete,
					// and it is kept. Any other size rewrites the file from the start.
					boolean append = false;
					if ( mContentLength == mDownloadedSize ) append = true;
					// progress restarts from zero unless the local size matches the content length
					if ( ! append ) mDownloadedSize = 0;
					
					InputStream inputStream = null;
					BufferedOutputStream bufferedOutputStream = null;
					try {
						// A missing file is downloaded. A 5000-byte file with a reported length of
						// 5000 is skipped, and a 1200-byte file with length 5000 is rewritten from
						// zero. A file present while the length is unknown (-1) is kept without
						// reading.
						if ( ! file.exists() || ( mContentLength > 0 && ! append ) ) {
						
							inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
							FileOutputStream fileOutputStream = new FileOutputStream(file, append);
							bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
							byte[] byteArray = new byte[1024];
							int readByte = 0;
							// Whenever this block runs, mDownloadedSize is zero, so progress
							// counts only the bytes of this response.
							int progress = mDownloadedSize;
							while ( ( readByte = inputStream.read(byteArray, 0, 1024) ) != -1 ) {
								progress += readByte; 
								// write to buffered file 
								bufferedOutputStream.write(byteArray, 0, readByte); 
								publishProgress(progress);
								// Cancelling stops after the current chunk and the partial data is
								// still flushed; AsyncTask then calls onCancelled instead of
								// onPostExecute, so no image is shown.
								if ( isCancelled() ) {
									break;
								}
							}
							bufferedOutputStream.flush();
							
							bufferedOutputStream.close();
							inputStream.close();
							
							httpURLConnection.disconnect();
							
						}
					} finally {
						closeQuietly(bufferedOutputStream);
						closeQuietly(inputStream);
						httpURLConnection.disconnect();
					}
					
				} catch (Exception e) {
					// Any failure, such as a malformed URL or an I/O error, ends the task with
					// null and the views keep their current image.
					e.printStackTrace();
					return null;
				}
	            // Reached once the download has ended without an exception.
	            value = file.getAbsolutePath();
	            
            } else {
            	// Offline, a file stored earlier under the same name is shown; without one the
            	// result is null.
            	if ( file.exists() ) {
            		value = file.getAbsolutePath();
            	} else {
            		value = null;
            	}
            }
		}
		
		return value;
	}

	@Override
	public void onPostExecute(String result) {
        super.onPostExecute(result);
        
        if ( result != null ) {
	        // BitmapDrawable decodes the file at the returned path, and any exception raised while
	        // setting it on the views is ignored.
	        BitmapDrawable drawable = new BitmapDrawable(result);
	        
	        try {
	        	mImage.setImageDrawable(drawable);
	        	if(mImage2 != null)
	        	{
	        		mImage2.setImageDrawable(drawable);
	        	}
	        	
	        } catch (Exception r) {
	        }
        }
	}

	@Override
	public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
	}

}
