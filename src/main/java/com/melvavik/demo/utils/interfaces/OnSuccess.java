/*
 * Generic callback delivering a result of type T on success.
 */
package com.melvavik.demo.utils.interfaces;

public interface OnSuccess<T> {
    public void onSuccess(T t);
}
