/*
 * Shows the user's message list and sends a tapped message to the screen it concerns. initViews
 * attaches a MessageListAdapter to the RecyclerView, wires pull-to-refresh to
 * presenter.getMessageList and starts a refresh; the presenter answers through showList, which
 * fills the adapter or shows an empty view and then stops the refresh indicator. Tapping an item
 * reports it as read, updates its status in the adapter and opens a screen chosen by its message
 * type. Both back paths post the same ObserverTools notification.
 */
package com.prinorex.jdistribution.ui.me

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.me.adapter.MessageListAdapter
import com.prinorex.jdistribution.ui.me.entity.MessageItem
import com.prinorex.jdistribution.ui.me.imp.MessagePresenterImp
import com.prinorex.jdistribution.ui.me.sync.MessageSync
import com.prinorex.jdistribution.ui.order.MyOrderListActivity
import com.prinorex.jdistribution.ui.wallet.WalletActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.BaseViewHolder
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter

class MessageActivity : BaseActivity(), BaseActivity.DetailCallBack,MessageSync {

    private lateinit var adapter: MessageListAdapter
    private lateinit var presenter: MessagePresenterImp

    /**
     * Finishes the screen and posts "CLASE_DRAWER"; onBackPressed posts the same name, so
     * observers get it whether the title-bar back or the system back is used.
     */
    override fun onBack() {
        finishActivity()
        ObserverTools.getInstance().postNotification("CLASE_DRAWER")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_message, this, "消息提醒");
        initViews()
    }

    private fun initViews() {
        // Presenter and adapter are both created before the refresh listener and the first
        // refresh, since onRefresh and showList use them.
        presenter = MessagePresenterImp(this)
        adapter = MessageListAdapter(this)
        findViewById<RecyclerView>(R.id.message_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.message_rv).adapter = adapter
        findViewById<MyRefreshLayout>(R.id.message_ref).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: MyRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.getMessageList()
            }
        })
        findViewById<MyRefreshLayout>(R.id.message_ref).startRefresh()
        adapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                //更新消息状态
                presenter.readMsg(position,adapter.listDatas[position].msgId)
                adapter.upStatus(position)
                // The checks below all test the same type value, so at most one branch runs: 4 and
                // 5 open the order list with no extras, 6 adds foId when present plus type "6", 7
                // adds type "7", 10 opens the wallet, and any other type opens nothing.
                if (adapter.getMsgType(position) == 4){
                    openActivity(MyOrderListActivity::class.java)
                }
                if (adapter.getMsgType(position) == 5){
                    val intent  =Intent(this@MessageActivity , MyOrderListActivity::class.java)
                    startActivity(intent)
                }
                if (adapter.getMsgType(position) == 6){
                    val intent = Intent(this@MessageActivity , MyOrderListActivity::class.java)
                    // foId is added only when non-null; the order list then receives just type
                    // "6".
                    if (adapter.getFoId(position) != null )
                        intent.putExtra("foId" , adapter.getFoId(position))
                    intent.putExtra("type","6")
                    startActivity(intent)
                }
                if (adapter.getMsgType(position) == 7){
                    val intent =  Intent(this@MessageActivity , MyOrderListActivity::class.java)
                    intent.putExtra("type" , "7")
                    startActivity(intent)
                }
                if (adapter.getMsgType(position) == 10){
                    val intent =Intent(this@MessageActivity , WalletActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onLongItemClick(itemView: View?, position: Int) {

            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ObserverTools.getInstance().postNotification("CLASE_DRAWER")
    }

    override fun showList(data: MutableList<MessageItem>?) {
        // A null or empty list shows the empty view; both branches go on to finish the refresh so
        // the indicator stops.
        if (data != null && data.size > 0){
            adapter.setListDatas(data)
        }else{
            showEmptyView(R.drawable.ic_nullview,"暂无消息")
        }
        findViewById<MyRefreshLayout>(R.id.message_ref).finish()
    }

    override fun readMsgSuccess(position: Int) {
    }

}
