/*
 * Binds a News record to a list row built on ContentRecordPresenter, adding a seen/unseen mark, a
 * cover that prefers the thumbnail, short date formatting and HTML descriptions. bind sets the
 * cover's visibility before delegating to the base bind, then repositions the title depending on
 * whether cover and author are present. Seen state is recorded through BadgesManager under the
 * menu item given at construction, and onSeen shows the mark only for unseen records.
 */
package com.melvavik.future.news.presenters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.FontSizeHelper;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.ContentRecordPresenter;
import com.melvavik.kcm.R;

import java.util.Date;

import javax.annotation.Nullable;

public class NewsListItemPresenter extends ContentRecordPresenter<News> {

    /**
     * Menu item that seen state is recorded under.
     */
    public Item mMenuItem;

    @BindView(R.id.newMark)
    public ImageView mMark;

    @BindView(R.id.imageContainer)
    @Nullable public View mImageContainer;

    public NewsListItemPresenter(Item menuItem, ModuleTheme theme, View view) {
        super(theme, view);
        mMenuItem = menuItem;
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        super.applyTheme(theme);
        applyPublishedTheme(theme);
    }

    public void attachFontSizeHelper(FontSizeHelper helper) {
        helper.register(mAuthor, mDescription, mTitle, mPublished);
    }

    @Override
    public void configureBackground(ModuleTheme theme) {
        super.configureBackground(theme);
    }

    @Override
    public String formatDate(Date date) {
        return DomainDateUtils.formatShort(date);
    }

    public void hideAuthorInfo() {
        // INVISIBLE rather than GONE, so the avatar and author still take up their space in the
        // layout.
        mAvatar.setVisibility(View.INVISIBLE);
        mAuthor.setVisibility(View.INVISIBLE);
    }

    public void markAsSeen() {
        // The title view only supplies a Context for getting the BadgesManager instance.
        BadgesManager.getInstance(mTitle.getContext())
                .markSeen(mMenuItem, getCurrent());
    }

    public void onSeen(boolean seen) {
        mMark.setVisibility(seen ? View.INVISIBLE : View.VISIBLE);
    }

    public void setTextColor(int color) {
        // The description view may be absent, so it is skipped when null; author colouring goes
        // through wrapAuthorColor so a subclass can change it.
        if(mDescription != null) {
            mDescription.setTextColor(color);
        }
        wrapAuthorColor(color);
        mPublished.setTextColor(color);
        mTitle.setTextColor(color);
    }

    public void wrapAuthorColor(int color) {
        mAuthor.setTextColor(color);
    }

    /**
     * The title's BELOW anchor from the layout, read at the first bind; -1 until then.
     */
    private int mTitleBelow = -1;

    @Override
    public void bind(News obj) {
        // Visibility is set from the cover URI before super.bind, so an empty thumbnail and empty
        // image hide the image view up front.
        if(!TextUtils.isEmpty(wrapCoverURI(obj))) {
            mImage.setVisibility(View.VISIBLE);
        } else {
            mImage.setVisibility(View.GONE);
        }
        super.bind(obj);

        // Builds whose flavor name starts with kcm never show author info.
        if(FlavorUtils.FLAVOR.startsWith("kcm")) {
            hideAuthorInfo();
        }

        // With no cover but an author present, the title is placed below the author view;
        // otherwise it gets back the anchor its layout gave it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mTitle.getLayoutParams();
        // Read only on the first bind, before any addRule here changes it, so a recycled row can
        // get back the layout's anchor. Example: the first bind reads anchor A; a bind with no
        // cover and an author sets the author view; a later bind with a cover puts A back.
        if (mTitleBelow == -1) mTitleBelow = params.getRules()[RelativeLayout.BELOW];
        // isMissingCover and isMissingAuthor come from the base class and are read after
        // super.bind has run.
        if(isMissingCover && !isMissingAuthor) {
            params.addRule(RelativeLayout.BELOW, R.id.author);
        } else {
            params.addRule(RelativeLayout.BELOW, mTitleBelow);
        }
    }

    @Override
    public void onMissingCover(News obj) {
        super.onMissingCover(obj);
        mImage.setVisibility(View.GONE);
    }

    @Override
    public String wrapCoverURI(News obj) {
        // Thumbnail when non-empty, otherwise the full image, which may itself be empty.
        if(!TextUtils.isEmpty(obj.getThumbnail())){
            return obj.getThumbnail();
        }
        return obj.getImage();
    }

    /**
     * Empty hook run at the end of applyTheme; a subclass overrides it to theme the published
     * date.
     */
    public void applyPublishedTheme(ModuleTheme theme) { }

    @Override
    public CharSequence wrapDescription(News obj) {
        // The description is parsed as HTML, so its markup becomes styled text.
        return Html.fromHtml(obj.getDescription());
    }
}
