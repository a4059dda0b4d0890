/*
 * Shows one sermon series as a list row. The constructor wraps the row view in a
 * ContentRecordPresenter and applies the module theme. bind then fills the row from a Series: the
 * presenter gets each bound item, and this holder sets the row number, the duration label and the
 * optional cover image. The BindView fields are filled by SerieViewHolder_ViewBinding, so cover
 * and number stay null when the layout lacks those views.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.utils.DomainDateUtils;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;

import javax.annotation.Nullable;

import su.calvarel.player.IContentRecord;

public class SerieViewHolder extends ContentViewHolder<Series> {
    public ContentRecordPresenter<Series> mPresenter;

    @BindView(R.id.download)
    public ImageView mDownload;

    @BindView(R.id.listen)
    public ImageView mListen;

    @BindView(R.id.watch)
    public ImageView mWatch;

    @BindView(R.id.time)
    public TextView mTime;

    @BindView(R.id.cover)
    @Nullable
    public TrackRecordCoverView mCover;

    @BindView(R.id.number)
    @Nullable
    public TextView mNumber;

    public SerieViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);
        // The anonymous subclass overrides wrapInitials only to call the inherited version, so the
        // presenter behaves like a plain ContentRecordPresenter.
        mPresenter = new ContentRecordPresenter<Series>(theme, itemView) {
            @Override
            public String wrapInitials(Series contentRecord){
                return super.wrapInitials(contentRecord);
            }
        };
        // This has to run after mPresenter is assigned, because the applyTheme override below
        // dereferences the presenter.
        applyTheme(theme);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        // The presenter is themed before the base holder.
        mPresenter.applyTeheme(theme);
        super.applyTheme(theme);
    }

    @Override
    public void bind(Series item) {
        super.bind(item);
        mPresenter.bind(item);

        if(mNumber != null) {
            // Row numbers start at 1: adapter position 0 shows "1" and position 4 shows "5".
            mNumber.setText(String.valueOf(getAdapterPosition() + 1));
        }

        // A zero duration hides the label with INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if(item.getDuration() == 0){
            mTime.setVisibility(View.INVISIBLE);
        }
        else{
            mTime.setVisibility(View.VISIBLE);
        }

        // The text is set even when the label is hidden, so a recycled row never keeps an earlier
        // item's duration.
        mTime.setText(DomainDateUtils.formatDuration((int)item.getDuration()));
        if(mCover != null) {
            // Glide loads the rectangular cover into the cover view and ties the request to that
            // view.
            Glide.with(mCover).load(item.getCoverURI(IContentRecord.COVER.RECTANGLE)).into(mCover);
        }
    }
}
