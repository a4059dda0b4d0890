/*
 * Swings a view about its top edge from edge on to flat over 400 ms, starting 200 ms late, with an
 * accelerating curve, and keeps the final flat pose.
 */
package com.melvavik.core.widgets.customclock;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BottomHalfAnimation extends Animation {

    public Camera camera = new Camera();

    public float  centerY;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

            applyTransformationNew(interpolatedTime, t);
    }

    public void applyTransformationNew(float interpolatedTime, Transformation t) {

        final Matrix matrix = t.getMatrix();
        // Save and restore keep the shared Camera free of this frame's rotation, so angles do not
        // build up from frame to frame.
        camera.save();
        // At t = 0 the angle is -90, edge on; at t = 0.5 it is -45; at t = 1 it is 0, flat.
        camera.rotateX(interpolatedTime * 90 - 90);
        camera.getMatrix(matrix);
        matrix.preTranslate(0, -centerY);
        matrix.postTranslate(0, centerY);
        camera.restore();
    }

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {

			super.initialize(width, height, parentWidth, parentHeight);
			// A centerY of zero puts the pivot on the top edge.
			centerY = 0;
			setDuration(400);
			setStartOffset(200);
			setFillAfter(true);
			setInterpolator(new AccelerateInterpolator());
		}

	}
