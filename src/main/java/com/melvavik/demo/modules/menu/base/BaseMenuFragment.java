/*
 * Builds the app's main menu from shared settings, themes it, and forwards item taps to the
 * hosting activity. Subclasses supply the layout and menu view; onCreateView inflates the layout,
 * then initializeViews sets the listener, binds views, applies the theme and fills the menu.
 * fillMenu sorts items by position, drops feature-gated items, records which kinds of section are
 * present in the "MenuPreferences" preferences, and hands the rest to the view. While resumed the
 * fragment follows the app's settings subject to re-theme, and shows a welcome banner once per
 * banner id. Live-stream end times are cached per item id by updateAttentionState and read by
 * checkUrgent.
 */
package com.melvavik.demo.modules.menu.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.WelcomeBanner;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.AccountSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.configuration.settings.menu.item.SermonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.TabsSetting;
import com.melvavik.core.ui.MenuHandler;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.LiveNow;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.widgets.WelcomeBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class BaseMenuFragment extends Fragment implements MenuItemSelectedListener {

    public static final String TAG = "Menu Fragment";
    /**
     * Assigned in onResume and disposed in onPause, so it stays null until the first onResume.
     */
    public Disposable mSettingsSubscriptions;
    /**
     * Keyed by menu item id; each value is the wall-clock time in milliseconds at which that
     * item's live stream is expected to end.
     */
    public SparseArray<Long> mLiveDurationsCache;

    /**
     * Built at most once per view lifecycle by initializeBanner and cleared again in
     * onDestroyView.
     */
    public WelcomeBannerView mWelcomeBannerView = null;

    /**
     * The injects and posfix fields are declared further down, but Java runs all field
     * initializers before this body, so both collections exist here. Each built-in item gets a
     * posfix entry giving its fixed position, 0 to 14 in the order added. createItem itself starts
     * every item at position -1.
     */
    public BaseMenuFragment() {
        mSettingsSubscriptions = null;
        mLiveDurationsCache = new SparseArray<>();
        posfix.put(5, 0);
        injects.add(createItem(5, "About US", ItemType.OUR_INFO));
        posfix.put(4, 1);
        injects.add(createItem(4, "Events", ItemType.EVENTS));
        posfix.put(3, 2);
        injects.add(createItem(3, "News", ItemType.NEWS));
        posfix.put(500, 3);
        injects.add(createLinkItem(500, "Ministries", "https://www.church.example/campus/ministries/kids/", ItemType.MINISTRIES));
        posfix.put(11, 4);
        Item sermonsItem = createItem(11, "Sermons", ItemType.SERMONS);
        sermonsItem.setItemSettings(sermonsSettings());
        injects.add(sermonsItem);
        posfix.put(502, 5);
        injects.add(createLinkItem(502, "Next Steps", "https://www.church.example/campus/next-steps/", ItemType.PRAYERS));
        posfix.put(503, 6);
        injects.add(createLinkItem(503, "Give", "https://www.church.example/give/", ItemType.GIVE));
        posfix.put(601, 7);
        injects.add(createItem(601, "Live", ItemType.LIVE));
        posfix.put(504, 8);
        injects.add(createLinkItem(504, "Services and Locations", "https://www.church.example/campus/ministries/worship/", ItemType.CHURCHSERVICE));
        posfix.put(505, 9);
        injects.add(createItem(505, "Contact Us", ItemType.CONTACT_US));
        posfix.put(6, 10);
        injects.add(createItem(6, "Reading Plan", ItemType.READING_PLAN));
        posfix.put(10, 11);
        injects.add(createItem(10, "Photos", ItemType.MEDIA));
        posfix.put(1, 12);
        injects.add(createItem(1, "Bible", ItemType.BIBLE));
        posfix.put(8, 13);
        injects.add(createItem(8, "Settings", ItemType.ACCOUNT));
        posfix.put(7, 14);
        injects.add(createItem(7, "Devotional", ItemType.DEVOTIONALS));

        // The retained instance survives activity recreation, so the built-in lists and the live
        // cache outlive a rebuilt view.
        setRetainInstance(true);
    }

    private int color(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    public boolean doBackPress() {
        return false;
    }

    public abstract int getLayoutResourceId();

    public abstract AbstractMenuView getMenuView();

    /**
     * The moduleTheme argument is not read; the theme comes from the app's current general
     * settings. Explicit menu button settings win; otherwise a MenuButtonsSettings is built from
     * the background color and a title color. The onThemeApplied hook runs afterwards in both
     * cases.
     */
    public void applyTheme(ModuleTheme moduleTheme) {
        AbstractMenuView menuView = getMenuView();
        Settings settings = MidrangeApp.from(getActivity()).generalSettings().getSettings();
        MenuButtonsSettings menuButtonsSettings = settings.getMenuButtonSettings();
        if (menuButtonsSettings != null) {
            menuView.setTheme(menuButtonsSettings);
        } else {
            // Fall back to the font color when no valid title color is configured
            int[] titleColorRgb = settings.getMenuButtonTitleColorRgb();
            // Fewer than three components cannot form an RGB triple, so an array such as {10, 20}
            // is replaced by the font color, which is used without the same check.
            if (titleColorRgb == null || titleColorRgb.length < 3) {
                titleColorRgb = settings.getFontColor();
            }
            menuView.setTheme(new MenuButtonsSettings(settings.getBackgroundColor(), titleColorRgb));
        }
        onThemeApplied();
    }

    public void onThemeApplied() {
    }

    /**
     * An item qualifies when no end time is cached for it or the cached end is not later than now:
     * a cached 1000 with now at 1500 qualifies. Each qualifying live item writes a debug log line.
     */
    public void checkUrgent() {
        long time = new Date().getTime();
        for (Item item : getMenuView().getItems()) {
            if (ItemType.LIVE.equals(item.getItemType()) && (mLiveDurationsCache.get(item.getId()) == null || mLiveDurationsCache.get(item.getId()).longValue() <= time)) {
                Log.d("MENU", "check for now stream");
            }
        }
    }

    /**
     * Sorting happens in place, so the caller's list is reordered. From initializeViews that list
     * is the app menu's own item list. Items left at -1 sort ahead of those at 0 and above.
     */
    public void fillMenu(List<Item> items) {
        Collections.sort(items, new Comparator<Item>() {
            public int compare(Item o1, Item o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        List<Item> filteredItems = filterMenu(items);
        getMenuView().setItems(filteredItems);

        checkUrgent();
    }

    /**
     * Three boolean resources gate groups, ministries and devotionals. Items are matched by
     * comparing their name with the type's name, not by their item type.
     */
    private List<Item> filterMenu(List<Item> items) {
        boolean groupsEnabled = getResources().getBoolean(R.bool.groups_enabled);
        boolean ministriesEnabled = getResources().getBoolean(R.bool.ministries_enabled);
        boolean devotionalsEnabled = getResources().getBoolean(R.bool.devotionals_enabled);

        GeneralSettings generalSettings = MidrangeApp.from(getActivity()).generalSettings();

        generalSettings.getSettings().isNavbarEnabled();

        AccountSettings accountSettings;
        // Whether the account item is shown on the navbar is read from the app menu's account
        // item, not from the list being filtered.
        Item accountItem = generalSettings.getMenu().getItem(ItemType.ACCOUNT);
        if (accountItem != null) {
            accountSettings = (AccountSettings) accountItem.getItemSetting();
        } else {
            accountSettings = null;
        }

        List<Item> filteredItems = new ArrayList<>();
        boolean giveEnabled = false;
        boolean newsEnabled = false;
        boolean tweetsEnabled = false;
        boolean mediaEnabled = false;
        boolean blogEnabled = false;
        boolean sermonNotesEnabled = false;
        for (Item item : items) {
            // An item passes when its feature flag is on or its name differs from that gated
            // type's name. For example, with ministries_enabled false, an item whose name equals
            // the MINISTRIES type name is dropped, and it sets none of the flags below.
            if ((groupsEnabled || !item.getName().equals(ItemType.GROUPS.getName()))
                    && (ministriesEnabled || !item.getName().equals(ItemType.MINISTRIES.getName()))
                    && (devotionalsEnabled || !item.getName().equals(ItemType.DEVOTIONALS.getName()))) {
                if (item.getName().equals(ItemType.GIVE.getName())) {
                    giveEnabled = true;
                }
                if (item.getName().equals(ItemType.NEWS.getName())) {
                    newsEnabled = true;
                }
                if (item.getName().equals(ItemType.TWEETS.getName())) {
                    tweetsEnabled = true;
                }
                if (item.getName().equals(ItemType.MEDIA.getName())) {
                    mediaEnabled = true;
                }
                if (item.getName().equals(ItemType.BLOGS.getName())) {
                    blogEnabled = true;
                }
                if (item.getName().equals(ItemType.SERMON_NOTES.getName())) {
                    sermonNotesEnabled = true;
                }
                // The account item is left out when it is shown on the navbar
                if (item.getItemType() != ItemType.ACCOUNT) {
                    filteredItems.add(item);
                } else if (accountSettings == null || !accountSettings.isShowOnNavbar()) {
                    filteredItems.add(item);
                }
            }
        }
        // Every key is rewritten on each fill, so a section missing from this menu is stored as
        // false. commit writes synchronously, so other readers see this fill's values as soon as
        // it returns.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MenuPreferences", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

        prefsEditor.putBoolean("giveEnabled", giveEnabled);
        prefsEditor.putBoolean("newsEnabled", newsEnabled);
        prefsEditor.putBoolean("tweetsEnabled", tweetsEnabled);
        prefsEditor.putBoolean("mediaEnabled", mediaEnabled);
        prefsEditor.putBoolean("blogsEnabled", blogEnabled);
        prefsEditor.putBoolean("sermonNotesEnabled", sermonNotesEnabled);
        prefsEditor.commit();

        return filteredItems;
    }

    /**
     * Built-in items created by the constructor, added in the same order as their posfix
     * positions.
     */
    public List<Item> injects = new ArrayList<>();
    // Maps item ids to their fixed menu positions
    public HashMap<Integer, Integer> posfix = new HashMap<>();

    /**
     * The list must be mutable. Its contents are replaced by the built-in items themselves, not
     * copies, so setPosition changes the objects held in injects. Ids without a posfix entry keep
     * their current position.
     */
    private void fixOApos(List<Item> items) {
        items.clear();
        items.addAll(injects);
        for (Item item : items) {
            if (posfix.get(item.getId()) != null) {
                item.setPosition(posfix.get(item.getId()));
            }
        }
    }

    /**
     * Inserted at index 0 as an anonymous Item subclass that reports its type as MUSIC. The icon
     * is a URI pointing at a drawable in this app's own package.
     */
    private void injectChristmasItem(List<Item> menuItems) {
        String uri = "android.resource://" + getActivity().getPackageName() + "/drawable/ico_menu_merry_christmas";
        menuItems.add(0, new Item(129, -1, "christmas", "Drive-Thru Nativity", false, uri, null, "0", null, null, null, null, null, null) {
            @Override
            public ItemType getItemType() {
                return ItemType.MUSIC;
            }
        });
    }

    /**
     * NEWSFEED items get position -2, ahead of the -1 default when the list is later sorted. The
     * tickets item is inserted at index 1 only for a logged-in user, so the list then needs at
     * least one element.
     */
    private void injectInboxAndTickets(List<Item> items) {
        for (Item item : items) {
            if (item.getItemType() == ItemType.NEWSFEED) {
                item.setPosition(-2);
            }
        }
        if (AuthUtils.isLoggedIn()) {
            Item Item = new Item(99, -1, ItemType.TICKETS.getName(), getString(R.string.tickets), false, "tickets", null, null, null, null, null, null, null, null);
            Item.setItemType(ItemType.TICKETS);
            items.add(1, Item);
        }
    }

    /**
     * A banner is shown only when settings contain one whose id is newer than the stored id. The
     * view is attached to the activity's content root rather than to this fragment's layout.
     */
    public void initializeBanner() {
        final WelcomeBanner welcomeBanner = MidrangeApp.from(getContext()).generalSettings().getWelcomeBanner();
        if (welcomeBanner != null && !isBannerShown(welcomeBanner.getId())) {
            if (mWelcomeBannerView == null) {
                mWelcomeBannerView = new WelcomeBannerView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margin values are raw pixels, not density-independent units.
                params.setMargins(12, 8, 12, 8);
                mWelcomeBannerView.setLayoutParams(params);
                mWelcomeBannerView.configure(welcomeBanner.getTitle(), welcomeBanner.getUrl(), new WelcomeBannerView.BannerActionListener() {
                    @Override
                    public void onClicked() {
                        showBanner(welcomeBanner);
                    }

                    @Override
                    public void onClosed() {
                        // Closing records the id just as opening does, so either action stops this
                        // banner from appearing again.
                        saveBannerShown(welcomeBanner.getId());
                    }
                }, (ViewGroup) getActivity().findViewById(android.R.id.content));
            }
        }
    }

    public void showBanner(WelcomeBanner banner) {
        // The id is saved before the video activity starts, so returning to this fragment's
        // onResume does not show the same banner again.
        saveBannerShown(banner.getId());
        startActivity(VideoActivity.intent(getContext(), -1, -1, banner.getUrl(), 0L));
    }

    public boolean isBannerShown(int bannerId) {
        // The stored id defaults to 0 and is compared with >=, so ids are treated as increasing: a
        // stored 5 hides banners 1 to 5 and shows 6. A banner id of 0 or below counts as already
        // shown, even on first launch.
        int id = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("BANNER_ID", 0);
        return id >= bannerId;
    }

    private void saveBannerShown(int bannerId) {
        // Only the latest id is kept; apply writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putInt("BANNER_ID", bannerId)
                .apply();
    }

    private Item createItem(int id, String name, ItemType type) {
        Item Item = new Item(id, -1, type.getName(), name, false, null, null, "0", null, null, null, null, null, null);
        Item.setItemType(type);
        return Item;
    }

    private Item createItemWithIcon(int id, String name, ItemType type, ItemType iconType) {
        Item Item = new Item(id, -1, type.getName(), name, false, null, null, "0", null, null, null, null, null, null);
        Item.setItemType(type);
        Item.setTypeIcon(iconType.getName());
        return Item;
    }

    private Item createLinkItem(int id, String name, String link, ItemType iconType) {
        Item Item = new Item(id, -1, ItemType.LINK.getName(), name, false, null, null, "0", null, null, null, null, null, null);
        Item.setLink(link);
        Item.setItemType(ItemType.LINK);
        Item.setTypeIcon(iconType.getName());
        return Item;
    }

    private ItemSettings sermonsSettings() {
        ArrayList<TabsSetting> tabsSettings = new ArrayList<>();
        tabsSettings.add(new TabsSetting("Sermon", "sermons"));
        tabsSettings.add(new TabsSetting("Serie", "series"));
        return new SermonsSettings(false, tabsSettings);
    }

    public void onShare() {
    }

    public void warningBeep() {
    }

    public void simulateLastSectionOpen() {
        Log.e("Menu Fragment", "WARNING!!! OVERRIDE simulateLastSectionOpen!!!");
    }

    private void saveUrgents() {
    }

    private void restoreUrgents() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A zero id is only logged; inflation still runs with it.
        if (getLayoutResourceId() == 0) {
            Log.e("Menu Fragment", "resource are #0");
        }
        View contentView = layoutInflater.inflate(getLayoutResourceId(), viewGroup, false);
        initializeViews(contentView);
        return contentView;
    }

    public Menu menu() {
        return MidrangeApp.from(getContext()).getMenu();
    }

    /**
     * The theme is applied before the menu is filled, and both read the app's settings and menu at
     * call time.
     */
    public void initializeViews(View contentView) {
        getMenuView().setOnMenuItemSelectedListener(this);
        ButterKnife.bind(this, contentView);
        applyTheme(MidrangeApp.from(getActivity()).generalSettings().getSettings().getTheme());
        fillMenu(MidrangeApp.from(getActivity()).getMenu().getItems());

    }

    @Override
    public void onMenuItemSelected(Item item) {
        // The tap is ignored when the fragment is detached or the host activity does not implement
        // MenuHandler.
        if (getActivity() != null && (getActivity() instanceof MenuHandler)) {
            ((MenuHandler) getActivity()).onMenuItemActivated(item);
        }
    }

    public Subject<Settings> settings() {
        return MidrangeApp.from(getActivity()).settings();
    }

    /**
     * Runs on the main thread because onResume subscribes with observeOn(mainThread). Each
     * settings emission re-themes the menu.
     */
    public Consumer<Settings> mSettingsConsumer = new Consumer<Settings>() {
        @Override
        public void accept(@NonNull Settings settings) throws Exception {
            Log.d(TAG, "settings updated");
            applyTheme(settings.getTheme());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner belongs to the current activity's content view, so it is rebuilt for the next one.
        mWelcomeBannerView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the subscription in onResume, so settings updates reach this fragment only
        // while it is resumed.
        mSettingsSubscriptions.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new subscription is made on every resume, and the banner check repeats each time.
        mSettingsSubscriptions = settings().observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSettingsConsumer);
        initializeBanner();
    }

    public boolean isTranslucent() {
        return true;
    }

    public void onMenuAppear() {
    }

    public void onMenuDisappear() {
    }

    /**
     * Updates made while the fragment is not added are dropped. The duration is in seconds: a
     * 3600-second stream seen at time T caches T + 3,600,000 ms. A non-live result leaves any
     * cached end time in place. The attention flag is set only for items that are both live and
     * animated.
     */
    public void updateAttentionState(Item menuButton, LiveNow live) {
        if (isAdded()) {
            if (live.live) {
                mLiveDurationsCache.put(menuButton.getId(), new Date().getTime() + live.duration * 1000);
            }
            menuButton.setAttention(live.live && menuButton.isAnimated());
            getMenuView().updateButtonsAttentions();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super stores the new value. The appear and disappear hooks fire only on
        // a real change, so repeated true calls trigger nothing.
        boolean visibilityChanged = getUserVisibleHint() != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityChanged) {
            if (isVisibleToUser) {
                onMenuAppear();
            } else {
                onMenuDisappear();
            }
        }
    }
}
