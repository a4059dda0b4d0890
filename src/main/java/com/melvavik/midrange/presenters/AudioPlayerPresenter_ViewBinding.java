/*
 * Fills the player presenter's view fields and wires its handlers once the track record
 * presenter's binding has run. Each required view is looked up through Butter Knife's Utils, which
 * throws naming the quoted field and method when the view is missing or has the wrong type. Prev
 * and next get touch listeners, and the other buttons get debounced click listeners through click.
 * Each view given a listener is kept in clickViews, so that unbind can null every field, strip
 * those listeners and then hand over to the superclass unbind.
 */
package com.melvavik.midrange.presenters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.modules.menu.circle_greed_menu.SimpleViewPagerIndicator;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.SquareProgress;
import com.melvavik.midrange.widgets.VinilProgress;

/**
 * Binds the player presenter's views and handlers (its @BindView, @OnClick and @OnTouch members)
 * after the track record presenter's own. The favourite button (2131296781, R.id.favorite) gets
 * toggleFavorite in place of the handler the superclass binding set.
 */
public class AudioPlayerPresenter_ViewBinding extends TrackRecordPresenter_ViewBinding {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    public AudioPlayerPresenter target;

    /**
     * The views that got listeners, in binding order. The favourite entry is null when the layout
     * has no such view.
     */
    public View[] clickViews;

    @UiThread
    public AudioPlayerPresenter_ViewBinding(final AudioPlayerPresenter target, View source) {
        // The superclass binds first, so anything set below on a view it also bound replaces what
        // it set.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_prev, "field 'mPrevButton' and method 'onPressPrev'");
        target.mPrevButton = Utils.castView(view, R.id.btn_prev, "field 'mPrevButton'", ImageButtonIF.class);
        // The MotionEvent goes to onPressPrev, and its boolean becomes the listener's result, so
        // returning true consumes the touch and blocks the view's own click handling.
        view.setOnTouchListener((v, event) -> target.onPressPrev(event));
        // Kept for clickViews, because click is not used for the touch-driven buttons.
        View prev = view;

        view = Utils.findRequiredView(source, R.id.btn_bw, "field 'mBackwardButton' and method 'onPressBackward'");
        target.mBackwardButton = Utils.castView(view, R.id.btn_bw, "field 'mBackwardButton'", ImageButtonIF.class);
        View bw = click(view, target::onPressBackward);

        view = Utils.findRequiredView(source, R.id.btn_play, "field 'mPlayPauseButton' and method 'onPressPlay'");
        target.mPlayPauseButton = Utils.castView(view, R.id.btn_play, "field 'mPlayPauseButton'", ImageButtonIF.class);
        View play = click(view, target::onPressPlay);

        view = Utils.findRequiredView(source, R.id.btn_ff, "field 'mForwardButton' and method 'onPressForward'");
        target.mForwardButton = Utils.castView(view, R.id.btn_ff, "field 'mForwardButton'", ImageButtonIF.class);
        View ff = click(view, target::onPressForward);

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextButton' and method 'onPressNext'");
        target.mNextButton = Utils.castView(view, R.id.btn_next, "field 'mNextButton'", ImageButtonIF.class);
        view.setOnTouchListener((v, event) -> target.onPressNext(event));
        View next = view;

        view = Utils.findRequiredView(source, R.id.give, "field 'mGiveButton' and method 'give'");
        target.mGiveButton = Utils.castView(view, R.id.give, "field 'mGiveButton'", ImageButtonIF.class);
        View give = click(view, target::give);

        // A plain lookup rather than a required one, so mGiveShevron is null when the layout lacks
        // the view instead of binding failing.
        target.mGiveShevron = source.findViewById(R.id.giveShevron);
        target.mCastButton = Utils.findRequiredViewAsType(source, R.id.cast, "field 'mCastButton'", ImageButtonIF.class);
        target.mJumpLeft = Utils.findRequiredViewAsType(source, R.id.jumpSpeedLeft, "field 'mJumpLeft'", TextView.class);
        target.mJumpRight = Utils.findRequiredViewAsType(source, R.id.jumpSpeedRight, "field 'mJumpRight'", TextView.class);
        target.mVinilProgress = Utils.findRequiredViewAsType(source, R.id.progressCover, "field 'mVinilProgress'", VinilProgress.class);
        target.mSquareProgress = Utils.findRequiredViewAsType(source, R.id.squareCover, "field 'mSquareProgress'", SquareProgress.class);
        target.mNotesLabel = Utils.findRequiredViewAsType(source, R.id.detailsTxt, "field 'mNotesLabel'", TextView.class);

        view = Utils.findRequiredView(source, R.id.detailsBtn, "field 'mNotesButton' and method 'toggleNotes'");
        target.mNotesButton = Utils.castView(view, R.id.detailsBtn, "field 'mNotesButton'", ImageButtonIF.class);
        View details = click(view, target::toggleNotes);

        view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'close'");
        target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButtonIF.class);
        View close = click(view, target::close);

