/*
 * Sets the five view fields of SerieSelectorPopup from views found by id under the source view,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails during binding. unbind may run only once; a second call throws IllegalStateException.
 */
package com.melvavik.future.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class SerieSelectorPopup_ViewBinding implements Unbinder {
  public SerieSelectorPopup target;

  @UiThread
  public SerieSelectorPopup_ViewBinding(SerieSelectorPopup target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholderImage, "field 'mPlaceholderImage'", ImageView.class);
    target.mPlaceholderText = Utils.findRequiredViewAsType(source, R.id.placeholderText, "field 'mPlaceholderText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerieSelectorPopup target = this.target;
    // Clearing target first marks the binding as used, and that is what makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mEmptyText = null;
    target.mPlaceholderImage = null;
    target.mPlaceholderText = null;
    target.progressBar = null;
  }
}
