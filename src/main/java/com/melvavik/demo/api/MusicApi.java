package com.melvavik.demo.api;

/**
 * Api which can be used to get music data
 */

public interface MusicApi extends Api {

    /**
     * count is passed as a string, not an int.
     */
    ApiMethod getMusicWall(int page, String count);

    ApiMethod getTracks(int albumID, String count);
}
