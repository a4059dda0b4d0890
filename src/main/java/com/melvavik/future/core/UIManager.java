/*
 * Holds public references to a menu frame and a content frame.
 */
package com.melvavik.future.core;

import android.view.View;
import android.widget.FrameLayout;

public class UIManager {

    public FrameLayout mMenu;
    public FrameLayout mContent;

    public UIManager(View root) {
    }
}
