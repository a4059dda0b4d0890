/*
 * Walks the getParent chain to the topmost activity. Null input returns null, and a parentless
 * activity returns itself.
 */
package com.melvavik.demo.utils;

import android.app.Activity;

public class ContextUtil {
	public static Activity getRootParent(Activity activity){
		if (activity == null){
			return null;
		}
		Activity target = activity;
		while (target.getParent() != null){
			target = target.getParent();
		}
		return target;
	}

}
