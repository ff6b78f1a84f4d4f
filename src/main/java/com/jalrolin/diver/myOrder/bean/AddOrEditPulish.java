/*
 * Wraps one public success flag, which the constructor always assigns.
 */
package com.jalrolin.diver.myOrder.bean;

public class AddOrEditPulish {
    public boolean isSuccess = false;
    public AddOrEditPulish(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    }
