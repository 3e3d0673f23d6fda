/*
 * Polls the order-detail endpoint every 5 seconds on a background thread for one order id. It
 * passes a reply to the listener only when the returned status is 2. loadDelay stores the id and
 * listener, clears pause and starts a new thread. stopLoad sets pause and drops the thread
 * reference. The loop rechecks both of these before each request, so a replaced or stopped thread
 * ends after its current sleep. The id and listener are shared fields read when each request is
 * built and answered, so a later loadDelay also changes where replies to earlier requests go.
 */
package com.prinorex.jdistribution.push;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.OrderStatusDetail;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class DriverInfoLoader {

    /**
     * Eager singleton, so every caller shares one order id, one listener and one polling thread.
     */
    private static DriverInfoLoader driverInfoLoader = new DriverInfoLoader();
    private DriverInfoLoader(){

    }
    public static DriverInfoLoader getInstance(){
        return driverInfoLoader;
    }
    /**
     * The one thread allowed to keep looping. It is volatile so the loop thread sees a replacement
     * or null written from the calling thread.
     */
    private volatile LoadOrderThread loadOrderThread;
    private volatile boolean pause = true;
    /**
     * Pause between requests in milliseconds (5 000).
     */
    private long interval = 5 * 1000L;
    private String foId;
    private OnDriverResult onDriverResult;
    public interface OnDriverResult{
        void onSuccess(Result<OrderStatusDetail> r);
    }
    public boolean isPause() {
        return pause;
    }

    /**
     * 停止循环 销毁线程
     */
    public void stopLoad(){
        // The running thread leaves its loop after its current sleep ends, without another
        // request; it is not interrupted, only no longer referenced.
        pause = true;
        loadOrderThread = null;
    }

    /**
     * 开始循环
     */
    public void loadDelay(String foId,OnDriverResult onDriverResult){
        this.onDriverResult = onDriverResult;
        this.foId = foId;
        pause = false;
        // Each call starts a new thread; an earlier one leaves its loop once it is no longer
        // the referenced thread.
        loadOrderThread = new LoadOrderThread();
        loadOrderThread.start();
    }

    /**
     * The post is asynchronous and returns at once, so the 5 second sleep counts from sending, not
     * from the reply. A slow reply can overlap the next request.
     */
    private void loadOrderDetail() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_ORDERDETAIL);
        builder.addBodyParameterJSON("foId",foId);

        x.http().post(builder, new Callback.CommonCallback<Result<OrderStatusDetail>>() {
            @Override
            public void onSuccess(Result<OrderStatusDetail> result) {
                if (result != null){
                    // Any other status is dropped without notice. The listener is read when the
                    // reply arrives, not when the request was sent.
                    if (result.getData().getFoStatus() == 2){
                        if (onDriverResult != null){
                            onDriverResult.onSuccess(result);
                        }
                    }
                }
            }

            // Failures are ignored; the next pass of the loop simply sends the request again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    private class LoadOrderThread extends Thread{
        @Override
        public void run() {
            super.run();
            // For example, after a second loadDelay, the first thread finds the field no longer
            // equals itself and exits after its sleep.
            while (!pause && loadOrderThread == this){
                loadOrderDetail();
                try {
                    // An interrupt is printed and the loop goes on, so interrupting alone does not
                    // stop polling.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }





}
