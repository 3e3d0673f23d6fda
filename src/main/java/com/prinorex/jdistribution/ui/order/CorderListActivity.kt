/*
 * Customer order management screen that places three CorderListFragment pages, built by
 * getFragment with status codes "1", "2" and "4", into a ViewPager tied to a TabLayout.
 */
package com.prinorex.jdistribution.ui.order

import android.os.Bundle
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter
import com.prinorex.jdistribution.ui.order.fragment.CorderListFragment
import com.rennolio.commlib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_order_c_list.*

class CorderListActivity:BaseActivity(),BaseActivity.DetailCallBack {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_order_c_list,"客户订单管理",this)
        initViews()
    }


    fun initViews(){
        completeFragment = CorderListFragment()
        unCompleteFragment = CorderListFragment()
        cancelFragment = CorderListFragment()
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Tabs appear in the order pages are added: in progress, completed, cancelled.
        adapter.addFrag(CorderListFragment.getFragment("1"),"进行中")
        adapter.addFrag(CorderListFragment.getFragment("2"),"已完成")
        adapter.addFrag(CorderListFragment.getFragment("4"),"已取消")
        order_vp.adapter = adapter
        // Runs after the adapter is set so the tab bar builds one tab per page from the adapter's
        // titles.
        order_tab.setupWithViewPager(order_vp)
    }


    lateinit var completeFragment: CorderListFragment
    lateinit var unCompleteFragment: CorderListFragment
    lateinit var cancelFragment: CorderListFragment



    override fun onBack() {
        finishActivity()
    }
}
