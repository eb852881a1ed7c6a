/*
 * Shows the signed-in user's exam list. onCreate binds the views, init attaches an adapter to an
 * empty list, and loadData asks HttpManager to run a request built from the stored "faccount"
 * value. The response callback replaces the list contents and tells the adapter to redraw, so init
 * must run before loadData.
 */
package com.gx.sazx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.MyExamAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.MyExamInfo;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.PreferenceUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 我的考试
 */

public class MyExamActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.mListView)
    ListView mListView;

    /**
     * Backing list handed to the adapter in init; after that, only the response callback changes
     * its contents.
     */
    private List<MyExamInfo> data;
    private MyExamAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exam);
        ButterKnife.bind(this);

        textViewTitle.setText("我的考试");

        init();

        loadData();
    }

    private void init() {
        data = new ArrayList<>();
        adapter = new MyExamAdapter(this);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    private void loadData() {
        HttpOnNextListener httpListener = new HttpOnNextListener<List<MyExamInfo>>() {
            @Override
            public void onNext(List<MyExamInfo> newsInfos) {
                // Clearing before adding means a repeated response replaces the rows instead of
                // appending to them.
                data.clear();
                data.addAll(newsInfos);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<MyExamInfo>> baseApi = new BaseApi<List<MyExamInfo>>(httpListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // Account stored under "faccount" (RegisterActivity writes it after its automatic
                // login); if nothing is stored, the request carries an empty string.
                return retrofit.create(HttpPostService.class).getMyExamList(PreferenceUtil.getString("faccount", ""));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }
}
