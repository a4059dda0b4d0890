/*
 * Presents one track record in a layout that may lack several optional views, and reacts to that
 * record's playback and download events. The constructor binds views and themes the buttons.
 * bind() then attaches a record, subscribing to Sermon.manager() when it is a Sermon, fills the
 * static fields through setOnce() and refreshes favorite and playing state through update().
 * Observer callbacks keep the cover animation and download progress icon in step, with mPlaying
 * recording whether the animation was started. Clicks are forwarded to the Listener with the
 * record held in binded, and unbind() releases that record before a different one is bound.
 */
package com.melvavik.midrange.presenters;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.future.core.GlideApp;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DownloadingButtonController;
import com.melvavik.midrange.widgets.ProgressDrawable;
import com.melvavik.midrange.widgets.TrackRecordCoverView;
import com.melvavik.midrange.widgets.VerbButton;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

/**
 * Презентер для записи трека
 */
public class TrackRecordPresenter extends ContentRecordPresenter implements ITrackRecordObserver
{

    @BindView(R.id.date)
    @Nullable
    public TextView mDate;

    @BindView(R.id.duration)
    @Nullable
    public TextView mDuration;

    @BindView(R.id.cover)
    @Nullable
    public TrackRecordCoverView mCover;

    @BindView(R.id.favorite)
    public ImageButtonIF mFavoriteButton;

    @BindView(R.id.share)
    public ImageButtonIF mShareButton;

    @BindView(R.id.download)
    @Nullable
    public ImageButtonIF mDownloadButton;

    @BindView(R.id.watermark)
    @Nullable
    public ImageView     mWatermark;

    @BindView(R.id.title)
    public TextWithIcon  mTitle;

    @BindView(R.id.author)
    public TextView      mAuthor;

    @BindView(R.id.listen)
    @Nullable
    public VerbButton    mListenButton;

    @BindView(R.id.watch)
    @Nullable
    public VerbButton    mWatchButton;

    @BindView(R.id.details)
    @Nullable
    public VerbButton    mNotesButton;

    @BindView(R.id.notes)
    @Nullable
    public TextView mNotes;

    @BindView(R.id.collection)
    public TextView  mCollection;

    /**
     * The record currently shown: null before the first bind() and after unbind(). Click handlers
     * pass it to the listener as it is, and update() and setOnce() dereference it, so they need a
     * bound record.
     */
    public ITrackRecord binded          = null;
    /**
     * Created only when the layout has a download button and null otherwise, so every use checks
     * it first.
     */
    public DownloadingButtonController mDownloadingButtonController;

    /**
     * True while this presenter has started the cover animation. It lets onPlay skip a repeated
     * start, and lets onPaused and onFinished skip a stop when nothing is running.
     */
    public boolean mPlaying          = false;

    /**
     * Receives every click and is never null-checked, so the listener given to the constructor
     * must be non-null before any button is pressed.
     */
    public Listener mListener;

    /**
     * Интерфейс-колбек для обработки действий пользователя
     */
     public interface Listener
     {
         /**
          * Each method receives the record bound at click time, which is null if the presenter has
          * been unbound.
          */
         void onDownload(ITrackRecord record);
         void onWatch(ITrackRecord record);
         void onListen(ITrackRecord record);
         void onFavorite(ITrackRecord record);
         void onSermonNotes(ITrackRecord record);
         void onShare(ITrackRecord record);
     }


    public TrackRecordPresenter(ModuleTheme theme, View root, Listener listener)
    {
        super(theme, root);

        // Fills the @BindView fields from root and wires the @OnClick handlers; the theming below
        // reads those fields, so this call must come first.
        ButterKnife.bind(this, root);

        // The listen and notes buttons are themed only when the watch button exists. The player
        // page has no notes button: ThemeSvgButton's catch passes over the missing one.
        if(mWatchButton != null)
        {
            ThemeUtils.ThemeSvgButton(theme, mWatchButton, "svg/btn_pict_watch.svg");
            ThemeUtils.ThemeSvgButton(theme, mListenButton, "svg/btn_pict_listen.svg");
            ThemeUtils.ThemeSvgButton(theme, mNotesButton, "svg/btn_pict_sn.svg");
        }

        mListener = listener;

        // Делаем кнопку фаворита некликабельной
        if(mFavoriteButton != null)
        {
            // Comes after ButterKnife.bind because setting a click listener makes an Android view
            // clickable again; in the other order the favorite button would end up clickable.
            mFavoriteButton.setClickable(false);
        }

        if(mDownloadButton != null)
        {
            // The controller is built once per presenter; bind() and unbind() later attach it to
            // and detach it from each record.
            mDownloadingButtonController = new DownloadingButtonController(theme, mDownloadButton);
        }
    }


