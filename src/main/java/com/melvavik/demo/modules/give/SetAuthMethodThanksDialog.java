/*
 * A thank-you dialog that shows the give_set_auth_method_thanks_dialog_layout layout with its
 * cancel button hidden.
 */
package com.melvavik.demo.modules.give;

import android.content.Context;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class SetAuthMethodThanksDialog extends ThanksDialog {

    public static final int CONTENT_ID = R.layout.give_set_auth_method_thanks_dialog_layout;

    public SetAuthMethodThanksDialog(Context context) {
        super(context, R.layout.give_set_auth_method_thanks_dialog_layout);
        setCancelButtonVisible(false);
    }
}
