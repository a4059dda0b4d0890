/*
 * Declares a lookup of audio and video ids by URI string, and a setter for both.
 */
package com.melvavik.future;

public class PlayerStatsHelper {

    public int getAudioIdForUri(String uri) {
        return 0;
    }

    public int getVideoIdForUri(String uri) {
        return 0;
    }

    public void setIdsForUri(String uri, int audioId, int videoId) {
    }
}
