/*
 * Returns the list and the refresh layout of this layout from a fresh findViewById on each access.
 * Either one throws through !! when the id is missing.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_list

import android.app.Activity
import android.widget.ListView
import com.prinorex.jdistribution.R
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout

val Activity.activity_lv: ListView get() = findViewById<ListView>(R.id.activity_lv)!!
val Activity.activity_reshlayout: MyRefreshLayout get() = findViewById<MyRefreshLayout>(R.id.activity_reshlayout)!!
