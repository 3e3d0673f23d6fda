/*
 * Activity extension properties for a ViewPager and a TabLayout, found by id on each read and
 * throwing when absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_voucher

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.prinorex.jdistribution.R

val Activity.voucher_vp: ViewPager get() = findViewById<ViewPager>(R.id.voucher_vp)!!
val Activity.voucher_tab: TabLayout get() = findViewById<TabLayout>(R.id.voucher_tab)!!
