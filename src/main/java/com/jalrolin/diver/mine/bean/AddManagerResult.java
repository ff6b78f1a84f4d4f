/*
 * Holds a single public success flag, set at construction and writable afterwards.
 */
package com.jalrolin.diver.mine.bean;

public class AddManagerResult {

    public AddManagerResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;

}
