/*
 * Two-button alert with an optional icon, configured in the constructor from View visibility
 * constants such as View.VISIBLE or View.GONE. The first button always dismisses the dialog. The
 * second button, unless it is gone, passes clicks to a listener supplied later through
 * setPositiveButtonListener and does not dismiss the dialog itself. Button labels can be changed
 * afterwards through string resource IDs.
 */
package com.melvavik.demo.utils.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.ContextUtil;
import com.melvavik.demo.utils.interfaces.CustomAlertPositiveButtonListener;

public class CustomAlertDialog2 extends Dialog {

    public float density;
    public TextView alertTitle;
    public TextView alertMessage;
    public Button alertNegativeButton;
    public Button alertPositiveButton;
    public ImageView alertImage;
    public CustomAlertPositiveButtonListener mListener;

    public CustomAlertDialog2(final Activity context, String title, String message, int alertImageVisibility, int positiveButtonVisibility) {

        super(ContextUtil.getRootParent(context));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.alert_box);
        getWindow().getAttributes().windowAnimations = R.style.PopUpAlertAnimation;
        setContentView(R.layout.alert_dialog_with_2_buttons);
        
        density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (300 * density);
        getWindow().setAttributes(layoutParams);

        alertTitle = (TextView) findViewById(R.id.alert_title);
        alertTitle.setText(title);

        alertMessage = (TextView) findViewById(R.id.alert_message);
        alertMessage.setText(message);
        
        alertNegativeButton = (Button) findViewById(R.id.alert_button);
        alertNegativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dismiss();
            }
        });
        
        alertPositiveButton = (Button) findViewById(R.id.alert_button_2);
        // The caller's visibility is applied before the check below, so the branch reads exactly
        // the value that was passed in.
        alertPositiveButton.setVisibility(positiveButtonVisibility);
        
        alertImage = (ImageView) findViewById(R.id.alert_ico);
        alertImage.setVisibility(alertImageVisibility);
        
        // Only GONE centres the remaining button and leaves the second one without a handler;
        // INVISIBLE takes the else branch and keeps both its space and its listener.
        if(alertPositiveButton.getVisibility() == View.GONE){
        	//Center negative button
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alertNegativeButton.getLayoutParams();
        	params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	alertNegativeButton.setLayoutParams(params);
        }else{
        	alertPositiveButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View arg0) {

	            	// mListener is read without a null check at click time, so
	            	// setPositiveButtonListener must be called before the user can tap this
	            	// button.
	            	mListener.onPositiveButtonClick();
	            }
	        });
        }
        
    }

    /**
     * Takes a string resource ID, not literal text, as does setPositiveButtonText.
     */
    public void setNegativeButtonText(int text) {

    	alertNegativeButton.setText(text);
    }
    
    public void setPositiveButtonText(int text) {

    	alertPositiveButton.setText(text);
    }

	public void setPositiveButtonListener(CustomAlertPositiveButtonListener listener) {
		
		mListener = listener;
	}
}
