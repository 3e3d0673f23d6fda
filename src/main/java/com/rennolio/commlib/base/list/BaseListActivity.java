/*
 * Screen that shows a refreshable list and loads its data by POSTing to a URI through xUtils.
 * onCreate fills the detail layout, binds the refresh layout and list view, then lets the subclass
 * set itself up in onCreateList. setUri stores the address and starts a refresh, whose handler
 * passes uri to the loader; the loader posts the request and reports success, error and finish to
 * its listener. listDataLoader is not assigned here, so a subclass must set it before any refresh
 * fires.
 */
package com.rennolio.commlib.base.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.rennolio.commlib.R;
import com.rennolio.commlib.base.BaseActivity;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter;

import org.jetbrains.annotations.Nullable;
import org.xutils.common.Callback;
import org.xutils.x;

public abstract class BaseListActivity<DataType> extends BaseActivity implements BaseActivity.DetailCallBack {

    public MyRefreshLayout refreshLayout;
    public ListView listView;
    public String uri;
    ListDataLoader<DataType> listDataLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews looks up its views, and onCreateList runs
        // last so subclasses find both views already bound.
        setContentViewForDetail(R.layout.base_activity_list, "", this);
        initViews();
        onCreateList();
    }

    @Override
    public void onBack() {
        finishActivity();
    }

    public abstract void loadSuccess(DataType data);


    /**
     * Call this only after onCreate, because refreshLayout is bound in initViews; the refresh
     * started here is what triggers the load.
     */
    public void setUri(String uri) {
        this.uri = uri;
        refreshLayout.startRefresh();
    }


    /**
     * 初始化
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.base_ref);
        listView = findViewById(R.id.base_lv);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                listDataLoader.getListDatas(uri);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // Load-more only calls the adapter's default, so no further page is requested.
                super.onLoadMore(refreshLayout);
            }

        });

    }

    public void finishRefresh() {
        // Does nothing if called before the views are bound.
        if (refreshLayout != null) {
            refreshLayout.finish();
        }
    }

    /**
     * 界面初始化完成后的处理
     */
    public abstract void onCreateList();


    /**
     * This DataType, and the one on setListDatasLoaderListener, are type parameters of their own,
     * separate from the activity's.
     */
    public class ListDataLoader<DataType> {
        private ListDatasLoaderListener listDatasLoaderListener;

        public ListDataLoader(ListDatasLoaderListener<DataType> listDatasLoaderListener) {
            this.listDatasLoaderListener = listDatasLoaderListener;
        }

        public <DataType> void setListDatasLoaderListener(ListDatasLoaderListener<DataType> listDatasLoaderListener) {
            this.listDatasLoaderListener = listDatasLoaderListener;
        }

        public void getListDatas(String uri) {
            // A null or empty URI sends no request, so the listener gets none of its callbacks.
            if (uri == null || TextUtils.isEmpty(uri)) {
                return;
            }
            ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(uri);
            x.http().post(paramsJSONBuilder, new Callback.CommonCallback<DataType>() {


                @Override
                public void onSuccess(DataType data) {
                    if (listDatasLoaderListener != null) {
                        listDatasLoaderListener.onLoadSuccess(data);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (listDatasLoaderListener != null) {
                        // The message may be null when the exception carries none.
                        listDatasLoaderListener.onLoadError(ex.getMessage());
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls this after success, error or cancel, so the listener hears of
                    // the end in every case even though cancel itself is ignored.
                    if (listDatasLoaderListener != null) {
                        listDatasLoaderListener.onLoadFinish();
                    }
                }
            });

        }

    }


    public interface ListDatasLoaderListener<DataType> {
        <DataType> void onLoadSuccess(DataType data);

        void onLoadError(String msg);

        void onLoadFinish();
    }
}
