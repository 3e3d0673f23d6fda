/*
 * Feeds raw JSON strings to the MessageCenter singleton's pushUserMessage and records in calls
 * which registered callback fires, and with what arguments. Callbacks are registered under a key
 * and cast to their callback interface. Each test clears the registry first and tearDown clears it
 * again, so no callback carries over between tests.
 */
package com.prinorex.jdistribution.push;

import com.rennolio.commlib.push.MessageCenter;
import com.rennolio.commlib.push.callback.MessageCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** MessageCenter's dispatch of user-side pushes by "type" (and "timeType") to the registered callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Each entry is the callback's key followed by the arguments it received, in the order the
     * calls happen.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        MessageCenter.INSTANCE.removeCallBackAll();
    }

    private static void push(String json) {
        MessageCenter.INSTANCE.pushUserMessage(json);
    }

    @Test
    public void ordersGoToTheCallbackOfTheirTypeAndTimeType() {
        MessageCenter.INSTANCE.removeCallBackAll();
        MessageCenter.INSTANCE.addCallBack("order", (MessageCallBack.OrderCallBack) (t, m) -> calls.add("order " + t + " " + m.getFoId()));
        MessageCenter.INSTANCE.addCallBack("time", (MessageCallBack.OrderTimeCallBack) (t, m) -> calls.add("time " + t + " " + m.getFoId()));
        MessageCenter.INSTANCE.addCallBack("merge", (MessageCallBack.OrderMergeReach) (t, m) -> calls.add("merge " + t));
        MessageCenter.INSTANCE.addCallBack("timeMerge", (MessageCallBack.OrderTimeMergeReach) (t, m) -> calls.add("timeMerge " + t));
        MessageCenter.INSTANCE.addCallBack("receive", (MessageCallBack.OrderReceive) m -> calls.add("receive " + m.get("foId")));
        MessageCenter.INSTANCE.addCallBack("reject", (MessageCallBack.OrderRejectCallBack) m -> calls.add("reject " + m.getFoId() + " " + m.getUseCarTime() + " " + m.getFctId()));

        // Type 11 with timeType 1 goes to the order callback and with 2 to the time callback; with
        // 3 no callback fires.
        push("{\"type\":11,\"timeType\":1,\"foId\":\"A\"}");
        push("{\"type\":11,\"timeType\":2,\"foId\":\"B\"}");
        push("{\"type\":11,\"timeType\":3,\"foId\":\"C\"}");
        // Type 12 reaches the receive callback as a map; type 15 reaches reject, where
        // getUseCarTime gives the timeType 2, not useCarTime 9.
        push("{\"type\":12,\"foId\":\"D\"}");
        push("{\"type\":15,\"timeType\":2,\"useCarTime\":9,\"foId\":\"E\",\"fctId\":\"3\"}");
        // Type 21 with timeType 1 reaches merge with 1, and without timeType it reaches timeMerge
        // with -1.
        push("{\"type\":21,\"timeType\":1}");
        push("{\"type\":21}");
        assertEquals(List.of("order 1 A", "time 2 B", "receive D", "reject E 2 3", "merge 1", "timeMerge -1"), calls);
    }

    @Test
    public void userTopCalledOnceAndOtherPushesIgnored() {
        MessageCenter.INSTANCE.removeCallBackAll();
        MessageCenter.INSTANCE.addCallBack("top", (MessageCallBack.UserTopCallBack) () -> calls.add("top"));
        MessageCenter.INSTANCE.addCallBack("order", (MessageCallBack.OrderCallBack) (t, m) -> calls.add("order"));
        MessageCenter.INSTANCE.addCallBack("cancel", (MessageCallBack.DrverOrderCancelCallBack) id -> calls.add("cancel " + id));

        // Type 82 calls the top callback exactly once.
        push("{\"type\":82}");
        assertEquals(List.of("top"), calls);
        // Type 17 fires neither the registered cancel callback nor the order callback, and the
        // unknown type, missing type and non-JSON input pass without a call or an exception.
        push("{\"type\":17,\"fwId\":\"W1\"}");
        push("{\"type\":99,\"timeType\":1}");
        push("{\"timeType\":1}");
        push("not json");
        MessageCenter.INSTANCE.removeCallBack("top");
        // Once "top" is removed, another type 82 changes nothing.
        push("{\"type\":82}");
        assertEquals(List.of("top"), calls);
    }
}
