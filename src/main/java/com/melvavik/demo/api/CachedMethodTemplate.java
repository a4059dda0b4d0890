/*
 * Wraps an ApiMethod together with a cache lifetime and passes every invoke call straight to it,
 * filling any missing callback with null.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public class CachedMethodTemplate {

    public ApiMethod method;
    /**
     * 5 * 60 gives 300; the second constructor replaces it with its own value.
     */
    public int cacheLifetime = 5 * 60;

    public CachedMethodTemplate(ApiMethod method) {
        this.method = method;
    }

    public CachedMethodTemplate(ApiMethod method, int cacheLifetime) {
        this(method);
        this.cacheLifetime = cacheLifetime;
    }

    public void invoke() {
        invoke(null, null);
    }

    public void invoke(OnSuccess onSuccess) {
        invoke(onSuccess, null);
    }

    public void invoke(OnSuccess onSuccess, OnFailure onFailure) {
        method.invoke(onSuccess, onFailure);
    }

}
