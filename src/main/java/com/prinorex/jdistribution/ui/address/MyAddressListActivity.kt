/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list. From here the user can
 * delete an address or add a new one, and when the screen is opened for picking, a tap hands the
 * chosen address back. Loading and deleting go through AddressPresenter, which reports back
 * through the AddressListSync methods showAddrList, finishRefresh and onDelSuccess. Each reload is
 * started through the refresh layout, whose listener calls presenter.loadAddrList. A global
 * observer keyed MYADDRESSLISTACTIVITY_REFRESH lets NewAddressActivity ask for a reload after
 * saving, and onDestroy removes it.
 */
package com.prinorex.jdistribution.ui.address

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.address.adapter.AddressListAdapter
import com.prinorex.jdistribution.ui.address.entity.Addr
import com.prinorex.jdistribution.ui.address.imp.AddressListPresenterImp
import com.prinorex.jdistribution.ui.address.presenter.AddressPresenter
import com.prinorex.jdistribution.ui.address.sync.AddressListSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.BaseViewHolder
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter

class MyAddressListActivity : BaseActivity(), BaseActivity.PublishCallBack, AddressListSync {

    lateinit var presenter: AddressPresenter
    lateinit var adapter: AddressListAdapter
    // Taken off the global tool in onDestroy, so a closed list is neither kept nor refreshed.
    private var refreshObserver: ObserverCallBack? = null
    /**
     * Read from the "type" extra. Only 1 makes a tap return the address; any other value,
     * including 0 when the extra is absent, leaves taps with no effect.
     */
    var typeCode = 0
    /**
     * Taken from the first loaded address's isHaveDefault and passed to NewAddressActivity, which
     * then asks before replacing an existing default.
     */
    var mIsCoverDefaultPl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_my_address_list, "常用发货地址", "添加新地址", this)
        initViews()
    }

    private fun initViews() {
        presenter = AddressListPresenterImp(this)
        typeCode = intent.getIntExtra("type", 0)
        findViewById<MyRefreshLayout>(R.id.address_ref).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: MyRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.loadAddrList()
            }
        })
        adapter = AddressListAdapter(this, object : BaseViewHolder.OnItemClickListener {
            override fun onLongItemClick(itemView: View?, position: Int) {
                var builder: AlertDialog.Builder = AlertDialog.Builder(getThisActivity())
                builder.setItems(arrayOf("删除"), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The position is the one that was long-pressed, and its fodId is looked
                        // up only when 删除 is chosen; the list then reloads through onDelSuccess.
                        var fodId = adapter.getFodId(position)
                        presenter.deleteOftenAddr(fodId)
                    }
                }).show()
            }

            override fun onItemClick(itemView: View?, position: Int) {
                if (typeCode == 1) {
                    // In picking mode the Addr is posted under ADDRESS_MAIN_FLAG to whatever
                    // observes that key, and then this screen closes.
                    ObserverTools.getInstance().postNotification("ADDRESS_MAIN_FLAG", adapter.getAddr(position))
                    finish()
                }
            }
        })
        findViewById<RecyclerView>(R.id.address_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.address_rv).adapter = adapter
        // The first load goes through the refresh layout, the same path a pull uses, rather than
        // calling the presenter directly.
        findViewById<MyRefreshLayout>(R.id.address_ref).startRefresh()
        ObserverTools.getInstance().addObserver("MYADDRESSLISTACTIVITY_REFRESH", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                findViewById<MyRefreshLayout>(R.id.address_ref)?.startRefresh()
            }
        }.also { refreshObserver = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverTools.getInstance().removeObserver("MYADDRESSLISTACTIVITY_REFRESH", refreshObserver)
    }

    override fun onBack() {
        finishActivity()
    }

    override fun finishRefresh() {
        findViewById<MyRefreshLayout>(R.id.address_ref).finish()
    }

    override fun onPublish() {
        var intent = Intent(this, NewAddressActivity::class.java)
        intent.putExtra("mIsCoverDefaultPl", mIsCoverDefaultPl)
        startActivity(intent)
    }

    override fun showAddrList(list: List<Addr>?) {
        findViewById<MyRefreshLayout>(R.id.address_ref).finish()
        if (null != list && !list.isEmpty()) {
            // Only the first item is read, and an empty or null list leaves the previous value in
            // place.
            mIsCoverDefaultPl = list.get(0)?.isHaveDefault!!
        }
        // A null list is shown as empty, so itemCount is 0 and the empty view with 暂无常用地址 appears.
        adapter.setData(list ?: emptyList())
        if (adapter.itemCount > 0) {
            showNormalView()
        } else {
            showEmptyView(R.drawable.ic_nullview, "暂无常用地址")
        }
    }

    /**
     * Reloads the list rather than removing the row locally, so what is shown matches what the
     * presenter returns.
     */
    override fun onDelSuccess() {
        findViewById<MyRefreshLayout>(R.id.address_ref).startRefresh()
    }

    /**
     * 观察者管理常量
     */
    companion object {
        /**
         * Same value as the key subscribed in initViews and posted by NewAddressActivity after a
         * save.
         */
        const val MYADDRESSLISTACTIVITY_REFRESH = "MYADDRESSLISTACTIVITY_REFRESH"
    }
}
