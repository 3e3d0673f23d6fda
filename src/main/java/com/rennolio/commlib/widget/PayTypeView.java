/*
 * Adds nothing to LinearLayout; the three constructors forward to the parent so the view can be
 * built in code or inflated from XML, with or without a default style attribute.
 */
package com.rennolio.commlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class PayTypeView extends LinearLayout {
    public PayTypeView(Context context) {
        super(context);
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
