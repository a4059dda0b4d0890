/*
 * Holds one page of results decoded from JSON: the items, the page number and two total counts
 * mapped from different keys.
 */
package com.melvavik.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaginatedResult<T> {

    /**
     * This count drives both getTotalResults and getTotalPages.
     */
    @SerializedName(value = "totalCount")
    public int mTotalCount;
    @SerializedName(value = "total_results")
    public int mTotalResults;
    @SerializedName(value = "items")
    public List<T> mResults;
    @SerializedName(value = "page")
    public int mPage;

    public int getPage() {
        return mPage;
    }

    public List<T> getResults() {
        return mResults;
    }

    /**
     * Counts pages of ten, rounding up: 30 items give 3, and 35 items give 4.
     */
    public int getTotalPages() {
        return (mTotalCount + 9) / 10;
    }

    /**
     * Reports the totalCount value; setTotalResults below writes the other count, the one mapped
     * from total_results.
     */
    public int getTotalResults() {
        return mTotalCount;
    }

    public void setPage(int pPage) {
        mPage = pPage;
    }

    public void setResults(List<T> pinfos) {
        mResults = pinfos;
    }

    public void setTotalResults(int pTotalCount) {
        mTotalResults = pTotalCount;
    }

}
