/*
 * Defines integer codes that identify push message types, such as order notices, dispatch and
 * pooled-order notices, payment, coupon and audit results. Codes are grouped loosely by tens (11
 * to 19 dispatch, 51 to 52 coupons, 61 to 62 merchant audit, 71 to 72 driver audit) but are
 * declared out of numeric order.
 */
package com.rennolio.commlib.push;

/**
 * Every code here is distinct, so a type can be matched by value alone; a new constant must not
 * reuse a number, and ranges have gaps such as 14, 16 and 18.
 */
public class MessageType {
    /**
     * 订单通知
     */
    public final static int ORDER_TYPE = 1;

    /**
     * 订单通知（包车）
     */
    public final static int ORDER_TYPE_TIME = 2;

    /**
     * 派车成功通知
     */
    public final static int SPELL_SUCCESS = 21;

    /**
     * 司机拼单提醒
     */
    public final static int SPELL_REMIND = 29;

    /**
     * 拼单超时
     */
    public final static int SPELL_OVERTIME = 41;

    /**
     * 下单超时
     */
    public final static int PAY_OVERTIME = 31;

    /**
     * 司机金额到账通知
     */
    public final static int DRIVER_MONEY = 32;

    /**
     * 司机订单被取消
     */
    public final static int DRIVER_ORDER_CANCEL = 17;

    /**
     * 发单拒绝
     */
    public final static int ORDER_REJECT = 15;

    /**
     * 司机优惠券发放
     */
    public final static int COUPON_DISTRIBUTE = 51;

    /**
     * 司机优惠券到期
     */
    public final static int COUPON_EXPIRE = 52;

    /**
     * 司机审核通过
     */
    public final static int DRIVER_AUDIT_SUCCESS = 71;

    /**
     * 司机审核驳回
     */
    public final static int DRIVER_AUDIT_FAIL = 72;

    /**
     * 商家审核通过
     */
    public final static int BUSINESS_AUDIT_SUCCESS = 61;

    /**
     * 商家审核驳回
     */
    public final static int BUSINESS_AUDIT_FAIL = 62;

    /**
     * 置顶消息	发单用户
     */
    public final static int USER_TOP = 82;

    /**
     * 后台调度派单
     * 11)派单通知
     */
    public final static int DISPATCH_CALL = 11;

    /**
     * 12)抢单通知
     */
    public final static int DISPATCH_ROB = 12;

    /**
     * 13)订单配货通知
     */
    public final static int DISPATCH_UNLOADING = 13;

    /**
     * 19)后台设定为空闲状态未成功提货提醒
     */
    public final static int DISPATCH_REMIND = 19;

    /**
     * 拼单通知
     * 22 拼单开始通知
     */
    public final static int SPELL_SET_OUT = 22;

    /**
     * 23)拼单卸货通知
     */
    public final static int SPELL_UNLOADING = 23;

}
