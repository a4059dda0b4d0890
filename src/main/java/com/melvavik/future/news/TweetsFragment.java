/*
 * Lists the tweets of several accounts, one tab per account. The account list is fetched while
 * none is cached and turned into tabs; selecting a tab builds a fresh adapter that loads page 1
 * and then another page each time its last row is drawn. Network callbacks are handed to
 * runOnUiThread, and each tweet response is checked against the adapter that asked for it, so
 * results for an account no longer shown are dropped. mLoading and mFeedEnded gate paging and are
 * reset whenever a new adapter is made.
 */
package com.melvavik.future.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.melvavik.demo.datasource.TweetsDataSource;
import com.melvavik.demo.models.Tweet;
import com.melvavik.demo.models.TwitterAccount;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.news.IOnLastItemShown;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.demo.widgets.ScrollableTabs;
import com.melvavik.demo.widgets.TabButton;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class TweetsFragment extends BaseModuleFragment implements ScrollableTabs.OnTabSelectedListener {
    public ListView mTweetList;
    /**
     * Null until the first fetch succeeds; kept across view recreation so the tabs can be rebuilt
     * without fetching again.
     */
    public List<TwitterAccount> mTwitterAccounts = null;
    public TweetsAdapter mTweetsAdapter;
    public ScrollableTabs mAccountsTabs;
    /**
     * True while a page request for the current adapter is in flight; blocks further page
     * requests.
     */
    private boolean mLoading = false;
    /**
     * Set when a page comes back null or empty; stops paging until another account is selected.
     */
    private boolean mFeedEnded = false;

    /**
     * Tabs are built in account order, so a tab's position indexes the same account in
     * mTwitterAccounts, which onTabSelected relies on.
     */
    private void addAccounts(List<TwitterAccount> twitterAccounts) {
        mTwitterAccounts = twitterAccounts;
        List tabs = new ArrayList<>();

        for(TwitterAccount a : twitterAccounts) {
            TabButton b = new TabButton(getContext());
            b.setText(a.getName());
            tabs.add(b);
        }

        mAccountsTabs.replace(tabs);
        mAccountsTabs.setSelectedTab(0);
    }

    private void fillTwitsList(final List<Tweet> twits) {
        // Drops results that arrive after the fragment has left its activity.
        if (!isAdded()) return;
        ((TweetsAdapter) mTweetList.getAdapter()).addAll(twits);
    }

    /**
     * On failure the error text is shown in a dialog and mTwitterAccounts stays null, so the next
     * onResume asks again.
     */
    private void getAccounts() {
        new TweetsDataSource().getAccountsList(new OnSuccess() {
            @Override
            public void onSuccess(final Object bundle) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAccounts((List<TwitterAccount>) bundle);
                    }
                });
            }
        }, new OnFailure() {
            @Override
            public void onFailure(final String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new CustomAlertDialog(getActivity(), "Error", err).show();
                    }
                });
            }
        });
    }

    private void getTweets(String acName, final int page) {
        if (!isAdded()) return;

        // Captures the adapter this request belongs to; the callbacks compare it with
        // mTweetsAdapter, and a mismatch means the user has switched account since.
        final TweetsAdapter adapter = mTweetsAdapter;
        mLoading = true;
        new TweetsDataSource().getTweets(acName, page, new OnSuccess() {
            @Override
            public void onSuccess(final Object bundle) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale response neither clears mLoading nor adds rows, because the flag
                        // now belongs to the newer adapter's request.
                        if (adapter != mTweetsAdapter) return;
                        mLoading = false;
                        List<Tweet> twits = (List<Tweet>) bundle;
                        // An empty page ends the feed, so onLastItemShown stops asking for more.
                        if (twits == null || twits.isEmpty()) mFeedEnded = true;
                        fillTwitsList(twits);
                    }
                });
            }
        }, new OnFailure() {
            @Override
            public void onFailure(final String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error dialog is shown even for a stale request; only the loading
                        // flag is kept for the current adapter.
                        if (adapter == mTweetsAdapter) mLoading = false;
                        new CustomAlertDialog(getActivity(), "Error", err).show();
                    }
                });
            }
        });
    }

    /**
     * Order matters: mTweetsAdapter is set before getTweets so the first request captures the new
     * adapter, and the flags are reset so leftovers from the previous account cannot block or end
     * the new feed.
     */
    private TweetsAdapter makeAdapter(final String acName) {
        TweetsAdapter t = new TweetsAdapter(getContext(), new ArrayList<Tweet>(), new IOnLastItemShown() {
            // page 1 is requested right after the adapter is created
            public int mPage = 1;

            @Override
            public void onLastItemShown() {
                // A draw of the last row requests the next page unless one is in flight or the
                // feed has ended. The counter lives in this listener, so a new adapter restarts
                // the count.
                if (mLoading || mFeedEnded) return;
                // Example: once page 1 has loaded and its last row is drawn, mPage goes from 1 to
                // 2 and page 2 is requested; redraws while it loads return early on mLoading.
                mPage++;
                getTweets(acName, mPage);
            }
        });

        mTweetsAdapter = t;
        mLoading = false;
        mFeedEnded = false;
        getTweets(acName, 1);

        return t;
    }

    private void onAccountSelected(String acName) {
        // The new adapter has already started loading page 1 before it is attached.
        mTweetList.setAdapter(makeAdapter(acName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_tweets;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTweetList = (ListView) view.findViewById(R.id.lvTweets);
        mAccountsTabs = (ScrollableTabs)view.findViewById(R.id.accountsTabs);
        mAccountsTabs.setOnTabSelectedListener(this);
        // When the view is recreated with accounts already cached, the tabs are rebuilt from the
        // cache instead of fetching again.
        if (mTwitterAccounts != null) {
            addAccounts(mTwitterAccounts);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only while nothing is cached, so returning to the fragment does not reload the
        // accounts.
        if (mTwitterAccounts == null) {
            getAccounts();
        }
    }

    @Override
    public void onTabSelected(TabButton button, int position) {
        // call data source
        onAccountSelected(mTwitterAccounts.get(position).getName());
    }
}
