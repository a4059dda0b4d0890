/*
 * Base for loaders that fetch a list of items and deliver them to a field callback as Field.Value
 * entries. loadFieldValues stores the callback, and getCallback returns null until it has run. The
 * success and failure hooks post to the main looper, so transform, onValuesLoaded and
 * onLoadingError run on the main thread.
 */
package com.melvavik.future.sermons;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.future.account.FieldDataLoader;

import java.util.List;

public abstract class BaseFieldLoader<T> implements FieldDataLoader, OnSuccess<List<T>>, OnFailure {

    public FieldLoaderCallback mFieldLoaderCallback = null;

    public FieldLoaderCallback getCallback() {
        return mFieldLoaderCallback;
    }

    @Override
    @CallSuper
    public void loadFieldValues(FieldLoaderCallback callback) {
        // Subclasses must call this first, so the callback is stored before any result can arrive.
        mFieldLoaderCallback = callback;
    }

    @Override
    public void onFailure(String message) {
        // The message is not passed on, because onLoadingError takes no arguments.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLoadingError();
            }
        });
    }

    @Override
    public void onSuccess(List<T> things) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Items are converted inside the posted task, so transform runs on the main
                // thread.
                onValuesLoaded(transform(things));
            }
        });

    }

    public abstract void onValuesLoaded(List<Field.Value> values);
    public abstract void onLoadingError();
    public abstract List<Field.Value> transform(List<T> items);
}
