/*
 * Lists the user's favourited drivers and lets them batch-delete with a confirmation dialog.
 * onCreate sets a titled layout with a "批量删除" action; initViews creates the presenter, the adapter
 * and the refresh listener. startRefresh then triggers the first query. The publish action sends
 * the adapter's checked ids to the dialog, and confirming asks the presenter to delete them. A
 * successful delete restarts the refresh, so the list is queried again and refilled through
 * showCollectionDriverList.
 */
package com.prinorex.jdistribution.ui.collection

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.collection.adapter.CollectionDriverListAdapter
import com.prinorex.jdistribution.ui.collection.entity.Driver
import com.prinorex.jdistribution.ui.collection.imp.CollectionDriverPresenterImp
import com.prinorex.jdistribution.ui.collection.presenter.CollectionDriverPresenter
import com.prinorex.jdistribution.ui.collection.sync.CollectionDriverSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.BaseViewHolder
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter
import kotlinx.android.synthetic.main.activity_collection_driver.*

class CollectionDriverListActivity:BaseActivity(), BaseActivity.PublishCallBack,CollectionDriverSync{
    override fun onBack() {
        this.finishActivity()
    }
    override fun onPublish() {
        showDelDialog(adapter.checkedIds)
    }

    // Set in initViews; onPublish and showCollectionDriverList use it, so initViews must have run
    // first.
    lateinit var adapter: CollectionDriverListAdapter

    lateinit var presenter: CollectionDriverPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentViewForublish(R.layout.activity_collection_driver,"收藏司机","批量删除",this)

        initViews()
    }

    private fun initViews() {
        // This must be created before startRefresh below, because that refresh makes the listener
        // call the presenter.
        presenter = CollectionDriverPresenterImp(this)

        adapter = CollectionDriverListAdapter(this,object :BaseViewHolder.OnItemClickListener{
            //item点击事件
            override fun onItemClick(itemView: View?, position: Int) {
            }

            //item长按事件
            override fun onLongItemClick(itemView: View?, position: Int) {
            }

        })

        collection_rv.adapter = adapter

        collection_ref.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onRefresh(refreshLayout: MyRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.queryCollectDriver()
            }
        })
        // Starts the first load through the listener above; no separate query call is made.
        collection_ref.startRefresh()
    }


    //显示删除Dialog
    fun showDelDialog(id:String) {
        // Wraps the single id in a one-element array so both entry points share one dialog.
        showDelDialog(arrayOf(id))
    }

    //显示删除dialog
    fun showDelDialog(ids:Array<String>) {

        // With an empty selection no dialog appears and no delete request is sent.
        if (ids.isNotEmpty()) {
            // Confirming sends all ids in one deleteCollectDriver call; cancelling only dismisses
            // the dialog.
            AlertDialog.Builder(this)
                    .setMessage("确认删除?")
                    .setPositiveButton("确定", DialogInterface.OnClickListener(function = { dialog, which ->
                        presenter.deleteCollectDriver(ids)
                    })).setNegativeButton("取消", DialogInterface.OnClickListener{
                        dialog,which ->
                        dialog.dismiss()
                    })
                    .show()

        }
    }

    //展示收藏的司机列表
    override fun showCollectionDriverList(data: MutableList<Driver>?) {
        adapter.setListDatas(data)
        // Stops the refresh indicator after the new data is in the adapter.
        collection_ref.finish()
    }

     override fun onDelSuccess() {
         // Reloads by restarting the refresh, which queries the list again instead of removing
         // rows locally.
         collection_ref.startRefresh()
    }
}
