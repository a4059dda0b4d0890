/*
 * Builds a Toolbar that creates its own title, background layout, after-button text and six
 * LineIconButtons, colours them from the app's header settings, and then sets their visibility,
 * texts, icon and line positions from XML attributes. After that, callers attach listeners and
 * change state through the setters, and the perform methods fire those listeners from code. Back
 * presses go to an optional IActionView, and filter and search toggles go to optional controllers.
 * Transparency is shared state: mTransparentMode is applied again to each new background drawable,
 * and bgColor, recorded by setBackgroundColor and setTintColors, is the base colour that
 * setTransparencyToScroll fades in.
 */
package com.melvavik.demo.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigationBar extends Toolbar {

    /**
     * Both controllers are optional; every method here that uses one checks for null first, then
     * returns false or does nothing.
     */
    public IFilterController filterController;
    public ISearchController searchController;

    public LineIconButton menuButton;
    public LineIconButton backButton;
    public LineIconButton prevButton;
    public LineIconButton nextButton;
    public LineIconButton toolButton;
    public LineIconButton copyButton;
    public CustomFontTextView afterButton;
    public RelativeLayout background;
    public TextView title;

    /**
     * Base colour for setTransparencyToScroll, stored by setBackgroundColor and setTintColors; it
     * is null until one of them runs.
     */
    public Integer bgColor;

    /**
     * attach appends here without checking for duplicates.
     */
    public List<BaseModuleFragment> mFragmentsStack = new ArrayList<>();
    /**
     * setBackground applies this flag to every new background drawable, not only to the current
     * one.
     */
    public boolean mTransparentMode = false;

    /**
     * While set, it receives back presses through onBackPressed; null means this bar does not
     * consume them.
     */
    public IActionView mIActionView = null;

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Every child view is created first, because the settings colours and XML attributes below are
     * applied to these instances.
     */
    private void init(Context context, AttributeSet attributeSet) {
        title = new TextView(context);
        menuButton = new LineIconButton(context);
        backButton = new LineIconButton(context);
        afterButton = new CustomFontTextView(context);
        prevButton = new LineIconButton(context);
        nextButton = new LineIconButton(context);
        toolButton = new LineIconButton(context);
        copyButton = new LineIconButton(context);
        background = new RelativeLayout(context);
        // Skipped in edit mode, where app settings are not read; there the views keep their
        // default colours.
        if (!isInEditMode()) {
            try {
                // Only the first three entries of each colour array are read, as red, green and
                // blue. Any exception, such as missing settings, is printed and the remaining
                // tints are skipped, so those views keep their default colours.
                int[] colors = SettingsManger.getInstance().getGeneralSettings().getSettings().getHeaderColor();
                background.setBackgroundColor(Color.rgb(colors[0], colors[1], colors[2]));
                int[] textColor = SettingsManger.getInstance().getGeneralSettings().getSettings().getSectionHeaderTitleColor();
                int argbTextColor = Color.rgb(textColor[0], textColor[1], textColor[2]);
                title.setTextColor(argbTextColor);
                setTitleTextColor(argbTextColor);
                menuButton.setTintColor(argbTextColor);
                backButton.setTintColor(argbTextColor);
                prevButton.setTintColor(argbTextColor);
                nextButton.setTintColor(argbTextColor);
                toolButton.setTintColor(argbTextColor);
                copyButton.setTintColor(argbTextColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An attribute the layout leaves out comes back as null. The title is then left unset, the
        // after-button text becomes null, each button becomes GONE through parseVisibility, and
        // each line position becomes 3 through parseLineAlign. An unsupported value throws, which
        // fails inflation.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.NavigationBar);
        setTitle(a.getString(R.styleable.NavigationBar_nbTitle));
        String afterButtonText = a.getString(R.styleable.NavigationBar_nbAfterButtonText);
        afterButton.setText(afterButtonText);
        String menuButtonVisibility = a.getString(R.styleable.NavigationBar_nbMenuButtonVisibility);
        menuButton.setVisibility(parseVisibility(menuButtonVisibility));
        String backButtonVisibility = a.getString(R.styleable.NavigationBar_nbBackButtonVisibility);
        backButton.setVisibility(parseVisibility(backButtonVisibility));

        String afterButtonVisibility = a.getString(R.styleable.NavigationBar_nbAfterButtonVisibility);
        afterButton.setVisibility(parseVisibility(afterButtonVisibility));
        String prevButtonVisibility = a.getString(R.styleable.NavigationBar_nbPrevButtonVisibility);
        prevButton.setVisibility(parseVisibility(prevButtonVisibility));
        String nextButtonVisibility = a.getString(R.styleable.NavigationBar_nbNextButtonVisibility);
        nextButton.setVisibility(parseVisibility(nextButtonVisibility));
        String toolButtonVisibility = a.getString(R.styleable.NavigationBar_nbToolButtonVisibility);
        toolButton.setVisibility(parseVisibility(toolButtonVisibility));
        String copyButtonVisibility = a.getString(R.styleable.NavigationBar_nbCopyButtonVisibility);
        copyButton.setVisibility(parseVisibility(copyButtonVisibility));
        String s = a.getString(R.styleable.NavigationBar_nbToolButtonTitle);
        setToolButtonTitle(s);
        // 0 means the attribute is absent, so the tool button keeps its current icon.
        int imageId = a.getResourceId(R.styleable.NavigationBar_nbToolButtonImage, 0);
        if (imageId != 0) setToolButtonImage(imageId);

        String menuButtonAlign = a.getString(R.styleable.NavigationBar_nbMenuButtonAlign);
        menuButton.showLinePosition(parseLineAlign(menuButtonAlign));
        String toolButtonAlign = a.getString(R.styleable.NavigationBar_nbToolButtonAlign);
        toolButton.showLinePosition(parseLineAlign(toolButtonAlign));
        String copyButtonAlign = a.getString(R.styleable.NavigationBar_nbCopyButtonAlign);
        copyButton.showLinePosition(parseLineAlign(copyButtonAlign));
        String backButtonAlign = a.getString(R.styleable.NavigationBar_nbBackButtonAlign);
        backButton.showLinePosition(parseLineAlign(backButtonAlign));
        String prevButtonAlign = a.getString(R.styleable.NavigationBar_nbPrevButtonAlign);
        prevButton.showLinePosition(parseLineAlign(prevButtonAlign));
        String nextButtonAlign = a.getString(R.styleable.NavigationBar_nbNextButtonAlign);
        nextButton.showLinePosition(parseLineAlign(nextButtonAlign));
        // Recycled only after the last attribute read; nothing below uses the TypedArray.
        a.recycle();
        float backButtonTextSize = getResources().getDimension(R.dimen.nav_bar_icon_text_size);
        setBackButtonTitleSize(backButtonTextSize);
    }

    /**
     * Parse align value to integer
     */
    private int parseLineAlign(String align) {
        // Maps 'none' to 0, 'left' to 1, 'right' to 2, and 'bottom' or a missing value to 3.
        // Matching is case-sensitive, so 'Left' throws like any other unknown string.
        int linePosition;
        if (align == null || "bottom".equals(align))
            linePosition = 3;
        else if ("left".equals(align))
            linePosition = 1;
        else if ("right".equals(align))
            linePosition = 2;
        else if (!"none".equals(align))
            throw new RuntimeException(String.format("Unsupported align value '%s'. Only bottom, left and right are supported.", align));
        else
            linePosition = 0;
        return linePosition;
    }

    /**
     * Parse visibility value to integer
     */
    private int parseVisibility(String visibility) {
        // A missing value hides the button as GONE. Matching is case-sensitive, so 'Visible'
        // throws.
        int rButtonVisibility;
        if (visibility == null || "gone".equals(visibility)) {
            rButtonVisibility = View.GONE;
        } else if ("invisible".equals(visibility)) {
            rButtonVisibility = View.INVISIBLE;
        } else if ("visible".equals(visibility)) {
            rButtonVisibility = View.VISIBLE;
        } else {
            throw new RuntimeException(String.format("Unsupported visibility value '%s'." +
                    "Only %s, %s and %s are supported.", visibility, "visible", "invisible", "gone"));
        }
        return rButtonVisibility;
    }

    public void attach(BaseModuleFragment fragment) {
        mFragmentsStack.add(fragment);
    }

    /**
     * Only the drawable present now changes; a later setBackground applies the same alpha. With no
     * background drawable, the flag is stored and takes effect when one is set.
     */
    public void enableTransparentMode(boolean value) {
        mTransparentMode = value;
        if (mTransparentMode) {
            if (getBackground() != null) {
                getBackground().setAlpha(0);
            }
        } else {
            if (getBackground() != null) {
                getBackground().setAlpha(255);
            }
        }
    }

    public LineIconButton getBackButton() {
        return backButton;
    }

    public LineIconButton getCopyButton() {
        return copyButton;
    }

    public LineIconButton getMenuButton() {
        return menuButton;
    }

    public LineIconButton getNextButton() {
        return nextButton;
    }

    public LineIconButton getPrevButton() {
        return prevButton;
    }

    public TextView getTitleView() {
        return title;
    }

    /**
     * Reads the theme's actionBarSize in pixels; index 0 is the only attribute requested. Returns
     * -1 when the theme does not define it.
     */
    public int getToolBarHeight() {
        int[] attrs = new int[]{R.attr.actionBarSize};
        final TypedArray ta = getContext().obtainStyledAttributes(attrs);
        final int toolBarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        return toolBarHeight;
    }

    public LineIconButton getToolButton() {
        return toolButton;
    }

    public boolean isFiltersActive() {
        return filterController != null && filterController.isFilterActive();
    }

    public boolean isSearchActive() {
        return searchController != null && searchController.isSearchActive();
    }

    /**
     * Called when back button is pressed.
     *
     * @return true if event was consumed.
     */
    public boolean onBackPressed() {
        // The action view's result says whether it consumed the press. With none set, false tells
        // the caller to handle back itself.
        if (mIActionView != null) {
            return mIActionView.finishAction();
        } else
            return false;
    }

    /**
     * Each perform method runs the listener set on its view as a tap would, so code can trigger a
     * button without a touch.
     */
    public void performAfterButtonClick() {
        afterButton.performClick();
    }

    public void performBackButtonClick() {
        backButton.performClick();
    }

    public void performCopyButtonClick() {
        copyButton.performClick();
    }

    public void performMenuButtonClick() {
        menuButton.performClick();
    }

    public void performNextButtonClick() {
        nextButton.performClick();
    }

    public void performPrevButtonClick() {
        prevButton.performClick();
    }

    public void performToolButtonClick() {
        toolButton.performClick();
    }

    /**
     * Remove current action view.
     */
    public void removeActionView(@SuppressWarnings("unused") IActionView callback) {
        // The argument is not compared with the stored action view; whatever is set is cleared.
        mIActionView = null;
    }

    /**
     * Set new action view that handles events from action bar.
     */
    public void setActionView(IActionView callback) {
        mIActionView = callback;
    }

    public void setAfterButtonOnClickListener(View.OnClickListener listener) {
        afterButton.setOnClickListener(listener);
    }

    /**
     * Sets the after button text
     *
     * @param text - The text
     */
    public void setAfterButtonText(String text) {
        afterButton.setText(text);
    }

    public void setAfterButtonVisibility(int visibility) {
        afterButton.setVisibility(visibility);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setBackButtonTitleSize(float titleSize) {
        backButton.setTextSize(titleSize);
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // super.setBackground runs first so the drawable is installed. Its alpha then follows
        // mTransparentMode: 0 when transparent, 255 otherwise. A null drawable is only passed on.
        if (background != null) {
            if (mTransparentMode) {
                background.setAlpha(0);
            } else {
                background.setAlpha(255);
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Recorded so setTransparencyToScroll can rebuild this colour with a new alpha. This
        // colours the toolbar itself, while setColor colours the inner background layout.
        bgColor = color;
    }

    public void setColor(int color) {
        // Changes only the inner layout created in init; bgColor and the toolbar's own background
        // stay as they are.
        background.setBackgroundColor(color);
    }

    /**
     * Accepted parameter is the drawable resource id
     */
    public void setCopyButtonImage(int icon) {
        // tint is applied once the icon view has processed the new image
        copyButton.setIcon(icon);
        copyButton.getIcon().post(new Runnable() {
            @Override
            public void run() {
                // Wrapping lets DrawableCompat tint the drawable. The tint is fixed opaque white,
                // not the settings text colour used in init.
                Drawable originalDrawable = copyButton.getIcon().getDrawable();
                Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#FFFFFFFF"));
                copyButton.getIcon().setImageDrawable(wrappedDrawable);
            }
        });
    }

    public void setCopyButtonLineColor(int lineColor) {
        copyButton.setLineColor(lineColor);
    }

    public void setCopyButtonLinePosition(int linePosition) {
        copyButton.showLinePosition(linePosition);
    }

    public void setCopyButtonOnClickListener(View.OnClickListener listener) {
        copyButton.setOnClickListener(listener);
    }

    public void setCopyButtonTitle(String title) {
        copyButton.setText(title);
    }

    public void setCopyButtonTitleSize(float titleSize) {
        copyButton.setTextSize(titleSize);
    }

    public void setCopyButtonVisibility(int visibility) {
        copyButton.setVisibility(visibility);
    }

    public void setCopyButtonWidthSize(int width) {
        // convert dp to pixels
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Scales by the logical display density. For example, density 2 with
        // width 48 gives 96 px.
        int widthInPx = Math.round(dm.density * width);
        // Math.round rounds to the nearest pixel: density 1.5 with width 45 gives 67.5, stored as
        // 68.
        copyButton.setWidth(widthInPx);
    }

    public void setFilterController(IFilterController controller) {
        filterController = controller;
    }

    public void setMenuButtonOnClickListener(View.OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    public void setMenuButtonVisibility(int visibility) {
        menuButton.setVisibility(visibility);
    }

    public void setNextButtonEnabled(boolean enabled) {
        // A disabled button is also dimmed to 40% opacity so its state shows; enabling restores
        // full opacity.
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setNextButtonLinePosition(int linePosition) {
        nextButton.showLinePosition(linePosition);
    }

    public void setNextButtonOnClickListener(View.OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }

    public void setNextButtonVisibility(int visibility) {
        nextButton.setVisibility(visibility);
    }

    public void setPrevButtonEnabled(boolean enabled) {
        // Same enabling and dimming as setNextButtonEnabled.
        prevButton.setEnabled(enabled);
        prevButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setPrevButtonLinePosition(int linePosition) {
        prevButton.showLinePosition(linePosition);
    }

    public void setPrevButtonOnClickListener(View.OnClickListener listener) {
        prevButton.setOnClickListener(listener);
    }

    public void setPrevButtonVisibility(int visibility) {
        prevButton.setVisibility(visibility);
    }

    public void setSearchController(ISearchController controller) {
        searchController = controller;
    }

    @Override
    public void setSubtitleTextColor(int color) {
        super.setSubtitleTextColor(color);
    }

    public void setTintColors(int backgroundColor, int foregroundColor) {
        // Stored first, so later scroll fading starts from this background colour; the theme comes
        // from the app's general settings.
        bgColor = backgroundColor;
        ThemeUtils.colouriseToolbar(MidrangeApp.from(getContext()).generalSettings().getSettings().getTheme(), this,
                backgroundColor, foregroundColor);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // A null title is ignored and the current one stays. Spanned text keeps its spans and
        // casing. Plain text is upper-cased in the default locale and styled with the theme's
        // toolbar font.
        if (charSequence == null) return;
        if (charSequence instanceof Spanned) {
            super.setTitle(charSequence);
        } else {
            super.setTitle(ThemeUtils.toolbarFont(getContext(), MidrangeApp.from(getContext()).generalSettings().getSettings().getTheme(),
                    String.valueOf(charSequence).toUpperCase()));
        }
    }

    @Override
    public void setTitleTextColor(@NonNull ColorStateList color) {
    }

    @Override
    public void setTitleTextColor(int color) {
        // Toolbar's own int overload hands the colour on to the ColorStateList one, a no-op here
        super.setTitleTextColor(ColorStateList.valueOf(color));
        title.setTextColor(color);
    }

    /**
     * Accepted parameter is the drawable resource id
     */
    public void setToolButtonImage(int icon) {
        toolButton.setIcon(icon);
    }

    public void setToolButtonLineColor(int lineColor) {
        toolButton.setLineColor(lineColor);
    }

    public void setToolButtonLinePosition(int linePosition) {
        toolButton.showLinePosition(linePosition);
    }

    public void setToolButtonOnClickListener(View.OnClickListener listener) {
        toolButton.setOnClickListener(listener);
    }

    public void setToolButtonTitle(String title) {
        toolButton.setText(title);
    }

    public void setToolButtonTitleSize(float titleSize) {

    }

    public void setToolButtonVisibility(int visibility) {
        toolButton.setVisibility(visibility);
    }

    public void setToolButtonWidthSize(int width) {
        // convert dp to pixels
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Same density-based scaling as setCopyButtonWidthSize.
        int widthInPx = Math.round(dm.density * width);
        toolButton.setWidth(widthInPx);
    }

    public void setTransparencyToScroll(int scrollDisplacement) {
        // Fades the background in over the first 32 px of scroll: displacement 8 gives 0.25 and an
        // argb alpha of (int) 63.75 = 63, and 32 or more gives 255. bgColor must already be set,
        // since it is unboxed here. Only its red, green and blue are read, so the alpha that
        // setBackgroundColor stores back never compounds across calls.
        float alpha;
        if (scrollDisplacement == 0)
            alpha = 0;
        else
            alpha = Math.min(32, scrollDisplacement) / 32f;
        setBackgroundColor(Color.argb((int) (alpha * 255), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void toggleFilter(IFilterableFragment callback) {
        if (filterController != null) {
            filterController.toggleFilterPanel(callback);
        }
    }

    public void toggleSearch(ISearchableFragment callback) {
        if (searchController != null) {
            searchController.toggleSearchPanel(callback);
        }
    }
}
