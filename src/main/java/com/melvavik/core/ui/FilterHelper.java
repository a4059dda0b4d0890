/*
 * Holds a RealmPageListDiffer and reports its item count through size(); the other methods take
 * indices or ranges with a cookie and have empty bodies.
 */
package com.melvavik.core.ui;

import com.talvevex.realmpaginator.RealmPageListDiffer;

import io.realm.RealmModel;

public class FilterHelper<T extends RealmModel> {

    public RealmPageListDiffer<T> mDiffer;

    public FilterHelper(RealmPageListDiffer<T> differ) {
        mDiffer= differ;
    }

    public int size() {
        return mDiffer.getItemCount();
    }

    public void require(int index) {
    }

    public void onIntemRangeInserted(int first, int last, Object cookie) {
    }
    public void onItemRangeChanged(int first, int last, Object cookie) {
    }

    public void insert(int index, int last, Object cookie) {

    }

    public void change(int index, int last, Object cookie) {

    }

    public void loadAround(int index) {

    }
}
