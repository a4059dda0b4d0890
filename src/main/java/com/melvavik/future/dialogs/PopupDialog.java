/*
 * An abstract base for themed popups built on PopupWindow. Every show method calls prepare, which
 * builds a new window from the subclass layout. prepare first binds views and runs onViewCreated,
 * then sizes the window from the width and height hooks, then calls onPopupCreated. It also routes
 * content touches to onTouch and registers itself as the dismiss listener. When the window closes,
 * the event is logged and passed to onDismiss(PopupWindow).
 */
package com.melvavik.future.dialogs;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.midrange.utils.Utils;

import java.util.HashMap;

public abstract class PopupDialog implements PopupWindow.OnDismissListener {

    /**
     * Passes the runtime subclass's simple name and the event string, with an empty map, to
     * Utils.flurryEvent.
     */
    private void logEvent(String event) {
        Utils.flurryEvent(this.getClass().getSimpleName(), event, new HashMap<>());
    }

    public ViewGroup mViewGroup;
    public ModuleTheme mTheme;
    /**
     * Holds the window from the latest prepare call. It is null until a show method runs and is
     * replaced on each show.
     */
    public PopupWindow mWindow;

    public PopupDialog(ModuleTheme theme, ViewGroup root) {
        mViewGroup = root;
        mTheme = theme;
    }

    private PopupWindow prepare() {
        // The layout is inflated with a null parent, so the root view's own layout params are
        // ignored and the width and height passed to PopupWindow size it instead.
        View view = LayoutInflater.from(mViewGroup.getContext()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // Binding happens before onViewCreated, so subclass code there can use the bound fields.
        onViewCreated(view);
        int width = this.getWidthMeasureSpec();
        int height = this.getHeightMeasureSpec();
        // The final true makes the window focusable, so it takes input focus while shown.
        mWindow = new PopupWindow(view, width, height, true);
        // setAttachedInDecor exists only from API 22, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 22){ mWindow.setAttachedInDecor(true); }
        onPopupCreated(mWindow);
        logEvent("popup");
        // The base onTouch dismisses on any touch of the content, so a subclass must override it
        // to keep the popup open.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return PopupDialog.this.onTouch(mWindow, view, motionEvent);
            }
        });
        mWindow.setOnDismissListener(this);
        return mWindow;
    }
    /**
     * Centers the popup relative to the root, with x and y applied as offsets from the center.
     */
    public void showAt(int x, int y) { showAt(Gravity.CENTER, x, y); }
    public void showDropdown(View view) {
        prepare().showAsDropDown(view);
    }
    public void showBottomAt(View source) {
        prepare().showAsDropDown(source, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
    public void showAt(int gravity, int x, int y) { prepare().showAtLocation(mViewGroup, gravity, x, y); }
    public ViewGroup getRoot() { return mViewGroup; }
    public ModuleTheme getTheme() { return mTheme; }
    public abstract void onPopupCreated(PopupWindow window);
    public abstract int getLayoutId();
    public int getWidthMeasureSpec() { return ViewGroup.LayoutParams.WRAP_CONTENT; }
    public int getHeightMeasureSpec() { return ViewGroup.LayoutParams.WRAP_CONTENT; }
    public void onViewCreated(View view) { }

    public boolean onTouch(PopupWindow popupWindow, View view, MotionEvent event) {
        popupWindow.dismiss();
        return true;
    }
    /**
     * A show method must have run first, because mWindow is null until prepare creates it.
     */
    public void close() { mWindow.dismiss(); }
    public void onDismiss(PopupWindow window) { }

    @Override
    public void onDismiss() {
        logEvent("dismiss");
        onDismiss(mWindow);
    }
}
