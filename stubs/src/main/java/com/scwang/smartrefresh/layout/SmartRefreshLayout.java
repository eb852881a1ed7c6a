package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's SmartRefreshLayout (the real library is not served by any
 * registry here); only the members this app calls. Wraps one list: autoRefresh() or a pull down
 * while the list is at its top calls the refresh listener; the list showing its last item calls
 * the load-more listener until finishLoadmoreWithNoMoreData(). One of them runs at a time, until
 * its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    /** The child whose scrolling is watched for the end of the list. */
    private View watchedChild;
    private final int touchSlop;
    /** How far a pull must go, in pixels, to start a refresh. */
    private final float pullDistance;
    private float downY;
    private boolean pulling;

    /**
     * Load-more works only when the first child is an AbsListView, and onLayout replaces any
     * OnScrollListener the app set on it; SmartRefreshLayout also loads more for other scrollable
     * content such as RecyclerView.
     */
    private final AbsListView.OnScrollListener endWatcher = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        // Runs after the current work, so a listener set just after this call is the one called.
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh() {
        // This only clears the flag: there is no header to close and no delay, whereas
        // SmartRefreshLayout animates its header shut after finishRefresh.
        refreshing = false;
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (refreshing || loading || noMoreData || loadmoreListener == null) {
            return;
        }
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildAt(0);
        if (child != watchedChild) {
            watchedChild = child;
            if (child instanceof AbsListView) {
                ((AbsListView) child).setOnScrollListener(endWatcher);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    /**
     * Follows a gesture: a drag downward past the touch slop while the list cannot scroll up is a
     * pull, which moves the list with the finger and, let go far enough, starts a refresh.
     * Answers whether the gesture is a pull.
     */
    private boolean trackPull(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && dy > touchSlop && !refreshing && !loading && (child == null || !child.canScrollVertically(-1))) {
                    pulling = true;
                }
                if (pulling && child != null) {
                    // The list itself moves by half the drag, so 200 px of finger travel moves it
                    // 100 px; no header view is shown, unlike SmartRefreshLayout, which shows its
                    // header in the gap.
                    child.setTranslationY(Math.max(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (child != null) {
                        child.animate().translationY(0);
                    }
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= pullDistance) {
                        startRefresh();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }
}
