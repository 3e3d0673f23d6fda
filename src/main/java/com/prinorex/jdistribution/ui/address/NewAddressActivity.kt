/*
 * A form for adding a shipping address. The contact is prefilled from the stored user, the
 * location comes back from MapPickerActivity, and the default switch and the tag dialog supply the
 * rest. AddrParams is filled step by step: the observer sets the location fields, the switch sets
 * isDefaultPl, and onPublish reads the text fields before handing the whole object to
 * NewAddressPresenter. The picker's reply arrives through a global observer keyed by
 * LOCATION_FLAG, which initViews registers and onDestroy removes. After a save, finishWithRefresh
 * posts MYADDRESSLISTACTIVITY_REFRESH so the address list reloads, and then the form closes.
 */
package com.prinorex.jdistribution.ui.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.account.entity.User
import com.prinorex.jdistribution.ui.address.entity.AddrParams
import com.prinorex.jdistribution.ui.address.imp.NewAddressPresenterImp
import com.prinorex.jdistribution.ui.address.presenter.NewAddressPresenter
import com.prinorex.jdistribution.ui.address.sync.AddressSync
import com.prinorex.jdistribution.ui.common.MapPickerActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.EditDialog
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import com.rennolio.commlib.widget.switchbutton.SwitchButton

class NewAddressActivity : BaseActivity(), BaseActivity.PublishCallBack, AddressSync {

    //地址检索标志
    val LOCATION_FLAG = "ADDRESS_LOCATION_FLAG"
    /**
     * True when the caller's list already has a default address; turning the switch on then asks
     * whether to replace it.
     */
    var mIsCoverDefaultPl: Boolean = false
    lateinit var addrParams: AddrParams

    lateinit var presenter: NewAddressPresenter
    // Taken off the global tool in onDestroy, so a closed form neither stays nor takes later picks.
    private var locationObserver: ObserverCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.address_new, "添加发货地址", "保存", this)
        initViews()
    }

    private fun initViews() {
        mIsCoverDefaultPl = intent.getBooleanExtra("mIsCoverDefaultPl", false)
        addrParams = AddrParams()
        presenter=NewAddressPresenterImp(this)
        // The text and its surrounding row both open the same picker with identical extras; type 1
        // and typeCode 0 are passed as they stand.
        findViewById<TextView>(R.id.addr_location_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@NewAddressActivity, MapPickerActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("typeCode", 0)
                intent.putExtra("FLAG", LOCATION_FLAG)
                startActivity(intent)
            }
        })
        findViewById<LinearLayout>(R.id.addr_location_li).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@NewAddressActivity, MapPickerActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("typeCode", 0)
                intent.putExtra("FLAG", LOCATION_FLAG)
                startActivity(intent)
            }
        })
        ObserverTools.getInstance().addObserver(LOCATION_FLAG, object : ObserverCallBack {
            override fun onCall(name: String?, obj: Any?) {
                if (name.equals(LOCATION_FLAG)) {
                    // The cast assumes that anything posted under this key is a PoiItem.
                    val poi = obj as PoiItem //新增地址内容
                    // getText drops null parts, so with a null cityName the result starts with
                    // adName. Snippet and title are joined before cleaning, so a null snippet
                    // leaves just the title.
                    val fullAddress = (getText(poi.cityName) + getText(poi.adName) + getText(poi.snippet + getText(poi.title)))
                    findViewById<TextView>(R.id.addr_location_tv).text = poi.title
                    // Coordinates are stored as decimal strings, so for example 31.2304 becomes
                    // "31.2304".
                    addrParams.plLatitude = poi.latLonPoint.latitude.toString()
                    addrParams.plLongitude = poi.latLonPoint.longitude.toString()
                    addrParams.plAddrName = poi.title
                    addrParams.plAddrDetailName = fullAddress
                }
            }
        }.also { locationObserver = it })
        findViewById<SwitchButton>(R.id.default_sw).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    if (mIsCoverDefaultPl) {
                        showisHaveDefaultDialog()
                    }
                    // Set to "1" right away, even while the question is still open; the 取消 button
                    // unchecks the switch.
                    addrParams.isDefaultPl = "1"
                } else if (!isChecked) {
                    addrParams.isDefaultPl = "0"
                }
            }
        })
        findViewById<TextView>(R.id.addrtag_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = EditDialog()
                val string = findViewById<TextView>(R.id.addrtag_tv).text.toString()
                // The current tag is shown trimmed and saved trimmed, and 取消 leaves it unchanged.
                dialog.showEditDialog(this@NewAddressActivity, string.trim(), object : EditDialog.EditDialogListener {
                    override fun onOk(text: String?) {
                        findViewById<TextView>(R.id.addrtag_tv).text = text?.trim()
                    }

                    override fun onCancel(text: String?) {
                    }
                })
            }
        })
        //设置联系人名称和号码
        val user = User.getUser()
        val userInfo = user.getUserInfo()
        findViewById<EditText>(R.id.personName_et).setText(userInfo.friName)
        findViewById<EditText>(R.id.phone_et).setText(userInfo.friTele)
    }

    override fun onBack() {
        finishActivity()
    }

    override fun finishWithRefresh() {
        super.finishWithRefresh()
        // MyAddressListActivity observes this key and restarts its refresh, so the new address
        // shows up once this form closes.
        ObserverTools.getInstance().postNotification("MYADDRESSLISTACTIVITY_REFRESH")
        finishActivity()
    }

    override fun onPublish() {
        addrParams.plPersonName = findViewById<EditText>(R.id.personName_et).text.toString()
        addrParams.plTelephone = findViewById<EditText>(R.id.phone_et).text.toString()
        addrParams.detailAddr = findViewById<EditText>(R.id.detailAddr_et).text.toString()
        // The existing default is covered only when this address is made the default (a cancelled
        // question unchecks the switch).
        addrParams.isCoverDefaultPl = mIsCoverDefaultPl && addrParams.isDefaultPl == "1"
        addrParams.plTitle = findViewById<TextView>(R.id.addrtag_tv).text.toString().trim()
        // The presenter receives AddrParams exactly as filled so far, so the location fields stay
        // unset if no place was picked.
        presenter.newAddress(addrParams)
    }

    fun showisHaveDefaultDialog() {
        val builder = AlertDialog.Builder(this@NewAddressActivity)
        builder.setPositiveButton("确定") { di, i -> mIsCoverDefaultPl = true }
        builder.setNegativeButton("取消") { di, i -> findViewById<SwitchButton>(R.id.default_sw).setCheckedImmediately(false) }
        builder.setTitle("是否覆盖默认发货地?")
        builder.show()
    }

    fun getText(any: String?): String {
        // Removes every "null" substring, not only whole values: "nullPark" becomes "Park", and
        // null becomes the empty string.
        return if (any == null) "" else any.replace("null", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the same observer object that initViews registered under this key.
        ObserverTools.getInstance().removeObserver(LOCATION_FLAG, locationObserver)
    }

    override fun onDelSuccess() {//空实现 因为没有删除用不到
    }
}
