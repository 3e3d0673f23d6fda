/*
 * Polls the server for nearby orders and offers them to the driver one at a time through
 * MessageCenter. Control loops between showOrder, which takes the next queued order or asks for a
 * new list when the queue is empty, and loadMessages, which keeps requests at least limitTime
 * apart by deferring through loadDelay. The queue, the shown order and the reject times are shared
 * by all methods of the single instance; setPause(false) starts the loop.
 */
package com.rennolio.commlib.push;

import com.amap.api.location.AMapLocation;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.entity.OrderMessage;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.amap.AMAPLocationUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class PushService {

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static PushService pushService = new PushService();

    private String fctId;
    private long lastTime = 0L;
    private long limitTime = 5 * 1000L;
    /**
     * A rejected order is skipped for 300000 ms, five minutes.
     */
    private long rejectLimitTime = 5 * 60 * 1000;
    /**
     * Starts paused, so nothing is loaded until setPause(false).
     */
    private boolean pause = true;
    private int leisureStatus = 1;

    /**
     * Consumed from the front by showOrder; null means it must be fetched again.
     */
    private List<OrderMessage> pushMessageList = new ArrayList<>();
    /**
     * Maps foId to the reject time in ms. Entries leave only through clearRejectTimes;
     * expiry is checked when an entry is read.
     */
    private HashMap<String, Long> rejectTimes = new HashMap<>();
    private OrderMessage currentMessage;
    private AbsTask loadTask;
    private MMKV mmkv;

    public static PushService getInstance() {
        return pushService;
    }

    private PushService() {
        mmkv = MMKV.mmkvWithID("LOCATION_FW_ID");
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        LogUtil.i("PushService:暂停状态:" + pause);
        // Pausing drops the queue and the shown order, and zeroing lastTime lets the first request
        // after resuming go out at once.
        if (pause) {
            currentMessage = null;
            pushMessageList = null;
            lastTime = 0;
        } else {
            showOrder();
        }
    }

    private void loadDelay(long delay) {
        // At most one delay task runs; calls while one is pending are ignored, so repeated errors
        // or throttled loads do not stack timers.
        if (loadTask == null || loadTask.isFinished()) {
            loadTask = x.task().start(new AbsTask<String>() {
                @Override
                protected void onSuccess(String s) {
                    loadMessages();
                }

                @Override
                protected void onError(Throwable throwable, boolean isOnCallback) {
                }

                @Override
                protected String doBackground() throws Throwable {
                    LogUtil.i("PushService:间隔时间:" + delay);
                    Thread.sleep(delay);
                    return null;
                }
            });
        }
    }

    /**
     * 搜索订单
     */
    private void loadMessages() {
        long nowTime = new Date().getTime();
        if (nowTime - lastTime < limitTime) {
            // Example: lastTime 10000 and now 12000 give a delay of 5000 - 12000 + 10000 = 3000
            // ms, ending exactly when the 5 s gap is over.
            loadDelay(limitTime - nowTime + lastTime);
            return;
        }
        lastTime = nowTime;
        ParamsJSONBuilder paramsBuilder = new ParamsJSONBuilder(APIPublic.DRIVER_ORDER_LIST);
        leisureStatus = mmkv.getInt("leisureStatus", 1);
        fctId = MMKV.defaultMMKV().getString("DRIVER_FCT_ID", "0");
        AMapLocation aMapLocation = AMAPLocationUtils.getInstance().getLastLocation();
        if (aMapLocation != null) {
            paramsBuilder.addBodyParameterJSON("latitude", aMapLocation.getLatitude());
            paramsBuilder.addBodyParameterJSON("longitude", aMapLocation.getLongitude());
        }
        paramsBuilder.addBodyParameterJSON("leisureStatus", leisureStatus);
        paramsBuilder.addBodyParameterJSON("fctId", fctId);
        x.http().post(paramsBuilder, new Callback.CommonCallback<Result<List<OrderMessage>>>() {
                    @Override
                    public void onSuccess(Result<List<OrderMessage>> result) {
                        LogUtil.i("PushService:" + result.toString());
                        // An empty or null list makes showOrder call loadMessages again, which the
                        // just-set lastTime defers by about 5 s, so an idle driver is polled
                        // roughly every five seconds.
                        pushMessageList = result.getData();
                        showOrder();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        loadDelay(2000);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * 抢单
     */
    private void showOrder() {
        LogUtil.i("PushService: showOrder");
        if (pause) return;
        // Only one order is shown at a time. The next one waits until chooseMessage or
        // clearRejectTimes resets currentMessage.
        if (currentMessage != null) {
            return; //有未处理的订单
        } else {
            if (pushMessageList == null || pushMessageList.size() == 0) {
                loadMessages();
                return;
            }
            // The order leaves the queue before the reject check, so a skipped order returns only
            // in a later fetch.
            OrderMessage message = pushMessageList.remove(0);
            Long time = rejectTimes.get(message.getFoId());
            // Example: rejected at 1000000 ms, the same foId is skipped through 1299999 and shown
            // again from 1300000; a skipped order recurses to the next entry.
            if (time != null && ((new Date()).getTime() < (time + rejectLimitTime))) {
                currentMessage = null;
                showOrder();
            } else {
                currentMessage = message;
                MessageCenter.INSTANCE.pushUserMessage(message.getJsonData());
            }
        }
    }

    /**
     * 选择后清空附近订单信息集合，并继续显示下一单
     *
     * @param orderMessage 选择的订单
     */
    public void chooseMessage(OrderMessage orderMessage) {
        // A chosen order discards the rest of the queue so a fresh list is fetched; null keeps the
        // queue and moves to its next order.
        if (orderMessage != null)
            pushMessageList = null;
        currentMessage = null;
        showOrder();
    }

    /**
     * 拒单
     */
    public void reject(OrderMessage orderMessage) {
        if (currentMessage != null) {
            Long time = (new Date()).getTime();
            // Records the shown order's foId, not the argument's; currentMessage stays set, so
            // showOrder keeps returning until chooseMessage, clearRejectTimes or setPause clears
            // it.
            rejectTimes.put(currentMessage.getFoId(), time);
        }
    }

    /**
     * 清空5分钟内的拒单记录
     */
    public void clearRejectTimes() {
        // Does not call showOrder, so nothing appears until chooseMessage or setPause(false).
        if (rejectTimes != null) {
            rejectTimes.clear();
            LogUtil.i("PushService :清除5分钟:" + rejectTimes.toString());
        }
        currentMessage = null;
        pushMessageList = null;
    }

}
