/*
 * Lists nutrition articles and opens one in CommonDetailActivity when tapped. initView prepares an
 * empty list and adapter and registers this activity as the item click listener. loadData then has
 * HttpManager run getNutritionList, and the callback appends the results and refreshes the
 * adapter. Taps read title and content from that same list by position.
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
import com.gx.sazx.adapter.NutritionAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.NutritionBean;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 营养学
 */

public class NutritionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    private List<NutritionBean> data;
    private NutritionAdapter adapter;
    private String PFID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_subject);
        ButterKnife.bind(this);
        textViewTitle.setText("营养学");

        // initView has to come first, because the response callback writes into data and adapter,
        // which would otherwise still be null.
        initView();
        loadData();
    }

    private void initView() {
        PFID = getIntent().getStringExtra("PFID");
        data = new ArrayList<>();
        adapter = new NutritionAdapter(this);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void loadData() {


        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<NutritionBean>>() {
            @Override
            public void onNext(List<NutritionBean> beans) {
                Log.e("TAG", "onNext: " + beans.size());
                // Results are appended without clearing, so a second response would show each item
                // twice.
                data.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<NutritionBean>> baseApi = new BaseApi<List<NutritionBean>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getNutritionList();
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
        // The row position indexes data directly, so tapping the third row opens data.get(2); this
        // relies on the adapter showing data in list order.
        CommonDetailActivity.launch(this, data.get(position).getFNewsTitle(), data.get(position).getFNewsContent());
    }
}
