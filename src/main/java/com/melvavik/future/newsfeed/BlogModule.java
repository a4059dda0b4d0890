/*
 * Wraps a Feed of blogs or news as a newsfeed module whose single tab shows the feed in
 * BlogListHorizontalFragment. Both factories store the feed, its position and the menu id under
 * the same keys, and the tab gets those same arguments so the child fragment reads the same feed.
 * The full module fragment and the module type are chosen by the feed's first item: a News item
 * selects the news screen and type, and anything else, including a missing or empty feed, selects
 * blogs.
 */
package com.melvavik.future.newsfeed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Blog;
import com.melvavik.core.models.News;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.modules.blogs.BlogListFragment;
import com.melvavik.future.core.BaseTabsFragment;
import com.melvavik.future.news.NewsListRealmFragment;
import com.melvavik.future.newsfeed.models.Feed;
import com.melvavik.kcm.R;

import java.util.List;

public class BlogModule extends NewsfeedModule {

    public static BlogModule newInstance(Feed<Blog> mContent, int pos, int menuId) {

        Bundle args = new Bundle();
        args.putParcelable("feed", mContent);
        args.putInt("pos", pos);

        BlogModule fragment = new BlogModule();
        args.putInt("menuId", menuId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the same arguments as newInstance; only the feed's element type differs.
     */
    public static BlogModule newInstanceNews(Feed<News> mContent, int pos, int menuId) {
        Bundle args = new Bundle();
        args.putParcelable("feed", mContent);
        args.putInt("menuId", menuId);
        args.putInt("pos", pos);

        BlogModule fragment = new BlogModule();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<BaseTabsFragment.Tab> buildTabs() {
        // Passing getArguments lets the horizontal list read the feed under the feed key.
        List<BaseTabsFragment.Tab> mainTabs = new BaseTabsFragment.TabsBuilder()
                .add(R.string.blog_title, R.drawable.ico_menu_news, "blogs", BlogListHorizontalFragment.class, getArguments())
                .build();

        return mainTabs;
    }

    @Override
    public Fragment getModuleFragment() {
        Feed content = getArguments().getParcelable("feed");
        // Uses the same check as getModuleType, so the fragment and the reported type agree.
        // Example: a feed whose first item is News gives NewsListRealmFragment and NEWS; an empty
        // feed gives BlogListFragment and BLOGS.
        if(content != null && content.items != null && content.items.size() > 0) {
            if (content.items.get(0) instanceof News) {
                return new NewsListRealmFragment();
            }
        }
        return new BlogListFragment();
    }

    @Override
    public ItemType getModuleType() {
        Feed content = getArguments().getParcelable("feed");
        if(content != null && content.items != null && content.items.size() > 0) {
            if (content.items.get(0) instanceof News) {
                return ItemType.NEWS;
            }
        }
        return ItemType.BLOGS;
    }

    @Override
    public int getIconId() {
        return R.drawable.ico_menu_news;
    }
}
