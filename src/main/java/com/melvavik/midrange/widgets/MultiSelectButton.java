/*
 * Button whose label lists the checked entries of a list of check-box values, and which opens a
 * check-list dialog at the bottom when clicked. The dialog's adapter shares the same list as
 * mValues. Each toggle goes through mCheckFunc, which writes the checked flag into the value
 * object and rebuilds the label. setText stores the caller's text as a prefix, and the label shows
 * that prefix followed by the selected labels.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.models.auth.Field;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectButton extends ActionButton {
    public List<Field.Value<CheckBoxValue>> mValues = Collections.emptyList();
    public CharSequence mPrefix = "";
    /**
     * Indexes are adapter positions used directly on mValues, so they line up only while mValues
     * is the same list the adapter received in makeAdapter.
     */
    public CheckBoxViewHolder.ICheckedFunc mCheckFunc = new CheckBoxViewHolder.ICheckedFunc()  {

        @Override
        public boolean isChecked(int i) {
            return mValues.get(i).getValue().checked;
        }

        @Override
        public void setChecked(int i, boolean isChecked) {
            mValues.get(i).getValue().checked = isChecked;
            updateText();
        }
    };

    public MultiSelectButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public MultiSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public MultiSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public MultiSelectButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Clears any image set by the parent button, leaving a text-only control; clicks open the
        // dialog.
        setImageDrawable(null);
        setOnClickListener((v) -> {showCheckListDialog();});
    }

    private Adapter makeAdapter() {
        Adapter adapter = new Adapter();
        // The adapter receives the same list object, not a copy, so checks made in the dialog
        // change mValues directly.
        adapter.mItems = mValues;
        return adapter;
    }

    private void showCheckListDialog() {
        new CheckListDialog(mTheme, this, makeAdapter())
                .setListener(new CheckListDialog.ICheckListStateListener() {
                    @Override
                    public void onSelected() {
                    }

                    @Override
                    public void uncheckAll() {}
                })
                .showAt(Gravity.BOTTOM, 0, 0);
    }

    private void updateText() {
        // Example: prefix "Genre" with labels A and C checked gives "Genre : A,C"; with nothing
        // checked the separator is omitted and only "Genre" shows.
        CharSequence text = getSelectedLabels();
        super.setText(TextUtils.concat(
            mPrefix,
            TextUtils.isEmpty(text) ? "" : " : ",
            text
        ));
    }

    private CharSequence getSelectedLabels () {
        StringBuilder labels = new StringBuilder();
        for (Field.Value<CheckBoxValue> value: mValues) {
            if (value.getValue().checked) {
                labels.append(value.getValue().label);
                labels.append(",");
            }
        }
        // Drops the trailing comma left after the last label; an empty builder yields an empty
        // string.
        if (labels.length() > 0) {
            return labels.subSequence(0, labels.length() - 1).toString();
        } else {
            return labels.toString();
        }
    }


    @Override
    public void setText(CharSequence text) {
        // updateText writes through super.setText, so this override does not call itself.
        mPrefix = text;
        updateText();
    }

    public void setValues(List<Field.Value<CheckBoxValue>> values) {
        mValues = values;
        updateText();
    }

    /**
     * Ids come out in list order; an empty or fully unchecked list gives a zero-length array.
     */
    public int[] getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Field.Value<CheckBoxValue> value: mValues) {
            if (value.getValue().checked) {
                ids.add(value.getValue().id);
            }
        }
        int[] array = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            array[i]=ids.get(i);
        }

        return array;
    }

    public class Adapter extends RecyclerView.Adapter<CheckBoxViewHolder> {
        public List<Field.Value<CheckBoxValue>> mItems = new ArrayList<>();

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
            holder.bind(mItems.get(position));
        }

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row holder gets the same mCheckFunc, which reads and writes by position.
            return new CheckBoxViewHolder(mTheme, ViewInflateHelper.inflate(parent, R.layout.multiselect_list_item, parent, false), mCheckFunc);
        }
    }
}
