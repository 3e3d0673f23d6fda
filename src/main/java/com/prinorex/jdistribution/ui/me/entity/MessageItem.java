package com.prinorex.jdistribution.ui.me.entity;

/**
 * A merchant message; msgIsRead 0 is unread, msgType tells which screen it leads to.
 */
public class MessageItem {
    private String msgId;
    private int msgType;
    private String foId;
    private int msgIsRead;
    private String msgContent;

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getFoId() {
        return foId;
    }

    public int getMsgIsRead() {
        return msgIsRead;
    }

    public void setMsgIsRead(int msgIsRead) {
        this.msgIsRead = msgIsRead;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
