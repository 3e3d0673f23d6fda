/*
 * Lets the user file a complaint with text and up to two optional images, then submits it through
 * ComplaintPresenterImp, which receives this activity as its ComplaintSync. Each image slot
 * follows one cycle: pickImage asks for storage permission and opens the gallery with the slot's
 * request code, onActivityResult stores the returned URI and enlarges the preview, and the slot's
 * delete button undoes both.
 */
package com.prinorex.jdistribution.ui.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.order.imp.ComplaintPresenterImp
import com.prinorex.jdistribution.ui.order.sync.ComplaintSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.widget.marqueeview.DisplayUtil
import kotlinx.android.synthetic.main.activity_complaint_to_driver.*

class ComplaintToDriverActivity : BaseActivity() , BaseActivity.PublishCallBack , ComplaintSync{


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.activity_complaint_to_driver, "投诉", "", this)
        init()
    }


    // Posts "COMPLAINT_GRAY" with an empty payload so observers registered for that key can react,
    // then closes the screen.
    override fun onComplaintSyncSuccess() {
        ObserverTools.getInstance().postNotification("COMPLAINT_GRAY", "")
        finishActivity()
    }

    fun init() {
        // Created once and captured by the submit listener, so every submit uses the same
        // presenter.
        val presenter = ComplaintPresenterImp(this)
        widthToHeightImgView(upload_one)
        widthToHeightImgView(upload_two)
        upload_one.setOnClickListener {
            pickImage(codeOne)
        }

        upload_two.setOnClickListener {
            pickImage(codeTwo)
        }

        login_btn.setOnClickListener {
            val content = content_edit.text.toString()
            // The emptiness check runs on the untrimmed text, while the trimmed text is what gets
            // sent.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入您要投诉的内容！")
                return@setOnClickListener
            }
            // Both ids come from the launching intent and are null if the caller did not supply
            // them.
            val fdiId = intent.getStringExtra("fdiId")
            val foId = intent.getStringExtra("foId")
            presenter.commitComplaint(fdiId, foId, content.trim(),uriOne,uriTwo)


        }


        delete_btn_one.setOnClickListener {
            // Hides the button itself and clears the URI, so a later submit sends null for this
            // image.
            it.visibility = View.GONE
            uriOne = null
            deleteUploadedImg(upload_img_one)
        }

        delete_btn_two.setOnClickListener {
            it.visibility = View.GONE
            uriTwo = null
            deleteUploadedImg(upload_img_two)
        }

    }

    // Shrinks the preview back to a dip2px(20) square with the add icon, as it was before a
    // picture was chosen.
    private fun deleteUploadedImg(v:ImageView) {
        v.layoutParams.width = DisplayUtil.dip2px(this, 20f)
        v.layoutParams.height = DisplayUtil.dip2px(this, 20f)
        v.setImageDrawable(resources.getDrawable(R.drawable.ic_add))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick can return no data or no URI, and either case leaves both slots
        // untouched.
        if (data == null) {
            return
        }
        val uri = data.data
        if (uri == null) {
            return
        }
        // The request code tells which slot the picture belongs to, and any other code is ignored.
        if (requestCode == codeOne) {
            widthToHeightImgView(upload_img_one)
            Glide.with(applicationContext).load(uri).into(upload_img_one)
            uriOne = uri
            delete_btn_one.visibility = View.VISIBLE
        } else if (requestCode == codeTwo) {
            widthToHeightImgView(upload_img_two)
            Glide.with(applicationContext).load(uri).into(upload_img_two)
            uriTwo = uri
            delete_btn_two.visibility = View.VISIBLE
        }

    }


    var uriOne: Uri? = null
    var uriTwo: Uri? = null
    // Distinct request codes let onActivityResult route a picked image to slot one or two.
    var codeOne = 2221
    var codeTwo = 2220

    fun pickImage( code:Int) {
        PermissionsUtil.requestPermission(applicationContext, object : PermissionListener {

            override fun permissionGranted(permission: Array<String>) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent,code)
            }

            override fun permissionDenied(permission: Array<String>) {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE)
    }




    // Makes the view a square whose side is half of the screen width minus 50dp
    fun widthToHeightImgView(view: View) {
        // For example, if dip2px returns 150 for 50dp, a 1080px-wide screen gives (1080 - 150) / 2
        // = 465px per side.
        val width = (application.resources.displayMetrics.widthPixels-DisplayUtil.dip2px(this,50F))/2
        view.layoutParams.height = width
        view.layoutParams.width = width
    }


    override fun onBack() {
        finishActivity()
    }

    override fun onPublish() {

    }
}
