/*
 * Upload response carrying a success flag, result text and the uploaded image.
 */
package com.melvavik.future.media.models;

public class UploadResult {
    public UploadResult() { }
    public UploadResult(boolean success) { this.success = success; }
    public boolean success;
    public String result;
    public ImageResult image;
}
