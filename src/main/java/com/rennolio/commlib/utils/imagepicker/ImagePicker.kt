/*
 * Stores one callback, opens ImagePickerCalBackActivity, then passes a picked image's Uri and file
 * path to that callback through onSuccess.
 */
package com.rennolio.commlib.utils.imagepicker

import android.content.Context
import android.content.Intent
import android.net.Uri

object ImagePicker {
    private lateinit var callback: ImagePickerCallBack

    fun startImagePicker(context: Context, callback: ImagePickerCallBack) {
        ImagePicker.callback = callback
        val intent = Intent(context, ImagePickerCalBackActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Before any startImagePicker call, callback is unset and access throws; each later start
     * replaces the previous callback.
     */
    fun onSuccess(uri: Uri, filePath: String) {
        callback.onSuccess(uri, filePath)
    }
}
