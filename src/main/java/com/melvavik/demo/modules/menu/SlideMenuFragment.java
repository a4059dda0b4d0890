/*
 * Menu fragment that gives BaseMenuFragment a layout and a RecyclerView adapter to use as its
 * AbstractMenuView; the adapter receives items, colours, text sizes and the selection listener
 * through that interface and redraws its rows on each change. A settings panel slides in
 * horizontally over the menu, and its visibility is the only record of whether it is open. The
 * four share actions each build a fresh ShareCenter from the ACCOUNT menu item and send that
 * item's sharing text.
 */
package com.melvavik.demo.modules.menu;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.MenuButtonsSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.inbox.InboxFragment;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.widgets.VerbButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide menu: the menu items as a vertical list, and a settings panel (avatar, inbox, share
 * buttons) that the settings button slides in over the list.
 */
public class SlideMenuFragment extends BaseMenuFragment {

    public ViewGroup mSettingsContainer;
    public ViewGroup mMenuContainer;
    public RecyclerView mMenu;
    public VerbButton mSettings;
    public VerbButton mInbox;
    public ImageView mAvatar;
    public ImageButtonIF mShareSms;
    public ImageButtonIF mShareMail;
    public ImageButtonIF mShareTwitter;
    public ImageButtonIF mShareFacebook;

