/*
 * Builds an alternate home screen, a searchable four-column grid whose sections are built after
 * two server requests have both answered. initRecyclerView sets the title and attaches an empty
 * sectioned adapter. getData reads the stored user type, shows a cancellable progress dialog and
 * zips the news request for that type with the banner request. On the main thread it appends a
 * banner, a bottom menu and a news section. The search icon opens MSGActivity with the typed
 * keyword, and the subscription field is shared by the dialog's cancel listener and onDestroyView.
 */
package com.gx.sazx.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gx.sazx.BuildConfig;
import com.gx.sazx.R;
import com.gx.sazx.activity.MSGActivity;
import com.gx.sazx.adapter.section.HomeBannerSection;
import com.gx.sazx.adapter.section.HomeBottomMenuSection;
import com.gx.sazx.adapter.section.HomeNewsSection;
import com.gx.sazx.entity.HomeInfo;
import com.gx.sazx.entity.HomeNews;
import com.gx.sazx.entity.HomeObject2;
import com.gx.sazx.entity.RepeatBean;
import com.gx.sazx.http.RetrofitHelper;
import com.gx.sazx.util.PreferenceUtil;
import com.gx.sazx.widget.sectioned.SectionedRecyclerViewAdapter;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.subscribers.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeFragment2 extends RxLazyFragment {
    Unbinder unbinder;
    /**
     * The binding that is actually used: set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder1;

    private Context mContext;
    private SectionedRecyclerViewAdapter mSectionedRecyclerViewAdapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CustomProgressDialog mDialog;
    private List<HomeInfo> data = new ArrayList<>();
    /**
     * Holds the zipped request. The dialog's cancel listener and onDestroyView both unsubscribe
     * it.
     */
    private Subscription subscription;
    @BindView(R.id.ev_search)
    EditText evSearch;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home2;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity as the context for the dialog that getData builds.
        mContext = activity;
    }

    @Override
    protected void initRecyclerView() {

        // Only the "dev" flavor shows app_name_dev; every other flavor shows app_name.
        if (TextUtils.equals(BuildConfig.FLAVOR, "dev")) {
            tvTitle.setText(getResources().getString(R.string.app_name_dev));
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        mSectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();
        // There are four spans per row. A type-0 item returns 4 and fills the row, while any other
        // item returns 1, so four of them share a row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // item view type 0 spans the full row
                switch (mSectionedRecyclerViewAdapter.getSectionItemViewType(position)) {
                    case 0:
                        return 4;
                    default:
                        return 1;
                }
            }
        });


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mSectionedRecyclerViewAdapter);

        // The adapter is still empty here; the sections are added in getData's onNext.
        mSectionedRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        // The user type picks which news the server returns. It falls back to "1" when no value
        // has been stored.
        String userType = PreferenceUtil.getString("userType", "1");

        mDialog = CustomProgressDialog.createDialog(mContext, "加载中...");
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Drops the pending requests when the user cancels the dialog, so no section is
                // added later.
                subscription.unsubscribe();
            }
        });

        // zip emits only when both the news request and the banner request have produced a result.
        // A failure in either one goes to onError instead.
        subscription = Observable.zip(RetrofitHelper.getHttpPostService().getHomeNews(userType),
                RetrofitHelper.getHttpPostService().getPageRepeat(), new Func2<BaseResultEntity<List<HomeNews>>, BaseResultEntity<List<RepeatBean>>, HomeObject2>() {
                    @Override
                    public HomeObject2 call(BaseResultEntity<List<HomeNews>> homeInfoBaseResultEntity, BaseResultEntity<List<RepeatBean>> repeatBeanBaseResultEntity) {
                        HomeObject2 object = new HomeObject2();
                        object.setHomeIfo(homeInfoBaseResultEntity);
                        object.setRepeatInfo(repeatBeanBaseResultEntity);
                        return object;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeObject2>() {
                    @Override
                    public void onCompleted() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                        // Logs the failure and shows a short toast, then closes the dialog; no
                        // sections are added.
                        Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onNext(HomeObject2 homeObject) {

                        // Sections are appended in display order: banner, bottom menu, then news.
                        // Another successful getData would append another three after them.
                        mSectionedRecyclerViewAdapter.addSection(new HomeBannerSection(getActivity(), homeObject.getRepeatInfo().getData()));
                        mSectionedRecyclerViewAdapter.addSection(new HomeBottomMenuSection(getActivity()));
                        mSectionedRecyclerViewAdapter.addSection(new HomeNewsSection(getActivity(), homeObject.getHomeIfo().getData()));

                        // A single notify after the three additions refreshes the whole grid at
                        // once.
                        mSectionedRecyclerViewAdapter.notifyDataSetChanged();

                        mDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        // Shows the dialog as soon as the subscription starts, before either
                        // request returns.
                        super.onStart();
                        mDialog.show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
        // A null subscription means getData never ran and no dialog was created, so there is
        // nothing to cancel or dismiss.
        if (subscription != null) {
            subscription.unsubscribe();
            mDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.img_search)
    public void onViewClicked() {
        // Passes the current text of the search box, which may be empty, as the keyword for
        // MSGActivity's keyword-search mode.
        MSGActivity.launch(getActivity(), MSGActivity.SEARCH_WITH_KEYWORD, evSearch.getText().toString());
    }
}
