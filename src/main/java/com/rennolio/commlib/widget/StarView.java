/*
 * Creates five ImageViews in a row, each setting the score to its own position when clicked, and
 * redraws every star whenever the value changes. The score starts at 0, so every star first shows
 * the border drawable.
 */
package com.rennolio.commlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolio.commlib.R;

/**
 * Five stars showing a score from 0 to 5; tapping the n-th star sets the score to n.
 */
public class StarView extends LinearLayout {
    private static final int COUNT = 5;
    private final ImageView[] stars = new ImageView[COUNT];
    private int value;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final int score = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(v -> setValue(score));
            addView(stars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setValue(0);
    }

    public void setValue(int value) {
        // Out-of-range values are clamped, so -2 becomes 0 and 9 becomes 5.
        this.value = Math.max(0, Math.min(COUNT, value));
        for (int i = 0; i < COUNT; i++) {
            // With value 3, stars 0 to 2 are filled and stars 3 and 4 are bordered.
            stars[i].setImageResource(i < this.value ? R.drawable.ic_star : R.drawable.ic_star_border);
        }
    }

    public int getValue() {
        return value;
    }
}
