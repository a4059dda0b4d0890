/*
 * Holds one page of groups together with the paging Info that describes it.
 */
package com.melvavik.core.models;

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

    public void setGroups(List<Groups> mGroups) {
        this.mGroups = mGroups;
    }

    public void setInfo(Info mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * Sorts the list in place by ascending group position through Groups.compareTo; groups with
     * equal positions keep their prior order because Collections.sort is stable.
     */
    public void sort() {
        Collections.sort(mGroups);
    }
}
