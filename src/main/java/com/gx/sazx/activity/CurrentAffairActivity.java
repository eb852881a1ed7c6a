/*
 * Lists the latest news in a ListView and opens a tapped item in CommonDetailActivity. onCreate
 * binds views, sets the title, then runs initView before loadData. This order matters because the
 * response handler writes to data and the adapter that initView creates. loadData fetches the news
 * list through HttpManager and replaces the contents of data. Clicks read the title and HTML
 * content from data by position.
 */
package com.gx.sazx.activity;

import android.content.Context;
import android.content.Intent;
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
import com.gx.sazx.adapter.CurrentAffairAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.NewsInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class CurrentAffairActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.mListView)
    ListView mListView;
    /**
     * Backing rows for the list; the click listener reads them by the ListView position.
     */
    private List<NewsInfo> data;
    private CurrentAffairAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affair);
        ButterKnife.bind(this);
        textViewTitle.setText("最新资讯");
        initView();
        loadData();
    }

    private void initView() {
        data = new ArrayList<>();
        adapter = new CurrentAffairAdapter(this);
        // The adapter is given this same list object, and loadData later changes it in place
        // instead of handing over a new one.
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "onItemClick: " + data.get(position).getFNewsContent());
                // Both title and content travel as Intent extras, so the detail screen needs no
                // second request.
                CommonDetailActivity.launch(CurrentAffairActivity.this, data.get(position).getFNewsTitle(), data.get(position).getFNewsContent());
            }
        });
    }

    private void loadData() {
        HttpOnNextListener httpListener = new HttpOnNextListener<List<NewsInfo>>() {
            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                // Clearing before adding makes each response replace the rows rather than add to
                // them; notifyDataSetChanged then redraws the list.
                data.clear();
                data.addAll(newsInfos);
                adapter.notifyDataSetChanged();
            }
        };
        BaseApi baseApi = new BaseApi<List<NewsInfo>>(httpListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getNewsList("");
            }

        };
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    /**
     * Needs no extras; the screen loads its own data in onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CurrentAffairActivity.class);
        context.startActivity(intent);
    }


}
