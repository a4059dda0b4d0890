/*
 * Pairs an Info object with a list of Groups that starts empty.
 */
package com.melvavik.demo.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupList {

	public Info mInfo;
	public List<Groups> mGroups = new ArrayList<Groups>();
	
	public List<Groups> getGroups() {
		return mGroups;
	}
	
	public Info getInfo() {
		return mInfo;
	}

	public void setGroups(List<Groups> groups) {
		mGroups = groups;
	}
	
	public void setInfo(Info info) {
		mInfo = info;
	}

	/**
	 * Orders the list in place by ascending group position, using Groups.compareTo.
	 */
	public void sort() {
		Collections.sort(mGroups);
	}  
}
