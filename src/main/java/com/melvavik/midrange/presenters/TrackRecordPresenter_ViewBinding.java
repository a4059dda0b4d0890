/*
 * Finds the views of a track record layout, stores them in a TrackRecordPresenter's fields and
 * routes their clicks to its handlers; unbind() reverses all of it. Favorite, share, title, author
 * and collection are looked up as required, so ButterKnife throws if the layout lacks any of them.
 * Date, duration, cover, watermark, notes and the download, listen, watch and details buttons may
 * be absent, in which case their fields stay null. The superclass binding runs first in the
 * constructor and is released last in unbind().
 */
package com.melvavik.midrange.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.future.core.ContentRecordPresenter_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;
import com.melvavik.midrange.widgets.VerbButton;

/**
 * Класс привязки презентера записи к вьюшке
 */
public class TrackRecordPresenter_ViewBinding extends ContentRecordPresenter_ViewBinding
{
    /**
     * The presenter being bound; it is set to null by unbind(), which is how a second unbind()
     * call is detected.
     */
    public TrackRecordPresenter target;

    /**
     * Views that carry click listeners are kept so unbind() can detach them; the optional ones
     * stay null when the layout lacks them.
     */
    public View favoriteView;

    public View shareView;

    public View downloadView;

    public View listenView;

    public View watchView;

    public View detailsView;

    @UiThread
    public TrackRecordPresenter_ViewBinding(TrackRecordPresenter target, View source)
    {
        super(target, source);

        this.target = target;

        View view;

        target.mDate = Utils.findOptionalViewAsType(source, R.id.date, "field 'mDate'", TextView.class);

        target.mDuration = Utils.findOptionalViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);

        target.mCover = Utils.findOptionalViewAsType(source, R.id.cover, "field 'mCover'", TrackRecordCoverView.class);

        // Looked up once as a plain view and then cast, so the same view both fills
        // mFavoriteButton and receives the click listener.
        view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavoriteButton' and method 'onFavorite'");
        target.mFavoriteButton = Utils.castView(view, R.id.favorite, "field 'mFavoriteButton'", ImageButtonIF.class);
        favoriteView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the presenter's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onFavorite();
            }
        });


        view = Utils.findRequiredView(source, R.id.share, "field 'mShareButton'");
        target.mShareButton = Utils.castView(view, R.id.share, "field 'mShareButton'", ImageButtonIF.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onShare();
            }
        });


        // Optional buttons use findViewById, which returns null for a missing id. castView then
        // leaves the field null, and no listener is attached.
        view = source.findViewById(R.id.download);
        target.mDownloadButton = Utils.castView(view, R.id.download, "field 'mDownloadButton'", ImageButtonIF.class);
        if(view != null)
        {
            downloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onDownload();
                }
            });
        }


        target.mWatermark = Utils.findOptionalViewAsType(source, R.id.watermark, "field 'mWatermark'", ImageView.class);

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextWithIcon.class);

        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);

        view = source.findViewById(R.id.listen);
        target.mListenButton = Utils.castView(view, R.id.listen, "field 'mListenButton'", VerbButton.class);
        if(view != null)
        {
            listenView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onListen();
                }
            });
        }


        view = source.findViewById(R.id.watch);
        target.mWatchButton = Utils.castView(view, R.id.watch, "field 'mWatchButton'", VerbButton.class);
        if(view != null)
        {
            watchView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onWatch();
                }
            });
        }


        view = source.findViewById(R.id.details);
        target.mNotesButton = Utils.castView(view, R.id.details, "field 'mNotesButton'", VerbButton.class);
        if(view != null)
        {
            detailsView = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View view)
                {
                    target.onNotes();
                }
            });
        }


        target.mNotes = Utils.findOptionalViewAsType(source, R.id.notes, "field 'mNotes'", TextView.class);

        target.mCollection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'mCollection'", TextView.class);
    }

    /**
     * Clears every field set in the constructor and detaches every listener, so the views no
     * longer refer back to the presenter. A second call throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        TrackRecordPresenter target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.mDate = null;
        target.mDuration = null;
        target.mCover = null;
        target.mFavoriteButton = null;
        target.mShareButton = null;
        target.mDownloadButton = null;
        target.mWatermark = null;
        target.mTitle = null;
        target.mAuthor = null;
        target.mListenButton = null;
        target.mWatchButton = null;
        target.mNotesButton = null;
        target.mNotes = null;
        target.mCollection = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        // Optional views are detached only if the constructor found them.
        if(downloadView != null)
        {
            downloadView.setOnClickListener(null);
            downloadView = null;
        }

        if(listenView != null)
        {
            listenView.setOnClickListener(null);
            listenView = null;
        }

        if(watchView != null)
        {
            watchView.setOnClickListener(null);
            watchView = null;
        }

        if(detailsView != null)
        {
            detailsView.setOnClickListener(null);
            detailsView = null;
        }

        // The superclass bindings are released last, reversing the constructor's order.
        super.unbind();
    }
}
