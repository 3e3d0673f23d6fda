/*
 * Declares a view callback, on top of the base sync contract, that receives one voucher result to
 * display.
 */
package com.prinorex.jdistribution.ui.me.sync;

import com.prinorex.jdistribution.ui.me.entity.MyVoucher;
import com.rennolio.commlib.base.BaseSync;

public interface VoucherListSync extends BaseSync {
    void showList(MyVoucher myVoucher);

}
