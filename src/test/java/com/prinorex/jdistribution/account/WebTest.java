/*
 * Checks WebActivity opened from the login and settings screens: the URL it loads logged out and
 * logged in, the userId header, how it handles links, the JS bridge named "Android" and closing
 * the screen. Link handling and the bridge are driven through the shadow WebView's recorded client
 * and interface, because Robolectric runs no page script.
 */
package com.prinorex.jdistribution.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.prinorex.jdistribution.ui.me.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static com.prinorex.jdistribution.account.PasswordTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A9: the in-app web page, its user parameters, JS bridge and tel: links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest extends AppTest {

    @Test
    public void pageWithUserBridgeAndPhoneLinks() {
        // logged out (login screen's customer service): the page as given
        Activity service = open(launch(), R.id.login_servicePhone_tv, WebActivity.class);
        // Logged out, the URL loads exactly as passed, with no user parameters added.
        assertEquals("https://service.example/freight-h5/#/customservice?type=1",
                shadowOf((WebView) service.findViewById(R.id.web_wv)).getLastLoadedUrl());

        login();
        String userId = User.getUser().getUserInfo().getUserId();
        Activity setting = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        Activity web = open(setting, R.id.protocol_tv, WebActivity.class);
        WebView view = web.findViewById(R.id.web_wv);
        ShadowWebView page = shadowOf(view);
        // Logged in, userId and a numeric date are appended to the URL, and the regex leaves the
        // date's value open.
        assertTrue(page.getLastLoadedUrl().matches("https://app\\.example/freight-h5/#/agreement/user\\?userId=" + userId + "&date=\\d+"));
        assertEquals(userId, page.getLastAdditionalHttpHeaders().get("userId"));
        // Reporting the page as loaded must stop the pull-to-refresh spinner.
        page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
        assertFalse(((SwipeRefreshLayout) web.findViewById(R.id.web_rf)).isRefreshing());

        // links: web pages load with the user header, tel: opens the dialer
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://app.example/freight-h5/#/price"));
        assertEquals("https://app.example/freight-h5/#/price", page.getLastLoadedUrl());
        // A tel: link leaves the WebView and starts an ACTION_VIEW Intent carrying the same
        // number.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567");
        Intent dial = next();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // the page's JS bridge "Android"
        WebActivity bridge = (WebActivity) page.getJavascriptInterface("Android");
        bridge.callService();
        // callService first asks for confirmation; only the positive button, once the looper runs,
        // starts the dial Intent.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4000000000", next().getDataString());
        bridge.native_share("快来下单");
        Intent share = next();
        // Sharing wraps the text in a chooser, so the text sits in the inner Intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("快来下单", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The library's top-bar button closes the web screen.
        web.findViewById(com.rennolio.commlib.R.id.base_publish_iv).performClick();
        assertTrue(web.isFinishing());
    }
}
