/*
 * A popup for font and reading settings that passes each user choice to an
 * ICustomizableFontFragment listener. A caller builds it, can call setInitialValues, then shows it
 * through a PopupDialog show method. Showing inflates the layout and binds the buttons and
 * switches. It then runs onViewCreated, which tints the size buttons from the theme, seeds the two
 * switches and only after that attaches their change listeners. The mSuppressCallbacks flag is
 * shared between onBg_FFFFFF and those listeners so that switch changes made by the code are not
 * reported as user actions.
 */
package com.melvavik.future.dialogs;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.base.ICustomizableFontFragment;
import com.melvavik.kcm.R;

public class FontCustomizationPopup extends PopupDialog {
    @BindView(R.id.smaller) public ImageButtonIF mSmaller;
    @BindView(R.id.bigger) public ImageButtonIF mBigger;
    @BindView(R.id.font) public Button mFont;
    @BindView(R.id.scrolling) public SwitchCompat mScrolling;
    @BindView(R.id.night) public SwitchCompat mNight;
    @BindView(R.id.bg0) public ImageButtonIF mBg0;
    @BindView(R.id.bg1) public ImageButtonIF mBg1;
    @BindView(R.id.bg2) public ImageButtonIF mBg2;
    @BindView(R.id.bg3) public ImageButtonIF mBg3;
    /**
     * Receives every choice. It is null when the two-argument constructor is used, and then clicks
     * and switch changes do nothing beyond moving the switches.
     */
    public ICustomizableFontFragment mListener;
    /**
     * Set to true only while onBg_FFFFFF unchecks the night switch, so the switch listener skips
     * that change.
     */
    public boolean mSuppressCallbacks = false;
    /**
     * These initial values are read only in onViewCreated, so setInitialValues has to run before
     * the popup is shown to have any effect.
     */
    public boolean mInitialNight = false;
    public boolean mInitialScroll = false;

    public FontCustomizationPopup(ModuleTheme theme, ViewGroup root, ICustomizableFontFragment listener) {

        super(theme, root);
        mListener = listener;
    }

    public FontCustomizationPopup(ModuleTheme theme, ViewGroup root) {
        super(theme, root);
    }
    @OnClick(R.id.bigger) public void doBigger() {
        if(mListener != null) mListener.onFontBigger();
    }
    @OnClick(R.id.smaller) public void doSmaller() {
        if(mListener != null) mListener.onFontSmaller();
    }
    /**
     * Applies the default theme and unchecks the night switch. This runs under mSuppressCallbacks,
     * so setChecked(false) does not also send onAutonightModeEnabled(false). The switch is
     * unchecked even when there is no listener.
     */
    @OnClick(R.id.bg0) public void onBg_FFFFFF() {
        mSuppressCallbacks = true;
        if(mListener != null) { mListener.onDefaultTheme(); onFontColorsReset(); }
        mNight.setChecked(false);
        mSuppressCallbacks = false;
    }
    /**
     * Empty hook that runs only when a listener exists, right after onDefaultTheme.
     */
    public void onFontColorsReset() { }
    /**
     * Each preset passes a fixed background color plus a text color: black here, and white for bg2
     * and bg3.
     */
    @OnClick(R.id.bg1) public void onBg_F8F1E3() {
        if(mListener != null) mListener.setColors(Color.parseColor("#f8f1e3"), Color.BLACK);
    }
    @OnClick(R.id.bg2) public void onBg_4C4C4F() {
        if(mListener != null) mListener.setColors(Color.parseColor("#4c4c4f"), Color.WHITE);
    }
    @OnClick(R.id.bg3) public void onBg_121212() {
        if(mListener != null) mListener.setColors(Color.parseColor("#121212"), Color.WHITE);
    }
    /**
     * Returns false instead of using the base behavior, which dismisses the popup. Touches on the
     * content therefore leave the popup open.
     */
    @Override
    public boolean onTouch(PopupWindow popupWindow, View view, MotionEvent event) {
        return false;
    }
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        mSmaller.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(getTheme().getLinesColor(), getTheme().getFontColor()));
        mBigger.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(getTheme().getLinesColor(), getTheme().getFontColor()));
        // The switches are set before their listeners are attached, so seeding them does not call
        // the listener.
        mNight.setChecked(mInitialNight);
        mScrolling.setChecked(mInitialScroll);
        mNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mSuppressCallbacks) return;
                if(mListener != null && ! mSuppressCallbacks) mListener.onAutonightModeEnabled(b);
            }
        });
        mScrolling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(mSuppressCallbacks) return;
                if(mListener != null && ! mSuppressCallbacks) mListener.onScrollingEnabled(b);
            }
        });
    }
    @OnClick(R.id.font) public void onFont() { }
    @Override public void onPopupCreated(PopupWindow popupWindow) { }
    @Override public int getLayoutId() { return R.layout.popup_font_customization; }
    @Override public int getWidthMeasureSpec() { return ViewGroup.LayoutParams.WRAP_CONTENT; }
    /**
     * Stores night, and stores styled as the scrolling state, for onViewCreated to apply. It
     * returns this so the call can be chained before a show call.
     */
    public FontCustomizationPopup setInitialValues(boolean styled, boolean night, String font) { mInitialNight = night; mInitialScroll = styled; return this;
    }
}
