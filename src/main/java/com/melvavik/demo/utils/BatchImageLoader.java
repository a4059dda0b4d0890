package com.melvavik.demo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Counts Picasso callbacks for a batch of images. The listener hears the start in the constructor
 * and the finish when the countdown reaches zero.
 */
public abstract class BatchImageLoader<T extends Target> implements Callback {

    /** use this interface to 'signal' about differen state of our batch operation,
     * like progress or done etc. */
    public interface BatchOperationListener {
        /** called once when begin of operation is detected */
        void onStartBulkLoading();

        /** called once when all resources get to processed-state. either failed or succeeded */
        void onFinishBulkLoading();
    }

    public int mLoadingCounter = 0;
    public BatchOperationListener mListener;

    /**
     * @param count     amount of resources to respond for
     * @param listener  would be notified about completion of batch operation.
     *                  Beginning of the operation is signaled in the ctor too.
     */
    public BatchImageLoader(int count, BatchOperationListener listener) {
        // The listener must be non-null. onStartBulkLoading runs synchronously here, before any
        // add.
        mLoadingCounter = count;
        mListener = listener;
        mListener.onStartBulkLoading();
    }

    /** Counts a loaded image towards the batch. */
    @Override
    public void onSuccess() {
        // Logs the remaining count minus one, so indexes count down.
        Log.d("ABL", "load img[" + (mLoadingCounter - 1) + "]");
        checkLast();
    }

    @Override
    public void onError() {
        Log.d("AIL", "failed img[" + (mLoadingCounter - 1) + "]");
        checkLast();
    }

    private void checkLast() {
        // count must equal the number of callbacks. With 3, the finish fires on the third. A count
        // of 0 fires it on the first, and any extra callback fires it again.
        if( --mLoadingCounter < 1) {
            mListener.onFinishBulkLoading();
        }
    }

    /** asynchronously load resource from the given url into target. */
    public void add(Context context, String url, T target) {
        Picasso.with(context).load(url).into(target);
    }

    /** Implemented by subclasses to handle a loaded bitmap for target. */
    public abstract void onBitmapReady(T target, Bitmap bitmap);


}
