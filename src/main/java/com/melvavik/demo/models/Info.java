/*
 * Holds a page number, a page count and a result count as three strings with plain getters and
 * setters; nothing here parses or checks them, so numeric use needs conversion by the caller.
 */
package com.melvavik.demo.models;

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

    public void setPage(String page) {
        this.mPage = page;
    }

    public void setTotalPages(String totalPages) {
        this.mTotalPages = totalPages;
    }

    public void setTotalResults(String totalResults) {
        this.mTotalResults = totalResults;
    }

}
