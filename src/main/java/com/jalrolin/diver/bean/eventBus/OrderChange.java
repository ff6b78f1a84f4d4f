/*
 * Message object holding a single success flag set by its constructor.
 */
package com.jalrolin.diver.bean.eventBus;

public class OrderChange {
    public boolean isSuccess;

    public OrderChange(boolean success){
        this.isSuccess = success;
    }
}
