package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener (the real library is not served by any
 * registry here); only the members this app calls.
 */
public interface OnRefreshListener {

    /** Called when a refresh starts; the caller ends it with finishRefresh(). */
    void onRefresh(RefreshLayout refreshlayout);
}
