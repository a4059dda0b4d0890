/*
 * ButterKnife binding for TrackViewHolder. The constructor finds each view by id in source and
 * stores it in the holder's public field. Required lookups throw when the id is missing or has the
 * wrong type, and optional lookups leave null. unbind nulls every field and drops the holder, so a
 * second call fails.
 */
package com.melvavik.future.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class TrackViewHolder_ViewBinding implements Unbinder {
    public TrackViewHolder target;

    @UiThread
    public TrackViewHolder_ViewBinding(TrackViewHolder target, View source) {
        this.target = target;

        target.mSpeaker = Utils.findOptionalViewAsType(source, R.id.speaker, "field 'mSpeaker'", ImageButtonIF.class);
        target.mCover = Utils.findOptionalViewAsType(source, R.id.cover, "field 'mCover'", TrackRecordCoverView.class);
        // Author, time and title are required, so a layout without them fails at binding time.
        target.mAuthorText = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'mTimeText'", TextView.class);
        target.mDownloadingIcon = Utils.findOptionalViewAsType(source, R.id.download, "field 'mDownloadingIcon'", ImageButtonIF.class);
        target.mListenIcon = Utils.findOptionalViewAsType(source, R.id.listen, "field 'mListenIcon'", ImageButtonIF.class);
        target.mWatchIcon = Utils.findOptionalViewAsType(source, R.id.watch, "field 'mWatchIcon'", ImageButtonIF.class);
        target.mNewMark = Utils.findOptionalViewAsType(source, R.id.newMark, "field 'mNewMark'", TextView.class);
        target.mEqualizer = Utils.findOptionalViewAsType(source, R.id.equalizer, "field 'mEqualizer'", EqualizerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextWithIcon.class);
        // A plain lookup with no type check, because the field may hold a TextView or a
        // TextWithIcon.
        target.mDate = source.findViewById(R.id.published);
        target.mNumber = Utils.findOptionalViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackViewHolder target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail even while the fields are still
        // being nulled.
        this.target = null;

        target.mSpeaker = null;
        target.mCover = null;
        target.mAuthorText = null;
        target.mTimeText = null;
        target.mDownloadingIcon = null;
        target.mListenIcon = null;
        target.mWatchIcon = null;
        target.mNewMark = null;
        target.mEqualizer = null;
        target.mTitle = null;
        target.mDate = null;
        target.mNumber = null;
    }
}
