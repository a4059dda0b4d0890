/*
 * Base for lists of track records: rows are inflated from track_record_layout into
 * TrackViewHolder, and forms use a FormBuilder prefixed with getFormDataPrefix.
 */
package com.melvavik.future.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.QueryFilter;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.kcm.R;

import su.calvarel.player.ITrackRecord;

abstract public class BaseTrackRecordsListFragment<T extends ITrackRecord, VH extends ContentViewHolder<T>>
        extends BaseContentRecordsListFragment<T, VH> {

    @Override
    public FormBuilder getFormBuilder() {
        return new FormBuilder(getContext()).prefix(getFormDataPrefix());
    }

    @Override
    public VH makeViewHolder(ModuleTheme theme, ViewGroup aParent) {
        View view = LayoutInflater.from(aParent.getContext()).inflate(R.layout.track_record_layout, aParent, false);
        // Unchecked cast: a subclass whose VH is not a TrackViewHolder gets a ClassCastException
        // where the holder is used as VH.
        return (VH) new TrackViewHolder<T>(theme, view);
    }

    public void query() {
        // No filter and no parent; the base query does nothing.
        query(null, null);
    }

    public void query(QueryFilter aSpecifiedQuery, String aQueryParent) {

    }

    @Override
    public void onControllerReady(IDataSourceController aController) {
    }

}
