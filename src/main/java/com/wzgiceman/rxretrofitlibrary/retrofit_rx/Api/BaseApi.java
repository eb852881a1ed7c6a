/*
 * Describes one request for HttpManager: subclasses build the Observable from the given Retrofit,
 * and the instance itself is the map function that unwraps the server envelope. The listener and
 * activity are held through SoftReference, so both getters may return null once memory is
 * reclaimed; HttpManager then drops the request or skips the callbacks.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求数据统一封装类
 */
public abstract class BaseApi<T> implements Func1<BaseResultEntity<T>, T> {
    //rx生命周期管理
    private SoftReference<RxAppCompatActivity> rxAppCompatActivity;
    //回调
    private SoftReference<HttpOnNextListener> listener;
    //是否显示加载框
    private boolean showProgress = true;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = new SoftReference<>(listener);
        this.rxAppCompatActivity = new SoftReference<>(rxAppCompatActivity);
    }

    /**
     * 设置参数
     */
    public abstract Observable getObservable(Retrofit retrofit);

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public HttpOnNextListener getListener() {
        return listener.get();
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity.get();
    }

    /**
     * status为1时返回data，否则以msg抛出错误
     */
    @Override
    public T call(BaseResultEntity<T> httpResult) {
        // Any status but 1 fails the stream with msg as the exception text, which HttpManager
        // shows in a toast; on success data is returned as it is.
        if (httpResult.getStatus() != 1) {
            throw new RuntimeException(httpResult.getMsg());
        }
        return httpResult.getData();
    }
}
