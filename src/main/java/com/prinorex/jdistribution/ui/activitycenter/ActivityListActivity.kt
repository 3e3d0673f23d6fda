/*
 * Shows a pull-to-refresh list of Record items and opens the link of a tapped item in WebActivity.
 * On creation it builds the presenter and adapter, wires the refresh and click listeners, then
 * starts a refresh whose listener asks the presenter for the record list. Records arrive through
 * showRecordList, which fills the adapter and ends the refresh. Going back finishes the screen and
 * posts "ACTIVITY_FLAG".
 */
package com.prinorex.jdistribution.ui.activitycenter

import android.content.Intent
import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.activitycenter.adapter.RecordListAdapter
import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon
import com.prinorex.jdistribution.ui.activitycenter.entity.Record
import com.prinorex.jdistribution.ui.activitycenter.imp.ActivityPresenterImp
import com.prinorex.jdistribution.ui.activitycenter.presenter.ActivityPresenter
import com.prinorex.jdistribution.ui.activitycenter.sync.ActivitySync
import com.prinorex.jdistribution.ui.common.WebActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter
import kotlinx.android.synthetic.main.activity_list.*

class ActivityListActivity : BaseActivity(), BaseActivity.DetailCallBack, ActivitySync {
    lateinit var presenter: ActivityPresenter

    // The screen is finished first, and the "ACTIVITY_FLAG" notification is posted after that.
    override fun onBack() {
        this.finishActivity()
        ObserverTools.getInstance().postNotification("ACTIVITY_FLAG")

    }

    override fun showList(data: MutableList<Coupon>?) {

    }

    override fun showRecordList(data: MutableList<Record>) {
        recordListAdapter.setRecordList(data)

        // Ending the refresh here stops the indicator started by startRefresh or by a user pull.
        activity_reshlayout.finish()
    }

    lateinit var recordListAdapter: RecordListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_list, this, "活动中心")

        init()
    }

    fun init() {
        // The presenter and adapter must be assigned before startRefresh, because the refresh
        // listener and showRecordList use these lateinit fields.
        presenter = ActivityPresenterImp(this)
        recordListAdapter = RecordListAdapter(this)
        activity_lv.adapter = recordListAdapter
        activity_reshlayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: MyRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.recordList()
            }
        })

        activity_lv.setOnItemClickListener { parent, view, position, id ->
            var intent = Intent(getThisActivity(), WebActivity::class.java);
            // The tapped position is passed straight to the adapter, and that item's link goes out
            // as the "uri" extra.
            var item = recordListAdapter.getItem(position)
            intent.putExtra("uri", item.link)
            startActivity(intent)
        }

        // Starts the first load from code, so the list fills without the user pulling.
        activity_reshlayout.startRefresh()

    }

    override fun onFetchSuccess(key: String?) {
    }


}
