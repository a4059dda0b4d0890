/*
 * A read-only TextInput that shows one string from the list held in mValues. setSelected puts the
 * chosen item into the field through the parent's setText, while the overridden setText turns
 * every other text request into a hint. The theme saved by applyTheme is later handed to the list
 * dialog built in showListDialog, so applyTheme has to run first or the dialog receives a null
 * theme.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.widgets.TextInput;

import java.util.Collections;
import java.util.List;

public class SelectButton extends TextInput {

    public static final String TAG = "SelectButton";

    public ModuleTheme mTheme;

    /**
     * Starts as an immutable empty list; setItems replaces the reference, so the caller's list is
     * shared, not copied.
     */
    public List<String> mValues = Collections.emptyList();

    public SelectButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public SelectButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setEditable(false);
    }

    /**
     * Builds a StringAdapter over mValues whose item clicks are only logged, and returns the
     * result of setListener, which the signature requires to be a StringAdapter.
     */
    private StringAdapter makeAdapter() {
        StringAdapter adapter = new StringAdapter(getContext());
        adapter.setItems(mValues);

        return adapter.setListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e(TAG, "onItemClick");
            }
        });
    }


    private void showListDialog() {
        CheckListDialog dialog = new CheckListDialog(mTheme, this, makeAdapter());
        dialog.showAt(Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);
        mTheme = theme;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, including any position
     * while the list is empty.
     */
    public String getItem(int position) {
        return mValues.get(position);
    }

    public void setItems(List<String> values) {
        mValues = values;
    }

    public void setSelected(int position) {
        super.setText(getItem(position));
    }

    @Override
    public void setText(CharSequence text) {
        super.setHint(text);
    }
}
