/*
 * Turns a view from edge-on to flat by rotating it about the X axis from -90 to 0 degrees, hinged
 * on its top edge. initialize sets the timing: a 200 ms delay, then 400 ms of accelerating motion,
 * with the final flat state kept after the end.
 */
package com.melvavik.demo.modules.live.customclock;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BottomHalfAnimation extends Animation {
	public float centerY;
	public Camera camera = new Camera();

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
			applyTransformationNew(interpolatedTime, t);
	}

	public void applyTransformationNew(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();

		// The Camera is shared by every frame, so save and restore keep angles from adding up from
		// one frame to the next.
		camera.save();

		// The interpolator squares the elapsed fraction, so halfway through the 400 ms the time is
		// 0.25 and the angle is -67.5 degrees.
		camera.rotateX(-90 + (90 * interpolatedTime));
	
		camera.getMatrix(matrix);
			
		// These translations move the rotation axis to y = centerY, which initialize sets to 0,
		// the top edge.
		matrix.preTranslate(0, -centerY);
		matrix.postTranslate(0, centerY);
		
		camera.restore();
	}

	
	

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.centerY = 0;
		setDuration(400);
		setStartOffset(200);
		setFillAfter(true);
		setInterpolator(new AccelerateInterpolator());

	}
}
