/*
 * Most of these helpers are static and turn ModuleTheme values or {r,g,b} arrays into colours,
 * state lists, drawables, typefaces and styled text, then apply them to views. The state lists and
 * state drawables are built on ACTIVE_STATES, with a wildcard entry last for the normal look.
 * Fonts go through font(), which shares the process-wide sFonts cache. SVG assets are loaded with
 * Sharp and recoloured element by element, and the Glide section adapts small callbacks to
 * RequestListener.
 */
package com.melvavik.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputLayout;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.midrange.widgets.ActionButton;
import com.melvavik.midrange.widgets.VerbButton;
import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the server's theme (ModuleTheme colours as {r,g,b} arrays, font names) into colours,
 * colour state lists, drawables, fonts and styled text, and applies them to views. The "active"
 * look of a view is its pressed, focused, selected, checked or activated state.
 */
public class ThemeUtils {
    /**
     * ColorStateList and StateListDrawable take the first entry that matches. Each entry here
     * holds a single state, so any one of these states gives the active look. The builders in this
     * class always add the wildcard entry after these.
     */
    public static final int[][] ACTIVE_STATES = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_focused},
            {android.R.attr.state_selected},
            {android.R.attr.state_checked},
            {android.R.attr.state_activated},
    };
    /**
     * Fixed greys for inactive or off looks; they do not depend on the theme.
     */
    public static final int GRAY = Color.parseColor("#828282");
    public static final int LIGHT_GRAY = Color.parseColor("#bdbdbd");

    /**
     * Cache keyed by font name and shared by every thread; font() locks on the map itself. Entries
     * are never removed, and a failed load is stored as Typeface.DEFAULT, so each name is loaded
     * from assets at most once.
     */
    public static final Map<String, Typeface> sFonts = new HashMap<>();

    public SettingsManger mSettingsManager;

    public ThemeUtils(SettingsManger settingsManager) {
        mSettingsManager = settingsManager;
    }

    public interface IDrawableLoaderListener {
        void onDrawableReady(Drawable drawable);
    }

    /**
     * Called when Glide fails; returning true tells Glide the failure is handled.
     */
    public interface ILoadFailed {
        boolean onLoadFailed();
    }

    // ---------------------------------------------------------------- colours

    /**
     * Opaque colour of an {r,g,b} array; a missing or short array gives black.
     */
    public static int rgb(int[] c) {
        // Only the first three elements are used; any extra element is ignored.
        if (c == null || c.length < 3) {
            return Color.BLACK;
        }
        return Color.rgb(c[0], c[1], c[2]);
    }

    public static int rgb(int color) {
        // Forces the alpha to opaque and keeps the RGB: 0x00336699 becomes 0xFF336699, and a
        // colour with partial alpha also becomes opaque.
        return color | 0xFF000000;
    }

    public static int argb(int[] c, int alpha) {
        // Replaces the alpha of the array's colour, where alpha runs from 0 to 255. For example,
        // {255,0,0} with alpha 128 gives 0x80FF0000.
        return (rgb(c) & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Mixes ratio of "to" into "from", channel by channel: 0 gives from, 1 gives to.
     */
    public static int blendColors(int from, int to, float ratio) {
        // Ratio is not clamped, so callers pass a value from 0 to 1. Blending black into white at
        // 0.25 gives round(0 * 0.75 + 255 * 0.25) = 64 per channel, so 0xFF404040.
        float inverse = 1f - ratio;
        return Color.argb(
                Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                Math.round(Color.red(from) * inverse + Color.red(to) * ratio),
                Math.round(Color.green(from) * inverse + Color.green(to) * ratio),
                Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    /**
     * Card background for a header colour: a little lighter than a dark header, a little darker
     * than a light one.
     */
    public static int backgroundColor(int headerColor) {
        // Uses luma weights and scales the result to the range 0 to 1. A pure blue header scores
        // 0.114, so it counts as dark and gets 8% white mixed in: red and green become round(255 *
        // 0.08) = 20, and the result is 0xFF1414FF.
        double luminance = (0.299 * Color.red(headerColor) + 0.587 * Color.green(headerColor)
                + 0.114 * Color.blue(headerColor)) / 255;
        return luminance < 0.5 ? blendColors(headerColor, Color.WHITE, 0.08f)
                : blendColors(headerColor, Color.BLACK, 0.05f);
    }

    /**
     * CSS form "#RRGGBB".
     */
    public static String hex(int color) {
        // The mask drops the alpha and %06X pads with zeros, so 0xFF00FF00 gives "#00FF00" and
        // 0x0A gives "#00000A".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static ColorStateList makeFocusableAndSelectableColorStateList(int normal, int active) {
        // Builds one slot for each active state plus one for the wildcard. With five active
        // states, both arrays have six entries.
        int[][] states = new int[ACTIVE_STATES.length + 1][];
        int[] colors = new int[ACTIVE_STATES.length + 1];
        for (int i = 0; i < ACTIVE_STATES.length; i++) {
            states[i] = ACTIVE_STATES[i];
            colors[i] = active;
        }
        // The wildcard goes last because the first matching entry wins; placed earlier, it would
        // match every state and hide the active colour.
        states[ACTIVE_STATES.length] = StateSet.WILD_CARD;
        colors[ACTIVE_STATES.length] = normal;
        return new ColorStateList(states, colors);
    }

    public static Drawable makeFocusableAndSelectableColorStateListDrawable(int normal, int active) {
        return makeFocusableDrawable(new ColorDrawable(normal), new ColorDrawable(active));
    }

    /**
     * selected for the selected or checked state, normal otherwise.
     */
    public static ColorStateList makeSelectableColorStateList(int selected, int normal) {
        // Only selected or checked states give the selected colour. Pressed or focused alone show
        // normal, unlike makeFocusableAndSelectableColorStateList.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_selected}, {android.R.attr.state_checked}, StateSet.WILD_CARD},
                new int[]{selected, selected, normal});
    }

    // ---------------------------------------------------------------- drawables

    public static Drawable drawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Shows active in the active states and normal otherwise.
     */
    public static Drawable makeFocusableDrawable(Drawable normal, Drawable active) {
        StateListDrawable states = new StateListDrawable();
        // The same active drawable object is registered under all five states.
        for (int[] state : ACTIVE_STATES) {
            states.addState(state, active);
        }
        states.addState(StateSet.WILD_CARD, normal);
        return states;
    }

    public static Drawable makeFocusableDrawable(Context context, int normalRes, int activeRes) {
        return makeFocusableDrawable(drawable(context, normalRes), drawable(context, activeRes));
    }

    /**
     * The drawable in grey, and in the theme's lines colour when active.
     */
    public static Drawable makeFocusableDrawable(ModuleTheme theme, Drawable drawable) {
        // Two separate tinted copies are made so that the grey filter and the lines-colour filter
        // do not overwrite each other.
        return makeFocusableDrawable(tinted(drawable, GRAY), tinted(drawable, theme.getLinesColor()));
    }

    private static Drawable tinted(Drawable drawable, int color) {
        // A copy is made from the ConstantState and mutated, so the filter does not reach other
        // drawables loaded from the same resource. Without a ConstantState, the drawable passed in
        // is mutated and filtered itself. SRC_IN keeps the icon's shape and alpha and replaces its
        // colour.
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable copy = state != null ? state.newDrawable().mutate() : drawable.mutate();
        copy.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return copy;
    }

    /**
     * Toolbar button: the icon in noticeColor on mainColor, and when active in controlFontColor on
     * badgeColor.
     */
    public static Drawable makeNavigationBarDrawable(Context context, int icon, int mainColor,
                                                     int noticeColor, int badgeColor, int controlFontColor) {
        // Each layer stack is a colour fill under the tinted icon. The icon is loaded separately
        // for each state so that the two tints stay apart.
        Drawable normal = new LayerDrawable(new Drawable[]{new ColorDrawable(mainColor),
                tinted(drawable(context, icon), noticeColor)});
        Drawable active = new LayerDrawable(new Drawable[]{new ColorDrawable(badgeColor),
                tinted(drawable(context, icon), controlFontColor)});
        return makeFocusableDrawable(normal, active);
    }

    /**
     * Rectangle filled with color at alpha (0 to 1), with a 2 px border.
     */
    public static Drawable createSolidRectWithBorder(int color, float alpha, int borderColor) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        // Alpha from 0 to 1 is scaled to 0 to 255 and truncated, so 0.5 becomes 127 (0x7F) in the
        // top byte. The 2-unit stroke is in pixels, not dp.
        d.setColor((color & 0x00FFFFFF) | ((int) (alpha * 255) << 24));
        d.setStroke(2, borderColor);
        return d;
    }

    /**
     * Round avatar with the text (initials) centred on a circle of bgColor.
     */
    public static Drawable textDrawable(String text, int bgColor, int textColor) {
        // Null text becomes empty, which still draws the plain circle.
        return new TextDrawable(text == null ? "" : text, bgColor, textColor);
    }

    public static class TextDrawable extends Drawable {
        /**
         * Reported as both intrinsic sizes, so a wrap_content ImageView shows the drawable at 96
         * pixels.
         */
        public static final int SIZE = 96;
        public final String mText;
        public final Paint mCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public TextDrawable(String text, int bgColor, int textColor) {
            mText = text;
            mCircle.setColor(bgColor);
            mTextPaint.setColor(textColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            // The circle fits the shorter side of the bounds, and the text size is 80% of the
            // radius.
            float radius = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, mCircle);
            mTextPaint.setTextSize(radius * 0.8f);
            // The ascent is negative, so subtracting half of descent plus ascent moves the
            // baseline down to centre the glyphs. For example, ascent -30 and descent 8 put the
            // baseline 11 pixels below the centre.
            float y = b.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mText, b.exactCenterX(), y, mTextPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return SIZE;
        }

        @Override
        public int getIntrinsicHeight() {
            return SIZE;
        }

        @Override
        public void setAlpha(int alpha) {
            mCircle.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // Only the circle paint receives the filter; the text keeps its own colour.
            mCircle.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the circle is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * A blurred copy of what the view shows: drawn at an eighth of its size and scaled back up.
     */
    public static Bitmap blur(View view) {
        // A view with no size yet counts as 1 pixel, because createBitmap rejects zero sizes. A
        // 100 x 50 view is drawn into a 12 x 6 bitmap.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap small = Bitmap.createBitmap(Math.max(1, width / 8), Math.max(1, height / 8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The scale comes from the actual small size, not from 1/8, because integer division
        // rounds down: for 100 x 50, the scales are 0.12 and 0.12.
        canvas.scale(small.getWidth() / (float) width, small.getHeight() / (float) height);
        view.draw(canvas);
        // Scaling up with filtering smooths the few pixels into the blur.
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * Fills the %width% and %height% placeholders of a resizable image url; other urls are
     * returned as they are.
     */
    public static String anySizeUrl(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        // With 300 and 200, "img_%width%x%height%.jpg" becomes "img_300x200.jpg". Every occurrence
        // of each placeholder is replaced.
        return url.replace("%width%", String.valueOf(width)).replace("%height%", String.valueOf(height));
    }

    /**
     * The item's icon url, or its built-in icon when it has none.
     */
    public static void loadMenuItemIcon(Item item, ImageView view) {
        String icon = item.getIcon();
        // Only icons that start with "http" (which includes https) are fetched with Picasso. A
        // null icon or any other value uses the item's built-in icon.
        if (icon != null && icon.startsWith("http")) {
            Picasso.with(view.getContext()).load(icon).into(view);
        } else {
            view.setImageResource(item.getDefaultIcon(view.getContext()));
        }
    }

    // ---------------------------------------------------------------- SVG buttons

    /**
     * Shows the SVG asset on the button's icon, painted in the theme's lines colour.
     */
    public static void ThemeSvgButton(ModuleTheme theme, VerbButton button, String assetPath) {
        try {
            // Sharp draws the recoloured picture into the button's icon view.
            svg(button.getContext(), theme, assetPath).into(button.getIcon());
        } catch (RuntimeException e) {
            // the asset is missing or unreadable: the button keeps its icon
        }
    }

    /**
     * Loads the SVG asset painted in the theme's lines colour and hands it to listener; view is
     * switched to software drawing, which SVG pictures need.
     */
    public static void LoadSvgButton(Context context, ModuleTheme theme, IDrawableLoaderListener listener,
                                     String assetPath, View view) {
        // A throwaway ImageView serves only as a target so that a Drawable can be taken from
        // Sharp.
        ImageView holder = new ImageView(context);
        try {
            svg(context, theme, assetPath).into(holder);
        } catch (RuntimeException e) {
            // If loading fails, the listener is never called and the view's layer type is left as
            // it was.
            return;
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        listener.onDrawableReady(holder.getDrawable());
    }

    private static Sharp svg(Context context, ModuleTheme theme, String assetPath) {
        // The colour is read once, so a later theme change does not affect a loader that already
        // exists.
        final int color = theme.getLinesColor();
        return Sharp.loadAsset(context.getAssets(), assetPath).setOnElementListener(new OnSvgElementListener() {
            @Override
            public void onSvgStart(@NonNull Canvas canvas, @Nullable RectF bounds) {
            }

            @Override
            public <T> T onSvgElement(@Nullable String id, @NonNull T element, @Nullable RectF elementBounds,
                                      @NonNull Canvas canvas, @Nullable RectF canvasBounds, @Nullable Paint paint) {
                // Replaces the RGB and keeps the element's own alpha; fully transparent paints are
                // skipped so hidden parts stay hidden. A paint of 0x80000000 with lines colour
                // 0xFF2196F3 becomes 0x802196F3.
                if (paint != null && Color.alpha(paint.getColor()) > 0) {
                    paint.setColor((color & 0x00FFFFFF) | (paint.getColor() & 0xFF000000));
                }
                // Returning the element unchanged lets Sharp draw it with the paint that was just
                // recoloured.
                return element;
            }

            @Override
            public <T> void onSvgElementDrawn(@Nullable String id, @NonNull T element, @NonNull Canvas canvas,
                                              @Nullable Paint paint) {
            }

            @Override
            public void onSvgEnd(@NonNull Canvas canvas, @Nullable RectF bounds) {
            }
        });
    }

    // ---------------------------------------------------------------- fonts

    /**
     * Font from assets/fonts; the default font when the file cannot be loaded.
     */
    public static Typeface font(Context context, String fontName) {
        // The lock covers lookup, load and insert, so two threads cannot both load the same font.
        synchronized (sFonts) {
            Typeface typeface = sFonts.get(fontName);
            if (typeface == null) {
                try {
                    // fontName is the file name inside assets/fonts, extension included.
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                } catch (RuntimeException e) {
                    // A missing or unreadable asset throws a RuntimeException here, and that falls
                    // back to the default font.
                    typeface = Typeface.DEFAULT;
                }
                sFonts.put(fontName, typeface);
            }
            return typeface;
        }
    }

    /**
     * Because this is a MetricAffectingSpan, text is measured with the span's typeface as well as
     * drawn with it, so the width of each line matches what is shown.
     */
    public static class FontSpan extends MetricAffectingSpan {
        public final Typeface mTypeface;

        public FontSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(mTypeface);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            paint.setTypeface(mTypeface);
        }
    }

    private static CharSequence styled(Context context, String fontName, Integer color, String text) {
        // INCLUSIVE_INCLUSIVE makes text inserted at either end inherit the font and the colour.
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new FontSpan(font(context, fontName)), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // With a null colour, the text keeps the colour of the TextView it is shown in.
        if (color != null) {
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return s;
    }

    /**
     * The text in the theme's font; flavor picks the weight (0 regular, 1 bold, 2 light).
     */
    public static CharSequence spannedFont(Context context, ModuleTheme theme, String text, int flavor) {
        return styled(context, theme.getFontName(flavor), null, text);
    }

    public static CharSequence spannedFont(Context context, ModuleTheme theme, String text) {
        return spannedFont(context, theme, text, 0);
    }

    public static CharSequence spannedFont(Context context, ModuleTheme theme, int color, String text, int flavor) {
        return styled(context, theme.getFontName(flavor), color, text);
    }

    /**
     * Toolbar title: the theme's font in the toolbar font colour.
     */
    public static CharSequence toolbarFont(Context context, ModuleTheme theme, String text, int flavor) {
        // Unlike spannedFont, this version adds the theme's toolbar font colour as a span.
        return styled(context, theme.getFontName(flavor), theme.getToolbarFontColor(), text);
    }

    public static CharSequence toolbarFont(Context context, ModuleTheme theme, String text) {
        return toolbarFont(context, theme, text, 0);
    }

    /**
     * The colour argument replaces the toolbar font colour; the theme only supplies the font name.
     */
    public static CharSequence toolbarFont(Context context, ModuleTheme theme, int color, String text, int flavor) {
        return styled(context, theme.getFontName(flavor), color, text);
    }

    public static CharSequence toolbarFontNoColors(Context context, ModuleTheme theme, String text, int flavor) {
        return styled(context, theme.getFontName(flavor), null, text);
    }

    public static void applyTypeface(TextView view, ModuleTheme theme) {
        view.setTypeface(font(view.getContext(), theme.getFontName()));
    }

    public static void applyTypeface(TextView view, String fontName, int style) {
        // setTypeface with a style lets Android fake bold or italic when the loaded font lacks
        // that style.
        view.setTypeface(font(view.getContext(), fontName), style);
    }

    public static void applyTypeface(String fontName, TextView view, int style) {
        applyTypeface(view, fontName, style);
    }

    /**
     * Sets the font on the view if it is a TextView, and on every TextView inside it.
     */
    public static void applyTypeface(String fontName, View view) {
        // Recurses through the whole tree. TextView subclasses such as Button, EditText and
        // CheckBox get the font too, and any other leaf view is left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(font(view.getContext(), fontName));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(fontName, group.getChildAt(i));
            }
        }
    }

    // ---------------------------------------------------------------- views

    /**
     * Applies the theme to each view; null views are skipped.
     */
    public static void apply(ModuleTheme theme, IModuleThemeSupport... views) {
        // The theme is applied in argument order.
        for (IModuleThemeSupport view : views) {
            if (view != null) {
                view.applyTheme(theme);
            }
        }
    }

    /**
     * Font colour for the text, lines colour for its links.
     */
    public static void applyTextMainColors(ModuleTheme theme, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(theme.getFontColor());
                view.setLinkTextColor(theme.getLinesColor());
            }
        }
    }

    /**
     * Tints images and text icons with the lines colour.
     */
    public static void applyDrawablesTintColors(ModuleTheme theme, View... views) {
        int color = theme.getLinesColor();
        for (View view : views) {
            // A null view and any view that matches none of the three types are skipped.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
            } else if (view instanceof TextView) {
                TextViewCompat.setCompoundDrawableTintList((TextView) view, ColorStateList.valueOf(color));
            } else if (view instanceof ActionButton) {
                ((ActionButton) view).setImageTintList(color, color);
            }
        }
    }

    /**
     * Lines colour when on, grey when off.
     */
    public static void applyTheme(ModuleTheme theme, SwitchCompat view) {
        // The checked state takes the first entry; every other state falls through to the
        // wildcard.
        int[][] states = {{android.R.attr.state_checked}, StateSet.WILD_CARD};
        int on = theme.getLinesColor();
        view.setThumbTintList(new ColorStateList(states, new int[]{on, LIGHT_GRAY}));
        // Both track colours are at half alpha. The on track is the lines colour with 0x80 as its
        // alpha, so 0xFF2196F3 becomes 0x802196F3. The off track is GRAY at half alpha.
        view.setTrackTintList(new ColorStateList(states, new int[]{(on & 0x00FFFFFF) | 0x80000000, 0x80828282}));
    }

    public static void applyCheckboxStyle(ModuleTheme theme, CheckBox view) {
        // The box is in the lines colour when selected or checked, and grey otherwise.
        CompoundButtonCompat.setButtonTintList(view, makeSelectableColorStateList(theme.getLinesColor(), GRAY));
        view.setTextColor(theme.getFontColor());
        applyTypeface(view, theme);
    }

    /**
     * A text link: lines colour, no background.
     */
    public static void applyLinkStyle(ModuleTheme theme, Button view) {
        // The arguments are in (normal, active) order, so the link is in the lines colour at rest
        // and in the font colour while active.
        view.setTextColor(makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor()));
        view.setBackgroundColor(Color.TRANSPARENT);
        applyTypeface(view, theme);
    }

    /**
     * A filled button: rounded in the lines colour (darker while pressed) with the background
     * colour as its text colour.
     */
    public static void applyButtonStyle(ModuleTheme theme, Button view) {
        int color = theme.getLinesColor();
        // The pressed look is 20% nearer black. With 0xFF2196F3, the channels become round(33 *
        // 0.8) = 26, 120 and round(243 * 0.8) = 194, giving 0xFF1A78C2.
        view.setBackground(makeFocusableDrawable(roundRect(color), roundRect(blendColors(color, Color.BLACK, 0.2f))));
        // The background colour becomes the text colour, set against the lines-colour fill.
        view.setTextColor(theme.getBackgroundColor());
        applyTypeface(view, theme);
    }

    private static Drawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // The corner radius is 8 pixels, not dp.
        d.setCornerRadius(8);
        return d;
    }

    public static void applyImageButtonStyle(ImageButton view, Settings settings) {
        // rgb(int[]) turns a missing colour array into black. The icon is in the lines colour
        // normally and in the font colour while active.
        view.setImageTintList(makeFocusableAndSelectableColorStateList(
                rgb(settings.getLinesColor()), rgb(settings.getFontColor())));
    }

    /**
     * Lines colour, font colour when active.
     */
    public static void setButtonTintList(ModuleTheme theme, ImageButtonIF... buttons) {
        // One ColorStateList is built and shared by all the buttons; null buttons are skipped.
        ColorStateList colors = makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor());
        for (ImageButtonIF button : buttons) {
            if (button != null) {
                button.setImageTintList(colors);
            }
        }
    }

    /**
     * Grey toggles that turn to the lines colour when active.
     */
    public static void setTogglesTintListGray(ModuleTheme theme, ImageButtonIF... buttons) {
        ColorStateList colors = makeFocusableAndSelectableColorStateList(GRAY, theme.getLinesColor());
        for (ImageButtonIF button : buttons) {
            if (button != null) {
                button.setImageTintList(colors);
            }
        }
    }

    /**
     * The favourite button is grey, and the lines colour while selected (a favourite).
     */
    public static void buildFavoriteDrawable(ModuleTheme theme, ImageButtonIF button) {
        // The button's selected state decides which colour shows.
        button.setImageTintList(makeSelectableColorStateList(theme.getLinesColor(), GRAY));
    }

    public static void setInputLayoutHintColor(TextInputLayout layout, int color) {
        layout.setDefaultHintTextColor(ColorStateList.valueOf(color));
    }

    /**
     * Background of the module: its drawable resource when the theme names one, else its colour.
     */
    public static void configureBackground(ModuleTheme theme, View view) {
        ModuleTheme.Background background = theme.getBackground();
        // A background that is not a colour names a drawable resource. getIdentifier returns 0
        // when no such resource exists, and then the theme's background colour is used instead.
        if (background != null && !background.isColor()) {
            Context context = view.getContext();
            int id = context.getResources().getIdentifier(background.drawable, "drawable", context.getPackageName());
            if (id != 0) {
                view.setBackgroundResource(id);
                return;
            }
        }
        view.setBackgroundColor(theme.getBackgroundColor());
    }

    /**
     * The splash screen takes the app's background colour.
     */
    public static void applySplashStyle(ImageView splash) {
        // The theme comes from the app-wide general settings, not from a module theme passed in.
        ModuleTheme theme = BaseMidrangeApp.from(splash.getContext()).generalSettings().getSettings().getTheme();
        splash.setBackgroundColor(theme.getBackgroundColor());
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Toolbar in the theme's toolbar colours, with its icons in their own colours.
     */
    public static void applyToolbarTheme(ModuleTheme theme, NavigationBar toolbar) {
        toolbar.setBackgroundColor(theme.getToolbarColor());
        toolbar.setTitleTextColor(theme.getToolbarFontColor());
        // A null filter clears any earlier filter, so icons return to their own colours after
        // colouriseToolbar.
        tintToolbarIcons(toolbar, null);
    }

    /**
     * Toolbar in the given colours, icons included.
     */
    public static void colouriseToolbar(ModuleTheme theme, NavigationBar toolbar, int background, int foreground) {
        toolbar.setBackgroundColor(background);
        toolbar.setTitleTextColor(foreground);
        // SRC_ATOP paints the foreground colour over the icon's opaque pixels.
        tintToolbarIcons(toolbar, new PorterDuffColorFilter(foreground, PorterDuff.Mode.SRC_ATOP));
    }

    private static void tintToolbarIcons(NavigationBar toolbar, ColorFilter filter) {
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(filter);
        }
        if (toolbar.getOverflowIcon() != null) {
            toolbar.getOverflowIcon().setColorFilter(filter);
        }
        // Only menu items present at the time of the call are tinted; items added later keep their
        // own colours.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            Drawable icon = toolbar.getMenu().getItem(i).getIcon();
            if (icon != null) {
                icon.setColorFilter(filter);
            }
        }
    }

    /**
     * A short press animation, then the action.
     */
    public static void animateOnClick(View view, Runnable action) {
        // The view shrinks to 90% in 80 ms and returns to full size in another 80 ms; the action
        // runs on the UI thread after the second step. If either animation is cancelled, its end
        // action does not run, so the action is skipped.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(action).start()).start();
    }

    // ---------------------------------------------------------------- Glide

    public static RequestListener<Drawable> glideCallback(ILoadFailed onFailed) {
        // A load made without an onReady action.
        return glideCallback(onFailed, null);
    }

    /**
     * Glide listener: a failure goes to onFailed, a loaded image runs onReady (if any) and is then
     * shown by Glide.
     */
    public static RequestListener<Drawable> glideCallback(ILoadFailed onFailed, @Nullable Runnable onReady) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // onFailed must not be null. Its result goes straight to Glide, and true stops
                // Glide from showing its error drawable on the target.
                return onFailed.onLoadFailed();
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (onReady != null) {
                    onReady.run();
                }
                // Returning false lets Glide place the resource into the target itself.
                return false;
            }
        };
    }
}
