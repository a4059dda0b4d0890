/*
 * Callback given one page's result list plus a total-count and page-number argument.
 */
package com.melvavik.future.core;

import java.util.List;

public interface PaginatedResultListener<T> {
    void onPaginatedResult(int totalResults, List<T> results, int pageNum);
}
