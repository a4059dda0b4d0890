/*
 * Describes one group by id, title and display position, and sorts by that position.
 */
package com.melvavik.demo.models;

public class Groups implements Comparable<Groups> {

	public String mGroupId;
	public String mGroupTitle;
	public int mGroupPosition;

	public String getGroupId() {
		return mGroupId;
	}

	public int getGroupPosition() {
		return mGroupPosition;
	}

	public String getGroupTitle() {
		return mGroupTitle;
	}

	public void setGroupId(String groupId) {
		mGroupId = groupId;
	}

	public void setGroupPosition(int groupPosition) {
		mGroupPosition = groupPosition;
	}

	public void setGroupTitle(String groupTitle) {
		this.mGroupTitle = groupTitle;
	}

	/**
	 * Ascending by position: 2 against 5 is negative, so 2 comes first. Equal positions give 0 and
	 * keep their order under Collections.sort.
	 */
	@Override
	public int compareTo(Groups another) {
		Integer pos = another.getGroupPosition();
		return Integer.valueOf(mGroupPosition).compareTo(pos);
	}

}
