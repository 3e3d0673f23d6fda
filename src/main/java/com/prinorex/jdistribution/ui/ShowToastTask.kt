/*
 * Runnable that shows a short toast with the given message on the expired-login callback's
 * activity.
 */
package com.prinorex.jdistribution.ui

import android.widget.Toast

class ShowToastTask(private val callback: LoginExpiredCallback,
                    private val message: String) : Runnable {
    override fun run() {
        val activity = callback.activity
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
