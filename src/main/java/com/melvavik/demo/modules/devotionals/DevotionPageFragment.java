package com.melvavik.demo.modules.devotionals;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvavik.core.models.Devotion;
import com.melvavik.core.ui.BlogContentBuilder;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.core.BaseDetailsPage;

public class DevotionPageFragment extends BaseDetailsPage<Devotion> {
    public static final String TAG = "Devotion[F]";

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.author)
    public TextView mAuthor;
    @BindView(R.id.date)
    public TextView mDate;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;
    /**
     * These four views are created in bind rather than bound from the layout, so they stay null
     * until a devotion with scripture text is bound.
     */
    public CustomFontTextView mScripture;
    public CustomFontTextView mScripturePrompt;
    public CustomFontTextView mScriptureReading;
    public CustomFontTextView mScriptureRef;

    @BindView(R.id.book)
    public TextView mBook;

    // For the "kcm" flavor, cuts the body before the last copy of the scripture text and drops the copyright footer.
    public String filterText(String html, Devotion devotion) {
        // Empty html, or a flavor not starting with kcm, returns the input unchanged.
        if (!TextUtils.isEmpty(html)) {
            if (FlavorUtils.FLAVOR.startsWith("kcm")) {
                // In the kcm branch the body is read from the devotion again rather than from
                // html; bind passes that same body, so the two match there.
                String scriptureText = devotion.getScriptureText();
                String body = devotion.getBody();
                if (!TextUtils.isEmpty(body) && !TextUtils.isEmpty(scriptureText)) {
                    if (body.contains(scriptureText)) {
                        int i = body.lastIndexOf(scriptureText);
                        // Only a match past index 1 cuts the body: for body "ABCxyzABC" and
                        // scripture "ABC" the last match is at 6, giving "ABCxyz", while a match
                        // at index 0 keeps the body whole.
                        if (i > 1) {
                            body = body.substring(0, i);
                        }
                    }
                }
                // The footer paragraph is removed only as this exact string, so any change in its
                // markup leaves it in place.
                body = body.replace("<p>&copy; 1991 Sample Fellowship Ltd. aka: Sample Press All rights reserved.</p>", "");
                return body;
            }
        }

        return html;
    }

    @Override
    public int getLayoutId() {
        return R.layout.devotionals_devotion;
    }

    @Override
    public ScrollView getContentScroller() {
        return mScrollView;
    }

    @Override
    public void onPause() {
        super.onPause();
        BlogContentBuilder.containerOnPause(llContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        BlogContentBuilder.containerOnResume(llContainer);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final float defaultContentSize = getResources().getDimension(R.dimen.default_post_text_size);
        final PageContentSettings pageContentSettings = new PageContentSettings(getTheme().getFontColor(), defaultContentSize);
        // The container carries default content settings in its tag: the theme's font colour and
        // the default post text size.
        llContainer.setTag(pageContentSettings);

        mBook.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, hence the null check; once the view exists,
        // showing the page resumes its content and hiding it pauses it.
        if(llContainer!=null){
            if(isVisibleToUser){
                BlogContentBuilder.containerOnResume(llContainer);
            }else{
                BlogContentBuilder.containerOnPause(llContainer);
            }
        }
    }

    @Override
    public void bind(Devotion devotion) {
        mTitle.setText(devotion.getTitle());
        if (devotion.getAuthor() != null) {
            mAuthor.setText(devotion.getAuthor().getFullName());
        }
        mDate.setText(DomainDateUtils.formatShortDT_NoTime(devotion.getDate()));
        getFontSizeHelper().register(mTitle, mAuthor, mDate);
        getFontSizeHelper().keepColor(mAuthor);

        String htmlData = filterText(devotion.getBody(), devotion);

        // The body HTML becomes child views of llContainer in the base text colour and size; these
        // are the children the scripture block is placed among below.
        BlogContentBuilder.convertContentAndRegister(llContainer, htmlData, getContext(), new PageContentSettings(getBaseTextColor(), getBaseTextSize()), getFontSizeHelper());

        LinearLayout.LayoutParams blockLayoutParamsInner = null;
        LinearLayout.LayoutParams blockLayoutParamsInnerDivider = null;
        LinearLayout.LayoutParams blockLayoutParamsRef = null;

        // With no scripture text all of the following is skipped, and the page shows only the
        // converted body.
        if (!TextUtils.isEmpty(devotion.getScriptureText())) {
            blockLayoutParamsInner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The divider is 2 pixels tall, with side margins and more space above than below.
            blockLayoutParamsInnerDivider = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            blockLayoutParamsInnerDivider.leftMargin = getResources().getDimensionPixelOffset(R.dimen.tiny_padding);
            blockLayoutParamsInnerDivider.rightMargin = blockLayoutParamsInnerDivider.leftMargin;
            blockLayoutParamsInnerDivider.topMargin = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
            blockLayoutParamsInnerDivider.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.small_padding);
            blockLayoutParamsInner.leftMargin = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
            blockLayoutParamsInner.rightMargin = blockLayoutParamsInner.leftMargin;
            blockLayoutParamsInner.topMargin = getResources().getDimensionPixelOffset(R.dimen.tiny_padding);
            blockLayoutParamsInner.gravity = Gravity.LEFT;
            mScripture = new CustomFontTextView(getContext());
            mScripture.setTextSize(getBaseTextSize() * 0.8f);
            ThemeUtils.applyTypeface(mScripture, getTheme().getFontName(), 2);
            mScripture.setText(devotion.getScriptureText());

            mScriptureRef = new CustomFontTextView(getContext());
            mScriptureRef.setTextSize(getBaseTextSize() * 0.8f);
            mScriptureRef.setText(devotion.getScriptureRef());
            ThemeUtils.applyTypeface(mScriptureRef, getTheme().getFontName(), 2);

            mScriptureReading = new CustomFontTextView(getContext());
            mScriptureReading.setTextSize(getBaseTextSize() * 0.8f);


            // Scripture, reference and divider go in at child positions 3, 4 and 5, right after
            // the first three views; addView with an index needs at least three children already
            // present.
            llContainer.addView(mScripture, 3, blockLayoutParamsInner);
            // Each view gets its own copy of the layout params, since params shared with an added
            // view would pass later margin changes on to it.
            blockLayoutParamsRef = new LinearLayout.LayoutParams(blockLayoutParamsInner);
            llContainer.addView(mScriptureRef, 4, blockLayoutParamsRef);

            View divider = new View(getContext());
            llContainer.addView(divider, 5, blockLayoutParamsInnerDivider);

            divider.setBackgroundColor(Color.parseColor("#B3B3B3"));

            // A second divider in the same colour is made now but appended only after the reading
            // section.
            divider = new View(getContext());
            divider.setBackgroundColor(Color.parseColor("#B3B3B3"));

            getFontSizeHelper().register(mScripture, mScriptureRef);

            // Copying the reference params keeps the margin changes below off the reference view.
            blockLayoutParamsInner = new LinearLayout.LayoutParams(blockLayoutParamsRef);

            if (!TextUtils.isEmpty(devotion.getScriptureReading())) {
                mScripturePrompt = new CustomFontTextView(getContext());
                mScripturePrompt.setTextSize(getBaseTextSize() * 0.8f);
                mScripturePrompt.setText("Scripture Reading:");
                ThemeUtils.applyTypeface(mScripturePrompt, getTheme().getFontName(1), 1);

                // The prompt sits medium_padding below the reference; the reading then gets a
                // fresh copy with top margin 0 so it follows the prompt directly.
                blockLayoutParamsInner.topMargin = getResources().getDimensionPixelOffset(R.dimen.medium_padding);

                llContainer.addView(mScripturePrompt, blockLayoutParamsInner);

                mScriptureReading.setText(devotion.getScriptureReading());
                ThemeUtils.applyTypeface(mScriptureReading, getTheme().getFontName(), 2);

                blockLayoutParamsInner = new LinearLayout.LayoutParams(blockLayoutParamsInner);
                blockLayoutParamsInner.topMargin = 0;

                llContainer.addView(mScriptureReading, blockLayoutParamsInner);
                blockLayoutParamsInner = new LinearLayout.LayoutParams(blockLayoutParamsInner);
                getFontSizeHelper().register(mScripturePrompt, mScriptureReading);
            }

            LinearLayout.LayoutParams blockLayoutParamsInner2 = new LinearLayout.LayoutParams(blockLayoutParamsInnerDivider);
            // The second divider goes after the last added view and reuses the first divider's
            // margins through a copy.
            llContainer.addView(divider, blockLayoutParamsInner2);

            TextView copyright = new CustomFontTextView(getContext());
            copyright.setTextSize(getBaseTextSize() * 0.6f);
            copyright.setGravity(Gravity.CENTER_HORIZONTAL);
            copyright.setAlpha(0.3f);
            copyright.setText(Html.fromHtml(devotion.getCopyright() == null ? "" : String.valueOf(devotion.getCopyright())));
            blockLayoutParamsInner.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
            llContainer.addView(copyright, blockLayoutParamsInner);
            getFontSizeHelper().register(copyright);
        }
    }
}
