/*
 * Shows the user's orders in a four-page ViewPager with linked tabs. When started with a "type"
 * extra, it can open straight onto one page. initViews adds the pages as processing, completed,
 * unpaid and cancelled, so tab indexes 0 to 3 follow that order. The unpaid fragment is kept in a
 * field so the publish button, the detail deep link and the adapter all use the same instance.
 */
package com.prinorex.jdistribution.ui.order

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.common.adapter.ViewPagerAdapter
import com.prinorex.jdistribution.ui.order.fragment.OrderCancelledFragment
import com.prinorex.jdistribution.ui.order.fragment.OrderCompletedFragment
import com.prinorex.jdistribution.ui.order.fragment.OrderProcessingFragment
import com.prinorex.jdistribution.ui.order.fragment.OrderUnpaidFragment
import com.rennolio.commlib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_order_list.*

class MyOrderListActivity : BaseActivity(),BaseActivity.PublishCallBack {
    // The publish button has a label only on the unpaid page, and its tap always goes to the
    // unpaid fragment.
    override fun onPublish() {
        orderUnpaidFragment.onPublish()
    }


    var orderUnpaidFragment:OrderUnpaidFragment = OrderUnpaidFragment()
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        setContentViewForublish(R.layout.activity_order_list, "我的订单管理","",this)

        // Must run before the intent is read, because the tab and page indexes below need the four
        // pages to be added already.
        initViews()
        // For example, "6" selects tab 2 (unpaid) and, with a "foId" extra, opens that order's
        // detail. "7" selects tab 3 (cancelled). "9" selects tab 1 through the tab only. Any other
        // value leaves page 0.
        if (intent.hasExtra("type")){
            if (intent.getStringExtra("type")=="6"){
                order_tab.postDelayed({
                    order_tab.getTabAt(2)!!.select()
                },100)
                order_vp.currentItem=2
                if (intent.hasExtra("foId")) {
                    // Deferred 800 ms so it runs after onCreate has returned, on the same fragment
                    // instance that was set as page 2.
                    order_vp.postDelayed({
                        orderUnpaidFragment.openDetail(intent.getStringExtra("foId"))

                    }, 800)
                }
            }else if (intent.getStringExtra("type")=="7"){
                order_tab.postDelayed({
                    order_tab.getTabAt(3)!!.select()
                },100)
                order_vp.currentItem=3
            }else if (intent.getStringExtra("type")=="9"){
                order_tab.postDelayed({
                    order_tab.getTabAt(1)!!.select()
                },100)
            }
        }




    }

    fun initViews(){
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFrag(OrderProcessingFragment(), "进行中")
        viewPagerAdapter.addFrag(OrderCompletedFragment(), "已完成")
        viewPagerAdapter.addFrag(orderUnpaidFragment, "未支付")

        viewPagerAdapter.addFrag(OrderCancelledFragment(), "已取消")

        order_vp.adapter=viewPagerAdapter
        order_tab.setupWithViewPager(order_vp)


        order_vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val item = viewPagerAdapter.getItem(position)
                if (item is  OrderCompletedFragment){
                    setPublishText("")
                }else if (item is OrderUnpaidFragment){
                    setPublishText("合并支付")

                }else{
                    setPublishText("")
                }

            }
        })
    }

    override fun onBack() {
        finishActivity()

    }



}
