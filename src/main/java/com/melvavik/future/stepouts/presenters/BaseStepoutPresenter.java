/*
 * Shows one Stepout in a list item view and keeps its look in line with a ModuleTheme. The
 * constructor themes the views, saves the avatar's layout params and builds a
 * GroupCountersPresenter on the same item view. bind then fills the title, image, avatar, author,
 * time left, description, publication date and reminder state, and sets the comment-count badge
 * for the item. The constructor reads the bound view fields right after super(itemView), so they
 * must already be set by then.
 */
package com.melvavik.future.stepouts.presenters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.reminder.ReminderManager;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.BaseModelPresenter;
import com.melvavik.future.core.GlideApp;
import com.melvavik.future.stepouts.models.Stepout;
import com.melvavik.kcm.R;

import java.util.Date;

public class BaseStepoutPresenter extends BaseModelPresenter<Stepout> implements IModuleThemeSupport {

    @BindView(su.calvarel.watl.R.id.image)
    public ImageView mImage;
    @BindView(R.id.author)
    public TextView mAuthor;
    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.published)
    public TextWithIcon mDate;
    @BindView(butterknife.R.id.time)
    public TextView mTime;
    @BindView(R.id.description)
    public TextView mDescription;
    @BindView(butterknife.R.id.title)
    public TextWithIcon mTitle;
    /**
     * Optional binding: this is null when the layout has no completed view, and bind never touches
     * it.
     */
    @Nullable
    @BindView(R.id.completed)
    public TextWithIcon mCompletes;
    /**
     * Read from mAvatar once in the constructor and set back on the avatar at the start of each
     * bind.
     */
    public RelativeLayout.LayoutParams mLayoutParams;
    public StepoutActionsListener mListener;
    public GroupCountersPresenter mGroupCountersPresenter;
    public ModuleTheme mTheme;

    /**
     * mTheme is assigned first because makeGroupCountersPresenter reads it rather than the
     * moduleTheme argument.
     */
    public BaseStepoutPresenter(ModuleTheme moduleTheme, View itemView, StepoutActionsListener listener) {
        super(itemView);
        mTheme = moduleTheme;
        applyTheme(moduleTheme);
        mLayoutParams = (RelativeLayout.LayoutParams) mAvatar.getLayoutParams();
        mListener = listener;
        makeGroupCountersPresenter(itemView);
    }

    /**
     * The moduleTheme argument is not used; the icon pair comes from fixed drawables, and bind
     * picks between them through mDate's selected state.
     */
    public void applyReminderTheme(ModuleTheme moduleTheme) {
        Drawable custom = ThemeUtils.makeFocusableDrawable(itemView.getContext(), R.drawable.ico_alarm_small_empty, R.drawable.ico_alarm_small);
        mDate.setIcon(custom);
    }

    @Override
    public void applyTheme(ModuleTheme moduleTheme) {
        configureBackground(moduleTheme, itemView);
        mAuthor.setTextColor(moduleTheme.getFontColor());
        mTitle.setTextColor(moduleTheme.getFontColor());
        mTime.setTextColor(moduleTheme.getFontColor());
        mDate.setTextColor(moduleTheme.getFontColor());
        applyReminderTheme(moduleTheme);
        ThemeUtils.apply(moduleTheme, mDate, mTitle);
        ThemeUtils.applyTypeface(mDescription, moduleTheme);
        mDescription.setTextColor(moduleTheme.getFontColor());
    }

    public void bindCounters(Stepout presentation) {
        mGroupCountersPresenter.bind(presentation.realmGet$accepted(), presentation.realmGet$activitiesCount(),
                presentation.realmGet$commentsCount(), presentation.realmGet$liked(), presentation.realmGet$likesCount());
    }

    /**
     * The view argument is ignored; itemView is always the view that gets the header color.
     */
    public void configureBackground(ModuleTheme moduleTheme, View view) {
        int color = moduleTheme.getHeaderColor();
        itemView.setBackgroundColor(color);
    }

    public void makeGroupCountersPresenter(View itemView) {
        mGroupCountersPresenter = new GroupCountersPresenter(itemView);
        mGroupCountersPresenter.applyTheme(mTheme);
    }

    public String wrapDate(Date value) {
        return DomainDateUtils.formatShortRelativeTime(value);
    }

    /**
     * Calls getInitials on the author without a null check, so the caller must already know the
     * author is set, as bind does inside its author check.
     */
    public String wrapInitials(Stepout item) {
        return item.realmGet$author().getInitials();
    }

    @Override
    public void bind(Stepout item) {
        // Stores the item as the view's tag, so code that holds only the view can get the Stepout
        // back.
        itemView.setTag(item);
        bindCounters(item);

        // An empty title clears mTitle's text. The description below is cleared
        // too.
        if (!TextUtils.isEmpty(item.realmGet$title()))
            mTitle.setText(item.realmGet$title());
        else
            mTitle.setText("");

        // An empty or null image URL sets the image to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(item.realmGet$image())) {
            mImage.setVisibility(View.VISIBLE);
            GlideApp.with(mImage)
                    .load(item.realmGet$image())
                    .into(mImage);
        } else {
            mImage.setVisibility(View.GONE);
        }

        mAvatar.setLayoutParams(mLayoutParams);
        // When the author is null, the avatar and author text are not written and keep whatever
        // they showed before.
        if (item.realmGet$author() != null) {
            if (!TextUtils.isEmpty(item.realmGet$author().realmGet$image())) {
                GlideApp.with(mAvatar)
                        .load(item.realmGet$author().realmGet$image())
                        .transform(new CircleCrop())
                        .into(mAvatar);
            } else {
                mAvatar.setImageDrawable(ThemeUtils.textDrawable(wrapInitials(item), mTheme.getAccentColor(), mTheme.getBackgroundColor()));
            }
            mAuthor.setText(item.realmGet$author() == null ? null : item.realmGet$author().getFullName());
        }
        mTime.setText(DomainDateUtils.formatLeft(item.realmGet$timeLeft()));

        if (!TextUtils.isEmpty(item.realmGet$description())) {
            mDescription.setText(item.realmGet$description());
        } else {
            mDescription.setText("");
        }

        if (mDate != null)
            mDate.setText(wrapDate(item.realmGet$publicatedAt()));

        // The reminder lookup is keyed by the stepouts module name and the item id; its result
        // sets mDate's selected state, which switches its icon.
        if (ReminderManager.hasRemind(ItemType.STEPOUTS.getName(), item.realmGet$id())) {
            mDate.setSelected(true);
        } else {
            mDate.setSelected(false);
        }

        // A count below 1 clears the badge text; for example, id 42 with 3 comments sets key
        // "stepout:comments:42" to "3".
        if (item.realmGet$commentsCount() < 1) {
            BadgesManager.getInstance(itemView.getContext()).set("stepout:comments:" + item.realmGet$id(), "");
        } else {
            BadgesManager.getInstance(itemView.getContext()).set("stepout:comments:" + item.realmGet$id(), String.valueOf(item.realmGet$commentsCount()));
        }
    }
}