    /**
     * Created together with the fragment, so getMenuView returns the same adapter before and after
     * the views exist.
     */
    public MenuAdapter mMenuAdapter = new MenuAdapter();

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_slide_menu;
    }

    @Override
    public AbstractMenuView getMenuView() {
        return mMenuAdapter;
    }

    @Override
    public void initializeViews(View view) {
        mMenu = view.findViewById(R.id.menu);
        mMenu.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mMenu.setAdapter(mMenuAdapter);
        // The list and its adapter are set up before the base class initialises, so the adapter is
        // already attached when the base class runs; mInbox and mAvatar are used only after this
        // call.
        super.initializeViews(view);
        // GONE removes the inbox entry from the layout instead of leaving an empty gap.
        mInbox.setVisibility(MidrangeApp.from(getActivity()).generalSettings().getSettings().isInboxEnabled() ? View.VISIBLE : View.GONE);
        // Without a login or an avatar URL, nothing is loaded and the image view keeps what its
        // layout gives it.
        if (AuthUtils.isLoggedIn() && !TextUtils.isEmpty(AuthUtils.getAvatarURL())) {
            Picasso.with(getContext()).load(AuthUtils.getAvatarURL()).into(mAvatar);
        }
    }

    public boolean isSettingsOpen() {
        // A null container, meaning the views do not exist yet, counts as closed.
        return mSettingsContainer != null && mSettingsContainer.getVisibility() == View.VISIBLE;
    }

    public void animateSettingsShow() {
        if (mSettingsContainer == null || isSettingsOpen()) {
            return;
        }
        mSettingsContainer.setVisibility(View.VISIBLE);
        // The panel starts one menu width to the left and slides to 0; with a 300 px menu it
        // starts at -300. setListener(null) clears any listener left on this view's reused
        // animator by an earlier animation.
        mSettingsContainer.setTranslationX(-mMenuContainer.getWidth());
        mSettingsContainer.animate().translationX(0).setListener(null).start();
    }

    public void animateSettingsHide() {
        if (!isSettingsOpen()) {
            return;
        }
        // GONE is set only when the slide ends, so the panel counts as open until then, and a
        // click during the slide calls hide again rather than show.
        mSettingsContainer.animate().translationX(-mMenuContainer.getWidth())
                .withEndAction(() -> mSettingsContainer.setVisibility(View.GONE)).start();
    }

    public void onSettingsClick() {
        if (isSettingsOpen()) {
            animateSettingsHide();
        } else {
            animateSettingsShow();
        }
    }

    public void onInbox() {
        ((LauncherActivityOld) getActivity()).showTop(new InboxFragment(), menu().getItem(ItemType.INBOX));
    }

    public void onAvatar() {
        onMenuItemSelected(menu().getItem(ItemType.ACCOUNT));
    }

    /**
     * Shares the app with the sharing text of the ACCOUNT item, as ShareOurAppFragment does.
     */
    private ShareCenter shareCenter() {
        return new ShareCenter(getActivity(), menu().getItem(ItemType.ACCOUNT));
    }

    private String sharingText() {
        Item account = menu().getItem(ItemType.ACCOUNT);
        // Returns "" when the menu has no ACCOUNT item or the item has no settings, so the share
        // still runs with empty text instead of failing on null.
        return account != null && account.getItemSetting() != null ? account.getItemSetting().getSharingText() : "";
    }

    public void shareSms() {
        shareCenter().sms(sharingText());
    }

    public void shareMail() {
        shareCenter().email("", sharingText());
    }

    public void shareTwitter() {
        shareCenter().twitter(sharingText());
    }

    public void shareFacebook() {
        shareCenter().facebook(sharingText());
    }

    /**
     * The menu view of this fragment: a RecyclerView adapter with one row (icon, title) per item.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Row> implements AbstractMenuView {
        public List<Item> mItems = new ArrayList<>();
        public MenuItemSelectedListener mListener;
        public ColorStateList mTextColor;
        /**
         * -1 means no size has been set; onBindViewHolder applies only sizes above 0, so rows keep
         * the layout's size until setTextSize runs.
         */
        public float mTextSizePx = -1;

        public class Row extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;

            public Row(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_image);
                title = itemView.findViewById(R.id.item_text);
            }
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            final Item item = mItems.get(position);
            row.title.setText(item.getTitle());
            // mTextColor stays null until setTextColor or setTheme runs, and until then rows keep
            // the colour from their layout.
            if (mTextColor != null) {
                row.title.setTextColor(mTextColor);
            }
            if (mTextSizePx > 0) {
                row.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
            }
            // Only icons that start with "http" are loaded from the network; an empty or any other
            // value falls back to the item's default drawable.
            if (!TextUtils.isEmpty(item.getIcon()) && item.getIcon().startsWith("http")) {
                Picasso.with(row.icon.getContext()).load(item.getIcon()).into(row.icon);
            } else {
                row.icon.setImageResource(item.getDefaultIcon(row.icon.getContext()));
            }
            // The listener is read when the tap happens, so one set after binding still works, and
            // the reported item is the one bound to this row.
            row.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMenuItemSelected(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public List<Item> getItems() {
            return mItems;
        }

        @Override
        public void setItems(List<Item> items) {
            // Keeps the caller's list itself, not a copy, and redraws every row.
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public void setItemSpacing(int itemSpacing) {
        }

        @Override
        public void setTextColor(int color) {
            mTextColor = ColorStateList.valueOf(color);
            notifyDataSetChanged();
        }

        @Override
        public void setTextSize(float textSize) {
            // Plain sizes count as sp. For example, 16 sp at a scaled density of 2 becomes 32 px
            // in the other overload.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        @Override
        public void setTextSize(int unit, float size) {
            mTextSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
            notifyDataSetChanged();
        }

        @Override
        public void setItemBackground(int[] imageCollection) {
        }

        @Override
        public void setStateTintColor(int[] colors) {
        }

        @Override
        public void setAutoTextSize(boolean isAutoTextSize, float autoTextSizeFraction) {
        }

        @Override
        public void setTheme(MenuButtonsSettings menuButtonsSettings) {
            // The theme's title colours replace any colour that setTextColor set earlier.
            mTextColor = menuButtonsSettings.getTitleColor();
            notifyDataSetChanged();
        }

        @Override
        public void setOnMenuItemSelectedListener(MenuItemSelectedListener listener) {
            mListener = listener;
        }

        @Override
        public void updateButtonsAttentions() {
            notifyDataSetChanged();
        }
    }
}
