// Stand-in for the refresh-layout widget library (com.rennolio.widget.myrefreshlayout), built on
// androidx SwipeRefreshLayout, so it holds one child. Pulling down or startRefresh() calls
// onRefresh; finish() ends the refresh; an upward swipe while the child cannot scroll further
// down calls onLoadMore.
package com.rennolio.widget.myrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MyRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private float downY;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finish() {
        setRefreshing(false);
        if (listener != null) {
            listener.onFinishRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A pull that sets the spinner going refreshes at once: SwipeRefreshLayout's own listener waits for the end of
        // its view animation, which moves on only while the view is drawn.
        boolean wasRefreshing = isRefreshing();
        boolean handled = onTouch(ev);
        if (!wasRefreshing && isRefreshing() && listener != null) {
            listener.onRefresh(this);
        }
        return handled;
    }

    private boolean onTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop
                && listener != null && getChildCount() > 0 && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            listener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
