/*
 * Share-button block that binds a title and four share buttons from a container view. Each button
 * sends the menu item's sharing text through a ShareCenter call. Subclasses supply the menu item
 * and the activity, and applyTheme recolours the whole block from a module theme.
 */
package com.melvavik.demo.modules.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.share.ShareCenter;

public abstract class ShareBottomBlock {
    @BindView(R.id.shareTitle)
    public TextView mShareTitle;
    @BindView(R.id.share_sms)
    public ImageButtonIF mShareSms;
    @BindView(R.id.share_mail)
    public ImageButtonIF mShareMail;
    @BindView(R.id.share_tw)
    public ImageButtonIF mShareTwitter;
    @BindView(R.id.share_fb)
    public ImageButtonIF mShareFacebook;

    /**
     * Binding happens in the constructor, so the container must already hold all five bound views
     * when the block is created.
     */
    public ShareBottomBlock(View container) {
        ButterKnife.bind(this, container);
    }

    public abstract Item getMenuItem();

    public abstract Activity getActivity();

    @OnClick(R.id.share_sms)
    public void shareSms() {
        // Each click builds a new ShareCenter from the current activity and item and calls
        // getMenuItem twice, so both must be non-null when a button is tapped.
        new ShareCenter(getActivity(), getMenuItem()).sms(getMenuItem().getItemSetting().getSharingText());
    }

    @OnClick(R.id.share_mail)
    public void shareMail() {
        // Passes an empty string as the first argument and the item's sharing text as the second.
        new ShareCenter(getActivity(), getMenuItem()).email("", getMenuItem().getItemSetting().getSharingText());
    }

    @OnClick(R.id.share_tw)
    public void shareTwitter() {
        onTwitter();
    }

    /**
     * The Twitter and Facebook clicks delegate to these public methods, so a subclass can override
     * the action while the click binding stays the same.
     */
    public void onTwitter() {
        new ShareCenter(getActivity(), getMenuItem()).twitter(getMenuItem().getItemSetting().getSharingText());
    }

    @OnClick(R.id.share_fb)
    public void shareFacebook() {
        onFacebook();
    }

    public void onFacebook() {
        new ShareCenter(getActivity(),  getMenuItem()).facebook(getMenuItem().getItemSetting().getSharingText());
    }

    /**
     * The title takes the toolbar font colour, and each button gets a tint state list that
     * ThemeUtils builds from the font and line colours.
     */
    public void applyTheme(ModuleTheme theme) {
        mShareTitle.setTextColor(theme.getToolbarFontColor());

        int fontColor = theme.getToolbarFontColor();
        int lineColor = theme.getLinesColor();
        mShareFacebook.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, lineColor));
        mShareSms.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, lineColor));
        mShareMail.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, lineColor));
        mShareFacebook.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, lineColor));
        mShareTwitter.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, lineColor));
    }
}
