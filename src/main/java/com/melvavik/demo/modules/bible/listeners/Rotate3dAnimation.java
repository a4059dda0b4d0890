package com.melvavik.demo.modules.bible.listeners;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * An animation that rotates the view on the Y axis between two specified
 * angles. This animation also adds a translation on the Z axis (depth) to
 * improve the effect.
 */
public class Rotate3dAnimation extends Animation {
    // ===========================================================
    // Fields
    // ===========================================================

    public final float mFromDegrees;
    public final float mToDegrees;
    public final float mCenterX;
    public final float mCenterY;
    public final float mDepthZ;
    public final boolean mReverse;
    /**
     * Created in initialize, so applyTransformation relies on initialize having run first.
     */
    public Camera mCamera;

    // ===========================================================
    // Constructors
    // ===========================================================

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, definied by a pair
     * of X and Y coordinates, called centerX and centerY. When the animation
     * starts, a translation on the Z axis (depth) is performed. The length
     * of the translation can be specified, as well as whether the translation
     * should be reversed in time.
     *
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     * @param depthZ the depth of the Z axis translation
     * @param reverse true if the translation should be reversed, false otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
    		float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    /**
     * Shorthand with no depth translation. It runs 500 ms with deceleration and keeps the final
     * angle afterwards.
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
    		float centerX, float centerY) {
       this(fromDegrees, toDegrees, centerX, centerY, 0, false);
       setDuration(500);
       setFillAfter(true);
       setInterpolator(new DecelerateInterpolator());
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // Linear between the two angles. Going from 0 to 90, time 0.5 gives 45 degrees.
        float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // Save and restore keep each frame starting from the same camera state, so translations
        // and rotations do not accumulate across frames.
        camera.save();
        // In reverse the depth grows from 0 to depthZ; otherwise it starts at depthZ and shrinks
        // to 0.
        if (mReverse) {
        	camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
        	camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The camera rotates about the origin. Shifting before and after makes (centerX, centerY)
        // the pivot.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
