/*
 * Shows the category list fetched from the server as a three-column grid, and opens a category's
 * course list when an entry is tapped. onCreate binds the views, builds the grid around an empty
 * shared list, then starts the request. The response is appended to that same list and the adapter
 * is told to redraw. Tapping the left title text closes the screen.
 */
package com.gx.sazx.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gx.sazx.R;
import com.gx.sazx.adapter.DictionaryAdapter;
import com.gx.sazx.base.AbsRecyclerViewAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.CategoryInfo;
import com.gx.sazx.http.HttpPostService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class DictionaryActivity extends BaseActivity {

    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    /**
     * Backing list shared with the adapter. It is only ever appended to, so the adapter shows new
     * items once notifyDataSetChanged is called.
     */
    private List<CategoryInfo> categoryInfos;
    private DictionaryAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        ButterKnife.bind(this);
        // Must run before loadData, because the response callback writes into categoryInfos and
        // into the adapter that this call creates.
        initRecyclerView();
        loadData();
    }


    private void initRecyclerView() {
        categoryInfos = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);

        adapter = new DictionaryAdapter(mRecyclerView, this, categoryInfos);
        mRecyclerView.setAdapter(adapter);

        // Positions index categoryInfos directly, so the PFID and name of the tapped cell are
        // passed to CategoryActivity.
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                //分类下课程列表
                CategoryActivity.launch(DictionaryActivity.this,
                        categoryInfos.get(position).getPFID(),
                        categoryInfos.get(position).getFCategoryName());

            }
        });


    }

    /**
     * 数据加载
     */
    public void loadData() {

        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<List<CategoryInfo>>() {
            @Override
            public void onNext(List<CategoryInfo> testInfos) {
                // An empty response leaves the grid unchanged and skips the redraw.
                if (testInfos.size() != 0) {
                    categoryInfos.addAll(testInfos);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        BaseApi<List<CategoryInfo>> baseApi = new BaseApi<List<CategoryInfo>>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class)
                        .getCategoryList();
            }
        };
        // Sends the request that baseApi builds from HttpPostService.getCategoryList; results
        // arrive in onNext above.
        HttpManager.getInstance().doHttpDeal(baseApi);
    }

    @OnClick(R.id.textViewLeft)
    public void onViewClicked() {
        finish();
    }
}
