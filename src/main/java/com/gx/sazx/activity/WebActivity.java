/*
 * Hosts a WebView for the URL in the "url" extra and keeps every navigation pinned to that URL. It
 * also shows load progress and lets page script close the screen. init() builds the WebView in
 * code, configures it, loads appUrl and attaches it to ll_parent. The toolbar back button and the
 * back key walk web history before finishing. onDestroy blanks the view and detaches it from its
 * parent before destroying it.
 */
package com.gx.sazx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;

public class WebActivity extends BaseActivity {
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set once from the intent in onCreate and reused by shouldOverrideUrlLoading as the only page
     * ever loaded.
     */
    private String appUrl;//内部访问地址
    private String title;
    private WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        appUrl=getIntent().getStringExtra("url");
        Log.e("TAG", "onCreate: "+appUrl );
        init();
    }

    private void init() {
        //显示web
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created on the application context rather than the activity, and added to the layout in
        // code so onDestroy can detach and destroy it.
        web = new WebView(getApplicationContext());
        web.setLayoutParams(params);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置webview支持JS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, http resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes InsertObj to page script as the global "android". Only its @JavascriptInterface
        // methods are callable.
        web.addJavascriptInterface(new InsertObj(),"android");
        web.loadUrl(appUrl);

        web.setWebViewClient(new WebViewClient() {
            // 任何跳转都重新加载初始地址
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView the request was handled, so the requested
                // address is never opened. This overload is called only on API 24 and up.
                view.loadUrl(appUrl);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel();
            }
        });
        llParent.addView(web);

        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible and tracks progress below 100, and is hidden once loading
                // completes.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        web.setWebChromeClient(mWebChromeClient);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        // Back walks page history first and closes the activity only when there is no history.
        if (web.canGoBack())
            web.goBack();
        else
            finish();
    }


    class InsertObj {
        @JavascriptInterface
        public void openView(String param){
            Toast.makeText(WebActivity.this, param, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {  //表示按返回键时的操作
            web.goBack();   //后退

            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // Loads blank content and clears history, then detaches the view before destroy(). Web
            // is nulled so the view is not torn down twice.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }
    public static void launch(Activity activity,String url) {
        // Uses an implicit action string instead of the class. It resolves only if a manifest
        // entry declares this action with the default category.
        Intent intent=new Intent("com.gx.sazx.activity.WebActivity");
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }
}
