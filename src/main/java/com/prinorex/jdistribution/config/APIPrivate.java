/*
 * Holds string constants shared across the app: event and flag keys whose values equal their own
 * names, and server endpoint URLs. Each URL is built by appending a path to APIPublic.BASE_URL and
 * is fixed once the class is initialized, so it is never recomputed afterward.
 * ORDER_FINDORDERDRIVERGPS and ORDER_DRIVERGPS resolve to the same path, so either name reaches
 * the same endpoint. MERCHANT_VOUCHER_COUNT is marked @Deprecated. Callers pass these URLs to the
 * request layer.
 */
package com.prinorex.jdistribution.config;

import com.rennolio.commlib.config.APIPublic;

/**
 * Every member is a static final String, so no instance is needed to read them.
 */
public class APIPrivate {

    /**
     * Each key's value is identical to its constant name, so two keys collide only if two names
     * are the same.
     */
    public static final String EVALUATE_ED = "EVALUATE_ED";
    public static final String SAVE_CAR_INFO = "SAVE_CAR_INFO";
    public static final String ACCOUNT_PHONE_FLAG = "ACCOUNT_PHONE_FLAG";

    /**
     * Keys are compared as strings, so any other code must use exactly this text to match the same
     * key.
     */
    public static final String MAIN_LOCATION_FLAG = "MAIN_LOCATION_FLAG";
    public static final String EVALUATION_FINISH = "EVALUATION_FINISH";
    public static final String ORDERUNPAIDFRAGMENT_PAY_FLAG = "ORDERUNPAIDFRAGMENT_PAY_FLAG";
    public static final String ORDERPROCESSINGFRAGMENT_FLAG = "ORDERPROCESSINGFRAGMENT_FLAG";
    public static final String NORMALMAINFRAGMENT_FINISH_FLAG = "NORMALMAINFRAGMENT_FINISH_FLAG";

    /**
     * Like the keys above, this value equals its name; renaming the constant without changing its
     * text keeps existing matches working.
     */
    public static final String NEW_BANK_FLAG = "NEW_BANK_FLAG";

    /**
     * 查询常用地址列表
     */
    public static final String MERCHANT_OFTENADDR_LISTOFTENADDR = APIPublic.BASE_URL + "/merchant/oftenaddr/listOftenAddr";

    /**
     * 保存常用地址
     */
    public static final String MERCHANT_OFTENADDR_SAVEOFTENADDR = APIPublic.BASE_URL + "/merchant/oftenaddr/saveOftenAddr";

    /**
     * 删除常用地址
     */
    public static final String OFTENADDR_DELETEOFTENADDR = APIPublic.BASE_URL + "/merchant/oftenaddr/deleteOftenAddr";

    /**
     * 历史账单列表
     */
    public static final String BILL_LIST = APIPublic.BASE_URL + "/bill/list";

    /**
     * 历史账单保存
     */
    public static final String BILL_SAVE = APIPublic.BASE_URL + "/bill/save";

    /**
     * 查询活动优惠券列表
     */
    public static final String MERCHANT_VOUCHER_LIST_ACTIVITY = APIPublic.BASE_URL + "/merchant/voucher/list/activity";

    /**
     * 领取优惠券
     */
    public static final String MERCHANT_VOUCHER_FETCH = APIPublic.BASE_URL + "/merchant/voucher/fetch";

    /**
     * 获取用户的未使用优惠券数量
     */
    @Deprecated
    public static final String MERCHANT_VOUCHER_COUNT = APIPublic.BASE_URL + "/merchant/voucher/count";

    /**
     * 商家快照信息
     */
    public static final String MERCHANT_SNAPSHOTINFO = APIPublic.BASE_URL + "/merchant/snapshotInfo";

    /**
     * 查询我的优惠券列表
     */
    public static final String MERCHANT_VOUCHER_LIST_ME = APIPublic.BASE_URL + "/merchant/voucher/list/me";

    /**
     * 查询商家收藏司机列表
     */
    public static final String QUERYCOLLECTDRIVER = APIPublic.BASE_URL + "/merchant/queryCollectDriver";

    /**
     * 查询消息列表
     */
    public static final String MERCHANTMESSAGE_QUERYMESSAGELIST = APIPublic.BASE_URL + "/merchantMessage/queryMessageList";

    /**
     * 消息全部置为已读
     */
    public static final String MERCHANTMESSAGE_READ = APIPublic.BASE_URL + "/merchantMessage/read";

    /**
     * 解除收藏司机
     */
    public static final String DELETECOLLECTDRIVER = APIPublic.BASE_URL + "/merchant/deleteCollectDriver";

    /**
     * 计算价格
     */
    public static final String ORDER_CALCULATEPRICE = APIPublic.BASE_URL + "/order/calculatePrice";

