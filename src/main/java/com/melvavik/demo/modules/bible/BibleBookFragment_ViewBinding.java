/*
 * Binds the book fragment's seven view fields to the views with matching ids under the given root,
 * and clears them again on unbind. findRequiredViewAsType throws when a view is missing or of the
 * wrong type, so a layout lacking any of these ids fails at binding rather than later. unbind
 * drops the target reference first, so a second call throws instead of clearing twice.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.BookTextView;

public class BibleBookFragment_ViewBinding implements Unbinder {
  public BibleBookFragment target;

  @UiThread
  public BibleBookFragment_ViewBinding(BibleBookFragment target, View source) {
    this.target = target;

    target.mBookTextView = Utils.findRequiredViewAsType(source, R.id.bookView, "field 'mBookTextView'", BookTextView.class);
    target.mBibleSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mBibleSearchView'", BibleSearchView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mActionFloatingView = Utils.findRequiredViewAsType(source, R.id.actionView, "field 'mActionFloatingView'", BookActionFloatingView.class);
    target.mBookmarks = Utils.findRequiredViewAsType(source, R.id.bible_bookmarks_navigation_bar, "field 'mBookmarks'", FrameLayout.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBookTitle'", TextView.class);
    target.mChapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'mChapterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BibleBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookTextView = null;
    target.mBibleSearchView = null;
    target.mScrollView = null;
    target.mActionFloatingView = null;
    target.mBookmarks = null;
    target.mBookTitle = null;
    target.mChapterTitle = null;
  }
}
