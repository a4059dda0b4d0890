/*
 * Uploaded image's id with its full and thumbnail URLs.
 */
package com.melvavik.future.media.models;

public class ImageResult {
    public int id;
    public String url;
    public String thumbUrl;
}
