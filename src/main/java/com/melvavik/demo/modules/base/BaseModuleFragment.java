/*
 * Serves as the shared base for module screens. It inflates a subclass layout and, when no
 * ancestor already has a navigation bar, wraps that layout in one and installs it as the
 * activity's support action bar. The theme is resolved from the arguments, then the menu item,
 * then the global settings, and is applied to the background and the bar. The fragment also tracks
 * progress, visibility analytics, permission requests, keyboard-driven scrolling, fullscreen
 * toggling, option-menu action items, HTTP error routing, badges, reminders and calendar entries.
 * Nested instances ask their BaseModuleFragment parent chain for the bar, overlap, top mode and
 * fullscreen state. The order is: onCreate checks permissions, onCreateView inflates and wraps,
 * then onViewCreated binds views and configures the bar and theme.
 */
package com.melvavik.demo.modules.base;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.core.MiniplayerController;
import com.melvavik.demo.models.Reminder;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.dialogs.FontCustomizationPopup;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.fragments.LegacyFragment;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.BadgedIcon;
import com.melvavik.midrange.widgets.WebViewPopup;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import su.calvarel.player.IContentRecord;

/**
 * Subclasses must supply getLayoutId. Most other hooks, such as onViewPrepared, onHttpError,
 * requirePermissions and onNotFound, have empty or default bodies meant to be overridden.
 */
public abstract class  BaseModuleFragment extends LegacyFragment implements IPermissionConsumer {
    public static final String TAG = "BaseModuleUI";
    public static final String ARG_BADGE_TAG = "badgeTag";

    public static final String ARG_MENU_ID = "menuId";
    public static final String ARG_MODULE_THEME = "theme";

    /**
     * Set only when this fragment wraps its own content in wrapNavigationBar. Nested fragments
     * keep null here and reach an ancestor's bar through getNavigationBar.
     */
    public NavigationBar mNavigationBar = null;
    public CollapsingToolbarLayout mToolbar = null;
    /**
     * Becomes true in wrapNavigationBar once the content is placed inside the wrapper's content
     * container.
     */
    public boolean mIsChildFragmentContainer = false;

