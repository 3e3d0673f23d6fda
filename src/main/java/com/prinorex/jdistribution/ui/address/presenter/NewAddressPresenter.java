package com.prinorex.jdistribution.ui.address.presenter;

import com.prinorex.jdistribution.ui.address.entity.AddrParams;

/**
 * Declares the save and delete actions for frequently used addresses that NewAddressPresenterImp
 * carries out.
 */
public interface NewAddressPresenter {

    void newAddress(AddrParams addr);

    void deleteOftenAddr(String fodId);
}
