/*
 * Base for tabbed screens: on attach it takes the navigation bar from the host activity, and on
 * detach it drops it. It inflates a fixed layout. Subclasses supply their tabs through
 * getTabFragment and getTabsCount.
 */
package com.melvavik.demo.core;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.widgets.NavigationBar;

public abstract class TabsFragment extends BaseFragment {
  public NavigationBar mNavigationBar;
  public StateListDrawable drawableSelectorLeft;
  public StateListDrawable drawableSelectorMiddle;
  public StateListDrawable drawableSelectorRight;
  /**
   * Stores the item's id under the key menu.
   */
  public static Bundle makeDefaultArguments(Item item) {
    Bundle args = new Bundle();
    args.putInt("menu", item.getId());
    return args;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any other host makes attach throw, so mNavigationBar is set from onAttach until onDetach.
    if (activity instanceof INavigationBarContainer) {
      mNavigationBar = ((INavigationBarContainer) activity).getNavigationBar();
    } else {
      throw new IllegalArgumentException("fragment can be used only with INavigationBarContainer activity");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without a parent, so the container is ignored and the root view is not attached.
    return inflater.inflate(R.layout.tabs_fragment_main, null, false);
  }


  /**
   * Default: no fragment for any index, and three tabs.
   */
  public Fragment getTabFragment(int index) {
    return null;
  }

  public int getTabsCount() {
    return 3;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mNavigationBar = null;
  }
}
