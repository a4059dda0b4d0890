/*
 * Shows a single track and its actions in a full-width popup; subclasses supply onShare(). When
 * the view is created, a PlayerSelectorPresenter is built and bound to mITrackRecord, and then
 * onAfterPresenterBind() runs as a hook for subclasses. Most action callbacks just dismiss the
 * popup, and dismissing unbinds the presenter. Downloads and favorites go straight to the Sermon
 * manager.
 */
package com.melvavik.future.player;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.kcm.R;
import com.melvavik.midrange.presenters.TrackRecordPresenter;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.AuthorPopup;

import java.util.List;

import su.calvarel.player.IAuthor;
import su.calvarel.player.ITrackRecord;

public abstract class PlayerSelectorPopup extends PopupDialog implements TrackRecordPresenter.Listener {

    public ITrackRecord mITrackRecord;
    public List<ITrackRecord> mCollection;
    public int mPosition;
    public int mMenuItemId;
    public PlayerSelectorPresenter mPresenter;

    /**
     * Leaves mITrackRecord null, so it has to be set before the view is created for the presenter
     * to get a track.
     */
    public PlayerSelectorPopup(ModuleTheme theme, ViewGroup root) {
        super(theme, root);
    }

    public PlayerSelectorPopup(ModuleTheme theme, ViewGroup root, ITrackRecord trackRecord, List<ITrackRecord> list,
                               int position, int menuItemId) {
        super(theme, root);
        mITrackRecord = trackRecord;
        mCollection = list;
        mMenuItemId = menuItemId;
        mPosition = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_player2_selector;
    }

    @Override
    public int getWidthMeasureSpec() {
        // MATCH_PARENT makes the popup span the full width of its root.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeightMeasureSpec() {
        return super.getHeightMeasureSpec();
    }

    @Override
    public void onDownload(ITrackRecord record) {
        Sermon.manager().startDownloads(record.getAudioURI(), record);
    }

    public void onEmailToAuthor(IAuthor author) {
        // Only an Author instance has an email address to open; the popup is dismissed in every
        // case.
        if (author instanceof Author)
            Utils.openEmailTo(mWindow.getContentView().getContext(), ((Author) author).realmGet$email());
        mWindow.dismiss();
    }

    @Override
    public void onFavorite(ITrackRecord record) {
        Sermon.manager().toggleFavorite(record);
    }

    @Override
    public void onListen(ITrackRecord record) {
        mWindow.dismiss();
    }

    @Override
    public void onPopupCreated(PopupWindow window) {
    }

    @Override
    public void onShare(ITrackRecord record) {
    }

    /**
     * Subclasses decide what sharing means; onShareAuthor calls this and then dismisses the popup,
     * while the track's own share callback does nothing.
     */
    public abstract void onShare();

    public void onShareAuthor(IAuthor author) {
        onShare();
        mWindow.dismiss();
    }

    @Override
    public void onSermonNotes(ITrackRecord record) {
        mWindow.dismiss();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // getCollectionName returns null, so bindCollection hides the collection title. The author
        // popup is attached to this popup's root, and unlike the fragment's version it opens
        // author URLs in the browser.
        mPresenter = new PlayerSelectorPresenter(getTheme(), view, this) {
            @Override
            public void showAuthor(IAuthor author) {
                new AuthorPopup(getTheme(), PlayerSelectorPopup.this.getRoot(), author) {
                    @Override
                    public void onEmailTo(IAuthor author) {
                        mWindow.dismiss();
                        PlayerSelectorPopup.this.onEmailToAuthor(author);
                    }

                    @Override
                    public void onOpenUrl(String url) {
                        Utils.openBrowser(view.getContext(), url);
                    }

                    @Override
                    public void onShare(IAuthor author) {
                        mWindow.dismiss();
                        PlayerSelectorPopup.this.onShareAuthor(author);
                    }
                }.showAt(Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void accept(Object o) throws Exception {

            }

            @Override
            public String getCollectionName() {
                return null;
            }
        };
        // Binding comes before onAfterPresenterBind so subclasses see a presenter that already
        // shows the track.
        mPresenter.bind(mITrackRecord);
        onAfterPresenterBind();
    }

    public void onAfterPresenterBind() {
    }

    @Override
    public void onDismiss() {
        // Unbinds the presenter after the dialog's own dismiss handling, releasing its hold on the
        // track.
        super.onDismiss();
        mPresenter.unbind();
    }

    @Override
    public void onWatch(ITrackRecord record) {
        mWindow.dismiss();
    }

}
