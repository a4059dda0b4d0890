/*
 * Click listener bound to one ThanksDialog; any click on the view it is attached to dismisses that
 * dialog.
 */
package app.dialogs;

import android.view.View;

import com.melvavik.demo.utils.ThanksDialog;

public final class ThanksDialogCloseClickListener implements View.OnClickListener {
    private final ThanksDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public ThanksDialogCloseClickListener(ThanksDialog dialog) {
        this.dialog = dialog;
    }
}
