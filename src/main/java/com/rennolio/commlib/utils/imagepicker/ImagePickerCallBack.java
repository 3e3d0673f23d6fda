/*
 * Reports a picked image's Uri and path on success, or a bare error.
 */
package com.rennolio.commlib.utils.imagepicker;

import android.net.Uri;

/**
 * 通用选中图片回调
 */
public interface ImagePickerCallBack {
    void onSuccess(Uri uri, String path) ;

    void onError();
}
