/*
 * Presenter contract exposing a single argument-less request method, transactions(), with no
 * return value.
 */
package com.prinorex.jdistribution.ui.wallet.presenter;

public interface ChangePresenter {
    void transactions();
}
