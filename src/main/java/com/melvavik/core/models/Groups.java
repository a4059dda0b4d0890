/*
 * Describes a group by id, title and display position, with a natural ordering on the position
 * alone.
 */
package com.melvavik.core.models;

public class Groups implements Comparable<Groups> {

    public String mGroupId;
    public String mGroupTitle;
    public int mGroupPosition;

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getGroupTitle() {
        return mGroupTitle;
    }

    public void setGroupTitle(String mGroupTitle) {
        this.mGroupTitle = mGroupTitle;
    }

    public int getGroupPosition() {
        return mGroupPosition;
    }

    public void setGroupPosition(int mGroupPosition) {
        this.mGroupPosition = mGroupPosition;
    }

    /**
     * Compares positions as boxed Integers, giving ascending order without subtraction: positions
     * 2 and 7 give a negative result, so position 2 comes first; id and title play no part.
     */
    @Override
    public int compareTo(Groups another) {
        int another_position = another.getGroupPosition();
        return Integer.valueOf(mGroupPosition).compareTo(Integer.valueOf(another_position));
    }
}
