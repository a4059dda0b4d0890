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

    /**
     * Runs the method on an AsyncTask background thread. Either callback may be null.
     */
    public void invoke(OnSuccess onSuccess, OnFailure onFailure) {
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

            // invoke always passes exactly two parameters, and any other count is rejected.
            if (params.length != 2)
                throw new IllegalArgumentException();

            OnSuccess onSuccess = (OnSuccess) params[0];
            OnFailure onFailure = (OnFailure) params[1];

            try {
                method.invoke(onSuccess, onFailure);
            } catch (Exception ex) {
                // Any exception from the method becomes an "unhandled exception" failure. An
                // exception thrown by that callback is dropped so the task still ends.
                try {
                    if (onFailure != null)
                        onFailure.onFailure("unhandled exception");
                } catch (Exception ex2) {
                }
            }

            return null;
        }
    }
}
