package com.melvavik.future.sermons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.BasePaginatedContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.kcm.R;

import su.calvarel.player.IContentRecord;

/**
 * компон. для отображения списка треков
 *
 * @see BasePaginatedContentRecordsListFragment
 */
public abstract class BasePaginatedTrackRecordsListFragment<T extends IContentRecord,VH extends ContentViewHolder<T> > extends BasePaginatedContentRecordsListFragment<T,VH> {

    /**
     * виртуальный метод создающий новый элемент списка
     *
     * @param theme специфическое оформление для данного конкретного типа
     * @return  новый полученный viewholder
     */
    @Override
    @SuppressWarnings("unchecked")
    public VH makeViewHolder(ModuleTheme theme,ViewGroup group) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches holder views itself.
        final View layout=LayoutInflater.from(group.getContext()).inflate(R.layout.track_record_layout,group,false);
        // Unchecked cast: holds only when VH is TrackViewHolder or a supertype of it; any other VH
        // fails where the holder is used as VH.
        return (VH) new TrackViewHolder<>(theme, layout);
    }

    /**
     * фабричный метод предоставляющий presenter для вывода вложенных фрагментов
     *
     * @param view view элемента в который предполагается внедрить кастомный listview
     *
     * @return ссылка на созданный presenter управляющий отображением листинга
     */
    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View view) {
        // Delegates unchanged to the base presenter factory.
        return super.getRecyclerViewPresenter(view);
    }
}
