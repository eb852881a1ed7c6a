/*
 * Sets up a web screen in onCreate in a fixed order: the layout, view binding, a WebView added to
 * setContainer(), an optional load of setUrl(), and then initView for the subclass. onDestroy
 * detaches and destroys that WebView.
 */
package com.gx.sazx.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;

/**
 * Screen with a title bar (tv_back, tv_title) and a WebView that is added to the subclass's
 * container. It loads setUrl() when that is not null; otherwise the subclass hands HTML to
 * setWebContent.
 */
public abstract class BaseWebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    private WebView web;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Built with the application context rather than the activity; this class owns it and
        // destroys it in onDestroy.
        web = new WebView(getApplicationContext());
        web.getSettings().setJavaScriptEnabled(true);
        // setContainer is called after binding, so subclasses may return a bound field.
        setContainer().addView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = setUrl();
        if (url != null) {
            web.loadUrl(url);
        }
        // Runs last, so setWebContent can already be used inside initView.
        initView(web);
    }

    protected abstract int getLayoutId();

    /**
     * The address to open, or null when the content comes through setWebContent.
     */
    public abstract String setUrl();

    /**
     * The view group of the layout that receives the WebView.
     */
    public abstract ViewGroup setContainer();

    /**
     * Runs once the views are bound and the WebView is in place.
     */
    protected abstract void initView(WebView web);

    /**
     * Only usable once onCreate has created the WebView; before that, web is null.
     */
    public void setWebContent(String html) {
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @OnClick(R.id.tv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) web.getParent()).removeView(web);
        // The view is first removed from its container and then destroyed, before the activity's
        // own teardown.
        web.destroy();
        super.onDestroy();
    }
}
