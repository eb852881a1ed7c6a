/*
 * Hosts four main screens in a ViewPager and keeps the bottom RadioGroup in step with it: clicking
 * a button jumps to its page, and changing the page clicks and highlights the matching button. On
 * creation it binds views, builds the pager, then silently asks the server for version info. If
 * the reported version differs from VERSION_NAME and storage-write permission is granted, it
 * passes the download path, version, message and an update type to UpdateManager. Two back presses
 * within two seconds end the process.
 */
package com.gx.sazx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.adapter.MainPagerAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.VersionInfo;
import com.gx.sazx.fragment.ExamFragmentTest;
import com.gx.sazx.fragment.HomeFragment2;
import com.gx.sazx.fragment.MineFragment;
import com.gx.sazx.fragment.VideoFragment;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.UpdateManager;
import com.luck.picture.lib.permissions.RxPermissions;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.medical)
    RadioButton medical;
    @BindView(R.id.admin)
    RadioButton admin;
    @BindView(R.id.alert)
    RadioButton alert;
    @BindView(R.id.form)
    RadioButton form;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    private List<Fragment> data;
    private MainPagerAdapter adapter;
    int sum = 0;
    private String severApkPath = "";
    private String fileName;
    private String updateMessage;
    RxPermissions rxPermissions;
    private String reNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Created before getVersionInfo runs, because the version callback uses it to request
        // storage permission.
        rxPermissions = new RxPermissions(this);
        init();
        getVersionInfo();
    }

    private void init() {
        data = new ArrayList<>();

        Fragment homeFragment = new HomeFragment2();
        Fragment videoFragment = new VideoFragment();
        Fragment examFragment = new ExamFragmentTest();
        Fragment mineFragment = new MineFragment();

        // The list order must match the RadioGroup children and the indices in onClick, since page
        // position i is tied to child i.
        data.add(homeFragment);
        data.add(videoFragment);
        data.add(examFragment);
        data.add(mineFragment);

        adapter = new MainPagerAdapter(getSupportFragmentManager(), data);
        pager.setAdapter(adapter);

        // The page listener is attached only after this, so clicking selects page 0 through
        // onClick while the highlight color is set by hand.
        medical.performClick();
        medical.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every child is cast to RadioButton, so the group must hold only RadioButtons,
                // one per page; all are reset to gray before the selected one is colored.
                for (int i = 0; i < rg.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg.getChildAt(i);
                    rb.setTextColor(getResources().getColor(R.color.textColorGray));
                }
                RadioButton radioButton = (RadioButton) rg.getChildAt(position);
                // performClick re-enters onClick, which sets the pager to the page already shown.
                radioButton.performClick();
                radioButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public void getVersionInfo() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<VersionInfo>() {
            @Override
            public void onNext(VersionInfo bean) {
                // Any difference triggers the update flow, not only a newer version, so a server
                // value of "1.2.0" against the local "1.2.1" still prompts.
                if (!TextUtils.equals(bean.getVersion_no(), BuildConfig.VERSION_NAME)) {
                    // The response values are kept in fields so the permission callback, which
                    // runs later, can read them.
                    severApkPath = bean.getUp_path();
                    fileName = bean.getVersion_no();
                    updateMessage = bean.getContent();
                    reNew = bean.getRenew();
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // Type defaults to 0, and only a renew value of exactly
                                        // "1" changes it to 2; the value goes to UpdateManager
                                        // unchanged.
                                        int type = 0;
                                        if (TextUtils.equals(reNew, "1")) {
                                            type = 2;
                                        }

                                        UpdateManager.getInstance().checkUpdate(MainActivity.this, fileName, severApkPath, updateMessage, type);
                                    } else {
                                        // When permission is refused, only a toast is shown and no
                                        // update check happens.
                                        Toast.makeText(MainActivity.this, "权限被禁止", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                }
            }
        };
        // The request posts getVersionInfo with the argument "1", and the progress indicator is
        // switched off so the check does not block the screen.
        BaseApi baseApi = new BaseApi<VersionInfo>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                return httpPostService.getVersionInfo("1");
            }
        };
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick({R.id.medical, R.id.admin, R.id.alert, R.id.form})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medical:
                pager.setCurrentItem(0, false);
                break;

            case R.id.admin:
                pager.setCurrentItem(1, false);
                break;

            case R.id.alert:
                pager.setCurrentItem(2, false);
                break;
            case R.id.form:
                pager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Holds the time of the last back press that showed the hint, so the first press always shows
     * it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // For example, a press at 10000 ms shows the hint and stores 10000; a press at
                // 11500 ms (gap 1500) exits, while one at 12500 ms (gap 2500) shows the hint
                // again.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    System.exit(0);
                }
                break;
        }
        // Other keys get the default handling.
        return super.onKeyUp(keyCode, event);
    }

}
