/*
 * Extends BaseSync with a modify-success callback that receives the LoginParams.
 */
package com.prinorex.jdistribution.ui.account.sync;

import com.prinorex.jdistribution.ui.account.entity.LoginParams;
import com.rennolio.commlib.base.BaseSync;

public interface ModifyPassSync extends BaseSync {

    void onModifySuccess(LoginParams params);
}
