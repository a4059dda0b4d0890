/*
 * Attaches the presenter's view fields and click handlers to a layout and detaches them again. The
 * constructor looks up each id under source, casts it to the field's type, stores it on the
 * target, and sets debouncing listeners that call toggleShare, toggleFavorite, toggleDownload,
 * invokeListen and invokeWatch. The five clickable views are kept so unbind can remove their
 * listeners. unbind nulls every bound field on the target and may run only once.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;
import com.melvavik.midrange.widgets.VerbButton;

public class MultimediaSelectorPresenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  public MultimediaSelectorPresenter target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View shareView;

  public View favoriteView;

  public View downloadView;

  public View listenView;

  public View watchView;

  @UiThread
  public MultimediaSelectorPresenter_ViewBinding(final MultimediaSelectorPresenter target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
    // type. The quoted text names the field in that error.
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mPublished = Utils.findRequiredViewAsType(source, R.id.published, "field 'mPublished'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", TrackRecordCoverView.class);
    target.mNewMark = Utils.findRequiredViewAsType(source, R.id.newMark, "field 'mNewMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'toggleShare'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageButtonIF.class);
    shareView = view;
    // The debouncing listener collapses rapid repeated taps into a single toggleShare call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleShare();
      }
    });
    // The field name mFavortie matches the presenter's own spelling.
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavortie' and method 'toggleFavorite'");
    target.mFavortie = Utils.castView(view, R.id.favorite, "field 'mFavortie'", ImageButtonIF.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'toggleDownload'");
    target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", ImageButtonIF.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleDownload();
      }
    });
    // Title has no click handler, so only the field is bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.listen, "field 'mListen' and method 'invokeListen'");
    target.mListen = Utils.castView(view, R.id.listen, "field 'mListen'", VerbButton.class);
    listenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invokeListen();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch, "field 'mWatch' and method 'invokeWatch'");
    target.mWatch = Utils.castView(view, R.id.watch, "field 'mWatch'", VerbButton.class);
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invokeWatch();
      }
    });
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextWithIcon.class);
    target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.trackTitle, "field 'mTrackTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultimediaSelectorPresenter target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the presenter's view fields are null, so its methods that touch views must not be
    // called.
    target.mDuration = null;
    target.mPublished = null;
    target.mCoverView = null;
    target.mNewMark = null;
    target.mShare = null;
    target.mFavortie = null;
    target.mDownload = null;
    target.mTitle = null;
    target.mListen = null;
    target.mWatch = null;
    target.mAuthor = null;
    target.mTrackTitle = null;

    // Removing listeners stops these views from calling back into the detached presenter.
    shareView.setOnClickListener(null);
    shareView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    listenView.setOnClickListener(null);
    listenView = null;
    watchView.setOnClickListener(null);
    watchView = null;
  }
}
