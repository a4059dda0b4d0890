/*
 * Shows a ThanksDialog with the registration thanks layout as its content and the cancel button
 * hidden from construction onward.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class RegisterThanksDialog extends ThanksDialog {
    public static final int CONTENT_ID = R.layout.auth_register_thanks_dialog_layout;

    public RegisterThanksDialog(Context context) {
        super(context, CONTENT_ID);
        setCancelButtonVisible(false);
    }
}
