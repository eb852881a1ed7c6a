package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the real library is not served by any
 * registry here); only the members this app calls. The layout handed to the refresh and load-more
 * listeners.
 */
public interface RefreshLayout {

    /** Starts a refresh as if the user had pulled down. */
    void autoRefresh();

    /** Ends the running refresh. */
    void finishRefresh();

    /** Ends the running load-more. */
    void finishLoadmore();

    /** Ends the running load-more and stops loading more until resetNoMoreData(). */
    void finishLoadmoreWithNoMoreData();

    /** Lets the end of the list load more again. */
    void resetNoMoreData();
}
