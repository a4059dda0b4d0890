package com.melvavik.demo.utils.download;

/**
 * Watches over AsyncTask's progress.
 *
 * @param <T> Type of the AsyncTask's result.
 */
public interface AsyncTaskWatcher<T> {
	/**
	 * key identifies which task is reporting, so one watcher can serve several tasks.
	 */
	public void onTaskComplete(T result, int key);
	public void onProgressChanged(int progress, int max, int key);
}
