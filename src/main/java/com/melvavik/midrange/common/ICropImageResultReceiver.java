/*
 * Callback receiving a crop image activity result; returns a boolean.
 */
package com.melvavik.midrange.common;

import android.content.Intent;

public interface ICropImageResultReceiver {
    boolean onCropImageResult(int requestCode, int resultCode, Intent data);
}
