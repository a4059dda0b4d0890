/*
 * Runs an ApiMethod off the calling thread through an AsyncTask. Each invoke overload fills any
 * missing callback with null and hands both to a new InvokerAsyncTask. Its doInBackground calls
 * the method with a success callback that first records that it ran and then passes the response
 * on.
 */
package com.melvavik.demo.api;

import android.os.AsyncTask;

import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class AsyncMethodInvoker {
    public ApiMethod method;

    public AsyncMethodInvoker(ApiMethod method) {
        this.method = method;
    }

    public void invoke() {
        invoke(null, null);
    }

    public void invoke(OnSuccess onSuccess) {
        invoke(onSuccess, null);
    }

    public void invoke(OnSuccess onSuccess, OnFailure onFailure) {
        // A new task is made on each call, since an AsyncTask instance can be executed only once.
        new InvokerAsyncTask(method).execute(onSuccess, onFailure);
    }

    public class InvokerAsyncTask extends AsyncTask<Object, Void, Object> {
        public ApiMethod method;

        public InvokerAsyncTask(ApiMethod method) {
            super();
            this.method = method;
        }

        @Override
        public Object doInBackground(Object... params) {

            // execute here always passes exactly two values, success first and failure second; any
            // other count is rejected.
            if (params.length != 2)
                throw new IllegalArgumentException();

            final OnSuccess onSuccess = (OnSuccess) params[0];
            OnFailure onFailure = (OnFailure) params[1];
            // A one-element array lets the anonymous callback set the flag; the catch block reads
            // it so that no failure is reported after success.
            final boolean[] succeeded = {false};

            try {
                // A null onSuccess is passed on as null rather than wrapped.
                method.invoke(onSuccess == null ? null : new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        succeeded[0] = true;
                        onSuccess.onSuccess(response);
                    }
                }, onFailure);
            } catch (Exception ex) {
                // Any exception from the method becomes an "unhandled exception" failure, unless
                // onSuccess already ran. An exception thrown by either callback is dropped so the
                // task still ends.
                try {
                    if (onFailure != null && !succeeded[0])
                        onFailure.onFailure("unhandled exception");
                } catch (Exception ex2) {
                }
            }

            return null;
        }
    }
}