        view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'settings'");
        target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", ImageButtonIF.class);
        View settings = click(view, target::settings);

        target.mSpeed = Utils.findRequiredViewAsType(source, R.id.speedButton, "field 'mSpeed'", TextView.class);
        // Bound without a cast, so any View type is accepted here.
        target.mCoverVariants = Utils.findRequiredView(source, R.id.coverVariants, "field 'mCoverVariants'");
        target.mPages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'mPages'", SimpleViewPagerIndicator.class);

        view = Utils.findRequiredView(source, R.id.addBookmark, "field 'mAddBookmark' and method 'addBookmark'");
        target.mAddBookmark = Utils.castView(view, R.id.addBookmark, "field 'mAddBookmark'", ImageButtonIF.class);
        View addBookmark = click(view, target::addBookmark);

        target.mBookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'mBookmarkButton'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.playBookmark, "field 'mPlayBookmark' and method 'playNextBookmark'");
        target.mPlayBookmark = Utils.castView(view, R.id.playBookmark, "field 'mPlayBookmark'", ImageButtonIF.class);
        View playBookmark = click(view, target::playNextBookmark);

        // @Optional handler on the favourite button
        View favorite = source.findViewById(R.id.favorite);
        if (favorite != null) {
            // The returned view is not needed, because favorite already holds it.
            click(favorite, target::toggleFavorite);
        }

        // Built after every lookup has succeeded, so a binding that threw partway leaves no array
        // behind.
        clickViews = new View[]{prev, bw, play, ff, next, give, details, close, settings, addBookmark, playBookmark, favorite};
    }

    /**
     * Wraps the handler in Butter Knife's DebouncingOnClickListener, which ignores clicks that
     * come in quick succession. The view is returned so the caller can keep it for clickViews.
     */
    private static View click(View view, Runnable handler) {
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                handler.run();
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        AudioPlayerPresenter target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the target is marked unbound before the fields are reset.
        this.target = null;

        target.mPrevButton = null;
        target.mBackwardButton = null;
        target.mPlayPauseButton = null;
        target.mForwardButton = null;
        target.mNextButton = null;
        target.mGiveButton = null;
        target.mGiveShevron = null;
        target.mCastButton = null;
        target.mJumpLeft = null;
        target.mJumpRight = null;
        target.mVinilProgress = null;
        target.mSquareProgress = null;
        target.mNotesLabel = null;
        target.mNotesButton = null;
        target.mClose = null;
        target.mSettings = null;
        target.mSpeed = null;
        target.mCoverVariants = null;
        target.mPages = null;
        target.mAddBookmark = null;
        target.mBookmarkButton = null;
        target.mPlayBookmark = null;

        // Both listener kinds are cleared on every view, because prev and next hold touch
        // listeners and the rest hold click listeners. Null entries are skipped.
        for (View v : clickViews) {
            if (v != null) {
                v.setOnClickListener(null);
                v.setOnTouchListener(null);
            }
        }
        clickViews = null;

        // The superclass unbinds last, reversing the order the constructor used.
        super.unbind();
    }
}
