/*
 * Base activity whose onCreate is final: it inflates the navigation_bar_activity layout and adds
 * the fragment from the subclass's factory into the content container.
 */
package com.melvavik.demo.core;

import android.os.Bundle;

import com.melvavik.demo.R;

public abstract
class NavigationBarActivity extends BaseActivity {
  @Override
  public final
  void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.navigation_bar_activity);
    getSupportFragmentManager().beginTransaction().add(R.id.content, createNavigationBarFragment()).commit();
  }

  /**
   * Called once in each onCreate, including a recreation with saved state, to create the fragment
   * placed in the content container.
   */
  public abstract
  BaseFragment createNavigationBarFragment();
}
