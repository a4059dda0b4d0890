/*
 * Connects PhotoAlbumViewHolder to its row layout. It looks up the caption and four image views by
 * id and stores them in the holder's fields, and unbind sets those fields back to null. Each
 * lookup throws when the view is missing or of another type. unbind can run only once, and a
 * second call throws IllegalStateException.
 */
package com.melvavik.demo.modules.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class PhotoAlbumViewHolder_ViewBinding implements Unbinder {
  public PhotoAlbumViewHolder target;

  @UiThread
  public PhotoAlbumViewHolder_ViewBinding(PhotoAlbumViewHolder target, View source) {
    this.target = target;

    // The layout ids count from zero (media_image0) while the fields count from one (mImageView1),
    // so each field takes the id one number lower.
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.media_image0, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.media_image1, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.media_image2, "field 'mImageView3'", ImageView.class);
    target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.media_image3, "field 'mImageView4'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.media_caption, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumViewHolder target = this.target;
    // The target doubles as a flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
    target.mTitle = null;
  }
}
