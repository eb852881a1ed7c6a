/*
 * Shows a paged, pull-to-refresh list of news items for one category, or search results when
 * started in keyword mode. The category code and optional keyword arrive as intent extras through
 * the two launch overloads; initView reads the code to set the title and build the adapter. Each
 * refresh or load-more calls loadData, which posts the current page, category and keyword and
 * appends the returned items to the list the adapter shares. Tapping a row opens its detail screen
 * by the row's PFID.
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
import com.gx.sazx.adapter.MSGAdapter;
import com.gx.sazx.base.BaseActivity;
import com.gx.sazx.entity.MsgBean;
import com.gx.sazx.http.HttpPostService;
import com.gx.sazx.util.PreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 消息列表
 */

public class MSGActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Category code from the "type" extra, or -1 when absent; it picks the title and is sent as
     * the request's newsType.
     */
    private int type;
    public static final int CURRENT_NEWS = 1;  //最新资讯
    public static final int TEC_KNOWLEDGE = 2;//科普知识
    public static final int NURATION = 3;       //营养学
    public static final int SAFE_OPERATE = 4;  //食安操作
    public static final int LAWS = 5;            //法律法规
    public static final int NOTICE = 6;          //不合格公告
    /**
     * Search mode: sends an empty newsType so no category filter applies, and turns on showSource
     * for the adapter.
     */
    public static final int SEARCH_WITH_KEYWORD = 7;
    @BindView(R.id.textViewLeft)
    TextView textViewLeft;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    /**
     * The same list object is handed to the adapter, so it is only ever changed in place and then
     * followed by notifyDataSetChanged.
     */
    private List<MsgBean.ListBean> data;
    private MSGAdapter adapter;
    /**
     * 1-based page counter: refresh resets it to 1 and load-more raises it before each request.
     */
    private int page = 1;
    private String keyWord;
    /**
     * Read by the adapter only at construction, so it must be set in initView's switch before the
     * adapter is built.
     */
    private boolean showSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        initView();
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the end-of-list flag that a short page may have set, so load-more works
                // again after a refresh.
                mRefreshLayout.resetNoMoreData();
                loadData(type, page, true);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                loadData(type, page, false);
            }
        });
    }


    private void initView() {
        type = getIntent().getIntExtra("type", -1);
        // Unknown codes, including the -1 default, leave the title unchanged.
        switch (type) {
            case CURRENT_NEWS:
                textViewTitle.setText("最新资讯");
                break;
            case TEC_KNOWLEDGE:
                textViewTitle.setText("科普知识");
                break;
            case NURATION:
                textViewTitle.setText("营养学");
                break;
            case SAFE_OPERATE:
                textViewTitle.setText("食安操作要求");
                break;
            case LAWS:
                textViewTitle.setText("法律法规");
                break;
            case NOTICE:
                textViewTitle.setText("不合格公告");
                break;
            case SEARCH_WITH_KEYWORD:
                textViewTitle.setText("搜索结果");
                showSource = true;
                break;
            default:
                break;
        }
        data = new ArrayList<>();
        adapter = new MSGAdapter(this, showSource);
        adapter.setDatas(data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void loadData(@Type int type, int page, final boolean isRefresh) {
        String userType = PreferenceUtil.getString("userType", "1");
        // The keyword is read from the intent again on every request; null becomes an empty string
        // so searchKey is never null.
        keyWord = getIntent().getStringExtra("keyWord");
        if (keyWord == null)
            keyWord = "";
        Map<String, Object> map = new HashMap<>();
        map.put("userType", userType);
        map.put("searchKey", keyWord);
        if (SEARCH_WITH_KEYWORD == type) {
            map.put("newsType", "");
        } else
            map.put("newsType", type);
        // Page size "20" must match the 20-item check in onNext, which decides when the list has
        // ended.
        map.put("pageSize", "20");
        map.put("curPage", page);

        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<MsgBean>() {
            @Override
            public void onNext(MsgBean beans) {
                Log.e("TAG", "onNext: " + beans.getTotal());
                // Old rows are cleared only once the new page arrives, so the previous content
                // stays visible during a refresh.
                if (isRefresh) {
                    data.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadmore();
                }

                // A page shorter than 20 marks the end. For example, with 45 items pages 1 and 2
                // return 20 each and page 3 returns 5, and 5 < 20 disables further load-more.
                if (beans.getList().size() < 20) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                }
                data.addAll(beans.getList());
                adapter.notifyDataSetChanged();
            }
        };
        BaseApi<MsgBean> baseApi = new BaseApi<MsgBean>(httpOnNextListener, this) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpPostService.class).getMsgList(map);
            }
        };
        // No progress dialog is shown; the refresh header and footer show the loading state
        // instead.
        baseApi.setShowProgress(false);
        HttpManager.getInstance().doHttpDeal(baseApi);

    }

    @OnClick(R.id.textViewLeft)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes data directly, which works because the list has no header views.
        CommonDetailActivity2.launch(this, data.get(position).getPFID());
    }

    public static void launch(Context activity, @Type int type) {
        Intent intent = new Intent(activity, MSGActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The keyword extra is read in loadData, and it applies to any type, not only search mode.
     */
    public static void launch(Context activity, @Type int type, String keyWord) {
        Intent intent = new Intent(activity, MSGActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyWord", keyWord);
        activity.startActivity(intent);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {
    }


}
