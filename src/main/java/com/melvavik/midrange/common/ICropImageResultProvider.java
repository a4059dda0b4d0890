/*
 * Contract for registering and unregistering listeners for crop image results.
 */
package com.melvavik.midrange.common;

public interface ICropImageResultProvider {
    void registerCropImageResultReceiver(ICropImageResultReceiver activityResultReceiver);
    void unregisterCropImageResultReceiver(ICropImageResultReceiver activityResultReceiver);
}
