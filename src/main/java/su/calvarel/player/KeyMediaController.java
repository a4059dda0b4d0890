/*
 * Adapts the video controller to remote and keyboard keys. dispatchKeyEvent turns fast-forward and
 * rewind keys, and left or right while the controller is hidden, into jumps of 15000 from the
 * current position, and it wakes the hidden controller on up, down or centre. After the first
 * layout that has a control panel, the panel's ImageButtons are collected into mButtonsSet and
 * given focus and key listeners that swap backgrounds, so only the focused button shows
 * mBgSelected. setMediaPlayer must run before any key arrives, because the key handling reads
 * playerControl without a null check.
 */
package su.calvarel.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class KeyMediaController extends VideoControllerView {
    public static final String TAG = "BTN";
    /**
     * Set by setMediaPlayer and read by dispatchKeyEvent and both seek runnables.
     */
    public VideoControllerView.MediaPlayerControl playerControl;
    /**
     * Set once the buttons are themed, so the layout listener does the tree walk only once.
     */
    public boolean mButtonsThemed = false;
    public int layout_2 = R.layout.video_player_controls;
    public Drawable mBgSelected = new ColorDrawable(Color.parseColor("#9033b5e5"));
    public Drawable mBgEmpty = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Every ImageButton found in the control panel, held so that unfocusOthers can reset their
     * backgrounds.
     */
    public List<ImageButton> mButtonsSet = new ArrayList<>();
    /**
     * Repeats the forward jump and reposts itself 500 ms later for as long as mSeekingInProcess is
     * true. cancelSeeking clears the flag, which ends the chain at its next run.
     */
    public Runnable mSeekForwardRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (KeyMediaController.this.mSeekingInProcess) {
                KeyMediaController.this.playerControl.seekTo((int) (KeyMediaController.this.playerControl.getCurrentPosition() + 15000));
                KeyMediaController keyMediaController = KeyMediaController.this;
                keyMediaController.postDelayed(keyMediaController.mSeekForwardRunnable, 500L);
                KeyMediaController.this.show();
            }
        }
    };
    /**
     * Mirrors the forward runnable with a 15000 jump backwards.
     */
    public Runnable mSeekBackwardRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (KeyMediaController.this.mSeekingInProcess) {
                KeyMediaController.this.playerControl.seekTo((int) (KeyMediaController.this.playerControl.getCurrentPosition() - 15000));
                KeyMediaController keyMediaController = KeyMediaController.this;
                keyMediaController.postDelayed(keyMediaController.mSeekBackwardRunnable, 500L);
                KeyMediaController.this.show();
            }
        }
    };
    public boolean mSeekingInProcess = false;

    public KeyMediaController(Context context) {
        super(context);
        // A global layout listener is used because the control panel's children exist only after
        // inflation and layout. The listener stays registered but returns at once after the first
        // pass that finds buttons.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                if (KeyMediaController.this.mButtonsThemed) {
                    return;
                }
                if (KeyMediaController.this.getChildCount() > 0) {
                    View controlPanel = KeyMediaController.this.getChildAt(0);
                    // Theming waits until the first child is a ViewGroup that has children, so an
                    // empty panel leaves mButtonsThemed false and the next layout tries again.
                    if ((controlPanel instanceof ViewGroup) && ((ViewGroup) controlPanel).getChildCount() > 0) {
                        Drawable d = KeyMediaController.this.getResources().getDrawable(R.drawable.blue_active_bg);
                        KeyMediaController.this.recusiveApplyButtonsBg(controlPanel, d);
                        KeyMediaController.this.mButtonsThemed = true;
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        boolean visible = isShowing();
        // The D-pad arrows seek only while the controller is hidden.
        if (this.playerControl.canSeekForward() && (keycode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || (keycode == KeyEvent.KEYCODE_DPAD_RIGHT && !visible))) {
            // One seek on press, and any other action clears mSeekingInProcess.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The position is not clamped here: rewinding at 10000 passes -5000 to seekTo, and
                // forward at 40000 passes 55000.
                this.playerControl.seekTo((int) (this.playerControl.getCurrentPosition() + 15000));
                postDelayed(this.mSeekForwardRunnable, 500L);
                show();
            } else {
                cancelSeeking();
            }
            return true;
        } else if (this.playerControl.canSeekBackward() && (keycode == KeyEvent.KEYCODE_MEDIA_REWIND || (keycode == KeyEvent.KEYCODE_DPAD_LEFT && !visible))) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.playerControl.seekTo((int) (this.playerControl.getCurrentPosition() - 15000));
                postDelayed(this.mSeekBackwardRunnable, 500L);
                show();
            } else {
                cancelSeeking();
            }
            return true;
        } else {
            // While hidden, every remaining key is consumed; only an up, down or centre press shows
            // the controller.
            if (!visible) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keycode == KeyEvent.KEYCODE_DPAD_UP || keycode == KeyEvent.KEYCODE_DPAD_DOWN || keycode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    show();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }

    private void startSeekingForward() {
    }

    private void cancelSeeking() {
        this.mSeekingInProcess = false;
    }

    @Override // su.calvarel.player.VideoControllerView
    public void setMediaPlayer(VideoControllerView.MediaPlayerControl controller) {
        super.setMediaPlayer(controller);
        this.playerControl = controller;
    }

    /**
     * Compares with equals, so every recorded button except withFocus falls back to mBgEmpty.
     */
    private void unfocusOthers(View withFocus) {
        for (View btn : this.mButtonsSet) {
            if (!withFocus.equals(btn)) {
                btn.setBackgroundDrawable(this.mBgEmpty);
            }
        }
    }

    private void focusMe(View _this) {
        _this.setBackgroundDrawable(this.mBgSelected);
    }

    private void hideUnsupportedButtons(View btn) {
    }

    /**
     * Walks depth-first and visits the children before the node itself. The contains check keeps
     * mButtonsSet free of duplicates if the walk runs again.
     */
    private void recusiveApplyButtonsBg(View button, Drawable d) {
        if (button instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) button;
            for (int i = 0; i < parent.getChildCount(); i++) {
                recusiveApplyButtonsBg(parent.getChildAt(i), d);
            }
        }
        if (button instanceof ImageButton) {
            if (!this.mButtonsSet.contains(button)) {
                this.mButtonsSet.add((ImageButton) button);
            }
            final ImageButton btn = (ImageButton) button;
            // A button that already has focus gets no focus-change callback, so it is highlighted
            // here directly.
            if (btn.isFocused()) {
                btn.setBackgroundDrawable(this.mBgSelected);
            }
            btn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override // android.view.View.OnFocusChangeListener
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        KeyMediaController.this.unfocusOthers(v);
                        KeyMediaController.this.focusMe(v);
                        return;
                    }
                    Log.e(KeyMediaController.TAG, "lost focus");
                    v.setBackgroundDrawable(KeyMediaController.this.mBgEmpty);
                }
            });
            btn.setOnKeyListener(new View.OnKeyListener() {
                @Override // android.view.View.OnKeyListener
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Up hides the controller on press, and returning true consumes both press
                    // and release.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            KeyMediaController.this.hide();
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        v.setBackgroundDrawable(KeyMediaController.this.mBgEmpty);
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }
}
