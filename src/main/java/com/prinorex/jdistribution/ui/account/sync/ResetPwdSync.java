/*
 * Extends BaseSync with a single callback for verification-code success.
 */
package com.prinorex.jdistribution.ui.account.sync;

import com.rennolio.commlib.base.BaseSync;

public interface ResetPwdSync extends BaseSync {
    void onCodeSuccess();
}
