/*
 * Abstract header-and-tabs section of the news feed. Each subclass supplies an icon, an item type,
 * its tabs and a target fragment. This class colors the header from the argument bundle.
 * applyTheme reads the feed title and position from the arguments and tints the icon, title,
 * marker and shevron with one color. Tapping the panel looks up the matching menu item by the
 * current title and opens the subclass's module fragment with arguments built from that item.
 * applyTheme uses the bound view fields, so the views must be bound before it is called.
 */
package com.melvavik.future.newsfeed;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.core.TopTabsFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.midrange.utils.Utils;

public abstract class NewsfeedModule extends TopTabsFragment {

    /**
     * These argument keys are shared with the subclasses' newInstance factories and with the child
     * list fragments, which read ARG_FEED from a bundle passed down to them.
     */
    public static final String ARG_POS = "pos";
    public static final String ARG_FEED = "feed";

    @BindView(com.melvavik.kcm.R.id.panel)
    public View mPanel;
    @BindView(R.id.icon)
    public ImageView mIcon;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(com.melvavik.kcm.R.id.marker)
    public View mMarker;
    @BindView(com.melvavik.kcm.R.id.shevron)
    public ImageView mShevron;
    @BindView(android.R.id.tabcontent)
    public FrameLayout mTabContent;

    /**
     * Writes the menu id under "menuId", the same key the factories use. It returns the same
     * bundle so calls can be chained.
     */
    public static Bundle updateArgs(Bundle args, int menuId) {
        args.putInt("menuId", menuId);
        return args;
    }

    @Override
    public void configureBackground(View content, ModuleTheme theme) {
        // Opaque white, so the tab content background ignores the module theme.
        content.setBackgroundColor(Color.argb(255, 255, 255, 255));
    }

    @Override
    public void onIndicatorViewReady(int position, View indicator) {
        // Every tab indicator is white whatever its position.
        indicator.setBackgroundColor(Color.WHITE);
    }

    /**
     * Drawable resource that applyTheme loads into mIcon before tinting it.
     */
    public abstract int getIconId();

    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        super.applyTheme(view, theme);

        // The default color seed is the class name's hash, so all instances of one subclass share
        // a seed unless ARG_POS replaces it.
        int id = getClass().getName().hashCode();
        if (getArguments() != null && getArguments().containsKey(ARG_FEED)) {
            Feed feed = getArguments().getParcelable(ARG_FEED);
            mTitle.setText(feed.title);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_POS)) {
            // A stored position replaces the hash; for example, pos 2 gives id 2. Two sections of
            // the same subclass at different positions can therefore get different colors.
            id = getArguments().getInt(ARG_POS);
        }

        // One color, chosen by the theme from the seed and the module type, is applied to all four
        // accent views below.
        int color = getTheme().cycles(id, getModuleType());
        mIcon.setImageResource(getIconId());
        // LightingColorFilter multiplies each RGB channel by color and adds 0. A white icon pixel
        // therefore comes out exactly as color, and a black one stays black.
        mIcon.setColorFilter(new LightingColorFilter(color, 0));
        mTitle.setTextColor(color);
        mMarker.setBackgroundColor(color);
        mShevron.setColorFilter(new LightingColorFilter(color, 0));
        // The panel takes the theme's header color, not the seeded color.
        mPanel.setBackgroundColor(theme.getHeaderColor());
        ThemeUtils.applyTypeface(theme.getFontName(), mTitle);
    }

    /**
     * The item type is used both for the color lookup in applyTheme and for the menu lookup in
     * getMenuItem.
     */
    public abstract ItemType getModuleType();

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return com.melvavik.kcm.R.layout.fragment_top_tabs_newsfeed;
    }

    @Nullable
    @Override
    public Item getMenuItem() {
        Menu menu = MidrangeApp.from(getContext()).getMenu();
        // The lookup uses the header text, so whatever title applyTheme set decides which item is
        // found. Before the views are bound, mTitle is null and an empty title is passed.
        return menu.getItem(getModuleType(), String.valueOf(mTitle == null ? "" : mTitle.getText()));
    }

    @OnClick(com.melvavik.kcm.R.id.panel)
    public final void gotoSection() {
        Item item = getMenuItem();
        if (item == null) {
            return;
        }
        Fragment f = getModuleFragment();
        // A subclass that returns null here, such as OutreachesModule, makes a panel tap do
        // nothing.
        if (f == null) {
            return;
        }
        // Any arguments already on the new fragment are replaced by ones derived from the menu
        // item.
        f.setArguments(Utils.createSectionArgs(item));
        switchNext(f);
    }

    public abstract Fragment getModuleFragment();

    @Override
    public void configureNavigationBar(NavigationBar bar) {

    }

    public void onScrollChange(int scrollX, int scrollY) {
    }

    public void onScrollChange(Rect visibleRect) {
    }

    @Override
    public boolean isTopMode() {
        return false;
    }

    @Override
    public boolean allowChildsActions() {
        return false;
    }

    @Override
    public int getBottomReservedSpace() {
        // No bottom space is reserved, and notifyBottomReservedSpace ignores updates.
        return 0;
    }

    @Override
    public void notifyBottomReservedSpace(int bottom) {

    }

    @Override
    public CharSequence wrapTabTitle(String title) {
        // The title is upper-cased before styling with the theme font; for example, "videos"
        // becomes "VIDEOS".
        String s = String.valueOf(title);
        s = s.toUpperCase();
        return ThemeUtils.spannedFont(getContext(), getTheme(), s, 0);
    }

}
