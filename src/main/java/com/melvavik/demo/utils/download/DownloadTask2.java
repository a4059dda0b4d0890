/*
 * Fetches an image URL into the app's data directory on a background thread, resuming with a Range
 * request, and shows the result on an ImageView as its image or its background. Three of the four
 * constructors store the task as the view's tag. onPostExecute applies the drawable only while the
 * tag still equals this task, so a view reused by a newer task ignores an older one that finishes
 * later. An optional AsyncTaskWatcher receives the decoded drawable, with key 0, before the tag
 * check. Offline, a file already stored under the same name is used.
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask2 extends AsyncTask<String, Integer, String> {
	
	/**
	 * When non-empty, replaces the name taken from the URL for the local file.
	 */
	public String mFileName = "";
	
	public Context mContext;
	public ImageView mImage = null;
	
	public static final String APP_DATA = "/data/data/";
	public static final String EXT_APP_DATA = "/Android/data/";
	
	public int mContentLength;
	
	/**
	 * When true, onPostExecute sets the background drawable instead of the image drawable.
	 */
	public boolean mBack = false;
	
	public AsyncTaskWatcher<BitmapDrawable> mCallback = null;

	public DownloadTask2(Context context, ImageView imageView) {
		this.mContext = context;
		this.mImage = imageView;
		// Binding the task to the view lets onPostExecute skip views since claimed by another
		// task.
		this.mImage.setTag(this);
	}
	
	/**
	 * Unlike the other constructors, this one leaves the view's tag alone, so the view is updated
	 * only if its tag already refers to this task.
	 */
	public DownloadTask2(Context context, ImageView imageView, AsyncTaskWatcher<BitmapDrawable> callback) {
		this.mContext = context;
		this.mImage = imageView;
		this.mCallback = callback;
	}
	
	public DownloadTask2(Context context, ImageView imageView, boolean back) {
		this.mContext = context;
		this.mImage = imageView;
		this.mBack = back;
		this.mImage.setTag(this);
	}

	@Override
	public void onPreExecute() {
	}
	
	public DownloadTask2(Context context, ImageView imageView, String fileName) {
		this.mContext = context;
		this.mImage = imageView;
		this.mImage.setTag(this);
		this.mFileName = fileName;
	}
	
	/**
	 * Uses external Android/data/<package> only when storage is mounted read-write, otherwise
	 * /data/data/<package>, creating the folder if it is missing.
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

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public String doInBackground(String... params) {
		
		// params[0] must be non-null and contain a slash; the extracted name keeps that slash, as
		// in /a.png, which File places under the store directory.
		String fileName = params[0].substring(params[0].lastIndexOf("/"));      
		File file;
		if ( mFileName.length() == 0 ) {
			file = new File(getStorePath(), fileName);
		} else {
			file = new File(getStorePath(), mFileName);
		}
        
        if ( isOnline() ) {
        	
            try {
				
				URL url = new URL( params[0] );
				URLConnection urlConnection = (HttpURLConnection) url.openConnection();
				HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
				try {
			
				httpURLConnection.setRequestMethod("GET");
				httpURLConnection.setDoInput(true);
				
				int readStartPoint = 0;
				if ( file.exists() ) {
					readStartPoint = (int) file.length();
				}
				
				// resume from the bytes already on disk
				httpURLConnection.setRequestProperty("Range", "bytes=" + readStartPoint + "-");
				
				// Asking for the length sends the request with its Range header; a 206 reply
				// counts only the remaining bytes.
				mContentLength = httpURLConnection.getContentLength();
				
				// An existing file is kept without reading when the reply reports no positive
				// length.
				if ( ! file.exists() || mContentLength > 0 ) {
				
					InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
					try {
					boolean append = false;
					FileOutputStream fileOutputStream;
					// the server ignored the range and sends the whole content
					if ( readStartPoint > 0 && httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL ) {
						readStartPoint = 0;
					}
					// Example: 3000 bytes on disk and a 206 reply append from 3000, while a 200
					// reply rewrites the file from 0.
					if ( readStartPoint == 0 ) {
						fileOutputStream = new FileOutputStream(file);
					} else {
						append = true;
						fileOutputStream = new FileOutputStream(file, append);
					}
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 1024);
					try {
					byte[] byteArray = new byte[1024];
					int readByte = 0;
					int progress = readStartPoint;
					while ( ( readByte = inputStream.read(byteArray, 0, 1024) ) != -1 ) {
						progress += readByte; 
						// write to buffered file 
						bufferedOutputStream.write(byteArray, 0, readByte); 
						publishProgress(progress);
						// Cancelling stops after the current chunk; the partial file stays on disk
						// and AsyncTask calls onCancelled instead of onPostExecute.
						if ( isCancelled() ) {
							break;
						}
					}
					
					bufferedOutputStream.flush();
					
					} finally {
					// The nested finally blocks close the output, then the input, then disconnect,
					// even when a read or write throws.
					bufferedOutputStream.close();
					}
					} finally {
					inputStream.close();
					}
					
					httpURLConnection.disconnect();
					
				}
				
				} finally {
					httpURLConnection.disconnect();
				}
			} catch (Exception e) {
				// Any failure ends the task with null, so onPostExecute decodes nothing usable.
				e.printStackTrace();
				return null;
			}
            // Returned once the download has ended without an exception.
            return file.getAbsolutePath();
        }
        
        // Offline, a file stored earlier under the same name is returned; otherwise null.
        if ( file.exists() ) {
        	return file.getAbsolutePath();
		} else {
			return null;
        }
	}

	@Override
	public void onPostExecute(String result) {
        super.onPostExecute(result);
        
        	try {
        		BitmapDrawable drawable = new BitmapDrawable(result);
        		if ( mCallback != null ) {
        			// The watcher always gets key 0 and is called whether or not the view is still
        			// bound to this task.
        			mCallback.onTaskComplete(drawable, 0);
        		}
                
				// only apply the image if this task is still the one bound to the view
				if ( mImage.getTag().equals(this) ) {
					if ( ! mBack ) {
						mImage.setImageDrawable(drawable);
					} else {
						mImage.setBackgroundDrawable(drawable);
					}
				}
				
			} catch (Exception e) {
				// Decoding and view errors are only logged, so the view keeps whatever it showed
				// before.
				e.printStackTrace();
			}
	}

	@Override
	public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
	}

}
