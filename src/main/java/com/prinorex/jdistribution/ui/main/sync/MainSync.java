/*
 * Declares the callbacks through which a view receives results, on top of BaseSync. Several counts
 * arrive as Strings (message count, account money, voucher count), while showCoupon takes an int.
 * Price results arrive in onCalculatePriceSuccess. onCalculatePriceFinish carries no data, so it
 * cannot tell a view on its own whether a price came back.
 */
package com.prinorex.jdistribution.ui.main.sync;

import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.DefaultAddr;
import com.prinorex.jdistribution.ui.main.entity.MainNotice;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.rennolio.commlib.base.BaseSync;

import java.util.ArrayList;
import java.util.List;

public interface MainSync extends BaseSync {
    void showUnreadMessageNum(String msgNum);

    void showCarInfo(List<CarInfo> carInfo);

    void showAccountMoney(String accountMoney);

    void setNoticeList(List<MainNotice> notices);

    /**
     * Takes an ArrayList, while the other list callbacks here accept any List.
     */
    void showRecordPop(ArrayList<Record> records);

    void showMyAddr(List<Addr> list);

    void showDefaultAddr(DefaultAddr defaultAddress);

    void showCoupon(int count);

    void showMarketName(String marketName);

    void showPendingOrders(PendingOrders pendingOrders);

    void showMyVoucherCount(String voucherCount);

    void showMeInfo();

    void obtainWorking();

    /**
     * Takes a time string, in place of the data the other show callbacks pass.
     */
    void showNotWorking(String time);

    /**
     * priceType and normalParams match the first two parameters of MainPresenter.calculatePrice, so
     * a result can be paired with its request.
     */
    void onCalculatePriceSuccess(int priceType, NormalParams normalParams, CalculatePrice calculatePrice);

    void onCalculatePriceFinish();
}
