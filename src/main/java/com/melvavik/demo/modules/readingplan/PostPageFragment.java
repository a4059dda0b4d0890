package com.melvavik.demo.modules.readingplan;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.Post;
import com.melvavik.core.ui.BlogContentBuilder;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BaseDetailsPage;

public class PostPageFragment extends BaseDetailsPage<Post> {

    @BindView(R.id.scrollView)
    public ScrollView mScrollView;

    @BindView(R.id.ll_container)
    public LinearLayout mContainer;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.author)
    public TextView mAuthor;

    @BindView(R.id.date)
    public TextView mDate;

    @BindView(R.id.book)
    public TextView mBook;

    @Override
    public ScrollView getContentScroller() {
        // Assumes ll_container sits directly inside a ScrollView; the cast fails if the layout
        // ever puts another view between them.
        return (ScrollView) mContainer.getParent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.devotionals_devotion;
    }

    @Override
    public void bind(Post post) {
        mTitle.setText(post.getTitle());

        // The author is optional; without one, the author view keeps whatever text the layout gave
        // it.
        if (post.getAuthor() != null)
            mAuthor.setText(post.getAuthor().getFullName());

        // Only flavors whose name starts with this prefix get the fixed book name; the others
        // leave mBook as laid out.
        if (FlavorUtils.FLAVOR.startsWith("kcm")) {
            mBook.setText("The Amplified Bible");
        }

        mDate.setText(DomainDateUtils.formatShortDT_NoTime(post.getDate()));

        // Font colour comes from the module theme and size from the base text size, so the body
        // views match the header text.
        PageContentSettings pageContentSettings = new PageContentSettings(getTheme().getFontColor(), getBaseTextSize());

        BlogContentBuilder.convertContentAndRegister(mContainer, post.getBody(), getContext(), pageContentSettings, getFontSizeHelper());

        if (!TextUtils.isEmpty(post.getCopyright())) {
            CustomFontTextView copyrightView = new CustomFontTextView(getContext());
            copyrightView.setText(Html.fromHtml(String.valueOf(post.getCopyright())));
            copyrightView.setTextSize(getBaseTextSize());
            copyrightView.setGravity(Gravity.CENTER_HORIZONTAL);
            mContainer.addView(copyrightView);
            // An alpha of 0.3 draws the line at 30% opacity, so it stays visually below the body.
            copyrightView.setAlpha(0.3f);
            getFontSizeHelper().register(copyrightView);
        }

        // These four header views are registered here; the body views were already registered
        // inside convertContentAndRegister.
        getFontSizeHelper().register(mTitle, mAuthor, mBook, mDate);
    }
}
