/*
 * Mutable state for one download that pairs a DownloadTask with its progress and sizes. startTime
 * holds the time the record was created, and resetStartTime sets it to the current time again.
 */
package com.melvavik.demo.player.records;

import com.melvavik.demo.player.utils.DownloadTask;

public class DownloadsRecord {
	public int id;
	public boolean state;
	public long currTime;
	public int progress;
	public int fullSize;
	public int downloadedSize;
	public DownloadTask downloader;
	public long startTime;
	public DownloadsRecord(int id, int progress, boolean state, int fullSize,
						   int downloadedSize){
		this.id = id;
		this.state = state;
		this.progress = progress;
		this.fullSize = fullSize;
		this.downloadedSize = downloadedSize;
        startTime = System.currentTimeMillis();
	}
	public void resetStartTime(){
		startTime = System.currentTimeMillis();
	}
}
