/*
 * Pair of callbacks signalling when an animation starts and when it finishes.
 */
package com.melvavik.demo.utils.interfaces;

public interface OnAnimationStateChangedListener {
    public void onAnimationStarted();
    public void onAnimationFinished();
}
