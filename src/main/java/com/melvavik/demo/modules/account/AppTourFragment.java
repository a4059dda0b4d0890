/*
 * Runs an onboarding tour in a ViewPager: a welcome page, then one SVG slide per menu item whose
 * resolved type has an asset, then a trailing login page for users who are neither logged in nor
 * guests. onViewCreated builds the slide list from the tour settings and fills the static type
 * overrides that normalizedTypeId, and so each slide, reads later. The pager indicator's left,
 * center and right buttons drive onLeftClick, onNext and onRightClick, which compare mCurrentPage
 * (kept current by onPageSelected) with the adapter count. Child pages reach back through
 * getParentFragment casts to move the pager or to call skipTour, which records that the tour is
 * done and closes it through the launcher activity.
 */
package com.melvavik.demo.modules.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.AppTourSettings;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.modules.auth.LoginFormPresenter;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.future.account.RegisterFormPresenter;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.BubblePagerIndicator;
import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.SocialUser;
import com.jaychang.sa.facebook.SimpleAuth;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class AppTourFragment extends BaseModuleFragment {

    /**
     * Argument key read in onViewCreated into mManualMode; when the key is absent the field stays
     * false.
     */
    public static final String ARG_MANUAL_MODE = "manual";

    public static final String TAG = "AppTourFragment";

    public ViewPager mPager;
    public ImageButton mSkipBtn;

    /**
     * Index of the page last reported by onPageSelected. It starts at 0, the welcome page, and the
     * navigation handlers compare it with the adapter count.
     */
    public int mCurrentPage = 0;
    /**
     * Static map from item type id to the SVG asset drawn for that type. A type with no entry gets
     * no slide, and this is what filters menu items in onViewCreated.
     */
    public static SparseArray<String> mSlides = new SparseArray<>();

    /**
     * Overrides from item id to type id, parsed from the tour mapping setting. The map is static,
     * and entries are only added or replaced, so an override stays in effect for later tours in
     * the same process.
     */
    public static SparseArray<Integer> mTypesOverrides = new SparseArray<>();

    public static SparseArray<String> mTexts = new SparseArray<>();

    public boolean mManualMode = false;
    /**
     * True when the user is logged in or a guest. It decides whether the adapter appends the
     * trailing login page and how onRightClick stops at the end.
     */
    public boolean mLogged = false;

    static {
        // Each supported type maps to a path under tour/. AppTourPage later trims the path and
        // loads it from the app assets with Sharp.
        mSlides.put(ItemType.BIBLE.getId(), "tour/section_bible.svg");
        mSlides.put(ItemType.DEVOTIONALS.getId(), "tour/section_devotionals.svg");
        mSlides.put(ItemType.EVENTS.getId(), "tour/section_events.svg");
        mSlides.put(ItemType.GIVE.getId(), "tour/section_give.svg");
        mSlides.put(ItemType.LIVE.getId(), "tour/section_live.svg");
        mSlides.put(ItemType.NEWS.getId(), "tour/section_news.svg");
        mSlides.put(ItemType.PRAYERS.getId(), "tour/section_prayerwall.svg");
        mSlides.put(ItemType.READING_PLAN.getId(), "tour/section_readings.svg");
        mSlides.put(ItemType.SERMON_NOTES.getId(), "tour/section_sermonnotes.svg");
        mSlides.put(ItemType.SERMONS.getId(), "tour/section_sermons.svg");
        mSlides.put(ItemType.STEPOUTS.getId(), "tour/section_stepouts.svg");
        mSlides.put(ItemType.OUTREACHES.getId(), "tour/section_outreaches.svg");
        mSlides.put(ItemType.NEWSFEED.getId(), "tour/section_newsfeed.svg");
        mSlides.put(ItemType.TESTIMONIES.getId(), "tour/section_testimonies.svg");

        mTexts.put(ItemType.BIBLE.getId(), "tour/section_bible.svg");
        mTexts.put(ItemType.DEVOTIONALS.getId(), "tour/section_devotionals.svg");
        mTexts.put(ItemType.EVENTS.getId(), "tour/section_events.svg");
        mTexts.put(ItemType.GIVE.getId(), "tour/section_give.svg");
        mTexts.put(ItemType.LIVE.getId(), "Live Streaming###Watch live events and hear messages in real time! Stay included and in touch with the ministry.");
        mTexts.put(ItemType.NEWS.getId(), "tour/section_news.svg");
        mTexts.put(ItemType.PRAYERS.getId(), "tour/section_prayerwall.svg");
        mTexts.put(ItemType.READING_PLAN.getId(), "tour/section_readings.svg");
        mTexts.put(ItemType.SERMON_NOTES.getId(), "tour/section_sermonnotes.svg");
        mTexts.put(ItemType.SERMONS.getId(), "Messages###Watch the latest messages and documentaries from Harbor Light Ministries!");
        mTexts.put(ItemType.STEPOUTS.getId(), "Step Outs###Be inspired to share Jesus everywhere you go through Step Outs from Jordan and others.");
        mTexts.put(ItemType.OUTREACHES.getId(), "Outreaches###Link up with outreach opportunities in your local area to share the love of Christ — or create your own!");
        mTexts.put(ItemType.NEWSFEED.getId(), "Newsfeed###Check out recent videos, podcasts, testimonies, outreach times, ministry news, and more!");
        mTexts.put(ItemType.TESTIMONIES.getId(), "Testimonies###Check out recent videos, podcasts, testimonies, outreach times, ministry news, and more!");

    }

    /**
     * Each is created by the adapter the first time its position is requested and then reused for
     * later requests.
     */
    public LoginPromptFragment mLoginPromptFragment;
    public RegisterPromptFragment mRegisterPromptFragment;

    @Override
    public int getLayoutId() {
        return R.layout.apptour;
    }

    public SparseArray<IApptourPage> mPages = new SparseArray<>();

    /**
     * Resolves the type id used to pick a slide: an override for the item's id wins, then the
     * item's own type id, and -1 when the item has no type. Example: with mapping "12:5", item 12
     * of type 3 resolves to 5, while an untyped item with no override resolves to -1, which has no
     * entry in mSlides.
     */
    public static int normalizedTypeId(Item item) {
        if (mTypesOverrides.get(item.getId()) != null) {
            return mTypesOverrides.get(item.getId());
        } else {
            if (item.getItemType() == null) {
                return -1;
            } else {
                return item.getItemType().getId();
            }
        }
    }

    /**
     * Example: items typed 3 and 4, both overridden to type 5, pass the slide check through type 5
     * but get keys 3 and 4 here, so both become slides.
     */
    private static int dedupTypeId(Item item) {
        return item.getItemType() != null ? item.getItemType().getId() : normalizedTypeId(item);
    }

    public void onForgotPassword() {

    }

    @Override
    public void onNoMenuItem() {

    }

    @Override
    public View wrapNavigationBar(LayoutInflater inflater, ViewGroup container, View contentView) {
        return contentView;
    }

    @Override
    public void applyTheme(View view, ModuleTheme theme) {

    }

    /**
     * Moves back one page with animation and does nothing on the first page. The login page's
     * onBackToSignUp also routes here.
     */
    private void onLeftClick() {
        if (mCurrentPage < mPager.getAdapter().getCount()) {
            if (mPager.getCurrentItem() > 0) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
            }
        }
    }

    /**
     * Center button: advances like onRightClick until the last page, where it ends the tour
     * instead. Example: with a count of 3, index 2 is the last page, so pressing there calls
     * skipTour.
     */
    private void onNext() {
        boolean logged = mLogged;

        if (mCurrentPage < mPager.getAdapter().getCount() - 1) {
            onRightClick();
        } else {
            skipTour();
        }
    }

    /**
     * Advances one page with animation, never past the last. When mLogged is false, the limit of
     * count minus one stops this button on the trailing page. skipTour runs only when mCurrentPage
     * is not below the limit and mLogged is true. The register presenter's onSignIn also calls
     * this method.
     */
    private void onRightClick() {
        if (mCurrentPage < mPager.getAdapter().getCount() - (mLogged ? 0 : 1)) {
            if (mPager.getCurrentItem() < mPager.getAdapter().getCount() - 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            }
        } else if (mLogged) {
            skipTour();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        if (args != null && args.containsKey(ARG_MANUAL_MODE)) {
            mManualMode = args.getBoolean(ARG_MANUAL_MODE);
        }

        // Read once per view creation. The adapter and handlers use this field afterwards, so
        // logging in during the tour leaves the page count unchanged.
        mLogged = AuthUtils.isLoggedIn() || AuthUtils.isGuest();

        mPager = view.findViewById(R.id.tour_pager);

        mPager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        GeneralSettings settings = MidrangeApp.from(view.getContext()).generalSettings();
        AppTourSettings appTourSettings = settings.getSettings().getAppTourSettings();
        Menu menu = settings.getMenu();

        String[] split = null;

        ArrayList<Integer> slides = new ArrayList();
        HashSet<Integer> usedIds = new HashSet();

        // mapping is a comma separated list of "itemId:typeId" overrides
        if (appTourSettings != null && !TextUtils.isEmpty(appTourSettings.getMapping())) {
            // Example: "12:5,40:7" yields overrides 12→5 and 40→7. A pair without exactly two
            // colon-separated parts is skipped, and so is a pair where either part comes back
            // negative from SafeParser, which is given -1 as its fallback.
            split = appTourSettings.getMapping().split(",");
        } else {
            // An empty mapping becomes one empty element, which the loop rejects because it splits
            // into a single part.
            split = "".split(",");
        }
        if (split != null && split.length > 0) {
            for (String pair : split) {
                String[] kv = pair.split(":");
                if (kv != null && kv.length == 2) {
                    int id = SafeParser.parseInt(kv[0], -1);
                    int type = SafeParser.parseInt(kv[1], -1);
                    if (id > -1 && type > -1) {
                        mTypesOverrides.put(id, type);
                    }
                }
            }
        }

        // An explicit list sets both the order and the selection of slides. Ids not in the menu
        // are dropped, and so are items whose resolved type has no slide. Duplicates are judged by
        // the item's own type id (the overridden one if it has none), so the first item of each type wins.
        if (appTourSettings != null && !TextUtils.isEmpty(appTourSettings.getOrdered())) {
            // Example: ordered "9,4,9" adds item 9, then item 4 if it has a distinct type, and
            // drops the second 9 through the type check. slides holds item ids, not type ids, in
            // the listed order.
            for (String id : appTourSettings.getOrdered().split(",")) {
                int idInt = SafeParser.parseInt(id, -1);
                if (idInt > -1) {
                    Item item = menu.getItemByID(idInt);
                    if (item != null) {
                        if (mSlides.get(normalizedTypeId(item)) != null) {
                            if (!usedIds.contains(dedupTypeId(item))) {
                                slides.add(idInt);
                                usedIds.add(dedupTypeId(item));
                            }
                        }
                    }
                }
            }
        } else {

            // Without an explicit order, the menu's own order is used with the same slide and
            // duplicate filters.
            for (int i = 0; i < menu.getItems().size(); ++i) {
                Item item = menu.getItems().get(i);
                if (mSlides.get(normalizedTypeId(item)) != null) {
                    if (!usedIds.contains(dedupTypeId(item))) {
                        slides.add(item.getId());
                        usedIds.add(dedupTypeId(item));
                    }
                }
            }
        }

        //setup pager
        AppTourPagerAdapter adapter = new AppTourPagerAdapter(getChildFragmentManager(), slides);

        // The adapter is built on the child fragment manager, so each page's getParentFragment()
        // is this fragment; the pages' casts to AppTourFragment depend on this.
        mPager.setAdapter(adapter);
        // Every page gets the rotate-and-fade transform; false keeps the normal drawing order.
        mPager.setPageTransformer(false, new RotationCircleTransformer());

        BubblePagerIndicator indicator = view.findViewById(R.id.pagerIndicator);
        indicator.setViewPager(mPager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LastRotationCircleTransformer transformer = null;
                if (transformer != null) {
                    transformer.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Kept in sync for onLeftClick, onRightClick and onNext, which compare it with the
                // page count.
                mCurrentPage = position;
                if (!mLogged) {
                    // The last page labels the center button "Done", matching onNext, which ends
                    // the tour there. Both mLogged branches set the same labels.
                    if (position == adapter.getCount() - 1) {
                        indicator.setNextText("Done");
                    } else {
                        indicator.setNextText("Next");
                    }
                } else {

                    if (position == adapter.getCount() - 1) {
                        indicator.setNextText("Done");
                    } else {
                        indicator.setNextText("Next");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator's three callbacks map left, center and right to going back, next-or-finish
        // and going forward.
        indicator.setOnClickListener(() -> onLeftClick(), () -> onNext(), () -> onRightClick());
    }

    /**
     * Slides pages flat while the last scrolled position is before the final page, then uses the
     * rotating transform. The position comes only from onPageScrolled. Until that is called,
     * mPosition stays -1, which picks the flat slide whenever mPagesCount is 1 or more.
     */
    public class LastRotationCircleTransformer extends RotationCircleTransformer {
        public int mPagesCount = 0;
        public float mPositionOffset;
        public float mPositionOffsetPixels;
        public int mPosition = -1;

        public LastRotationCircleTransformer(int pageCount) {
            mPagesCount = pageCount;
        }

        /**
         * Offsets the page by its own width times position; e.g. at 0.5 a 1080-pixel-wide page
         * moves 540 pixels right.
         */
        private void transformSlide(View view, float position) {
            view.setTranslationX(view.getWidth() * position);
        }

        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            mPosition = pos;
            mPositionOffset = positionOffset;
            mPositionOffsetPixels = positionOffsetPixels;
        }

        @Override
        public void transformPage(View view, float position) {
            if (mPosition < mPagesCount - 1) {
                transformSlide(view, position);
            } else {
                super.transformPage(view, position);
            }
        }
    }

    /**
     * position is the page's offset from the center in page widths. Within [-1,1], the translation
     * cancels the pager's horizontal layout offset so pages pivot in place, turning up to 90
     * degrees and fading linearly. Example: at -0.5 a page is shifted half a width right, rotated
     * -45 degrees and drawn at alpha 0.5.
     */
    public class RotationCircleTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setRotation(0f);
                // Rotation is reset along with hiding, so no tilt from an earlier in-range pass
                // remains on the view.
                view.setAlpha(0f);
            } else if (position <= 1) { // [-1,1]
                view.setTranslationX(-position * pageWidth);
                view.setRotation(90f * position);
                view.setAlpha(1 - Math.abs(position) * 1);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setRotation(0f);
                view.setAlpha(0f);
            }
        }
    }

    /**
     * A single slide. It reads an id from its "id" argument, resolves the item and its type
     * through the menu, then draws the type's SVG with text placeholders filled and one fill color
     * swapped.
     */
    public static class AppTourPage extends ApptourPageInt {
        public static final String TAG = "AppTour";

        /**
         * Refreshed from settings in each onCreateView and read by the SVG element listener; being
         * static, the values are shared by every slide.
         */
        public static String churchName;
        public static String churchType;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.apptour_slide_fragment_new, container, false);
            ImageView icon = view.findViewById(R.id.slideIcon);
            ImageView slide = view.findViewById(R.id.slideView);
            TextView title = view.findViewById(R.id.slideTitle);
            TextView description = view.findViewById(R.id.description);

            churchName = MidrangeApp.from(getActivity()).generalSettings().getSettings().getChurchName();
            churchType = MidrangeApp.from(getActivity()).generalSettings().getSettings().getChurchType();

            Item bItem = null;
            ItemType bItemType = null;

            // The adapter always sets this argument. Without it, getArguments() is null and this
            // line throws.
            int id = getArguments().getInt("id");
            Menu menu = MidrangeApp.from(getActivity()).getMenu();

            // The id is first matched as a menu item id. If no item matches, it is tried as a type
            // id, and menu.getItem supplies an item of that type for the title and icon.
            for (Item item : menu.getItems()) {
                if (item.getId() == id) {
                    bItem = item;
                    break;
                }
            }
            if (bItem != null) {
                bItemType = menu.getItemTypeByTypeId(normalizedTypeId(bItem));
            } else {
                bItemType = menu.getItemTypeByTypeId(id);
            }

            if (bItemType != null) {
                if (bItem == null) bItem = menu.getItem(bItemType);

                String string = bItem.getTitle();

                ThemeUtils.loadMenuItemIcon(bItem, icon);

                title.setText(string);
                title.setTextColor(Color.parseColor("#bdbdbd"));

                // The asset is looked up by the resolved type, so a mapping override can give an
                // item another type's picture.
                String pic = mSlides.get(bItemType.getId());

                if (!TextUtils.isEmpty(pic)) {
                    // Fill paints whose color equals this fixed value are recolored to the
                    // configured lines color; every other color is drawn as authored.
                    final int white = Color.rgb(233, 163, 48);
                    final int[] iconsMainColor = MidrangeApp.from(
                            getActivity()).generalSettings().getSettings().getLinesColor();


                    // getLinesColor is read as red, green and blue in its first three entries, so
                    // the array needs at least three.
                    final int iconsMainColorInt = Color.rgb(iconsMainColor[0],
                            iconsMainColor[1], iconsMainColor[2]);

                    Sharp.loadAsset(getActivity().getAssets(), pic.trim())
                            .setOnElementListener(new OnSvgElementListener() {
                                @Override
                                public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF bounds) {

                                }

                                @Override
                                public <T> T onSvgElement(@Nullable String id, @NonNull T element, @Nullable RectF elementBounds, @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
                                    if(element instanceof Sharp.SvgHandler.SvgText) {
                                        final Sharp.SvgHandler.SvgText svgText = (Sharp.SvgHandler.SvgText) element;

                                        // Text elements in the SVG contain the literal tokens
                                        // church_name and church_type, which are replaced with the
                                        // values read in onCreateView.
                                        svgText.replace("church_name", churchName);
                                        svgText.replace("church_type", churchType);
                                    }

                                    // A null paint maps to transparent, which never equals the
                                    // opaque target color, so it is left alone.
                                    int color = paint == null ? Color.TRANSPARENT : paint.getColor();
                                    if (paint != null && paint.getStyle() == Paint.Style.FILL && (color == white)) {
                                        paint.setColor(iconsMainColorInt);
                                    }
                                    // Returning the same element keeps it drawn; only its paint
                                    // and text were changed, in place.
                                    return element;
                                }

                                @Override
                                public <T> void onSvgElementDrawn(@Nullable String id, @NonNull T element, @NonNull Canvas canvas, @Nullable Paint paint) {

                                }

                                @Override
                                public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {

                                }
                            })
                            .withAssets(getActivity().getAssets())
                            .into(slide);
                }
                else {
                    Log.d(TAG, "path are null for id:" + id);
                }

            } else {
                Log.d(TAG, "null itemType for id:" + id);
            }
            return view;
        }
    }

    /**
     * Registration page. It binds its views with ButterKnife, shows a disclaimer whose policy
     * links open in the parent's web popup, and drives a RegisterFormPresenter whose callbacks
     * move the parent pager or end the tour. It also offers avatar capture through the image
     * cropper and social sign-in buttons.
     */
    public static class RegisterPromptFragment extends Fragment {

        @BindView(R.id.takePicture)
        public ImageButton mTakePicture;

        @BindView(R.id.photo1)
        public ImageView mAvatar;

        @BindView(R.id.disclaimer)
        public TextView mDisclaimer;

        public RegisterFormPresenter mPresenter;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_apptour_register_prompt, container, false);
            // Binding must happen before mDisclaimer is used below, because the generated binding
            // fills these fields from the inflated view.
            ButterKnife.bind(this, view);

            ModuleTheme theme = SettingsManger.getInstance().getGeneralSettings().getSettings().getTheme();
            // The presenter gets a theme built from the global one with its font color set to the
            // main color.
            ModuleTheme registerTheme = new ModuleTheme(theme);
            registerTheme.setFontColor(theme.getMainColor());

            String privacyPolicyUrl = getString(R.string.privacy_policy_url);
            String termsOfServiceUrl = getString(R.string.privacy_policy_url);

            // The two %s slots take the URLs. Utils.clickableUrls turns the anchors into spans
            // whose clicks are routed to invokeWebViewPopup.
            String text = String.format("By creating an Account you are indicating that you have read and agree to:<br/>" +
                    "<a href=\"%s\">Privacy Policy</a> and <a href=\"%s\">Terms of Service</a>.", privacyPolicyUrl, termsOfServiceUrl);

            mDisclaimer.setText(Utils.clickableUrls(text, new Utils.IUrlClickListener() {
                @Override
                public void onUrlClick(String url) {
                    invokeWebViewPopup(url);
                }
            }));

            // Without LinkMovementMethod, the link spans in the disclaimer would not receive taps.
            mDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

            mPresenter = new RegisterFormPresenter(registerTheme, view) {
                @Override
                public void onFieldsReady() {
                    super.onFieldsReady();
                    // Past the first form step, the disclaimer is hidden.
                    if (getStepNumber() > 1) {
                        mDisclaimer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSignIn() {
                    ((AppTourFragment) getParentFragment()).onRightClick();
                }

                // A non-empty message is shown as an info popup. An empty one shows the greeting
                // for the username instead, and its callback ends the tour when the parent is an
                // AppTourFragment.
                @Override
                public void showMessage(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        Dialogs.infoPopup(view.getContext(), message, null);
                    } else {
                        Dialogs.registerGreeting(view.getContext(), getUsername(), () -> {
                            if (getParentFragment() instanceof AppTourFragment) {
                                ((AppTourFragment) getParentFragment()).skipTour();
                            }
                        });
                    }
                }

                @Override
                public void onSkip() {
                    ((AppTourFragment) getParentFragment()).skipTour();
                }

                @Override
                public void onLoggedIn() {
                    super.onLoggedIn();

                    AuthUtils.login();
                    // On success, the info is posted to the EventBus and the tour ends. On
                    // failure, a toast is shown on the main thread and the tour ends, but only
                    // while this fragment is still attached.
                    AuthUtils.requestUserInfo(info -> {
                        EventBus.getDefault().post(info);
                        ((AppTourFragment)getParentFragment()).skipTour();
                    }, () -> {
                        new android.os.Handler(Looper.getMainLooper()).post(() -> {
                            if (RegisterPromptFragment.this.isAdded()) {
                                Toast.makeText(RegisterPromptFragment.this.getContext(), "error loading user info", Toast.LENGTH_SHORT).show();
                                ((AppTourFragment) getParentFragment()).skipTour();
                            }
                        });
                    });
                }
            };
            return view;
        }

        private void fillRegistryDataFb(Object response) {

        }

        private void fillRegistryDataTw(Object response) {

        }

        /**
         * Forwards only when hosted by the tour; anywhere else, a link click does nothing.
         */
        public void invokeWebViewPopup(String url) {
            if (getParentFragment() instanceof AppTourFragment) {
                ((AppTourFragment) getParentFragment()).webviewPopup(url);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // handle result of CropImageActivity
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                String resultUri = result.getUri().toString();
                if (resultUri.startsWith("file:///")) {
                    resultUri = resultUri.substring(7);
                }
                AuthUtils.uploadAvatar(getContext(), resultUri);
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @OnClick(R.id.takePicture)
        public void takePic() {
            // This fragment is passed as the result receiver, so the crop comes back to
            // onActivityResult above.
            CropImage.activity().start(getContext(), RegisterPromptFragment.this);
        }

        @OnClick(R.id.facebook)
        public void facebook() {
            // On success, the access token is exchanged through AuthDataSource, and both outcomes
            // are moved to the UI thread. Error toasts appear only while the fragment is attached.
            SimpleAuth.connectFacebook(Arrays.asList("user_birthday", "user_friends"), new AuthCallback() {
                @Override
                public void onSuccess(SocialUser socialUser) {
                    AuthDataSource dSource = new AuthDataSource();
                    Log.d(TAG, "connected:" + socialUser);
                    dSource.getFacebookLogin(socialUser.accessToken, response -> Utils.runOnUiThread(() -> {
                        Log.d(TAG, "response:" + response);
                        fillRegistryDataFb(response);
                    }), error -> {
                        Log.e(TAG, "error:" + error);
                        Utils.runOnUiThread(() -> {
                            if (RegisterPromptFragment.this.isAdded()) {
                                Toast.makeText(RegisterPromptFragment.this.getContext(), "error login with facebook", Toast.LENGTH_SHORT).show();
                            }
                        });
                    });
                }

                @Override
                public void onError(Throwable error) {
                    if (RegisterPromptFragment.this.isAdded()) {
                        Toast.makeText(RegisterPromptFragment.this.getContext(), "error login with facebook", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @OnClick(R.id.twitter)
        public void twitter() {
            Log.e(TAG, "twitter");
            // Same flow as facebook, but the exchange callbacks run without being moved to the UI
            // thread, and failures are only logged.
            com.jaychang.sa.twitter.SimpleAuth.connectTwitter(new AuthCallback() {
                @Override
                public void onSuccess(SocialUser socialUser) {
                    AuthDataSource dSource = new AuthDataSource();
                    Log.e(TAG, "connect");
                    dSource.getTwitterLogin(socialUser.accessToken, new OnSuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            Log.e(TAG, "tw suc " + response);
                            fillRegistryDataTw(response);
                        }
                    }, new OnFailure() {
                        @Override
                        public void onFailure(String message) {
                            Log.e(TAG, "onError");
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onCancel() {

                }
            });
        }

        /**
         * mPresenter is set only in onCreateView, so this call needs the view to have been
         * created.
         */
        public void onNext() {
            mPresenter.onNext();
        }
    }

    /**
     * Pages the tour: the welcome page at 0, the slide ids at 1..n, then one trailing login page
     * when mLogged is false. Example: with 3 slides and a logged-out user the count is 5 and
     * position 4 is the login page; when logged in, the count is 4 and position 3 is the last
     * slide.
     */
    public class AppTourPagerAdapter extends FragmentStatePagerAdapter {

        public final ArrayList<Integer> slides;

        public AppTourPagerAdapter(FragmentManager fm, ArrayList<Integer> slides) {
            super(fm);
            this.slides = slides;
        }

        @Override
        public int getCount() {
            // mLogged is read on every call, so the count follows the field's current value.
            return slides.size() + (mLogged ? 1 : 2);
        }

        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return new WelcomeScreenFragment();
            } else if (position < getCount() - (mLogged ? 0 : 1)) {
                AppTourPage slide = new AppTourPage();
                Bundle args = new Bundle();
                // position - 1 skips the welcome page; e.g. position 1 shows slides.get(0).
                args.putInt("id", slides.get(position - 1));
                slide.setArguments(args);
                return slide;
            } else if (position < getCount() - 1) {
                if (mRegisterPromptFragment == null) {
                    mRegisterPromptFragment = new RegisterPromptFragment();
                }

                return mRegisterPromptFragment;
            } else {
                if (mLoginPromptFragment == null) {
                    mLoginPromptFragment = new LoginPromptFragment();
                }

                return mLoginPromptFragment;
            }
        }
    }

    /**
     * First page. It fills the welcome text with the church name from settings through a format
     * string resource, and its skip button ends the tour via the parent.
     */
    public static class WelcomeScreenFragment extends ApptourPageInt {
        @BindView(R.id.skip)
        public Button mSkip;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.welcome_slide_fragment, container, false);

            String churchName = MidrangeApp.from(getActivity()).generalSettings().getSettings().getChurchName();
            String welcomeText = getString(R.string.welcome_text, churchName);
            ((TextView)view.findViewById(R.id.welcomeText)).setText(welcomeText);

            // Binding runs after the text is set; the generated binding wires mSkip and routes its
            // clicks to skip().
            ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.skip)
        public void skip() {
            ((AppTourFragment) getParentFragment()).skipTour();
        }
    }

    /**
     * Login page. A LoginFormPresenter over the inflated view ends the tour after login or skip,
     * goes back a page, shows errors and sends password reset emails.
     */
    public static class LoginPromptFragment extends ApptourPageInt {

        public LoginFormPresenter mFormPresenter;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_apptour_login_prompt, container, false);

            ButterKnife.bind(this, view);

            mFormPresenter = new LoginFormPresenter(view) {

                @Override
                public void onLoggedIn() {
                    super.onLoggedIn();

                    AuthUtils.login();
                    // Both outcomes are posted to the main thread before the info is published and
                    // the tour ends. The failure path does this only while the fragment is still
                    // attached.
                    AuthUtils.requestUserInfo(info -> {
                        new android.os.Handler(Looper.getMainLooper()).post(() -> {
                            EventBus.getDefault().post(info);
                            ((AppTourFragment) getParentFragment()).skipTour();
                        });
                    }, () -> {
                        new android.os.Handler(Looper.getMainLooper()).post(() -> {
                            if (LoginPromptFragment.this.isAdded()) {
                                Toast.makeText(LoginPromptFragment.this.getContext(), "error loading user info", Toast.LENGTH_SHORT).show();
                                ((AppTourFragment) getParentFragment()).skipTour();
                            }
                        });
                    });
                }

                @Override
                public void onBackToSignUp() {
                    ((AppTourFragment) getParentFragment()).onLeftClick();
                }

                @Override
                public void onError(String message) {
                    Dialogs.errorPopup(LoginPromptFragment.this, message, null);
                }

                @Override
                public void onResetEmailRequest(String email) {
                    // An empty email shows the invalid-email error without any request. Otherwise
                    // the reset result returns through runOnUiThread to either an info popup or
                    // onError.
                    if (!TextUtils.isEmpty(email)) {
                        (new AuthDataSource()).resetPassword(email, response -> {
                            Utils.runOnUiThread(() -> {
                                ((AppTourFragment) getParentFragment()).infoPopup(R.string.info_reset_email_sent);
                            });

                        }, error -> {
                            Utils.runOnUiThread(() -> {
                                onError(getString(R.string.error_reset_password));
                            });
                        });
                    } else {
                        ((AppTourFragment) getParentFragment()).errorPopup(R.string.error_invalid_email);
                    }
                }

                @Override
                public void onSkip() {
                    ((AppTourFragment) getParentFragment()).skipTour();
                }
            };

            return view;
        }

        /**
         * mFormPresenter exists only after onCreateView, so this call needs the view to have been
         * created.
         */
        public void onSignIn() {
            mFormPresenter.login();
        }
    }

    /**
     * Default page behaviour: the three handle methods and needKeyboardInput return false, and
     * onSwitchedTo does nothing.
     */
    public static class ApptourPageInt extends Fragment implements IApptourPage {
        @Override
        public boolean handleLeftClick() {
            return false;
        }

        @Override
        public boolean handleRightClick() {
            return false;
        }

        @Override
        public boolean handleCenterClick() {
            return false;
        }

        @Override
        public void onSwitchedTo(IApptourPage prev) {

        }

        @Override
        public boolean needKeyboardInput() {
            return false;
        }
    }

    public interface IApptourPage {
        boolean handleLeftClick();

        boolean handleRightClick();

        boolean handleCenterClick();

        void onSwitchedTo(IApptourPage prev);

        boolean needKeyboardInput();
    }

    /**
     * Ends the tour. It confirms the first launch, synchronously commits apptour=false to the
     * default shared preferences, then asks the host activity to close the tour. The host must be
     * a LauncherActivityOld or the cast throws ClassCastException, and getContext() must be
     * non-null, so this cannot run after detach.
     */
    public void skipTour() {
        MidrangeApp.from(getContext()).confirmFirstLaunch();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("apptour", false).commit();
        ((LauncherActivityOld) getActivity()).closeAppTour();
    }
}
