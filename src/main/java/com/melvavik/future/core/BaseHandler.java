/*
 * Adapts an RxJava Observer so that subclasses handle each item in accept, and any exception
 * thrown there is passed to onError instead of escaping onNext.
 */
package com.melvavik.future.core;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseHandler<T> implements Observer<T> {


    /**
     * The Disposable is not kept, so this handler cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T parsed) {
        try {
            accept(parsed);
        }
        catch (NullPointerException e) {
            onError(e);
        }
        catch (Exception e) {
            onError(e);
        }

    }

    @Override
    public abstract void onError(@NonNull Throwable e);

    @Override
    public abstract void onComplete();

    public abstract void accept(@NonNull T parsed);
}
