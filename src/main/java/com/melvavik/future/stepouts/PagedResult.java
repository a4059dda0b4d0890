/*
 * Holds one page of a listing: its items plus the page, onPage and totalCount figures sent with
 * them.
 */
package com.melvavik.future.stepouts;

import java.util.List;

public class PagedResult<T> {

    public List<T> items;
    public int page;
    public int onPage;
    public int totalCount;
}
