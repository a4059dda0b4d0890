/*
 * Fetches news pages from the network into Realm and serves a paged list from the stored rows, so
 * saved posts can show before or without a fetch. news builds a RealmPagedList for a query URI.
 * Its factory makes page-keyed sources that show stored rows on first load, or fetch page 1 when
 * there are none, and fetch later pages through listAll. Fetched results are saved with
 * updateRealm. Loading, finish and error events go to the INetworkStatusListener. onInitialize
 * must run before any fetch because it sets mApi.
 */
package com.melvavik.core.modules.news;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.DefaultPageKeyedDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.News;
import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.modules.base.QueryMapBuilder;
import com.melvavik.core.modules.sermons.INetworkStatusListener;
import com.melvavik.core.utils.FlavorUtils;
import com.melvavik.future.core.BaseHandler;
import com.talvevex.realmpaginator.RealmDataSource;
import com.talvevex.realmpaginator.RealmPageKeyedDataSource;
import com.talvevex.realmpaginator.RealmPagedList;
import com.talvevex.realmpaginator.RealmPagedListBuilder;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class NewsDataSource extends BaseDataSource {
    /**
     * Assigned in onInitialize; listAll calls it directly, so nothing may fetch before
     * initialization.
     */
    public Api mApi;
    // Strips the "appeared first on" footer that the blog feed appends to each post
    public static Pattern kcmCutter = Pattern.compile("</div><p>The post <a rel=\"nofollow\" href=\"(.*)\">(.*)</a> appeared first on <a rel=\"nofollow\" href=\"https://blog.outreach.example\">Example Outreach News</a>.</p>", Pattern.DOTALL | Pattern.MULTILINE);


    /**
     * Each create() call returns a fresh source for the same uri and listener, so a replaced
     * source reads the same query.
     */
    private RealmDataSource.Factory<Integer, News> newsFactory(final String uri, final INetworkStatusListener listener) {
    return new RealmDataSource.Factory<Integer, News>() {
      @Override
      @NotNull
      public RealmDataSource<Integer, News> create() {
        return newsSource(uri, listener);
      }
    };
  }

  /**
   * Returns stored News rows, newest published first. A null or empty query returns every row;
   * otherwise only rows whose queryUri equals it.
   */
  private OrderedRealmCollection<News> newsList(String query) {
    try (Realm realm = Realm.getDefaultInstance()) {
      RealmQuery<News> builder = realm.where(News.class);
      if(!TextUtils.isEmpty(query))
      {
        builder = builder.equalTo("queryUri", query).and();
      }
      return builder
          .sort("published", Sort.DESCENDING)
          .findAll();
    }
  }

  private RealmDataSource<Integer, News> newsSource(final String uri, final INetworkStatusListener listener) {
    return new DefaultPageKeyedDataSource<News>(uri, listener) {
      @Override
      public List<News> loadCached() {
        return newsList(uri);
      }

      @Override
      public void loadInitial(@NotNull RealmPageKeyedDataSource.LoadInitialParams<Integer> params,
                              @NotNull RealmPageKeyedDataSource.LoadInitialCallback<Integer, News> callback) {
        // With 45 stored rows, a requested load size of 20 and no initial key, position is 1 and
        // total is 45/20 + 1 + 1 = 4 by integer division. The callback therefore gets 45, 1, 4.
        listener.onLoading();
        OrderedRealmCollection<News> data = newsList(uri);
        int size = data.size();
        if (size > 0) {
          int position = params.getInitialKey() == null ? 1 : params.getInitialKey();
          int total = data.size() / params.getRequestedLoadSize() + position + position;
          callback.onResult(data.size(), position, total);
        } else {
          // With nothing stored, fetches page 1 with next key 2 and then reports the loaded count
          // with keys 0 and 2. A failed fetch arrives here as 0 loaded, giving 0, 0, 2.
          loadPage(1, 2, new RealmPageKeyedDataSource.LoadCallback<Integer, News>() {
            @Override
            public void onResult(int loaded, @Nullable Integer nextKey) {
              callback.onResult(loaded, 0, 2);
            }
          });
        }
      }

      @Override
      public boolean loadPage(final int page,
                                 final int next, final RealmPageKeyedDataSource.LoadCallback<Integer, News> callback) {
        // Runs one network page through listAll; the handler below saves and reports what arrives.
        listAll(page, new BaseHandler<PaginatedResult<News>>() {
          @Override
          public void onComplete() {
            listener.onFinished();
          }

          @Override
          public void accept(PaginatedResult<News> result) {
            // Results are saved even when they will be reported as empty. The callback counts them
            // only if the server echoes the requested page with at least one item. For example,
            // asking for page 4 and getting page 3 back reports 0 with no next key, which ends
            // paging. Otherwise next becomes the next key when it is positive, or null when it is
            // not.
            updateRealm(result.getResults());
            if (result.getPage() == page && result.getResults().size() > 0) {
              callback.onResult(result.getResults().size(), next > 0 ? Integer.valueOf(next) : null);
            } else {
              callback.onResult(0, null);
            }
          }

          @Override
          public void onError(Throwable throwable) {
            // Reports an empty page before notifying the listener, so the paged list stops waiting
            // for this page.
            callback.onResult(0, null);
            listener.onError(throwable);
          }
        });
        // Returns true right away; the outcome arrives later through the callback.
        return true;
      }
    };
  }

  @Override
  public IDataSourceController createController(BaseDataSource.FeedObserver observer) {
    return null;
  }

    /**
     * Requests one page through the inherited wrap and subscribes with three consumers. Results go
     * to handler.accept, failures to handler.onError, and stream completion to handler.onComplete.
     */
    public void listAll(final int page, final BaseHandler<PaginatedResult<News>> handler) {
      wrap(mApi.news(new QueryMapBuilder().page(page).build())).subscribe(new Consumer<PaginatedResult<News>>() {
        @Override
        public void accept(PaginatedResult<News> newsPaginatedResult) throws Exception {
          // For flavors whose name starts with kcm, each post's text has the kcmCutter match
          // removed in place before the handler sees it. The trimmed text is therefore what
          // loadPage saves to Realm.
          if(FlavorUtils.FLAVOR.startsWith("kcm"))
          {
            for (News news : newsPaginatedResult.getResults())
            {
              news.setText(kcmCutter.matcher(news.getText()).replaceAll(""));
            }
          }
          handler.accept(newsPaginatedResult);
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          handler.onError(throwable);
        }
      }, new Action() {
        @Override
        public void run() throws Exception {
          handler.onComplete();
        }
      });
    }

    /**
     * Starts at key 1 with the current stored rows for query. The same string filters those rows
     * and is passed as uri to every source the factory creates.
     */
    public RealmPagedList<Integer, News> news(final String query, final INetworkStatusListener listener) {
    return new RealmPagedListBuilder<>(newsFactory(query, listener), config())
        .setInitialLoadKey(1)
        .setRealmData(newsList(query))
        .build();
  }

  @Override
  public void onInitialize(Context context) {
    // Runs the base initialization first, then takes the shared news service from Api.Instance.
    super.onInitialize(context);
    mApi = new Api.Instance(context).api();
  }
}
