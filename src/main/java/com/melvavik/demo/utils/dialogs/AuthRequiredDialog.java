/*
 * Shows a sign-in prompt whose title is a fixed string followed by a name taken from general
 * settings, and sends the user to login, to a partner web page, or away. Every constructor stores
 * the host activity. The Item variant also parks the item on the launcher activity, and the
 * boolean variant makes the register button open the partner page. Login starts with
 * startActivityForResult using the shared request code, so the result arrives in the host
 * activity's onActivityResult.
 */
package com.melvavik.demo.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.auth.LoginActivity;
import com.melvavik.demo.modules.news.WebViewActivity;
import com.melvavik.midrange.activities.LauncherActivityOld;

public class AuthRequiredDialog extends Dialog {

    /**
     * Static and mutable, so setRequestCode changes the code for every dialog created afterwards,
     * not only this instance; it starts at 42.
     */
    public static int LOGIN_REQ_CODE = 42;
    public final Activity mContext;
    public boolean isForPartner = false;

    public AuthRequiredDialog(Activity context) {
        super(context, R.style.DialogWindow);
        mContext = context;
    }
    
    public AuthRequiredDialog(Activity context, Item item) {
        super(context, R.style.DialogWindow);
        mContext = context;
        // the launcher opens this item when the login started here returns RESULT_OK
        if (context instanceof LauncherActivityOld) ((LauncherActivityOld) context).mPendingItem = item;
    }
    
    public AuthRequiredDialog(Activity context, boolean partner) {
        super(context, R.style.DialogWindow);
        mContext = context;
		isForPartner = partner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  

        
        // The layout is set here in onCreate, not in a constructor, so the findViewById lookups
        // below work only from this point on.
        setContentView(R.layout.give_startmenu_activity);
        
        String title = mContext.getResources().getString(R.string.auth_dialog_title);
        title += " " + SettingsManger.getInstance().getGeneralSettings().getSettings().getChurchName();

        ((TextView)findViewById(R.id.tv_auth_title)).setText(title);
        
        
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                dismiss();
                // Without the partner flag, the register button only dismisses the dialog.
                if (isForPartner) {
                	Intent intent = new Intent(mContext, WebViewActivity.class);
        			intent.putExtra("url", "https://sso.partner.example/login");
        			mContext.startActivity(intent);
                }
            }
        });

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                dismiss();
                // The dialog is already dismissed when the login result comes back, so the host
                // activity handles it under LOGIN_REQ_CODE.
                mContext.startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN_REQ_CODE);
            }
        });
        // The layout's guest button is reused as a plain cancel button, and the extra text line is
        // hidden.
        findViewById(R.id.tv_auth_text4).setVisibility(View.GONE);
        Button buttonCancel = (Button) findViewById(R.id.give_as_guest);
        buttonCancel.setText(mContext.getResources().getString(R.string.cancel));
        buttonCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                dismiss();
            }
        });
    }
    
    /**
     * Returns this so the call can be chained between the constructor and show().
     */
    public AuthRequiredDialog setRequestCode(int i){
    	LOGIN_REQ_CODE = i;
    	return this;
    }
}
