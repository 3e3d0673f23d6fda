/*
 * Drives the app's main screen under Robolectric with native graphics, through login() and the
 * MainTestBase helpers, against the server whose store the tests read and edit. One test checks
 * the header texts, counters, car-type pager, rolling notices and activity popup, and that each
 * drawer entry starts its screen. Another raises the version in the server store to force an
 * update, then walks through download, install, a failed download and closing an optional update.
 * The third picks an image from the drawer avatar and waits until the server record and the local
 * user both carry the uploaded path.
 */
package com.prinorex.jdistribution.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.activitycenter.ActivityDialog;
import com.prinorex.jdistribution.ui.activitycenter.ActivityListActivity;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.ui.address.MyAddressListActivity;
import com.prinorex.jdistribution.ui.collection.CollectionDriverListActivity;
import com.prinorex.jdistribution.ui.common.UpDateActivity;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.prinorex.jdistribution.ui.me.MessageActivity;
import com.prinorex.jdistribution.ui.me.QRCodeActivity;
import com.prinorex.jdistribution.ui.me.SettingActivity;
import com.prinorex.jdistribution.ui.me.VoucherActivity;
import com.prinorex.jdistribution.ui.order.CorderListActivity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.wallet.WalletActivity;
import com.rennolio.commlib.entity.UpDateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import standin.server.Seed;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 the main screen after login, M5 the avatar from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends MainTestBase {

    @Test
    public void mainScreenFilledAfterLogin() throws Exception {
        // login returns the account's phone number, which phone_tv must show and under which the
        // message below is seeded.
        String tel = login();
        // One message is seeded before the screen opens, so the unread counter later reads 1 and
        // is visible.
        Seed.message(tel, "欢迎使用");
        MainActivity main = openMainReady();
        // Balance and activity count load asynchronously; waiting for both first keeps the plain
        // equality checks below from racing the loading.
        waitFor(() -> "200.00".equals(text(main, R.id.accountMoney_tv)) && "2".equals(text(main, R.id.activity_count)));
        assertEquals("测试商家", text(main, R.id.name_tv));
        assertEquals(tel, text(main, R.id.phone_tv));
        assertEquals("暂未绑定市场", text(main, R.id.market_tv));
        assertEquals("2", text(main, R.id.voucher_count_tv));
        assertEquals("1", text(main, R.id.msg_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_tv).getVisibility());
        // car types, one page each, arrows at the ends
        ViewPager cars = main.findViewById(R.id.normal_vp);
        // Five car types give five pages. On page 0 the left arrow is invisible, and one tap on
        // the right arrow moves to page 1 and shows the left arrow.
        assertEquals(5, cars.getAdapter().getCount());
        assertEquals("小面包车", cars.getAdapter().getPageTitle(0));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_left).getVisibility());
        main.findViewById(R.id.main_right).performClick();
        assertEquals(1, cars.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_left).getVisibility());
        // rolling notices
        assertEquals(View.VISIBLE, main.findViewById(R.id.autoLin).getVisibility());
        // The first notice is checked now; after the popup and 5000 of simulated time the roll has
        // moved to the second notice.
        assertEquals("平台已开通拼单服务，拼单最高可省20%运费", notice(main));
        // the activity popup, once
        later(300);
        // later(300) lets the popup's delay pass, so ActivityDialog is expected as a started
        // activity; its Record list carries the activity link.
        Intent popup = next(ActivityDialog.class, 10);
        assertTrue(((Record) popup.getParcelableArrayListExtra("Record").get(0)).getLink().endsWith("h5/activity/1"));
        // Starting the popup intent shows one pager page per record, and there is one record here.
        assertEquals(1, ((ViewPager) start(popup).findViewById(R.id.activity_vp)).getAdapter().getCount());
        later(5000);
        assertEquals("预约用车请提前一小时下单", notice(main));
        // The drawer is opened before the screenshot so the image includes it.
        main.findViewById(R.id.main_left_iv).performClick();
        screenshot(main, "main-screen");
        // each drawer entry opens its screen
        Object[][] entries = {{R.id.drawer_myorder, MyOrderListActivity.class}, {R.id.drawer_corder, CorderListActivity.class},
                {R.id.drawer_setting, SettingActivity.class}, {R.id.drawer_address, MyAddressListActivity.class}, {R.id.drawer_voucher, VoucherActivity.class},
                {R.id.drawer_deviver, CollectionDriverListActivity.class}, {R.id.drawer_wallet, WalletActivity.class}, {R.id.drawer_qr, QRCodeActivity.class},
                {R.id.drawer_charge, WebActivity.class}, {R.id.drawer_customerService, WebActivity.class}, {R.id.drawer_message, MessageActivity.class},
                {R.id.main_right_ib, ActivityListActivity.class}};
        // Each pair is a view id and the activity its click must start. main_right_ib is on the
        // main screen, not in the drawer, but is checked the same way.
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            Intent i = next((Class<?>) e[1], 10);
            // From the drawer the address list gets type 0, while the start-point chooser in
            // PointsTest passes type 1.
            if (e[1] == MyAddressListActivity.class) assertEquals(0, i.getIntExtra("type", -1));
            // Two entries open WebActivity, so only their uri is checked, and it must contain
            // freight-h5.
            if (e[1] == WebActivity.class) assertTrue(i.getStringExtra("uri").contains("freight-h5"));
        }
    }

    @Test
    public void updateForcedDownloadsAndInstalls() throws Exception {
        // The version record lives in the server's shared store; versionNo 23 with updateStatus 2
        // makes the app see a forced update, and the finally block puts back 22 and 1 so other
        // tests see the original values.
        JsonObject version = StandinServer.store().data.getAsJsonObject("version");
        version.addProperty("versionNo", "23");
        version.addProperty("updateStatus", "2");
        try {
            login();
            openMainReady();
            Intent i = next(UpDateActivity.class, 10);
            // Status 2 travels to the update screen in the parcelable. With it the close icon is
            // gone and a back press leaves the activity running.
            assertEquals("2", ((UpDateEntity) i.getParcelableExtra("data")).getUpdateStatus());
            Activity up = start(i);
            assertEquals(View.GONE, up.findViewById(R.id.ic_close).getVisibility());
            screenshot(up, "main-update");
            up.onBackPressed();
            assertFalse(up.isFinishing());
            // the package an earlier update left stays; the new one is saved beside it and installed
            File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.prinorex.jdistribution");
            dir.mkdirs();
            // An old app.apk with the text old is written first, so the check below can tell a
            // freshly downloaded file from the leftover.
            Files.write(new File(dir, "app.apk").toPath(), "old".getBytes());
            up.findViewById(R.id.update_tv).performClick();
            // The button text switching to the install label marks the end of the download; only
            // then is the install intent expected.
            waitFor(() -> "立即安装".equals(text(up, R.id.update_tv)));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The saved file is found by the install Uri's last path segment in the same
            // directory. It must be non-empty and not hold old, so a new file was written.
            File saved = new File(dir, install.getData().getLastPathSegment());
            assertTrue(saved.length() > 0 && !"old".equals(new String(Files.readAllBytes(saved.toPath()))));
            // a failed download (no server on the port) says so and can be tried again
            UpDateEntity missing = i.getParcelableExtra("data");
            // Binding port 0 yields a free port; the socket closes when the try block ends, so
            // nothing listens there and the connection is refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                missing.setFileUrl("http://127.0.0.1:" + closed.getLocalPort() + "/files/app.apk");
            }
            Activity failing = start(new Intent(RuntimeEnvironment.getApplication(), UpDateActivity.class).putExtra("data", missing));
            failing.findViewById(R.id.update_tv).performClick();
            waitFor(() -> "下载错误".equals(toast()));
            // After the error toast the button is enabled again, which is what allows another try.
            assertTrue(failing.findViewById(R.id.update_tv).isEnabled());
            // an optional update can be closed
            UpDateEntity optional = i.getParcelableExtra("data");
            // With status 1 the close icon is shown and tapping it finishes the screen.
            optional.setUpdateStatus("1");
            Activity later = start(new Intent(RuntimeEnvironment.getApplication(), UpDateActivity.class).putExtra("data", optional));
            later.findViewById(R.id.ic_close).performClick();
            assertTrue(later.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the shared store never keeps the forced
            // update.
            version.addProperty("versionNo", "22");
            version.addProperty("updateStatus", "1");
        }
    }

    @Test
    public void avatarChangedFromDrawer() throws Exception {
        String tel = login();
        MainActivity main = openMainReady();
        // The permission is granted before the tap, so the image pick intent is expected as the
        // next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.head_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // A 40x40 JPEG written to the cache dir is returned as the picked image Uri.
        File photo = new File(main.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Upload completion is observed on the server record, whose headPath must become non-empty
        // and begin with upload/.
        waitFor(() -> !Seed.merchant(tel).get("headPath").getAsString().isEmpty());
        String path = Seed.merchant(tel).get("headPath").getAsString();
        assertTrue(path.startsWith("upload/"));
        // The app must then store the same path in its User record and load a drawable into
        // head_iv.
        waitFor(() -> path.equals(User.getUser().getUserInfo().getHeadPath()) && ((ImageView) main.findViewById(R.id.head_iv)).getDrawable() != null);
    }
}
