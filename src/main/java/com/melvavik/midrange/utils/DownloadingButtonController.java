/*
 * Drives a download button's ImageView for one track URI, following the download state kept by
 * LocalTracksStore. bind reads the store's downloaded, downloading and paused flags for the URI,
 * shows the matching icon and subscribes this controller as an observer. onUpdate re-reads the
 * flags on each notification, and onDownload feeds progress into the progress drawables. onClick
 * picks start, pause, resume or clear from the flags. updateButtonState swaps the drawable only
 * when the computed ButtonState differs from mCurrentState. unbind removes the subscription.
 */
package com.melvavik.midrange.utils;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.LocalTracksStore;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.ProgressDrawable;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.TracksStore;

public class DownloadingButtonController implements ITrackRecordObserver {
    public ImageView mImageView;

    /**
     * These three flags are cached copies of the store's state for mUri; bind and onUpdate refresh
     * them, and onClick and updateButtonState read them.
     */
    public boolean isDownloaded = false;
    public boolean isDownloading = false;
    public boolean isDownloadingPaused = false;
    public String mUri;
    public ITrackRecord mTrackRecord;

    /**
     * mNoneDrawable is whatever the ImageView showed at construction, and it comes back whenever
     * the state returns to NONE.
     */
    public Drawable mNoneDrawable;
    public ProgressDrawable mFinishedDrawable;
    public ProgressDrawable mDownloadingDrawable;
    public ProgressDrawable mPausedDrawable;

    /**
     * mCurrentState starts at NONE, so for a track that is neither downloaded nor downloading, the
     * first updateButtonState changes nothing.
     */
    public ButtonState mCurrentState = ButtonState.NONE;
    public ModuleTheme mTheme;

    public DownloadingButtonController(ModuleTheme theme, ImageView imageView) {
        mImageView = imageView;
        mTheme = theme;
        // With a null view no drawables are built, and bind returns early, so nothing is
        // subscribed.
        if (mImageView == null) {
            Log.e("Downloading[BC]", " null imageview passed");
            return;
        }
        initDrawables();
    }

    private void clearDownload() {
        LocalTracksStore.getInstance().clearDownloads(mUri);
    }

    private void initDrawables() {
        mNoneDrawable = mImageView.getDrawable();

        mDownloadingDrawable = new ProgressDrawable(mImageView.getResources().getDrawable(R.drawable.btn_pause_small),
                mImageView.getResources().getDrawable(R.drawable.pict_downloaded));

        mPausedDrawable = new ProgressDrawable(mImageView.getResources().getDrawable(R.drawable.btn_play_small),
                mImageView.getResources().getDrawable(R.drawable.pict_downloaded_animated_2));
        // The paused and downloading drawables both get the accent colour for their arc and tint,
        // with an arc width of 4.0. onDownload sets the same progress on both, so switching
        // between them keeps the same progress.
        mPausedDrawable.setArcColor(mImageView.getResources().getColor(R.color.cyanea_accent_reference));
        mPausedDrawable.setArcWidth(4.0f);
        mPausedDrawable.setColorFilter(new LightingColorFilter(mImageView.getResources().getColor(R.color.cyanea_accent_reference), 0));

        mDownloadingDrawable.setArcColor(mImageView.getResources().getColor(R.color.cyanea_accent_reference));
        mDownloadingDrawable.setArcWidth(4.0f);
        mDownloadingDrawable.setColorFilter(new LightingColorFilter(mImageView.getResources().getColor(R.color.cyanea_accent_reference), 0));

        mFinishedDrawable = new ProgressDrawable(mImageView.getResources().getDrawable(R.drawable.pict_download_finished));
        // The finished drawable is fixed at progress 100 and is not changed by onDownload.
        mFinishedDrawable.setProgress(100);
        mFinishedDrawable.setColorFilter(new LightingColorFilter(mImageView.getResources().getColor(R.color.cyanea_accent_reference), 0));
        mFinishedDrawable.setArcColor(mImageView.getResources().getColor(R.color.cyanea_accent_reference));
    }

    private void pauseDownload() {
        LocalTracksStore.getInstance().pauseDownload(mUri);
    }

    private void resumeDownload() {
        LocalTracksStore.getInstance().resumeDownload(mUri);
    }

    private void startDownload() {
        LocalTracksStore.getInstance().startDownloads(mUri, mTrackRecord);
        // This shows 0 progress at once instead of waiting for the first store callback.
        onDownload(0, false);
    }

