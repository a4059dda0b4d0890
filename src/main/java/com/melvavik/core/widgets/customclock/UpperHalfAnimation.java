/*
 * Flips a view about its bottom edge from flat to upside down over 400 ms, starting at once, with
 * an accelerating curve, and drops the final pose when done.
 */
package com.melvavik.core.widgets.customclock;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class UpperHalfAnimation extends Animation {

        public Camera camera = new Camera();

        public float centerY;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            applyTransformationNew(interpolatedTime, t);

        }

    public void applyTransformationNew(float interpolatedTime, Transformation t) {

        final Matrix matrix = t.getMatrix();
        camera.save();
        // At t = 0 the angle is 0; at t = 0.5 it is -90, edge on; at t = 1 it is -180, turned
        // over.
        camera.rotateX(interpolatedTime * -180);
        camera.getMatrix(matrix);
        // Moving the pivot row to the origin before the rotation and back after it makes the view
        // turn about y = centerY.
        matrix.preTranslate(0, -centerY);
        matrix.postTranslate(0, centerY);
        camera.restore();
    }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {

            super.initialize(width, height, parentWidth, parentHeight);
            // centerY equal to the height puts the pivot on the bottom edge.
            centerY = height;
            setDuration(400);
            setStartOffset(0);
            // Without fill after, the view does not keep the -180 pose once the animation ends.
            setFillAfter(false);
            setInterpolator(new AccelerateInterpolator());
        }

    }
