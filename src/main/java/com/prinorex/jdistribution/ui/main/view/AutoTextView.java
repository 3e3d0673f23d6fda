/*
 * Wraps one TextView, built in code, in a FrameLayout: a single line of 13sp dark grey text that
 * marquees without end and is centred vertically. setText and getText pass straight through to
 * that view. next() only animates, so callers set the new text first and then call next().
 */
package com.prinorex.jdistribution.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 滚动公告: one line of text (a marquee when too long); next() rolls the current text in from below.
 */
public class AutoTextView extends FrameLayout {
    private TextView mTextView;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(-1);
        // A marquee scrolls only while its TextView is selected, so this starts scrolling without
        // focus.
        mTextView.setSelected(true);
        mTextView.setTextSize(13);
        mTextView.setTextColor(0xFF333333);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public TextView getTextView() {
        return mTextView;
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void next() {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        mTextView.startAnimation(in);
    }
}
