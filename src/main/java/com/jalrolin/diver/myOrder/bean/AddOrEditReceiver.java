/*
 * Wraps one public success flag, which the constructor always assigns.
 */
package com.jalrolin.diver.myOrder.bean;

public class AddOrEditReceiver {
    public boolean  isSuccess = false;
    public AddOrEditReceiver(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
