/*
 * Walks the activity centre path from the main screen: the coupon badge count, the activity list
 * with its loaded pictures, a tap that opens a record's web page, and the badge count after a
 * voucher is fetched on the server. The fetch happens while the list screen is open. The badge can
 * then only drop from 2 to 1 if the main screen reads the count again when the list closes.
 */
package com.prinorex.jdistribution.me;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.activitycenter.ActivityListActivity;
import com.prinorex.jdistribution.ui.common.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Orders;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E4: the activity centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityCenterTest extends MeBase {

    /** The records with their pictures; a record opens its page; back makes the main screen count the coupons again. */
    @Test
    public void recordsAndBadge() throws Exception {
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.activity_count);
        // The badge starts at 2 for a new merchant, and the final check for 1 is measured against
        // this value.
        until(() -> "2".equals(badge.getText().toString()));
        main.findViewById(R.id.main_right_ib).performClick();
        Intent intent = next();
        assertEquals(ActivityListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityListActivity activity = (ActivityListActivity) start(intent);
        ListView list = activity.findViewById(R.id.activity_lv);
        // Waits for both rows and for the second row's picture, so the screenshot shows loaded
        // images rather than empty slots.
        until(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1).findViewById(R.id.item_iv)).getDrawable() != null);
        screenshot(activity, "me-activities");

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page address is the test server's base URL plus the record's path, and the second
        // row (position 1) leads to activity 2.
        assertEquals(StandinServer.start() + "h5/activity/2", page.getStringExtra("uri"));

        // Fetching AV2 uses up one of the two coupons the badge counted, so after going back it
        // should read 1.
        Orders.post(User.getUser().getUserInfo().getFriTele(), "/merchant/voucher/fetch", "{\"fvId\":\"AV2\"}");
        back(activity);
        assertTrue(activity.isFinishing());
        until(() -> "1".equals(badge.getText().toString()));
    }
}
