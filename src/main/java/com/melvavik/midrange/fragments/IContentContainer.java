package com.melvavik.midrange.fragments;

/**
 * Marker type for fragments that host content; it declares no methods.
 */
public interface IContentContainer {

    // for now we only require type
}
