package com.prinorex.jdistribution.utils

import android.app.ProgressDialog
import android.content.Context

/**
 * Holds one shared dialog. It is built with the context passed while none is held and reused until
 * close, so a later screen gets a dialog of its own window.
 */
object LoadDialogUitls {
    private var loadingPd: ProgressDialog? = null

    fun showLoadDialog(context: Context, content: String) {
        loadingPd ?: run {
            loadingPd = initProgressDialog(context, content)
        }
        loadingPd?.setMessage(content)

        if (loadingPd != null) {
            try {
                loadingPd!!.show()
            } catch (e: Exception) {
                // Any failure from show is printed and swallowed.
                e.printStackTrace()
            }
        }
    }

    fun close() {
        if (loadingPd != null) {
            loadingPd!!.dismiss()
            loadingPd = null
        }
    }

    /**
     * 初始化一个进度条
     */
    private fun initProgressDialog(context: Context, content: String): ProgressDialog {
        if (loadingPd == null) {
            loadingPd = ProgressDialog(context)
            loadingPd!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Neither the back key nor a touch outside can dismiss it; only close() hides it.
            loadingPd!!.setCancelable(false)
            loadingPd!!.setCanceledOnTouchOutside(false)
            loadingPd!!.setMessage(content)
        }
        loadingPd!!.setMessage(content)
        return loadingPd!!
    }

}
