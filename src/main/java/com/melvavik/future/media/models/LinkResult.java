/*
 * Holds the link that uploadLink returns for use by the upload call.
 */
package com.melvavik.future.media.models;

public class LinkResult {
    public String link;
}