    @Override
    public void applyTheme(ModuleTheme theme)
    {
        super.applyTheme(theme);
    }


    /**
     * A different, previously bound record is unbound first, releasing its subscription, animation
     * and download controller; rebinding an equal record skips that step. record must be non-null,
     * since it is dereferenced on either path.
     */
    public void bind(ITrackRecord record)
    {
        if (binded != null && !record.equals(binded))
        {
            unbind(binded);
        }

        binded = record;

        // The watch button is shown only for video records; layouts without it skip both branches.
        if(mWatchButton != null && binded.isVideo())
        {
            mWatchButton.setVisibility(View.VISIBLE);
        }
        else
        {
            if(mWatchButton != null)
                mWatchButton.setVisibility(View.GONE);
        }

        if(mNotes != null)
        {
            ThemeUtils.applyTypeface(mNotes, getTheme());
        }

        // Only Sermon records are subscribed here, keyed by audio URI, with this presenter as
        // observer. For other records the animation is stopped instead, although update() below
        // sets it again from the manager's playing state.
        if(record instanceof Sermon)
        {
            Sermon.manager().subscribe(binded.getAudioURI(), this);
        }
        else
        {
            cancelCoverAnimation();
        }

        if(mDownloadingButtonController != null)
        {
            mDownloadingButtonController.bind(binded.getAudioURI(), binded);
        }

        // setOnce() fills the fields that do not change during playback, then update() sets the
        // favorite and playing state; both rely on binded having been assigned above.
        setOnce();
        update();
    }


