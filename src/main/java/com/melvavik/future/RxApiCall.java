/*
 * Base for API calls that subclasses expose as an Observable built from a QueryFilter. The helper
 * overloads run that Observable on the io scheduler and deliver results on the Android main
 * thread, either once or repeatedly.
 */
package com.melvavik.future;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class RxApiCall<T> {

    public abstract Observable<T> query(QueryFilter filter);

    /**
     * Passes only onNext, so an error goes to RxJavaPlugins' global handler. The Observer overload
     * receives onError instead.
     */
    public void query(Consumer<T> callback, QueryFilter filter) {
        query(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void query(Observer<T> observer, QueryFilter filter) {
        query(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void repeat(Consumer<T> callback, QueryFilter filter, final int delay, final TimeUnit unit) {
        // repeatWhen() resubscribes a delay after each run completes, so the source must complete
        // before the next query can start.
        query(filter)
                .subscribeOn(Schedulers.io())
                .repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Object> completed) throws Exception {
                        // Example: delay 5 with SECONDS starts the next run 5 seconds after the
                        // last one completes, so run starts are spaced by each run's length plus 5
                        // seconds. An error stops the repeating.
                        return completed.delay(delay, unit);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
