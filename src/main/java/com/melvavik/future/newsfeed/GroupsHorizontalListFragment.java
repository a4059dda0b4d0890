/*
 * Content-record list fragment that GroupsModule opens as the content class of its single "groups"
 * tab.
 */
package com.melvavik.future.newsfeed;

import android.view.ViewGroup;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.future.core.ContentViewHolder;

import su.calvarel.player.IContentRecord;

/**
 * Binds the base list to IContentRecord items, each shown through a ContentViewHolder of the same
 * record type.
 */
public class GroupsHorizontalListFragment extends BaseContentRecordsListFragment<IContentRecord, ContentViewHolder<IContentRecord>> {
    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    @Override
    public ContentViewHolder makeViewHolder(ModuleTheme theme, ViewGroup container) {
        return null;
    }

    @Override
    public void onContentRecordSelected(IContentRecord contentRecord) {

    }
}
