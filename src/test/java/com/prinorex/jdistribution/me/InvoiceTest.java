/*
 * Walks from the settings screen to the invoice qualification list and on to its add form. The
 * list's request to the server can't be read from the screen. The test therefore captures
 * System.out and waits for the request's log line. Standard output is swapped only while the list
 * starts, and the finally block puts the real stream back even when an assertion fails.
 */
package com.prinorex.jdistribution.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.invoice.InvoiceListActivity;
import com.prinorex.jdistribution.ui.invoice.NewInvoiceActivity;
import com.prinorex.jdistribution.ui.me.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

/** E6: invoice qualifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceTest extends MeBase {

    /** From the settings the list screen opens and asks the server for the list (seen in the stand-in's log); "添加" opens the add screen. */
    @Test
    public void listAndAdd() {
        login();
        Activity setting = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.invoice_tv).performClick();
        Intent intent = next();
        assertEquals(InvoiceListActivity.class.getName(), intent.getComponent().getClassName());
        // Keeps the real stream so it can be put back and later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println from the request side reaches the buffer before the
        // condition is polled.
        System.setOut(new PrintStream(log, true));
        try {
            Activity list = start(intent);
            // The log line names the method, path and status, so a failed or missing /bill/list
            // call keeps the wait from ending.
            until(() -> log.toString().contains("HTTP POST /bill/list 200"));
            assertEquals("增票资质管理", ((TextView) list.findViewById(R.id.base_title_tv)).getText().toString());
            // On the list screen the publish button is the add action; its intent is read only
            // after the stream has been restored.
            publish(list);
        } finally {
            System.setOut(out);
        }
        Intent add = next();
        assertEquals(NewInvoiceActivity.class.getName(), add.getComponent().getClassName());
        Activity form = start(add);
        assertEquals("添加资质", ((TextView) form.findViewById(R.id.base_title_tv)).getText().toString());
        // The add form reuses the base title bar, with its publish text set to "完成".
        assertEquals("完成", ((TextView) form.findViewById(R.id.base_publish_tv)).getText().toString());
    }
}
