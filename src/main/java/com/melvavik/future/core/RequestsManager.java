/*
 * Holds static poll, subscribe and unsubscribe entry points keyed by a String tag, each with an
 * empty body, plus the IDataSource contract for paged content.
 */
package com.melvavik.future.core;

import com.melvavik.core.models.PaginatedResult;

import java.util.function.Consumer;

import su.calvarel.player.IContentRecord;

public class RequestsManager {

    public static void poll(String tag) {
    }

    public static void unsubscribe(String tag) {
    }

    public static void subscribe(String tag) {
    }

    /**
     * Consumers of PaginatedResult pages are added and removed by passing the same Consumer
     * instance; next() takes no arguments and returns nothing.
     */
    public interface IDataSource<T extends IContentRecord> {
        void next();
        void subscribe(Consumer<PaginatedResult<T>> onPaginatedResult);
        void unsubscribe(Consumer<PaginatedResult<T>> onPaginatedResult);
    }
}
