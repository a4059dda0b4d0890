/*
 * Extends the track presenter for the selector: it rewires favorite and author clicks for each
 * bound track and drives the download button through a DownloadingButtonController. It also shows
 * a collection title supplied by a subclass. Subclasses implement showAuthor and
 * getCollectionName, which run on author taps and in bindCollection.
 */
package com.melvavik.future.player;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Optional;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.presenters.TrackRecordPresenter;
import com.melvavik.midrange.utils.DownloadingButtonController;

import su.calvarel.player.IAuthor;
import su.calvarel.player.ITrackRecord;

public abstract class PlayerSelectorPresenter extends TrackRecordPresenter {

    /**
     * Created again on every bind; null before the first bind or when the layout has no download
     * button.
     */
    public DownloadingButtonController mDownloadsController;

    public Resources getResources() {
        return itemView.getResources();
    }

    @Override
    public void setDownloadPromptIcon() {
        // The prompt icon is the downloaded picture, wrapped by ThemeUtils into a focusable
        // drawable for the theme.
        mDownloadButton.setImageDrawable(ThemeUtils.makeFocusableDrawable(getTheme(),
                getResources().getDrawable(R.drawable.pict_downloaded)));
    }

    public PlayerSelectorPresenter(ModuleTheme theme, View itemView, TrackRecordPresenter.Listener listener) {
        super(theme, itemView, listener);
        // Until bind() runs, a favorite tap goes to the superclass onFavorite(); bind() replaces
        // this listener with one that toggles through the Sermon manager.
        mFavoriteButton.setClickable(true);
        mFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerSelectorPresenter.this.onFavorite();
            }
        });
    }

    public abstract void showAuthor(IAuthor author);

    @Override
    public void configureBackground(ModuleTheme theme) {
    }

    @Override
    public void bind(ITrackRecord trackRecord) {
        super.bind(trackRecord);
        mFavoriteButton.setOnClickListener(v -> toggleFavorite(trackRecord, mFavoriteButton));
        mAuthor.setOnClickListener(v -> showAuthor(trackRecord.getAuthor()));
        // The download view may be missing from the layout, so the controller is made only when it
        // exists; its title updates are ignored.
        if (mDownloadButton != null) {
            mDownloadsController = new DownloadingButtonController(getTheme(), mDownloadButton) {
                @Override
                public void updateTitle(CharSequence title) {

                }
            };
            mDownloadsController.bind(trackRecord.getAudioURI(), trackRecord);
        }
    }

    @Override
    public void bindCollection(ITrackRecord record) {
        //hide
        if (TextUtils.isEmpty(getCollectionName())) {
            mCollection.setVisibility(View.INVISIBLE);
        }
        //else show collection' title
        else {
            mCollection.setVisibility(View.VISIBLE);
            mCollection.setText(getCollectionName());
        }
    }

    public abstract String getCollectionName();

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);
        // The description gets a fixed dark grey and the author gets the theme's lines colour;
        // both are null-checked since the layout may lack them.
        TextView description = mDescription;
        if (description != null) description.setTextColor(Color.parseColor("#333333"));
        TextView author = mAuthor;
        if (author != null) author.setTextColor(theme.getLinesColor());
    }

    @Optional
    @Override
    @OnClick(R.id.download)
    public void onDownload() {
        if (mDownloadsController != null) mDownloadsController.onClick();
    }

    public void toggleFavorite(ITrackRecord record, ImageButtonIF ibif) {
        //toggle favorite-state
        Sermon.manager().toggleFavorite(record);
    }

    @Override
    public void startCoverAnimation() {
    }

    @Override
    public void cancelCoverAnimation() {
    }

    @Override
    public void unbind(ITrackRecord trackRecord) {
        super.unbind(trackRecord);
    }

    @Override
    public void update() {
        super.update();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
    }
}
