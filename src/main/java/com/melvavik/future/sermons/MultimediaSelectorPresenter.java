/*
 * Drives a detail panel that shows either one Sermon or a Series of tracks, and routes its buttons
 * to the right record. bind fills title, duration, date, cover, author and the new-content badge
 * from the model, while setTracks and select point the panel at one track inside a series. The
 * shared fields mData and mSelected decide what share, favorite and download act on: a Sermon acts
 * on itself, anything else on the selected track. Before subscribing mObserver and binding the
 * download controller for a new record, bind and select first release the previous subscription;
 * unbind drops it. Subclasses supply listening, watching, sharing and the menu item for the badge
 * check.
 */
package com.melvavik.future.sermons;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.GlideApp;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DownloadingButtonController;
import com.melvavik.midrange.widgets.TrackRecordCoverView;
import com.melvavik.midrange.widgets.VerbButton;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.Date;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

/**
 * Presenter for Multimedia Selection view.
 *
 * @param <T> tracks element class.
 *
 * @see ITrackRecord
 */
public abstract class
MultimediaSelectorPresenter<T extends ITrackRecord> {

    /**
     * Filled by ButterKnife.bind in the constructor from ids in the given view, so no method may
     * run before construction finishes.
     */
    @BindView(R.id.duration)    public TextView mDuration;
    @BindView(R.id.published)   public TextView mPublished;
    @BindView(R.id.cover)       public TrackRecordCoverView mCoverView;
    @BindView(R.id.newMark)     public TextView mNewMark;

    @OnClick(R.id.share)
    public void toggleShare() {
        // For a Series this passes mSelected, which is still null if setTracks was never called or
        // got an empty list.
        if (getData() instanceof Sermon) {
            onShare(getData());
        } else {
            onShare(mSelected);
        }
    }

    @OnClick(R.id.favorite)
    public void toggleFavorite() {
        // For a Sermon the flag is flipped on the model itself and saved through Realm. Other
        // models go through the manager, using the selected track.
        if (getData() instanceof Sermon) {
            final Sermon data = (Sermon)getData();
            data.isFavorite = !data.isFavorite;
            // The timestamp is refreshed on every toggle, whether favoriting or unfavoriting.
            data.mFavoritedAt = new Date();

            try (Realm db = Realm.getDefaultInstance()) {
                db.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // CHECK_SAME_VALUES_BEFORE_SET makes Realm write only the fields whose
                        // values differ from the stored object.
                        db.copyToRealmOrUpdate(data, ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);
                    }
                });
            }

            // Rebinding the same object unbinds it first because mData is non-null, then refreshes
            // every view from the updated model.
            bind(getData());

        } else if (getData() instanceof Series) {
            // A series with no selected track ignores the tap.
            if (mSelected != null) {
                Sermon.manager().toggleFavorite(mSelected);
                mFavortie.setSelected(Sermon.manager().isFavorite(mSelected));
            }
        }
    }

    @OnClick(R.id.download)
    public void toggleDownload() {
        // Routes like toggleShare, but a non-Sermon with no selection does nothing instead of
        // passing null.
        if (getData() instanceof Sermon) {
            toggleDownload(getData());
        } else if (mSelected != null) {
            toggleDownload(mSelected);
        }
    }
    @BindView(R.id.share)
    public ImageButtonIF mShare;
    @BindView(R.id.favorite)    public ImageButtonIF mFavortie;
    @BindView(R.id.download)    public ImageButtonIF mDownload;
    @BindView(R.id.listen)      public VerbButton mListen;
    @BindView(R.id.watch)       public VerbButton mWatch;
    @BindView(R.id.title)       public TextView mTitle;
    @BindView(R.id.author)      public TextWithIcon mAuthor;
    @BindView(R.id.trackTitle)  public TextView mTrackTitle;

    public List<ITrackRecord> mTracks; /** if bound to series track */
    public T mData;

    public DownloadingButtonController mDownloadingController;

    /**
     * The order matters: the binding must run before the controller is built, because the
     * controller receives mDownload.
     */
    public MultimediaSelectorPresenter(ModuleTheme theme, View view) {
        ButterKnife.bind(this, view);

        mDownloadingController = new DownloadingButtonController(theme, mDownload);

        // The listen button is themed only when a watch button exists in the layout.
        if (mWatch != null) {
            ThemeUtils.ThemeSvgButton(theme, mWatch, "svg/btn_pict_watch.svg");
            ThemeUtils.ThemeSvgButton(theme, mListen, "svg/btn_pict_listen.svg");
        }
        applyTheme(theme);
    }

    public void applyTheme(ModuleTheme theme) {
        // no-op by default; subclasses may apply extra theming
    }


    /**
     * Setter for all sublists data
     *
     * @param tracks data to show in list
     */
    public void setTracks(List<ITrackRecord> tracks) {
        mTracks = tracks;

        // An empty list returns before a track is selected or a total is computed, so the duration
        // text keeps its previous value.
        if (mTracks.size() < 1) {
            return; // case series is completely empty.
        }
        // init with first track data
        if (mSelected == null) { select(mTracks.get(0));
        }

        // Durations are summed in seconds and scaled to milliseconds. For example, 600 s and 900 s
        // give 1500 s, passed as 1,500,000 ms. Past 2,147,483 s the int product exceeds its range.
        int seconds = 0;
        for (ITrackRecord t : tracks) {
            seconds += t.getDuration();
        }

        mDuration.setText(DomainDateUtils.formatDuration(seconds * 1000));
    }

    /**
     * Bind Multimedia Selection View with model data
     *
     * @param data model object
     */
    public void bind(T data) {
        // Releasing the previous model first keeps mObserver from being subscribed twice.
        if (mData != null) {
            unbind();
        }
        mData = data;

        // Only a Sermon subscribes here. A series gets its subscription and download binding from
        // select.
        if (mData instanceof Sermon) {
            Sermon.manager().subscribe(mData.getAudioURI(), mObserver);

            mDownloadingController.bind(mData.getAudioURI(), data);
        }

        mTitle.setText(getData().getTitle());
        mDuration.setText(DomainDateUtils.formatDuration(getData().getDuration() * 1000));
        mPublished.setText(DomainDateUtils.formatShort(getData().getDate()));

        // The badge shows when seen returns true. INVISIBLE rather than GONE keeps the layout
        // space reserved.
        if (BadgesManager.getInstance(mTitle.getContext()).seen(getMenuItem(), data)) {
            mNewMark.setVisibility(View.VISIBLE);
        } else {
            mNewMark.setVisibility(View.INVISIBLE);
        }

        // square cover
        if (!TextUtils.isEmpty(mData.getCoverURI(IContentRecord.COVER.SQUARE))) {
            GlideApp.with(mCoverView)
                    .load(mData.getCoverURI(IContentRecord.COVER.SQUARE)).into(mCoverView);
        } else {
            // With no square cover URI, a bundled drawable replaces whatever image was shown.
            mCoverView.setImageDrawable(mCoverView.getResources().getDrawable(R.drawable.sign_black));
        }

        // Author list & publishing date
        if (mAuthor != null && mData.getAuthor() != null) {
            mAuthor.setText(mData.getAuthor().getFullName());
        }
        // When a date exists, this no-time format replaces the text set above.
        if (mData.getDate() != null) {
            mPublished.setText(DomainDateUtils.formatShortDT_NoTime(mData.getDate()));
        }
    }

    public T getData() {
        return mData;
    }

    public void unbind() {
        // For a Sermon only the observer is released. A series with a selection also unbinds the
        // controller and clears mSelected, so the next setTracks selects its first track again.
        if (getData() instanceof Sermon) {
            Sermon.manager().unsubscribe(mObserver);
        } else if (mSelected != null) {
            Sermon.manager().unsubscribe(mObserver);
            mDownloadingController.unbind();
            mSelected = null;
        }
        mCoverView.stop();
    }


    /** Currently selected track inside multi page.
     * If no sublist exists - it is the same as getData.
     */
    public ITrackRecord mSelected = null;

    /**
     * Select track to override basic page
     * @param selected - track object that will show up in CTAs and Player.
     */
    public void select(ITrackRecord selected) {
        // Releases the previous track's observer and download binding before rebinding to the new
        // one.
        if (mSelected != null) {
            Sermon.manager().unsubscribe(mObserver);
            mDownloadingController.unbind();
        }

        mSelected = selected;

        // With no square cover, the previous image stays on screen.
        if (!TextUtils.isEmpty(mSelected.getCoverURI(IContentRecord.COVER.SQUARE))) {
            GlideApp.with(mCoverView)
                    .load(mSelected.getCoverURI(IContentRecord.COVER.SQUARE))
                    .into(mCoverView);
        }

        if (mSelected.getAuthor() != null) {
            mAuthor.setText(mSelected.getAuthor().getFullName());
        }

        mTrackTitle.setText(mSelected.getTitle());
        mDuration.setText(DomainDateUtils.formatDuration(mSelected.getDuration() * 1000));

        mFavortie.setSelected(Sermon.manager().isFavorite(selected));

        Sermon.manager().subscribe(mSelected.getAudioURI(), mObserver);

        mDownloadingController.bind(mSelected.getAudioURI(), mSelected);
    }

    public abstract void onListen(ITrackRecord t);

    @OnClick(R.id.listen)
    public void invokeListen() {
        // Only mSelected is used, so a bound Sermon plays only after select has been given a
        // track.
        if (mSelected == null) { return; }
        onListen(mSelected);
    }

    public abstract void onWatch(ITrackRecord t);

    @OnClick(R.id.watch)
    public void invokeWatch() {
        if (mSelected == null) { return; }
        onWatch(mSelected);
    }

    /**
     * Called when the share button is clicked.
     */
    public abstract void onShare(ITrackRecord data);

    /**
     * Resolves the resource through mTitle, so it needs the views to still be bound.
     */
    public void popupNotify(int messageId) {
        popupNotify(mTitle.getResources().getString(messageId));
    }
    public void popupNotify(String text) {
        Toast.makeText(mTitle.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Of these callbacks only onUpdate reacts, by syncing the favorite button's selected state.
     */
    public ITrackRecordObserver mObserver = new ITrackRecordObserver() {
        @Override
        public void onPlay(long currentPosition) {
        }

        @Override
        public void onUpdate() {
            // A series with a selection reports on its selected track; otherwise the state comes
            // from mData.
            ITrackRecord record = (getData() instanceof Series && mSelected != null) ? mSelected : getData();
            if (Sermon.manager().isFavorite(record)) {
                mFavortie.setSelected(true);
            } else {
                mFavortie.setSelected(false);
            }
        }

        @Override
        public void onPaused(long currentPosition) {
        }

        @Override
        public void onFinished(long currentPosition) {
        }

        @Override
        public void onPlayProgress(long currentPosition) {
        }

        @Override
        public void onDownload(int progress, boolean paused) {
        }
    };

    //region DOWNLOADING
    public void toggleDownload(final ITrackRecord data) {
        // Download toggle: already downloaded shows a warning, an active download flips between
        // paused and resumed, and anything else starts a new download.
        if (Sermon.manager().isDownloaded(data.getAudioURI())) {
            popupNotify(R.string.warning_already_downloaded);
        } else if (Sermon.manager().isDownloading(data.getAudioURI())) {
            if (Sermon.manager().isDownloadPaused(data.getAudioURI())) {
                Sermon.manager().resumeDownload(data.getAudioURI());
            } else {
                Sermon.manager().pauseDownload(data.getAudioURI());
            }
        } else {
            Sermon.manager().startDownloads(data.getAudioURI(), data);
        }
    }
    //endregion

    /**
     * Menu item used for the new-content badge check.
     */
    public abstract Item getMenuItem();
}
