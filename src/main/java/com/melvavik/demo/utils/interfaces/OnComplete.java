/*
 * Single no-argument callback invoked when some operation completes.
 */
package com.melvavik.demo.utils.interfaces;

public interface OnComplete {
    public void onComplete();
}
