package com.melvavik.demo.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host stand-in: lets TabHost.TabSpec run its own framework code (indicators and content). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
