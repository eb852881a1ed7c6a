/*
 * Displays a title and an HTML body read from intent extras, using the web screen of
 * BaseWebActivity with no address to load, so the body goes straight into its WebView.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseWebActivity;

/**
 * Shows a title and its HTML content, both handed over by the caller.
 */
public class CommonDetailActivity extends BaseWebActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected void initView(WebView web) {
        // Called by BaseWebActivity after binding, so tvTitle and the WebView already exist; the
        // extra keys must match the ones written by launch.
        tvTitle.setText(getIntent().getStringExtra("title"));
        setWebContent(getIntent().getStringExtra("content"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public String setUrl() {
        return null;
    }

    @Override
    public ViewGroup setContainer() {
        return llContent;
    }

    public static void launch(Context context, String title, String content) {
        Intent intent = new Intent(context, CommonDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
}
