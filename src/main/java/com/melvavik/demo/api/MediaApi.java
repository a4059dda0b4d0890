/*
 * Declares calls for an album's media and for one photo in an album.
 */
package com.melvavik.demo.api;

public interface MediaApi extends Api {

    ApiMethod getMediaMethod(int albumId);

    ApiMethod getPhotoMethod(int albumId, int photoId);
}
