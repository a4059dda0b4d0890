/*
 * Push-notification dialog that puts the message into the inherited content view, which must be a
 * TextView, and takes its title from push settings.
 */
package com.melvavik.demo.utils.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.R;

public class C2dmDialog extends DummyDialog {

    public C2dmDialog(Context context, String message) {

        super(context, R.layout.c2dm_text);
        String title = SettingsManger.getInstance().getGeneralSettings().getPush().getNotifyTitle();
    	// With no configured title, the title is the app name, a space, then the notification
    	// label.
    	if(title!=null){
    		this.setTitle(title);
    	}else{
	        setTitle(
	            String.format("%s %s", // $NON-NLS-1$
	                context.getResources().getString(R.string.app_name),
	                context.getResources().getString(R.string.c2dm_notification)));
    	}
        ((TextView) getContentView()).setText(message);
    }

}
