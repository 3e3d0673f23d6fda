/*
 * A bottom sheet dialog fragment with no layout or behaviour of its own.
 */
package com.prinorex.jdistribution.ui.main.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MyAddrBottomSheet extends BottomSheetDialogFragment {

    public void test() {


    }

}
