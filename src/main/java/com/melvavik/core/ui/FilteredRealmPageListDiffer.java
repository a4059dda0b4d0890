/*
 * Subclasses RealmPageListDiffer for content-record models; the constructor hands the listener and
 * paged list to the base class, and change sets are passed to the base handler unchanged.
 */
package com.melvavik.core.ui;

import com.melvavik.core.models.IContentRecordRealmModel;
import com.talvevex.realmpaginator.IAdapterListener;
import com.talvevex.realmpaginator.RealmPageListDiffer;
import com.talvevex.realmpaginator.RealmPagedList;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmModel;

import org.jetbrains.annotations.Nullable;

public class FilteredRealmPageListDiffer<T extends IContentRecordRealmModel> extends RealmPageListDiffer<T> {

    public <T extends RealmModel> FilteredRealmPageListDiffer(IAdapterListener listener, RealmPagedList realmPagedList) {
        super(listener, realmPagedList);
    }

    @Override
    public void onInternalDataChanged(@Nullable OrderedCollectionChangeSet changeSet) {
        super.onInternalDataChanged(changeSet);

    }
}
