/*
 * Message object holding a single success flag set by its constructor.
 */
package com.jalrolin.diver.bean.eventBus;

public class ManagerRefresh {
    public boolean isSuccess;

    public ManagerRefresh(boolean success){
        this.isSuccess = success;
    }
}
