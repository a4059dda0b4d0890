/*
 * Abstract callback surface for a client of one Realm record class: subclasses name the record
 * class and receive head, page, finish, completion and change events. Errors and invalidation
 * default to no-ops, and query filtering passes the query through.
 */
package com.melvavik.core.datasource;

import io.realm.RealmQuery;

public abstract class IDataSourceClient<T> {

    public abstract Class<T> getContentRecordClass();

    public abstract void onHead(T record);
    public abstract void onPage(T record);
    public abstract void onFinish();
    public abstract void onComplete();
    public abstract void onChanged(long skipFirst);

    public void onError(String errorMessage) {}
    public void onInvalidate() {}

    /**
     * Returns the query unchanged; override to add conditions.
     */
    public RealmQuery<T> filter(RealmQuery<T> query) {
        return query;
    }

}
