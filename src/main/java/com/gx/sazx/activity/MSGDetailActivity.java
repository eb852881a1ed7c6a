/*
 * Shows one news article in a web view: the "id" extra is read in initView and sent in a detail
 * request. The response fills the web content with the article body and the header with its title.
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
import com.gx.sazx.entity.MSGDetailInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class MSGDetailActivity extends BaseWebActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private String id;

    /**
     * Called by the base class with the web view; it starts the detail request at once.
     */
    @Override
    protected void initView(WebView web) {
        id = getIntent().getStringExtra("id");
        loadData(id);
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

    public void loadData(String id) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MSGDetailInfo>() {
            @Override
            public void onNext(MSGDetailInfo info) {
                // The article body is rendered through the base class's setWebContent, and the
                // title goes into tvTitle.
                setWebContent(info.getFNewsContent());
                tvTitle.setText(info.getFNewsTitle());

            }
        };
        BaseApi baseApi = new BaseApi<MSGDetailInfo>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getMsgDetail(id);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, MSGDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

}
