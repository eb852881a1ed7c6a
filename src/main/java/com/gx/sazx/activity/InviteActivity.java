/*
 * Lets the user pick the Android or iOS app to invite someone to; each button opens ShareActivity
 * with the matching MyConfig system value, and back closes the screen.
 */
package com.gx.sazx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.config.MyConfig;

/**
 * 邀请好友：选择 Android 或 iOS 版本，打开对应的二维码页面。
 */
public class InviteActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binds the three click targets handled in onViewClicked; no fields are bound.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_android, R.id.tv_ios})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_android:
                // ShareActivity receives the platform whose code it shows; this screen stays open
                // beneath it.
                ShareActivity.launch(this, MyConfig.SYS_ANDROID);
                break;
            case R.id.tv_ios:
                ShareActivity.launch(this, MyConfig.SYS_IOS);
                break;
            default:
                break;
        }
    }
}
