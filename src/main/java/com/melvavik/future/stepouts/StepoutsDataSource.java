/*
 * Moves step-out data from the step-outs API into the default Realm and serves it back to screens
 * and forms. onInitialize stores the shared Api and must run before any network call. onPreload
 * clears cached step-outs and requests categories and the first author page. subscribe then opens
 * a live query per list type and starts fetch, which tags the rows it writes with that type so the
 * query re-emits. getCategories reads the cached categories back, and update and save write single
 * step-outs.
 */
package com.melvavik.future.stepouts;

import android.content.Context;

import com.melvavik.core.datasource.BaseDataSource;
import com.melvavik.core.datasource.IDataSourceController;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.common.Author;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.stepouts.models.Category;
import com.melvavik.future.stepouts.models.Comment;
import com.melvavik.future.stepouts.models.Stepout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class StepoutsDataSource extends BaseDataSource {

    public Api mApi;

    @Override
    public void onInitialize(Context context) {
        // Every network call in this class goes through mApi, so onInitialize must run before
        // onPreload, fetch or subscribe.
        mApi = new Api.Instance(context).api();
    }

    /**
     * Picks the controller by observer type. Any other observer, including an AuthorController,
     * gets null.
     */
    @Override
    public IDataSourceController createController(FeedObserver callback) {
        if (callback instanceof StepoutObserver) {
            return new StepoutsDataController((StepoutObserver) callback);
        } else if (callback instanceof CommentObserver) {
            return new CommentDataController((CommentObserver) callback);
        }
        return null;
    }

    /**
     * Both network requests only subscribe here and finish later, while the step-out wipe below
     * runs synchronously. Failures of either request are dropped by the empty onError.
     */
    @Override
    public void onPreload() {
        wrap(mApi.categories()).subscribe(new BaseHandler<List<Category>>() {
            @Override
            public void accept(List<Category> data) {
                cacheCategories(data);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        // Requests the first page of 20 authors.
        wrap(mApi.authors(1, 20)).subscribe(new BaseHandler<PagedResult<Author>>() {
            @Override
            public void accept(PagedResult<Author> data) {
                cacheAuthors(data.items);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        // Clears every cached step-out of all types, so lists start empty and are refilled by
        // fetch.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(Stepout.class);
                }
            });
        } finally {
            realm.close();
        }
    }

    private void cacheAuthors(List<Author> items) {
    }

    private void cacheCategories(List<Category> items) {
        // Each category is stamped with this module's id before it is written.
        int moduleId = getModuleId();
        for (Category category : items) {
            category.realmSet$moduleId(moduleId);
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // insertOrUpdate writes the whole list in one transaction, overwriting stored rows
            // that have the same primary key.
            realm.insertOrUpdate(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Loads a page of 10 step-outs for the given list type with no filters and writes them to
     * Realm. An empty page writes nothing, and errors are dropped.
     */
    public void fetch(String type, int page) {
        wrap(mApi.list(type, page, 10, null, null, null, null, null, null))
                .subscribe(new BaseHandler<PagedResult<Stepout>>() {
                    @Override
                    public void accept(PagedResult<Stepout> data) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            if (data.items.size() > 0) {
                                for (Stepout stepout : data.items) {
                                    // Tagging each item with the requested type is what lets the
                                    // equalTo("type") query in subscribe see it.
                                    stepout.realmSet$type(type);
                                }

                                realm.beginTransaction();
                                realm.insertOrUpdate(data.items);
                                realm.commitTransaction();
                            }
                        } finally {
                            realm.close();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * Returns a live Realm query for one list type and then starts fetch for page 0. When fetch
     * commits, the query re-emits on the main thread. The async query needs a thread with a
     * Looper, such as the main thread.
     */
    public Flowable<RealmResults<Stepout>> subscribe(String type) {
        RealmResults res = Realm.getDefaultInstance()
                .where(Stepout.class)
                .and()
                .equalTo("type", type)
                .findAllAsync();

        Flowable fw = res.asFlowable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread());

        fetch(type, 0);

        return fw;
    }

    public class AuthorDataController implements IDataSourceController<Author> {

        @Override
        public void refresh() {

        }

        @Override
        public void next() {

        }

        @Override
        public void put(Author item) {

        }

        @Override
        public void remove(Author item) {

        }
    }

    public class CommentDataController implements IDataSourceController<Comment> {

        public CommentDataController(CommentObserver commentCallback) {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void next() {

        }

        @Override
        public void put(Comment item) {

        }

        @Override
        public void remove(Comment item) {

        }
    }


    /**
     * Writes the step-out inside a transaction, replacing a stored row that has the same primary
     * key.
     */
    public void update(Stepout stepout) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm2 -> {
                realm.insertOrUpdate(stepout);
            });
        } finally {
            realm.close();
        }
    }

    public class StepoutsDataController implements IDataSourceController<Stepout> {
        public StepoutsDataController(StepoutObserver callback) {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void next() {

        }

        @Override
        public void put(Stepout item) {

        }

        @Override
        public void remove(Stepout item) {

        }
    }

    /**
     * Copies the id and title of every cached category into new unchecked CheckBoxValue entries
     * before the Realm is closed, since managed results cannot be read after close. Callers may
     * change the checked flags without touching the cache.
     */
    public List<Field.Value<CheckBoxValue>> getCategories() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Category> categories = realm.where(Category.class).findAll();
            ArrayList<Field.Value<CheckBoxValue>> res = new ArrayList<>();

            for (Category cat : categories) {
                res.add(new Field.Value(cat.getId(), new CheckBoxValue(cat.getId(), cat.getTitle(), false)));
            }

            return res;
        } finally {
            realm.close();
        }
    }

    /**
     * createController tells observers apart by these marker interfaces.
     */
    public interface StepoutObserver extends FeedObserver<Stepout> {

    }

    public interface CommentObserver extends FeedObserver<Comment> {

    }

    public interface AuthorController extends FeedObserver<Author> {

    }

    /**
     * Uses insert rather than insertOrUpdate, so the step-out is added as a new row and not merged
     * into an existing one.
     */
    public void save(Stepout newStepout) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm2 -> {
                realm.insert(newStepout);
            });
        } finally {
            realm.close();
        }
    }
}
