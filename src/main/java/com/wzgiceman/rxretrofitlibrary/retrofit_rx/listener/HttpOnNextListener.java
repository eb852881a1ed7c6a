/*
 * Request callback: only onNext is required; cached text, errors and cancellation are ignored
 * unless overridden.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

public abstract class HttpOnNextListener<T> {
    public abstract void onNext(T t);

    public void onCacheNext(String cache) {
    }

    public void onError(Throwable e) {
    }

    public void onCancel() {
    }

}
