/*
 * Title-less dialog built from a layout resource, where title, text and button labels go into
 * whichever of those views the layout has. The click listeners are stored in fields and read only
 * when a button is tapped, so setOnOkClickListener and setOnCancelClickListener work after
 * construction. Each tap closes the dialog even when no listener is set.
 */
package com.melvavik.demo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvavik.demo.R;

/**
 * Dialog showing the given layout, with optional views R.id.title, R.id.text and the buttons
 * R.id.ok and R.id.cancel. Each button runs its listener, if any, and then closes the dialog.
 */
public class ThanksDialog extends Dialog {
    public View.OnClickListener mOnOk;
    public View.OnClickListener mOnCancel;

    public ThanksDialog(Context context, int layout) {
        super(context);
        // Must come before setContentView, because the platform rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        View ok = findViewById(R.id.ok);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (mOnOk != null) mOnOk.onClick(v);
                dismiss();
            });
        }
        View cancel = findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                if (mOnCancel != null) mOnCancel.onClick(v);
                dismiss();
            });
        }
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        mOnOk = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mOnCancel = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        setViewText(R.id.title, title);
    }

    @Override
    public void setTitle(int titleId) {
        // getText keeps any styling in the string resource instead of flattening it to a String.
        setTitle(getContext().getText(titleId));
    }

    public void setText(CharSequence text) {
        setViewText(R.id.text, text);
    }

    public void setOkButtonText(CharSequence text) {
        setViewText(R.id.ok, text);
    }

    public void setOkButtonText(int textId) {
        setOkButtonText(getContext().getText(textId));
    }

    public void setCancelButtonText(CharSequence text) {
        setViewText(R.id.cancel, text);
    }

    public void setCancelButtonVisible(boolean visible) {
        View cancel = findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Button extends TextView, so this also sets the ok and cancel labels; a missing id or a view
     * that is not a TextView is ignored.
     */
    private void setViewText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
