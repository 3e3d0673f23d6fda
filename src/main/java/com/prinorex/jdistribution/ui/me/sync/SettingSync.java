/*
 * Declares a view callback, on top of the base sync contract, for reacting to logout.
 */
package com.prinorex.jdistribution.ui.me.sync;

import com.rennolio.commlib.base.BaseSync;

public interface SettingSync extends BaseSync {
    void loginOut();
}
