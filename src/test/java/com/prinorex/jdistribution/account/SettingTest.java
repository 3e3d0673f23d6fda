/*
 * Checks the settings screen reached from the drawer: its version label and the screens its rows
 * open, logging out through a confirm dialog, and an expired session during a password change.
 * Logging out and session expiry both must clear the stored user and start LoginActivity as a new
 * task with the back stack cleared. The expiry is set up by Accounts.loginElsewhere before the
 * request, so the password-change reply is the one that reports it.
 */
package com.prinorex.jdistribution.account;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.AccountSecurityActivity;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.prinorex.jdistribution.ui.account.LoginActivity;
import com.prinorex.jdistribution.ui.account.ModifyPassActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.invoice.InvoiceListActivity;
import com.prinorex.jdistribution.ui.me.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.widget.TextView;

import standin.server.Accounts;

import static com.prinorex.jdistribution.account.LoginTest.type;
import static com.prinorex.jdistribution.account.PasswordTest.open;
import static com.prinorex.jdistribution.account.PasswordTest.password;
import static com.prinorex.jdistribution.account.PhoneTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A8 the settings screen, A7 logging out from it and the expired session ("802") back to login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest extends AppTest {

    @Test
    public void settingsScreenEntries() throws Exception {
        Activity setting = open(main(), R.id.drawer_setting, SettingActivity.class);
        // The version label is compared as a fixed string, so it must be updated when the app's
        // version changes.
        assertEquals("当前版本 v1.2.1", text(setting, R.id.version_tv));
        screenshot(setting, "account-setting");
        setting.findViewById(R.id.protocol_tv).performClick();
        // next(WebActivity.class) gives the Intent the tap started; its "uri" extra holds the page
        // to load.
        assertEquals("https://app.example/freight-h5/#/agreement/user", next(WebActivity.class).getStringExtra("uri"));
        setting.findViewById(R.id.invoice_tv).performClick();
        next(InvoiceListActivity.class);
        setting.findViewById(R.id.account_security_tv).performClick();
        next(AccountSecurityActivity.class);
    }

    @Test
    public void logsOutAfterConfirming() {
        MainActivity main = main();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity setting = open(main, R.id.drawer_setting, SettingActivity.class);
        setting.findViewById(R.id.exit_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Cancel keeps the user logged in; idling runs the dialog's queued listener before the
        // check.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(User.getUser().isLogin());

        setting.findViewById(R.id.exit_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout completes only after the server replies, so the test waits for the user to be
        // marked logged out.
        waitFor(() -> !User.getUser().isLogin());
        Intent login = next(LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK makes the login screen the only activity left in the
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(null, User.getUser().getUserInfo());
        // The server side no longer counts the phone as online, so logout reached it as well as
        // clearing local state.
        assertFalse(Accounts.online(tel));
        // The started login screen still pre-fills the phone of the user who just logged out.
        assertEquals(tel, LoginTest.text(start(login), R.id.user_et));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        MainActivity main = main();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity setting = open(main, R.id.drawer_setting, SettingActivity.class);
        Activity modify = open(open(setting, R.id.account_security_tv, AccountSecurityActivity.class), R.id.pass_li, ModifyPassActivity.class);
        // Another login for the same phone makes this session's next request get the expired
        // reply.
        Accounts.loginElsewhere(tel);
        type(modify, R.id.passwd_old_et, "pass123");
        type(modify, R.id.passwd_new_et, "new789");
        type(modify, R.id.passwd_new_2_et, "new789");
        modify.findViewById(R.id.ok_btn).performClick();
        // Expiry closes the main screen too, not just the password screen.
        waitFor(main::isFinishing);
        Intent login = next(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(User.getUser().isLogin());
        // The password change was refused, so the server still has the old password.
        assertEquals("pass123", password(tel));
    }
}
