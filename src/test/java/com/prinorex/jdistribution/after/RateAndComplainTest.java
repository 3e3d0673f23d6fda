/*
 * Tests rating and complaining about the driver of an order that is finished and paid.
 * finishedDetail builds that order on the server. It pays the order with a direct balance charge,
 * opens it from the done tab and hands back both the detail and the order id, the id through a
 * one-element array. The rating test checks that an empty rating changes nothing, that a four-star
 * rating closes the live detail but not a detail destroyed earlier, and that rating twice is
 * refused. The complaint test checks the empty-text refusal, two picked pictures stored on the
 * server, and the detail's state afterwards.
 */
package com.prinorex.jdistribution.after;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.ComplaintToDriverActivity;
import com.prinorex.jdistribution.ui.order.Evaluation2Activity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.fragment.OrderCompletedFragment;
import com.rennolio.commlib.widget.StarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O11 rating the driver, O12 complaining about the driver, both from a finished order's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateAndComplainTest extends AfterTest {

    /** A finished and paid order's detail, opened from the "done" tab; returns it, the foId in foId[0]. */
    private static OrderDetailActivity finishedDetail(String[] foId) throws Exception {
        // Placing the order, driving it to stage 8 and paying it through a balance charge request
        // makes it finished and paid without going through the pay screens.
        tel = login();
        foId[0] = Orders.place(tel, false, "");
        Orders.drive(tel, foId[0], 8);
        Orders.post(tel, "/account/charge", "{\"channel\":\"balance\",\"subject\":\"" + Orders.get(foId[0]).get("foNum").getAsString() + "\"}");
        MyOrderListActivity list = (MyOrderListActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
        ((ViewPager) list.findViewById(R.id.order_vp)).setCurrentItem(1);
        row(list(list, OrderCompletedFragment.class, R.id.order_rv), 0).findViewById(R.id.detail_tv).performClick();
        Intent intent = next(OrderDetailActivity.class);
        OrderDetailActivity detail = (OrderDetailActivity) start(intent);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.driver_tv).equals("王师傅"));
        // A finished, paid order shows the rating row and hides the pay button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.evaluate_li).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pay_tv).getVisibility());
        return detail;
    }

    @Test
    public void rateTheDriver() throws Exception {
        String[] foId = new String[1];
        // The detail's intent is kept so the same order can be opened again.
        Intent shown = finishedDetail(foId).getIntent();
        // a detail opened and closed before this one: the rating no longer reaches it
        ActivityController<OrderDetailActivity> closed = Robolectric.buildActivity(OrderDetailActivity.class, shown).setup();
        waitFor(() -> text(closed.get(), R.id.driver_tv).equals("王师傅"));
        closed.pause().stop().destroy();
        OrderDetailActivity detail = (OrderDetailActivity) start(shown);
        waitFor(() -> text(detail, R.id.driver_tv).equals("王师傅"));
        detail.findViewById(R.id.evaluate_tv).performClick();
        Intent intent = next(Evaluation2Activity.class);

        // no star chosen: the server refuses and the screen closes unrated
        Activity rate = start(intent);
        // Submitting with no star chosen still closes the rating screen, and evalStatus stays 0.
        rate.findViewById(R.id.submit_tv).performClick();
        waitFor(rate::isFinishing);
        assertEquals(0, num(foId[0], "evalStatus"));

        // The same intent opens a fresh rating screen for the second try.
        rate = start(intent);
        assertEquals("王师傅", ((TextView) rate.findViewById(R.id.driver_name_tv)).getText().toString());
        StarView stars = rate.findViewById(R.id.star_view);
        // The fourth star is child 3, and it is stored as evaluateScore 4.
        stars.getChildAt(3).performClick();
        screenshot(rate, "after-evaluation");
        rate.findViewById(R.id.submit_tv).performClick();
        waitFor(rate::isFinishing);
        assertTrue(toasted("评价成功"));
        // A successful rating finishes the detail that opened it.
        assertTrue(detail.isFinishing());
        assertFalse(closed.get().isFinishing());
        JsonObject o = Orders.get(foId[0]);
        assertEquals(1, o.get("evalStatus").getAsInt());
        assertEquals(4, o.get("evaluateScore").getAsInt());

        // the detail opened again shows it rated
        OrderDetailActivity again = (OrderDetailActivity) start(detail.getIntent());
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.driver_tv).equals("王师傅"));
        again.findViewById(R.id.evaluate_tv).performClick();
        assertTrue(toasted("您已经评价过了"));
    }

    @Test
    public void complainWithTwoPictures() throws Exception {
        String[] foId = new String[1];
        OrderDetailActivity detail = finishedDetail(foId);
        detail.findViewById(R.id.complaint_tv).performClick();
        ComplaintToDriverActivity complaint = (ComplaintToDriverActivity) start(next(ComplaintToDriverActivity.class));
        // login_btn is this screen's submit button; with no text it is refused by a toast.
        complaint.findViewById(R.id.login_btn).performClick();
        assertTrue(toasted("请输入您要投诉的内容！"));

        // The storage read permission is granted before the gallery picks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(complaint, R.id.upload_one, "one.jpg");
        pick(complaint, R.id.upload_two, "two.jpg");
        // After the second pick, the second slot shows its delete button.
        assertEquals(View.VISIBLE, complaint.findViewById(R.id.delete_btn_two).getVisibility());
        ((EditText) complaint.findViewById(R.id.content_edit)).setText("司机态度不好");
        screenshot(complaint, "after-complaint");
        complaint.findViewById(R.id.login_btn).performClick();
        waitFor(complaint::isFinishing);
        assertTrue(toasted("提交成功"));
        JsonObject o = Orders.get(foId[0]);
        assertEquals(1, o.get("complaintStatus").getAsInt());
        assertEquals("司机态度不好", o.get("complaintReason").getAsString());
        // Each picture field holds a reference that Orders.stored finds on the server.
        for (String k : new String[]{"complaintFirstPicture", "complaintSecondPicture"}) {
            assertTrue(k, Orders.stored(o.get(k).getAsString()));
        }

        // the detail shows it done
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.btn_cancel_color),
                ((TextView) detail.findViewById(R.id.complaint_tv)).getCurrentTextColor());
        // After a complaint the button is shown in the cancel colour, and a further tap only
        // toasts while the detail stays open.
        detail.findViewById(R.id.complaint_tv).performClick();
        assertTrue(toasted("您已经投诉过了"));
        assertFalse(detail.isFinishing());
    }

    /** Taps an upload slot and picks a picture in the gallery. */
    private static void pick(Activity activity, int slot, String name) throws Exception {
        // A 400×300 JPEG filled with one colour is written to the app's files dir, so the picker
        // result points at a real image.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(slot).performClick();
        // The slot tap must start an ACTION_PICK intent. The file's URI is fed back to that intent
        // as an OK result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
