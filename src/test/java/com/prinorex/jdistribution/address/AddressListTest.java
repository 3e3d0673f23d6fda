/*
 * Checks the saved-address list in its two roles. Opened from the drawer, it refreshes, shows each
 * address's fields and deletes an address on long press. Opened from the main screen, a tap picks
 * an address and hands it back. Addresses are put straight into the server, and the screen is then
 * refreshed or opened to show them.
 */
package com.prinorex.jdistribution.address;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import standin.server.Addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D1: the saved-address list from the drawer and as the main screen's picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressListTest extends AddressBase {

    @Test
    public void drawerListRefreshesAndDeletesOnLongPress() throws Exception {
        String tel = login();
        Activity list = list(0);
        until(() -> list.findViewById(R.id.base_empty_tv) != null && list.findViewById(R.id.base_empty_tv).isShown());
        // With no addresses yet, the empty view shows "暂无常用地址".
        assertEquals("暂无常用地址", text(list, R.id.base_empty_tv));

        Addresses.add(tel, "仓库", "张三", "13800000001", "中心广场", 43.8868, 125.3245, true);
        Addresses.add(tel, "", "李四", "13800000002", "南湖宾馆", 43.8180, 125.3245, false);
        // The addresses were added on the server without the list knowing, so only a pull refresh
        // shows them.
        pull(list);
        RecyclerView rv = list.findViewById(R.id.address_rv);
        until(() -> rv.getChildCount() == 2);
        assertFalse(list.findViewById(R.id.base_empty_tv).isShown());
        // Row texts run name, phone, tag, the "默认" mark, then place and detail joined by one
        // space; 李四 has no tag, isn't the default and has an empty detail, so the row has three
        // texts, the last with a trailing space.
        assertEquals(Arrays.asList("李四", "13800000002", "南湖宾馆 "), texts(rv.getChildAt(0)));
        assertEquals(Arrays.asList("张三", "13800000001", "仓库", "默认", "中心广场 "), texts(rv.getChildAt(1)));
        screenshot(list, "address-list");

        rv.getChildAt(0).performClick(); // from the drawer a tap picks nothing
        assertFalse(list.isFinishing());
        rv.getChildAt(0).performLongClick();
        ListView menu = ((AlertDialog) dialog()).getListView();
        // The long-press menu's first item is the delete entry, which is chosen by position 0.
        assertEquals("删除", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        until(() -> rv.getChildCount() == 1);
        assertEquals(1, Addresses.of(tel).size());
        assertEquals("张三", texts(rv.getChildAt(0)).get(0));

        Addresses.of(tel).remove(0); // gone on the server meanwhile: its message shows
        rv.getChildAt(0).performLongClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        // The server's refusal message shows as a toast.
        until(() -> "地址不存在".equals(toast()));
    }

    @Test
    public void pickerFromMainScreenFillsTheStart() {
        MainActivity[] main = new MainActivity[1];
        String tel = loginToMain(main);
        Addresses.add(tel, "", "李四", "13800000002", "南湖宾馆", 43.8180, 125.3245, false);
        main[0].findViewById(R.id.used_tv).performClick();
        Activity list = start(next());
        RecyclerView rv = list.findViewById(R.id.address_rv);
        until(() -> rv.getChildCount() == 1);
        // Opened from the main screen, a tap picks the row, finishes the list and writes the place
        // name into the start field.
        rv.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals("南湖宾馆", text(main[0], R.id.start_text_tv));
    }
}
