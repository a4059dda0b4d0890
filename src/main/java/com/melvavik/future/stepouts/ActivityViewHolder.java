/*
 * Shows one step-out activity in a list row as a round cover picture or an initials placeholder,
 * with the author's full name tinted in the module theme's main color. The theme given at
 * construction is kept so that each bind can color the placeholder with its accent and background
 * colors.
 */
package com.melvavik.future.stepouts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.stepouts.models.Activity;
import com.melvavik.kcm.R;

import su.calvarel.player.IContentRecord;

public class ActivityViewHolder extends ContentViewHolder<Activity> {

    public ModuleTheme mTheme;
    @BindView(R.id.cover) public ImageView mCover;
    @BindView(R.id.author) public TextView mAuthor;

    public ActivityViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);

        mAuthor.setTextColor(theme.getMainColor());

        mTheme = theme;
    }

    @Override
    public void bind(Activity activity) {
        super.bind(activity);

        // When a square cover URI is present, Glide loads the rectangle cover URI and crops it to
        // a circle. Otherwise the member's initials are drawn as the image.
        if (!TextUtils.isEmpty(activity.getCoverURI(IContentRecord.COVER.SQUARE))) {
            GlideApp.with(mCover).load(activity.getCoverURI(IContentRecord.COVER.RECTANGLE)).transform(new CircleCrop()).into(mCover);
        } else {
            mCover.setImageDrawable(ThemeUtils.textDrawable(activity.member.getInitials(), mTheme.getAccentColor(), mTheme.getBackgroundColor()));
        }

        // A missing author sets null, which empties the text instead of keeping the previous name.
        mAuthor.setText(activity.getAuthor() == null ? null : activity.getAuthor().getFullName());
    }
}
