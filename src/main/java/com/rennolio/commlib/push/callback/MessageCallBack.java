package com.rennolio.commlib.push.callback;

import com.rennolio.commlib.entity.OrderMessage;
import com.rennolio.commlib.entity.OrderRejectMessage;

import java.util.Map;

/**
 * 消息回调
 */
public interface MessageCallBack {


    /**
     * 消息中心公用的回调
     */
    public interface CommCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param messageId
         * @param message
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onMessage(int messageId, Map<String, Object> message);

    }

    /**
     * This callback gets no payload, so the receiver has to fetch any details itself.
     */
    public interface DrverMoneyCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onMessage();

    }


    /**
     * 货主订单取消回调
     */
    public interface DrverOrderCancelCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param orderId 取消的订单号
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderCancel(String orderId);


    }

    /**
     * 货主发单拒绝消息回调
     */
    public interface OrderRejectCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderReceive(OrderRejectMessage orderRejectMessage);

    }

    /**
     * 订单推送
     */
    public interface OrderReceive extends MessageCallBack {

        /**
         * This callback gets the raw payload map instead of a parsed OrderMessage. Like its
         * siblings, it returns true when the message is handled and false to leave it for another
         * receiver. Because every callback type extends MessageCallBack, any of them can be passed
         * where that base type is expected.
         */
        public boolean onOrderReceive(Map<String, Object> message);

    }

    /**
     * 订单消息回调
     */
    public interface OrderCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param orderType 订单类型
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderReach(int orderType, OrderMessage orderMessage);

    }

    /**
     * 推送抢单时间消息回调
     */
    public interface OrderTimeCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param orderMessage 消息
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderReach(int orderType, OrderMessage orderMessage);

    }


    /**
     * 订单消息回调
     */
    public interface OrderMergeReach extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param orderType   订单类型
         * @param orderMerged 消息
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderMergeReach(int orderType, OrderMessage orderMerged);

    }

    /**
     * 订单消息回调
     */
    public interface OrderTimeMergeReach extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @param orderType   订单类型
         * @param orderMerged 消息
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onOrderMergeReach(int orderType, OrderMessage orderMerged);

    }

    /**
     * 置顶消息回调
     */
    public interface UserTopCallBack extends MessageCallBack {

        /**
         * 消息处理回调
         *
         * @return true:消息处理成功
         * false：不处理消息，消息被其他界面处理
         */
        public boolean onUserTop();

    }


}
