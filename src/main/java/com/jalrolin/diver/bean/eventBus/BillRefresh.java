/*
 * Message object holding a single success flag set by its constructor.
 */
package com.jalrolin.diver.bean.eventBus;

public class BillRefresh {
    public boolean isSuccess;

    public BillRefresh(boolean success){
        this.isSuccess = success;
    }

}
