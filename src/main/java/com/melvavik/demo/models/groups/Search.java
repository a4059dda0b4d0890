/*
 * Keeps one lazily created, shared Search that holds a list of search fields. mFields starts null,
 * so setFields must supply a list before addField can append new SearchField entries.
 */
package com.melvavik.demo.models.groups;

import java.util.ArrayList;

public class Search {
    public ArrayList<SearchField> mFields;
    public static Search mInstance = null;

    public static Search getInstance() {
        if(mInstance == null) {
            mInstance = new Search();
        }
        return mInstance;
    }

    public SearchField addField(String name) {
        SearchField searchField = new SearchField(name);
        mFields.add(searchField);
        return searchField;
    }

    public ArrayList<SearchField> getFields() {
        return mFields;
    }

    public void setFields(ArrayList<SearchField> fields) {
        mFields = fields;
    }
}
