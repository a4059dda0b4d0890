/*
 * Shows one step-out comment in a row with the author name, the comment text, the publish date
 * formatted by DomainDateUtils and an avatar. The avatar takes one of three forms: empty when
 * there is no author, a grey initials badge when the author has no avatar URL, and otherwise the
 * URL loaded by Glide and cropped to a circle.
 */
package com.melvavik.future.stepouts;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.account.Form;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.stepouts.models.Comment;
import com.melvavik.kcm.R;

import su.calvarel.player.IAuthor;

public class StepoutCommentViewHolder extends ContentViewHolder<Comment> {

    /**
     * This image id comes from su.calvarel.watl.R, not the app's R, and the binding class resolves it
     * the same way.
     */
    @BindView(su.calvarel.watl.R.id.image) public ImageView mAvatar;
    @BindView(R.id.author) public TextView mAuthor;
    @BindView(R.id.description) public TextView mDescription;
    @BindView(R.id.published) public TextView mPublished;

    public StepoutCommentViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Comment data) {
        super.bind(data);

        // The author is read once here for the avatar branches. The name line below repeats its
        // own null check.
        IAuthor author = data.getAuthor();

        mAuthor.setText(data.getAuthor() == null ? null : data.getAuthor().getFullName());
        mDescription.setText(data.getDescription());
        mPublished.setText(DomainDateUtils.formatDate(data.getDate()));

        if (author == null) {
            // Clearing the drawable stops a reused row from keeping the previous comment's avatar.
            mAvatar.setImageDrawable(null);
        } else if (TextUtils.isEmpty(author.getAvatarUrl())) {
            // Initials come from Form.wrapInitials on the full name and are drawn in white on a
            // fixed light grey, not in theme colors.
            mAvatar.setImageDrawable(ThemeUtils.textDrawable(Form.wrapInitials(author.getFullName()), Color.parseColor("#bdbdbd"), Color.WHITE));
        } else {
            GlideApp.with(mAvatar).load(author.getAvatarUrl()).transform(new CircleCrop()).into(mAvatar);
        }
    }
}
