/*
 * Shows a pull-to-refresh list screen for invoice qualifications. onCreate installs the layout and
 * a title bar that reports back and action presses to this activity, then initViews creates the
 * presenter, wires refresh to presenter.getBillList and starts a first refresh. The activity
 * passes itself to the presenter as its InvoiceSync view, and the title-bar action opens
 * NewInvoiceActivity.
 */
package com.prinorex.jdistribution.ui.invoice

import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.invoice.imp.InvoicePresenterImp
import com.prinorex.jdistribution.ui.invoice.presenter.InvoicePresenter
import com.prinorex.jdistribution.ui.invoice.sync.InvoiceSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout
import com.rennolio.widget.myrefreshlayout.RefreshListenerAdapter

class InvoiceListActivity : BaseActivity(), BaseActivity.PublishCallBack, InvoiceSync {

    lateinit var presenter: InvoicePresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_invoice_list, "增票资质管理", "添加", this);
        initViews()
    }

    private fun initViews() {
        // Assigned before the refresh listener is set because onRefresh calls
        // presenter.getBillList, and reading the lateinit field before assignment would throw.
        presenter = InvoicePresenterImp(this)
        findViewById<MyRefreshLayout>(R.id.invoice_ref).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: MyRefreshLayout?) {
                super.onRefresh(refreshLayout)
                presenter.getBillList()
            }
        })
        // Starts a refresh right away, so the list loads on open without a pull gesture.
        findViewById<MyRefreshLayout>(R.id.invoice_ref).startRefresh()
    }

    override fun onBack() {
        finishActivity()
    }

    override fun onPublish() {
        openActivity(NewInvoiceActivity::class.java)
    }
}
