/*
 * Extends the translation presenter binding. The superclass constructor binds the short title
 * first; this one then finds the compare, read and download views, casts each to VerbButton into
 * the presenter's fields, and attaches debouncing listeners that call doCompare, doRead and
 * doDownload. Each view is also kept in its own field so that unbind can remove its listener.
 * unbind clears this level's fields and listeners and then calls super.unbind for the parent
 * level.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.VerbButton;

public class BibleTranslationDetailPresenter_ViewBinding extends BibleTranslationPresenter_ViewBinding {
  public BibleTranslationDetailPresenter target;

  public View viewCompare;

  public View viewRead;

  public View viewDownload;

  @UiThread
  public BibleTranslationDetailPresenter_ViewBinding(final BibleTranslationDetailPresenter target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and cast separately, so the same instance serves as both the field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.compare, "field 'mCompare' and method 'doCompare'");
    target.mCompare = Utils.castView(view, R.id.compare, "field 'mCompare'", VerbButton.class);
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.read, "field 'mRead' and method 'doRead'");
    target.mRead = Utils.castView(view, R.id.read, "field 'mRead'", VerbButton.class);
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'doDownload'");
    target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", VerbButton.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doDownload();
      }
    });
  }

  @Override
  public void unbind() {
    BibleTranslationDetailPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.mCompare = null;
    target.mRead = null;
    target.mDownload = null;

    viewCompare.setOnClickListener(null);
    viewCompare = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;

    // The parent binding keeps its own target, so super.unbind clears the short-title field as
    // well.
    super.unbind();
  }
}
