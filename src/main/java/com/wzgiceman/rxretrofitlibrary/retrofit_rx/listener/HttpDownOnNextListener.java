/*
 * Download callback: subclasses supply start, results, completion and both progress updates, while
 * error, stop and pause do nothing unless overridden.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

public abstract class HttpDownOnNextListener<T> {
    public abstract void onNext(T t);

    public abstract void onStart();


    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);
    public abstract void updateProgressFromIO(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    public void onStop() {
    }

    public void onPuase() {
    }

}
