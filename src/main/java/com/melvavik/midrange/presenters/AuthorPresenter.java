package com.melvavik.midrange.presenters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.kcm.R;

import su.calvarel.player.IAuthor;

/**
 * Shows an author's profile (avatar, name, role and description) in a view holding the author,
 * avatar, role, description and mailto views; any of them may be missing. The mailto button
 * calls onSendClick with the bound author.
 */
public abstract class AuthorPresenter {

    public ModuleTheme mTheme;
    public View mView;
    public ImageView mAvatar;
    public TextView mAuthorName;
    public TextView mRole;
    public TextView mDescription;
    public View mSend;
    public IAuthor mAuthor;

    public AuthorPresenter(ModuleTheme theme, View view) {
        mTheme = theme;
        mView = view;
        mAvatar = view.findViewById(R.id.avatar);
        mAuthorName = view.findViewById(R.id.author);
        mRole = view.findViewById(R.id.role);
        mDescription = view.findViewById(R.id.description);
        mSend = view.findViewById(R.id.mailto);
        for (TextView text : new TextView[]{mAuthorName, mRole, mDescription}) {
            if (text != null) ThemeUtils.applyTextMainColors(theme, text);
        }
        if (mSend != null) {
            mSend.setOnClickListener(v -> {
                if (mAuthor != null) onSendClick(mAuthor);
            });
        }
    }

    /**
     * Role, description and the mailto button come only from an Author with those set.
     */
    public void bind(IAuthor author) {
        mAuthor = author;
        if (author == null) return;
        if (mAuthorName != null) mAuthorName.setText(author.getFullName());
        if (mAvatar != null && !TextUtils.isEmpty(author.getAvatarUrl())) {
            Glide.with(mAvatar).load(author.getAvatarUrl()).apply(RequestOptions.circleCropTransform()).into(mAvatar);
        } else if (mAvatar != null) {
            Glide.with(mAvatar).clear(mAvatar);
            mAvatar.setImageDrawable(null);
        }
        Author details = author instanceof Author ? (Author) author : null;
        if (mRole != null) mRole.setText(details != null && details.getTitle() != null ? details.getTitle() : "");
        if (mDescription != null) mDescription.setText(details != null && details.realmGet$description() != null ? details.realmGet$description() : "");
        if (mSend != null) mSend.setVisibility(details != null && !TextUtils.isEmpty(details.realmGet$email()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The user asked to write to the author.
     */
    public abstract void onSendClick(IAuthor author);
}
