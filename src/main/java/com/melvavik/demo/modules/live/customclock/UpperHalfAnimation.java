/*
 * Folds a view about a horizontal axis at its bottom edge, rotating it about X from 0 to -180
 * degrees. initialize sets centerY to the view's height and starts a 400 ms accelerating run with
 * no delay. It also turns fill-after off, so the view returns to its untransformed state when the
 * run ends.
 */
package com.melvavik.demo.modules.live.customclock;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class UpperHalfAnimation extends Animation {
	public float centerY;
	public Camera camera = new Camera();

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
			applyTransformationNew(interpolatedTime, t);
	}

	
	public void applyTransformationNew(float itp, Transformation t) {
		float position = itp;
		final Matrix matrix = t.getMatrix();

		// The same Camera serves every frame, so its state is saved and restored around each use.
		camera.save();
	
		// At interpolated time 0.5 the angle is -90 degrees and the view is edge-on; squaring the
		// elapsed fraction reaches 0.5 after about 283 ms of the 400.
		camera.rotateX(-180 * position);
		camera.getMatrix(matrix);
		
		matrix.preTranslate(0, -centerY);
		matrix.postTranslate(0, centerY);

		camera.restore();
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);

		centerY = height;

		setDuration(400);
		setStartOffset(0);
		setFillAfter(false);
		setInterpolator(new AccelerateInterpolator());
	}
}
