/*
 * Hosts the screen for adding a qualification, opened from the invoice list's title-bar action;
 * onCreate installs its layout and title bar with this activity as the PublishCallBack, so back
 * and action presses arrive at onBack and onPublish.
 */
package com.prinorex.jdistribution.ui.invoice

import android.os.Bundle

import com.prinorex.jdistribution.R
import com.rennolio.commlib.base.BaseActivity

class NewInvoiceActivity : BaseActivity(), BaseActivity.PublishCallBack {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_invoice_new, "添加资质", "完成", this)
        initViews()
    }

    override fun onBack() {
        finishActivity()
    }

    private fun initViews() {

    }

    override fun onPublish() {
    }
}
