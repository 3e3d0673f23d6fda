/*
 * Fetches the message list and marks single messages read over HTTP posts, and sends the results
 * back through the sync given at construction. Each request reaches the sync only when the parsed
 * result reports success. Errors, cancellations and failed results make no call, so the view gets
 * no signal for them.
 */
package com.prinorex.jdistribution.ui.me.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.me.entity.MessageItem;
import com.prinorex.jdistribution.ui.me.presenter.MessagePresenter;
import com.prinorex.jdistribution.ui.me.sync.MessageSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**************************************************
 * Description:  消息
 **************************************************/
public class MessagePresenterImp implements MessagePresenter {
    private MessageSync sync;

    public MessagePresenterImp(MessageSync sync) {
        this.sync = sync;
    }

    @Override
    public void getMessageList() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANTMESSAGE_QUERYMESSAGELIST);

        x.http().post(builder, new Callback.CommonCallback<Result<List<MessageItem>>>() {

            @Override
            public void onSuccess(Result<List<MessageItem>> result) {
                if (result.isSuccess()) {
                    // Data is passed on unchanged, whatever its size.
                    sync.showList(result.getData());
                }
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

    @Override
    public void readMsg(int position, String id) {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANTMESSAGE_READ);
        builder.addBodyParameterJSON("msgId", id);
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.readMsgSuccess(position);
                }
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

    @Override
    public void readAll() {

    }
}
