package com.melvavik.demo.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.R;

/**
 * A dummy Dialog, with a title, two buttons and a content view.
 */
public class DummyDialog extends Dialog {

    public final TextView mTitle;
    public final Button mViewButton;
    public final View mContent;
    public final Button mNegativeButton;
    public final Button mPositiveButton;
    public DialogInterface.OnClickListener mOnPositiveClickListener;
    public DialogInterface.OnClickListener mOnNegativeClickListener;

    /**
     * Constructor.
     *
     * @param contentLayoutId The view to show in the middle of this dialog
     */
    public DummyDialog(Context context, int contentLayoutId) {

        // Translucent dialog theme; the title is drawn in the layout's own TextView because the
        // window title is removed below.
        super(context, R.style.Theme_Dialog_Translucent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dummy_dialog);
        getWindow().setGravity(Gravity.CENTER);
        ViewGroup contentGroup = (ViewGroup) findViewById(R.id.content);
        // Inflated without a parent, so layout_* attributes on the content layout's root are
        // ignored when it is added.
        mContent = getLayoutInflater().inflate(contentLayoutId, null);
        contentGroup.addView(mContent);
        mTitle = (TextView) findViewById(R.id.title);
        mPositiveButton = (Button) findViewById(R.id.ok);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a true validate() from a subclass lets onOkClick run; otherwise the dialog
                // stays open.
                if (validate()) {
                    onOkClick(view);
                }
            }
        });
        mNegativeButton = (Button) findViewById(R.id.cancel);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick(DummyDialog.this, Dialog.BUTTON_NEGATIVE);
                }
                // The listener runs before cancel(), while the dialog is still showing.
                cancel();
            }
        });
        mViewButton = (Button) findViewById(R.id.view);
        
        // Push settings can override both button labels; an empty string falls back to the
        // built-in "view" and "cancel" strings.
        String cancelBtnText = SettingsManger.getInstance().getGeneralSettings().getPush().getCancelBtn();
        String viewBtnText = SettingsManger.getInstance().getGeneralSettings().getPush().getViewBtn();
        
        if(!viewBtnText.isEmpty()){
        	mPositiveButton.setText(viewBtnText);
        }else{
        	mPositiveButton.setText(context.getResources().getString(R.string.view));
        }
        
        if(!cancelBtnText.isEmpty()){
        	mNegativeButton.setText(cancelBtnText);
        }else{
        	mNegativeButton.setText(context.getResources().getString(R.string.cancel));
        }
        

    }

    /**
     * Called when the "OK" button is clicked. This implementation calls the
     * positive click listener and then cancels the dialog.
     */
    public void onOkClick(View view) {

        if (mOnPositiveClickListener != null) {
            mOnPositiveClickListener.onClick(DummyDialog.this, Dialog.BUTTON_POSITIVE);
        }
        // cancel() rather than dismiss(), so an OnCancelListener also fires after OK.
        cancel();
    }

    /**
     * Called before onOkClick. This implementation always returns true but can be
     * overridden by subclasses if you want to perform some checking on the
     * dialog's contents before calling onOkClick.
     */
    public boolean validate() {

        return true;
    }

    @Override
    public void setTitle(CharSequence title) {

        mTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {

        // Goes through setTitle(CharSequence), so every title lands in mTitle rather than the
        // window title.
        setTitle(getContext().getResources().getString(titleId));
    }

    /**
     * Makes the icon view visible and sets its image; nothing here hides it again.
     */
    public void setIcon(int id) {

        ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(id);
    }

    /**
     * Sets the text to show in the positive button.
     *
     * @param text The button's text
     */
    public void setPositiveButtonText(String text) {

        mPositiveButton.setText(text);
    }

    /**
     * Sets the text to show in the negative button.
     *
     * @param text The button's text
     */
    public void setNegativeButtonText(String text) {

        mNegativeButton.setText(text);
    }

    /**
     * Shows or hide the negative button.
     *
     * @param visible <code>true</code> to show the negative button; <code>false</code>
     *                to hide it
     */
    public void setNegativeButtonVisible(boolean visible) {

        // GONE, so the hidden button gives up its space in the layout.
        mNegativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnPositiveClickListener(DialogInterface.OnClickListener listener) {

        mOnPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(DialogInterface.OnClickListener listener) {

        mOnNegativeClickListener = listener;
    }

    /**
     * @return The Content View in this Dialog.
     */
    public View getContentView() {

        // The inflated root of contentLayoutId, not the whole dialog layout.
        return mContent;
    }
}
