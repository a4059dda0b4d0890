package com.melvavik.core.models.groups;

import java.util.ArrayList;

/**
 * One field of the groups search form: a heading and the options it offers.
 */
public class SearchField {

	public String mHeading;
	public ArrayList<SearchItem> mItems = new ArrayList<SearchItem>();

	public SearchField(String heading) {
		mHeading = heading;
	}

	public void addItem(int id, String value) {
		mItems.add(new SearchItem(id, value));
	}
}
