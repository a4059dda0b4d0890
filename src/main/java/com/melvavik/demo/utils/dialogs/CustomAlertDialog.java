/*
 * Single-button alert dialogs with a fixed 300 dp width, built entirely in their constructors so
 * they can be shown at once. Both constructors attach to ContextUtil.getRootParent(context) rather
 * than to the given activity, set the title and message, and wire the button to dismiss. The
 * four-argument constructor uses another background and can also finish the passed activity on
 * close. setAlertFields lets a caller reuse an instance with new text.
 */
package com.melvavik.demo.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ContextUtil;

public class CustomAlertDialog extends Dialog {

    public float density;
    public TextView alertTitle;
    public TextView alertMessage;
    public Button alertButton;

    public static final int FINISH_CURRENT = 0;
    public static final int SHOW_WELCOME = 1;

    public CustomAlertDialog(final Activity context, String title, String message) {

        super(ContextUtil.getRootParent(context));
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.bg_give_rounded);
        getWindow().getAttributes().windowAnimations = R.style.PopUpAlertAnimation;
        setContentView(R.layout.alert_dialog_layout);

        density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Converts 300 dp to pixels: at density 2.0 the window is 600 px wide, and the cast drops
        // any fraction.
        layoutParams.width = (int) (300 * density);
        getWindow().setAttributes(layoutParams);

        alertTitle = (TextView) findViewById(R.id.alert_title);
        alertTitle.setText(title);

        alertMessage = (TextView) findViewById(R.id.alert_message);
        alertMessage.setText(message);

        alertButton = (Button) findViewById(R.id.alert_button);
        // Only this constructor checks for a missing button; the four-argument one attaches its
        // listener directly.
        if (alertButton != null) {
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    dismiss();
                }
            });
        }
    }

    @Override
    public void show() {

        try {
            // Any exception other than BadTokenException still propagates.
            super.show();
        } catch (WindowManager.BadTokenException e) {

            // Just skip if the activity is not visible
        }
    }

    /**
     * A private overload of Dialog.setTitle that takes a String and writes to the layout's title
     * view rather than the window title; it is reached through setAlertFields.
     */
    private void setTitle(String title) {

        alertTitle.setText(title);
    }

    private void setMessage(String message) {

        alertMessage.setText(message);
    }

    public CustomAlertDialog showAlertIcon(boolean isVisible) {

        // Can only hide the icon: passing true leaves it unchanged, so an earlier hide is not
        // undone.
        if (!isVisible) {
            findViewById(R.id.alert_ico).setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CustomAlertDialog(final Activity context, String title, String message, final int closeOption) {

        super(ContextUtil.getRootParent(context));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.alert_box);
        getWindow().getAttributes().windowAnimations = R.style.PopUpAlertAnimation;
        setContentView(R.layout.alert_dialog_layout);

        density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (300 * density);
        getWindow().setAttributes(layoutParams);

        alertTitle = (TextView) findViewById(R.id.alert_title);
        alertTitle.setText(title);

        alertMessage = (TextView) findViewById(R.id.alert_message);
        alertMessage.setText(message);

        alertButton = (Button) findViewById(R.id.alert_button);
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dismiss();
                // Any other closeOption, SHOW_WELCOME included, only dismisses the dialog.
                if (closeOption == FINISH_CURRENT) {
                    context.finish();
                }
            }
        });
    }

    public void setAlertFields(String title, String message) {

        setTitle(title);
        setMessage(message);
    }

}
