/*
 * Polls the driver-GPS endpoint every 5 seconds for one order id on a background thread. It hands
 * every non-null reply to the listener. loadDelay sets the shared id and listener, clears pause
 * and starts a new thread. stopLoad sets pause and clears the thread reference. The loop rechecks
 * both before each request, so only the newest thread keeps polling. Because the id and listener
 * are shared fields, a later loadDelay also redirects replies to requests already sent.
 */
package com.prinorex.jdistribution.push;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.entity.DirverInfoLoader;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class DriverLocationLoader {

    /**
     * Eager singleton; all callers share one order id, listener and thread.
     */
    private static DriverLocationLoader instance = new DriverLocationLoader();
    private DriverLocationLoader(){

    }
    public static DriverLocationLoader getInstance(){
        return instance;
    }
    /**
     * Volatile so the loop thread sees the replacement or null written by loadDelay or stopLoad.
     */
    private volatile LoadLocationThread loadLocationThread;
    private volatile boolean pause = true;
    /**
     * Sleep between requests, 5 000 ms.
     */
    private long interval = 5 * 1000L;
    private String foId;
    private OnDriverResult onDriverResult;
    public interface OnDriverResult{
        void onSuccess(Result<DirverInfoLoader> r);
    }
    public boolean isPause() {
        return pause;
    }

    /**
     * 停止循环 销毁线程
     */
    public void stopLoad(){
        // The running thread exits after its current sleep, without another request; it is
        // not interrupted.
        pause = true;
        loadLocationThread = null;
    }

    /**
     * 开始循环
     */
    public void loadDelay(String foId,OnDriverResult onDriverResult){
        this.onDriverResult = onDriverResult;
        this.foId = foId;
        pause = false;
        loadLocationThread = new LoadLocationThread();
        // An earlier thread leaves its loop once it is no longer the referenced thread.
        loadLocationThread.start();
    }

    /**
     * The post returns before the reply, so the loop's sleep starts from sending. A slow reply may
     * overlap the next request.
     */
    private void loadDriverLocation() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_DRIVERGPS);
        builder.addBodyParameterJSON("foId",foId);

        x.http().post(builder, new Callback.CommonCallback<Result<DirverInfoLoader>>() {
            @Override
            public void onSuccess(Result<DirverInfoLoader> result) {
                // Unlike DriverInfoLoader there is no status filter; any non-null reply is
                // forwarded.
                if (result != null){
                    if (onDriverResult != null){
                        onDriverResult.onSuccess(result);
                    }

                }
            }

            // Errors are dropped; the next pass retries.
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


    private class LoadLocationThread extends Thread{
        @Override
        public void run() {
            super.run();
            // A thread keeps going only while not paused and while it is still the referenced
            // thread.
            while (!pause && loadLocationThread == this){
                loadDriverLocation();
                try {
                    // An interrupt is printed and the loop continues, so it does not end polling
                    // by itself.
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
