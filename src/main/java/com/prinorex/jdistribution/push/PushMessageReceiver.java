package com.prinorex.jdistribution.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.rennolio.commlib.push.MessageCenter;

/**
 * 推送消息接收: each push message of this device is handed to MessageCenter, which dispatches it by type.
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        MessageCenter.INSTANCE.pushUserMessage(cPushMessage.getContent());
    }
}
