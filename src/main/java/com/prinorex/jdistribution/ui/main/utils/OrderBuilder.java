/*
 * Drives two modal dialogs that collect an order's sender and receiver address, name and phone,
 * and writes the results into the shared orderParams and normalParams. Each dialog is built lazily
 * on its first show call. Its address field opens MapPickerActivity with a flag, and a callback
 * registered on ObserverTools under the same flag stores the PoiItem it receives as a pending
 * pick. Pressing OK validates the inputs, promotes the pending pick to the confirmed tip,
 * remembers it as the last tip and passes it to the listener from the latest show call. The last
 * tips are replayed into the fields the next time a dialog is shown; clearData resets parameters
 * and fields, and release unregisters both callbacks.
 */
package com.prinorex.jdistribution.ui.main.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.rennolio.commlib.utils.observer.ObserverCallBack;
import com.rennolio.commlib.utils.observer.ObserverTools;

import java.util.Date;

public class OrderBuilder {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View dialogView;
    private TextView order_start_tv, order_ok_tv,houseNumber_tv;
    private ImageView order_close_tv;
    private TextView order_consigner_phone_tv;
    private Activity activity;
    /* 收货人 */
    private AlertDialog.Builder builderConsignee;
    private AlertDialog alertDialogConsignee;
    private View dialogViewConsignee;
    private TextView order_end_consignee_tv, order_ok_consignee_tv,houseNumber_consignee_tv;
    private ImageView order_close_consignee;
    private TextView order_consigner_tv;
    private TextView order_phone_consignee_tv;
    private TextView order_consignee_tv;
    private OnSaveListener onSaveListener;
    private OnSaveListener consigneeOnSaveListener;
    private boolean isInit = false, isInitConsignee = false;
    /**
     * Pick received by the start observer and not yet confirmed. OK copies it into startTip and
     * sets it back to null, while closing leaves it in place, so a later OK still uses it.
     */
    private PoiItem startTipTem;
    /**
     * Created together with normalParamsTem by whichever observer fires first. Both hold the full
     * city, snippet and title name of the pending picks, not the confirmed values in orderParams.
     */
    public OrderParams orderParamsTem;
    /**
     * Tip that showConsigner reloads into the address field. It is set on OK and by the start tip
     * setters, and cleared only by clearData.
     */
    private PoiItem lastStartTip;
    private PoiItem lastEndTip;
    /**
     * Confirmed start tip; the OK handler requires either this or startTipTem to be non-null.
     */
    private PoiItem startTip;
    private String startNameTem;
    private String endNameTem;
    private PoiItem endTipTem;
    private PoiItem endTip;
    public NormalParams normalParamsTem;
    // The picker observers put on the global tool by the dialogs; release takes them off.
    private ObserverCallBack startObserver, endObserver;

    public final static String ORDER_START_FLAG = "ORDER_START_FLAG_NORMAL";
    public final static String ORDER_END_FLAG = "ORDER_END_FLAG_NORMAL";
    /**
     * Shared by both dialogs: each OK writes its own half, the consigner or the consignee fields,
     * into this one object.
     */
    public OrderParams orderParams = new OrderParams();
    public NormalParams normalParams = new NormalParams();
    private String startName;
    private String lastStartName;
    private String lastEndName;
    private String endName;

    /**
     * The same defaults are repeated in clearData, so change both together.
     */
    public OrderBuilder() {
        orderParams.setFoType("1");
        orderParams.setIfCarry("0");
        orderParams.setUseCarTime("1");
        normalParams.setUseCarTime("1");
        orderParams.setIfInstall("0");
    }

    public void setLastStartTip(PoiItem lastStartTip) {
        this.lastStartTip = lastStartTip;
    }

