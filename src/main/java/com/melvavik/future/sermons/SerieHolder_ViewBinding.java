/*
 * Binds SerieHolder's number view on top of the fields bound by TrackViewHolder_ViewBinding, and
 * clears it again in unbind.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.TrackViewHolder_ViewBinding;
import com.melvavik.kcm.R;

public class SerieHolder_ViewBinding extends TrackViewHolder_ViewBinding {
  public SerieHolder target;

  @UiThread
  public SerieHolder_ViewBinding(SerieHolder target, View source) {
    // The base binding runs first, so the inherited views are set before mNumber.
    super(target, source);

    this.target = target;

    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SerieHolder target = this.target;
    // A second unbind throws. This class clears its own field before the base class clears the
    // inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;

    super.unbind();
  }
}
