/*
 * Collects request query parameters as strings in one map through chained calls.
 */
package com.melvavik.core.modules.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Вспомогательный класс, для формирования Map для выполнения запросов
 */

public class QueryMapBuilder {
    public Map<String, String> mMap = new HashMap<>();

    public QueryMapBuilder onPage(Integer counter) {
        return value("onpage", counter);
    }

    public QueryMapBuilder page(Integer page) {
        return value("page", page);
    }

    /**
     * An id of zero or below adds no filter. For example, categoryId(5) adds filter[category_id]=5
     * and categoryId(0) adds nothing.
     */
    public QueryMapBuilder categoryId(int id) {
        if (id > 0) {
            return value("filter[category_id]", id);
        }
        return this;
    }

    /**
     * Returns the internal map itself rather than a copy, so later builder calls still change it.
     */
    public Map<String, String> build() {
        return mMap;
    }

    /**
     * Null values are skipped, so onPage(null) or page(null) add nothing. A repeated name
     * overwrites the earlier value.
     */
    public QueryMapBuilder value(String name, Object value) {
        if (value != null) {
            mMap.put(name, String.valueOf(value));
        }
        return this;
    }

    public QueryMapBuilder query(Map<String, Object> query) {
        // Unlike value, this keeps entries whose value is null, and String.valueOf stores them as
        // the string "null".
        if (query == null) {
            return this;
        }
        for (final String key : query.keySet()) {
            mMap.put(key, String.valueOf(query.get(key)));
        }
        return this;
    }
}
