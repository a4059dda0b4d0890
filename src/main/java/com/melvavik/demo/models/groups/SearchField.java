package com.melvavik.demo.models.groups;

import java.util.ArrayList;

/**
 * One field of the groups search form: its name and the options it offers.
 */
public class SearchField {
    public String mName;
    public ArrayList<SearchItem> mItems = new ArrayList<>();

    public SearchField(String name) {
        mName = name;
    }

    public void addItem(int id, String value) {
        mItems.add(new SearchItem(id, value));
    }
}
