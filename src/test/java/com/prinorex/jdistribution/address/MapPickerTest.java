/*
 * Exercises the map picker. Dragging the map to a point fills a list of nearby places, typing
 * turns that list into search tips, and stored history rows are placed in front. A pick finishes
 * the picker and hands the place back, either to the main screen or to an observer registered
 * under a flag. The second test writes history rows straight through HistoryDB to check which of
 * them the picker shows.
 */
package com.prinorex.jdistribution.address;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;
import com.prinorex.jdistribution.utils.address.HistoryDB;
import com.prinorex.jdistribution.utils.address.Historyaddress;
import com.rennolio.commlib.utils.observer.ObserverTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** D4: the map address picker: drag, nearby places, search tips, history rows, pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapPickerTest extends AddressBase {

    @Test
    public void pickTheEndOnTheMainScreenAndFindItInHistory() throws Exception {
        MainActivity[] main = new MainActivity[1];
        loginToMain(main);
        main[0].findViewById(R.id.end_text_tv).performClick();
        Activity picker = start(next());
        // drag moves the map to the point and returns the rows list; here the first row is
        // "在地图上选址", followed by nearby places.
        ListView rows = drag(picker, 43.8170, 125.3235);
        assertEquals(Arrays.asList("在地图上选址", "南湖公园北门", "湖畔花园小区"), titles(rows).subList(0, 3));
        ((EditText) picker.findViewById(R.id.search_sev)).setText("市场");
        // Search tips arrive asynchronously and replace the nearby rows, while the first row
        // stays.
        until(() -> titles(rows).contains("北湖家具市场"));
        List<String> tips = titles(rows);
        assertEquals("在地图上选址", tips.get(0));
        assertTrue(tips.subList(1, tips.size()).stream().allMatch(t -> t.contains("市场")));
        assertFalse(tips.contains("江北市场")); // another city's
        screenshot(picker, "map-picker");
        // The tip is clicked at its position in the titles list.
        rows.performItemClick(null, tips.indexOf("北湖家具市场"), 0);
        assertTrue(picker.isFinishing());

        dialog().findViewById(R.id.order_ok_consignee_tv).performClick(); // the consignee dialog the pick opens
        // Confirming the consignee dialog writes the place into the end field.
        assertEquals("北湖家具市场", text(main[0], R.id.end_text_tv));
        main[0].findViewById(R.id.end_text_tv).performClick();
        ListView again = drag(start(next()), 43.8868, 125.3245);
        // After dragging elsewhere, the earlier pick comes right after the first row, ahead of the
        // nearby places.
        assertEquals(Arrays.asList("在地图上选址", "北湖家具市场", "中心广场"), titles(again).subList(0, 3));
    }

    @Test
    public void historyRowsOfTheSameTypeAndUserComeFirst() {
        login();
        String me = User.getUser().getLoginName();
        HistoryDB db = new HistoryDB(); // as MainActivity.storageRecord saves a pick
        // The same name and coordinates are saved twice, but the picker shows the place only once
        // among the first rows.
        db.saveOrUpdate(new Historyaddress(me, "火车站北广场", "125.3190", "43.9075", 1, 100, "长春市", 1));
        db.saveOrUpdate(new Historyaddress(me, "火车站北广场", "125.3190", "43.9075", 1, 101, "长春市", 1));
        db.saveOrUpdate(new Historyaddress(me, "东方商场", "125.3600", "43.8880", 1, 200, "长春市", 1));
        db.saveOrUpdate(new Historyaddress(me, "宽城汽配城", "125.3330", "43.9150", 1, 300, "长春市", 2));
        db.saveOrUpdate(new Historyaddress("13900000000", "绿园客运站", "125.2700", "43.8850", 1, 400, "长春市", 1));
        PoiItem[] picked = new PoiItem[1];
        // The picked PoiItem reaches the test through the observer registered under
        // ORDER_START_FLAG, the same flag passed to the picker.
        ObserverTools.getInstance().addOneObserver(MainActivity.ORDER_START_FLAG, (name, o) -> picked[0] = (PoiItem) o);
        Activity picker = start(new Intent(RuntimeEnvironment.getApplication(), MapPickerActivity.class)
                .putExtra("type", 3).putExtra("typeCode", 1).putExtra("FLAG", MainActivity.ORDER_START_FLAG));
        ListView rows = drag(picker, 43.8170, 125.3235);
        // Opened with these extras, the list starts with this merchant's matching history rows,
        // followed by the nearby places.
        assertEquals(Arrays.asList("火车站北广场", "东方商场", "南湖公园北门"), titles(rows).subList(0, 3));
        assertFalse(titles(rows).contains("宽城汽配城")); // an end point
        assertFalse(titles(rows).contains("绿园客运站")); // another merchant's
        // bound again (as on scrolling), a history row keeps its look
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_name).getVisibility());
        rows.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // The history row's stored strings come back as a PoiItem, with the latitude string
        // "43.9075" read as 43.9075.
        assertEquals("火车站北广场", picked[0].getTitle());
        assertEquals(43.9075, picked[0].getLatLonPoint().getLatitude(), 1e-9);
    }
}
