package com.jalrolin.diver.bean.eventBus;

public class OrderDetailChange {
    public boolean isSuccess;
    public String demindId;

    /**
     * Only demindId is set here, naming the order; isSuccess stays false.
     */
    public OrderDetailChange(String demindId){
        this.demindId = demindId;
    }

}
