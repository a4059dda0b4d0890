/*
 * Binds the short-title TextView into the presenter's mShortName after the ContentRecordPresenter
 * binding has run. unbind clears that field and then delegates to the parent's unbind. Because
 * target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.future.core.ContentRecordPresenter_ViewBinding;

public class BibleTranslationPresenter_ViewBinding extends ContentRecordPresenter_ViewBinding {
  public BibleTranslationPresenter target;

  @UiThread
  public BibleTranslationPresenter_ViewBinding(BibleTranslationPresenter target, View source) {
    super(target, source);

    this.target = target;

    target.mShortName = Utils.findRequiredViewAsType(source, R.id.shorttitle, "field 'mShortName'", TextView.class);
  }

  @Override
  public void unbind() {
    BibleTranslationPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShortName = null;

    super.unbind();
  }
}
