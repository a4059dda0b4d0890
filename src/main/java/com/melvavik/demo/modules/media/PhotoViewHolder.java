/*
 * Grid cell for one photo. It binds its image view by id and loads the photo's preview URL into
 * it, with a placeholder drawable shown until the image arrives.
 */
package com.melvavik.demo.modules.media;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.Photo;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.GridViewItem;
import com.melvavik.future.core.ContentViewHolder;
import com.squareup.picasso.Picasso;

public class PhotoViewHolder extends ContentViewHolder<Photo> {

    @BindView(R.id.image)
    public GridViewItem mPreview;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Photo record) {
        super.bind(record);
        // Loads the smaller preview URL here, while gallery pages load the full URL.
        Picasso.with(itemView.getContext()).load(record.getUrlPreview()).placeholder(R.drawable.sign_black).into(mPreview);
    }
}
