/*
 * An ActionButton whose click opens a SelectListDialog listing each option's value as text.
 * Picking a row stores its index, shows that value as the button label and runs the selection
 * callback. mSelected indexes into mOptions; setOptions resets it to -1 and auto-selects the only
 * option when there is exactly one.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.melvavik.core.models.auth.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Action button that picks one of several options from a list popup. The label shows the chosen
 * option; getSelectionKey gives its id as a string (null until one is chosen).
 */
public class DropDownActionButton extends ActionButton {

    /**
     * Empty until setOptions, so a click does nothing.
     */
    public List<Field.Value> mOptions = Collections.emptyList();
    /**
     * -1 means nothing is chosen, and getSelectionKey then returns null.
     */
    public int mSelected = -1;
    public Runnable mOnSelected;

    public DropDownActionButton(Context context) {
        super(context);
        init();
    }

    public DropDownActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropDownActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> showOptions());
    }

    /**
     * A single option is chosen at once.
     */
    public void setOptions(List<Field.Value> options) {
        mOptions = options;
        mSelected = -1;
        // The auto-selection goes through setSelection, which does not run mOnSelected.
        if (options.size() == 1) setSelection(0);
    }

    public void setOnSelectedListener(Runnable onSelected) {
        mOnSelected = onSelected;
    }

    public void setSelection(int position) {
        mSelected = position;
        // position must be a valid index into mOptions; List.get throws otherwise.
        setText(String.valueOf(mOptions.get(position).getValue()));
    }

    public String getSelectionKey() {
        return mSelected < 0 ? null : String.valueOf(mOptions.get(mSelected).getId());
    }

    private void showOptions() {
        if (mOptions.isEmpty()) return;
        List<String> labels = new ArrayList<>();
        for (Field.Value option : mOptions) {
            labels.add(String.valueOf(option.getValue()));
        }
        // A one-element array lets the row listener refer to the dialog created in this same
        // statement.
        SelectListDialog[] dialog = new SelectListDialog[1];
        dialog[0] = new SelectListDialog(mTheme, (ViewGroup) getRootView(),
                new StringAdapter(getContext()).setItems(labels).setListener((parent, view, position, id) -> {
                    // Labels were built in mOptions order, so the row position is also the option
                    // index.
                    dialog[0].close();
                    setSelection(position);
                    if (mOnSelected != null) mOnSelected.run();
                }));
        dialog[0].showAt(Gravity.CENTER_VERTICAL, 0, 0);
    }
}
