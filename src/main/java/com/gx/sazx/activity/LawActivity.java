/*
 * Shows a list of law entries fetched from the server and opens a detail screen for the tapped
 * one. onCreate binds the views and sets the title. initView then wires an empty list into the
 * adapter before initData requests the list, so the response only has to append to that same list
 * and notify the adapter. Item clicks read from that list by position.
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
import com.gx.sazx.adapter.LawAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.LawEntity;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class LawActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    private LawAdapter adapter;
    private List<LawEntity> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_subject);
        ButterKnife.bind(this);
        textViewTitle.setText("法律法规");
        initView();
        initData();
    }

    private void initView() {
        // The same list instance is given to the adapter, so appending to data in onNext is what
        // fills the ListView; replacing the field with a new list would detach it from the
        // adapter.
        data = new ArrayList<>();
        adapter = new LawAdapter(this);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<LawEntity>>() {
            @Override
            public void onNext(List<LawEntity> beans) {
                // Each response is appended rather than swapped in, and notifyDataSetChanged makes
                // the ListView redraw from the shared list.
                Log.e("TAG", "onNext: " + beans.size());
                data.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<LawEntity>> baseApi = new BaseApi<List<LawEntity>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .getLawList();
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, which holds because the adapter shows data in the same
        // order.
        CommonDetailActivity.launch(this, data.get(position).getFNewsTitle(), data.get(position).getLawContent());
    }
}
