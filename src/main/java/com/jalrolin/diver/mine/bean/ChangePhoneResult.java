package com.jalrolin.diver.mine.bean;

/**
 * Holds whether the phone change succeeded and the phone value passed in.
 */
public class ChangePhoneResult {
    public ChangePhoneResult(boolean isSuccess, String value) {
        this.isSuccess = isSuccess;
        this.phone = value;
    }

    public boolean isSuccess;
    public String phone;
}
