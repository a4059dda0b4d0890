/*
 * Dialog whose title joins a string resource and the church name from the general settings, with
 * an HTML-formatted message and three choices: register, log in, or give as a guest. Every choice
 * ends with the dialog dismissed. The guest button goes through startGiveActivityGroup unless the
 * dialog was built with returnFromDialog set, in which case it dismisses directly. The Context
 * passed in is kept for resource lookups in onCreate.
 */
package com.melvavik.demo.modules.give;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.R;

public class AuthRequiredDialog extends Dialog {
    /**
     * Set only by the two-argument constructor; the guest button reads it to pick its path.
     */
    public boolean needReturn = false;
    public Context mContext;

    public AuthRequiredDialog(Context context) {
        super(context, R.style.DialogWindow);
        mContext = context;
    }

    public AuthRequiredDialog(Context context, boolean returnFromDialog) {
        super(context, R.style.DialogWindow);
        needReturn = returnFromDialog;
        mContext = context;
    }

    private void startGiveActivityGroup(String type) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.give_startmenu_activity);

        String auth_title = mContext.getResources().getString(R.string.auth_dialog_title);
        // A single space separates the resource text from the church name.
        auth_title += " " + SettingsManger.getInstance().getGeneralSettings().getSettings().getChurchName();
        ((TextView) findViewById(R.id.tv_auth_title)).setText(auth_title);

        String auth_text2 = mContext.getResources().getString(R.string.auth_dialog_text2);
        // The resource is parsed as HTML, so its markup shows as styled text rather than as
        // literal tags.
        Spanned text2 = Html.fromHtml(auth_text2);
        ((TextView) findViewById(R.id.tv_auth_text2)).setText(text2);


        // register new church member
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGiveActivityGroup("register");
            }
        });
        // or log in for existing church member
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGiveActivityGroup("login");
            }
        });

        // proceed without registering
        findViewById(R.id.give_as_guest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!needReturn) {
                    startGiveActivityGroup("guest");
                } else {
                    dismiss();
                }
            }
        });
    }
}
