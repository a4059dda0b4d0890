package com.melvavik.demo.modules.bible;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.demo.R;
import com.melvavik.demo.models.Bible;
import com.melvavik.future.core.ContentViewHolder;
import com.squareup.picasso.Picasso;

import su.calvarel.player.IContentRecord;

/**
 * Row for one Bible translation: square cover, title and short-name code, plus the swipe menu
 * view.
 */
public class BibleVersionViewHolder extends ContentViewHolder<Bible> {

  public interface Listener {
    void onDownloadPressed(Bible item);
  }

  @BindView(R.id.image) public ImageView mCover;
  @BindView(R.id.title) public TextView mTitle;
  @BindView(R.id.code) public TextView mCode;

  public BibleVersionViewHolder(View itemView, View menuView, Listener listener) {
    super(itemView, menuView);
  }

  @Override
  public void bind(Bible bible) {
    super.bind(bible);
    applyMenu(bible);

    // The cover loads only when a square cover URI is present. With none, the image view is
    // cleared.
    if (!TextUtils.isEmpty(bible.getCoverURI(IContentRecord.COVER.SQUARE))) {
      Picasso.with(itemView.getContext())
          .load(bible.getCoverURI(IContentRecord.COVER.SQUARE))
          .into(mCover);
    } else {
      Picasso.with(itemView.getContext()).cancelRequest(mCover);
      mCover.setImageDrawable(null);
    }

    mTitle.setText(bible.getTitle());
    mCode.setText(bible.getShortName());

  }

  /** The version was downloaded or removed: the row offers the other swipe action. */
  @Override
  public void onUpdate(Bible bible) {
    applyMenu(bible);
  }

}
