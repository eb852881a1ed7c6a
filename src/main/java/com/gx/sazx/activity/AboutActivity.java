/*
 * Shows the about screen: the app name from string resources and the build's version name, with a
 * back button that closes the screen.
 */
package com.gx.sazx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.BuildConfig;
import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_appName)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binds the annotated views and the click handler; it must follow setContentView, since
        // the views are looked up in that layout.
        ButterKnife.bind(this);
        tvAppName.setText(R.string.app_name);
        tvVersion.setText("版本号：V" + BuildConfig.VERSION_NAME);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
