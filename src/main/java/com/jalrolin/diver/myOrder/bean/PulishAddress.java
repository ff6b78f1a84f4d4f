/*
 * Holds one public address string, set from the constructor argument.
 */
package com.jalrolin.diver.myOrder.bean;

public class PulishAddress {
    public String address = "";
    public PulishAddress(String address){
        this.address = address;
    }
}