    /**
     * Replaces orderParams and normalParams with fresh objects, so a caller holding the old ones
     * keeps the old values. Pending picks, orderParamsTem, normalParamsTem, the dialogs and the
     * observers are left untouched.
     */
    public void clearData(){
        orderParams = new OrderParams();
        normalParams = new NormalParams();
        orderParams.setFoType("1");
        orderParams.setIfCarry("0");
        orderParams.setUseCarTime("1");
        normalParams.setUseCarTime("1");
        orderParams.setIfInstall("0");
        startName= null;
        endName= null;
        startTip= null;
        endTip= null;
        lastStartTip= null;
        lastEndTip= null;
        lastStartName= null;
        lastEndName= null;
        // The views exist only after the matching dialog has been shown once, hence the null
        // checks.
        if(order_start_tv!=null){
            order_start_tv.setText("");
        }
        if(houseNumber_tv!=null){
            houseNumber_tv.setText("");
        }
        if(order_consigner_phone_tv!=null){
            order_consigner_phone_tv.setText("");
        }
        if(order_consigner_tv!=null){
            order_consigner_tv.setText("");
        }

        if(order_end_consignee_tv!=null){
            order_end_consignee_tv.setText("");
        }
        if(houseNumber_consignee_tv!=null){
            houseNumber_consignee_tv.setText("");
        }
        if(order_phone_consignee_tv!=null){
            order_phone_consignee_tv.setText("");
        }
        if(order_consignee_tv!=null){
            order_consignee_tv.setText("");
        }

    }

