/*
 * Base for RxHttp replies: subclasses add their own data field and share isOk as the success test.
 */
package com.jalrolin.diver.utils.rxhttp;

import java.io.Serializable;

/**
 * Envelope of every RxHttp reply: {code, msg}. Code "1" means success.
 */
public class RxBaseM implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        // Putting the constant first makes a missing code count as failure instead of throwing.
        return "1".equals(code);
    }
}
