package com.jalrolin.diver.bean.mine;

/**
 * Number of unread push messages.
 */
public class UnreadCount {
    private int unReadPush;

    public int getUnReadPush() {
        return unReadPush;
    }
}
