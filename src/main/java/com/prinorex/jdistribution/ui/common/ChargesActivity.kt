/*
 * Shows the charges screen by inflating its layout; it keeps no state and makes no requests.
 */
package com.prinorex.jdistribution.ui.common

import android.os.Bundle
import com.prinorex.jdistribution.R
import com.rennolio.commlib.base.BaseActivity

class ChargesActivity: BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_charges)
    }
}
