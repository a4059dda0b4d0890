package com.melvavik.midrange.utils;

/**
 * Attachment Download listener.
 */
public interface OnAttachmentDownloadListener {
    /**
     * Fired when attachment download progress changes.
     */
    void onAttachmentDownloadUpdate(String uri, int percent);

    /**
     * Fired when attachment download error.
     */
    void onAttachmentDownloadedError(String uri);

    /**
     * Fired when attachment download success.
     */
    void onAttachmentDownloadedSuccess(String uri);

    /**
     * Fired when attachment download finished.
     */
    void onAttachmentDownloadedFinished(String uri);
}
