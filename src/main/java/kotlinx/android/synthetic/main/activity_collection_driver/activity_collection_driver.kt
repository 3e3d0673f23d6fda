/*
 * Gives any Activity getters for the list and refresh layout of this layout. Each read calls
 * findViewById again and throws when the id is absent.
 */
@file:Suppress("unused", "ObjectPropertyName")
package kotlinx.android.synthetic.main.activity_collection_driver

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.prinorex.jdistribution.R
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout

val Activity.collection_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.collection_rv)!!
val Activity.collection_ref: MyRefreshLayout get() = findViewById<MyRefreshLayout>(R.id.collection_ref)!!