    /**
     * Needs activity to be set first, which showConsigner does. The dialog and its views are bound
     * to the activity passed on the first call; later calls only change the activity used for
     * intents and toasts.
     */
    private void init() {
        builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back presses and outside touches do not close it; only the close and
        // OK handlers dismiss it.
        builder.setCancelable(false);
        dialogView = View.inflate(activity, R.layout.dialog_order_consigner, null);
        order_close_tv = dialogView.findViewById(R.id.order_close_tv);
        order_start_tv = dialogView.findViewById(R.id.order_start_tv);
         houseNumber_tv = dialogView.findViewById(R.id.houseNumber_tv);
        order_ok_tv = dialogView.findViewById(R.id.order_ok_tv);
        order_consigner_phone_tv = dialogView.findViewById(R.id.order_consigner_phone_tv);
        order_consigner_tv = dialogView.findViewById(R.id.order_consigner_tv);
        // The picker gets ORDER_START_FLAG, the same key the observer below listens on. No
        // activity result is awaited here.
        order_start_tv.setOnClickListener(view -> {

            Intent intent = new Intent(activity,
                    MapPickerActivity.class);
            intent.putExtra("typeCode", 1);
            intent.putExtra("type", 3);
            intent.putExtra("FLAG", ORDER_START_FLAG);
            activity.startActivity(intent);
        });


        // Closing also calls onClose on the listener given to the latest showConsigner call.
        order_close_tv.setOnClickListener(view -> {
            // startTipTem is not cleared, so a pick made before closing is still confirmed by a
            // later OK.
            alertDialog.dismiss();
            orderParams.setIsdefaultAddress(false);
            onSaveListener.onClose();
        });

        order_ok_tv.setOnClickListener(view -> {

            // The trimmed inputs are stored before validation, so they stay in orderParams even
            // when a check below shows a toast and returns.
            orderParams.setConsignerTele(order_consigner_phone_tv.getText().toString().trim());
            orderParams.setConsignerName(order_consigner_tv.getText().toString().trim());
            orderParams.setStartHouseNumber(houseNumber_tv.getText().toString().trim());

            if (startTipTem == null && startTip == null) {
                Toast.makeText(activity, "请选择发货地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (orderParams.getConsignerName().isEmpty()) {
                Toast.makeText(activity, "请输入发货人姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (orderParams.getConsignerTele().isEmpty()) {
                Toast.makeText(activity, "请输入发货人手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the length is checked: any 11-character text passes.
            if (orderParams.getConsignerTele().length() != 11) {
                Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // After the first check, either this branch runs or startTip was already set, so
            // startTip is non-null at the onSave call below.
            if (startTipTem != null) {
                startTip = startTipTem;
                // orderParams and normalParams get only the title here, while the observer and
                // showConsigner build the longer city + snippet + title name.
                startName = startTip.getTitle();
                orderParams.setStartLocaLatitude("" + startTip.getLatLonPoint().getLatitude());
                orderParams.setStartLocaLongitude("" + startTip.getLatLonPoint().getLongitude());
                orderParams.setStartLocaName(startName);
                normalParams.setStartLocaName(startName);
                normalParams.setStartDate(new Date());
                normalParams.setStartLocaLatitude("" + startTip.getLatLonPoint().getLatitude());
                normalParams.setStartLocaLongitude("" + startTip.getLatLonPoint().getLongitude());

                startTipTem = null;
            }
            orderParams.setIsdefaultAddress(false);
            lastStartTip = startTip;
            lastStartName = startName;
            // The listener gets the confirmed tip and its title with every "null" substring
            // removed.
            onSaveListener.onSave(startTip, getText(startTip.getTitle()));
            alertDialog.dismiss();
        });

        builder.setView(dialogView);
        alertDialog = builder.create();
        // Set before the observer is added. Because init runs once per builder, one start observer
        // stays registered until release.
        isInit = true;
        // Casts the payload to PoiItem. Only the pending state and the field text change here;
        // orderParams is untouched until OK.
        ObserverTools.getInstance().addObserver(ORDER_START_FLAG, startObserver = (flag, data) -> {
            if (orderParamsTem == null) {
                orderParamsTem = new OrderParams();
                normalParamsTem = new NormalParams();
            }
            startTipTem = (PoiItem) data;
            startNameTem = getText(startTipTem.getCityName()) + getText(startTipTem.getSnippet()+getText(startTipTem.getTitle()));
            order_start_tv.setText(getText(startTipTem.getTitle()));
            orderParamsTem.setStartLocaLatitude("" + startTipTem.getLatLonPoint().getLatitude());
            orderParamsTem.setStartLocaLongitude("" + startTipTem.getLatLonPoint().getLongitude());

            orderParamsTem.setStartLocaName(startNameTem);
            normalParamsTem.setStartLocaName(orderParamsTem.getStartLocaName());
            normalParamsTem.setStartDate(new Date());
            normalParamsTem.setStartLocaLatitude("" + startTipTem.getLatLonPoint().getLatitude());
            normalParamsTem.setStartLocaLongitude("" + startTipTem.getLatLonPoint().getLongitude());


        });

    }


    /**
     * Each call replaces the activity and listener used by the dialog's handlers, then refills the
     * fields before showing.
     */
    public void showConsigner(Activity activity, OnSaveListener onSaveListener) {
        this.activity = activity;
        this.onSaveListener = onSaveListener;
        if (!isInit) init();
        // Replays the last tip into the field and orderParams; with none, the start location
        // values are set to empty strings.
        if (lastStartTip != null) {
            String temValue = getText(lastStartTip.getCityName()) + getText(lastStartTip.getSnippet()+getText(lastStartTip.getTitle()));
            order_start_tv.setText(getText(lastStartTip.getTitle()));
            orderParams.setStartLocaLatitude("" + lastStartTip.getLatLonPoint().getLatitude());
            orderParams.setStartLocaLongitude("" + lastStartTip.getLatLonPoint().getLongitude());
            orderParams.setStartLocaName(temValue);
        } else {
            order_start_tv.setText("");
            orderParams.setStartLocaLatitude("");
            orderParams.setStartLocaLongitude("");
            orderParams.setStartLocaName("");
        }
        // Checked for null only, so an empty saved name also overwrites the field.
        if(orderParams.getConsignerName()!=null){
            order_consigner_tv.setText(orderParams.getConsignerName());
        }
        if(orderParams.getConsignerTele()!=null){
            order_consigner_phone_tv.setText(orderParams.getConsignerTele());
        }
        if(orderParams.getStartHouseNumber()!=null){
            houseNumber_tv.setText(orderParams.getStartHouseNumber());
        }
        // An exception from show is printed and swallowed, and the call returns without a visible
        // dialog.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Mirrors init for the receiver dialog, with its own flag, observer, listener and the
     * isInitConsignee guard.
     */
    private void initConsignee() {
        builderConsignee = new AlertDialog.Builder(activity);
        builderConsignee.setCancelable(false);
        dialogViewConsignee = View.inflate(activity, R.layout.dialog_order_consignee, null);
        order_end_consignee_tv = dialogViewConsignee.findViewById(R.id.order_end_consignee_tv);
        houseNumber_consignee_tv = dialogViewConsignee.findViewById(R.id.houseNumber_consignee_tv);
        order_close_consignee = dialogViewConsignee.findViewById(R.id.order_close_consignee);
        order_ok_consignee_tv = dialogViewConsignee.findViewById(R.id.order_ok_consignee_tv);
        order_phone_consignee_tv = dialogViewConsignee.findViewById(R.id.order_phone_consignee_tv);
        order_consignee_tv = dialogViewConsignee.findViewById(R.id.order_consignee_tv);
        builderConsignee.setView(dialogViewConsignee);
        alertDialogConsignee = builderConsignee.create();
        order_end_consignee_tv.setOnClickListener(view -> {
            Intent intent = new Intent(activity,
                    MapPickerActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("typeCode", 2);
            intent.putExtra("FLAG", ORDER_END_FLAG);
            activity.startActivity(intent);
        });


        order_close_consignee.setOnClickListener(view -> {
            // Clears only the confirmed endTip. lastEndTip and any pending endTipTem remain, so
            // the next show still displays the last address.
            endTip = null;
            consigneeOnSaveListener.onClose();
            alertDialogConsignee.dismiss();
        });

        order_ok_consignee_tv.setOnClickListener(view -> {

            orderParams.setConsigneeName(order_consignee_tv.getText().toString().trim());
            orderParams.setConsigneeTele(order_phone_consignee_tv.getText().toString().trim());
            orderParams.setEndHouseNumber(houseNumber_consignee_tv.getText().toString().trim());
            // The address counts as chosen if a pick exists or the field already shows text, for
            // example a title replayed from lastEndTip.
            if (endTipTem == null && endTip == null) {
                if(order_end_consignee_tv.getText().length()<=0){
                    Toast.makeText(activity, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The receiver phone is optional: an empty value or exactly 11 characters pass, and 10
            // characters fail.
            if (!(orderParams.getConsigneeTele().length() == 0 || orderParams.getConsigneeTele().length() == 11)) {
                Toast.makeText(activity, "请输入正确手机号!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (endTipTem != null) {

                endTip = endTipTem;
                endName = endTip.getTitle();
                orderParams.setEndLocaLatitude("" + endTipTem.getLatLonPoint().getLatitude());
                orderParams.setEndLocaLongitude("" + endTipTem.getLatLonPoint().getLongitude());
                orderParams.setEndLocaName(endName);
                normalParams.setEndLocaName(endName);
                normalParams.setEndLocaLatitude("" + endTipTem.getLatLonPoint().getLatitude());
                normalParams.setEndLocaLongitude("" + endTipTem.getLatLonPoint().getLongitude());
                endTipTem = null;

            }

            // If the field had text but no tip was picked or confirmed, the dialog closes without
            // calling onSave.
            if (endTip != null) {
                lastEndTip = endTip;
                lastEndName = endName;
                consigneeOnSaveListener.onSave(endTip, getText(endTip.getTitle()));
            }
            alertDialogConsignee.dismiss();

        });

        // Works like the start observer but fills the end fields of orderParamsTem and
        // normalParamsTem.
        ObserverTools.getInstance().addObserver(ORDER_END_FLAG, endObserver = (flag, data) -> {
            if (orderParamsTem == null) {
                orderParamsTem = new OrderParams();
                normalParamsTem = new NormalParams();
            }
            endTipTem = (PoiItem) data;
            endNameTem = getText(endTipTem.getCityName()) + getText(endTipTem.getSnippet() + getText(endTipTem.getTitle()));
            order_end_consignee_tv.setText(getText(endTipTem.getTitle()));
            orderParamsTem.setEndLocaLatitude("" + endTipTem.getLatLonPoint().getLatitude());
            orderParamsTem.setEndLocaLongitude("" + endTipTem.getLatLonPoint().getLongitude());
            orderParamsTem.setEndLocaName(endNameTem);
            normalParamsTem.setEndLocaName(endNameTem);
            normalParamsTem.setEndLocaLatitude("" + endTipTem.getLatLonPoint().getLatitude());
            normalParamsTem.setEndLocaLongitude("" + endTipTem.getLatLonPoint().getLongitude());

        });
        isInitConsignee = true;
    }

    /**
     * Unlike showConsigner, name, phone and house number are copied only when non-empty, so an
     * empty saved value keeps what the field already shows.
     */
    public void showConsignee(Activity activity, OnSaveListener consigneeOnSaveListener) {
        this.activity = activity;
        this.consigneeOnSaveListener = consigneeOnSaveListener;
        if (!isInitConsignee) initConsignee();
        if (lastEndTip != null) {
            String temValue = getText(lastEndTip.getCityName()) + getText(lastEndTip.getSnippet()+getText(lastEndTip.getTitle()));
            order_end_consignee_tv.setText(getText(lastEndTip.getTitle()));
            orderParams.setEndLocaLatitude("" + lastEndTip.getLatLonPoint().getLatitude());
            orderParams.setEndLocaLongitude("" + lastEndTip.getLatLonPoint().getLongitude());
            orderParams.setEndLocaName(temValue);
        } else {
            order_end_consignee_tv.setText("");
            orderParams.setEndLocaLatitude("");
            orderParams.setEndLocaLongitude("");
            orderParams.setEndLocaName("");
        }
        if(orderParams.getConsigneeName()!=null&&!orderParams.getConsigneeName().isEmpty()){
            order_consignee_tv.setText(orderParams.getConsigneeName());
        }
        if(orderParams.getConsigneeTele()!=null&&!orderParams.getConsigneeTele().isEmpty()){
            order_phone_consignee_tv.setText(orderParams.getConsigneeTele());
        }
        if(orderParams.getEndHouseNumber()!=null&&!orderParams.getEndHouseNumber().isEmpty()){
            houseNumber_consignee_tv.setText(orderParams.getEndHouseNumber());
        }
        try {

            alertDialogConsignee.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Takes the picker observers off the global tool, so they no longer hold the dialogs and the
     * activity; the owning screen calls it when it is destroyed.
     */
    public void release() {
        ObserverTools.getInstance().removeObserver(ORDER_START_FLAG, startObserver);
        ObserverTools.getInstance().removeObserver(ORDER_END_FLAG, endObserver);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public PoiItem getStartTip() {
        return startTip;
    }

    /**
     * Marks the tip as both confirmed and replayed, and fills only normalParams with the full
     * location name. The tip is dereferenced, so it must not be null.
     */
    public void setStartTip(PoiItem startTip) {
        this.startTip = startTip;
        this.lastStartTip = startTip;
        normalParams.setStartLocaName(getLocationName(startTip));
        normalParams.setStartLocaLatitude("" + startTip.getLatLonPoint().getLatitude());
        normalParams.setStartLocaLongitude("" + startTip.getLatLonPoint().getLongitude());
    }

    /**
     * Sets a pending pick from code. It also becomes lastStartTip, so the next showConsigner
     * displays it before OK is pressed.
     */
    public void setStartTipTem(PoiItem startTipTem) {
        this.startTipTem = startTipTem;
        this.lastStartTip = startTipTem;
        if (normalParamsTem == null) normalParamsTem = new NormalParams();
        normalParamsTem.setStartLocaName(getLocationName(startTipTem));
        normalParamsTem.setStartLocaLatitude(startTipTem.getLatLonPoint().getLatitude() + "");
        normalParamsTem.setStartLocaLongitude(startTipTem.getLatLonPoint().getLongitude() + "");

    }

    public PoiItem getEndTip() {
        return endTip;
    }

    public void setEndTip(PoiItem endTip) {
        this.endTip = endTip;
        this.lastEndTip = endTip;
    }

    /**
     * Accepts null, which clears both the pending pick and lastEndTip. endNameTem gets only the
     * title, not the full location name.
     */
    public void setEndTipTem(PoiItem endTipTem) {
        this.endTipTem = endTipTem;
        if (endTipTem != null) {
            endNameTem = endTipTem.getTitle();
        } else endNameTem = "";
        this.lastEndTip = endTipTem;
    }

    /**
     * Example: city "Hangzhou", snippet null and title "West Lake" give "Hangzhou" +
     * getText("nullWest Lake") = "HangzhouWest Lake". The inner concatenation turns the null
     * snippet into the text "null" before getText removes it.
     */
    public String getLocationName(PoiItem item) {
        return getText(item.getCityName()) + getText(item.getSnippet() + getText(item.getTitle()));
    }

    /**
     * Maps null to "" and removes every occurrence of "null", even inside words: "Annulla" becomes
     * "Ana".
     */
    public String getText(String text) {
        return text != null ? text.replace("null", "") : "";
    }

    /**
     * onSave gets the confirmed tip and its cleaned title; onClose is called only by the close
     * buttons.
     */
    public interface OnSaveListener {
        void onSave(PoiItem poiItem, String locationName);

        void onClose();
    }
}
