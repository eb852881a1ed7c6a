package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (the real library is not served by any
 * registry here); only the members this app calls.
 */
public interface OnLoadmoreListener {

    /** Called when the list reaches its end; the caller ends it with finishLoadmore(). */
    void onLoadmore(RefreshLayout refreshlayout);
}
