/*
 * A thank-you dialog that shows the given amount as a dollar string inside the give_thanks text.
 * It opens with the question hidden, the buttons shown and the cancel button hidden.
 */
package com.melvavik.demo.modules.give;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class GiveThanksDialog extends ThanksDialog {

    public static final int CONTENT_ID = R.layout.give_thanks_dialog_layout;

    public GiveThanksDialog(Context context, double amount) {

        super(context, R.layout.give_thanks_dialog_layout);

        final String fmt;

        // Two decimals are shown only when the fractional part is at least one cent. For example,
        // 25.5 gives "%.2f" and "$25.50", while 25.004 gives "%.0f" and "$25". String.format uses
        // the default locale, so the decimal separator can vary.
        if (amount - Math.floor(amount) >= 0.01) {
            fmt = "%.2f";
        } else {
            fmt = "%.0f";
        }

        TextView textView = findViewById(R.id.give_thanks);
        textView.setText(getContext().getResources().getString(R.string.give_thanks, "$" + String.format(fmt, new Object[]{amount})));
        // The constructor always starts in the disallowed state, and callers switch it on
        // afterwards if needed.
        setAllowSetAuthMethod(false);
    }

    public void setAllowSetAuthMethod(boolean allow) {
        if (allow) {
            findViewById(R.id.buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.question).setVisibility(View.VISIBLE);
            setCancelButtonVisible(true);
        } else {
            // INVISIBLE keeps the question's space in the layout, so the buttons do not move when
            // the question is hidden or shown.
            findViewById(R.id.question).setVisibility(View.INVISIBLE);
            findViewById(R.id.buttons).setVisibility(View.VISIBLE);
            setCancelButtonVisible(false);
        }
    }
}
