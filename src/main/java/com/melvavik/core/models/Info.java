/*
 * Carries paging details for a list response: the current page, total pages and total results, all
 * held as strings, so callers must parse them before doing arithmetic.
 */
package com.melvavik.core.models;

public class Info {

    public String mPage;
    public String mTotalPages;
    public String mTotalResults;

    public String getPage() {
        return mPage;
    }

    public String getTotalPages() {
        return mTotalPages;
    }

    public String getTotalResults() {
        return mTotalResults;
    }

    public void setPage(String mPage) {
        this.mPage = mPage;
    }

    public void setTotalPages(String mTotalPages) {
        this.mTotalPages = mTotalPages;
    }

    public void setTotalResults(String mTotalResults) {
        this.mTotalResults = mTotalResults;
    }
}
