/*
 * Shows the account's balance changes in a vertical list. onCreate sets up the detail layout and
 * the adapter, then starts one transactions request whose answer arrives in showList. A null or
 * empty answer shows the empty view instead; the back action closes the screen.
 */
package com.prinorex.jdistribution.ui.wallet

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.wallet.adapter.ChangeListAdapter
import com.prinorex.jdistribution.ui.wallet.entity.Change
import com.prinorex.jdistribution.ui.wallet.imp.ChangePresenterImp
import com.prinorex.jdistribution.ui.wallet.sync.ChangeSync
import com.rennolio.commlib.base.BaseActivity

/**
 * 返利明细: the balance changes of the account.
 */
class ChangeListActivity : BaseActivity(), BaseActivity.DetailCallBack, ChangeSync {

    private lateinit var adapter: ChangeListAdapter

    override fun onBack() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_change_list, "返利明细", this)
        adapter = ChangeListAdapter(this)
        findViewById<RecyclerView>(R.id.change_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.change_rv).adapter = adapter
        // The adapter is assigned before this call because showList, which receives the result,
        // uses it.
        ChangePresenterImp(this).transactions()
    }

    override fun showList(data: MutableList<Change>?) {
        if (data != null && data.size > 0) {
            adapter.setListDatas(data)
        } else {
            showEmptyView(R.drawable.ic_nullview, "暂无明细")
        }
    }
}
