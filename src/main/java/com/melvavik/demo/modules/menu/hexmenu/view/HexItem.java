/*
 * Base cell of the hex menu: it renders nothing, reports no foreground or background, and holds a
 * view-state array that starts as enabled.
 */
package com.melvavik.demo.modules.menu.hexmenu.view;

import android.graphics.Canvas;

public class HexItem {	
	public int[] mState = new int[]{android.R.attr.state_enabled};
	
	public boolean hasForeground() {
		return false;
	}
	
	public boolean hasBackground() {
		return false;
	}
	
	public void render(Canvas canvas, int x, int y, int size) {}

	public int[] getState() {
		return mState;
	}

	public void setState(int[] state) {
		mState = state;
	}
}
