/*
 * Declares the settings screen's single action, logging out.
 */
package com.prinorex.jdistribution.ui.me.presenter;

public interface SettingPresenter {

    void exitLogin();
}
