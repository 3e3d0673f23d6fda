// Stand-in for the refresh-layout widget library (com.rennolio.widget.myrefreshlayout): listener
// with no-op callbacks to override.
package com.rennolio.widget.myrefreshlayout;

public class RefreshListenerAdapter {
    public void onRefresh(MyRefreshLayout refreshLayout) {
    }

    public void onLoadMore(MyRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }
}
