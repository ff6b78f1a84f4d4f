package com.jalrolin.model;

/**
 * Generic EventBus message: a result flag, a key naming the event and a message.
 */
public class EventBaseModel {
    private boolean ok;
    private String key;
    private String msg;

    public EventBaseModel(boolean ok, String key, String msg) {
        this.ok = ok;
        this.key = key;
        this.msg = msg;
    }

    public boolean isOk() {
        return ok;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }
}
