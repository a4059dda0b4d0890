/*
 * Callback through which DownloadTask reports byte progress and the finished path.
 */
package com.melvavik.demo.player.utils;

public interface AsyncTaskWatcher<T> {
	void onTaskComplete(T t, int key);
	void onProgressChanged(int downloadedSize, int fullSize, int key);
}
