/*
 * Builds a home screen whose sections appear only after two server requests have both answered.
 * initRecyclerView sets the title and attaches an empty sectioned adapter to a three-column grid.
 * loadData calls getData, which shows a cancellable progress dialog and zips the home-info request
 * with the banner request on an IO thread. On the main thread it then appends one banner section
 * and three news sections. The subscription field is shared by the dialog's cancel listener and
 * onDestroyView, and both unsubscribe it.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.sazx.BuildConfig;
import com.gx.sazx.R;
import com.gx.sazx.adapter.section.HomeBannerSection;
import com.gx.sazx.adapter.section.HomeCurrentNewsSection;
import com.gx.sazx.entity.HomeInfo;
import com.gx.sazx.entity.HomeObject;
import com.gx.sazx.entity.RepeatBean;
import com.gx.sazx.http.RetrofitHelper;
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

public class HomeFragment extends RxLazyFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields stop referring to a destroyed view hierarchy.
     */
    Unbinder unbinder;

    /**
     * Set from the host activity in onAttach and used as the context of the progress dialog that
     * getData creates.
     */
    private Context mContext;
    /**
     * Created in initRecyclerView. The span lookup queries it for item types, and getData's onNext
     * appends sections to it.
     */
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

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity so getData can build its dialog without asking the fragment for a
        // context again.
        mContext = activity;
    }

    @Override
    protected void initRecyclerView() {

        // This build's flavor is "prod", so the title comes from app_name.
        if (TextUtils.equals(BuildConfig.FLAVOR, "dev")) {
            tvTitle.setText(getResources().getString(R.string.app_name_dev));
        }else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        mSectionedRecyclerViewAdapter = new SectionedRecyclerViewAdapter();
        // The grid has three spans per row. With the lookup below, a type-0 item fills a whole
        // row, while other items take one span each, so three of them share a row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // item view type 0 spans the full row
                switch (mSectionedRecyclerViewAdapter.getSectionItemViewType(position)) {
                    case 0:
                        return 3;
                    default:
                        return 1;
                }
            }
        });


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mSectionedRecyclerViewAdapter);

        // The adapter holds no sections yet. Rows appear only after getData's onNext adds them and
        // notifies again.
        mSectionedRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        // A new dialog is made on every getData call, and mDialog always points to the latest one,
        // which onDestroyView later dismisses.
        mDialog = CustomProgressDialog.createDialog(mContext, "加载中...");
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog drops the pending requests, so none of the subscriber
                // callbacks run afterwards.
                subscription.unsubscribe();
            }
        });

        // zip waits until both requests have emitted and pairs their first results into one
        // HomeObject. If either request fails, onError runs and no section is added.
        subscription =  Observable.zip(RetrofitHelper.getHttpPostService().getHomeMsg(),
                RetrofitHelper.getHttpPostService().getPageRepeat(), new Func2<BaseResultEntity<HomeInfo>, BaseResultEntity<List<RepeatBean>>, HomeObject>() {
                    @Override
                    public HomeObject call(BaseResultEntity<HomeInfo> homeInfoBaseResultEntity, BaseResultEntity<List<RepeatBean>> repeatBeanBaseResultEntity) {
                        HomeObject object = new HomeObject();
                        object.setHomeIfo(homeInfoBaseResultEntity);
                        object.setRepeatInfo(repeatBeanBaseResultEntity);
                        return object;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeObject>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so dismissing here as well ensures the
                        // dialog is closed on every terminal path.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: " + e.getMessage());
                        // Logs the failure and shows a short toast; the grid keeps whatever
                        // sections it already had.
                        Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onNext(HomeObject homeObject) {

                        // The order of these calls is the on-screen order: banner first, then
                        // three news sections built from the same home data and told apart by the
                        // keys "1", "2" and "3". Sections are appended, not replaced.
                        mSectionedRecyclerViewAdapter.addSection(new HomeBannerSection(getActivity(), homeObject.getRepeatInfo().getData()));
                        mSectionedRecyclerViewAdapter.addSection(new HomeCurrentNewsSection(getActivity(),homeObject.getHomeIfo().getData(),"1"));
                        mSectionedRecyclerViewAdapter.addSection(new HomeCurrentNewsSection(getActivity(),homeObject.getHomeIfo().getData(),"2"));
                        mSectionedRecyclerViewAdapter.addSection(new HomeCurrentNewsSection(getActivity(),homeObject.getHomeIfo().getData(),"3"));

                        // A single notify after all four sections are added lets the grid lay out
                        // once.
                        mSectionedRecyclerViewAdapter.notifyDataSetChanged();

                        mDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        // onStart runs on subscription, before any request returns, so the dialog
                        // is visible while the network calls are in flight.
                        super.onStart();
                        mDialog.show();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A null subscription means getData never ran, so there is no request to cancel and no
        // dialog was created.
        if (subscription != null) {
            subscription.unsubscribe();
            mDialog.dismiss();
        }
    }
}
