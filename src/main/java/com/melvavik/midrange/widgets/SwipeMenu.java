package com.melvavik.midrange.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.swipe.SwipeLayout;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.midrange.utils.IPredicate;

import su.calvarel.player.IContentRecord;

/**
 * Static helpers and a Builder for a swipe menu layout. Every item's click reports the record held
 * in the menu layout's tag, then closes the enclosing SwipeLayout.
 */
public class SwipeMenu {
    /**
     * OnClickListener generator
     *
     * @param v         menu layout; its tag holds the record and its SwipeLayout parent gets closed
     * @param view      view that will be pressed
     * @param listener  event handler
     * @param <T>       record type
     * @return click listener
     */
    public static <T extends IContentRecord> View.OnClickListener makeOnClickListener(final View v, final View view, final OnItemClickListener listener) {
        return new View.OnClickListener() {

            // The listener is raw, so the record's type is not checked against the listener's T at
            // this point.
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View clicked) {
                // The walk starts at v's parent, so v itself is never treated as the SwipeLayout.
                ViewParent parent = v.getParent();
                while (parent != null && !(parent instanceof SwipeLayout)) {
                    parent = parent.getParent();
                }

                // With no SwipeLayout ancestor the click is ignored: the listener is not called
                // and nothing is closed.
                if (parent != null) {
                    // The tag must be a ContentViewHolder or null; any other tag throws
                    // ClassCastException. A null tag passes null data.
                    ContentViewHolder holder = (ContentViewHolder) v.getTag();
                    // The listener gets the button given when the listener was made, not the
                    // clicked argument, and runs before the swipe closes.
                    listener.onSwipeMenuClick(view, holder == null ? null : holder.getData());

                    ((SwipeLayout) parent).close();
                }
            }

        };
    }


    public interface OnItemClickListener<T> {
        /**
         * Invoke, if item menu clicked
         *
         * @param view clicked view (button)
         * @param data record in swiped element
         */
        void onSwipeMenuClick(View view, T data);
    }

    /**
     * Items are added in call order to a single MatcherLayout. build() returns that same instance,
     * so add() calls after build() change the view already returned.
     */
    public static class Builder {
        public MatcherLayout mLinearLayout;
        public ModuleTheme mTheme;

        /**
         * The theme is taken from the app's general settings.
         */
        public Builder(Context context, int orientation) {
            this(context, orientation, new ModuleTheme(MidrangeApp.from(context).generalSettings().getSettings()));
        }

        /**
         * Make new Builder for SwipeMenu
         *
         * @param context      context
         * @param orientation use LinearLayout.VERTICAL or LinearLayout.HORIZONTAL
         * @param theme      the theme which should be applied
         */
        public Builder(Context context, int orientation, ModuleTheme theme) {
            mLinearLayout = new MatcherLayout<>(context);
            mLinearLayout.setOrientation(orientation);
            mTheme = theme;
        }

        /**
         * Add menu item
         * @param itemId      id of the item view
         * @param icon_res resource id of icon
         * @param text_res resource id of text. If 0, then no text
         * @param backround   background of item
         * @param listener    event handler
         * @param <T>         record type (If you want handle general list, use <b>IContentRecord</b>
         * @return this
         */
        public <T extends IContentRecord> Builder add(int itemId, int icon_res, int text_res, Drawable backround, OnItemClickListener<T> listener) {
            // Text resource 0 gives empty text. The icon resource is loaded with no such check.
            return add(itemId, mLinearLayout.getContext().getResources().getDrawable(icon_res), text_res != 0 ? mLinearLayout.getContext().getText(text_res) : "", backround, listener);
        }

        /**
         * Add menu item
         * @param id        id of the item view
         * @param icon      icon
         * @param text      text
         * @param backround backround of item. Usefull if you want to mark some operations by color
         * @param listener  event handler
         * @param <T>       record type (If you want handle general list, use <b>IContentRecord</b>
         * @return this
         */
        public <T extends IContentRecord> Builder add(int id, Drawable icon, CharSequence text, Drawable backround, OnItemClickListener<T> listener) {
            // Orientation picks the item style. Horizontal wraps a VerbButton in a wrap-width,
            // full-height FrameLayout. Vertical adds a themed, full-width ActionButton.
            if (mLinearLayout.getOrientation() == LinearLayout.HORIZONTAL) {
                FrameLayout item = new FrameLayout(mLinearLayout.getContext());

                VerbButton button = new VerbButton(mLinearLayout.getContext());
                button.setImageDrawable(icon);
                button.setText(text);
                // The whole menu layout is passed, not the item, so all items read the same tag
                // record.
                button.setOnClickListener(makeOnClickListener(mLinearLayout, button, listener));
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setId(id);
                // With a null background the horizontal item keeps none, while the vertical branch
                // falls back to the theme's list-item colour.
                if (backround != null) {
                    item.setBackgroundDrawable(backround);
                }
                item.addView(button);

                // This must follow addView: only then does the button have
                // FrameLayout.LayoutParams. They are edited in place before any layout pass; the
                // 24 is in pixels, not dp.
                FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) button.getLayoutParams();
                buttonLayoutParams.leftMargin = 24;
                buttonLayoutParams.rightMargin = 24;

                mLinearLayout.addView(item, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
            } else {
                ActionButton action = new ActionButton(mLinearLayout.getContext());
                action.applyTheme(mTheme);
                action.setImageDrawable(icon);
                action.setText(text);
                action.setOnClickListener(makeOnClickListener(mLinearLayout, action, listener));
                if (backround != null) {
                    action.setBackgroundDrawable(backround);
                }else{
                    action.setBackgroundColor(mTheme.getListItemBackgroundColor());
                }
                action.setId(id);
                LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and elevation are raw pixel values.
                params.setMargins(8, 0, 8, 3);
                action.setElevation(4);
                mLinearLayout.addView(action, params );
            }
            return this;
        }

        /**
         * Finish building menu
         *
         * @return SwipeMenu layout
         */
        public View build() {
            // Closes the matcher group still open on the layout before handing it out.
            mLinearLayout.closeMatchGroup();
            return mLinearLayout;
        }

        /**
         * Opens a matcher group on the layout with this predicate; build() closes the open group.
         */
        public <T> Builder match(IPredicate<T> predicate) {
            this.mLinearLayout.openMatcherGroup(predicate);
            return this;
        }
    }
}
