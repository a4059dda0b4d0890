/*
 * Animation interpolator that produces a damped spring overshoot that settles around 1.
 */
package com.melvavik.demo.modules.menu.hexmenu.view;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
	public float mFactor;
	public float mTension;
	public float mBounciness;
	
	public SpringInterpolator() {
		this(0.2f);
	}
	
	public SpringInterpolator(float factor) {
		this(factor, 8);
	}
	
	public SpringInterpolator(float factor, float tension) {
		mFactor = 0.2f;
		mTension = 8;
		mBounciness = 2;
		mFactor = factor;
		mTension = tension;
	}

	@Override
	public float getInterpolation(float input) {
		// With defaults factor 0.2 and tension 8, input 0 gives 0 and input 1 gives about 1 -
		// 1/256; raising the input to the fifth power pushes the motion toward the end.
		input = (float) Math.pow(input, 5);
		double s = Math.pow(2.0f, -mTension * input);
		return (float) (s * Math.sin( (input - mFactor / 4) * (Math.PI * 2) / mFactor) + 1);
	}
}
