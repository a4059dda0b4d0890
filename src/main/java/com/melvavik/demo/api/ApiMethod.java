/*
 * Runs one API call with success and failure callbacks, with a success callback only, or with no
 * callbacks.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

public interface ApiMethod {
    void invoke(OnSuccess onSuccess, OnFailure onFailure);

    void invoke(OnSuccess onSuccess);

    void invoke();
}
