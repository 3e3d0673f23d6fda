/*
 * Opens the map picker for the delivery end point once fine-location permission is granted. The
 * intent carries the flag END_FLAG_NORMAL, the same key that NormalMainFragment's end observer is
 * registered on.
 */
package com.prinorex.jdistribution.ui.main.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;

/**
 * 结束定位的监听回调
 */
class EndLocationPermissionListener implements PermissionListener {

    /**
     * The fragment that asked for permission. It supplies the Activity for the intent and launches
     * the picker.
     */
    final NormalMainFragment fragment;

    EndLocationPermissionListener(NormalMainFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {


        Intent intent = new Intent(fragment.getActivity(), MapPickerActivity.class);
        // Must equal NormalMainFragment's END_FLAG, so that the flag matches the end observer's
        // key.
        intent.putExtra("FLAG", "END_FLAG_NORMAL");
        fragment.startActivity(intent);
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {

    }
}
