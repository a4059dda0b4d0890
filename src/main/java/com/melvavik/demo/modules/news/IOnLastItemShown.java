/*
 * Single callback signalling that the last item has been shown.
 */
package com.melvavik.demo.modules.news;

public interface IOnLastItemShown {
    void onLastItemShown();
}
