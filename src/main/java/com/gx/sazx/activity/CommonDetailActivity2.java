/*
 * Shows one news article in a WebView that is built in code and added to ll_content. launch starts
 * the screen by action string with only an "id" extra. onCreate runs init to build and configure
 * the WebView, then calls loadData(id). The response fills the WebView with the article HTML and
 * sets the title. Back, from either the key or tv_back, first walks the WebView history and only
 * then closes. onDestroy detaches and destroys the WebView.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.MSGDetailInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class CommonDetailActivity2 extends BaseActivity {
    private String title;
    private String content;
    /**
     * Created in init and used by loadData's callback, so init must run before loadData.
     */
    private WebView web;
    private String id;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        init();
        // The id is read after init and passed to loadData directly; launch sets no "title" extra,
        // so the title shown before the response comes from a missing extra.
        id = getIntent().getStringExtra("id");
        loadData(id);
    }

    private void init() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        tvTitle.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built with the application context rather than the activity and is sized
        // to fill ll_content.
        web = new WebView(getApplicationContext());
        web.setLayoutParams(params);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Mixed-content mode exists only from Lollipop (API 21); the always-allow setting lets
        // article HTML mix insecure resources into the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        llContent.addView(web);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates inside the page history first, so a user who followed links returns
        // through them before leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy() and the field is cleared
        // afterwards, so no later call can reach a destroyed view.
        if (web != null) {
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();

            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }

    public static void launch(Context activity, String id) {
        // The Intent names an action rather than a class, so it only resolves if an activity
        // declares this action string.
        Intent intent = new Intent("com.gx.sazx.activity.CommonDetailActivity2");
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    public void loadData(String id) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MSGDetailInfo>() {
            @Override
            public void onNext(MSGDetailInfo info) {
                // A null base URL gives the article HTML no base, so its relative links have
                // nothing to resolve against.
                web.loadDataWithBaseURL(null, info.getFNewsContent(), "text/html", "utf-8", null);
                tvTitle.setText(info.getFNewsTitle());
            }
        };
        //创建带进度

        BaseApi baseApi = new BaseApi<MSGDetailInfo>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getMsgDetail(id);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }
}
