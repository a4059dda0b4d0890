/*
 * Contract for fragments that react to search queries and header margins.
 */
package com.melvavik.midrange.fragments;

public interface ISearchableFragment {

    boolean isSearchSupported ();
    void onSearchQueryChanged (String query);
    void onHeadCut(int margin);
}
