package com.jalrolin.base.bean;

import java.io.Serializable;

/**
 * Envelope of every Retrofit reply that carries no data: {code, msg}. Code 1 means success,
 * 9000 an expired token.
 */
public class ResponseNoData implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return code == 1;
    }
}
