/*
 * Read-only bean of one push message: its title, push time and full content, each a string.
 */
package com.jalrolin.diver.bean.mine;

/**
 * One push message in full.
 */
public class PushDetailBean {
    private String title;
    private String pushTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getContent() {
        return content;
    }
}
