/*
 * Adds the cover image, the share button and the download click on top of the track holder
 * bindings. share2 is wired to clickShare and download to onDownload. The clicked views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.melvavik.future.newsfeed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.future.core.TrackViewHolder_ViewBinding;

import su.calvarel.watl.R;

public class VideoViewHolder_ViewBinding extends TrackViewHolder_ViewBinding {
    public VideoViewHolder target;

    public View view2131296725;
    public View view2131297530;

    @UiThread
    public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        View view;
        // share2 is looked up once and serves as both mShare and the click source. castView fails
        // if the view is not an ImageButtonIF.
        view = Utils.findRequiredView(source, com.melvavik.kcm.R.id.share2, "field 'mShare' and method 'clickShare'");
        target.mShare = Utils.castView(view, com.melvavik.kcm.R.id.share2, "field 'mShare'", ImageButtonIF.class);
        view2131297530 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap calls clickShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        // The download view has no field in the holder and is bound only for its click.
        view = Utils.findRequiredView(source, com.melvavik.kcm.R.id.download, "method 'onDownload'");
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });
    }

    @Override
    public void unbind() {
        VideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mShare = null;

        view2131297530.setOnClickListener(null);
        view2131297530 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;

        super.unbind();
    }
}
