/*
 * Lists food-safety operation requirements and opens one in CommonDetailActivity when tapped,
 * reusing the food subject layout under a different title. initView sets up the empty list, the
 * adapter and the click listener. initData then has HttpManager fetch getOperateList, and the
 * callback appends the results and notifies the adapter. The click handler reads the tapped item's
 * title and content from that same list.
 */
package com.gx.sazx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.OperatorAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.OperateInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 操作要求
 */

public class OperateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mListView)
    ListView mListView;


    private OperatorAdapter adapter;
    private List<OperateInfo> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_subject);
        ButterKnife.bind(this);

        textViewTitle.setText("食安操作要求");

        initView();
        // Must follow initView, because the callback started here fills data and refreshes
        // adapter.
        initData();
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new OperatorAdapter(this);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<OperateInfo>>() {
            @Override
            public void onNext(List<OperateInfo> beans) {
                Log.e("TAG", "onNext: " + beans.size());
                // Appends without clearing; the list starts empty and this request runs once per
                // onCreate, so each item appears once.
                data.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<OperateInfo>> baseApi = new BaseApi<List<OperateInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getOperateList();
            }
        };


        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes data directly, so tapping the first row opens the FOpTitle and
        // FOpContent of data.get(0).
        CommonDetailActivity.launch(this, data.get(position).getFOpTitle(), data.get(position).getFOpContent());
    }
}
