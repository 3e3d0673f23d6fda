/*
 * Tests the collected-drivers list and its batch delete. Drivers are first collected on the server
 * through Orders.post, then the list screen is opened and its rows read. After that, checkboxes,
 * the publish button and the confirmation dialog drive the deletes. Each outcome is checked both
 * in the adapter count and in the merchant's "collected" array read through Seed, so a list that
 * drops rows without the server doing the same fails.
 */
package com.prinorex.jdistribution.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.collection.CollectionDriverListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E5: collected drivers, batch delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionDriverTest extends MeBase {

    /**
     * Posts one collect request per id before starting the screen, so the first load already holds
     * them all. It then waits until the adapter count and the laid-out children both equal the
     * number of ids: three ids give three rows.
     */
    private static CollectionDriverListActivity collected(String tel, String... fdiIds) throws Exception {
        for (String d : fdiIds) Orders.post(tel, "/merchant/collectDriver", "{\"fdiId\":\"" + d + "\"}");
        CollectionDriverListActivity activity = (CollectionDriverListActivity) start(new Intent(RuntimeEnvironment.getApplication(), CollectionDriverListActivity.class));
        RecyclerView rv = activity.findViewById(R.id.collection_rv);
        until(() -> rv.getAdapter().getItemCount() == fdiIds.length && rv.getChildCount() == fdiIds.length);
        return activity;
    }

    private static String name(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.name_tv)).getText().toString();
    }

    /**
     * Casts the latest dialog to the AppCompat AlertDialog so its buttons and message can be read;
     * any other dialog type ends the test with a ClassCastException.
     */
    private static androidx.appcompat.app.AlertDialog alert() {
        return (androidx.appcompat.app.AlertDialog) dialog();
    }

    /**
     * Counts the drivers still collected on the server for this merchant, independent of what the
     * list shows.
     */
    private static int left(String tel) {
        return Seed.merchant(tel).getAsJsonArray("collected").size();
    }

    /** Two of three checked, "批量删除", confirmed: those two are gone on the server and from the list. */
    @Test
    public void batchDelete() throws Exception {
        String tel = login();
        CollectionDriverListActivity activity = collected(tel, "D101", "D201", "D301");
        RecyclerView rv = activity.findViewById(R.id.collection_rv);
        // Each row is checked through a different field (name, phone, car type), so all three item
        // bindings are covered.
        assertEquals("王师傅", name(rv, 0));
        assertEquals("13800000201", ((TextView) row(rv, 1).findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("小货车", ((TextView) row(rv, 2).findViewById(R.id.cartype_tv)).getText().toString());
        screenshot(activity, "me-collected");

        row(rv, 0).findViewById(R.id.checkbox).performClick();
        row(rv, 2).findViewById(R.id.checkbox).performClick();
        // The publish button starts the batch delete; with rows checked it asks for confirmation
        // with the "确认删除?" dialog.
        publish(activity);
        assertEquals("确认删除?", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three collected minus the two checked leaves one, both in the adapter and on the server,
        // and the survivor is the middle row.
        until(() -> rv.getAdapter().getItemCount() == 1 && left(tel) == 1);
        assertEquals("张师傅", name(rv, 0));
    }

    /** Nothing checked (also right after a delete): no dialog; "取消" deletes nothing; the last one deleted: the empty view. */
    @Test
    public void deleteOnlyChecked() throws Exception {
        String tel = login();
        CollectionDriverListActivity activity = collected(tel, "D101", "D201");
        RecyclerView rv = activity.findViewById(R.id.collection_rv);
        // Clears the recorded dialogs so the null check below can only be broken by a dialog
        // opened by this publish.
        ShadowDialog.reset();
        publish(activity);
        assertNull(ShadowDialog.getLatestDialog());

        row(rv, 0).findViewById(R.id.checkbox).performClick();
        publish(activity);
        // Cancelling must delete nothing; the 500 ms pause gives any stray request time to reach
        // the server before the count is read.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        later(500);
        assertEquals(2, left(tel));

        // The row ticked before the cancel is still ticked, so publishing again reaches the dialog
        // without a new tick.
        publish(activity);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rv.getAdapter().getItemCount() == 1 && left(tel) == 1);
        // After a confirmed delete no row stays checked, so publishing again must open no dialog.
        ShadowDialog.reset();
        publish(activity);
        assertNull(ShadowDialog.getLatestDialog());

        row(rv, 0).findViewById(R.id.checkbox).performClick();
        publish(activity);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last row shows the "暂无收藏司机" empty text and leaves the server's array empty,
        // while the adapter reports zero items.
        until(() -> texts(activity).contains("暂无收藏司机") && left(tel) == 0);
        assertTrue(rv.getAdapter().getItemCount() == 0);
    }
}
