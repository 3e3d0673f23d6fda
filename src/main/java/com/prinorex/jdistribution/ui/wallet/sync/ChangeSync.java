/*
 * View callback contract extending BaseSync, whose showList receives the list of Change records to
 * display.
 */
package com.prinorex.jdistribution.ui.wallet.sync;

import com.prinorex.jdistribution.ui.wallet.entity.Change;
import com.rennolio.commlib.base.BaseSync;

import java.util.List;

public interface ChangeSync extends BaseSync {
    void showList(List<Change> data);
}
