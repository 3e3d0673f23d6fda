/*
 * Lets the user edit or delete a saved shipping address that arrives as the "data" extra. setData
 * copies that Addr into a mutable AddrParams and fills the form. The map picker, default switch,
 * tag dialog and delete button each update addrParams or call the presenter as the user acts. The
 * picked location comes back through an ObserverTools notification keyed by LOCATION_FLAG.
 * onPublish reads the text fields into addrParams and hands it to the presenter. The delete and
 * refresh callbacks post "MYADDRESSLISTACTIVITY_REFRESH" and close the screen.
 */
package com.prinorex.jdistribution.ui.address

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.amap.api.services.core.PoiItem
import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.address.entity.Addr
import com.prinorex.jdistribution.ui.address.entity.AddrParams
import com.prinorex.jdistribution.ui.address.imp.NewAddressPresenterImp
import com.prinorex.jdistribution.ui.address.presenter.NewAddressPresenter
import com.prinorex.jdistribution.ui.address.sync.AddressSync
import com.prinorex.jdistribution.ui.common.MapPickerActivity
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.EditDialog
import com.rennolio.commlib.utils.observer.ObserverCallBack
import com.rennolio.commlib.utils.observer.ObserverTools
import kotlinx.android.synthetic.main.address_modify.*

class ModifyAddressActivity : BaseActivity(), BaseActivity.PublishCallBack,AddressSync {
    // Sent to MapPickerActivity as the "FLAG" extra and also used as the observer name, so the
    // picker's result must be posted under this same string to reach this screen.
    val LOCATION_FLAG = "ADDRESS_LOCATION_FLAG"
    lateinit var addr: Addr
    lateinit var presenter:NewAddressPresenter
    lateinit var addrParams: AddrParams
    // Set only by the overwrite-default dialog and copied into addrParams.isCoverDefaultPl when
    // saving.
    var mIsCoverDefaultPl:Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForublish(R.layout.address_modify, "修改发货地址","保存", this)
        initViews()
    }

    private fun initViews(){
        // setData must run before any listener is attached, because every listener below writes
        // into addrParams, which setData creates.
        addr = intent.getParcelableExtra("data")
        setData()
        presenter = NewAddressPresenterImp(this)

        // Both the label and its row open the same picker with identical extras.
        addr_location_tv.setOnClickListener{
             val intent = Intent(this, MapPickerActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("typeCode", 0)
             intent.putExtra("FLAG", LOCATION_FLAG)
             startActivity(intent)
         }

        addr_location_li.setOnClickListener{
            val intent = Intent(this, MapPickerActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("typeCode", 0)
            intent.putExtra("FLAG", LOCATION_FLAG)
            startActivity(intent)
        }

        // Receives the location picked in MapPickerActivity
        ObserverTools.getInstance().addObserver(LOCATION_FLAG,
            object : ObserverCallBack {
                override fun onCall(name: String?, obj: Any?) {
                    if (name == LOCATION_FLAG) {
                        // obj is expected to be a PoiItem; anything else posted under this name
                        // throws ClassCastException.
                        val data = obj as PoiItem
                        // Missing parts drop out: with cityName "A", adName null, snippet "B" and
                        // title "C", the result is "ABC".
                        val fullAddress = getText(data.cityName) + getText(data.adName) + getText(data.snippet) + getText(data.title)
                        addr_location_tv.text = data.title
                        addrParams.plLatitude = data.latLonPoint.latitude.toString()
                        addrParams.plLongitude = data.latLonPoint.longitude.toString()
                        addrParams.plAddrName = data.title
                        addrParams.plAddrDetailName = fullAddress

                    }
                }
            })

        // The confirm dialog appears only when another default exists and this address is not
        // already it. isDefaultPl becomes "1" whichever button is pressed, and cancel unchecks the
        // switch.
        default_sw.setOnCheckedChangeListener { _, checked ->
            if (checked){
                if (addr.isHaveDefault && addr.isDefaultPl !=1 ){
                    showisHaveDefaultDialog()
                }
                addrParams.isDefaultPl = "1"
            }else if(!checked){
                addrParams.isDefaultPl = "0"
            }
        }

        addrtag_tv.setOnClickListener {
            val editDialog = EditDialog()
            // The dialog is prefilled with the current tag. Only onOk stores the trimmed text,
            // into both the view and addrParams.plTitle.
            editDialog.showEditDialog(this, addrtag_tv.text.toString().trim(),object :EditDialog.EditDialogListener{
                override fun onOk(text: String?) {
                    addrtag_tv.text = text?.trim()
                    addrParams.plTitle = text?.trim()
                }
                override fun onCancel(text: String?) {
                }

            })
        }

        del_btn.setOnClickListener {
            AlertDialog.Builder(getThisActivity())
                .setMessage("确认删除吗?")
                .setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }
                .setPositiveButton("确定") { _, _ ->
                    presenter.deleteOftenAddr(addrParams.fodId)
                }
                .show()
        }

    }

    private fun setData(){
        // A fresh AddrParams is built on each call, and numeric fields become strings, so
        // isDefaultPl 1 becomes "1".
        addrParams = AddrParams()
        addrParams.fodId = addr.fodId
        addrParams.plTitle = addr.plTitle
        addrParams.detailAddr = addr.detailAddr
        addrParams.plPersonName = addr.plPersonName
        addrParams.plTelephone = addr.plPersonName
        addrParams.plAddrName = addr.plAddrName
        addrParams.plLongitude = addr.plLongitude.toString()
        addrParams.plLatitude = addr.plLatitude.toString()
        addrParams.isDefaultPl = addr.isDefaultPl.toString()
        addrParams.plAddrDetailName = addr.detailAddr

        personName_et.setText(addr.plPersonName)
        phone_et.setText(addr.plTelephone)
        detailAddr_et.setText(addr.detailAddr)
        addr_location_tv.text = addr.plAddrName
        addrtag_tv.text = addr.plTitle
        addr_location_tv.text = addr.plAddrName
        // The switch starts checked only when isDefaultPl equals 1.
        default_sw.setCheckedImmediately(addr.isDefaultPl ==1)

    }

    // Tells the address list to reload before this screen closes.
    override fun onDelSuccess() {
        ObserverTools.getInstance().postNotification("MYADDRESSLISTACTIVITY_REFRESH")
        finish()
    }

    override fun onBack() {
        finishActivity()
    }

    override fun finishWithRefresh(){
        super.finishWithRefresh()
        ObserverTools.getInstance().postNotification("MYADDRESSLISTACTIVITY_REFRESH")
        finishActivity()
    }

    // The text fields are read only here at save time. Location, tag and default flag were already
    // written into addrParams by their listeners.
    override fun onPublish() {
        addrParams.plPersonName = personName_et.text.toString()
        addrParams.plTelephone = phone_et.text.toString()
        addrParams.detailAddr = detailAddr_et.text.toString()
        addrParams.isCoverDefaultPl = mIsCoverDefaultPl
        addrParams.plTitle = addrtag_tv.text.toString()
        presenter.newAddress(addrParams)

    }

    fun showisHaveDefaultDialog(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setPositiveButton("确定"){ _, _ ->
            mIsCoverDefaultPl = true

        }
        builder.setNegativeButton("取消"){_,_->
            mIsCoverDefaultPl = false
            default_sw.setCheckedImmediately(false)
        }
        builder.setTitle("是否覆盖默认发货地?")
        builder.show()
    }

    // Every "null" substring is removed and a null input becomes "", so "Citynull" gives "City".
    fun getText(text:String?):String{
        return  text?.replace("null","")?:""
    }
}
