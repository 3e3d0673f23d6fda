/*
 * Supplies a bottom-sheet callback whose slide and state hooks do nothing, so attaching it changes
 * no behavior.
 */
package com.prinorex.jdistribution.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * @功能: BottomSheet滑动回调监听
 */
class BottomSheetListener : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
