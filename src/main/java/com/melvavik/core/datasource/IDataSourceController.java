package com.melvavik.core.datasource;

/**
 * Handle returned by BaseDataSource.subscribe for driving one observer's feed: load the next page,
 * refresh, and add or remove a single item.
 */
public interface IDataSourceController<T> {

    void next();
    void refresh();

    void put(T data);
    void remove(T data);
}
