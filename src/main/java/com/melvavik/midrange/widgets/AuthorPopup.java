/*
 * An abstract popup that shows an author's name, avatar, role and description, with buttons for
 * mail, share and social links. onViewCreated binds the views, applies the theme and fills in what
 * the given IAuthor already has, then fetches the full Author from the sermons Api on an io
 * thread. The result arrives on the main thread, replaces mAuthor and reveals a button for each
 * non-empty email or social link. The social buttons read the current mAuthor, so their links are
 * there only once an Author with social data is held. Subclasses supply email, share and url
 * opening.
 */
package com.melvavik.midrange.widgets;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.common.Social;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Api;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.dialogs.PopupDialog;
import com.melvavik.kcm.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import su.calvarel.player.IAuthor;

public abstract class AuthorPopup extends PopupDialog {

    @BindView(R.id.btn_close)
    public ImageButtonIF   mClose;
    @BindView(R.id.avatar)
    public ImageView       mAvatar;
    @BindView(R.id.author)
    public TextView        mAuthorName;
    @BindView(R.id.description)
    public TextView        mDescription;
    @BindView(R.id.role)
    public TextView        mRole;
    @BindView(R.id.share)
    public ImageButtonIF   mShare;
    @BindView(R.id.mailto)
    public ImageButtonIF   mMail;
    @BindView(R.id.facebook)
    public ImageButtonIF   mFacebook;
    @BindView(R.id.google)
    public ImageButtonIF   mGoogle;
    @BindView(R.id.twitter)
    public ImageButtonIF   mTwitter;
    @BindView(R.id.instagramm)
    public ImageButtonIF   mInstagramm;

    /**
     * Starts as the constructor argument and is replaced by the fetched Author in bindDetails.
     */
    public IAuthor mAuthor;

    private void bindDetails(Author author) {
        // From here on, the social handlers read links from the fetched record through social().
        mAuthor = author;
        if (!TextUtils.isEmpty(author.realmGet$email())) {
            // This code only ever makes buttons visible, never hides them; a button whose value is
            // empty stays as the layout defined it.
            mMail.setVisibility(View.VISIBLE);
        }
        if (author.realmGet$social() != null) {
            Social social = author.realmGet$social();
            show(social.realmGet$facebook(), mFacebook);
            show(social.realmGet$twitter(), mTwitter);
            show(social.realmGet$google(), mGoogle);
            show(social.realmGet$instagramm(), mInstagramm);
        }
        // Otherwise the description stays as the empty text set in onViewCreated.
        if (!TextUtils.isEmpty(author.realmGet$description())) {
            mDescription.setText(author.realmGet$description());
        }
    }

    private void openUrl(String url) {
        // Null or empty urls are dropped, so subclasses never receive them.
        if (!TextUtils.isEmpty(url))
            onOpenUrl(url);
    }

    private void show(String value, ImageButtonIF button) {
        if (!TextUtils.isEmpty(value)) {
            button.setVisibility(View.VISIBLE);
        }
    }

    public AuthorPopup(ModuleTheme theme, ViewGroup contentLayout, IAuthor author) {
        super(theme, contentLayout);
        mAuthor = author;
    }

    @Override
    public int getWidthMeasureSpec() {
        // The popup spans the full width and wraps its content in height.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeightMeasureSpec() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sermon_author_profile;
    }

    @Override
    public void onPopupCreated(final PopupWindow popup) {
        // The close button needs the PopupWindow to dismiss it, which this callback receives; the
        // view binder sets no click on it.
        mClose.setOnClickListener(view -> popup.dismiss());
    }

    @Override
    public void onViewCreated(View view) {

        // Binding must come first, since every view field used below is null until bound.
        ButterKnife.bind(this, view);

        ThemeUtils.applyTextMainColors(getTheme(), mAuthorName, mDescription, mRole);
        ThemeUtils.apply(getTheme(), mShare, mMail);

        // Name, avatar and role come from the author given to the constructor, so the popup shows
        // them before the network reply.
        mAuthorName.setText(mAuthor.getFullName());
        if (!TextUtils.isEmpty(mAuthor.getAvatarUrl())) {
            // Glide loads the avatar cropped to a circle; with no url, the avatar keeps its layout
            // image.
            GlideApp.with(mAvatar).load(mAuthor.getAvatarUrl()).circleCrop().into(mAvatar);
        }
        // Cleared so the description stays empty until bindDetails supplies one.
        mDescription.setText("");
        // The role is shown only when the author is an Author with a non-empty title.
        if (mAuthor instanceof Author) {
            Author a = (Author)mAuthor;
            String role = a.getTitle();
            if (!TextUtils.isEmpty(role)) {
                mRole.setText(role);
            }
        }

        // The request runs on the io scheduler and its result is observed on the main thread,
        // which bindDetails needs because it changes views.
        new Api.Instance(view.getContext())
                .api()
                .author(mAuthor.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHandler<Author>() {
            @Override
            public void accept(Author author) {
                bindDetails(author);
            }

            @Override
            public void onComplete() {

            }

            // onComplete and onError have empty bodies, so a failed request leaves the popup with
            // the details filled in above.
            @Override
            public void onError(Throwable e) {

            }
        });

        mMail.disableInternalTheming();
        mShare.disableInternalTheming();

        // These tint lists are set last, after ThemeUtils.apply and disableInternalTheming, so the
        // mail and share icons end up with this lines and font colour state list.
        mMail.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(
                getTheme().getLinesColor(), getTheme().getFontColor()));
        mShare.setImageTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(
                getTheme().getLinesColor(), getTheme().getFontColor()));

    }

    @Override
    public boolean onTouch(PopupWindow popup, View v, MotionEvent ev) {
        // Reports every touch as handled to PopupDialog.
        return true;
    }

    @OnClick(R.id.facebook)
    public void facebook() {
        // social() falls back to a new Social when mAuthor is not an Author or has no social data,
        // and openUrl then drops any null or empty link.
        openUrl(social().realmGet$facebook());
    }

    @OnClick(R.id.google)
    public void google() {
        openUrl(social().realmGet$google());
    }

    @OnClick(R.id.twitter)
    public void twitter() {
        openUrl(social().realmGet$twitter());
    }

    @OnClick(R.id.instagramm)
    public void setInstagramm() {
        openUrl(social().realmGet$instagramm());
    }


    /**
     * Email To Author
     */
    @OnClick(R.id.mailto)
    public void doEmail() {
        // Passes whichever author is held: the constructor's, or the fetched one once bindDetails
        // has run.
        onEmailTo(mAuthor);
    }

    public abstract void onEmailTo(IAuthor author);

    /**
     * Share Author
     */
    @OnClick(R.id.share)
    public void doShare() {
        onShare(mAuthor);
    }

    public abstract void onShare(IAuthor author);

    public abstract void onOpenUrl(String url);

    public Social social() {
        // Never returns null: a new Social takes the place of a missing one, or of any author that
        // is not an Author.
        return      mAuthor instanceof Author && ((Author)mAuthor).realmGet$social() != null ?
                    ((Author)mAuthor).realmGet$social() : new Social();
    }
}
