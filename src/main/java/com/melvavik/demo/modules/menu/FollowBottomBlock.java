/*
 * Variant of the share block that asks the user to follow rather than share. It retitles the block
 * and adds an Instagram button tinted from the module theme. Taps on that button go to a subclass
 * hook, and the mail and SMS actions become no-ops.
 */
package com.melvavik.demo.modules.menu;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;

public abstract class FollowBottomBlock extends ShareBottomBlock {

    @BindView(R.id.share_ig)   public ImageButtonIF mShareInstagram;

    public FollowBottomBlock(View v) {
        super(v);

        mShareTitle.setText(R.string.follow_us_on);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);
        // tint instagram item

        int fontColor = theme.getToolbarFontColor();
        final int activated = theme.getLinesColor();

        // Applied after super.applyTheme, using the toolbar font color and the lines color.
        mShareInstagram.setImageTintList(
                ThemeUtils.makeFocusableAndSelectableColorStateList(fontColor, activated));
    }

    @OnClick(R.id.share_ig) public void shareInstagram() {
        onInstagram();
    }

    /**
     * Each subclass decides what the Instagram tap does; shareInstagram only forwards here.
     */
    public abstract  void onInstagram();

    @Override
    public void shareMail() {
    }

    @Override
    public void shareSms() {
    }

}
