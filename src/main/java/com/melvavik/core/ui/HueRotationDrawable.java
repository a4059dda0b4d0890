/*
 * Animates a hue rotation over a wrapped drawable, which it draws and takes its size from. start()
 * sets the step and frame timing and posts mHueRunnable. Each run advances mCurrentHue by the
 * elapsed time, rebuilds the color matrix through adjustHue, puts a fresh filter on the delegate
 * and invalidates. Runs repeat every frame duration until the hue reaches mHueLimit; the limit
 * then moves on by mHueAngle and the next run waits mDelayDuration. stop() only clears mRunning,
 * so the run already posted returns at once and the chain ends.
 */
package com.melvavik.core.ui;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

public class HueRotationDrawable extends AnimationDrawable {
    public static final String TAG = "HueRotation";

    public Drawable mDrawable;

    public ColorMatrix mColorMatrix = new ColorMatrix();

    public ColorMatrixColorFilter mColorMatrixColorFilter =
            new ColorMatrixColorFilter(mColorMatrix);

    public float mHueAngle = 0.5f;
    public float mHuePILimit = 2.0f;
    public float mFPS = 15;
    public long mFrameDuration = 120;

    public int mHueDuration = 2000;

    public int mDelayDuration = 2000;

    public float mCurrentHue = 0;
    public float mHueLimit = 0;
    public float mHueStep = 0;

    public boolean mDelayFirst = false;

    public boolean mRunning = false;

    public long mLastRuntime = 0;

    public Runnable mHueRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning)
                return;

            long now = System.currentTimeMillis();
            long elapsed = now - mLastRuntime;

            mLastRuntime = now;

            // Scales the step by the frames actually elapsed, so a late run catches up. For
            // example, 266 ms at a 133 ms frame adds two steps.
            mCurrentHue += (elapsed / (float) mFrameDuration) * mHueStep;

            // mCurrentHue is the whole angle, so the matrix is reset before the rotation is applied.
            mColorMatrix.reset();
            adjustHue(mColorMatrix, mCurrentHue);

            apply();

            // Below the limit, the rotation continues at frame rate. Otherwise this segment is
            // done and the next one starts after the delay.
            if (mHueLimit > mCurrentHue) {
                scheduleSelf(mHueRunnable, SystemClock.uptimeMillis() + mFrameDuration);
            } else {
                // Shifts both values by the same mHuePILimit, which keeps the gap to the limit.
                // With defaults, hue 2.03 and limit 2.0 become 0.03 and 0.0, and the limit then
                // grows to 0.5.
                if (mCurrentHue > mHuePILimit) {
                    mCurrentHue -= mHuePILimit;
                    mHueLimit -= mHuePILimit;
                }

                mHueLimit += mHueAngle;

                // Covers a hue that stopped exactly at mHuePILimit. Hue 2.0 with limit 2.5 becomes
                // 0.0 and 0.5.
                if (mHueLimit > mHuePILimit) {
                    mHueLimit -= mHuePILimit;

                    mCurrentHue -= mHuePILimit;
                }

                scheduleSelf(mHueRunnable, SystemClock.uptimeMillis() + mDelayDuration);
            }

            // Makes draw() repaint the delegate with the filter just set.
            invalidateSelf();
        }
    };

    public HueRotationDrawable(@NonNull Drawable drawable) {
        mDrawable = drawable;
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Filter not used
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        mDrawable.setBounds(left, top, right, bottom);
    }

    private void apply() {
        // Builds a new filter each time because ColorMatrixColorFilter copies the matrix when it
        // is built, so later edits to mColorMatrix would not show through an old filter.
        mColorMatrixColorFilter = new ColorMatrixColorFilter(mColorMatrix);

        mDrawable.setColorFilter(mColorMatrixColorFilter);
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable.getMinimumWidth();
    }

    @TargetApi(21)
    @NonNull
    @Override
    public Rect getDirtyBounds() {
        return mDrawable.getDirtyBounds();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        mDrawable.draw(canvas);
    }

    @Override
    public void start() {
        mCurrentHue = 0;

        mRunning = true;

        mHueLimit = mHueAngle;

        mHueStep = mHueLimit / ((float) mHueDuration / mFrameDuration);

        mLastRuntime = System.currentTimeMillis();

        mFrameDuration = (long) (mHueDuration / mFPS);

        apply();

        scheduleSelf(mHueRunnable, mDelayFirst ? mDelayDuration : 0);
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    /**
     * Clamps p_val into [-p_limit, p_limit]; for example, cleanValue(250, 180) is 180.
     */
    public static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    public static void adjustHue(ColorMatrix cm, float value) {
        // Takes value in degrees, clamps it to ±180 and converts it to radians; 0.5 gives about
        // 0.0087.
        float angleRadian = cleanValue(value, 180) / 180f * (float) Math.PI;

        // A zero angle leaves cm unchanged, and after the runnable's reset that is the identity.
        if (angleRadian == 0) {
            return;
        }

        float cosVal = (float) Math.cos(angleRadian);
        float sinVal = (float) Math.sin(angleRadian);
        // These weights sum to 1, so every color row of the matrix sums to 1 and grays stay gray
        // under any angle.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[] {
                lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) +
                sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) +
                sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) +
                sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0, 0, 0, 0, 1,
                0, 0, 0, 0, 0, 1};

        // Applies the rotation after whatever cm already holds.
        cm.postConcat(new ColorMatrix(mat));
    }
}
