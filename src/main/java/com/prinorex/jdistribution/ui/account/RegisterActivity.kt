/*
 * Registration screen: it collects name, phone, verification code, two passwords, salesman,
 * avatar, license image and chosen goods types, and sends them to RegisterPresenterImp, created
 * with this activity as its RegisterSync. The gallery pickers report back through onActivityResult
 * into headUri and licenseUri. The chosen goods types arrive through an ObserverTools
 * notification. On success, the phone and password are posted to another observer before the
 * screen closes.
 */
package com.prinorex.jdistribution.ui.account

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.MediaStore
import android.text.Editable
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.imp.RegisterPresenterImp
import com.prinorex.jdistribution.ui.account.sync.RegisterSync
import com.prinorex.jdistribution.ui.common.ProjectActivity
import com.prinorex.jdistribution.ui.common.WebActivity
import com.prinorex.jdistribution.ui.common.entity.ProjectItem
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册页
 */
class RegisterActivity : BaseActivity(), RegisterSync {

    var headUri: Uri? = null
    var licenseUri: Uri? = null
    // Request codes used to start the two pickers; onActivityResult matches them to choose which
    // image view and Uri to update.
    var HEAD_CODE = 998
    var LICENSE_CODE = 9981

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setWhiteStatusColor()
        init()
    }

    fun init() {
        val presenter = RegisterPresenterImp(this)
        code_tv.setOnClickListener {
            val phone: String = phone_et.text.toString()
            presenter.getVerCode(phone)
        }
        // Clears the list and the label together, because the observer below appends to the list
        // instead of replacing it.
        cancel_iv.setOnClickListener {
            selectProjects.clear()
            project_tv.setText("")
        }
        head_iv.setOnClickListener {
            // The avatar picker opens only after READ_EXTERNAL_STORAGE is granted.
            PermissionsUtil.requestPermission(
                applicationContext,
                object : PermissionListener {
                    override fun permissionGranted(permissions: Array<out String>) {
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(intent, HEAD_CODE)
                    }

                    override fun permissionDenied(permissions: Array<out String>) {
                        // 未授权时不做处理
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        finish_li.setOnClickListener {
            finish()
        }
        ok_btn.setOnClickListener {
            // With the agreement box unchecked, only a toast is shown and register is not called.
            if (!isCheck.isChecked) {
                showToast("请阅读并同意集配送托运协议")
                return@setOnClickListener
            }
            // headUri and licenseUri are still null if no image was picked, and selectProjects is
            // passed as the live list.
            presenter.register(name_et.text.toString(), headUri, licenseUri, phone_et.text.toString(), vercode_et.text.toString(), pass_et.text.toString(), pass2_et.text.toString(), salesman_et.text.toString(), selectProjects)
        }
        agreement.setOnClickListener {
            val intent = Intent(getThisActivity(), WebActivity::class.java)
            intent.putExtra("uri", "https://freight.example/freight-h5/#/agreement/user")
            startActivity(intent)
        }
        license_iv.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, LICENSE_CODE)
        }
        pass_isopen_iv.setEditText(pass_et)
        pass2_isopen_iv.setEditText(pass2_et)
        pass_isopen_iv.isDark = true
        pass2_isopen_iv.isDark = true
        // Appends the posted ArrayList<ProjectItem> to selectProjects and rebuilds the label. For
        // items A, B and C the text becomes "A、B、C", with no separator after the last item because
        // i then equals the size.
        ObserverTools.getInstance().addObserver("PROJECTACTIVITY_FLAG", object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                val list = obj as ArrayList<ProjectItem>
                selectProjects.addAll(list)
                project_tv.setText("")
                var i = 0
                for (item in selectProjects) {
                    i++
                    if (i == selectProjects.size) {
                        project_tv.append(item.goodsTypeName)
                    } else {
                        project_tv.append(item.goodsTypeName + "、")
                    }
                }
            }
        })
    }


    // Goods types chosen so far: filled by the observer, emptied by cancel_iv, and sent both to
    // ProjectActivity and to register.
    var selectProjects: ArrayList<ProjectItem> = ArrayList()

    // project_tv gets its click handler only here, once the presenter delivers the full list,
    // which travels as an extra together with the current selection.
    override fun getProjectList(data: ArrayList<ProjectItem>) {
        project_tv.setOnClickListener {
            val intent = Intent(getThisActivity(), ProjectActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("selectProjects", selectProjects)
            startActivity(intent)
        }
    }


    override fun onRegisterSuccess() {
        // Posts the phone and confirm-password Editables under the keys user and pass.
        val map = HashMap<String, Editable>()
        map["user"] = phone_et.text
        map["pass"] = pass2_et.text
        ObserverTools.getInstance().postNotification("USER_NAME_FLAG", map)
        showToast("注册成功")
        finishActivity()
    }

    override fun onCodeSuccess() {
        val myCount = MyCount(60000, 1000)
        myCount.start()
    }

    // With 42500 ms left, integer division shows (42)秒后重新发送, and code_tv stays disabled until
    // onFinish.
    inner class MyCount : CountDownTimer {
        constructor(millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval) {}


        override fun onFinish() {
            code_tv.setEnabled(true)
            code_tv.setText("重新发送")
        }

        override fun onTick(millisUntilFinished: Long) {
            code_tv.setEnabled(false)
            code_tv.setText("(" + millisUntilFinished / 1000 + ")秒后重新发送")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result with no Uri keeps the current image, and unknown request
        // codes are ignored.
        if (data == null)
            return
        var uri = data.data ?: return
        if (requestCode == HEAD_CODE) {
            Glide.with(applicationContext).load(uri).into(head_iv)
            headUri = uri
        } else if (requestCode == LICENSE_CODE) {
            Glide.with(applicationContext).load(uri).into(license_iv)
            licenseUri = uri
        }
    }
}
