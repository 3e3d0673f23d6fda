// Stand-in for the Aliyun mobile push SDK's message receiver (com.alibaba.sdk.android.push): the app subclasses it
// and declares the subclass in its manifest with an intent-filter naming RECEIVE; each message the push service
// delivers for this device arrives in onMessage.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (RECEIVE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra("content")));
        }
    }

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);
}
