/*
 * Pagination wrapper for responses that give a total and an entities list but no page number.
 */
package com.melvavik.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaginatedResult2<T> {

    @SerializedName(value = "total")
    public int mTotalCount;
    @SerializedName(value = "entities")
    public List<T> mResults;

    /**
     * Always reports page one; setPage below stores nothing.
     */
    public int getPage() {
        return 1;
    }


    public List<T> getResults() {
        return mResults;
    }

    /**
     * Assumes pages of ten, like PaginatedResult.
     */
    public int getTotalPages() {
        return (mTotalCount + 9) / 10;
    }

    public int getTotalResults() {
        return mTotalCount;
    }

    public void setPage(int pPage) {

    }

    public void setResults(List<T> pinfos) {
        mResults = pinfos;
    }

}
