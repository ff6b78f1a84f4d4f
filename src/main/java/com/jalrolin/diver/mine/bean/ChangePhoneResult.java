/*
 * Holds a public success flag and a phone string, both set at construction and both writable
 * afterwards.
 */
package com.jalrolin.diver.mine.bean;

public class ChangePhoneResult {
    public ChangePhoneResult(boolean isSuccess, String phone) {
        this.isSuccess = isSuccess;
        this.phone = phone;
    }

    public boolean isSuccess;
    public String phone;
}
