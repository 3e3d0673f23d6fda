/*
 * Two Activity extension properties that look up a TabLayout and a ViewPager by id on every read,
 * throwing if either is absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_order_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.prinorex.jdistribution.R

val Activity.order_tab: TabLayout get() = findViewById<TabLayout>(R.id.order_tab)!!
val Activity.order_vp: ViewPager get() = findViewById<ViewPager>(R.id.order_vp)!!
