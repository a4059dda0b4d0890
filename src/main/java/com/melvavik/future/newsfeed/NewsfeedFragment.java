/*
 * Builds a daily newsfeed screen: a header with today's date and a greeting, a shimmer
 * placeholder, then one child module fragment per feed section, placed inside mCollapser. onStart
 * shows the greeting and adds placeholders while nothing is populated. onResume calls load when
 * nothing is populated or more than three hours have passed since the placeholders were marked.
 * load serves a newsfeed cached for up to an hour, otherwise subscribes to the data source, and
 * both paths end in populate. populate swaps the child fragments and registers the NewsfeedModule
 * children, which onScrollChange then feeds the visible rectangle. The shared mModulesPopulated
 * flag gates reloading, placeholders and child actions.
 */
package com.melvavik.future.newsfeed;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvavik.core.models.Event;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.EventProxy;
import com.melvavik.demo.models.Reminder;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.future.newsfeed.models.Holiday;
import com.melvavik.future.newsfeed.models.Newsfeed;
import com.melvavik.future.newsfeed.models.NewsfeedEntry;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NewsfeedFragment
    extends BaseModuleFragment
    implements NestedScrollView.OnScrollChangeListener
{

    public static final String TAG = "Newsfeed[F]";

    @BindView(com.melvavik.kcm.R.id.day) public TextView mDayNumber;
    @BindView(com.melvavik.kcm.R.id.dayOfWeek) public TextView mDayOfWeek;
    /**
     * Initialised when the fragment is constructed and refreshed by load; onScrollChange uses it
     * as the toolbar title once the header has scrolled out of view.
     */
    public String mDateText = DomainDateUtils.formatNewsfeedTitleDate(new Date());
    @BindView(com.melvavik.kcm.R.id.month) public TextView mMonth;
    @BindView(R.id.reminder) public ImageButtonIF mRemind;
    @BindView(su.calvarel.watl.R.id.scrollView) public NestedScrollView mScrollView;
    @BindView(R.id.skip) public Button mSkip;
    @BindView(R.id.collapser) public ViewGroup mCollapser;
    /**
     * Stays 0 until the first global layout measures mHeader, so before that any positive scroll
     * collapses the title.
     */
    public int mHeaderHeight = 0;
    /**
     * Set once a feed has been shown, from cache or network; it suppresses placeholders and
     * reloads and enables child actions.
     */
    public boolean mModulesPopulated = false;
    /**
     * Cleared and refilled by each populate, so it only holds modules of the current feed.
     */
    public List<NewsfeedModule> mNewsfeedModules = new ArrayList<>();
    /**
     * Records which title is showing, so the toolbar title is set only when the scroll position
     * crosses the header height and not on every scroll event.
     */
    public boolean mCollapsedTitle = false;
    public boolean mExpandedTitle = true;
    @BindView(com.melvavik.kcm.R.id.logo) public ImageView mLogo;
    @BindView(com.melvavik.kcm.R.id.checkingContainer) public View mCheckingContainer;
    @BindView(com.melvavik.kcm.R.id.checking) public TextView mChecking;
    @BindView(com.melvavik.kcm.R.id.badge) public ImageView mBadge;
    @BindView(com.melvavik.kcm.R.id.dayShadow) public TextView mDayNumberShadow;
    @BindView(com.melvavik.kcm.R.id.badgeTitle) public TextView mBadgeTitle;
    @BindView(com.melvavik.kcm.R.id.header) public View mHeader;

    @BindView(butterknife.R.id.info) public View mInfo;

    /**
     * Reused for every scroll event and overwritten by getDrawingRect before modules read it.
     */
    public Rect mScrollRect = new Rect();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so mModulesPopulated and the module list
        // persist while the views are bound again.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newsfeed;
    }



    /**
     * Returns false for a null feed, null items or an empty item list, and true otherwise.
     */
    private boolean hasData(Feed feed) {
        return !(feed==null || feed.items==null || feed.items.size() == 0);
    }


    private void load() {

        Date date = new Date();
        // Today's yyyy-MM-dd string is both the request parameter and the cache key suffix, so
        // each day gets its own cache entry.
        String isodate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        mDateText = DomainDateUtils.formatNewsfeedTitleDate(date);

        String cacheKey = "nf:" + isodate;
        // The cached entry counts only if it was stored less than one hour ago.
        boolean cacheValid = app().containsCached(cacheKey, TimeUnit.HOURS, 1);

        if (cacheValid) {
            Newsfeed nf = (Newsfeed) app().getCached("nf:" + isodate);
            // An empty cached feed is not shown; control falls through to a fresh network request
            // instead.
            if (nf.size() > 0) {
                removeStubs();

                populate(nf);
                mModulesPopulated = true;
                return;
            }
        }

        ((NewsfeedDataSource) MidrangeApp.from(getContext()).getDataSource(getMenuItem().getItemType(), false)).newsfeed(isodate)
                   .subscribe(new BaseHandler<Newsfeed>() {
                       @Override
                       public void onComplete() {
                           // The greeting or checking text is hidden one second after the stream
                           // finishes.
                           mCheckingContainer.postDelayed(()->mChecking.setVisibility(View.GONE),1000);
                           Log.e(TAG, "on complete");
                       }

                       @Override
                       public void onError(Throwable e) {
                           // getString and the toast need an attached fragment, so errors arriving
                           // after detach are dropped.
                           if (isAdded()) {
                               mCheckingContainer.postDelayed(()->mChecking.setVisibility(View.GONE),1000);
                               Log.e(TAG, "on error");
                               e.printStackTrace();
                               if (isAdded()) {
                                   populateError(getString(R.string.no_connection));
                               }
                           }
                       }

                       @Override
                       public void accept(Newsfeed result) {
                           // Child fragments cannot be committed once the fragment is detached or
                           // its state saved; onResume loads again then.
                           if (!isAdded() || isStateSaved()) return;
                           // Reached only while attached and before state is saved, which
                           // populate's commitNow requires.
                           mCheckingContainer.postDelayed(()->mChecking.setVisibility(View.GONE),1000);

                           removeStubs();

                           populate(result);
                           mModulesPopulated = true;


                           // Caching happens after the UI is built, so a load within the next hour
                           // skips the network.
                           app().putCached("nf:" + isodate, result);
                       }
                   });
    }

    /**
     * Looks up the menu id of the item with this type; each module receives it alongside its
     * entry.
     */
    private int makeMenuId(ItemType type) {
        return menu().getItem(type).getId();
    }

    private void populate(final Newsfeed result) {
        // Snapshots the current children first, so the transaction below removes every old module
        // before adding new ones.
        final List<Fragment> fragments = new ArrayList<>();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragments.add(fragment);
        }

        mNewsfeedModules.clear();

        // A holiday replaces the logo with the first holiday's icon, loaded by Glide, and its
        // title; the feed must hold at least one holiday item.
        if (result.has("holiday")) {
            mLogo.setVisibility(View.INVISIBLE);
            Feed<Holiday> holiday = result.get("holiday");
            Holiday h = holiday.items.get(0);
            GlideApp.with(mBadge)
                    .load(h.icon)
                    .fitCenter()
                    .into(mBadge);
            mBadgeTitle.setVisibility(View.VISIBLE);
            mBadgeTitle.setText(h.title);
        }

        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            tx.remove(fragment);
        }
        // Each entry can match several keys, and each match adds one module. j counts the modules
        // already added for this entry and is passed as that module's index: an entry that is both
        // "video" and "blog" yields SermonsModule at 0 and BlogModule at 1. The order of the
        // checks fixes the order in the collapser.
        for (int i = 0; i < result.size(); i++) {
            NewsfeedEntry entry = result.get(i);
            int j = 0;
            if (entry.is("outreaches")) {
                tx.add(R.id.collapser, OutreachesModule.newInstance(entry,0, makeMenuId(ItemType.OUTREACHES)));
                j+=1;
            }
            if (entry.is("stepouts")) {
                tx.add(R.id.collapser, StepoutsModule.newInstance(entry,j, makeMenuId(ItemType.STEPOUTS)));
                j+=1;
            }
            if (entry.is("video")) {
                tx.add(R.id.collapser, SermonsModule.newInstance(entry,j, makeMenuId(ItemType.SERMONS)));
                j+=1;
            }
            if (entry.is("testimonial")) {
                tx.add(R.id.collapser, TestimoniesModule.newInstance(entry,j, makeMenuId(ItemType.TESTIMONIES)));
                j+=1;
            }
            if (entry.is("blog")) {
                tx.add(R.id.collapser, BlogModule.newInstance(entry,j, makeMenuId(ItemType.BLOGS)));
                j+=1;
            }
            if (entry.is("events")) {
                tx.add(R.id.collapser, EventsModule.newInstance(entry,j, makeMenuId(ItemType.EVENTS)));
                j+=1;
            }
            if (entry.is("live")) {
                tx.add(R.id.collapser, LiveModule.newInstance(entry,j,makeMenuId(ItemType.LIVE)));
                j+=1;
            }
            if (entry.is("news")) {
                tx.add(R.id.collapser, BlogModule.newInstanceNews(entry,j, makeMenuId(ItemType.NEWS)));
                j+=1;
            }
            if (entry.is("photo")) {
                tx.add(R.id.collapser, MediaModule.newInstance(entry,j, makeMenuId(ItemType.MEDIA)));
                j+=1;
            }
            if (entry.is("devotional")) {
                tx.add(R.id.collapser, DevotionalModule.newInstance(entry,j, makeMenuId(ItemType.DEVOTIONALS)));
                j+=1;
            }
            if (entry.is("readingPlan")) {
                tx.add(R.id.collapser, ReadingPlanModule.newInstance(entry,j,makeMenuId(ItemType.READING_PLAN)));
            }

        }

        // The footer is added after all modules, so it ends up last in the collapser.
        tx.add(R.id.collapser, new FooterFragment());
        // A synchronous commit, so getFragments below already returns the new children.
        tx.commitNow();
        mModulesPopulated = true;

        // The checking banner is removed three seconds after the modules appear.
        mCheckingContainer.postDelayed(()->mCheckingContainer.setVisibility(View.GONE), 3000);

        // Only children that are NewsfeedModule instances receive scroll updates.
        for (Fragment fr : getChildFragmentManager().getFragments()) {
            if (fr instanceof NewsfeedModule) {
                registerNewsfeedModule((NewsfeedModule) fr);
            }
        }

        // Scrolling was disabled by showGreeting; this re-enables it together with the touch
        // listener set in onViewCreated.
        mScrollView.setEnabled(true);
    }


    private void populateError(String error) {
        // The toast needs a context, so nothing is shown once the fragment has lost it.
        if (getContext()!=null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    private NewsfeedModule registerNewsfeedModule(NewsfeedModule f) {
        mNewsfeedModules.add(f);
        return f;
    }

    /**
     * Removes every child fragment in one synchronous transaction.
     */
    private void removeChildsFragments() {
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            tx.remove(fragment);
        }
        tx.commitNow();
    }

    @OnClick(R.id.skip)
    public void onSkip() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        // Stores that the info panel was dismissed; commit writes synchronously before the panel
        // collapses.
        editor.putBoolean("nf:info", false);
        editor.commit();

        collapseInfo();

    }
    /**
     * Locks the scroll view at the top while the greeting shows. The part of day comes from the
     * hour: 8 gives morning, 14 afternoon, 18 evening and 21 night. A signed-in user whose info
     * loads is greeted by name; guests and users without stored info get the plain form.
     */
    private void showGreeting(TextView view) {
        mScrollView.setEnabled(false);
        mScrollView.setScrollY(0);
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        String g = "night";
        if (h<20) g = "evening";
        if (h<17) g = "afternoon";
        if (h<12 && h>5) g = "morning";

        if (!AuthUtils.isGuest()) {
            UserInfo info = AuthUtils.loadUserInfo();
            if (info != null) {
                view.setText(String.format("Good %s, %s",g,info.getName()));
                return;
            }
        }
        view.setText(String.format("Good %s!",g));
    }

    @Override
    public void onResume() {
        super.onResume();

        // timeSpendFrom returns milliseconds since populateStubs marked "newsfeed"; divided by
        // 1000 and compared with 10800 seconds, it reloads after three hours. When already
        // populated, populateStubs returns early, so the old modules stay visible until the new
        // ones replace them.
        if (!mModulesPopulated || (Utils.timeSpendFrom(getContext(), "newsfeed") / 1000) > 3600 * 3) {
            populateStubs();
            load();
        }
    }

    // Adds the settings item to the options menu
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds nothing when this module's menu is not the visible one.
        if (!isLocalMenuVisible()) return;
        super.onPrepareOptionsMenu(menu);

        createOptionMenuItem(menu, R.id.settings, "", R.drawable.ico_settings,
                R.string.settings, (item)->{

                    // Flavors starting with "kcm" or matching "cdm" open settings through the
                    // activity, which must then be a LauncherActivityOld. Other flavors push
                    // NewsfeedSettingsFragment with this fragment's arguments.
                    if (FlavorUtils.FLAVOR.startsWith("kcm") || FlavorUtils.is("cdm")) {
                        LauncherActivityOld a = (LauncherActivityOld) getActivity();
                        a.kcm_hack_openSettings();
                        return true;
                    }
                    else {
                        showNext(NewsfeedSettingsFragment.newInstance(getArguments()));
                    }
                    return true;
                });
    }

    @OnClick(R.id.reminder)
    public void onRemind() {
        // Saving a time stores the daily "newsfeed" reminder, closes the info panel if it is
        // showing and marks the button selected.
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                ReminderManager.setDailyReminder(getContext(), "newsfeed",hourOfDay, minute);

                if (mInfo.getVisibility() != View.GONE) {
                    collapseInfo();
                }
                mRemind.setSelected(true);
            }
        };

        // The dialog defaults to 12:00 in 24-hour format; an existing reminder replaces that time,
        // and the button's selected state mirrors whether one exists.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePickerTheme, onTimeSetListener, 12, 0, true);
        timePickerDialog.setTitle(R.string.reminder_dialog_title_newsfeed);
        Reminder reminder = ReminderManager.getDaily("newsfeed");
        if (reminder!=null) {
            timePickerDialog.updateTime(reminder.getHourOfDay(), reminder.getMinutes());
            mRemind.setSelected(true);
        }
        else {
            mRemind.setSelected(false);
        }
        timePickerDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.remind_button) {
            onRemind();
            return true;
        }
        else if (item.getItemId() == R.id.settings) {
            // The settings item is consumed here without further action; its own listener from
            // onPrepareOptionsMenu opens the settings.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyTheme(View root, ModuleTheme theme) {
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // The reminder icon switches between the empty and the filled alarm drawable with its
        // state, and is tinted with the accent and line colors.
        Drawable rem = ThemeUtils.makeFocusableDrawable(root.getResources().getDrawable(R.drawable.ico_alarm_small_empty),
                      root.getResources().getDrawable(R.drawable.ico_alarm_small));

        mRemind.disableInternalTheming();
        mRemind.setImageDrawable(rem);
        mRemind.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getAccentColor(),theme.getLinesColor()));

        ThemeUtils.applyTypeface(theme.getFontName(), root);
        ThemeUtils.applyTypeface(theme.getFontName(), mDayNumber, Typeface.BOLD);
        ThemeUtils.applyTypeface(theme.getFontName(), mDayOfWeek, Typeface.BOLD);
        ThemeUtils.applyTypeface(theme.getFontName(), mMonth);
    }

    @Override
    public boolean allowChildsActions() {
        return mModulesPopulated;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Both comparisons are strict, so a scroll position exactly equal to the header height
        // keeps the current title.
        if (scrollY > mHeaderHeight && !mCollapsedTitle) {
            mCollapsedTitle = true;
            getNavigationBar().setTitle(
                    ThemeUtils.toolbarFont(v.getContext(), getTheme(), mDateText.toUpperCase())
            );
        }

        else if (scrollY < mHeaderHeight && mCollapsedTitle) {
            getNavigationBar().setTitle(
                    ThemeUtils.toolbarFont(v.getContext(), getTheme(), getMenuItem().getTitle().toUpperCase())
            );
            mCollapsedTitle = false;
        }

        // The scroll view's visible area is forwarded to every registered module.
        mScrollView.getDrawingRect(mScrollRect);

        for (NewsfeedModule mf : mNewsfeedModules) {
            mf.onScrollChange(mScrollRect);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The greeting is shown first; if nothing has populated after five seconds, it changes to
        // the checking message.
        mScrollView.setOnScrollChangeListener(this);

        mCheckingContainer.setVisibility(View.VISIBLE);

        showGreeting(mChecking);
        mChecking.postDelayed(()-> {
            if (!mModulesPopulated)
                mChecking.setText(R.string.checking_for_new_content);
        },5000);

        if (!mModulesPopulated) {
            populateStubs();
        }
        else {
            // With modules already present, the banner is hidden after five seconds and no
            // placeholders are added.
            mChecking.postDelayed(()->mCheckingContainer.setVisibility(View.GONE), 5000);
        }

        // isInfoRequired returns false, so this branch always collapses the info panel.
        if (isInfoRequired()) expandInfo(); else collapseInfo();

    }

    public boolean isInfoRequired() {
        return false;
    }

    public void collapseInfo() {
        mInfo.setVisibility(View.GONE);
        mCollapser.setVisibility(View.VISIBLE);
    }

    public void expandInfo() {
        mInfo.setVisibility(View.VISIBLE);
        mCollapser.setVisibility(View.GONE);
    }

    /**
     * Builds a new Event feed with the same title by unwrapping each EventProxy; the source's
     * items must not be null.
     */
    public Feed<Event> fix(Feed<EventProxy> feed) {
        Feed<Event> fix = new Feed<>();
        fix.items = new ArrayList<>();
        fix.title = feed.title;
        for (EventProxy p : feed.items) {
            fix.items.add(p.wrapped());
        }
        return fix;
    }

    @SuppressLint("RestrictedApi")
    public void populateStubs() {

        // The mark taken here is the start time that onResume measures its three-hour limit from.
        if (mModulesPopulated) return;

        Utils.timeSpendMark(getContext(), "newsfeed");

        // adding stubs
        ShimmerFrameLayout lController = (ShimmerFrameLayout) LayoutInflater
                .from(getContext()).inflate(R.layout.newsfeed_stubs, mCollapser, false);

        mCollapser.addView(lController);
    }





    public void removeStubs() {
        // Clears every view in the collapser, not only the shimmer placeholder.
        mCollapser.removeAllViews();
    }

    @Override
    public void configureBackground(View view, ModuleTheme theme) {
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The header date is taken from the current calendar in the default locale, with a comma
        // after the weekday name.
        Calendar ca = Calendar.getInstance();
        mDayNumber.setText(String.valueOf(ca.get(Calendar.DAY_OF_MONTH)));
        mDayNumberShadow.setText(mDayNumber.getText());
        mMonth.setText(ca.getDisplayName(Calendar.MONTH,Calendar.LONG, Locale.getDefault()));
        mDayOfWeek.setText(ca.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())+",");
        mDayNumber.setShadowLayer(6.0f,3,3, Color.argb(180,0,0,0));

        // Disabling ScrollView touches when it disabled
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so a disabled scroll view ignores drags.
                return !mScrollView.isEnabled();
            }
        });

        ViewTreeObserver viewTreeObserver = mScrollView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so mHeaderHeight is measured only on the
                // first layout pass.
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeaderHeight = mHeader.getHeight();
            }
        });
    }
}
