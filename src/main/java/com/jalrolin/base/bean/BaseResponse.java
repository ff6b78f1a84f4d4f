package com.jalrolin.base.bean;

/**
 * Retrofit reply with a data part: {code, msg, data}.
 */
public class BaseResponse<T> extends ResponseNoData {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + getCode() + ", msg='" + getMsg() + "', data=" + data + "}";
    }
}
