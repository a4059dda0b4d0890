/*
 * Shows a stepout's counters and its accepted and liked states on three icon text views. The
 * constructor binds them from the item view with ButterKnife; the comments view is optional and
 * may be null. applyTheme colors the views, and bind writes the counts and toggle states.
 */
package com.melvavik.future.stepouts.presenters;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;

public class GroupCountersPresenter {
    @BindView(R.id.accepts)
    public TextWithIcon mAccepts;

    /**
     * Null when the layout has no comments view, so every write to it first checks for null.
     */
    @Nullable
    @BindView(R.id.comments)
    public TextWithIcon mComments;

    @BindView(R.id.favorites)
    public TextWithIcon mFavorites;

    public GroupCountersPresenter(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void applyTheme(ModuleTheme moduleTheme) {
        mAccepts.setTextColor(moduleTheme.getFontColor());
        ThemeUtils.apply(moduleTheme, mAccepts, mComments);
        if (mComments != null) mComments.setTextColor(moduleTheme.getFontColor());
        mFavorites.setTextColor(moduleTheme.getFontColor());
        mAccepts.setTextColor(moduleTheme.getFontColor());
        if (mComments != null) mComments.setTextColor(moduleTheme.getFontColor());
        mFavorites.setTextColor(moduleTheme.getFontColor());
    }

    /**
     * The accepts view shows activitiesCount, not a count of acceptances. For example, bind(true,
     * 5, 2, false, 7) shows "5" checked and selected, "2" comments and "7" unchecked favorites.
     */
    public void bind(boolean accepted, int activitiesCount, int commentsCount, boolean liked, int likesCount) {
        mAccepts.setSelected(accepted);
        mAccepts.setChecked(accepted);
        mAccepts.setText(String.valueOf(activitiesCount));
        if (mComments != null)
            mComments.setText(String.valueOf(commentsCount));
        mFavorites.setText(String.valueOf(likesCount));
        mFavorites.setSelected(liked);
        mFavorites.setChecked(liked);
    }
}
