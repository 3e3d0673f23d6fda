/*
 * Parses pushed JSON strings and hands them to callbacks registered by key, picking receivers by
 * which MessageCallBack sub-interface they implement. Both push entry points copy every top-level
 * field into one shared map and read the numeric "type" and "timeType", each -1 when absent. They
 * then pass the raw text and the map to a driver-side or user-side dispatcher. Each dispatcher
 * branches on type, walks the whole callback map and calls only the receivers whose interface
 * fits, parsing the text with Gson into entity objects where a branch needs them.
 */
package com.rennolio.commlib.push

import com.google.gson.Gson
import com.rennolio.commlib.entity.OrderMessage
import com.rennolio.commlib.entity.OrderRejectMessage
import com.rennolio.commlib.push.callback.MessageCallBack
import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.util.LogUtil
import java.util.HashMap
import java.util.WeakHashMap

/**
 * Driver-side pushes go through pushDriverMessage and user-side pushes through pushUserMessage.
 * Both dispatch on the "type" field to the registered callbacks of the matching interface, and
 * unknown types are only logged.
 */
object MessageCenter {
    /**
     * Overwritten by each user push of type DISPATCH_CALL or SPELL_SUCCESS with the parsed order,
     * which is then handed to the matching callbacks.
     */
    private var orderMessage: OrderMessage? = null//订单消息
    /**
     * Reused field map: it is cleared at the start of every push and refilled, so callbacks that
     * receive it get the same object each time, and it changes on the next push.
     */
    private val message = HashMap<String, Any>()

    /**
     * Keys are held weakly, so an entry may vanish once nothing else references its key. Dispatch
     * finds receivers by interface type, never by key.
     */
    private var callBackMap = WeakHashMap<String, MessageCallBack>()

    /**
     * Shared parser for the OrderMessage branches; the reject branches build a new Gson for each
     * callback instead.
     */
    private val gson = Gson()

    /**
     * Registering under an existing key replaces the earlier callback.
     */
    fun addCallBack(key: String, messageCallBack: MessageCallBack) {
        callBackMap?.let {
            it[key] = messageCallBack
        }
    }

    fun removeCallBack(key: String) {
        callBackMap?.let {
            it.remove(key)
        }
    }

    fun removeCallBackAll() {
        callBackMap?.let {
            it.clear()
        }
    }


