/*
 * Extends BaseSync with callbacks for code success and phone-change success.
 */
package com.prinorex.jdistribution.ui.account.sync;

import com.rennolio.commlib.base.BaseSync;

public interface ModifyPhoneSync extends BaseSync {
    void onCodeSuccess();
    void onModifySuccess();
}
