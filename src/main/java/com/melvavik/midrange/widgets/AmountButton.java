/*
 * A FrameLayout that shows an amount and a currency from the amount_button layout, with both text
 * views bound by ButterKnife after inflation. setAmount formats the given string as a grouped
 * integer. applyTheme sets the theme's typeface on both texts and its font colour on the amount
 * only.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;

public class AmountButton extends FrameLayout implements IModuleThemeSupport {

    @BindView(R.id.amount)
    public TextView mAmount;
    @BindView(R.id.currency)
    public TextView mCurrency;

    @Override
    public void applyTheme(ModuleTheme theme) {
        ThemeUtils.applyTypeface(mAmount, theme);
        ThemeUtils.applyTypeface(mCurrency, theme);
        // The currency keeps the colour from its layout; only the amount takes the font colour.
        mAmount.setTextColor(theme.getFontColor());
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.amount_button, this);
        // Binding must follow inflation so the amount and currency views exist as children.
        ButterKnife.bind(this);
    }

    public AmountButton(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public AmountButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public AmountButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public AmountButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAmount(String amount) {
        // SafeParser parses the string with 0 as the fallback, and %,d prints it with grouping
        // separators in the default locale. For example, "1234567" becomes 1,234,567 under an
        // English locale.
        mAmount.setText(String.format("%,d", SafeParser.parseInt(amount, 0)));
    }
}
