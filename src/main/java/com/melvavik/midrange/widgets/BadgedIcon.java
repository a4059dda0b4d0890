/*
 * Shows an icon with a small text badge over it, built by inflating a layout into this
 * RelativeLayout and binding its two children. Every constructor calls init, which reads optional
 * XML attributes for the badge text, color and size and for the icon and its tint. While attached
 * to a window the view is registered with ModuleTheme and with the BadgesManager singleton, and it
 * is unregistered from both on detach. An empty counter string hides the badge, and any other
 * string shows it.
 */
package com.melvavik.midrange.widgets;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.demo.widgets.IBadgeCounter;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.kcm.R;

/**
 * Icon with counter badge
 */
public class BadgedIcon
        extends RelativeLayout
        implements IModuleThemeSupport, IBadgeCounter {
    
    
    /**
     * Key returned by getBadgeTag; it stays null until setBadgeTag is called.
     */
    public String mTag;
    /**
     * Icon child, assigned by ButterKnife.bind in init and set back to null when the binding is
     * cleared.
     */
    @BindView(butterknife.R.id.icon)
    public ImageView mIcon;
    /**
     * Badge text view; setCounter hides it when given an empty string.
     */
    @BindView(R.id.badge)
    public CustomFontTextView mCounter;
    
    /**
     * Each constructor calls init right after the superclass constructor, so the bound children
     * exist before any setter can be used.
     */
    public BadgedIcon(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }
    
    public BadgedIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }
    
    public BadgedIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }
    
    public BadgedIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }
    
    @Override
    public String getBadgeTag() {
        return mTag;
    }
    
    /**
     * Inflates the icon-plus-badge layout into this view and only then binds mIcon and mCounter,
     * because the binding looks the views up among the inflated children. Attributes are read only
     * when attrs is non-null, so views created in code keep the layout's defaults.
     */
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RelativeLayout.inflate(context, R.layout.widget_icon_plus_badge, this);
        // Turning off clipping of children and padding lets the badge draw past this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        ButterKnife.bind(this);
        
        // The layout transition animates the badge's visibility changes; it is not set in the
        // layout editor preview.
        if (!isInEditMode()) {
            setLayoutTransition(new LayoutTransition());
        }
        
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.melvavik.demo.R.styleable.BadgedIcon);
            if (a != null) {
                // Set defined number
                if (a.hasValue(com.melvavik.demo.R.styleable.BadgedIcon_biNumber)) {
                    mCounter.setText(a.getText(com.melvavik.demo.R.styleable.BadgedIcon_biNumber));
                }
                // Set badge text color
                if (a.hasValue(com.melvavik.demo.R.styleable.BadgedIcon_biTextColor)) {
                    mCounter.setTextColor(a.getColor(com.melvavik.demo.R.styleable.BadgedIcon_biTextColor, Color.BLACK));
                }
                // Set text size
                if (a.hasValue(com.melvavik.demo.R.styleable.BadgedIcon_biTextSize)) {
                    // getDimension returns pixels, hence COMPLEX_UNIT_PX. The 8dp fallback is
                    // converted with the display density, e.g. 16px on a density of 2.
                    mCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(com.melvavik.demo.R.styleable.BadgedIcon_biTextSize,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                                    getResources().
                                            getDisplayMetrics())));
                }
                // Set icon tint
                if (a.hasValue(com.melvavik.demo.R.styleable.BadgedIcon_biIconTint)) {
                    // A LightingColorFilter with add 0 multiplies each icon channel by the tint's
                    // channel, so white areas take the tint color and black stays black.
                    mIcon.setColorFilter(new LightingColorFilter(a.getColor(com.melvavik.demo.R.styleable.BadgedIcon_biIconTint, Color.RED), 0));
                }
                // Set icon
                if (a.hasValue(com.melvavik.demo.R.styleable.BadgedIcon_biIcon)) {
                    mIcon.setImageResource(a.getResourceId(com.melvavik.demo.R.styleable.BadgedIcon_biIcon, R.drawable.ico_about_small));
                }
                else {
                    // With no icon attribute, the icon's maximum width is set to 0.
                    mIcon.setMaxWidth(0);
                }
                // Recycle
                a.recycle();
            }
        }
    }
    
    /**
     * Registration with the theme and badge registries lasts only while the view is attached;
     * onDetachedFromWindow undoes both.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ModuleTheme.register(this);
        BadgesManager.getInstance(getContext()).register(this);
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ModuleTheme.unregister(this);
        BadgesManager.getInstance(getContext()).unregister(this);
    }
    
    public void setBadgeTag(String tag) {
        mTag = tag;
    }
    
    @Override
    public void setCounter(String badge) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the badge.
        if (TextUtils.isEmpty(badge)) {
            mCounter.setVisibility(View.GONE);
        }
        else {
            if (mCounter.getVisibility() != View.VISIBLE) {
                mCounter.setVisibility(View.VISIBLE);
            }
            mCounter.setText(badge);
        }
    }
    
    @Override
    public void setCounterBackgroundColor(int color) {
        // mutate gives this badge its own drawable state, so the tint does not reach other views
        // that share the same background resource.
        mCounter.getBackground().mutate().setTint(color);
    }
    
    @Override
    public void setCounterTextColor(int color) {
        mCounter.setTextColor(color);
    }
    
    @Override
    public void applyTheme(ModuleTheme currentTheme) {
        
    }
    
    public void setImageDrawable(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }
    
    public void setImageResource(int resId) {
        mIcon.setImageResource(resId);
    }
    
    public void setScaleType(ImageView.ScaleType type) {
        mIcon.setScaleType(type);
    }
    
    /**
     * Only the icon gets the selected state. super is not called, so this layout's own selected
     * flag does not change.
     */
    @Override
    public void setSelected(boolean selected) {
        mIcon.setSelected(selected);
    }
    
    /**
     * Unlike the biTextSize attribute, which is applied with an explicit pixel unit, this passes
     * the size without a unit.
     */
    public void setTextSize(float size) {
        mCounter.setTextSize(size);
    }
}
