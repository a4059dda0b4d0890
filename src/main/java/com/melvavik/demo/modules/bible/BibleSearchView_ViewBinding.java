/*
 * Looks up the search view's two testament grids, the book, chapter and result panels, and the
 * chapter and verse grids by ID in the source view, and stores them in the target's fields. Utils
 * fails if any required view is absent or has the wrong type. The back control gets a debouncing
 * listener that calls hideChaptersSelector, and that view is kept so unbind can detach it. unbind
 * nulls target first, so a second call throws IllegalStateException; it then clears every bound
 * field and the listener.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class BibleSearchView_ViewBinding implements Unbinder {
  public BibleSearchView target;

  public View viewChaptersSelectorBack;

  @UiThread
  public BibleSearchView_ViewBinding(BibleSearchView target) {
    // With the target as its own source, the views are looked up inside the search view itself.
    this(target, target);
  }

  @UiThread
  public BibleSearchView_ViewBinding(final BibleSearchView target, View source) {
    this.target = target;

    View view;
    target.mOldTestaments = Utils.findRequiredViewAsType(source, R.id.oldTestament, "field 'mOldTestaments'", GridPickView.class);
    target.mNewTestaments = Utils.findRequiredViewAsType(source, R.id.newTestament, "field 'mNewTestaments'", GridPickView.class);
    target.mBookSelector = Utils.findRequiredView(source, R.id.bookSelector, "field 'mBookSelector'");
    target.mChapterSelector = Utils.findRequiredView(source, R.id.chapterSelector, "field 'mChapterSelector'");
    target.mSearchResults = Utils.findRequiredView(source, R.id.searchResults, "field 'mSearchResults'");
    target.mChaptersView = Utils.findRequiredViewAsType(source, R.id.chaptersGrid, "field 'mChaptersView'", GridPickView.class);
    target.mVersesView = Utils.findRequiredViewAsType(source, R.id.versesGrid, "field 'mVersesView'", GridPickView.class);
    // The description string names the bound method and appears in the error raised when this view
    // is missing.
    view = Utils.findRequiredView(source, R.id.chapters_selector_back, "method 'hideChaptersSelector'");
    viewChaptersSelectorBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideChaptersSelector();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldTestaments = null;
    target.mNewTestaments = null;
    target.mBookSelector = null;
    target.mChapterSelector = null;
    target.mSearchResults = null;
    target.mChaptersView = null;
    target.mVersesView = null;

    // The anonymous listener captures target, so removing it drops the back view's hold on the
    // search view.
    viewChaptersSelectorBack.setOnClickListener(null);
    viewChaptersSelectorBack = null;
  }
}
