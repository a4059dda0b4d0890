/*
 * Maps a remote link to the local copy DownloadTask would have saved. It returns the local path
 * when that file exists and the link itself otherwise, so callers can fall back to the remote
 * link.
 */
package com.melvavik.demo.player.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Checks file for existence and validity and decides which file to load
 */
public class FileChecker {

    public static final String APP_DATA = "/data/data/";
    public static final String EXT_APP_DATA = "/Android/data/";

    /**
     * @param link [http://url.with/some/content]
     * @return file location
     * [/Android/data/[app-package]/content] or
     * [/data/data/[app-package]/content]  or
     * original link (for preview)
     */
    public static String GetPath(String link, Context c)
    {
        String directory = "";
        if(link.lastIndexOf("/") != -1)
            directory = link.substring(link.lastIndexOf("/"));
        boolean isSDCardWriteable = false;
        boolean isSDCardReadable = false;
        String path;

        String state = Environment.getExternalStorageState();

        /**
         * @see android.os.Environment
         */
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isSDCardWriteable = true;
            isSDCardReadable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            isSDCardReadable = true;
        } else {
            isSDCardReadable = false;
            isSDCardWriteable = false;
        }

        // Uses the same storage choice as DownloadTask.getStorePath, so both look in the same
        // folder.
        if (isSDCardReadable && isSDCardWriteable) {
            path = Environment.getExternalStorageDirectory() + EXT_APP_DATA + c.getPackageName() + directory;
        }else{
            path = APP_DATA + c.getPackageName() + directory;
        }

        File file = new File(path);
        if (file.exists() && !file.isDirectory()) {
            return path;
        }else{
            return link;
        }
    }

}
