/*
 * Card holder for a sermon that loads the square cover, binds the download controller to the audio
 * URI, and forwards share and download taps. The constructor enlarges the touch areas of both
 * icons. onShare does nothing here; the carousel fragment's anonymous subclass supplies the real
 * action.
 */
package com.melvavik.future.newsfeed;

import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.midrange.utils.Utils;

import su.calvarel.player.IContentRecord;
import su.calvarel.watl.R;

public class VideoViewHolder extends TrackViewHolder<Sermon> {
    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(com.melvavik.kcm.R.id.share2)
    public ImageButtonIF mShare;

    public VideoViewHolder(ModuleTheme theme, View itemView) {
        super(theme, itemView);

        // mShare and mDownloadingIcon are read here, so they must already be bound by the time the
        // superclass constructor returns.
        Utils.expandTouchArea(itemView, mShare, 40);
        Utils.expandTouchArea(itemView, mDownloadingIcon, 40);

        mDownloadingIcon.setClickable(true);
    }

    public void onShare(Sermon data) {
        // overridden by subclasses to handle sharing
    }

    @Override
    public void bind(Sermon data) {
        super.bind(data);
        // When there is no square cover URI nothing is loaded, so a recycled holder keeps showing
        // the previous card's image.
        if (!TextUtils.isEmpty(data.getCoverURI(IContentRecord.COVER.SQUARE))) {
            GlideApp.with(mImage)
                    .load(data.getCoverURI(IContentRecord.COVER.SQUARE))
                    .error(com.melvavik.kcm.R.drawable.sign_black).into(mImage);
        }

        mDownloadingButtonController.bind(data.getAudioURI(), data);
    }

    @OnClick(com.melvavik.kcm.R.id.share2)
    public void clickShare() {
        onShare(getData());
    }

    @OnClick(com.melvavik.kcm.R.id.download)
    public void onDownload() {
        // A null or empty audio URI shows a toast instead of starting a download. This is the same
        // URI that bind handed to the controller.
        if (TextUtils.isEmpty(getData().getAudioURI())) {
            Toast.makeText(mDownloadingIcon.getContext(), com.melvavik.kcm.R.string.no_audio_url_to_download, Toast.LENGTH_LONG).show();
        } else {
            mDownloadingButtonController.onClick();
        }
    }

    public TouchDelegate mShareDelegate;
    public TouchDelegate mDownloadDelegate;
}