    /**
     * Attached to the root view in onViewCreated. It logs every touch and returns false, so the
     * event is not consumed and normal handling continues.
     */
    public View.OnTouchListener mDraggingTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Log.e("DRAG", "touch :" + motionEvent);
            return false;
        }
    };

    /**
     * Looked up in onCreateView from R.id.progress. It is null when the layout has no such view,
     * and showProgress/hideProgress check for that.
     */
    public ProgressBar progressBar;

    public BaseModuleFragment() {
        super();
        // The instance is retained across configuration changes, so fields such as
        // mProgressVisible, mSettings and mShareCenter outlive the views; onCreateView re-applies
        // the progress state.
        setRetainInstance(true);
    }


    /**
     * Must return a non-zero layout resource; onCreateView throws IllegalStateException for 0.
     */
    public abstract int getLayoutId();

    @Override
    public int getContentRootId() {
        return R.id.content_fragment3;
    }

    /**
     * Only this fragment's own flag; isOverlapped also ORs in every BaseModuleFragment ancestor.
     */
    public boolean mIsOverlapped = false;
    public boolean mNavigationBarWrapped = false;
    public boolean mHasUngrantedPermission = false;
    /**
     * Both override fields are read only by getMenuItem, and only when the arguments lack
     * ARG_MENU_ID.
     */
    public boolean mMenuItemOverride = false;
    public ItemType mMenuItemType = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();

        if (layoutId == 0) {
            throw new IllegalStateException("could not create fragment without layout id (getLayoutId()==0 for " + this.getClass().getName());
        }
        View mContent = inflater.inflate(layoutId, container, false);

        // A retained instance gets a fresh view after a configuration change, so the stored
        // progress state is re-applied to the newly found bar.
        progressBar = mContent.findViewById(R.id.progress);
        if (mProgressVisible) {
            showProgress();
        }

        // Unlike the check in onViewCreated, a parent that is not a BaseModuleFragment does not
        // enable the options menu here.
        if(getParentFragment() == null || (getParentFragment() instanceof BaseModuleFragment && (( BaseModuleFragment)getParentFragment()).allowChildsActions())) {
            setHasOptionsMenu(true);
        }

        // Receives the raw inflated content before any navigation bar wrapper is added around it.
        unwrappedView(mContent);

        // The returned view is the wrapper when a bar was added, otherwise the content itself.
        return wrapNavigationBar(inflater, container, mContent);

    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs on the view returned by onCreateView, which may be the wrapper, so views
        // from both the wrapper and the content can be bound.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(mDraggingTouchListener);
        // A clickable root consumes the touches its children leave unhandled, so those touches do
        // not reach views lying behind this fragment.
        view.setClickable(true);

        // Configures the bar whether it belongs to this fragment or is inherited from an ancestor,
        // unless the BaseModuleFragment parent disallows child actions.
        if (getNavigationBar() != null && (getParentFragment() == null
                || !(getParentFragment() instanceof BaseModuleFragment)
                || ((BaseModuleFragment) getParentFragment()).allowChildsActions())) {
            configureNavigationBar(getNavigationBar());
        }

        applyTheme(view, getTheme());

        // Only logs when the miniplayer view id is absent; layout inflation goes on as normal.
        if (view.findViewById(getMiniplayerId()) == null) {
            Log.e(TAG, "no miniplayer!");
        }
    }

    /**
     * Empty hook called with the unwrapped content before wrapNavigationBar runs.
     */
    public void unwrappedView(View mContent) {
    }

    /**
     * When isNavigationBarEnabled is true, the wrapper layout is inflated and the content is
     * placed into its R.id.content_fragment2 container. onNavigationBarWrapped then runs before
     * onViewPrepared. Both branches set this.mContent and call onViewPrepared with the unwrapped
     * content.
     */
    public View wrapNavigationBar(LayoutInflater inflater, ViewGroup container, View mContent) {
        View wrapperView;
        if (isNavigationBarEnabled()) {
            wrapperView = inflater.inflate(getNavigationBarWrapLayoutId(), container, false);
            mNavigationBar = wrapperView.findViewById(R.id.navigation_bar);

            // The cast requires the host to be an AppCompatActivity; any other host throws
            // ClassCastException here.
            AppCompatActivity activity = ((AppCompatActivity) getActivity());

            // Installing the bar as the support action bar is what makes items from
            // onPrepareOptionsMenu and the home button appear in it.
            activity.setSupportActionBar(getNavigationBar());

            mIsChildFragmentContainer = true;
            // The keyboard listener and overlayNavigationBar also use mContentView.
            // overlayNavigationBar casts its layout params to RelativeLayout.LayoutParams, so the
            // wrapper must place this container directly in a RelativeLayout.
            mContentView = wrapperView.findViewById(R.id.content_fragment2);
            mContentView.addView(mContent);
            this.mContent = mContent;
            onNavigationBarWrapped(wrapperView);
            onViewPrepared(mContent);

        } else {
            wrapperView = mContent;
            this.mContent = mContent;
            onViewPrepared(mContent);
        }
        return wrapperView;
    }


    /**
     * An overriding layout must contain R.id.navigation_bar and an R.id.content_fragment2
     * container, or wrapNavigationBar fails when it adds the content.
     */
    public int getNavigationBarWrapLayoutId() {
        return R.layout.base_fragment_with_navbar;
    }

    public void onViewPrepared(View content) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the hint was true, clearing it triggers onBecomesInvisible, which logs a close event
        // in top mode. If the hint is already false, the guard in setUserVisibleHint makes this a
        // no-op.
        setUserVisibleHint(false);
    }

    @CallSuper
    public void onNavigationBarWrapped(View wrapperView) {
        mNavigationBarWrapped = true;
    }

    public boolean isNavigationBarWrapped() {
        return mNavigationBarWrapped;
    }

    public boolean hasNavigationBar() {
        return mNavigationBar != null;
    }

    public boolean mIsTopMode = false;
    /**
     * Every item made through createOptionMenuItem is appended here.
     */
    public List<MenuItem> ownMenuItems = new ArrayList<>();

    /**
     * Fires the matching visibility callback on every call, even when the value is unchanged,
     * unlike setUserVisibleHint, which skips repeats.
     */
    public void setOverlapped(boolean isOverlapped) {
        mIsOverlapped = isOverlapped;

        if (mIsOverlapped) {
            onBecomesInvisible();
        } else {
            onBecomesVisible();
        }
    }

    /**
     * Gives getMenuItem a fallback item type for fragments created without ARG_MENU_ID.
     */
    public void overrideMenuItem(ItemType itemType) {
        mMenuItemOverride = true;
        mMenuItemType = itemType;
    }

    /**
     * Looks the item up in the app menu on every call and does not cache it. Without ARG_MENU_ID,
     * onNoMenuItem runs first, and the base version throws. The override fallback is therefore
     * reached only when a subclass overrides onNoMenuItem so that it does not throw.
     */
    public Item getMenuItem() {
        if (getArguments() != null && getArguments().containsKey(ARG_MENU_ID)) {
            return MidrangeApp.from(getActivity()).getMenu().getItemByID(getArguments().getInt(ARG_MENU_ID));
        } else {
            onNoMenuItem();
            if (mMenuItemOverride && mMenuItemType != null) {
                return MidrangeApp.from(getActivity()).getMenu().getItem(mMenuItemType);
            }
            return null;
        }
    }

    /**
     * The first source wins: a parcelled ARG_MODULE_THEME, then the menu item's theme, then
     * settings().getTheme(). For example, with no theme argument and a menu item that has no
     * theme, the global settings theme is returned.
     */
    public ModuleTheme getTheme() {
        if (getArguments() != null && getArguments().containsKey(ARG_MODULE_THEME)) {
            return getArguments().getParcelable(ARG_MODULE_THEME);
        }
        // getMenuItem is evaluated twice here, so a missing ARG_MENU_ID reaches onNoMenuItem
        // before any fallback to settings.
        ModuleTheme theme = getMenuItem() != null ? getMenuItem().getTheme() : null;
        //  if no item or no theme
        theme = theme != null ? theme : settings().getTheme();
        return theme;
    }

    /**
     * Returns the value last stored by mSettingsConsumer, which stays null until that consumer has
     * run; settings() reads the app's general settings instead.
     */
    public Settings getSettings() {
        return mSettings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bar's navigation icon produces android.R.id.home, which is routed to the activity's
        // back handling whether the icon shows the sandwich or the back drawable.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recurses up the chain of BaseModuleFragment parents and returns true at the top. In this
     * class it can only yield false if some subclass in the chain overrides it.
     */
    public boolean allowChildsActions() {
        Fragment parent = getParentFragment();
        if(parent instanceof BaseModuleFragment) {
            return ((BaseModuleFragment)parent).allowChildsActions();
        }
        return true;
    }

    /**
     * Returns early when detached, because logEvent needs the arguments and activity. The open
     * event is logged only in top mode, whether that mode is set here or inherited.
     */
    public void onBecomesVisible() {
        if(!isAdded()) {
            return;
        }

        if (!isAdded()) {
            Log.e(TAG, "fragment not added, but becomes visible - illegal state");
            return;
        }

        if (isTopMode()) {
            logEvent(EVENT_OPEN);
        }
    }

    /**
     * Logs a close event only in top mode. There is no isAdded guard, so logEvent runs even if the
     * fragment is detached.
     */
    public void onBecomesInvisible() {
        if (isTopMode()) {
            logEvent(EVENT_CLOSE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Skipping unchanged values prevents a duplicate open or close event when the hint is set
        // twice to the same value.
        if (isVisibleToUser == getUserVisibleHint()) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            onBecomesVisible();
        } else {
            onBecomesInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume of a fragment whose visible hint is true calls onBecomesVisible again, so
        // each resume logs another open event in top mode.
        if (getUserVisibleHint()) {
            onBecomesVisible();
        }
    }

    public static final String EVENT_OPEN = "open";
    public static final String EVENT_CLOSE = "close";

    /**
     * Sends the event name and the menu item to Utils.flurryEvent with an empty attribute map.
     * errorPopup passes the message text itself as the event name.
     */
    private void logEvent(String event) {
        Item menuItem = getMenuItem();
        HashMap<String, String> attrs = new HashMap<String, String>();
        Utils.flurryEvent(menuItem, event, attrs);
    }

    /**
     * The context must be an Activity because of the cast. If no view has focus there is no window
     * token, and the method returns without hiding anything.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Requires the host to be a LauncherActivityOld; any other activity throws ClassCastException.
     */
    public IPlayerUI getPlayerUI() {
        return ((LauncherActivityOld) getActivity()).getPlayerUI();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Subscription work runs on the RxJava io scheduler and results are delivered on the Android
     * main thread. For example, wrap(api.load()).subscribe(handler) loads in the background and
     * updates views on the UI thread.
     */
    public static <T> Observable<T> wrap(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as the Observable overload, for Completable sources.
     */
    public static Completable wrap(Completable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Always posts rather than running inline, so even a call from the main thread runs the
     * runnable only after the current message finishes.
     */
    public void runOnUiThread(Runnable runnable) {
        new android.os.Handler(Looper.getMainLooper()).post(runnable);
    }

    public void applyTheme(View view, ModuleTheme theme) {
        // A null theme leaves the background untouched.
        if(theme != null) {
            configureBackground(view,theme);
        }
    }


    /**
     * getTheme must not return null here, because its colors are read without a check. The title
     * is upper-cased and set only for a non-empty menu item title, and the icon follows top mode.
     */
    public void configureNavigationBar(NavigationBar navigationBar) {
        ModuleTheme theme = getTheme();

        int mainColor = theme.getMainColor();
        int noticeColor = theme.getAccentColor();
        int badgeColor = theme.getAccentColor();
        int controlFontColor = theme.getHeaderColor();


        if(getMenuItem() != null) {
            String title = getMenuItem().getTitle();

            if (!TextUtils.isEmpty(title)) {
                navigationBar.setTitle(ThemeUtils.toolbarFont(getContext(),
                        this.getTheme(),
                        getToolbarTitleColor(),
                        title.toUpperCase(),
                        0));
            }
        }

        int icon = getNavigationBarIconResId();


        navigationBar.setNavigationIcon(ThemeUtils.makeNavigationBarDrawable(getContext(), icon,
                mainColor, noticeColor, badgeColor, controlFontColor));

        // The toolbar theme is applied before the title color is set, so the explicit toolbar font
        // color is the one that takes effect.
        ThemeUtils.applyToolbarTheme(getTheme(), navigationBar);
        navigationBar.setTitleTextColor(getTheme().getToolbarFontColor());

        navigationBar.setTitleMargin(0,0,0,0);

    }

    public void configureBackground(View view, ModuleTheme theme) {
        // In top mode, a fixed background color replaces the theme's background, except for
        // flavors whose name starts with the shown prefix. Nested fragments inherit top mode from
        // their parents.
        if(isTopMode() && !FlavorUtils.FLAVOR.startsWith("kcm")) {
            view.setBackgroundColor(Color.parseColor("#F2F2F2"));
        } else {
            ThemeUtils.configureBackground(theme, view);
        }
    }

    public int getNavigationBarIconResId() {
        // Top mode shows the sandwich icon, otherwise the back icon. Either way, a tap reaches
        // onOptionsItemSelected as android.R.id.home.
        return isTopMode() ? R.drawable.ico_sandwich_small : R.drawable.ico_back_small;
    }

    public int getToolbarTitleColor() {
        return getTheme().getToolbarFontColor();
    }

    /**
     * Resolved from getActivity() on every call, so the fragment should be attached when this is
     * used.
     */
    public MidrangeApp app() {
        return MidrangeApp.from(getActivity());
    }

    public com.melvavik.core.models.configuration.settings.menu.Menu menu() {
        return app().getMenu();
    }

    /**
     * The cast to the caller's T is unchecked, so asking for the wrong subtype fails with
     * ClassCastException at the caller's assignment. It returns null when there is no menu item,
     * and when the app is null it also reports a fatal error to Flurry.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseDataSource> T datasource() {
        if (getMenuItem() == null) {
            return null;
        }
        BaseMidrangeApp app = app();
        if (app != null) {
            return (T) app.getDataSource(getMenuItem());
        }
        FlurryAgent.onError("null application context", getClass().getCanonicalName(), "fatal");
        return null;
    }

    /**
     * Returns the nearest bar up the chain: this fragment's own bar, else the first found among
     * BaseModuleFragment ancestors, else null.
     */
    public NavigationBar getNavigationBar() {
        if (mNavigationBar != null) {
            return mNavigationBar;
        }

        if (getParentFragment() instanceof BaseModuleFragment) {
            return ((BaseModuleFragment) getParentFragment()).getNavigationBar();
        }

        return null;
    }

    public View mContent = null;

    /**
     * True if this fragment or any BaseModuleFragment ancestor is overlapped. For example, a child
     * with false whose parent has true reports true.
     */
    public boolean isOverlapped() {
        if (getParentFragment() != null && getParentFragment() instanceof BaseModuleFragment) {
            return mIsOverlapped || ((BaseModuleFragment) getParentFragment()).isOverlapped();
        }

        return mIsOverlapped;
    }

    /**
     * Top mode is inherited the same way: a child reports true if it or any BaseModuleFragment
     * ancestor has mIsTopMode set.
     */
    public boolean isTopMode() {
        if (getParentFragment() != null && getParentFragment() instanceof BaseModuleFragment) {
            return mIsTopMode || ((BaseModuleFragment) getParentFragment()).isTopMode();
        }

        return mIsTopMode;
    }

    public void setTopMode(boolean topMode) {
        mIsTopMode = topMode;
    }

    public boolean mProgressVisible = false;


    public void showProgress() {
        // The flag is stored even while detached, so onCreateView can show the bar later. The bar
        // is null if the layout has no R.id.progress.
        mProgressVisible = true;
        if (!isAdded()) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showProgress: the flag is cleared even while detached, so a later onCreateView or
     * onAttach does not show the bar again.
     */
    public void hideProgress() {
        mProgressVisible = false;
        if (!isAdded()) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Being an inner class, each handler reaches its fragment's progress and error hooks. Errors
     * after detach are ignored. HttpException goes to onHttpError with its status code, and any
     * other throwable goes to onUnhandledError. Both completion and error hide the progress bar,
     * and subclasses implement accept.
     */
    public abstract class Handler<T> extends BaseHandler<T> {
        @Override
        public void onError(@NonNull Throwable e) {
            if (!isAdded()) {
                return;
            }

            hideProgress();
            if (e instanceof HttpException) {
                HttpException httpEx = (HttpException) e;
                BaseModuleFragment.this.onHttpError(httpEx.code(), httpEx);
            } else {
                BaseModuleFragment.this.onUnhandledError(e);
            }
        }

        @Override
        public void onComplete() {
            hideProgress();

        }

        @Override
        public abstract void accept(@NonNull T t);
    }

    /**
     * Resolves the string only to use it as the analytics event name; the dialog itself receives
     * the resource id.
     */
    public void errorPopup(int messageResId) {
        String message = getString(messageResId);
        logEvent(message);

        Dialogs.errorPopup(this, messageResId, null);

    }

    public void errorPopup(String message) {
        logEvent(message);

        Dialogs.errorPopup(this, message, null);

    }


    /**
     * Every infoPopup overload ends in the three-argument String version, which logs an "info"
     * event and shows the dialog. The int overloads call getString, which needs an attached
     * fragment.
     */
    public void infoPopup(String message, Runnable onDismiss) {
        infoPopup(null, message, onDismiss);
    }

    public void infoPopup(String title, String message, Runnable onDismiss) {

        logEvent("info");
        Dialogs.infoPopup(this, title, message, onDismiss);

    }

    public void infoPopup(int messageResId) {
        String message = getString(messageResId);

        // An empty Runnable is passed as onDismiss instead of null.
        infoPopup(null, message, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void infoPopup(int titleResId, int messageResId) {
        infoPopup(getString(titleResId), getString(messageResId), new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void infoPopup(int messageResId, Runnable onDismiss) {
        infoPopup(null, getString(messageResId), onDismiss);
    }

    public void infoPopup(int titleResId, int messageResId, Runnable onDismiss) {
        infoPopup(getString(titleResId), getString(messageResId), onDismiss);
    }


    /**
     * Default for HTTP codes that have no specific case; empty here.
     */
    public void onConnectionError() {

    }

    public void onUnhandledError(Throwable throwable) {

    }

    public void onNetworkError(String message) {
    }


    /**
     * The mapping is: 401 shows the authorisation error popup, 403 the access-denied popup, and
     * 404 calls onNotFound. Any other code, such as 500, goes to onConnectionError. Both of those
     * hooks are empty by default.
     */
    public void onHttpError(int httpCode, HttpException exc) {
        switch (httpCode) {
            case 401:  //  unauthorized
                Dialogs.errorPopup(this, R.string.authorisation_error, null);
                break;
            case 403:  //  forbidden
                Dialogs.errorPopup(this, R.string.access_denied, null);
                break;

            case 404:
                onNotFound();
                break;

            default:
                onConnectionError();
        }
    }

    public void onNotFound() {

    }


    public boolean onBackPressed() {
        return false;

    }

    public boolean doBackPress() {
        return false;
    }


    /**
     * Reads the app's general settings on each call; unlike getSettings, it does not depend on
     * mSettingsConsumer.
     */
    public Settings settings() {
        return app().generalSettings().getSettings();
    }

    /**
     * The two short overloads use OK and Cancel labels with an empty Runnable for the negative
     * action.
     */
    public void confirmPopup(int textResId, Runnable yesAction) {
        confirmPopup(null, getString(textResId), getString(R.string.ok), yesAction, getString(R.string.cancel), new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public void confirmPopup(String text, Runnable yesAction) {
        Dialogs.confirmPopup(this, null, text, getString(R.string.ok), yesAction, getString(R.string.cancel), new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    public void confirmPopup(String title, String message, String yesText, Runnable yesAction, String noText, Runnable noAction) {
        Dialogs.confirmPopup(this, title, message, yesText, yesAction, noText, noAction);
    }


    public void confirmPopup(int titleResId, int textResId, int yesTextResId, Runnable yesAction, int noTextResId, Runnable noAction) {
        Dialogs.confirmPopup(this, titleResId, textResId, yesTextResId, yesAction, noTextResId, noAction);

    }

    /**
     * The popup is themed with getTheme, attached to the activity window's decor view, and shown
     * at the bottom with zero offsets.
     */
    public void webviewPopup(String url) {
        new WebViewPopup(getTheme(), (ViewGroup) getActivity().getWindow().getDecorView()).setUrl(url).showAt(Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces mContentView with the given layout and registers mChangeListener on its view tree
     * observer, so the keyboard logic measures this layout from then on.
     */
    public void addScreenSizeChangedListener(FrameLayout framelayout) {
        this.mContentView = framelayout;

        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(mChangeListener);
    }

    public void notifyBottomReservedSpace(int reservedSpace) {
    }


    /**
     * On every global layout, the part of the root's height below the visible window frame counts
     * as keyboard. For example, a root height of 2000 with r.bottom 1200 gives 800, which is over
     * 500, so the keyboard counts as open with an available height of r.bottom - r.top. With
     * r.bottom at 1900 the result is 100, so it counts as closed.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mContentView.getWindowVisibleDisplayFrame(r);
            int screenHeight = mContentView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.25) { // 0.25 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                Log.d(TAG, "keypadHeight = " + keypadHeight);
                onKeyboardOpened(r.bottom - r.top);
            } else {
                // keyboard is closed
                onKeyboardClosed();
            }
        }
    };

    /**
     * Set by onKeyboardOpened and cleared by onKeyboardClosed, so closing logic runs only after an
     * opening has been seen.
     */
    public boolean isKeyboardOpened = false;

    public FrameLayout mContentView = null;

    /**
     * Finds the focused EditText within mContent and works out its visible rectangle in window
     * coordinates. If that rectangle's bottom lies below the available height, the content is
     * animated up by the difference. For example, a bottom at 1300 with 1140 available moves it by
     * -160. translationYBy adds to the current translation rather than setting it.
     */
    private void onKeyboardOpened(int availableHeight) {
        isKeyboardOpened = true;

        Log.d(TAG, "keyboard opened, now bottom: " + availableHeight);

        if (mContent != null) {
            View view = mContent.findFocus();

            if (view != null && view instanceof EditText) {
                Log.d(TAG, "focused edit text found:" + view);

                Rect frame = new Rect();
                int[] outLocation = new int[2];
                view.getLocationInWindow(outLocation);

                view.getLocalVisibleRect(frame);
                frame.offset(outLocation[0], outLocation[1]);

                if (frame.bottom > availableHeight) {
                    Log.d(TAG, "need to scroll");
                    mContent.animate()
                            .translationYBy(availableHeight - frame.bottom)
                            .setDuration(200);
                }
            }
        }

    }

    /**
     * Resets the content's translation to 0, however many upward shifts were applied while the
     * keyboard was open.
     */
    private void onKeyboardClosed() {
        if (!isKeyboardOpened) {
            return;
        }
        isKeyboardOpened = false;

        Log.d(TAG, "keyboard opened, available height: ");

        mContent.animate().translationY(0).setDuration(200);
    }

    /**
     * The record's description is passed as the location argument, and that argument ends up in
     * the event's DESCRIPTION extra.
     */
    public void addToCalendar(IContentRecord record) {
        addToCalendar(record.getDate(), record.getTitle(), record.getDescription(), record.getId());
    }

    /**
     * Opens the calendar's edit screen with an event that starts and ends at the same instant and
     * is not all-day. getMenuItem() is called first, so it must resolve before the intent is
     * built.
     */
    public void addToCalendar(Date date, String summary, String location, int remindId) {
        int calId = getMenuItem().getId();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, summary);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, location);
        // Launched from the activity with request code 1000, so the result is delivered to the
        // activity, not to this fragment.
        getActivity().startActivityForResult(intent, 1000);
    }

    /**
     * Proceeds only if the fragment is attached, every required permission is now granted and a
     * request is pending. The pending flag is cleared before the no-argument onPermissionsGranted
     * hook runs, so the hook fires once per request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAdded() && checkPermissions(getContext()) && isWaitForPermissionGranted()) {
            mHasUngrantedPermission = false;
            onPermissionsGranted();
        }
    }

    /**
     * Stops at the first missing permission, and only that one is reported to
     * onPermissionNotGranted. With the default empty array it returns true, so onCreate makes no
     * request.
     */
    private boolean checkPermissions(Context context) {
        String[] perms = requirePermissions();

        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                onPermissionNotGranted(perm);
                return false;
            }
        }

        return true;
    }

    public void onPermissionNotGranted(@NotNull String permission) {
    }

    /**
     * Created lazily on the first getShareCenter call with the context and menu item of that
     * moment. It is kept afterwards, including across configuration changes of the retained
     * instance.
     */
    public ShareCenter mShareCenter = null;

    @Override
    public ShareCenter getShareCenter() {
        if (mShareCenter == null) {
            mShareCenter = new ShareCenter(getContext(), getMenuItem());
        }
        return mShareCenter;
    }

    public Drawable drawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    public CharSequence text(int id) {
        return getContext().getResources().getString(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        app().settings().unsubscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  request permissions from derivative class
        if (!checkPermissions(getContext())) {
            requestPermissions();
        }
    }

    public List<MenuStackEntry> mMenuVisibilityStack = new ArrayList<>();

    /**
     * A pair of flags: visible, and whether that visibility should propagate.
     */
    public class MenuStackEntry {
        public MenuStackEntry(boolean visible, boolean propagate) {
            this.visible = visible;
            this.propagate = propagate;
        }

        public boolean visible;
        public boolean propagate;
    }

    /**
     * The pending flag is set even when the activity cannot handle the request. Delegation happens
     * only if the activity implements IPermissionRequestController, which receives the permission
     * list and the disclaimer array.
     */
    public void requestPermissions() {
        mHasUngrantedPermission = true;
        if (getActivity() instanceof IPermissionRequestController) {
            ((IPermissionRequestController) getActivity()).requestPermissions(this, requirePermissions(), requrePermissionsDisclaimers());
        }
    }

    //   IPermissionConsumer
    @Override
    public void onPermissionsGranted(String[] permission) {
    }

    @Override
    public void onPermissionsDeclined(String[] permission) {
    }

    /**
     * Subclasses list the permissions they need; the empty default means none is checked or
     * requested.
     */
    public String[] requirePermissions() {
        return new String[0];
    }

    /**
     * Passed alongside requirePermissions() to the activity's permission controller.
     */
    public String[] requrePermissionsDisclaimers() {
        return new String[0];
    }

    /**
     * True between requestPermissions and a successful onRequestPermissionsResult.
     */
    public boolean isWaitForPermissionGranted() {
        return mHasUngrantedPermission;
    }

    public void onPermissionsGranted() {

    }

    public Settings mSettings = null;

    /**
     * Stores each emitted Settings in mSettings, which getSettings then returns.
     */
    public Consumer<Settings> mSettingsConsumer = new Consumer<Settings>() {
        @Override
        public void accept(@NonNull Settings settings) throws Exception {
            Settings old = mSettings;
            mSettings = settings;
        }
    };


    /**
     * When registered with EventBus, receives ModuleTheme events on the main thread; the base
     * handler does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ModuleTheme theme) {

    }

    /**
     * Called by getMenuItem when ARG_MENU_ID is missing. Subclasses that can work without it
     * override this so it does not throw, which enables the overrideMenuItem fallback.
     */
    public void onNoMenuItem() {
        throw new IllegalStateException("attempt to create " + this.getClass().getName()
                + " without ARG_MENU_ID");
    }

    /**
     * Re-applies a pending progress state when the retained instance attaches again. progressBar
     * may still refer to a bar from an earlier view until onCreateView replaces it.
     */
    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);

        if (mProgressVisible) {
            showProgress();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    /**
     * Walks every ancestor. For example, a fragment nested two levels under a BaseTabsFragment
     * gets false, while one with no tabs ancestor gets true.
     */
    public boolean isMiniplayerEnabled() {
        Fragment parent = getParentFragment();

        while (parent != null) {
            if (parent instanceof BaseTabsFragment) {
                return false;
            }

            parent = parent.getParentFragment();
        }

        return true;
    }

    /**
     * Registers the controller as the app player's UI state listener; the call is ignored while
     * detached, as in disableMiniplayer.
     */
    public void enableMiniplayer(MiniplayerController controller) {
        if (!isAdded()) {
            return;
        }

        app().getPlayer().setUiStateListener(controller);
    }

    public void disableMiniplayer(MiniplayerController controller) {
        if (!isAdded()) {
            return;
        }

        app().getPlayer().unsetUiStateListener(controller);
    }


    public int getMiniplayerId() {
        return R.id.miniplayer;
    }

    /**
     * A root fragment reports 0, and a child returns its BaseModuleFragment parent's value. Unless
     * a subclass in the chain overrides this, the result resolves to 0.
     */
    public int getBottomReservedSpace() {
        if (getParentFragment() instanceof BaseModuleFragment) {
            int reserved = ((BaseModuleFragment) getParentFragment()).getBottomReservedSpace();

            isMiniplayerEnabled();

            return reserved;
        } else {
            return 0;
        }
    }

    /**
     * Prefixes the concrete class name, so each subclass gets its own distinct tag string;
     * getSearchTag does the same.
     */
    public final String getFiltersTag() {
        return "filters:" + getClass().getName();
    }

    public final String getSearchTag() {
        return "search:" + getClass().getName();
    }


    /**
     * Skipped after detach. Additions are reported to BadgesManager keyed by the record's runtime
     * class, while updates and removals pass only the record.
     */
    public void notifyContentAdded(IContentRecord record) {
        if(!isAdded()) {
            return;
        }
        BadgesManager.getInstance(getContext()).notifyAdded(record.getClass(), record);
    }

    public void notifyContentUpdated(IContentRecord record) {
        if(!isAdded()) {
            return;
        }
        BadgesManager.getInstance(getContext()).notifyInvalidated(record);
    }

    /**
     * After the badge removal, every object of klass in the default Realm whose "id" field equals
     * the record's id is deleted. The synchronous transaction runs on the calling thread, and the
     * instance is closed in finally even if the transaction throws.
     */
    public void notifyContentRemoved(Class<? extends RealmModel> klass, IContentRecord record) {
        if(!isAdded()) {
            return;
        }

        BadgesManager.getInstance(getContext()).notifyRemoved(record);

        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(r -> {
                r.where(klass)
                        .equalTo("id", record.getId())
                        .findAll()
                        .deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }

    private <T> List<T> copyFromDb(Realm realm, RealmList<T> list) {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * True if the system configuration is in night mode or the app's own night-mode flag is set.
     */
    public boolean isNightMode() {

        return (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                || app().isNightMode();
    }

    /**
     * The font and share items are added each time the menu is prepared, for fragments
     * implementing the matching interfaces. Nothing is added while this fragment or an ancestor is
     * overlapped.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        //  do not add anything to menu
        if (isOverlapped()) {
            return;
        }

        // Since && binds tighter than ||, this reads: no parent, or a BaseModuleFragment parent
        // allowing child actions, or this fragment itself allowing them.
        boolean wrappedSupport = ((getParentFragment() == null) ||
                (getParentFragment() instanceof BaseModuleFragment &&
                        ((BaseModuleFragment) getParentFragment()).allowChildsActions() ||
                        (allowChildsActions())));

        if (!wrappedSupport) {
            return;
        }

        ModuleTheme theme = getTheme();

        // The font popup subclass chains onContentFontColorsReset after the base reset. The popup
        // passes through prepareFontCustomizationPopup before being shown as a dropdown anchored
        // in the bar.
        if (this instanceof ICustomizableFontFragment) {
            createOptionMenuItem(menu, R.id.menu_item_font, "fonts:" + getClass().getName(),
                    R.drawable.ico_font_settings_small, R.string.font, new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FontCustomizationPopup dialog = new FontCustomizationPopup(getTheme(),
                                    (ViewGroup) getView(),
                                    (ICustomizableFontFragment) BaseModuleFragment.this) {
                                @Override
                                public void onFontColorsReset() {
                                    super.onFontColorsReset();
                                    onContentFontColorsReset();
                                }
                            };

                            showActionPopup(item, prepareFontCustomizationPopup(dialog));

                            return true;
                        }
                    });
        }


        if (this instanceof IShareableFragment) {

            // The share item has no badge tag. Its click shares the fragment's content description
            // through the share center, together with the menu item.
            createOptionMenuItem(menu, R.id.menu_item_share, null,
                    R.drawable.ico_sys_share_small, R.string.share, new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Any exception while building or sharing the description is
                            // logged, and the item still reports the click as handled.
                            try {
                                onShare(((IShareableFragment) BaseModuleFragment.this).getContentDescription());
                            } catch (Exception exc) {
                                Log.e(TAG, "share failed", exc);
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * Hook for adjusting or replacing the font popup before it is shown; the default returns it
     * unchanged.
     */
    public FontCustomizationPopup prepareFontCustomizationPopup(FontCustomizationPopup dialog) {
        return dialog;
    }

    public void onContentFontColorsReset() {
    }

    /**
     * Requires a navigation bar, own or inherited. If no view with the item's id is found in it,
     * the popup is silently not shown.
     */
    public void showActionPopup(MenuItem item, PopupDialog dialog) {
        View anchor = getNavigationBar().findViewById(item.getItemId());

        if (anchor != null) {
            dialog.showDropdown(anchor);
        }
    }

    /**
     * Linear scan by item id; returns the index, or -1 if absent.
     */
    private int findMenuPosition(Menu menu, MenuItem item) {
        for (int i = 0; i < menu.size(); i++) {
            if (item.getItemId() == menu.getItem(i).getItemId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds an item that is always shown as an action, with a square BadgedIcon action view sized
     * by big_icon_size. Because the action view replaces the default item view, clicks are
     * forwarded from the view's own listener to onItemClick. No listener is set on the item
     * itself.
     */
    public MenuItem createOptionMenuItem(Menu menu, int menuId, String badgeTag, int icon, int title, MenuItem.OnMenuItemClickListener onItemClick) {
        MenuItem item = menu.add(Menu.NONE, menuId, Menu.NONE, title);
        ownMenuItems.add(item);


        BadgedIcon view = new BadgedIcon(getContext());
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        view.setImageDrawable(ThemeUtils.makeNavigationBarDrawable(getContext(), icon,
                android.R.color.transparent, getTheme().getAccentColor(), getTheme().getAccentColor(),
                getTheme().getBackgroundColor()));

        // The icon draws its parent's pressed and focused states instead of tracking its own.
        view.setDuplicateParentStateEnabled(true);

        view.setBadgeTag(badgeTag);

        int width = getResources().getDimensionPixelOffset(R.dimen.big_icon_size);
        int height = getResources().getDimensionPixelOffset(R.dimen.big_icon_size);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        item.setActionView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onMenuItemClick(item);
            }
        });

        return item;

    }

    /**
     * With && binding tighter than ||, this is true for a root fragment, or for a child whose
     * BaseModuleFragment parent has no bar up its chain. A child of any other fragment type gets
     * false.
     */
    public boolean isNavigationBarEnabled() {
        Fragment parent = getParentFragment();
        return parent == null || parent instanceof BaseModuleFragment &&
                ((BaseModuleFragment) parent).getNavigationBar() == null;

    }

    /**
     * The fragment that owns the bar toggles its content's BELOW rule: overlay true lets the
     * content start under the bar, and false puts it below. Fragments without their own bar
     * delegate to their BaseModuleFragment parent.
     */
    public void overlayNavigationBar(boolean overlay) {
        if (isNavigationBarEnabled()) {
            // mContentView must be set and inside a RelativeLayout, or this throws.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
            if (overlay) {
                layoutParams.removeRule(RelativeLayout.BELOW);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
            }
        } else {
            Fragment parent = getParentFragment();
            if (parent != null && parent instanceof BaseModuleFragment) {
                ((BaseModuleFragment) parent).overlayNavigationBar(overlay);
            }
        }
    }

    /**
     * Defaults the inherit flag to true; the two-argument version is empty here.
     */
    public void setLocalMenuVisibility(boolean visible) {
        setLocalMenuVisibility(visible, true);
    }

    public void setLocalMenuVisibility(boolean visible, boolean inherit) {

    }


    public void restoreMenuVisibility() {

    }

    public boolean mLocalMenuVisible = true;

    /**
     * Visible exactly when neither this fragment nor any ancestor is overlapped.
     */
    public boolean isLocalMenuVisible() {
        return !isOverlapped();
    }


    /**
     * If this fragment wrapped a bar, that bar is hidden after a 300 ms delay. The call then
     * climbs the parent chain so the ancestor holding the bar hides it too. getView() must be
     * non-null here.
     */
    public void turnFullscreenOn() {
        if (isNavigationBarWrapped()) {
            getView().postDelayed(() -> {
                if (mNavigationBar != null) {
                    mNavigationBar.setVisibility(View.GONE);
                }
            }, 300);
        }

        if (getParentFragment() instanceof BaseModuleFragment) {
            ((BaseModuleFragment) getParentFragment()).turnFullscreenOn();
        }

    }

    /**
     * Shows the own bar immediately, with no delay and no wrapped check, and then propagates up
     * the chain.
     */
    public void turnFullscreenOff() {
        if (mNavigationBar != null) {
            mNavigationBar.setVisibility(View.VISIBLE);
        }

        if (getParentFragment() instanceof BaseModuleFragment) {
            ((BaseModuleFragment) getParentFragment()).turnFullscreenOff();
        }
    }

    /**
     * Each fragment that wrapped a bar flips its own bar after 300 ms, and the call propagates to
     * every BaseModuleFragment ancestor.
     */
    public void toggleFullscreen() {

        if (isNavigationBarWrapped()) {
            View view = getView();

            view.postDelayed(() -> {
                toggleNavigationBarOffscreen();
            }, 300);

        }

        if (getParentFragment() instanceof BaseModuleFragment) {
            ((BaseModuleFragment) getParentFragment()).toggleFullscreen();
        }
    }


    public void toggleNavigationBarOffscreen() {
        if (mNavigationBar != null) {
            if (mNavigationBar.getVisibility() == View.VISIBLE) {
                mNavigationBar.setVisibility(View.GONE);
            } else {
                mNavigationBar.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * These navigation helpers require a LauncherActivityOld host and pass this fragment as the
     * source. An empty view array is used when no shared views are given.
     */
    public final void showNext(Fragment fragment) {
        showNext(fragment, new View[0]);
    }

    public void showNext(Fragment fragment, View... views) {
        ((LauncherActivityOld) getActivity()).showNext2(this, fragment, views);
    }

    public final void showTop(Fragment fragment) {
        ((LauncherActivityOld) getActivity()).showTop2(this, fragment, new View[0]);
    }

    public final void switchNext(Fragment fragment) {
        ((LauncherActivityOld) getActivity()).switchNext2(this, fragment, new View[0]);
    }

    public final void switchNext(Fragment fragment, int enterAnim, int exitAnim) {
        ((LauncherActivityOld) getActivity()).switchNext3(this, fragment, new View[0], enterAnim, exitAnim);
    }


    public void onShare(ContentDescription message) {
        getShareCenter().share(message, getMenuItem());
    }

    /**
     * The picker starts at 12:00 in 24-hour format, or at the stored daily reminder time for the
     * tag if one exists. On confirmation the reminder is saved before the listener is notified.
     * onDailyRemindOff is not called from here.
     */
    public void dailyRemindDialog(String tag, IDailyReminderDialogListener listener) {
        TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.TimePickerTheme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                        ReminderManager.setDailyReminder(getContext(), tag, hours, minutes);
                        listener.onDailyRemind(hours, minutes);
                    }
                }, 12, 00, true);

        dialog.setTitle(R.string.reminder_dialog_title_newsfeed);
        Reminder reminder = ReminderManager.getDaily(tag);

        if (reminder != null) {
            dialog.updateTime(reminder.getHourOfDay(), reminder.getMinutes());

        }
        dialog.show();

    }

    public interface ISingleRemindDialog {
        void onSingleRemind(Date date);

        void onSingleRemindOff();
    }

    public interface IDailyReminderDialogListener {
        void onDailyRemind(int hour, int minute);

        void onDailyRemindOff();

    }

    /**
     * A null date shows an error toast, reports onSingleRemindOff and returns. Otherwise the
     * picker starts at the date's time, and the chosen hour and minute replace those on the same
     * day. Seconds and milliseconds stay as in the original date: 02:30:15 set to 18:05 becomes
     * 18:05:15.
     */
    public void singleRemindDialog(String module, int itemId, String title, Date date, ISingleRemindDialog listener) {

        if (date == null) {
            Toast.makeText(getContext(), R.string.error_invalid_arguments, Toast.LENGTH_LONG).show();
            listener.onSingleRemindOff();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.TimePickerTheme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                        calendar.set(Calendar.MINUTE, minutes);

                        ReminderManager.setSingleReminder(getContext(), module, itemId, title, calendar.getTime());
                        listener.onSingleRemind(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        dialog.setTitle(R.string.events_set_reminder);
        dialog.show();

    }
}
