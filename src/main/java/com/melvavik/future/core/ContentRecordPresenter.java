/*
 * Binds one IContentRecord to the views of a list item: author name, relative publication date,
 * cover image, title, description and author avatar or initials. The constructor binds the view
 * fields with ButterKnife and then applies the theme background. bind() fills the views, clearing
 * any previous record through unbind() first. Subclasses change what is shown by overriding hooks
 * such as formatDate, wrapCoverURI, wrapDescription, transformCover and getAvatarUri. As an RxJava
 * Consumer of Download it passes length and progress of active downloads to onDownloading.
 */
package com.melvavik.future.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.kcm.R;

import io.reactivex.functions.Consumer;

import java.util.Date;

import su.calvarel.player.IContentRecord;

/**
 * Отвечает за всю обработку описательных данных.
 * <h4>Основные задачи</h4>
 * <ul>
 *     <li>Позволяет обобщить слой данных ({@link IContentRecord}) для использования в списках
 *     </li>
 *     <li>Загрузка и трансформация изображения (в {@link #getImageTarget()})</li>
 *     <li>Преобразование данных (к примеру, даты в относительную) при помощи {@link #wrapDate(IContentRecord)}</li>
 *     <li>Отметка отсутствующих обложки и автора (в {@link #bind(IContentRecord)})</li>
 * </ul>
 * @param <T> тип представляемой записи
 */
public class ContentRecordPresenter<T extends IContentRecord> implements Consumer<Download> {

    /**
     * Log tag used when the layout has no publication date view.
     */
    public static final String TAG = "ContentRecord[P]";

    /**
     * ImageView с обложкой.
     */
    @Nullable
    @BindView(R.id.image)
    public ImageView mImage;

    /**
     * ImageView с аватаром автора.
     */
    @Nullable
    @BindView(R.id.avatar)
    public ImageView mAvatar;

    /**
     * TextView с фио автора.
     */
    @Nullable
    @BindView(R.id.author)
    public TextView mAuthor;

    /**
     * TextView с текстом "дата публикации".
     */
    @Nullable
    @BindView(R.id.published)
    public TextWithIcon mPublished;

    /**
     * TextView с заголовком.
     */
    @BindView(R.id.title)
    public TextWithIcon mTitle;

    /**
     * TextView с описанием.
     */
    @Nullable
    @BindView(R.id.description)
    public TextView mDescription;

    /**
     * Root view of the item; ButterKnife looks up the view fields inside it and
     * configureBackground colours it.
     */
    public View itemView;
    /**
     * Kept after construction; onMissingAvatar takes its lines colour as the background of the
     * initials drawable.
     */
    public ModuleTheme mTheme;

    /**
     * Модель, представленная презентером
     */
    public T mData;

    /**
     * Views are bound before applyTheme, so an override of applyTheme already sees the bound
     * fields.
     */
    public ContentRecordPresenter(ModuleTheme theme, View view) {
        itemView = view;
        ButterKnife.bind(this, itemView);
        mTheme = theme;
        applyTheme(theme);
    }

    /**
     * Set by bind when the record has no rectangle cover URI; only unbind sets it back to false.
     */
    public boolean isMissingCover = false;
    /**
     * Set by bind when the author or the author's full name is missing, even if the layout has no
     * author view; only unbind clears it.
     */
    public boolean isMissingAuthor = false;

    public void applyTheme(ModuleTheme theme) {
        configureBackground(theme);
    }

    public void applyTeheme(ModuleTheme theme) {

    }

    /**
     * When a record is already bound, unbind resets both missing flags first, so the flags
     * describe only the new record.
     */
    public void bind(T data) {
        if (isBinded()) {
            unbind();
        }

        mData = data;

        // The author view is hidden only when the record has no author; an author with an empty
        // name still shows an empty visible text.
        if (mAuthor != null && data.getAuthor() != null) {
            mAuthor.setVisibility(View.VISIBLE);
            mAuthor.setText(data.getAuthor().getFullName());
        } else if (mAuthor != null) {
            mAuthor.setVisibility(View.GONE);
        }

        // A missing date view is tolerated and only logged; the date is then skipped below.
        if (mPublished == null) {
            Log.w(TAG, "" + getClass().getName() + " layout has no R.id.published field");
        }

        // The null check keeps formatDate from receiving a null date.
        if (data.getDate() != null && mPublished != null) {
            mPublished.setText(wrapDate(data));
        }

        // A null or empty URI only sets the flag; no image request is made and onMissingCover is
        // not called here.
        if (TextUtils.isEmpty(data.getCoverURI(IContentRecord.COVER.RECTANGLE))) {
            isMissingCover = true;
        } else if (getImageTarget() != null) {
            int width = getImageTarget().getMeasuredWidth();
            int height = getImageTarget().getMeasuredHeight();
            // The checked URI is always the rectangle cover, but the loaded one comes from
            // wrapCoverURI, so an override can load a different address. transformCover adds a
            // center crop by default.
            transformCover(GlideApp.with(getImageTarget()).load(wrapCoverURI(data))).into(getImageTarget());
        }

        if (data.getAuthor() == null || TextUtils.isEmpty(data.getAuthor().getFullName())) {
            isMissingAuthor = true;
        }

        // The title view is required by the binding, so it is set without a null check.
        mTitle.setText(data.getTitle());

        if (mDescription != null) {
            mDescription.setText(wrapDescription(data));
        }


        // getAvatarUri returns null in this class, so here the avatar always falls back to
        // onMissingAvatar.
        if (mAvatar != null && !TextUtils.isEmpty(getAvatarUri())) {
            GlideApp.with(mAvatar).load(getAvatarUri()).transform(new CircleCrop()).into(mAvatar);
        } else {
            onMissingAvatar(data);
        }
    }

