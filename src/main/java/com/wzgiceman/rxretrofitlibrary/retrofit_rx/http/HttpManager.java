/*
 * Runs the requests described by BaseApi objects. It builds a Retrofit on the shared OkHttpClient,
 * runs the call on the IO scheduler and unwraps each response through the BaseApi itself. Results
 * reach the request's listener on the main thread. An optional loading dialog shows while the
 * request runs, and cancelling it unsubscribes. RxLifecycle ties each request to its activity.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.content.DialogInterface;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomProgressDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http交互处理类
 */
public class HttpManager {
    private volatile static HttpManager INSTANCE;
    /**
     * Shared by every request; only the connect timeout is changed, to 10 seconds, and OkHttp's
     * defaults apply to the other timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 处理http请求：结果在主线程交给listener，出错时提示并回调onError
     */
    public void doHttpDeal(final BaseApi basePar) {
        final RxAppCompatActivity activity = basePar.getRxAppCompatActivity();
        final HttpOnNextListener listener = basePar.getListener();
        // Both references are soft, so either may be null. Without an activity there is no dialog,
        // toast or lifecycle binding, so the request is dropped silently; a null listener still
        // lets it run.
        if (activity == null) {
            return;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(RxRetrofitApp.getmBaseUrl())
                .build();
        final CustomProgressDialog dialog = basePar.isShowProgress()
                ? CustomProgressDialog.createDialog(activity, "加载中...") : null;
        // map(basePar) applies BaseApi.call, so a status other than 1 arrives in onError.
        // bindToLifecycle ends the subscription at the matching activity event, so no callback
        // reaches a destroyed activity. subscribeOn moves the network call to the IO pool, and
        // observeOn moves every callback to the main thread.
        final Subscription subscription = basePar.getObservable(retrofit)
                .map(basePar)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // onStart runs inside subscribe on the calling thread, before the request
                    // starts, so doHttpDeal has to be called on the main thread for the dialog to
                    // show.
                    @Override
                    public void onStart() {
                        if (dialog != null) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismiss(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        // Connection and HTTP status failures get a generic text; any other error,
                        // including a server msg from BaseApi.call, is shown as its message.
                        String text = e instanceof IOException || e instanceof HttpException
                                ? "网络异常，请检查网络" : e.getMessage();
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (listener != null) {
                            listener.onNext(o);
                        }
                    }
                });
        // Set after subscribe returns, because the Subscription exists only then. A back press
        // cancels the dialog, and unsubscribing stops delivery, so the listener gets neither
        // onNext nor onError.
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    subscription.unsubscribe();
                }
            });
        }
    }

    private void dismiss(CustomProgressDialog dialog) {
        // Skips a dialog that was never created or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
