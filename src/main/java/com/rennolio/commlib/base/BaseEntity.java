/*
 * Parses xUtils HTTP responses into Gson-mapped Result objects, and also gives entities JSON
 * storage in MMKV and export as key/value pairs. xUtils calls checkResponse before parse, so the
 * request is recorded and its headers and body are logged before the response body is decoded.
 * parse keeps the raw body, raises a logout notification when the code is "802", and returns
 * either a fresh decode or the first Result.
 */
package com.rennolio.commlib.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.net.ResultCode;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.LogUtil;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

@SuppressWarnings("all")
public class BaseEntity implements ResponseParser {
    /**
     * Raw response body from the latest parse call; Gson also writes this field into getJsonData
     * output.
     */
    private String resultData;
    private UriRequest request;

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public Type getClassType() {
        return new TypeToken<BaseEntity>() {
        }.getType();
    }

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
        this.request = request;
        LogUtil.i("请求Head:" + request.getParams().getHeaders().toString());
        LogUtil.i("请求参数:" + request.getParams().getBodyContent());
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        setResultData(result);
        LogUtil.i("请求返回数据:" + result);
        // resultType must map to Result or a subtype, because the decoded object is assigned to a
        // Result; any other type fails here with a cast error.
        Result r = new Gson().fromJson(result, resultType);
        if ("802".equals(r.getCode())) {
            analyze802(r);
        }

        // On success the body is decoded again, giving a new object of the same type; for every
        // other code, including 802, the first decode is returned.
        if (ResultCode.SUCCESS.equals(r.getCode())) {
            return new Gson().fromJson(result, resultType);
        }
        return r;
    }

    public void saveData(String key) {

        MMKV kv = MMKV.defaultMMKV();
        kv.putString(key, getJsonData());

    }

    @SuppressWarnings("all")
    public <T extends BaseEntity> BaseEntity getSaveData(String key, Type type) {
        MMKV kv = MMKV.defaultMMKV();
        return new Gson().fromJson(kv.getString(key, ""), type);
    }

    public String getJsonData() {
        return new Gson().toJson(this);
    }


    /*
     * 将报文标注为Expose的字段保留，其他全部去除
     * */
    public String getJsonDataExpose() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public List<KeyValue> getKeyValue() {
        List<KeyValue> keyValueList = new ArrayList<>();
        // Only top-level fields become pairs: nested objects and numbers become their JSON text,
        // and fields that Gson leaves out as null give no pair, so {"id":5,"tag":null} yields the
        // single pair id=5. On a JSON error, the pairs gathered so far are returned.
        String str = new Gson().toJson(this);
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.getString(key);
                keyValueList.add(new KeyValue(key, value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyValueList;
    }


    private synchronized void analyze802(Result result) {
        ObserverTools.getInstance().postNotification("APPLICATION_LOGINOUT_FLAG", result.getMessage());
    }


}
