/*
 * Shows the user's vouchers in three tabs, each a VoucherFragment in a ViewPager linked to a tab
 * strip. initViews builds the tabs and then asks VoucherListPresenterImp for the list once. The
 * result comes back through showList, which gives each fragment its part and a status number.
 */
package com.prinorex.jdistribution.ui.me

import android.os.Bundle

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter
import com.prinorex.jdistribution.ui.me.entity.MyVoucher
import com.prinorex.jdistribution.ui.me.fragment.VoucherFragment
import com.prinorex.jdistribution.ui.me.imp.VoucherListPresenterImp
import com.prinorex.jdistribution.ui.me.presenter.VoucherListPresenter
import com.prinorex.jdistribution.ui.me.sync.VoucherListSync
import com.rennolio.commlib.base.BaseActivity

import kotlinx.android.synthetic.main.activity_voucher.*

class VoucherActivity : BaseActivity(), BaseActivity.DetailCallBack, VoucherListSync {
    override fun onBack() {
        finishActivity()
    }

    lateinit var viewPagerAdapter: ViewPagerAdapter

    lateinit var presenter: VoucherListPresenter

    // All these lateinit fields are set in initViews, and showList reads them, so a call before
    // initViews would throw UninitializedPropertyAccessException.
    lateinit var availableVoucherFragment: VoucherFragment
    lateinit var usedVoucherFragment: VoucherFragment
    lateinit var expiredVoucherFragment: VoucherFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_voucher,this, "我的优惠券")

        initViews()
    }

    private fun initViews(){
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

        presenter = VoucherListPresenterImp(this)

        availableVoucherFragment = VoucherFragment()
        usedVoucherFragment = VoucherFragment()
        expiredVoucherFragment = VoucherFragment()

        viewPagerAdapter.addFrag(availableVoucherFragment, "可用")
        viewPagerAdapter.addFrag(usedVoucherFragment, "已使用")
        viewPagerAdapter.addFrag(expiredVoucherFragment, "已过期")

        voucher_vp.adapter = viewPagerAdapter

        // With a limit of 3 and only three pages, every fragment stays alive across tab switches,
        // so data given by showList is not lost when a page goes off screen.
        voucher_vp.offscreenPageLimit = 3

        voucher_tab.setupWithViewPager(voucher_vp)


        // The request is made only after the fragments exist, because its result lands in
        // showList.
        presenter.getList()
    }

    // A null myVoucher passes null to each fragment, and the numbers 1, 2 and 3 follow the order
    // in which the fragments were added.
    override fun showList(myVoucher: MyVoucher?) {
        availableVoucherFragment.setData(myVoucher?.available, 1)
        usedVoucherFragment.setData(myVoucher?.used, 2)
        expiredVoucherFragment.setData(myVoucher?.expired, 3)
    }
}
