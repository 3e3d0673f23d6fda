/*
 * Builds xUtils requests whose body is sent as JSON, each carrying a token header read from
 * AppUtils when it is constructed. The body is set either whole, from an entity or a ready string,
 * or by adding pairs one at a time to bodyParams, which is re-serialized into the body after each
 * addition.
 */
package com.rennolio.commlib.net;

import com.rennolio.commlib.base.BaseEntity;
import com.rennolio.commlib.utils.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 请求类构造
 */
public class ParamsJSONBuilder extends RequestParams {
    /**
     * 传递串json参数串
     */
    private JSONObject bodyParams = new JSONObject();

    public ParamsJSONBuilder(String uri) {
        super(uri);
        setAsJsonContent(true);
        addHeader("token", AppUtils.getUserToken());
    }

    public ParamsJSONBuilder() {
        super();
        setAsJsonContent(true);
        addHeader("token", AppUtils.getUserToken());
    }


    /**
     * bodyContent 传递json串
     *
     * @param entity
     */
    public void addBodyParameterJSON(BaseEntity entity) {
        setBodyContent(entity.getJsonData());
    }


    /**
     * bodyContent 传递json串
     *
     * @param entity
     */
    public void addBodyParameterJSONExpose(BaseEntity entity) {
        setBodyContent(entity.getJsonDataExpose());
    }


    /**
     * bodyContent 传递json串
     *
     * @param jsonStr
     */
    public void addBodyParameterJSON(String jsonStr) {
        setBodyContent(jsonStr);
    }


    /**
     * bodyContent 传递json对象
     */
    public void addBodyParameterJSON(String key, String value) {
        // A repeated key replaces its earlier value; if put fails, the pair is dropped but the
        // body is still rewritten from the pairs already held.
        try {
            bodyParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole body is replaced on every call, so a body set earlier from an entity or string
        // is lost: after addBodyParameterJSON(jsonStr) then addBodyParameterJSON("a", "1"), the
        // body is {"a":"1"}.
        setBodyContent(bodyParams.toString());
    }


    /**
     * bodyContent 传递json对象
     */
    public void addBodyParameterJSON(String key, Object object) {
        try {
            bodyParams.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBodyContent(bodyParams.toString());
    }

    public void printKeyValue() {
        List<KeyValue> list = getBodyParams();
        for (int i = 0; i < list.size(); i++) {
            KeyValue keyValue = list.get(i);
            LogUtil.i(keyValue.key + ":" + keyValue.value);
        }
    }

}
