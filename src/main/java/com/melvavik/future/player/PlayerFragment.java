/*
 * Builds the player's bottom tab bar with five tabs: track list, bookmarks, favorites, downloads
 * and settings. All tabs share one argument bundle carrying the module id and the module class
 * name. The class name comes from this fragment's arguments and falls back to the Sermons class
 * when absent or empty; without fragment arguments, the module id is read from the hosting
 * activity's intent extras instead.
 */
package com.melvavik.future.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.core.BottomTabsFragment;
import com.melvavik.kcm.R;

import java.util.List;

import su.calvarel.player.TracksManager;

public class PlayerFragment extends BottomTabsFragment {

    /**
     * Argument key for the fully qualified module class name.
     */
    public static final String ARG_MODULE_CLASS = "cls";
    /**
     * Argument key for the module's integer id.
     */
    public static final String ARG_MODULE_ID = "menuId";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        Bundle args = getArguments();

        // The default covers both missing arguments and an empty class name.
        String playerLayoutClassName = "com.melvavik.future.sermons.Sermons";

        if (args != null) {
            playerLayoutClassName = args.getString(PlayerFragment.ARG_MODULE_CLASS);

            if (TextUtils.isEmpty(playerLayoutClassName)) {
                playerLayoutClassName = "com.melvavik.future.sermons.Sermons";
            }
        } else {
            // With no fragment arguments the class name keeps its default and only the id comes
            // from the intent extras.
            args = getActivity().getIntent().getExtras();
        }

        Bundle tabArgs = new Bundle();
        // Bundle.getInt yields 0 when the key is absent; this one bundle is shared by all five
        // tabs.
        tabArgs.putInt(ARG_MODULE_ID, args.getInt(ARG_MODULE_ID));
        tabArgs.putString(ARG_MODULE_CLASS, playerLayoutClassName);

        // The order of add calls is the tab order; each string is the tab's tag.
        return new BaseTabsFragment.TabsBuilder()
                .add(R.string.list, R.drawable.ico_tabbar_playlist, "list", PlayerTracksListFragment.class, tabArgs)
                .add(R.string.bookmarks, R.drawable.ico_tabbar_bookmarks, "bookmarks", PlayerBookmarksFragment.class, tabArgs)
                .add(R.string.favorites, R.drawable.ico_tabbar_favorites, "favorites", PlayerFavoritesFragment.class, tabArgs)
                .add(R.string.player_downloads, R.drawable.ico_tabbar_downloads, "downloads", PlayerDownloadsFragment.class, tabArgs)
                .add(R.string.settings, R.drawable.ico_tabbar_settings, "settings", PlayerSettingsFragment.class, tabArgs)
                .build()
                ;
    }

    private TracksManager player() {
        // Returns the app-wide TracksManager.
        return app().getPlayer();
    }

    private void hidePlayer() {
        animatePlayerHide();
    }

    private void showPlayer() {
        animatePlayerShow();
    }

    private void animateMiniplayerHide() {
    }

    private void animateMiniplayerShow() {
    }

    private void animatePlayerHide() {
    }

    private void animatePlayerShow() {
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
