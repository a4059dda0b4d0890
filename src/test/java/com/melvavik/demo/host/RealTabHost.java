package com.melvavik.demo.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host stand-in: lets TabHost run its own framework code (Robolectric's built-in shadow looks the
 * tab widget up from the window, which a fragment's tab host is not yet attached to).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
