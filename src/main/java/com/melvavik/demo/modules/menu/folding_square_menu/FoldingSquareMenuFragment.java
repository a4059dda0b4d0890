/*
 * Shows a launcher menu of 10 to 21 square items that fold open and shut, using a fixed layout
 * chosen by the item count. setItems of mMenuView inflates that layout, pairs each Item in order
 * with the numbered FoldingMenuItem views, styles them and folds them all away; onMenuAppear and
 * onResume unfold them 600 ms later through CustomAnimations. A tap on an item folds the others,
 * plays the ripple on it, then reports the selection and tells the host LauncherActivityOld that
 * the sequence ended, each step on a delay from mClickHandler. The share button instead folds
 * every item and calls onShare one second later.
 */
package com.melvavik.demo.modules.menu.folding_square_menu;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.menu.AbstractMenuView;
import com.melvavik.demo.modules.menu.MenuItemSelectedListener;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.modules.menu.folding_square_menu.view.FoldingMenuItem;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoldingSquareMenuFragment extends BaseMenuFragment {
    static {
        // ANIMATION_TYPE has no initializer of its own, so this value stays in place for every
        // fold and unfold call unless other code reassigns the public field.
        ANIMATION_TYPE =  CustomAnimations.ANIMATION_TYPE_ONE_BY_ONE;
    }
    public static int ANIMATION_TYPE;

    /**
     * setItems compares this with the new item count to decide whether to inflate the layout
     * again. It starts at 0, so the first call with 10 to 21 items inflates.
     */
    public int mOldItemsCount = 0;
    public FrameLayout mRoot;
    public Bundle mSavedInstanceState = null;
    /**
     * Item views of the current layout, sorted by their description number. After setItems, index
     * k holds the view for the k-th Item passed in.
     */
    public ArrayList<FoldingMenuItem> menuItemViews = new ArrayList<FoldingMenuItem>();
    /**
     * HashMap keyed by Item. Items that are equal collapse to one entry.
     */
    public Map<Item, View> mMapItemToViews = new HashMap<Item, View>();
    /**
     * A no-op default until setOnMenuItemSelectedListener replaces it.
     */
    public MenuItemSelectedListener mMenuItemSelectedListener = new MenuItemSelectedListener() {
        @Override
        public void onMenuItemSelected(Item item) {

        }
    };
    public MenuButtonsSettings buttonTheme;
    public RelativeLayout itemContainer;
    /**
     * The menu API the base fragment works with. Only getItems, setItems,
     * setOnMenuItemSelectedListener and setTheme do anything; the text, colour and spacing setters
     * are no-ops.
     */
    public AbstractMenuView mMenuView = new AbstractMenuView() {
        @Override
        public List<Item> getItems() {
            // Builds the list from view tags in sorted view order. Views that hold no Item, such
            // as spare slots beyond the item count, are skipped.
            List<Item> items = new ArrayList<Item>();
            for (FoldingMenuItem view : menuItemViews) {
                if (view.getTag() instanceof Item) {
                    items.add((Item) view.getTag());
                }
            }
            return items;
        }

        @Override
        public void setItems(List<Item> menuItems) {
            FragmentActivity activity = getActivity();

            if(mOldItemsCount != menuItems.size()) {
                mRoot.removeAllViews();
                // The item count picks the layout. For example, 12 items give index 12-10=2, which
                // is folding_menu_set12. A count outside 10 to 21 throws
                // ArrayIndexOutOfBoundsException.
                mRoot.addView(LayoutInflater.from(getActivity()).inflate(menuItemsLayouts[menuItems.size()-10], null, true));

            }

            // Both collections are cleared so no views or Items from an earlier call remain.
            menuItemViews.clear();
            mMapItemToViews.clear();
            itemContainer = (RelativeLayout) mRoot.findViewById(R.id.itemConteiner);
            itemContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.folding_menu_screen_padding_top), 0, 150);
            for (int x=0; x<itemContainer.getChildCount(); x++) {
                if (itemContainer.getChildAt(x) instanceof FoldingMenuItem) {
                    menuItemViews.add((FoldingMenuItem) itemContainer.getChildAt(x));
                }
            }

            // Item views are ordered by the number stored in their content description
            Collections.sort(menuItemViews, new Comparator<FoldingMenuItem>() {
                @Override
                public int compare(FoldingMenuItem lhs, FoldingMenuItem rhs) {
                    String lcontent = (String) lhs.getContentDescription();
                    String rcontent = (String) rhs.getContentDescription();
                    // Subtraction gives ascending numeric order: "3" against "12" gives 3-12=-9,
                    // so 3 sorts first, whereas string order would put "12" first. The second
                    // argument passes 0 as the fallback value.
                    return SafeParser.parseInt(lcontent, 0) - SafeParser.parseInt(rcontent, 0);
                }
            });

            final boolean iconAsBackground = isIconAsBackground();

            // The settings value overwrites anything set through setTheme before this call.
            buttonTheme = MidrangeApp.from(getActivity()).generalSettings().getSettings().getMenuButtonSettings();

            // The layout must hold at least as many FoldingMenuItem views as there are items, or
            // get(index) throws. Views beyond the item count keep no tag.
            for (int index = 0; index < menuItems.size(); index ++) {
                final FoldingMenuItem view = menuItemViews.get(index);
                final Item item = menuItems.get(index);
                view.setTitle(item.getTitle());
                // isIconAsBackground returns false in this class, so the else branch runs unless a
                // subclass overrides it.
                if (iconAsBackground) {
                    view.setBackgroundIcon(item.getDefaultIcon(activity));
                } else {
                    // Icons starting with "http" are loaded asynchronously by Picasso into the
                    // icon view; any other value, including null, uses the item's default icon.
                    if(item.getIcon() != null && item.getIcon().startsWith("http")) {
                        Picasso.with(activity)
                                .load(item.getIcon())
                                .into(view.getIcon());
                    } else {
                        view.setIcon(item.getDefaultIcon(activity));
                    }
                    // A per-item style takes priority over the shared theme. With neither one set,
                    // the view keeps the look from the layout.
                    if (item.buttonStyle != null) {
                        view.setBackgroundColor(item.buttonStyle.getBackgroundColor());
                        view.setTitleColor(item.buttonStyle.getTitleColor());
                    } else if(buttonTheme != null) {
                        Drawable bg = ThemeUtils.createSolidRectWithBorder(buttonTheme.getBackgroundColor(), buttonTheme.getBackgroundAlpha(), buttonTheme.getBorderColor());
                        Drawable bgTap = ThemeUtils.createSolidRectWithBorder(buttonTheme.getBackgroundColorTap(), buttonTheme.getBackgroundAlphaTap(), buttonTheme.getBorderColor());
                        StateListDrawable stateDrawable = new StateListDrawable();
                        // StateListDrawable uses the first state that matches, so the pressed
                        // state must come before WILD_CARD, which matches every state.
                        stateDrawable.addState(new int[] {android.R.attr.state_pressed}, bgTap);
                        stateDrawable.addState(StateSet.WILD_CARD, bg);

                        view.setBackgroundDrawable(stateDrawable);
                        view.getIcon().setColorFilter(buttonTheme.getIconColor());
                        view.setTitleColorStateList(buttonTheme.getTitleColor());
                    }
                }
                // The tag links the view back to its Item for getItems and for the click handler.
                view.setTag(item);
                view.setOnClickListener(mOnClickListener);
                mMapItemToViews.put(item, view);
            }
            // Every item is folded right away, so the menu stays hidden until onMenuAppear or
            // onResume unfolds it.
            CustomAnimations.hideMenuItems(menuItemViews, ANIMATION_TYPE);
        }

        @Override
        public void setOnMenuItemSelectedListener(MenuItemSelectedListener listener) {
            mMenuItemSelectedListener = listener;
        }

        @Override
        public void setTheme(MenuButtonsSettings settings) {
            buttonTheme = settings;
        }

        @Override
        public void setTextSize(float size) {

        }

        @Override
        public void setTextSize(int unit, float size) {

        }

        @Override
        public void setAutoTextSize(boolean enabled, float step) {

        }

        @Override
        public void setTextColor(int color) {

        }

        @Override
        public void setStateTintColor(int[] colors) {
        }

        @Override
        public void setItemBackground(int[] colors) {
        }

        @Override
        public void setItemSpacing(int spacing) {
        }

        @Override
        public void updateButtonsAttentions() {

        }
    };

    public boolean isIconAsBackground() {
        return false;
    };

    /**
     * Runs the delayed click steps on the main looper. onDetach clears it.
     */
    private final Handler mClickHandler = new Handler(Looper.getMainLooper());

    public android.view.View.OnClickListener mOnClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The share button takes the else branch. A view without an Item tag does nothing.
            if (view.getId() != R.id.bt_share) {
                final Item item = (Item) view.getTag();
                if (item != null) {
                    // The other items are copied without the tapped one, so they fold while the
                    // tapped item stays open for its ripple.
                    ArrayList<FoldingMenuItem> tempList = new ArrayList<>();
                    tempList.addAll(menuItemViews);
                    tempList.remove(view);
                    CustomAnimations.hideMenuItems(tempList, ANIMATION_TYPE);

                    final FoldingMenuItem v = (FoldingMenuItem) view;
                    Handler hr = mClickHandler;
                    // Timeline after a tap: ripple at 500 ms, selection reported at 900 ms, and at
                    // 1000 ms the tapped item folds and the activity is notified.
                    hr.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomAnimations.animateTouch(v);
                        }
                    }, 500);
                    hr.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            onMenuItemSelected(item);
                        }
                    }, 900);
                    hr.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            CustomAnimations.hideItem(v);
                            ((LauncherActivityOld) getActivity()).onMenuExplodeAnimationFinished();
                        }
                    }, 1000);
                }
            }else {
                // Folds every item, then calls onShare after 1000 ms on a new Handler of the
                // calling thread.
                CustomAnimations.hideMenuItems(menuItemViews, ANIMATION_TYPE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FoldingSquareMenuFragment.this.onShare();
                    }
                }, 1000);
            }
        }
    };

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_folding_menu;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return mMenuView;
    }

    @Override
    public void initializeViews(View rootView) {
        // setItems reads mRoot, so it must be assigned before any setItems call.
        mRoot = (FrameLayout) rootView;
        super.initializeViews(rootView);
    }

    @Override
    public void onMenuAppear() {
        super.onMenuAppear();
        // The 600 ms delay schedules the unfold through animateShownMenuItems with ANIMATION_TYPE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomAnimations.animateShownMenuItems(menuItemViews, ANIMATION_TYPE);
            }
        }, 600);
    }

    @Override
    public void onMenuItemSelected(final Item item) {
        super.onMenuItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment unfolds the items again after the same 600 ms delay, so they
        // reappear after folding for a tap or a share.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomAnimations.animateShownMenuItems(menuItemViews, ANIMATION_TYPE);
            }
        }, 600);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Removes pending ripple, selection and activity callbacks, so none of them run after the
        // fragment leaves its activity.
        mClickHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    // Layouts for 10 to 21 menu items, indexed by item count minus 10
    public int[] menuItemsLayouts = new int[] {
            R.layout.folding_menu_set10,
            R.layout.folding_menu_set11,
            R.layout.folding_menu_set12,
            R.layout.folding_menu_set13,
            R.layout.folding_menu_set14,
            R.layout.folding_menu_set15,
            R.layout.folding_menu_set16,
            R.layout.folding_menu_set17,
            R.layout.folding_menu_set18,
            R.layout.folding_menu_set19,
            R.layout.folding_menu_set20,
            R.layout.folding_menu_set21

    };

}
