/*
 * Shows a list of food-safety knowledge items loaded from the server and opens a detail screen for
 * the tapped item. It reuses the activity_food_subject layout. initView() must run before
 * initData(), because the network callback appends into the list the adapter already holds. The
 * activity itself is the item-click listener, and it reads each item's title and content from that
 * same list by position.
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
import com.gx.sazx.adapter.TechnologyAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.TechnologyInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class TechnologyActivity extends BaseActivity  implements AdapterView.OnItemClickListener{

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.mListView)
    ListView mListView;
    private List<TechnologyInfo> data;
    private TechnologyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_subject);
        ButterKnife.bind(this);
        textViewTitle.setText("食品安全科普知识");
        initView();
        initData();
    }

    private void initView() {
        // The list is shared by reference with the adapter, so later appends show up after
        // notifyDataSetChanged without calling setDatas again.
        data=new ArrayList<>();
        adapter=new TechnologyAdapter(this);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        // Raw listener type. Each response list is appended to data, its size is logged, and the
        // adapter is told to redraw.
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<TechnologyInfo>>() {
            @Override
            public void onNext(List<TechnologyInfo> beans) {
                Log.e("TAG", "onNext: "+beans.size() );
                data.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        };

        BaseApi<List<TechnologyInfo>> baseApi = new BaseApi<List<TechnologyInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // The request takes no arguments, so every user receives the same list.
                return retrofit.create(HttpPostService.class).getTechnologyList();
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
        // Position indexes data directly, which matches the rows on screen because the adapter
        // draws from that same list.
        CommonDetailActivity.launch(this,data.get(position).getKnowledgeTitle(),data.get(position).getKnowledgeContent());
    }
}
