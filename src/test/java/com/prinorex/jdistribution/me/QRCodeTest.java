/*
 * Tests the QR code card: the screen shows the merchant's name and phone and draws the code.
 * Saving goes through a permission screen before a PNG is written to the public DCIM folder. save
 * drives that permission round trip by hand and answers with grant or deny. saved names the target
 * file, so each test can delete it first and then see whether this run wrote it.
 */
package com.prinorex.jdistribution.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.me.QRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E2: my QR code card, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest extends MeBase {
    /** Where the card is saved (found inside the test: Environment is an Android class). */
    private static File saved() {
        // The file name is fixed, so every save from every test goes to the same path.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "集速运发货码.png");
    }

    /** Clicks "保存到手机"; the permission screen asks for WRITE_EXTERNAL_STORAGE and the user answers. */
    private static void save(Activity qr, boolean grant) {
        publish(qr);
        Intent ask = next();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        Activity permission = start(ask);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The request must be exactly the one write permission, matched in order and length.
        assertArrayEquals(asked, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        // On a grant the application's permission is set before the answer arrives, so the save
        // code finds it granted when it checks.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Delivers the user's answer by hand, as the system dialog would; the permission screen
        // must finish whether it was granted or not.
        permission.onRequestPermissionsResult(64, asked, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(permission.isFinishing());
    }

    @Test
    public void showAndSaveCard() throws Exception {
        String tel = login();
        Activity qr = start(new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class));
        assertEquals("测试商家", ((TextView) qr.findViewById(R.id.user_name)).getText().toString());
        assertEquals(tel, ((TextView) qr.findViewById(R.id.user_phone)).getText().toString());
        ImageView code = qr.findViewById(R.id.qr_image);
        until(() -> code.getDrawable() != null);

        // Removing the old file first means the read below can only succeed on a file from this
        // save.
        saved().delete();
        save(qr, true);
        until(() -> "保存成功!".equals(toast()));
        byte[] png = Files.readAllBytes(saved().toPath());
        Bitmap card = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(card);
        // The saved image has the width of the qr_cv view, which shows the card view was rendered
        // into the PNG.
        assertEquals(qr.findViewById(R.id.qr_cv).getWidth(), card.getWidth());
        screenshot(qr, "me-qrcode");
    }

    /** Permission refused: nothing is saved and nothing said; asked again on the next click. */
    @Test
    public void saveRefused() {
        login();
        Activity qr = start(new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class));
        saved().delete();
        // With earlier toasts cleared, a null toast below means this refusal showed nothing.
        ShadowToast.reset();
        save(qr, false);
        // The pause lets any late save or toast happen before checking that none did.
        later(500);
        assertNull(toast());
        assertFalse(saved().exists());
        // The refusal isn't remembered, and the next click goes to the permission screen again.
        publish(qr);
        assertEquals(PermissionActivity.class.getName(), next().getComponent().getClassName());
    }
}
