/*
 * Closes whichever dialog it is attached to, whatever button was pressed, as one shared instance.
 */
package com.prinorex.jdistribution.ui.order

import android.content.DialogInterface

internal object OrderDetailEditDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