    /**
     * 计算拼单价格
     */
    public static final String ORDER_CALCULATEPRICE_MERGE = APIPublic.BASE_URL + "/order/calculatePrice/merge";

    /**
     * 下运单
     */
    public static final String ORDER_WAYBILL = APIPublic.BASE_URL + "/order/waybill";


    /**
     * 查询附近司机列表
     */
    public static final String ORDER_GETNEARDRIVERS = APIPublic.BASE_URL + "/order/getNearDrivers";

    /**
     * 指定车辆
     */
    public static final String ORDER_ALLOCATIONCAR = APIPublic.BASE_URL + "/order/allocationCar";

    /**
     * 继续下单
     */
    public static final String ORDER_CONTINUE = APIPublic.BASE_URL + "/order/continue";

    /**
     * 查询订单列表
     */
    public static final String ORDER_QUERYORDERLIST = APIPublic.BASE_URL + "/order/queryOrderList";

    /**
     * 查询订单列表
     */
    public static final String ORDER_QUERYORDERLIST2 = APIPublic.BASE_URL + "/order/queryOrderListV2";

    /**
     * 商家资金快照
     */
    public static final String ACCOUNT_SNAPSHOOT = APIPublic.BASE_URL + "/account/snapshoot";

    /**
     * 充值
     */
    public static final String ACCOUNT_CHARGE = APIPublic.BASE_URL + "/account/charge";

    /**
     * 订单明细
     */
    public static final String ORDER_ORDERDETAIL = APIPublic.BASE_URL + "/order/orderDetail";

    /**
     * 收藏司机
     */
    public static final String MERCHANT_COLLECTDRIVER = APIPublic.BASE_URL + "/merchant/collectDriver";

    /**
     * 取消订单
     */
    public static final String ORDER_CANCEL = APIPublic.BASE_URL + "/order/cancel";
    //取消运单
    public static final String WAYBILL_CANCEL = APIPublic.BASE_URL + "/waybill/cancel";

    /**
     * 查询订单司机gps
     */
    public static final String ORDER_FINDORDERDRIVERGPS = APIPublic.BASE_URL + "/order/findOrderDriverGPS";

    /**
     * 获取默认的常用地址
     */
    public static final String MERCHANT_OFTENADDR_DEFAULTOFTENADDR = APIPublic.BASE_URL + "/merchant/oftenaddr/defaultOftenAddr";

    /**
     * 修改拼单记录
     */
    public static final String ORDER_UPDATEORDER = APIPublic.BASE_URL + "/order/updateOrder";


    /**
     * 查询Html订单列表
     */
    public static final String ORDER_QUERYHTMLORDERLISTV2 = APIPublic.BASE_URL + "/order/queryHtmlOrderListV2";

    /**
     * 删除订单
     */
    public static final String ORDER_DELETE = APIPublic.BASE_URL + "/order/delete";


    /**
     * 商家评价订单
     */
    public static final String ORDER_EVALUATE = APIPublic.BASE_URL + "/order/evaluate";

    /**
     * 查询交款明细列表
     */
    public static final String ORDER_MOBILE_QUERYCARRYBASELIST = APIPublic.BASE_URL + "/order/mobile/queryCarryBaseList";

    /**
     * 交款
     */
    public static final String ORDER_CARRYMONEY = APIPublic.BASE_URL + "/order/carryMoney";


    /**
     * 全部活動未過期記錄列表
     */
    public static final String ACTIVITY_CENTER_RECORD_LIST = APIPublic.BASE_URL + "/activity/center/record/list";

    /**
     * 我的活動首頁彈框
     */
    public static final String ACTIVITY_CENTER_RECORD_POPUPS = APIPublic.BASE_URL + "/activity/center/record/popups";

    /**
     * 查询未读订单付款通知
     */
    public static final String ACCOUNT_REMIND_PENDINGORDERS = APIPublic.BASE_URL + "/account/remind/pendingOrders";

    /**
     * 查询交款详情
     */
    public static final String ORDER_CARRYMONEY_DETAILED = APIPublic.BASE_URL + "/order/carryMoneyDetail";

    /**
     * 查询异常订单处理规则
     */
    public static final String ORDER_HANDLINGRULES= APIPublic.BASE_URL + "/order/manager/findCarryExplainList";

    /**
     * 查询gps
     */
    public static final String ORDER_DRIVERGPS = APIPublic.BASE_URL + "/order/findOrderDriverGPS";

    /**
     * 查询收费说明
     */
    public static final String CHARGE_EXPLAINSTR = APIPublic.BASE_URL + "/manage/carry/findChargeExplainStr";

    /**
     * 程序获取用户营业时间
     */
    public static final String MERCHANT_WORKTIME = APIPublic.BASE_URL + "/merchant/workTime";



}
