/*
 * Shows the logged-in user's name, phone, avatar and QR code, and can save the QR card as an
 * image. initViews reads User.getUser().userInfo, loads the avatar with Glide from
 * APIPublic.FILESERVER joined to headPath, and decodes the Base64 qrCode on an xUtils background
 * task before Glide shows it. The title-bar action calls saveImage, which asks for
 * external-storage write permission and, once it is granted, captures the card, saves it through
 * AppUtils and asks the media scanner to index it.
 */
package com.prinorex.jdistribution.ui.me

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.User
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.config.APIPublic
import com.rennolio.commlib.utils.AppUtils
import com.rennolio.commlib.utils.Base64Utils

import org.xutils.common.task.AbsTask
import org.xutils.x

class QRCodeActivity: BaseActivity(),BaseActivity.PublishCallBack {
    override fun onPublish() {
        saveImage()
    }

    override fun onBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_qr,"我的二维码","保存到手机", this)
        initViews()
    }

    private fun initViews() {
        val user = User.getUser().userInfo
        findViewById<TextView>(R.id.user_name).text = user.friName
        findViewById<TextView>(R.id.user_phone).text = user.friTele
        Glide.with(this).load(APIPublic.FILESERVER + user.headPath).into(findViewById<ImageView>(R.id.head_iv))
        // Decoding runs in doBackground, and the result reaches the ImageView in onSuccess, which
        // xUtils runs on the main thread.
        x.task().start(object : AbsTask<Bitmap>() {
            @Throws(Throwable::class)
            override fun doBackground(): Bitmap? {
               return  Base64Utils.stringToBitmap(user.qrCode)
            }

            override fun onSuccess(result: Bitmap?) {
                Glide.with(this@QRCodeActivity).load(result).into(findViewById<ImageView>(R.id.qr_image))
            }

            override fun onError(ex: Throwable, isCallbackError: Boolean) {

            }
        })
    }

    fun saveImage() {
        // Saving happens only inside permissionGranted; on denial nothing is captured or saved and
        // no message is shown.
        PermissionsUtil.requestPermission(applicationContext, object : PermissionListener{
            override fun permissionGranted(permission: Array<out String>) {
                x.task().start(object : AbsTask<Bitmap>() {
                    override fun onSuccess(result: Bitmap?) {
                        // The scan request names this DCIM path, so the gallery picks up the image
                        // only if it matches where AppUtils.saveBitmap writes.
                        val fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/集速运发货码.png"
                        // Let the media scanner pick up the saved image
                        this@QRCodeActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$fileName")))
                        showToast("保存成功!")
                    }

                    override fun doBackground(): Bitmap? {
                        // Captures the qr_cv card as a bitmap and writes it before returning, so
                        // onSuccess, with its scan request and toast, runs only after the write.
                        val bitmap = AppUtils.getMagicDrawingCache(thisActivity, findViewById<CardView>(R.id.qr_cv), false)
                        AppUtils.saveBitmap(bitmap)
                        return bitmap
                    }

                    override fun onError(ex: Throwable?, isCallbackError: Boolean) {

                    }
                })
            }

            override fun permissionDenied(permission: Array<out String>) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

}
