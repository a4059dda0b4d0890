/*
 * Binds PostPageFragment's six views from its layout and clears them on unbind. All six are
 * required: construction fails if any id is missing or has the wrong type, so the fragment can use
 * them without null checks while bound. unbind may run once, and afterwards the fields are null
 * and must not be touched.
 */
package com.melvavik.demo.modules.readingplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class PostPageFragment_ViewBinding implements Unbinder {
  public PostPageFragment target;

  @UiThread
  public PostPageFragment_ViewBinding(PostPageFragment target, View source) {
    this.target = target;

    // Lookups run in field order; the quoted text tells which field failed.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.book, "field 'mBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPageFragment target = this.target;
    // A repeated unbind throws, so a double teardown does not go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mContainer = null;
    target.mTitle = null;
    target.mAuthor = null;
    target.mDate = null;
    target.mBook = null;
  }
}
