/*
 * Builds one TextView per segment at construction and lays them out with equal weights inside a
 * rounded border in the main color. The selected segment is filled with that color and has white
 * text, and the others are transparent with text in the main color. A tap repaints through
 * setSelectedIndex before the listener runs.
 */
package com.rennolio.commlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rennolio.commlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of segments, one of them selected. The segments come from android:text, split at "|"
 * (e.g. android:text="立即用车|预约用车"). A tap selects the segment and tells the listener its index.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private final List<TextView> segments = new ArrayList<>();
    private final int color;
    private int selectedIndex;
    private OnSegmentControlClickListener onSegmentControlClickListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        color = ContextCompat.getColor(context, R.color.mainColor);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is one dp cast down to whole pixels, so at density 2.75 it is 2 px.
        border.setStroke((int) density, color);
        border.setCornerRadius(4 * density);
        setBackground(border);
        // With no android:text there are no segments, and setSelectedIndex(0) then only stores 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            // split drops trailing empty strings, so "A|B|" gives two segments, while "A||B" gives
            // an empty middle one.
            for (String name : text.toString().split("\\|")) {
                addSegment(name, density);
            }
        }
        setSelectedIndex(0);
    }

    private void addSegment(String name, float density) {
        // The index is the count before this add, so segments are numbered 0, 1, 2 in text order,
        // and the click lambda captures it.
        final int index = segments.size();
        TextView tv = new TextView(getContext());
        tv.setText(name);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (8 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
        tv.setOnClickListener(v -> {
            setSelectedIndex(index);
            if (onSegmentControlClickListener != null) {
                onSegmentControlClickListener.onSegmentControlClick(index);
            }
        });
        // Zero width with weight 1 gives each segment an equal share of the row.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        segments.add(tv);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.onSegmentControlClickListener = listener;
    }

    /**
     * Shows the segment as selected; the listener is not called.
     */
    public void setSelectedIndex(int index) {
        // The index is not checked, so a value past the last segment leaves none of them
        // highlighted but is still returned by getSelectedIndex.
        selectedIndex = index;
        for (int i = 0; i < segments.size(); i++) {
            TextView tv = segments.get(i);
            tv.setBackgroundColor(i == index ? color : Color.TRANSPARENT);
            tv.setTextColor(i == index ? Color.WHITE : color);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
