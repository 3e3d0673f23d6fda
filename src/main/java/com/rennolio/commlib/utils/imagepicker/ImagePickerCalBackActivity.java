/*
 * Starts the gallery pick only on a fresh start, so a recreated activity waits for the result it
 * already asked for. When a pick returns, the Uri is resolved to a file path where possible, and
 * the activity finishes whatever the outcome.
 */
package com.rennolio.commlib.utils.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.rennolio.commlib.utils.UriTofilePath;

import java.io.File;

/**
 * Started by ImagePicker: opens the gallery and hands the picked image to ImagePicker, then closes.
 */
public class ImagePickerCalBackActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity was recreated while the pick was still open, and
        // starting again would open a second gallery.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File file = UriTofilePath.getFileByUri(this, uri);
            // When no file is found for the Uri, an empty path is passed in place of null.
            ImagePicker.INSTANCE.onSuccess(uri, file != null ? file.getAbsolutePath() : "");
        }
        // Also reached on cancel or an empty result, where ImagePicker is not called at all.
        finish();
    }
}
