/*
 * Shows one track record in a list row and keeps it in step with playback, favorite and seen
 * state. The constructor tints the row and builds the time progress drawable from the theme. bind
 * fills title, author, duration, date, cover and listen/watch icons, tags the swipe child,
 * subscribes this holder to Sermon.manager() for the track's audio URI, and then calls onUpdate.
 * onUpdate repaints favorite, equalizer, new mark and progress. unbind unsubscribes and resets the
 * views so a recycled row starts blank.
 */
package com.melvavik.future.core;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DownloadingButtonController;
import com.melvavik.midrange.widgets.ProgressDrawable;
import com.melvavik.midrange.widgets.TrackRecordCoverView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

/**
 * The type argument must be an ITrackRecord at runtime, because bind and onUpdate cast the bound
 * data to it without a check.
 */
public class TrackViewHolder<T extends IContentRecord> extends ContentViewHolder<T>
        implements ITrackRecordObserver {
    @BindView(R.id.speaker)
    public
    @Nullable
    ImageButtonIF mSpeaker;
    @BindView(R.id.cover)
    public
    @Nullable
    TrackRecordCoverView mCover;
    @BindView(R.id.author)
    public TextView mAuthorText;
    @BindView(butterknife.R.id.time)
    public TextView mTimeText;
    /**
     * Typed as plain View because setDate accepts either a TextView or a TextWithIcon here.
     */
    @BindView(R.id.published)
    public
    @Nullable
    View mDate;
    @BindView(R.id.download)
    public
    @Nullable
    ImageButtonIF mDownloadingIcon;
    @BindView(R.id.listen)
    public
    @Nullable
    ImageButtonIF mListenIcon;
    @BindView(R.id.watch)
    public
    @Nullable
    ImageButtonIF mWatchIcon;
    @BindView(R.id.newMark)
    public
    @Nullable
    TextView mNewMark;
    @BindView(R.id.equalizer)
    public
    @Nullable
    EqualizerView mEqualizer;
    /**
     * Favorite state is drawn through this view: selected in onFavorite, pressed in bindTitle.
     */
    @BindView(butterknife.R.id.title)
    public TextWithIcon mTitle;
    public ActionsListener mActionsListener;
    /**
     * Progress is a percentage of the track already played, set in onUpdate.
     */
    public ProgressDrawable mTimeDrawable;
    public boolean mIsDownloading = false;
    public boolean mIsPlaying = false;
    public DownloadingButtonController mDownloadingButtonController;

    /**
     * Uses a null drag handle.
     */
    public TrackViewHolder(ModuleTheme theme, View itemView) {
        this(theme, itemView, null);
    }

    public TrackViewHolder(ModuleTheme theme, View itemView, View dragHandler) {
        super(itemView, dragHandler);
        // ContentViewHolder's constructor has already bound this holder's views, so
        // mDownloadingIcon holds the download button here.
        mDownloadingButtonController = new DownloadingButtonController(theme, mDownloadingIcon);

        // Fills every @BindView field from itemView through TrackViewHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
        configureBackground(theme);
        // applyTheme must run here, since onUpdate reads mTimeDrawable and only leaves it alone
        // while it is null.
        applyTheme(theme);
    }

    public void configureBackground(ModuleTheme theme) {
        // we want to adjust background according to header background
        int color = ThemeUtils.backgroundColor(theme.getHeaderColor());

        // A CardView keeps its card shape only when tinted through setCardBackgroundColor; any
        // other root gets a plain background color.
        if (itemView instanceof CardView) {
            CardView cv = (CardView) itemView;
            cv.setCardBackgroundColor(color);
        } else {
            itemView.setBackgroundColor(color);
        }
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        // A new drawable is made on each call, which drops any progress set earlier; SRC_ATOP
        // tints only the drawable's opaque pixels.
        mTimeDrawable = new ProgressDrawable(
                itemView.getResources().getDrawable(R.drawable.ico_time_inner_16));
        mTimeDrawable.setColorFilter(theme.getLinesColor(), PorterDuff.Mode.SRC_ATOP);
        mTimeDrawable.setProgress(0);

        if (mNewMark != null)
            mNewMark.setTextColor(theme.getMarkColor());
    }

    @Override
    public void bind(T data) {
        super.bind(data);

        // Clears the favorite look left over from the previous record; onUpdate sets it again at
        // the end of bind.
        mTitle.setSelected(false);

        ITrackRecord track = (ITrackRecord) data;
        // Only sermons show a date, and only sermon rows whose layout has the date view bind the
        // download button.
        if (track instanceof Sermon && mDate != null) {
            if (((Sermon) track).getDate() != null) {
                mDate.setVisibility(View.VISIBLE);
                setDate(mDate, DomainDateUtils.formatShortDT_NoTime(((Sermon)track).getDate()));
            } else {
                // INVISIBLE keeps the view's space, so titles line up with rows that have a date.
                mDate.setVisibility(View.INVISIBLE); // for alignment
            }
            // bind downloading individual
            mDownloadingButtonController.bind(track.getAudioURI(), track);
        }
        // tag the swipe action view with the track
        if (itemView instanceof SwipeLayout) {
            SwipeLayout swipeView = (SwipeLayout) itemView;
            // The child at index 1 carries the track as its tag, so a handler on that view can get
            // the record.
            swipeView.getChildAt(1).setTag(track);
        }

        if (track.isVideo() && mWatchIcon != null) {
            mWatchIcon.setVisibility(View.VISIBLE);
        } else if (mWatchIcon != null) {
            mWatchIcon.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the listen icon appears only for
        // a real audio URI.
        if (!TextUtils.isEmpty(track.getAudioURI()) && mListenIcon != null) {
            mListenIcon.setVisibility(View.VISIBLE);
        } else if (mListenIcon != null) {
            mListenIcon.setVisibility(View.GONE);
        }

        if (mCover != null) {
            if (track.getCoverURI(IContentRecord.COVER.SQUARE) != null) {
                GlideApp.with(mCover)
                        .load(track.getCoverURI(IContentRecord.COVER.SQUARE))
                        .into(mCover);
            } else {
                // Without a square cover the view gets a placeholder background instead of a
                // loaded image.
                mCover.setBackgroundResource(R.drawable.sign_black);
            }
        } else {
            // Hook for layouts without a cover view; it does nothing here.
            onMissingCoverView();
        }


        bindTitle(track);

        if (track.getAuthor() != null) {
            mAuthorText.setText(track.getAuthor().getFullName());
        } else {
            // An empty string stops a recycled row from showing the previous author.
            mAuthorText.setText("");
        }
        mTimeText.setText(formatDuration(data));


        // The subscription makes the manager call onUpdate and the playback callbacks for this
        // track; unbind removes it.
        if (track instanceof Sermon)
            Sermon.manager().subscribe(track.getAudioURI(), this);

        // Paints favorite, equalizer and progress at once, without waiting for a callback.
        onUpdate();
    }

    public void onMissingCoverView() {}

    private void setDate(View view, String date) {
        if (view instanceof TextView)
            ((TextView) view).setText(date);
        else if (view instanceof TextWithIcon)
            ((TextWithIcon) view).setText(date);
        else
            Log.e("TrackViewHolder", "illegal view type [TrackViewHolder:109]");
    }

    /**
     * Marks a favorite by the pressed state.
     */
    public void bindTitle(ITrackRecord data) {
        mTitle.setText(data.getTitle());
        if (Sermon.manager().isFavorite(data)) {
            mTitle.setPressed(true);
        } else {
            mTitle.setPressed(false);
        }
    }

    /**
     * The duration is multiplied by 1000 before formatting, so 95 becomes 95000; records that are
     * not tracks give "".
     */
    public String formatDuration(T record) {
        if (record instanceof ITrackRecord) {
            return DomainDateUtils.formatDuration(((ITrackRecord)record).getDuration() * 1000);
        }
        return "";
    }

    public void addTrackActionsListener(ActionsListener l) {
        mActionsListener = l;
    }

    public interface ActionsListener {
        void toggleFavorite(ITrackRecord data);
    }

    public boolean alreadySeen() {
        // Passes null as the first argument and the bound record as the second.
        return BadgesManager.getInstance(mTitle.getContext()).seenWithGracePeriod(null, getData());
    }

    @Override
    public void onUpdate() {
        ITrackRecord data = (ITrackRecord) getData();

        // Nothing is bound, so there is nothing to repaint.
        if (data == null)
            return;

        onFavorite(Sermon.manager().isFavorite(data));

        if (mEqualizer != null) {
            // The equalizer is shown only while the manager reports this track's audio URI as
            // playing.
            if (Sermon.manager().isPlaying(data.getAudioURI()))
                equalizerStart();
            else
                equalizerStop();
        }

        // process mark of seen
        boolean isSermon = data instanceof Sermon;
        if (isSermon) {
            Sermon sermon = (Sermon) data;
            if (alreadySeen()) {
                int played = Math.max(sermon.getAudioPlayed(), sermon.getVideoPlayed());
                // Progress is played over duration as a whole percentage: 30 of 120 gives 25. A
                // zero duration skips it to avoid dividing by zero.
                if (mTimeDrawable != null && sermon.getDuration() > 0)
                    mTimeDrawable.setProgress((int) (100 * played / sermon.getDuration()));
                if (mNewMark != null)
                    mNewMark.setVisibility(View.GONE);
            } else {
                if (mTimeDrawable != null)
                    mTimeDrawable.setProgress(0);
                if (mNewMark != null)
                    mNewMark.setVisibility(View.VISIBLE);
            }
        }

        // This block runs after the seen check and sets progress again, so the final value depends
        // only on time played and duration, never on the seen flag.
        if (mTimeDrawable != null) {
            boolean progressDrawable = false;
            if (isSermon) {
                Sermon sermon = (Sermon) data;
                if (sermon.getAudioPlayed() > 0 || sermon.getVideoPlayed() > 0) {
                    int played = Math.max(sermon.getAudioPlayed(), sermon.getVideoPlayed());

                    if (data.getDuration() > 0) {
                        int progress = (int) (100 * played / data.getDuration());
                        mTimeDrawable.setProgress(progress);
                        progressDrawable = true;
                    }
                }
            }
            // No play time, a zero duration or a track that is not a sermon all reset the bar to
            // 0.
            if (!progressDrawable)
                mTimeDrawable.setProgress(0);
        }
    }

    private void startEqualizerIfNeed() {
        if (mEqualizer != null && mEqualizer.getVisibility() == View.GONE)
            equalizerStart();
    }

    private void equalizerStart() {
        if (mEqualizer != null) {
            mEqualizer.setVisibility(View.VISIBLE);
            mEqualizer.animateBars();
        }
    }

    private void equalizerStop() {
        if (mEqualizer != null) {
            // INVISIBLE keeps the equalizer's space so the row does not shift when playback stops.
            mEqualizer.setVisibility(View.INVISIBLE);
            mEqualizer.stopBars();
        }
    }

    public void onFavorite(boolean favorite) {
        if (favorite)
            mTitle.setSelected(true);
        else
            mTitle.setSelected(false);
    }

    /**
     * True hides the new mark but keeps its space.
     */
    public void markSeen(boolean yes) {
        if (mNewMark == null) return;

        mNewMark.setVisibility(yes ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Unsubscribing first stops updates for the old track from reaching this holder once it is
        // rebound.
        Sermon.manager().unsubscribe(this);
        if (mCover != null) {
            // Sets the placeholder as the image, while bind sets it as the background when there
            // is no cover.
            mCover.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.sign_black));
        }
        mTitle.setSelected(false);

        if (mNewMark != null)
            mNewMark.setVisibility(View.GONE);
    }

    @Override
    public void onPlay(long trackPos) {
        if (mCover != null) {
            mCover.start();
        }
    }

    @Override
    public void onPlayProgress(long trackPos) {
    }

    @Override
    public void onPaused(long trackPos) {
        if (mCover != null) {
            mCover.stop();
        }
    }

    @Override
    public void onFinished(long trackPos) {
        if (mCover != null) {
            mCover.stop();
        }
    }

    @Override
    public void onDownload(int percent, boolean success) {
    }

    /**
     * Writes the row number only when the layout has a number view.
     */
    public void bindNumber(int i) {
        if (mNumber != null) {
            mNumber.setText(String.valueOf(i));
        }
    }

    @BindView(R.id.number)
    public
    @Nullable
    TextView mNumber;
}
