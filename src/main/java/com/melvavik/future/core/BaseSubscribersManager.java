/*
 * Keeps, per category string, a list of weakly held Consumer callbacks and pushes values to them.
 * subscribe() adds a consumer at most once per category and immediately hands it get(category);
 * notify() re-reads get(category) for each live subscriber; the forEach variants deliver a
 * caller-supplied value, optionally through a custom accept function. Subclasses supply get().
 * Cleared references are skipped, and an exception from one consumer is logged without stopping
 * delivery to the rest.
 */
package com.melvavik.future.core;

import android.util.Log;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseSubscribersManager<T> {
    public static final String TAG = "SubscribersManager";
    /**
     * Category to subscribers in subscription order; a category's list is created on first
     * subscribe and its key is never removed here.
     */
    public HashMap<String, List<WeakReference<Consumer<T>>>> mSubscribers = new HashMap<>();

    public BaseSubscribersManager<T> subscribe(String category, Consumer<T> onT) {
        if (!mSubscribers.containsKey(category)) {
            mSubscribers.put(category, new ArrayList<>());
        }

        // Matching uses equals() on the live referent, so subscribing an equal consumer again
        // neither adds a second entry nor redelivers the current value.
        WeakReference<Consumer<T>> found = null;
        for (WeakReference<Consumer<T>> ref : mSubscribers.get(category)) {
            if (ref != null && ref.get() != null && onT.equals(ref.get())) {
                found = ref;
                break;
            }
        }

        if (found == null) {
            mSubscribers.get(category).add(new WeakReference<>(onT));

            try {
                onT.accept(get(category));
            } catch (Exception e) {
                Log.e(TAG, "error deliver value on subscribe!");
            }
        }

        return this;
    }

    public void notify(String category) {
        if (mSubscribers.containsKey(category)) {
            for (WeakReference<Consumer<T>> ref : mSubscribers.get(category)) {
                if (ref.get() != null) {
                    try {
                        // get(category) runs once per live subscriber, so each may receive a
                        // freshly computed value.
                        ref.get().accept(get(category));
                    } catch (Exception e) {
                        Log.e(TAG, "error deliver event");
                    }
                }
            }
        }
    }

    public abstract T get(String category);

    /**
     * Removes only the first live entry equal to onT; an unknown category or absent consumer
     * leaves the map unchanged.
     */
    public BaseSubscribersManager<T> unsubscribe(String category, Consumer<T> onT) {
        if (mSubscribers.containsKey(category)) {
            WeakReference<Consumer<T>> found = null;
            for (WeakReference<Consumer<T>> ref : mSubscribers.get(category)) {
                if (ref != null && ref.get() != null && onT.equals(ref.get())) {
                    found = ref;
                    break;
                }
            }
            if (found != null) {
                mSubscribers.get(category).remove(found);
            }
        }

        return this;
    }

    public void forEach(String category, T data) {
        if (mSubscribers.containsKey(category)) {
            for (WeakReference<Consumer<T>> ref : mSubscribers.get(category)) {
                if (ref.get() != null) {
                    try {
                        ref.get().accept(data);
                    } catch (Exception e) {
                        Log.e(TAG, "error deliver event");
                    }
                }
            }
        }
    }

    public void forEach(String category, IConsumerAcceptFunc<T> forEachAcceptFunc, T data) {
        if (mSubscribers.containsKey(category)) {
            for (WeakReference<Consumer<T>> ref : mSubscribers.get(category)) {
                if (ref.get() != null) {
                    try {
                        forEachAcceptFunc.accept(ref.get(), data);
                    } catch (Exception e) {
                        Log.e(TAG, "error deliver event");
                    }
                }
            }
        }
    }

    public interface IConsumerAcceptFunc<T> {
        void accept(Consumer<T> consumer, T data);
    }
}
