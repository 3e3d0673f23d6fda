/*
 * Robolectric tests of the cold start. Launching the package's launcher intent must open
 * LoginActivity with its two fields, make it the app's top activity, create notification channel
 * "1" and store a push token. Tapping login with an empty name, and then with an empty password,
 * must show the matching prompt toast.
 */
package com.prinorex.jdistribution;

import android.app.Activity;
import android.app.NotificationManager;
import android.widget.EditText;

import com.prinorex.jdistribution.app.BaseApplication;
import com.prinorex.jdistribution.ui.account.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** S1: the app starts as its host starts it (also the README's start command, which saves target/start-login.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void appStartsAtLogin() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.user_et));
        assertNotNull(login.findViewById(R.id.passwd_et));
        // launch returns only after setup has run the activity through resume, so by then the
        // login must already be recorded as top activity.
        assertEquals(login, app.appDataGetUtil.getTopActivity());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("1"));
        // The push token is stored later, so this idles the main looper until the stored token is
        // non-empty and fails after waitFor's 30 seconds.
        waitFor(() -> !MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG", "").isEmpty());
        screenshot(login, "start-login");
    }

    @Test
    public void loginChecksEmptyFields() {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.user_et)).setText("");
        login.findViewById(R.id.login_btn).performClick();
        // Checked at once, without waitFor: the empty-name prompt is shown during the click
        // itself.
        assertEquals("输入用户名", toast());
        ((EditText) login.findViewById(R.id.user_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.passwd_et)).setText("");
        // The name is filled and only the password is empty, so this second toast shows the name
        // is checked before the password.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("输入密码", toast());
    }
}
