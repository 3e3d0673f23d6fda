/*
 * Robolectric tests of signing in at LoginActivity against the test server, each with a new
 * merchant from Seed. One test ticks remember, signs in, and checks the MainActivity start, the
 * success toast and the stored User. It then launches login again and finds name and password
 * filled in. The other fails once with a wrong password, then signs in with remember off and finds
 * only the name kept.
 */
package com.prinorex.jdistribution.account;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1: log in at LoginActivity against the stand-in; remembered name and password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends AppTest {

    /**
     * Sets the field's text directly. PasswordTest imports this helper too.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logsInAndRemembersThePassword() throws Exception {
        String tel = Seed.merchant();
        Activity login = launch();
        type(login, R.id.user_et, tel);
        type(login, R.id.passwd_et, "pass123");
        // The background's current drawable stands for the tick state, so a different object after
        // the tap shows the box was toggled.
        Drawable unticked = login.findViewById(R.id.remember_state).getBackground().getCurrent();
        login.findViewById(R.id.login_realPassRememberClick).performClick();
        assertNotSame(unticked, login.findViewById(R.id.remember_state).getBackground().getCurrent());
        screenshot(login, "account-login");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        // next() gives the earliest start not yet taken, so MainActivity must be the first screen
        // the login starts.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("登录成功", toast());
        assertEquals(tel, User.getUser().getUserInfo().getFriTele());
        assertFalse(User.getUser().getToken().isEmpty());
        assertTrue(User.getUser().isLogin());

        // A second launch shows what was remembered: the phone, the password and the ticked box.
        Activity again = launch();
        assertEquals(tel, text(again, R.id.user_et));
        assertEquals("pass123", text(again, R.id.passwd_et));
        assertTrue(again.findViewById(R.id.remember_state).isSelected());
    }

    @Test
    public void wrongPasswordThenNotRemembered() {
        String tel = Seed.merchant();
        Activity login = launch();
        type(login, R.id.user_et, tel);
        type(login, R.id.passwd_et, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        // The server answers off the main thread, so this polls for the wrong-credentials toast
        // instead of reading it at once.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A failed login starts no screen at all.
        assertNull(next());

        type(login, R.id.passwd_et, "pass123");
        // Unticks remember only if it is on, so the successful login below stores no password and
        // the relaunch shows an empty password field.
        if (login.findViewById(R.id.remember_state).isSelected()) login.findViewById(R.id.login_realPassRememberClick).performClick();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        Activity again = launch();
        assertEquals(tel, text(again, R.id.user_et));
        assertEquals("", text(again, R.id.passwd_et));
    }
}
