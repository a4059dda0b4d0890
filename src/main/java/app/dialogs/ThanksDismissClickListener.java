/*
 * Click listener holding one ThanksDialog and dismissing it on every click, whichever view was
 * clicked.
 */
package app.dialogs;

import android.view.View;

import com.melvavik.demo.utils.ThanksDialog;

public final class ThanksDismissClickListener implements View.OnClickListener {
    private final ThanksDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public ThanksDismissClickListener(ThanksDialog dialog) {
        this.dialog = dialog;
    }
}
