/*
 * Extends BaseSync with callbacks for code success, receiving the ProjectItem list, and
 * registration success.
 */
package com.prinorex.jdistribution.ui.account.sync;

import com.prinorex.jdistribution.ui.common.entity.ProjectItem;
import com.rennolio.commlib.base.BaseSync;

import java.util.ArrayList;

public interface RegisterSync extends BaseSync {
    void onCodeSuccess();
    void getProjectList(ArrayList<ProjectItem> projects);
    void onRegisterSuccess();
}
