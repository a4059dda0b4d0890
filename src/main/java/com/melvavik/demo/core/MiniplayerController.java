/*
 * Mounts a mini-player view into a container when the app's track manager says this UI is the last
 * listener and audio is playing, and removes it when another UI takes over. onResume and onPause
 * register and unregister this object as the player's UI state listener. A click opens the full
 * player fragment through the abstract showTop, and the presenter's dismiss is routed to hide.
 */
package com.melvavik.demo.core;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.IPlayerUI;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.midrange.presenters.MiniplayerPresenter;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.AlbumRecord;
import su.calvarel.player.ITrackRecord;
import su.calvarel.player.TracksManager;

public abstract
class MiniplayerController implements TracksManager.UiStateListener, View.OnClickListener, IPlayerUI {
  public static final String TAG = "MiniPlayer[C]";
  public ModuleTheme mTheme;
  public MiniplayerPresenter mMiniplayerPresenter;
  public ViewGroup mMiniplayerView;
  public List<IPlayerUI> mOverrides;
  public boolean                mActive;

  public
  MiniplayerController(ModuleTheme theme, View parent, int miniPlayerId, BaseModuleFragment fragment) {
    mActive = false;
    mOverrides = new ArrayList<>();
    mMiniplayerView = parent.findViewById(miniPlayerId);
    mTheme = theme;
    // The mini-player layout is inflated with the container as parent for its layout params but
    // not attached; the presenter attaches and detaches it later, and its dismiss is overridden to
    // detach from this container.
    mMiniplayerPresenter = new MiniplayerPresenter(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.view_miniplayer, mMiniplayerView, false), mTheme, this) {
      @Override
      public void dismiss() {
        hide();
      }
    };
  }

  private void hide() {
    mMiniplayerPresenter.detach(mMiniplayerView);
  }

  private
  void showMiniplayerIfNeed() {
    TracksManager mediaPlayer;
    // Acts only when the container is empty: playing attaches the view, neither playing nor paused
    // detaches it, and the paused case only logs and leaves the view as it is.
    if (mMiniplayerView != null && 0 >= mMiniplayerView.getChildCount()) {
      if (mMiniplayerView.getContext() == null) {
        return;
      }
      mediaPlayer = MidrangeApp.from(mMiniplayerView.getContext()).getPlayer();
      if (mediaPlayer.isPlaying()) {
        if (mMiniplayerView.getChildCount() < 1) {
          mMiniplayerPresenter.attach(mMiniplayerView);
        }
      } else if (!mediaPlayer.isPaused()) {
        mMiniplayerPresenter.detach(mMiniplayerView);
      } else {
        Log.e(TAG, "played, but not paused!");
      }
    }
  }

  @Override
  public
  boolean isVisible() {
    // Reports visible only if the mini-player view is attached and the container itself is
    // VISIBLE.
    return mMiniplayerView.getChildCount() > 0 && mMiniplayerView.getVisibility() == View.VISIBLE;
  }

  @Override
  public
  void onAttachedUiCountChanged(int i) {
    if (mMiniplayerView == null) {
      return;
    }
  }

  @Override
  public
  void onClick(View v) {
    TracksManager player = MidrangeApp.from(v.getContext()).getPlayer();
    AlbumRecord album = player.getCurrentAlbum();
    ITrackRecord trackRecord = player.getCurrentTrackRecord();
    // The player starts at the current track's index within its album's track list, so a track
    // missing from that list gives an index of -1.
    showTop(PlayerPlayerFragment.newInstance(v.getContext(), trackRecord, album.tracks,
        album.tracks.indexOf(trackRecord),
        null));
  }

  @Override
  public
  void onLastUiStateListener() {
    // Marks this controller active when it becomes the player's last UI listener, then tries to
    // show the mini-player.
    mActive = true;
    showMiniplayerIfNeed();
  }

  @Override
  public
  void onNextUiStateListener() {
    mActive = false;
    hide();
  }

  public
  void onPause() {
    // Pairs with onResume, so the player stops delivering UI state changes while the host is
    // paused.
    MidrangeApp.from(mMiniplayerView.getContext()).getPlayer().unsetUiStateListener(this);
  }

  public
  void onResume() {
    MidrangeApp.from(mMiniplayerView.getContext()).getPlayer().setUiStateListener(this);
  }

  @Override
  public
  void select(ITrackRecord trackRecord) {
    Log.e(TAG, "select " + trackRecord);
  }

  public
  void setBottomPadding(int bottomPadding) {
    // The cast requires the container's parent to give it MarginLayoutParams; the value is written
    // as a bottom margin in pixels and applied by setting the params again.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMiniplayerView.getLayoutParams();
    params.bottomMargin = bottomPadding;
    mMiniplayerView.setLayoutParams(params);
  }

  public abstract
  void showTop(BaseModuleFragment next);
}
