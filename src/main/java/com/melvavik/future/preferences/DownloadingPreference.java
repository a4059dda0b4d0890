/*
 * Shows a download row for one track. The preference keeps a URI and a track record, and
 * makeViewHolder passes them to a ViewHolder, then hands that holder to the caller's acceptor. On
 * bind the holder builds a DownloadingButtonController, which writes icon and title changes back
 * into the holder's own views, and binds it to the URI and track. Unbind releases the controller,
 * and row clicks are forwarded to it. Bind must run before any click, because the controller only
 * exists after bind.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.DownloadingButtonController;

import su.calvarel.player.ITrackRecord;

public class DownloadingPreference extends BasePreference {

    /**
     * Callback that receives each new holder as soon as makeViewHolder builds it.
     */
    public interface IViewHolderAcceptor {
        void onViewHolderCreated(CustomPreferenceViewHolder holder);
    }

    public String mUri;
    public ITrackRecord mTrackRecord;
    public IViewHolderAcceptor mViewHolderAcceptor = null;

    public DownloadingPreference(Context context, String uri, ITrackRecord trackRecord, IViewHolderAcceptor acceptor) {
        super(context);
        mUri = uri;
        mTrackRecord = trackRecord;
        mViewHolderAcceptor = acceptor;
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup parent, ModuleTheme cfg) {
        ViewHolder holder = new ViewHolder(cfg, inflater.inflate(R.layout.preference_downloading, parent, false), mUri, mTrackRecord);
        // Called unconditionally, so the acceptor given to the constructor must not be null.
        mViewHolderAcceptor.onViewHolderCreated(holder);
        return holder;
    }

    public static class ViewHolder extends CustomPreferenceViewHolder {

        public String mUri;
        public ITrackRecord mITrackRecord;
        public ModuleTheme mTheme;
        public DownloadingButtonController mController;

        public ViewHolder(ModuleTheme theme, View itemView, String uri, ITrackRecord trackRecord) {
            super(theme, itemView);
            // The holder itself is the row's click listener; see onClick.
            itemView.setOnClickListener(this);
            mTheme = theme;
            mIcon.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor()));
            mUri = uri;
            mITrackRecord = trackRecord;
        }

        @Override
        public void bind(Preference item) {
            // The key is set before the base bind runs, so it is already in place when that bind
            // runs.
            item.setKey("player:downloading");
            super.bind(item);
            // A new controller is made on every bind, and its callbacks write straight into this
            // holder's icon and title.
            mController = new DownloadingButtonController(mTheme, mIcon) {
                @Override
                public void updateIcon(Drawable icon) {
                    ViewHolder.this.mIcon.setImageDrawable(icon);
                }

                @Override
                public void updateTitle(CharSequence text) {
                    ViewHolder.this.mTitle.setText(text);
                }
            };
            mController.bind(mUri, mITrackRecord);
        }

        @Override
        public void unbind() {
            super.unbind();
            // Guards an unbind that comes before any bind, when no controller exists yet.
            if (mController != null) {
                mController.unbind();
            }
        }

        @Override
        public void onClick(View v) {
            mController.onClick();
        }
    }
}