    /**
     * A CardView draws its own background, so its card colour is set; any other root view gets a
     * plain background colour.
     */
    public void configureBackground(ModuleTheme theme) {
        if (itemView instanceof CardView) {
            ((CardView) itemView).setCardBackgroundColor(theme.getListItemBackgroundColor());
        } else {
            itemView.setBackgroundColor(theme.getListItemBackgroundColor());
        }
    }

    /**
     * Hook for the date text; by default it is a short relative date.
     */
    public String formatDate(Date date) {
        return DomainDateUtils.formatShortRelative(date);
    }

    /**
     * Hook for the cover address; by default it is the rectangle cover.
     */
    public String wrapCoverURI(T data) {
        return data.getCoverURI(IContentRecord.COVER.RECTANGLE);
    }

    public CharSequence wrapDescription(T data) {
        return data.getDescription();
    }

    /**
     * Only active downloads call onDownloading; an inactive download causes no call.
     */
    @Override
    public void accept(Download download) throws Exception {
        if (download.realmGet$active()) {
            onDownloading(download.realmGet$length(), download.realmGet$progress());
        } else {
            download.realmGet$error();
        }
    }

    /**
     * Empty hook for subclasses that show download progress.
     */
    public void onDownloading(long length, long progress) {

    }


    public void onMissingCover(T data) {

    }

    public void onMissingAuthor() {

    }

    public T getCurrent() {
        return mData;
    }

    @Nullable
    public ImageView getImageTarget() {
        return mImage;
    }

    /**
     * Hook; returning a non-empty URI makes bind load the avatar with a circle crop.
     */
    public String getAvatarUri() {
        return null;
    }

    /**
     * Draws the initials as white text on the theme lines colour. It draws only when the avatar
     * view exists and the author has a non-empty name.
     */
    public void onMissingAvatar(T data) {
        if (mAvatar != null && data.getAuthor() != null && !TextUtils.isEmpty(data.getAuthor().getFullName())) {
            mAvatar.setImageDrawable(ThemeUtils.textDrawable(wrapInitials(data), mTheme.getLinesColor(), Color.WHITE));
        }
    }

    /**
     * Builds initials from the author's full name. Example: "Alpha Beta" gives "A.B."; "Alpha Beta
     * Gamma" uses only the first two words, giving "A.B."; a one-word name is returned whole plus
     * a dot, so "Alpha" gives "Alpha.". A null author is turned into "N A", which gives "N.A."; an
     * empty name also gives "N.A.".
     */
    public String wrapInitials(T data) {
        String name;
        if (data.getAuthor() == null) {
            name = "N A";
        } else {
            name = data.getAuthor().getFullName();
        }
        if (TextUtils.isEmpty(name)) {
            return "N.A.";
        } else {
            //Проверяем, есть ли составные имена
            String[] names = name.trim().split("\\s+");
            if (names.length > 1) {
                return "" + names[0].charAt(0) + "." + names[1].charAt(0) + ".";
            } else {
                return names[0] + ".";
            }
        }
    }

    /**
     * Bound means only that mData is non-null.
     */
    public boolean isBinded() {
        return mData != null;
    }

    /**
     * Final so subclasses change the date text through formatDate instead; the caller must make
     * sure the date is not null.
     */
    public final String wrapDate(T data) {
        return formatDate(data.getDate());
    }

    /**
     * Hook for the cover request; by default it only adds a center crop.
     */
    public GlideRequest<Drawable> transformCover(GlideRequest<Drawable> builder) {
        return builder.centerCrop();
    }

    public ModuleTheme getTheme() {
        return mTheme;
    }

    /**
     * Clears only the flags and the data; text and images already set on the views remain.
     */
    public void unbind() {
        isMissingAuthor = isMissingCover = false;
        mData = null;
    }
}
