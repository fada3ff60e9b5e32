/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout),
 * written from this app's callers: a FrameLayout around its one content view (usually a
 * RecyclerView) with the refresh listener. There is no pull gesture, header
 * or footer. autoRefresh() posts to the main thread and then, if refresh is enabled, calls
 * the OnRefreshListener (posted, so a listener set later in the same
 * setup code still gets that first refresh); the load-more and finish calls only return the layout.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mAutoRefreshPending;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /** Posts one refresh (calls made while one is pending are merged into it). */
    public boolean autoRefresh() {
        if (mAutoRefreshPending) {
            return false;
        }
        mAutoRefreshPending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAutoRefreshPending = false;
                if (mEnableRefresh) {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(SmartRefreshLayout.this);
                    }
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return this;
    }
}
