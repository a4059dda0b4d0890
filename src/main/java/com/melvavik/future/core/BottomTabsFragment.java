/*
 * Bottom tab bar fragment that can turn one tab into a floating action button and wires each tab
 * indicator to a badge counter. makeIndicator builds each indicator and records the floating tab's
 * indicator, icon and title. After the first global layout, createFloatingButtonIfNeed lays a
 * FloatingButton over that anchor. Going fullscreen hides the tab bar, zeroes the container's
 * bottom padding and animates the button away; leaving restores them, while
 * mPendingHideFloatingActionButton carries a hide request across fullscreen changes and across the
 * time before the button exists. Visibility changes report the bottom inset to the hosting
 * LauncherActivityOld.
 */
package com.melvavik.future.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.widgets.IBadgeCounter;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.widgets.FloatingButton;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BottomTabsFragment extends BaseTabsFragment {
  /**
   * Starts as an empty list so the size check in onBecomesVisible works before onTabs has stored
   * the real tabs.
   */
  public List<Tab> mTabList = Collections.emptyList();
  /**
   * Badge counters keyed by each tab's badge tag; a second tab with the same tag replaces the
   * earlier entry.
   */
  public Map<String, IBadgeCounter> mBadges = new HashMap<>();
  /**
   * Set when a hide is requested before the button exists, or when fullscreen starts with it
   * already hidden; it blocks the show on leaving fullscreen and triggers a hide right after
   * creation.
   */
  public boolean mPendingHideFloatingActionButton = false;
  /**
   * Indicator of the tab chosen by floatingButtonAt; its laid-out size and left edge position the
   * button's container.
   */
  public View mFloatingButtonAnchor;
  public View mIndicatorSample;
  public FloatingButton mFloatingActionButton;
  public CharSequence mFloatingTitle;
  public Drawable mFloatingDrawable;
  public View mRootView;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_bottom_tabs;
  }

  @Override
  public boolean isMiniplayerEnabled() {
    return true;
  }

  @Override
  public int getMiniplayerId() {
    return R.id.miniplayer22;
  }

  /**
   * Container bottom padding captured at the first global layout and restored whenever the tab bar
   * becomes visible again.
   */
  public int mContentBottomPadding = 0;
  @Override
  public void turnFullscreenOff() {
    super.turnFullscreenOff();
    // Acts only while the bar is hidden, so a repeated call reshows and re-pads nothing.
    if (mTabHost.getTabWidget().getVisibility() != View.VISIBLE) {
      mTabHost.getTabWidget().setVisibility(View.VISIBLE);
      if (!mPendingHideFloatingActionButton) {
        showFloatingButton();
      }
      mContainer.setPadding(0, 0, 0, mContentBottomPadding);
    }
  }

  @Override
  public void turnFullscreenOn() {
    super.turnFullscreenOn();
    // Acts only while the bar is showing, so a repeated call doesn't rerun the hide animation.
    if (mTabHost.getTabWidget().getVisibility() == View.VISIBLE) {
      mTabHost.getTabWidget().setVisibility(View.GONE);
      // If the button is already down, remember that so leaving fullscreen won't pop it back up;
      // otherwise clear the flag and animate it away.
      if (floatingButtonHidden()) {
        mPendingHideFloatingActionButton = true;
      } else {
        mPendingHideFloatingActionButton = false;
        hideFloatingButton();
      }
      // Drops the padding the tab bar needed so content fills the freed space.
      mContainer.setPadding(0, 0, 0, 0);
    }
  }

  @Override
  public void toggleFullscreen() {
    super.toggleFullscreen();

    // Runs the same steps as turnFullscreenOn or turnFullscreenOff, picked by the tab bar's
    // current visibility.
    if (mTabHost.getTabWidget().getVisibility() == View.VISIBLE) {
      mTabHost.getTabWidget().setVisibility(View.GONE);
      if (floatingButtonHidden()) {
        mPendingHideFloatingActionButton = true;
      } else {
        mPendingHideFloatingActionButton = false;
        hideFloatingButton();
      }
      mContainer.setPadding(0, 0, 0, 0);
    } else {
      mTabHost.getTabWidget().setVisibility(View.VISIBLE);
      if (!mPendingHideFloatingActionButton) {
        showFloatingButton();
      }
      mContainer.setPadding(0, 0, 0, mContentBottomPadding);
    }
  }

  public int mNotifiedContentPadding = 0;

  @Override
  public void onBecomesInvisible() {
    // Once hidden, the activity is told the content needs no bottom padding.
    super.onBecomesInvisible();
    ((LauncherActivityOld)getActivity()).notifyContentBottomPadding(0);
  }

  @Override
  public void onBecomesVisible() {
    super.onBecomesVisible();
    if (mTabList != null && mTabList.size() > 0) {
      // 52dp in pixels for the current density, e.g. 104 px at density 2.0; reported only when
      // there are tabs.
      int dp52 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
      ((LauncherActivityOld)getActivity()).notifyContentBottomPadding(dp52);
    }
  }

  public boolean floatingButtonHidden() {
    // Hidden state is read from translation: hide animates to 256 and show to 0, so anything past
    // 50 counts as hidden, even mid-animation; a null button reports not hidden.
    return mFloatingActionButton != null && mFloatingActionButton.getTranslationY() > 50;
  }

  public void hideFloatingButton() {
    if (mFloatingActionButton != null) {
      mFloatingActionButton.clearAnimation();
      // Shrinks to zero and slides 256 px down; the view becomes INVISIBLE only when the animation
      // ends.
      mFloatingActionButton.animate()
              .scaleX(0).scaleY(0)
              .translationY(256)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  mFloatingActionButton.setVisibility(View.INVISIBLE);
                }
              });
    } else {
      // With no button yet, the request is stored and applied by createFloatingButtonIfNeed.
      mPendingHideFloatingActionButton = true;
    }
  }

  public void updateFloatingButton(Drawable drawable, CharSequence text) {
    // Before the button exists nothing is stored, so creation uses the icon and title saved by
    // makeIndicator; text must be non-null because of toString.
    if (mFloatingActionButton == null) return;
    mFloatingTitle = text;
    mFloatingDrawable = drawable;
    mFloatingActionButton.setIcon(drawable);
    mFloatingActionButton.setText(text.toString());
  }

  public void showFloatingButton() {
    if (mFloatingActionButton != null) {
      mFloatingActionButton.clearAnimation();
      // Resets to the hidden pose first, so the button always rises from below, even if a hide was
      // under way.
      mFloatingActionButton.setTranslationY(256);
      mFloatingActionButton.setScaleX(0f);
      mFloatingActionButton.setScaleY(0f);
      mFloatingActionButton.setVisibility(View.VISIBLE);
      // The no-op listener replaces the hide listener; a view's animator keeps its listener
      // between animations, so otherwise the hide's INVISIBLE would fire when this show ends.
      mFloatingActionButton.animate()
              .scaleX(1).scaleY(1).translationY(0)
              .setInterpolator(new OvershootInterpolator())
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                }
              });
    }
  }

  @Override
  public final int getIndicatorLayoutId(int index) {
    // The floating tab gets a stub layout; being final, subclasses choose that tab only through
    // floatingButtonAt.
    return floatingButtonAt(index) ? R.layout.player_tab_indicator_stub : R.layout.player_tab_indicator;
  }

  @Override
  public void customizeIndicatorView(View indicator) {
    super.customizeIndicatorView(indicator);
    View v = indicator.findViewById(R.id.tab_background);
    if (v != null) {
      v.setBackgroundColor(getTheme().getToolbarColor());
    }
  }

  public boolean floatingButtonAt(int tabIndex) {
    // Returns false here, so no tab gets the floating button unless a subclass returns true for
    // its index.
    return false;
  }

  /**
   * Invoked through ThemeUtils.animateOnClick when the floating button is clicked; does nothing
   * here.
   */
  public void onFloatingButtonClick() {
  }

  @Override
  public View makeIndicator(int index, Drawable icon, String title) {
    LayoutInflater inflater = LayoutInflater.from(mTabHost.getContext());
    View indicator;

    indicator = inflater.inflate(getIndicatorLayoutId(index), null, false);
    if (floatingButtonAt(index)) {
      // Saves the anchor with its icon and title for createFloatingButtonIfNeed, which runs after
      // layout.
      mFloatingButtonAnchor = indicator;
      mFloatingDrawable = icon;
      mFloatingTitle = title;
    } else {
      BottomTabsFragment.this.customizeIndicatorView(indicator);
      // Only the first regular tab's indicator background is kept as the sample.
      if (mIndicatorSample == null) {
        mIndicatorSample = indicator.findViewById(R.id.tab_indicator_bg);
      }
    }

    final TextView badge = (TextView) indicator.findViewById(R.id.badge);
    if (badge != null) {
      // Indexes the list stored by onTabs, so indicator indexes must follow that list's order.
      final Tab tab = mTabList.get(index);
      final IBadgeCounter counter = new IBadgeCounter() {
        @Override
        public void setCounter(String text) {
          // Null or empty text clears and hides the badge; any other text shows it.
          if (!TextUtils.isEmpty(text)) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(text);
          } else {
            badge.setText("");
            badge.setVisibility(View.GONE);
          }
        }

        @Override
        public String getBadgeTag() {
          return tab.badge;
        }

        @Override
        public void setCounterBackgroundColor(int backgroundColor) {
          badge.setBackgroundTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(backgroundColor, backgroundColor));
        }

        @Override
        public void setCounterTextColor(int textColor) {
          badge.setTextColor(textColor);
        }
      };
      ThemeUtils.applyTypeface(badge, getTheme());
      // Kept in mBadges under the tab's tag and also registered with BadgesManager.
      mBadges.put(tab.badge, counter);
      BadgesManager.getInstance(getContext()).register(counter);
      BottomTabsFragment.this.onBadgeReady(index, badge);
    }

    ImageButtonIF imv = (ImageButtonIF) indicator.findViewById(com.melvavik.core.R.id.icon);

    // Icon and label share one color state list built from the gray normal color and the theme
    // lines color.
    int normalTextColor = getContext().getResources().getColor(R.color.color_gray_828282);
    int selectedTextColor = getTheme().getLinesColor();
    ColorStateList csl = ThemeUtils.makeFocusableAndSelectableColorStateList(normalTextColor, selectedTextColor);
    // On API 23 and up the icon is tinted by a foreground tint list; older versions get a drawable
    // from ThemeUtils.makeFocusableDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      imv.setImageDrawable(icon);
      imv.setForegroundTintList(csl);
    } else {
      imv.setImageDrawable(ThemeUtils.makeFocusableDrawable(getTheme(), icon));
    }
    imv.applyTheme(getTheme());

    TextView label = (TextView) indicator.findViewById(com.melvavik.core.R.id.title);
    label.setText(title);
    ThemeUtils.applyTypeface(label, getTheme());
    label.setTextColor(csl);

    if (floatingButtonAt(index)) {
      // For the floating tab the callback gets the floating button field rather than the stub, and
      // the stub is disabled.
      onIndicatorViewReady(index, mFloatingActionButton);
      indicator.setEnabled(false);
    } else {
      onIndicatorViewReady(index, indicator);
    }
    return indicator;
  }

  @Override
  public int getBottomReservedSpace() {
    return getResources().getDimensionPixelOffset(R.dimen.tabbar_height);
  }

  public void createFloatingButtonIfNeed() {
    // Does nothing unless makeIndicator recorded a floating tab anchor.
    if (mFloatingButtonAnchor != null) {
      int[] location = new int[2];
      mFloatingButtonAnchor.getLocationOnScreen(location);
      Rect buttonRect = new Rect();
      // Visible part of the anchor, used below to size the overlay container.
      mFloatingButtonAnchor.getLocalVisibleRect(buttonRect);

      mFloatingActionButton = new FloatingButton(mRootView.getContext());

      mFloatingActionButton.setBackgroundResource(R.drawable.floating_button_bg);
      mFloatingActionButton.setIcon(mFloatingDrawable);
      mFloatingActionButton.setTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(getTheme().getLinesColor(), getTheme().getFontColor()));
      mFloatingActionButton.setText(mFloatingTitle);
      mFloatingActionButton.setOnClickListener(v -> {
        ThemeUtils.animateOnClick(mFloatingActionButton, () -> {
          onFloatingButtonClick();
        });
      });

      int buttonSize = mRootView.getResources().getDimensionPixelOffset(R.dimen.floating_button_size);
      FrameLayout container = new FrameLayout(getContext());
      container.setClipToPadding(false);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonSize, buttonSize);
      params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      container.addView(mFloatingActionButton, params);

      // container sits over the anchor tab, aligned to the bottom of the root view
      FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(buttonRect.width(), (int) (0.8f * buttonRect.height()));
      // Aligned to the anchor's left edge; a 120 x 140 px visible anchor gives a 120 x 112 px
      // container with the button centered at its top.
      rootParams.leftMargin = mFloatingButtonAnchor.getLeft();
      rootParams.gravity = Gravity.BOTTOM;
      // Raises the container above sibling views so the button draws over the tab bar.
      container.setTranslationZ(12f);
      ((ViewGroup) mRootView).addView(container, rootParams);

      // Applies a hide requested before the button existed, such as entering fullscreen early.
      if (mPendingHideFloatingActionButton) {
        hideFloatingButton();
      }
    }
  }

  @Override
  public List<Tab> onTabs(List<Tab> tabs) {
    // Kept for makeIndicator's badge lookup and the tab check in onBecomesVisible.
    mTabList = tabs;
    return super.onTabs(tabs);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRootView = view;
    // One-shot listener: it removes itself, then runs once views have sizes, so the anchor's rect
    // and left edge are real values.
    view.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        view.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        createFloatingButtonIfNeed();
        // Read after layout so it holds the padding in effect before any fullscreen change zeroes
        // it.
        mContentBottomPadding = mContainer.getPaddingBottom();
      }
    });
  }
}
