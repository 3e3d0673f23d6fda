/*
 * Covers merchant registration opened from the login screen. The success test grants the storage
 * permission, answers gallery picks with small generated PNGs, chooses one listed and one custom
 * goods category, waits out the SMS countdown and submits. It then checks that the login form is
 * filled in and that Seed stored the merchant's fields. The validation test walks the form's
 * checks in order, filling one more field per submission, and confirms no merchant is created.
 * Picks are answered through Robolectric's recorded start-for-result, so each pick must follow the
 * tap that started it.
 */
package com.prinorex.jdistribution.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.gson.JsonObject;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.account.RegisterActivity;
import com.prinorex.jdistribution.ui.common.ProjectActivity;
import com.prinorex.jdistribution.ui.common.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.Accounts;
import standin.server.Seed;

import static com.prinorex.jdistribution.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: register a merchant from LoginActivity: SMS code, pictures from the gallery, goods categories, agreement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest extends AppTest {

    private static String phone() {
        // Same scheme as the phone test but with "137", so the numbers the two tests generate
        // never share a prefix.
        return String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** Taps the view, answers the gallery pick it starts with a small picture, as a person picking one would. */
    private static void pick(Activity a, int id, int color) throws Exception {
        // The tap must come first: answerPick takes the next pending start-for-result, which this
        // tap creates.
        a.findViewById(id).performClick();
        answerPick(a, color);
    }

    private static void answerPick(Activity a, int color) throws Exception {
        // Asserting ACTION_PICK makes the test fail if the tap started something other than the
        // gallery, such as the permission screen.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a 40x30 PNG in one colour to the cache; the colour's int goes into the file name,
        // so Color.RED gives "gallery-65536.png" and each colour gets its own file.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), "gallery" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri to the activity, the way a gallery app returns a
        // chosen image.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static Activity openRegister(Activity login) {
        login.findViewById(R.id.login_bind_tv).performClick();
        // next() returns the Intent the tap started, and start launches it so the register screen
        // really runs.
        Activity reg = start(next());
        assertTrue(reg instanceof RegisterActivity);
        return reg;
    }

    /** Taps "register" and waits for the toast it ends with. */
    private static void submit(Activity reg, String expected) {
        // Toasts from earlier submissions are cleared so the wait below stops only on the toast
        // this tap causes.
        org.robolectric.shadows.ShadowToast.reset();
        reg.findViewById(R.id.ok_btn).performClick();
        // Some checks finish only after a server reply, so the toast is awaited instead of read at
        // once.
        waitFor(() -> toast() != null);
        assertEquals(expected, toast());
    }

    /** Types text into the field, then taps "register" as above. */
    private static void submit(Activity reg, int field, String text, String expected) {
        type(reg, field, text);
        submit(reg, expected);
    }

    @Test
    public void registersAMerchant() throws Exception {
        String tel = phone();
        Activity login = launch();
        Activity reg = openRegister(login);
        // the avatar asks for the storage permission first (the permission screen), then opens the gallery
        reg.findViewById(R.id.head_iv).performClick();
        // Without the permission, the avatar tap starts the grantor's permission screen before the
        // gallery.
        Activity ask = start(next());
        assertTrue(ask instanceof PermissionActivity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Grants the permission in the shadow application and then feeds the matching result,
        // passing request code 64 as it stands, so the register screen goes on to the gallery
        // pick.
        ask.onRequestPermissionsResult(64, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // No second tap is needed: the avatar tap's own pick is now pending.
        answerPick(reg, Color.RED);
        pick(reg, R.id.license_iv, Color.BLUE);

        // goods categories: one of the server's list and one of the merchant's own
        waitFor(() -> reg.findViewById(R.id.project_tv).hasOnClickListeners());
        reg.findViewById(R.id.project_tv).performClick();
        Activity project = start(next());
        assertTrue(project instanceof ProjectActivity);
        GridView grid = project.findViewById(R.id.project_lv);
        // Waits until the grid holds nine cells; cell 1 is chosen and cell 8, the last one, opens
        // the dialog for adding a custom category.
        waitFor(() -> grid.getChildCount() == 9);
        grid.getChildAt(1).findViewById(R.id.item_text).performClick();
        // bound again (as on scrolling), the chosen category keeps its highlight
        assertEquals(Color.WHITE, ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_text)).getCurrentTextColor());
        grid.getChildAt(8).findViewById(R.id.item_text).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(add).getView()).setText("冷链");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dialog's queued listener so the custom category is added before the screenshot
        // and "next".
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(project, "account-project");
        project.findViewById(R.id.next_tv).performClick();
        assertTrue(project.isFinishing());
        // The chosen names come back joined with "、", in the order chosen.
        assertEquals("食品饮料、冷链", ((TextView) reg.findViewById(R.id.project_tv)).getText().toString());

        type(reg, R.id.phone_et, tel);
        TextView code = reg.findViewById(R.id.code_tv);
        code.performClick();
        waitFor(() -> code.getText().toString().endsWith("秒后重新发送"));
        // The code button is disabled while it counts down.
        assertFalse(code.isEnabled());
        // Advancing the main looper 61 seconds runs the countdown to its end, after which the
        // label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", code.getText().toString());
        assertTrue(code.isEnabled());

        type(reg, R.id.name_et, "新商家");
        // Accounts.code gives the code expected for this phone, with "1" passed as it stands.
        type(reg, R.id.vercode_et, Accounts.code(tel, "1"));
        type(reg, R.id.pass_et, "abc789");
        type(reg, R.id.pass2_et, "abc789");
        type(reg, R.id.salesman_et, "1002");
        ((CheckBox) reg.findViewById(R.id.isCheck)).setChecked(true);
        screenshot(reg, "account-register");
        submit(reg, "注册成功");
        assertTrue(reg.isFinishing());
        // Registration finishes its screen and pre-fills the login form with the new phone and
        // password.
        assertEquals(tel, text(login, R.id.user_et));
        assertEquals("abc789", text(login, R.id.passwd_et));

        JsonObject m = Seed.merchant(tel);
        assertEquals("新商家", m.get("friName").getAsString());
        // marketName is asserted even though the form never types it.
        assertEquals("南湖建材市场", m.get("marketName").getAsString());
        assertTrue(m.get("headPath").getAsString().startsWith("upload/"));
        assertTrue(m.get("businessLicensePath").getAsString().startsWith("upload/"));
        // The second goods type is the one added in the dialog, so the order chosen is kept.
        assertEquals(2, m.getAsJsonArray("goodsTypeList").size());
        assertEquals("冷链", m.getAsJsonArray("goodsTypeList").get(1).getAsJsonObject().get("goodsTypeName").getAsString());
    }

    @Test
    public void registerChecksEachField() throws Exception {
        Activity login = launch();
        Activity reg = openRegister(login);
        // Granting up front makes the avatar tap open the gallery directly; otherwise the
        // ACTION_PICK assertion in answerPick would fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        reg.findViewById(R.id.agreement).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://freight.example/freight-h5/#/agreement/user", web.getStringExtra("uri"));

        String used = Seed.merchant();
        type(reg, R.id.phone_et, "1380000");
        reg.findViewById(R.id.code_tv).performClick();
        // The short number is rejected locally, so its toast can be read at once without waiting.
        assertEquals("请输入正确手机号码", toast());
        type(reg, R.id.phone_et, used);
        reg.findViewById(R.id.code_tv).performClick();
        // An already registered number is refused only after the server replies, hence the wait.
        waitFor(() -> "该手机号已注册".equals(toast()));

        // The agreement checkbox is checked before any field, then the avatar.
        submit(reg, "请阅读并同意集配送托运协议");
        ((CheckBox) reg.findViewById(R.id.isCheck)).setChecked(true);
        submit(reg, "请上传头像");
        pick(reg, R.id.head_iv, Color.GREEN);
        // Clearing the phone still gives the name message, because the name is checked before the
        // phone.
        submit(reg, R.id.phone_et, "", "请输入商家名称");
        submit(reg, R.id.name_et, "商家", "请输手机号");
        submit(reg, R.id.phone_et, "1380000", "请输正确的手机号");
        // An 11-digit number starting with 2 passes the length check but gets a different message
        // from the short number.
        submit(reg, R.id.phone_et, "23800000000", "无效的联系电话");
        String tel = phone();
        submit(reg, R.id.phone_et, tel, "请输入短信验证码");
        submit(reg, R.id.vercode_et, "000000", "请输入登录密码");
        submit(reg, R.id.pass_et, "abc789", "请输确认密码");
        submit(reg, R.id.pass2_et, "abc788", "两次密码不一致");
        submit(reg, R.id.pass2_et, "abc789", "业务员编号");
        // With every field filled, the made-up code "000000" is the only thing left to be refused.
        submit(reg, R.id.salesman_et, "1001", "验证码错误");
        assertFalse(reg.isFinishing());
        // A refused registration leaves no record under the new phone and keeps the existing
        // merchant.
        assertEquals(null, Seed.merchant(tel));
        assertNotNull(Seed.merchant(used));
    }
}
