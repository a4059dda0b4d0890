/*
 * Draws one album row: the title, the album cover in the first image and up to three more photo
 * thumbnails. bind sets the cover and title, clears the other three images, then loadOthers
 * requests page 1 of the album's photos. Because rows are recycled, the loading field records
 * which album the pending request belongs to. A reply is drawn only while that album still matches
 * both loading and the bound data, so a late reply for an earlier album leaves the row untouched.
 */
package com.melvavik.demo.modules.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.modules.media.Album;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.demo.R;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.ContentViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import su.calvarel.player.IContentRecord;

public class PhotoAlbumViewHolder extends ContentViewHolder<Album> {

    @BindView(R.id.media_caption)
    public TextView mTitle;

    @BindView(R.id.media_image0)
    public ImageView mImageView1;

    @BindView(R.id.media_image1)
    public ImageView mImageView2;

    @BindView(R.id.media_image2)
    public ImageView mImageView3;

    @BindView(R.id.media_image3)
    public ImageView mImageView4;

    /**
     * Album whose photo request is pending; reset to null once its result arrives.
     */
    public Album loading;

    public PhotoAlbumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void loadOthers(final Album album) {
        loading = album;
        MediaDataSource dataSource = (MediaDataSource) BaseMidrangeApp.from(itemView.getContext()).getDataSource(ItemType.MEDIA);
        dataSource.photos(album.getId(), 1, new BaseHandler<PaginatedResult<Photo>>() {
            @Override
            public void accept(PaginatedResult<Photo> result) {
                // Ignores a reply once loading points at another album, for example when bind ran
                // again before this reply arrived.
                if (album.equals(loading)) {
                    onImagesReady(result);
                }
            }

            // Errors are ignored, so the three extra images stay cleared.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The second check compares against the currently bound record, so a reply for an album that
     * is no longer displayed is dropped.
     */
    public void onImagesReady(PaginatedResult<Photo> result) {
        if(loading != null && loading.equals(getData())) {
            ArrayList<Photo> photos = (ArrayList<Photo>) result.getResults();
            // Photos 1 to 3 go to the second, third and fourth images; index 0 is not drawn here.
            // For example, three photos fill images two and three and clear the fourth.
            if(photos.size() > 1) {
                show(photos.get(1), mImageView2);
                if(photos.size() > 2) {
                    show(photos.get(2), mImageView3);
                    if(photos.size() > 3) {
                        show(photos.get(3), mImageView4);
                    } else {
                        mImageView4.setImageDrawable(null);
                    }

                } else {
                    mImageView3.setImageDrawable(null);
                }
            } else {
                mImageView2.setImageDrawable(null);
            }
        }
        // Cleared in every case, so a later reply for the same request cannot match again.
        loading = null;
    }

    public void show(Photo photo , ImageView to) {
        // Uses the square cover image of each photo, the same cover form used for the album cover
        // in bind.
        Glide.with(to).load(photo.getCoverURI(IContentRecord.COVER.SQUARE)).into(to);
    }

    @Override
    public void bind(Album record) {
        super.bind(record);
        setData(record);
        if (!TextUtils.isEmpty(record.getCoverURI(IContentRecord.COVER.SQUARE))){
            Picasso.with(itemView.getContext()).load(record.getCoverURI(IContentRecord.COVER.SQUARE)).into(mImageView1);
        }
        mTitle.setText(record.getTitle());
        // Clearing before the request keeps a recycled row from showing the previous album's
        // thumbnails while the new ones load.
        mImageView4.setImageDrawable(null);
        mImageView3.setImageDrawable(null);
        mImageView2.setImageDrawable(null);
        loadOthers(record);
    }
}
