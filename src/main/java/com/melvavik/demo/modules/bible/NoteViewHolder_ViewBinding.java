/*
 * Sets NoteViewHolder's four view fields to the views with matching ids inside a row, and unbind
 * sets them back to null.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.demo.R;

public class NoteViewHolder_ViewBinding implements Unbinder {
  public NoteViewHolder target;

  @UiThread
  public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here.
    target.mText = Utils.findRequiredViewAsType(source, R.id.noteText, "field 'mText'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.noteDate, "field 'mDate'", TextView.class);
    target.mQuote = Utils.findRequiredViewAsType(source, R.id.noteQuote, "field 'mQuote'", TextView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.noteBook, "field 'mBook'", TextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteViewHolder target = this.target;
    // A second unbind fails here because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDate = null;
    target.mQuote = null;
    target.mBook = null;
  }
}
