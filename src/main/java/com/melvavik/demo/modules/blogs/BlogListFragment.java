/*
 * Loads blog posts page by page from the blog data source for the current menu item and feeds them
 * into the inherited news list. subscribeDataSource requests the first page through nextPage and
 * hands the resulting list to the adapter. Choosing a blog through the BlogsAdapter callback
 * records its id with ReadingManager.
 */
package com.melvavik.demo.modules.blogs;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.melvavik.core.blogs.datasource.BlogsDataSource;
import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.demo.models.Blog;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.reminder.ReadingManager;
import com.melvavik.future.core.PaginatedResultListener;
import com.melvavik.future.news.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class BlogListFragment extends NewsListFragment implements BlogsAdapter.BlogSelectedListener {

    public ArrayList<Blog> mBlogs;
    public BlogsAdapter mAdapter;

    public ListView mListView;
    public ProgressBar mProgressBar;
    public FrameLayout mPromo;
    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment BlogListFragment.
     */
    public static Fragment newInstance() {
        return new BlogListFragment();
    }

    public BlogListFragment() {
        mBlogs = new ArrayList<Blog>();
    }

    @Override
    public IDataSourceClient getDataSourceClient() {
        return null;
    }

    /**
     * Requires datasource() to be a BlogsDataSource, or the cast throws ClassCastException. It
     * requests pages of 10 items for the menu item's URI and passes the requested page number back
     * to the callback, together with the results and the total page count.
     */
    @Override
    public void nextPage(final int page, final PaginatedResultListener<News> callback) {

        ((BlogsDataSource) datasource()).list(getMenuItem().getUri(), page, 10)
                .subscribe(new BaseModuleFragment.Handler<PaginatedResult<News>>(){
                    @Override
                    public void accept(PaginatedResult<News> result) {
                        callback.onPaginatedResult(page, result.getResults(), result.getTotalPages());
                    }
                });
    }

    private void getBlogList() {
    }

    @Override
    public void onBlogSelected(Blog blog, int position) {
        // Stores the blog id as read; the 0 matches the second argument BlogsAdapter passes to
        // getReadingTopicsBlog when it reloads read ids, so the two must change together.
        ReadingManager.setReadingTopicInBlog(getActivity(), blog.getId(), 0);
    }

    @Override
    public void subscribeDataSource() {
        nextPage(getFirstPage(), new PaginatedResultListener<News>() {

            @Override
            public void onPaginatedResult(int page, List<News> newsList, int totalPages) {
                // The delivered page number is not used here; update always receives 0 as its
                // first argument.
                getAdapter().update(0, newsList);
            }
        });
    }
}
