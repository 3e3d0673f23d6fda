// Stand-in for the Aliyun mobile push SDK's pushed message (com.alibaba.sdk.android.push.notification): its content.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    public CPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
