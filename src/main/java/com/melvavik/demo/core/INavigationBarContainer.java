/*
 * Contract for a host that reports whether its navigation bar is visible, exposes that bar and
 * shows a following fragment.
 */
package com.melvavik.demo.core;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.widgets.NavigationBar;

public
interface INavigationBarContainer {
  boolean isNavigationBarVisible();
  NavigationBar getNavigationBar();
  void showNext(Fragment fragment);
}
