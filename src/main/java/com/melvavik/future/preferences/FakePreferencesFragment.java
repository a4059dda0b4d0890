/*
 * Builds an account and settings screen as a flat list of Preference objects drawn by a recycler
 * adapter instead of a standard preference fragment. subscribeDataSource assembles the rows with a
 * builder over this fragment's own PreferenceScreen: a profile row, inbox, per-module groups,
 * ideas, sharing and terms. It adds every row and every group child to that screen so key lookups
 * and dialogs work, then hands the list to the adapter. The adapter keeps one sample instance per
 * BasePreference class to create view holders. A SharedPreferences listener registered in onCreate
 * and removed in onDestroy shows warning or confirm popups when player keys change. A cropped
 * profile photo comes back through onActivityResult and is passed to the profile row and the
 * avatar upload helper.
 */
package com.melvavik.future.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.BasePreferencesFragment;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.UserInfo;
import com.melvavik.demo.modules.account.AppTourFragment;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.GiveAuthUtils;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.account.IAuthHandler;
import com.melvavik.future.core.BaseListFragment;
import com.melvavik.future.core.BaseRecyclerViewAdapter;
import com.melvavik.future.inbox.InboxFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.IPredicate;
import com.melvavik.midrange.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own preference host. It is the dialog listener of mPreferenceManager and the target
 * fragment of the dialogs it opens, so those dialogs resolve their preference through
 * findPreference on mPreferenceScreen. It also receives login, logout and registration callbacks
 * through IAuthHandler.
 */
public class FakePreferencesFragment extends BaseListFragment implements DialogPreference.TargetFragment, PreferenceManager.OnDisplayPreferenceDialogListener, IAuthHandler {

    public final boolean REMINDERS_ENABLED = false;
    /**
     * Being false, isEnabled turns the app-tour navigation row in subscribeDataSource into null.
     */
    public final boolean APP_SETTINGS_ENABLED = false;
    public final boolean PRIVACY_POLICY_ENABLED = false;
    public final boolean IDEAS_BILLING_ENABLED = false;
    public static final String TAG = "Preferences[F,B]";
    public final static int TAKE_PROFILE_PHOTO_REQUEST = 91;
    @BindView(R.id.infoPanel)
    public View infoPanel;
    /**
     * Static, so every instance shares it. Each constructor call resets its background, and each
     * onCreate writes the lines color from the current settings into it. getTheme returns this
     * object. It differs from mSettingsThemeLsc only in its third and fifth arrays.
     */
    public static ModuleTheme mSettingsTheme = new ModuleTheme(
            new int[]{0x33, 0x33, 0x33},
            new int[]{0x33, 0x33, 0x33},
            new int[]{0xf2, 0xa6, 0x25},
            new int[]{0xff, 0xff, 0xff},
            new int[]{0xf2, 0xa6, 0x25},
            new int[]{0x8e, 0x8e, 0x93},
            new int[]{0xff, 0xff, 0xff},
            new int[]{0x33, 0x33, 0x33}
    );

    public static ModuleTheme mSettingsThemeLsc = new ModuleTheme(
            new int[]{0x33, 0x33, 0x33},
            new int[]{0x33, 0x33, 0x33},
            new int[]{0xe1, 0x23, 0x1A},
            new int[]{0xff, 0xff, 0xff},
            new int[]{0xe1, 0x23, 0x1A},
            new int[]{0x8e, 0x8e, 0x93},
            new int[]{0xff, 0xff, 0xff},
            new int[]{0x33, 0x33, 0x33}
    );

