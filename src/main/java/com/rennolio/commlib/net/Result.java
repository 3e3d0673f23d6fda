package com.rennolio.commlib.net;

import com.rennolio.commlib.base.BaseEntity;

import org.xutils.http.annotation.HttpResponse;

/**
 * Server reply: code, message and data. xUtils hands the text to BaseEntity, the parser named
 * below, for every callback typed Result or Result&lt;T&gt;.
 */
@HttpResponse(parser = BaseEntity.class)
public class Result<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code "200" counts as success.
     */
    public boolean isSuccess() {
        return ResultCode.SUCCESS.equals(code);
    }

    @Override
    public String toString() {
        return "Result{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
}
