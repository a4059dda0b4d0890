/*
 * Fills the view fields of a ContentRecordPresenter from a source view and clears them again. The
 * constructor looks up each id. The title uses findRequiredViewAsType, which fails when the view
 * is absent; every other field is optional and may stay null. unbind nulls every field and may run
 * only once per binding.
 */
package com.melvavik.future.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.TextWithIcon;

import su.calvarel.watl.R;

/**
 * Привязка представлений для {@link ContentRecordPresenter}.
 */
public class ContentRecordPresenter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public ContentRecordPresenter target;

  @UiThread
  public ContentRecordPresenter_ViewBinding(ContentRecordPresenter target, View source) {
    this.target = target;

    target.mImage = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAvatar = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mAuthor = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.author, "field 'mAuthor'", TextView.class);
    target.mPublished = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.published, "field 'mPublished'", TextWithIcon.class);
    // The only required lookup, which is why the presenter sets the title without a null check.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextWithIcon.class);
    target.mDescription = Utils.findOptionalViewAsType(source, com.melvavik.kcm.R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentRecordPresenter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mImage = null;
    target.mAvatar = null;
    target.mAuthor = null;
    target.mPublished = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
