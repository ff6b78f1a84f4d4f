package com.jalrolin.diver.bean.eventBus;

public class OrderDetailChange {
    public boolean isSuccess;
    public String demindId;

    /**
     * Names the changed order; isSuccess is set so the detail screens reload.
     */
    public OrderDetailChange(String demindId){
        this.isSuccess = true;
        this.demindId = demindId;
    }

}
