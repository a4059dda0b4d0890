/*
 * One selectable search option, made of an id, its display value and a selected flag that starts
 * false and is changed through setSelected.
 */
package com.melvavik.core.models.groups;

public class SearchItem {
	
	public int     mId;
	public String  mValue;
	public boolean mSelected = false;
	
	public SearchItem(int id, String value) {
		mId    = id;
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
	
	public void setValue(String value) {
		mValue = value;
	}
	
	public void setSelected(boolean selected) {
		mSelected = selected;
	}

}
