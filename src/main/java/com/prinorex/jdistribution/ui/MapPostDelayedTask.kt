/*
 * Runnable that asks the MainActivity presenter for the default frequent address.
 */
package com.prinorex.jdistribution.ui

/**
 * 获取默认常用地址
 */
class MapPostDelayedTask(private val permissionListener: MapPermissionListener) : Runnable {
    override fun run() {
        permissionListener.activity.presenter.defaultOftenAddr()
    }

}