    fun pushDriverMessage(content: String) {
        // Cleared before parsing, so malformed text leaves the map empty. The JSONException then
        // skips the dispatch, and no callback is called.
        message.clear()
        try {
            val jsonObject = JSONObject(content)
            // A missing type gives -1, which matches no branch and is only logged.
            val type = jsonObject.optInt("type", -1)
            val timeType = jsonObject.optInt("timeType", -1)
            val iterator = jsonObject.keys()
            // Copies each top-level value as JSONObject returns it, so nested objects stay
            // JSONObject and a JSON null stays JSONObject.NULL.
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonObject.opt(key)
                message[key] = value
            }
            sendDriverMessage(type, timeType, content, message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same parsing as pushDriverMessage, but routed to the user-side types.
     */
    fun pushUserMessage(content: String) {
        message.clear()
        try {
            val jsonObject = JSONObject(content)
            val type = jsonObject.optInt("type", -1)
            val timeType = jsonObject.optInt("timeType", -1)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonObject.opt(key)
                message[key] = value
            }
            sendUserMessage(type, timeType, content, message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 向司机端发送消息
     *
     * @param type  消息类型
     * @param messageInfo 消息内容
     */
    private fun sendDriverMessage(type: Int, timeType: Int, content: String, messageInfo: Map<String, Any>) {
        when (type) {
            MessageType.ORDER_REJECT -> {
                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        if (callBack.value is MessageCallBack.OrderRejectCallBack) {
                            // The text is parsed again for each matching callback, so every
                            // receiver gets its own OrderRejectMessage, with useCarTime set from
                            // timeType.
                            val orderRejectMessage = Gson().fromJson(content, OrderRejectMessage::class.java)
                            orderRejectMessage.useCarTime = timeType
                            (callBack.value as MessageCallBack.OrderRejectCallBack).onOrderReceive(orderRejectMessage)
                        }
                    }
                }

            }
            MessageType.DRIVER_ORDER_CANCEL -> {//订单取消通知
                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        if (callBack.value is MessageCallBack.DrverOrderCancelCallBack) {
                            // If fwId is absent, Kotlin's toString on null yields the string
                            // "null", and that is what the callback receives.
                            val fwId = messageInfo["fwId"].toString()
                            (callBack.value as MessageCallBack.DrverOrderCancelCallBack).onOrderCancel(fwId)
                        }
                    }
                }
            }
            MessageType.DRIVER_MONEY -> {//工资结算通知
                // A numeric 1 and a string "1" both become "1" here, so either form passes the
                // check below.
                val foType = messageInfo["foType"].toString()

                if (foType == "1") {//foType 为 1 时才通知工资回调
                    callBackMap?.let { callBacks ->
                        for (callBack in callBacks.iterator()) {
                            if (callBack.value is MessageCallBack.DrverMoneyCallBack) {
                                (callBack.value as MessageCallBack.DrverMoneyCallBack).onMessage()
                            }
                        }
                    }
                }
            }
            // Handled the same way in sendUserMessage.
            MessageType.USER_TOP -> {

                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        val userTopCallBack = callBack.value
                        if (userTopCallBack is MessageCallBack.UserTopCallBack) userTopCallBack.onUserTop()
                    }
                }
            }
            else -> LogUtil.i("MessageCenter消息:$messageInfo")
        }
    }

    /**
     * 向用户端发送消息
     *
     * @param type  消息类型
     * @param content 消息内容
     */
    private fun sendUserMessage(type: Int, timeType: Int, content: String, messageInfo: Map<String, Any>) {
        when (type) {
            MessageType.DISPATCH_ROB -> {
                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        // The callback receives the shared field map itself, not a copy.
                        if (callBack.value is MessageCallBack.OrderReceive) {
                            (callBack.value as MessageCallBack.OrderReceive).onOrderReceive(messageInfo)
                        }
                    }
                }
            }
            MessageType.DISPATCH_CALL -> {
                // The order is parsed and stored even when timeType matches neither branch below.
                orderMessage = gson.fromJson(content, OrderMessage::class.java)
                // timeType 1 goes to OrderCallBack. In the else branch only timeType 2 reaches
                // OrderTimeCallBack, so any other value, such as the default -1, notifies no one.
                if (timeType == 1) {
                    callBackMap?.let { callBacks ->
                        for (callBack in callBacks.iterator()) {
                            if (callBack.value is MessageCallBack.OrderCallBack) {//普通订单已经有人接单
                                (callBack.value as MessageCallBack.OrderCallBack).onOrderReach(timeType, orderMessage)
                            }
                        }
                    }
                } else {
                    callBackMap?.let { callBacks ->
                        for (callBack in callBacks.iterator()) {
                            if (timeType == 2 && callBack.value is MessageCallBack.OrderTimeCallBack) {//提前派单
                                (callBack.value as MessageCallBack.OrderTimeCallBack).onOrderReach(timeType, orderMessage)
                            }
                        }
                    }
                }
            }
            MessageType.USER_TOP -> {
                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        val userTopCallBack = callBack.value
                        if (userTopCallBack is MessageCallBack.UserTopCallBack) userTopCallBack.onUserTop()
                    }
                }
            }
            MessageType.ORDER_REJECT -> {

                callBackMap?.let { callBacks ->
                    for (callBack in callBacks.iterator()) {
                        if (callBack.value is MessageCallBack.OrderRejectCallBack) {
                            // As on the driver side, one OrderRejectMessage is parsed for each
                            // matching callback.
                            val orderRejectMessage = Gson().fromJson(content, OrderRejectMessage::class.java)
                            orderRejectMessage.useCarTime = timeType
                            (callBack.value as MessageCallBack.OrderRejectCallBack).onOrderReceive(orderRejectMessage)
                        }
                    }
                }
            }
            MessageType.SPELL_SUCCESS -> {
                orderMessage = gson.fromJson(content, OrderMessage::class.java)
                // Unlike DISPATCH_CALL, every timeType other than 1, including -1, goes to
                // OrderTimeMergeReach.
                if (timeType == 1) {
                    callBackMap?.let { callBacks ->
                        for (callBack in callBacks.iterator()) {
                            if (callBack.value is MessageCallBack.OrderMergeReach) {
                                (callBack.value as MessageCallBack.OrderMergeReach).onOrderMergeReach(timeType, orderMessage)
                            }
                        }
                    }
                } else {
                    callBackMap?.let { callBacks ->
                        for (callBack in callBacks.iterator()) {
                            if (callBack.value is MessageCallBack.OrderTimeMergeReach) {
                                (callBack.value as MessageCallBack.OrderTimeMergeReach).onOrderMergeReach(timeType, orderMessage)
                            }
                        }
                    }
                }
            }
            else -> LogUtil.i("MessageCenter消息:$messageInfo")
        }
    }


}
