/*
 * Builds a compound button from an inflated layout that holds an icon and a label. init inflates
 * the layout, binds both children, and copies the source, text, scale type, text size, padding and
 * background from XML attributes onto them. Theme, image and text calls are forwarded to those
 * children. Releasing Enter or D-pad centre triggers a click, and every click shows the icon
 * pressed for half a second.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.R;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;

public class VerbButton extends RelativeLayout implements IModuleThemeSupport {


    public Drawable mPendingBackground;
    @BindView(R.id.imageButton) public ImageButtonIF mIcon;
    @BindView(R.id.textView) public TextView mLabel;

    public String mStyle = "";

    public VerbButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public VerbButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public VerbButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public VerbButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating must come first, because ButterKnife.bind looks up mIcon and mLabel among the
     * inflated children and every later step uses them.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RelativeLayout.inflate(context, R.layout.verb_button, this);
        setClickable(true);
        setFocusable(true);
        // Focusable for key navigation but not in touch mode, so a tap clicks at once instead of
        // first taking focus.
        setFocusableInTouchMode(false);

        ButterKnife.bind(this);
        mIcon.disableInternalTheming();

        // setForeground on View exists only from Marshmallow, so older versions get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setForeground(getResources().getDrawable(R.drawable.ripple_list_selector));
        }

        if (!isInEditMode()) {
        }


        // Load attributes
        if (attrs != null) {
            // Attributes are read only when inflating from XML; without attrs, the children keep
            // the layout's values. defStyleAttr and defStyleRes are not passed here.
            final TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.VerbButton
            );

            Drawable icon = a.getDrawable(R.styleable.VerbButton_android_src);
            CharSequence text = a.getText(R.styleable.VerbButton_android_text);
            String scale = a.getString(R.styleable.VerbButton_android_scaleType);
            // getString returns null when the attribute is absent, so mStyle can become null.
            mStyle = a.getString(R.styleable.VerbButton_verbButtonAppearance);
            int background = a.getResourceId(R.styleable.VerbButton_android_background, -1);

            // fitXY is the only scale type recognised; any other value keeps the layout's.
            if ("fitXY".equals(scale)) {
                mIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // getDimension already returns pixels, so the size is set in PX to avoid scaling it
            // twice; the default of 0 means unset.
            if (a.getDimension(R.styleable.VerbButton_android_textSize, 0) > 0) {
                mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.VerbButton_android_textSize, 0));
            }

            if (a.getDimension(R.styleable.VerbButton_android_drawablePadding, 0) > 0) {
                int padding = (int) a.getDimension(R.styleable.VerbButton_android_drawablePadding, 0);
                mIcon.setPadding(padding, padding, padding, padding);
            }

            // -1 is the absent marker passed as getResourceId's default.
            if (background > -1) {
                setBackgroundResource(background);
            }

            mIcon.disableInternalTheming();
            // Both are applied even when null, which clears any icon or text set in the layout.
            mIcon.setImageDrawable(icon);
            mLabel.setText(text);

            a.recycle();
        }

        if (!isInEditMode()) {
        }
    }

    //region Setters

    @Override
    public void applyTheme(ModuleTheme theme) {
        mIcon.applyTheme(theme);
        ThemeUtils.applyTypeface(mLabel, theme);
    }

    public Drawable getDrawable() {
        return mIcon.getDrawable();
    }

    public View getIcon(){
        return mIcon;
    }
    //endregion


    //region System events

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Enter or D-pad centre clicks and is consumed; the matching key-down
        // and all other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            performClick();
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        // Shows the icon pressed for 500 ms, so a key or programmatic click looks like a touch.
        mIcon.setPressed(true);
        mIcon.postDelayed(() -> {
            mIcon.setPressed(false);
        }, 500);
        return super.performClick();
    }

    //endregion

    public void setImageDrawable(Drawable res) {
        mIcon.setImageDrawable(res);
    }

    public void setImageResource(int res) {
        // In the layout editor the resource is set untinted; otherwise it is tinted from the app
        // settings.
        if (isInEditMode()) {
            mIcon.setImageResource(res);
        } else {
            final Drawable drawable = this.getResources().getDrawable(res);
            Settings settings = BaseMidrangeApp.from(getContext()).generalSettings().getSettings();
            int[] linesColor = settings.getLinesColor();
            int[] backgroundColor = settings.getBackgroundColor();
            Drawable mutatedDrawable = drawable.getConstantState().newDrawable().mutate();
            // LightingColorFilter multiplies each channel by the lines colour and adds 0, so white
            // areas take that colour and black stays black. mutate keeps the filter off other
            // users of the same resource.
            drawable.mutate().setColorFilter(new LightingColorFilter(ThemeUtils.rgb(linesColor), 0));
            mutatedDrawable.setColorFilter(new LightingColorFilter(ThemeUtils.rgb(backgroundColor), 0));
            setImageDrawable(drawable);
        }

    }

    public void setText(CharSequence text) {
        mLabel.setText(text);
    }

    public void setTextColor(int color) {
        mLabel.setTextColor(color);
    }
}
