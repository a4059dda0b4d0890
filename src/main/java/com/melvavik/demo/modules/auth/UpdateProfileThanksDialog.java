/*
 * Shows a ThanksDialog with the profile-update thanks layout as its content and the cancel button
 * hidden from construction onward.
 */
package com.melvavik.demo.modules.auth;

import android.content.Context;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ThanksDialog;

public class UpdateProfileThanksDialog extends ThanksDialog {
    public static final int CONTENT_ID = R.layout.auth_update_profile_thanks_dialog_layout;

    public UpdateProfileThanksDialog(Context context) {
        super(context, CONTENT_ID);
        setCancelButtonVisible(false);
    }
}
