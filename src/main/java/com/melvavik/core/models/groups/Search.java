/*
 * Keeps one shared list of search fields behind a lazily created instance. addField wraps a
 * heading in a new SearchField, appends it to the list and returns it.
 */
package com.melvavik.core.models.groups;

import java.util.ArrayList;

public class Search {
	
    public static Search mInstance = null;
    
    public static Search getInstance() {
        if (mInstance == null)
        	mInstance = new Search();
        return mInstance;        
    }
    
	public ArrayList<SearchField> mFields;
	
	public ArrayList<SearchField> getFields() {
		return mFields;
	}
	
	public void setFields(ArrayList<SearchField> fields) {
		mFields = fields;
	}
	
	/**
	 * mFields starts as null, so setFields must supply a list before this is called.
	 */
	public SearchField addField(String heading) {
		SearchField field = new SearchField(heading);
		mFields.add(field);
		return field;
	}

}
