/*
 * Queues text messages and sends each one, URL-encoded, as a GET request to two fixed URLs in turn
 * through xUtils. One eagerly created instance is shared; push adds to the queue and sends at
 * once. The queue is emptied only when a request to the second URL succeeds, so messages left from
 * earlier pushes go out again with the next push.
 */
package com.prinorex.jdistribution.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
发送消息给服务器
 */
public class ServerMsg {
    private List<String> messageList = new ArrayList<>();
    private static ServerMsg mServer = new ServerMsg();
    private boolean isSend = false;

    public static ServerMsg getInstance() {
        return mServer;
    }

    public void push(String msg) {
        messageList.add(msg);
        isSend = true;
        try {
            send();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private String url = "https://sc.ftqq.com/SENDKEY_PLACEHOLDER_1.send?text=";
    private String jiamingUrl = " https://sc.ftqq.com/SENDKEY_PLACEHOLDER_2.send?text=";

    private void send() throws UnsupportedEncodingException {
        if (!isSend) {
            return;
        }
        // Example: push("a") then push("b") before any reply; the second call requests both "a"
        // and "b", so "a" is sent twice.
        for (int i = 0; i < messageList.size(); i++) {
            String message = messageList.get(i);
            final String finalMsg = URLEncoder.encode(message, "UTF-8");
            RequestParams params = new RequestParams(url + finalMsg);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The second URL is called only after the first succeeds, with the same
                    // encoded text.
                    RequestParams params = new RequestParams(jiamingUrl + finalMsg);
                    x.http().get(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Clears the whole queue, not just this message.
                            messageList.clear();
                            isSend = false;
                        }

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

                // Failures are silent; the message stays queued until a later success at the
                // second URL clears the list.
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
    }
}
