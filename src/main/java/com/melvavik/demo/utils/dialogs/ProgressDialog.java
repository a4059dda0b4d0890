/*
 * Plain dialog with the default theme whose whole content is the progress layout.
 */
package com.melvavik.demo.utils.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.melvavik.demo.R;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {

        super(context);
        setContentView(R.layout.progress_dialog);
    }
}