    /**
     * Shows a Sermon's series title, or hides the view when the sermon has no series or the title
     * is null or empty. For records that are not a Sermon, the view is left as it was.
     */
    public void bindCollection(ITrackRecord record)
    {
        if(mCollection == null)
            return;

        if(record instanceof Sermon && mCollection != null)
        {
            Sermon sermon = (Sermon)record;

            if(sermon.getSerie() != null)
            {
                String title = ((Sermon) record).getSerie().getTitle();

                if(TextUtils.isEmpty(title))
                {
                    mCollection.setVisibility(View.GONE);
                }
                else
                {
                    mCollection.setVisibility(View.VISIBLE);
                    mCollection.setText(title);
                }
            }
            else
            {
                mCollection.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Clears mPlaying and stops the cover view if the layout has one. It is called on pause,
     * finish and unbind, and whenever update() finds the record not playing.
     */
    public void  cancelCoverAnimation()
    {
        mPlaying = false;
        if(mCover != null)
            mCover.stop();
    }


    /**
     * Gives the superclass the cover view as its image target; this is null when the layout has no
     * cover.
     */
    @Override
    public ImageView getImageTarget()
    {
        return mCover;
    }


    @OnClick(R.id.favorite)
    public void onFavorite()
    {
        mListener.onFavorite(binded);
    }


    @Optional
    @OnClick(R.id.download)
    public void onDownload()
    {
        mListener.onDownload(binded);
    }


    @Optional
    @OnClick(R.id.listen)
    public void onListen()
    {
        mListener.onListen(binded);
    }


    @Optional
    @OnClick(R.id.watch)
    public void onWatch()
    {
        mListener.onWatch(binded);
    }


    @Optional
    @OnClick(R.id.details)
    public void onNotes()
    {
        mListener.onSermonNotes(binded);
    }


    @Optional
    @OnClick(R.id.share)
    public void onShare()
    {
        mListener.onShare(binded);
    }



    @Override
    public void onUpdate()
    {
        update();
    }


    /**
     * Starts the cover animation once; further onPlay calls while mPlaying is true are ignored.
     */
    @Override
    public void onPlay(long time)
    {
        if (mPlaying)
        {
            return;
        }

        startCoverAnimation();
    }


    /**
     * Progress ticks are ignored, because the cover animation only needs start and stop events.
     */
    @Override
    public void onPlayProgress(long time)
    {

    }


    @Override
    public void onFinished(long time)
    {
        // Stops only a running animation, so a pause without a prior start does nothing.
        if (mPlaying)
        {
            cancelCoverAnimation();
        }
    }


    @Override
    public void onPaused(long time)
    {
        if (mPlaying)
        {
            cancelCoverAnimation();
        }
    }


    /**
     * Turns the two counts into a whole percentage: 250 of 1000 gives (250*100)/1000 = 25.
     * Multiplying before dividing keeps the result from truncating to 0. When either count is zero
     * or negative, a fixed 50 is shown instead.
     */
    @Override
    public void onDownloading(long size, long totalSize)
    {
        if(size > 0 && totalSize > 0)
        {
            setDownloadProgress((int) ((size * 100) / totalSize));
        }
        else
        {
            setDownloadProgress(50);
        }
    }


    @Override
    public void onDownload(int code, boolean local)
    {

    }


    /**
     * Подготваливаем иконку закачки
     */
    public void setDownloadPromptIcon()
    {
        if(mDownloadButton != null)
        {
            // Replacing the drawable drops any ProgressDrawable, so the next setDownloadProgress
            // call builds a new one.
            mDownloadButton.setImageResource(R.drawable.pict_downloaded);
        }
    }


    /**
     * The first call swaps the download icon for a ProgressDrawable built from the animated and
     * static icons and tinted with the theme's lines color. Later calls reuse the installed
     * drawable and only move its progress.
     */
    public void setDownloadProgress(int progress)
    {
        if(mDownloadButton != null)
        {
            Drawable drawable = mDownloadButton.getDrawable();
            ProgressDrawable progressDrawable;

            if (!(drawable instanceof ProgressDrawable))
            {
                Drawable animated = mDownloadButton.getResources().getDrawable(R.drawable.pict_downloaded_animated_2);
                Drawable initial = mDownloadButton.getResources().getDrawable(R.drawable.pict_downloaded);
                progressDrawable = new ProgressDrawable(animated, initial);

                // LightingColorFilter multiplies each RGB channel by the lines color and adds 0,
                // so white areas take exactly that color.
                progressDrawable.setColorFilter(new LightingColorFilter(getTheme().getLinesColor(), 0));

                mDownloadButton.setImageDrawable(progressDrawable);
            }
            else
            {
                progressDrawable = (ProgressDrawable) drawable;
            }

            progressDrawable.setProgress(progress);
        }
    }


    /**
     * Syncs the favorite button's selected state and the cover animation with Sermon.manager(); it
     * needs a bound record, because binded.getAudioURI() is called.
     */
    public void update()
    {
        if(Sermon.manager().isFavorite(binded))
        {
            if(mFavoriteButton != null)
                mFavoriteButton.setSelected(true);
        }
        else
        {
            if(mFavoriteButton != null)
                mFavoriteButton.setSelected(false);
        }

        // Unlike onPlay, this path calls startCoverAnimation even when mPlaying is already true.
        if (Sermon.manager().isPlaying(binded.getAudioURI()))
        {
            startCoverAnimation();
        }
        else
        {
            cancelCoverAnimation();
        }
    }


    /**
     * Fills the cover, notes, duration, author, title, date and collection from binded, skipping
     * optional views that the layout lacks.
     */
    public void setOnce()
    {
        if(mCover != null)
        {
            GlideApp.with(mCover).load(binded.getCoverURI(IContentRecord.COVER.SQUARE))
                .into(mCover);
        }

        if(mNotes != null)
            mNotes.setText(binded.getDescription());

        if(mDuration != null)
            mDuration.setText(DomainDateUtils.formatDuration(binded.getDuration() * 1000L));

        // A record without an author clears the author text.
        mAuthor.setText(binded.getAuthor() == null
                ? null : binded.getAuthor().getFullName());

        mTitle.setText(binded.getTitle());

        if(mDate != null)
            mDate.setText(formatDate(binded.getDate()));

        if(binded instanceof Sermon)
        {
            bindCollection(binded);
        }
    }


    public void startCoverAnimation()
    {
        mPlaying = true;
        if(mCover != null)
            mCover.start();
    }


    /**
     * Undoes bind() for record. Afterwards binded is null, so any click before the next bind()
     * passes null to the listener.
     */
    public void unbind(ITrackRecord record)
    {
        if(record instanceof Sermon)
        {
            Sermon.manager().unsubscribe(record.getAudioURI(), record, this);
        }

        cancelCoverAnimation();
        binded = null;

        if(mDownloadingButtonController != null)
            mDownloadingButtonController.unbind();

        if(mFavoriteButton != null)
            mFavoriteButton.setSelected(false);

        if(mCollection != null)
            mCollection.setVisibility(View.GONE);
    }
}
