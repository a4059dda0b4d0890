/*
 * Text pager over news records; each page is a BlogPageFragment built by
 * BaseDetailsPage.newInstance.
 */
package com.melvavik.future.news;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.News;
import com.melvavik.demo.modules.news.BlogPageFragment;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseTextPagerFragment;

public class NewsDetailsPagerFragment extends BaseTextPagerFragment<News> {

    @Override
    public Fragment getDetailsFragment(News content) {
        // Each page gets its own copy of this fragment's arguments, so adding or removing entries
        // on one page leaves the original bundle untouched.
        return BaseDetailsPage.newInstance(BlogPageFragment.class, content, new Bundle(getArguments()));
    }
}
