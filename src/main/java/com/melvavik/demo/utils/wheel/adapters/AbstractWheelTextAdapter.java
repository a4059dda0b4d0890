package com.melvavik.demo.utils.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items show text. Items are inflated from the item resource (a plain
 * centred TextView when there is none), and the text goes into the view with the item text
 * resource id, or into the item itself when it is a TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** No item resource: items are plain TextViews. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    public static final int DEFAULT_TEXT_SIZE = 24;
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;

    public Context context;
    public LayoutInflater inflater;
    public int itemResourceId;
    public int itemTextResourceId;
    /** Text size in px; 0 keeps the item's own size. */
    public int textSize = 0;
    public List<DataSetObserver> mObservers = new ArrayList<>();

    public AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    public AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    /**
     * Text of the item at index, or null when there is none.
     */
    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Text size in px, applied to every item's text view.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : makeView(itemResourceId, parent);
        TextView text = textView(view);
        if (text != null) {
            CharSequence value = getItemText(index);
            text.setText(value == null ? "" : value);
            if (textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : makeView(itemResourceId, parent);
        TextView text = textView(view);
        if (text != null) {
            text.setText("");
        }
        return view;
    }

    private View makeView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE || resource == 0) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(DEFAULT_TEXT_COLOR);
            view.setLines(1);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
            return view;
        }
        return inflater.inflate(resource, parent, false);
    }

    private TextView textView(View view) {
        if (itemTextResourceId != 0) {
            View text = view.findViewById(itemTextResourceId);
            if (text instanceof TextView) return (TextView) text;
        }
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
