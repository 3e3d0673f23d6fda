/*
 * Robolectric tests walk three password paths screen by screen against the test server: a reset
 * from the login screen by SMS code, a change with the old password from account security, and a
 * change by SMS code over two steps and a done screen. Two more tests feed the forms bad input and
 * expect each refusal toast in the order the screen checks it. A click only records the started
 * intent. open then picks that intent out with next(type) and builds it, so each screen exists
 * once the previous one has asked for it. Results are checked on the server side too, through
 * Accounts.code for issued codes and Seed for stored passwords.
 */
package com.prinorex.jdistribution.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.AccountSecurityActivity;
import com.prinorex.jdistribution.ui.account.LoginActivity;
import com.prinorex.jdistribution.ui.account.ModifyPassActivity;
import com.prinorex.jdistribution.ui.account.NewModifyPass2Activity;
import com.prinorex.jdistribution.ui.account.NewModifyPassActivity;
import com.prinorex.jdistribution.ui.account.ResetPwdActivity;
import com.prinorex.jdistribution.ui.account.RetrievePassActivity;
import com.prinorex.jdistribution.ui.account.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Accounts;
import standin.server.Seed;

import static com.prinorex.jdistribution.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3 forgotten password, A5 change with the old password, A6 change by SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordTest extends AppTest {

    /**
     * Clicks id, waits for an activity of class expected to be started while passing over any
     * others, and builds a new instance from that intent. The screen that was clicked stays as it
     * was.
     */
    static Activity open(Activity from, int id, Class<?> expected) {
        from.findViewById(id).performClick();
        return start(next(expected));
    }

    /** Taps the view and waits for the toast the tap ends with. */
    static void tap(Activity a, int id, String expected) {
        // Clearing the toast record first makes toast() null until this tap shows one, so an older
        // toast cannot pass. If the tap shows several toasts, any of them may match. Only when
        // none matches is the latest one compared, so the failure names what was actually shown.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> toast() != null);
        if (!ShadowToast.showedToast(expected)) assertEquals(expected, toast());
    }

    /**
     * Reads the password the server holds for tel from Seed's record, so a change is checked where
     * it is stored and not only on screen.
     */
    static String password(String tel) {
        return Seed.merchant(tel).get("password").getAsString();
    }

    static Activity accountSecurity() {
        login();
        // Drops the MainActivity start that login() queued, so later next() calls see only what
        // this test starts.
        next();
        // Account security is opened by an explicit intent here, not through MainActivity.
        return start(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        String tel = Seed.merchant();
        Activity login = launch();
        type(login, R.id.passwd_et, "forgot1");
        // A password is typed and remember is ticked before the reset, so the last assertion shows
        // the reset replaced forgot1 with new456 rather than keeping it.
        login.findViewById(R.id.login_realPassRememberClick).performClick();
        Activity reset = open(login, R.id.login_passlost_tv, ResetPwdActivity.class);
        type(reset, R.id.phone_et, tel);
        TextView code = reset.findViewById(R.id.code_tv);
        code.performClick();
        // Once the request is accepted, the code button shows a countdown ending in 秒后重新发送.
        // Accounts.code is read only after that.
        waitFor(() -> code.getText().toString().endsWith("秒后重新发送"));
        type(reset, R.id.vercode_et, Accounts.code(tel, "2"));
        type(reset, R.id.passwd_et, "new456");
        type(reset, R.id.pass2_et, "new456");
        screenshot(reset, "account-resetpwd");
        reset.findViewById(R.id.ok_btn).performClick();
        // A successful reset finishes the login screen as well as itself, and signs in:
        // MainActivity is the next start.
        waitFor(login::isFinishing);
        assertTrue(reset.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("new456", password(tel));
        assertEquals(tel, User.getUser().getUserInfo().getFriTele());
        assertTrue(User.getUser().isLogin());
        // the login screen keeps what it signed in with: name and remembered password
        assertEquals(tel, User.getUser().getLoginName());
        assertEquals("new456", User.getUser().getUserPass());
    }

    @Test
    public void resetChecksPhoneCodeAndPasswords() {
        String tel = Seed.merchant();
        Activity reset = open(launch(), R.id.login_passlost_tv, ResetPwdActivity.class);
        // A 7-digit number shows no toast on the click, so toast() stays null right after it.
        type(reset, R.id.phone_et, "1390000");
        ShadowToast.reset();
        reset.findViewById(R.id.code_tv).performClick();
        assertNull(toast());
        type(reset, R.id.phone_et, "13100000000");
        // An 11-digit number the server does not know is refused with the server's
        // unregistered-number message.
        tap(reset, R.id.code_tv, "该手机号未注册");
        type(reset, R.id.phone_et, tel);
        // With a known number but no code, the code is the first field reported.
        tap(reset, R.id.ok_btn, "请输入验证码");
        type(reset, R.id.vercode_et, "000000");
        type(reset, R.id.passwd_et, "new456");
        type(reset, R.id.pass2_et, "new457");
        // The code 000000 was never issued for this number, yet the mismatch is reported first, so
        // the two passwords are compared before the code is checked.
        tap(reset, R.id.ok_btn, "两次密码不一致");
        type(reset, R.id.pass2_et, "new456");
        tap(reset, R.id.ok_btn, "验证码错误");
        assertFalse(reset.isFinishing());
        // None of the refused attempts changed the stored password, which is still the pass123
        // that login() also uses.
        assertEquals("pass123", password(tel));
    }

    @Test
    public void changeWithOldPasswordBackToLogin() throws Exception {
        Activity security = accountSecurity();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity modify = open(security, R.id.pass_li, ModifyPassActivity.class);
        type(modify, R.id.passwd_old_et, "pass123");
        type(modify, R.id.passwd_new_et, "old789");
        type(modify, R.id.passwd_new_2_et, "old789");
        screenshot(modify, "account-modifypass");
        // tap waits for the success toast, and by then the server already holds old789.
        tap(modify, R.id.ok_btn, "修改成功");
        assertEquals("old789", password(tel));
        // back to login; the login screen that signed in hears RESETPWDACTIVITY_FLAG and signs in with the new password
        waitFor(() -> User.getUser().isLogin());
        // Drains every start so far, keeping the last LoginActivity and the last MainActivity
        // intent and passing over the rest.
        Intent login = null, main = null;
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent().getClassName().equals(LoginActivity.class.getName())) login = i;
            if (i.getComponent().getClassName().equals(MainActivity.class.getName())) main = i;
        }
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, which make the login replace the
        // whole task. Any extra flag fails this equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNotNull(main);
        // Building the login screen from that intent shows the same phone in user_et.
        assertEquals(tel, text(start(login), R.id.user_et));
    }

    @Test
    public void changeBySmsCodeClosesTheScreens() throws Exception {
        Activity security = accountSecurity();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity modify = open(security, R.id.pass_li, ModifyPassActivity.class);
        modify.findViewById(R.id.lose_pass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog names the phone number the code will be sent to.
        assertEquals("您可以通过短信验证码重置集速运密码。即将发送验证码到" + tel,
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent intent = next();
        assertEquals(NewModifyPassActivity.class.getName(), intent.getComponent().getClassName());
        // Confirming starts step 1 and requests a code. The wait lets the code be issued before
        // step 1 is built and filled.
        waitFor(() -> Accounts.code(tel, "2") != null);
        Activity step1 = start(intent);
        assertEquals(tel, ((TextView) step1.findViewById(R.id.newmodify_phone)).getText().toString());
        type(step1, R.id.newmodify_code, Accounts.code(tel, "2"));
        screenshot(step1, "account-newmodifypass");
        Activity step2 = open(step1, R.id.ok_btn, NewModifyPass2Activity.class);
        type(step2, R.id.newmodify_pass1, "sms456");
        type(step2, R.id.newmodify_pass, "sms456");
        // ok_btn2 on step 2 stores sms456 on the server and opens the done screen with its success
        // toast.
        Activity done = open(step2, R.id.ok_btn2, RetrievePassActivity.class);
        assertEquals("密码修改成功", toast());
        assertEquals("sms456", password(tel));
        done.findViewById(R.id.finish_btn).performClick();
        // finish_btn closes all five screens of this path, back to and including account security,
        // while the user stays signed in as the same phone.
        for (Activity a : new Activity[]{done, step2, step1, modify, security}) assertTrue(a.isFinishing());
        assertTrue(User.getUser().isLogin());
        assertEquals(tel, User.getUser().getUserInfo().getFriTele());
    }

    @Test
    public void passwordChangeChecks() {
        Activity security = accountSecurity();
        String tel = User.getUser().getUserInfo().getFriTele();
        Activity modify = open(security, R.id.pass_li, ModifyPassActivity.class);
        // Empty fields are refused in form order: old, new, confirm. Then a mismatch is refused.
        // Only with all three filled and matching does the wrong old password pass124 reach the
        // server and come back as 原密码错误.
        tap(modify, R.id.ok_btn, "请输入原密码");
        type(modify, R.id.passwd_old_et, "pass124");
        tap(modify, R.id.ok_btn, "请输入新密码");
        type(modify, R.id.passwd_new_et, "old789");
        tap(modify, R.id.ok_btn, "请确认新密码");
        type(modify, R.id.passwd_new_2_et, "old788");
        tap(modify, R.id.ok_btn, "两次密码不一致");
        type(modify, R.id.passwd_new_2_et, "old789");
        tap(modify, R.id.ok_btn, "原密码错误");

        // by SMS: a wrong code stops at step 1; "no code?" sends a new one after confirming
        modify.findViewById(R.id.lose_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent intent = next();
        waitFor(() -> Accounts.code(tel, "2") != null);
        String first = Accounts.code(tel, "2");
        Activity step1 = start(intent);
        // Picks a code that surely differs from the one issued: if the server sent 000000 it types
        // 000001, otherwise 000000.
        type(step1, R.id.newmodify_code, first.equals("000000") ? "000001" : "000000");
        tap(step1, R.id.ok_btn, "验证码错误");
        // A wrong code leaves step 1 open and starts no step 2.
        assertNull(next());
        step1.findViewById(R.id.newmodify_nocode).performClick();
        android.app.AlertDialog resend = ShadowAlertDialog.getLatestAlertDialog();
        // The no-code dialog's positive button requests a new code, and idling the looper runs the
        // work that click posted.
        resend.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The resend is detected by the stored code changing from the first one. None of these
        // steps changed the password.
        waitFor(() -> !first.equals(Accounts.code(tel, "2")));
        assertEquals("pass123", password(tel));
    }
}
