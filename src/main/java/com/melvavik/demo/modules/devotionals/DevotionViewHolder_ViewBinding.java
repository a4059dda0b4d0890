/*
 * Wires the seven views a DevotionViewHolder fills: the three date badge views, the author name,
 * the title text, the description and the published date. Each is looked up as a TextView in the
 * card's source view and stored in the holder, and unbind sets each back to null. The holder's
 * mTitle field is not bound here.
 */
package com.melvavik.demo.modules.devotionals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class DevotionViewHolder_ViewBinding implements Unbinder {
  public DevotionViewHolder target;

  @UiThread
  public DevotionViewHolder_ViewBinding(DevotionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when an id is missing from the card layout or is
    // not a TextView, so the holder never gets a silent null here.
    target.mDateDay = Utils.findRequiredViewAsType(source, R.id.tvNewsDateDay, "field 'mDateDay'", TextView.class);
    target.mDateMonth = Utils.findRequiredViewAsType(source, R.id.tvNewsDateMonth, "field 'mDateMonth'", TextView.class);
    target.mDateDayName = Utils.findRequiredViewAsType(source, R.id.tvNewsDateDayName, "field 'mDateDayName'", TextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.card_item_text, "field 'mText'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mPublished = Utils.findRequiredViewAsType(source, R.id.published, "field 'mPublished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevotionViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateDay = null;
    target.mDateMonth = null;
    target.mDateDayName = null;
    target.mAuthorName = null;
    target.mText = null;
    target.mDescription = null;
    target.mPublished = null;
  }
}
