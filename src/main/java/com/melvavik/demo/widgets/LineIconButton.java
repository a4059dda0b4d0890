/*
 * A compound view that inflates a layout holding an icon, a label, a badge and three divider
 * lines, and forwards its setters to those child views. All three constructors go through
 * initViews, which fills the child fields that every setter later dereferences. When XML
 * attributes are given, they choose the visible divider, the icon, the text, the text colour and
 * single-line mode, and the divider colour is then read from the settings singleton. The badge
 * follows the IBadgeCounter contract through setCounter.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.R;

public class LineIconButton extends RelativeLayout implements IBadgeCounter {
    /**
     * Values accepted by showLinePosition and the libLinePosition attribute; each names the one
     * divider left visible, and LINE_NONE hides all three.
     */
    public static final int LINE_LEFT = 1;
    public static final int LINE_NONE = 0;
    public static final int LINE_RIGHT = 2;
    public static final int LINE_BOTTOM = 3;
    public static final String TAG = "LineIconButton";
    public TextView badge;
    public ImageView icon;
    public View lineBottom;
    public View lineLeft;
    public View lineRight;
    public TextView text;

    public LineIconButton(Context ctx) {
        super(ctx);
        initViews(ctx, null);
    }

    public LineIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public LineIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Passing this with attachToRoot true makes the inflated views children of this
        // RelativeLayout, so the findViewById calls below search among them.
        LayoutInflater.from(context).inflate(R.layout.line_icon_button, this, true);
        this.icon = (ImageView) findViewById(R.id.icon);
        this.lineBottom = findViewById(R.id.line_bottom);
        this.lineRight = findViewById(R.id.line_right);
        this.lineLeft = findViewById(R.id.line_left);
        this.text = (TextView) findViewById(R.id.text);
        this.badge = (TextView) findViewById(R.id.badge);
        // The badge starts gone and appears only once setCounter receives a non-empty string.
        this.badge.setVisibility(View.GONE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineIconButton);
            // A missing attribute defaults to LINE_NONE, hiding every divider; a value outside 0
            // to 3 falls to the default branch and leaves the layout's own visibility as it is.
            showLinePosition(a.getInteger(R.styleable.LineIconButton_libLinePosition, LINE_NONE));
            if (a.getBoolean(R.styleable.LineIconButton_libSingleLine, false)) {
                this.text.setSingleLine(true);
            }
            this.icon.setImageDrawable(a.getDrawable(R.styleable.LineIconButton_libIcon));
            this.text.setText(a.getString(R.styleable.LineIconButton_libText));
            // Text colour is white when the attribute is absent.
            this.text.setTextColor(a.getInt(R.styleable.LineIconButton_libTextColor, Color.WHITE));
            // Not run in the layout editor; any exception while reading the colour is printed and
            // the lines keep the colour from the layout.
            if (!isInEditMode()) {
                try {
                    int[] rgb = SettingsManger.getInstance().getGeneralSettings().getSettings().getLinesColor();
                    // The array holds red, green and blue in that order, so {255, 0, 0} gives
                    // opaque red, as Color.rgb sets alpha to 255.
                    setLineColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recycled only after every attribute has been read, since the TypedArray must not be
            // used afterwards.
            a.recycle();
        }
    }

    public ImageView getIcon() {
        return this.icon;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCounter(String s) {
        // Null and "" both hide the badge; any other string, such as "0", is shown as given.
        if (TextUtils.isEmpty(s)) {
            this.badge.setVisibility(View.GONE);
            return;
        }
        this.badge.setText(s);
        this.badge.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCounterBackgroundColor(int color) {
    }

    @Override
    public void setCounterTextColor(int color) {
        this.badge.setTextColor(color);
    }

    public void setIcon(int resId) {
        this.icon.setImageResource(resId);
    }

    /**
     * All three dividers are coloured, hidden ones included, so a later showLinePosition reveals a
     * line already in this colour.
     */
    public void setLineColor(int color) {
        this.lineBottom.setBackgroundColor(color);
        this.lineLeft.setBackgroundColor(color);
        this.lineRight.setBackgroundColor(color);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passed on to the icon so a state-list drawable on it can follow the button's selected
        // state.
        this.icon.setSelected(selected);
    }

    public void setText(String t) {
        this.text.setText(t);
    }

    public void setTextSize(float size) {
    }

    public void setTintColor(int color) {
        this.text.setTextColor(color);
        // LightingColorFilter multiplies each channel by the colour and adds 0, so white pixels
        // take the tint and black stays black; tint 0xFF0000 turns pixel 0x808080 into 0x800000.
        this.icon.setColorFilter(new LightingColorFilter(color, 0));
    }

    public void setWidth(int width) {
        // Needs existing layout params, which the view has once added to a parent; the width is in
        // pixels.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    public void showLinePosition(int i) {
        // Each case sets all three dividers, so the previous choice is fully replaced.
        switch (i) {
            case LINE_NONE:
                this.lineBottom.setVisibility(View.GONE);
                this.lineLeft.setVisibility(View.GONE);
                this.lineRight.setVisibility(View.GONE);
                return;
            case LINE_LEFT:
                this.lineBottom.setVisibility(View.GONE);
                this.lineLeft.setVisibility(View.VISIBLE);
                this.lineRight.setVisibility(View.GONE);
                return;
            case LINE_RIGHT:
                this.lineBottom.setVisibility(View.GONE);
                this.lineLeft.setVisibility(View.GONE);
                this.lineRight.setVisibility(View.VISIBLE);
                return;
            case LINE_BOTTOM:
                this.lineBottom.setVisibility(View.VISIBLE);
                this.lineLeft.setVisibility(View.GONE);
                this.lineRight.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public String getBadgeTag() {
        return null;
    }
}
