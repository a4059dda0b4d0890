/*
 * BaseTabsFragment that uses the top-tab layouts and styles each tab indicator from the module
 * theme. makeIndicator inflates an indicator and sets its title through wrapTabTitle. It gives the
 * indicator the toolbar background and a colour list built from the inactive toolbar-font colour
 * and the active lines colour. onTabShown and onTabHides move elevation between the navigation bar
 * and the tab widget. They also set the content container's top margin to the tab bar height or
 * back to zero.
 */
package com.melvavik.future.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.R;

import com.melvavik.core.utils.ThemeUtils;

public abstract class TopTabsFragment extends BaseTabsFragment {

    @Override
    public int getLayoutId() {
        return com.melvavik.kcm.R.layout.fragment_top_tabs;
    }

    @Override
    public int getIndicatorLayoutId(int index) {
        return com.melvavik.kcm.R.layout.fragment_top_tab_indicator;
    }

    public int getInactiveColor() {
        return getTheme().getToolbarFontColor();
    }

    public int getActiveColor() {
        return getTheme().getLinesColor();
    }

    public CharSequence wrapTabTitle(String title) {
        return ThemeUtils.toolbarFontNoColors(getContext(), getTheme(), String.valueOf(title), 0);
    }

    @Override
    public View wrapNavigationBar(LayoutInflater inflater, ViewGroup container, View navigationBar) {
        return super.wrapNavigationBar(inflater, container, navigationBar);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View makeIndicator(int index, Drawable icon, String title) {
        // With a null parent and attachToRoot false, the layout's root layout params are not
        // applied at inflation.
        View root = LayoutInflater.from(mTabHost.getContext()).inflate(getIndicatorLayoutId(index), null, false);
        customizeIndicatorView(root);
        TextView titleView = root.findViewById(R.id.title);
        titleView.setText(wrapTabTitle(title));
        root.setBackgroundColor(getTheme().getToolbarColor());
        // State-dependent text colour built from the inactive and active colours.
        titleView.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(getInactiveColor(), getActiveColor()));
        onIndicatorViewReady(index, root);
        return root;
    }

    @Override
    public void onTabShown() {
        // setElevation exists only from API 21, so older devices skip the elevation changes but
        // still get the margin update.
        if(Build.VERSION.SDK_INT>=21){
            if(getNavigationBar()!=null)
                getNavigationBar().setElevation(0F);
            mTabHost.getTabWidget().setElevation(getResources().getDimension(com.melvavik.kcm.R.dimen.default_elevation));
        }
        // The container's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) mContainer.getLayoutParams());
        params.topMargin = mTabHost.getContext().getResources().getDimensionPixelSize(com.melvavik.kcm.R.dimen.tabbar_height);
        // Reassigning the params makes the container re-layout with the new margin.
        mContainer.setLayoutParams(params);
    }

    @Override
    public void onTabHides() {
        if(Build.VERSION.SDK_INT>=21) {
            if (getNavigationBar() != null) {
                getNavigationBar().setElevation(getResources().getDimension(com.melvavik.kcm.R.dimen.default_elevation));
            }
        }
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) mContainer.getLayoutParams());
        // Hiding the tabs removes the tab bar offset from the content.
        params.topMargin = 0;
        mContainer.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
