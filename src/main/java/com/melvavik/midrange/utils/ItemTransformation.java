/*
 * Immutable value holder pairing horizontal and vertical scale with horizontal and vertical
 * translation for one item.
 */
package com.melvavik.midrange.utils;

public class ItemTransformation {
    public final float mScaleX;
    public final float mScaleY;
    public final float mTranslationX;
    public final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
