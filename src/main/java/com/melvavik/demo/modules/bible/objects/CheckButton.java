/*
 * An image view that toggles between two image resources. setResources stores the ids for the
 * checked and unchecked images, and each click flips mChecked, shows the matching image and
 * returns the new state.
 */
package com.melvavik.demo.modules.bible.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CheckButton extends ImageView {

	public int mCheckedRes;
	public int mUnCheckedRes;
	public boolean mChecked = false;
	
	public CheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public boolean click() {
		mChecked = !mChecked;
		
		if(mChecked) {
			setImageResource(mCheckedRes);
		} else {
			setImageResource(mUnCheckedRes);
		}
		
		return mChecked;
	}
	
	public boolean isChecked() {
		return mChecked;
	}
	
	public void setResources(int checked, int unChecked) {
		mCheckedRes = checked;
		mUnCheckedRes = unChecked;		
	}
}
