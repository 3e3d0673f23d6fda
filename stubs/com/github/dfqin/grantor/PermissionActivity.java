// Stand-in for the grantor permission library's own screen (com.github.dfqin.grantor.PermissionActivity): it asks
// the platform for the permissions and hands the user's answer to the listener PermissionsUtil keeps under the key.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class PermissionActivity extends Activity {
    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permission"), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = PermissionsUtil.listeners.remove(getIntent().getStringExtra("key"));
        if (listener != null) {
            if (PermissionsUtil.hasPermission(this, permissions)) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(permissions);
            }
        }
        finish();
    }
}
