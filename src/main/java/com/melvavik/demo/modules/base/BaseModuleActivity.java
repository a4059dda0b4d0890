/*
 * Base activity behind each module screen. Its final onCreate stores the saved state, reads
 * settings from the application object and resolves the menu item named by the "menuId" extra. It
 * then runs the subclass hooks in a fixed order: configure, the layout, background and navigation
 * bar setup, initializeViews, onViewsInitialized. While the screen is resumed it listens for local
 * notification broadcasts. On each resume it also shows any notification still carried by its
 * launch intent.
 */
package com.melvavik.demo.modules.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.gcm.NotificationDeterminatior;
import com.melvavik.demo.modules.account.ShareOurApp;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.widgets.NavigationBar;

public abstract class BaseModuleActivity extends FragmentActivity {

    /**
     * Key of the int extra that names a menu item; when it is present, onCreate looks the item up
     * into mMenuItem.
     */
    public static final String ARG_MENU_ID = "menuId";

    /**
     * Stays null unless the launch intent had ARG_MENU_ID; it decides the window title and is
     * handed to the share center.
     */
    public Item mMenuItem = null;

    public NavigationBar mNavigationBar;

    public Settings mSettings;

    public Bundle mSavedInstanceState = null;

    public ShareCenter mShareCenter;

    /**
     * Accepts "1" or "true" in any letter case, so "TRUE" gives true while "yes" or "0" give
     * false.
     */
    public static boolean isTrue(final String value) {
        final String lower = value.toLowerCase();

        return "1".equals(lower) || "true".equals(lower);
    }

    /**
     * Reads entries 0, 1 and 2 as red, green and blue; for example {255, 0, 0} gives opaque red.
     */
    public static int rgbToColor(final int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    public int getBackgroundColor() {
        return rgbToColor(getSettings().getBackgroundColor());
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    /**
     * getWindowTitle falls back here when there is no menu item, so such activities must override
     * this or their navigation bar setup throws.
     */
    public String getActivityTitle() {
        throw new RuntimeException(String.format("activity %s must override getActivityTitle() method", getClass().getCanonicalName()));
    }

    /**
     * Hook called from onCreate before setContentView, after the menu item is resolved, with the
     * same saved state.
     */
    public void configure(Bundle savedInstanceState) {

    }

    public abstract int getActivityLayout();

    public abstract void initializeViews();

    /**
     * Hook run last in onCreate, after initializeViews.
     */
    public void onViewsInitialized() {

    }

    public boolean isFromMenuItem() {
        return mMenuItem != null;
    }

    public Item getMenuItem() {
        return mMenuItem;
    }

    public Settings getSettings() {
        return app().generalSettings().getSettings();
    }

    /**
     * A menu item's title takes precedence over the subclass title.
     */
    private String getWindowTitle() {
        if (isFromMenuItem()) {
            return getMenuItem().getTitle();
        }

        return getActivityTitle();
    }

    private void initGlobalSettings() {
        Settings generalSettings = getSettings();

        // Only the exact resource text "false" selects the settings colour; any other value uses
        // the bg drawable.
        if (getString(R.string.isResourceBgInTheItems).equals("false")) {
            // determine background color
            findViewById(android.R.id.content).setBackgroundColor(getBackgroundColor());
        } else {
            findViewById(android.R.id.content).setBackgroundResource(R.drawable.bg);
        }


        // determine navigation bar params
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_bar);

        if (generalSettings.isNavbarEnabled()) {
            initNavigationBar(mNavigationBar);

        } else {
            mNavigationBar.setVisibility(View.GONE);

        }
    }

    public void initNavigationBar(final NavigationBar nav) {
        int[] header_color = getSettings().getHeaderColor();
        int[] line_color = getSettings().getLinesColor();

        // A missing bar fails here with a message naming the activity.
        if (nav == null) {
            throw new RuntimeException(String.format("Activity %s layout does not contains NavigationBar [@id/navigation_bar]", getClass().getCanonicalName()));
        }

        nav.setToolButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShare();
            }
        });

        nav.setToolButtonImage(R.drawable.ico_share);
        nav.setTitle(getWindowTitle());
        nav.setToolButtonVisibility(View.VISIBLE);
        nav.setToolButtonTitleSize(getResources().getDimension(R.dimen.nav_bar_icon_text_size));
        nav.setToolButtonLineColor(rgbToColor(line_color));
        nav.setToolButtonLinePosition(2);
        nav.setColor(rgbToColor(header_color));
        nav.setBackButtonTitleSize(getResources().getDimension(R.dimen.nav_bar_icon_text_size));


    }

    public MidrangeApp app() {
        return (MidrangeApp) getApplication();
    }

    /**
     * Default action of the share tool button; it opens ShareOurApp, and subclasses may override
     * it.
     */
    public void onShare() {
        Intent intent = new Intent(this, ShareOurApp.class);
        startActivity(intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSavedInstanceState = savedInstanceState;

        mSettings = app().generalSettings().getSettings();

        if (getIntent().hasExtra(ARG_MENU_ID)) {
            int menuId = getIntent().getExtras().getInt(ARG_MENU_ID);
            mMenuItem = app().generalSettings().getMenu().getItemByID(menuId);
        }

        configure(savedInstanceState);

        setContentView(getActivityLayout());

        initGlobalSettings();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        initializeViews();

        onViewsInitialized();
    }

    /**
     * Handles local broadcasts; it is registered only between onResume and onPause.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGCMScreen(intent);
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver,
                new IntentFilter("com.melvavik.NOTIFICATION"));

        // Passing null makes openGCMScreen check the activity's own intent, so a notification that
        // arrived with the launch is shown on resume.
        openGCMScreen(null);
    }

    public void openGCMScreen(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }

        if (intent.hasExtra("type")) {
            NotificationDeterminatior.determinateTypeAndShowMessage(this,
                    NotificationDeterminatior.parseIntent(this, intent));
            // Removing "type" means the same intent is handled once; later resumes skip it.
            intent.removeExtra("type");
        }
    }

    public ShareCenter getShareCenter() {
        // Created lazily on the first call, using whatever menu item is set at that moment.
        if (mShareCenter == null) {
            mShareCenter = new ShareCenter(this, getMenuItem());
        }
        return mShareCenter;
    }
}
