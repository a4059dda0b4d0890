/*
 * LinearLayout that builds its menu from add() calls. Each call creates a styled Button with an
 * icon and a label, tags it with the caller's integer id and registers this view as its click
 * listener. onClick reads the tag back and forwards the id to mOnMenuItemClickListener when one is
 * set. All four constructors route to init, whose body is empty.
 */
package com.melvavik.future.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvavik.kcm.R;

public class SimpleMenuView extends LinearLayout implements View.OnClickListener {

    public OnActionClickListener mOnMenuItemClickListener;

    public SimpleMenuView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SimpleMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SimpleMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public SimpleMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void add(int id, int icon, String action) {
        Button button = new Button(getContext());
        button.setText(action);
        // getDimensionPixelSize rounds the padding dimensions to whole pixels.
        int px = getResources().getDimensionPixelSize(R.dimen.simple_menu_button_padding_horizontal);
        int py = getResources().getDimensionPixelSize(R.dimen.simple_menu_button_padding_vertical);
        button.setTextColor(0xFF000000);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without scaling
        // it a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.simple_menu_text_size));
        Drawable iconDrawable = getResources().getDrawable(icon);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());

        // Vertical menus put the icon left of the label; horizontal ones put it above the label
        // and centre both.
        if (getOrientation() == VERTICAL) {
            button.setCompoundDrawables(iconDrawable, null, null, null);
            button.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            button.setCompoundDrawables(null, iconDrawable, null, null);
            button.setGravity(Gravity.CENTER);
        }

        button.setPadding(px, py, px, py);

        button.setClickable(true);
        button.setOnClickListener(this);
        addView(button);
        // onClick depends on this Integer tag to recover the action id.
        button.setTag(id);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Views whose tag is not an Integer are ignored, and so are clicks made while no listener
        // is set.
        if (tag instanceof Integer) {
            int actionId = (Integer) tag;
            if (mOnMenuItemClickListener != null)
                mOnMenuItemClickListener.onActionClicked(actionId);
        }
    }
}
