/*
 * Declares a smaller presenter whose price request takes MergeParams; MergeMainSync holds the
 * matching callbacks.
 */
package com.prinorex.jdistribution.ui.main.presenter;

import com.prinorex.jdistribution.ui.main.entity.MergeParams;

public interface MergeMainPresenter {
    void loadAddrList();


    void calculatePriceMerge(MergeParams mergeParams);
}
