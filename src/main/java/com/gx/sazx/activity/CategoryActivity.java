/*
 * Shows the entries of one category in a vertical RecyclerView and opens LessonActivity for the
 * entry that is tapped. launch puts the category id and name into the Intent as "ffid" and "name".
 * init reads them, sets the title, wires the adapter to the data list and then calls loadData.
 * loadData has HttpManager run getCategoryDetail(ffid), and the success listener adds the returned
 * entries to data and refreshes the list. Item clicks read data by position, so data has to match
 * what the adapter shows.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.CategoryAdapter;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.CategoryDetailInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    /**
     * Rows backing the adapter; the click handler indexes this list with the adapter position.
     */
    private List<CategoryDetailInfo> data;
    /**
     * Category id from the launching Intent; getCategoryDetail uses it as its query argument.
     */
    private String ffid;
    private String name;
    private CategoryAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        // init replaces this title right away with the "name" extra.
        textViewTitle.setText("从业人员");
        init();
    }

    private void init() {
        ffid = getIntent().getStringExtra("ffid");
        name = getIntent().getStringExtra("name");
        textViewTitle.setText(name);
        // The list is created empty and filled only by the network response, so the screen starts
        // with no rows.
        data = new ArrayList<>();
        adapter = new CategoryAdapter(mRecyclerView, this, data);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Clicks go to LessonActivity with the entry's pfid, made a String by concatenation, and
        // its category name. The ffid is only logged.
        mRecyclerView.setAdapter(adapter); adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                Log.e("TAG", "onItemClick: "+data.get(position).getFfid() );
                LessonActivity.launch(CategoryActivity.this, "" + data.get(position).getPfid(), data.get(position).getFCategoryName());
            }
        });
        loadData();
    }

    /**
     * Builds a BaseApi whose observable is the getCategoryDetail call and hands it to HttpManager,
     * which delivers a successful result to the onNext listener below.
     */
    private void loadData() {
        //创建成功回调的监听
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<CategoryDetailInfo>>() {
            @Override
            public void onNext(List<CategoryDetailInfo> CategoryDetailInfos) {
                // Results are added after any rows already present rather than replacing them, so
                // a second load would list entries twice.
                data.addAll(CategoryDetailInfos);
                adapter.notifyDataSetChanged();
            }
        };
        //创建带进度

        BaseApi baseApi = new BaseApi<List<CategoryDetailInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getCategoryDetail(ffid);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    /**
     * Entry point for callers: the two extras set here are the only input init reads.
     */
    public static void launch(Context activity, String ffid, String name) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("ffid", ffid);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
