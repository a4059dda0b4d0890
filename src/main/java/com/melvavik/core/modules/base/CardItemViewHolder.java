/*
 * Holds one card's views and fills them from an ITrackRecord with a cover image, a title and a tag
 * pointing back to the record. The cover comes from the record's rectangle cover URL, else from
 * serieCover, else the placeholder resource.
 */
package com.melvavik.core.modules.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.R;
import com.melvavik.core.utils.ThemeUtils;
import com.squareup.picasso.Picasso;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public class CardItemViewHolder extends RecyclerView.ViewHolder {
    public View mView;
    public ImageView mCover;
    public TextView mLabel;
    public View mBackground;
    public CardItemViewHolder(View itemView, View.OnClickListener listener, int coverId, int labelId, int background) {
        super(itemView);
        itemView.setFocusable(true);
        mView = itemView;
        mView.setOnClickListener(listener);
        // The cover and label views must exist in the inflated layout, since bind uses them
        // without null checks. The background view is optional.
        mCover = (ImageView) itemView.findViewById(coverId);
        mLabel = (TextView) itemView.findViewById(labelId);
        mBackground = itemView.findViewById(background);
        int off = 0;
        if (mBackground != null) {
            off = itemView.getResources().getDimensionPixelOffset(R.dimen.default_blog_textview_horizontal_padding);
        }
    }

    /**
     * Returns null here, so the second cover branch runs only in subclasses that override this
     * with a non-empty URL.
     */
    public String serieCover() {
        return null;
    }

    public void bind(ITrackRecord record, int placeholderImageResourceId) {
        // Both cover URLs are requested through ThemeUtils.anySizeUrl at 326 by 191, and Picasso
        // shows the placeholder until the image loads.
        if (record.getCoverURI(IContentRecord.COVER.RECTANGLE) != null) {
            Picasso.with(mCover.getContext())
                    .load(ThemeUtils.anySizeUrl(
                            record.getCoverURI(IContentRecord.COVER.RECTANGLE),
                            326,
                            191
                    ))
                    .placeholder(placeholderImageResourceId)
                    .into(mCover);
        } else if (! TextUtils.isEmpty(serieCover())) {
            Picasso.with(mCover.getContext())
                    .load(ThemeUtils.anySizeUrl(
                            serieCover(),
                            326,
                            191
                    ))
                    .placeholder(placeholderImageResourceId)
                    .into(mCover);

        }
        else {
            mCover.setImageResource(placeholderImageResourceId);
        }
        mLabel.setText(record.getTitle());
        // The shared click listener receives this view, so the tag lets it find which record was
        // clicked.
        itemView.setTag(record);
    }
}
