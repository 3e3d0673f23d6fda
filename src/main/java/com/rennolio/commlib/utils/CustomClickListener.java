/*
 * Splits clicks into single and fast ones by their gap from the last accepted click, timeInterval
 * ms, 1000 by default.
 */
package com.rennolio.commlib.utils;

import android.view.View;

/**
 * 点击事件工具类 防止频繁点击，减少重复点击
 */

public abstract class CustomClickListener implements View.OnClickListener {

    private long mLastClickTime;
    private long timeInterval = 1000L;

    public CustomClickListener() {
    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Only accepted clicks reset mLastClickTime: with 1000 ms, after one at 5000, clicks at
        // 5600 and 6000 are fast and 6001 is single.
        if (nowTime - mLastClickTime > timeInterval) {
            // 单次点击事件
            onSingleClick();
            mLastClickTime = nowTime;
        } else {
            // 快速点击事件
            onFastClick();
        }
    }

    /**
     * 快速点击的时候调用
     */
    protected abstract void onFastClick();

    /**
     * 单次点击的时候调用
     */
    protected abstract void onSingleClick();
}
