/*
 * Base activity that ties a screen to a configured menu item. onCreate resolves the menu item from
 * the menuId extra and paints the window background, and the help and sharing getters read that
 * item's settings, falling back to string resources. onResume and onPause pair the compact
 * player's lifecycle with a local notification receiver. On each resume, and on each broadcast, an
 * intent carrying a type extra is passed once to NotificationDeterminatior. The progress dialog
 * and share center are held in fields.
 */
package com.melvavik.demo.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.gcm.NotificationDeterminatior;
import com.melvavik.demo.player.CompactPlayer;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.utils.dialogs.ProgressDialog;

import java.util.Map;

@Deprecated
public class BaseActivity extends FragmentActivity {
    public final String TAG = this.getClass().getName();

    public CompactPlayer mCompactPlayer;
    public ShareCenter mShareCenter;

    public ProgressDialog progressDialog;
    public Item menuItem;


    public MidrangeApp getApp() {
        return (MidrangeApp) this.getApplication();
    }

    public String getHelpText() {
        return this.getItemSettingString("help_text", R.string.help);
    }


    /**
     * Encapsulates access to settings from a menu item.
     */
    public String getItemSettingString(String key, int resId) {
        Map<String, Object> sm;
        Item mi = this.menuItem;
        // Returns the menu item's setting only when the item, its settings map and the key's value
        // are all non-null, and the resource string otherwise. For example, settings {help_text:
        // "Call us"} give "Call us" to getHelpText, while no menu item gives R.string.help. A
        // non-String value fails the cast.
        if (mi != null && (sm = mi.settings) != null && sm.get(key) != null) {
            return (String) sm.get(key);
        } else {
            return this.getString(resId);
        }
    }

    public Item getMenuItem() {
        return this.menuItem;
    }

    public ShareCenter getShareCenter() {
        // Created on the first call with whatever menu item is set at that moment; later changes
        // to menuItem do not reach it.
        if (mShareCenter == null) {
            mShareCenter = new ShareCenter(this, this.getMenuItem());
        }
        return mShareCenter;
    }

    public String getSharingEmail() {
        return this.getItemSettingString("sharing_email", R.string.share_email);
    }

    public String getSharingText() {
        return this.getItemSettingString("sharing_text", R.string.share_text);
    }

    public String getSharingTitle() {
        return this.getItemSettingString("sharing_title", R.string.our_info_share_email_title);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            // Nulled so that repeated calls do nothing until showProgressDialog creates a new
            // dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (this.getIntent().hasExtra("menuId")) {
            int menuPos = getIntent().getExtras().getInt("menuId");
            // menuItem stays null when general settings are missing or no menu item has this id.
            Item selectedItem = SettingsManger.getInstance().getGeneralSettings() == null ? null
                    : SettingsManger.getInstance().getGeneralSettings().getMenu().getItemByID(menuPos);
            if (selectedItem != null) {
                this.menuItem = selectedItem;
            }
        } else {
            Log.e(TAG, "error: menuPos not defined");
        }

        // Skipped entirely when general settings are not loaded, which leaves the background
        // unchanged.
        if (SettingsManger.getInstance().getGeneralSettings() != null) {
            int[] fontCol = SettingsManger.getInstance().getGeneralSettings().getSettings().getBackgroundColor();

            //if item  bg settings is not equal to false , that means will change the background, so here is where we put the new value
            if (!getString(R.string.isResourceBgInTheItems).equals("false")) {
                getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundResource(R.drawable.bg);
            } else {
                getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(rgbToColor(fontCol));
            }
        }
        // This runs before subclasses that call setContentView after super.onCreate, as
        // BaseFilterActivity does, so main_container may not exist yet. Any exception here is
        // ignored, and the background set above stays.
        try {
            if (getString(R.string.isResourceBgInTheItems).equals("true"))
                findViewById(R.id.main_container).setBackgroundResource(R.drawable.bg);
        } catch (Exception ex) {

        }

    }

    @Override
    public void onPause() {
        if (mCompactPlayer != null) {
            mCompactPlayer.onPause();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mCompactPlayer != null) {
            mCompactPlayer.onResume();
        }
        // Registered here and unregistered in onPause, so broadcasts reach only the resumed
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("com.melvavik.NOTIFICATION"));
        // Checks the launching intent on every resume. The type extra is removed once handled, so
        // the same notification is shown only once.
        openGCMScreen(null);
        super.onResume();
    }

    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGCMScreen(intent);
        }
    };

    public void openGCMScreen(Intent intent) {
        Intent i = intent == null ? getIntent() : intent;
        if (i.hasExtra("type")) {
            NotificationDeterminatior.determinateTypeAndShowMessage(this, NotificationDeterminatior.parseIntent(this, i));
            i.removeExtra("type");
        }
    }

    public void showProgressDialog() {
        // Replaces any earlier reference without cancelling it, so hideProgressDialog then cancels
        // only this newest dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
    }

    /**
     * Needs at least three entries; for example {255, 0, 0} gives opaque red, 0xFFFF0000.
     */
    public static int rgbToColor(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }
}
