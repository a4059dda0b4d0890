/*
 * Receives a recording's outcome: a Uri, a cancel, or error text.
 */
package com.melvavik.future.core;

import android.net.Uri;

public interface IAudioRecordTarget {

    void onAudioRecordReady(Uri audio);
    void onAudioRecordCancel();
    void onAudioRecordError(String errorMessage);

}
