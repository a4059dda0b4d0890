package com.melvavik.demo.models.groups;

/**
 * Holds one selectable search option: an id, its display value, and a selection flag that starts
 * false.
 */
public class SearchItem {
    public int mId;
    public String mValue;
    public boolean mSelected = false;

    public SearchItem(int id, String value) {
        mId = id;
        mValue = value;
    }

    public int getId() {
        return mId;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