    /**
     * Created in onCreate. checkbox, list and the group builders read its shared preferences or
     * pass it on, so they must not run before onCreate.
     */
    public PreferenceManager mPreferenceManager;
    /**
     * The screen that subscribeDataSource fills and that findPreference, onDisplayPreferenceDialog
     * and onActivityResult search by key.
     */
    public PreferenceScreen mPreferenceScreen;
    public PreferenceFragmentCompat preferenceFragment;
    /**
     * subscribeDataSource returns at once while this is true.
     */
    public boolean isLoaded = false;

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a lambda
     * passed inline could be collected and silently stop firing.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, final String key) {
            // When isOverlapped() reports true, the change is taken without any popup.
            if (isOverlapped()) {
                return;
            }
            // preferencesHookEnabled is an overridable switch, so a subclass can keep the stored
            // values but turn off every popup below.
            if (!preferencesHookEnabled()) return;
            // Only the three player keys react. Any other key, including the start module, jump
            // period and reminder keys, falls through without effect.
            switch (key) {
                case "player:autolock":
                    // The popup appears only when autolock is switched off. The fallback true
                    // matches the checkbox default set in sermonsPreference.
                    if (!preferences.getBoolean("player:autolock", true)) {
                        infoPopup(R.string.warning_autolock_disabled_title,
                                R.string.warning_autolock_disabled_text);
                    }
                    break;
                case "player:offline":
                    // Switching offline mode on asks for confirmation. Enable does nothing because
                    // the new value is already stored. Cancel writes false back with commit, which
                    // fires this listener again with false, and that branch shows nothing, so the
                    // popup does not loop.
                    if (preferences.getBoolean("player:offline", true)) {
                        confirmPopup(R.string.warning_downloaded_tracks_only_title,
                                R.string.warning_downloaded_tracks_only_text,
                                R.string.enable, () -> {
                                },
                                R.string.cancel, () -> {
                                    preferences.edit().putBoolean(key, false).commit();
                                }
                        );
                    }
                    break;
                case "player:wifi":
                    // Same confirm-or-revert flow as offline mode. On cancel, the wifi-only flag
                    // is written back to false and the second callback shows nothing.
                    if (preferences.getBoolean("player:wifi", true)) {
                        confirmPopup(R.string.warning_download_only_wifi_title,
                                R.string.warning_download_only_wifi_text,
                                R.string.enable, () -> {
                                },
                                R.string.cancel, () -> {
                                    preferences.edit().putBoolean(key, false).commit();
                                }
                        );
                    }
                    break;
            }
        }
    };

    public FakePreferencesFragment() {
        // Resets the shared static theme background each time a fragment is created, before
        // onCreate adds the lines color.
        mSettingsTheme.setBackgroundWIthAlpha(new int[]{0x33, 0x33, 0x33}, 1.0f);
    }

    /**
     * Returning true tells the preference framework the click was handled, so no further default
     * handling runs.
     */
    public static boolean runOnPreferenceClick(Runnable listener, Preference preference) {
        listener.run();
        return true;
    }

    /**
     * Wraps the start-module chooser in a collapsible group under the app settings title.
     */
    private Preference appPreference() {
        BaseGroupPreference preference = new BaseGroupPreference(getContext(), mPreferenceManager);
        preference.setTitle(R.string.settings_app_settings);
        preference.setIcon(R.drawable.ico_app_small);
        return preference.add(startModulePreference());
    }

    private Preference group(int icon, int titleId) {
        BaseGroupPreference groupPreference = new BaseGroupPreference(getContext(), mPreferenceManager);
        groupPreference.setTitle(titleId);
        groupPreference.setIcon(icon);
        return groupPreference;
    }

    public Preference sermonsPreference() {
        return sermonsPreference(false);
    }

    /**
     * The group's children use the keys the shared-preference listener reacts to, so renaming a
     * key here also means changing the matching case there. The jump list uses the same strings as
     * labels and stored values, so "30 Sec" is stored literally. The two action rows clear nothing
     * until the user confirms the popup.
     */
    public Preference sermonsPreference(boolean expanded) {
        BaseGroupPreference groupPreference = new BaseGroupPreference(getContext(), mPreferenceManager);
        groupPreference.setExpanded(expanded);
        groupPreference.setIcon(R.drawable.ico_menu_sermons);
        groupPreference.setTitle(getString(R.string.pref_title_player));
        return groupPreference
                .add(list(getContext(), null, getString(R.string.ppref_title_jump_period),
                        "player:jump", new CharSequence[]{"5 Sec", "10 Sec", "15 Sec", "30 Sec", "60 Sec", "90 Sec"}, "30 Sec"))

                .add(checkbox(getContext(), null,
                        getString(R.string.ppref_title_offline_mode),
                        "player:offline", false))

                .add(checkbox(getContext(), null,
                        getString(R.string.ppref_title_auto_lock),
                        "player:autolock", true))

                .add(checkbox(getContext(), null,
                        getString(R.string.ppref_title_download_only_wifi),
                        "player:wifi", false))
                .add(action(-1, R.string.remove_all_downloaded_content, () -> {
                    // The Sermon manager's download list is cleared only from the confirm
                    // callback.
                    confirmPopup(getString(R.string.are_you_sure_remove_downloaded_content), () -> cleanDownloads());
                }))
                .add(action(-1, R.string.remove_all_saved_bookmarks, () -> {
                    confirmPopup(getString(R.string.are_you_sure_remove_bookmarks), () -> cleanBookmarks());
                }))
                ;
    }

    public Preference test(int number) {
        return checkbox(getContext(), icon(R.drawable.logo), "test:" + number, "test" + number, false);
    }

    public Preference stub() {
        return new StubPreference(getContext());
    }

    private void cleanDownloads() {
        Sermon.manager().clearAllDownloads();
    }

    private void cleanStatistics() {
    }

    private void cleanBookmarks() {
        Sermon.manager().clearAllBookmarks();
    }

    /**
     * Uses Resources.getDrawable(int) with no theme argument, so theme attributes inside the
     * drawable are not resolved.
     */
    private Drawable icon(int resourceId) {
        return this.getResources().getDrawable(resourceId);
    }

    /**
     * A click runs the runnable through runOnPreferenceClick and is reported as handled.
     */
    public Preference buttonPreference(String preferenceId, Drawable icon, String title, Runnable runnable) {
        Preference preference = new Preference(getContext());
        preference.setIcon(icon);
        preference.setTitle(title);
        preference.setOnPreferenceClickListener(clicked -> runOnPreferenceClick(runnable, clicked));
        return preference;
    }

    public EditTextPreference edittext(Context context, Drawable icon, String title, String key) {
        EditTextPreference preference = new EditTextPreference(context);
        preference.setIcon(icon);
        preference.setTitle(title);
        preference.setSummary("some social link");
        return preference;
    }

    private Preference fontSizePreference() {
        ListPreference listPreference = new ListPreference(getContext());
        listPreference.setKey("fontSize");
        String[] fontTypesArray = new String[]{getString(R.string.font_small), getString(R.string.font_medium),
                getString(R.string.font_large)};
        String[] fontSizeValues = new String[]{".8", "1", "1.5"};

        listPreference.setTitle(R.string.font_size);
        listPreference.setEntries(fontSizeValues);
        listPreference.setEntryValues(fontSizeValues);
        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                return false;
            }
        });
        return listPreference;
    }

    /**
     * Returns null when the inbox is turned off in settings. Otherwise it builds an inbox menu
     * Item in code so that the standard section arguments can be made for InboxFragment.
     */
    private Preference inboxPreference() {
        if (!settings().isInboxEnabled()) return null;
        Item item = new Item(ItemType.INBOX.getId(), 0, "inbox", "Inbox", false, "inbox",
                null, null, null, null, null, null, null, null);

        Class<? extends Fragment> fragmentClass = InboxFragment.class;
        return new NavigationPreference(getContext(), R.drawable.ico_mail_smail, R.string.inbox,
                fragmentClass, Utils.createSectionArgs(item)) {
            @Override
            public void onShowNext(Class<? extends Fragment> fragment, Bundle args) {
                // The fragment is made by reflection, so the target class needs a public
                // no-argument constructor. If reflection fails, the trace is printed and no
                // navigation happens. The theme and menu id are added only when the section args
                // are non-null.
                try {
                    Fragment fragmentInstance = fragment.newInstance();
                    if (args != null) {
                        args.putParcelable("theme", FakePreferencesFragment.this.getTheme());
                        args.putInt("menuId", item.getId());
                        fragmentInstance.setArguments(args);
                    }
                    switchNext(fragmentInstance);
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public boolean allowChildsActions() {
        return false;
    }

    /**
     * A module counts as enabled when the general settings menu holds an item of that type;
     * getItem returning null means it is absent.
     */
    private boolean isModuleEnabled(ItemType itemType) {
        return MidrangeApp.from(getContext()).generalSettings().getMenu().getItem(itemType) != null;
    }

    private Preference ticketsPreference() {
        if (!settings().isTicketsEnabled()) return null;
        return null;
    }

    public Preference remindersPreference(boolean expanded) {
        return remindersPreference(expanded, null);
    }

    /**
     * Groups one reminder checkbox per module. checkbox(ItemType) gives null for modules with no
     * menu title, so the group can receive null entries. Each checkbox is stored under "rmnd:"
     * plus the module name.
     */
    public Preference remindersPreference(boolean expanded, View.OnClickListener onClickListener) {
        BaseGroupPreference preference = new BaseGroupPreference(getContext(), mPreferenceManager, onClickListener);
        preference.setIcon(R.drawable.ico_alarm_medium);
        preference.setTitle(R.string.account_reminders);
        preference.setExpanded(expanded);

        preference
                .add(checkbox(ItemType.DEVOTIONALS))
                .add(checkbox(ItemType.READING_PLAN))
                .add(checkbox(ItemType.EVENTS))
                .add(checkbox(ItemType.PRAYERS))
                .add(checkbox(ItemType.NEWSFEED))
                .add(checkbox(ItemType.STEPOUTS))
                .add(checkbox(ItemType.OUTREACHES));
        return preference;
    }

    /**
     * An empty or null menu title is treated as the module being absent, and no checkbox is made.
     * The icon is chosen by the item type from that same title.
     */
    private Preference checkbox(ItemType itemType) {
        String title = moduleTitle(itemType);
        if (!TextUtils.isEmpty(title)) {
            return checkbox(getContext(), icon(itemType.getIcon(getContext(), title)), title, "rmnd:" + itemType.getName(), false);
        } else {
            return null;
        }
    }

    /**
     * The ":profile" key is how onActivityResult and reloadProfilePreference find this row again,
     * so the three places must use the same string.
     */
    public Preference profilePreference() {
        Preference profilePreference = new ProfilePreference(getContext(), doBack, takePhoto, getArguments(), false);
        profilePreference.setKey(":profile");
        return profilePreference;
    }

    public Runnable doBack = new Runnable() {
        @Override
        public void run() {
            // Delegates to the host activity's back handling.
            getActivity().onBackPressed();
        }
    };

    public Runnable takePhoto = new Runnable() {
        @Override
        public void run() {
            // Passing this fragment makes the crop library deliver its result to this fragment's
            // onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity().start(getContext(), FakePreferencesFragment.this);
        }
    };

    private void refreshProfile() {
    }

    private String moduleTitle(ItemType itemType) {
        // Reads the title from the configured menu. Callers treat an empty result as the module
        // being absent.
        return app().generalSettings().getMenu().getItemTitle(itemType);
    }

    private Preference isEnabled(Preference preference, boolean enabled) {
        // Turns a disabled row into null rather than leaving it out, so the builder chain can stay
        // a single expression.
        return enabled ? preference : null;
    }

    /**
     * The group title and the recipients below depend on whether the build flavor name starts with
     * the prefix tested here. The support mail body is the collectDeviceInfo result, and the ideas
     * mail body is empty.
     */
    private Preference ideas(){
        BaseGroupPreference preference = new BaseGroupPreference(getContext(), mPreferenceManager);
        if (FlavorUtils.FLAVOR.startsWith("kcm")) {
            preference.setTitle("Ideas & Suggestions");
        } else {
            preference.setTitle(R.string.ideas_title);
        }

        preference.setIcon(R.drawable.ico_ideas_small);
        return preference
                .add(navigation(R.drawable.ico_mail_smail, R.string.ideas_suggestions, mailIntent(ideasTo(), "", "")))
                .add(null)
                .add(navigation(R.drawable.ico_mail_smail, R.string.ideas_support, mailIntent(supportTo(), "", collectDeviceInfo())));
    }

    private String ideasTo() {
        // The recipient is chosen by the same flavor-prefix test as the ideas group title.
        return FlavorUtils.FLAVOR.startsWith("kcm") ? "webdev@church.example" : "ideas@vendor.example";
    }

    private String supportTo() {
        return FlavorUtils.FLAVOR.startsWith("kcm") ? "webdev@church.example" : "support@vendor.example";
    }

    private String billingTo() {
        return "finance@partner.example";
    }

    private String collectDeviceInfo() {
        return ";;;";
    }

    public Preference navigation(int drawableResId, int titleId, Intent intent) {
        return new NavigationPreference(getContext(), drawableResId, titleId, intent);
    }

    /**
     * The recipient also goes in EXTRA_EMAIL, which mail apps read for the To field.
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an Activity.
     */
    private Intent mailIntent(String emailTo, String subject, String body){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        final Uri ideasUri = Uri.parse("mailto:"+emailTo);
        emailIntent.setData(ideasUri);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return emailIntent;
    }

    public Preference localizationPreference() {
        ListPreference listPreference = new ListPreference(getContext());
        listPreference.setTitle(R.string.language_localization);
        String names[] = new String[]{"English", "Spain"};
        String values[] = new String[]{"0", "1"};
        listPreference.setEntries(names);
        listPreference.setEntryValues(values);
        return listPreference;
    }

    /**
     * The group is titled with the campus label from general settings. subscribeDataSource adds it
     * only for multi-campus setups.
     */
    private Preference campusPreference() {
        BaseGroupPreference preference = new BaseGroupPreference(getContext(), mPreferenceManager);
        preference.setTitle(app().generalSettings().getCampusString());
        preference.setIcon(R.drawable.ico_campuses_small);
        return preference;
    }

    /**
     * The icon and title both come from the Give module's menu title. The two rows use the
     * icon-less navigation overload, which passes 0 as the drawable.
     */
    private Preference givePreference() {
        BaseGroupPreference preference = new BaseGroupPreference(getContext(), mPreferenceManager);
        preference.setIcon(ItemType.GIVE.getIcon(getContext(), moduleTitle(ItemType.GIVE)));
        preference.setTitle(moduleTitle(ItemType.GIVE));
        return preference
                .add(navigation(R.string.account_give_settings, null))
                .add(navigation(R.string.account_billing_info, null));
    }

    /**
     * Offers every menu item except the Account item as the start module. Each entry's title is
     * shown and its id is stored as a string under "startModule". The names and values arrays are
     * index-aligned, so entry i pairs title i with id i.
     */
    private Preference startModulePreference() {
        Menu menu = menu();
        List<Item> items = new ArrayList<>();
        for (Item item: menu.getItems()) {
            if (item.getItemType() == ItemType.ACCOUNT) continue;
            items.add(item);
        }

        String[] names = new String[items.size()];
        String[] values = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getTitle();
            values[i] = String.valueOf(items.get(i).getId());
        }

        CustomListPreference listPreference = new CustomListPreference(getContext()) {
            @Override
            public void setSummary(CharSequence summary) {
                // Maps a stored id back to its title before showing it. For example, with items id
                // 3 "Sermons" and id 7 "Events", a summary of "7" becomes "Events". A summary that
                // matches no id is shown unchanged.
                for (int i = 0; i < names.length; i++) {
                    if (values[i].equals(summary)) {
                        summary = names[i];
                    }
                }
                super.setSummary(summary);
            }
        };
        listPreference.setLayoutResource(R.layout.custom_preference_list_view);
        listPreference.setEntryValues(values);
        listPreference.setEntries(names);
        listPreference.setTitle(R.string.account_start_item);
        listPreference.setIcon(R.drawable.ico_menu_account);
        listPreference.setKey("startModule");
        listPreference.setPersistent(true);
        return listPreference;
    }

    private Preference groupPreference() {
        Preference preference = new BaseGroupPreference(getContext(), mPreferenceManager);
        preference.setTitle(moduleTitle(ItemType.GROUPS));
        preference.setIcon(ItemType.GROUPS.getIcon(getContext(), moduleTitle(ItemType.GROUPS)));
        return preference;
    }

    @Optional
    @OnClick(R.id.infoPanel)
    public void onInfoPanelClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.vendor.example"));
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isInfoPanelEnabled()) {
            infoPanel.setVisibility(View.GONE);
        }
    }

    public boolean isInfoPanelEnabled() {
        return true;
    }

    public boolean preferencesHookEnabled() {
        return true;
    }

    /**
     * An ActionPreference row that runs the listener when tapped.
     */
    public Preference action(int drawableId, int titleId, Runnable listener) {
        return new ActionPreference(getContext(), drawableId, titleId, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getContext());
        mPreferenceManager.setOnDisplayPreferenceDialogListener(this);
        mPreferenceScreen = mPreferenceManager.createPreferenceScreen(getContext());

        // Listener for the player preferences
        mPreferenceManager.getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);

        Settings settings = settings();
        mSettingsTheme.setLinesColor(ThemeUtils.rgb(settings.getLinesColor()));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed fragment does not keep showing
        // popups.
        mPreferenceManager.getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        super.onDestroy();
    }

    // Util methods

    private void reloadProfilePreference() {
        // Looks up the profile row by its ":profile" key and asks it to refresh. The cast expects
        // that row to be present on the screen.
        ProfilePreference profilePreference = (ProfilePreference) mPreferenceScreen.findPreference(":profile");
        profilePreference.onChange();
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceScreen;
    }

    /**
     * Searches only mPreferenceScreen. Dialog fragments that target this fragment use this lookup,
     * which is why subscribeDataSource adds group children to the screen as well as the groups.
     */
    public Preference findPreference(CharSequence key) {
        return mPreferenceScreen.findPreference(key);
    }

    private void correctLayoutParams(View view) {
        // The cast holds for rows inflated with the RecyclerView as parent, because its layout
        // params extend MarginLayoutParams. Every row gets a 1-pixel margin on all sides and an
        // elevation of 2, and the params are set back so the margins take effect.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = 1;
        layoutParams.leftMargin = 1;
        layoutParams.bottomMargin = 1;
        layoutParams.rightMargin = 1;

        int sdkInt = Build.VERSION.SDK_INT;
        view.setElevation(2.0f);

        view.setLayoutParams(layoutParams);
    }

    /**
     * The checked state is read from shared preferences once, when the row is built, so a stored
     * value wins over defaultValue. Later changes are written by CheckBoxPreference itself under
     * the same key.
     */
    public CheckBoxPreference checkbox(Context context, Drawable icon, String title, String key, boolean defaultValue) {
        CheckBoxPreference checkBoxPreference = new CheckBoxPreference(context);
        checkBoxPreference.setLayoutResource(R.layout.custom_preference_widget_view);
        checkBoxPreference.setKey(key);
        checkBoxPreference.setChecked(mPreferenceManager.getSharedPreferences().getBoolean(key, defaultValue));
        checkBoxPreference.setIcon(icon);
        checkBoxPreference.setTitle(title);
        return checkBoxPreference;
    }

    /**
     * Labels and stored values are the same strings. The row starts with defaultValue as its
     * summary, and the change listener copies each accepted value into the summary. Returning true
     * lets the value be persisted. The listener is also kept in mListeners under the key.
     */
    public CustomListPreference list(Context context, Drawable icon, String title, final String key, final CharSequence[] values, String defaultValue) {
        final CustomListPreference pref = new CustomListPreference(context);
        pref.setLayoutResource(R.layout.custom_preference_list_view);
        pref.setEntryValues(values);
        pref.setEntries(values);
        pref.setTitle(title);
        pref.setIcon(icon);
        pref.setKey(key);
        pref.setDefaultValue(defaultValue);
        pref.setPersistent(true);
        pref.setSummary(defaultValue);

        Preference.OnPreferenceChangeListener listener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (key.equals(preference.getKey())) {
                    pref.setSummary((CharSequence) newValue);
                }
                return true;
            }
        };
        pref.setOnPreferenceChangeListener(listener);
        mListeners.put(key, listener);
        return pref;
    }

    public Preference navigation(int drawableId, int titleId, Class<? extends Activity> activityClass) {
        return new NavigationPreference(getContext(), drawableId, titleId, activityClass);
    }

    public Preference navigation(int drawableId, int titleId, Runnable runnable) {
        return navigation(drawableId, titleId, runnable, false);
    }

    public NavigationPreference navigation(Drawable drawable, String title, Runnable runnable) {
        return navigation(drawable, title, runnable, false);
    }

    /**
     * Fragment targets reached through this overload are opened with showTop, while the inbox row
     * uses switchNext instead.
     */
    public Preference navigation(int drawableId, int titleId, Class<? extends Fragment> fragment, Bundle args) {
        return navigation(drawableId, titleId, fragment, args, false);
    }

    public Preference navigation(int titleId, Class<? extends Activity> activityClass) {
        return new NavigationPreference(getContext(), 0, titleId, activityClass);
    }

    /**
     * A click creates the fragment by reflection and opens it with showNext. A reflection failure
     * is printed and the click still counts as handled.
     */
    public Preference buttonPreference(String key, Drawable icon, String title, Class<? extends Fragment> fragment) {
        Preference button = new Preference(getContext());
        button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    showNext(fragment.newInstance());
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        return button;
    }

    /**
     * isMainStyle switches the row to style 1; otherwise the NavigationPreference default style is
     * kept.
     */
    public NavigationPreference navigation(Drawable drawable, String title, Runnable runnable, boolean isMainStyle) {
        NavigationPreference navigationPreference = new NavigationPreference(getContext(), drawable, title, runnable);
        if (isMainStyle) navigationPreference.setStyle(1);
        return navigationPreference;
    }

    /**
     * The fragment is made by reflection at click time, with args set as given (possibly null),
     * and is opened with showTop. Reflection failures are printed and nothing opens.
     */
    public Preference navigation(int drawableId, int titleId, Class<? extends Fragment> fragment, Bundle args, boolean isMainStyle) {
        NavigationPreference navigationPreference = new NavigationPreference(getContext(), drawableId, titleId, fragment, args) {
            @Override
            public void onShowNext(Class<? extends Fragment> fragment, Bundle args) {
                try {
                    Fragment next = fragment.newInstance();
                    next.setArguments(args);
                    showTop(next);
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        };
        if (isMainStyle) navigationPreference.setStyle(1);
        return navigationPreference;
    }

    /**
     * Resolves the drawable and title from resources, then reuses the Drawable and String
     * overload.
     */
    public Preference navigation(int drawableId, int titleId, Runnable runnable, boolean isMainStyle) {
        NavigationPreference navigationPreference = navigation(getResources().getDrawable(drawableId), getString(titleId), runnable);
        if (isMainStyle) navigationPreference.setStyle(1);
        return navigationPreference;
    }

    @Override
    public boolean applyFilters(List<Field> filters) {
        return false;
    }

    @Override
    public boolean isNavigationBarEnabled() {
        return false;
    }

    /**
     * Maps rows to view types. Plain Preference rows get type 0 and a generic holder. Each
     * BasePreference subclass gets its class hashCode as its type, and the first instance of that
     * class seen in mTypesMap creates the holders for that type.
     */
    public BaseRecyclerViewAdapter mAdapter = new BaseRecyclerViewAdapter<Preference, CustomPreferenceViewHolder>() {

        public SparseArray<BasePreference> mTypesMap = new SparseArray<>();
        public List<Preference> mPreferenceCategories = new ArrayList<>();

        @Override
        public CustomPreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Type 0 inflates the shared widget layout with parent passed, so correctLayoutParams
            // receives margin-capable params.
            if (viewType == 0) {
                View viewHolder = layoutInflater.inflate(R.layout.custom_preference_widget_view, parent, false);
                correctLayoutParams(viewHolder);
                return new CustomPreferenceViewHolder(getTheme(), viewHolder);
            } else {
                // Any other type must have been registered by update or add before layout. If it
                // was not, creating the holder throws.
                if (mTypesMap.get(viewType) == null) {
                    throw new RuntimeException();
                }
                CustomPreferenceViewHolder viewHolder = mTypesMap.get(viewType).makeViewHolder(layoutInflater, parent, getTheme());
                correctLayoutParams(viewHolder.itemView);
                return viewHolder;
            }
        }

        @Override
        public void onBindViewHolder(CustomPreferenceViewHolder holder, int position) {
            // Collapsed group rows also get the child fragment manager, which their binding needs;
            // every other holder binds from the row alone.
            if (holder instanceof CollapsedPreferenceViewHolder) {
                ((CollapsedPreferenceViewHolder) holder).bind(mPreferenceCategories.get(position), getChildFragmentManager());
            } else {
                holder.bind(mPreferenceCategories.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mPreferenceCategories.size();
        }

        @Override
        public void clear() {

        }

        @Override
        public void filter(IPredicate<Preference> predicate) {

        }

        @Override
        public int getUnfilteredItemsCount() {
            return getItemCount();
        }

        @Override
        public List<Preference> getItems() {
            return mPreferenceCategories;
        }


        @Override
        public void removeContentRecord(Preference item) {
        }

        @Override
        public int indexOf(Preference item) {
            return getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with the keys used in mTypesMap. A class's hashCode stays fixed for the
            // run, so the same preference class always maps to the same factory.
            Preference preference = mPreferenceCategories.get(position);
            if (preference instanceof BasePreference) {
                return preference.getClass().hashCode();
            } else {
                return 0;
            }
        }

        @Override
        public void update(int offset, List<Preference> content) {
            // Replaces the whole list and redraws everything. For most classes, the first instance
            // ever seen stays the holder factory. A ProfilePreference is re-registered on each
            // update, so profile holders always come from the newest profile row. Entries that are
            // not BasePreference instances, null included, take view type 0.
            mPreferenceCategories.clear();
            for (Preference preference : content) {
                if (preference instanceof BasePreference) {
                    int classHash = preference.getClass().hashCode();
                    if (mTypesMap.get(classHash) == null) {
                        mTypesMap.put(preference.getClass().hashCode(), (BasePreference) preference);
                    } else if (classHash == ProfilePreference.class.hashCode()) {
                        mTypesMap.put(preference.getClass().hashCode(), (BasePreference) preference);
                    }
                }
                mPreferenceCategories.add(preference);
            }
            notifyDataSetChanged();
        }

        // Appends one row, registers its class only if that class is new, and notifies just the
        // inserted position.
        public void add(Preference content) {
            if (content instanceof BasePreference) {
                int classHash = content.getClass().hashCode();
                if (mTypesMap.get(classHash) == null) {
                    mTypesMap.put(content.getClass().hashCode(), (BasePreference) content);
                }
            }
            mPreferenceCategories.add(content);
            notifyItemInserted(mPreferenceCategories.size() - 1);
        }

        public ModuleTheme getTheme() {
            // Builds a new ModuleTheme from the fragment's theme and changes the background only
            // on that new object, so the shared static theme keeps its own background.
            ModuleTheme theme = new ModuleTheme(FakePreferencesFragment.this.getTheme());
            wrapThemeBackground(theme);
            return theme;
        }
    };


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void wrapThemeBackground(ModuleTheme theme) {
        // Sets the background with an alpha of 1.0.
        theme.setBackgroundWIthAlpha(new int [] {0x2d, 0x2d, 0x2d}, 1.0f);
    }

    @Override
    public boolean isFilterEnabled() {

        return false;
    }

    @Override
    public boolean isSearchSupported() {
        return false;
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        // Fully transparent, so no placeholder is drawn.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public ModuleTheme getTheme() {
        return mSettingsTheme;
    }

    public ModuleTheme getBaseTheme() {
        return super.getTheme();
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {
        // The navigation bar may be absent, since isNavigationBarEnabled returns false, so it is
        // only tinted when present.
        view.setBackgroundColor(theme.getBackgroundColor());
        if (getNavigationBar() != null) {
            getNavigationBar().setBackgroundColor(theme.getSettingsBackgroundColor());
            getNavigationBar().setTintColors(theme.getSettingsBackgroundColor(), theme.getMainColor());
        }
    }

    @Override
    public void subscribeDataSource() {
        if (isLoaded) return;
        BasePreferencesFragment.Builder builder = new BasePreferencesFragment.Builder(mPreferenceScreen);
        builder
                .category(new PreferenceCategory(getContext()), null, "--")
                .add(profilePreference())
                .add(inboxPreference());

        if (AuthUtils.isLoggedIn()) {
            builder.add(ticketsPreference());
        }

        builder
                .add(new TitlePreference(getContext(), getString(R.string.settings)))
                .add(null);

        if (AuthUtils.isLoggedIn() && isModuleEnabled(ItemType.GIVE)) {
            builder.add(givePreference());
        }
        if (isModuleEnabled(ItemType.SERMONS)) {
            builder.add(sermonsPreference());
        }
        if (MidrangeApp.from(getContext()).generalSettings().isMultiCampus()) {
            builder.add(campusPreference());
        }
        if (isModuleEnabled(ItemType.GROUPS)) {
            builder.add(groupPreference());
        }
        builder.add(null);
        List<Preference> preferences = builder
                .add(new TitlePreference(getContext(), getString(R.string.additional_options)))
                .add(navigation(R.drawable.ico_heart_small, R.string.blog_share_our_app, () -> {
                    // Shares through email with an empty recipient, using the current menu item's
                    // sharing text.
                    new ShareCenter(getActivity(), getMenuItem()).email("", getMenuItem().getItemSetting().getSharingText());
                }))
                .add(ideas())
                .add(isEnabled(navigation(R.drawable.ico_apptour_small, R.string.app_tour, AppTourFragment.class, null), APP_SETTINGS_ENABLED))
                .add(null)
                .add(navigation(R.drawable.ico_terms_small, R.string.terms_of_service, () -> {
                    // The terms row opens the privacy-policy address from string resources in a
                    // web popup.
                    webviewPopup(getString(R.string.privacy_policy_url));
                }))
                .items();

        // Each group's children are added to the screen too, not only the group row. This lets
        // findPreference and the preference dialogs locate them by key.
        for (Preference preference : preferences) {
            if (preference instanceof BaseGroupPreference) {
                List<Preference> childs = ((BaseGroupPreference) preference).mPreferences;
                for (Preference child: childs) {
                    mPreferenceScreen.addPreference(child);
                }
            }
            // Any exception from adding one entry, such as a null separator, is swallowed so the
            // remaining entries are still added. Child additions above are not guarded this way.
            try {
                mPreferenceScreen.addPreference(preference);
            } catch (Exception e) {

            }
        }
        // The adapter receives the builder's list as it is, so it shows the same rows in the same
        // order that were added to the screen.
        getAdapter().update(0, preferences);
        hideProgress();
    }

    @Override
    public void unsubscribeDataSource() {

    }

    @Override
    public void onSearchQueryChanged(String query) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_settings_fragment;
    }

    public Map<String, Preference.OnPreferenceChangeListener> mListeners = new HashMap<>();

    public void loadProfilePhoto() {

    }

    @Override
    public void onLoggedOut() {
        Log.d(TAG, "onLoggedOut");
        // An empty UserInfo is posted on the default EventBus before the app is told that the auth
        // state changed.
        EventBus.getDefault().post(new UserInfo());
        app().notifyAuthStateChanged();
    }

    @Override
    public void onLoggedIn() {
        // The Give login runs before the general login, and the profile refresh comes after both.
        GiveAuthUtils.login();
        AuthUtils.login();
        Log.d(TAG, "onLoggedIn");
        refreshProfile();
    }

    @Override
    public void onRegistered() {
        refreshProfile();
    }

    @Override
    public void onAuthCancelled() {

    }

    @Override
    public FormBuilder getFormBuilder() {
        // Form data keys get the prefix built by getFormDataPrefix.
        return new FormBuilder(getContext()).prefix(getFormDataPrefix());
    }

    public String getFormDataPrefix() {
        // Namespaces form data by menu item. For example, a menu item with id 12 gives the prefix
        // "12:form:".
        return getMenuItem().getId() + ":form:";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every return to the screen, but only while a user is logged in.
        if (AuthUtils.isLoggedIn()) refreshProfile();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        final String key = preference.getKey();
        if (getPreferenceScreen().findPreference(key) == null) {
            Log.w(TAG, "could not find preference!");
            return;
        }
        PreferenceDialogFragmentCompat fragment = null;
        if (getFragmentManager().findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG") != null) {
            return;
        }
        // Only edit-text and list preferences get a dialog. Any other DialogPreference type
        // throws, so new dialog types need a branch here.
        if (preference instanceof EditTextPreference) {
            fragment = EditTextPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        } else if (preference instanceof ListPreference) {
            fragment = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        } else {
            throw new IllegalArgumentException("Tried to display dialog for unknown "
                    + "preference type. Did you forget to override onDisplayPreferenceDialog()?");
        }
        // The dialog finds its preference through this fragment's findPreference, which needs the
        // target fragment set.
        fragment.setTargetFragment(this, 0);

        fragment.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop result is handled here. Cancelled crops and every other request
        // code fall through to the superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                String path = activityResult.getUri().toString();
                if (path.startsWith("file:///")) {
                    path = path.substring(7);
                }
                ProfilePreference profilePreference = (ProfilePreference)
                        mPreferenceScreen.findPreference(":profile");
                // The profile row may not be on the screen. In that case only the upload runs.
                if (profilePreference != null) {
                    profilePreference.onPhotoTaken(path);
                }
                AuthUtils.uploadAvatar(getContext(), path);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private File createTemporaryFile(String part, String ext) throws Exception {
        // Creates a ".temp" directory under external storage when it is missing and makes a
        // uniquely named file there from the given prefix and suffix. If the directory cannot be
        // made, File.createTempFile throws and the exception reaches the caller.
        File temp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if(!temp.exists()){
            temp.mkdirs();
        }
        return File.createTempFile(part, ext, temp);
    }
}
