/*
 * Drives the new-address and edit-address forms under Robolectric and checks each outcome both on
 * screen and in the server's stored addresses. Each test logs in, opens a form through the address
 * list or straight from an intent, fills in or clicks its views, and waits with until for the
 * asynchronous answer before asserting. Addresses.of(tel) returns the stored addresses in the
 * order they were added, while the list shows the later-added address in row 0. Activities
 * destroyed earlier are kept only to prove that later events no longer reach them.
 */
package com.prinorex.jdistribution.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.address.MyAddressListActivity;
import com.prinorex.jdistribution.ui.address.NewAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D2 add a saved address, D3 edit or delete one; the name/phone checks and the default question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressEditTest extends AddressBase {

    @Test
    public void addAddressFromTheList() throws Exception {
        // login returns the merchant's phone number; the form prefills it, and the server files
        // the addresses under it.
        String tel = login();
        // a list opened and closed before: no longer refreshed
        RecyclerView closed = Robolectric.buildActivity(MyAddressListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAddressListActivity.class))
                .setup().pause().stop().destroy().get().findViewById(R.id.address_rv);
        // The merchant has no saved addresses yet, so the empty view must show before the add
        // button is used.
        Activity list = list(0);
        until(() -> list.findViewById(R.id.base_empty_tv) != null && list.findViewById(R.id.base_empty_tv).isShown());
        list.findViewById(R.id.base_publish_tv).performClick();
        // The add button launches the form, which comes prefilled with the logged-in merchant's
        // name and phone.
        Activity form = start(next());
        assertEquals("测试商家", text(form, R.id.personName_et));
        assertEquals(tel, text(form, R.id.phone_et));

        // Picking a place finishes the picker and fills the form's location line with the place's
        // name.
        assertTrue(pickLocation(form, 43.8170, 125.3235).isFinishing());
        assertEquals("南湖公园北门", text(form, R.id.addr_location_tv));
        ((EditText) form.findViewById(R.id.detailAddr_et)).setText("3号楼");
        form.findViewById(R.id.addrtag_tv).performClick();
        AlertDialog tag = (AlertDialog) dialog();
        // The tag is typed with spaces around it, and the check below expects " 仓库 " to come back
        // trimmed as "仓库".
        field(tag.getWindow().getDecorView()).setText(" 仓库 ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("仓库", text(form, R.id.addrtag_tv));
        // With the switch on, the saved record carries isDefaultPl "1".
        form.findViewById(R.id.default_sw).performClick(); // no default yet: no question
        until(() -> !dialog().isShowing());
        screenshot(form, "address-new");

        // Saving ends with the form finishing and a "保存成功" toast.
        form.findViewById(R.id.base_publish_tv).performClick();
        until(form::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject a = Addresses.of(tel).get(0).getAsJsonObject();
        // All saved fields are joined by "|" in one assertion, so a failure shows every field at
        // once; the final 1 is isDefaultPl, set by the switch.
        assertEquals("南湖公园北门|3号楼|仓库|测试商家|" + tel + "|1", a.get("plAddrName").getAsString() + "|" + a.get("detailAddr").getAsString()
                + "|" + a.get("plTitle").getAsString() + "|" + a.get("plPersonName").getAsString() + "|" + a.get("plTelephone").getAsString()
                + "|" + a.get("isDefaultPl").getAsString());
        // The stored latitude is 43.8172, not the 43.8170 passed to pickLocation; the check allows
        // a difference of 1e-6.
        assertEquals(43.8172, a.get("plLatitude").getAsDouble(), 1e-6);
        // The list that launched the form refreshes by itself after the save and grows to one row.
        RecyclerView rv = list.findViewById(R.id.address_rv);
        until(() -> rv.getChildCount() == 1);
        // Row text 4 joins the place name and the detail with one space: "南湖公园北门" + " " + "3号楼".
        assertEquals("南湖公园北门 3号楼", texts(rv.getChildAt(0)).get(4));
        // The destroyed list's adapter still holds 0 items, so only the live list took the
        // refresh.
        assertEquals(0, closed.getAdapter().getItemCount());
    }

    @Test
    public void saveChecksNameAndPhone() {
        String tel = login();
        // a form closed after a pick takes no later pick
        ActivityController<NewAddressActivity> closed = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("mIsCoverDefaultPl", false)).setup();
        // This form receives a pick and is then destroyed, so the end of the test can show that a
        // later pick leaves it untouched.
        pickLocation(closed.get(), 43.8170, 125.3235);
        closed.pause().stop().destroy();
        // Opened straight from an intent with mIsCoverDefaultPl false, without going through the
        // list.
        Activity form = start(new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("mIsCoverDefaultPl", false));
        EditText name = form.findViewById(R.id.personName_et), phone = form.findViewById(R.id.phone_et);
        // The checks run in a fixed order: the empty name is reported first, before the phone is
        // looked at.
        name.setText("");
        form.findViewById(R.id.base_publish_tv).performClick();
        assertEquals("请输入发货人", toast());
        name.setText("王五");
        phone.setText("");
        form.findViewById(R.id.base_publish_tv).performClick();
        assertEquals("请输入手机号", toast());
        // Ten digits are rejected as a wrong number; the next value has eleven digits and passes
        // the local checks.
        phone.setText("1380013800");
        form.findViewById(R.id.base_publish_tv).performClick();
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13800138000"); // no place picked: the server's answer shows
        form.findViewById(R.id.base_publish_tv).performClick();
        // The server's refusal arrives asynchronously, so the test waits for the toast instead of
        // checking at once.
        until(() -> "请选择地址".equals(toast()));
        assertFalse(form.isFinishing());
        // Nothing was stored for the merchant after the refusal.
        assertEquals(0, Addresses.of(tel).size());
        pickLocation(form, 43.9090, 125.3230);
        // The destroyed form still shows its own first pick, not the later one at 43.9090.
        assertEquals("南湖公园北门", text(closed.get(), R.id.addr_location_tv));
    }

    @Test
    public void defaultQuestionWhenADefaultExists() {
        String tel = login();
        // A default address already exists; Addresses.add returns its fodId, which is kept to find
        // the same record after the edit.
        String old = Addresses.add(tel, "", "张三", "13800000001", "中心广场", 43.8868, 125.3245, true);
        Activity list = list(0);
        RecyclerView rv = list.findViewById(R.id.address_rv);
        until(() -> rv.getChildCount() == 1);
        list.findViewById(R.id.base_publish_tv).performClick();
        Activity form = start(next());
        pickLocation(form, 43.8170, 125.3235);
        CompoundButton sw = form.findViewById(R.id.default_sw);
        // With a default present, switching on asks whether to replace it, and the negative answer
        // leaves the switch off.
        sw.performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否覆盖默认发货地?"));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(sw.isChecked());
        sw.performClick();
        // The positive answer turns the switch on, and the save then moves the default to the new
        // address.
        press(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.base_publish_tv).performClick();
        until(form::isFinishing);
        until(() -> rv.getChildCount() == 2);
        // Server order is insertion order: index 0 is the old address, now "0", and index 1 is the
        // new one, "1".
        assertEquals("0", Addresses.of(tel).get(0).getAsJsonObject().get("isDefaultPl").getAsString());
        assertEquals("1", Addresses.of(tel).get(1).getAsJsonObject().get("isDefaultPl").getAsString());

        rv.getChildAt(1).findViewById(R.id.addr_edit_tv).performClick(); // the old one, no longer the default
        Activity modify = start(next());
        ((CompoundButton) modify.findViewById(R.id.default_sw)).performClick();
        // Editing the old address asks the same question, because the new address now holds the
        // default.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否覆盖默认发货地?"));
        press(DialogInterface.BUTTON_POSITIVE);
        modify.findViewById(R.id.base_publish_tv).performClick();
        until(modify::isFinishing);
        // The same fodId is now the default, so the edit updated the old record instead of adding
        // one, and the other address lost the default.
        assertEquals(old, Addresses.of(tel).get(0).getAsJsonObject().get("fodId").getAsString());
        assertEquals("1", Addresses.of(tel).get(0).getAsJsonObject().get("isDefaultPl").getAsString());
        assertEquals("0", Addresses.of(tel).get(1).getAsJsonObject().get("isDefaultPl").getAsString());
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        String tel = login();
        // Returns the fodId that the edit must keep.
        String fodId = Addresses.add(tel, "店铺", "李四", "13800000002", "南湖宾馆", 43.8180, 125.3245, false);
        Activity list = list(0);
        RecyclerView rv = list.findViewById(R.id.address_rv);
        until(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.addr_edit_tv).performClick();
        Activity modify = start(next());
        // The edit form is filled from the stored record: name, phone, place and tag.
        assertEquals("李四|13800000002|南湖宾馆|店铺", text(modify, R.id.personName_et) + "|" + text(modify, R.id.phone_et)
                + "|" + text(modify, R.id.addr_location_tv) + "|" + text(modify, R.id.addrtag_tv));
        screenshot(modify, "address-modify");
        ((EditText) modify.findViewById(R.id.personName_et)).setText("李小四");
        ((EditText) modify.findViewById(R.id.phone_et)).setText("13800000009");
        modify.findViewById(R.id.base_publish_tv).performClick();
        until(modify::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject a = Addresses.of(tel).get(0).getAsJsonObject();
        // The record keeps its fodId and place and takes the new name and phone.
        assertEquals(fodId + "|李小四|13800000009|南湖宾馆", a.get("fodId").getAsString() + "|" + a.get("plPersonName").getAsString()
                + "|" + a.get("plTelephone").getAsString() + "|" + a.get("plAddrName").getAsString());
        // Row text 0 is the person's name, which changes once the list reloads.
        until(() -> "李小四".equals(texts(rv.getChildAt(0)).get(0)));

        rv.getChildAt(0).findViewById(R.id.addr_edit_tv).performClick();
        Activity again = start(next());
        // Deleting asks for confirmation first, and only the positive button removes the record.
        again.findViewById(R.id.del_btn).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确认删除吗?"));
        press(DialogInterface.BUTTON_POSITIVE);
        until(again::isFinishing);
        assertEquals(0, Addresses.of(tel).size());
        // With its last address gone, the list falls back to the empty view.
        until(() -> list.findViewById(R.id.base_empty_tv) != null && list.findViewById(R.id.base_empty_tv).isShown());
    }
}
