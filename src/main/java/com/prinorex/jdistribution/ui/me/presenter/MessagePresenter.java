/*
 * Declares the message screen's actions: loading the message list and marking one or all messages
 * read.
 */
package com.prinorex.jdistribution.ui.me.presenter;

public interface MessagePresenter {

    void getMessageList();

    void readMsg(int index, String msgId);

    void readAll();
}