    /**
     * Picks the state in this order: downloaded and not downloading gives FINISHED, neither gives
     * NONE, downloading and paused gives PAUSED, and anything else gives DOWNLOADING. Each branch
     * changes the drawable and title only on a state change, so repeated onUpdate calls do not
     * reset a drawable already shown. QUEUED is never chosen.
     */
    private void updateButtonState() {
        if (!isDownloading) {
            if (isDownloaded) {
                if (mCurrentState == ButtonState.FINISHED) return;
                mImageView.setImageDrawable(mFinishedDrawable);
                updateTitle(R.string.downloaded);
                mCurrentState = ButtonState.FINISHED;
            } else {
                if (mCurrentState != ButtonState.NONE) {
                    mImageView.setImageDrawable(mNoneDrawable);
                    mCurrentState = ButtonState.NONE;
                    updateTitle(R.string.download);
                }
            }
        } else {
            // isDownloading
            if (isDownloadingPaused) {
                if (mCurrentState != ButtonState.PAUSED) {
                    mCurrentState = ButtonState.PAUSED;
                    mImageView.setImageDrawable(mPausedDrawable);
                    updateTitle(R.string.download_paused);
                }
            } else {
                if (mCurrentState != ButtonState.DOWNLOADING) {
                    mCurrentState = ButtonState.DOWNLOADING;
                    mImageView.setImageDrawable(mDownloadingDrawable);
                    updateTitle(R.string.downloading);
                }
            }
        }
    }

    public void bind(String uri, ITrackRecord record) {
        if (mImageView==null) return;
        this.mUri = uri;
        this.mTrackRecord = record;
        LocalTracksStore tracksStore = Sermon.manager();
        isDownloaded = tracksStore.isDownloaded(mUri);
        isDownloading = tracksStore.isDownloading(mUri);
        if (isDownloaded) {
            onDownloaded();
        } else if (isDownloading) {
            // The paused flag is refreshed only while downloading; otherwise it keeps its old
            // value, which updateButtonState ignores because it checks isDownloading first.
            isDownloadingPaused = tracksStore.isDownloadPaused(mUri);
            if (isDownloadingPaused) {
                onDownloadPaused();
            } else {
                onDownloadInProgress();
            }
        } else {
            // mCurrentState is left as it is, so when it is NONE the following updateButtonState
            // keeps this icon rather than restoring mNoneDrawable.
            updateIcon(mImageView.getContext().getResources().getDrawable(R.drawable.pict_downloaded_pad));
            updateTitle(R.string.player_download);
        }
        updateButtonState();
        // The observer is registered only after the current state is shown; later changes arrive
        // through onUpdate and onDownload.
        tracksStore.subscribe(mUri, this);
    }

    public void onClick() {
        TracksStore tracksStore = LocalTracksStore.getInstance();
        // For example, a downloaded track is cleared, a track that is idle and not downloaded
        // starts downloading, and a track in progress toggles between pause and resume.
        if (!isDownloaded) {
            if (isDownloading) {
                // The paused state is asked of the store directly rather than taken from the
                // cached isDownloadingPaused.
                if (tracksStore.isDownloadPaused(mUri)) {
                    resumeDownload();
                } else {
                    pauseDownload();
                }
            } else {
                startDownload();
            }
        } else {
            clearDownload();
        }
    }

    @Override
    public void onDownload(int complete, boolean success) {
        // complete is treated as a percentage. At 100 or more it goes to onDownloaded; below that,
        // both progress drawables get the value. The success flag is not read.
        if (complete > 99) {
            onDownloaded();
        } else {
            mDownloadingDrawable.setProgress(complete);
            mPausedDrawable.setProgress(complete);
        }
    }

    public void onDownloadInProgress() {
        updateButtonState();
    }

    public void onDownloadPaused() {
        updateTitle(R.string.download_paused);
        updateButtonState();
    }

    /**
     * Shows the finished icon directly and sets the flags so that the next click clears the
     * download; mCurrentState is not updated here.
     */
    public void onDownloaded() {
        updateTitle(R.string.downloaded);
        updateIcon(mImageView.getResources().getDrawable(R.drawable.pict_download_finished));
        isDownloaded = true;
        isDownloading = false;
    }

    @Override
    public void onFinished(long progress) {
    }

    @Override
    public void onPaused(long progress) {
    }

    @Override
    public void onPlay(long progress) {
    }

    @Override
    public void onPlayProgress(long progress) {
    }

    @Override
    public void onUpdate() {
        // Unlike bind, all three flags are read on every notification before the button state is
        // recomputed.
        LocalTracksStore tracksStore = Sermon.manager();
        isDownloading = tracksStore.isDownloading(mUri);
        isDownloadingPaused = tracksStore.isDownloadPaused(mUri);
        isDownloaded = tracksStore.isDownloaded(mUri);
        updateButtonState();
    }

    public void unbind() {
        // This undoes the subscribe in bind; it passes only this observer, not mUri.
        LocalTracksStore.getInstance().unsubscribe(this);
    }

    public void updateIcon(Drawable icon) {
        mImageView.setImageDrawable(icon);
    }

    public void updateTitle(CharSequence title){
    }

    public void updateTitle(int id) {
        // Resolves the resource text and forwards it to updateTitle(CharSequence), which a
        // subclass can override to display it.
        updateTitle(mImageView.getResources().getText(id));
    }

    /**
     * Records which drawable updateButtonState last applied; QUEUED is declared but never assigned
     * in this class.
     */
    public enum ButtonState {
        NONE,
        QUEUED,
        DOWNLOADING,
        PAUSED,
        FINISHED
    }
}
