/*
 * Binds NoteCardFragment's text and date fields to TextViews found under the given root, throwing
 * if an id is missing or the view is not a TextView. unbind nulls both fields and throws on a
 * second call.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class NoteCardFragment_ViewBinding implements Unbinder {
  public NoteCardFragment target;

  @UiThread
  public NoteCardFragment_ViewBinding(NoteCardFragment target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'mText'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.noteDate, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind is detected.
    this.target = null;

    target.mText = null;
    target.mDate = null;
  }
}
