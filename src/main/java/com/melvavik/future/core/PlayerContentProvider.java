/*
 * Callbacks asked to play or download a TrackRecord at a list position.
 */
package com.melvavik.future.core;

import su.calvarel.player.TrackRecord;

public interface PlayerContentProvider {
    void onPlay(TrackRecord track, int position, int type);

    void onDownload(TrackRecord trackRecords, int position);
}
