/*
 * Base fragment that holds back its first data load until its view exists and it is visible,
 * tracked by two flags that lazyLoad checks on both triggers and onDestroyView resets. Subclasses
 * supply the layout and override the two hooks; the ButterKnife binding lives for one view and is
 * released with it.
 */
package com.gx.sazx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment that inflates getLayoutResId(), binds its views, calls initRecyclerView() once the
 * view exists and loadData() once the page is shown. A ViewPager page is shown by
 * setUserVisibleHint(true); a fragment outside a pager keeps the default hint true, so it loads
 * as soon as its view is made. A recreated view (a pager page detached and attached again) loads
 * again, because initRecyclerView starts it with empty lists.
 */
public abstract class RxLazyFragment extends RxFragment {
    private Unbinder unbinder;
    /**
     * The view exists and initRecyclerView has run.
     */
    private boolean isPrepared;
    /**
     * loadData has run for the current view.
     */
    private boolean isLoaded;

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView has returned, so subclasses that bind again there are done too.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lists are set up before isPrepared becomes true, so a load started by lazyLoad always
        // finds them ready.
        initRecyclerView();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // The two callers can arrive in either order: a pager may set the hint while isPrepared is
        // still false, and onViewCreated then runs the pending load; isLoaded stops a second
        // visible hint from reloading.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            loadData();
        }
    }

    protected void initRecyclerView() {
    }

    protected void loadData() {
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next view runs initRecyclerView and loadData again instead of counting as
        // already loaded.
        isPrepared = false;
        isLoaded = false;
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
