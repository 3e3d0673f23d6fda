/*
 * Drives the phone-number change through Robolectric: log in, go from the main screen's drawer
 * through settings and account security to the modify screen, request an SMS code and confirm. The
 * success test checks that the new number appears on the security screen, the main screen, the
 * cached User and Seed's merchant records, and that the old number's record is gone. The checks
 * test supplies bad input one step at a time, expects one toast per step, and confirms the stored
 * phone stays the same.
 */
package com.prinorex.jdistribution.account;

import android.app.Activity;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.AccountSecurityActivity;
import com.prinorex.jdistribution.ui.account.ModifyPhoneActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.me.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.server.Accounts;
import standin.server.Seed;

import static com.prinorex.jdistribution.account.LoginTest.type;
import static com.prinorex.jdistribution.account.PasswordTest.open;
import static com.prinorex.jdistribution.account.PasswordTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A4: account security from the drawer's settings, and changing the phone with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneTest extends AppTest {

    /** Logs in and returns the main screen it opens. */
    static MainActivity main() {
        // Logs in before openMain, so the main screen it returns is built for a logged-in user
        // whose phone later assertions read.
        login();
        return openMain();
    }

    @Test
    public void changesThePhone() throws Exception {
        MainActivity main = main();
        // The old number is captured now so the end of the test can check that Seed no longer
        // holds a merchant under it.
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity setting = open(main, R.id.drawer_setting, SettingActivity.class);
        Activity security = open(setting, R.id.account_security_tv, AccountSecurityActivity.class);
        assertEquals(tel, text(security, R.id.phone_tv));
        screenshot(security, "account-security");
        Activity modify = open(security, R.id.phone_li, ModifyPhoneActivity.class);
        // Microseconds modulo 10^8 are zero-padded to eight digits after "136", giving an 11-digit
        // number that changes from run to run; for example, nanoTime 123456789012345 gives
        // 123456789012, then 56789012, then "13656789012".
        String fresh = String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
        type(modify, R.id.phone_et, fresh);
        modify.findViewById(R.id.code_tv).performClick();
        // The countdown label on the code button shows the code request was handled; typing the
        // code before it appears could race that request.
        waitFor(() -> text(modify, R.id.code_tv).endsWith("秒后重新发送"));
        // Accounts.code supplies the code expected for this number, with "3" passed as it stands.
        type(modify, R.id.code_et, Accounts.code(fresh, "3"));
        screenshot(modify, "account-modifyphone");
        tap(modify, R.id.ok_btn, "修改成功");
        assertTrue(modify.isFinishing());
        // The security and main screens stay open and must show the new number without being
        // reopened.
        assertEquals(fresh, text(security, R.id.phone_tv));
        assertEquals(fresh, text(main, R.id.phone_tv));
        assertEquals(fresh, User.getUser().getUserInfo().getFriTele());
        assertNull(Seed.merchant(tel));
        assertNotNull(Seed.merchant(fresh));
    }

    @Test
    public void changePhoneChecks() {
        // Logs in without opening the main screen and starts the security screen directly from an
        // Intent.
        login();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity security = start(new android.content.Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        Activity modify = open(security, R.id.phone_li, ModifyPhoneActivity.class);
        type(modify, R.id.phone_et, "1360000");
        // Clearing earlier toasts makes the null check below mean this tap raised none.
        ShadowToast.reset();
        modify.findViewById(R.id.code_tv).performClick();
        assertNull(toast());
        // Seed.merchant() with no argument gives an already registered number, so the code request
        // is refused.
        type(modify, R.id.phone_et, Seed.merchant());
        tap(modify, R.id.code_tv, "该手机号已注册");
        // Each submission fixes only the previous problem, so the checks are reached in order:
        // empty phone, short phone, missing code, wrong code.
        type(modify, R.id.phone_et, "");
        tap(modify, R.id.ok_btn, "请输入手机号");
        type(modify, R.id.phone_et, "1360000");
        tap(modify, R.id.ok_btn, "请输入正确的手机号");
        type(modify, R.id.phone_et, "13600000001");
        tap(modify, R.id.ok_btn, "请输入验证码");
        type(modify, R.id.code_et, "000000");
        tap(modify, R.id.ok_btn, "验证码错误");
        // After a refused change the screen stays open and the logged-in user's phone is
        // unchanged.
        assertFalse(modify.isFinishing());
        assertEquals(tel, User.getUser().getUserInfo().getFriTele());
    }
}
