/*
 * Extends BaseSync with a single callback for successful login.
 */
package com.prinorex.jdistribution.ui.account.sync;

import com.rennolio.commlib.base.BaseSync;

public interface LoginSync extends BaseSync {

    void onLoginSuccess();
}
