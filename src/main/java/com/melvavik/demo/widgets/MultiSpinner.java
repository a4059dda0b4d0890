/*
 * Spinner that opens an AlertDialog with a check box for each item. The dialog writes its changes
 * into mSelected. Cancelling the dialog, which is also what OK does, refreshes the one-line
 * summary shown by SummaryAdapter and passes a copy of the flags to the listener. setItems must
 * run before the spinner is clicked, because it builds both the item list and the flags that are
 * parallel to it.
 */
package com.melvavik.demo.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Spinner that picks several items in a multi-choice dialog. Its adapter holds all items (so
 * getItemAtPosition(i) is item i), and it shows the checked items joined by ", ", or the
 * "all" text when all or none are checked.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    public interface MultiSpinnerListener {
        void onItemsSelected(MultiSpinner spinner, boolean[] selected);
    }

    public List<String> mItems = new ArrayList<>();
    public boolean[] mSelected = new boolean[0];
    public String mAllText = "";
    public MultiSpinnerListener mListener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null selection checks nothing, which shows the "all" text.
     */
    public void setItems(List<String> items, List<String> selected, String allText, MultiSpinnerListener listener) {
        // Copies the list, so later changes to the caller's list do not affect mItems or its
        // alignment with mSelected.
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        mAllText = allText;
        mListener = listener;
        // One flag per item, at the same index; the dialog and getItemsWithMask depend on this
        // alignment.
        mSelected = new boolean[mItems.size()];
        for (int i = 0; i < mItems.size(); i++) {
            // Matches by equal text, so every item equal to a selected string is checked.
            mSelected[i] = selected != null && selected.contains(mItems.get(i));
        }
        setAdapter(new SummaryAdapter(getContext(), mItems));
    }

    /**
     * The items whose flag is set, e.g. [a, b, c] with [true, false, true] gives {a, c}.
     */
    public HashSet<String> getItemsWithMask(boolean[] mask) {
        HashSet<String> result = new HashSet<>();
        // Stops at the shorter of mask and mItems, so a mask of the wrong length does not go out
        // of bounds.
        for (int i = 0; i < mask.length && i < mItems.size(); i++) {
            if (mask[i]) {
                result.add(mItems.get(i));
            }
        }
        return result;
    }

    public String getSummary() {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                if (count++ > 0) text.append(", ");
                text.append(mItems.get(i));
            }
        }
        // For example, [a, b, c] with a and c checked gives "a, c"; checking none or all three
        // gives mAllText.
        return count == 0 || count == mSelected.length ? mAllText : text.toString();
    }

    @Override
    public boolean performClick() {
        // The dialog starts from the current flags, and each tick reaches onClick below.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(mItems.toArray(new CharSequence[0]), mSelected, this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(this)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Updates the flag as the box is ticked, before the dialog closes.
        mSelected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((SummaryAdapter) getAdapter()).notifyDataSetChanged();
        if (mListener != null) {
            // Hands the listener a copy, so it cannot change the spinner's flags.
            mListener.onItemsSelected(this, mSelected.clone());
        }
    }

    /**
     * Holds every item, but the closed spinner shows the summary.
     */
    public class SummaryAdapter extends ArrayAdapter<String> {
        /**
         * The full item list keeps getItemAtPosition(i) equal to item i, even though the closed
         * view shows the summary.
         */
        public SummaryAdapter(Context context, List<String> items) {
            super(context, android.R.layout.simple_spinner_item, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // The closed spinner shows the summary at any position.
            view.setText(getSummary());
            return view;
        }
    }
}
