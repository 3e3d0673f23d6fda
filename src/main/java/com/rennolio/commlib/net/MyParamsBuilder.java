/*
 * Builds xUtils request parameters from an entity's key-value list, sending each pair either as a
 * URL query parameter or as a form body parameter. The add methods return the same instance so
 * calls can be chained, and printKeyValue logs the body parameters collected so far.
 */
package com.rennolio.commlib.net;

import com.rennolio.commlib.base.BaseEntity;

import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;

/**
 * 请求类构造
 */
public class MyParamsBuilder extends RequestParams {

    /**
     * Only this constructor adds a token header; the two uri constructors leave the headers
     * untouched.
     */
    public MyParamsBuilder() {
        super();
        addHeader("token", "");
    }

    public MyParamsBuilder(String uri) {
        super(uri);
    }

    public MyParamsBuilder(String uri, ParamsBuilder builder, String[] signs, String[] cacheExpires) {
        super(uri, builder, signs, cacheExpires);
    }

    public MyParamsBuilder addGetParamsForEntity(BaseEntity entity) {
        addQueryKeyValueList(entity.getKeyValue());
        return this;
    }

    public MyParamsBuilder addPostParamsForEntity(BaseEntity entity) {
        addBodyKeyValueList(entity.getKeyValue());
        return this;
    }

    /**
     * Pairs are added in list order, each value converted by getValueStr; the list must not be
     * null, since size() is called on it.
     */
    public MyParamsBuilder addBodyKeyValueList(List<KeyValue> list) {
        for (int i = 0; i < list.size(); i++) {
            addBodyParameter(list.get(i).key, list.get(i).getValueStr());
        }
        return this;
    }

    public MyParamsBuilder addQueryKeyValueList(List<KeyValue> list) {
        for (int i = 0; i < list.size(); i++) {
            addQueryStringParameter(list.get(i).key, list.get(i).getValueStr());
        }
        return this;
    }

    public void printKeyValue() {
        List<KeyValue> list = getBodyParams();
        for (int i = 0; i < list.size(); i++) {
            KeyValue keyValue = list.get(i);
            LogUtil.i(keyValue.key + ":" + keyValue.value);
        }
    }
}
