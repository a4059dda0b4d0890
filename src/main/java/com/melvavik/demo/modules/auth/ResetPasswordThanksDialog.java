/*
 * Shows a ThanksDialog with the password-reset thanks layout as its content and the cancel button
 * hidden from construction onward.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class ResetPasswordThanksDialog extends ThanksDialog {
    public static final int CONTENT_ID = R.layout.auth_reset_password_thanks_dialog_layout;

    public ResetPasswordThanksDialog(Context context) {
        super(context, CONTENT_ID);
        setCancelButtonVisible(false);
    }
}
