/*
 * Declares the view callbacks that receive the loaded message list and the list position just
 * marked read.
 */
package com.prinorex.jdistribution.ui.me.sync;

import com.prinorex.jdistribution.ui.me.entity.MessageItem;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface MessageSync extends BaseSync {
    void showList(List<MessageItem> items);

    void readMsgSuccess(int index);
}
